package com.renmevik.oswn_android.ui.activity.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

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
 * Job 38 (manage an event): from the organiser's settings the scoring rules are opened, a scored
 * item is added and the rules are saved on the server; saving without rounds or items is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerSetActivityTest {

    private EventTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new EventTestServer();
        server.logIn("13800000038");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The settings screen as the event page opens it, then its scoring-rules row. */
    private SetScoreSetActivity openScoreSet(String eventId) {
        Intent manage = new Intent(app, ManagerSetActivity.class).putExtra("huodongId", eventId);
        ManagerSetActivity settings = Robolectric.buildActivity(ManagerSetActivity.class, manage).setup().get();
        settings.findViewById(R.id.rl_score_set).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SetScoreSetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(eventId, started.getStringExtra("huodongId"));
        return Robolectric.buildActivity(SetScoreSetActivity.class, started).setup().get();
    }

    /** Adds an item through the item screen, answered as that screen answers. */
    private void addItem(SetScoreSetActivity activity, String name, String score) {
        activity.findViewById(R.id.tv_add_item).performClick();
        Intent itemScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetScoreAddOptionActivity.class.getName(), itemScreen.getComponent().getClassName());
        Intent result = new Intent().putExtra("position", -1).putExtra("name", name).putExtra("desc", "")
                .putExtra("score", score).putExtra("add", true);
        shadowOf(activity).receiveResult(itemScreen, 200, result);
    }

    @Test
    public void scoringRulesAreSaved() throws Exception {
        SetScoreSetActivity activity = openScoreSet("7038");
        assertTrue(EventTestServer.await(() -> true));
        ((EditText) activity.findViewById(R.id.et_round_num)).setText("2");
        addItem(activity, "Originality", "40");
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ll_score_items)).getChildCount());
        activity.findViewById(R.id.tv_right_title).performClick();
        assertTrue("the screen closes once the rules are saved", EventTestServer.await(activity::isFinishing));

        JSONObject rule = server.datas("GET", "api/v1/actiRule/score/7038", null);
        assertNotNull(rule);
        assertEquals(2, rule.getInt("roundNum"));
        JSONArray items = rule.getJSONArray("scoreConfigs");
        assertEquals(1, items.length());
        assertEquals("Originality", items.getJSONObject(0).getString("itemName"));
        assertEquals(40, items.getJSONObject(0).getInt("itemValue"));
    }

    @Test
    public void rulesNeedRoundsAndItems() throws Exception {
        SetScoreSetActivity activity = openScoreSet("7039");
        activity.findViewById(R.id.tv_right_title).performClick();
        assertEquals(activity.getString(R.string.score_set_round_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_round_num)).setText("1");
        activity.findViewById(R.id.tv_right_title).performClick();
        assertEquals(activity.getString(R.string.score_set_item_hint), ShadowToast.getTextOfLatestToast());
        EventTestServer.settle();
        assertTrue(activity.getWindow() != null && !activity.isFinishing());
    }
}
