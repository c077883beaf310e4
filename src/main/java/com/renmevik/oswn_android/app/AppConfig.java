package com.renmevik.oswn_android.app;

import android.text.TextUtils;
import android.util.Log;

import com.fenmeren.utils.FileUtils;

import androidx.annotation.Nullable;

import com.qiniu.android.common.Zone;

import org.json.JSONObject;

public final class AppConfig {

    private static JSONObject serverAddress;
    private static String uploadHost;

    /** The storage upload host of config.json's UploadHost, read at each upload. */
    private static final Zone UPLOAD_ZONE = new Zone() {
        @Override
        public String upHost(String token, boolean useHttps, String frozenDomain) {
            return uploadHost;
        }

        @Override
        public void frozenDomain(String domain) {
        }

        @Override
        public void preQuery(String token, QueryHandler handler) {
            handler.onSuccess();
        }

        @Override
        public boolean preQuery(String token) {
            return true;
        }
    };

    /**
     * A missing or unparseable config.json ends the process with status 1.
     */
    public static void loadConfig() {
        JSONObject jsonRoot = null;
        try {
            String jsonStr = FileUtils.readAssetText("config.json");
            jsonRoot = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonRoot == null) {
            Log.e("init", "read config.json is failure.");
            System.exit(1);
        }

        // optJSONObject gives null when the key is absent, and getServerAddress returns that null.
        serverAddress = jsonRoot.optJSONObject("ServerAddress");
        setUploadHost(jsonRoot.optString("UploadHost", null));
    }

    /** Where the Qiniu uploads go, as a URL ("http://host:port/path"); null or empty: the SDK looks it up. */
    public static void setUploadHost(@Nullable String host) {
        uploadHost = host;
    }

    /** The zone every Qiniu upload configuration takes; null lets the SDK look up the vendor's host. */
    public static @Nullable Zone getUploadZone() {
        return TextUtils.isEmpty(uploadHost) ? null : UPLOAD_ZONE;
    }

    /**
     * 获得当前配置的服务器地址
     */
    public static @Nullable JSONObject getServerAddress() {
        return serverAddress;
    }
}
