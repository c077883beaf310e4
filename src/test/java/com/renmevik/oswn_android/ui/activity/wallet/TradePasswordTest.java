/*
 * Drives SetTradePasswordActivity against ApiTestServer: submit fills both password fields and
 * taps the set button, and storedPasswords reads back what the server kept. One test checks a
 * valid pair is posted. One sets a password, asks the server for an SMS code, and sets a new
 * password on a second instance started with that code and editType "forget". The last checks
 * short and differing pairs are refused before any request.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 58, setting the trade password: both entries must be 6 characters and equal before anything
 * is sent; a valid pair is posted to the server; a forgotten one is set again with the SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class TradePasswordTest {

    private ApiTestServer server;
    private ActivityController<SetTradePasswordActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000058");
        controller = Robolectric.buildActivity(SetTradePasswordActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    private JSONArray storedPasswords() throws Exception {
        // Page 1 of stored passwords; the tests look only at its length or its first entry.
        return new JSONObject(server.call("GET", "api/v1/mobile/persons/wallets/passwords?page=1", null)).getJSONArray("datas");
    }

    /**
     * Sets both fields and taps with no waiting, so refusal toasts can be read right after.
     */
    private void submit(String first, String second) {
        SetTradePasswordActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_trade_pw_1)).setText(first);
        ((EditText) screen.findViewById(R.id.et_trade_pw_2)).setText(second);
        ApiTestServer.tap(screen.findViewById(R.id.bt_set_trade_pw));
    }

    @Test
    public void validPasswordIsPosted() throws Exception {
        submit("135790", "135790");
        // Polls until one password is stored; a failed call counts as not stored yet.
        assertTrue(ApiTestServer.await(() -> {
            try {
                return storedPasswords().length() == 1;
            } catch (Exception e) {
                return false;
            }
        }));
        assertEquals("135790", storedPasswords().getJSONObject(0).getString("newPassword"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        submit("135790", "135790");
        String set = controller.get().getString(R.string.wallet_029);
        assertTrue(ApiTestServer.await(() -> set.equals(ShadowToast.getTextOfLatestToast())));
        // the forget screen has the code sent to the account's phone and hands it on
        server.call("POST", "api/v1/sms/captcha/reset-tradepassword", "{\"phone\":\"13800000058\"}");
        // The first set showed the same wallet_029 text, so the toast is cleared to stop the next
        // wait from matching the old one.
        ShadowToast.reset();
        // The reset screen gets the code and the forget mode only through these extras.
        Intent forget = new Intent(RuntimeEnvironment.getApplication(), SetTradePasswordActivity.class)
                .putExtra("code", server.server.lastSmsCode()).putExtra("editType", "forget");
        SetTradePasswordActivity reset = Robolectric.buildActivity(SetTradePasswordActivity.class, forget).setup().get();
        ((EditText) reset.findViewById(R.id.et_trade_pw_1)).setText("246802");
        ((EditText) reset.findViewById(R.id.et_trade_pw_2)).setText("246802");
        ApiTestServer.tap(reset.findViewById(R.id.bt_set_trade_pw));
        assertTrue(ApiTestServer.await(() -> set.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(reset.isFinishing());
        // Read without a page, datas returns a single object whose newPassword is now the reset
        // value.
        assertEquals("246802", server.datas("GET", "api/v1/mobile/persons/wallets/passwords", null).getString("newPassword"));
    }

    @Test
    public void shortOrDifferentPasswordsAreRefusedBeforeSending() throws Exception {
        SetTradePasswordActivity screen = controller.get();
        // "12345 " is six characters counting the trailing space, yet it is refused with
        // wallet_028, so the space does not count toward the length.
        submit("12345 ", "12345 ");
        assertEquals(screen.getString(R.string.wallet_028), ShadowToast.getTextOfLatestToast());
        // Two six-digit entries differing only in the last digit are refused with wallet_027.
        submit("135790", "135791");
        assertEquals(screen.getString(R.string.wallet_027), ShadowToast.getTextOfLatestToast());
        // Lets pending work finish before counting, so a request sent by mistake would already
        // show up.
        ApiTestServer.settle();
        assertEquals(0, storedPasswords().length());
    }
}
