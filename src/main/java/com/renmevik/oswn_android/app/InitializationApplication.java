/*
 * Startup step that loads error messages and then applies the JSON in the assets file
 * oswn_vc.config to ContextHolder. Parse failures are ignored, so startup continues.
 */
package com.renmevik.oswn_android.app;

import android.content.Context;

import app.ContextHolder;
import com.fenmeren.utils.FileUtils;
import com.renmevik.oswn_android.utils.ErrorMessages;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitializationApplication {

    public static void initialize(Context application) {
        // Runs before the config is parsed, so messages load even when the config is malformed.
        ErrorMessages.loadMessages();
        String content = FileUtils.readAssetText("oswn_vc.config");
        try {
            JSONObject config = new JSONObject(content);
            // Reached only when the content parses as a JSON object; on a JSONException,
            // applyConfig is skipped entirely.
            ContextHolder.getInstance().applyConfig(config);
        } catch (JSONException e) {
            // ignore
        }
    }
}
