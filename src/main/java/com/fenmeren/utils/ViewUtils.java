/*
 * View helpers. One hit-tests a touch against a view's screen bounds. The other draws a frosted
 * background: it crops the part of a lower view's drawing cache that lies under another view,
 * blurs it and draws it at the canvas origin. A tag on the view is set while the cache renders, so
 * a nested call returns early instead of recursing.
 */
package com.fenmeren.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import com.fenmeren.R;

public class ViewUtils {
    /**
     * 触摸是不是在自定义区域内
     *
     * @return true or false
     */
    public static boolean isTouchInView(MotionEvent ev, View view) {
        // 获取当前自定义view所在窗口的坐标
        int[] location = new int[2];
        // 获取触控点的坐标
        int x = (int) ev.getRawX();
        // The raw coordinates and the location are both screen-based. Edges are inclusive.
        int y = (int) ev.getRawY();
        view.getLocationOnScreen(location);// 获得当前自定义layout在屏幕中的位置!
        // Example: a view at screen (100,200) sized 50x40 accepts x 100–150 and y 200–240.
        if (x >= location[0]
                && x <= location[0] + view.getWidth()
                && y >= location[1]
                && y <= location[1] + view.getHeight()) {
            return true;
        }
        return false;
    }

    public static void blurBackgroundView(@NonNull Canvas canvas, @NonNull View view, @NonNull final View bottomView){
        // Returns at once while the tag is set, which happens when rendering the cache below draws
        // this view again.
        if( view.getTag(R.id.skip_draw_method) instanceof Boolean && (boolean) view.getTag(R.id.skip_draw_method))
            return;
        if(!bottomView.isDrawingCacheEnabled()){
            // The drawing cache is not turned off again here, so later calls reuse it.
            bottomView.setDrawingCacheEnabled(true);
        }
        // The tag is set around getDrawingCache so that drawing it triggers skips this method, and
        // is cleared right after.
        view.setTag(R.id.skip_draw_method,true);
        Bitmap bitmap = bottomView.getDrawingCache();
        view.setTag(R.id.skip_draw_method,false);
        if (bitmap != null) {
            int[] fLocation = new int[2];
            int[] bLocation = new int[2];
            view.getLocationOnScreen(fLocation);
            bottomView.getLocationOnScreen(bLocation);
            Rect fRect = new Rect();
            fRect.left = fLocation[0];
            fRect.top = fLocation[1];
            fRect.right = fRect.left + view.getWidth();
            // Screen rectangle of the foreground view; the lower rectangle uses the bitmap's size
            // instead of its view's size.
            fRect.bottom = fRect.top + view.getHeight();
            Rect bRect = new Rect();
            bRect.left = bLocation[0];
            bRect.top = bLocation[1];
            bRect.right = bRect.left + bitmap.getWidth();
            bRect.bottom = bRect.top + bitmap.getHeight();
            // intersect shrinks bRect to the overlap and returns false when there is none, e.g. a
            // 200x50 view at (0,100) over a 200x400 bottom view at (0,0) gives (0,100,200,150).
            if (bRect.intersect(fRect)) {
                if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    // After intersect, this moves the rect into the bitmap's coordinates, so the
                    // crop starts at the overlap offset.
                    bRect.offset(-bLocation[0], -bLocation[1]);
                    Bitmap cutBitmap = null;
                    cutBitmap = Bitmap.createBitmap(bitmap, bRect.left, bRect.top, bRect.width(), bRect.height());
                    if(cutBitmap != null) {
                        bitmap = BitmapUtils.blur(cutBitmap, 25, false);
                        // The blurred crop is drawn at the canvas origin, and both bitmaps are
                        // recycled once drawn.
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        cutBitmap.recycle();
                        bitmap.recycle();
                    }
                }
            }
        }
    }
}
