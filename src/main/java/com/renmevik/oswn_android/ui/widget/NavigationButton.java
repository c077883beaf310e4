/*
 * One bottom navigation item, inflating its icon, title and badge from a layout. setup fixes the
 * icon, the title and the Fragment class, and derives the tag from the class name. The fragment
 * itself is handed in through setFragment and stays null until then. showBadge drives the unread
 * count.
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
import androidx.fragment.app.Fragment;

import com.renmevik.oswn_android.R;

/**
 * 底部导航栏的一个标签：图标、名称和未读角标，并记住它对应的 Fragment
 */
public class NavigationButton extends FrameLayout {

    private ImageView mIconView;
    private TextView mTitleView;
    private TextView mDotView;
    private Class<?> mClx;
    private Fragment mFragment;
    private String mTag;

    public NavigationButton(Context context) {
        this(context, null);
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_nav_item, this, true);
        mIconView = findViewById(R.id.nav_iv_icon);
        mTitleView = findViewById(R.id.nav_tv_title);
        mDotView = findViewById(R.id.nav_tv_dot);
    }

    /**
     * @param clx 选中时显示的 Fragment 类，它的类名也是 Fragment 的 tag
     */
    public void setup(@DrawableRes int resId, @StringRes int strId, Class<?> clx) {
        mIconView.setImageResource(resId);
        mTitleView.setText(strId);
        mClx = clx;
        // clx must be non-null, since its name is read here.
        mTag = clx.getName();
    }

    /**
     * 大于 99 显示 99+，不大于 0 时隐藏
     */
    public void showBadge(int count) {
        // For example, 120 shows "99+" and 3 shows "3". Zero and negative counts hide the badge.
        mDotView.setText(count > 99 ? "99+" : String.valueOf(count));
        mDotView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public Class<?> getClx() {
        return mClx;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * This replaces View's tag lookup, so it returns null before setup and ignores any value
     * stored with setTag.
     */
    @Override
    public String getTag() {
        return mTag;
    }
}
