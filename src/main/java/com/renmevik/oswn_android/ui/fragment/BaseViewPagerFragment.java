/*
 * Builds a tabbed pager page from whatever the subclass returns from createTabs. initView installs
 * a TabPagerAdapter over that array on the child fragment manager, links the tab strip to the
 * pager, and only then calls the showInitialPage hook. Each page's fragment is created by class
 * name with the tab's args. The adapter also records whichever fragment the pager last made
 * primary. mBaseViewPager and mTabNav must be non-null once super.initView returns, because they
 * are used straight after it.
 */
package com.renmevik.oswn_android.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;

/**
 * 顶部标签 + ViewPager 的页面基类，子类在 createTabs 中给出各页
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

    protected TabLayout mTabNav;
    protected ImageView mIvBack;
    protected ViewPager mBaseViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_viewpager;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity. createTabs is called here, once per view creation.
        mBaseViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), createTabs()));
        // The tab titles are read from getPageTitle, and tab selection and swiping stay in sync
        // from here on.
        mTabNav.setupWithViewPager(mBaseViewPager);
        // This runs after the adapter is set, so a setCurrentItem in the hook has pages to choose
        // from.
        showInitialPage();
    }

    /**
     * 适配器设置之后调用，子类可在此选中初始页
     */
    protected void showInitialPage() {
    }

    /**
     * Array order is both tab order and page index. A null array gives zero pages through
     * getCount.
     */
    protected abstract TabInfo[] createTabs();

    /**
     * 一页的标题、Fragment 类和参数
     */
    public static class TabInfo {
        /**
         * The title shown on the tab. clazz must be a Fragment with a public no-argument
         * constructor, because getItem instantiates it by name.
         */
        private final String title;
        private final Class<?> clazz;
        private final Bundle args;

        public TabInfo(String title, Class<?> clazz, Bundle args) {
            this.title = title;
            this.clazz = clazz;
            this.args = args;
        }
    }

    /**
     * Gives access to the fragment the pager currently treats as primary.
     */
    public interface AdapterHost {
        Fragment getCurrentFragment();
    }

    private class TabPagerAdapter extends FragmentPagerAdapter implements AdapterHost {
        private final TabInfo[] mTabs;
        private Fragment mCurrentFragment;

        TabPagerAdapter(FragmentManager fm, TabInfo[] tabs) {
            // With this behaviour only the current page reaches RESUMED, and neighbouring pages
            // stop at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mTabs = tabs;
        }

        @Override
        public Fragment getItem(int position) {
            TabInfo tab = mTabs[position];
            // FragmentPagerAdapter asks for this only when it holds no fragment for the position
            // yet. The class is created by reflection, with args attached as its arguments.
            return Fragment.instantiate(getContext(), tab.clazz.getName(), tab.args);
        }

        @Override
        public int getCount() {
            return mTabs == null ? 0 : mTabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs[position].title;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager calls this whenever the shown page settles, and object is the Fragment
            // that getItem produced. The field stays null until the first call.
            mCurrentFragment = (Fragment) object;
        }

        @Override
        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }
    }
}
