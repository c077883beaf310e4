/*
 * Shows the add and edit pages of a project paragraph as tabs, with an operate button that
 * switches between revise and compare modes. readArguments stores the shared values that
 * createArguments copies into every tab, plus isFirst and addShowType, which pick the tabs: add
 * only when isFirst, edit only when addShowType is 0, and both otherwise. initView chooses the
 * starting page from the catalog, ties the button's visibility to the selected page and sizes the
 * tab strip for the status bar. A ModeListener set by the host hears each toggle.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.project.ProjEditDetailActivity;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import callback.Refreshable;

public class ProjEditDetailViewPagerFragment extends BaseViewPagerFragment implements Refreshable {
    @BindView(R.id.iv_operate_list)
    ImageView mIvOperate;
    @BindView(R.id.tab_nav)
    TabLayout mTabLayout;
    /**
     * These catalog values are passed to createArguments for the add and edit tabs and are
     * compared with the received catalog to choose the starting page.
     */
    public static int TYPE_ADD = 1;
    public static int TYPE_EDIT = 2;

    private boolean isFirst;
    private ModeListener modeListener;
    /**
     * Starts false, matching the gray icon that initView shows; each click on the operate button
     * flips it.
     */
    private boolean isReviseMode;

    private String versionId;
    private int catalog;

    private String roleType;
    // 项目状态
    private int projStatus;
    private String itemId;
    private String accountType;
    private String paragraphId;
    private int addShowType;

    @Override
    protected void readArguments(Bundle args) {
        // Missing keys give null strings, 0 for projStatus, catalog and addShowType, and false for
        // isFirst; an addShowType of 0 then means edit-only tabs.
        paragraphId = args.getString("paragraphId");
        versionId = args.getString("versionId");
        catalog = args.getInt("bundle_key_request_catalog");
        roleType = args.getString("roleType");
        projStatus = args.getInt(ProjDetailViewPagerFragment.KEY_PROJ_STATUS);
        accountType = args.getString("accountType");
        itemId = args.getString("intent_key_item_id");
        isFirst = args.getBoolean("isFirst");
        addShowType = args.getInt("addShowType");
        super.readArguments(args);
    }

    /**
     * Every tab gets the same shared values and only the catalog differs: TYPE_ADD for the add
     * page and TYPE_EDIT for the edit page.
     */
    private Bundle createArguments(int catalog) {
        Bundle args = new Bundle();
        args.putInt("bundle_key_request_catalog", catalog);
        args.putString("paragraphId",paragraphId);
        args.putString("versionId", versionId);
        args.putString("roleType", roleType);
        args.putString("accountType", accountType);
        args.putInt(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projStatus);
        args.putString("intent_key_item_id", itemId);
        return args;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        if(isFirst) {
            mIvOperate.setVisibility(View.GONE);

        }else{
            mIvOperate.setImageDrawable(getResources().getDrawable(R.mipmap.duibi_gray));
        }

        // Catalog TYPE_ADD opens on page 0 and anything else on page 1; with a single tab,
        // ViewPager clamps 1 to 0, so the only page is shown.
        if(catalog == TYPE_ADD) {
            mBaseViewPager.setCurrentItem(0);
        }else{
            mBaseViewPager.setCurrentItem(1);
        }
        mBaseViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Button visibility follows the page only inside ProjEditDetailActivity. Page 0
                // hides the button as INVISIBLE, which keeps its space so the tabs do not shift,
                // and other pages show it.
                if(getActivity() instanceof ProjEditDetailActivity){
                    if(position == 0){
                        setOperateVisible(false);
                    }else{
                        setOperateVisible(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener fires only on later changes, so the starting page is handled here: opening
        // on the add page with both tabs present hides the button as well.
        if(mBaseViewPager.getCurrentItem() == 0 && !isFirst && addShowType != 0) {
            mIvOperate.setVisibility(View.INVISIBLE);
        }
        // Leave room for the status bar above the tabs and the operate button
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // The height is the status bar plus 48dp, with the status bar height as top padding, so
        // the tabs sit below the status bar. For example, a 63px status bar and 144px for 48dp at
        // density 3 give a 207px strip.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext()) + DensityUtils.dpToPx(48f);
        mTabNav.setLayoutParams(layoutParams);
        mTabNav.setPadding(0,StatusBarUtils.getStatusBarHeight(getContext()),0,0);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same top margin keeps the 48dp square operate button level with the tabs.
        layoutParams2.topMargin = StatusBarUtils.getStatusBarHeight(getContext());
        layoutParams2.height = DensityUtils.dpToPx(48);
        layoutParams2.width = DensityUtils.dpToPx(48);
        mIvOperate.setLayoutParams(layoutParams2);
    }

    @Override
    protected BaseViewPagerFragment.TabInfo[] createTabs() {
        if (isFirst) {
            return new BaseViewPagerFragment.TabInfo[]{
                    new BaseViewPagerFragment.TabInfo(getString(R.string.project_detail_007), ProjAddDetailFragment.class, createArguments(TYPE_ADD)),
            };
        } else {
            if(addShowType == 0){
                return new BaseViewPagerFragment.TabInfo[]{
                        new BaseViewPagerFragment.TabInfo(getString(R.string.project_detail_008), ProjEditDetailFragment.class, createArguments(TYPE_EDIT)),
                };
            }
            return new BaseViewPagerFragment.TabInfo[]{
                    new BaseViewPagerFragment.TabInfo(getString(R.string.project_detail_007), ProjAddDetailFragment.class, createArguments(TYPE_ADD)),
                    new BaseViewPagerFragment.TabInfo(getString(R.string.project_detail_008), ProjEditDetailFragment.class, createArguments(TYPE_EDIT)),
            };
        }
    }

    @Override
    public void refresh() {
        // Forwards refresh to the current page only when it is a BaseListFragment; otherwise, or
        // while the pager is null, nothing happens.
        if (mBaseViewPager != null) {
            BaseViewPagerFragment.AdapterHost host = (AdapterHost) mBaseViewPager
                    .getAdapter();
            Fragment fragment = host.getCurrentFragment();
            if (fragment != null && fragment instanceof BaseListFragment) {
                BaseListFragment baseListFragment = (BaseListFragment) fragment;
                baseListFragment.refresh();
            }
        }
    }

    @OnClick({R.id.iv_operate_list})
    void click(View view){
        switch (view.getId()){
            case R.id.iv_operate_list:
                // The listener gets the mode from before the flip. Starting from false, a click
                // sends "reviseCompare" and shows the colored icon; the next click sends "revise"
                // and restores the gray one.
                if(modeListener != null){
                    modeListener.onModeChanged(isReviseMode ? "revise" : "reviseCompare");
                }
                isReviseMode = !isReviseMode;
                mIvOperate.setImageDrawable(isReviseMode ? getResources().getDrawable(R.mipmap.duibi) : getResources().getDrawable(R.mipmap.duibi_gray));
                break;
        }
    }
    public void setOperateVisible(boolean show){
        mIvOperate.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
    public void setModeListener(ModeListener listener){
        modeListener = listener;
    }

    public interface ModeListener{
        void onModeChanged(String operateType);
    }
}
