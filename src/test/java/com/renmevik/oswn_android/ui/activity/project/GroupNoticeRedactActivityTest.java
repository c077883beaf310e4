/*
 * Checks that a project's notice written in GroupNoticeRedactActivity is saved and read back,
 * under Robolectric against an ApiTestServer started for each test and logged in as the manager.
 * management reaches the project's information screen through the group page's menu; it is called
 * before and after saving, so each call shows the notice state anew. editor checks that an intent
 * targets the editor before building it. The test fetches the notice page's WebView URL from the
 * server directly to find the saved text.
 */
package com.renmevik.oswn_android.ui.activity.project;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.ui.activity.group.GroupDetailsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs 47 and 49 (a project's notice): the manager of a project created with no notice opens its
 * information from the project page, where the notice row reads "编辑公告"; the editor saves the
 * notice and answers RESULT_OK. Opened again, the row reads "查看公告", the notice page shows it,
 * and its edit button opens the editor with the saved notice loaded back.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticeRedactActivityTest {

    private ApiTestServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000049");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The project's information, as the project page's menu opens it. */
    private ProjManagementActivity management(GroupDetailsActivity page) throws Exception {
        // Opens the menu fragment tagged info; its first row starts the information screen, and
        // awaitStarted returns that screen's intent.
        ApiTestServer.tap(page.findViewById(R.id.ll_share));
        Fragment menu = page.getSupportFragmentManager().findFragmentByTag("info");
        ApiTestServer.tap(((RecyclerView) menu.getView().findViewById(R.id.rv_content)).getChildAt(0));
        return Robolectric.buildActivity(ProjManagementActivity.class, ApiTestServer.awaitStarted(app, ProjManagementActivity.class)).setup().get();
    }

    private ActivityController<GroupNoticeRedactActivity> editor(Intent opened) throws Exception {
        // Fails early if the tap started some screen other than the editor.
        assertEquals(GroupNoticeRedactActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<GroupNoticeRedactActivity> editor = Robolectric.buildActivity(GroupNoticeRedactActivity.class, opened).setup();
        // Lets the editor's startup work run before the caller uses it.
        ApiTestServer.settle();
        return editor;
    }

    @Test
    public void managerWritesTheNoticeAndItLoadsBack() throws Exception {
        // as the create screen submits a project: under a uuid, with no notice
        String id = server.datas("GET", "api/v1/uuid", null).getString("uuid");
        server.call("POST", "api/v4/mobile/projects", new JSONObject().put("id", id).put("projectName", "山村志")
                .put("firstClassId", "0").put("isSecreted", 2).put("endModel", 1).toString());
        // AppRouter starts the group page, and awaitAnswers lets its loads finish before the menu
        // is used.
        AppRouter.openGroup(id);
        GroupDetailsActivity page = Robolectric.buildActivity(GroupDetailsActivity.class,
                ApiTestServer.awaitStarted(app, GroupDetailsActivity.class)).setup().get();
        ApiTestServer.awaitAnswers();

        ProjManagementActivity info = management(page);
        assertEquals("编辑公告", ((TextView) info.findViewById(R.id.tv_proj_intro)).getText().toString());
        ApiTestServer.tap(info.findViewById(R.id.rl_p_management_intro));
        ActivityController<GroupNoticeRedactActivity> editor = editor(ApiTestServer.nextStarted(app));
        ((EditText) editor.get().findViewById(R.id.et_notice_content)).setText("周六上午九点在村口集合");
        ApiTestServer.tap(editor.get().findViewById(R.id.tv_right_title));
        // The editor finishes only after the save, and RESULT_OK is then its answer to the caller.
        assertTrue(ApiTestServer.await(editor.get()::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(editor.get()).getResultCode());
        // Destroyed so that the next editor, opened from the notice page, is the only one.
        editor.destroy();

        info = management(page);
        assertEquals("查看公告", ((TextView) info.findViewById(R.id.tv_proj_intro)).getText().toString());
        ApiTestServer.tap(info.findViewById(R.id.rl_p_management_intro));
        GroupNoticeActivity notice = Robolectric.buildActivity(GroupNoticeActivity.class,
                ApiTestServer.awaitStarted(app, GroupNoticeActivity.class)).setup().get();
        String noticePage = shadowOf((WebView) notice.findViewById(R.id.wv_content)).getLastLoadedUrl();
        // The loaded URL starts with the server's base; the rest is the path at which the server
        // answers with the notice page's HTML, which must hold the saved text.
        assertTrue(server.call("GET", noticePage.substring(server.base().length()), null).contains("周六上午九点在村口集合"));
        ApiTestServer.tap(notice.findViewById(R.id.but_redact));
        editor = editor(ApiTestServer.nextStarted(app));
        EditText text = editor.get().findViewById(R.id.et_notice_content);
        // The editor loads the saved notice after startup, so the field is polled until it
        // matches.
        assertTrue(ApiTestServer.await(() -> text.getText().toString().equals("周六上午九点在村口集合")));
    }
}
