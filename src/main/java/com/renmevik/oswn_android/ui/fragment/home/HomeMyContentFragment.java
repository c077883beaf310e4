/*
 * Shows the user's own content in three tabs: activities, articles and collaboration projects. A
 * content-count request made in initView picks the opening tab, and only then is the pager built
 * with a fresh child list fragment per tab. Two role buttons filter the activity and project tabs;
 * each tap toggles a per-tab filter and calls setCatalog on that tab's fragment. projectRoleFilter
 * and activityRoleFilter hold 0 for no filter, 1 for the first button and 2 for the second.
 * updateButtonState redraws the buttons from those fields whenever the page changes.
 */
package com.renmevik.oswn_android.ui.fragment.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.group.HomeCountBean;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.fragment.activity.UserActivityListFragment;
import com.renmevik.oswn_android.ui.fragment.article.MyArticleListFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjectListFragment;
import com.renmevik.oswn_android.ui.widget.tablayout.SlidingTabLayout;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.Nullable;

import json.GsonHelper;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HomeMyContentFragment extends BaseFragment {
    /**
     * The row holding both role buttons; it is hidden on the article tab.
     */
    @BindView(R.id.ll_admin_actor)
    LinearLayout mAdminAndActorTop;
    /**
     * Index of the page last reported by onPageSelected; onClick acts only when it is 0 or 2.
     */
    private int selectedTab;
    @BindView(R.id.tab_nav)
    SlidingTabLayout mTbHomeNav;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.ll_title_bar)
    LinearLayout mLlTitleBar;

    @BindView(R.id.but_home_admin)
    Button mHomeAdmin;

    @BindView(R.id.but_home_actor)
    Button mHomeActor;

    /**
     * The order of this array fixes the page indexes used throughout: 0 activities, 1 articles, 2
     * projects. getCount reads its length, so the fragments list must match it in size and order.
     */
    private String[] tabTitles = new String[]{"我的活动", "我的文章", "我的云协作"};
    /**
     * This and the next two fields are replaced with new instances on every setupViewPager call;
     * onClick checks them for null because they stay null until the count reply arrives.
     */
    private UserActivityListFragment activityListFragment;

    private MyArticleListFragment articleListFragment;
    private ProjectListFragment projectListFragment;

    //云协作我创建的、我参与的
    private int projectRoleFilter;

    //活动我举办的、我参与的
    private int activityRoleFilter;
    /**
     * Inner rather than static because getCount and getPageTitle read the outer tabTitles.
     */
    public class ContentPagerAdapter extends FragmentPagerAdapter {


        private List<BaseFragment> fragments;


        /**
         * Null until the pager first sets a primary item.
         */
        private Fragment currentFragment;

        public ContentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments){

            super(fm);
            this.fragments = fragments;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

             /*
                获取当前的Fragment
             */
            if (object instanceof Fragment){
                currentFragment = (Fragment)object;

            }

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        /**
         * Returns the page last made primary, or null if none has been set yet.
         */
        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public int getCount() {
            // Counts titles, not the fragments list, so the two must be the same length.
            return tabTitles.length;
        }


        @Override
        public int getItemPosition(Object object){
            // POSITION_NONE marks every page as stale, so ViewPager rebuilds the pages whenever
            // the adapter reports a change.
            return super.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * 处理默认显示..
     * @param activityNumber
     * @param articaleNumber
     * @param projectNumber
     */
    private void selectInitialTab(int activityNumber, int articaleNumber, int projectNumber) {
        // 依次按云协作、文章、活动数量选择默认Tab
        int selectIndex=0;
        // Checked in priority order collaboration, articles, activities; the indexes are those of tabTitles.
        if(projectNumber>0){//有云协作时选中“我的云协作”
            // E.g. counts of 3 activities, 0 articles and 1 project end here with index 2, because
            // projects are checked first.
            selectIndex=2;
            setupViewPager(selectIndex);
            return;
        }
        if(articaleNumber>0){//其次有文章时选中“我的文章”
            selectIndex=1;
            setupViewPager(selectIndex);
            return;
        }
        if(activityNumber>0){//最后有活动时选中“我的活动”
            // With counts 0, 0, 0 (the failure path), none of these branches runs and the final
            // call below uses index 0.
            selectIndex=0;
            setupViewPager(selectIndex);
            return;
        }
        //若都为空，则默认选中第一个Tab
        setupViewPager(selectIndex);
    }

    /**
     * Builds the three tab fragments and their adapter. It runs once per count reply, on success
     * or failure.
     */
    private void setupViewPager(int selectIndex) {
        // A count reply that comes after the screen is gone builds nothing.
        if (getActivity() == null) {
            return;
        }
        List<BaseFragment> fragments = new ArrayList<>();
        //我的云协作
        projectListFragment = new ProjectListFragment();
        // Starts on catalog 4, the same value onClick restores when the project filter is cleared.
        projectListFragment.setParams(4, false, SessionManager.getInstance().getUserId());//我创建的、我参与的

        //我的文章
        articleListFragment = new MyArticleListFragment();
        articleListFragment.setUserParams(SessionManager.getInstance().getUserId(), false);

        //我的活动
        activityListFragment = new UserActivityListFragment();
        //参与的活动传2
        activityListFragment.setParams(2, false, true, SessionManager.getInstance().getUserId());

        // Added in tabTitles order so each page matches its title.
        fragments.add(activityListFragment);
        fragments.add(articleListFragment);
        fragments.add(projectListFragment);

        // getChildFragmentManager() supplies the fragment manager the adapter's fragments are added to.
        ContentPagerAdapter adapter = new ContentPagerAdapter(this.getChildFragmentManager(), fragments);
        mVpContent.setAdapter(adapter);
        // Tabs are bound only after the pager has its adapter, so they can read its titles.
        mTbHomeNav.setViewPager(mVpContent);
        mVpContent.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {}

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                    @Override
                    public void onPageSelected(int position) {

                        selectedTab = position;
                        updateButtonState(position);
                    }
                });
        // Shows the tab picked from the counts; if the pager reports a page change, selectedTab
        // follows it.
        mVpContent.setCurrentItem(selectIndex);
        // Highlights the actor button to match activityRoleFilter = 2 set next.
        setButtonColors(mHomeActor, R.color.blue_base, mHomeAdmin, R.color.text_color_333);
        // Matches the activity fragment's initial setParams value of 2, so the highlighted button
        // and the list agree.
        activityRoleFilter = 2;
        // Also sets the labels and row visibility directly, rather than relying only on the
        // page-change callback.
        updateButtonState(selectedTab);
    }
    /**
     * The loading indicator is shown, and either callback ends by building the pager.
     */
    private void loadHomeCounts() {
        //首页内容统计
        ProjectApi.getContentCounts().setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                super.onSuccess(request, result);
                BaseResponseEntity<HomeCountBean> responseEntity = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<HomeCountBean>>() {
                }.getType());
                // Passes the three counts in the order activity, article, project that
                // selectInitialTab expects.
                selectInitialTab(responseEntity.getDatas().getActivityCount(), responseEntity.getDatas().getArticleCount(), responseEntity.getDatas().getProjectCount());
            }
            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
                super.onFailure(request, e, result);
               //异常不处理,默认选中第一个Tab
                selectInitialTab(0,0,0);
            }
        }).execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_content_home;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Pushes the title bar below the status bar by that bar's height.
        mLlTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()),0,0);
        // Sent after the views are bound, because the reply builds the pager into mVpContent.
        loadHomeCounts();
    }

    /**
     * The first button gets colour firstColorRes and the second secondColorRes; either role
     * button may be passed in either slot.
     */
    private void setButtonColors(Button first, int firstColorRes, Button second, int secondColorRes) {
        first.setTextColor(getResources().getColor(firstColorRes));
        second.setTextColor(getResources().getColor(secondColorRes));
    }

    /**
     * Each button toggles a filter for the shown tab only. On projects, the admin button switches
     * catalog 4 to 1 and back to 4 on a second tap, and the actor button switches to 3. On
     * activities, admin gives 1, actor gives 2, and a repeat tap gives 3. On the article tab
     * neither button does anything.
     */
    @OnClick({R.id.but_home_admin, R.id.but_home_actor})
    public void onClick(View view) {
        if (view.getId() == R.id.but_home_admin) {
            //我的云协作
            if(selectedTab==2){
               //若点击的按钮状态，不是当前已选中的按钮，则更新并刷新列表，否则还原选中按钮状态，不做其他操作
               if (projectRoleFilter != 1) {
                   setButtonColors(mHomeAdmin, R.color.blue_base, mHomeActor, R.color.text_color_333333);
                   if(projectListFragment!=null){
                       projectListFragment.setCatalog(1);//我创建的
                   }
                   projectRoleFilter =1;
               } else {
                   // Only the admin colour is reset; the actor button is already grey while the
                   // filter is 1.
                   mHomeAdmin.setTextColor(getResources().getColor(R.color.text_color_333333));
                   if(projectListFragment!=null){
                       projectListFragment.setCatalog(4);//我创建的/我参与的
                   }
                   projectRoleFilter =0;
               }
           }

            //我的活动
            if(selectedTab==0){
                //若点击的按钮状态，不是当前已选中的按钮，则更新并刷新列表，否则还原选中按钮状态，不做其他操作
                if (activityRoleFilter != 1) {
                    // Selecting admin greys the actor button, because the two filters exclude each
                    // other.
                    setButtonColors(mHomeAdmin, R.color.blue_base, mHomeActor, R.color.text_color_333333);
                    if(activityListFragment!=null){
                        activityListFragment.setCatalog(1);//我举办的
                    }
                    activityRoleFilter =1;
                } else {
                    mHomeAdmin.setTextColor(getResources().getColor(R.color.text_color_333));
                    if(activityListFragment!=null){
                        activityListFragment.setCatalog(3);//我举办的/我参与的
                    }
                    activityRoleFilter =0;
                }
            }

        } else if (view.getId() == R.id.but_home_actor) {

            //我的云协作
            if(selectedTab==2){
               //若点击的按钮状态，不是当前已选中的按钮，则更新并刷新列表，否则还原选中按钮状态，不做其他操作
               if (projectRoleFilter != 2) {
                   // Tapping actor while admin is active moves the filter straight from 1 to 2.
                   setButtonColors(mHomeActor, R.color.blue_base, mHomeAdmin, R.color.text_color_333);
                   if(projectListFragment!=null){
                       projectListFragment.setCatalog(3);//我参与的
                   }
                   projectRoleFilter =2;
               } else {
                   // A second tap clears the filter, and the colours return to the unselected
                   // pair.
                   setButtonColors(mHomeActor, R.color.text_color_333333, mHomeAdmin, R.color.text_color_333);
                   if(projectListFragment!=null){
                       projectListFragment.setCatalog(4);//我创建的/我参与的
                   }
                   projectRoleFilter =0;
               }
            }

            //我的活动
            if(selectedTab==0){

                //若点击的按钮状态，不是当前已选中的按钮，则更新并刷新列表，否则还原选中按钮状态，不做其他操作
                if (activityRoleFilter != 2) {
                    setButtonColors(mHomeActor, R.color.blue_base, mHomeAdmin, R.color.text_color_333);
                    if(activityListFragment!=null){
                        activityListFragment.setCatalog(2);//我参与的
                    }
                    activityRoleFilter =2;

                } else {
                    // Only the actor colour changes, since admin is already grey while the filter
                    // is 2.
                    mHomeActor.setTextColor(getResources().getColor(R.color.text_color_333));
                    if(activityListFragment!=null){
                        activityListFragment.setCatalog(3);//我举办的/我参与的
                    }
                    activityRoleFilter =0;
                }
            }
        }
    }

    /**
     * Called on every page change and after the pager is built. It sets the row visibility, the
     * button labels (one pair for activities, another for the other tabs) and the colours.
     */
    private void updateButtonState(int position) {

        //更新选中Tab的按钮对应文案及Tab视图状态

        //文章Tab隐藏角色筛选按钮
        mAdminAndActorTop.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
        mHomeAdmin.setText(position == 0 ? R.string.me_217 : R.string.me_215);
        mHomeActor.setText(position == 0 ? R.string.me_218 : R.string.me_216);

        //云协作、活动Tab按已选角色恢复按钮颜色
        if(position==2){

            // Colours come from the stored filter, e.g. projectRoleFilter 2 makes the actor button
            // blue and admin grey, so each tab shows its own choice again after a swipe.
            setButtonColors(mHomeAdmin,projectRoleFilter==1?R.color.blue_base:R.color.text_color_333333, mHomeActor,projectRoleFilter==2?R.color.blue_base:R.color.text_color_333333);
        }else if(position==0){
            setButtonColors(mHomeAdmin,activityRoleFilter==1?R.color.blue_base:R.color.text_color_333333, mHomeActor,activityRoleFilter==2?R.color.blue_base:R.color.text_color_333333);
        }
    }

}
