/*
 * show() packs the image paths or URLs, a start index and a save flag into an intent. initData
 * builds a ViewPager whose pages are ImageViews loaded by Glide, and tapping any image closes the
 * screen; a label tracks the position as "n/total". Saving goes through saveToFileByPermission,
 * which saves at once or asks for the storage permission and saves from
 * onRequestPermissionsResult. The copy runs on a background thread that gets the image file
 * through Glide, writes it to the public Pictures directory and reports by toast on the UI thread.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 图片浏览：左右滑动查看一组图片，可把当前图片保存到相册目录
 */
public class ImageGalleryActivity extends BaseActivity {
    private static final String KEY_IMAGES = "images";
    private static final String KEY_POSITION = "position";
    private static final String KEY_SAVE = "need_save";
    /**
     * Matches the permission result to this screen's storage request.
     */
    private static final int REQUEST_STORAGE = 0x21;

    private String[] mImages;
    private ViewPager mViewPager;

    public static void show(Context context, String image) {
        // Single-image overloads wrap the image in a one-element array starting at 0. Saving is
        // allowed unless needSave says otherwise.
        show(context, new String[]{image}, 0, true);
    }

    public static void show(Context context, String image, boolean needSave) {
        show(context, new String[]{image}, 0, needSave);
    }

    public static void show(Context context, String[] images, int position) {
        show(context, images, position, true);
    }

    public static void show(Context context, String[] images, int position, boolean needSave) {
        // Nothing is started for a null context or a null or empty image array.
        if (context == null || images == null || images.length == 0) {
            return;
        }
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra(KEY_IMAGES, images);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_SAVE, needSave);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as an application context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_image_gallery;
    }

    @Override
    protected void initData() {
        mImages = getIntent().getStringArrayExtra(KEY_IMAGES);
        if (mImages == null) {
            // A missing extra becomes an empty array, so getCount, the index label and saveToFile
            // need no null checks.
            mImages = new String[0];
        }
        // Defaults to true, matching the overloads that do not pass needSave.
        findViewById(R.id.iv_save).setVisibility(getIntent().getBooleanExtra(KEY_SAVE, true) ? View.VISIBLE : View.GONE);
        final TextView tvIndex = findViewById(R.id.tv_index);
        mViewPager = findViewById(R.id.vp_image);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is its ImageView, so identity decides the match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping anywhere on an image closes the gallery.
                imageView.setOnClickListener(v -> finish());
                Glide.with(ImageGalleryActivity.this).load(mImages[position]).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing the view here lets ViewPager drop pages outside its kept range;
                // instantiateItem recreates them on return.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is zero-based and the label one-based: the third of five images
                // shows "3/5".
                tvIndex.setText((position + 1) + "/" + mImages.length);
            }
        });
        // Clamps the requested index into range. Example: 7 with three images gives min(7, 2) = 2,
        // and -1 gives 0. With no images, min yields -1 and max lifts it to 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(KEY_POSITION, 0), mImages.length - 1));
        mViewPager.setCurrentItem(position);
        // Set directly because setCurrentItem to the page already current does not fire
        // onPageSelected; an empty list shows an empty label.
        tvIndex.setText(mImages.length == 0 ? "" : (position + 1) + "/" + mImages.length);
    }

    /**
     * 有存储权限时保存当前图片，否则先申请权限
     */
    void saveToFileByPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            saveToFile();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.gallery_save_permission), REQUEST_STORAGE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Saves only if every requested permission is now granted; a denial ends silently with no
        // toast.
        if (requestCode == REQUEST_STORAGE && EasyPermissions.hasPermissions(this, permissions)) {
            saveToFile();
        }
    }

    private void saveToFile() {
        // Without images, getCurrentItem would index an empty array.
        if (mImages.length == 0) {
            return;
        }
        // Read on the UI thread before the worker starts, so paging during the download does not
        // change which image is saved.
        final String url = mImages[mViewPager.getCurrentItem()];
        new Thread(() -> {
            boolean saved = false;
            try {
                // submit().get() blocks until Glide has the file, which is why this runs off the
                // main thread. Any failure throws into the catch and leaves saved false.
                File source = Glide.with(getApplicationContext()).asFile().load(url).submit().get();
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // Writes only if the Pictures directory exists or can be created; otherwise the
                // fail toast is shown.
                if (dir.exists() || dir.mkdirs()) {
                    // The name uses the current time in milliseconds, so saves made in different
                    // milliseconds do not overwrite each other.
                    File target = new File(dir, "oswn_" + System.currentTimeMillis() + ".jpg");
                    try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // read returns -1 at end of stream, ending the loop after the last chunk
                        // of up to 8192 bytes.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    saved = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A final copy is needed because the UI lambda cannot capture the reassigned saved
            // variable.
            final boolean result = saved;
            // Toasts must be shown from the UI thread, hence runOnUiThread from the worker.
            runOnUiThread(() -> ToastUtils.showToastRes(result ? R.string.gallery_save_success : R.string.gallery_save_fail));
        }).start();
    }
}
