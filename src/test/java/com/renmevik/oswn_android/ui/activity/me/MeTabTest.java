package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.wallet.BindAlipayActivity;
import com.renmevik.oswn_android.ui.activity.wallet.EditTradePasswordActivity;
import com.renmevik.oswn_android.ui.activity.wallet.IncomeActivity;
import com.renmevik.oswn_android.ui.activity.wallet.MyWalletActivity;
import com.renmevik.oswn_android.ui.activity.wallet.SetTradePasswordActivity;
import com.renmevik.oswn_android.ui.activity.wallet.TradeDetailActivity;
import com.renmevik.oswn_android.ui.activity.wallet.UnBindAlipayActivity;
import com.renmevik.oswn_android.ui.activity.wallet.WalletDetailListActivity;
import com.renmevik.oswn_android.ui.activity.wallet.WithdrawCashActivity;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.utils.FileUtils;
import com.renmevik.oswn_android.ui.activity.group.GroupFileOpenActivity;
import com.renmevik.oswn_android.ui.activity.group.MyLoadFileActivity;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.project.CommonUserCenterActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.me.MeFragment;
import com.renmevik.oswn_android.ui.fragment.me.MyFavoriteFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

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
 * The jobs reached from the Me tab of the main screen: the wallet and its bills (job 55), binding a phone for
 * it (job 12), binding and unbinding a pay account and withdrawing (job 57) and changing the trade password (job 58)
 * there, follows and followers (job 18), favourites of articles and events (job 19), points and the points store (job 22), downloaded files
 * (job 23), my articles (pinned and unpinned), joined projects and events, a managed project row menu's questions and my authorisations (job 24), each counted on the Me tab;
 * a managed project frozen from its row, a joined one quit from its row, which the open Me tab counts (job 24).
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private ApiTestServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000055");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The Me page as the main screen's Me tab shows it (the main screen itself is not used here:
     * its Discover page fails with a signed-in user, which is the home part's).
     */
    private MeFragment openMeTab() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        ApiTestServer.awaitAnswers();
        while (ApiTestServer.nextStarted(app) != null) {
            // screens the page started on its own are not the ones under test
        }
        return me;
    }

    /** The wallet screen as the Me tab opens it, with these wallet settings kept on the server. */
    private MyWalletActivity openWallet(String details) throws Exception {
        server.call("PUT", "api/v1/mobile/persons/wallets/details", details);
        MeFragment me = openMeTab();
        ApiTestServer.tap(me.getView().findViewById(R.id.rl_my_wallet));
        return Robolectric.buildActivity(MyWalletActivity.class, ApiTestServer.awaitStarted(app, MyWalletActivity.class)).setup().get();
    }

    @Test
    public void walletOpensWithTheServersBalance() throws Exception {
        // an income the server booked, and a trade password set as the wallet's screen sets it
        server.call("POST", "api/v1/mobile/persons/wallets/bills", "{\"tradeNo\":\"2026121300003\",\"amount\":12345,\"type\":1,\"tradeType\":1,\"description\":\"稿费\"}");
        server.call("POST", "api/v1/mobile/persons/wallets/passwords", "{\"newPassword\":\"135790\",\"confirmPassword\":\"135790\"}");
        MyWalletActivity wallet = openWallet("{\"minWithdrawal\":1000}");
        assertEquals("123.45", ((TextView) wallet.findViewById(R.id.tv_remain_amount)).getText().toString());
        // the coin balance is named as the payment screen names it (智币余额, 智币支付)
        ViewGroup coinRow = (ViewGroup) wallet.findViewById(R.id.tv_amount).getParent();
        assertEquals("智币", ((TextView) coinRow.getChildAt(0)).getText().toString());
        assertEquals(wallet.getString(R.string.me_067), ((TextView) wallet.findViewById(R.id.tv_trade_password)).getText().toString());
    }

    @Test
    public void incomeShowsItsExplanationFromTheTitleBar() throws Exception {
        MyWalletActivity wallet = openWallet("{}");
        ApiTestServer.tap(wallet.findViewById(R.id.ll_yield));
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class, ApiTestServer.awaitStarted(app, IncomeActivity.class)).setup().get();
        TextView explain = income.findViewById(R.id.tv_right_title);
        assertEquals(income.getString(R.string.wallet_045_1), explain.getText().toString());
        ApiTestServer.tap(explain);
        assertTrue(ApiTestServer.dialogShows(income.getString(R.string.wallet_086)));
        ApiTestServer.awaitAnswers();
    }

    @Test
    public void aBillOpensFromTheWalletsListWithItsAmount() throws Exception {
        server.call("POST", "api/v1/mobile/persons/wallets/bills", "{\"tradeNo\":\"2026121300001\",\"amount\":1500,\"type\":1,\"tradeType\":1,\"orderStatus\":2,\"description\":\"稿费\"}");
        server.call("POST", "api/v1/mobile/persons/wallets/bills", "{\"tradeNo\":\"2026121300002\",\"amount\":250,\"type\":2,\"tradeType\":4,\"orderStatus\":2,\"description\":\"报名费\"}");
        MyWalletActivity wallet = openWallet("{}");
        assertEquals("12.50", ((TextView) wallet.findViewById(R.id.tv_remain_amount)).getText().toString());
        ApiTestServer.tap(wallet.findViewById(R.id.ll_pay_detail_list));
        WalletDetailListActivity bills = Robolectric.buildActivity(WalletDetailListActivity.class,
                ApiTestServer.awaitStarted(app, WalletDetailListActivity.class)).setup().get();
        RecyclerView list = findList(bills.getWindow().getDecorView());
        assertTrue(ApiTestServer.await(() -> ((LoadMoreRecyclerAdapter<?>) list.getAdapter()).getItems().size() == 2));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = ApiTestServer.findText(list, "稿费");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        ApiTestServer.tap(row);
        TradeDetailActivity detail = Robolectric.buildActivity(TradeDetailActivity.class, ApiTestServer.awaitStarted(app, TradeDetailActivity.class)).setup().get();
        TextView cash = detail.findViewById(R.id.tv_trade_cash);
        assertTrue(ApiTestServer.await(() -> "15.00".contentEquals(cash.getText())));
        assertEquals("稿费", ((TextView) detail.findViewById(R.id.tv_trade_desc)).getText().toString());
    }

    @Test
    public void walletWithoutAPhoneBindsOneFirst() throws Exception {
        server.logIn("wallet@example.com");
        MeFragment me = openMeTab();
        ApiTestServer.tap(me.getView().findViewById(R.id.rl_my_wallet));
        AlertDialog[] shown = new AlertDialog[1];
        assertTrue(ApiTestServer.await(() -> (shown[0] = shownAlert(me.getString(R.string.wallet_078))) != null));
        AlertDialog ask = shown[0];
        assertNull(ApiTestServer.nextStarted(app));
        ApiTestServer.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent open = ApiTestServer.awaitStarted(app, MailBindPhoneActivity.class);

        MailBindPhoneActivity bind = Robolectric.buildActivity(MailBindPhoneActivity.class, open).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000012");
        String before = server.server.lastSmsCode();
        ApiTestServer.tap(bind.findViewById(R.id.tv_get_code));
        assertTrue(ApiTestServer.await(() -> !Objects.equals(before, server.server.lastSmsCode())));
        ((EditText) bind.findViewById(R.id.et_code)).setText(server.server.lastSmsCode());
        ApiTestServer.tap(bind.findViewById(R.id.bt_done));
        assertTrue(ApiTestServer.await(bind::isFinishing));
        assertEquals("13900000012", server.datas("GET", "api/v1/persons/accounts", null).getJSONObject("phone").getString("value"));
    }

    @Test
    public void withdrawalBindsAnAccountAndIsKeptOnlyWithTheTradePassword() throws Exception {
        server.call("POST", "api/v1/mobile/persons/wallets/bills", "{\"tradeNo\":\"2026121300004\",\"amount\":12345,\"type\":1,\"tradeType\":1,\"description\":\"稿费\"}");
        MyWalletActivity wallet = openWallet("{\"minWithdrawal\":1000,\"withdrawDepositRate\":0.1}");
        // with no pay account yet, withdrawing binds one first (job 57)
        ApiTestServer.tap(wallet.findViewById(R.id.tv_withdraw_get));
        BindAlipayActivity bind = Robolectric.buildActivity(BindAlipayActivity.class, ApiTestServer.awaitStarted(app, BindAlipayActivity.class)).setup().get();
        ((EditText) bind.findViewById(R.id.et_bind_alipay_account)).setText("pay@example.com");
        ((EditText) bind.findViewById(R.id.et_bind_alipay_name)).setText("张三");
        ApiTestServer.tap(bind.findViewById(R.id.bt_bind_alipay));
        TextView alipay = wallet.findViewById(R.id.tv_alipay_number);
        assertTrue("the wallet shows the bound account", ApiTestServer.await(() -> "pay@example.com".contentEquals(alipay.getText())));

        ApiTestServer.tap(wallet.findViewById(R.id.tv_withdraw_get));
        WithdrawCashActivity withdraw = Robolectric.buildActivity(WithdrawCashActivity.class, ApiTestServer.awaitStarted(app, WithdrawCashActivity.class)).setup().get();
        EditText amount = withdraw.findViewById(R.id.et_withdraw_cash_count);
        amount.setText("124");
        ApiTestServer.tap(withdraw.findViewById(R.id.bt_withdraw_cash));
        assertEquals(withdraw.getString(R.string.wallet_018), ShadowToast.getTextOfLatestToast());

        amount.setText("100");
        assertEquals("90.00", ((TextView) withdraw.findViewById(R.id.tv_real_cash_count)).getText().toString());
        // with no trade password yet, the screen has one set first
        ApiTestServer.tap(withdraw.findViewById(R.id.bt_withdraw_cash));
        ApiTestServer.tap(shownAlert(withdraw.getString(R.string.wallet_019)).getButton(DialogInterface.BUTTON_POSITIVE));
        SetTradePasswordActivity set = Robolectric.buildActivity(SetTradePasswordActivity.class, ApiTestServer.awaitStarted(app, SetTradePasswordActivity.class)).setup().get();
        ((EditText) set.findViewById(R.id.et_trade_pw_1)).setText("135790");
        ((EditText) set.findViewById(R.id.et_trade_pw_2)).setText("135790");
        ApiTestServer.tap(set.findViewById(R.id.bt_set_trade_pw));
        assertTrue(ApiTestServer.await(set::isFinishing));

        String failed = withdraw.getString(R.string.wallet_068);
        enterTradePassword(withdraw, "000000");
        assertTrue("a wrong trade password is refused", ApiTestServer.await(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        String submitted = withdraw.getString(R.string.wallet_037);
        enterTradePassword(withdraw, "135790");
        assertTrue(ApiTestServer.await(() -> submitted.equals(ShadowToast.getTextOfLatestToast())));
        // the application is kept, and never paid out
        assertTrue(withdraw.isFinishing());
        JSONObject sent = new JSONObject(server.call("GET", "api/v1/mobile/persons/wallets/withdraw-deposit?page=1", null))
                .getJSONArray("datas").getJSONObject(0);
        assertEquals(10000, sent.getLong("totalAmount"));
        assertEquals("123.45", ((TextView) wallet.findViewById(R.id.tv_remain_amount)).getText().toString());
    }

    @Test
    public void anAmountTooLongToCountIsNoAmount() throws Exception {
        server.call("POST", "api/v1/mobile/persons/wallets/bills", "{\"tradeNo\":\"2026121300005\",\"amount\":12345,\"type\":1,\"tradeType\":1,\"description\":\"稿费\"}");
        server.call("POST", "api/v1/mobile/persons/wallets/bind-account", "{\"account\":\"pay@example.com\",\"name\":\"张三\",\"type\":1}");
        MyWalletActivity wallet = openWallet("{\"minWithdrawal\":1000}");
        ApiTestServer.tap(wallet.findViewById(R.id.tv_withdraw_get));
        WithdrawCashActivity withdraw = Robolectric.buildActivity(WithdrawCashActivity.class, ApiTestServer.awaitStarted(app, WithdrawCashActivity.class)).setup().get();
        ((EditText) withdraw.findViewById(R.id.et_withdraw_cash_count)).setText("12345678901");
        assertEquals("0.00", ((TextView) withdraw.findViewById(R.id.tv_real_cash_count)).getText().toString());
        assertFalse(withdraw.findViewById(R.id.bt_withdraw_cash).isEnabled());
    }

    @Test
    public void aBoundAlipayAccountIsUnboundFromTheWallet() throws Exception {
        // bound as the bind screen posts it (job 57)
        server.call("POST", "api/v1/mobile/persons/wallets/bind-account", "{\"account\":\"pay@example.com\",\"name\":\"张三\",\"type\":1}");
        MyWalletActivity wallet = openWallet("{}");
        assertEquals("pay@example.com", ((TextView) wallet.findViewById(R.id.tv_alipay_number)).getText().toString());
        ApiTestServer.tap(wallet.findViewById(R.id.ll_bind_alipay));
        UnBindAlipayActivity unbind = Robolectric.buildActivity(UnBindAlipayActivity.class, ApiTestServer.awaitStarted(app, UnBindAlipayActivity.class)).setup().get();
        ApiTestServer.tap(unbind.findViewById(R.id.bt_bind_alipay));
        ApiTestServer.tap(shownAlert(unbind.getString(R.string.wallet_020)).getButton(DialogInterface.BUTTON_POSITIVE));
        String unbound = unbind.getString(R.string.wallet_070);
        assertTrue(ApiTestServer.await(() -> unbound.equals(ShadowToast.getTextOfLatestToast())));
        // the wallet opened again has no account bound
        assertEquals(unbind.getString(R.string.wallet_081), ((TextView) openWallet("{}").findViewById(R.id.tv_alipay_number)).getText().toString());
    }

    private void enterTradePassword(WithdrawCashActivity withdraw, String password) {
        ApiTestServer.tap(withdraw.findViewById(R.id.bt_withdraw_cash));
        View keys = shadowOf(app).getLatestPopupWindow().getContentView();
        for (char digit : password.toCharArray()) {
            ApiTestServer.tap(ApiTestServer.findText(keys, String.valueOf(digit)));
        }
    }

    @Test
    public void tradePasswordChangesOnlyWithTheOldOne() throws Exception {
        server.call("POST", "api/v1/mobile/persons/wallets/passwords", "{\"newPassword\":\"135790\",\"confirmPassword\":\"135790\"}");
        MyWalletActivity wallet = openWallet("{}");
        ApiTestServer.tap(wallet.findViewById(R.id.ll_trade_password));
        EditTradePasswordActivity edit = Robolectric.buildActivity(EditTradePasswordActivity.class,
                ApiTestServer.awaitStarted(app, EditTradePasswordActivity.class)).setup().get();

        changeTradePassword(edit, "135790", "246802", "246803");
        assertEquals(edit.getString(R.string.wallet_027), ShadowToast.getTextOfLatestToast());
        changeTradePassword(edit, "000000", "246802", "246802");
        String refused = edit.getString(R.string.wallet_065);
        assertTrue(ApiTestServer.await(() -> refused.equals(ShadowToast.getTextOfLatestToast())));
        changeTradePassword(edit, "135790", "246802", "246802");
        assertTrue(ApiTestServer.await(edit::isFinishing));
        assertEquals(edit.getString(R.string.wallet_034), ShadowToast.getTextOfLatestToast());
        assertEquals("246802", server.datas("GET", "api/v1/mobile/persons/wallets/passwords", null).getString("newPassword"));
    }

    private static void changeTradePassword(EditTradePasswordActivity edit, String old, String first, String second) {
        ((EditText) edit.findViewById(R.id.et_trade_pw_1)).setText(old);
        ((EditText) edit.findViewById(R.id.et_trade_pw_2)).setText(first);
        ((EditText) edit.findViewById(R.id.et_trade_pw_3)).setText(second);
        ApiTestServer.tap(edit.findViewById(R.id.bt_edit_trade_pw));
    }

    @Test
    public void downloadedFilesAreListedOnceStorageIsAllowed() throws Exception {
        // where a download from a project's files lands: the user's folder, one folder a file
        File folder = new File(FileUtils.getDownloadDir(app, SessionManager.getInstance().getUserId()), "30000001");
        assertTrue(folder.mkdirs() || folder.isDirectory());
        Files.write(new File(folder, "方案.pdf").toPath(), new byte[]{1, 2, 3});
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        MeFragment me = openMeTab();
        ApiTestServer.tap(me.getView().findViewById(R.id.rl_my_file));
        Intent opened = ApiTestServer.awaitStarted(app, MyLoadFileActivity.class);
        ArrayList<GroupFileResponseData> files = opened.getParcelableArrayListExtra("key_data");
        assertEquals(1, files.size());
        assertEquals("方案.pdf", files.get(0).getAttachName());
        assertEquals("30000001", files.get(0).getId());

        MyLoadFileActivity list = Robolectric.buildActivity(MyLoadFileActivity.class, opened).setup().get();
        View row = ApiTestServer.findText(findList(list.getWindow().getDecorView()), "方案.pdf");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // 查看 opens it, and 打开 hands it to a viewer as the app's own content
        ApiTestServer.tap(row);
        ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看"));
        GroupFileOpenActivity open = Robolectric.buildActivity(GroupFileOpenActivity.class,
                ApiTestServer.awaitStarted(app, GroupFileOpenActivity.class)).setup().get();
        // a viewer app is installed
        IntentFilter viewer = new IntentFilter(Intent.ACTION_VIEW);
        viewer.addCategory(Intent.CATEGORY_DEFAULT);
        viewer.addDataType("*/*");
        ComponentName pdfViewer = new ComponentName("viewer", "viewer.View");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(pdfViewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(pdfViewer, viewer);
        ApiTestServer.tap(open.findViewById(R.id.but_open_and_download));
        Intent viewed = shadowOf(open).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewed.getAction());
        // the viewer finds the file behind the uri
        try (Cursor file = app.getContentResolver().query(viewed.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("方案.pdf", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(3, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }

        ApiTestServer.tap(row);
        ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        ApiTestServer.tap(shownAlert("确认删除本地文件？").getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(folder.exists());
        ApiTestServer.tap(openMeTab().getView().findViewById(R.id.rl_my_file));
        assertEquals(0, ApiTestServer.awaitStarted(app, MyLoadFileActivity.class).getParcelableArrayListExtra("key_data").size());
    }

    @Test
    public void followersOfMeAreCountedAndListed() throws Exception {
        String myId = SessionManager.getInstance().getUserId();
        // another account follows me, as the follow button of my user centre does
        server.logIn("13800000155");
        String theirs = SessionManager.getInstance().getUserId();
        server.call("POST", "api/v1/persons/attentions/users", "{\"id\":\"" + myId + "\"}");
        server.logIn("13800000055");
        MeFragment me = openMeTab();
        TextView count = me.getView().findViewById(R.id.tv_follower_num);
        assertTrue(ApiTestServer.await(() -> "1".contentEquals(count.getText())));
        ApiTestServer.tap(me.getView().findViewById(R.id.ll_follower_num));
        Intent open = ApiTestServer.awaitStarted(app, MyFollowedPeopleActivity.class);
        assertEquals("follow_me", open.getStringExtra(MyFollowedPeopleActivity.INTENT_KEY_FOLLOW_DATA_TYPE));
        MyFollowedPeopleActivity followers = Robolectric.buildActivity(MyFollowedPeopleActivity.class, open).setup().get();
        assertTrue("the follower's row", ApiTestServer.await(() -> ApiTestServer.findText(followers.getWindow().getDecorView(), "13800000155") != null));

        // I follow them back: 我的关注 opens on the tab of those I follow
        server.call("POST", "api/v1/persons/attentions/users", "{\"id\":\"" + theirs + "\"}");
        ApiTestServer.tap(me.getView().findViewById(R.id.ll_attention_num));
        MyConcernedActivity concerned = Robolectric.buildActivity(MyConcernedActivity.class, ApiTestServer.awaitStarted(app, MyConcernedActivity.class)).setup().get();
        ViewPager[] pager = new ViewPager[1];
        assertTrue(ApiTestServer.await(() -> (pager[0] = concerned.findViewById(R.id.base_viewPager)) != null));
        assertEquals(1, pager[0].getCurrentItem());
        // one back arrow, at the left of the tab row, and one tap on it closes the screen
        View page = concerned.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        assertFalse("no second back arrow", page.findViewById(R.id.iv_operate_back).isShown());
        int[] arrow = new int[2], row = new int[2];
        page.findViewById(R.id.iv_left_icon).getLocationOnScreen(arrow);
        page.findViewById(R.id.ll_title_bar).getLocationOnScreen(row);
        assertArrayEquals(row, arrow);
        ApiTestServer.tap(page.findViewById(R.id.iv_left_icon));
        assertTrue(concerned.isFinishing());
    }

    @Test
    public void followsLeftBeforeTheirCountsAnswerShowTheirTabOnReturn() throws Exception {
        // I follow another account, as the follow button of its user centre does
        server.logIn("13800000157");
        String theirs = SessionManager.getInstance().getUserId();
        server.logIn("13800000055");
        server.call("POST", "api/v1/persons/attentions/users", "{\"id\":\"" + theirs + "\"}");
        ApiTestServer.tap(openMeTab().getView().findViewById(R.id.ll_attention_num));
        Intent open = ApiTestServer.awaitStarted(app, MyConcernedActivity.class);
        ActivityController<MyConcernedActivity> controller;
        // the counts answer after the user has left the app from 我的关注
        try (ApiTestServer.Held late = ApiTestServer.holdBack("persons/attentions/counts", new CountDownLatch(1))) {
            controller = Robolectric.buildActivity(MyConcernedActivity.class, open).setup();
            controller.pause().stop().saveInstanceState(new Bundle());
        }
        ApiTestServer.awaitAnswers();
        MyConcernedActivity concerned = controller.restart().resume().get();
        ViewPager[] pager = new ViewPager[1];
        assertTrue("the tabs show on return", ApiTestServer.await(() -> (pager[0] = concerned.findViewById(R.id.base_viewPager)) != null));
        assertEquals("on the tab of those I follow", 1, pager[0].getCurrentItem());
    }

    @Test
    public void followsClosedBeforeTheirCountsAnswerCrashNothing() throws Exception {
        ApiTestServer.tap(openMeTab().getView().findViewById(R.id.ll_attention_num));
        Intent open = ApiTestServer.awaitStarted(app, MyConcernedActivity.class);
        // the counts answer after the user has closed 我的关注 with its back arrow
        try (ApiTestServer.Held late = ApiTestServer.holdBack("persons/attentions/counts", new CountDownLatch(1))) {
            ActivityController<MyConcernedActivity> controller = Robolectric.buildActivity(MyConcernedActivity.class, open).setup();
            ApiTestServer.tap(controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_container).getView().findViewById(R.id.iv_left_icon));
            assertTrue(controller.get().isFinishing());
            controller.pause().stop().destroy();
        }
        ApiTestServer.awaitAnswers();
    }

    @Test
    public void favouriteArticlesAndEventsAreCountedAndListed() throws Exception {
        // another account writes an article and makes an event with no dates (sign-up, manuscripts and voting off), as their
        // screens send them; I favourite both as their pages do
        server.logIn("13800000156");
        String article = server.datas("PUT", "api/v1/articles", "{\"title\":\"春江花月夜\",\"content\":\"春江潮水连海平\"}").getString("id");
        String event = server.datas("POST", "api/v3/mobile/activities", "{\"actiInfo\":{\"actName\":\"诗歌大赛\"},\"actiRule\":{\"enterOpen\":\"N\","
                + "\"enterStartTime\":0,\"enterEndTime\":0,\"contributeOpen\":\"N\",\"conStartTime\":0,\"conEndTime\":0,\"popOpen\":\"N\",\"popStartTime\":0,\"popEndTime\":0}}")
                .getString("id");
        server.logIn("13800000055");
        server.call("POST", "api/v1/persons/favorite-articles", "{\"id\":\"" + article + "\"}");
        server.call("POST", "api/v1/mobile/persons/attentions/activities", "{\"actId\":\"" + event + "\"}");
        MeFragment me = openMeTab();
        TextView count = me.getView().findViewById(R.id.tv_fav_num);
        assertTrue(ApiTestServer.await(() -> "2".contentEquals(count.getText())));
        ApiTestServer.tap(me.getView().findViewById(R.id.rl_me_favourite));
        MyFavoriteActivity favourites = Robolectric.buildActivity(MyFavoriteActivity.class, ApiTestServer.awaitStarted(app, MyFavoriteActivity.class)).setup().get();
        assertTrue(ApiTestServer.await(() -> articleList(favourites) != null && articleList(favourites).getItems().size() == 1));
        assertTrue("the row names the writer", ApiTestServer.await(() -> ApiTestServer.findText(favourites.getWindow().getDecorView(), "13800000156") != null));
        assertEquals("the row is dated when it was written", "刚刚", ((TextView) favourites.findViewById(R.id.tv_hot_proj_date)).getText().toString());

        ApiTestServer.tap(((TabLayout) favourites.findViewById(R.id.tab_nav)).getTabAt(2).view);
        assertTrue("the events page lists the event", ApiTestServer.await(() -> favourites.findViewById(R.id.tv_activity_name) != null
                && "诗歌大赛".equals(((TextView) favourites.findViewById(R.id.tv_activity_name)).getText().toString().trim())));
        assertFalse("an event with no start time shows no date", favourites.findViewById(R.id.activity_time).isShown());
        // its row's more menu takes it out of my favourites
        ApiTestServer.tap(favourites.findViewById(R.id.ll_more));
        pickFromMenu("取消收藏");
        assertTrue(ApiTestServer.await(() -> {
            try {
                return new JSONObject(server.call("GET", "api/v2/mobile/users/" + SessionManager.getInstance().getUserId() + "/attentions/actiInfos", null)).getJSONArray("datas").length() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    private static AlertDialog shownAlert(String message) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            if (dialog instanceof AlertDialog && dialog.isShowing() && text != null && message.contentEquals(text.getText())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** The articles page of the favourites pager, once it is there. */
    private static LoadMoreRecyclerAdapter<?> articleList(MyFavoriteActivity favourites) {
        return articleList(favourites.getSupportFragmentManager());
    }

    private static LoadMoreRecyclerAdapter<?> articleList(androidx.fragment.app.FragmentManager manager) {
        for (Fragment page : manager.getFragments()) {
            if (page instanceof MyFavoriteFragment && ((MyFavoriteFragment) page).requestCatalog == MyFavoriteFragment.CATALOG_ARTICLE
                    && page.getView() != null) {
                RecyclerView list = findList(page.getView());
                return list == null ? null : (LoadMoreRecyclerAdapter<?>) list.getAdapter();
            }
            LoadMoreRecyclerAdapter<?> inner = articleList(page.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pointsWithNothingToClaimShowTheIntro() throws Exception {
        MeFragment me = openMeTab();
        ApiTestServer.tap(me.getView().findViewById(R.id.rl_get_score));
        ApiTestServer.awaitStarted(app, ShowGetScoreIntroActivity.class);
    }

    @Test
    public void temporaryPointsAreClaimedIntoThePoints() throws Exception {
        server.call("PUT", "api/v1/persons/information/basic", "{\"shopScore\":10,\"tmpShopScore\":25}");
        MeFragment me = openMeTab();
        ApiTestServer.tap(me.getView().findViewById(R.id.rl_get_score));
        GetScoreActivity got = Robolectric.buildActivity(GetScoreActivity.class, ApiTestServer.awaitStarted(app, GetScoreActivity.class)).setup().get();
        assertEquals("+25", ((TextView) got.findViewById(R.id.tv_anim_score)).getText().toString());
        TextView score = me.getView().findViewById(R.id.tv_score);
        assertTrue(ApiTestServer.await(() -> me.getString(R.string.me_139, 35).contentEquals(score.getText())));
    }

    @Test
    public void thePointsStoreOpensAtTheServersAddress() throws Exception {
        server.call("POST", "api/v1/points/url-addr", "{\"redirectUrl\":\"http://127.0.0.1/points-store\"}");
        MeFragment me = openMeTab();
        ApiTestServer.tap(me.getView().findViewById(R.id.rl_my_score_store));
        assertEquals("http://127.0.0.1/points-store", ApiTestServer.awaitStarted(app, ScoreStoreActivity.class).getStringExtra("url"));
    }

    @Test
    public void myArticlesAreCountedAndListedWithMyName() throws Exception {
        server.call("PUT", "api/v1/articles", "{\"title\":\"早先的文章\",\"content\":\"正文\"}");
        server.call("PUT", "api/v1/articles", "{\"title\":\"我的文章\",\"content\":\"正文\"}");
        MeFragment me = openMeTab();
        TextView count = me.getView().findViewById(R.id.tv_article_num);
        assertTrue(ApiTestServer.await(() -> "2".contentEquals(count.getText())));
        RecyclerView list = openMyArticles(me);
        assertTrue("the row names me", ApiTestServer.await(() -> ApiTestServer.findText(list, "13800000055") != null));

        // the earlier one pinned from its row's menu stays first when the list is opened again, and is unpinned there
        ApiTestServer.tap(list.getChildAt(1).findViewById(R.id.iv_more));
        pickFromMenu("置顶");
        assertTrue(ApiTestServer.await(() -> app.getString(R.string.tip_009).equals(ShadowToast.getTextOfLatestToast())));
        RecyclerView again = openMyArticles(me);
        assertTrue(ApiTestServer.findText(again.getChildAt(0), "早先的文章") != null);
        ApiTestServer.tap(again.getChildAt(0).findViewById(R.id.iv_more));
        pickFromMenu("取消置顶");
        assertTrue(ApiTestServer.await(() -> app.getString(R.string.tip_008).equals(ShadowToast.getTextOfLatestToast())));
    }

    /** 我的文章 as the Me tab opens it, its two rows laid out. */
    private RecyclerView openMyArticles(MeFragment me) throws Exception {
        ApiTestServer.tap(me.getView().findViewById(R.id.rl_my_article));
        MyArticleListActivity articles = Robolectric.buildActivity(MyArticleListActivity.class, ApiTestServer.awaitStarted(app, MyArticleListActivity.class)).setup().get();
        View root = articles.getWindow().getDecorView();
        assertTrue(ApiTestServer.await(() -> findList(root) != null
                && ((LoadMoreRecyclerAdapter<?>) findList(root).getAdapter()).getItems().size() == 2));
        RecyclerView list = findList(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Picks the entry of the row's menu (a list popup) that reads this text. */
    private static void pickFromMenu(String text) throws Exception {
        PopupWindow[] menu = new PopupWindow[1];
        assertTrue(ApiTestServer.await(() -> (menu[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && menu[0].isShowing() && ApiTestServer.findText(menu[0].getContentView(), text) != null));
        View item = ApiTestServer.findText(menu[0].getContentView(), text);
        while (!(item.getParent() instanceof ListView)) {
            item = (View) item.getParent();
        }
        ListView entries = (ListView) item.getParent();
        entries.performItemClick(item, entries.getPositionForView(item), 0);
    }

    @Test
    public void joinedProjectsAreCountedAndListedOnTheirTab() throws Exception {
        // another account makes a project; I join it on its invite page
        server.logIn("13800000158");
        String creator = SessionManager.getInstance().getUserId();
        String project = server.datas("POST", "api/v5/mobile/projects", "{\"projectName\":\"城市影像计划\",\"projectType\":2}").getString("id");
        server.logIn("13800000055");
        server.call("POST", "api/v1/projects/apply-actors", "{\"id\":\"" + project + "\"}");
        MeFragment me = openMeTab();
        TextView count = me.getView().findViewById(R.id.tv_join_proj_num);
        assertTrue(ApiTestServer.await(() -> "1".contentEquals(count.getText())));
        ApiTestServer.tap(me.getView().findViewById(R.id.rl_my_join_proj));
        MyManagementActivity list = Robolectric.buildActivity(MyManagementActivity.class, ApiTestServer.awaitStarted(app, MyManagementActivity.class)).setup().get();
        assertEquals("the 我参与的 tab is shown", 1, ((ViewPager) list.findViewById(R.id.base_viewPager)).getCurrentItem());
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(list.getWindow().getDecorView(), "城市影像计划") != null));
        // its row counts its creator and me
        TextView members = list.findViewById(R.id.tv_actor_num);
        assertEquals("2", members.getText().toString());
        assertTrue("shown with a size", members.isShown() && members.getWidth() > 0 && members.getHeight() > 0);
        // its manager's avatar opens the creator's user centre
        ApiTestServer.tap(list.findViewById(R.id.iv_user_icon));
        assertEquals(creator, ApiTestServer.awaitStarted(app, CommonUserCenterActivity.class).getStringExtra("intent_key_user_id"));
    }

    /** 我管理的项目 or 我参与的项目 as the Me tab's row opens it, once it lists the project. */
    private MyManagementActivity openMyProjects(MeFragment me, int row, String project) throws Exception {
        ApiTestServer.tap(me.getView().findViewById(row));
        MyManagementActivity list = Robolectric.buildActivity(MyManagementActivity.class, ApiTestServer.awaitStarted(app, MyManagementActivity.class)).setup().get();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(list.getWindow().getDecorView(), project) != null));
        return list;
    }

    /** Picks the entry of the menu of the list's first project row, and confirms what it asks. */
    private static void pickAndConfirm(View list, String entry) throws Exception {
        ApiTestServer.tap(list.findViewById(R.id.iv_more));
        pickFromMenu(entry);
        assertTrue(ApiTestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ApiTestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aProjectFrozenFromItsRowStaysFrozen() throws Exception {
        // a project as the create screen posts it
        server.call("POST", "api/v5/mobile/projects", "{\"projectName\":\"城市影像计划\",\"projectType\":2}");
        MeFragment me = openMeTab();
        MyManagementActivity list = openMyProjects(me, R.id.rl_my_management_proj, "城市影像计划");
        assertFalse(list.findViewById(R.id.tv_project_freeze_status).isShown());
        pickAndConfirm(list.getWindow().getDecorView(), "冻结");
        assertTrue("its row says it is frozen", ApiTestServer.await(() -> list.findViewById(R.id.tv_project_freeze_status).isShown()));
        // opened again, the list reads it frozen
        MyManagementActivity again = openMyProjects(me, R.id.rl_my_management_proj, "城市影像计划");
        assertTrue(ApiTestServer.await(() -> again.findViewById(R.id.tv_project_freeze_status).isShown()));
    }

    @Test
    public void quittingAJoinedProjectFromItsRowTakesMeOut() throws Exception {
        // another account makes two projects; I join both on their invite pages
        server.logIn("13800000158");
        String project = server.datas("POST", "api/v5/mobile/projects", "{\"projectName\":\"城市影像计划\",\"projectType\":2}").getString("id");
        String other = server.datas("POST", "api/v5/mobile/projects", "{\"projectName\":\"水墨江南\",\"projectType\":2}").getString("id");
        server.logIn("13800000055");
        server.call("POST", "api/v1/projects/apply-actors", "{\"id\":\"" + project + "\"}");
        server.call("POST", "api/v1/projects/apply-actors", "{\"id\":\"" + other + "\"}");
        MeFragment me = openMeTab();
        TextView count = me.getView().findViewById(R.id.tv_join_proj_num);
        assertTrue(ApiTestServer.await(() -> "2".contentEquals(count.getText())));
        MyManagementActivity list = openMyProjects(me, R.id.rl_my_join_proj, "城市影像计划");
        View rows = list.getWindow().getDecorView();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(rows, "水墨江南") != null));
        pickAndConfirm(rows, "退出");
        assertTrue("its row is gone", ApiTestServer.await(() -> ApiTestServer.findText(rows, "城市影像计划") == null || ApiTestServer.findText(rows, "水墨江南") == null));
        // the Me tab under the list counts one joined project
        assertTrue(ApiTestServer.await(() -> "1".contentEquals(count.getText())));
    }

    @Test
    public void aManagedProjectsRowMenuAsksAboutWhatItDoes() throws Exception {
        // a project as the create screen posts it
        server.call("POST", "api/v4/mobile/projects", "{\"projectName\":\"水墨江南\",\"projectIntro\":\"江南\"}");
        MeFragment me = openMeTab();
        ApiTestServer.tap(me.getView().findViewById(R.id.rl_my_management_proj));
        MyManagementActivity list = Robolectric.buildActivity(MyManagementActivity.class, ApiTestServer.awaitStarted(app, MyManagementActivity.class)).setup().get();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(list.getWindow().getDecorView(), "水墨江南") != null));
        ApiTestServer.tap(list.findViewById(R.id.iv_more));
        pickFromMenu("冻结");
        assertTrue(ApiTestServer.await(() -> ApiTestServer.dialogShows("确定冻结这个项目吗？")));
        ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        ApiTestServer.tap(list.findViewById(R.id.iv_more));
        pickFromMenu("退出");
        assertTrue(ApiTestServer.await(() -> ApiTestServer.dialogShows("确定退出这个项目吗？")));
    }

    @Test
    public void joinedEventsAreListedWithMyRole() throws Exception {
        // another account's event with sign-up open, and one charging 9.90; I sign up as an entrant for both, as their pages send it, and never pay the fee
        server.logIn("13800000159");
        long now = System.currentTimeMillis();
        JSONObject open = new JSONObject().put("enterOpen", "Y").put("enterStartTime", now - 3_600_000L).put("enterEndTime", now + 3_600_000L);
        String event = server.datas("POST", "api/v3/mobile/activities", new JSONObject().put("actiInfo", new JSONObject().put("actName", "春日诗会"))
                .put("actiRule", open).toString()).getString("id");
        String paid = server.datas("POST", "api/v3/mobile/activities", new JSONObject().put("actiInfo", new JSONObject().put("actName", "秋夜诗会")
                .put("isEnterCost", "Y").put("enterAmount", 990)).put("actiRule", open).toString()).getString("id");
        server.logIn("13800000055");
        server.call("POST", "api/v2/mobile/actiEntrys", new JSONObject().put("actId", event).put("identityType", 1).put("name", "Ann Lee").toString());
        server.call("POST", "api/v1/mobile/charge-actientry", new JSONObject().put("actId", paid).put("identityType", 1).put("name", "Ann Lee").toString());
        MeFragment me = openMeTab();
        // the event I am in is counted, not the one whose fee is unpaid
        TextView count = me.getView().findViewById(R.id.tv_my_activity_num);
        assertTrue(ApiTestServer.await(() -> "1".contentEquals(count.getText())));
        ApiTestServer.tap(me.getView().findViewById(R.id.rl_my_activity));
        MyEventListActivity list = Robolectric.buildActivity(MyEventListActivity.class, ApiTestServer.awaitStarted(app, MyEventListActivity.class)).setup().get();
        // the joined event's row says I take part as an entrant
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(list.getWindow().getDecorView(), list.getString(R.string.event_037)) != null));
        // and counts me among its entrants
        TextView entrants = list.findViewById(R.id.tv_actor_num);
        assertEquals("1", entrants.getText().toString());
        assertTrue("shown with a size", entrants.isShown() && entrants.getWidth() > 0 && entrants.getHeight() > 0);
    }

    @Test
    public void aRefusedEntryIsDeletedFromMyEvents() throws Exception {
        // another account's event auditing its entrants; I sign up as its page sends it, and its organiser refuses me
        server.logIn("13800000159");
        long now = System.currentTimeMillis();
        String event = server.datas("POST", "api/v3/mobile/activities", new JSONObject().put("actiInfo", new JSONObject().put("actName", "春日诗会"))
                .put("actiRule", new JSONObject().put("enterOpen", "Y").put("enterIsAudit", "Y").put("enterStartTime", now - 3_600_000L)
                        .put("enterEndTime", now + 3_600_000L)).toString()).getString("id");
        server.logIn("13800000055");
        String entry = server.datas("POST", "api/v2/mobile/actiEntrys", new JSONObject().put("actId", event).put("identityType", 1).put("name", "Ann Lee").toString()).getString("entryId");
        server.logIn("13800000159");
        server.call("PUT", "api/v1/mobile/actiEntrys/reject/" + entry, null);
        server.logIn("13800000055");
        MeFragment me = openMeTab();
        ApiTestServer.tap(me.getView().findViewById(R.id.rl_my_activity));
        MyEventListActivity list = Robolectric.buildActivity(MyEventListActivity.class, ApiTestServer.awaitStarted(app, MyEventListActivity.class)).setup().get();
        // the row of my entry, as an entrant
        String entrant = list.getString(R.string.event_037);
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(list.getWindow().getDecorView(), entrant) != null));
        // the refused entry's row offers 删除; I confirm it
        ApiTestServer.tap(list.findViewById(R.id.ll_more));
        pickFromMenu("删除");
        assertTrue(ApiTestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ApiTestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("its row is gone", ApiTestServer.await(() -> ApiTestServer.findText(list.getWindow().getDecorView(), entrant) == null));
        // opened again, my events list it no more
        ApiTestServer.tap(me.getView().findViewById(R.id.rl_my_activity));
        MyEventListActivity again = Robolectric.buildActivity(MyEventListActivity.class, ApiTestServer.awaitStarted(app, MyEventListActivity.class)).setup().get();
        ApiTestServer.awaitAnswers();
        assertNull(ApiTestServer.findText(again.getWindow().getDecorView(), entrant));
    }

    @Test
    public void myAuthorisationsAreCountedListedAndCancelled() throws Exception {
        String myId = SessionManager.getInstance().getUserId();
        // another account grants me co-authorship of its article (the mini program keeps it under co-auths)
        server.logIn("13800000157");
        server.call("POST", "api/v1/co-auths", "{\"userId\":\"" + myId + "\",\"itemType\":1,\"itemId\":\"20000001\",\"itemName\":\"合写的文章\"}");
        server.logIn("13800000055");
        MeFragment me = openMeTab();
        TextView count = me.getView().findViewById(R.id.tv_authorization_num);
        assertTrue(ApiTestServer.await(() -> "1".contentEquals(count.getText())));
        ApiTestServer.tap(me.getView().findViewById(R.id.rl_my_authorization));
        MyAuthorizationListActivity list = Robolectric.buildActivity(MyAuthorizationListActivity.class,
                ApiTestServer.awaitStarted(app, MyAuthorizationListActivity.class)).setup().get();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(list.getWindow().getDecorView(), "合写的文章") != null));
        // its details, opened from its row, list it by its granter; I cancel it
        RecyclerView items = findList(list.getWindow().getDecorView());
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        ApiTestServer.tap(items.getChildAt(0));
        MyAuthDetailActivity details = Robolectric.buildActivity(MyAuthDetailActivity.class, ApiTestServer.awaitStarted(app, MyAuthDetailActivity.class)).setup().get();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(details.getWindow().getDecorView(), "13800000157") != null));
        ApiTestServer.tap(details.findViewById(R.id.tv_unbind_auth));
        assertTrue(ApiTestServer.await(() -> ApiTestServer.dialogShows(details.getString(R.string.auth_unbind_message))));
        ApiTestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("it is gone", ApiTestServer.await(() -> ApiTestServer.findText(details.getWindow().getDecorView(), "13800000157") == null));
    }
}
