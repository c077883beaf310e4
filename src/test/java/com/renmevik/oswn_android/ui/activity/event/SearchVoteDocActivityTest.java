package com.renmevik.oswn_android.ui.activity.event;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Job 36 (public voting): a manuscript is found by name in an event whose voting is open and
 * voted for; the vote reaches the server and the manuscript shows it as voted.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchVoteDocActivityTest {

    private ApiTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000036");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void voteForAManuscript() throws Exception {
        JSONObject manuscript = new JSONObject().put("itemId", "9136").put("name", "Essay on rivers").put("type", 2)
                .put("voteNum", 3).put("ifvote", 0).put("nickName", "Ann").put("itemNo", 1);
        server.call("POST", "api/v5/mobile/activities/rank", manuscript.toString());

        long now = System.currentTimeMillis();
        Intent intent = new Intent().putExtra("intent_key_event_id", "7036").putExtra("startTime", now - 3_600_000L)
                .putExtra("endTime", now + 3_600_000L).putExtra("isOpenVote", "Y").putExtra("showType", 1);
        assertTrue(ActivityRouter.getInstance().startActivity(".ui.activity.event.SearchVoteDoc", intent));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchVoteDocActivity.class.getName(), started.getComponent().getClassName());
        SearchVoteDocActivity activity = Robolectric.buildActivity(SearchVoteDocActivity.class, started).setup().get();

        activity.mViewSearch.setQuery("Essay", true);
        String vote = activity.getString(R.string.vote_001);
        assertTrue("the manuscript is found", ApiTestServer.await(() -> voteButton(activity) != null
                && vote.equals(voteButton(activity).getText().toString())));
        ApiTestServer.tap(voteButton(activity));
        String voted = activity.getString(R.string.vote_002);
        assertTrue("the vote is taken", ApiTestServer.await(() -> voted.equals(voteButton(activity).getText().toString())));

        JSONArray votes = new JSONObject(server.call("GET", "api/v1/mobile/activities/vote?page=1", null)).getJSONArray("datas");
        assertEquals(1, votes.length());
        assertEquals("9136", votes.getJSONObject(0).getString("itemId"));
        assertEquals("7036", votes.getJSONObject(0).getString("actId"));
    }

    /** The vote button of the first manuscript on the shown page, once it is listed. */
    private static TextView voteButton(SearchVoteDocActivity activity) {
        View pager = activity.findViewById(R.id.view_pager);
        RecyclerView list = pager.findViewById(R.id.recyclerView);
        if (list == null || list.getChildCount() == 0) {
            return null;
        }
        return list.getChildAt(0).findViewById(R.id.tv_vote_bt);
    }
}
