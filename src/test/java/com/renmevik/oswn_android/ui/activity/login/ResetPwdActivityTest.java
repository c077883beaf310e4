/*
 * Covers three cases: resetting a forgotten password with an SMS code, refusing new passwords that
 * break the rules, and changing a password from the profile screen, which needs the old one. setUp
 * starts an ApiStubServer on a free port, registers PHONE with abc12345 and then clears the login,
 * so each test starts logged out with a known password. sendSmsCode and logsIn call the app's
 * SmsCodeManager and LoginHelper directly. await pumps the main looper as in the logout test, up
 * to 5 s of looper time.
 */
package com.renmevik.oswn_android.ui.activity.login;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import callback.RequestCallback;
import stubserver.ApiStubServer;

/**
 * Job 9: a forgotten password is set again with the SMS code sent to the account's phone, and a
 * password is changed only with the old one, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdActivityTest {

    private static final String PHONE = "13800001111";

    private ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiStubServer.start(0);
        String base = "http://127.0.0.1:" + server.port() + "/";
        OswnRequest.setUrlMappings(new JSONObject().put("msvr://", base).put("img://", base));
        // an account made the way the register screen makes it
        sendSmsCode("register");
        LoginHelper.registerAccount(PHONE, "abc12345", server.lastSmsCode(), "tester");
        assertTrue("the account is registered", logsIn("abc12345"));
        // the login's own follow-up requests answer before the logout, not in the test
        ApiTestServer.awaitAnswers();
        // Clearing the session leaves each test logged out while the account keeps its password
        // abc12345.
        SessionManager.getInstance().clearLoginInfo();
    }

    @After
    public void tearDown() {
        ApiTestServer.awaitAnswers();
        server.stop();
    }

    @Test
    public void newPasswordLogsIn() throws Exception {
        ForgetPwdActivity forgot = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.et_forget_pwd_phone)).setText(PHONE);
        // The previous code is noted so the check below can prove a new code was sent for this
        // reset.
        String before = server.lastSmsCode();
        ApiTestServer.tap(forgot.findViewById(R.id.tv_get_code));
        assertTrue("the screen says the code was sent, not " + ShadowToast.getTextOfLatestToast(),
                await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(before.equals(server.lastSmsCode()));
        ((EditText) forgot.findViewById(R.id.et_forget_pwd_code)).setText(server.lastSmsCode());
        ApiTestServer.tap(forgot.findViewById(R.id.bt_forget_pwd_next));
        // The forgot screen starts ResetPwdActivity, and its intent is reused to build that
        // screen.
        Intent next = ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), ResetPwdActivity.class);
        ResetPwdActivity screen = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.et_reset_pwd)).setText("new12345");
        ((EditText) screen.findViewById(R.id.et_reset_pwd_confirm)).setText("new12345");
        ApiTestServer.tap(screen.findViewById(R.id.bt_reset_pwd));
        String confirmed = RuntimeEnvironment.getApplication().getString(R.string.login_017);
        assertTrue("the reset is confirmed, not " + ShadowToast.getTextOfLatestToast(),
                await(() -> confirmed.equals(ShadowToast.getTextOfLatestToast())));

        // The new password is only proven to work by a fresh login through LoginHelper.
        assertTrue("the new password logs in", logsIn("new12345"));
    }

    @Test
    public void passwordsThatBreakTheRulesSendNothing() throws Exception {
        // The reset screen is opened straight from intent extras carrying the phone and a
        // resetpassword code, skipping the forgot screen.
        ResetPwdActivity screen = open(sendSmsCode("resetpassword"));
        EditText pwd = screen.findViewById(R.id.et_reset_pwd);
        EditText confirm = screen.findViewById(R.id.et_reset_pwd_confirm);

        // An all-digit password is refused on the device with register_014.
        pwd.setText("12345678");
        confirm.setText("12345678");
        ShadowToast.reset();
        ApiTestServer.tap(screen.findViewById(R.id.bt_reset_pwd));
        assertEquals(screen.getString(R.string.register_014), ShadowToast.getTextOfLatestToast());
        // the button takes the next tap once the first one has been handled
        shadowOf(Looper.getMainLooper()).idle();

        // Two different entries are refused with login_015 before anything is sent.
        pwd.setText("new12345");
        confirm.setText("new54321");
        ShadowToast.reset();
        ApiTestServer.tap(screen.findViewById(R.id.bt_reset_pwd));
        assertEquals(screen.getString(R.string.login_015), ShadowToast.getTextOfLatestToast());

        // the old password still logs in
        assertTrue(logsIn("abc12345"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void changingThePasswordNeedsTheOldOne() throws Exception {
        // Changing a password is done by a logged-in user, so the session is restored first.
        assertTrue(logsIn("abc12345"));
        // The fully qualified name is needed because this package has its own ResetPwdActivity.
        com.renmevik.oswn_android.ui.activity.me.ResetPwdActivity change =
                Robolectric.buildActivity(com.renmevik.oswn_android.ui.activity.me.ResetPwdActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("wrong123");
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("new12345");
        ((EditText) change.findViewById(R.id.et_re_pwd)).setText("new12345");
        ShadowToast.reset();
        ApiTestServer.tap(change.findViewById(R.id.bt_reset_pwd));
        // Any toast counts as the server's answer to the wrong old password, and the screen must
        // stay open.
        assertTrue("the server answers", await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertFalse("a wrong old password changes nothing", change.isFinishing());

        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("abc12345");
        ApiTestServer.tap(change.findViewById(R.id.bt_reset_pwd));
        String changed = change.getString(R.string.me_076);
        assertTrue(await(() -> changed.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue("the new password logs in", logsIn("new12345"));
    }

    private ResetPwdActivity open(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPwdActivity.class)
                .putExtra("phone", PHONE).putExtra("code", code);
        return Robolectric.buildActivity(ResetPwdActivity.class, intent).setup().get();
    }

    /** Asks for an SMS code through the app's manager and returns the code the stand-in sent. */
    private String sendSmsCode(String type) throws Exception {
        GetSmsCodeEntity entity = new GetSmsCodeEntity();
        entity.setPhone(PHONE);
        final boolean[] answered = new boolean[1];
        SmsCodeManager.getInstance().sendSmsCode(entity, type, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                answered[0] = true;
            }
        });
        assertTrue("the SMS code is sent", await(() -> answered[0]));
        // A further second of main-looper time runs work posted after the success before the code
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return server.lastSmsCode();
    }

    /** Logs in through the app's login helper; a request still on its way gets a second try. */
    private boolean logsIn(String password) throws InterruptedException {
        // Up to three attempts are made, each waiting as long as await allows, because an answer
        // can arrive too late for one round.
        for (int i = 0; i < 3; i++) {
            LoginHelper.loginWithPassword(PHONE, password, false);
            if (await(() -> !SessionManager.getInstance().getToken().isEmpty())) {
                return true;
            }
        }
        return false;
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
