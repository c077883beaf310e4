/*
 * Tests the sales screens of a project against an in-process API server, with a fresh project
 * created through the server in each test. Several helpers reach the sales entry the way a user
 * does. They open the project page through AppRouter, open its share menu, scroll to the sales row
 * and tap it. From that entry, tests open the settings, the invite codes or the group-buy list,
 * and each screen is built from the intent the previous one started. Server state is often seeded
 * with direct calls that mimic what the screens would post. The last GroupSellMainActivity
 * controller is kept in a field so that tearDown can destroy it.
 */
package com.renmevik.oswn_android.ui.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.ui.activity.project.CreateInviteCodeActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 51 (sales): reached from the project page's menu, the sales settings of a project its
 * creator just made start closed; opening sales there is kept, and the settings show it open when
 * they are opened again, and its sales entry says they are open. With a commission set, its
 * promoters tab invites promoters on the invite board. The invite codes made for it are listed, an
 * expired one as stale; a batch made on the create form opens on its codes. A group-buy offered
 * from today is listed under way until it is stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSellMainActivityTest {

    /**
     * Created and logged in before each test and stopped after it; every activity in the test
     * talks to this server.
     */
    private ApiTestServer server;
    private Application app;
    /**
     * Holds the most recently built sales screen; tests that rebuild it reassign this field, so
     * only the latest one is destroyed in tearDown.
     */
    private ActivityController<GroupSellMainActivity> sell;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000151");
    }

    @After
    public void tearDown() {
        // This is null when a test never reached the sales screen.
        if (sell != null) {
            sell.destroy();
        }
        server.stop();
    }

    /** The sales settings reached from the project page's menu (the server's market centre is on) and its sales screen. */
    private ToggleButton openFromTheMenu(String projectId) throws Exception {
        // rl_open_sell on the sales entry starts GroupSellMainActivity, which settings() then
        // builds.
        ApiTestServer.tap(salesEntry(projectId).findViewById(R.id.rl_open_sell));
        return settings();
    }

    /** The project's sales entry, as the project page's menu opens it, once it has read its state. */
    private GroupSellFirstOpenActivity salesEntry(String projectId) throws Exception {
        // the storage the project page asks for is allowed
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // openGroup starts through the application, so the page is picked up with awaitStarted
        // rather than from a parent activity.
        AppRouter.openGroup(projectId);
        GroupDetailsActivity page = Robolectric.buildActivity(GroupDetailsActivity.class,
                ApiTestServer.awaitStarted(app, GroupDetailsActivity.class)).setup().get();
        // The menu is opened only after every pending server answer has arrived, so the page's
        // state is loaded first.
        ApiTestServer.awaitAnswers();
        // ll_share shows the menu fragment tagged "info", whose list is looked up next.
        ApiTestServer.tap(page.findViewById(R.id.ll_share));
        RecyclerView menu = page.getSupportFragmentManager().findFragmentByTag("info").getView().findViewById(R.id.rv_content);
        // sales is the menu's last entry, below its fold for a private project (which offers 文件 too)
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        // settle lets the RecyclerView lay out the rows brought in by the scroll above, because
        // only attached children are scanned below.
        ApiTestServer.settle();
        View sales = null;
        // Only the rows currently attached are searched. If more than one matches, the last one
        // wins.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (ApiTestServer.findText(menu.getChildAt(i), "销售") != null) sales = menu.getChildAt(i);
        }
        assertNotNull("the menu offers sales", sales);
        ApiTestServer.tap(sales);
        GroupSellFirstOpenActivity first = Robolectric.buildActivity(GroupSellFirstOpenActivity.class,
                ApiTestServer.awaitStarted(app, GroupSellFirstOpenActivity.class)).setup().visible().get();
        TextView status = first.findViewById(R.id.tv_open_status);
        // Non-empty status text shows that the entry has read its state from the server.
        assertTrue(ApiTestServer.await(() -> status.getText().length() > 0));
        return first;
    }

    /** The sales screen on its settings tab, as the sales entry opens it while sales are off. */
    private ToggleButton openSettings(String projectId) throws Exception {
        // The arguments false and 0 match what the existing comment says the entry passes while
        // sales are off.
        GroupSellMainActivity.startGroupSellMain(projectId, false, 0);
        return settings();
    }

    private ToggleButton settings() throws Exception {
        // Built without visible(); the toggle is only read and tapped, not measured.
        sell = Robolectric.buildActivity(GroupSellMainActivity.class, ApiTestServer.awaitStarted(app, GroupSellMainActivity.class)).setup();
        ApiTestServer.awaitAnswers();
        return sell.get().findViewById(R.id.tb_is_sell_open);
    }

    @Test
    public void salesOpenedStayOpen() throws Exception {
        String id = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", "周末读书会")
                .put("projectType", 2).put("isAudit", "0").toString()).getString("id");
        ToggleButton open = openFromTheMenu(id);
        // A newly created project starts with sales closed.
        assertFalse(open.isChecked());

        ApiTestServer.tap(open);
        // Confirms the dialog that the toggle raises before going on.
        ApiTestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // the first time, the screen explains sales before it switches them on
        ApiTestServer.tap(sell.get().findViewById(R.id.tv_ok));
        // The wait ends on the success toast the screen shows once the switch call succeeds.
        assertTrue(ApiTestServer.await(() -> "开启成功".equals(ShadowToast.getTextOfLatestToast())));
        // The first screen is destroyed before openSettings builds and stores a new controller in
        // sell.
        sell.destroy();

        ToggleButton again = openSettings(id);
        // The checked state has to come from the server's saved switch, since this is a new
        // activity.
        assertTrue(ApiTestServer.await(again::isChecked));
        // and the project's sales entry says they are open
        TextView status = salesEntry(id).findViewById(R.id.tv_open_status);
        assertEquals("已开启", status.getText().toString());
        // A positive width shows the status is actually laid out, not just set as text.
        assertTrue(status.getWidth() > 0);
    }

    @Test
    public void settingsWithNoCommissionAreNotSaved() throws Exception {
        String id = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", "周末读书会")
                .put("projectType", 2).put("isAudit", "0").toString()).getString("id");
        // Opens sales directly on the server, so the test starts on an already open toggle.
        server.call("PUT", "api/v1/mobile/market-sales-setting/switch", new JSONObject().put("itemId", id).put("salesOpen", 1).put("itemType", 1).toString());
        ToggleButton open = openSettings(id);
        assertTrue(ApiTestServer.await(open::isChecked));
        // only the bind mode is chosen, no commission
        ApiTestServer.tap(sell.get().findViewById(R.id.rl_brevity_model));
        // The settings are submitted with a bind mode chosen but no commission entered.
        ApiTestServer.tap(sell.get().findViewById(R.id.but_ok_sub));
        ApiTestServer.awaitAnswers();
        // The toast is read after all answers, so whatever the submit does has already happened.
        assertEquals("请设置佣金比例", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promotersAreInvitedWithTheProjectsShareMessage() throws Exception {
        String id = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", "周末读书会")
                .put("projectType", 2).put("isAudit", "0").toString()).getString("id");
        // its creator's sales settings, as the settings tab saves them: a first commission of 10%, sales opened
        server.call("PUT", "api/v1/mobile/market-sales-setting", new JSONObject().put("itemId", id).put("itemType", 1)
                .put("firstScale", 10).put("bindMode", 0).toString());
        // The settings are saved before the switch, so the screen loads both the commission and
        // the open state.
        server.call("PUT", "api/v1/mobile/market-sales-setting/switch", new JSONObject().put("itemId", id).put("salesOpen", 1).put("itemType", 1).toString());
        ApiTestServer.tap(salesEntry(id).findViewById(R.id.rl_open_sell));
        sell = Robolectric.buildActivity(GroupSellMainActivity.class, ApiTestServer.awaitStarted(app, GroupSellMainActivity.class)).setup().visible();
        // getFirstBrokerage reaching 10 shows the screen has loaded the seeded first commission.
        assertTrue(ApiTestServer.await(() -> sell.get().getFirstBrokerage() == 10));

        // 邀请推广员 on the promoters tab opens the invite board
        ApiTestServer.tap(sell.get().findViewById(R.id.but_apply_parson));
        // The latest toast is included in the failure message, to show what the screen said
        // instead.
        assertTrue("the invite board shows (toast: " + ShadowToast.getTextOfLatestToast() + ")", ApiTestServer.await(() -> ApiTestServer.dialogShows("站内邀请")));
    }

    @Test
    public void inviteCodesMadeAreListedAndExpiredOnesStale() throws Exception {
        String id = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", "周末读书会")
                .put("projectType", 2).put("isAudit", "0").toString()).getString("id");
        // two codes made for the project (item type 1, as its sales entry passes it), as the create screen sends
        // them: one still valid, one that has expired
        long now = System.currentTimeMillis();
        for (String title : new String[]{"读书会新朋友", "读书会老朋友"}) {
            // Both codes take effect a day earlier, so only the expiry separates them: one day
            // ahead for the first title, one second ago for the second.
            long expiry = title.equals("读书会新朋友") ? now + 86_400_000L : now - 1000;
            // Each batch asks for 5 codes under item type 1, the type its sales entry uses.
            server.call("POST", "api/v1/mobile/market-inv-codes", new JSONObject().put("itemId", id).put("itemType", 1)
                    .put("invTitle", title).put("codeNum", 5).put("invEffTime", now - 86_400_000L).put("invExpTime", expiry).toString());
        }

        ApiTestServer.tap(salesEntry(id).findViewById(R.id.rl_invite_code));
        GroupInviteCodeActivity codes = Robolectric.buildActivity(GroupInviteCodeActivity.class,
                ApiTestServer.awaitStarted(app, GroupInviteCodeActivity.class)).setup().visible().get();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(codes.getWindow().getDecorView(), "读书会新朋友") != null
                && ApiTestServer.findText(codes.getWindow().getDecorView(), "读书会老朋友") != null));
        // the expired one says it is stale (已失效), the valid one doesn't
        assertTrue(row(ApiTestServer.findText(codes.getWindow().getDecorView(), "读书会老朋友")).findViewById(R.id.tv_status_stale).isShown());
        // row() climbs to the list row, so the stale label is looked up only within that code's
        // own row.
        assertFalse(row(ApiTestServer.findText(codes.getWindow().getDecorView(), "读书会新朋友")).findViewById(R.id.tv_status_stale).isShown());
    }

    @Test
    public void aBatchMadeListsItsCodes() throws Exception {
        String id = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", "周末读书会")
                .put("projectType", 2).put("isAudit", "0").toString()).getString("id");
        ApiTestServer.tap(salesEntry(id).findViewById(R.id.rl_invite_code));
        GroupInviteCodeActivity codes = Robolectric.buildActivity(GroupInviteCodeActivity.class,
                ApiTestServer.awaitStarted(app, GroupInviteCodeActivity.class)).setup().visible().get();
        // Waits for the empty list to load before tapping the create entry.
        ApiTestServer.settle();
        // 新建 opens the create form: a title, today as start and end, three codes
        ApiTestServer.tap(codes.findViewById(R.id.tv_right_title_22));
        CreateInviteCodeActivity create = Robolectric.buildActivity(CreateInviteCodeActivity.class,
                ApiTestServer.awaitStarted(app, CreateInviteCodeActivity.class)).setup().visible().get();
        ((EditText) create.findViewById(R.id.ed_code_name)).setText("读书会新朋友");
        ((EditText) create.findViewById(R.id.ed_code_sum)).setText("3");
        // Each date field opens a platform date dialog, and its positive button accepts the date
        // as offered. That is why the cast here is android.app.AlertDialog and not the androidx
        // one used earlier.
        for (int date : new int[]{R.id.tv_code_start_time, R.id.tv_code_end_time}) {
            ApiTestServer.tap(create.findViewById(date));
            ApiTestServer.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // Submitting is expected to start the batch's detail list directly.
        ApiTestServer.tap(create.findViewById(R.id.but_sub_create));

        // the list that opens shows the batch's three codes, each unused
        InviteCodeDetailsListActivity details = Robolectric.buildActivity(InviteCodeDetailsListActivity.class,
                ApiTestServer.awaitStarted(app, InviteCodeDetailsListActivity.class)).setup().visible().get();
        RecyclerView list = details.findViewById(R.id.recyclerView);
        // Polls until exactly three rows show an unused, formatted code.
        assertTrue(ApiTestServer.await(() -> unused(list) == 3));
        // Lets any remaining requests finish before the test ends and the server stops.
        ApiTestServer.awaitAnswers();
    }

    @Test
    public void aGroupBuyOpenTodayIsUnderWayUntilStopped() throws Exception {
        String id = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", "周末读书会")
                .put("projectType", 2).put("isAudit", "0").toString()).getString("id");
        ApiTestServer.tap(salesEntry(id).findViewById(R.id.rl_sell_pintuan));
        GroupListActivity groupBuys = Robolectric.buildActivity(GroupListActivity.class,
                ApiTestServer.awaitStarted(app, GroupListActivity.class)).setup().visible().get();
        ApiTestServer.settle();
        // 发起拼团: three people at 6.60, open today
        ApiTestServer.tap(groupBuys.findViewById(R.id.tv_group_right_title));
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class,
                ApiTestServer.awaitStarted(app, CreateGroupActivity.class)).setup().visible().get();
        ((EditText) create.findViewById(R.id.ed_code_number)).setText("3");
        ((EditText) create.findViewById(R.id.ed_code_price)).setText("6.60");
        for (int date : new int[]{R.id.tv_code_start_time, R.id.tv_code_end_time}) {
            ApiTestServer.tap(create.findViewById(date));
            ApiTestServer.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        ApiTestServer.tap(create.findViewById(R.id.but_sub_create));

        // the list shows it under way, and 停止拼团 ends it, as the list shows when opened again
        TextView[] status = new TextView[1];
        // findViewById returns the first match in the hierarchy, which is the newly created
        // group-buy, the only one in the list.
        assertTrue(ApiTestServer.await(() -> (status[0] = (TextView) groupBuys.findViewById(R.id.tv_group_status)) != null
                && "进行中".equals(status[0].getText().toString())));
        // The stop control ends the group-buy; the same screen's status should change without
        // reopening.
        ApiTestServer.tap(groupBuys.findViewById(R.id.tv_group_stopanddelette));
        assertTrue(ApiTestServer.await(() -> "已结束".equals(((TextView) groupBuys.findViewById(R.id.tv_group_status)).getText().toString())));
        // The list is reopened to show that the ended state came from the server, not only from
        // the old screen's view.
        GroupListActivity.startGroupList(id, 1);
        GroupListActivity again = Robolectric.buildActivity(GroupListActivity.class,
                ApiTestServer.awaitStarted(app, GroupListActivity.class)).setup().visible().get();
        assertTrue(ApiTestServer.await(() -> again.findViewById(R.id.tv_group_status) != null
                && "已结束".equals(((TextView) again.findViewById(R.id.tv_group_status)).getText().toString())));
    }

    /** The rows of the list that show an unused code with a size. */
    private static int unused(RecyclerView list) {
        // Counts only attached rows; the three codes are expected to fit on screen without
        // scrolling.
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView status = list.getChildAt(i).findViewById(R.id.tv_time);
            TextView code = list.getChildAt(i).findViewById(R.id.tv_detail_name);
            // A row counts only when it is marked with the unused-status text and its code matches
            // four word characters, a dash and four more, after a prefix. The code must also be
            // shown and laid out with a positive width.
            if (status != null && "未使用".equals(status.getText().toString()) && code.getText().toString().matches("邀请码：\\w{4}-\\w{4}")
                    && code.isShown() && code.getWidth() > 0) rows++;
        }
        return rows;
    }

    /**
     * Walks up the parents until it reaches the view whose parent is the RecyclerView, which is
     * the whole list row. The view passed in must sit inside a RecyclerView.
     */
    private static View row(View inRow) {
        while (!(inRow.getParent() instanceof RecyclerView)) inRow = (View) inRow.getParent();
        return inRow;
    }
}
