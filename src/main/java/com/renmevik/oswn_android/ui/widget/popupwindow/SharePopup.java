/*
 * Shows a full-width share panel: a ViewPager filled by SharePagerAdapter, a row of page indicator
 * dots and a cancel item. The constructor inflates the views, builds the pager and dots, attaches
 * the cancel click, then configures the window, and each step relies on the views created before
 * it. setShareData stores the share position and entity and forwards them to the adapter. The
 * page-change listener keeps exactly one dot enabled, the one at currentPage. Every real close
 * sets the host window alpha back to 1.
 */
package com.renmevik.oswn_android.ui.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.NewShareEntity;
import com.renmevik.oswn_android.ui.adapter.SharePagerAdapter;
import com.renmevik.oswn_android.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SharePopup extends PopupWindow {
    private Activity activity;
    private View contentView;
    private ViewPager viewPager;
    private LinearLayout pointLayout;
    private TextView cancelText;
    /**
     * While this is false, dismiss() does nothing; dismissPopup, which the cancel item uses, still
     * closes the popup.
     */
    private boolean dismissable = true;
    private SharePagerAdapter adapter;
    private List<Integer> pageItems;
    private NewShareEntity shareEntity;
    private int sharePosition;
    /**
     * Index of the dot that is currently enabled. onPageSelected uses it to disable the previous
     * dot before enabling the new one.
     */
    private int currentPage = 0;
    /**
     * Self reference handed to the adapter in initPager.
     */
    private SharePopup contextPopup;

    public SharePopup(Activity context) {
        super(context);
        this.activity = context;
        contextPopup = this;

        initViews();
        initPager();
        setListeners();
        setupPopup();
    }

    private void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_um_share, null);
        viewPager = contentView.findViewById(R.id.view_pager);
        pointLayout = contentView.findViewById(R.id.ll_point);
        cancelText = contentView.findViewById(R.id.tv_cancel);
    }

    private void initPager() {
        pageItems = new ArrayList<>();
        // The loop runs once, giving pageItems one entry, [0]. That means one pager page and one
        // indicator dot.
        for (int i = 0; i < 1; i++) {
            pageItems.add(i);
        }

        adapter = new SharePagerAdapter(activity, pageItems, contextPopup);
        viewPager.setAdapter(adapter);

        // 每页一个指示点
        for (int i = 0; i < pageItems.size(); i++) {
            View view = new View(activity);
            view.setBackgroundResource(R.drawable.um_share_ponit_selector_indicator);
            view.setEnabled(false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtils.dpToPx(6f), DensityUtils.dpToPx(6f));
            // Each dot is 6 dp square, and every dot after the first gets an 8 dp left gap. With
            // three pages the row would be 6+8+6+8+6 = 34 dp wide.
            if (i != 0)
                layoutParams.leftMargin = DensityUtils.dpToPx(8f);
            view.setLayoutParams(layoutParams);
            pointLayout.addView(view);
        }

        // Marks page 0 as current to match currentPage's starting value. With pageItems empty,
        // getChildAt(0) would return null here.
        pointLayout.getChildAt(0).setEnabled(true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For example, moving from page 0 to page 1 disables dot 0, enables dot 1 and
                // stores 1. This relies on there being one dot per page.
                pointLayout.getChildAt(currentPage).setEnabled(false);
                pointLayout.getChildAt(position).setEnabled(true);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    private void setupPopup() {
        setContentView(contentView);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // A fully transparent background, so that only the share layout's drawing shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void dismiss() {
        if (dismissable) {
            super.dismiss();
        }
    }

    public void setShareData(int position, NewShareEntity share) {
        sharePosition = position;
        shareEntity = share;
        // The adapter receives the same position and entity that this popup stores.
        adapter.setShareData(position, share);
    }

    private void setListeners() {
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
    }

    public void dismissPopup() {
        super.dismiss();
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }
}
