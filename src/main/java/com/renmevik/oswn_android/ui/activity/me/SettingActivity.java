/*
 * Runs the settings screen, where one click handler sends each row to a page, a server lookup, a
 * dialog or an action. Rows that need server data (certification, function settings, push
 * settings) fetch it first and pass the parsed datas object on under the "data" extra. Feedback
 * and suggestion first ask the server whether the user is verified. The cache size is measured off
 * the UI thread at start, and clearing the cache resets the label. A found update reaches call,
 * which leads to a download after an optional non-Wi-Fi confirmation and a storage permission
 * check.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.thread.AppExecutors;
import com.fenmeren.utils.FileUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.request.CertificationEntity;
import com.renmevik.oswn_android.bean.response.CheckNewVersionEntity;
import com.renmevik.oswn_android.bean.response.UserConfigEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.GeneraldutyWebActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.update.CheckUpdateManager;
import com.renmevik.oswn_android.update.DownloadService;
import com.fenmeren.net.NetworkUtils;
import com.fenmeren.utils.PreferenceStore;

import java.lang.reflect.Type;

import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;
import json.GsonHelper;
import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 设置页面
 */
public class SettingActivity extends BaseTitleActivity implements CheckUpdateManager.UpdateCallback {

    @BindView(R.id.tv_cache_size)
    TextView mTvSize;
    @BindView(R.id.rl_me_test)
    RelativeLayout mTest;

    /**
     * Set by call before any download starts. requestExternalStorage reads its update url, so it
     * must not run before a version has arrived.
     */
    private CheckNewVersionEntity newVersion;

    private void checkUpdate() {
        //检测升级
        if (!OSWNApplication.getBooleanPref("KEY_CHECK_UPDATE", true)) {
            // Stops here when KEY_CHECK_UPDATE is false. The preference defaults to true, so
            // checks run unless it has been set to false.
            return;
        }
        CheckUpdateManager checkUpdateManager = new CheckUpdateManager(this);
        checkUpdateManager.setUpdateCallback(this);
        // This activity is the update callback, so a found update arrives in call.
        checkUpdateManager.checkUpdate(true);
    }

    /**
     * 清除缓存
     */
    private void confirmClearCache() {
        DialogUtils.buildConfirmCancelDialog(this, getString(R.string.tip_me_001), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes both the internal and the external cache directories. The label is then
                // set to 0KB directly rather than measured again.
                FileUtils.deleteRecursively(getCacheDir());
                FileUtils.deleteRecursively(getExternalCacheDir());
                mTvSize.setText("0KB");
            }
        }, new DialogInterface.OnClickListener() {
            // Cancel leaves the cache untouched.
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * 计算缓存大小
     */
    private void calculateCacheSize() {
        // Runs on an executor thread started from initData. It sums the internal and external
        // cache sizes, and a zero total shows as 0KB without going through formatFileSize.
        long cacheSize = FileUtils.getSize(getCacheDir()) + 0L;
        // The external cache is counted only on API level FROYO or later, the level where
        // getExternalCacheDir exists.
        if (OSWNApplication.isApiLevelAtLeast(Build.VERSION_CODES.FROYO)) {
            cacheSize += FileUtils.getSize(getExternalCacheDir());
        }
        final String cacheSizeFormats = cacheSize > 0 ? FileUtils.formatFileSize(cacheSize, "") : "0KB";
        // The text is set inside a Runnable posted through AppExecutors, not from the executor
        // thread that measured the size.
        AppExecutors.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mTvSize.setText(cacheSizeFormats);
            }
        });
    }

    /**
     * 查看认证信息
     */
    private void openCertification() {

        HttpRequest httpRequest = ApiRequests2.getAuthentication();
        // Parses the reply as BaseResponseEntity<CertificationEntity> and passes its datas to the
        // RealNameAuth page. The page opens only from onSuccess.
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds the
                // nested CertificationEntity.
                Type type = new TypeToken<BaseResponseEntity<CertificationEntity>>() {
                }.getType();
                BaseResponseEntity<CertificationEntity> data = GsonHelper.getGson().fromJson(response.toString(), type);

                Intent intent = new Intent();
                intent.putExtra("data", data.getDatas());
                ActivityRouter.getInstance().startActivity(".ui.activity.me.RealNameAuth", intent);
            }
        });
        httpRequest.execute();
    }

    /**
     * 功能设置
     */
    private void openFunctionSettings() {
        // Sends the same personal-settings request as openPushSettings; only the target page,
        // FunctionConfig, differs.
        HttpRequest httpRequest = ApiRequests2.getMobilePersonSettings();
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                Type type = new TypeToken<BaseResponseEntity<UserConfigEntity>>() {
                }.getType();
                BaseResponseEntity<UserConfigEntity> data = GsonHelper.getGson().fromJson(response.toString(), type);

                Intent intent = new Intent();
                intent.putExtra("data", data.getDatas());
                ActivityRouter.getInstance().startActivity(".ui.activity.me.FunctionConfig", intent);
            }
        });
        httpRequest.execute();
    }

    /**
     * 点击退出登录弹窗
     */
    private void confirmLogout() {
        DialogUtils.buildAlertDialog(this, getString(R.string.warning), getString(R.string.common_confirm), getString(R.string.common_cancel), getString(R.string.settings_005), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After LoginHelper.logoutToLogin returns, the push client id is registered again.
                LoginHelper.logoutToLogin();
                registerClient();
            }
        }).show();
    }

    /**
     * 提交推送 clientId
     */
    private void registerClient() {
        String clientId = PushManager.getInstance().getClientid(SettingActivity.this);
        // Skips the request when the push SDK has no client id yet. The id is read a second time
        // to build the request itself.
        if (!TextUtils.isEmpty(clientId)) {
            HttpRequest registerClient = ApiRequests2.registerClient(PushManager.getInstance().getClientid(SettingActivity.this));
            registerClient.execute();
        }
    }

    /**
     * 推送设置
     */
    private void openPushSettings() {
        HttpRequest httpRequest = ApiRequests2.getMobilePersonSettings();
        // Like openFunctionSettings, this opens a page only when the request succeeds.
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                Type type = new TypeToken<BaseResponseEntity<UserConfigEntity>>() {
                }.getType();
                BaseResponseEntity<UserConfigEntity> data = GsonHelper.getGson().fromJson(response.toString(), type);

                Intent intent = new Intent();
                intent.putExtra("data", data.getDatas());
                // The UserConfigEntity goes in the "data" extra, the key the push settings page
                // reads.
                ActivityRouter.getInstance().startActivity(".ui.activity.me.SetPushFunction", intent);
            }
        });
        httpRequest.execute();
    }

    /**
     * 需要登录才有权限弹窗
     */
    private void showLoginRequired() {
        //弹窗
        DialogUtils.buildAlertDialog(SettingActivity.this, getString(R.string.user_010), getString(R.string.login_023), getString(R.string.common_cancel), getString(R.string.error_tip_056), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoginHelper.navigateToLogin(false);
            }
        }).show();
    }

    @Override
    public void call(CheckNewVersionEntity data) {
        // Stores the version before any dialog, so requestExternalStorage can still read its url
        // even if it runs again later after a permission grant.
        newVersion = data;

        // Off Wi-Fi the user must confirm before downloading, and cancelling drops this update. On
        // Wi-Fi the download path starts at once.
        if (!NetworkUtils.isWifiConnected()) {
            DialogUtils.buildConfirmCancelDialog(SettingActivity.this, getString(R.string.settings_009), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestExternalStorage();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
        } else {
            requestExternalStorage();
        }
    }

    /**
     * One handler serves every row. An id listed here without a matching case below does nothing.
     */
    @OnClick({R.id.iv_left_icon, R.id.rl_me_about_app, R.id.rl_me_certification, R.id.rl_me_function_setting, R.id.rl_me_push_setting, R.id.rl_me_helper, R.id.rl_me_feedback, R.id.rl_me_suggest, R.id.rl_me_register_protocol, R.id.rl_privacy_that, R.id.rl_me_clear_cache, R.id.rl_me_check_up, R.id.rl_logout, R.id.rl_me_reset_pwd, R.id.rl_me_test})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_me_about_app:
                //关于应用
                openAboutPage("887155387726270464");
                break;
            case R.id.rl_me_certification:
                //查看认证
                openCertification();
                break;
            case R.id.rl_me_function_setting:
                //功能设置
                openFunctionSettings();
                break;
            case R.id.rl_me_push_setting:
                //推送设置
                openPushSettings();
                break;
            case R.id.rl_me_helper:
                //帮助
                AppRouter.openArticle("1017260035830476800");
                break;
            case R.id.rl_me_feedback:
                //反馈
                ApiRequests2.checkRealnameAuth().setShowErrorToast(false).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        // Error toasts are turned off for this request. The reply's datas.result
                        // chooses between opening Feedback and the login-required dialog, and a
                        // missing result counts as false.
                        boolean hasPermission = ((JSONObject) response).optJSONObject("datas").optBoolean("result");
                        if (hasPermission) {
                            ActivityRouter.getInstance().startActivity(".ui.activity.me.Feedback");
                        } else {
                            showLoginRequired();
                        }
                    }
                }).execute();
                break;
            case R.id.rl_me_suggest:
                //建议
                ApiRequests2.checkRealnameAuth().setShowErrorToast(false).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        // The same check as for feedback, opening PostSuggest when allowed.
                        boolean hasPermission = ((JSONObject) response).optJSONObject("datas").optBoolean("result");
                        if (hasPermission) {
                            ActivityRouter.getInstance().startActivity(".ui.activity.me.PostSuggest");
                        } else {
                            showLoginRequired();
                        }
                    }
                }).execute();
                break;
            case R.id.rl_me_register_protocol:
                //注册协议
                Intent intent = new Intent(this, GeneraldutyWebActivity.class);
                intent.putExtra("webUrl", "https://www.app.example/projects/892780669644513280?mod=agreement&client=android");
                startActivity(intent);
                break;
            case R.id.rl_privacy_that:
                startActivity(new Intent(this, PrivacyThatActivity.class));
                break;
            case R.id.rl_me_clear_cache:
                //清除缓存
                confirmClearCache();
                break;
            case R.id.rl_me_check_up:
                //检查版本更新
                checkUpdate();
                break;
            case R.id.rl_me_reset_pwd:
                //重置密码
                PreferenceStore preferenceHelper = PreferenceStore.getInstance(OSWNApplication.getContext());
                // The stored accountType picks the page: "1" opens OrgAccountOperation, and any
                // other value, or none, opens AccountOperation.
                String orgType = preferenceHelper.getString("accountType");
                if ("1".equals(orgType)) {
                    ActivityRouter.getInstance().startActivity(".ui.activity.me.OrgAccountOperation");
                } else {
                    ActivityRouter.getInstance().startActivity(".ui.activity.me.AccountOperation");
                }
                break;
            case R.id.rl_logout:
                //退出登录
                confirmLogout();
                break;
            case R.id.rl_me_test:
                ActivityRouter.getInstance().startActivity(".ui.activity.TestAdapter");
                break;
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // Measuring the cache walks whole directory trees, so it is handed to an executor instead
        // of running inside initData.
        AppExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                calculateCacheSize();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_123;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    /**
     * EasyPermissions calls this method again once request code 4 is granted, so the download
     * resumes without another tap.
     */
    @AfterPermissionGranted(4)
    public void requestExternalStorage() {
        String[] perms = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        // With both storage permissions held, a toast is shown and DownloadService fetches
        // newVersion's update url. Otherwise the permissions are requested under code 4 with an
        // empty rationale.
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, perms)) {
            // 有权限
            ToastUtils.showToastRes(R.string.settings_011);

            DownloadService.startDownload(SettingActivity.this, newVersion.getUpdateUrl());
        } else {
            // 申请权限
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this,
                    "", 4, perms);
        }
    }

    /**
     * 打开关于页（杂项详情页）
     */
    private void openAboutPage(String pubId) {
        // Passes pubId to AppRouter.openArticle, the same call the help row makes directly.
        AppRouter.openArticle(pubId);
    }

}
