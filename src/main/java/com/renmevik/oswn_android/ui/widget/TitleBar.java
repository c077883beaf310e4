/*
 * A white title bar that inflates a layout holding a title text and an icon image, and fills them
 * from XML attributes or from the setters. Every constructor goes through init, which must run
 * before setIcon, setTitle or setIconOnClickListener because those use the views it looks up. The
 * static getStatusBarHeight needs no instance and keeps its result for every caller.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.utils.DensityUtils;

import androidx.annotation.RequiresApi;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.lang.reflect.Field;

public class TitleBar extends FrameLayout {

    private TextView titleView;
    private ImageView iconView;

    public TitleBar(Context context) {
        super(context);
        init(null, 0, 0);
    }

    /**
     * Zero means not yet resolved; once set, every caller of getStatusBarHeight gets this value.
     */
    private static int cachedStatusBarHeight;

    /**
     * Finds the platform's status_bar_height dimension id by reflection and converts it to pixels
     * with the given resources. Only a positive result is cached. The 25dp fallback returned after
     * any exception is not cached, so a failed lookup is tried again on each call.
     */
    public static int getStatusBarHeight(Resources resources) {

        int statusBarHeight = cachedStatusBarHeight;
        if (statusBarHeight > 0) return statusBarHeight;

        try {

            Class<?> aClass = Class.forName("com.android.internal.R$dimen");
            Object o = aClass.newInstance();
            Field status_bar_height = aClass.getField("status_bar_height");
            Object obj = status_bar_height.get(o);
            int height = Integer.parseInt(obj.toString());
            statusBarHeight = resources.getDimensionPixelSize(height);
            cachedStatusBarHeight = statusBarHeight;
            return cachedStatusBarHeight;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return DensityUtils.dpToPx(25.0F);
    }

    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final Context context = getContext();
        // Attaching to this frame makes the layout's views children of this bar, so the ids below
        // are found on this view.
        LayoutInflater.from(context).inflate(R.layout.lay_title_bar, this, true);
        titleView = (TextView) findViewById(R.id.tv_title);
        iconView = (ImageView) findViewById(R.id.iv_icon);

        if (attrs != null) {
            // Indices 1 and 0 are positions within the TitleBar styleable, read as title and icon.
            // An absent attribute gives null, which leaves the text or image empty.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, defStyleRes);
            String title = a.getString(1);
            Drawable icon = a.getDrawable(0);
            a.recycle();
            titleView.setText(title);
            iconView.setImageDrawable(icon);

        } else {
            // When built from code with no attributes, the bar has no icon until setIcon is
            // called.
            iconView.setVisibility(GONE);
        }
        setBackgroundColor(getResources().getColor(R.color.white));

    }

    public void setIcon(@DrawableRes int resId) {
        // Zero or a negative id means no icon, so the view is hidden instead of loading a
        // resource.
        if (resId <= 0) {
            iconView.setVisibility(GONE);
            return;
        }else {
            iconView.setImageResource(resId);
            iconView.setVisibility(VISIBLE);
        }
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, 0);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIconOnClickListener(View.OnClickListener listener) {
        iconView.setOnClickListener(listener);
    }

    public void setTitle(@StringRes int resId) {
        // A non-positive id is ignored and the current title stays.
        if (resId <= 0) return;
        titleView.setText(resId);
    }


}
