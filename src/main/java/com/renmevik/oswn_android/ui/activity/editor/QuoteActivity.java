/*
 * Shows a tab bar over a ViewPager of two fragment pages set up for the signed-in user, plus a
 * search row that opens a search screen for a result. initData builds the pages and then asks for
 * storage read and write permissions if they are missing; the permission callbacks take no action.
 * When the search screen returns RESULT_OK for request 100, this screen finishes as well.
 */
package com.renmevik.oswn_android.ui.activity.editor;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.activity.QuoteSearchActivity;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.fragment.activity.QuoteEventListFragment;
import com.renmevik.oswn_android.ui.fragment.article.KeywordArticleListFragment;
import com.renmevik.oswn_android.ui.fragment.article.MyArticleListFragment;
import com.renmevik.oswn_android.ui.fragment.group.GroupFileListFragment;
import com.renmevik.oswn_android.ui.fragment.me.MyFavoriteFragment;
import com.renmevik.oswn_android.ui.fragment.project.QuoteProjectListFragment;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class QuoteActivity extends BaseTitleFinishActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_nav)
    TabLayout mTabLayout;
    @BindView(R.id.rl_item_search)
    RelativeLayout mSearch;
    /**
     * Tab titles. Through getCount, their count decides how many pages the pager asks for, so it
     * must not exceed the size of the fragment list given to the adapter.
     */
    private String[] titles = {"文章", "活动"};

    private int permissionRequestCode = 1;
    /**
     * Both storage permissions are requested together under request code 1, with the message
     * string shown as the rationale.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Each fragment is configured with the current user id from SessionManager. Only the article
     * and event fragments are added, in that order, which matches the order of titles.
     */
    private void setupTabs(int index) {
        List<BaseFragment> fragments = new ArrayList<>();
        QuoteProjectListFragment projectFragment = new QuoteProjectListFragment();
        projectFragment.setParams(4, false, SessionManager.getInstance().getUserId());
        MyArticleListFragment articleFragment = new KeywordArticleListFragment();
        articleFragment.setUserParams(SessionManager.getInstance().getUserId(), false);
        QuoteEventListFragment eventFragment = new QuoteEventListFragment();
        eventFragment.setParams(3, false, true, SessionManager.getInstance().getUserId());
        GroupFileListFragment loadFileFragment = GroupFileListFragment.newInstance(null);
        MyFavoriteFragment myFavoritesFragment = new MyFavoriteFragment();
        fragments.add(articleFragment);
        fragments.add(eventFragment);
        QuotePagerAdapter adapter = new QuotePagerAdapter(getSupportFragmentManager(), fragments);
        // TabLayout takes its tab labels from getPageTitle on the adapter set on this pager.
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public static void startQuote() {
        Intent intent = new Intent();
        ActivityRouter.getInstance().startActivity(".ui.activity.editor.Quote");
    }

    @Override
    protected void initData() {
        super.initData();
        setupTabs(0);

        // Permission results come back through the EasyPermissions callbacks below, which do
        // nothing, so the screen behaves the same whether or not access is granted.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, "开问需要您的存储权限", permissionRequestCode, permissions);
        }
    }

    @OnClick({R.id.rl_item_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_item_search:
                // Request code 100 here is the value onActivityResult checks.
                QuoteSearchActivity.startQuoteSearch(100);
                break;

            default:
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_quote;
    }

    @Override
    protected int getTitleRes() {
        return R.string.editor_008;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 with RESULT_OK closes this screen; other results, including a cancel,
        // leave it open.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Pager adapter over a fixed fragment list; the page count and titles come from the outer
     * titles array.
     */
    private class QuotePagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;
        private Fragment currentFragment;

        QuotePagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        /**
         * Records which fragment the pager currently treats as primary, so getCurrentFragment can
         * return the visible page; it stays null until the pager first sets one.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof Fragment) {
                currentFragment = (Fragment) object;
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * Returning POSITION_NONE makes the pager treat every item as changed on
         * notifyDataSetChanged, so pages are rebuilt instead of reused.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int pos) {
            return titles[pos];
        }
    }
}
