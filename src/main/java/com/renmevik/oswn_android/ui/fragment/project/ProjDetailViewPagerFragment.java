/*
 * Hosts a project's detail pages as tabs: a detail page followed by two list pages, each built
 * from the arguments this fragment received. readArguments must run before createTabs, because
 * createArguments copies the item id, flags, status and page that readArguments stored. initView
 * restyles the tab strip and adds a page listener. Without a login, that listener sends any
 * selection other than the first page back to the first page and offers a login. getDetailFragment
 * lets callers reach the detail page while it is the current one.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;

@Deprecated
public class ProjDetailViewPagerFragment extends BaseViewPagerFragment{

    @BindView(R.id.iv_operate_list)
    ImageView mIvOperate;
    @BindView(R.id.tab_nav)
    TabLayout mTabLayout;
    public static String KEY_IS_SHOW_MANAGE = "intent_key_is_show_manage";
    public static String KEY_IS_SHOW_ACTOR = "intent_key_is_show_actor";
    public static String KEY_PROJ_STATUS = "intent_key_proj_status";

    private boolean isShowManage;
    private boolean isShowActor;
    private int projStatus;
    private String itemId;
    private int page;
    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        // The item id key matches the one createArguments writes, so every child page receives the
        // same id.
        itemId = args.getString("intent_key_item_id");
        isShowManage = args.getBoolean(KEY_IS_SHOW_MANAGE);
        isShowActor = args.getBoolean(KEY_IS_SHOW_ACTOR);
        projStatus = args.getInt(KEY_PROJ_STATUS);
        page = args.getInt("page");
    }

    /**
     * Builds one tab's arguments. Every catalog gets the catalog and the item id. Catalog 6 also
     * gets the manage and actor flags, the status, the page and isSecret false, and catalog 5 gets
     * only the extra status. For example, createArguments(2) yields a bundle with just catalog 2
     * and the item id.
     */
    private Bundle createArguments(int catalog) {
        Bundle args = new Bundle();
        args.putInt("bundle_key_request_catalog", catalog);
        args.putString("intent_key_item_id",itemId);
        if (catalog == 6){
            args.putBoolean(KEY_IS_SHOW_MANAGE,isShowManage);
            args.putBoolean(KEY_IS_SHOW_ACTOR,isShowActor);
            args.putInt(KEY_PROJ_STATUS,projStatus);
            args.putInt("page",page);
            args.putBoolean("isSecret",false);
        }
        if(catalog == 5){
            args.putInt(KEY_PROJ_STATUS,projStatus);
        }
        return args;
    }
    @Override
    protected void initView(View root) {
        super.initView(root);
        mIvOperate.setVisibility(View.GONE);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Replaces the tab strip's layout params with full width and a fixed height of 38dp,
        // converted to pixels for the device density.
        params.height = DensityUtils.dpToPx(38);
        mTabLayout.setLayoutParams(params);
        mTabLayout.requestLayout();

        mBaseViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("position",position+"==");
                // Without a login only the first page may be viewed
                if(!SessionManager.getInstance().isLoggedIn()){
                    // Selecting page 1 or 2 while logged out shows the login prompt, whose button
                    // listener opens login, and jumps back to page 0, so a logged-out user stays
                    // on the detail page.
                    if(position > 0) {
                        DialogUtils.buildAlertDialog(getActivity(), getString(R.string.common_tip), getString(R.string.login_023), getString(R.string.login_024), getString(R.string.common_un_login), (DialogInterface dialog, int which) -> LoginHelper.navigateToLogin(false)).show();
                        if (position > 0)
                            mBaseViewPager.setCurrentItem(0);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected BaseViewPagerFragment.TabInfo[] createTabs() {
        // A logged-out user always gets the manage flag, which createArguments then passes to the
        // detail page as KEY_IS_SHOW_MANAGE. In either branch the tabs are the detail page with
        // catalog 6 and two list pages with catalogs 2 and 3.
        if(!SessionManager.getInstance().isLoggedIn()) isShowManage = true;
        if(isShowManage) {
            return new BaseViewPagerFragment.TabInfo[]{
                    new TabInfo("项目首页", ProjDetailContentFragment.class, createArguments(6)),
                    new BaseViewPagerFragment.TabInfo("项目成果", ProjectDetailListFragment.class, createArguments(2)),
                    new BaseViewPagerFragment.TabInfo("公告", ProjectDetailListFragment.class, createArguments(3))
            };
        }else{
            return new BaseViewPagerFragment.TabInfo[]{
                    new TabInfo("项目首页", ProjDetailContentFragment.class, createArguments(6)),
                    new BaseViewPagerFragment.TabInfo("项目成果", ProjectDetailListFragment.class, createArguments(2)),
                    new BaseViewPagerFragment.TabInfo("公告", ProjectDetailListFragment.class, createArguments(3))
            };
        }
    }

    /**
     * Returns the adapter's current fragment only when it is the detail page; while a list tab is
     * showing the result is null, so callers must check it.
     */
    public ProjDetailContentFragment getDetailFragment(){
        BaseViewPagerFragment.AdapterHost adapterHost = (AdapterHost) mBaseViewPager.getAdapter();
        Fragment fragment=adapterHost.getCurrentFragment();
        if (fragment != null && fragment instanceof ProjDetailContentFragment) {
            return (ProjDetailContentFragment) fragment;
        } else {
            return null;
        }
    }
}
