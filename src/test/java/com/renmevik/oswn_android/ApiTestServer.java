package com.renmevik.oswn_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.widget.ActionSheet;
import com.fenmeren.net.HttpClientFactory;
import com.fenmeren.net.MSHttpClient;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.Interceptor;

import com.renmevik.oswn_android.app.AppConfig;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stubserver.ApiStubServer;

/**
 * The API stand-in for the screen tests: started on a free port, the app's msvr:// requests and
 * Qiniu uploads pointed at it, and a user registered and logged in on it.
 */
public final class ApiTestServer {

    public final ApiStubServer server;

    public ApiTestServer() throws Exception {
        forgetScreens();
        server = ApiStubServer.start(0);
        JSONObject address = new JSONObject().put("msvr://", base()).put("img://", base() + "img/");
        // as the start does (OSWNApplication.initApp): both request classes go to the server
        OswnRequest.setUrlMappings(address);
        BusinessRequest.setServerAddress(address);
        AppConfig.setUploadHost(base() + "storage");
    }

    public String base() {
        return "http://127.0.0.1:" + server.port() + "/";
    }

    /** Registers the phone with the SMS code the stand-in sent, logs in and keeps the token. */
    public void logIn(String phone) throws Exception {
        call("POST", "api/v1/sms/register", "{\"phone\":\"" + phone + "\"}");
        call("POST", "api/v1/register/users", "{\"username\":\"" + phone + "\",\"password\":\"pw123456\",\"smsCode\":\""
                + server.lastSmsCode() + "\"}");
        JSONObject datas = new JSONObject(call("POST", "api/v1/auth/login",
                "{\"username\":\"" + phone + "\",\"password\":\"pw123456\"}")).getJSONObject("datas");
        SessionManager.getInstance().setToken(datas.getString("token"));
        SessionManager.getInstance().setUserId(datas.getString("userId"));
    }

    /** A plain request to the stand-in with the session's token; returns the reply's body. */
    public String call(String method, String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base() + path).openConnection();
        connection.setRequestMethod(method);
        String token = SessionManager.getInstance().getToken();
        if (token != null && !token.isEmpty()) {
            connection.setRequestProperty("X-Authorization", "Bearer " + token);
        }
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The datas of a stand-in reply. */
    public JSONObject datas(String method, String path, String json) throws Exception {
        return new JSONObject(call(method, path, json)).optJSONObject("datas");
    }

    /** Runs the main looper until the app's request has come back and the condition holds. */
    /** Runs the main looper till the condition holds, for up to about ten seconds: room for a loaded machine, where three test JVMs share it. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Taps a view and lets the main looper run, as a user's separate taps would: the bound views
     * ignore a second tap until the looper has run. A user can only tap what is shown with a size.
     */
    public static void tap(View view) {
        String name = view.getId() == View.NO_ID || view.getId() >>> 24 == 0 ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is shown with a size, not " + view.getWidth() + "x" + view.getHeight(),
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under the given one that shows exactly this text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The right icon of the screen's title bar, once the screen is seen to show one title row: the
     * content under the bar holds no back icon, title or right icon of its own.
     */
    public static View titleBarIcon(BaseTitleActivity screen) {
        View content = ((ViewGroup) screen.mTitleBar.getParent()).getChildAt(1);
        for (int id : new int[] {R.id.iv_left_icon, R.id.tv_title, R.id.iv_icon}) {
            assertTrue("one title row, not a second " + content.getResources().getResourceEntryName(id), content.findViewById(id) == null);
        }
        return screen.mTitleBar.findViewById(R.id.iv_icon);
    }

    /**
     * The alert dialog showing now, or null. Not the latest dialog: when a request's answer comes before
     * its loading dialog (a fragment, added a step later) has been added, that dialog shows after the
     * answer's alert and is then dismissed.
     */
    public static AlertDialog shownAlert() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Whether a dialog showing now shows exactly this text with a size. */
    public static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = findText(dialog.getWindow().getDecorView(), text);
            if (found != null && found.isShown() && found.getWidth() > 0 && found.getHeight() > 0) return true;
        }
        return false;
    }

    /** Holds back the app's requests whose address holds this text till the latch opens (10 s at most), so they answer after the others; the caller removes it from the client's interceptors. */
    public static Held holdBack(String address, CountDownLatch until) {
        Interceptor late = chain -> {
            if (chain.request().urlString().contains(address)) {
                try {
                    until.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            return chain.proceed(chain.request());
        };
        HttpClientFactory.getClient().interceptors().add(late);
        return () -> {
            until.countDown();
            HttpClientFactory.getClient().interceptors().remove(late);
        };
    }

    /**
     * Fails the first request whose address contains the given part, as on a dropped connection,
     * and sets failed; closing it takes the failure away.
     */
    public static Held failOnce(String address, AtomicBoolean failed) {
        Interceptor once = chain -> {
            if (chain.request().urlString().contains(address) && !failed.getAndSet(true)) throw new IOException("offline");
            return chain.proceed(chain.request());
        };
        HttpClientFactory.getClient().interceptors().add(once);
        MSHttpClient.getInstance().interceptors().add(once);
        return () -> {
            HttpClientFactory.getClient().interceptors().remove(once);
            MSHttpClient.getInstance().interceptors().remove(once);
        };
    }

    /** A held-back answer: closing it lets the answer go and takes the hold away. */
    public interface Held extends AutoCloseable {
        @Override
        void close();
    }

    /** Taps the item of the action sheet that the screen shows. */
    public static void pickFromSheet(FragmentActivity screen, String item) {
        View sheet = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActionSheet) sheet = ((ActionSheet) f).getDialog().getWindow().getDecorView();
        }
        tap(findText(sheet, item));
    }

    /** Forgets the screens of earlier tests, so routes start from this test's application. */
    public static void forgetScreens() {
        for (Activity activity : ActivityRouter.getInstance().getActivities()) ActivityRouter.getInstance().onActivityDestroyed(activity);
    }

    /** Lets the main looper run what is queued, for steps that must not reach the server. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The screen the app started last: from its top screen, or from the application. */
    public static Intent nextStarted(Application app) {
        Activity top = ActivityRouter.getInstance().getTopActivity();
        Intent intent = top == null ? null : shadowOf(top).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    /** Waits for the screen the app starts next (past a permission request, which names none), checks it is the given one, and hands on its Intent. */
    public static Intent awaitStarted(Application app, Class<?> screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        assertTrue(screen.getSimpleName() + " is started", await(() -> (started[0] = nextStarted(app)) != null && started[0].getComponent() != null));
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * Lets the app's requests still out come back and their answers run on the main looper, so that
     * none lands in the next test: until both shared clients have had nothing out for a while.
     */
    public static void awaitAnswers() {
        long end = System.currentTimeMillis() + 10_000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = out(HttpClientFactory.getClient().getDispatcher()) + out(MSHttpClient.getInstance().getDispatcher()) == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static int out(Dispatcher dispatcher) {
        return dispatcher.getRunningCallCount() + dispatcher.getQueuedCallCount();
    }

    public void stop() {
        awaitAnswers();
        forgetScreens();
        // this test's screens, never destroyed, stay subscribed to the app's bus: the next test in this JVM gets a bus of its own
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        SessionManager.getInstance().clearLoginInfo();
        server.stop();
    }
}
