/*
 * Reads the assets file config.json through load() and keeps its "ServerAddress" object in a
 * static field for later lookups.
 */
package com.renmevik.oswn_android.app;

import androidx.annotation.Nullable;
import android.util.Log;

import com.fenmeren.utils.FileUtils;

import org.json.JSONObject;

public final class ApplicationConfig {
    private static JSONObject ServerAddressList = null;

    protected static void load() {
        JSONObject config = null;
        String filename = "config.json";
        try {
            config = new JSONObject(FileUtils.readAssetText(filename));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (config == null) {
            Log.e("init", "read config.json is failure.");
            // A missing or unparseable file ends the process with status 1, so the line below only
            // runs with a parsed object.
            System.exit(1);
        }
        ServerAddressList = config.optJSONObject("ServerAddress");
    }

    /**
     * Returns null before load() has run, or when the file has no "ServerAddress" object.
     */
    @Nullable
    public static JSONObject getServerAddressList() {
        return ServerAddressList;
    }
}
