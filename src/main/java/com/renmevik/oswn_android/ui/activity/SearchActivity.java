/*
 * Runs a keyword search screen that switches between three views: a recent-search history list, a
 * live preview panel that updates while the user types, and a pager of full results. initWindow
 * reads the search mode from the intent and builds the pager pages. In single mode that is one
 * member-search page; in any other mode it is four discovery pages. initData then wires up the
 * history list, pager, keyboard listener and search box. Typing calls requestRealTimeSearch.
 * Submitting, tapping a history row or tapping the see-more row calls doSearch, which can first
 * fetch per-category counts to pick a tab, then hands the keyword to the current page and records
 * it in history. History is loaded per mode at start and written back in onDestroy.
 */
package com.renmevik.oswn_android.ui.activity;

import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.utils.DensityUtils;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.RealTimeEntity;
import com.renmevik.oswn_android.bean.response.SearchCountEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionCache;
import com.renmevik.oswn_android.ui.activity.project.ProjMembersListActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.SearchHistoryAdapter;
import com.renmevik.oswn_android.ui.fragment.discovery.DiscoveryActivityFragment;
import com.renmevik.oswn_android.ui.fragment.discovery.DiscoveryArticleFragment;
import com.renmevik.oswn_android.ui.fragment.discovery.DiscoveryHotSearchFragment;
import com.renmevik.oswn_android.ui.fragment.discovery.DiscoveryMemberFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjectMemberSearchFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.MultiplyTitleBar;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.renmevik.oswn_android.utils.KeyboardUtils;
import com.renmevik.oswn_android.utils.UrlUtils;

import json.GsonHelper;
import listener.KeywordSearchable;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseTitleActivity
        implements ViewPager.OnPageChangeListener {

    /**
     * 根据ITEM_ID搜索
     */
    public static String SEARCH_TYPE_SINGLE = "single";

    /**
     * Any search type other than single is handled as this mode, with four discovery result pages
     * and a visible tab strip.
     */
    public static String SEARCH_TYPE_MULTIPLE = "multiple";

    /**
     * Cache key for single-mode history; multiple mode has its own key, so the two histories never
     * mix.
     */
    private static final String SEARCH_HISTORY_SINGLE_KEY = "search_history_single";

    private static final String CACHE_NAME_MULTIPLE_KEY = "cache_name_multiple";

    @BindView(R.id.rv_search)
    RecyclerView mRecyclerView;

    @BindView(R.id.nav_multiply_title_bar)
    MultiplyTitleBar titleBar;

    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;

    /**
     * 实时搜索View
     */
    @BindView(R.id.view_real_time_search)
    ScrollView mLlRealTimeSearch;

    /**
     * 动态搜索结果
     */
    @BindView(R.id.ll_event_content)
    LinearLayout mLlEventContent;

    @BindView(R.id.tv_event_title)
    TextView mTvEventTitle;

    /**
     * 项目搜索结果
     */
    @BindView(R.id.ll_project_content)
    LinearLayout mLlProjectContent;

    @BindView(R.id.tv_project_title)
    TextView mTvProjectTitle;

    /**
     * 文章搜索结果
     */
    @BindView(R.id.ll_article_content)
    LinearLayout mLlArticleContent;

    @BindView(R.id.tv_article_title)
    TextView mTvArticleTitle;

    /**
     * 用户搜索结果
     */
    @BindView(R.id.ll_user_content)
    LinearLayout mLlUserContent;

    @BindView(R.id.tv_user_title)
    TextView mTvUserTitle;

    @BindView(R.id.tv_see_more)
    TextView mTvSeeMore;

    @BindView(R.id.search_edit_frame)
    LinearLayout mLayoutEditFrame;

    @BindView(R.id.view_searcher)
    SearchView mViewSearch;

    @BindView(R.id.search_src_text)
    EditText mViewSearchEditor;

    @BindView(R.id.search_mag_icon)
    ImageView mSearchIcon;

    @BindView(R.id.layout_tab)
    TabLayout mLayoutTab;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Pairs of tab title and page fragment, filled once in initWindow. The pager adapter,
     * delayedSearchTask and the count-based tab choice in doSearch all index into this list.
     */
    protected List<Pair<String, Fragment>> mPagerItems;

    /**
     * History rows: keyword entries have type 0, and a clear entry of type 1 is kept as the last
     * row whenever keywords exist. onDestroy strips that entry before saving.
     */
    protected SearchHistoryAdapter mAdapter;

    /**
     * Last trimmed keyword passed to doSearch. delayedSearchTask and onPageSelected reuse it, and
     * both stop early when it is empty.
     */
    private String keyword;

    /**
     * Read from the intent in initWindow. initData, showSearchResults and onDestroy call equals on
     * it, so the intent must carry this extra.
     */
    private String searchType;

    /**
     * Set only in single mode and passed, with itemType, to the member search page.
     */
    private String itemId;

    private String itemType;

    /**
     * 跳过下一次搜索
     */
    private boolean skipNextSearch;

    /**
     * 实时搜索请求序号，只处理最新一次请求的结果
     */
    private int realTimeRequestId;

    /**
     * Asks for confirmation before wiping history. Only the listener passed to the dialog clears
     * the adapter data.
     */
    private void showClearHistoryDialog() {
        DialogUtils.buildAlertDialog(this, getString(R.string.warning), getString(R.string.common_delete),
                getString(R.string.common_cancel), getString(R.string.proj_management_028), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAdapter.clearData();
                    }
                }).show();
    }

    /**
     * Rebuilds all four preview sections from scratch, so rows from an earlier keyword never
     * linger. Each section gets one tappable row per entry, routed by that entry's id, or a single
     * placeholder row when its list is null or empty. Event, project and article names go through
     * highlightRedText and are parsed as HTML; user nicknames are set as plain text beside an
     * avatar.
     */
    private void fillRealTimeResults(final RealTimeEntity entity) {
        mLlEventContent.removeAllViews();
        mLlProjectContent.removeAllViews();
        mLlArticleContent.removeAllViews();
        mLlUserContent.removeAllViews();
        if (entity.getActivityList() != null && entity.getActivityList().size() > 0) {
            for (int i = 0; i < entity.getActivityList().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_real_time_search_txt, mLlEventContent, false);
                final TextView contentView = (TextView) view.findViewById(R.id.tv_content);
                contentView.setText(Html.fromHtml(UrlUtils.highlightRedText(entity.getActivityList().get(i).getActName())));
                mLlEventContent.addView(view);
                // Copies the loop index into a final local so the anonymous listener can capture
                // it. When tapped, the listener reads the entry back from entity at that position.
                final int position = i;
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppRouter.openEvent(entity.getActivityList().get(position).getId());
                    }
                });
            }
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.item_real_time_search_txt, mLlEventContent, false);
            ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.search_006);
            mLlEventContent.addView(view);
        }

        if (entity.getProjectList() != null && entity.getProjectList().size() > 0) {
            for (int i = 0; i < entity.getProjectList().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_real_time_search_txt, mLlProjectContent, false);
                final TextView contentView = (TextView) view.findViewById(R.id.tv_content);
                contentView.setText(Html.fromHtml(UrlUtils.highlightRedText(entity.getProjectList().get(i).getProName())));
                mLlProjectContent.addView(view);
                final int position = i;
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppRouter.openGroup(entity.getProjectList().get(position).getPid());
                    }
                });
            }
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.item_real_time_search_txt, mLlEventContent, false);
            ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.search_007);
            mLlProjectContent.addView(view);
        }

        if (entity.getArticleList() != null && entity.getArticleList().size() > 0) {
            for (int i = 0; i < entity.getArticleList().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_real_time_search_txt, mLlArticleContent, false);
                final TextView contentView = (TextView) view.findViewById(R.id.tv_content);
                contentView.setText(Html.fromHtml(UrlUtils.highlightRedText(entity.getArticleList().get(i).getTitle())));
                mLlArticleContent.addView(view);
                final int position = i;
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppRouter.openArticle(entity.getArticleList().get(position).getId());
                    }
                });
            }
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.item_real_time_search_txt, mLlEventContent, false);
            ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.search_008);
            mLlArticleContent.addView(view);
        }

        if (entity.getUserList() != null && entity.getUserList().size() > 0) {
            for (int i = 0; i < entity.getUserList().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_real_time_search_user, mLlUserContent, false);
                final TextView contentView = (TextView) view.findViewById(R.id.tv_content);
                final CircleImageView avatarView = (CircleImageView) view.findViewById(R.id.iv_avatar);
                contentView.setText(entity.getUserList().get(i).getNickname());
                // Passes a fixed image-processing suffix together with the avatar URL to the
                // loader.
                ImageLoader.load(entity.getUserList().get(i).getAvatar(),
                        "?imageMogr2/auto-orient/strip|imageView2/1/w/56/h/56", avatarView);
                mLlUserContent.addView(view);
                final int position = i;
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppRouter.openUserCenter(entity.getUserList().get(position).getId());
                    }
                });
            }
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.item_real_time_search_txt, mLlEventContent, false);
            ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.search_009);
            mLlUserContent.addView(view);
        }
    }

    /**
     * 实时搜索
     */
    private void requestRealTimeSearch(final String keyword) {
        // The section titles and the see-more row embed the typed keyword through format strings
        // before the request is sent, so they change right away.
        mTvEventTitle.setText(getString(R.string.search_001, keyword));
        mTvProjectTitle.setText(getString(R.string.search_002, keyword));
        mTvArticleTitle.setText(getString(R.string.search_003, keyword));
        mTvUserTitle.setText(getString(R.string.search_004, keyword));
        mTvSeeMore.setText(getString(R.string.search_005, keyword));
        mTvSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // See-more runs a full search with the count request, so the pager opens on the
                // first category that has hits.
                doSearch(keyword, true);
            }
        });
        // Each preview request takes a new id, and doSearch also bumps the counter. A response is
        // used only if its id is still the latest. Example: typing "a" then "ab" issues ids 1 and
        // 2, so a late reply for id 1 is dropped. So is any reply that arrives after a full search
        // has started.
        final int requestId = ++realTimeRequestId;
        ApiRequests2.searchAll(keyword).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                if (requestId != realTimeRequestId) {
                    return;
                }
                String data = response.toString();
                BaseResponseEntity<RealTimeEntity> entity = (BaseResponseEntity<RealTimeEntity>) GsonHelper.getGson()
                        .fromJson(data, new TypeToken<BaseResponseEntity<RealTimeEntity>>() {
                        }.getType());
                // A response that fails to parse or has no data leaves the previous preview as it
                // was.
                if (entity == null || entity.getDatas() == null) {
                    return;
                }
                fillRealTimeResults(entity.getDatas());
                //如果不为空再显示搜索结果，防止出现了给予框显示无内容的提示
                if (!TextUtils.isEmpty(mViewSearch.getQuery().toString().trim())) {
                    // The query is read again when the response arrives. If the box was cleared
                    // while the request was in flight, the history list stays visible.
                    mLlRealTimeSearch.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        }).execute();
    }

    /**
     * The tab strip is shown only in multiple mode. The keyword is not handed to the page here but
     * in delayedSearchTask. That task is posted on the pager's queue with zero delay, so it runs
     * after the current event and any pending page change.
     */
    private void showSearchResults() {
        if (searchType.equals(SEARCH_TYPE_MULTIPLE)) {
            mLayoutTab.setVisibility(View.VISIBLE);
        }

        mViewPager.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        // doSearch removes a queued copy of the task before it reaches this point.
        mViewPager.postDelayed(delayedSearchTask, 0);
    }

    /**
     * Sends the keyword to whichever page is current, which must implement KeywordSearchable, then
     * records the keyword in history. An equal existing entry is removed and the keyword is
     * inserted at the top. A repeated search therefore moves its keyword up instead of duplicating
     * it.
     */
    private Runnable delayedSearchTask = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(keyword)) {
                return;
            }
            KeywordSearchable searchable = (KeywordSearchable) mPagerItems
                    .get(mViewPager.getCurrentItem()).second;
            searchable.setKeyword(keyword);

            SearchHistoryAdapter.HistoryItem item = new SearchHistoryAdapter.HistoryItem(keyword);
            if (mAdapter.getItems().contains(item)) {
                mAdapter.removeItem(item);
            }
            mAdapter.insertItem(0, item);
            mRecyclerView.scrollToPosition(0);

            // A last row of type 0 means no clear entry is present yet, as when history was empty
            // at start, so one is appended.
            SearchHistoryAdapter.HistoryItem historyItem = mAdapter.getItem(mAdapter.getItems().size() - 1);
            if (historyItem != null && historyItem.getType() == 0) {
                mAdapter.appendItem(new SearchHistoryAdapter.HistoryItem(getString(R.string.common_clear), 1));
            }
        }
    };

    /**
     * 搜索
     *
     * @param searchCount 是否搜索计算
     */
    protected boolean doSearch(String keyword, boolean searchCount) {
        // Hides the live preview and stores the trimmed keyword. For a blank keyword it returns to
        // the history list and returns false; otherwise it starts a search and returns true.
        // onQueryTextSubmit passes this value back to the SearchView.
        mLlRealTimeSearch.setVisibility(View.GONE);
        keyword = keyword.trim();
        this.keyword = keyword;
        // Cancels a queued page update and invalidates any in-flight preview request, so neither
        // can overwrite the view chosen here.
        mViewPager.removeCallbacks(delayedSearchTask);
        realTimeRequestId++;
        if (TextUtils.isEmpty(keyword)) {
            mLayoutTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // 显示"最近搜索"
            return false;
        }
        // With searchCount set, results appear only once the count response reaches onSuccess.
        // Without it they appear at once on the current tab.
        if (searchCount) {
            // 搜索计数
            final HttpRequest request = ApiRequests2.searchCounts(keyword);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    String data = response.toString();
                    BaseResponseEntity<SearchCountEntity> entity = (BaseResponseEntity<SearchCountEntity>) GsonHelper.getGson()
                            .fromJson(data, new TypeToken<BaseResponseEntity<SearchCountEntity>>() {
                            }.getType());
                    if (entity != null && entity.getDatas() != null) {
                        SearchCountEntity result = entity.getDatas();

                        // The counts are listed in order activity, project, article, user, and the
                        // first non-zero one picks the page index. Example: counts 0, 0, 5, 2 give
                        // index 2; all zero leaves index 0.
                        List<Integer> list = new ArrayList<>();
                        list.add(result.getActivityCount());
                        list.add(result.getProjectCount());
                        list.add(result.getArticleCount());
                        list.add(result.getUserCount());
                        int index = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i) > 0) {
                                index = i;
                                break;
                            }
                        }

                        // Moving to a different page fires onPageSelected, which runs doSearch
                        // without counts. showSearchResults below still runs in either case.
                        mViewPager.setCurrentItem(index);
                    }

                    showSearchResults();
                }
            });
            request.execute();
        } else {
            showSearchResults();
        }
        // Clears the flag set by a history tap, so later typing starts live previews again.
        skipNextSearch = false;

        return true;
    }

    @OnClick(R.id.tv_cancel)
    void onClickCancel() {
        finish();
    }

    @Override
    protected void initData() {
        super.initData();

        // Hides the base title bar, since this screen uses its own title row holding the search
        // box.
        titleBar.setVisibility(View.GONE);
        // The result tabs and pager show with a search's results (showSearchResults), not over the recent searches.
        mLayoutTab.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Row height is the status bar height plus 48dp, and top padding is the status bar height
        // plus 8dp, so the search row sits below the status bar.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(48.0F);
        mLlTitle.setLayoutParams(layoutParams);
        mLlTitle.setPadding(DensityUtils.dpToPx(8.0F), StatusBarUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(8.0F), DensityUtils.dpToPx(8.0F), DensityUtils.dpToPx(8.0F));

        // Single mode has one page and no tab strip. Multiple mode gets its own query hint.
        if (searchType.equals(SEARCH_TYPE_SINGLE)) {
            mLayoutTab.setVisibility(View.GONE);
        } else {
            mViewSearch.setQueryHint(getString(R.string.discover_014));
        }

        mAdapter = new SearchHistoryAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // History is read from the cache key of the current mode.
        List<SearchHistoryAdapter.HistoryItem> history = null;
        if (searchType.equals(SEARCH_TYPE_SINGLE)) {
            history = SessionCache.readJsonCacheAs(this, SEARCH_HISTORY_SINGLE_KEY, SearchHistoryAdapter.HistoryItem.class);
        } else {
            history = SessionCache.readJsonCacheAs(this, CACHE_NAME_MULTIPLE_KEY, SearchHistoryAdapter.HistoryItem.class);
        }
        mAdapter.appendItems(history);
        // The clear entry is appended only when history was loaded, so an empty list shows no
        // clear row.
        if (mAdapter.getItems().size() != 0) {
            mAdapter.appendItem(new SearchHistoryAdapter.HistoryItem(getString(R.string.common_clear), 1));
        }

        mRecyclerView.setAnimation(null);
        mAdapter.setOnItemClickListener(new LoadMoreRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, long itemId) {
                SearchHistoryAdapter.HistoryItem item = mAdapter.getItem(position);
                // Keyword rows set skipNextSearch before setText, because the text change would
                // otherwise start a live preview over the full results. Any other row is the clear
                // entry and opens the confirm dialog.
                if (item != null && item.getType() == 0) {
                    skipNextSearch = true;
                    mViewSearch.clearFocus();
                    String keyword = item.getText();
                    mViewSearchEditor.setText(keyword);
                    // Places the cursor after the last character of the restored keyword.
                    mViewSearchEditor.setSelection(keyword.length());
                    doSearch(keyword, true);
                } else {
                    showClearHistoryDialog();
                }
            }
        });

        mViewSearchEditor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mViewSearch.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                // Returning true consumes the close event, so the SearchView handles no close of
                // its own.
                return true;
            }
        });
        initKeyBoard();
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mPagerItems.get(position).second;
            }

            @Override
            public int getCount() {
                return mPagerItems.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mPagerItems.get(position).first;
            }
        });
        mViewPager.addOnPageChangeListener(this);
        // ViewPager raises a limit below 1 to 1, so neighbouring pages are still kept.
        mViewPager.setOffscreenPageLimit(0);
        mLayoutTab.setupWithViewPager(mViewPager);

        // Lets the magnifier icon take its own width and removes the edit frame margins inside the
        // SearchView.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mSearchIcon.getLayoutParams();
        layoutParams2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mSearchIcon.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) mLayoutEditFrame.getLayoutParams();
        layoutParams3.setMargins(0, 0, 0, 0);
        mLayoutEditFrame.setLayoutParams(layoutParams3);

        // Posted so the SearchView is expanded after the view has been attached and laid out.
        mViewSearch.post(new Runnable() {

            @Override
            public void run() {
                mViewSearch.setIconified(false);
            }
        });
        mViewSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                mViewSearch.clearFocus();
                return doSearch(query, true);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty box always returns to the history list. A non-empty one starts a live
                // preview unless a history tap has set skipNextSearch.
                if (TextUtils.isEmpty(newText)) {
                    mLayoutTab.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.GONE);
                    // 显示"最近搜索"
                    mLlRealTimeSearch.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else if (!skipNextSearch) {
                    // 实时搜索
                    requestRealTimeSearch(newText);
                }
                return true;
            }
        });
    }

    @Override
    protected void initWindow() {
        // Mode and single-mode ids come from intent extras. initData reads searchType and
        // mPagerItems, so it relies on this method having run first.
        searchType = getIntent().getStringExtra("INTENT_KEY_SEARCH_TYPE");
        if (searchType.equals(SEARCH_TYPE_SINGLE)) {
            itemId = getIntent().getStringExtra("intent_key_item_id");
            itemType = getIntent().getStringExtra(ProjMembersListActivity.INTENT_KEY_BASE_INFO_DATA_TYPE);
        }
        mPagerItems = new ArrayList<>();
        if (searchType.equals(SEARCH_TYPE_SINGLE)) {
            // Single mode has one untitled page built from the item id and type.
            mPagerItems.add(new Pair<String, Fragment>("", ProjectMemberSearchFragment.newInstance(itemId, itemType)));
        } else {
            // Four discovery pages; doSearch maps count positions 0 to 3 onto these pager
            // positions.
            mPagerItems.add(new Pair<String, Fragment>(getString(R.string.event_005), DiscoveryActivityFragment.newInstance()));
            mPagerItems.add(new Pair<String, Fragment>(getString(R.string.discover_007), DiscoveryHotSearchFragment.newInstance()));
            mPagerItems.add(new Pair<String, Fragment>(getString(R.string.user_037), DiscoveryArticleFragment.newInstance()));
            mPagerItems.add(new Pair<String, Fragment>(getString(R.string.discover_009), DiscoveryMemberFragment.newInstance()));
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the trailing clear entry so only keywords are cached, then saves under the
        // current mode's key.
        SearchHistoryAdapter.HistoryItem loadMore = mAdapter.getItem(mAdapter.getItems().size() - 1);
        if (loadMore != null && loadMore.getType() != 0) {
            mAdapter.removeItem(loadMore);
        }
        if (searchType.equals(SEARCH_TYPE_SINGLE)) {
            SessionCache.writeJsonCache(this, SEARCH_HISTORY_SINGLE_KEY, mAdapter.getItems());
        } else {
            SessionCache.writeJsonCache(this, CACHE_NAME_MULTIPLE_KEY, mAdapter.getItems());
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // 连续搜索
        final String keyword = this.keyword;
        // Switching tabs after a search reruns it on the new page without the count request, which
        // would otherwise move the pager again. Before any search, nothing happens.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        doSearch(keyword, false);
        mViewSearch.clearFocus();
    }

    @Override
    protected void onPause() {
        // Takes focus off the search box before the screen pauses.
        mViewSearch.clearFocus();
        super.onPause();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected int getLeftTitleRes() {
        // Returns 0 for the title resources; the base title bar is hidden in initData in any case.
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

    /**
     * When the keyboard opens with text in the box, the live preview replaces the history list and
     * result pages, and a fresh preview request is sent for the trimmed query. Hiding the keyboard
     * changes nothing.
     */
    protected void initKeyBoard() {
        //注册一个软键盘展开监听器
        KeyboardUtils.registerKeyboardListener(this, new KeyboardUtils.KeyBoardListener() {
            @Override
            public void keyBoardShow(int height) {
                //如果不为空再显示搜索结果，防止出现了给予框显示无内容的提示
                if (!TextUtils.isEmpty(mViewSearch.getQuery().toString().trim())) {
                    mLlRealTimeSearch.setVisibility(View.VISIBLE);
                    mLayoutTab.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    requestRealTimeSearch(mViewSearch.getQuery().toString().trim());
                }
            }

            @Override
            public void keyBoardHide(int height) {

            }
        });
    }

    @Override
    protected void initWidget() {
        // Only defers to the base class.
        super.initWidget();
    }
}
