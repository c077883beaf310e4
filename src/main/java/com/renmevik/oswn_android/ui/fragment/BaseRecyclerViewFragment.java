/*
 * Base fragment that shows a paged list in a RecyclerView inside a pull-to-refresh layout, with an
 * EmptyLayout for loading, error and empty states. initData uses the views found in initView, so
 * it must run after it; it wires the adapter and listeners, builds the shared HTTP callback
 * mCallback and starts the first load, from cache when one exists. onRefreshing and onLoadMore
 * both call requestData, which is empty here, with page module 0 or 1. A successful response is
 * parsed with getType and handed to setListData, which reads the isRefreshing flag to either
 * replace the list and rewrite the cache or append a page. onComplete clears that flag and stops
 * the refresh indicator.
 */
package com.renmevik.oswn_android.ui.fragment;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.MSHttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.session.SessionCache;
import com.renmevik.oswn_android.ui.adapter.BaseGeneralRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.ui.widget.layout.RecyclerRefreshLayout;
import com.renmevik.oswn_android.utils.KeyboardUtils;
import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseRecyclerViewFragment<T> extends BaseFragment
        implements RecyclerRefreshLayout.SuperRefreshLayoutListener, LoadMoreRecyclerAdapter.OnItemClickListener, View.OnClickListener, BaseGeneralRecyclerAdapter.Callback {
    private final String TAG = this.getClass().getSimpleName();

    //缓存名称
    protected String CACHE_NAME = this.getClass().getName();

    protected LoadMoreRecyclerAdapter<T> mAdapter;
    protected RecyclerView mRecyclerView;
    protected EmptyLayout mErrorLayout;
    protected RecyclerRefreshLayout mRefreshLayout;
    /**
     * Holds the list from the latest refresh or from the cache; setListData writes it to the cache
     * under CACHE_NAME.
     */
    protected List<T> mBean;

    protected abstract LoadMoreRecyclerAdapter<T> getRecyclerAdapter();

    /**
     * Gson parses the whole response with this type and assigns it to BaseResponseListEntity<T>,
     * so it must describe that wrapper type, not T alone.
     */
    protected abstract Type getType();

    /**
     * 是否刷新
     */
    protected boolean isRefreshing;

    /**
     * 是否可加载的更多
     */
    private boolean isCanLoadMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    protected void initView(View root) {
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        mRefreshLayout = (RecyclerRefreshLayout) root.findViewById(R.id.refreshLayout);
        mErrorLayout = (EmptyLayout) root.findViewById(R.id.error_layout);
    }

    @Override
    public void initData() {
        mBean = new ArrayList<>();
        mAdapter = getRecyclerAdapter();
        mAdapter.setState(5, false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mErrorLayout.setOnLayoutClickListener(this);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mAdapter.setState(5, false);

        //设置LayoutManager
        mRecyclerView.setLayoutManager(getLayoutManager());
        // Hides the soft keyboard as soon as the user starts dragging the list; the null checks
        // cover a fragment with no activity or an activity with no focused view.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (getActivity() != null && getActivity().getCurrentFocus() != null)
                        KeyboardUtils.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }
        });
        //设置刷新时动画的颜色，可以设置4个
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        // Shared by every request of this fragment; failure and cancel both end in onComplete, so
        // the refresh indicator stops either way.
        mCallback = new HttpCallbackEmptyImplements() {

            @Override
            public void onStart(MSHttpRequest request) {
                super.onStart(request);
            }

            @Override
            public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object data) {
                super.onFailure(request, e, data);
                onRequestError();
            }

            @Override
            public void onSuccess(MSHttpRequest request, Object data) {
                super.onSuccess(request, data);
                BaseResponseListEntity<T> responseEntity;
                // Anything thrown here, from parsing, a null code in equals or a non-numeric code
                // in Integer.valueOf, is caught and reported through onRequestError, and
                // onRequestFinish still runs afterwards.
                try {
                    // 需要时替换返回的内容再解析
                    String responseContent = data.toString();
                    if (isNeedChangeDataContent()) {
                        responseContent = getNewDataContent(responseContent);
                    }
                    responseEntity = GsonHelper.getGson().fromJson(responseContent, getType());
                    // A response counts as a success only when its code equals
                    // NET_RESPONSE_SUCCESS and its data list is non-null.
                    if (responseEntity != null && responseEntity.getCode().equals(ConstDefine.NET_RESPONSE_SUCCESS) && responseEntity.getDatas() != null) {
                        setListData(responseEntity);    //设置实体数据
                        onRequestSuccess(Integer.valueOf(responseEntity.getCode()));
                    } else {
                        mAdapter.setState(1, true);
                        // Error type 3 is chosen only when the adapter holds no items and the
                        // empty view is wanted; otherwise type 4 is used.
                        mErrorLayout.setErrorType(mAdapter.getItems().size() == 0 && isNeedEmptyView() ? 3 : 4);
                    }

                    // When the code is a success but the list is null or empty, the cache is
                    // deleted, so the next startup does not show old items.
                    if (responseEntity != null && responseEntity.getCode().equals(ConstDefine.NET_RESPONSE_SUCCESS) && (responseEntity.getDatas() == null || responseEntity.getDatas().size() == 0)) {
                        SessionCache.deleteJsonCache(getActivity(), CACHE_NAME);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onRequestError();
                }
                onRequestFinish();
            }

            @Override
            public void onFinish(MSHttpRequest request) {
                super.onFinish(request);
            }

            @Override
            public void onCancel(MSHttpRequest request) {
                super.onCancel(request);
                onRequestFinish();
            }
        };


        // Startup path. With the empty view enabled, cached items are shown first; for example, a
        // cache of 3 items is appended right away and a refresh follows. An empty or missing cache
        // triggers the refresh directly, without the spinner.
        boolean isNeedEmptyView = isNeedEmptyView();
        if (isNeedEmptyView) {
            mErrorLayout.setErrorType(2);
            mRefreshLayout.setVisibility(View.GONE);
            mBean = new ArrayList<T>();
            List<T> datas = null;
            if (isNeedCache()) {
                datas = (List<T>) SessionCache.readJsonCacheAs(getActivity(), CACHE_NAME, getCacheClass());
            }
            // readJsonCacheAs may yield null, which the next check turns into a fresh empty list.
            mBean = datas;
            if (mBean == null || mBean.size() < 1) {
                mBean = new ArrayList<>();
                onRefreshing();
            } else {
                mAdapter.appendItems(mBean);
                mErrorLayout.setErrorType(4);
                mRefreshLayout.setVisibility(View.VISIBLE);
                // Posted to the view's message queue, so the spinner and refresh start only after
                // initData has returned.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(true);
                        onRefreshing();
                    }
                });
            }
        } else {
            mErrorLayout.setErrorType(4);
            mRefreshLayout.setVisibility(View.VISIBLE);
            // 一开始就刷新
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(true);
                    onRefreshing();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Clicking the error layout sets it to type 2 and retries with a full refresh.
        mErrorLayout.setErrorType(2);
        onRefreshing();
    }

    @Override
    public void onItemClick(int position, long itemId) {

    }

    @Override
    public void onRefreshing() {
        // The flag is set before the request, so setListData replaces the list instead of
        // appending to it.
        isRefreshing = true;
        mAdapter.setState(5, true);
        requestData(0);
    }

    @Override
    public void onLoadMore() {
        // isRefreshing is left unchanged here, so if a refresh is still running, the adapter gets
        // state 5, and a response that arrives meanwhile is handled by setListData as a refresh.
        mAdapter.setStateWithView(isRefreshing ? 5 : 8, true, mRecyclerView);
        requestData(1);
    }

    /**
     * Subclasses issue the request here; onRefreshing passes 0 and onLoadMore passes 1.
     */
    protected void requestData(int pageModule) {

    }

    /**
     * Receives the response code parsed to an int, after setListData has already run.
     */
    protected void onRequestSuccess(int requestResult) {

    }

    /**
     * Called only when isNeedChangeDataContent returns true; its result replaces the raw response
     * text before parsing, so both methods must be overridden together.
     */
    protected String getNewDataContent(String oldContent) {
        return "";
    }

    /**
     * 请求结束
     */
    protected void onRequestFinish() {
        onComplete();
    }

    /**
     * 请求错误
     */
    protected void onRequestError() {
        // Stops the refresh first; the error type and adapter state change only when no items are
        // shown, so a failed load keeps a list that is already filled.
        onComplete();
        //如果列表长度为0则显示没有网络/服务器失败
        if (mAdapter.getItems().size() == 0) {
            if (isNeedEmptyView()) {
                mErrorLayout.setErrorType(1);
            }
            mAdapter.setState(7, true);
        }
    }

    /**
     * 刷新完成
     */
    protected void onComplete() {
        // Passes the load-more flag computed by the last setListData, so the layout knows whether
        // paging may continue.
        mRefreshLayout.onComplete(isCanLoadMore);
        isRefreshing = false;
    }

    /**
     * 显示列表数据
     *
     * @param resultBean
     */
    protected void setListData(BaseResponseListEntity<T> resultBean) {
        // Recomputed on every successful response, so the last page turns load-more off.
        isCanLoadMore = canLoadMore(resultBean);
        if (isRefreshing) {
            // Only refreshes write the cache, so it holds the list from the latest refresh and no
            // appended pages.
            mBean = resultBean.getDatas();
            mAdapter.clearData();
            mAdapter.appendItems(mBean);
            mRefreshLayout.setCanLoadMore(isCanLoadMore);
            if (isNeedCache())
                SessionCache.writeJsonCache(getActivity(), CACHE_NAME, mBean);
        } else {
            mAdapter.appendItems(resultBean.getDatas());
        }
        //如果是最后一页或者数据为空则显示没有更多
        if (resultBean.getDatas() == null || !isCanLoadMore) {
            mAdapter.setState(1, true);
        }
        // 设置显示的模式
        if (mAdapter.getItems().size() > 0) {
            mErrorLayout.setErrorType(4);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mErrorLayout.setErrorType(isNeedEmptyView() ? 3 : 4);
        }

    }

    /**
     * 取得LayoutManager,默认为LinearLayoutManager，子类可实现自己的LayoutManager
     *
     * @return
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * 是否需要缓存
     *
     * @return
     */
    protected boolean isNeedCache() {
        return true;
    }

    /**
     * 是否需要修改返回的数据内容
     *
     * @return
     */
    protected boolean isNeedChangeDataContent(){
        return false;
    }

    /**
     * Passed to readJsonCacheAs when reading the cache at startup; the result is cast to List<T>.
     */
    protected Class<T> getCacheClass() {
        return null;
    }

    @Override
    public Date getSystemTime() {
        // Supplies the device's current time to the adapter callback.
        return new Date();
    }

    /**
     * 判断是否可以加载更多
     *
     * @param resultBean
     * @return
     */
    private boolean canLoadMore(BaseResponseListEntity<T> resultBean) {
        boolean result = false;
        if (resultBean.getPageInfo() != null) {
            // Ceiling division gives the page count: 25 rows at 10 per page gives (25 + 9) / 10 =
            // 3, so page 2 allows more and page 3 does not. No page info always yields false.
            int maxPage = (resultBean.getPageInfo().getRowCount() + resultBean.getPageInfo().getPerPageNo() - 1)
                    / resultBean.getPageInfo().getPerPageNo();
            if (resultBean.getPageInfo().getPage() < maxPage)
                result = true;
        }
        return result;
    }

    /**
     * 判断是否需要空数据的时候显示空布局
     *
     * @return
     */
    protected boolean isNeedEmptyView() {
        return true;
    }

    /**
     * Built in initData; it stays null until then.
     */
    protected HttpCallbackEmptyImplements mCallback;

    private void log(String msg) {
    }
}
