package com.renmevik.oswn_android.ui.activity.wallet;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * Job 56, recharging with Alipay: the server signs an order, the payment stand-in leaves it
 * unpaid, and the screen reports the failure and stays open.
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
        ((EditText) screen.findViewById(R.id.et_recharge_number)).setText("12.34");
        ApiTestServer.tap(screen.findViewById(R.id.bt_recharge));

        String failed = screen.getString(R.string.wallet_072);
        assertTrue(ApiTestServer.await(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        JSONArray orders = new JSONObject(server.call("GET", "api/v1/orders?page=1", null)).getJSONArray("datas");
        assertEquals(1, orders.length());
        assertEquals(1, orders.getJSONObject(0).getInt("status"));
    }
}
