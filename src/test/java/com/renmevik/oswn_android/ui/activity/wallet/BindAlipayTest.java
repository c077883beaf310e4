/*
 * Drives BindAlipayActivity against ApiTestServer: submit fills the account and name fields and
 * taps the bind button, and storedAccounts reads back what the server kept. One test checks a
 * complete pair is stored with its fields and type. The other checks that missing input is refused
 * with a message and nothing reaches the server.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 57, binding the Alipay account that withdrawals go to: the account, then the name, must be
 * given; a complete pair is bound as type 1 and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class BindAlipayTest {

    private ApiTestServer server;
    private ActivityController<BindAlipayActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000057");
        controller = Robolectric.buildActivity(BindAlipayActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    private JSONArray storedAccounts() throws Exception {
        // Page 1 of the server's bound accounts; the tests only look at its first entry or its
        // length.
        return new JSONObject(server.call("GET", "api/v1/mobile/persons/wallets/bind-account?page=1", null)).getJSONArray("datas");
    }

    /**
     * Sets both fields and taps with no waiting, so a refusal toast can be read right after.
     */
    private void submit(String account, String name) {
        BindAlipayActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_bind_alipay_account)).setText(account);
        ((EditText) screen.findViewById(R.id.et_bind_alipay_name)).setText(name);
        ApiTestServer.tap(screen.findViewById(R.id.bt_bind_alipay));
    }

    @Test
    public void accountAndNameArePostedAsAlipay() throws Exception {
        submit("pay@example.com", "张三");
        String bound = controller.get().getString(R.string.wallet_021);
        // The success toast comes after the server answers, so it is polled for. The screen then
        // finishes.
        assertTrue(ApiTestServer.await(() -> bound.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(controller.get().isFinishing());
        JSONObject stored = storedAccounts().getJSONObject(0);
        assertEquals("pay@example.com", stored.getString("account"));
        assertEquals("张三", stored.getString("name"));
        // The account is stored with type 1.
        assertEquals(1, stored.getInt("type"));
    }

    @Test
    public void missingAccountThenMissingNameAreRefused() throws Exception {
        BindAlipayActivity screen = controller.get();
        // A lone space counts as no account. The account's message, wallet_017, is shown before
        // the name is even looked at.
        submit(" ", "");
        assertEquals(screen.getString(R.string.wallet_017), ShadowToast.getTextOfLatestToast());
        // With a real account, a blank name is refused next with wallet_016.
        submit("pay@example.com", " ");
        assertEquals(screen.getString(R.string.wallet_016), ShadowToast.getTextOfLatestToast());
        // Lets pending work finish, so any request that had been sent would already be stored
        // before the count is read.
        ApiTestServer.settle();
        assertEquals(0, storedAccounts().length());
    }
}
