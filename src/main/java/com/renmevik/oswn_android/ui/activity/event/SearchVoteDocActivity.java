/*
 * Runs a three-tab search over vote documents for one event, each tab a SearchVoteDocFragment
 * given search type 1, 2 or 3 by its position. A submitted query is trimmed into query and then
 * posted to the ViewPager, where searchRunnable passes it to the fragment of the current tab. On a
 * tab switch the hint changes, the static SearchVoteDocFragment.setSearchType is set to
 * position+1, and a non-empty query is searched again for the new tab. GSYVideoManager playback is
 * paused on pause, released on destroy and may consume the back press.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.res.Configuration;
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.activity.SearchVoteDocFragment;
import com.renmevik.oswn_android.ui.widget.MultiplyTitleBar;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import interfaces.SearchableFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索文档
 */
public class SearchVoteDocActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener {

    /**
     * Last search text after trimming; it is null until the first search, which the isEmpty check
     * in onPageSelected allows for.
     */
    private String query;
    private static final String CACHE_NAME = "cache_name_vote_doc";
    @BindView(R.id.nav_multiply_title_bar)
    MultiplyTitleBar titleBar;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.view_searcher)
    SearchView mViewSearch;
    @BindView(R.id.search_mag_icon)
    ImageView mSearchIcon;
    @BindView(R.id.search_edit_frame)
    LinearLayout mLayoutEditFrame;
    @BindView(R.id.search_src_text)
    EditText mViewSearchEditor;
    @BindView(R.id.layout_tab)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Title and fragment pairs built once in initData; the adapter and searchRunnable both index
     * them by pager position, so their order fixes search types 1 to 3.
     */
    private List<Pair<String, Fragment>> tabs;

    /**
     * Read from the intent with a default of 0 and passed unchanged to all three fragments.
     */
    private int sortType;

    /**
     * All three title resources are 0; initData hides titleBar and uses mLlTitle as the header
     * instead.
     */
    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_event;
    }

    @Override
    protected void initData() {
        super.initData();
        // Missing extras default to null for the id and isOpenVote, 0 for both times, 1 for
        // showType and 0 for sortType.
        String id = getIntent().getStringExtra("intent_key_event_id");
        long startTime = getIntent().getLongExtra("startTime", 0);
        long endTime = getIntent().getLongExtra("endTime", 0);
        String isOpenVote = getIntent().getStringExtra("isOpenVote");
        int showType = getIntent().getIntExtra("showType", 1);
        sortType = getIntent().getIntExtra("sortType", 0);


        tabs = new ArrayList<>();
        // The sixth argument equals tab position + 1, the same value onPageSelected passes to
        // setSearchType.
        tabs.add(new Pair<>("文稿名称", SearchVoteDocFragment.newInstance(id, startTime, endTime, isOpenVote,showType,1,sortType)));
        tabs.add(new Pair<>("文稿编号", SearchVoteDocFragment.newInstance(id, startTime, endTime, isOpenVote,showType,2,sortType)));
        tabs.add(new Pair<>("作者昵称", SearchVoteDocFragment.newInstance(id, startTime, endTime, isOpenVote,showType,3,sortType)));

        // Matches the first page, position 0, because onPageSelected does not run for the page
        // shown first.
        SearchVoteDocFragment.setSearchType(1);

        titleBar.setVisibility(View.GONE);

        int padding = DensityUtils.dpToPx(8.0F);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Makes room for the status bar plus a 48dp row; for example, with a 72px status bar at
        // density 3 the height is 72 + 144 = 216px.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(48.0F);
        mLlTitle.setLayoutParams(layoutParams);


        // The top padding adds the status bar height so the search row starts below it; with the
        // numbers above it is 72 + 24 = 96px.
        mLlTitle.setPadding(padding,StatusBarUtils.getStatusBarHeight(this)+padding,padding,padding);

        mViewSearch.setQueryHint(getString(R.string.event_071_1));
        mViewSearchEditor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // Returning true tells SearchView the close was handled, so it does not clear or collapse
        // itself.
        mViewSearch.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return true;
            }
        });

        mViewSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                mViewSearch.clearFocus();

                // search always returns true, which tells SearchView the submit was handled.
                return search(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Clearing the field sends an empty keyword to the current tab, so stale results
                // don't remain; other edits search only on submit.
                if (TextUtils.isEmpty(newText)) {
                    search("");
                }
                return false;
            }
        });

        // getItem returns the fragments prebuilt in tabs, so searchRunnable's cast reaches the
        // same instances the pager shows.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public Fragment getItem(int position) {
                return tabs.get(position).second;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).first;
            }
        });

        mViewPager.addOnPageChangeListener(this);
        // ViewPager raises limits below 1 to 1, so the pages next to the current one are still
        // created.
        mViewPager.setOffscreenPageLimit(0);
        // Tab labels come from getPageTitle, that is, the first item of each pair.
        mTabLayout.setupWithViewPager(mViewPager);

        // The cast requires the icon's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mSearchIcon.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mSearchIcon.setLayoutParams(lp);

        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) mLayoutEditFrame.getLayoutParams();
        lps.setMargins(0, 0, 0, 0);
        mLayoutEditFrame.setLayoutParams(lps);

        // Posted so it runs after layout, opening the SearchView in its expanded editing state.
        mViewSearch.post(new Runnable() {
            @Override
            public void run() {
                mViewSearch.setIconified(false);
            }
        });
    }


    @OnClick({R.id.tv_cancel})
    void onClickCancel() {
        finish();
    }

    // Hands the current query to the fragment of the selected tab.
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // The current item is read when the runnable runs, not when it was posted, so a tab
            // change in between sends the query to the new tab.
            int index = mViewPager.getCurrentItem();
            // Every tab fragment must implement SearchableFragment, or this cast throws.
            SearchableFragment fragment = (SearchableFragment) tabs.get(index).second;
            fragment.setKeyword(query);
        }
    };


    /**
     * Trims before storing, so "  abc " becomes "abc", and query must be non-null. It removes any
     * pending run so only the latest query is delivered, then posts with zero delay, which still
     * waits for a later turn of the message loop.
     */
    private boolean search(String query) {
        this.query = query.trim();
        mViewPager.removeCallbacks(searchRunnable);
        mViewPager.setVisibility(View.VISIBLE);
        mViewPager.postDelayed(searchRunnable, 0);
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onBackPressed() {
        // When GSYVideoManager.backFromWindowFull(this) returns true, the back press is consumed and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Focus is dropped and video paused before the base class handles the pause.
        mViewSearch.clearFocus();
        GSYVideoManager.onPause();
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Releases all players before the base class tears down the activity.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 and 1 have their own hints; any higher position uses the third.
        if(position == 0) {
            mViewSearch.setQueryHint(getString(R.string.event_071_1));
        }else if(position == 1){
            mViewSearch.setQueryHint(getString(R.string.event_071_2));
        }else {
            mViewSearch.setQueryHint(getString(R.string.event_071_3));
        }
        // For example, selecting position 2 sets search type 3, the type the third fragment was
        // built with.
        SearchVoteDocFragment.setSearchType(position+1);
        // Searches again so the new tab gets the existing keyword; it is skipped when nothing has
        // been searched or the query is empty.
        if (!TextUtils.isEmpty(query)) {
            search(query);
            mViewSearch.clearFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
