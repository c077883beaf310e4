/*
 * Checks the email binding flow with Robolectric activities against a fresh ApiTestServer, logged
 * in as 13800000013 for each test. verifyWith opens the password check the way the account screen
 * opens it and submits a password. Started intents are only recorded, so each next screen is built
 * by hand from the intent ApiTestServer reports. sentEmails reads back which binding emails the
 * server recorded, so the tests can tell whether the app reached the server at all.
 */
package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renmevik.oswn_android.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13, binding an email: the account password is checked first, then a free address gets the
 * binding email; a wrong password or a malformed address goes no further. Unbinding a bound email
 * from the account screen drops it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BindEmailTest {

    /**
     * Created in setUp and stopped in tearDown, so server state never carries between tests.
     */
    private ApiTestServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000013");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the password check with this test's phone number, enters the given password and
     * submits it; the caller decides what to expect afterwards.
     */
    private VerifyPhoneActivity verifyWith(String password) {
        Intent intent = new Intent(app, VerifyPhoneActivity.class).putExtra("intent_key_phone_num", "13800000013");
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, intent).setup().get();
        ((EditText) verify.findViewById(R.id.et_pwd)).setText(password);
        ApiTestServer.tap(verify.findViewById(R.id.bt_done));
        return verify;
    }

    private JSONArray sentEmails() throws Exception {
        // Reads the first page of binding emails the server has recorded; the datas array is empty
        // when nothing was sent.
        return new JSONObject(server.call("GET", "api/v1/persons/bind-email/send-email?page=1", null)).getJSONArray("datas");
    }

    @Test
    public void rightPasswordThenFreeAddressSendsTheBindingEmail() throws Exception {
        // pw123456 is this account's password in these tests, so the check passes and moves on to
        // BindEmailActivity.
        verifyWith("pw123456");
        Intent next = ApiTestServer.awaitStarted(app, BindEmailActivity.class);

        // Built from the started intent, so it carries what the password check passed on, the same
        // intent_key_pwd extra the second test sets by hand.
        BindEmailActivity bind = Robolectric.buildActivity(BindEmailActivity.class, next).setup().get();
        ((EditText) bind.findViewById(R.id.et_email)).setText("me@example.com");
        ApiTestServer.tap(bind.findViewById(R.id.bt_done));
        // A lambda can only capture effectively final locals, so a one-slot array carries out the
        // alert found during the wait; the alert shows once the server has answered.
        AlertDialog[] confirm = new AlertDialog[1];
        assertTrue(ApiTestServer.await(() -> (confirm[0] = ApiTestServer.shownAlert()) != null));

        JSONObject sent = sentEmails().getJSONObject(0);
        assertEquals("me@example.com", sent.getString("email"));
        // The password from the earlier check travels to the server along with the address.
        assertEquals("pw123456", sent.getString("password"));
        ApiTestServer.tap(confirm[0].getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the alert finishes the screen straight away, so no wait is needed here.
        assertTrue(bind.isFinishing());
    }

    @Test
    public void wrongPasswordOrMalformedAddressGoesNoFurther() throws Exception {
        verifyWith("not-mine-1");
        // settle lets any answer to the wrong password arrive before the test checks that nothing
        // was started.
        ApiTestServer.settle();
        assertEquals(null, ApiTestServer.nextStarted(app));

        // Opened directly with the password extra a passed check would carry, so the address check
        // is tested apart from the password.
        Intent intent = new Intent(app, BindEmailActivity.class).putExtra("intent_key_pwd", "pw123456");
        BindEmailActivity bind = Robolectric.buildActivity(BindEmailActivity.class, intent).setup().get();
        ((EditText) bind.findViewById(R.id.et_email)).setText("me-at-example");
        ApiTestServer.tap(bind.findViewById(R.id.bt_done));
        ApiTestServer.settle();
        // me-at-example has no @, so the screen toasts error_tip_006, stays open, and the server
        // records no email.
        assertEquals(bind.getString(R.string.error_tip_006), ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        assertEquals(0, sentEmails().length());
    }

    @Test
    public void aBoundEmailIsUnboundFromTheAccountScreen() throws Exception {
        // Binds the address on the server before the overview opens, so the overview loads it
        // already bound.
        server.call("PUT", "api/v1/persons/information/email", "{\"email\":\"me@example.com\"}");
        AccountOperationActivity account = SettingsFromMeTab.openAccount(app);
        TextView email = account.findViewById(R.id.tv_account_email);
        assertTrue(ApiTestServer.await(() -> "me@example.com".contentEquals(email.getText())));
        // With an email bound, the same row that led to the password check now opens the unbind
        // screen.
        ApiTestServer.tap(account.findViewById(R.id.ll_account_email));
        Intent next = ApiTestServer.awaitStarted(app, UnBindEmailActivity.class);

        UnBindEmailActivity unbind = Robolectric.buildActivity(UnBindEmailActivity.class, next).setup().get();
        assertEquals("me@example.com", ((TextView) unbind.findViewById(R.id.tv_show_num)).getText().toString());
        ApiTestServer.tap(unbind.findViewById(R.id.st_modify));
        // Unbinding asks for confirmation first, and only the positive button goes on.
        ApiTestServer.tap(ApiTestServer.shownAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(ApiTestServer.await(unbind::isFinishing));
        // The finished screen's result code must be 100 for this test to pass.
        assertEquals(100, shadowOf(unbind).getResultCode());
        // The server's accounts record no longer holds the address after the unbind.
        assertEquals("", server.datas("GET", "api/v1/persons/accounts", null).getJSONObject("email").getString("value"));
    }
}
