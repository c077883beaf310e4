/*
 * Searches the vote entries of one event by keyword and shows them in a paged list with inline
 * video playback. newInstance writes the event id, time range, keyword, category, search type and
 * sort type into static fields. updatePageIndex puts those values into the request JSON, and
 * createAdapter hands them to the adapter. setKeyword clears the list and starts a refresh.
 * updatePageIndex sends nothing while the keyword is empty or a request is still running, and
 * onRequestFinished searches again if the keyword changed in the meantime. EventBus vote events
 * raise the counts on matching rows, and a scroll listener drives the video player except in
 * landscape.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventVoteDocListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.SearchVoteDocAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.ui.widget.player.VideoPlayerHelper;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import interfaces.SearchableFragment;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索投票页面
 * <p>
 * A simple {@link Fragment} subclass.
 * Use the {@link SearchVoteDocFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SearchVoteDocFragment extends BaseListFragment<EventVoteDocListEntity> implements SearchableFragment {


    /**
     * Static, like the other search settings below, so the most recent newInstance call decides
     * them for every instance.
     */
    private static String eventId;
    private LinearLayoutManager layoutManager;//布局管理器
    private int position;
    /**
     * JSON body of the last search request; onItemClick also passes it to the detail screen.
     */
    private JSONObject searchParams;
    private SearchVoteDocAdapter adapter;
    /**
     * Set to 1 on refresh and increased by one on each load-more.
     */
    private int pageNum = 1;
    private static long startTime;
    private static long endTime;
    private static String searchKeyword;
    private static int category;
    private static int searchType;
    private static int sortType;
    /**
     * Current search text from setKeyword. Null or empty means no request is sent.
     */
    private String keyword;

    /**
     * True from sending a request until it finishes or fails, so only one search runs at a time.
     */
    private boolean loading = false;
    /**
     * Keyword of the request in flight, compared with keyword when the request finishes.
     */
    private String requestKeyword;

    private VideoPlayerHelper videoPlayer;

    /**
     * Kept in step with the orientation by onConfigurationChanged. While true, scroll events are
     * not forwarded to the video player.
     */
    boolean isLandscape = false;

    /**
     * Stores every parameter in the static fields and returns a fragment with no arguments; step
     * becomes sortType.
     */
    public static Fragment newInstance(
            String actId,
            long startTime,
            long endTime,
            String searchKeyword,
            int category,
            int searchType,
            int step) {

        SearchVoteDocFragment.eventId = actId;
        SearchVoteDocFragment.startTime = startTime;
        SearchVoteDocFragment.endTime = endTime;
        SearchVoteDocFragment.searchKeyword = searchKeyword;
        SearchVoteDocFragment.category = category;
        SearchVoteDocFragment.searchType = searchType;
        SearchVoteDocFragment.sortType = step;
        return new SearchVoteDocFragment();
    }

    @Override
    protected void onLoadError() {
        super.onLoadError();
        // Clears the in-flight guard after a failed request so later searches are not blocked.
        loading = false;
    }

    @Override
    protected void onRequestFinished() {
        super.onRequestFinished();
        // Cleared before the re-search below so that updatePageIndex's loading check does not
        // reject it.
        loading = false;

        // The keyword changed while the request was running, so search again with the current one.
        if (!TextUtils.equals(requestKeyword, keyword) && mRecyclerView != null) {
            mAdapter.clearData();
            mRefreshLayout.setRefreshing(true);
            onRefreshing();
        }
    }

    @Override
    protected void updatePageIndex(int page) {
        super.updatePageIndex(page);

        // With no keyword, the spinner stops and no request is sent; the base page handling above
        // has still run.
        if (TextUtils.isEmpty(keyword)) {
            mRefreshLayout.setRefreshing(false);
            return;
        }

        // A call made while a request is running is dropped. If the keyword changed,
        // onRequestFinished catches up afterwards.
        if (loading) {
            return;
        }

        loading = true;

        // For example, a refresh asks for page 1, and two load-mores after it ask for pages 2 and
        // 3.
        if (mIsRefreshing) {
            pageNum = 1;
        } else pageNum++;
        searchParams = new JSONObject();
        try {
            searchParams.put("actId", eventId);
            searchParams.put("name", keyword);
            requestKeyword = keyword;
            searchParams.put("myProject", 0);
            searchParams.put("sortType", sortType);
            // A searchType of 0 leaves the field out of the request.
            if (searchType != 0) {

                searchParams.put("searchType", searchType);
            }

            mEmptyLayout.setErrorType(2);
            HttpRequest request =
                    ApiRequests2.getActivityRank(searchParams.toString(), pageNum);
            request.setListener(mHttpCallback);
            request.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

        // For a 1920 px screen at density 3 this gives 960 - 900 = 60 px, and disOffset below
        // gives 960 + 1500 = 2460 px. Both bounds go to VideoPlayerHelper.
        int dragDis = CommonUtil.getScreenHeight(context) / 2 - CommonUtil.dip2px(context, 300);
        int disOffset = CommonUtil.getScreenHeight(context) / 2 + CommonUtil.dip2px(context, 500);

        videoPlayer = new VideoPlayerHelper(R.id.videoplayer, dragDis, disOffset);

        // Registered before super.initData so the player hears the list's scrolls from the start.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisible, lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                Log.e("test", "onScrollStateChanged: " + newState, null);
                super.onScrollStateChanged(recyclerView, newState);
                videoPlayer.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                Log.e("test", "onScrolled: " + dx + "/" + dy, null);

                super.onScrolled(recyclerView, dx, dy);

                if (SearchVoteDocFragment.this.mRecyclerView.getLayoutManager() != null) {
                    firstVisible = ((LinearLayoutManager) SearchVoteDocFragment.this.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    lastVisible = ((LinearLayoutManager) SearchVoteDocFragment.this.mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();

                    // RecyclerView reports onScrolled with dx and dy both 0 after a layout pass.
                    // At the top of the list, this tells the player the list is idle without any
                    // user scroll.
                    if (!isLandscape)
                        if (firstVisible == 0 && dx == 0 && dy == 0) {

                            videoPlayer.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);


                        }

                    if (!isLandscape) {
                        // Passes the visible range, its size and whether the scroll went downward
                        // (dy > 0).
                        videoPlayer.onScroll(recyclerView, firstVisible, lastVisible, lastVisible - firstVisible, dy > 0);
                    }


                }


            }
        });

        super.initData();

        // The same empty state setKeyword uses for an empty keyword, set after super.initData so
        // it shows before any search.
        mEmptyLayout.setErrorType(3);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run more than once for one instance, so registration is checked first;
        // onDestroy unregisters once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // adapter is null until createAdapter has run.
        if (adapter != null)
            adapter.releaseAudio();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onClick(View view) {
        // Clicks reach the base handler only when searchType is 0.
        if (searchType == 0)
            super.onClick(view);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {


            isLandscape = false;
        } else {

            isLandscape = true;
        }


    }

    @Override
    public void onItemClick(int position, long id) {
        // A null item skips navigation, but the base click handling below still runs.
        EventVoteDocListEntity entity = mAdapter.getItem(position);
        if (entity != null) {
            Intent intent = new Intent();
            intent.putExtra("docType", entity.getType());
            intent.putExtra("intent_key_item_id", entity.getItemId());
            // searchParams is set only by updatePageIndex; an item click before any search would throw a
            // NullPointerException here.
            intent.putExtra("searchOption", searchParams.toString());
            intent.putExtra("intent_key_event_id", eventId);
            ActivityRouter.getInstance().startActivity(".ui.activity.event.EventDocDetail", intent);
        }
        super.onItemClick(position, id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(VoteEvent event) {

        // Each row whose item id matches gains one vote and is marked as voted, for example 4
        // becomes 5. The loop does not stop at the first match, and the redraw starts at the
        // matching row.
        if (event.what == RequestCodes.CODE_EVENT_DOC_VOTED) {
            String itemId = event.getItemId2();
            for (int i = 0; i < mAdapter.getItems().size(); i++) {
                if (mAdapter.getItems().get(i).getItemId().equals(itemId)) {
                    mAdapter.getItems().get(i).setVoteNum(mAdapter.getItems().get(i).getVoteNum() + 1);
                    mAdapter.getItems().get(i).setIfvote(1);
                    mAdapter.notifyItemRangeChanged(i, mAdapter.getItems().size());
                }
            }
        }
    }

    @Override
    public void setKeyword(String keyword) {
        // The same non-null keyword is ignored. Before the view exists, the keyword is only stored
        // for later use.
        if (this.keyword != null && this.keyword.equals(keyword))
            return;
        this.keyword = keyword;

        if (mRecyclerView == null)
            return;

        mAdapter.clearData();
        // An empty keyword leaves the list cleared and shows the empty state without a request.
        if (TextUtils.isEmpty(keyword)) {
            mEmptyLayout.setErrorType(3);
            return;
        }
        mRefreshLayout.setRefreshing(true);
        onRefreshing();
    }

    @Override
    protected LoadMoreRecyclerAdapter<EventVoteDocListEntity> createAdapter() {
        // Kept in a field so onDestroy can release its audio; it receives the static search
        // settings.
        adapter = new SearchVoteDocAdapter(this);
        adapter.setVoteConfig(eventId, startTime, endTime, searchKeyword, category, sortType);
        return adapter;
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<EventVoteDocListEntity>>() {
        }.getType();
    }

    /**
     * Static, so it affects every instance's request and click handling.
     */
    public static void setSearchType(int searchType) {
        SearchVoteDocFragment.searchType = searchType;
    }

    @Override
    public void onRefreshing() {
        super.onRefreshing();
    }

    /**
     * Event carrying the id of an item that received a vote; code CODE_EVENT_DOC_VOTED updates the matching rows.
     */
    public static class VoteEvent extends Message2 {
        private String itemId;

        public String getItemId2() {
            return itemId;
        }

        public VoteEvent(int what, String itemId) {
            super(what);
            this.itemId = itemId;
        }
    }
}
