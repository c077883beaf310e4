/*
 * Lazily created singleton around one private preferences file. The first context passed creates
 * both the instance and the file handle, and later contexts are ignored. Each getter reads one key
 * with a default, and each put writes one key and commits it.
 */
package com.fenmeren.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    /**
     * Shared preferences handle, set once by the constructor and used by every read and write.
     */
    private static SharedPreferences sp = null;
    private static SharedPreferencesUtil shareutil = null;

    /**
     * 获取SharedPreferencesUtil
     * 多次调用，只会获取一个SharedPreferencesUtil对象
     *
     * @param context 注意调用getInstances的activity 的正确context
     */
    public static SharedPreferencesUtil getInstances(Context context) {
        // Only the first call uses its context; every later call returns the existing instance.
        if (shareutil == null) {
            shareutil = new SharedPreferencesUtil(context);
        }
        return shareutil;
    }

    /**
     * 构造器
     *
     * @param context 注意调用的activity 的正确context
     */
    private SharedPreferencesUtil(Context context) {
        if (sp == null)
            sp = context.getSharedPreferences("myAppClient",
                    Context.MODE_PRIVATE);
    }

    /**
     * 读取SharedPreferences中字符串值
     */
    public String get(String key) {
        // A missing key reads as an empty string.
        return sp.getString(key, "");
    }

    /**
     * 读取SharedPreferences中字符串值
     */
    public String get(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * 读取SharedPreferences中boolean类型的值
     */
    public boolean get(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * 读取SharedPreferences中int类型的值
     */
    public int get(String key, int default_value) {
        return sp.getInt(key, default_value);
    }

    /**
     * 写入字符串类型的值
     */
    public void put(String name, String code) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(name, code);
        // commit writes to storage synchronously on the calling thread before returning.
        editor.commit();
    }

    /**
     * 写入boolean类型的值
     */
    public void put(String name, boolean code) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(name, code);
        editor.commit();
    }

    /**
     * 写入int类型的值
     */
    public void put(String name, int value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(name, value);
        editor.commit();
    }

    /**
     * 清空
     */
    public void clear() {
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in this one file.
        editor.clear();
        editor.commit();
    }

}
