/*
 * Shows a two-tab pager of one project's members, manager and actor, with the project item id
 * taken from the arguments and passed to each tab. A title bar sits below the status bar. Its
 * right-hand title opens a sort screen, and its list icon opens an invite screen whose invite type
 * follows the current page. The fragment registers on the default EventBus when its view is
 * created and unregisters in onDestroy. A MemberCountEvent sets memberCount and the title's
 * visibility, and later page changes read that stored count.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.project.ProjMembersListActivity;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjMemberManageVPFragment extends BaseViewPagerFragment {

    @BindView(R.id.ll_title_bar)
    LinearLayout mLlTitleBar;
    @BindView(R.id.base_viewPager)
    ViewPager mBaseViewPager;
    @BindView(R.id.tv_right_title)
    TextView mTvTitle;

    /**
     * Set before super.readArguments runs, so the value is already in place for everything the
     * base class does next.
     */
    private String itemId;
    private String projectName;

    /**
     * Holds the last count received from MemberCountEvent and stays 0 until one arrives, so
     * selecting page 0 before any event hides the title.
     */
    private int memberCount;
    /**
     * Changed only in onPageSelected and starts at 0, so before any swipe the invite screen gets
     * "manager".
     */
    private int currentPage;

    @OnClick({R.id.iv_operate_back,R.id.tv_right_title,R.id.iv_operate_list})
    void click(View view){
        switch (view.getId()){
            case R.id.iv_operate_back:
                getActivity().finish();
                break;
            case R.id.tv_right_title:
                openSortManager();
                break;
            case R.id.iv_operate_list:
                openInviteMembers();
                break;
        }
    }

    private void openSortManager() {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("intent_key_proj_name", projectName);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjSortManager", intent);
    }

    private void openInviteMembers() {
        Intent intent = new Intent();
        // Page 0 maps to "manager" and page 1 to "actor", the same strings createArgs gives each
        // tab; any other index adds no inviteType extra.
        if (currentPage == 0) {
            intent.putExtra("inviteType", "manager");
        }else if(currentPage == 1){
            intent.putExtra("inviteType", "actor");
        }
        intent.putExtra("intent_key_item_id", itemId);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjInviteMembers",intent);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        itemId = bundle.getString("intent_key_item_id");
        projectName = bundle.getString("intent_key_proj_name");
        super.readArguments(bundle);
    }

    @Override
    protected void initData() {
        super.initData();

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bar is the status bar height plus 48dp, and the top padding equal to the status bar
        // height keeps the 48dp row below it; for example, a 72px status bar at density 3 gives 72
        // + 144 = 216px.
        params.height = StatusBarUtils.getStatusBarHeight(getContext()) +
                com.fenmeren.utils.DensityUtils.dpToPx(48);
        mLlTitleBar.setLayoutParams(params);
        mLlTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        // Hides the title if the pager is already on the second tab when data is initialised.
        if (mBaseViewPager.getCurrentItem() == 1) {
            mTvTitle.setVisibility(View.GONE);
        }
        mBaseViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The title shows only on the first page with at least two members; for example,
                // with memberCount 1 it becomes INVISIBLE even on page 0.
                if(position == 0 && memberCount >= 2){
                    setTitleVisible(true);
                }else{
                    setTitleVisible(false);
                }
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.lay_proj_member_management;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers only when not yet registered, because the default EventBus throws if the same
        // subscriber registers twice and onCreateView can run again before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread; visibility here depends only on the count, and the page is taken
     * into account again on the next page change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(MemberCountEvent event) {
        if(event.what == MemberCountEvent.WHAT_MEMBER_COUNT){
            if(event.getCount()>= 2){
                mTvTitle.setVisibility(View.VISIBLE);
            }else{
                mTvTitle.setVisibility(View.GONE);
            }
            memberCount = event.getCount();
        }
    }

    /**
     * A message carrying a member count; reloadData acts on it only when its what equals
     * WHAT_MEMBER_COUNT.
     */
    public static class MemberCountEvent extends Message2 {
        private int count;

        public static final int WHAT_MEMBER_COUNT = 1;

        public MemberCountEvent(int what, int count) {
            super(what);
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Both tabs use the same fragment class and differ only in the type argument, whose order
     * matches the page indexes used in openInviteMembers.
     */
    @Override
    protected TabInfo[] createTabs() {

        return new TabInfo[]{
                new TabInfo(getString(R.string.proj_management_011), ProjectMembersFragment2.class, createArgs("manager")),
                new TabInfo(getString(R.string.proj_management_012), ProjectMembersFragment2.class, createArgs("actor"))
        };
    }

    /**
     * Reads itemId at call time, so readArguments must have run before the tabs are created.
     */
    private Bundle createArgs(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(ProjMembersListActivity.INTENT_KEY_BASE_INFO_DATA_TYPE, type);
        bundle.putString("intent_key_item_id",itemId);
        return bundle;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the title keeps its space in the bar, unlike the GONE
     * used in reloadData and initData.
     */
    private void setTitleVisible(boolean visible) {
        mTvTitle.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
