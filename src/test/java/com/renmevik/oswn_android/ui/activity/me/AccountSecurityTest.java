/*
 * Checks the account and security screens by driving real activities under Robolectric against a
 * fresh ApiTestServer, logged in as one phone number for every test. Each test opens the account
 * overview through SettingsFromMeTab.openAccount and waits with ApiTestServer.await for the
 * account to load, because it arrives after the screen opens. It then taps rows and reads the
 * intent the tap started from ApiTestServer. Started intents are only recorded, so a test that
 * goes on to a next screen builds that activity itself from the intent.
 */
package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

/**
 * Job 11, account and security: the Me tab's Settings open the overview, which shows the bound
 * phone masked and no email; the email row leads to the password check for binding one (job 13),
 * and the social accounts row to the list of linkable accounts, where a bound one shows and is
 * unbound (job 14).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    /**
     * Created in setUp and stopped in tearDown, so no test sees another test's server.
     */
    private ApiTestServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        // This number must later appear masked on the overview and be handed on as the
        // intent_key_phone_num extra.
        server.logIn("13800000011");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void overviewShowsThePhoneAndLeadsToBindingAnEmail() throws Exception {
        AccountOperationActivity account = SettingsFromMeTab.openAccount(app);
        TextView phone = account.findViewById(R.id.tv_account_phone);
        // The mask keeps the first three and last four digits, so 13800000011 becomes 138 + **** +
        // 0011. The wait is needed because the account data reaches the screen only after the
        // activity is up.
        assertTrue(ApiTestServer.await(() -> "138****0011".contentEquals(phone.getText())));
        // This account has no email bound, so the row shows the common_unset string instead of an
        // address.
        assertEquals(account.getString(R.string.common_unset), ((TextView) account.findViewById(R.id.tv_account_email)).getText().toString());

        // When no email is bound, the email row leads to the password check, which is given the
        // account's phone number.
        ApiTestServer.tap(account.findViewById(R.id.ll_account_email));
        assertEquals("13800000011", ApiTestServer.awaitStarted(app, VerifyPhoneActivity.class).getStringExtra("intent_key_phone_num"));
    }

    @Test
    public void passwordRowTappedBeforeTheAccountLoadsOpensItAfterwards() throws Exception {
        CountDownLatch tapped = new CountDownLatch(1);
        AccountOperationActivity account;
        // While this block runs, the accounts request is held back, so the screen is up without
        // its account data; the wait after the block depends on the request being let through when
        // Held closes.
        try (ApiTestServer.Held late = ApiTestServer.holdBack("persons/accounts", tapped)) {
            account = SettingsFromMeTab.openAccount(app);
            // the account has not come back yet: the tap opens nothing and the screen stays
            ApiTestServer.tap(account.findViewById(R.id.rl_modify_pwd));
            // A null result here means the early tap started no activity at all.
            assertNull(ApiTestServer.nextStarted(app));
        }
        TextView phone = account.findViewById(R.id.tv_account_phone);
        // Seeing the masked phone shows the held-back account has now arrived, so the same tap can
        // act this time.
        assertTrue(ApiTestServer.await(() -> "138****0011".contentEquals(phone.getText())));
        ApiTestServer.tap(account.findViewById(R.id.rl_modify_pwd));
        // Defaulting to false means a missing KEY_IS_OLD_PASSOWRD extra fails the check, not only
        // a false one.
        assertTrue(ApiTestServer.awaitStarted(app, ResetPwdActivity.class).getBooleanExtra(ResetPwdActivity.KEY_IS_OLD_PASSOWRD, false));
    }

    @Test
    public void socialAccountsShowTheBoundOneAndUnbindIt() throws Exception {
        // a QQ account bound as the social accounts screen binds it after QQ's sign-in
        server.call("POST", "api/v1/persons/third-party-bind", "{\"bindId\":\"qq-union-1\",\"platType\":2,\"nickname\":\"小明\",\"openId\":\"qq-open-1\"}");
        AccountOperationActivity account = SettingsFromMeTab.openAccount(app);
        TextView social = account.findViewById(R.id.tv_social_account);
        // The overview sums up the bound platform as 已绑定QQ once the account loads, so the wait
        // also covers loading.
        assertTrue(ApiTestServer.await(() -> "已绑定QQ".contentEquals(social.getText())));
        ApiTestServer.tap(account.findViewById(R.id.rl_bind_social_account));
        Intent open = ApiTestServer.awaitStarted(app, SocialAccountListActivity.class);
        // The list screen is built from the very intent the overview started, so it gets whatever
        // extras the overview passed.
        SocialAccountListActivity list = Robolectric.buildActivity(SocialAccountListActivity.class, open).setup().get();
        assertTrue(((SwitchButton) list.findViewById(R.id.tb_qq)).isChecked());
        // The nickname sent in the bind call is what the QQ status row shows.
        assertEquals("小明", ((TextView) list.findViewById(R.id.tv_qq_status)).getText().toString());
        SwitchButton wechat = list.findViewById(R.id.tb_wechat);
        assertFalse(wechat.isChecked());
        // this build has no WeChat sign-in: the switch goes back off and says so
        ApiTestServer.tap(wechat);
        // The tap leaves the WeChat switch off again, with the me_104 toast as the only effect.
        assertFalse(wechat.isChecked());
        assertEquals(list.getString(R.string.me_104), ShadowToast.getTextOfLatestToast());

        // Turning off a bound switch asks for confirmation first; the unbind goes ahead only on
        // the dialog's positive button.
        ApiTestServer.tap(list.findViewById(R.id.tb_qq));
        ApiTestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TextView qq = list.findViewById(R.id.tv_qq_status);
        // The status falls back to the me_101 text once the server has answered the unbind.
        assertTrue(ApiTestServer.await(() -> list.getString(R.string.me_101).contentEquals(qq.getText())));
        // The server's own accounts record is checked too, so the test does not trust the screen
        // alone.
        assertFalse(server.datas("GET", "api/v1/persons/accounts", null).getJSONObject("qq").getBoolean("binded"));
    }
}
