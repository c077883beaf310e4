/*
 * Shows a row of tabs over a swipeable pager whose pages a subclass supplies through getTabItems.
 * initView builds one TabPagerAdapter on the child fragment manager, attaches it to the pager,
 * links the tab strip to that pager and then selects the first page. The adapter creates each page
 * fragment by reflection from its TabItem's class name and arguments. It also remembers whichever
 * page the pager reports as primary.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.widget.tablayout.SlidingTabLayout;

/**
 * 基础TabPager的Fragment容器
 */

public abstract class AttentionViewPagerFragment extends BaseFragment {
    /**
     * These views are filled in by the binding class from the layout given by getLayoutId, so they
     * are null until binding has run.
     */
    @BindView(R.id.base_viewPager)
    protected ViewPager mBaseViewPager;
    @BindView(R.id.tab_nav)
    protected SlidingTabLayout mTabNav;
    @BindView(R.id.iv_operate_back)
    protected ImageView mIvBack;


    @Override
    protected void initView(View root) {
        super.initView(root);
        // getTabItems is read only once here, and the pages are owned by this fragment's child
        // fragment manager, so they follow this fragment's lifecycle.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), getTabItems());
        mBaseViewPager.setAdapter(adapter);
        mTabNav.setViewPager(mBaseViewPager);
        mBaseViewPager.setCurrentItem(0, true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention_viewpager;
    }


    /**
     * The array order is the tab order, and its length is the page count; the titles come from the
     * same entries.
     */
    protected abstract TabItem[] getTabItems();


    /**
     * 基础TabPager的適配器
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        //页面
        private TabItem[] items;
        private Fragment primaryFragment;

        public TabPagerAdapter(FragmentManager fm, TabItem[] items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int i) {
            // Fragment.instantiate builds the page by reflection, so the class needs a public
            // no-argument constructor, and it sets args as that fragment's arguments.
            TabItem tabItem = items[i];
            return Fragment.instantiate(getContext(), tabItem.fragmentClass.getName(), tabItem.args);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // primaryFragment stays null until the pager first reports a primary page; after that
            // it tracks the page on screen.
            if (object instanceof Fragment) {
                primaryFragment = (Fragment) object;
            }
        }

        /**
         * 获取当前对象
         */
        public Fragment getPrimaryFragment() {
            return primaryFragment;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged treat every page as changed, so all pages
            // are rebuilt.
            return POSITION_NONE;
        }

        /**
         * tab标题
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return items[position].title;
        }
    }


    /**
     * The fields are private, but the adapter reads them directly because both classes are nested
     * in the same outer class.
     */
    public static class TabItem {
        private String title;
        private Class<?> fragmentClass;
        private Bundle args;

        public TabItem(String title, Class<?> fragmentClass, Bundle args) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }

    }

}
