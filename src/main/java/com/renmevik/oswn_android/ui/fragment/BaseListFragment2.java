/*
 * Drives a paged list screen with pull-to-refresh and load-more, built on a RecyclerView and an
 * empty/error layout. initData wires the adapter, the listeners and one shared HttpCallback, then
 * either shows a cached first page from SessionCache or starts a refresh. onRefreshing and
 * onLoadMore only set adapter state and mPageIndex and send no request here. The callback's
 * onSuccess parses the body with Gson, renders it through renderListData and reports to the
 * onResultCode and onPageLoaded hooks. mIsRefreshing, mPageIndex and mHasMore are shared by these
 * paths: a refresh sets the first two before the response arrives, and finishRefresh clears the
 * flag afterwards.
 */
package com.renmevik.oswn_android.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.session.SessionCache;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.widget.OffsetLinearLayoutManager;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.ui.widget.layout.RecyclerRefreshLayout;
import com.renmevik.oswn_android.utils.KeyboardUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fragment: 只有刷新和加载更多的列表
 */
public abstract class BaseListFragment2<T> extends BaseFragment implements RecyclerRefreshLayout.OnRefreshListener,
        LoadMoreRecyclerAdapter.OnItemClickListener, View.OnClickListener, BaseListAdapter.AdapterHost {
    private final String mTag = getClass().getSimpleName();

    //上拉加载更多
    private boolean mHasMore = false;
    //下拉刷新
    protected boolean mIsRefreshing = false;
    //当前请求的页数
    protected int mPageIndex;
    //缓存的KEY
    protected String mCacheKey = getClass().getName();

    /**
     * Bound by initView from fragment_base_recycler_view; initData and the callbacks below
     * dereference these views, so initView has to run before them.
     */
    protected RecyclerView mRecyclerView;
    protected RecyclerRefreshLayout mRefreshLayout;
    /**
     * Created in initData by createAdapter; onLoadError and renderListData use its item count to
     * choose between showing the list and the empty layout.
     */
    protected LoadMoreRecyclerAdapter<T> mAdapter;
    /**
     * Holds the latest first page, replaced on refresh and set from the cache at start; load-more
     * pages go only into the adapter, never into this list.
     */
    protected List<T> mDataList;
    protected EmptyLayout mEmptyLayout;
    protected FrameLayout mContentContainer;
    /**
     * 默认创建线性布局管理器, 若需要其他布局管理器可自行创建。
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Uses the hosting activity as context; initData calls this once when it sets up the
        // RecyclerView.
        return new OffsetLinearLayoutManager(getActivity());
    }

    /**
     * Built once in initData and protected so subclasses can hand it to their requests; every
     * handler feeds the shared render and error paths of this class.
     */
    protected HttpCallback mHttpCallback;


    /**
     * Gets the page count by ceiling division and compares the current page with it. For example,
     * rowCount 45 and perPageNo 20 give (45+19)/20 = 3 pages, so page 2 has more and page 3 does
     * not. Missing page info means no more pages. A perPageNo of 0 throws ArithmeticException,
     * which onSuccess catches and passes to onLoadError.
     */
    private boolean hasNextPage(BaseResponseListEntity<T> response) {
        if (response.getPageInfo() == null) {
            return false;
        }
        int totalPage = (response.getPageInfo().getRowCount()
                + response.getPageInfo().getPerPageNo() - 1)
                / response.getPageInfo().getPerPageNo();
        return response.getPageInfo().getPage() < totalPage;
    }

    /**
     * Tells the refresh layout whether more pages exist, then clears the refresh flag so the next
     * render appends instead of replacing.
     */
    protected void finishRefresh() {
        mRefreshLayout.onComplete(mHasMore);
        mIsRefreshing = false;
    }

    protected void onLoadError() {
        // A failed load-more steps the page back so the next attempt asks for the same page. For
        // example, a failure at page 3 drops the index to 2, and the next onLoadMore raises it to
        // 3 again. A failed refresh keeps page 1.
        if (!mIsRefreshing && mPageIndex > 1) {
            mPageIndex--;
        }
        finishRefresh();

        // The adapter switches to the error state only when the list is empty; items already shown
        // stay visible after a failure.
        if (mAdapter.getItems().size() == 0) {
            // Cache may exist, but force show error layout.
            if (shouldUseCache()) {
                mEmptyLayout.setErrorType(1);
            }
            mAdapter.setState(7, true);
        }

    }

    /**
     * Zero restarts at page 1 and any other value advances by one; onRefreshing passes 0 and
     * onLoadMore passes 1.
     */
    protected void updatePageIndex(int orientation) {
        if (orientation == 0) {
            mPageIndex = 1;
        } else {
            mPageIndex++;
        }
    }

    protected void setListBackground(@ColorInt int color) {
        // Does nothing until initView has bound the container; the RecyclerView gets the same
        // color.
        if (mContentContainer != null) {
            mContentContainer.setBackgroundColor(color);
            mRecyclerView.setBackgroundColor(color);
        }
    }

    /**
     * 是否加密返回数据点子类
     */
    protected boolean isResponseEncrypted() {
        return false;
    }

    protected void renderListData(BaseResponseListEntity<T> response) {
        // hasMore is computed first so the load-more switch and the footer state below follow this
        // response's paging.
        mHasMore = hasNextPage(response);

        // A refresh replaces the adapter contents and mDataList and, with persistence on, saves
        // that page as the new cache; a load-more only appends to the adapter.
        if (mIsRefreshing) {
            mDataList = response.getDatas();
            mAdapter.clearData();
            mAdapter.appendItems(mDataList);
            mRefreshLayout.setCanLoadMore(mHasMore);

            //save cache for data
            if (shouldPersistData()) {
                SessionCache.writeJsonCache(getActivity(), mCacheKey, mDataList);
            }
        } else {
            mAdapter.appendItems(response.getDatas());
        }

        // A null data list or the last page puts the adapter into state 1, the same state the
        // failed-code branch in onSuccess sets.
        if (response.getDatas() == null || !mHasMore) {
            mAdapter.setState(1, true);
        }

        // Items from this page or earlier ones show the list; an empty result picks error type 3
        // or 4 depending on shouldUseCache.
        if (mAdapter.getItems().size() > 0) {
            mEmptyLayout.setErrorType(4);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setErrorType(shouldUseCache() ? 3 : 4);
        }
    }

    @Override
    public void initData() {
        mDataList = new ArrayList<T>();
        mAdapter = createAdapter();
        //mAdapter在 refreshLayout.setSuperRefreshLayoutListener()之前初始化
        mAdapter.setState(5, false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        mEmptyLayout.setOnLayoutClickListener(this);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mAdapter.setState(5, false);
        mRecyclerView.setLayoutManager(createLayoutManager());
        // Starting a drag hides the soft keyboard of the focused view, but only while the fragment
        // still has an activity.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                        KeyboardUtils.hideSoftKeyboard(getActivity().getCurrentFocus());
                    }
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);

        mHttpCallback = new HttpCallback() {
            @Override
            public void onStart(HttpRequest request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(HttpRequest request, Object data) {
                super.onSuccess(request, data);
                try {
                    String rawResponse = data.toString();

                    // When isResponseEncrypted is true, the text given to Gson is whatever
                    // transformResponse returns, not the raw body.
                    String json = isResponseEncrypted() ? transformResponse(rawResponse) : rawResponse;

                    // getDataType supplies the full generic type so Gson builds the entity with
                    // the right element type; preprocessResponse may then replace it or return
                    // null.
                    BaseResponseListEntity<T> entity = GsonHelper.getGson().fromJson(json, getDataType());
                    entity = preprocessResponse(entity);
                    // A null entity or any code other than NET_RESPONSE_SUCCESS takes the else
                    // branch. A null or non-numeric code throws and ends up in the catch below.
                    if (entity != null && entity.getCode().equals(ConstDefine.NET_RESPONSE_SUCCESS)) {
                        renderListData(entity);
                        if (entity.getExtendMap() != null) {
                            mAdapter.setExtendMap(entity.getExtendMap());
                        }
                        onResultCode(Integer.valueOf(entity.getCode()));
                        onPageLoaded(Integer.valueOf(entity.getCode()),
                                entity.getPageInfo() != null ? entity.getPageInfo().getRowCount() : 0);
                    } else {
                        mAdapter.setState(1, true);
                        mEmptyLayout.setErrorType(shouldUseCache() ? 3 : 4);
                        if (entity != null && entity.getExtendMap() != null) {
                            mAdapter.setExtendMap(entity.getExtendMap());
                        }
                        onPageLoaded(0, 0);
                    }

                    // A success with no items also deletes the cached page and calls onPageLoaded
                    // again with count 0, so subclasses get two onPageLoaded calls for that one
                    // response.
                    if (entity != null && entity.getCode().equals(ConstDefine.NET_RESPONSE_SUCCESS)
                            && (entity.getDatas() == null || entity.getDatas().size() == 0)) {
                        SessionCache.deleteJsonCache(getActivity(), mCacheKey);
                        mAdapter.setExtendMap(entity.getExtendMap());
                        onPageLoaded(Integer.valueOf(entity.getCode()), 0);
                    }

                } catch (Exception e) {
                    // Parse, cast and render exceptions are all handled like a network failure.
                    e.printStackTrace();
                    onLoadError();
                }
                // Runs after every success, whether or not an exception was caught; onFinish calls
                // the same hook as well.
                onRequestFinished();
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException err, @Nullable Object data) {
                super.onFailure(request, err, data);
                // Rolls back load-more paging, and shows the error state only if the list is
                // empty.
                onLoadError();
            }

            @Override
            public void onCancel(HttpRequest request) {
                super.onCancel(request);
            }

            @Override
            public void onFinish(HttpRequest request) {
                super.onFinish(request);
                onRequestFinished();
            }
        };


        // With caching on, error type 2 is shown while the cache is read. A missing or empty cache
        // goes straight to onRefreshing; otherwise the cached items are shown first and a refresh
        // is posted.
        if (shouldUseCache()) {
            mEmptyLayout.setErrorType(2);
            mDataList = new ArrayList<T>();
            List<T> list = null;
            if (shouldPersistData()) {
                // The list is cast to List<T> unchecked, and getDataClass returns null unless a
                // subclass overrides it.
                list = (List<T>) SessionCache.readJsonCacheAs(getActivity(), mCacheKey, getDataClass());
            }
            mDataList = list;
            if (list == null || list.size() < 1) {
                mDataList = new ArrayList<T>();
                onRefreshing();
            } else {
                mAdapter.appendItems(mDataList);
                mEmptyLayout.setErrorType(4);
                mRefreshLayout.setVisibility(View.VISIBLE);

                //show cached data firstly.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the root view's queue, so it runs after the current UI-thread
                        // work. The response's renderListData then replaces the cached items.
                        mRefreshLayout.setRefreshing(true);
                        onRefreshing();
                    }
                });
            }
        } else {
            // Without caching, the list is shown at once and a refresh is posted in the same way.
            mEmptyLayout.setErrorType(4);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(true);
                    onRefreshing();
                }
            });
        }
    }

    /**
     * Subclasses supply the adapter and the Gson type used to parse every response.
     */
    protected abstract LoadMoreRecyclerAdapter<T> createAdapter();

    protected abstract java.lang.reflect.Type getDataType();

    protected Class<T> getDataClass() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRefreshLayout = (RecyclerRefreshLayout) view.findViewById(R.id.refreshLayout);
        mEmptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        mContentContainer = (FrameLayout) view.findViewById(R.id.layout_list_container);
    }

    @Override
    public Date getSystemTime() {
        return new Date();
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty or error layout retries from page 1.
        mEmptyLayout.setErrorType(2);
        onRefreshing();
    }

    protected void onResultCode(int rc) {
    }

    /**
     * Called after a handled response with its result code and row count; the failed-code branch
     * passes 0 and 0.
     */
    protected void onPageLoaded(int rc, int count) {
    }


    @Override
    public void onLoadMore() {
        // The footer state depends on whether a refresh is in flight. The page advances here
        // before any response, and onLoadError steps it back on failure.
        mAdapter.setStateWithView(
                mIsRefreshing ? 5 : 8,
                true, mRecyclerView);

        updatePageIndex(1);
    }

    @Override
    public void onRefreshing() {
        // The flag is set before the request so renderListData replaces items instead of appending
        // them.
        mIsRefreshing = true;
        mAdapter.setState(5, true);

        updatePageIndex(0);
    }

    /**
     * Returning false skips the cached start and uses error type 4 for empty results.
     */
    protected boolean shouldUseCache() {
        return true;
    }

    /**
     * Controls both reading and writing of the cached first page under mCacheKey.
     */
    protected boolean shouldPersistData() {
        return true;
    }


    /**
     * The default ends the refresh; onSuccess and onFinish both call it.
     */
    protected void onRequestFinished() {
        finishRefresh();
    }

    @Override
    public void onItemClick(int position, long itemId) {
    }

    /**
     * Runs on each parsed entity before the code check; returning null sends the response down the
     * failure branch.
     */
    protected BaseResponseListEntity<T> preprocessResponse(BaseResponseListEntity<T> response) {
        return response;
    }

    protected String transformResponse(String response) {
        return "";
    }

    private void handleRawResponse(String rawResponse) {
    }
}
