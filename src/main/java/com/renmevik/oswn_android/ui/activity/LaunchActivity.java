/*
 * Startup screen that controls app initialization, push setup and the first navigation. When
 * privacy consent is not yet stored, a dialog is shown. Its confirm callback stores consent, runs
 * initApp and initPush, then loads channel tags after a short delay. When consent is already
 * stored, only tags and push run here. Fetching the tags always leads to fetching ads, and the ad
 * result decides whether main opens alone or with the ad screen on top. The database session is
 * held in a static field so other screens can reach it through getmDaoSession.
 */
package com.renmevik.oswn_android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.FoundationEvents;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.thread.AppExecutors;
import com.fenmeren.thread.BackgroundTask;
import com.fenmeren.utils.DisplayUtils;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppConfig;
import com.renmevik.oswn_android.app.ActivityTracker;
import com.renmevik.oswn_android.app.ConfigLoader;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.AdEntity;
import com.renmevik.oswn_android.bean.response.DaoMaster;
import com.renmevik.oswn_android.bean.response.DaoSession;
import com.renmevik.oswn_android.bean.response.TitleTagInfoEntity;
import com.renmevik.oswn_android.db.manager.DbUpgradeHelper;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionCache;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.dialog.PrivacyDialog;
import com.renmevik.oswn_android.utils.StartupHelper;
import com.tencent.smtt.sdk.QbSdk;

import androidx.annotation.NonNull;

import callback.AffirmCallback;

import json.GsonHelper;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * app 启动界面
 */
public class LaunchActivity extends BaseActivity implements AffirmCallback {

    /**
     * Static and null until initDatabase runs, which happens only inside initApp, so readers must
     * not assume it is set.
     */
    private static DaoSession daoSession;
    private String pushUrl;

    @Override
    protected int getContentView() {
        return R.layout.app_start;
    }

    @Override
    protected void setTheme() {
        super.setTheme();
    }

    @Override
    protected void initData() {
        super.initData();

        Boolean clickedAgree = OSWNApplication.getBooleanPref("intent_key_is_privacy", false);
        // Nothing else starts until the dialog is confirmed. onCancel is empty, so a declined
        // dialog leaves the user on this screen.
        if (!clickedAgree) {
            PrivacyDialog.newInstance().setCallback(this).show(getSupportFragmentManager(), "privacyHint");
        } else {
            loadChannelTags();
            initPush();
        }
    }

    @Override
    public void onAffirm(Object callbackTag) {
        OSWNApplication.putBooleanPref("intent_key_is_privacy", true);
        initApp(true);
        initPush();
        // The tag request waits 200 after the setup above before it starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadChannelTags();
            }
        }, 200L);
    }

    @Override
    public void onCancel() {
    }

    private void initApp(Boolean clickedAgree) {

        AppConfig.loadConfig();

        //user database
        initDatabase();

        initX5();

        ActivityRouter.setActivityTracker(new ActivityTracker());

        initLogger();
        // A process counts as main when its name equals the package name. The main process
        // installs the crash handler and uploads client info in the background. Other processes do
        // the upload right away on this thread.
        if (isMainProcess()) {
            installCrashHandler();
            StartupHelper.init(this);
        } else {
            uploadClientInfo();
        }

        // Server setup and config loading run off the main thread. The sticky event is posted back
        // on completion, so subscribers that register later still receive it.
        AppExecutors.getInstance().execute(new BackgroundTask<Object, Object>() {

            @NonNull
            @Override
            protected Object doInBackground(@NonNull Object o) {
                if (isMainProcess()) {
                    uploadClientInfo();
                }
                ConfigLoader.loadConfig(getApplicationContext());
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                        getApplicationContext()).edit();
                // Writes a fixed version number, not one read from the package.
                editor.putInt("VersionCode", 419);
                editor.apply();
                return null;
            }

            @Override
            protected void onPostExecute(@NonNull Object o) {
                EventBus.getDefault().postSticky(new FoundationEvents(FoundationEvents.EVENT_INITIALIZED));
            }
        });
    }

    private void initPush() {
        PushManager.getInstance().initialize(this.getApplicationContext());
        // The push URL is read only when the launch intent has a pushMsg bundle. Otherwise it
        // stays null and is passed on as null.
        Bundle bundle = getIntent().getBundleExtra("pushMsg");
        if (bundle != null) {
            pushUrl = bundle.getString("pushUrl");
        }
    }

    private void loadAd() {
        ApiRequests2.getAppAdverts().setTimeouts(1000L).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                BaseResponseListEntity entity = GsonHelper.getGson().fromJson(data.toString(),
                        new TypeToken<BaseResponseListEntity<AdEntity>>() {
                        }.getType());
                // An empty or unparsable ad list goes straight to main. A non-empty list opens
                // main first and then the ad screen, so the ad screen lies on top.
                if (entity == null || entity.getDatas() == null || entity.getDatas().size() <= 0) {
                    navigateToMain();
                    return;
                }
                navigateToMain();
                ActivityRouter.getInstance().startActivity(".ui.activity.Ad");
                // The ad list is posted as sticky, so the ad screen can pick it up after it starts
                // and subscribes.
                EventBus.getDefault().postSticky(new AdActivity.AdListEvent(RequestCodes.CODE_LAUNCH_AD_LIST, entity.getDatas()));
                finish();
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException error, @NonNull Object data) {
                // A failed or timed-out ad request still goes on to main, so startup is never
                // blocked by ads.
                navigateToMain();
            }
        }).execute();
    }

    private void loadChannelTags() {
        ApiRequests2.getHomePageTags().setTimeouts(1000L).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                String jsonStr = data.toString();
                BaseResponseListEntity entity = GsonHelper.getGson().fromJson(jsonStr,
                        new TypeToken<BaseResponseListEntity<TitleTagInfoEntity>>() {
                        }.getType());
                // The tag cache is written only when the response holds a list. A failed request
                // keeps any earlier cache.
                if (entity != null && entity.getDatas() != null)
                    SessionCache.writeJsonCache(LaunchActivity.this, "cache_key_ALL_channel", entity.getDatas());
            }

            @Override
            public void onFinish(HttpRequest request) {
                super.onFinish(request);
                // onFinish runs after both success and failure, so the ad request always follows
                // the tag request.
                loadAd();
            }
        }).execute();
    }

    private void navigateToMain() {
        // Both branches start main with the same intent, so login state does not change where
        // startup goes.
        boolean isLogin = SessionManager.getInstance().isLoggedIn();
        if (!isLogin) {
            Intent intent = new Intent();
            intent.putExtra("pushUrl", pushUrl);
            // NEW_TASK is set because the router starts the activity through its own context, not
            // through this activity.
            ActivityRouter.getInstance().startActivity(".ui.activity.Main", intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            Intent intent = new Intent();
            intent.putExtra("pushUrl", pushUrl);
            ActivityRouter.getInstance().startActivity(".ui.activity.Main", intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        finish();
    }

    private void initDatabase() {
        String name = "proj_local_cache.db";
        DbUpgradeHelper devOpenHelper = new DbUpgradeHelper(this, name);
        // Opening the writable database runs the helper's create or upgrade step before the
        // session is built.
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    private void initX5() {
        // Allows the X5 core download over mobile data. The callbacks only log the result.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Log.e("X5", " onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
                Log.e("X5", " onCoreInitFinished   @@@@@@@@@@");
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    private void initLogger() {
        final LogLevel logLevel = LogLevel.NONE;
        // logger 1.15 logs through its own Android log adapter (package-private there) by default.
        Logger.init("oswn").logLevel(logLevel).methodCount(2).methodOffset(0);
    }

    private void installCrashHandler() {
        // The previous handler is captured before it is replaced, so the new one can pass the
        // crash on without calling itself.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                List<Activity> activities = ActivityRouter.getInstance().getActivities();
                if (activities != null) {
                    // Finishes every tracked activity before the crash goes on, so none is left
                    // open behind it.
                    for (Activity a : activities) {
                        a.finish();
                    }
                }

                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(t, e);
                }
            }
        });
    }

    public static DaoSession getmDaoSession() {
        return daoSession;
    }

    private void uploadClientInfo() {
        // The mapping and the business request base both take the configured server address.
        // AppConfig.loadConfig must therefore run first, as it does in initApp.
        OswnRequest.setUrlMappings(AppConfig.getServerAddress());
        com.renmevik.oswn_android.http.BusinessRequest.setServerAddress(AppConfig.getServerAddress());
    }

    public boolean isMainProcess() {
        return getApplicationInfo().packageName.equals(DisplayUtils.getProcessName());
    }

}
