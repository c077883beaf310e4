package com.renmevik.oswn_android.app;

import android.util.Log;

import com.fenmeren.utils.FileUtils;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public final class AppConfig {

    private static JSONObject serverAddress;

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
    }

    /**
     * 获得当前配置的服务器地址
     */
    public static @Nullable JSONObject getServerAddress() {
        return serverAddress;
    }
}
