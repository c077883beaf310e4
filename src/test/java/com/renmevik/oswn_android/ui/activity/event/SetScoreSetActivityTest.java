/*
 * Exercises the organiser's scoring-rules screen under Robolectric against an ApiTestServer that
 * each test starts logged in and stops afterwards. Each test builds the screen through
 * openScoreSet from an event id extra. The saving test adds an item by answering the item screen's
 * started intent through addItem, saves, then builds a second screen for the same event to read
 * the rules back from the server. The refusal test checks that the rounds toast comes before the
 * items toast and that the screen never closes.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevik.oswn_android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 38 (manage an event): the organiser opens the scoring rules of an event, adds a scored item
 * and saves the rules on the server; saving without rounds or items is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SetScoreSetActivityTest {

    /**
     * Created fresh in setUp and stopped in tearDown, so no rule saved by one test is seen by
     * another.
     */
    private ApiTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        // Logging in before any screen is built means every request the tests set off carries this
        // account.
        server.logIn("13800000038");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The scoring rules as the organiser's settings screen opens them for an event. */
    private SetScoreSetActivity openScoreSet(String eventId) {
        // The screen reads the event id from the "huodongId" extra; setup() runs it through
        // create, start and resume so its views exist on return.
        Intent intent = new Intent(app, SetScoreSetActivity.class).putExtra("huodongId", eventId);
        return Robolectric.buildActivity(SetScoreSetActivity.class, intent).setup().get();
    }

    /** Adds an item through the item screen, answered as that screen answers. */
    private void addItem(SetScoreSetActivity activity, String name, String score) {
        ApiTestServer.tap(activity.findViewById(R.id.tv_add_item));
        // The tap must have started a screen for a result; this pops that record so the same
        // intent can be answered below, and fails here if the add button opened anything else.
        Intent itemScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetScoreAddOptionActivity.class.getName(), itemScreen.getComponent().getClassName());
        // position -1 and add true travel with the name, an empty description and the score, and
        // the child count checked after the call expects them to become exactly one new row.
        Intent result = new Intent().putExtra("position", -1).putExtra("name", name).putExtra("desc", "")
                .putExtra("score", score).putExtra("add", true);
        // The result code 200 is handed over as is, so the screen has to accept that code for the
        // row to appear.
        shadowOf(activity).receiveResult(itemScreen, 200, result);
    }

    @Test
    public void scoringRulesAreSaved() throws Exception {
        // The id the server returns is used by both openings, so the second one reads what the
        // first one saved.
        String eventId = new OrganiserEvent("Scored Poems").create(server);
        SetScoreSetActivity activity = openScoreSet(eventId);
        assertTrue(ApiTestServer.await(() -> true));
        ((EditText) activity.findViewById(R.id.et_round_num)).setText("2");
        addItem(activity, "Originality", "40");
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ll_score_items)).getChildCount());
        ApiTestServer.tap(activity.findViewById(R.id.tv_right_title));
        // The latest toast is put in the message, so a refused save shows its reason in the
        // failure.
        assertTrue("the screen closes once the rules are saved (" + ShadowToast.getTextOfLatestToast() + ")",
                ApiTestServer.await(activity::isFinishing));

        // opened again, the screen shows the rules kept
        SetScoreSetActivity again = openScoreSet(eventId);
        LinearLayout items = again.findViewById(R.id.ll_score_items);
        // Items arrive from the server after the screen opens, so the count is polled rather than
        // read once.
        assertTrue("the item is shown again", ApiTestServer.await(() -> items.getChildCount() == 1));
        assertEquals("Originality", ((TextView) items.getChildAt(0).findViewById(R.id.tv_item_name)).getText().toString());
        assertEquals("40", ((TextView) items.getChildAt(0).findViewById(R.id.tv_item_value)).getText().toString());
        assertEquals("2", ((EditText) again.findViewById(R.id.et_round_num)).getText().toString());
    }

    @Test
    public void rulesNeedRoundsAndItems() throws Exception {
        // The toasts are asserted straight after each tap with no wait, so these checks run on the
        // tap itself; the event with this id is never created.
        SetScoreSetActivity activity = openScoreSet("7039");
        ApiTestServer.tap(activity.findViewById(R.id.tv_right_title));
        assertEquals(activity.getString(R.string.score_set_round_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_round_num)).setText("1");
        ApiTestServer.tap(activity.findViewById(R.id.tv_right_title));
        // With one round entered, the missing item is the next refusal.
        assertEquals(activity.getString(R.string.score_set_item_hint), ShadowToast.getTextOfLatestToast());
        // Settling first lets any late work run, so a screen that finished afterwards would still
        // fail the check below.
        ApiTestServer.settle();
        assertTrue(activity.getWindow() != null && !activity.isFinishing());
    }
}
