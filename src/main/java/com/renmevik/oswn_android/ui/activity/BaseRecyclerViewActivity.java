/*
 * Drives a paged pull-to-refresh list that keeps its first page in a JSON cache and switches
 * between the list and an EmptyLayout. initData wires the views and builds one HttpCallback. It
 * then shows cached items and posts a refresh, or starts a refresh straight away. onRefreshing and
 * onLoadMore call requestData with mode 0 or 1, which resets or advances mBasePage. The callback
 * optionally rewrites the JSON, parses it and hands it to setListData, or routes errors to
 * onLoadingFailure. mIsUpData lets only one refresh run at a time, and a refresh asked for
 * meanwhile is held in mPendingRefresh and started from onLoadingFinish.
 */
package com.renmevik.oswn_android.ui.activity;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.PageInfoEntity;
import com.renmevik.oswn_android.session.SessionCache;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.widget.CustomLayoutManager;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.ui.widget.layout.RecyclerRefreshLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p/>
 * recyclerView 封装
 **/
public abstract class BaseRecyclerViewActivity<T> extends BaseTitleActivity implements LoadMoreRecyclerAdapter.OnItemClickListener,
        RecyclerRefreshLayout.OnRefreshListener, BaseListAdapter.AdapterHost, View.OnClickListener {

    /**
     * 缓存名称
     */
    protected String CACHE_NAME = getClass().getName();

    /**
     * 是否在刷新
     */
    protected boolean mIsRefresh;

    /**
     * 数据
     */
    protected List<T> mBean;

    /**
     * 适配器
     */
    protected LoadMoreRecyclerAdapter<T> mAdapter;

    /**
     * 多种状态的布局
     */
    @BindView(R.id.error_layout)
    protected EmptyLayout mErrorLayout;

    /**
     * 列表 总布局
     */
    @BindView(R.id.refreshLayout)
    protected RecyclerRefreshLayout mRefreshLayout;

    /**
     * 列表 数据布局
     */
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    /**
     * 根据convert 泛型获取实体类型
     */
    protected abstract Type getType();

    /**
     * 网络请求回调
     */
    protected HttpCallback mCallback;

    /**
     * @return 设置adapter
     */
    protected abstract LoadMoreRecyclerAdapter<T> getRecyclerAdapter();

    /**
     * @return 设置布局
     */

    protected RecyclerView.LayoutManager getLayoutManager() {

        return new CustomLayoutManager(this);
    }

    /**
     * 显示内容的ContentView
     *
     * @return layoutId
     */
    @Override
    protected int getContentLayoutId() {

        return R.layout.activity_base_recycler;
    }

    /**
     * init 初始化视图
     */
    @Override
    protected void initWidget() {
        super.initWidget();

    }

    @Override
    public Context getContext() {

        return this;
    }

    /**
     * 是否可加载更多
     */
    private boolean mHasMore = false;

    /**
     * 更具返回数据判断是否可加载更多
     **/
    private boolean hasMorePages(BaseResponseListEntity<T> responseData) {

        // Ceiling division of rowCount by perPageNo: 45 rows at 20 per page is 3 pages, so more
        // remain only on pages 1 and 2. Null page info means none, and a perPageNo of 0 throws
        // ArithmeticException inside the callback's try, ending in onLoadingFailure("-1").
        PageInfoEntity pi = responseData.getPageInfo();
        if (pi == null) return false;
        int pageCount = (responseData.getPageInfo().getRowCount() + responseData.getPageInfo().getPerPageNo() - 1) / responseData.getPageInfo().getPerPageNo();
        return responseData.getPageInfo().getPage() < pageCount;
    }

    /**
     * 读取缓存时使用的数据类型，
     * 只有当 isNeedEmptyView 返回 true 时才会读取缓存
     *
     * @return 缓存数据的类型
     */
    protected Class<T> getCacheClass() {
        // The class passed to readJsonCacheAs when initData reads the cache; the default is null.
        return null;
    }

    /**
     * 是否需要缓存
     *
     * @return 是否需要缓存
     */
    protected boolean isNeedCache() {
        // When true, initData reads the list stored under CACHE_NAME, a key taken from the runtime
        // class name, and each refresh writes its list back there.
        return true;
    }

    @Override
    protected void initData() {
        super.initData();

        // An adapter already assigned is kept; adapter state 5 is set, with the second argument
        // false, before any data arrives.
        mAdapter = (mAdapter == null ? getRecyclerAdapter() : mAdapter);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setState(5, false);
        mAdapter.setOnItemClickListener(this);
        // Clicks on the EmptyLayout reach onClick, which starts a refresh again.
        mErrorLayout.setOnLayoutClickListener(this);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    View view = getCurrentFocus();

                }
            }
        });


        // 总布局
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);

        mBean = new ArrayList<>();
        mCallback = new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                super.onSuccess(request, data);
                try {
                    String content = data.toString();
                    // The payload goes through getNewDataContent only when isNeedChangeDataContent
                    // is true, then always through rewriteJsonString before Gson, and the parsed
                    // entity through rewriteEntity; each hook sees the output of the one before
                    // it.
                    if (isNeedChangeDataContent()) {

                        content = getNewDataContent(content);
                    }
                    content = rewriteJsonString(content);
                    BaseResponseListEntity<T> responseListEntity = GsonHelper.getGson().fromJson(content, getType());
                    responseListEntity = rewriteEntity(responseListEntity);
                    if (responseListEntity != null && responseListEntity.getCode().equals(ConstDefine.NET_RESPONSE_SUCCESS)) {

                        setListData(responseListEntity);
                        onLoadingSuccess();
                    } else {
                        mAdapter.setState(1, true);
                        // A non-success code shows error type 3 on an empty list when empty views
                        // are wanted, otherwise 4, and does not call onLoadingFailure.
                        mErrorLayout.setErrorType(mAdapter.getItems().size() == 0 && isNeedEmptyView() ? 3 : 4);
                    }
                    // After a success response, a null or empty page deletes the cache under
                    // CACHE_NAME, so the next initData finds no cached list; this holds for
                    // load-more pages too.
                    if (responseListEntity != null && responseListEntity.getCode().equals(ConstDefine.NET_RESPONSE_SUCCESS)) {

                        if (null == responseListEntity.getDatas() || responseListEntity.getDatas().size() == 0) {
                            SessionCache.deleteJsonCache(BaseRecyclerViewActivity.this, CACHE_NAME);       //如果状态成功的，并且没有填数据则要去除掉，无数据
                        }
                    }
                    // onLoadingSuccess(url) runs for any parsed response, success code or not.
                    // Nothing on this path calls onLoadingFinish: mIsRefresh and mIsUpData are
                    // reset through onFinish, or through onLoadingFailure when an exception is
                    // caught.
                    onLoadingSuccess(request.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse and handling errors report the code "-1".
                    onLoadingFailure("-1");
                }
            }

            @Override
            public void onFinish(HttpRequest request) {
                super.onFinish(request);
                onLoadingFinish();
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object data) {
                super.onFailure(request, e, data);
                // The result's contentType is passed on as the code argument of onLoadingFailure.
                onLoadingFailure(request.getResult().contentType);
            }


            @Override
            public void onStart(HttpRequest request) {
                super.onStart(request);
            }

            @Override
            public void onCancel(HttpRequest request) {
                super.onCancel(request);
            }
        };
        // With empty views on, the EmptyLayout shows type 2 and the list is hidden until data
        // arrives. A non-empty cached list is shown at once and a refresh is posted; no cache or
        // an empty one starts the refresh directly.
        if (isNeedEmptyView()) {

            mErrorLayout.setErrorType(2);
            mRefreshLayout.setVisibility(View.GONE);
            mBean = new ArrayList<>();
            if (isNeedCache()) {
                // The unchecked cast relies on getCacheClass matching T; a null read falls into
                // the refresh branch below.
                mBean = (List<T>) SessionCache.readJsonCacheAs(this, CACHE_NAME, getCacheClass());
            }

            if (mBean == null || mBean.size() < 1) {
                mBean = new ArrayList<>();
                onRefreshing();
            } else {
                mAdapter.appendItems(mBean);
                mErrorLayout.setErrorType(4);
                mRefreshLayout.setVisibility(View.VISIBLE);        /** 开始显示数据 */
                // The refresh is posted to the layout's message queue, so setRefreshing(true) and
                // the request run after initData has returned.
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(true);
                        onRefreshing();
                    }
                });
            }
        } else {
            // Without empty views, the EmptyLayout is set to type 4 and the list is shown before
            // the first refresh.
            mErrorLayout.setErrorType(4);
            mRefreshLayout.setVisibility(View.VISIBLE);        /** 开始显示数据 */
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
     * 是否重新封装数据
     *
     * @return 是否需要重新封装
     */
    protected boolean isNeedChangeDataContent() {
        return false;
    }

    /**
     * 如果isNeedChangeDataContent()返回true
     * 则要实现这个回调
     *
     * @param content 原始数据
     * @return 新的数据
     */
    protected String getNewDataContent(String content) {
        return "";
    }

    /**
     * 是否显示错误、无数据页面
     */
    protected boolean isNeedEmptyView() {

        return true;
    }

    /**
     * 错误、无数据页面点击事件
     *
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // Resets the EmptyLayout to type 2 and refreshes; if a refresh is already running, this
        // one is held in mPendingRefresh.
        mErrorLayout.setErrorType(2);
        onRefreshing();
    }

    @Override
    public void onLoadMore() {
        // State 5 while mIsRefresh is set, otherwise 8; mode 1 then advances mBasePage.
        mAdapter.setStateWithView(mIsRefresh ? 5 : 8, true, mRecyclerView);
        requestData(1);
    }

    /**
     * 当前页码
     **/
    public int mBasePage = 1;

    /**
     * 加载更多或者刷新的网络请求
     **/
    protected void requestData(int mode) {

        // Overrides need to call this before building the request so that mBasePage is current.
        // Mode 0 resets to page 1 and any other mode advances, so two load-mores after a refresh
        // request page 3.
        if (mode == 0) {
            mBasePage = 1;
        } else {
            mBasePage++;
        }
    }


    @Override
    public void onItemClick(int position, long itemId) {
        onItemClick(mAdapter.getItem(position), position);
    }

    protected void onItemClick(T item, int position) {
    }

    /**
     * 可在子类中改写解析后的实体
     *
     * @param result 获取的数据
     */
    protected BaseResponseListEntity<T> rewriteEntity(BaseResponseListEntity<T> result) {

        return result;
    }

    @Override
    public void onRefreshing() {
        // mIsUpData is the refresh gate. The first call closes it, sets adapter state 5 and
        // requests page 1. A call while the gate is closed only marks mPendingRefresh, so repeated
        // pulls fold into one extra refresh. onLoadMore does not touch the gate.
        if (mIsUpData) {
            mIsUpData = false;
            mIsRefresh = true;
            mAdapter.setState(5, true);
            requestData(0);
        } else {
            mPendingRefresh = true;
        }
    }

    /**
     * 可在子类中改写解析前的json字符串
     */
    protected String rewriteJsonString(String jsonString) {
        return jsonString;
    }

    @Override
    public Date getSystemTime() {
        return new Date();
    }

    protected void onLoadingStart() {
    }

    protected void onLoadingSuccess() {
    }

    protected void onLoadingSuccess(String url) {
    }

    protected void onLoadingFailure(String code) {

        // A failed load-more rolls mBasePage back, e.g. from 3 to 2, so the next load-more asks
        // for page 3 again; a refresh stays at 1.
        if (!mIsRefresh && mBasePage > 1) {
            mBasePage--;
        }
        // onLoadingFinish runs before the empty check and may already start a queued refresh.
        onLoadingFinish();
        // With no items, the EmptyLayout shows type 1 when empty views are wanted and the adapter
        // goes to state 7; with items, neither view changes.
        if (mAdapter.getItems().size() == 0) {
            if (isNeedEmptyView()) {
                mErrorLayout.setErrorType(1);
            }

            mAdapter.setState(7, true);
        }
    }

    /**
     * True while no refresh is in flight; onRefreshing clears it and onLoadingFinish restores it.
     */
    protected boolean mIsUpData = true;
    /**
     * Marks a refresh asked for while another was running; onLoadingFinish consumes it once.
     */
    private boolean mPendingRefresh;

    protected void onLoadingFinish() {
        // The gate is reopened before mPendingRefresh is checked, so the queued onRefreshing
        // passes the gate and sends a new request.
        mRefreshLayout.onComplete(mHasMore);
        mIsRefresh = false;
        mIsUpData = true;
        if (mPendingRefresh) {
            mPendingRefresh = false;
            onRefreshing();
        }

    }

    // ======== 处理数据列表

    /**
     * 设置适配器数据
     *
     * @param result 获取的数据
     */
    protected void setListData(BaseResponseListEntity<T> result) {

        mHasMore = hasMorePages(result);

        // Only a refresh replaces the list and writes it to the cache, so the cache holds the
        // first page; load-more is enabled only when mHasMore.
        if (mIsRefresh) {
            mBean = result.getDatas();
            mAdapter.clearData();
            mAdapter.appendItems(mBean);
            mRefreshLayout.setCanLoadMore(mHasMore);
            if (isNeedCache()) {
                SessionCache.writeJsonCache(this, CACHE_NAME, mBean);

            }
        } else {
            mAdapter.appendItems(result.getDatas());
        }

        // State 1 is set only for a null page or when no pages remain; otherwise the state set by
        // onRefreshing or onLoadMore stays.
        if (null == result.getDatas() || !mHasMore) {
            mAdapter.setState(1, true);
        }

        // Visibility follows the adapter's total items, not this page. Any items show the list
        // with EmptyLayout type 4. None hides the RecyclerView and shows type 3, or type 4 without
        // empty views.
        if (mAdapter.getItems().size() > 0) {
            mErrorLayout.setErrorType(4);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mErrorLayout.setErrorType(isNeedEmptyView() ? 3 : 4);
        }

    }


    /**
     * 设置列表布局背景
     */
    protected void setLayoutBg(@ColorInt int color) {
        // Colors the refresh layout that wraps the list.
        mRefreshLayout.setBackgroundColor(color);
    }
}
