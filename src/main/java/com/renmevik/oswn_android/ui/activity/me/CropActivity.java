/*
 * Started by show() from a fragment with the picker's first selected path and crop size. It
 * decodes that file, shows it, and on tv_crop cuts the centred region and saves it as a PNG under
 * the sdcard path. Any other click closes the screen with no result.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenmeren.utils.BitmapUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.widget.MultiplyTitleBar;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;

/**
 * 裁剪图片: crops the picker's first selected image to the config's crop size, keeping its centre,
 * and returns the saved file's path as the "crop_path" extra (request code 4).
 */
public class CropActivity extends BaseActivity {

    MultiplyTitleBar mTb;

    private Bitmap source;
    private int cropWidth;
    private int cropHeight;

    public static void show(Fragment fragment, ImagePicker config) {
        Intent intent = new Intent(fragment.getActivity(), CropActivity.class);
        // Takes index 0, so the picker must hold at least one selected path; an empty list throws
        // here.
        intent.putExtra("path", config.getSelectedPaths().get(0));
        intent.putExtra("width", config.getCropWidth());
        intent.putExtra("height", config.getCropHeight());
        fragment.startActivityForResult(intent, 4);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_crop;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // cropCentre divides by both values, so show() must pass positive crop sizes.
        cropWidth = intent.getIntExtra("width", 0);
        cropHeight = intent.getIntExtra("height", 0);
        // Asks BitmapUtils for a sampled decode at twice the crop size. A null result closes the
        // screen with no result set.
        source = BitmapUtils.decodeSampledFile(intent.getStringExtra("path"), cropWidth * 2, cropHeight * 2);
        if (source == null) {
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(source);
    }

    void onClick(View v) {
        if (v.getId() == R.id.tv_crop) {
            // The name is "crop_" plus ScreenUtils' image file name with ".jpg" replaced by
            // ".png", placed after getSdcardPath().
            String path = ScreenUtils.getSdcardPath() + "crop_" + ScreenUtils.getImageFileName().replace(".jpg", ".png");
            // On save failure a toast is shown and the activity stays open, so the user can try
            // again.
            if (!BitmapUtils.saveToFile(cropCentre(), path)) {
                ToastUtils.showToastRes(R.string.error_tip_015);
                return;
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra("crop_path", path));
        }
        // Reached both after a successful save and for any other clicked view; in the latter case
        // no result is set.
        finish();
    }

    /**
     * The largest centred part of the image with the crop size's aspect ratio, scaled to the crop
     * size.
     */
    private Bitmap cropCentre() {
        int w = source.getWidth();
        int h = source.getHeight();
        int partW = w;
        // The long cast keeps the product from overflowing int. Example: source 1000x600 with crop
        // 200x200 gives partH = 1000*200/200 = 1000 > 600, so partH = 600 and partW = 600*200/200
        // = 600.
        int partH = (int) ((long) w * cropHeight / cropWidth);
        if (partH > h) {
            partH = h;
            partW = (int) ((long) h * cropWidth / cropHeight);
        }
        // Offsets split the spare space evenly. In the example, x = (1000-600)/2 = 200 and y = 0,
        // giving a centred 600x600 square that is then scaled to 200x200.
        Bitmap part = Bitmap.createBitmap(source, (w - partW) / 2, (h - partH) / 2, partW, partH);
        return Bitmap.createScaledBitmap(part, cropWidth, cropHeight, true);
    }
}
