/*
 * Paints two colored bands behind its children. One covers the top padding as a status-bar area;
 * the other, of a height the caller passes in, sits at the bottom over the area a soft keyboard
 * covers. Colors come from XML attributes or the setters and live in two Paints. The theme's
 * windowIsFloating flag, read once at construction, turns the top band off. A listener can be told
 * before each layout pass.
 */
package com.fenmeren.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenmeren.R;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

public class StatusBarColorLinearLayout extends LinearLayout {

    private Paint statusBarPaint;
    private Paint virtualKeyboardPaint;
    /**
     * Read from the theme at construction; when true, onDraw skips the top band.
     */
    private boolean isWindowFloating;
    private int virtualKeyboardHeight;//键盘高度，用于绘制键盘遮挡的区域

    private OnWillLayoutListener onWillLayoutListener;

    public StatusBarColorLinearLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StatusBarColorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StatusBarColorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StatusBarColorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        statusBarPaint = new Paint();
        statusBarPaint.setColor(Color.TRANSPARENT);
        this.virtualKeyboardPaint = new Paint();
        this.virtualKeyboardPaint.setColor(Color.TRANSPARENT);
        // Without this, a ViewGroup's onDraw is skipped and neither band would appear.
        setWillNotDraw(false);

        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating});
        isWindowFloating = ta.getBoolean(0, false);

        if (attrs == null) {
            return;
        }

        // Missing attributes default to transparent, matching the Paint colors set above, so no
        // band shows.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StatusBarColorLinearLayout, defStyleAttr, defStyleAttr);

        setStatusBarColor(a.getColor(R.styleable.StatusBarColorLinearLayout_statusBarColor, Color.TRANSPARENT));
        setVirtualKeyboardBackgroundColor(a.getColor(R.styleable.StatusBarColorLinearLayout_virtualKeyboardBackgroundColor, Color.TRANSPARENT));

        a.recycle();
    }

    public int getStatusBarColor() {
        return statusBarPaint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw runs before the children draw, so both bands sit under any child content.
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int h = getHeight();
        int w = getWidth();
        if (paddingTop > 0 && !isWindowFloating) {
            // The band height is the top padding itself; e.g. paddingTop 72 at width 1080 fills
            // (0,0)-(1080,72).
            canvas.drawRect(0, 0, w, paddingTop, statusBarPaint);
        }
        //绘制和键盘相同大小的区域
        if (paddingBottom > 0 && virtualKeyboardHeight > 0) {
            // The band uses virtualKeyboardHeight, while paddingBottom only has to be positive;
            // e.g. height 1920 and keyboard height 800 fill rows 1120 to 1920.
            canvas.drawRect(0, h - virtualKeyboardHeight, w, h, virtualKeyboardPaint);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The listener runs before super.onLayout, so it sees the new bounds before the children
        // are positioned.
        if (onWillLayoutListener != null) {
            onWillLayoutListener.onWillLayout(this, changed, l, t, r, b);
        }

        super.onLayout(changed, l, t, r, b);
    }

    public void setStatusBarColor(@ColorInt int color) {
        this.statusBarPaint.setColor(color);
        // Redraws only the top strip, the only place this paint is drawn.
        invalidate(0, 0, getWidth(), getPaddingTop());
    }

    public void setStatusBarColorRes(@ColorRes int color) {
        this.statusBarPaint.setColor(getContext().getResources().getColor(color));
        invalidate(0, 0, getWidth(), getPaddingTop());
    }

    public void setVirtualKeyboardBackgroundColor(@ColorInt int color) {
        this.virtualKeyboardPaint.setColor(color);
        invalidate(0, 0, getWidth(), getPaddingTop());
    }

    public void setVirtualKeyboardBackgroundRes(@ColorRes int color) {
        this.virtualKeyboardPaint.setColor(getContext().getResources().getColor(color));
        invalidate(0, 0, getWidth(), getPaddingTop());
    }

    public void setOnWillLayoutListener(OnWillLayoutListener onWillLayoutListener) {
        this.onWillLayoutListener = onWillLayoutListener;

    }

    /**
     * 用于设置软键盘遮挡区域的高度，以便在布局绘制的时候进行绘制
     */
    public void setVirtualKeyboardHeight(int virtualKeyboardHeight) {
        // Only stored; the band shows the new height on the next draw, since this method requests
        // none.
        this.virtualKeyboardHeight = virtualKeyboardHeight;
    }

    public interface OnWillLayoutListener {
        void onWillLayout(View view, boolean changed, int l, int t, int r, int b);
    }
}
