/*
 * A paged list of co-authorship grants, built on BaseListFragment. Each page change sends a
 * co-auth list request for mPageIndex, and the response goes to the inherited mHttpCallback. That
 * callback parses the response with the type from getDataType. A tap reads the row's entity from
 * the adapter and routes to the detail screen with its type, id and name.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.AuthListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyAuthorizationListAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;

import java.lang.reflect.Type;

/**
 * 我的授权: the items the user has been granted co-authorship of, one page at a time; an item
 * opens its authorisation details.
 */
public class MyAuthorizationListFragment extends BaseListFragment<AuthListEntity> {

    @Override
    protected void updatePageIndex(int orientation) {
        super.updatePageIndex(orientation);
        // The request uses mPageIndex as it stands after the base call, so the super call must
        // come first.
        HttpRequest request = ApiRequests2.getCoAuthList(mPageIndex);
        request.setListener(mHttpCallback);
        request.execute();
    }

    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);
        // Position indexes the adapter's current data, so it must refer to a row that is already
        // loaded.
        AuthListEntity entity = mAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("itemType", entity.getItemType());
        intent.putExtra("itemId", entity.getItemId());
        intent.putExtra("itemName", entity.getItemName());
        // The target is named by a relative path string rather than a class, so the extras
        // "itemType", "itemId" and "itemName" are the whole contract with that screen.
        ActivityRouter.getInstance().startActivity(".ui.activity.me.MyAuthDetail", intent);
    }

    @Override
    protected LoadMoreRecyclerAdapter<AuthListEntity> createAdapter() {
        return new MyAuthorizationListAdapter(this);
    }

    @Override
    protected Type getDataType() {
        // The anonymous TypeToken subclass keeps the AuthListEntity type argument. A plain class
        // literal would lose it, and Gson could not build the list items.
        return new TypeToken<BaseResponseListEntity<AuthListEntity>>() {
        }.getType();
    }

    @Override
    protected Class<AuthListEntity> getDataClass() {
        return AuthListEntity.class;
    }
}
