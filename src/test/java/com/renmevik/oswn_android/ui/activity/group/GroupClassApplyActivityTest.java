/*
 * Robolectric tests for joining a class group as a teacher, checked against the local API test
 * server. Setup creates a class project as one user and then logs in as another, so the tests act
 * as someone who is not yet bound to it. openAsTeacher launches the apply screen through its
 * static starter, waits for the binding info to load, and switches the form to the teacher choice.
 * Each test then submits a name and reads back what the server holds through the member-student
 * listing.
 */
package com.renmevik.oswn_android.ui.activity.group;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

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
 * Job 43 (join a project): a class group is joined as a teacher, the binding reaching the
 * stand-in server; a binding without a name is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupClassApplyActivityTest {

    private ApiTestServer server;
    private Application app;
    private String projectId;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000143");
        // isClassParent set to 1 makes the new project a class group. The next login replaces the
        // creator, so the screen is opened by a different user.
        projectId = server.datas("POST", "api/v5/mobile/projects", "{\"projectName\":\"三年二班\",\"isClassParent\":1}").getString("id");
        server.logIn("13800000043");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private GroupClassApplyActivity openAsTeacher() throws Exception {
        // The starter only fires an intent. The test takes that intent, checks its target class,
        // and builds the activity from it, so the activity sees the same extras the app would
        // pass.
        GroupClassApplyActivity.startClassApplyActivity(projectId, true);
        Intent intent = ApiTestServer.nextStarted(app);
        assertEquals(GroupClassApplyActivity.class.getName(), intent.getComponent().getClassName());
        GroupClassApplyActivity activity = Robolectric.buildActivity(GroupClassApplyActivity.class, intent).setup().get();
        assertTrue("the family form shows once the binding info is read",
                ApiTestServer.await(() -> activity.findViewById(R.id.rv_icon_head) != null));
        ApiTestServer.tap(activity.findViewById(R.id.rb_member_teacher));
        // The teacher form drops the family form's icon row, so its disappearance marks the switch
        // as done. The wait's result is not asserted.
        ApiTestServer.await(() -> activity.findViewById(R.id.rv_icon_head) == null);
        return activity;
    }

    private static JSONArray bindings(ApiTestServer server) throws Exception {
        // Lists the logged-in user's bindings from the server's datas array, which shows directly
        // whether a submit reached it.
        return new JSONObject(server.call("GET", "api/v1/mobile/projects/member-student", null)).getJSONArray("datas");
    }

    @Test
    public void teacherJoinsTheClassGroup() throws Exception {
        GroupClassApplyActivity activity = openAsTeacher();
        ((EditText) activity.findViewById(R.id.ed_info_student_name)).setText("  王老师 ");
        // The name was entered with spaces around it, and the check below expects the server to
        // hold "王老师" with them trimmed off.
        ApiTestServer.tap(activity.findViewById(R.id.but_info_sub));
        assertTrue(ApiTestServer.await(activity::isFinishing));

        JSONArray bindings = bindings(server);
        assertEquals(1, bindings.length());
        JSONObject binding = bindings.getJSONObject(0);
        assertEquals(projectId, binding.getString("projectId"));
        assertEquals("王老师", binding.getString("studentName"));
        // The teacher choice is expected to reach the server as memberType 2.
        assertEquals(2, binding.getInt("memberType"));
        // from the invite page the group opens once the member is bound (AppRouter asks the
        // server whether the group may be visited, then starts its page)
        Intent started = ApiTestServer.awaitStarted(app, GroupDetailsActivity.class);
        assertEquals(projectId, started.getStringExtra("intent_key_item_id"));
    }

    @Test
    public void bindingWithoutANameIsNotSent() throws Exception {
        GroupClassApplyActivity activity = openAsTeacher();
        ((EditText) activity.findViewById(R.id.ed_info_student_name)).setText("   ");
        ApiTestServer.tap(activity.findViewById(R.id.but_info_sub));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // The condition never holds, so the wait simply lets time pass. Any request the tap might
        // have queued then has a chance to arrive before the bindings are counted.
        ApiTestServer.await(() -> false);
        assertEquals(0, bindings(server).length());
    }
}
