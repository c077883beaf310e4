/*
 * Keeps the signed-in session and small UI settings as key/value pairs behind one lazily created
 * instance. Login state rests on the token alone: setToken and setUserId store the account,
 * isLoggedIn only checks that the token is non-empty, and clearLoginInfo removes just the token
 * and userId, so the username, nickname, flags and counters stay. Each getter gives its own
 * default for a key never written. Each setter writes with apply, so the next getter sees the new
 * value at once while the disk write finishes in the background.
 */
package com.renmevik.oswn_android.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.content.SharedPreferencesCompat;

import com.renmevik.oswn_android.app.OSWNApplication;

import androidx.annotation.Nullable;

/**
 * Every getter and setter goes straight to the default SharedPreferences of OSWNApplication.getContext();
 * nothing is cached in fields.
 */
public final class SessionManager {

    private static SessionManager instance;


    @Nullable
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void clearLoginInfo() {
        // Only these two keys are removed, so isLoggedIn turns false at once while the other
        // profile and settings keys keep their values.
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).edit();
        preferences.remove("token");
        preferences.remove("userId");
        preferences.apply();
    }

    /**
     * 搜索类型
     */
    public int getSearchType() {
        // Returns 1 until setSearchType has stored a value.
        return PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).getInt("preferences_key_search_type", 1);
    }

    /**
     * 输入法的高度
     *
     * @return 根据实际情况返回，没有修改前默认为0
     */
    public int getKeyboardHeight(Context context) {
        // 0 means no height has been stored by setKeyboardHeight yet.
        return PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).getInt("preferences_key_keyboard_height", 0);
    }

    public String getToken() {
        // Gives an empty string rather than null when no token is stored, which is what isLoggedIn
        // tests.
        return PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).getString("token", "");
    }

    public int getUnreadPMsgNum() {
        // The unread counters default to 0 when never stored.
        return PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).getInt("preferences_key_unread_p_msg_num", 0);
    }

    public int getUnreadTodoNum() {
        return PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).getInt("preferences_key_unread_todo_num", 0);
    }

    public String getUserId() {
        return PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).getString("userId", "");
    }

    public String getUsername() {

        return PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).getString("preferences_key_username", "");
    }

    public boolean isBindPhone() {
        return PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).getBoolean("preferences_key_is_bind_phone", false);
    }

    public boolean isFirstEnter() {
        // Defaults to true, so a fresh install counts as a first entry until setFirstEnter(false)
        // is stored; the two guide flags below work the same way.
        return PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).getBoolean("preferences_key_is_first_enter", true);
    }

    public boolean isLoggedIn() {
        // A token of "" gives false, and any non-empty token such as "abc" gives true; the userId
        // is not checked.
        return !TextUtils.isEmpty(getToken());
    }

    public boolean isNewGuide() {
        return PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).getBoolean("preferences_key_is_new_guide", true);
    }

    public boolean isProjGuide() {
        return PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).getBoolean("preferences_key_is_proj_guide", true);
    }

    public void setBindPhone(boolean isBindPhone) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).edit();
        preferences.putBoolean("preferences_key_is_bind_phone", isBindPhone);
        preferences.apply();
    }


    public void setToken(String token) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).edit();
        preferences.putString("token", token);
        preferences.apply();
    }

    public void setUnreadPMsgNum(int num) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).edit();
        preferences.putInt("preferences_key_unread_p_msg_num", num);
        preferences.apply();
    }

    public void setUnreadTodoNum(int num) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).edit();
        preferences.putInt("preferences_key_unread_todo_num", num);
        preferences.apply();
    }

    public void setUserId(String userId) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).edit();
        preferences.putString("userId", userId);
        preferences.apply();
    }

    public void setUsername(String username) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).edit();
        preferences.putString("preferences_key_username", username);
        preferences.apply();
    }

    /**
     * The signed-in user's display name, shown where the app speaks of the user.
     */
    public String getNickname() {
        return PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).getString("preferences_key_nickname", "");
    }

    public void setNickname(String nickname) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).edit();
        preferences.putString("preferences_key_nickname", nickname);
        preferences.apply();
    }

    public void setRealNameAuthed(boolean realNameAuthed) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).edit();
        preferences.putBoolean("preferences_key_is_real_name_authed", realNameAuthed);
        preferences.apply();
    }

    public void setFirstEnter(boolean isFirstEnter) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).edit();
        preferences.putBoolean("preferences_key_is_first_enter", isFirstEnter);
        preferences.apply();
    }

    public void setNewGuide(boolean isNewGuide) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).edit();
        preferences.putBoolean("preferences_key_is_new_guide", isNewGuide);
        preferences.apply();
    }

    /**
     * Despite the parameter name, this stores the project guide flag that isProjGuide reads.
     */
    public void setProjGuide(boolean isTopicGuide) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).edit();
        preferences.putBoolean("preferences_key_is_proj_guide", isTopicGuide);
        preferences.apply();
    }

    /**
     * 设置搜索类型
     */
    public void setSearchType(int type) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext()).edit();
        preferences.putInt("preferences_key_search_type", type);
        preferences.apply();
    }

    /**
     * 存储输入法的高度
     */
    public void setKeyboardHeight(Context context, int keyboardHeight) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(OSWNApplication.getContext());
        SharedPreferences.Editor edit = preferences.edit().putInt("preferences_key_keyboard_height", keyboardHeight);

        // EditorCompat.apply does the same asynchronous apply as the other setters.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(edit);
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private SessionManager() {

    }
}
