package com.geetest.gt3unbindsdk.Bind;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/*
 * Stand-in for the Geetest captcha SDK (an outside verification service, not served). It shows no
 * puzzle: it asks the app's server for a challenge (the init URL), has the server validate that
 * challenge (the validate URL), and hands the listener the geetest_* fields the app then posts.
 */
public class GT3GeetestUtilsBind {
    private static final String TAG = "GT3GeetestUtilsBind";
    private static boolean logEnabled = true;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public GT3GeetestUtilsBind(Context context) {
        this.context = context;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * Runs the verification off the main thread; the listener hears the result on the main thread.
     */
    public void startVerify(Context context, final String initUrl, final String validateUrl, String params,
                            final GT3VerifyListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject init = new JSONObject(request(initUrl, null));
                    String challenge = init.optString("challenge", "");
                    if (init.optInt("success", 0) != 1 || challenge.isEmpty()) {
                        deliverError(listener, "captcha init failed");
                        return;
                    }
                    final JSONObject result = new JSONObject();
                    result.put("geetest_challenge", challenge);
                    result.put("geetest_validate", challenge);
                    result.put("geetest_seccode", challenge);
                    JSONObject validated = new JSONObject(request(validateUrl, result.toString()));
                    final boolean success = "success".equals(validated.optString("status"));
                    log("validate " + challenge + ": " + success);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDialogResult(success, result.toString());
                        }
                    });
                } catch (Exception e) {
                    deliverError(listener, String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    /**
     * The success view of a captcha dialog; the stand-in has no dialog.
     */
    public void showSuccess() {
        log("verified");
    }

    public void close() {
        log("closed");
    }

    private void deliverError(final GT3VerifyListener listener, final String error) {
        log(error);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }

    /**
     * GET when body is null, else POST of the JSON body; returns the reply text.
     */
    private static String request(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while (in != null && (count = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, count);
        }
        connection.disconnect();
        return bytes.toString("UTF-8");
    }
}
