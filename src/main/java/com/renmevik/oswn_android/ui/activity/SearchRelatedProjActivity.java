/*
 * Full-screen search page for related projects. The SearchView passes keywords to performSearch,
 * which posts searchRunnable on the pager. That runnable gives the keyword to the current page's
 * fragment and moves any non-empty keyword to the top of a history list. History is read from
 * SessionCache under CACHE_KEY in initData and written back in onDestroy; the trailing clear row
 * exists only while the activity is open. initWindow must fill fragments before the pager adapter
 * is asked for its count, because the adapter reads that list directly.
 */
package com.renmevik.oswn_android.ui.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionCache;
import com.renmevik.oswn_android.ui.adapter.SearchHistoryAdapter;
import com.renmevik.oswn_android.ui.fragment.project.RelatedProjSearchFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.MultiplyTitleBar;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import listener.SearchKeywordCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联项目搜索页面
 */
public class SearchRelatedProjActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.nav_multiply_title_bar)
    MultiplyTitleBar titleBar;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.layout_tab)
    TabLayout mLayoutTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.view_searcher)
    SearchView mViewSearch;
    @BindView(R.id.search_mag_icon)
    ImageView mSearchIcon;
    @BindView(R.id.search_edit_frame)
    LinearLayout mLayoutEditFrame;
    @BindView(R.id.search_src_text)
    EditText mViewSearchEditor;
    @BindView(R.id.rv_search)
    RecyclerView mRecyclerView;

    /**
     * Key under which the search history is stored as JSON in SessionCache; changing it leaves
     * history saved under the old key unread.
     */
    private static final String CACHE_KEY = "cache_name_related_project";

    /**
     * Pages of the ViewPager as title/fragment pairs; each fragment must implement
     * SearchKeywordCallback, because searchRunnable casts the current page to it.
     */
    private List<Pair<String, Fragment>> fragments;
    /**
     * Holds the history rows: type 0 entries that rerun a search when tapped, plus a trailing
     * clear row of type 1 that opens the clear dialog.
     */
    private SearchHistoryAdapter historyAdapter;
    //接口请求标识
    private String query;
    //item ID标识
    private String itemId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        super.initData();
        // The shared title bar is hidden; mLlTitle carries the search field instead.
        titleBar.setVisibility(View.GONE);

        mLayoutTab.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The height covers the status bar plus a 48dp bar, and the top padding adds the same
        // status bar height, so the search row sits below the status bar; a 24px status bar gives
        // 24px + 48dp in total.
        params.height = StatusBarUtils.getStatusBarHeight(this)
                + DensityUtils.dpToPx(48f);
        mLlTitle.setLayoutParams(params);
        mLlTitle.setPadding(DensityUtils.dpToPx(8f),
                StatusBarUtils.getStatusBarHeight(this)
                        + DensityUtils.dpToPx(8f), DensityUtils.dpToPx(8f), DensityUtils.dpToPx(8f));

        mViewSearch.setQueryHint(getString(R.string.tip_proj_008));

        // 设置搜索历史显示
        historyAdapter = new SearchHistoryAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(historyAdapter);

        // Saved entries load first, and the clear row is appended only when something was loaded,
        // so an empty history shows no clear action.
        List<SearchHistoryAdapter.HistoryItem> items = (List<SearchHistoryAdapter.HistoryItem>) SessionCache.readJsonCacheAs(this, CACHE_KEY, SearchHistoryAdapter.HistoryItem.class);
        historyAdapter.appendItems(items);
        if (historyAdapter.getItems().size() != 0) {
            historyAdapter.appendItem(new SearchHistoryAdapter.HistoryItem(getString(R.string.common_clear), 1));
        }

        mRecyclerView.setAnimation(null);
        // Tapping a type 0 entry puts its text in the editor, moves the cursor to the end and
        // searches it; tapping any other row asks to clear the history.
        historyAdapter.setOnItemClickListener((position, id) -> {
            SearchHistoryAdapter.HistoryItem itemData = historyAdapter.getItem(position);
            if (itemData != null && itemData.getType() == 0) {
                mViewSearch.clearFocus();
                String s = itemData.getText();
                mViewSearchEditor.setText(s);
                mViewSearchEditor.setSelection(s.length());
                performSearch(s);
            } else {
                showClearHistoryDialog();
            }
        });

        mViewSearchEditor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // Returning true consumes the close event, so the SearchView does not run its default
        // clear-and-collapse behaviour.
        mViewSearch.setOnCloseListener(() -> true);
        mViewSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Clearing the text runs an empty search so the fragment drops its previous
                // keyword; returning false leaves the rest of the handling to the SearchView.
                if (TextUtils.isEmpty(query)) {
                    performSearch("");
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                mViewSearch.clearFocus();
                // performSearch always returns true, telling the SearchView that the submit was
                // handled.
                return performSearch(query);
            }
        });
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position).second;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return fragments.get(position).first;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setOffscreenPageLimit(0);
        mLayoutTab.setupWithViewPager(mViewPager);

        // The magnifier icon is set to wrap its content and the edit frame's margins are zeroed to
        // tighten the search field's layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSearchIcon.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mSearchIcon.setLayoutParams(layoutParams);

        // 修改编辑框框的样式
        LinearLayout.LayoutParams frameLayoutParams = (LinearLayout.LayoutParams) mLayoutEditFrame.getLayoutParams();
        frameLayoutParams.setMargins(0, 0, 0, 0);
        mLayoutEditFrame.setLayoutParams(frameLayoutParams);

        // 延迟获取焦点
        mViewSearch.post(() -> mViewSearch.setIconified(false));
        // After 200 ms an empty search runs, which shows the pager, hides the history list and
        // gives the fragment an empty keyword.
        new Handler().postDelayed(() -> performSearch(""), 200);
    }

    /**
     * 搜索的具体执行方法
     *
     * @param query 查询字符串
     * @return true
     */
    private boolean performSearch(String query) {
        // The trimmed query is kept in a field because searchRunnable reads it when it runs, not
        // when it is posted.
        this.query = query.trim();

        // Removing any pending run before posting again means several calls in one turn of the
        // main loop produce a single run with the latest query.
        mViewPager.removeCallbacks(searchRunnable);
        mViewPager.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mViewPager.postDelayed(searchRunnable, 0);

        return true;
    }


    @Override
    protected void onDestroy() {
        // The clear row is dropped before saving so the cache holds only search entries; initData
        // adds it again after loading.
        SearchHistoryAdapter.HistoryItem item = historyAdapter.getItem(
                historyAdapter.getItems().size() - 1);
        if (item != null && item.getType() != 0) {
            historyAdapter.removeItem(item);
        }

        SessionCache.writeJsonCache(this, CACHE_KEY,
                historyAdapter.getItems());
        super.onDestroy();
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
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initWindow() {
        itemId = getIntent().getStringExtra("intent_key_item_id");
        fragments = new ArrayList<>();
        // A single page with an empty title, built from the item ID passed in the intent.
        fragments.add(new Pair<>("", RelatedProjSearchFragment.newInstance(itemId, 2)));
    }

    private void showClearHistoryDialog() {
        DialogUtils.buildAlertDialog(this, getString(R.string.warning), getString(R.string.common_delete), getString(R.string.common_cancel),
                getString(R.string.proj_management_028), (dialog, arg1) -> historyAdapter.clearData()).show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting a page reruns the current query on it; with no query there is nothing to
        // refresh.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        performSearch(query);
        mViewSearch.clearFocus();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onPause() {
        // Clearing focus on pause stops the search field from holding focus and the keyboard while
        // the page is not in front.
        mViewSearch.clearFocus();
        super.onPause();
    }

    @OnClick(R.id.tv_cancel)
    void onClickCancel() {
        finish();
    }

    /**
     * Runs on the main thread from the pager's message queue. It always passes the query to the
     * current fragment, even when empty, but records only non-empty queries in history.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            ((SearchKeywordCallback) fragments.get(mViewPager.getCurrentItem()).second).onKeywordChanged(query);

            if (TextUtils.isEmpty(query)) {
                return;
            }
            SearchHistoryAdapter.HistoryItem historyItem = new SearchHistoryAdapter
                    .HistoryItem(query);
            // An equal existing entry is removed first, so repeating a search moves it to the top
            // instead of listing it twice.
            if (historyAdapter.getItems().contains(historyItem)) {
                historyAdapter.removeItem(historyItem);
            }
            historyAdapter.insertItem(0, historyItem);
            mRecyclerView.scrollToPosition(0);
            SearchHistoryAdapter.HistoryItem item = historyAdapter.getItem(
                    historyAdapter.getItems().size() - 1);
            // When the last row is a type 0 entry there is no clear row yet, so one is appended to
            // keep the list ending with it.
            if (item != null && item.getType() == 0) {
                historyAdapter.appendItem(new SearchHistoryAdapter
                        .HistoryItem(getString(R.string.common_clear), 1));
            }
        }
    };
}
