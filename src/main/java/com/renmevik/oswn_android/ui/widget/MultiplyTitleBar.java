/*
 * A title bar built from an inflated layout, with a left icon and text, a centre title, and right
 * text and icon. Resource setters show a view for a non-zero id and hide it for 0, and the icon
 * setters work the same way. The String setters always make their view visible. One listener can
 * cover both right-hand views.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.renmevik.oswn_android.R;

/**
 * 标题栏：左侧图标和文字、居中标题、右侧文字和图标
 */
public class MultiplyTitleBar extends FrameLayout {

    private ImageView mLeftIcon;
    private TextView mLeftTitle;
    private TextView mTitle;
    private TextView mRightTitle;
    private ImageView mRightIcon;

    public MultiplyTitleBar(Context context) {
        this(context, null);
    }

    public MultiplyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this FrameLayout makes the layout's views its children, which is why the
        // lookups below run on this view.
        LayoutInflater.from(context).inflate(R.layout.lay_multiply_title_bar, this, true);
        mLeftIcon = findViewById(R.id.iv_left_icon);
        mLeftTitle = findViewById(R.id.tv_left_title);
        mTitle = findViewById(R.id.tv_title);
        mRightTitle = findViewById(R.id.tv_right_title);
        mRightIcon = findViewById(R.id.iv_icon);
        // This runs after the superclass has read attrs, so it overrides any background given in
        // XML.
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * 0 表示不显示，以下几个 set 方法相同；标题和右侧文字为 0 时仍显示，留给自己给 tv_title、tv_right_title 设文字的页面
     */
    public void setTitle(@StringRes int resId) {
        if (resId != 0) {
            setText(mTitle, resId);
        }
    }

    /**
     * Unlike the centre and right titles, a 0 here hides the left text.
     */
    public void setLeftTitle(@StringRes int resId) {
        setText(mLeftTitle, resId);
    }

    public void setRightTitle(@StringRes int resId) {
        if (resId != 0) {
            setText(mRightTitle, resId);
        }
    }

    public void setLeftIcon(@DrawableRes int resId) {
        setIcon(mLeftIcon, resId);
    }

    public void setRightIcon(@DrawableRes int resId) {
        setIcon(mRightIcon, resId);
    }

    public void setLeftIconOnClickListener(View.OnClickListener listener) {
        mLeftIcon.setOnClickListener(listener);
    }

    public void setRightIconOnClickListener(View.OnClickListener listener) {
        mRightIcon.setOnClickListener(listener);
        // The right text gets the same listener as the right icon, so either one triggers it.
        mRightTitle.setOnClickListener(listener);
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
        // This shows the title even if an earlier setter hid it.
        mTitle.setVisibility(VISIBLE);
    }

    public void setTitleRightText(String text) {
        mRightTitle.setText(text);
        mRightTitle.setVisibility(VISIBLE);
    }

    public void setTitleRightTextColor(int color) {
        mRightTitle.setTextColor(color);
    }

    private static void setText(TextView view, int resId) {
        if (resId == 0) {
            // Hiding leaves the old text in place, so a later visibility change alone would show
            // it again.
            view.setVisibility(GONE);
        } else {
            view.setText(resId);
            view.setVisibility(VISIBLE);
        }
    }

    private static void setIcon(ImageView view, int resId) {
        if (resId == 0) {
            view.setVisibility(GONE);
        } else {
            view.setImageResource(resId);
            view.setVisibility(VISIBLE);
        }
    }
}
