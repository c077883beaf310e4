/*
 * Tests the payment screens for paid events made by a second account, so the test account acts as
 * the entrant. Each test opens the event through AppRouter, builds each screen from the intent
 * that awaitStarted returns, and drives it by tapping views. The sign-up test then checks the
 * server's orders, the order status and the bar status directly. The submission test checks the
 * bought-chance counter against the event's limit.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;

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
 * Job 59 (pay for a sign-up): signing up for a paid event its organiser made opens the payment
 * screen for the entry the server kept; the fee is paid through Alipay, the order is signed on the
 * server, the payment is never confirmed, so the order and the entry stay unpaid and the screen says so.
 * An event that charges for each manuscript offers as many chances to buy as its limit leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class PayForSignUpActivityTest {

    private ApiTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000059");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A paid event (9.90 to sign up, sign-up open now) made by its organiser, a second account. */
    private String paidEvent() throws Exception {
        OrganiserEvent event = new OrganiserEvent("Paid Essays");
        long now = System.currentTimeMillis();
        event.rule.setEnterOpen("Y");
        event.rule.setEnterStartTime(now - OrganiserEvent.HOUR);
        event.rule.setEnterEndTime(now + OrganiserEvent.HOUR);
        event.info.setIsEnterCost("Y");
        event.info.setEnterAmount(990L);
        event.info.setCostType(1);
        return OrganiserEvent.as(server, "13800000159", () -> event.create(server));
    }

    @Test
    public void submissionChancesFollowTheEventsLimit() throws Exception {
        // an event that charges 1.00 a manuscript (投稿收费), two an entrant, submission open now
        OrganiserEvent event = new OrganiserEvent("Paid Poems");
        long now = System.currentTimeMillis();
        event.rule.setContributeOpen("Y");
        event.rule.setConStartTime(now - OrganiserEvent.HOUR);
        event.rule.setConEndTime(now + OrganiserEvent.HOUR);
        event.rule.setConNum(2);
        event.info.setIsEnterCost("Y");
        event.info.setEnterAmount(100L);
        event.info.setCostType(2);
        AppRouter.openEvent(OrganiserEvent.as(server, "13800000159", () -> event.create(server)));
        EventDetailActivity page = Robolectric.buildActivity(EventDetailActivity.class, ApiTestServer.awaitStarted(app, EventDetailActivity.class)).setup().get();
        View pay = page.findViewById(R.id.but_event_pay);
        // The pay button becomes visible only after the page has loaded the event, so this waits
        // instead of checking once.
        assertTrue("缴费 is offered", ApiTestServer.await(() -> pay.getVisibility() == View.VISIBLE));
        ApiTestServer.tap(pay);

        // visible() lays the views out, and the width check below needs that.
        PayEventSubmissionMoreActivity chances = Robolectric.buildActivity(PayEventSubmissionMoreActivity.class,
                ApiTestServer.awaitStarted(app, PayEventSubmissionMoreActivity.class)).setup().visible().get();
        TextView count = chances.findViewById(R.id.tv_sum_count);
        // With a limit of 2 and nothing submitted yet, the text should read 2 in total and 2 left.
        // The width check makes sure the label is actually laid out.
        assertTrue(ApiTestServer.await(() -> "共2次投稿机会，剩余2次".equals(count.getText().toString()) && count.getWidth() > 0));
        // no more chances can be bought than the limit leaves
        ApiTestServer.tap(chances.findViewById(R.id.iv_add));
        assertEquals("2", ((EditText) chances.findViewById(R.id.et_pay_sum)).getText().toString());
        assertFalse(chances.findViewById(R.id.iv_add).isEnabled());
    }

    @Test
    public void signUpFeeOrderStaysUnpaid() throws Exception {
        String eventId = paidEvent();
        AppRouter.openEvent(eventId);
        EventDetailActivity page = Robolectric.buildActivity(EventDetailActivity.class, ApiTestServer.awaitStarted(app, EventDetailActivity.class)).setup().get();
        View signUp = page.findViewById(R.id.bt_sign_up);
        assertTrue("sign-up is offered", ApiTestServer.await(() -> signUp.getVisibility() == View.VISIBLE));
        ApiTestServer.tap(signUp);
        EventSignUpInfoActivity form = Robolectric.buildActivity(EventSignUpInfoActivity.class, ApiTestServer.awaitStarted(app, EventSignUpInfoActivity.class)).setup().get();
        LinearLayout rows = form.findViewById(R.id.ll_content);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_content)).setText("Ann Lee");
        ApiTestServer.tap(form.findViewById(R.id.bt_submit_signup_info));

        // The payment screen is given the entry id the server kept, and the fee as 990 hundredths.
        Intent payment = ApiTestServer.awaitStarted(app, PayForSignUpActivity.class);
        String entryId = payment.getStringExtra("entryId");
        assertEquals(990L, payment.getLongExtra("signUpCash", 0));
        PayForSignUpActivity activity = Robolectric.buildActivity(PayForSignUpActivity.class, payment).setup().get();
        // The pay type is chosen before paying; the row tapped is the Alipay one.
        ApiTestServer.tap(activity.findViewById(R.id.rl_pay_type_alipay));
        ApiTestServer.tap(activity.findViewById(R.id.bt_sign_up_pay));
        // The expected toast text comes from a string resource, so the test follows the app's
        // wording.
        String failed = activity.getString(R.string.wallet_072);
        assertTrue("the payment is reported as not made",
                ApiTestServer.await(() -> failed.equals(ShadowToast.getTextOfLatestToast())));

        // The account has no other orders, so exactly one order is expected and it must belong to
        // this entry.
        JSONArray orders = new JSONObject(server.call("GET", "api/v1/mobile/orders?page=1", null)).getJSONArray("datas");
        assertEquals(1, orders.length());
        JSONObject order = orders.getJSONObject(0);
        assertEquals(entryId, order.getString("actEntryId"));
        assertEquals("activity_entry", order.getString("feeType"));
        JSONObject status = server.datas("GET", "api/v1/orders/" + order.getString("orderId") + "/check-status", null);
        // Status 1 is what the server answers for this order, whose payment is never confirmed.
        assertEquals(1, status.getInt("status"));
        assertFalse("the screen stays open for another try", activity.isFinishing());
        // entryStatus 0 on the bar status means the account does not count as signed up.
        assertEquals("not signed up while unpaid", 0,
                server.datas("GET", "api/v1/mobile/activities/" + eventId + "/bar-status", null).getInt("entryStatus"));
    }
}
