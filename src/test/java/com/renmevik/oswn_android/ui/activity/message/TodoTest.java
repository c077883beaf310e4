package com.renmevik.oswn_android.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.ui.activity.group.GroupDetailsActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailV2Activity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.message.MyTodoListFragment;

import org.greenrobot.eventbus.EventBus;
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

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Job 54, to-dos: an application to join a project that audits its members waits on its creator's
 * to-do screen, whose row opens the application's detail; agreeing there lets the applicant in.
 * Applying from the project's page (its notice button, for one who is no member) waits there too.
 * An application to be a manager, agreed, still reads passed with the applicant among the managers.
 * One decided by the only manager stays decided once a second manager joins: it is not offered to them.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoTest {

    private ApiTestServer server;
    private ActivityController<TodoMsgActivity> todos;
    private ActivityController<MyTodoDetailActivity> detail;
    private String projectId;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        // the creator makes a project that audits its members, as the create screen posts it
        server.logIn("13800000054");
        projectId = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", "城市影像计划")
                .put("projectType", 2).put("isAudit", "1").toString()).getString("id");
        // another account applies on its invite page
        server.logIn("13800000055");
        server.call("POST", "api/v1/projects/apply-actors", new JSONObject().put("id", projectId).put("proNickname", "小李")
                .put("proReason", "想负责摄影").toString());
        server.logIn("13800000054");
    }

    @After
    public void tearDown() {
        if (detail != null) {
            detail.destroy();
        }
        if (todos != null) {
            todos.destroy();
        }
        server.stop();
    }

    private View firstRow() throws Exception {
        todos = Robolectric.buildActivity(TodoMsgActivity.class).setup();
        RecyclerView list = todos.get().findViewById(R.id.recyclerView);
        assertTrue(ApiTestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void listsTheToDoAndOpensItsDetail() throws Exception {
        ApiTestServer.tap(firstRow());
        Intent opened = ApiTestServer.nextStarted(RuntimeEnvironment.getApplication());
        detail = Robolectric.buildActivity(MyTodoDetailActivity.class, opened).setup();

        assertEquals("小李", ((TextView) detail.get().findViewById(R.id.tv_apply_user)).getText().toString());
        assertEquals("城市影像计划", ((TextView) detail.get().findViewById(R.id.tv_proj_name)).getText().toString());
        assertEquals("想负责摄影", ((TextView) detail.get().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void applyingFromTheProjectPageWaitsAsAToDo() throws Exception {
        server.logIn("13800000056");
        AppRouter.openProjectDetail(projectId);
        ProjectDetailV2Activity page = Robolectric.buildActivity(ProjectDetailV2Activity.class,
                ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), ProjectDetailV2Activity.class)).setup().get();
        ApiTestServer.settle();
        ApiTestServer.tap(page.findViewById(R.id.ll_group_notice));
        // the page asks first (behind the loading dialog of its next request)
        AlertDialog[] ask = new AlertDialog[1];
        assertTrue(ApiTestServer.await(() -> (ask[0] = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof AlertDialog).findFirst().orElse(null)) != null));
        ApiTestServer.tap(ask[0].getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(ApiTestServer.await(() -> page.getString(R.string.project_041).equals(ShadowToast.getTextOfLatestToast())));

        // the newest of the creator's to-dos: this application, as the page sent it
        server.logIn("13800000054");
        View row = firstRow();
        assertEquals(todos.get().getString(R.string.project_018, "城市影像计划") + todos.get().getString(R.string.proj_management_031),
                ((TextView) row.findViewById(R.id.tv_apply_content)).getText().toString());
    }

    @Test
    public void agreedManagerApplicationStaysPassed() throws Exception {
        // another account applies to be a manager, as the project page sends it
        server.logIn("13800000057");
        server.call("POST", "api/v1/group-members/", new JSONObject().put("itemId", projectId).put("itemType", "1")
                .put("todoType", "1").put("applyContent", "申请成为管理员").toString());
        server.logIn("13800000054");
        View row = firstRow();
        ApiTestServer.tap(row.findViewById(R.id.tv_agree));
        ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                todos.get().getString(R.string.common_confirm)));
        // the row reads passed, though its applicant now counts among the managers
        RecyclerView list = todos.get().findViewById(R.id.recyclerView);
        ApiTestServer.awaitAnswers();
        TextView state = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_dispose_state);
        assertTrue(state.getText().toString(), state.getText().toString().contains("已通过"));
    }

    @Test
    public void decidedToDoIsNotOfferedToALaterManager() throws Exception {
        // the only manager agrees to the application to join, then to another account's application to be a manager
        ApiTestServer.tap(firstRow().findViewById(R.id.tv_agree));
        ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                todos.get().getString(R.string.common_confirm)));
        ApiTestServer.awaitAnswers();
        todos.destroy();
        server.logIn("13800000057");
        server.call("POST", "api/v1/group-members/", new JSONObject().put("itemId", projectId).put("itemType", "1")
                .put("todoType", "1").put("applyContent", "申请成为管理员").toString());
        server.logIn("13800000054");
        ApiTestServer.tap(firstRow().findViewById(R.id.tv_agree));
        ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                todos.get().getString(R.string.common_confirm)));
        ApiTestServer.awaitAnswers();
        todos.destroy();
        // a third account applies to join
        server.logIn("13800000056");
        server.call("POST", "api/v1/projects/apply-actors", new JSONObject().put("id", projectId).put("proNickname", "小王")
                .put("proReason", "想写剧本").toString());
        // the new manager is offered that application only: the one agreed before stays decided
        server.logIn("13800000057");
        View row = firstRow();
        assertEquals("小王", ((TextView) row.findViewById(R.id.tv_apply_name)).getText().toString());
        assertNull(ApiTestServer.findText(todos.get().findViewById(R.id.recyclerView), "小李"));
        ApiTestServer.awaitAnswers();
    }

    @Test
    public void listReloadedWhileAnAgreementIsAnsweredLeavesTheNewerToDoOpen() throws Exception {
        View row = firstRow();
        CountDownLatch reloaded = new CountDownLatch(1);
        try (ApiTestServer.Held late = ApiTestServer.holdBack("todo/status/", reloaded)) {
            ApiTestServer.tap(row.findViewById(R.id.tv_agree));
            ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    todos.get().getString(R.string.common_confirm)));
            // the agreement is kept; the row's status is still on its way
            assertTrue(ApiTestServer.await(() -> {
                try {
                    return new JSONObject(server.call("GET", "api/v1/todoaudits?page=1", null)).getJSONArray("datas").length() == 0;
                } catch (Exception e) {
                    return false;
                }
            }));
            // meanwhile a third account applies, and the list is reloaded
            server.logIn("13800000056");
            server.call("POST", "api/v1/projects/apply-actors", new JSONObject().put("id", projectId).put("proNickname", "小王")
                    .put("proReason", "想写剧本").toString());
            server.logIn("13800000054");
            EventBus.getDefault().post(new MyTodoListFragment.AuditEvent(MyTodoListFragment.AuditEvent.EVENT_SCHEDULE_DONE));
            RecyclerView list = todos.get().findViewById(R.id.recyclerView);
            assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(list, "小王") != null));
        }
        ApiTestServer.awaitAnswers();
        // the status answered for the agreed to-do does not land on the newer one
        RecyclerView list = todos.get().findViewById(R.id.recyclerView);
        View newer = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小王", ((TextView) newer.findViewById(R.id.tv_apply_name)).getText().toString());
        assertEquals(View.VISIBLE, newer.findViewById(R.id.tv_agree).getVisibility());
    }

    @Test
    public void agreeingLetsTheApplicantIn() throws Exception {
        View row = firstRow();
        ApiTestServer.tap(row.findViewById(R.id.tv_agree));
        ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                todos.get().getString(R.string.common_confirm)));

        RecyclerView list = todos.get().findViewById(R.id.recyclerView);
        // the row as shown now: its change may be bound to another holder than the one tapped
        assertTrue(ApiTestServer.await(() -> list.findViewHolderForAdapterPosition(0) != null && ((TextView) list
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_dispose_state)).getText().toString().contains("已通过")));
        TextView result = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_result);
        assertEquals(todos.get().getString(R.string.event_061), result.getText().toString());
        // the applicant is now a member: the project opens on its own page, not on its invite page
        server.logIn("13800000055");
        AppRouter.openGroup(projectId);
        ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), GroupDetailsActivity.class);
    }

    @Test
    public void aLoadMoreThatFailedListsItsPageOnTheNextTry() throws Exception {
        // ten more of the creator's projects, each applied to: eleven to-dos, ten a page
        String[] ids = new String[10];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", "项目" + i)
                    .put("projectType", 2).put("isAudit", "1").toString()).getString("id");
        }
        server.logIn("13800000055");
        for (String id : ids) {
            server.call("POST", "api/v1/projects/apply-actors", new JSONObject().put("id", id).put("proNickname", "小李")
                    .put("proReason", "想负责摄影").toString());
        }
        server.logIn("13800000054");
        todos = Robolectric.buildActivity(TodoMsgActivity.class).setup().visible();
        RecyclerView list = todos.get().findViewById(R.id.recyclerView);
        assertTrue(ApiTestServer.await(() -> list.getAdapter() != null && ((LoadMoreRecyclerAdapter<?>) list.getAdapter()).getItems().size() == 10));
        // the second page fails once, as on a dropped connection; the user scrolls up and down again
        AtomicBoolean failed = new AtomicBoolean();
        try (ApiTestServer.Held once = ApiTestServer.failOnce("todoaudits?page=2", failed)) {
            list.scrollBy(0, 100000);
            assertTrue(ApiTestServer.await(failed::get));
            ApiTestServer.awaitAnswers();
            list.scrollBy(0, -300);
            list.scrollBy(0, 100000);
            assertTrue(ApiTestServer.await(() -> ((LoadMoreRecyclerAdapter<?>) list.getAdapter()).getItems().size() == 11));
            ApiTestServer.awaitAnswers();
        }
    }
}
