/*
 * Opens the answer-fee payment screen straight from an intent carrying a fee and an event id,
 * chooses Alipay and pays. It then reads the account's orders and the order's status back from
 * ApiTestServer. The payment never reports success here, so the screen shows wallet_072 and stays
 * open, and the order keeps status 1.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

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

/**
 * Job 39 (paid-answer events): the answer fee of an exam event is paid through Alipay; the order
 * is signed for the event's answer fee, the payment is never confirmed and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class EventAnswerPayActivityTest {

    private ApiTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000039");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void answerFeeOrderStaysUnpaid() throws Exception {
        // the intent startEventAnswerPay builds
        Intent intent = new Intent(app, EventAnswerPayActivity.class).putExtra("signUpCash", 300L)
                .putExtra("intent_key_item_id", "7039");
        EventAnswerPayActivity activity = Robolectric.buildActivity(EventAnswerPayActivity.class, intent).setup().get();
        // Alipay is selected before the pay button, so the order is signed for that payment type.
        ApiTestServer.tap(activity.findViewById(R.id.rl_pay_type_alipay));
        ApiTestServer.tap(activity.findViewById(R.id.bt_sign_up_pay));
        String failed = activity.getString(R.string.wallet_072);
        assertTrue("the payment is reported as not made",
                ApiTestServer.await(() -> failed.equals(ShadowToast.getTextOfLatestToast())));

        JSONArray orders = new JSONObject(server.call("GET", "api/v1/mobile/orders?page=1", null)).getJSONArray("datas");
        // Exactly one order: a single tap on pay made a single order for this event, typed as an
        // answer fee.
        assertEquals(1, orders.length());
        JSONObject order = orders.getJSONObject(0);
        assertEquals("7039", order.getString("actId"));
        assertEquals("activity_answer", order.getString("feeType"));
        // The order's check-status is read through datas; status 1 is the unpaid state the test
        // expects after the unconfirmed payment.
        assertEquals(1, server.datas("GET", "api/v1/orders/" + order.getString("orderId") + "/check-status", null).getInt("status"));
        // A failed payment leaves the screen open for another try rather than finishing it.
        assertFalse(activity.isFinishing());
    }
}
