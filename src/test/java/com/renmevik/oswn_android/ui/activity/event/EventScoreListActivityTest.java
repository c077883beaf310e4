package com.renmevik.oswn_android.ui.activity.event;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 37 (score manuscripts): a judge's assigned manuscripts come from the server; an open one
 * offers the score button, which opens its scoring screen, and a closed one cannot be scored.
 */
@RunWith(RobolectricTestRunner.class)
public class EventScoreListActivityTest {

    private ApiTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000037");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** An assignment of a manuscript to this judge, as the server keeps it. */
    private String assign(String eventId, String name, String ifScore) throws Exception {
        JSONObject assignment = new JSONObject().put("scoreId", "50" + eventId).put("itemId", "90" + eventId).put("name", name)
                .put("itemName", name).put("nickName", "Ann").put("ifScore", ifScore).put("status", "N").put("roundNum", "1").put("type", 2);
        return server.datas("POST", "api/v1/mobile/activities/" + eventId + "/my-assign-projects", assignment.toString())
                .getString("scoreId");
    }

    /** The judge's list as the event page opens it. */
    private EventScoreListActivity open(String eventId) throws Exception {
        Intent intent = new Intent().putExtra("intent_key_event_id", eventId);
        assertTrue(ActivityRouter.getInstance().startActivity(".ui.activity.event.EventScoreList", intent));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EventScoreListActivity.class.getName(), started.getComponent().getClassName());
        EventScoreListActivity activity = Robolectric.buildActivity(EventScoreListActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue("the assignment is listed", ApiTestServer.await(() -> list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.bt_score) != null));
        return activity;
    }

    private static TextView scoreButton(EventScoreListActivity activity) {
        View row = ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0);
        return row.findViewById(R.id.bt_score);
    }

    @Test
    public void openAssignmentLeadsToItsScoring() throws Exception {
        String scoreId = assign("7037", "Doc A", "Y");
        EventScoreListActivity activity = open("7037");
        TextView button = scoreButton(activity);
        assertEquals(activity.getString(R.string.event_030), button.getText().toString());

        ApiTestServer.tap(button);
        Intent scoring = shadowOf(app).getNextStartedActivity();
        assertEquals(EventScoreDetailActivity.class.getName(), scoring.getComponent().getClassName());
        assertEquals(scoreId, scoring.getStringExtra("intent_key_score_id"));
        assertEquals("7037", scoring.getStringExtra("intent_key_event_id"));
        assertTrue(scoring.getBooleanExtra("isCanScore", false));
        assertFalse(scoring.getBooleanExtra("isEdit", true));
    }

    @Test
    public void closedAssignmentOpensReadOnly() throws Exception {
        assign("7036", "Doc B", "N");
        EventScoreListActivity activity = open("7036");
        TextView button = scoreButton(activity);
        assertEquals(activity.getString(R.string.event_052), button.getText().toString());

        ApiTestServer.tap(button);
        Intent scoring = shadowOf(app).getNextStartedActivity();
        assertEquals(EventScoreDetailActivity.class.getName(), scoring.getComponent().getClassName());
        assertFalse("a closed assignment cannot be scored", scoring.getBooleanExtra("isCanScore", true));
    }
}
