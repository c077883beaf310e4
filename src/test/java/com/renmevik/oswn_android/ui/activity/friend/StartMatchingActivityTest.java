package com.renmevik.oswn_android.ui.activity.friend;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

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
 * Job 41 (friend matching): the organiser opens matching for a match event, sees the entrants that
 * the server counts and starts a manual match, which reaches the server; a match the server says
 * cannot run yet is not sent; the results list says when there is no match yet.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMatchingActivityTest {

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
        server.call("POST", "api/v1/cp/can-match", new JSONObject().put("itemId", eventId).put("itemType", 3)
                .put("canMatch", canMatch).put("entryCount", entrants).put("lowestMatch", "60").toString());
        server.call("POST", "api/v1/cp/is-show-enter-button", new JSONObject().put("itemId", eventId).put("itemType", 3)
                .put("isShow", 1).put("isEntry", 1).toString());
    }

    /** The matching screen as the event page opens it for the event's creator. */
    private StartMatchingActivity open(String eventId, int entrants) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartMatchingActivity.class)
                .putExtra("eventId", eventId).putExtra("creatorId", "creator");
        StartMatchingActivity activity = Robolectric.buildActivity(StartMatchingActivity.class, intent).setup().get();
        TextView participants = activity.findViewById(R.id.tv_participation_num);
        assertTrue("the entrants are counted", ApiTestServer.await(() -> String.valueOf(entrants).equals(participants.getText().toString())));
        assertEquals("60%", ((TextView) activity.findViewById(R.id.tv_matched_degree)).getText().toString());
        return activity;
    }

    private JSONArray matches(String eventId) throws Exception {
        return new JSONObject(server.call("GET", "api/v2/cp-result/manual-match?page=1&itemId=" + eventId, null)).getJSONArray("datas");
    }

    @Test
    public void organiserStartsAManualMatch() throws Exception {
        matchState("7041", 1, 4);
        StartMatchingActivity activity = open("7041", 4);

        ApiTestServer.tap(activity.findViewById(R.id.bt_start_matching));
        assertTrue("the match request reaches the server", ApiTestServer.await(() -> {
            try {
                return matches("7041").length() == 1;
            } catch (Exception e) {
                return false;
            }
        }));
        String sent = matches("7041").getJSONObject(0).toString();
        assertTrue(sent, sent.contains("7041") && sent.contains("match"));
    }

    @Test
    public void resultsListWithNoMatchSaysSo() throws Exception {
        // the results list as the match screen opens it for an entered organiser
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchingResultListActivity.class)
                .putExtra("eventId", "7043").putExtra("creatorId", "creator");
        MatchingResultListActivity results = Robolectric.buildActivity(MatchingResultListActivity.class, intent).setup().visible().get();
        assertTrue("no match yet", ApiTestServer.await(() -> results.findViewById(R.id.rl_no_data).isShown()));
    }

    @Test
    public void tooFewEntrantsAreNotMatched() throws Exception {
        matchState("7042", 4, 1);
        StartMatchingActivity activity = open("7042", 1);

        ApiTestServer.tap(activity.findViewById(R.id.bt_start_matching));
        ApiTestServer.settle();
        assertEquals("交友报名人数少于2人，不能匹配", ShadowToast.getTextOfLatestToast());
        assertEquals(0, matches("7042").length());
    }
}
