/*
 * show() stores the picker in a static field and starts this screen through ActivityRouter.
 * initData then places SelectFragment with that config, or finishes if none is set. The camera
 * flow requires setDataView to have supplied the view first: requestCamera either calls it at once
 * or asks for the permission, and the permission result ends in onRequestCamera or onCancel.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.fragment.me.SelectFragment;
import com.renmevik.oswn_android.ui.widget.MultiplyTitleBar;

import contract.ImageSelectContract;

/**
 * 选择图片: hosts SelectFragment with the picker config given to show(), and asks for the camera
 * permission on its behalf.
 */
public class SelectImageActivity extends BaseActivity implements ImageSelectContract.ImageSelectHost {

    private static final int REQUEST_CAMERA = 1;

    /**
     * The config of the screen being opened; ImagePicker holds a callback, so it is not put in the
     * intent.
     */
    private static ImagePicker pickerConfig;

    MultiplyTitleBar mTb;

    private ImageSelectContract.ImageSelectView dataView;

    public static void show(ImagePicker picker) {
        // Must be assigned before the start call so initData finds it.
        pickerConfig = picker;
        ActivityRouter.getInstance().startActivity(".ui.activity.me.SelectImage");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_image;
    }

    @Override
    protected void initData() {
        // SelectFragment draws its own toolbar with a back button.
        mTb.setVisibility(View.GONE);
        // With no config set, the screen closes at once instead of creating the fragment.
        if (pickerConfig == null) {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, SelectFragment.newInstance(pickerConfig))
                .commit();
    }

    void click() {
        finish();
    }

    @Override
    public void setDataView(ImageSelectContract.ImageSelectView view) {
        dataView = view;
    }

    @Override
    public void requestCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Uses dataView without a null check, so setDataView must have run before any camera
            // request.
            dataView.onRequestCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA && dataView != null) {
            // Granted leads to the camera. A denial, or an empty result from an interrupted
            // request, reports onCancel.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dataView.onRequestCamera();
            } else {
                dataView.onCancel();
            }
        }
    }

    @Override
    public void onBack() {
        finish();
    }
}
