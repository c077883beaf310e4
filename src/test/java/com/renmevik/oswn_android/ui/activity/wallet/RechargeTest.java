/*
 * Drives RechargeActivity against ApiTestServer and reads the resulting orders back from the
 * server. The Alipay test types an amount and checks the field trims it, the order's amount and
 * status, and the failure toast. The WeChat test picks WeChat in the pay-type dialog, waits for
 * the order, then sends WeChat's answer through the SDK's message channel to WXPayEntryActivity.
 * Building that activity from the Intent it produces is what leads the page to ask the server
 * about the order.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 56, recharging: the server signs an order for the amount shown (cut to two decimals), the
 * payment stand-in leaves it unpaid, and the screen reports the failure and stays open; with
 * WeChat, the screen waits for WeChat's answer and then asks the server about the order.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private ApiTestServer server;
    private ActivityController<RechargeActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000056");
        controller = Robolectric.buildActivity(RechargeActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    @Test
    public void alipayRechargeStaysUnpaid() throws Exception {
        RechargeActivity screen = controller.get();
        EditText number = screen.findViewById(R.id.et_recharge_number);
        number.setText("18.888");
        // The field keeps two decimals by dropping the third, not rounding it: 18.888 becomes
        // 18.88, not 18.89.
        assertEquals("18.88", number.getText().toString());
        ApiTestServer.tap(screen.findViewById(R.id.bt_recharge));

        String failed = screen.getString(R.string.wallet_072);
        assertTrue(ApiTestServer.await(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        JSONArray orders = new JSONObject(server.call("GET", "api/v1/orders?page=1", null)).getJSONArray("datas");
        assertEquals(1, orders.length());
        // The order stays at status 1 after the failed payment, and the screen stays open.
        assertEquals(1, orders.getJSONObject(0).getInt("status"));
        // The amount is stored as a whole number a hundred times the entered value: 18.88 becomes
        // 1888.
        assertEquals(1888, orders.getJSONObject(0).getLong("amount"));
    }

    @Test
    public void wechatPayResultQueriesTheOrderWhichStaysUnpaid() throws Exception {
        RechargeActivity screen = controller.get();
        // The pay type is chosen in a dialog; the WeChat row of the latest dialog is tapped.
        ApiTestServer.tap(screen.findViewById(R.id.ll_select_pay_type));
        ApiTestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_pay_type_wechat));
        ((EditText) screen.findViewById(R.id.et_recharge_number)).setText("5");
        ApiTestServer.tap(screen.findViewById(R.id.bt_recharge));
        // Polls the raw order listing until it mentions wxpay; a failed call counts as not yet.
        assertTrue(ApiTestServer.await(() -> {
            try {
                return server.call("GET", "api/v1/orders?page=1", null).contains("wxpay");
            } catch (Exception e) {
                return false;
            }
        }));
        ApiTestServer.settle();

        // WeChat answers through the app's pay entry, over the SDK's own channel
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = screen.getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        answer.bundle = new Bundle();
        new PayResp().toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(screen, answer);
        // Sending starts WXPayEntryActivity; the test catches that Intent and builds the activity
        // itself.
        Intent started = ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        // it finishes in onCreate, so Android destroys it without showing it
        ActivityController<WXPayEntryActivity> entry = Robolectric.buildActivity(WXPayEntryActivity.class, started).create();
        assertTrue(entry.get().isFinishing());
        // Destroyed right away, since it has already finished in create.
        entry.destroy();

        // The failure message is a fixed text here rather than wallet_072.
        assertTrue(ApiTestServer.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        JSONObject order = new JSONObject(server.call("GET", "api/v1/orders?page=1", null)).getJSONArray("datas").getJSONObject(0);
        // 5 entered gives 500, the same factor of a hundred as above.
        assertEquals(500, order.getLong("amount"));
        assertEquals(1, order.getInt("status"));
    }
}
