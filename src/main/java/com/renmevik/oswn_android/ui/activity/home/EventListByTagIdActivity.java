/*
 * Lists events for one tag in a paged list, sorted by popularity or by recency. The tag id and
 * name come from the intent. requestData asks HomeActivityTagApi for the current page and sort
 * type, and the base class's mCallback handles the reply. Choosing a sort option from the popup
 * reloads the list through onRefreshing. A failed load of a later page steps mPage back so the
 * same page is requested again. Tapping an item opens the event or its link, and the search icon
 * opens the search screen in multiple-type mode.
 */
package com.renmevik.oswn_android.ui.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventEntity;
import com.renmevik.oswn_android.http.HomeActivityTagApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.activity.SearchActivity;
import com.renmevik.oswn_android.ui.adapter.CommonEventListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.widget.OptionPopupWindow;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.renmevik.oswn_android.utils.UrlUtils;

import java.lang.reflect.Type;

public class EventListByTagIdActivity extends BaseRecyclerViewActivity<EventEntity> {

    @BindView(R.id.tv_tag)
    TextView mTvLeftTitle;
    @BindView(R.id.tv_sort)
    TextView mTvRightTitle;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitleBar;

    /**
     * Read from the intent in initData and sent with every page request.
     */
    String mTagId;
    int mPage = 0;//列表页数
    int mSortType = 1;//1按热度排序2按时间排序

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the generic argument, so the full
        // BaseResponseListEntity<EventEntity> type is available at runtime for Gson.
        return new TypeToken<BaseResponseListEntity<EventEntity>>() {
        }.getType();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_event_list_by_id;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected void initData() {
        mTagId = this.getIntent().getStringExtra("tagId");
        String tagName = this.getIntent().getStringExtra("tagName");
        mTvLeftTitle.setText(tagName);
        hideTitleBar();
        // The default title bar is hidden, so the layout's own title row is padded down by the
        // status bar height.
        mLlTitleBar.setPadding(0,StatusBarUtils.getStatusBarHeight(this),0,0);
        super.initData();
    }

    @Override
    protected LoadMoreRecyclerAdapter<EventEntity> getRecyclerAdapter() {
        return new CommonEventListAdapter(this, 2);
    }

    @Override
    protected void requestData(int result) {
        // result 0 starts over at page 1, and any other value asks for the next page; e.g. a
        // refresh followed by two load-mores requests pages 1, 2 and 3.
        if (result == 0)
            mPage = 1;
        else
            mPage++;
        HomeActivityTagApi.getHomeActivityTagActivities(mTagId,mPage,mSortType).setListener(mCallback).execute();
        super.requestData(result);
    }

    @Override
    protected void onLoadingFailure(String code) {
        // Undoes the increment from requestData when loading a later page fails; e.g. if page 3
        // fails, mPage returns to 2 so the next load-more asks for 3 again. Refreshes and page 1
        // are left as they are.
        if (!mIsRefresh && mPage > 1) {
            mPage--;
        }
        super.onLoadingFailure(code);
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    @OnClick({R.id.iv_back,R.id.tv_sort,R.id.iv_search_icon})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sort:
                showSortMenu(v);
                break;
            case R.id.iv_search_icon:
                Intent intent = new Intent();
                // Opens search in its multiple-type mode; the tag is not passed on.
                intent.putExtra("INTENT_KEY_SEARCH_TYPE",SearchActivity.SEARCH_TYPE_MULTIPLE);
                ActivityRouter.getInstance().startActivity(".ui.activity.Search",intent);
        }
    }
    //显示排序
    private void showSortMenu(View anchor) {
        final OptionPopupWindow popupWindow = OptionPopupWindow.create(OSWNApplication.getContext());
        popupWindow.addItem(new OptionPopupWindow.OptionItem(getString(R.string.discover_015), "hot", 0, 0));
        popupWindow.addItem(new OptionPopupWindow.OptionItem(getString(R.string.discover_016), "new", 0, 0));
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked view's tag, hot or new, sets mSortType to 1 or 2 and updates the
                // sort label; onRefreshing then reloads the list in the new order.
                String stag = (String) view.getTag();
                switch (stag){
                    case "hot":
                        mTvRightTitle.setText(R.string.discover_015);
                        mSortType = 1;
                        break;
                    case "new":
                        mTvRightTitle.setText(R.string.discover_016);
                        mSortType = 2;
                        break;
                }
                onRefreshing();
                popupWindow.dismiss();
            }
        });
        popupWindow.setAnchorView(anchor);
        // The popup is 120 dp wide, converted to pixels for this device.
        popupWindow.setWidth(DensityUtils.dpToPx(120));
        popupWindow.setTextSize(16);
        popupWindow.show();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // Opens the tapped event by its id before the base handling runs; an ad card (type 5)
        // follows its link instead.
        if (mAdapter.getItem(position).getType() == 5) {
            UrlUtils.dispatchUrl(mAdapter.getItem(position).getLinkUrl());
        } else {
            AppRouter.openEvent(mAdapter.getItem(position).getId());
        }
        super.onItemClick(position, itemId);
    }
}
