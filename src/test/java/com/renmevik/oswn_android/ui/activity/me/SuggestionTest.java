package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.HotProjEntity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.me.FeedbackTypeActivity;
import com.renmevik.oswn_android.ui.widget.layout.RecyclerRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Job 61, the suggestion screen (Settings' entry to it waits on AppRouter): the suggestion is
 * posted to the server and the screen closes; an empty one is refused on the screen. The
 * feedback screen: a project found through its target search is the complaint's target.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {

    private ApiTestServer server;
    private ActivityController<PostSuggestActivity> suggest;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000061");
        suggest = Robolectric.buildActivity(PostSuggestActivity.class).setup();
    }

    @After
    public void tearDown() {
        suggest.destroy();
        server.stop();
    }

    private JSONArray storedSuggestions() throws Exception {
        return new JSONObject(server.call("GET", "api/v1/feedbacks", null)).getJSONArray("datas");
    }

    @Test
    public void suggestionIsPostedAndScreenCloses() throws Exception {
        PostSuggestActivity screen = suggest.get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("  列表加载太慢  ");
        ApiTestServer.tap(screen.findViewById(R.id.bt_submit));

        assertTrue(ApiTestServer.await(screen::isFinishing));
        JSONArray stored = storedSuggestions();
        assertEquals(1, stored.length());
        assertEquals("列表加载太慢", stored.getJSONObject(0).getString("content"));
    }

    @Test
    public void blankSuggestionIsRefusedOnTheScreen() throws Exception {
        PostSuggestActivity screen = suggest.get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("   ");
        ApiTestServer.tap(screen.findViewById(R.id.bt_submit));
        ApiTestServer.settle();

        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.error_tip_028), ShadowToast.getTextOfLatestToast());
        assertEquals(0, storedSuggestions().length());
    }

    @Test
    public void complaintAboutAProjectFoundThroughTheSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String projectId = server.datas("POST", "api/v1/mobile/projects", "{\"projectName\":\"河流志\",\"type\":1}").getString("id");
        ActivityController<FeedbackActivity> screen = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity feedback = screen.get();

        ApiTestServer.tap(feedback.findViewById(R.id.tv_search));
        Intent searchIntent = ApiTestServer.nextStarted(app);
        assertEquals(FeedbackSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        ActivityController<FeedbackSearchActivity> search = Robolectric.buildActivity(FeedbackSearchActivity.class, searchIntent).setup();
        search.get().mViewSearch.setQuery("河流", true);
        RecyclerView projects = search.get().findViewById(R.id.view_pager).findViewById(R.id.recyclerView);
        // a result row carries its holder as tag (the footer row does not)
        assertTrue("the project is found", ApiTestServer.await(() -> projects.getChildCount() > 0 && projects.getChildAt(0).getTag() != null));
        ApiTestServer.tap(projects.getChildAt(0));
        assertTrue(search.get().isFinishing());
        search.destroy();

        ApiTestServer.tap(feedback.findViewById(R.id.rl_feedback_type));
        Intent typeIntent = ApiTestServer.nextStarted(app);
        FeedbackTypeActivity type = Robolectric.buildActivity(FeedbackTypeActivity.class, typeIntent).setup().get();
        ApiTestServer.tap(type.findViewById(R.id.rl_second));
        shadowOf(feedback).receiveResult(typeIntent, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("抄袭");
        ApiTestServer.tap(feedback.findViewById(R.id.bt_submit));
        ApiTestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(ApiTestServer.await(feedback::isFinishing));
        JSONObject complaint = new JSONObject(server.call("GET", "api/v1/complaints", null)).getJSONArray("datas").getJSONObject(0);
        assertEquals(projectId, complaint.getString("itemId"));
        assertEquals("0", complaint.getString("itemType"));
        assertEquals("1", complaint.getString("type"));
        screen.destroy();
    }

    @Test
    public void aSecondSearchBeforeTheFirstIsAnsweredListsOnlyItsProjects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.datas("POST", "api/v1/mobile/projects", "{\"projectName\":\"河流志\",\"type\":1}");
        server.datas("POST", "api/v1/mobile/projects", "{\"projectName\":\"山川记\",\"type\":1}");
        ActivityController<FeedbackActivity> screen = Robolectric.buildActivity(FeedbackActivity.class).setup();
        ApiTestServer.tap(screen.get().findViewById(R.id.tv_search));
        ActivityController<FeedbackSearchActivity> search = Robolectric.buildActivity(FeedbackSearchActivity.class, ApiTestServer.nextStarted(app)).setup();
        // 河流 is searched, then 山川 before the first answer is in
        search.get().mViewSearch.setQuery("河流", true);
        search.get().mViewSearch.setQuery("山川", true);
        RecyclerView projects = search.get().findViewById(R.id.view_pager).findViewById(R.id.recyclerView);
        LoadMoreRecyclerAdapter<?> found = (LoadMoreRecyclerAdapter<?>) projects.getAdapter();
        assertTrue(ApiTestServer.await(() -> found.getItems().size() > 0));
        ApiTestServer.awaitAnswers();
        assertEquals("one project is listed", 1, found.getItems().size());
        assertEquals("the second term's", "山川记", ((HotProjEntity) found.getItems().get(0)).getProjectName());
        search.destroy();
        screen.destroy();
    }

    @Test
    public void aSearchWhoseAnswerFailedIsAnsweredOnAPullToRefresh() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.datas("POST", "api/v1/mobile/projects", "{\"projectName\":\"河流志\",\"type\":1}");
        ActivityController<FeedbackActivity> screen = Robolectric.buildActivity(FeedbackActivity.class).setup();
        ApiTestServer.tap(screen.get().findViewById(R.id.tv_search));
        ActivityController<FeedbackSearchActivity> search = Robolectric.buildActivity(FeedbackSearchActivity.class, ApiTestServer.nextStarted(app)).setup();
        RecyclerView projects = search.get().findViewById(R.id.view_pager).findViewById(R.id.recyclerView);
        LoadMoreRecyclerAdapter<?> found = (LoadMoreRecyclerAdapter<?>) projects.getAdapter();
        // the search's answer is lost once, as on a dropped connection; the user pulls the list down to try again
        AtomicBoolean failed = new AtomicBoolean();
        try (ApiTestServer.Held once = ApiTestServer.failOnce("search/projects", failed)) {
            search.get().mViewSearch.setQuery("河流", true);
            assertTrue(ApiTestServer.await(failed::get));
            ApiTestServer.awaitAnswers();
            RecyclerRefreshLayout pull = search.get().findViewById(R.id.view_pager).findViewById(R.id.refreshLayout);
            pull.setRefreshing(true);
            pull.onRefresh();
            assertTrue("the project is found", ApiTestServer.await(() -> found.getItems().size() == 1));
            ApiTestServer.awaitAnswers();
        }
        search.destroy();
        screen.destroy();
    }
}
