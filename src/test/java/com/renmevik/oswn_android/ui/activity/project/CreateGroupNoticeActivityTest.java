/*
 * Drives the group-notice screens under Robolectric against an ApiTestServer that is started fresh
 * for each test and logged in as the project's creator. Each test creates a project with
 * ProjectDetailV2ActivityTest's helpers, opens the notice list from the project page, and picks a
 * notice kind by calling onAffirm as the kind dialog would. It then writes the notice in
 * CreateGroupNoticeActivity. The editor's web page does not run, so its REBridge JavaScript
 * interface methods are called by reflection to deliver typing and taps to the activity. After
 * saving, each test builds the started detail activity from its intent and checks both the screen
 * and what the server kept.
 */
package com.renmevik.oswn_android.ui.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.group.GroupNoticeFromMessageActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupNoticeMemberActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupPullDownMessageActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Job 49 (group notices): the creator of a project opens its notices from the project page, where
 * the new-notice button is offered; a notice written there is kept for the project, opens, and its
 * row in the list shows its text. Read by its creator, it counts as read among those it went to,
 * and is listed as read.
 * The notice's page has one title row, whose share icon opens the share board, and opened again
 * it names its writer and says it was read. A notice that gathers information takes a 下拉单选
 * item on its form, made on the item's own screen, and its page asks it; an answer changed (修改)
 * reads back changed.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupNoticeActivityTest {

    /**
     * Started in setUp and stopped in tearDown, so no test sees another test's notices.
     */
    private ApiTestServer server;
    /**
     * The Robolectric application, used to read started intents and popup windows.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000049");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Searches the view tree depth first for the first RichEditor, checking each view before its
     * children, and returns null if none is found; the loop's instanceof test ends it at once for
     * views that are not groups.
     */
    private static RichEditor richEditor(View view) {
        if (view instanceof RichEditor) {
            return (RichEditor) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RichEditor found = richEditor(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the editor's page reports as the user types the title and the text. */
    private static void type(CreateGroupNoticeActivity editor, String title, String html) throws Exception {
        // shadowOf reads the JavaScript interface that the editor registered under REBridge; a
        // null from richEditor would fail here.
        Object bridge = shadowOf(richEditor(editor.getWindow().getDecorView())).getJavascriptInterface("REBridge");
        for (String[] call : new String[][]{{"onTitle", title}, {"onContent", html}}) {
            // Reflection with setAccessible reaches each bridge method whatever its visibility;
            // each method takes one String, so onTitle gets the title and onContent gets the HTML,
            // in that order.
            Method method = bridge.getClass().getDeclaredMethod(call[0], String.class);
            method.setAccessible(true);
            method.invoke(bridge, call[1]);
        }
        // Lets the activity act on what the bridge reported before the caller saves.
        ApiTestServer.settle();
    }

    @Test
    public void creatorWritesANoticeFromTheProjectPage() throws Exception {
        String id = ProjectDetailV2ActivityTest.createProject(server, "山村志");
        ProjectDetailV2Activity page = ProjectDetailV2ActivityTest.open(app, id).get();
        // Lets the page finish loading, so the notice button opens the list for this project.
        ApiTestServer.settle();
        ApiTestServer.tap(page.findViewById(R.id.ll_group_notice));

        GroupNoticeMessageActivity notices = Robolectric.buildActivity(GroupNoticeMessageActivity.class,
                ApiTestServer.awaitStarted(app, GroupNoticeMessageActivity.class)).setup().get();
        View newNotice = notices.findViewById(R.id.tv_right_title_notice);
        assertEquals("the creator may write notices", View.VISIBLE, newNotice.getVisibility());
        ApiTestServer.tap(newNotice);
        // the kind picked in the dialog: a plain notice
        notices.onAffirm(1);

        CreateGroupNoticeActivity editor = Robolectric.buildActivity(CreateGroupNoticeActivity.class,
                ApiTestServer.awaitStarted(app, CreateGroupNoticeActivity.class)).setup().get();
        ApiTestServer.settle();
        type(editor, "周六开会", "<p>下午三点在村委会</p>");
        // The right title saves the notice; on success the editor finishes and opens the new
        // notice's detail.
        ApiTestServer.tap(editor.findViewById(R.id.tv_right_title));

        Intent opened = ApiTestServer.awaitStarted(app, GroupNoticeMessageDetailsActivity.class);
        assertTrue(editor.isFinishing());
        // The server's first page of notices for the project must hold exactly the one just saved,
        // under the id the detail screen was opened with.
        JSONArray kept = new JSONObject(server.call("GET", "api/v1/mobile/projects/" + id + "/project-notifies?page=1", null))
                .getJSONArray("datas");
        assertEquals(1, kept.length());
        assertEquals(kept.getJSONObject(0).getString("id"), opened.getStringExtra("notice_id"));
        GroupNoticeMessageDetailsActivity detail = Robolectric.buildActivity(GroupNoticeMessageDetailsActivity.class, opened).setup().get();
        TextView title = detail.findViewById(R.id.tv_group_title);
        assertTrue(ApiTestServer.await(() -> "周六开会".equals(title.getText().toString())));
        // its creator, a member it went to, reads it; as its manager, sees who read it
        ApiTestServer.tap(detail.findViewById(R.id.bt_confirm));
        assertTrue(ApiTestServer.await(() -> "已阅读".equals(((TextView) detail.findViewById(R.id.bt_confirm)).getText().toString())));
        ApiTestServer.tap(detail.findViewById(R.id.tv_manager_status));
        GroupNoticeMemberActivity members = Robolectric.buildActivity(GroupNoticeMemberActivity.class,
                ApiTestServer.awaitStarted(app, GroupNoticeMemberActivity.class)).setup().visible().get();
        // Each tab label carries its count: one recipient in all, one who has read it, none who
        // have not.
        for (String tab : new String[]{"全部 1", "已阅读 1", "未阅读 0"}) {
            assertTrue(tab, ApiTestServer.await(() -> ApiTestServer.findText(members.findViewById(R.id.tab_nav), tab) != null));
        }
        // the 全部 tab lists its reader, the only one it went to
        View listed = members.findViewById(R.id.base_viewPager);
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(listed, "13800000049") != null && ApiTestServer.findText(listed, "已阅读") != null));
        // opened again, it names its writer and is still read
        GroupNoticeMessageDetailsActivity again = Robolectric.buildActivity(GroupNoticeMessageDetailsActivity.class, opened).setup().visible().get();
        TextView writer = again.findViewById(R.id.tv_user_name);
        assertTrue(ApiTestServer.await(() -> "13800000049".equals(writer.getText().toString())));
        // A non-zero width shows the writer's name was laid out, which needs the visible() step on
        // this controller.
        assertTrue(writer.getWidth() > 0);
        assertEquals("已阅读", ((TextView) again.findViewById(R.id.bt_confirm)).getText().toString());
        // Posts a share message for the notice first, so the share board has something to share
        // when the title bar's share icon is tapped.
        server.call("POST", "api/v1/share-messages/project-notifies/" + kept.getJSONObject(0).getString("id"), new JSONObject().put("title", "周六开会").toString());
        ApiTestServer.tap(ApiTestServer.titleBarIcon(detail));
        assertTrue("the share board shows 复制链接 with a size", ApiTestServer.await(() -> ApiTestServer.dialogShows("复制链接")));
        // the list, refreshed, shows the notice's text, not the editor's tags
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(notices.getWindow().getDecorView(), "下午三点在村委会") != null));
    }

    @Test
    public void gatheringNoticeTakesASingleChoiceItem() throws Exception {
        String id = ProjectDetailV2ActivityTest.createProject(server, "山村志");
        ProjectDetailV2Activity page = ProjectDetailV2ActivityTest.open(app, id).get();
        ApiTestServer.settle();
        ApiTestServer.tap(page.findViewById(R.id.ll_group_notice));
        GroupNoticeMessageActivity notices = Robolectric.buildActivity(GroupNoticeMessageActivity.class,
                ApiTestServer.awaitStarted(app, GroupNoticeMessageActivity.class)).setup().get();
        // Opens the kind dialog, which onAffirm then answers directly.
        ApiTestServer.tap(notices.findViewById(R.id.tv_right_title_notice));
        // the kind picked in the dialog: 采集信息
        notices.onAffirm(3);
        CreateGroupNoticeActivity editor = Robolectric.buildActivity(CreateGroupNoticeActivity.class,
                ApiTestServer.awaitStarted(app, CreateGroupNoticeActivity.class)).setup().get();
        ApiTestServer.settle();
        // the editor's page reports a tap on its form
        Object bridge = shadowOf(richEditor(editor.getWindow().getDecorView())).getJavascriptInterface("REBridge");
        Method message = bridge.getClass().getDeclaredMethod("onMessage", String.class);
        message.setAccessible(true);
        // The protocol URL carries the code onStartForm with empty data, as the page sends when
        // its form is tapped, and the editor replies by opening the form screen.
        message.invoke(bridge, "protocol://android?code=onStartForm&data={}");
        GroupNoticeFromMessageActivity form = Robolectric.buildActivity(GroupNoticeFromMessageActivity.class,
                ApiTestServer.awaitStarted(app, GroupNoticeFromMessageActivity.class)).setup().visible().get();
        // its default items' answer, landing later, would drop the item added below
        ApiTestServer.awaitAnswers();
        // Opens the popup of item kinds, which is the application's latest popup window.
        ApiTestServer.tap(form.findViewById(R.id.ll_add_apply_info));
        PopupWindow kinds = shadowOf(app).getLatestPopupWindow();
        ApiTestServer.tap(kinds.getContentView().findViewById(R.id.tv_pull_down));
        GroupPullDownMessageActivity item = Robolectric.buildActivity(GroupPullDownMessageActivity.class,
                ApiTestServer.awaitStarted(app, GroupPullDownMessageActivity.class)).setup().visible().get();
        // The item screen titles itself 单选 for a drop-down item.
        assertEquals("单选", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) item.findViewById(R.id.et_pull_down_title)).setText("年级");
        ((EditText) item.findViewById(R.id.et_pulldown_content)).setText("一年级");
        // Adds a second option row: child 0 of lay_add_message holds the first option and child 1
        // the new one.
        ApiTestServer.tap(item.findViewById(R.id.lay_add_option));
        ViewGroup choices = item.findViewById(R.id.lay_add_message);
        ((EditText) choices.getChildAt(1).findViewById(R.id.et_pulldown_content)).setText("二年级");
        // Saving finishes the item screen and returns the item to the form, where a row named 年级
        // must show with a width.
        ApiTestServer.tap(item.findViewById(R.id.tv_right_title));
        assertTrue(item.isFinishing());
        View row = ApiTestServer.findText(form.findViewById(R.id.lay_add), "年级");
        assertTrue(row != null && row.getWidth() > 0);
        // iv_select_need is tapped before the form's OK, which finishes the form with the item on
        // it.
        ApiTestServer.tap(form.findViewById(R.id.iv_select_need));
        ApiTestServer.tap(form.findViewById(R.id.tv_ok));
        assertTrue(form.isFinishing());
        type(editor, "登记年级", "<p>请选择年级</p>");
        ApiTestServer.tap(editor.findViewById(R.id.tv_right_title));

        // (past the editor's own permission request)
        Intent[] opened = new Intent[1];
        // nextStarted takes each started intent in turn; an intent without a component is passed
        // over, and the poll goes on until the detail screen's intent, which has one, comes up.
        assertTrue(ApiTestServer.await(() -> (opened[0] = ApiTestServer.nextStarted(app)) != null && opened[0].getComponent() != null));
        GroupNoticeMessageDetailsActivity detail = Robolectric.buildActivity(GroupNoticeMessageDetailsActivity.class, opened[0]).setup().visible().get();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(detail.getWindow().getDecorView(), "年级") != null));
        // its creator, one it went to, answers it; opened again, it keeps the answer
        ApiTestServer.tap(ApiTestServer.findText(detail.getWindow().getDecorView(), "一年级"));
        assertEquals("提交", ((TextView) detail.findViewById(R.id.bt_confirm)).getText().toString());
        ApiTestServer.tap(detail.findViewById(R.id.bt_confirm));
        TextView answered = detail.findViewById(R.id.bt_confirm);
        assertTrue(ApiTestServer.await(() -> "修改".equals(answered.getText().toString())));
        // A fresh detail screen built from the same intent loads the answer from the server, so 修改
        // and the checked choice show the answer was kept.
        GroupNoticeMessageDetailsActivity again = Robolectric.buildActivity(GroupNoticeMessageDetailsActivity.class, opened[0]).setup().visible().get();
        TextView kept = again.findViewById(R.id.bt_confirm);
        assertTrue(ApiTestServer.await(() -> "修改".equals(kept.getText().toString())));
        // findText returns the RadioButton itself here, because the button shows the choice's
        // text.
        assertTrue(((android.widget.RadioButton) ApiTestServer.findText(again.getWindow().getDecorView(), "一年级")).isChecked());
        // changed (修改) to the other choice; opened again, it has the new one
        ApiTestServer.tap(kept);
        assertTrue(ApiTestServer.await(() -> "提交".equals(kept.getText().toString())));
        ApiTestServer.tap(ApiTestServer.findText(again.getWindow().getDecorView(), "二年级"));
        ApiTestServer.tap(kept);
        assertTrue(ApiTestServer.await(() -> "修改".equals(kept.getText().toString())));
        // A third fresh screen shows that the changed choice came back from the server.
        GroupNoticeMessageDetailsActivity changed = Robolectric.buildActivity(GroupNoticeMessageDetailsActivity.class, opened[0]).setup().visible().get();
        assertTrue(ApiTestServer.await(() -> "修改".equals(((TextView) changed.findViewById(R.id.bt_confirm)).getText().toString())));
        assertTrue(((android.widget.RadioButton) ApiTestServer.findText(changed.getWindow().getDecorView(), "二年级")).isChecked());
    }
}
