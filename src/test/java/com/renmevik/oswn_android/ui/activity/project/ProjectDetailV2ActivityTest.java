/*
 * Exercises the project page under Robolectric against ApiTestServer. Each test logs in, empties
 * every greenDAO table, then creates a project through the same API calls the app makes. It opens
 * screens by catching the Intents the app starts and building those activities itself, then checks
 * views, ProjectCacheManager and what the server stored. The static helpers createProject, open
 * and startedScreen are package-visible. bridge and callBridge reach the page WebView's JavaScript
 * interface by reflection. A test that opens the page assigns it to detail, so tearDown can
 * destroy it before the server stops.
 */
package com.renmevik.oswn_android.ui.activity.project;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.db.manager.ProjectCacheManager;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.comments.AllCommentsListActivity;
import com.renmevik.oswn_android.ui.activity.comments.SecondCommentsActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import org.greenrobot.greendao.AbstractDao;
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
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

/**
 * Job 44 (read project content): the project page opened from AppRouter loads the project from
 * the stand-in server, fills the local cache with its paragraphs, and its page's bridge serves
 * them from that cache, also with the network gone. A project opened from the rows of the lists
 * (follows, bookmarks, another user's projects) reaches the same page. Its revisions list shows
 * the revisions its members wrote. A comment's thread of more than 5 replies opens whole from the
 * page's comment list, and a reply to a reply is sent from it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailV2ActivityTest {

    private ApiTestServer server;
    private Application app;
    /**
     * Stays null in a test that never opens the page, which is why tearDown checks it before
     * destroying.
     */
    private ActivityController<ProjectDetailV2Activity> detail;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        // Logging in comes first, so the projects that createProject posts belong to this account.
        server.logIn("13800000044");
        // the page cache is one database for the whole run, and the server's ids start over in each test
        for (AbstractDao<?, ?> dao : OSWNApplication.getDaoSession().getAllDaos()) dao.deleteAll();
    }

    @After
    public void tearDown() {
        if (detail != null) {
            // The page is destroyed while the server it talks to is still running; the server
            // stops only after.
            detail.destroy();
        }
        server.stop();
    }

    /** A project made as the create screen posts it (the server adds its state), with paragraphs added as the editor posts them. */
    static String createProject(ApiTestServer server, String name, String... paragraphs) throws Exception {
        // datas returns the response's data object; its "id" is the server-assigned project id
        // that every later path and cache lookup uses.
        String id = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", name)
                .put("notice", "<p>" + name + "</p>").put("projectType", 2).put("isAudit", "0").toString()).getString("id");
        // Paragraphs are posted in the order given. With no varargs, the project has no
        // paragraphs.
        for (String paragraph : paragraphs) {
            server.call("POST", "api/v1/mobile/projects/" + id + "/paragraphs", new JSONObject().put("content", paragraph).toString());
        }
        return id;
    }

    /** The project page as AppRouter opens it (a banner, a bookmark or a quoted project). */
    static ActivityController<ProjectDetailV2Activity> open(Application app, String id) throws Exception {
        // The router does not return the screen. The test waits for the Intent it starts and
        // checks that the router chose ProjectDetailV2Activity.
        AppRouter.openProjectDetail(id);
        Intent started = startedScreen(app);
        assertEquals(ProjectDetailV2Activity.class.getName(), started.getComponent().getClassName());
        // setup runs the activity through create, start, resume and becoming visible, so the
        // page's first requests are already sent on return.
        return Robolectric.buildActivity(ProjectDetailV2Activity.class, started).setup();
    }

    /** The next screen of the app it starts, once its request has come back. */
    static Intent startedScreen(Application app) throws Exception {
        // A one-element array lets the polling lambda, which may only capture effectively final
        // locals, hand the Intent it found back out.
        Intent[] started = new Intent[1];
        // Each poll takes the next started Intent. One without a component does not end the wait,
        // so the loop polls past it to the next. The assert fails if await gives up.
        assertTrue(ApiTestServer.await(() -> (started[0] = ApiTestServer.nextStarted(app)) != null
                && started[0].getComponent() != null));
        return started[0];
    }

    /**
     * Reads the object the page registered with addJavascriptInterface under the name
     * "handlerAssistData".
     */
    private static Object bridge(WebView webView) {
        return ((ShadowWebView) shadowOf(webView)).getJavascriptInterface("handlerAssistData");
    }

    /**
     * Matches by name only, so the first declared method with that name is invoked and overloads
     * are not told apart. Inherited methods are not searched. setAccessible lets a non-public
     * method or class be called. An exception thrown inside arrives wrapped in
     * InvocationTargetException.
     */
    private static void callBridge(Object bridge, String name, Object... args) throws Exception {
        for (Method method : bridge.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(bridge, args);
                return;
            }
        }
        // Reached only when no declared method has the name, so a renamed bridge method fails the
        // test here rather than silently doing nothing.
        throw new AssertionError("no bridge method " + name);
    }

    @Test
    public void projectOpensFromTheListsRows() throws Exception {
        // One paragraph, so the cache must end up with exactly one slice.
        String id = createProject(server, "山村志", "<p>老屋的门槛</p>");
        // a row of the follows, bookmarks or another user's projects starts this screen with the project's id
        ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjectDetail", new Intent().putExtra("intent_key_item_id", id));
        // The row's Intent first reaches ProjectDetailActivity, not the project page itself.
        Intent started = startedScreen(app);
        assertEquals(ProjectDetailActivity.class.getName(), started.getComponent().getClassName());
        // Set up only so it can run and start the next screen; it is never kept or destroyed.
        Robolectric.buildActivity(ProjectDetailActivity.class, started).setup();
        // which hands it to the project's page, loaded by that id, with its content
        Intent page = startedScreen(app);
        assertEquals(ProjectDetailV2Activity.class.getName(), page.getComponent().getClassName());
        detail = Robolectric.buildActivity(ProjectDetailV2Activity.class, page).setup();
        // Polls the cache, reading the slice list twice per try, until it exists and holds the
        // single posted paragraph.
        assertTrue(ApiTestServer.await(() -> ProjectCacheManager.getInstance().getParagraphPage(-1, id, detail.get(), true).getSliceList() != null
                && ProjectCacheManager.getInstance().getParagraphPage(-1, id, detail.get(), true).getSliceList().size() == 1));
        // The base info is cached under the same id, and its name is the one createProject posted.
        assertEquals("山村志", ProjectCacheManager.getInstance().getProjectBaseInfo(id).getProjectName());
    }

    @Test
    public void revisionsAreListedFromThePage() throws Exception {
        String id = createProject(server, "山村志", "<p>老屋的门槛</p>");
        // a member writes a new section as a revision, as the section editor sends it
        server.logIn("13800000144");
        server.call("POST", "api/v1/projects/apply-actors", new JSONObject().put("id", id).toString());
        server.call("PUT", "api/v1/mobile/revises", new JSONObject().put("id", id).put("content", "河边的磨坊")
                .put("paraCode", "para-2").put("page", 1).toString());
        server.logIn("13800000044");
        detail = open(app, id);
        // Lets the page's own requests finish before the revisions button is tapped.
        ApiTestServer.awaitAnswers();

        ApiTestServer.tap(detail.get().findViewById(R.id.ll_revisions));
        ActivityController<ProjRevisionsActivity> revisions = Robolectric.buildActivity(ProjRevisionsActivity.class,
                ApiTestServer.awaitStarted(app, ProjRevisionsActivity.class)).setup().visible();
        View list = revisions.get().findViewById(R.id.fl_container);
        // The member appears in the list under the phone number it logged in with; polling covers
        // the list's own request.
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(list, "13800000144") != null));
        assertNotNull(ApiTestServer.findText(list, "新增"));
        // the revision is tapped, and the list left before its place in the project comes back
        CountDownLatch left = new CountDownLatch(1);
        try (ApiTestServer.Held late = ApiTestServer.holdBack("revise-news/position", left)) {
            View row = ApiTestServer.findText(list, "13800000144");
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            ApiTestServer.tap(row);
            // The revision screen is destroyed while the position request is still held back. Only
            // then is the answer released, so it arrives at a finished screen.
            revisions.pause().stop().destroy();
            left.countDown();
            // The test passes if handling the late answer throws nothing; there is no assertion
            // after it.
            ApiTestServer.awaitAnswers();
        }
    }

    /** The page's comment list, as its comment button opens it. */
    private AllCommentsListActivity openComments() throws Exception {
        // startedScreen skips any started Intent without a component, so the assertion sees the
        // comment list's Intent.
        ApiTestServer.tap(detail.get().findViewById(R.id.ll_comments));
        // (past the page's own permission request)
        Intent started = startedScreen(app);
        assertEquals(AllCommentsListActivity.class.getName(), started.getComponent().getClassName());
        AllCommentsListActivity list = Robolectric.buildActivity(AllCommentsListActivity.class, started).setup().get();
        // Waits until the list's first load has answered, so callers can read its rows at once.
        ApiTestServer.awaitAnswers();
        return list;
    }

    @Test
    public void longThreadOpensWholeAndTakesAReplyToAReply() throws Exception {
        String id = createProject(server, "山村志", "<p>老屋的门槛</p>");
        // Captured while the owner is logged in; SessionManager reports the current session's
        // user.
        String ownerId = SessionManager.getInstance().getUserId();
        detail = open(app, id);
        ApiTestServer.awaitAnswers();
        // The first comment list stays open for the rest of the test; a second one is opened later
        // to see the replies.
        AllCommentsListActivity comments = openComments();
        ((EditText) comments.findViewById(R.id.et_comment_content)).setText("村口的槐树还在吗");
        ApiTestServer.tap(comments.findViewById(R.id.bt_public_comments));
        String commentsPath = "api/v1/projects/" + id + "/comments?page=1";
        // Polls the adapter until the posted comment appears as its only item.
        assertTrue(ApiTestServer.await(() -> ((LoadMoreRecyclerAdapter<?>) ((RecyclerView) comments.findViewById(R.id.recyclerView)).getAdapter()).getItems().size() == 1));
        // a second account answers it six times, as the comment list sends a reply
        server.logIn("13800000144");
        String readerId = SessionManager.getInstance().getUserId();
        // The comment's id is read from page 1 of the server's listing, first entry, the one
        // comment just posted.
        String commentId = new JSONObject(server.call("GET", commentsPath, null)).getJSONArray("datas").getJSONObject(0).getString("id");
        // Six replies, one more than the list shows, so exactly one is left behind the "more"
        // link.
        for (int i = 1; i <= 6; i++) {
            server.call("POST", "api/v1/projects/comments-reply", new JSONObject().put("comment", "还在，第" + i + "棵")
                    .put("parentId", commentId).put("proId", id).put("replyUserId", ownerId).put("userId", ownerId).toString());
        }
        server.logIn("13800000044");

        // the list shows five of them and offers the rest
        RecyclerView list = openComments().findViewById(R.id.recyclerView);
        // The first row must be bound and show exactly five reply children, not six.
        assertTrue(ApiTestServer.await(() -> list.findViewHolderForAdapterPosition(0) != null
                && ((LinearLayout) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_replay_content)).getChildCount() == 5));
        TextView more = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_see_more_comments);
        // The count in the link is what is left over: 6 replies minus 5 shown gives 1.
        assertEquals("查看更多1条回复", more.getText().toString());
        ApiTestServer.tap(more);
        SecondCommentsActivity thread = Robolectric.buildActivity(SecondCommentsActivity.class,
                ApiTestServer.awaitStarted(app, SecondCommentsActivity.class)).setup().visible().get();
        RecyclerView rows = thread.findViewById(R.id.recyclerView);
        ApiTestServer.awaitAnswers();
        LinearLayout replies = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_replay_content);
        // The thread screen shows all six replies with none held back.
        assertEquals(6, replies.getChildCount());
        TextView last = replies.getChildAt(5).findViewById(R.id.tv_second_comments);
        // Both visible and laid out with a height, so the last reply is actually on screen, not
        // just present in the tree.
        assertTrue(last.isShown() && last.getHeight() > 0);
        // The line reads replier, then the person replied to, then the text. Both users appear
        // under their phone numbers.
        assertEquals("13800000144 回复 13800000044：还在，第6棵", last.getText().toString());

        // the comment's writer answers the last reply from its sheet
        LoginHelper.fetchUserInfo();
        assertTrue(ApiTestServer.await(() -> UserInfoCache.getInstance().getUserInfo(ownerId) != null));
        ApiTestServer.tap(last);
        // Picks the sheet entry whose label is comment_012.
        ApiTestServer.pickFromSheet(thread, thread.getString(R.string.comment_012));
        EditText input = thread.findViewById(R.id.et_comment_content);
        // The input's hint names the reader, whose reply is being answered.
        assertEquals("回复：13800000144", input.getHint().toString());
        input.setText("谢谢");
        ApiTestServer.tap(thread.findViewById(R.id.bt_public_comments));
        // The thread refreshes to seven replies once the new one is sent.
        assertTrue(ApiTestServer.await(() -> ((LinearLayout) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ll_replay_content)).getChildCount() == 7));
        JSONArray stored = new JSONObject(server.call("GET", commentsPath, null)).getJSONArray("datas").getJSONObject(0).getJSONArray("replyList");
        assertEquals(7, stored.length());
        // The seventh stored reply is addressed to the reader, not to the comment's owner.
        assertEquals(readerId, stored.getJSONObject(6).getString("replyUserId"));
    }

    @Test
    public void projectContentIsCachedAndReadOffline() throws Exception {
        // Two paragraphs, so the cache must end with two slices and the offline update must carry
        // both texts.
        String id = createProject(server, "山村志", "<p>第一段：村口的老槐树</p>", "<p>第二段：河边的磨坊</p>");

        detail = open(app, id);
        ProjectDetailV2Activity screen = detail.get();
        WebView page = screen.findViewById(R.id.wv_proj_detail_content);

        // the page is the project's own page on the server, and the paragraphs reach the cache
        assertTrue(ApiTestServer.await(() -> shadowOf(page).getLastLoadedUrl() != null));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/projects/mobile/local/" + id));
        // Polls until both paragraphs are in the cache.
        assertTrue(ApiTestServer.await(() ->
                ProjectCacheManager.getInstance().getParagraphPage(-1, id, screen, true).getSliceList() != null
                        && ProjectCacheManager.getInstance().getParagraphPage(-1, id, screen, true).getSliceList().size() == 2));
        assertEquals("山村志", ProjectCacheManager.getInstance().getProjectBaseInfo(id).getProjectName());

        // with the network gone the page's bridge still hands it the cached paragraphs
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees no connection, so the bridge can only answer
        // from the cache.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Calls the bridge the way the page's script would, asking for the main data with loadMain
        // set to 1.
        callBridge(bridge(page), "processMainData", "{\"loadMain\":1}");
        // String.valueOf keeps the poll from failing while no script has been evaluated yet and
        // the shadow still returns null.
        assertTrue(ApiTestServer.await(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("updateMainData")));
        String update = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(update.contains("第一段：村口的老槐树"));
        assertTrue(update.contains("第二段：河边的磨坊"));
    }
}
