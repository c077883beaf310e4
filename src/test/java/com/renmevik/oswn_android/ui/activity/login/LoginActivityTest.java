package com.renmevik.oswn_android.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 5, 6 and 7 on the login screen, against the API stand-in: a password, an SMS code (through
 * the captcha stand-in), and QQ or WeChat, whose sign-in stand-in refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13800000005";

    // one server for the class: the captcha helper keeps the address it first saw
    private static ApiTestServer server;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new ApiTestServer();
            server.logIn(PHONE);
        }
        ApiTestServer.forgetScreens();
        SessionManager.getInstance().clearLoginInfo();
    }

    @After
    public void tearDown() {
        ApiTestServer.awaitAnswers();
        SessionManager.getInstance().clearLoginInfo();
    }

    /** The login screen as LoginHelper opens it. */
    private static LoginActivity open() {
        LoginHelper.navigateToLogin(false);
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
        ApiTestServer.tap(screen.findViewById(R.id.img_agree));
        type(screen, R.id.et_login_name, PHONE);
        type(screen, R.id.et_login_pwd, "pw123456");
        ApiTestServer.tap(screen.findViewById(R.id.bt_login));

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
        type(screen, R.id.et_login_pwd, "12345678");
        ApiTestServer.tap(screen.findViewById(R.id.bt_login));
        assertEquals(screen.getString(R.string.register_014), ShadowToast.getTextOfLatestToast());

        // a password the server does not hold
        type(screen, R.id.et_login_pwd, "pw654321");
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
        ApiTestServer.tap(screen.findViewById(R.id.tv_login_type));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_fast_login).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_normal_login).getVisibility());

        type(screen, R.id.et_fast_login_phone, PHONE);
        String before = server.server.lastSmsCode();
        ApiTestServer.tap(screen.findViewById(R.id.tv_get_code));
        assertTrue("the code is sent", ApiTestServer.await(() -> server.server.lastSmsCode() != null
                && !server.server.lastSmsCode().equals(before)));

        // a wrong code does not log in
        String code = server.server.lastSmsCode();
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
    public void qqAndWeChatReportTheRefusedSignIn() throws Exception {
        LoginActivity screen = open();
        ApiTestServer.tap(screen.findViewById(R.id.iv_login_qq));
        assertEquals("登录/注册前请先阅读并同意相关协议", ShadowToast.getTextOfLatestToast());

        ApiTestServer.tap(screen.findViewById(R.id.img_agree));
        ShadowToast.reset();
        ApiTestServer.tap(screen.findViewById(R.id.iv_login_qq));
        assertEquals(screen.getString(R.string.login_020), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ApiTestServer.tap(screen.findViewById(R.id.iv_login_wx));
        assertEquals(screen.getString(R.string.login_020), ShadowToast.getTextOfLatestToast());
        ApiTestServer.settle();
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertFalse(screen.isFinishing());
    }
}
