package com.renmevik.oswn_android.ui.activity.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fenmeren.app.ActivityRouter;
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
 * Job 59 (pay for a sign-up): the sign-up fee is paid through Alipay; the order is signed on the
 * server, the payment is never confirmed, so the order stays unpaid and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PayForSignUpActivityTest {

    private EventTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new EventTestServer();
        server.logIn("13800000059");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the payment screen as the sign-up form does for a paid event. */
    private PayForSignUpActivity open(String eventId, String entryId, long fee) {
        Intent intent = new Intent();
        intent.putExtra("entryId", entryId);
        intent.putExtra("balance", 0L);
        intent.putExtra("signUpCash", fee);
        intent.putExtra("intent_key_item_id", eventId);
        assertTrue(ActivityRouter.getInstance().startActivity(".ui.activity.event.PayForSignUp", intent));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PayForSignUpActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PayForSignUpActivity.class, started).setup().get();
    }

    @Test
    public void signUpFeeOrderStaysUnpaid() throws Exception {
        PayForSignUpActivity activity = open("7059", "8059", 990L);
        activity.findViewById(R.id.rl_pay_type_alipay).performClick();
        activity.findViewById(R.id.bt_sign_up_pay).performClick();
        String failed = activity.getString(R.string.wallet_072);
        assertTrue("the payment is reported as not made",
                EventTestServer.await(() -> failed.equals(ShadowToast.getTextOfLatestToast())));

        JSONArray orders = new JSONObject(server.call("GET", "api/v1/mobile/orders?page=1", null)).getJSONArray("datas");
        assertEquals(1, orders.length());
        JSONObject order = orders.getJSONObject(0);
        assertEquals("8059", order.getString("actEntryId"));
        assertEquals("activity_entry", order.getString("feeType"));
        JSONObject status = server.datas("GET", "api/v1/orders/" + order.getString("orderId") + "/check-status", null);
        assertEquals(1, status.getInt("status"));
        assertFalse("the screen stays open for another try", activity.isFinishing());
    }
}
