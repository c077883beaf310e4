/*
 * A lazily created singleton over one private SharedPreferences file, with typed getters and
 * setters; each write commits synchronously before returning.
 */
package com.fenmeren.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    private static PreferenceStore INSTANCE;

    private static SharedPreferences prefs;

    private PreferenceStore(Context context) {
        // prefs is static, so only the context passed when the instance is first created is used;
        // later contexts are ignored.
        if (prefs == null) {
            prefs = context.getSharedPreferences("myAppClient", Context.MODE_PRIVATE);
        }
    }

    public static PreferenceStore getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PreferenceStore(context);
        }
        return INSTANCE;
    }

    /**
     * Removes every key in the file, not only those written through this class.
     */
    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        // commit writes to disk on the calling thread, and its success result is discarded.
        editor.commit();
    }

    public void putInt(String key, int val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public void putString(String key, String val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, val);
        editor.commit();
    }

    public void putBoolean(String key, boolean val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, val);
        editor.commit();
    }

    public int getInt(String key, int defVal) {
        return prefs.getInt(key, defVal);
    }

    public String getString(String key) {
        // A missing key reads as "" rather than null.
        return prefs.getString(key, "");
    }

    public String getString(String key, String defVal) {
        return prefs.getString(key, defVal);
    }

    public boolean getBoolean(String key, boolean defVal) {
        return prefs.getBoolean(key, defVal);
    }

}
