/*
 * Shows an app-update prompt and starts the update through a callback. The version name, change
 * notes and close button all come from a sticky UpdateEvent. The activity registers with EventBus
 * while its views are being created, so a sticky event already posted reaches receiveUpdateInfo
 * and fills versionEntity and updateCallback before initData reads them. Tapping update checks for
 * a running download and for Wi-Fi, then goes through requestExternalStorage, which hands
 * versionEntity to updateCallback once both storage permissions are held. When getMust() is 1 the
 * prompt offers no way out: the close button is hidden, the screen stays open after the update
 * starts, and back presses are not passed on.
 */
package com.renmevik.oswn_android.ui.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.Message2;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.response.CheckNewVersionEntity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.update.CheckUpdateManager;
import com.renmevik.oswn_android.update.DownloadService;
import com.fenmeren.net.NetworkUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 升级界面
 */
public class UpdateActivity extends BaseTitleActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;
    @BindView(R.id.tv_update_content)
    TextView mTvUpdateContent;

    @BindView(R.id.iv_close)
    ImageView mIvClose;

    /**
     * Set only by receiveUpdateInfo; initData and requestExternalStorage dereference it without a
     * null check.
     */
    private CheckNewVersionEntity versionEntity;

    /**
     * Receives versionEntity when the update is started; it comes from the same event as
     * versionEntity.
     */
    private CheckUpdateManager.UpdateCallback updateCallback;

    @OnClick({R.id.bt_update, R.id.iv_close})
    void close(View view) {
        // Both bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.bt_update: {
                // While a download is already running, no second one is started; only a toast is
                // shown.
                if (DownloadService.isDownloading) {
                    ToastUtils.showToast("正在下载中...请耐心等待");
                }

                else if (!NetworkUtils.isWifiConnected()) {
                    // Off Wi-Fi the user must confirm first: confirming goes on to the permission
                    // step, and cancelling only closes the dialog.
                    DialogUtils.buildConfirmCancelDialog(this,
                            getString(R.string.settings_009),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestExternalStorage();
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }
                    ).show();

                } else {
                    requestExternalStorage();
                }
            }
            break;
            case R.id.iv_close: {
                finish();
            }
            break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveUpdateInfo(UpdateEvent event) {
        switch (event.what) {
            // Only events with what CODE_APP_UPDATE_AVAILABLE carry the version data; other codes are ignored and
            // leave the fields unchanged.
            case RequestCodes.CODE_APP_UPDATE_AVAILABLE: {
                versionEntity = event.getVersionEntity();
                updateCallback = event.getCallback();
            }
            break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected void initData() {
        hideTitleBar();
        // Touches outside the window do not close it, so the prompt can only be left through its
        // own controls.
        setFinishOnTouchOutside(false);
        // For example, a version name of 1.2.0 shows as V1.2.0.
        mTvVersionName.setText("V" + versionEntity.getVersionName());
        // The description arrives as one string with | between items. The pipe is escaped because
        // replaceAll takes a regex, so a|b becomes the two lines a and b.
        String str = versionEntity.getUpdateDesc().replaceAll("\\|", "\n");
        mTvUpdateContent.setText(str);

        // 是否强制更新, 是:隐藏关闭按钮;   否:显示关闭按钮
        mIvClose.setVisibility(versionEntity.getMust() == 1 ? View.GONE : View.VISIBLE);

        super.initData();
    }


    // -------------------------权限---------------------------
    public static final int RC_EXTERNAL_STORAGE = 4;

    /**
     * 读取文件的权限
     */
    @AfterPermissionGranted(RC_EXTERNAL_STORAGE)
    public void requestExternalStorage() {

        // Both read and write storage must be granted. If either is missing the request below is
        // made, and the AfterPermissionGranted mark lets EasyPermissions run this method again
        // under code 4 once all are granted, so onPermissionsGranted has nothing to add.
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // Hands the version data to the callback taken from the UpdateEvent.
            updateCallback.call(versionEntity);

            // 如果没有强制更新时, 才会finish
            if (versionEntity.getMust() != 1) {
                finish();
            }

        } else {
            // An empty rationale is passed with request code 4, the same code as the
            // AfterPermissionGranted mark above.
            EasyPermissions.requestPermissions(this, "", RC_EXTERNAL_STORAGE, permissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 4 is handled; any other denied request is ignored.
        switch (requestCode) {
            case RC_EXTERNAL_STORAGE: {
                for (String permission : perms) {
                    // Only a denied read permission brings up the dialog, so a list holding only
                    // the write permission shows nothing.
                    if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        DialogUtils.buildConfirmCancelDialog(
                                this,
                                getString(R.string.tip_setting_001),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming opens the system application settings screen,
                                        // where the permission can be granted by hand.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                                        startActivity(intent);
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }
                        ).show();
                    }
                }
            }
            break;
        }
    }
    // -----------------------------------------------------


    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses return false before the superclass sees them; all other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView can run many times during inflation, and this check keeps the activity
        // registered only once. Registering delivers a sticky UpdateEvent that was posted earlier.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }


    /**
     * Carries a what code, the version data and the callback that starts the update. Because it is
     * received as a sticky event, one posted with postSticky before the activity starts is still
     * delivered when the activity registers.
     */
    public static class UpdateEvent extends Message2 {

        private CheckNewVersionEntity versionEntity;

        private CheckUpdateManager.UpdateCallback callback;

        public UpdateEvent(int what, CheckNewVersionEntity versionEntity, CheckUpdateManager.UpdateCallback callback) {
            super(what);
            this.versionEntity = versionEntity;
            this.callback = callback;
        }

        public CheckUpdateManager.UpdateCallback getCallback() {
            return callback;
        }

        public CheckNewVersionEntity getVersionEntity() {
            return versionEntity;
        }
    }


}
