package com.renmevik.oswn_android.ui.activity.project;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Job 48 (members and invitations): management's member list has one title row, whose + opens
 * the invite screen; it lists the users one follows; the one picked is invited to the project on
 * the server; confirming with nobody picked sends nothing. A member of another project one
 * manages is invited from it (从我的项目邀请), an entrant of my event from it, and a user found by the
 * invite box's search.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjInviteMembersActivityTest {

    private ApiTestServer server;
    private Application app;
    private String projectId;
    private String followedId;
    private ActivityController<ProjectDetailV2Activity> detail;
    private ActivityController<ProjManagementActivity> management;
    private ActivityController<ProjMembersListActivity> members;
    private ActivityController<ProjInviteMembersActivity> invite;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000148");
        followedId = SessionManager.getInstance().getUserId();
        server.logIn("13800000048");
        projectId = ProjectDetailV2ActivityTest.createProject(server, "山村志");
        // a user this one follows, as the follow button of their user centre does
        server.call("POST", "api/v1/persons/attentions/users", new JSONObject().put("id", followedId).toString());

        detail = ProjectDetailV2ActivityTest.open(app, projectId);
        ApiTestServer.settle();
        detail.get().onAffirm(1);
        management = Robolectric.buildActivity(ProjManagementActivity.class, ProjectDetailV2ActivityTest.startedScreen(app)).setup();
        ApiTestServer.tap(management.get().findViewById(R.id.rl_p_management_actor));
        Intent list = ProjectDetailV2ActivityTest.startedScreen(app);
        assertEquals(ProjMembersListActivity.class.getName(), list.getComponent().getClassName());
        members = Robolectric.buildActivity(ProjMembersListActivity.class, list).setup();
        ApiTestServer.tap(ApiTestServer.titleBarIcon(members.get()));
        Intent opened = ProjectDetailV2ActivityTest.startedScreen(app);
        assertEquals(ProjInviteMembersActivity.class.getName(), opened.getComponent().getClassName());
        invite = Robolectric.buildActivity(ProjInviteMembersActivity.class, opened).setup();
    }

    @After
    public void tearDown() {
        invite.destroy();
        members.destroy();
        management.destroy();
        detail.destroy();
        server.stop();
    }

    private JSONArray invitations() throws Exception {
        return new JSONObject(server.call("GET", "api/v1/mobile/invite-actors/batch?page=1", null)).getJSONArray("datas");
    }

    @Test
    public void followedUserIsInvitedAndNobodyPickedSendsNothing() throws Exception {
        ApiTestServer.tap(invite.get().findViewById(R.id.tv_right_title));
        ApiTestServer.settle();
        assertFalse(invite.get().isFinishing());
        assertEquals(0, invitations().length());

        RecyclerView list = invite.get().findViewById(R.id.recyclerView);
        assertTrue(ApiTestServer.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        }));
        ApiTestServer.tap(list.getChildAt(0));
        ApiTestServer.tap(invite.get().findViewById(R.id.tv_right_title));

        assertTrue(ApiTestServer.await(invite.get()::isFinishing));
        JSONArray sent = invitations();
        assertEquals(1, sent.length());
        assertEquals(projectId, sent.getJSONObject(0).getString("itemId"));
        assertEquals(followedId, sent.getJSONObject(0).getJSONArray("userIds").getString(0));
        assertEquals(invite.get().getString(R.string.proj_management_053), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberOfMyOtherProjectIsInvited() throws Exception {
        String other = ProjectDetailV2ActivityTest.createProject(server, "三年二班");
        // the followed user joins my other project, as its invite page's join button does
        server.logIn("13800000148");
        server.call("POST", "api/v1/projects/apply-actors", new JSONObject().put("id", other).toString());
        server.logIn("13800000048");

        ApiTestServer.tap(invite.get().findViewById(R.id.ll_group_invite_group));
        GroupInviteGroupPersonActivity projects = Robolectric.buildActivity(GroupInviteGroupPersonActivity.class,
                ApiTestServer.awaitStarted(app, GroupInviteGroupPersonActivity.class)).setup().visible().get();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(projects.getWindow().getDecorView(), "三年二班") != null));
        ApiTestServer.tap(row(ApiTestServer.findText(projects.getWindow().getDecorView(), "三年二班")));
        com.renmevik.oswn_android.ui.activity.group.GroupInviteGroupPersonListActivity people = Robolectric.buildActivity(
                com.renmevik.oswn_android.ui.activity.group.GroupInviteGroupPersonListActivity.class, ApiTestServer.awaitStarted(app,
                        com.renmevik.oswn_android.ui.activity.group.GroupInviteGroupPersonListActivity.class)).setup().visible().get();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(people.getWindow().getDecorView(), "13800000148") != null));
        assertFalse("I, in this project already, can't be picked", row(ApiTestServer.findText(people.getWindow().getDecorView(), "13800000048")).isEnabled());
        JSONObject sent = pickAndInvite(people, "13800000148");
        assertEquals(projectId, sent.getString("projectId"));
        assertEquals(followedId, sent.getJSONArray("userIds").getString(0));
    }

    /** The person of that phone picked on a list of another project's or event's people, and 邀请 tapped: the batch it sent. */
    private JSONObject pickAndInvite(android.app.Activity people, String phone) throws Exception {
        ApiTestServer.tap(row(ApiTestServer.findText(people.getWindow().getDecorView(), phone)));
        ApiTestServer.tap(people.findViewById(R.id.but_invite_batch));
        assertTrue(ApiTestServer.await(people::isFinishing));
        return new JSONObject(server.call("GET", "api/v1/mobile/projects/invite-actors/batch?page=1", null))
                .getJSONArray("datas").getJSONObject(0);
    }

    @Test
    public void entrantOfMyEventIsInvited() throws Exception {
        // my event with sign-up open, as the create screen posts it; the followed user and another sign up, as its page sends it
        long now = System.currentTimeMillis();
        String event = server.datas("POST", "api/v3/mobile/activities", new JSONObject().put("actiInfo", new JSONObject().put("actName", "春日诗会"))
                .put("actiRule", new JSONObject().put("enterOpen", "Y").put("enterStartTime", now - 3_600_000L).put("enterEndTime", now + 3_600_000L)).toString()).getString("id");
        for (String phone : new String[]{"13800000148", "13800000248"}) {
            server.logIn(phone);
            server.call("POST", "api/v2/mobile/actiEntrys", new JSONObject().put("actId", event).put("identityType", 1).put("name", "Ann Lee").toString());
        }
        server.logIn("13800000048");

        ApiTestServer.tap(invite.get().findViewById(R.id.ll_group_invite_event));
        com.renmevik.oswn_android.ui.activity.group.GroupInviteEventPersonActivity events = Robolectric.buildActivity(
                com.renmevik.oswn_android.ui.activity.group.GroupInviteEventPersonActivity.class, ApiTestServer.awaitStarted(app,
                        com.renmevik.oswn_android.ui.activity.group.GroupInviteEventPersonActivity.class)).setup().visible().get();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(events.getWindow().getDecorView(), "春日诗会") != null));
        ApiTestServer.tap(row(ApiTestServer.findText(events.getWindow().getDecorView(), "春日诗会")));
        com.renmevik.oswn_android.ui.activity.group.GroupInviteEventListPersonActivity people = Robolectric.buildActivity(
                com.renmevik.oswn_android.ui.activity.group.GroupInviteEventListPersonActivity.class, ApiTestServer.awaitStarted(app,
                        com.renmevik.oswn_android.ui.activity.group.GroupInviteEventListPersonActivity.class)).setup().visible().get();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(people.getWindow().getDecorView(), "13800000148") != null));
        JSONObject sent = pickAndInvite(people, "13800000148");
        assertEquals(projectId, sent.getString("projectId"));
        assertEquals(1, sent.getInt("inviteType"));
        assertEquals(followedId, sent.getJSONArray("userIds").getString(0));
        events.finish();
        ApiTestServer.awaitAnswers();
    }

    @Test
    public void userFoundByTheSearchIsInvited() throws Exception {
        // an account I don't follow
        server.logIn("13800000248");
        String foundId = SessionManager.getInstance().getUserId();
        server.logIn("13800000048");
        ((EditText) invite.get().findViewById(R.id.et_search)).setText("13800000248");
        RecyclerView list = invite.get().findViewById(R.id.recyclerView);
        assertTrue(ApiTestServer.await(() -> shows(list, "13800000248")));
        ApiTestServer.tap(row(ApiTestServer.findText(list, "13800000248")));
        ApiTestServer.tap(invite.get().findViewById(R.id.tv_right_title));

        assertTrue(ApiTestServer.await(invite.get()::isFinishing));
        JSONArray sent = invitations();
        assertEquals(1, sent.length());
        assertEquals(foundId, sent.getJSONObject(0).getJSONArray("userIds").getString(0));
        ApiTestServer.awaitAnswers();
    }

    @Test
    public void aSpaceTypedAfterTheSearchKeepsTheUserItFound() throws Exception {
        // an account I don't follow
        server.logIn("13800000248");
        server.logIn("13800000048");
        EditText box = invite.get().findViewById(R.id.et_search);
        box.setText("13800000248");
        RecyclerView list = invite.get().findViewById(R.id.recyclerView);
        assertTrue(ApiTestServer.await(() -> shows(list, "13800000248")));
        ApiTestServer.awaitAnswers();

        box.append(" ");
        ApiTestServer.awaitAnswers();
        assertTrue("the same search, asked again, still lists its first page", ApiTestServer.await(() -> shows(list, "13800000248")));
    }

    private static boolean shows(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ApiTestServer.findText(list, text) != null;
    }

    private static View row(View text) {
        while (!(text.getParent() instanceof RecyclerView)) text = (View) text.getParent();
        return text;
    }
}
