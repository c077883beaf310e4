/*
 * Registers a new account through the login screen's link in two steps. RegisterActivity takes the
 * nickname and phone, then PhoneNumActivity takes the SMS code and password, and the account ends
 * up logged in with both screens closed. The test also checks that a too-short or taken nickname
 * is refused. It shares one static server and clears the session per test, as the login tests do.
 * openFromLogin builds each screen from the intent the previous one started.
 */
package com.renmevik.oswn_android.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
 * Job 8: register from the login screen (nickname, captcha stand-in, SMS code, password), which
 * logs the new account in and closes the screens; a taken or too short nickname is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    // one server for the class: the captcha helper keeps the address it first saw
    private static ApiTestServer server;

    @Before
    public void setUp() throws Exception {
        // The server is created once. Its logIn makes an account whose nickname is its phone,
        // which the taken-nickname test reuses.
        if (server == null) {
            server = new ApiTestServer();
            server.logIn("13800000088");
        }
        ApiTestServer.forgetScreens();
        SessionManager.getInstance().clearLoginInfo();
    }

    @After
    public void tearDown() {
        ApiTestServer.awaitAnswers();
        SessionManager.getInstance().clearLoginInfo();
    }

    /** The register screen as the login screen's link opens it. */
    private static RegisterActivity openFromLogin() {
        LoginHelper.navigateToLogin(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                ApiTestServer.nextStarted(RuntimeEnvironment.getApplication())).setup().get();
        // The agreement must be ticked before the register link opens RegisterActivity.
        ApiTestServer.tap(login.findViewById(R.id.img_agree));
        ApiTestServer.tap(login.findViewById(R.id.tv_register));
        Intent started = ApiTestServer.nextStarted(RuntimeEnvironment.getApplication());
        assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, started).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void newAccountIsRegisteredAndLoggedIn() throws Exception {
        RegisterActivity register = openFromLogin();
        type(register, R.id.et_register_nickname, "新用户");
        type(register, R.id.et_register_phone, "13800000008");
        // This tap starts the nickname check, the captcha and the SMS send. The second screen
        // opens only after all of them succeed.
        ApiTestServer.tap(register.findViewById(R.id.bt_register));

        // the code is sent once the nickname is free and the captcha passed; then the second step opens
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps the intent from the poll that succeeds, since
        // nextStarted yields null until the screen starts.
        assertTrue(ApiTestServer.await(() -> (started[0] = ApiTestServer.nextStarted(RuntimeEnvironment.getApplication())) != null));
        assertEquals(PhoneNumActivity.class.getName(), started[0].getComponent().getClassName());
        PhoneNumActivity phoneNum = Robolectric.buildActivity(PhoneNumActivity.class, started[0]).setup().get();

        // The server's last code is the one just sent to this phone by the register step.
        type(phoneNum, R.id.et_register_auth_code, server.server.lastSmsCode());
        type(phoneNum, R.id.et_register_pwd, "abc12345");
        ApiTestServer.tap(phoneNum.findViewById(R.id.bt_register_submit));

        // A successful submit logs the account in and finishes both registration screens.
        assertTrue(ApiTestServer.await(() -> SessionManager.getInstance().isLoggedIn()
                && phoneNum.isFinishing() && register.isFinishing()));
    }

    @Test
    public void takenOrShortNicknameIsRefused() throws Exception {
        RegisterActivity register = openFromLogin();
        type(register, R.id.et_register_phone, "13800000009");
        // A one-character nickname is refused on the device with register_017 before any request,
        // so the toast is read at once.
        type(register, R.id.et_register_nickname, "新");
        ApiTestServer.tap(register.findViewById(R.id.bt_register));
        assertEquals(register.getString(R.string.register_017), ShadowToast.getTextOfLatestToast());

        // the account made in setUp has its phone as nickname
        type(register, R.id.et_register_nickname, "13800000088");
        ApiTestServer.tap(register.findViewById(R.id.bt_register));
        // Whether a nickname is taken is decided by the server, so the toast is awaited rather
        // than read at once.
        String taken = register.getString(R.string.user_019);
        assertTrue(ApiTestServer.await(() -> taken.equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(register.isFinishing());
    }
}
