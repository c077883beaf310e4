package com.renmevik.oswn_android.ui.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.fenmeren.app.ActivityRouter;

import stubserver.ApiStubServer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Job 58, setting the trade password: both entries must be 6 characters and equal before anything
 * is sent; a valid pair is posted to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TradePasswordTest {

    private ApiStubServer server;
    private ActivityController<SetTradePasswordActivity> controller;

    @Before
    public void setUp() throws Exception {
        ActivityRouter.getInstance().getActivities().clear();
        server = ApiStubServer.start(0);
        OswnRequest.setUrlMappings(new JSONObject().put("msvr://", base()).put("img://", base() + "img/"));
        call("POST", "api/v1/sms/register", "{\"phone\":\"13800000058\"}");
        call("POST", "api/v1/register/users", "{\"username\":\"13800000058\",\"password\":\"pw123456\",\"smsCode\":\""
                + server.lastSmsCode() + "\"}");
        JSONObject datas = new JSONObject(call("POST", "api/v1/auth/login",
                "{\"username\":\"13800000058\",\"password\":\"pw123456\"}")).getJSONObject("datas");
        SessionManager.getInstance().setToken(datas.getString("token"));
        SessionManager.getInstance().setUserId(datas.getString("userId"));
        controller = Robolectric.buildActivity(SetTradePasswordActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.destroy();
        ActivityRouter.getInstance().getActivities().clear();
        SessionManager.getInstance().clearLoginInfo();
        server.stop();
    }

    private String base() {
        return "http://127.0.0.1:" + server.port() + "/";
    }

    private String call(String method, String path, String json) throws Exception {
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

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private JSONArray storedPasswords() throws Exception {
        return new JSONObject(call("GET", "api/v1/mobile/persons/wallets/passwords?page=1", null)).getJSONArray("datas");
    }

    private void submit(String first, String second) {
        SetTradePasswordActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_trade_pw_1)).setText(first);
        ((EditText) screen.findViewById(R.id.et_trade_pw_2)).setText(second);
        screen.findViewById(R.id.bt_set_trade_pw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void validPasswordIsPosted() throws Exception {
        submit("135790", "135790");
        assertTrue(await(() -> {
            try {
                return storedPasswords().length() == 1;
            } catch (Exception e) {
                return false;
            }
        }));
        assertEquals("135790", storedPasswords().getJSONObject(0).getString("newPassword"));
    }

    @Test
    public void shortOrDifferentPasswordsAreRefusedBeforeSending() throws Exception {
        SetTradePasswordActivity screen = controller.get();
        submit("12345 ", "12345 ");
        assertEquals(screen.getString(R.string.wallet_028), ShadowToast.getTextOfLatestToast());
        submit("135790", "135791");
        assertEquals(screen.getString(R.string.wallet_027), ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertEquals(0, storedPasswords().length());
    }
}
