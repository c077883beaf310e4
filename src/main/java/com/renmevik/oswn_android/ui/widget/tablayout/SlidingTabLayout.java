/*
 * Tab strip bound to a ViewPager in both directions: tapping a tab changes the pager's page, and
 * the pager's page-selected callback moves the current tab back. notifyDataSetChanged rebuilds one
 * equal-width TextView per adapter page and has to be called again when the pages change;
 * setViewPager calls it once. The current tab gets the dark text colour, and onDraw paints the
 * indicator drawable along the bottom edge under that tab.
 */
package com.renmevik.oswn_android.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renmevik.oswn_android.R;

/**
 * 与 ViewPager 联动的标签栏：每页一个标签（标题取自适配器），点击切换页面，当前标签下方画指示条
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private int mCurrentTab;
    private Drawable mIndicator;
    private final int mIndicatorHeight;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to the full width when the tabs are narrow.
        // setWillNotDraw(false) makes sure onDraw runs, which is where the indicator is painted.
        setFillViewport(true);
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 2dp in pixels; e.g. 6px at density 3.0.
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        GradientDrawable indicator = new GradientDrawable();
        indicator.setColor(getResources().getColor(R.color.blue_base));
        mIndicator = indicator;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Removing first means a repeated setViewPager never registers this twice on the same
        // pager.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share; e.g. three tabs on a 1080px
            // strip get 360px each.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // After a rebuild, the selected tab follows the pager's current page.
        mCurrentTab = mViewPager.getCurrentItem();
        updateTabStyles();
    }

    public void setCurrentTab(int position) {
        mCurrentTab = position;
        if (mViewPager != null) {
            // When the page changes, the pager calls onPageSelected, which sets the same tab
            // again; that callback does not call back into setCurrentTab, so no loop follows.
            mViewPager.setCurrentItem(position);
        }
        updateTabStyles();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setIndicatorDrawable(Drawable indicator) {
        mIndicator = indicator;
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(getResources().getColor(i == mCurrentTab ? R.color.text_color_333 : R.color.text_color_999));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null when mCurrentTab is past the last tab, e.g. when there is no adapter, and then
        // nothing is drawn.
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current == null || mIndicator == null) {
            return;
        }
        int height = getHeight();
        // Spans the current tab's left and right edges within the tab row and covers the bottom
        // mIndicatorHeight pixels of the strip.
        mIndicator.setBounds(current.getLeft(), height - mIndicatorHeight, current.getRight(), height);
        mIndicator.draw(canvas);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
