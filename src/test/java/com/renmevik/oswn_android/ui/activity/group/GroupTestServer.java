package com.renmevik.oswn_android.ui.activity.group;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ApiStubServer;

/**
 * The API stand-in for the group tests: started on a free port, the app's msvr:// requests pointed
 * at it, and a user registered and logged in on it the way the account screens do.
 */
final class GroupTestServer {

    final ApiStubServer server;

    GroupTestServer() throws Exception {
        server = ApiStubServer.start(0);
        OswnRequest.setUrlMappings(new JSONObject().put("msvr://", base()).put("img://", base() + "img/"));
    }

    String base() {
        return "http://127.0.0.1:" + server.port() + "/";
    }

    /** Registers the phone with the SMS code the stand-in sent, logs in and keeps the token. */
    void logIn(String phone) throws Exception {
        call("POST", "api/v1/sms/register", "{\"phone\":\"" + phone + "\"}");
        call("POST", "api/v1/register/users", "{\"username\":\"" + phone + "\",\"password\":\"pw123456\",\"smsCode\":\""
                + server.lastSmsCode() + "\"}");
        JSONObject datas = new JSONObject(call("POST", "api/v1/auth/login",
                "{\"username\":\"" + phone + "\",\"password\":\"pw123456\"}")).getJSONObject("datas");
        SessionManager.getInstance().setToken(datas.getString("token"));
        SessionManager.getInstance().setUserId(datas.getString("userId"));
    }

    /** A plain request to the stand-in, with the session's token: what it keeps. */
    String call(String method, String path, String json) throws Exception {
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

    /** Runs the main looper until the app's request has come back and the condition holds. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    void stop() {
        SessionManager.getInstance().clearLoginInfo();
        server.stop();
    }
}
