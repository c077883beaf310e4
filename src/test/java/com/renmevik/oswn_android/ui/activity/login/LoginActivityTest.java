/*
 * Exercises the login screen against ApiTestServer: password login and its refusals, SMS-code
 * login including a request lost in transit, WeChat login for a bound id, and QQ, WeChat and Weibo
 * refusing when no platform app is installed. One static server is created on the first setUp and
 * kept for the whole class; logging in there makes an account for PHONE. Each test forgets the
 * screens started earlier and clears the session. tearDown waits for outstanding answers before
 * clearing again. open() starts the screen through LoginHelper and builds the activity from the
 * intent it recorded.
 */
package com.renmevik.oswn_android.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenmeren.net.HttpClientFactory;
import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.squareup.okhttp.Interceptor;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Jobs 5, 6 and 7 on the login screen, against the API stand-in: a password, an SMS code (through
 * the captcha stand-in), and QQ, WeChat or Weibo, whose sign-in stand-in refuses with no platform
 * app on the device; with WeChat's app, the account that bound its id logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The account phone that setUp creates by logging in, and that the password and SMS logins
     * use.
     */
    private static final String PHONE = "13800000005";

    // one server for the class: the captcha helper keeps the address it first saw
    private static ApiTestServer server;

    @Before
    public void setUp() throws Exception {
        // The server is static and only created once, so setUp runs the account creation on the
        // first test alone.
        if (server == null) {
            server = new ApiTestServer();
            server.logIn(PHONE);
        }
        // Forgetting earlier started intents makes nextStarted in open() return this test's login
        // screen rather than one left over from another test.
        ApiTestServer.forgetScreens();
        SessionManager.getInstance().clearLoginInfo();
    }

    @After
    public void tearDown() {
        // Waiting first makes an answer still in flight land before the session is cleared, not
        // during the next test.
        ApiTestServer.awaitAnswers();
        SessionManager.getInstance().clearLoginInfo();
    }

    /** The login screen as LoginHelper opens it. */
    private static LoginActivity open() {
        return open(false);
    }

    /** The login screen as a page needing a login opens it, or (toMain) as logging out does. */
    private static LoginActivity open(boolean toMain) {
        if (toMain) {
            // logoutToLogin is the path that also ends the current session, which the WeChat test
            // needs after binding with another account.
            LoginHelper.logoutToLogin();
        } else {
            LoginHelper.navigateToLogin(false);
        }
        Intent started = ApiTestServer.nextStarted(RuntimeEnvironment.getApplication());
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, started).setup().get();
    }

    private static void type(LoginActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLogsIn() throws Exception {
        LoginActivity screen = open();
        // The agreement must be ticked first; otherwise the login button only shows the agreement
        // toast, as the next test checks.
        ApiTestServer.tap(screen.findViewById(R.id.img_agree));
        type(screen, R.id.et_login_name, PHONE);
        type(screen, R.id.et_login_pwd, "pw123456");
        ApiTestServer.tap(screen.findViewById(R.id.bt_login));

        // Login answers asynchronously, so the test polls until the session is logged in and the
        // screen has finished.
        assertTrue(ApiTestServer.await(() -> SessionManager.getInstance().isLoggedIn() && screen.isFinishing()));
    }

    @Test
    public void passwordLoginRefusals() throws Exception {
        LoginActivity screen = open();
        type(screen, R.id.et_login_name, PHONE);
        type(screen, R.id.et_login_pwd, "pw123456");
        // the agreement is not ticked yet
        ApiTestServer.tap(screen.findViewById(R.id.bt_login));
        assertEquals("登录/注册前请先阅读并同意相关协议", ShadowToast.getTextOfLatestToast());

        ApiTestServer.tap(screen.findViewById(R.id.img_agree));
        // An all-digit password is refused on the device with register_014 before any request is
        // made, so the toast can be read at once without await.
        type(screen, R.id.et_login_pwd, "12345678");
        ApiTestServer.tap(screen.findViewById(R.id.bt_login));
        assertEquals(screen.getString(R.string.register_014), ShadowToast.getTextOfLatestToast());

        // a password the server does not hold
        type(screen, R.id.et_login_pwd, "pw654321");
        // Resetting the toasts lets the await below see only the toast raised by the server's
        // refusal.
        ShadowToast.reset();
        ApiTestServer.tap(screen.findViewById(R.id.bt_login));
        assertTrue(ApiTestServer.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        LoginActivity screen = open();
        ApiTestServer.tap(screen.findViewById(R.id.img_agree));
        // tv_login_type switches the screen to the SMS-code layout, as the visibility checks
        // confirm.
        ApiTestServer.tap(screen.findViewById(R.id.tv_login_type));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_fast_login).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_normal_login).getVisibility());

        type(screen, R.id.et_fast_login_phone, PHONE);
        // The last code is noted first, so the await waits for a newly sent code rather than one
        // from an earlier test.
        String before = server.server.lastSmsCode();
        ApiTestServer.tap(screen.findViewById(R.id.tv_get_code));
        assertTrue("the code is sent", ApiTestServer.await(() -> server.server.lastSmsCode() != null
                && !server.server.lastSmsCode().equals(before)));

        // a wrong code does not log in
        String code = server.server.lastSmsCode();
        // This picks a code that always differs from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        type(screen, R.id.et_fast_login_code, code.equals("000000") ? "111111" : "000000");
        ShadowToast.reset();
        ApiTestServer.tap(screen.findViewById(R.id.bt_login));
        assertTrue(ApiTestServer.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertFalse(SessionManager.getInstance().isLoggedIn());

        type(screen, R.id.et_fast_login_code, code);
        ApiTestServer.tap(screen.findViewById(R.id.bt_login));
        assertTrue(ApiTestServer.await(() -> SessionManager.getInstance().isLoggedIn() && screen.isFinishing()));
    }

    @Test
    public void smsCodeRequestLostOnTheWayLetsTheUserAskAgain() throws Exception {
        LoginActivity screen = open();
        ApiTestServer.tap(screen.findViewById(R.id.img_agree));
        ApiTestServer.tap(screen.findViewById(R.id.tv_login_type));
        type(screen, R.id.et_fast_login_phone, PHONE);
        // the connection drops on the way: the request fails with no answer to read
        AtomicBoolean tried = new AtomicBoolean();
        // Only sms/captcha requests throw IOException, which gives the app a failure with no
        // response body. Every other request passes through.
        Interceptor offline = chain -> {
            if (chain.request().urlString().contains("sms/captcha")) {
                tried.set(true);
                throw new IOException("connection lost");
            }
            return chain.proceed(chain.request());
        };
        // The interceptor goes on the shared client and is removed in finally, so later tests
        // still reach the server.
        HttpClientFactory.getClient().interceptors().add(offline);
        try {
            TextView getCode = screen.findViewById(R.id.tv_get_code);
            ApiTestServer.tap(getCode);
            String askAgain = screen.getString(R.string.register_006);
            // tried proves the request was attempted. The button text returning to register_006
            // and being clickable again shows the countdown was stopped.
            assertTrue("the countdown ends, so a code can be asked again", ApiTestServer.await(() -> tried.get()
                    && askAgain.contentEquals(getCode.getText()) && getCode.isClickable()));
        } finally {
            HttpClientFactory.getClient().interceptors().remove(offline);
        }
    }

    @Test
    public void weChatLogsInTheAccountThatBoundIt() throws Exception {
        // a second account binds its WeChat as the social accounts screen does after WeChat's sign-in
        server.logIn("13800000007");
        String boundUser = SessionManager.getInstance().getUserId();
        server.call("POST", "api/v1/persons/third-party-bind", "{\"bindId\":\"wx-uid-7\",\"platType\":1,\"nickname\":\"小红\"}");
        // open(true) goes through logoutToLogin, so the binding account's session is ended before
        // the login screen opens.
        LoginActivity screen = open(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = SHARE_MEDIA.WEIXIN.getClientPackage();
        // Installing a package under WeChat's client package name lets the sign-in start that app
        // instead of being refused with login_020.
        shadowOf(screen.getPackageManager()).installPackage(weChat);
        ApiTestServer.tap(screen.findViewById(R.id.img_agree));

        // WeChat's app answers an id nobody bound
        ApiTestServer.tap(screen.findViewById(R.id.iv_login_wx));
        // An id that no account bound is answered with a toast, and nothing is logged in.
        signIn(screen, "wx-uid-8");
        assertTrue(ApiTestServer.await(() -> "该账号尚未绑定，请先登录后在账号与安全中绑定".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertFalse(screen.isFinishing());

        ApiTestServer.tap(screen.findViewById(R.id.iv_login_wx));
        signIn(screen, "wx-uid-7");
        // awaitStarted returns once MainActivity has been started, so the login screen should
        // already be finishing.
        ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), MainActivity.class);
        assertTrue(screen.isFinishing());
        assertTrue(ApiTestServer.await(() -> boundUser.equals(SessionManager.getInstance().getUserId())));
        assertTrue(SessionManager.getInstance().isLoggedIn());
    }

    /** The platform's app, asked by the sign-in, answers the profile of its account. */
    private static void signIn(LoginActivity screen, String uid) {
        // Takes the intent the sign-in started, checks that it targets WeChat's package, and
        // answers it with RESULT_OK and uid, name and accessToken extras.
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(SHARE_MEDIA.WEIXIN.getClientPackage(), asked.getPackage());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra("uid", uid).putExtra("name", "小红").putExtra("accessToken", "wx-token"));
    }

    @Test
    public void qqWeChatAndWeiboReportTheRefusedSignIn() throws Exception {
        LoginActivity screen = open();
        // Without the agreement ticked, a social icon only shows the agreement toast.
        ApiTestServer.tap(screen.findViewById(R.id.iv_login_qq));
        assertEquals("登录/注册前请先阅读并同意相关协议", ShadowToast.getTextOfLatestToast());

        ApiTestServer.tap(screen.findViewById(R.id.img_agree));
        ShadowToast.reset();
        ApiTestServer.tap(screen.findViewById(R.id.iv_login_qq));
        // With no platform app installed, each of the three icons is refused with login_020.
        assertEquals(screen.getString(R.string.login_020), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ApiTestServer.tap(screen.findViewById(R.id.iv_login_wx));
        assertEquals(screen.getString(R.string.login_020), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ApiTestServer.tap(screen.findViewById(R.id.iv_login_wb));
        assertEquals(screen.getString(R.string.login_020), ShadowToast.getTextOfLatestToast());
        // settle runs any pending work before checking that no login happened.
        ApiTestServer.settle();
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertFalse(screen.isFinishing());
    }
}
