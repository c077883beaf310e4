/*
 * Drives the new-version flow under Robolectric against an ApiTestServer started for each test and
 * logged in as the project's creator. Both tests create a project of versions and open
 * ProjectDetailV2Activity through ProjectDetailV2ActivityTest's helper. They reach other screens
 * through its menu or through onAffirm, and build each started activity from its intent. pick
 * opens the title bar's popup menu and clicks a row through its ListView, which is how the
 * favourite state is toggled. tearDown destroys the controllers that were built before it stops
 * the server.
 */
package com.renmevik.oswn_android.ui.activity.project;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.group.GroupDetailsActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;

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
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * Job 46 (generate and publish a new version): the project page's menu opens the new version's
 * preview; publishing it, once confirmed, asks the server to generate the version, and the project's
 * page the app opens then hands its page the new version as the project's newest, and its results
 * page lists it by its number; the version's screen, opened from that list, favourites it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewVersionPreviewActivityTest {

    private ApiTestServer server;
    private Application app;
    /**
     * Opened by each test through ProjectDetailV2ActivityTest.open.
     */
    private ActivityController<ProjectDetailV2Activity> detail;
    /**
     * Set only by the publish test and null otherwise, which tearDown checks.
     */
    private ActivityController<NewVersionPreviewActivity> preview;
    /**
     * The group page that the app opens after publishing; set only by the publish test.
     */
    private ActivityController<GroupDetailsActivity> page;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000046");
    }

    @After
    public void tearDown() {
        if (preview != null) {
            preview.destroy();
        }
        if (page != null) {
            page.destroy();
        }
        detail.destroy();
        server.stop();
    }

    @Test
    public void newVersionIsPublished() throws Exception {
        // a project of versions (projectType 1), whose menu offers a new version
        String id = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", "山村志")
                .put("projectType", 1).put("isAudit", "0").toString()).getString("id");
        detail = ProjectDetailV2ActivityTest.open(app, id);
        // Lets the page load the project, so its menu lists the version rows.
        ApiTestServer.settle();

        // the menu's row that says so
        ApiTestServer.tap(detail.get().findViewById(R.id.ll_share));
        RecyclerView menu = detail.get().getSupportFragmentManager().findFragmentByTag("info").getView().findViewById(R.id.rv_content);
        View newVersion = null;
        // Checks every row of the menu and keeps the one whose text holds 生成新版本; assertNotNull
        // fails if no row offers it.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (ApiTestServer.findText(menu.getChildAt(i), "生成新版本") != null) newVersion = menu.getChildAt(i);
        }
        assertNotNull(newVersion);
        ApiTestServer.tap(newVersion);
        Intent opened = ProjectDetailV2ActivityTest.startedScreen(app);
        assertEquals(NewVersionPreviewActivity.class.getName(), opened.getComponent().getClassName());
        preview = Robolectric.buildActivity(NewVersionPreviewActivity.class, opened).setup();

        // The right title publishes; the confirm dialog it shows is the latest dialog, and its
        // positive button sends the request.
        ApiTestServer.tap(preview.get().findViewById(R.id.tv_right_title));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        ApiTestServer.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue(ApiTestServer.await(preview.get()::isFinishing));
        // The server's first page of generated versions must hold exactly this version, and its id
        // is what the group page must report as the newest.
        JSONArray generated = new JSONObject(server.call("GET", "api/v1/mobile/projects/" + id + "/versions-generate?page=1", null))
                .getJSONArray("datas");
        assertEquals(1, generated.length());
        // the project's page the app opens then hands its page the published version as the newest
        LoginHelper.fetchUserInfo();
        // Fetches the user's info and waits until the cache holds it for the logged-in user before
        // the group page is built.
        assertTrue(ApiTestServer.await(() -> UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()) != null));
        page = Robolectric.buildActivity(GroupDetailsActivity.class, ApiTestServer.awaitStarted(app, GroupDetailsActivity.class)).setup();
        WebView content = page.get().findViewById(R.id.wv_proj_detail_content);
        // getBaseInfo is called on the page's handlerAssistData interface by reflection, as the
        // page's script would call it; the activity answers by evaluating JavaScript that calls
        // updateBaseInfo.
        Object bridge = ((ShadowWebView) shadowOf(content)).getJavascriptInterface("handlerAssistData");
        Method baseInfo = bridge.getClass().getDeclaredMethod("getBaseInfo");
        baseInfo.setAccessible(true);
        baseInfo.invoke(bridge);
        assertTrue(ApiTestServer.await(() -> String.valueOf(shadowOf(content).getLastEvaluatedJavascript()).contains("updateBaseInfo")));
        // The info travels as JSON inside a JavaScript string, so its quotes arrive escaped: for a
        // version id abc, the text must hold maxVerId\":\"abc\".
        assertTrue(shadowOf(content).getLastEvaluatedJavascript().contains("maxVerId\\\":\\\"" + generated.getJSONObject(0).getString("id") + "\\\""));

        // the project's results page (the menu's 成果 entry: GroupInfoSelectDialog answers 12) lists it by its number
        detail.get().onAffirm(12);
        ActivityController<ProjResultActivity> results = Robolectric.buildActivity(ProjResultActivity.class,
                ApiTestServer.awaitStarted(app, ProjResultActivity.class)).setup().visible();
        // Polled because the results list loads after the screen is shown.
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(results.get().findViewById(R.id.fl_container), "第2版") != null));
        results.destroy();
    }

    @Test
    public void publishedVersionIsFavourited() throws Exception {
        // a project of versions with a version published, as the preview's 发布 sends it
        String id = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", "山村志")
                .put("projectType", 1).put("isAudit", "0").toString()).getString("id");
        // Posting to versions-generate directly creates one published version without going
        // through the preview screen.
        server.datas("POST", "api/v1/mobile/projects/" + id + "/versions-generate", null);
        detail = ProjectDetailV2ActivityTest.open(app, id);
        ApiTestServer.settle();

        // 成果 → the version's row opens the version's screen
        detail.get().onAffirm(12);
        ActivityController<ProjResultActivity> results = Robolectric.buildActivity(ProjResultActivity.class,
                ApiTestServer.awaitStarted(app, ProjResultActivity.class)).setup().visible();
        View[] row = new View[1];
        assertTrue(ApiTestServer.await(() -> (row[0] = ApiTestServer.findText(results.get().findViewById(R.id.fl_container), "第2版")) != null));
        // Climbs from the text view to the row view that is a direct child of the RecyclerView,
        // which is the view the tap must reach to open the version.
        while (!(row[0].getParent() instanceof RecyclerView)) {
            row[0] = (View) row[0].getParent();
        }
        ApiTestServer.tap(row[0]);
        ActivityController<ReleaseVersionActivity> version = Robolectric.buildActivity(ReleaseVersionActivity.class,
                ApiTestServer.awaitStarted(app, ReleaseVersionActivity.class)).setup().visible();
        TextView right = version.get().findViewById(R.id.tv_right_title);
        // The right title of an unfollowed version reads project_014.
        assertEquals(app.getString(R.string.project_014), right.getText().toString());

        // 收藏, then the menu's 收藏: followed; again 取消收藏: no longer
        pick(right, app.getString(R.string.project_014));
        // The toast project_016 confirms following and the title switches to project_015; picking
        // that unfollows with project_017 and switches the title back.
        assertTrue(ApiTestServer.await(() -> app.getString(R.string.project_016).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(app.getString(R.string.project_015), right.getText().toString());
        pick(right, app.getString(R.string.project_015));
        assertTrue(ApiTestServer.await(() -> app.getString(R.string.project_017).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(app.getString(R.string.project_014), right.getText().toString());
        version.destroy();
        results.destroy();
    }

    /** Taps the title bar's right title and picks the word in the menu it opens, where it is shown with a size. */
    private static void pick(View title, String word) throws Exception {
        ApiTestServer.tap(title);
        View[] item = new View[1];
        assertTrue("the menu shows " + word + " with a size", ApiTestServer.await(() -> {
            // Polls the application's latest popup window until it is showing and holds the word
            // in a view that is shown and has a non-zero size, so the click lands on a laid-out
            // row.
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            item[0] = menu == null || !menu.isShowing() ? null : ApiTestServer.findText(menu.getContentView(), word);
            return item[0] != null && item[0].isShown() && item[0].getWidth() > 0 && item[0].getHeight() > 0;
        }));
        // Climbs to the row view that the ListView holds, because the list dispatches item clicks
        // only for its direct children.
        while (!(item[0].getParent() instanceof ListView)) {
            item[0] = (View) item[0].getParent();
        }
        ListView rows = (ListView) item[0].getParent();
        // performItemClick with the row's list position runs the list's item click listener, the
        // same path a real tap on a menu row takes; the id argument is passed as 0.
        rows.performItemClick(item[0], rows.getPositionForView(item[0]), 0);
    }
}
