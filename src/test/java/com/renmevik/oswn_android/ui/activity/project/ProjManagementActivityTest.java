/*
 * Robolectric tests that drive the project page, its management screen and the screens these open
 * against an ApiTestServer, checking both what the views show and what the server returns
 * afterwards. Each test logs in, creates a project by server calls or the
 * ProjectDetailV2ActivityTest helpers, opens the project page, answers its menu with onAffirm, and
 * builds each next activity from the intent the previous one started. Screens started for a result
 * are driven by hand: the child is built from that intent, typed into and confirmed, and its
 * result code and intent are fed back with receiveResult. The detail and management fields are
 * shared with tearDown, so a test destroys a controller before a helper reassigns that field.
 */
package com.renmevik.oswn_android.ui.activity.project;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseInputActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupChildTitleAddItemActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupChildTitleListActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupOpenChildTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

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

/**
 * Job 47 (project management): the project page's menu opens management with the project read
 * from the server; a new name typed in the input screen is saved on the server and shown, an
 * empty one is refused there. Its member lists (managers, members, all of them) and follower list, the page's directory and its
 * subtitles show what users did in the project (a subtitle edited after another is deleted in its own row), the subtitles' directory with no 加载中… under it; its function settings, the longest video and audio allowed and comments open as the page offers them; a private project made public by its property
 * screen no longer offers its files. A paid project's price is read from its 费用设置 and changed there.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjManagementActivityTest {

    /**
     * Fake backend that every login, direct call and screen request goes through; tests also read
     * it back to check what was saved, independently of the views.
     */
    private ApiTestServer server;
    private Application app;
    /**
     * Kept in a field rather than a local so tearDown can destroy whichever project page is still
     * open; several tests destroy it and reopen it to check what a fresh page reads.
     */
    private ActivityController<ProjectDetailV2Activity> detail;
    /**
     * Null in tests that never reach the management screen, which is why tearDown checks it before
     * destroying.
     */
    private ActivityController<ProjManagementActivity> management;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        // The creator's account; tests that need a second user switch with logIn and switch back,
        // so each server call counts for whoever logged in last.
        server.logIn("13800000047");
    }

    @After
    public void tearDown() {
        if (management != null) {
            management.destroy();
        }
        if (detail != null) {
            detail.destroy();
        }
        server.stop();
    }

    @Test
    public void projectIsRenamedFromManagement() throws Exception {
        String id = ProjectDetailV2ActivityTest.createProject(server, "山村志");
        detail = ProjectDetailV2ActivityTest.open(app, id);
        // Lets the page's own loading requests finish before its menu is used, so the menu entries
        // match the project's state.
        ApiTestServer.awaitAnswers();

        // the menu's first entry (GroupInfoSelectDialog answers 1)
        detail.get().onAffirm(1);
        Intent opened = ProjectDetailV2ActivityTest.startedScreen(app);
        // Confirms that menu answer 1 really starts the management screen before building it from
        // that intent.
        assertEquals(ProjManagementActivity.class.getName(), opened.getComponent().getClassName());
        management = Robolectric.buildActivity(ProjManagementActivity.class, opened).setup();
        ProjManagementActivity screen = management.get();
        TextView name = screen.findViewById(R.id.tv_proj_name);
        assertEquals("山村志", name.getText().toString());

        // The typed name has a space on each side; both the label and the server's projectName are
        // expected without them, so the spaces are dropped before the save.
        rename(screen, " 山村新志 ");
        // The save and the label update are asynchronous, so the label is polled rather than read
        // at once.
        assertTrue(ApiTestServer.await(() -> "山村新志".equals(name.getText().toString())));
        assertEquals("山村新志", server.datas("GET", "api/v1/mobile/projects/" + id, null).getString("projectName"));
    }

    /**
     * A new project's management screen, as its page menu's first entry (GroupInfoSelectDialog
     * answers 1) opens it; gives the project's id.
     */
    private String openManagement() throws Exception {
        String id = ProjectDetailV2ActivityTest.createProject(server, "山村志");
        detail = ProjectDetailV2ActivityTest.open(app, id);
        ApiTestServer.awaitAnswers();
        detail.get().onAffirm(1);
        // Unlike the first test this does not check which screen was started; it relies on answer
        // 1 opening management.
        management = Robolectric.buildActivity(ProjManagementActivity.class, ProjectDetailV2ActivityTest.startedScreen(app)).setup();
        return id;
    }

    /** The name typed in the input screen that the management's name row opens, handed back. */
    private void rename(ProjManagementActivity screen, String typed) {
        ApiTestServer.tap(screen.findViewById(R.id.rl_p_management_name));
        // Takes the start that tapping the name row queued, so each call of this helper consumes
        // its own input screen and a second rename sees a fresh one.
        ShadowActivity.IntentForResult input = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BaseInputActivity.class.getName(), input.intent.getComponent().getClassName());
        ActivityController<BaseInputActivity> inputScreen = Robolectric.buildActivity(BaseInputActivity.class, input.intent).setup();
        ((EditText) inputScreen.get().findViewById(R.id.cet_content)).setText(typed);
        // tv_right_title is the input screen's confirm button; on a valid name it sets a result
        // for the caller.
        ApiTestServer.tap(inputScreen.get().findViewById(R.id.tv_right_title));
        // The cast selects the ShadowActivity overload of shadowOf, which exposes the result code
        // and intent the input screen set.
        ShadowActivity typedBack = shadowOf((Activity) inputScreen.get());
        // Hands the input screen's result back as if it had finished, which is what makes the
        // management screen send the rename.
        shadowOf(screen).receiveResult(input.intent, typedBack.getResultCode(), typedBack.getResultIntent());
        // The input screen is destroyed each time, so repeated renames leave no extra activities
        // alive.
        inputScreen.destroy();
    }

    @Test
    public void projectRenamedBackToItsFirstNameIsSavedSo() throws Exception {
        String id = openManagement();
        TextView name = management.get().findViewById(R.id.tv_proj_name);

        rename(management.get(), "山村新志");
        assertTrue(ApiTestServer.await(() -> "山村新志".equals(name.getText().toString())));
        // Renaming back to the project's first name must still reach the server, as the final
        // check reads that name there after an earlier change.
        rename(management.get(), "山村志");
        assertTrue(ApiTestServer.await(() -> "山村志".equals(name.getText().toString())));
        assertEquals("山村志", server.datas("GET", "api/v1/mobile/projects/" + id, null).getString("projectName"));
    }

    /** The rules screen as the management's rules row opens it, once it has read the rules. */
    private ProjUpdateRuleActivity openRules() throws Exception {
        ApiTestServer.tap(management.get().findViewById(R.id.rl_p_management_rule));
        ProjUpdateRuleActivity rules = Robolectric.buildActivity(ProjUpdateRuleActivity.class,
                ApiTestServer.awaitStarted(app, ProjUpdateRuleActivity.class)).setup().get();
        TextView ruleType = rules.findViewById(R.id.tv_proj_ticket_rule);
        // The rule type reading 投票表决 shows the rules were read from the server, so callers see
        // loaded values and not the layout's defaults.
        assertTrue(ApiTestServer.await(() -> "投票表决".equals(ruleType.getText().toString())));
        return rules;
    }

    @Test
    public void rulesAreReadAndSavedFromManagement() throws Exception {
        String id = openManagement();

        // a new project's rules: decided by vote, 51% of the managers
        ProjUpdateRuleActivity rules = openRules();
        TextView votePercent = rules.findViewById(R.id.tv_proj_update_manager_vote);
        // 51% is what a new project's vote percentage reads before any change.
        assertEquals("51%", votePercent.getText().toString());
        ApiTestServer.tap(rules.findViewById(R.id.rl_proj_update_manager_vote));
        // The percentage row starts its picker for a result; the picker's choice only arrives
        // through receiveResult below.
        ShadowActivity.IntentForResult picking = shadowOf(rules).getNextStartedActivityForResult();
        ActivityController<SelectProjVotePercentActivity> picker = Robolectric.buildActivity(SelectProjVotePercentActivity.class, picking.intent).setup();
        // The second option; the reread at the end shows that it stands for 67%.
        ApiTestServer.tap(picker.get().findViewById(R.id.rl_rule2));
        ApiTestServer.tap(picker.get().findViewById(R.id.tv_right_title));
        ShadowActivity picked = shadowOf((Activity) picker.get());
        shadowOf(rules).receiveResult(picking.intent, picked.getResultCode(), picked.getResultIntent());
        picker.destroy();
        ApiTestServer.tap(rules.findViewById(R.id.tv_right_title));
        // The rules screen finishes only after the save is answered, so waiting for isFinishing
        // waits for the server.
        assertTrue(ApiTestServer.await(rules::isFinishing));
        assertEquals(app.getString(R.string.wallet_076), ShadowToast.getTextOfLatestToast());

        // opened again, the rules read back as saved
        assertEquals("67%", ((TextView) openRules().findViewById(R.id.tv_proj_update_manager_vote)).getText().toString());
    }

    /** Whether the project page's menu offers 文件, which it does for a private project. */
    private boolean menuOffersFiles() {
        ApiTestServer.tap(detail.get().findViewById(R.id.ll_share));
        // The menu is a DialogFragment added under the tag "info"; its list rv_content holds the
        // entries searched below.
        DialogFragment menu = (DialogFragment) detail.get().getSupportFragmentManager().findFragmentByTag("info");
        boolean offered = ApiTestServer.findText(menu.getView().findViewById(R.id.rv_content), "文件") != null;
        // Dismissed so the page is left without the menu shown, and the next call can open it
        // again.
        menu.dismiss();
        return offered;
    }

    @Test
    public void aPaidProjectsPriceIsReadAndChangedFromManagement() throws Exception {
        // a paid group (三个月, 30 yuan, 20 now, 九折), as the group create screen sends it
        String id = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", "山村志").put("projectType", 2)
                .put("isAudit", "0").put("isCost", 1).put("costSetting", new JSONObject().put("expireDay", 90).put("originalPrice", 3000)
                        .put("realPrice", 2000).put("renewDiscount", "0.9")).toString()).getString("id");
        // Prices are sent in hundredths and shown in yuan: originalPrice 3000 / 100 reads 30元 and
        // realPrice 2000 / 100 reads 20元.
        CreateProjectPayActivity price = openPrice(id);
        assertEquals("20元", ((TextView) price.findViewById(R.id.tv_proj_create_property_pay_now)).getText().toString());
        assertEquals("30元", ((TextView) price.findViewById(R.id.tv_proj_create_property_pay_original)).getText().toString());

        // 修改: the price now is 25, as it reads when opened again
        ApiTestServer.tap(price.findViewById(R.id.tv_right_title));
        ((EditText) price.findViewById(R.id.tv_proj_create_property_pay_now)).setText("25");
        ApiTestServer.tap(price.findViewById(R.id.tv_right_title));
        // 修改成功 is the toast shown once the server accepts the new price.
        assertTrue(ApiTestServer.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // Both screens are destroyed before openPrice reassigns the fields, so tearDown is not
        // left with controllers it cannot reach.
        management.destroy();
        detail.destroy();
        assertEquals("25元", ((TextView) openPrice(id).findViewById(R.id.tv_proj_create_property_pay_now)).getText().toString());
    }

    /** The price screen of a paid project, as its 费用设置 in management opens it. */
    private CreateProjectPayActivity openPrice(String id) throws Exception {
        detail = ProjectDetailV2ActivityTest.open(app, id);
        ApiTestServer.awaitAnswers();
        detail.get().onAffirm(1);
        // visible() attaches the management screen to a window, unlike openManagement, before its
        // 费用设置 row is tapped.
        management = Robolectric.buildActivity(ProjManagementActivity.class, ProjectDetailV2ActivityTest.startedScreen(app)).setup().visible();
        // Waits for the management screen's requests before tapping 费用设置, so the row acts on the
        // loaded project.
        ApiTestServer.awaitAnswers();
        ApiTestServer.tap(management.get().findViewById(R.id.rl_p_management_cost_setting));
        CreateProjectPayActivity price = Robolectric.buildActivity(CreateProjectPayActivity.class,
                ApiTestServer.awaitStarted(app, CreateProjectPayActivity.class)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        // After the price request is answered, settle runs pending UI work so the price labels
        // hold what was read.
        ApiTestServer.settle();
        return price;
    }

    @Test
    public void privateProjectIsMadePublicFromManagement() throws Exception {
        // a private project, as the create screen makes one by default (isSecreted 1)
        String id = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", "山村志")
                .put("projectType", 2).put("isAudit", "0").put("isSecreted", 1).toString()).getString("id");
        // the storage its page asks for, granted
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        detail = ProjectDetailV2ActivityTest.open(app, id);
        ApiTestServer.awaitAnswers();
        // Checked before the change, so the later false result is due to the property change and
        // not to the menu never offering 文件.
        assertTrue(menuOffersFiles());
        detail.get().onAffirm(1);
        management = Robolectric.buildActivity(ProjManagementActivity.class, ProjectDetailV2ActivityTest.startedScreen(app)).setup();
        TextView property = management.get().findViewById(R.id.tv_proj_update_property);
        // A project created with isSecreted 1 is labelled common_private in management.
        assertEquals(app.getString(R.string.common_private), property.getText().toString());

        // 项目属性 opens the property screen, whose change, confirmed, makes it public
        ApiTestServer.tap(management.get().findViewById(R.id.rl_p_management_property));
        ChangeProjPropertyActivity change = Robolectric.buildActivity(ChangeProjPropertyActivity.class,
                ApiTestServer.awaitStarted(app, ChangeProjPropertyActivity.class)).setup().get();
        ApiTestServer.tap(change.findViewById(R.id.bt_change_property));
        // The change button asks for confirmation first; the alert is awaited because it may
        // appear only after a request.
        assertTrue(ApiTestServer.await(() -> ApiTestServer.shownAlert() != null));
        ApiTestServer.tap(ApiTestServer.shownAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        // The property screen finishes once the change is saved.
        assertTrue(ApiTestServer.await(change::isFinishing));
        // The still-open management screen relabels the property as common_public without being
        // reopened.
        assertEquals(app.getString(R.string.common_public), property.getText().toString());

        // the page opened again reads it public: no files
        detail.destroy();
        detail = ProjectDetailV2ActivityTest.open(app, id);
        ApiTestServer.awaitAnswers();
        // Once public, a freshly opened page's menu no longer offers 文件.
        assertFalse(menuOffersFiles());
    }

    /** The member list as the management's row opens it, once its title counts the members it read. */
    private ProjMembersListActivity openMembers(int row, String title) throws Exception {
        ApiTestServer.tap(management.get().findViewById(row));
        ProjMembersListActivity list = Robolectric.buildActivity(ProjMembersListActivity.class,
                ApiTestServer.awaitStarted(app, ProjMembersListActivity.class)).setup().visible().get();
        TextView shown = list.findViewById(R.id.tv_title);
        // The title carries the count the list read, e.g. 参与者（1）, so reaching it means the list
        // has loaded.
        assertTrue(ApiTestServer.await(() -> title.equals(shown.getText().toString())));
        return list;
    }

    @Test
    public void managersMembersAndFollowersAreListed() throws Exception {
        String id = ProjectDetailV2ActivityTest.createProject(server, "山村志", "<p>村口的老槐树</p>");
        // a second account joins the project, writes a paragraph in it and follows it
        server.logIn("13800000147");
        // As the second account: join the project as a participant, write one paragraph and follow
        // it; the follow call sends the id as a number while the others send it as a string.
        server.call("POST", "api/v1/projects/apply-actors", new JSONObject().put("id", id).toString());
        server.call("POST", "api/v1/mobile/projects/" + id + "/paragraphs", new JSONObject().put("content", "<p>老屋的门槛</p>").toString());
        server.call("POST", "api/v1/persons/attentions/projects", new JSONObject().put("id", Long.parseLong(id)).toString());
        // Back to the creator, who opens the page and its management screen.
        server.logIn("13800000047");
        detail = ProjectDetailV2ActivityTest.open(app, id);
        ApiTestServer.awaitAnswers();
        detail.get().onAffirm(1);
        management = Robolectric.buildActivity(ProjManagementActivity.class, ProjectDetailV2ActivityTest.startedScreen(app)).setup().visible();
        TextView all = management.get().findViewById(R.id.tv_group_info_standard_actor_sum);
        // 所有成员（2） counts the creator and the account that joined.
        assertTrue(ApiTestServer.await(() -> "所有成员（2）".equals(all.getText().toString())));
        // the managers' grid, its pictures loaded, shows each tile whole: the manager, 邀请管理员 and 更多
        GridView grid = management.get().findViewById(R.id.gv_manager);
        // Done only when the grid has exactly three tiles and every tile's picture has a drawable,
        // so the layout checks below run on the grid as finally drawn.
        assertTrue(ApiTestServer.await(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.civ_grouplist_img)).getDrawable() == null) return false;
            }
            return grid.getChildCount() == 3;
        }));
        for (String tile : new String[] {"13800000047", "邀请管理员", "更多"}) {
            View word = ApiTestServer.findText(grid, tile);
            Rect shown = new Rect();
            // A tile's text passes only if it is on screen, its visible height equals its full
            // height and that height is above zero, so a clipped or collapsed tile fails with its
            // name as the message.
            assertTrue(tile, word.getGlobalVisibleRect(shown) && shown.height() == word.getHeight() && word.getHeight() > 0);
        }
        // 所有成员 lists both, the member with a size
        ApiTestServer.tap(management.get().findViewById(R.id.ll_group_info_standard_actor));
        GroupActorUserListActivity everyone = Robolectric.buildActivity(GroupActorUserListActivity.class,
                ApiTestServer.awaitStarted(app, GroupActorUserListActivity.class)).setup().visible().get();
        // The all-members list's title must also count 2, as on the management screen.
        assertTrue(ApiTestServer.await(() -> "所有成员（2）".equals(((TextView) everyone.findViewById(R.id.tv_title)).getText().toString())));
        View member = ApiTestServer.findText(everyone.getWindow().getDecorView(), "13800000147");
        assertTrue(member != null && member.isShown() && member.getWidth() > 0 && member.getHeight() > 0);

        // The participants list counts 1, the joined account, while the creator appears under
        // managers.
        ProjMembersListActivity actors = openMembers(R.id.rl_p_management_actor, "参与者（1）");
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(actors.findViewById(R.id.fl_content), "13800000147") != null));
        // the creator takes the member out: the row's sheet, 删除, confirmed
        View row = ApiTestServer.findText(actors.findViewById(R.id.fl_content), "13800000147");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        ApiTestServer.tap(row);
        ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        // The removal asks for confirmation in an AlertDialog; its positive button carries it out.
        ApiTestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TextView actorsTitle = actors.findViewById(R.id.tv_title);
        // The count in the title drops from 1 to 0 once the removal is answered.
        assertTrue(ApiTestServer.await(() -> "参与者（0）".equals(actorsTitle.getText().toString())));
        ProjMembersListActivity managers = openMembers(R.id.rl_p_management_manager, "管理员（1）");
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(managers.findViewById(R.id.fl_content), "13800000047") != null));

        // 贡献值: each writer's share of the paragraphs
        ApiTestServer.tap(management.get().findViewById(R.id.rl_p_management_contribution));
        ProjContributionActivity contributions = Robolectric.buildActivity(ProjContributionActivity.class,
                ApiTestServer.awaitStarted(app, ProjContributionActivity.class)).setup().visible().get();
        // The contributions list loads asynchronously, so the second account's row is awaited
        // before it is read.
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(contributions.findViewById(R.id.fl_container), "13800000147") != null));
        View writer = ApiTestServer.findText(contributions.findViewById(R.id.fl_container), "13800000147");
        TextView share = ((View) writer.getParent()).findViewById(R.id.tv_contribution);
        // Two paragraphs, one from the creator's createProject and one from the second account,
        // give each writer 1 of 2, which reads 50%.
        assertEquals("50%", share.getText().toString());
        assertTrue(share.isShown() && share.getWidth() > 0 && share.getHeight() > 0);

        ApiTestServer.tap(management.get().findViewById(R.id.rl_p_management_follower));
        ProjFollowedActivity followers = Robolectric.buildActivity(ProjFollowedActivity.class,
                ApiTestServer.awaitStarted(app, ProjFollowedActivity.class)).setup().visible().get();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(followers.getWindow().getDecorView(), "13800000147") != null));
    }

    @Test
    public void aManagerUnderTheCreatorsOwnRulesOpensAnotherManagersRow() throws Exception {
        String id = ProjectDetailV2ActivityTest.createProject(server, "山村志", "<p>村口的老槐树</p>");
        // Read while the creator is logged in, since the session switches to the second account
        // below and the final check needs the creator's id.
        String creator = SessionManager.getInstance().getUserId();
        // the creator's own rules (ruleType 1); a second account applies to manage it and the creator agrees
        server.call("PUT", "api/v1/mobile/projects/rules", new JSONObject().put("id", id).put("ruleType", 1).toString());
        server.logIn("13800000147");
        server.call("POST", "api/v1/group-members/", new JSONObject().put("itemId", id).put("todoType", "1").toString());
        server.logIn("13800000047");
        String todo = new JSONObject(server.call("GET", "api/v1/todoaudits?page=1", null)).getJSONArray("datas").getJSONObject(0).getString("todoId");
        // auditResult 1 is the creator's agreement, making the second account a manager.
        server.call("PUT", "api/v1/todoaudits", new JSONObject().put("todoId", todo).put("auditResult", 1).toString());
        // From here the page and management screen are seen as the new manager, not the creator.
        server.logIn("13800000147");
        detail = ProjectDetailV2ActivityTest.open(app, id);
        ApiTestServer.awaitAnswers();
        detail.get().onAffirm(1);
        management = Robolectric.buildActivity(ProjManagementActivity.class, ProjectDetailV2ActivityTest.startedScreen(app)).setup().visible();
        // the managers' grid's 更多 opens their list, where this manager's sheet for the creator offers no 删除
        GridView grid = management.get().findViewById(R.id.gv_manager);
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(grid, "更多") != null));
        View more = ApiTestServer.findText(grid, "更多");
        while (more.getParent() != grid) more = (View) more.getParent();
        ApiTestServer.tap(more);
        ProjMembersListActivity managers = Robolectric.buildActivity(ProjMembersListActivity.class,
                ApiTestServer.awaitStarted(app, ProjMembersListActivity.class)).setup().visible().get();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(managers.findViewById(R.id.fl_content), "13800000047") != null));
        View row = ApiTestServer.findText(managers.findViewById(R.id.fl_content), "13800000047");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        ApiTestServer.tap(row);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // As a manager who is not the creator, the sheet for the creator's row offers no 删除.
        assertTrue(ApiTestServer.findText(sheet, "删除") == null);
        // its one entry opens the creator's user centre, not the removal's confirmation
        ApiTestServer.tap(ApiTestServer.findText(sheet, managers.getString(R.string.proj_management_024)));
        // No alert appears, so the entry did not lead to the removal's confirmation.
        assertTrue(ApiTestServer.shownAlert() == null);
        // The user centre is started with the creator's id, which was captured before the account
        // switch.
        assertEquals(creator, ApiTestServer.awaitStarted(app, CommonUserCenterActivity.class).getStringExtra("intent_key_user_id"));
    }

    /** The screen the project page starts next, which is the given one. */
    private <T extends Activity> T started(Class<T> screen) throws Exception {
        // startedScreen gives the intent the project page started last; the class check makes a
        // wrong menu answer fail here rather than in a later view lookup.
        Intent intent = ProjectDetailV2ActivityTest.startedScreen(app);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    @Test
    public void directorySwitchedOnListsTheParagraphsAndStaysOn() throws Exception {
        String id = ProjectDetailV2ActivityTest.createProject(server, "山村志", "<p>村口的老槐树</p>");
        detail = ProjectDetailV2ActivityTest.open(app, id);
        ApiTestServer.awaitAnswers();

        // the page menu's 目录 entry (GroupInfoSelectDialog answers 8): off in a new project; switched on, it
        // shows the paragraph at the level its directory gives it (none yet: 正文)
        detail.get().onAffirm(8);
        ProjDirectoryActivity directory = started(ProjDirectoryActivity.class);
        // The directory switch is off in a new project; tapping it turns it on and lists the
        // paragraphs.
        ApiTestServer.tap(directory.findViewById(R.id.tb_set_directory));
        // A paragraph with no directory level yet is listed as 正文.
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(directory.findViewById(R.id.recyclerView), "正文") != null));
        // the paragraph made a heading (标题1) and previewed: the preview's entry reads the heading's words
        ApiTestServer.tap(directory.findViewById(R.id.recyclerView).findViewById(R.id.ll_set_dir_title));
        // The level picker is a popup window; tv_set_dir_h1 makes the paragraph a first-level
        // heading.
        ApiTestServer.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_set_dir_h1));
        // Confirming starts the directory preview from the project page.
        ApiTestServer.tap(directory.findViewById(R.id.tv_right_title));
        DirectoryPreviewActivity preview = started(DirectoryPreviewActivity.class);
        // The heading counts only once it is shown and laid out with a nonzero width and height.
        assertTrue(ApiTestServer.await(() -> {
            View heading = ApiTestServer.findText(preview.getWindow().getDecorView(), "村口的老槐树");
            return heading != null && heading.isShown() && heading.getWidth() > 0 && heading.getHeight() > 0;
        }));
        detail.destroy();

        detail = ProjectDetailV2ActivityTest.open(app, id);
        ApiTestServer.awaitAnswers();
        detail.get().onAffirm(8);
        // On a freshly opened page the directory's content area is shown, which the test takes as
        // the switch having stayed on.
        assertTrue(started(ProjDirectoryActivity.class).findViewById(R.id.rl_content).isShown());
    }

    /**
     * A new project whose subtitles its page menu's 专题 entry (GroupInfoSelectDialog answers 9) opened
     * (off before; its screen opens them), given these subtitles as their add screen sends them, and
     * its page opened again.
     */
    private void projectWithSubtitles(JSONObject... subtitles) throws Exception {
        String id = ProjectDetailV2ActivityTest.createProject(server, "山村志");
        detail = ProjectDetailV2ActivityTest.open(app, id);
        ApiTestServer.awaitAnswers();
        // Menu answer 9 opens the subtitles; in a new project they are off, so
        // GroupOpenChildTitleActivity comes first.
        detail.get().onAffirm(9);
        ApiTestServer.tap(started(GroupOpenChildTitleActivity.class).findViewById(R.id.but_open_child_title));
        // Once opened, the page goes on to the subtitle list screen.
        assertEquals(GroupChildTitleListActivity.class.getName(), ProjectDetailV2ActivityTest.startedScreen(app).getComponent().getClassName());
        for (JSONObject subtitle : subtitles) {
            // Each subtitle object is given the project's id in place before it is posted, so the
            // caller's objects are changed.
            server.call("POST", "api/v1/mobile/projects/subtitles", subtitle.put("projectId", id).toString());
        }
        // The page is rebuilt so that it reads the subtitles as open.
        detail.destroy();
        detail = ProjectDetailV2ActivityTest.open(app, id);
        ApiTestServer.awaitAnswers();
    }

    @Test
    public void subtitlesOpenedStayOpenAndListTheirTitles() throws Exception {
        projectWithSubtitles(new JSONObject().put("title", "村史").put("isShow", 1));
        // the page opened again goes straight to its subtitles, which list it
        detail.get().onAffirm(9);
        GroupChildTitleListActivity list = started(GroupChildTitleListActivity.class);
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(list.getWindow().getDecorView(), "村史") != null));
    }

    @Test
    public void aSubtitleEditedAfterADeleteIsSavedInItsOwnRow() throws Exception {
        JSONObject[] subtitles = new JSONObject[3];
        String[] titles = {"村史", "人物", "物产"};
        for (int i = 0; i < titles.length; i++) {
            // Each subtitle gets its own picture address, derived from its title's hashCode, so no
            // two rows share an image.
            subtitles[i] = new JSONObject().put("title", titles[i])
                    .put("imgUrl", "https://cdn-host.example/" + titles[i].hashCode() + ".png").put("isShow", 1);
        }
        projectWithSubtitles(subtitles);
        detail.get().onAffirm(9);
        GroupChildTitleListActivity list = started(GroupChildTitleListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_content);
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(rows, "物产") != null));
        // Row count before the delete; the checks below compare against count - 1.
        int count = rows.getChildCount();

        // the first one deleted from its row's menu, the last one edited from its own
        ApiTestServer.tap((View) ApiTestServer.findText(rows, "村史").getParent());
        ApiTestServer.pickFromSheet(list, "删除");
        ApiTestServer.tap(ApiTestServer.shownAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        // The deleted row is gone once the list holds one fewer row view.
        assertTrue(ApiTestServer.await(() -> rows.getChildCount() == count - 1));
        ApiTestServer.tap((View) ApiTestServer.findText(rows, "物产").getParent());
        ApiTestServer.pickFromSheet(list, "编辑");
        // Editing starts the add-item screen for a result, built here from that intent.
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        GroupChildTitleAddItemActivity editor = Robolectric.buildActivity(GroupChildTitleAddItemActivity.class, edit.intent).setup().visible().get();
        ((EditText) editor.findViewById(R.id.ed_title_name)).setText("乡贤");
        ApiTestServer.tap(editor.findViewById(R.id.tv_right_title));
        // The editor finishes only after the save is answered.
        assertTrue(ApiTestServer.await(editor::isFinishing));
        shadowOf(list).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Runs the list's pending refresh after it receives the editor's result.
        ApiTestServer.settle();

        // the edited row, and only it, reads the new title
        assertTrue(ApiTestServer.findText(rows, "乡贤") != null);
        // The deleted first row shifted the others up; 物产 gone and 人物 still there show the edit
        // landed on the last row and not on the one at its old position.
        assertTrue(ApiTestServer.findText(rows, "物产") == null && ApiTestServer.findText(rows, "人物") != null);
        // Editing must not add or drop a row.
        assertEquals(count - 1, rows.getChildCount());
    }

    /** Taps the item of the action sheet the screen shows. */
    @Test
    public void theSubtitlesDirectorySwitchedOnListsThemWithNoLoadingSign() throws Exception {
        projectWithSubtitles(new JSONObject().put("title", "村史").put("isShow", 1));
        // with subtitles open, the page menu's 目录 entry opens their directory
        detail.get().onAffirm(8);
        GroupChildTitleDirActivity directory = started(GroupChildTitleDirActivity.class);
        // off in a new project; switched on, it lists them
        ApiTestServer.tap(directory.findViewById(R.id.tb_set_directory));
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(directory.getWindow().getDecorView(), "村史") != null));
        View loading = ApiTestServer.findText(directory.getWindow().getDecorView(), app.getString(R.string.error_view_loading));
        // The loading text may stay in the view tree; the test passes if it is either absent or
        // not shown.
        assertTrue("no 加载中… under the subtitles", loading == null || !loading.isShown());
    }

    @Test
    public void functionSettingsShowTheMediaLimits() throws Exception {
        String id = ProjectDetailV2ActivityTest.createProject(server, "山村志");
        detail = ProjectDetailV2ActivityTest.open(app, id);
        ApiTestServer.awaitAnswers();
        // the page menu's 功能设置 entry (GroupInfoSelectDialog answers 11): the longest video and audio its members may add
        detail.get().onAffirm(11);
        ProjFunctionListActivity functions = started(ProjFunctionListActivity.class);
        TextView limits = functions.findViewById(R.id.tv_video_audio_hint);
        // Limits are written as minutes:seconds: 3:00 for video and 1:00 for audio.
        assertEquals("视频最长3:00，音频最长1:00", limits.getText().toString());
        assertTrue(limits.isShown() && limits.getWidth() > 0 && limits.getHeight() > 0);
        // a new project's comments are open, as its page offers them
        assertTrue(((ToggleButton) functions.findViewById(R.id.tb_comment)).isChecked());
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        String id = openManagement();
        ApiTestServer.tap(management.get().findViewById(R.id.rl_p_management_name));
        Intent input = shadowOf(management.get()).getNextStartedActivityForResult().intent;
        ActivityController<BaseInputActivity> inputScreen = Robolectric.buildActivity(BaseInputActivity.class, input).setup();
        ((EditText) inputScreen.get().findViewById(R.id.cet_content)).setText("  ");
        ApiTestServer.tap(inputScreen.get().findViewById(R.id.tv_right_title));
        // The input screen refuses the name itself with error_tip_040 and stays open, so no result
        // reaches management.
        assertEquals(app.getString(R.string.error_tip_040), ShadowToast.getTextOfLatestToast());
        assertFalse(inputScreen.get().isFinishing());
        inputScreen.destroy();
        // The server still holds the original name, so nothing was saved.
        assertEquals("山村志", server.datas("GET", "api/v1/mobile/projects/" + id, null).getString("projectName"));
    }
}
