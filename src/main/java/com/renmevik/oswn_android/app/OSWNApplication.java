/*
 * Sets up the process at start and gives static access to the application, preferences and the
 * local project database. onCreate always stores the instance and initialises ContextHolder and
 * AppContext. The heavier initApp runs only once the privacy preference is true: it loads
 * AppConfig, opens the database, starts the X5 WebView core, installs ActivityTracker as the
 * router and passes the server addresses to the request classes. The static helpers read instance,
 * so they fail if called before onCreate.
 */
package com.renmevik.oswn_android.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.preference.PreferenceManager;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.bean.response.DaoMaster;
import com.renmevik.oswn_android.bean.response.DaoSession;
import com.renmevik.oswn_android.db.manager.DbUpgradeHelper;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.utils.AppContext;
import com.tencent.smtt.sdk.QbSdk;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.ContextHolder;

/**
 * 应用入口：用户同意隐私协议后，每次启动都在这里完成 LaunchActivity.initApp 的初始化
 */
public class OSWNApplication extends Application {

    private static OSWNApplication instance;
    private static DaoSession daoSession;

    /**
     * 项目本地缓存是否需要更新，key 为项目id
     */
    public static final Map<String, Boolean> projectUpdateStates = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // ContextHolder comes first, so ActivityRouter starts tracking before any activity is
        // created.
        ContextHolder.getInstance().init(this);
        AppContext.init(this);
        if (getBooleanPref("intent_key_is_privacy", false)) {
            initApp();
        }
    }

    private void initApp() {
        // Runs first because the later steps read AppConfig.getServerAddress.
        AppConfig.loadConfig();
        getDaoSession();
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(this, null);
        // Only the router instance changes here; the tracked activities are shared static state,
        // so activities created before this point are still counted.
        ActivityRouter.setActivityTracker(new ActivityTracker());
        OswnRequest.setUrlMappings(AppConfig.getServerAddress());
        com.renmevik.oswn_android.http.BusinessRequest.setServerAddress(AppConfig.getServerAddress());
        ConfigLoader.loadConfig(this);
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * 本地项目缓存库 proj_local_cache.db 的会话，首次使用时打开
     */
    public static synchronized DaoSession getDaoSession() {
        // The method is synchronized, so two threads calling at the same time open the database
        // only once; the session is then kept for the life of the process.
        if (daoSession == null) {
            DbUpgradeHelper helper = new DbUpgradeHelper(instance, "proj_local_cache.db");
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }

    public static boolean getBooleanPref(String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(instance).getBoolean(key, defValue);
    }

    public static void putBooleanPref(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(instance).edit().putBoolean(key, value).apply();
    }

    public static boolean isDebug() {
        // Taken from the debuggable flag of the installed build, not from a build constant.
        return (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isProductionEnv() {
        return !isDebug();
    }

    /**
     * 接口地址为 http 时，无协议的链接也用 http
     */
    public static boolean isHttpMode() {
        JSONObject serverAddress = AppConfig.getServerAddress();
        return serverAddress != null && serverAddress.optString("msvr://").startsWith("http://");
    }

    public static boolean isApiLevelAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    /**
     * 快速投稿草稿，key 为活动id
     */
    public static void saveFastDoc(String eventId, String json) {
        // Drafts live in their own "fast_doc" preferences file, one JSON string per event id;
        // apply writes them asynchronously.
        instance.getSharedPreferences("fast_doc", MODE_PRIVATE).edit().putString(eventId, json).apply();
    }

    public static String getFastDoc(String eventId) {
        return instance.getSharedPreferences("fast_doc", MODE_PRIVATE).getString(eventId, null);
    }

    public static void removeFastDoc(String eventId) {
        instance.getSharedPreferences("fast_doc", MODE_PRIVATE).edit().remove(eventId).apply();
    }

    /**
     * 投稿成功后清掉该活动的草稿
     */
    public static void clearEventCache(String eventId) {
        removeFastDoc(eventId);
    }
}
