/*
 * Covers two ways a session ends: an explicit logout, and a request whose token the server
 * rejects. setUp starts an ApiStubServer on a free port and points the app's msvr and img URL
 * prefixes at it. It then sends a register SMS code, registers, and logs in with retries, so each
 * test starts logged in. tearDown waits for outstanding answers before stopping the server.
 * await() advances the main looper in steps with short real sleeps, so both looper-posted and
 * background work can complete.
 */
package com.renmevik.oswn_android.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.fenmeren.widget.AlertDialog2;
import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import callback.RequestCallback;
import stubserver.ApiStubServer;

/**
 * Job 10: logging out, and the session ending when the server no longer knows the token, against
 * the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private static final String PHONE = "13800002222";

    private ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick any free port, which port() then reports for the URL
        // mappings.
        server = ApiStubServer.start(0);
        String base = "http://127.0.0.1:" + server.port() + "/";
        OswnRequest.setUrlMappings(new JSONObject().put("msvr://", base).put("img://", base));
        GetSmsCodeEntity entity = new GetSmsCodeEntity();
        entity.setPhone(PHONE);
        // A one-element array lets the anonymous callback set a flag that the await lambda can
        // read.
        final boolean[] sent = new boolean[1];
        SmsCodeManager.getInstance().sendSmsCode(entity, "register", new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                sent[0] = true;
            }
        });
        assertTrue(await(() -> sent[0]));
        // Registration uses the code the server sent last, which is the one just requested for
        // PHONE.
        LoginHelper.registerAccount(PHONE, "abc12345", server.lastSmsCode(), "tester");
        // Up to three password logins are tried, stopping as soon as a token exists. The assertion
        // below catches the case where all three fail.
        for (int i = 0; i < 3 && SessionManager.getInstance().getToken().isEmpty(); i++) {
            LoginHelper.loginWithPassword(PHONE, "abc12345", false);
            await(() -> !SessionManager.getInstance().getToken().isEmpty());
        }
        assertTrue("logged in", SessionManager.getInstance().isLoggedIn());
    }

    @After
    public void tearDown() {
        ApiTestServer.awaitAnswers();
        server.stop();
    }

    @Test
    public void logoutEndsTheSession() {
        LogoutListener listener = new LogoutListener();
        // listener.what is read right after logout returns, with no waiting, so the logout event
        // must reach the listener during the call.
        EventBus.getDefault().register(listener);
        LoginHelper.logout();
        EventBus.getDefault().unregister(listener);
        assertTrue(SessionManager.getInstance().getToken().isEmpty());
        assertEquals(LoginHelper.LoginEvent.TYPE_LOGOUT, listener.what);
    }

    @Test
    public void tokenTheServerDoesNotKnowEndsTheSession() throws Exception {
        // The screen is built first because the notice is then looked for among this activity's
        // fragments.
        ResetPwdActivity screen = Robolectric.buildActivity(ResetPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPwdActivity.class)).setup().get();
        // A token the server never issued replaces the real one.
        SessionManager.getInstance().setToken("ended0token");

        // The server rejects this request's token, and the app's handling of that answer is what
        // should clear the token.
        ApiRequests2.getSimpleUsers().execute();
        assertTrue("the session is ended", await(() -> SessionManager.getInstance().getToken().isEmpty()));
        Fragment notice = null;
        // Any AlertDialog2 among the fragments counts as the notice; if there are several, the
        // last one found is kept.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlertDialog2) {
                notice = f;
            }
        }
        assertNotNull("the user is told to log in again", notice);
    }

    /**
     * what holds the type of the last LoginEvent received. The class and method are public so
     * EventBus can call onLogin.
     */
    public static class LogoutListener {
        int what;

        @Subscribe
        public void onLogin(LoginHelper.LoginEvent event) {
            what = event.what;
        }
    }

    /**
     * Runs 100 rounds of 50 ms looper time plus a 20 ms sleep: up to 5 s of looper time and about
     * 2 s of real wait. It returns false if the condition never holds.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
