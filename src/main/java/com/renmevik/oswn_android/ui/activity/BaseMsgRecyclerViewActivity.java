/*
 * Drives a pull-to-refresh, load-more list that keeps no cache. initData wires the adapter and
 * refresh layout and builds one HttpCallback. onRefreshing and onLoadMore both call requestData,
 * and the callback parses each response and hands it to setListData. mIsRefresh is set by
 * onRefreshing and cleared by onLoadingFinish, and it decides whether a page replaces the list or
 * is appended to it. mHasMore comes from the page info and is passed to the refresh layout when
 * loading finishes, and initData must run before any request because it creates mAdapter, mBean
 * and mCallback.
 */
package com.renmevik.oswn_android.ui.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.PageInfoEntity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.widget.layout.RecyclerRefreshLayout;

import androidx.annotation.NonNull;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p/>
 * 信息列表 recyclerView 封装  没有缓存功能
 **/
public abstract class BaseMsgRecyclerViewActivity<T> extends BaseTitleActivity implements LoadMoreRecyclerAdapter.OnItemClickListener,
        RecyclerRefreshLayout.OnRefreshListener, BaseListAdapter.AdapterHost {

    /** 是否在刷新 */
    protected boolean mIsRefresh;

    /** 数据 */
    protected List<T> mBean;

    /** 适配器 */
    protected LoadMoreRecyclerAdapter<T> mAdapter;

    /** 列表 总布局 */
    @BindView(R.id.refreshLayout)
    protected RecyclerRefreshLayout mRefreshLayout;

    /** 列表 数据布局 */
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    /** 根据convert 泛型获取实体类型 */
    protected abstract Type getType();

    /** 网络请求回调 */
    protected HttpCallback mCallback;

    /**
     * @return 设置adapter
     */
    protected abstract LoadMoreRecyclerAdapter<T> getRecyclerAdapter();

    /** @return 设置布局 */
    protected RecyclerView.LayoutManager getLayoutManager() {

        // Default layout is a vertical LinearLayoutManager tied to this activity; override to lay
        // items out differently.
        return new LinearLayoutManager(this);
    }

    @Override
    protected int getContentLayoutId() {

        return R.layout.activity_base_recycler;
    }

    @Override
    protected void initWidget() {
        super.initWidget();


    }

    @Override
    public Context getContext() {

        return this;
    }

    private boolean mHasMore = false;

    /** 更具返回数据判断是否可加载更多 */
    private boolean hasMorePages(BaseResponseListEntity<T> responseData) {

        // The page count is a ceiling division: rowCount 45 with perPageNo 20 gives (45 + 19) / 20
        // = 3, so page 2 reports more and page 3 does not. Missing page info means no more pages,
        // and a perPageNo of 0 throws ArithmeticException, which the callback's catch turns into
        // onLoadingFailure.
        PageInfoEntity pi = responseData.getPageInfo();
        if (pi == null) {
            return false;
        }
        int pageCount = (responseData.getPageInfo().getRowCount() + responseData.getPageInfo().getPerPageNo() - 1) / responseData.getPageInfo().getPerPageNo();
        return responseData.getPageInfo().getPage() < pageCount;
    }

    @Override
    protected void initData() {
        super.initData();

        // An adapter already assigned is kept, so getRecyclerAdapter is called only while mAdapter
        // is null; mRecyclerView and mRefreshLayout must already be bound here.
        mAdapter = (mAdapter == null ? getRecyclerAdapter() : mAdapter);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // 总布局
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);

        mBean = new ArrayList<>();
        mCallback = new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                super.onSuccess(request, data);

                try {
                    String content = data.toString();

                    // getType() must describe a BaseResponseListEntity of T, since the parsed
                    // object is used as one.
                    BaseResponseListEntity<T> responseData = GsonHelper.getGson().fromJson(content, getType());
                    // Only a success code with a non-null data list reaches setListData and
                    // onLoadingSuccess; any other response falls through to onLoadingFinish, and a
                    // null code or parse error lands in the catch.
                    if (responseData != null && responseData.getCode().equals(ConstDefine.NET_RESPONSE_SUCCESS)) {

                        if (null != responseData.getDatas()) {
                            setListData(responseData);
                            onLoadingSuccess();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onLoadingFailure();
                }
                // onLoadingFinish runs here whatever the outcome, and onFinish calls it as well.
                onLoadingFinish();
            }

            @Override
            public void onFinish(HttpRequest request) {
                super.onFinish(request);
                onLoadingFinish();
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object data) {
                super.onFailure(request, e, data);
                onLoadingFailure();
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
    }

    @Override
    public void onLoadMore() {
        // Adapter state 5 is used while the refresh layout reports a refresh in progress,
        // otherwise 8; mIsRefresh is left as it is, so the page is appended unless a refresh is
        // still marked.
        mAdapter.setState(mRefreshLayout.isRefreshState() ? 5 : 8, true);
        requestData();
    }

    /**
     * 加载更多或者刷新的网络请求
     **/
    protected void requestData() {
    }


    @Override
    public void onItemClick(int position, long itemId) {
        // Resolves the clicked position to its item and forwards to the typed onItemClick, which
        // does nothing unless overridden.
        onItemClick(mAdapter.getItem(position), position);
    }

    protected void onItemClick(T item, int position) {
    }


    @Override
    public void onRefreshing() {
        // Setting the flag before requestData makes setListData replace the list instead of
        // appending.
        mIsRefresh = true;
        requestData();
    }


    @Override
    public Date getSystemTime() {
        return new Date();
    }

    protected void onLoadingStart() {
    }

    protected void onLoadingSuccess() {
    }

    protected void onLoadingFailure() {
        // A failure with nothing listed sets adapter state 7; with items already present it sets
        // state 1 and leaves them in place.
        if (mAdapter.getItems().size() == 0) {
            mAdapter.setState(7, true);
        } else {
            mAdapter.setState(1, true);
        }
    }

    protected void onLoadingFinish() {
        // Passes the mHasMore from the last setListData to the refresh layout and clears
        // mIsRefresh, so later pages append until another refresh starts.
        mRefreshLayout.onComplete(mHasMore);
        mIsRefresh = false;
    }

    // ======== 处理数据列表

    /**
     * 设置适配器数据
     *
     * @param result 获取的数据
     */
    protected void setListData(BaseResponseListEntity<T> result) {

        mHasMore = hasMorePages(result);

        // On a refresh, mBean is pointed at the response list and the adapter is cleared and
        // refilled, and load-more is turned back on whatever mHasMore says; otherwise the new page
        // goes after the existing items.
        if (mIsRefresh) {
            mBean = result.getDatas();
            mAdapter.clearData();
            mAdapter.appendItems(mBean);
            mRefreshLayout.setCanLoadMore(true);
        } else {
            mAdapter.appendItems(result.getDatas());
        }

        // State 8 when a non-null page arrived and more pages remain, else 1; for example page 3
        // of 3 gives 1.
        mAdapter.setState(null != result.getDatas() && mHasMore ? 8 : 1, true);
    }

}
