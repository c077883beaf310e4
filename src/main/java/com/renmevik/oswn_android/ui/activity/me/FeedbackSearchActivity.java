/*
 * Hides the shared search layout's title bar and result list, and puts two page fragments in a
 * ViewPager linked to tabs. Each submitted query is trimmed and passed to whichever page is
 * showing. The pages array is shared by the adapter and the query listener, so it must always hold
 * the fragment actually attached at each position.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.inf.SearchAction;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.me.FeedbackProjectFragment;
import com.renmevik.oswn_android.ui.fragment.me.FeedbackUserFragment;
import com.renmevik.oswn_android.ui.widget.MultiplyTitleBar;

import butterknife.OnClick;

/**
 * 反馈对象搜索：项目、用户两页，搜索框的内容交给当前页搜索，选中的对象由页面以 FeedbackEvent 交回反馈页
 */
public class FeedbackSearchActivity extends BaseTitleActivity {

    MultiplyTitleBar titleBar;
    TabLayout mLayoutTab;
    ViewPager mViewPager;
    SearchView mViewSearch;
    ImageView mSearchIcon;
    LinearLayout mLayoutEditFrame;
    EditText mViewSearchEditor;
    RecyclerView mRecyclerView;
    LinearLayout mLlTitle;

    /**
     * Index 0 holds the project page and 1 the user page; titles follow the same order. The submit
     * handler casts both to SearchAction, so each must implement it.
     */
    private final Fragment[] pages = new Fragment[2];

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected int getTitleRes() {
        // No title resources are given; the title bar is hidden in initData anyway.
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected void initData() {
        super.initData();
        // The layout's own title bar and RecyclerView are not used by this screen.
        titleBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        pages[0] = FeedbackProjectFragment.instantiate(this);
        pages[1] = FeedbackUserFragment.instantiate(this);
        int[] titles = {R.string.me_080, R.string.me_079};
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // When fragments are restored by the FragmentManager, the adapter reuses them
                // instead of calling getItem. Writing them back keeps searches going to the
                // visible fragments rather than to unattached ones created above.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                pages[position] = fragment;
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }

            @Override
            public int getCount() {
                // Always 2, one tab per page.
                return pages.length;
            }
        });
        mLayoutTab.setupWithViewPager(mViewPager);
        mViewSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clearing focus takes the cursor out of the search field before the search runs.
                // Example: "  abc " is passed on as "abc" to the current page; returning true
                // marks the submit as handled.
                mViewSearch.clearFocus();
                ((SearchAction) pages[mViewPager.getCurrentItem()]).search(query.trim());
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to SearchView's default handling; searches run
                // only on submit.
                return false;
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    void onClickCancel() {
        finish();
    }
}
