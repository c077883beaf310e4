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

import com.renmevik.oswn_android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs 47 and 49 (a project's notice): on the page of a project with no notice its manager taps
 * "编辑公告", writes the notice and saves it; the server keeps it, the editor answers RESULT_OK and
 * the page shows that the project has a notice.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticeRedactActivityTest {

    private ApiTestServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ProjectDetailV2Activity> detail;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000049");
    }

    @After
    public void tearDown() {
        if (detail != null) {
            detail.destroy();
        }
        server.stop();
    }

    @Test
    public void managerWritesTheNoticeFromTheProjectPage() throws Exception {
        String id = ProjectDetailV2ActivityTest.createProject(server, "山村志");
        detail = ProjectDetailV2ActivityTest.open(app, id);
        ApiTestServer.settle();
        // the page's "编辑公告", as the page reports it to a manager of a project with no notice
        detail.get().handlerJs("protocol://android?code=toNotice&data={\"hasNotice\":0,\"manager\":true}");
        Intent opened = ApiTestServer.awaitStarted(app, GroupNoticeRedactActivity.class);
        assertEquals(id, opened.getStringExtra("intent_key_item_id"));

        ActivityController<GroupNoticeRedactActivity> editor = Robolectric.buildActivity(GroupNoticeRedactActivity.class, opened).setup();
        ApiTestServer.settle();
        ((EditText) editor.get().findViewById(R.id.et_notice_content)).setText("周六上午九点在村口集合");
        ApiTestServer.tap(editor.get().findViewById(R.id.tv_right_title));
        assertTrue(ApiTestServer.await(editor.get()::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(editor.get()).getResultCode());
        editor.destroy();

        WebView page = detail.get().findViewById(R.id.wv_proj_detail_content);
        assertEquals("javascript:changeNoticeState('1')", shadowOf(page).getLastLoadedUrl());
        assertTrue(server.call("GET", "api/v1/mobile/projects/" + id + "/notices", null).contains("周六上午九点在村口集合"));
    }
}
