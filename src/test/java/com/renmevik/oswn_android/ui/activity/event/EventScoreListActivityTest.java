package com.renmevik.oswn_android.ui.activity.event;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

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

/**
 * Job 37 (score manuscripts): a judge let in finds 评分 on the event page once its scoring is on, lists
 * the event's manuscript there, scores it on the organiser's item and reads it scored; a closed one cannot be scored.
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

    /** An event open for manuscripts (audited by the organiser or not) with these submitted by a writer, this judge let in and scoring on. */
    private String scoredEvent(String audit, String... titles) throws Exception {
        long now = System.currentTimeMillis();
        OrganiserEvent event = new OrganiserEvent("Scored Essays");
        event.rule.setContributeOpen("Y");
        event.rule.setContributeAudit(audit);
        event.rule.setConStartTime(now - OrganiserEvent.HOUR);
        event.rule.setConEndTime(now + OrganiserEvent.HOUR);
        String eventId = OrganiserEvent.as(server, "13800000137", () -> event.create(server));
        JSONObject judges = new JSONObject().put("actId", eventId).put("judgesOpen", "Y").put("judgesStartTime", now - OrganiserEvent.HOUR)
                .put("judgesEndTime", now + OrganiserEvent.HOUR);
        OrganiserEvent.as(server, "13800000137", () -> server.call("PUT", "api/v1/actiRule/rater/" + eventId, judges.toString()));
        // the judge signs up, a writer submits a manuscript, the organiser lets the judge in and sets the scoring (as SetScoreSetActivity saves it)
        server.call("POST", "api/v2/mobile/actiEntrys", new JSONObject().put("actId", eventId).put("identityType", 2).toString());
        for (String title : titles) OrganiserEvent.as(server, "13800000237", () -> server.call("POST", "api/v1/mobile/activities/create-aritlce-and-contribute",
                new JSONObject().put("actId", eventId).put("article", new JSONObject().put("title", title)).toString()));
        OrganiserEvent.as(server, "13800000137", () -> {
            server.call("PUT", "api/v1/mobile/actiEntrys/rater/agree/" + new JSONObject(server.call("GET",
                    "api/v2/mobile/activities/" + eventId + "/raters?page=1", null)).getJSONArray("datas").getJSONObject(0).getString("id"), null);
            return server.call("PUT", "api/v1/actiRule/score/" + eventId, new JSONObject().put("judgesScoreOpen", "Y").put("roundNum", 1)
                    .put("scoreConfigs", new JSONArray().put(new JSONObject().put("itemName", "Originality").put("itemDesc", "").put("itemValue", 40))).toString());
        });
        return eventId;
    }

    @Test
    public void judgeScoresAManuscriptFromTheEventPage() throws Exception {
        String eventId = scoredEvent("N", "Essay on rivers");

        // the event page offers 评分, which lists the manuscript with its writer
        AppRouter.openEvent(eventId);
        EventDetailActivity page = Robolectric.buildActivity(EventDetailActivity.class, ApiTestServer.awaitStarted(app, EventDetailActivity.class)).setup().get();
        View score = page.findViewById(R.id.tv_event_score);
        assertTrue("scoring is offered", ApiTestServer.await(score::isShown));
        ApiTestServer.tap(score);
        EventScoreListActivity list = Robolectric.buildActivity(EventScoreListActivity.class, ApiTestServer.awaitStarted(app, EventScoreListActivity.class)).setup().get();
        View decor = list.getWindow().getDecorView();
        assertTrue("the manuscript is listed", ApiTestServer.await(() -> ApiTestServer.findText(decor, "Essay on rivers") != null));
        assertTrue("with its writer", ApiTestServer.findText(decor, "13800000237").isShown());
        ApiTestServer.tap(scoreButton(list));

        // its scoring screen lists the organiser's item; the judge gives it full marks and confirms
        EventScoreDetailActivity scoring = Robolectric.buildActivity(EventScoreDetailActivity.class,
                ApiTestServer.awaitStarted(app, EventScoreDetailActivity.class)).setup().get();
        assertTrue("the item is listed", ApiTestServer.await(() -> ApiTestServer.findText(scoring.getWindow().getDecorView(), "Originality") != null));
        ApiTestServer.tap(scoring.findViewById(R.id.bt_score));
        ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), scoring.getString(R.string.common_confirm)));
        ApiTestServer.tap(scoring.findViewById(R.id.tv_right_title));
        assertTrue(ApiTestServer.dialogShows(scoring.getString(R.string.event_033, "Essay on rivers", 40)));
        ApiTestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("the score is kept", ApiTestServer.await(scoring::isFinishing));
        // the list read again shows the manuscript scored
        EventScoreListActivity again = Robolectric.buildActivity(EventScoreListActivity.class, new Intent().putExtra("intent_key_event_id", eventId)).setup().get();
        assertTrue(ApiTestServer.await(() -> ((RecyclerView) again.findViewById(R.id.recyclerView)).getChildCount() > 0));
        assertEquals(again.getString(R.string.event_031, 40), scoreButton(again).getText().toString());
    }

    @Test
    public void manuscriptScoredFromItsPageIsListedOnce() throws Exception {
        String eventId = scoredEvent("N", "Essay on rivers");
        EventScoreListActivity list = Robolectric.buildActivity(EventScoreListActivity.class, new Intent().putExtra("intent_key_event_id", eventId)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(ApiTestServer.await(() -> rows.getChildCount() > 0));
        // the judge opens the manuscript by its row and scores it from its page
        ApiTestServer.tap(rows.getChildAt(0));
        EventDocDetailActivity doc = Robolectric.buildActivity(EventDocDetailActivity.class, ApiTestServer.awaitStarted(app, EventDocDetailActivity.class)).setup().get();
        ApiTestServer.tap(doc.findViewById(R.id.tv_score));
        EventScoreDetailActivity scoring = Robolectric.buildActivity(EventScoreDetailActivity.class,
                ApiTestServer.awaitStarted(app, EventScoreDetailActivity.class)).setup().get();
        assertTrue("the item is listed", ApiTestServer.await(() -> ApiTestServer.findText(scoring.getWindow().getDecorView(), "Originality") != null));
        ApiTestServer.tap(scoring.findViewById(R.id.bt_score));
        ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), scoring.getString(R.string.common_confirm)));
        ApiTestServer.tap(scoring.findViewById(R.id.tv_right_title));
        ApiTestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("the score is kept", ApiTestServer.await(scoring::isFinishing));
        // the list, read again, holds the manuscript once, scored
        ApiTestServer.awaitAnswers();
        assertTrue(ApiTestServer.await(() -> rows.getChildCount() > 0 && list.getString(R.string.event_031, 40).equals(scoreButton(list).getText().toString())));
        assertEquals(1, ((LoadMoreRecyclerAdapter<?>) rows.getAdapter()).getItems().size());
    }

    @Test
    public void judgeIsAssignedThePassedManuscriptsAlone() throws Exception {
        String eventId = scoredEvent("Y", "Essay on rivers", "Essay on lakes");
        // the organiser refuses one on the manuscripts tab and passes the rest (全部通过)
        OrganiserEvent.as(server, "13800000137", () -> {
            AppRouter.openEvent(eventId);
            EventDetailActivity page = Robolectric.buildActivity(EventDetailActivity.class, ApiTestServer.awaitStarted(app, EventDetailActivity.class)).setup().get();
            View[] found = new View[1];
            assertTrue(ApiTestServer.await(() -> (found[0] = ApiTestServer.findText(page.findViewById(R.id.tab_nav), "文稿")) != null));
            ApiTestServer.tap((View) found[0].getParent());
            assertTrue(ApiTestServer.await(() -> (found[0] = ApiTestServer.findText(page.getWindow().getDecorView(), "Essay on lakes")) != null));
            while (found[0].findViewById(R.id.bt_disagree) == null) found[0] = (View) found[0].getParent();
            ApiTestServer.tap(found[0].findViewById(R.id.bt_disagree));
            ApiTestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
            assertTrue("refused", ApiTestServer.await(() -> ApiTestServer.findText(found[0], page.getString(R.string.event_074)) != null));
            ApiTestServer.tap(page.findViewById(R.id.but_all_sub));
            assertTrue("one let through", ApiTestServer.await(() -> ApiTestServer.dialogShows(page.getString(R.string.me_094_1, 1))));
            return null;
        });

        // the judge's 评分 counts and lists the passed one alone
        AppRouter.openEvent(eventId);
        EventDetailActivity page = Robolectric.buildActivity(EventDetailActivity.class, ApiTestServer.awaitStarted(app, EventDetailActivity.class)).setup().get();
        TextView unscored = page.findViewById(R.id.tv_dot_score_num);
        assertTrue("scoring is offered", ApiTestServer.await(unscored::isShown));
        assertEquals("1", unscored.getText().toString());
        ApiTestServer.tap(page.findViewById(R.id.tv_event_score));
        EventScoreListActivity list = Robolectric.buildActivity(EventScoreListActivity.class, ApiTestServer.awaitStarted(app, EventScoreListActivity.class)).setup().get();
        assertTrue("the passed one is listed", ApiTestServer.await(() -> ApiTestServer.findText(list.getWindow().getDecorView(), "Essay on rivers") != null));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildCount());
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
