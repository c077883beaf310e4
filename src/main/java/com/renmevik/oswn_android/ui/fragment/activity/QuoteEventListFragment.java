/*
 * Lists events from a search in pages; tapping one posts its id, picture, title and a type on the
 * default EventBus and closes the hosting activity. Pages come from searchPublicLibActiInfos sent
 * with a fresh, empty KeywordsRequestEntity. The page counter moves and rolls back in the same way
 * as the other lists in this package. The layout holds two buttons that the generated
 * QuoteEventListFragment_ViewBinding connects to their fields and to onClick.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.SelectQuoteData;
import com.renmevik.oswn_android.bean.request.KeywordsRequestEntity;
import com.renmevik.oswn_android.bean.response.CommonActivityEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.QuoteEventListAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;

public class QuoteEventListFragment extends BaseListFragment<CommonActivityEntity> {

    protected String userId;
    @BindView(R.id.but_home_admin)
    Button mAdminEvent;
    @BindView(R.id.but_home_actor)
    Button mActorEvent;

    private int unusedCounter = 0;
    /**
     * Page last requested, starting at 1.
     */
    int page = 1;
    private boolean topEmptyIcon;
    public int requestCatalog;
    protected boolean showDelBt;

    /**
     * Sets the text colour of the two buttons from colour resource ids, the first for the admin
     * button and the second for the actor button.
     */
    private void updateTabColors(int color1, int color2) {
        mAdminEvent.setTextColor(getResources().getColor(color1));
        mActorEvent.setTextColor(getResources().getColor(color2));
    }



    @Override
    protected LoadMoreRecyclerAdapter<CommonActivityEntity> createAdapter() {
        return new QuoteEventListAdapter(this);
    }

    /**
     * The base class sees the mode first. Every call builds a new, empty keyword entity, so only
     * the page number differs between calls.
     */
    @Override
    protected void updatePageIndex(int loadMode) {
        super.updatePageIndex(loadMode);

        // Mode 0 starts over from page 1; any other mode fetches the next page, and onLoadError
        // gives a failed one back.
        if (loadMode == 0)
            page = 1;
         else
            page++;
         HttpRequest httpRequest = ApiRequests2.searchPublicLibActiInfos(new KeywordsRequestEntity(), page);
         httpRequest.setListener(mHttpCallback);
         httpRequest.execute();
    }

    /**
     * Takes a failed load-more back one page; after a failure on page 2, page returns to 1 and the
     * retry asks for 2 again.
     */
    @Override
    protected void onLoadError() {
        if (!mIsRefreshing && page > 1) {
            page--;
        }
        super.onLoadError();
    }

    /**
     * Keeps the full generic response type for Gson through an anonymous TypeToken subclass.
     */
    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<CommonActivityEntity>>() {
        }.getType();
    }

    /**
     * Stores the list settings in fields; it starts no load.
     */
    public void setParams(int filter, boolean isTopEmptyIcon, boolean showDelBt, String userId) {
        requestCatalog = filter;
        topEmptyIcon = isTopEmptyIcon;
        this.showDelBt = showDelBt;
        this.userId = userId;
    }



    /**
     * Layout that contains the two buttons bound by id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_quote_group;
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Both buttons are routed here by the generated binding.
     */
    @Override
    @OnClick({R.id.but_home_admin, R.id.but_home_actor})
    public void onClick(View view) {
        int id = view.getId();

    }

    /**
     * Does not call super.onItemClick, and an empty position does nothing. For an item it fills a
     * SelectQuoteData with the item's id, picture URL, name and type 3. It posts that wrapped in
     * an EventMessage with code 109, then finishes the hosting activity.
     */
    @Override
    public void onItemClick(int position, long id) {
        CommonActivityEntity item = mAdapter.getItem(position);
        if (item != null) {
            SelectQuoteData bean = new SelectQuoteData();
            bean.setId(item.getId()).setImgUrl(item.getActPicUrl()).setTitle(item.getActName()).setType(3);
            EventBus.getDefault().post(new EventMessage(109, bean));

            getActivity().finish();
        }
    }



}
