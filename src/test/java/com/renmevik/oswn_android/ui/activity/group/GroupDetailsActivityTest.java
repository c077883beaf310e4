package com.renmevik.oswn_android.ui.activity.group;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.ui.activity.comments.AllCommentsListActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.project.AmendGroupNameActivity;
import com.renmevik.oswn_android.ui.activity.project.DynamicWebListActivity;
import com.renmevik.oswn_android.ui.activity.project.LookMainBodyActivity;
import com.renmevik.oswn_android.ui.activity.project.ApplyAddGroupActivity;
import com.renmevik.oswn_android.ui.activity.me.MyFavoriteActivity;
import com.renmevik.oswn_android.ui.activity.project.GroupInviteActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjDirectoryActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjFunctionListActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjShowModeListActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjManagementActivity;
import com.renmevik.oswn_android.ui.activity.project.ShowProjectInfoActivity;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import callback.JsBridgeHandler;
import state.AppState;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

/**
 * Job 43 (open or join a project): a member opens the project on its own page, which shows what
 * the server keeps of it; anyone else lands on its invite page, and joining there lets them in;
 * a project the server does not know opens the error page; the invite page has one title row,
 * whose share icon opens the share board; its information reads the project's switches, a member's favourite from it reads back and leaves their favourites list when taken back, and a member's name in it (群备注名) is theirs alone. Job 44: a project just created shows
 * its paragraphs as the server pages them, and its count of pages. Job 47: its menu opens the
 * project's management, and its admin mode keeps a paragraph's setting, and 功能设置 its 新增章节显示, as a member reads it. Job 54: an application to an audited project is sent from its join screen. Job 44: a member's comment reads from the page's 评论; its revisions screen refreshes on a paragraph change before the project is kept on the phone, and deletes a revision not adopted.
 * A topic place its page asks for is kept in the topic ranking. A paragraph's comments open as its discussion from the
 * revisions and from the paragraph's own page, also once the session has ended.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailsActivityTest {

    private ApiTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String createProject(String owner, String settings) throws Exception {
        server.logIn(owner);
        return server.datas("POST", "api/v5/mobile/projects", "{\"projectName\":\"三年二班\"" + settings + "}").getString("id");
    }

    /** Opens the project as the app does, and returns the screen that AppRouter started. */
    private Intent open(String projectId) throws Exception {
        AppRouter.openGroup(projectId);
        Intent[] started = new Intent[1];
        assertTrue(ApiTestServer.await(() -> (started[0] = ApiTestServer.nextStarted(app)) != null));
        return started[0];
    }

    @Test
    public void memberOpensTheProjectPage() throws Exception {
        String id = createProject("13800000143", ",\"isClassParent\":1");
        Intent intent = open(id);
        assertEquals(GroupDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("intent_key_item_id"));

        GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class, intent).setup().get();
        // a class group whose member has bound no student yet offers the binding
        View bind = activity.findViewById(R.id.rl_apply_bind);
        assertTrue(ApiTestServer.await(() -> bind.getVisibility() == View.VISIBLE));
        ApiTestServer.tap(bind);
        Intent classApply = ApiTestServer.nextStarted(app);
        assertEquals(GroupClassApplyActivity.class.getName(), classApply.getComponent().getClassName());
        assertEquals(id, classApply.getStringExtra("intent_key_item_id"));
    }

    @Test
    public void createdProjectShowsItsParagraphsFromTheServer() throws Exception {
        String id = createProject("13800000144", "");
        LoginHelper.fetchUserInfo();
        assertTrue(ApiTestServer.await(() -> UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()) != null));
        String paragraphId = server.datas("POST", "api/v1/mobile/projects/" + id + "/paragraphs",
                new JSONObject().put("content", "<p>村口的老槐树</p>").toString()).getString("id");
        // ten more: the server pages ten paragraphs a page, so the project has two pages
        for (int i = 0; i < 10; i++) {
            server.call("POST", "api/v1/mobile/projects/" + id + "/paragraphs", new JSONObject().put("content", "<p>第" + i + "段</p>").toString());
        }
        // the create screen opens the new project this way: its page loads the paragraphs from the server
        AppRouter.openGroupWithWebFlag(id, true);
        GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class,
                ApiTestServer.awaitStarted(app, GroupDetailsActivity.class)).setup().get();
        WebView page = activity.findViewById(R.id.wv_proj_detail_content);
        // the page turner shows for a project of more than one page
        assertTrue(ApiTestServer.await(() -> activity.findViewById(R.id.ll_page).getVisibility() == View.VISIBLE));
        Object bridge = ((ShadowWebView) shadowOf(page)).getJavascriptInterface("handlerAssistData");
        Method baseInfo = bridge.getClass().getDeclaredMethod("getBaseInfo");
        Method mainData = bridge.getClass().getDeclaredMethod("processMainData", String.class);
        baseInfo.setAccessible(true);
        mainData.setAccessible(true);
        baseInfo.invoke(bridge);
        ApiTestServer.awaitAnswers();
        mainData.invoke(bridge, "{\"loadMain\":1}");
        assertTrue(ApiTestServer.await(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("updateMainData")));
        // the page gets the paragraph itself (its text escaped for the script)
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"id\":\"" + paragraphId + "\""));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"allPage\":2"));
    }

    @Test
    public void pageTurnerReturnsWhenTheDirectoryIsSwitchedOff() throws Exception {
        String id = createProject("13800001543", "");
        // eleven paragraphs: two pages
        for (int i = 0; i < 11; i++) {
            server.call("POST", "api/v1/mobile/projects/" + id + "/paragraphs", new JSONObject().put("content", "<p>第" + i + "段</p>").toString());
        }
        GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class, open(id)).setup().visible().get();
        View pages = activity.findViewById(R.id.ll_page);
        assertTrue(ApiTestServer.await(pages::isShown));
        ApiTestServer.awaitAnswers();
        ApiTestServer.tap(activity.findViewById(R.id.ll_share));
        RecyclerView menu = activity.getSupportFragmentManager().findFragmentByTag("info").getView().findViewById(R.id.rv_content);
        View catalog = ApiTestServer.findText(menu, app.getString(R.string.proj_management_060));
        while (catalog.getParent() != menu) catalog = (View) catalog.getParent();
        ApiTestServer.tap(catalog);
        ProjDirectoryActivity directory = Robolectric.buildActivity(ProjDirectoryActivity.class,
                ApiTestServer.awaitStarted(app, ProjDirectoryActivity.class)).setup().visible().get();
        // the directory switched on and off again: the page turns by pages again
        ApiTestServer.tap(directory.findViewById(R.id.tb_set_directory));
        ApiTestServer.awaitAnswers();
        ApiTestServer.tap(directory.findViewById(R.id.tb_set_directory));
        assertTrue(ApiTestServer.await(pages::isShown));
    }

    @Test
    public void projectManagementOpensFromThePagesMenu() throws Exception {
        String id = createProject("13800000743", "");
        GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class, open(id)).setup().get();
        ApiTestServer.awaitAnswers();
        ApiTestServer.tap(activity.findViewById(R.id.ll_share));
        Fragment menu = activity.getSupportFragmentManager().findFragmentByTag("info");
        // the menu's first entry, the project's information
        ApiTestServer.tap(((RecyclerView) menu.getView().findViewById(R.id.rv_content)).getChildAt(0));
        Intent opened = ApiTestServer.awaitStarted(app, ProjManagementActivity.class);
        ProjManagementActivity management = Robolectric.buildActivity(ProjManagementActivity.class, opened).setup().get();
        assertEquals("三年二班", ((TextView) management.findViewById(R.id.tv_proj_name)).getText().toString());
    }

    @Test
    public void pagesMenuTappedAfterTheScreenTurnedClosesWithoutACrash() throws Exception {
        String id = createProject("13800002043", "");
        ActivityController<GroupDetailsActivity> page = Robolectric.buildActivity(GroupDetailsActivity.class, open(id)).setup();
        ApiTestServer.awaitAnswers();
        ApiTestServer.tap(page.get().findViewById(R.id.ll_share));
        // the screen turns while the menu shows: the system builds the menu again
        page.recreate();
        ApiTestServer.awaitAnswers();
        Fragment menu = page.get().getSupportFragmentManager().findFragmentByTag("info");
        ApiTestServer.tap(((RecyclerView) menu.getView().findViewById(R.id.rv_content)).getChildAt(0));
        assertTrue(ApiTestServer.await(() -> page.get().getSupportFragmentManager().findFragmentByTag("info") == null));
    }

    @Test
    public void adminModeOfAParagraphIsKept() throws Exception {
        String id = createProject("13800001043", "");
        String paragraphId = server.datas("POST", "api/v1/mobile/projects/" + id + "/paragraphs",
                new JSONObject().put("content", "<p>村口的老槐树</p>").toString()).getString("id");
        GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class, open(id)).setup().get();
        ApiTestServer.awaitAnswers();
        ApiTestServer.tap(activity.findViewById(R.id.ll_share));
        RecyclerView menu = activity.getSupportFragmentManager().findFragmentByTag("info").getView().findViewById(R.id.rv_content);
        View mode = ApiTestServer.findText(menu, "管理模式");
        while (mode.getParent() != menu) mode = (View) mode.getParent();
        ApiTestServer.tap(mode);
        GroupAdminModeSetActivity paragraphs = Robolectric.buildActivity(GroupAdminModeSetActivity.class,
                ApiTestServer.awaitStarted(app, GroupAdminModeSetActivity.class)).setup().get();
        // the page's paragraph, as the page reports a tap on it
        paragraphs.handlerJs("protocol://android?code=settingParaId&data={\"paraId\":\"" + paragraphId + "\"}");
        GroupAdminModeSettingActivity setting = Robolectric.buildActivity(GroupAdminModeSettingActivity.class,
                ApiTestServer.awaitStarted(app, GroupAdminModeSettingActivity.class)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        assertFalse("adding is off until a manager turns it on", setting.findViewById(R.id.rl_mode_setting_add_person).isShown());
        ApiTestServer.tap(setting.findViewById(R.id.tbut_mode_setting_add_sw));
        ApiTestServer.awaitAnswers();

        // opened again, the paragraph's adding is on, open to everyone with no time limit
        GroupAdminModeSettingActivity.startAdminSettingActivity(id, paragraphId);
        GroupAdminModeSettingActivity again = Robolectric.buildActivity(GroupAdminModeSettingActivity.class,
                ApiTestServer.awaitStarted(app, GroupAdminModeSettingActivity.class)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        assertTrue(ApiTestServer.await(() -> again.findViewById(R.id.rl_mode_setting_add_person).isShown()));
        TextView who = again.findViewById(R.id.tv_mode_setting_add_person_hint);
        assertEquals("所有人", who.getText().toString());
        assertTrue(who.getWidth() > 0);
        assertEquals("不限时间", ((TextView) again.findViewById(R.id.tv_mode_setting_add_time_hint)).getText().toString());
    }

    @Test
    public void outsiderJoinsFromTheInvitePage() throws Exception {
        String id = createProject("13800000243", "");
        server.call("POST", "api/v1/share-messages/projects/" + id, new JSONObject().put("title", "三年二班").toString());
        server.logIn("13800000343");
        Intent intent = open(id);
        assertEquals(GroupInviteActivity.class.getName(), intent.getComponent().getClassName());

        GroupInviteActivity invite = Robolectric.buildActivity(GroupInviteActivity.class, intent).setup().get();
        ApiTestServer.settle();
        // the invite page's join button, as the page reports it
        invite.handlerJs("protocol://android?code=applyJoin&data={\"projectId\":\"" + id + "\"}");
        Intent[] started = new Intent[1];
        assertTrue(ApiTestServer.await(() -> (started[0] = ApiTestServer.nextStarted(app)) != null
                && GroupDetailsActivity.class.getName().equals(started[0].getComponent().getClassName())));
        assertEquals(id, started[0].getStringExtra("intent_key_item_id"));
        ApiTestServer.tap(ApiTestServer.titleBarIcon(invite));
        assertTrue("the share board shows 复制链接 with a size", ApiTestServer.await(() -> ApiTestServer.dialogShows("复制链接")));
    }

    @Test
    public void linkCopiedAfterAGroupBuyShareCarriesNoGroupBuy() throws Exception {
        String id = createProject("13800001543", "");
        String link = "https://m.example/projects/" + id;
        server.call("POST", "api/v1/share-messages/projects/" + id, new JSONObject().put("title", "三年二班").put("url", link).toString());
        server.logIn("13800001643");
        GroupInviteActivity invite = Robolectric.buildActivity(GroupInviteActivity.class, open(id)).setup().get();
        ApiTestServer.settle();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // the page's 邀请好友拼团 board copies the link with its group buy, the title bar's share board after it without
        for (String copied : new String[] {link + "?groupBuyId=7", link}) {
            if (copied.equals(link)) ApiTestServer.tap(ApiTestServer.titleBarIcon(invite));
            else invite.handlerJs("protocol://android?code=collageFriends&data={\"groupBuyId\":\"7\"}");
            assertTrue(ApiTestServer.await(() -> ApiTestServer.dialogShows("复制链接")));
            // the board showing the row (a loading dialog may be shown after it)
            Dialog board = ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.isShowing()
                    && ApiTestServer.findText(dialog.getWindow().getDecorView(), "复制链接") != null).findFirst().get();
            View row = ApiTestServer.findText(board.getWindow().getDecorView(), "复制链接");
            ListView rows = (ListView) row.getParent();
            rows.performItemClick(row, rows.getPositionForView(row), 0);
            assertEquals(copied, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            board.dismiss();
        }
    }

    @Test
    public void auditedProjectTakesAnApplication() throws Exception {
        String id = createProject("13800000843", ",\"isAudit\":\"1\"");
        server.logIn("13800000943");
        GroupInviteActivity invite = Robolectric.buildActivity(GroupInviteActivity.class, open(id)).setup().get();
        ApiTestServer.settle();
        invite.handlerJs("protocol://android?code=applyJoin&data={\"projectId\":\"" + id + "\",\"actorAudit\":1}");
        ApplyAddGroupActivity apply = Robolectric.buildActivity(ApplyAddGroupActivity.class,
                ApiTestServer.awaitStarted(app, ApplyAddGroupActivity.class)).setup().get();
        ((EditText) apply.findViewById(R.id.ed_apply_reason)).setText("想一起读书");
        AppState.templateIds = null;
        ApiTestServer.tap(apply.findViewById(R.id.tv_right_title));
        assertTrue(ApiTestServer.await(() -> "申请成功，管理者审核中，请等待".equals(ShadowToast.getTextOfLatestToast())));
        // after it the screen asks for the message templates, kept for none: an empty list
        assertTrue(ApiTestServer.await(() -> AppState.templateIds != null));
        assertTrue(AppState.templateIds.isEmpty());
        assertTrue(apply.isFinishing());
    }

    @Test
    public void paidProjectAsksForPaymentFirst() throws Exception {
        String id = createProject("13800000543", ",\"isCost\":1");
        server.logIn("13800000643");
        GroupInviteActivity invite = Robolectric.buildActivity(GroupInviteActivity.class, open(id)).setup().get();
        ApiTestServer.settle();
        invite.handlerJs("protocol://android?code=applyJoin&data={\"projectId\":\"" + id
                + "\",\"isCost\":1,\"pcsId\":\"77\",\"amount\":\"1,200\"}");
        Intent[] started = new Intent[1];
        assertTrue(ApiTestServer.await(() -> (started[0] = ApiTestServer.nextStarted(app)) != null
                && started[0].getComponent().getClassName().endsWith(".PayForSignUpActivity")));
        assertEquals(1200L, started[0].getLongExtra("signUpCash", 0));
        assertEquals("77", started[0].getStringExtra("pcsid"));
        // not a member until paid: the project still opens on its invite page
        assertEquals(GroupInviteActivity.class.getName(), open(id).getComponent().getClassName());
    }

    @Test
    public void memberFavouritesTheProjectFromItsInfo() throws Exception {
        String id = createProject("13800001143", "");
        server.logIn("13800001243");
        GroupInviteActivity invite = Robolectric.buildActivity(GroupInviteActivity.class, open(id)).setup().get();
        ApiTestServer.settle();
        invite.handlerJs("protocol://android?code=applyJoin&data={\"projectId\":\"" + id + "\"}");
        Intent page = ApiTestServer.awaitStarted(app, GroupDetailsActivity.class);
        GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class, page).setup().visible().get();
        ApiTestServer.awaitAnswers();
        ShowProjectInfoActivity info = openInfo(activity);
        // a new project's comments are open and its tipping (代币打赏) off, each read as its own switch
        assertEquals("开启", ((TextView) info.findViewById(R.id.tv_proj_func_comment)).getText().toString());
        assertEquals("关闭", ((TextView) info.findViewById(R.id.tv_grade_status)).getText().toString());
        TextView favourite = info.findViewById(R.id.tv_fav);
        assertEquals("收藏", favourite.getText().toString());
        ApiTestServer.tap(info.findViewById(R.id.tb_opt_04));
        assertTrue(ApiTestServer.await(() -> "已收藏".equals(favourite.getText().toString())));
        // the project opened again reads favourited
        while (ApiTestServer.nextStarted(app) != null) {
            // the pages' permission requests
        }
        GroupDetailsActivity reopened = Robolectric.buildActivity(GroupDetailsActivity.class, open(id)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        ShowProjectInfoActivity again = openInfo(reopened);
        assertEquals("已收藏", ((TextView) again.findViewById(R.id.tv_fav)).getText().toString());
        // my favourites list it; taken out of them from the information, they list it no more
        MyFavoriteActivity favourites = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(favourites.getWindow().getDecorView(), "三年二班") != null));
        ApiTestServer.tap(again.findViewById(R.id.tb_opt_04));
        assertTrue(ApiTestServer.await(() -> "收藏".equals(((TextView) again.findViewById(R.id.tv_fav)).getText().toString())));
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(favourites.getWindow().getDecorView(), "三年二班") == null));
    }

    @Test
    public void aMembersNameInTheProjectIsTheirsAlone() throws Exception {
        String id = createProject("13800001343", "");
        server.logIn("13800001443");
        GroupInviteActivity invite = Robolectric.buildActivity(GroupInviteActivity.class, open(id)).setup().get();
        ApiTestServer.settle();
        invite.handlerJs("protocol://android?code=applyJoin&data={\"projectId\":\"" + id + "\"}");
        GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class,
                ApiTestServer.awaitStarted(app, GroupDetailsActivity.class)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        ShowProjectInfoActivity info = openInfo(activity);
        ApiTestServer.tap(info.findViewById(R.id.rl_group_note_name));
        AmendGroupNameActivity naming = Robolectric.buildActivity(AmendGroupNameActivity.class,
                ApiTestServer.awaitStarted(app, AmendGroupNameActivity.class)).setup().visible().get();
        ((EditText) naming.findViewById(R.id.ed_apply_name)).setText("小明");
        ApiTestServer.tap(naming.findViewById(R.id.tv_right_title));
        assertTrue(ApiTestServer.await(naming::isFinishing));

        // the project's creator has named themself in it nothing
        server.logIn("13800001343");
        while (ApiTestServer.nextStarted(app) != null) {
            // the pages' permission requests
        }
        GroupDetailsActivity own = Robolectric.buildActivity(GroupDetailsActivity.class, open(id)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        ApiTestServer.tap(own.findViewById(R.id.ll_share));
        RecyclerView menu = own.getSupportFragmentManager().findFragmentByTag("info").getView().findViewById(R.id.rv_content);
        ApiTestServer.tap(menu.getChildAt(0));
        ProjManagementActivity management = Robolectric.buildActivity(ProjManagementActivity.class,
                ApiTestServer.awaitStarted(app, ProjManagementActivity.class)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        assertTrue(management.findViewById(R.id.rl_group_note_name).isShown());
        assertEquals("", ((TextView) management.findViewById(R.id.tv_group_name)).getText().toString());
        // the member's own information still reads their name
        server.logIn("13800001443");
        while (ApiTestServer.nextStarted(app) != null) {
            // the pages' permission requests
        }
        GroupDetailsActivity again = Robolectric.buildActivity(GroupDetailsActivity.class, open(id)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        assertEquals("小明", ((TextView) openInfo(again).findViewById(R.id.tv_group_name)).getText().toString());
    }

    /** The project's information, as a member opens it from the first entry of the page's menu. */
    private ShowProjectInfoActivity openInfo(GroupDetailsActivity activity) throws Exception {
        ApiTestServer.tap(activity.findViewById(R.id.ll_share));
        RecyclerView menu = activity.getSupportFragmentManager().findFragmentByTag("info").getView().findViewById(R.id.rv_content);
        ApiTestServer.tap(menu.getChildAt(0));
        ShowProjectInfoActivity info = Robolectric.buildActivity(ShowProjectInfoActivity.class,
                ApiTestServer.awaitStarted(app, ShowProjectInfoActivity.class)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        return info;
    }

    @Test
    public void membersCommentReadsFromThePagesComments() throws Exception {
        String id = createProject("13800001543", "");
        // a member joins and comments, as their app sends it
        server.logIn("13800001643");
        server.call("POST", "api/v1/projects/apply-actors", new JSONObject().put("id", id).toString());
        server.call("POST", "api/v1/projects//comments", new JSONObject().put("comment", "村口的槐树还在吗").put("proId", id).toString());
        server.logIn("13800001543");
        GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class, open(id)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        ApiTestServer.tap(activity.findViewById(R.id.ll_comments));
        AllCommentsListActivity comments = Robolectric.buildActivity(AllCommentsListActivity.class,
                ApiTestServer.awaitStarted(app, AllCommentsListActivity.class)).setup().visible().get();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(comments.findViewById(R.id.recyclerView), "村口的槐树还在吗") != null));
    }

    @Test
    public void subtitlesDirectoryIsNamedAfterTheSubtitleChosen() throws Exception {
        String id = createProject("13800001743", "");
        String paragraphId = server.datas("POST", "api/v1/mobile/projects/" + id + "/paragraphs",
                new JSONObject().put("content", "<p>村口的老槐树</p>").toString()).getString("id");
        server.call("PUT", "api/v1/mobile/projects/" + id + "/subtitle-open", "{\"subtitleOpen\":1}");
        String subtitleId = server.datas("POST", "api/v1/mobile/projects/subtitles",
                new JSONObject().put("projectId", id).put("title", "村史").put("isShow", 1).toString()).getString("id");
        // the subtitle's directory, as its directory screen saves it
        server.call("POST", "api/v1/mobile/projects/" + id + "/subtitles/" + subtitleId + "/directorys",
                "{\"directorys\":[{\"paraId\":\"" + paragraphId + "\",\"level\":1}]}");
        GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class, open(id)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        // the page reports the subtitle picked on it
        activity.handlerJs("protocol://android?code=changeSubtitle&data={\"subtitleId\":\"" + subtitleId + "\",\"title\":\"村史\"}");
        View button = activity.findViewById(R.id.but_set_dir);
        assertTrue(ApiTestServer.await(button::isShown));
        ApiTestServer.tap(button);
        ApiTestServer.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_set_dir));
        ProjDirectoryActivity directory = Robolectric.buildActivity(ProjDirectoryActivity.class,
                ApiTestServer.awaitStarted(app, ProjDirectoryActivity.class)).setup().visible().get();
        assertTrue(ApiTestServer.findText(directory.getWindow().getDecorView(), "村史") != null);
    }

    /** 功能设置 as the manager's page menu opens it (GroupInfoSelectDialog answers 11). */
    private ProjFunctionListActivity openFunctions(String id) throws Exception {
        GroupDetailsActivity page = Robolectric.buildActivity(GroupDetailsActivity.class, open(id)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        page.onAffirm(11);
        return Robolectric.buildActivity(ProjFunctionListActivity.class,
                ApiTestServer.awaitStarted(app, ProjFunctionListActivity.class)).setup().visible().get();
    }

    @Test
    public void addedParagraphsDisplayModeIsKept() throws Exception {
        String id = createProject("13800001843", "");
        ProjFunctionListActivity functions = openFunctions(id);
        // 新增章节显示: 底部点击显示 picked and confirmed
        ApiTestServer.tap(functions.findViewById(R.id.rl_show_mode));
        ShadowActivity.IntentForResult picking = shadowOf(functions).getNextStartedActivityForResult();
        ProjShowModeListActivity modes = Robolectric.buildActivity(ProjShowModeListActivity.class, picking.intent).setup().get();
        ApiTestServer.tap(modes.findViewById(R.id.rl_bottom_click));
        ApiTestServer.tap(modes.findViewById(R.id.tv_right_title));
        assertTrue(ApiTestServer.await(modes::isFinishing));
        shadowOf(functions).receiveResult(picking.intent, shadowOf(modes).getResultCode(), shadowOf(modes).getResultIntent());
        TextView mode = functions.findViewById(R.id.tv_show_mode);
        assertEquals("底部点击显示", mode.getText().toString());

        // 功能设置 opened again, and a member's information of the project, read it
        while (ApiTestServer.nextStarted(app) != null) {
            // the pages' permission requests
        }
        assertEquals("底部点击显示", ((TextView) openFunctions(id).findViewById(R.id.tv_show_mode)).getText().toString());
        server.logIn("13800001943");
        server.call("POST", "api/v1/projects/apply-actors", new JSONObject().put("id", id).toString());
        while (ApiTestServer.nextStarted(app) != null) {
            // the pages' permission requests
        }
        GroupDetailsActivity member = Robolectric.buildActivity(GroupDetailsActivity.class, open(id)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        assertEquals("底部点击显示", ((TextView) openInfo(member).findViewById(R.id.tv_proj_show_mode)).getText().toString());
    }

    @Test
    public void revisionsRefreshBeforeTheProjectIsKeptOnThePhone() throws Exception {
        String id = createProject("13800002043", "");
        // the project's download to the phone answers late, after the revisions refresh
        CountDownLatch kept = new CountDownLatch(1);
        try (ApiTestServer.Held late = ApiTestServer.holdBack("local/users/projects/change", kept)) {
            GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class, open(id)).setup().visible().get();
            View revisionsButton = activity.findViewById(R.id.ll_revisions);
            assertTrue(ApiTestServer.await(revisionsButton::isShown));
            ApiTestServer.tap(revisionsButton);
            DynamicWebListActivity revisions = Robolectric.buildActivity(DynamicWebListActivity.class,
                    ApiTestServer.awaitStarted(app, DynamicWebListActivity.class)).setup().visible().get();
            // the page reports a paragraph changed: the screen refreshes
            revisions.handlerJs("protocol://android?code=updatePara&data={}");
            kept.countDown();
            ApiTestServer.awaitAnswers();
            assertFalse(revisions.isFinishing());
        }
    }

    @Test
    public void revisionNotAdoptedIsDeletedFromTheRevisions() throws Exception {
        String id = createProject("13800002143", "");
        LoginHelper.fetchUserInfo();
        assertTrue(ApiTestServer.await(() -> UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()) != null));
        GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class, open(id)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        ApiTestServer.tap(activity.findViewById(R.id.ll_revisions));
        DynamicWebListActivity revisions = Robolectric.buildActivity(DynamicWebListActivity.class,
                ApiTestServer.awaitStarted(app, DynamicWebListActivity.class)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        // the page asks to delete the user's own revision, which names no adoptNum
        Object bridge = shadowOf((WebView) revisions.findViewById(R.id.wv_proj_detail_content)).getJavascriptInterface("handlerAssistData");
        Method delete = bridge.getClass().getDeclaredMethod("deleteAssistPara", String.class);
        delete.setAccessible(true);
        delete.invoke(bridge, new JSONObject().put("versionId", "1").put("paraId", "2").put("editId", "3")
                .put("userId", SessionManager.getInstance().getUserId()).put("type", "edit").put("proId", id).toString());
        assertTrue(ApiTestServer.await(() -> ApiTestServer.shownAlert() != null && ApiTestServer.shownAlert().getButton(Dialog.BUTTON_POSITIVE).getWidth() > 0));
        ApiTestServer.tap(ApiTestServer.shownAlert().getButton(Dialog.BUTTON_POSITIVE));
        WebView page = activity.findViewById(R.id.wv_proj_detail_content);
        // the project's page hears of the deletion
        assertTrue(ApiTestServer.await(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith("javascript:appCallbackAggregate(")));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\\\"reviseId\\\":\\\"3\\\""));
    }

    /** The page asks for the project's information, and the user leaves the screen before it answers. */
    private void closeBeforeTheProjectInfoAnswers(ActivityController<?> screen, String id) throws Exception {
        Object bridge = shadowOf((WebView) screen.get().findViewById(R.id.wv_proj_detail_content)).getJavascriptInterface("handlerAssistData");
        Method baseInfo = bridge.getClass().getDeclaredMethod("getBaseInfo");
        baseInfo.setAccessible(true);
        CountDownLatch closed = new CountDownLatch(1);
        try (ApiTestServer.Held late = ApiTestServer.holdBack("local/projects/" + id + "/info", closed)) {
            baseInfo.invoke(bridge);
            screen.pause().stop().destroy();
            closed.countDown();
            ApiTestServer.awaitAnswers();
        }
    }

    @Test
    public void revisionsClosedBeforeTheProjectInfoAnswersCloseWithoutACrash() throws Exception {
        String id = createProject("13800002243", "");
        LoginHelper.fetchUserInfo();
        assertTrue(ApiTestServer.await(() -> UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()) != null));
        closeBeforeTheProjectInfoAnswers(openRevisions(id), id);
    }

    @Test
    public void paragraphClosedBeforeTheProjectInfoAnswersClosesWithoutACrash() throws Exception {
        String id = createProject("13800002343", "");
        LoginHelper.fetchUserInfo();
        assertTrue(ApiTestServer.await(() -> UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()) != null));
        closeBeforeTheProjectInfoAnswers(openParagraph(openRevisions(id).get(), id, "1"), id);
    }

    @Test
    public void aTopicPlacePickedOnTheProjectPageSetsTheTopicRanking() throws Exception {
        String id = createProject("13800002143", "");
        GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class, open(id)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        // the page asks for the topic place, and 专题位置2 is picked
        activity.handlerJs("protocol://android?code=subjectOrder&data={\"subjectNum\":2}");
        Dialog picker = ShadowDialog.getLatestDialog();
        View confirm = ApiTestServer.findText(picker.getWindow().getDecorView(), activity.getString(R.string.common_confirm));
        assertTrue("the picker is shown", ApiTestServer.await(() -> picker.isShowing() && confirm.getWidth() > 0));
        ApiTestServer.tap(confirm);
        ApiTestServer.awaitAnswers();
        JSONArray topic = new JSONObject(server.call("GET", "api/v1/mobile/tag-top", null)).getJSONArray("datas");
        assertEquals("the topic ranking holds the project", 1, topic.length());
        assertEquals(id, topic.getJSONObject(0).getString("itemId"));
        assertEquals(2, topic.getJSONObject(0).getInt("topNum"));
        assertEquals("the home ranking is untouched", 0, new JSONObject(server.call("GET", "api/v1/mobile/home-top", null)).getJSONArray("datas").length());
    }

    /** A paragraph of the project, with the owner's comment on it as the comment list sends it; its id. */
    private String commentedParagraph(String id) throws Exception {
        String paragraphId = server.datas("POST", "api/v1/mobile/projects/" + id + "/paragraphs",
                new JSONObject().put("content", "<p>村口的老槐树</p>").toString()).getString("id");
        server.call("POST", "api/v1/mobile/projects/revise/comments",
                new JSONObject().put("proId", id).put("comment", "槐树有三百年了").put("reviseId", paragraphId).toString());
        return paragraphId;
    }

    /** The revisions screen, as the owner's 修订 on the project's page opens it. */
    private ActivityController<DynamicWebListActivity> openRevisions(String id) throws Exception {
        GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class, open(id)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        ApiTestServer.tap(activity.findViewById(R.id.ll_revisions));
        ActivityController<DynamicWebListActivity> revisions = Robolectric.buildActivity(DynamicWebListActivity.class,
                ApiTestServer.awaitStarted(app, DynamicWebListActivity.class)).setup().visible();
        ApiTestServer.awaitAnswers();
        return revisions;
    }

    /** A paragraph's own page, as a revision of the revisions page opens it. */
    private ActivityController<LookMainBodyActivity> openParagraph(DynamicWebListActivity revisions, String id, String paragraphId) throws Exception {
        Object bridge = shadowOf((WebView) revisions.findViewById(R.id.wv_proj_detail_content)).getJavascriptInterface("handlerAssistData");
        Method jump = bridge.getClass().getDeclaredMethod("jumpDynamicSingle", String.class);
        jump.setAccessible(true);
        jump.invoke(bridge, new JSONObject().put("proId", id).put("paraId", paragraphId).toString());
        ActivityController<LookMainBodyActivity> body = Robolectric.buildActivity(LookMainBodyActivity.class,
                ApiTestServer.awaitStarted(app, LookMainBodyActivity.class)).setup().visible();
        ApiTestServer.awaitAnswers();
        return body;
    }

    /** With the session ended on the screen, its page's comment tap on the paragraph opens the paragraph's discussion. */
    private void loggedOutOpensTheParagraphsComments(JsBridgeHandler screen, String paragraphId) throws Exception {
        SessionManager.getInstance().clearLoginInfo();
        screen.handlerJs("protocol://android?code=paraCommentEvent&data={\"id\":\"" + paragraphId + "\",\"commentCount\":1}");
        AllCommentsListActivity comments = Robolectric.buildActivity(AllCommentsListActivity.class,
                ApiTestServer.awaitStarted(app, AllCommentsListActivity.class)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        assertEquals("讨论（1）", ((TextView) comments.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(ApiTestServer.findText(comments.findViewById(R.id.recyclerView), "槐树有三百年了") != null);
    }

    @Test
    public void loggedOutRevisionsOpenAParagraphsComments() throws Exception {
        String id = createProject("13800002243", "");
        String paragraphId = commentedParagraph(id);
        loggedOutOpensTheParagraphsComments(openRevisions(id).get(), paragraphId);
    }

    @Test
    public void loggedOutParagraphPageOpensItsComments() throws Exception {
        String id = createProject("13800002343", "");
        String paragraphId = commentedParagraph(id);
        loggedOutOpensTheParagraphsComments(openParagraph(openRevisions(id).get(), id, paragraphId).get(), paragraphId);
    }

    @Test
    public void relatedGroupOpenedFromThePageKeepsThePageShown() throws Exception {
        String related = createProject("13800002243", "");
        String id = createProject("13800002243", "");
        for (int i = 0; i < 11; i++) {
            server.call("POST", "api/v1/mobile/projects/" + id + "/paragraphs", new JSONObject().put("content", "<p>第" + i + "段</p>").toString());
        }
        GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class, open(id)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        TextView pageShown = activity.findViewById(R.id.tv_page_count);
        assertTrue(ApiTestServer.await(pageShown::isShown));
        // the page turned to its second page, then its related group tapped
        activity.handlerJs("protocol://android?code=getCurrentPage2&data={\"data\":2}");
        activity.handlerJs("protocol://android?code=relatePId&data={\"pId\":\"" + related + "\",\"isSecreted\":2}");
        assertEquals(related, ApiTestServer.awaitStarted(app, GroupDetailsActivity.class).getStringExtra("intent_key_item_id"));
        assertEquals("第2页", pageShown.getText().toString());
    }

    @Test
    public void unknownProjectOpensTheErrorPage() throws Exception {
        server.logIn("13800000443");
        Intent intent = open("424242");
        assertTrue(intent.getComponent().getClassName().endsWith(".WebErrorPageActivity"));
        assertEquals("404", intent.getStringExtra("code"));
    }
}
