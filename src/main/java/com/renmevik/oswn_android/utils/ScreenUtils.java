/*
 * Reads display sizes from the resources' DisplayMetrics or from the real display, and works out
 * the navigation bar and tablet checks from them. Also gives the folder and file name for camera
 * pictures, falling back to internal storage, and flattens picked images into path arrays.
 */
package com.renmevik.oswn_android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.Image;

import java.io.File;
import java.util.List;

/**
 * Screen sizes, the navigation bar and the camera file paths of the pickers.
 */
public class ScreenUtils {

    /**
     * The no-argument forms use the application context, so they work without an activity.
     */
    public static int getScreenWidth() {
        return getScreenWidth(OSWNApplication.getContext());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(OSWNApplication.getContext());
    }

    public static int getScreenHeight(Context context) {
        // These metrics give the app's usable area, which can leave out the system bars.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Width and height of the whole display, the system bars included.
     */
    public static int[] getRealScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // getRealSize gives the full physical size, which is what getNavigationBarHeight compares
        // against.
        wm.getDefaultDisplay().getRealSize(size);
        return new int[]{size.x, size.y};
    }

    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Height of the navigation bar, 0 when the display shows none.
     */
    public static int getNavigationBarHeight(Context context) {
        int[] real = getRealScreenSize(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A bar is assumed only when the real height exceeds the usable height; when the two are
        // equal, the result is 0.
        if (real[1] <= metrics.heightPixels) {
            return 0;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // The system dimension is used when it exists; otherwise the difference is used, e.g. 2340
        // real minus 2210 usable gives 130.
        return id > 0 ? resources.getDimensionPixelSize(id) : real[1] - metrics.heightPixels;
    }

    public static boolean isTablet() {
        // Size classes large and xlarge both pass the test.
        return (OSWNApplication.getContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Directory the camera pictures go to, ending with a separator.
     */
    public static String getSdcardPath() {
        File dir = OSWNApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // When external storage isn't available, getExternalFilesDir gives null and the app's
        // internal files folder is used.
        if (dir == null) {
            dir = OSWNApplication.getContext().getFilesDir();
        }
        // mkdirs makes sure the folder exists before a camera writes into it, and its result is
        // not checked.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getImageFileName() {
        // The name is built from the current time in milliseconds.
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    public static String[] toPathArray(List<Image> images) {
        // The paths keep the order of the list, and an empty list gives an empty array.
        String[] paths = new String[images.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = images.get(i).getPath();
        }
        return paths;
    }
}
