package com.geetest.gt3unbindsdk.Bind;

import java.util.Map;

import org.json.JSONObject;

/**
 * Callback base whose methods all default to doing nothing or returning null/false, so apps
 * override only what they need.
 */
public abstract class GtListenerAdapter {
    public Map<String, String> getParams() {
        return null;
    }

    public void onResult(boolean isFirstResult, String result) {
    }

    public void onError(String errorInfo) {
    }

    public void onData(JSONObject jsonObj) {
    }

    public void onStart() {
    }

    public void onFail(String errorInfo) {
    }

    public void onResponse(JSONObject jsonObj) {
    }

    /**
     * false makes BindCallback send results through onUrl and a ResultTask instead of onResult.
     */
    public boolean isCancelable() {
        return false;
    }

    public void onUrl(String url) {
    }

    public void onStatus(int statusCode) {
    }

    public Map<String, String> getExtraParams() {
        return null;
    }
}
