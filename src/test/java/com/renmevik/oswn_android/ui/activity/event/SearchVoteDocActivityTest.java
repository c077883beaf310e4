/*
 * Sets up three accounts: an organiser makes the event, a writer submits one manuscript, and the
 * test account votes. It then drives the event page's vote tab. row() finds views in the tab's
 * first list item and is called again each time, because the rows are rebound as data arrives.
 * After the vote, the server's vote list and ranking are checked. The manuscript viewer, opened
 * from the row, must show the vote as taken along with its count.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.ui.fragment.activity.EventDetailDocVoteFragment;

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
 * Job 36 (public voting): an event its organiser made, with voting open by its dates and a
 * manuscript a writer submitted, shows a voter its vote tab with the manuscript's place by votes; the
 * manuscript is voted for there, the vote reaches the server, the manuscript shows it as voted and the
 * list counts it; its row opens it in the manuscript viewer, which shows the vote taken and counted.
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
        OrganiserEvent event = new OrganiserEvent("River Essays");
        long now = System.currentTimeMillis();
        event.rule.setContributeOpen("Y");
        event.rule.setContributeAudit("N");
        // Submission has been open for two hours and voting for one, and both stay open for
        // another hour, so voting is open now and the manuscript can be submitted.
        event.rule.setConStartTime(now - 2 * OrganiserEvent.HOUR);
        event.rule.setConEndTime(now + OrganiserEvent.HOUR);
        event.rule.setPopOpen("Y");
        event.rule.setPopStartTime(now - OrganiserEvent.HOUR);
        event.rule.setPopEndTime(now + OrganiserEvent.HOUR);
        String eventId = OrganiserEvent.as(server, "13800000136", () -> event.create(server));
        // a writer submits a new manuscript to it, as the manuscript editor sends it
        JSONObject manuscript = new JSONObject().put("actId", eventId)
                .put("article", new JSONObject().put("title", "Essay on rivers").put("content", "<p>The river sings.</p>"));
        // The writer is a third account, so the vote below comes from neither the organiser nor
        // the author.
        String itemId = OrganiserEvent.as(server, "13800000236", () -> server.datas("POST",
                "api/v1/mobile/activities/create-aritlce-and-contribute", manuscript.toString()).getString("id"));

        AppRouter.openEvent(eventId);
        EventDetailActivity page = Robolectric.buildActivity(EventDetailActivity.class, ApiTestServer.awaitStarted(app, EventDetailActivity.class))
                .setup().get();
        assertNotNull("the vote tab is shown", ApiTestServer.findText(page.findViewById(R.id.tab_nav), "文稿 | 投票"));
        String vote = page.getString(R.string.vote_001);
        // The manuscript counts as listed once the first row exists and its button shows the
        // not-yet-voted text. Until then row() returns null and the condition stays false.
        assertTrue("the manuscript is listed for voting", ApiTestServer.await(() -> row(page, R.id.tv_vote_bt) != null
                && vote.equals(row(page, R.id.tv_vote_bt).getText().toString())));
        // The only manuscript holds place 1, formatted through the same string resource the row
        // uses.
        assertEquals("its place", page.getString(R.string.event_070, 1), row(page, R.id.tv_top_num).getText().toString());
        TextView title = row(page, R.id.tv_doc_name);
        assertEquals("Essay on rivers", title.getText().toString());
        assertTrue("its title is shown with a size", title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);
        // The play button is looked up next to the title, inside the same row.
        assertFalse("a manuscript with no audio shows no play button",
                ((View) title.getParent()).findViewById(R.id.im_pay_status).isShown());
        ApiTestServer.tap(row(page, R.id.tv_vote_bt));
        String voted = page.getString(R.string.vote_002);
        assertTrue("the vote is taken", ApiTestServer.await(() -> voted.equals(row(page, R.id.tv_vote_bt).getText().toString())));

        // The account's vote list must hold a single vote, for the submitted manuscript.
        JSONArray votes = new JSONObject(server.call("GET", "api/v1/mobile/activities/vote?page=1", null)).getJSONArray("datas");
        assertEquals(1, votes.length());
        assertEquals(itemId, votes.getJSONObject(0).getString("itemId"));
        JSONObject ranked = new JSONObject(server.call("POST", "api/v5/mobile/activities/rank?page=1",
                new JSONObject().put("actId", eventId).toString())).getJSONArray("datas").getJSONObject(0);
        // The ranking's first entry must count the one vote just taken.
        assertEquals("the list counts the vote", 1, ranked.getInt("voteNum"));
        // the manuscript's row opens it in the manuscript viewer
        View row = row(page, R.id.tv_doc_name);
        // Climbs from the title to the item directly under the RecyclerView, so the tap lands on
        // the whole row rather than only the title.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ApiTestServer.tap(row);
        Intent viewer = ApiTestServer.awaitStarted(app, EventDocDetailActivity.class);
        assertEquals(itemId, viewer.getStringExtra("intent_key_item_id"));
        // the viewer shows the event's vote, taken, and its count, in place of a like
        EventDocDetailActivity doc = Robolectric.buildActivity(EventDocDetailActivity.class, viewer).setup().visible().get();
        // A one-element array, because a lambda cannot assign a local variable, and the label
        // found inside the wait is needed again afterwards.
        TextView[] label = new TextView[1];
        assertTrue("the vote is shown as taken", ApiTestServer.await(() -> (label[0] = doc.findViewById(R.id.tv_vote_count)) != null && label[0].isShown()
                && voted.equals(label[0].getText().toString())));
        assertEquals("1", ((TextView) doc.findViewById(R.id.tv_dot_vote_num)).getText().toString());
        assertTrue(label[0].getWidth() > 0 && label[0].getHeight() > 0);
        // Null means no toast was shown at any point in the test.
        assertNull("no refusal", ShadowToast.getTextOfLatestToast());
        ApiTestServer.awaitAnswers();
    }

    /** A view (the vote button, the place) of the first manuscript in the event page's vote tab, once it is listed. */
    private static TextView row(EventDetailActivity page, int id) {
        for (Fragment tab : page.getSupportFragmentManager().findFragmentById(R.id.fl_container).getChildFragmentManager().getFragments()) {
            RecyclerView list = tab instanceof EventDetailDocVoteFragment && tab.getView() != null ? tab.getView().findViewById(R.id.recyclerView) : null;
            if (list != null && list.getChildCount() > 0) {
                return list.getChildAt(0).findViewById(id);
            }
        }
        return null;
    }
}
