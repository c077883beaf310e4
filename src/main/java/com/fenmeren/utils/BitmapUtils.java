/*
 * Static helpers that convert bitmaps to and from Base64, PNG files and assets, and that produce
 * derived bitmaps: blurred, tinted, circular, scaled, sampled on decode, or wrapped in a
 * pressed-state drawable. Several transforms recycle their input once the new bitmap is built, so
 * callers must switch to the returned bitmap and drop the old reference. createPressedDrawable
 * builds on tint, and both Base64 bitmap encoders go through encodeBase64.
 */
package com.fenmeren.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Base64;

import app.ContextHolder;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Decodes standard Base64 and then the image bytes. BitmapFactory returns null when the bytes
     * are not a supported image, and malformed Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static Bitmap base64ToBitmap(String base64Str) {
        byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * @return true if succeed
     */
    @Keep
    public static boolean saveToFile(Bitmap bm, String destPath) {
        // A null or recycled bitmap is rejected before any file is created.
        if (bm == null || bm.isRecycled()) {
            return false;
        }

        File f = FileUtils.createFile(destPath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // PNG is lossless, so the quality value 100 has no effect here; the result is whatever
            // compress reports.
            return bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on both the success and failure paths, so the stream is closed even when
            // compress returns false.
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * @param quality [0,100]. ie:50,80,100
     */
    public static String encodeBase64(Bitmap bm, int quality) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bm != null) {
                baos = new ByteArrayOutputStream();
                // JPEG keeps no alpha channel, so transparent pixels lose their transparency; a
                // lower quality such as 80 gives a shorter string than 100.
                bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // The DEFAULT flag breaks the output into lines, unlike fileToBase64, which uses
                // NO_WRAP.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null when bm is null or an IOException occurred.
        return result;
    }

    /**
     * JPEG of the bitmap at full quality, in Base64.
     */
    public static String bitmapToBase64(Bitmap bm) {
        return encodeBase64(bm, 100);
    }

    /**
     * The file's bytes in Base64 (one line), or null when the file can't be read.
     */
    @Nullable
    public static String fileToBase64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of stream, which ends the loop; the whole file is buffered in
            // memory before encoding.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * @param img   要模糊化的图片bitmap
     * @param radius 范围，1-25，越大越模糊
     * @param recycleOld 是否回收旧位图
     */
    public static Bitmap blur(Bitmap img, float radius, boolean recycleOld) {
        // The output bitmap has the same size and config as the input; the blur result is copied
        // into it and img's pixels are not changed.
        Bitmap tmp = Bitmap.createBitmap(img.getWidth(), img.getHeight(), img.getConfig());
        // A fresh RenderScript context is made on each call and destroyed at the end, so every
        // call pays the setup cost.
        RenderScript rs = RenderScript.create(ContextHolder.getInstance().getApplication());

        // The intrinsic is built for U8_4 elements, four 8-bit channels per pixel, so img is
        // expected in a matching config.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation allIn = Allocation.createFromBitmap(rs, img);
        Allocation allOut = Allocation.createFromBitmap(rs, tmp);

        blurScript.setRadius(radius);
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);

        // Pulls the result from the allocation back into tmp's pixels.
        allOut.copyTo(tmp);

        if (recycleOld) {
            // Recycled only after the blur has run and been copied out, since allIn was created
            // from img.
            img.recycle();
        }
        rs.destroy();

        return tmp;
    }

    /**
     * Opens the named file under the app's assets. Any exception, such as a missing asset, is
     * printed and yields null, and an undecodable stream also yields null from decodeStream.
     */
    public static Bitmap loadAsset(Context context, String filename) {
        Bitmap result = null;

        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(filename);
            result = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(inputStream);
        }

        return result;
    }

    /**
     * Scales uniformly so that the bitmap covers the whole canvas, then centers the overflowing
     * axis. One offset is therefore always zero and the other is zero or negative.
     */
    public static Matrix fitCenterMatrix(Bitmap bm, int canvasWidth, int canvasHeight) {
        float scale;
        float dx = 0, dy = 0;
        long bmHeight = bm.getHeight(), bmWidth = bm.getWidth();
        Matrix m = new Matrix();
        // Compares aspect ratios by cross-multiplying in long arithmetic instead of dividing.
        // Example: a 200x100 bitmap on a 100x100 canvas gives 20000 > 10000, so it scales by
        // height to 1.0 and dx = (100 - 200) * 0.5 = -50.
        if (bmWidth * canvasHeight > canvasWidth * bmHeight) {
            scale = canvasHeight / (float) bmHeight;
            dx = (canvasWidth - scale * bmWidth) * 0.5f;
        } else {
            scale = canvasWidth / (float) bmWidth;
            dy = (canvasHeight - scale * bmHeight) * 0.5f;
        }
        m.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and truncating, so the -50 above becomes (int) -49.5 =
        // -49.
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        return m;
    }

    private BitmapUtils() { }

    /**
     * Returns src itself when isMutable is true, otherwise a mutable copy in src's config. newSize
     * is only checked for being below 1, which yields null.
     */
    public static Bitmap copyOrSelf(Bitmap src, int newSize, boolean isMutable) {
        Bitmap bm = isMutable ? src : src.copy(src.getConfig(), true);
        if (newSize < 1) {
            return null;
        }
        return bm;
    }

    public static StateListDrawable createPressedDrawable(Bitmap bm)
    {
        if (bm == null) {
            return null;
        }
        // The pressed image is a tinted copy; bm itself is unchanged and is reused for the other
        // two states.
        Bitmap inverted = tint(bm, 0x40222222);

        StateListDrawable states = new StateListDrawable();
        // The first image is used when the view is pressed and enabled.
        // Every other state falls through to the plain bitmap.
        states.addState(
                new int[] { android.R.attr.state_pressed,
                        android.R.attr.state_enabled },
                new BitmapDrawable(inverted));
        // Order matters: a StateListDrawable picks the first state set that the view's state
        // satisfies, so the pressed entry must come before this enabled-only one.
        states.addState(new int[] { android.R.attr.state_enabled },
                new BitmapDrawable(bm));
        states.addState(new int[] {},
                new BitmapDrawable(bm));

        return states;
    }

    // 创建一个用colorMask标记过的位图
    public static Bitmap tint(Bitmap src,int Mask) {
        if (src == null) {
            return null;
        }
        // Draws into a new bitmap of the same size and config; src is left untouched and is not
        // recycled.
        Bitmap b = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Paint paint = new Paint();
        // SRC_ATOP paints the Mask color only over src's non-transparent pixels and keeps src's
        // alpha, so transparent areas stay transparent.
        paint.setColorFilter(new PorterDuffColorFilter(Mask, PorterDuff.Mode.SRC_ATOP));

        Canvas c = new Canvas(b);
        c.drawBitmap(src, 0, 0, paint);
        return b;
    }

    public static Bitmap scale(Bitmap src, int w, int h)
    {
        // createScaledBitmap can hand back src itself when the size already matches. Only a
        // different result lets src be recycled, so callers must use the returned bitmap, not src.
        Bitmap scaled = Bitmap.createScaledBitmap(src, w, h, true);
        if (scaled != src) {
            src.recycle();
        }
        return scaled;
    }

    public static Bitmap toCircle(Bitmap bitmap)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Takes the largest centered square. Example: a 300x200 bitmap gives size 200, x = 50 and
        // y = 0, so 50 pixels are cut from each side.
        int size = Math.min(width, height);
        int x = (width - size) / 2;
        int y = (height - size) / 2;

        final Rect rect = new Rect(x, y, x + size, y + size);

        Bitmap paintingBoard = Bitmap.createBitmap(size, size, bitmap.getConfig());
        Canvas canvas = new Canvas(paintingBoard);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 画圆形遮罩
        canvas.drawOval(new RectF(0, 0, size, size), paint);
        // 在圆形内绘制位图
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // With SRC_IN the bitmap's pixels survive only where the oval was drawn, which leaves the
        // corners transparent.
        canvas.drawBitmap(bitmap, rect, new Rect(0, 0, size, size), paint);
        if (paintingBoard != bitmap) {
            // The input is recycled because the result is always a new bitmap, so the caller's
            // reference becomes unusable.
            bitmap.recycle();
        }

        return paintingBoard;
    }

    public static Bitmap decodeSampledFile(String filePath, float reqWidth, float reqHeight)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        // RGB_565 uses two bytes per pixel and has no alpha, half the memory of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, options);

        options.inJustDecodeBounds = false;
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        // The ratio is truncated to an integer. Example: 4000x3000 with reqWidth 1000 gives
        // inSampleSize 4. A square image matches neither branch and is decoded at full size.
        if (width > height && width > reqWidth) { // 横屏的图超出了最大宽度
            inSampleSize = (int) (width / reqWidth);
        } else if (width < height && height > reqHeight) { // 竖屏
            inSampleSize = (int) (height / reqHeight);
        }
        options.inSampleSize = inSampleSize > 0 ? inSampleSize : 1;

        return BitmapFactory.decodeFile(filePath, options);
    }

}
