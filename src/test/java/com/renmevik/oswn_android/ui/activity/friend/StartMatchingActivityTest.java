/*
 * Exercises friend matching from both sides against an ApiTestServer logged in as the organiser.
 * matchState seeds the match state the organiser's screen reads, open builds that screen and waits
 * for the entrant count, and matches reads the manual-match records the server holds, which is how
 * a started match is detected. The entrant tests switch the session to another account to set up
 * the event's match form, then restore the saved token and user id so the screens open as the
 * entrant. One test holds back the server's answers with a latch to force them to arrive after the
 * form's fields.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.event.EventDetailActivity;
import com.renmevik.oswn_android.ui.activity.event.PayForFriendActivity;
import com.renmevik.oswn_android.utils.MoneyFormatter;

import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 41 (friend matching): the organiser opens matching for a match event, sees the entrants that
 * the server counts and starts a manual match, which reaches the server; a match the server says
 * cannot run yet is not sent; the results list says when there is no match yet. An entrant opens the
 * match form of a paid match event from its page: the form's fields by name, and its fee to pay; sent,
 * it opens the payment of an order for that fee, which is never confirmed, so the order stays unpaid;
 * a wallet holding less than the fee is shown there as not enough.
 * An entrant's match form opened again shows the answers sent, also when they answer after the form.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMatchingActivityTest {

    /**
     * Created in setUp and stopped in tearDown; every test reads and seeds data through it.
     */
    private ApiTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000041");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The event's match state as the server keeps it for the organiser. */
    private void matchState(String eventId, int canMatch, int entrants) throws Exception {
        // Both records use itemType 3; lowestMatch "60" is what open later expects to see as
        // "60%", and canMatch with entryCount decides whether a match may start.
        server.call("POST", "api/v1/cp/can-match", new JSONObject().put("itemId", eventId).put("itemType", 3)
                .put("canMatch", canMatch).put("entryCount", entrants).put("lowestMatch", "60").toString());
        server.call("POST", "api/v1/cp/is-show-enter-button", new JSONObject().put("itemId", eventId).put("itemType", 3)
                .put("isShow", 1).put("isEntry", 1).toString());
    }

    /** The matching screen as the event page opens it for the event's creator. */
    private StartMatchingActivity open(String eventId, int entrants) throws Exception {
        // The creatorId extra is the fixed "creator", not the logged-in user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartMatchingActivity.class)
                .putExtra("eventId", eventId).putExtra("creatorId", "creator");
        StartMatchingActivity activity = Robolectric.buildActivity(StartMatchingActivity.class, intent).setup().get();
        TextView participants = activity.findViewById(R.id.tv_participation_num);
        // The count arrives after the screen opens, so the label is polled until it equals the
        // seeded number, e.g. "4".
        assertTrue("the entrants are counted", ApiTestServer.await(() -> String.valueOf(entrants).equals(participants.getText().toString())));
        assertEquals("60%", ((TextView) activity.findViewById(R.id.tv_matched_degree)).getText().toString());
        return activity;
    }

    private JSONArray matches(String eventId) throws Exception {
        // Reads page 1 of the manual-match results for the event and returns its "datas" array; an
        // empty array means no match reached the server.
        return new JSONObject(server.call("GET", "api/v2/cp-result/manual-match?page=1&itemId=" + eventId, null)).getJSONArray("datas");
    }

    @Test
    public void organiserStartsAManualMatch() throws Exception {
        // canMatch 1 with 4 entrants is the state in which the start button is expected to send a
        // match.
        matchState("7041", 1, 4);
        StartMatchingActivity activity = open("7041", 4);

        ApiTestServer.tap(activity.findViewById(R.id.bt_start_matching));
        assertTrue("the match request reaches the server", ApiTestServer.await(() -> {
            // The lambda handed to await cannot throw a checked exception, so a failed call counts
            // as "not yet" and polling goes on.
            try {
                return matches("7041").length() == 1;
            } catch (Exception e) {
                return false;
            }
        }));
        String sent = matches("7041").getJSONObject(0).toString();
        // Only checks that the stored record mentions the event id and the text "match", not its
        // exact layout.
        assertTrue(sent, sent.contains("7041") && sent.contains("match"));
    }

    @Test
    public void resultsListWithNoMatchSaysSo() throws Exception {
        // the results list as the match screen opens it for an entered organiser
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchingResultListActivity.class)
                .putExtra("eventId", "7043").putExtra("creatorId", "creator");
        // visible() attaches the window, which isShown needs to return true.
        MatchingResultListActivity results = Robolectric.buildActivity(MatchingResultListActivity.class, intent).setup().visible().get();
        assertTrue("no match yet", ApiTestServer.await(() -> results.findViewById(R.id.rl_no_data).isShown()));
    }

    @Test
    public void tooFewEntrantsAreNotMatched() throws Exception {
        // canMatch 4 with 1 entrant is the refused state, which the toast below expects.
        matchState("7042", 4, 1);
        StartMatchingActivity activity = open("7042", 1);

        ApiTestServer.tap(activity.findViewById(R.id.bt_start_matching));
        // Settling lets any request the tap set off finish, so the empty list below proves nothing
        // was sent.
        ApiTestServer.settle();
        assertEquals("交友报名人数少于2人，不能匹配", ShadowToast.getTextOfLatestToast());
        assertEquals(0, matches("7042").length());
    }

    @Test
    public void entrantPaysForThePaidMatchForm() throws Exception {
        // the organiser, another account, makes a match event and keeps its match form, with a fee of 9.9 yuan
        String me = SessionManager.getInstance().getToken();
        // The entrant's token and id are kept so the session can be given back after acting as the
        // organiser.
        String myId = SessionManager.getInstance().getUserId();
        server.logIn("13800000141");
        String eventId = server.datas("POST", "api/v3/mobile/activities", new JSONObject().put("actiInfo", new JSONObject()
                .put("actName", "相亲大会").put("sponsor", "红娘")).toString()).getString("id");
        // enterAmount 990 is in fen, which the form shows as 9.9 yuan; one required text field and
        // one required select field with two options make up the form.
        server.call("POST", "api/v1/cp-config/enter-config?itemId=" + eventId + "&itemType=3&isCost=Y&enterAmount=990", new JSONArray()
                .put(new JSONObject().put("id", "h1").put("name", "真实姓名").put("must", 1).put("type", "text"))
                .put(new JSONObject().put("id", "h2").put("name", "国籍").put("must", 1).put("type", "select")
                        .put("options", new JSONArray().put("中国").put("日本"))).toString());
        // Giving the entrant's session back makes the event page open for an entrant rather than
        // for its creator.
        SessionManager.getInstance().setToken(me);
        SessionManager.getInstance().setUserId(myId);

        // AppRouter starts the page itself; awaitStarted catches that intent so Robolectric can
        // build the screen from it.
        AppRouter.openEvent(eventId);
        EventDetailActivity page = Robolectric.buildActivity(EventDetailActivity.class,
                ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), EventDetailActivity.class)).setup().visible().get();
        View matching = page.findViewById(R.id.img_friend_button);
        assertTrue("matching is offered", ApiTestServer.await(matching::isShown));
        ApiTestServer.tap(matching);
        Intent started = ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), FriendInformationEditActivity.class);
        FriendInformationEditActivity form = Robolectric.buildActivity(FriendInformationEditActivity.class, started).setup().visible().get();
        TextView submit = form.findViewById(R.id.bt_submit_signup_info);
        // 990 fen shows as 9.9, so the exact button text proves the fee came through the form
        // config.
        assertTrue("the fee is to be paid", ApiTestServer.await(() -> "确认支付 ¥ 9.9".equals(submit.getText().toString())));
        // Waits for answers still outstanding, so the rows checked below are laid out from the
        // full config.
        ApiTestServer.awaitAnswers();
        // The config names only two fields, yet the form is expected to show a third row for the
        // other person's choice.
        for (String field : new String[] {"真实姓名", "国籍", "TA的国籍"}) {
            View shown = ApiTestServer.findText(form.findViewById(R.id.recycler_view), field);
            // A non-zero width and height prove the row was laid out, not merely added to the
            // list.
            assertTrue(field + " is shown with a size", shown != null && shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
        }

        // the entrant fills the form (a name, 中国 and, for TA, 日本), sends it and confirms
        RecyclerView fields = form.findViewById(R.id.recycler_view);
        ((EditText) fields.getChildAt(0).findViewById(R.id.et_content)).setText("李雷");
        // Row 2 is the other person's choice; the tap goes to the parent of the option's text,
        // which is the clickable part.
        ApiTestServer.tap((View) ApiTestServer.findText(fields.getChildAt(2), "日本").getParent());
        // Row 1's picker is a framework AlertDialog, hence the android.app cast here, unlike the
        // appcompat dialog that confirms the send below.
        ApiTestServer.tap(fields.getChildAt(1).findViewById(R.id.rl_filtrate));
        ApiTestServer.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ApiTestServer.tap(submit);
        // Sending shows an appcompat confirmation, and only its positive button sends the entry
        // and starts payment.
        ApiTestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // the pay screen gets the order made for the fee; Alipay is never confirmed, so it stays unpaid
        Intent payment = ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), PayForFriendActivity.class);
        // The order made for the fee reaches the pay screen only through this extra.
        String orderId = payment.getStringExtra("orderId");
        assertTrue("the pay screen gets an order id", orderId != null && !orderId.isEmpty());
        PayForFriendActivity pay = Robolectric.buildActivity(PayForFriendActivity.class, payment).setup().visible().get();
        ApiTestServer.tap(pay.findViewById(R.id.rl_pay_type_alipay));
        // Alipay is chosen, then paying is tapped; no payment result ever comes back, which the
        // toast below reports.
        ApiTestServer.tap(pay.findViewById(R.id.bt_sign_up_pay));
        assertTrue("the payment is reported as not made",
                ApiTestServer.await(() -> pay.getString(R.string.wallet_072).equals(ShadowToast.getTextOfLatestToast())));
        // The server's record of the order must still carry status 1 and the 990 fen amount after
        // the failed payment.
        JSONObject order = server.datas("GET", "api/v1/orders/" + orderId + "/check-status", null);
        assertEquals(1, order.getInt("status"));
        assertEquals(990, order.getInt("amount"));
    }

    @Test
    public void aWalletShortOfTheFeeIsShownAsNotEnough() throws Exception {
        // 5 yuan in the wallet, against the 9.9 yuan fee the match form hands the pay screen
        server.call("POST", "api/v1/mobile/persons/wallets/bills", "{\"tradeNo\":\"2026121500041\",\"amount\":500,\"type\":1,\"tradeType\":1,\"description\":\"稿费\"}");
        Intent payment = new Intent(RuntimeEnvironment.getApplication(), PayForFriendActivity.class)
                .putExtra("payNum", 990 / 100.0f).putExtra("orderId", "2026121500042").putExtra("eventId", "1");
        PayForFriendActivity pay = Robolectric.buildActivity(PayForFriendActivity.class, payment).setup().visible().get();
        TextView balance = pay.findViewById(R.id.tv_balance);
        // The balance is formatted through wallet_060 with formatCents(500), so the text only
        // matches once the wallet has loaded.
        assertTrue(ApiTestServer.await(() -> balance.getText().toString().equals(pay.getString(R.string.wallet_060, MoneyFormatter.formatCents(500)))));
        // A wallet short of the fee is drawn in the grey #CCCCCC rather than as a choice.
        assertEquals("the wallet is greyed out", Color.parseColor("#CCCCCC"), balance.getCurrentTextColor());
    }

    @Test
    public void theAnswersSentShowWhenTheyAnswerAfterTheForm() throws Exception {
        // the organiser, another account, keeps a free match form; I send my entry as the form does
        String me = SessionManager.getInstance().getToken();
        String myId = SessionManager.getInstance().getUserId();
        // The form config is saved under the other account, which is the event's organiser here.
        server.logIn("13800000141");
        server.call("POST", "api/v1/cp-config/enter-config?itemId=7044&itemType=3&isCost=N", new JSONArray()
                .put(new JSONObject().put("id", "h1").put("name", "真实姓名").put("must", 1).put("type", "text")).toString());
        SessionManager.getInstance().setToken(me);
        SessionManager.getInstance().setUserId(myId);
        // The entrant's answers are stored before the form opens, with an empty object for the
        // other person's side.
        server.call("POST", "api/v1/cp/enter-info", new JSONObject().put("itemId", "7044").put("itemType", 3)
                .put("enterInfo", new JSONObject().put("h1", "李雷")).put("taEnterInfo", new JSONObject()).toString());
        // my answers come after the form
        CountDownLatch formShown = new CountDownLatch(1);
        // Answers whose path holds "cp/enter-info?" are held until formShown counts down; closing
        // the try releases anything still held.
        try (ApiTestServer.Held late = ApiTestServer.holdBack("cp/enter-info?", formShown)) {
            // 交友信息 on the results list's menu
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendInformationEditActivity.class)
                    .putExtra("eventId", "7044").putExtra("creatorId", "creator");
            FriendInformationEditActivity form = Robolectric.buildActivity(FriendInformationEditActivity.class, intent).setup().visible().get();
            RecyclerView fields = form.findViewById(R.id.recycler_view);
            // The config is not held back, so the field row shows while the answers are still
            // waiting.
            assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(fields, "真实姓名") != null));
            // Releasing only now makes the answers arrive after the form, the order this test is
            // about.
            formShown.countDown();
            TextView submit = form.findViewById(R.id.bt_submit_signup_info);
            // The button switches to "修改" once the form knows an entry was already sent.
            assertTrue(ApiTestServer.await(() -> "修改".equals(submit.getText().toString())));
            assertTrue("my answer is shown", ApiTestServer.await(() ->
                    "李雷".equals(((EditText) fields.getChildAt(0).findViewById(R.id.et_content)).getText().toString())));
        }
    }
}
