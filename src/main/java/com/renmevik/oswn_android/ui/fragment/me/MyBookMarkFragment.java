/*
 * Lists the user's bookmarks page by page on top of BaseRecyclerViewFragment, which receives this
 * class's cache name, adapter, cache class and list response type. requestData keeps a 1-based
 * page counter and sends each page request with the base class's mCallback, and onRequestError
 * undoes a failed load-more step. Tapping a row opens an ActionSheet whose listener either opens
 * the bookmarked project's detail screen or deletes the bookmark. Opening a project first fetches
 * its extra info, then starts the detail screen from that request's success callback.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.content.Intent;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.MSHttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.BookMarkEntity;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyBookmarkAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.Toast;
import json.GsonHelper;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的书签
 */
public class MyBookMarkFragment extends BaseRecyclerViewFragment<BookMarkEntity>{

    /**
     * Cache key for this list, assigned to CACHE_NAME in initData.
     */
    public static final String CACHE_MY_BOOKMARK = "cache_my_bookmark";
    /**
     * Last page requested, starting at 1; requestData moves it forward and onRequestError moves it
     * back.
     */
    private int page = 1;

    @Override
    public void initData() {
        // Assigned before super.initData() so the cache name is already in place when the base
        // initialisation runs.
        CACHE_NAME = CACHE_MY_BOOKMARK;
        super.initData();
    }

    @Override
    protected void requestData(int actionType) {
        // Base bookkeeping runs before the page counter changes.
        super.requestData(actionType);
        // An actionType of 0 starts over from page 1; any other value asks for the next page, and
        // onRequestError gives a failed one back.
        if (actionType == 0) {
            page = 1;
        } else {
            page++;
        }

        // Example: a refresh sets page to 1, two load-mores request pages 2 and 3, and a failed
        // third load leaves page at 2.
        BusinessRequest request = BusinessRequestFactory.getMyBookMark(page);
        request.setCallback(mCallback);
        request.execute();
    }

    @Override
    protected void onRequestError() {
        // Rolled back only on a failed load-more. The page > 1 check keeps page at 1 or above, and
        // a failed refresh leaves it at 1.
        if (!isRefreshing && page > 1) {
            page--;
        }
        super.onRequestError();
    }

    @Override
    protected LoadMoreRecyclerAdapter<BookMarkEntity> getRecyclerAdapter() {
        return new MyBookmarkAdapter(this);
    }

    @Override
    protected Class<BookMarkEntity> getCacheClass() {
        return BookMarkEntity.class;
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so parsing sees
        // BaseResponseListEntity<BookMarkEntity> and not a raw type.
        return new TypeToken<BaseResponseListEntity<BookMarkEntity>>() {}.getType();
    }

    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);
        // The row's entity is read at tap time and handed to the listener, which acts on that
        // object whatever happens to the list afterwards.
        BookMarkEntity entity = mAdapter.getItem(position);
        // Sheet indexes follow the addItem order: 0 opens the project and 1 deletes the bookmark.
        new ActionSheet()
                .addItem(R.string.me_018)
                .addItem(R.string.common_delete)
                .setOnActionListener(new ActionSheetSelectedListener(position, entity))
                .setCancelEnabled(true).showInActivity();
    }

    /**
     * 书签操作菜单的选择监听
     */
    private class ActionSheetSelectedListener implements ActionSheet.OnActionSheetListener {

        /**
         * The bookmark the sheet's choice acts on.
         */
        private BookMarkEntity item;
        private int position;

        public ActionSheetSelectedListener(int position, BookMarkEntity item) {
            this.position = position;
            this.item = item;
        }

        @Override
        public void onItemClick(ActionSheet sheet, int index, @Nullable Object extra) {
            if (index == 0) {
                // When the bookmarked version differs from the project's last version, a
                // confirmation dialog comes first and its confirm button runs getProjDetail;
                // otherwise the project opens at once.
                if (!item.getVersionId().equals(item.getLastVersionId())) {
                    DialogUtils.buildAlertDialog(getActivity(),
                            getString(R.string.common_confirm_info),
                            getString(R.string.common_confirm),
                            getString(R.string.common_cancel),
                            getString(R.string.project_035),
                            (dialog, which) -> getProjDetail(item)).show();
                } else {
                    getProjDetail(item);
                }
            } else if (index == 1) {
                // Deletion goes by the bookmark's own id, not the project id.
                BusinessRequest request = BusinessRequestFactory.deleteBookMark(item.getId());
                request.setCallback(new HttpCallbackEmptyImplements(){
                    @Override
                    public void onSuccess(MSHttpRequest request, Object response) {
                        Toast.normalShow(R.string.me_017);
                        // Reloads only if the list view exists and no refresh is already running.
                        // The spinner is shown, onRefreshing reloads, and the ReloadNumEvent is
                        // posted only inside this branch.
                        if (mRecyclerView != null && !isRefreshing) {
                            mRefreshLayout.setRefreshing(true);
                            onRefreshing();
                            EventBus.getDefault().post(new MeFragment.ReloadNumEvent(9002));
                        }
                    }
                });
                request.execute();
            }
        }

        private void getProjDetail(BookMarkEntity item){
            if (item != null) {
                // The intent is built before the request so the success callback can add the extra
                // info to it.
                Intent intent = new Intent();
                intent.putExtra("intent_key_item_id", item.getProId());
                intent.putExtra("intent_key_version_id", item.getVersionId());
                intent.putExtra("page", Integer.valueOf(item.getPageIndex()));

                // The detail screen starts only from onSuccess, after the parsed extra info is
                // attached.
                BusinessRequest request = BusinessRequestFactory.getProjExtraInfo(item.getProId());
                request.setCallback(new HttpCallbackEmptyImplements() {
                    @Override
                    public void onSuccess(MSHttpRequest request, Object response) {
                        BaseResponseEntity<ProjExtraInfoEntity> extraInfoEntity = GsonHelper
                                .getGson().fromJson(response.toString(), getExtraType());
                        ProjExtraInfoEntity data = extraInfoEntity.getDatas();
                        intent.putExtra("extra", data);
                        // Any isSecret value other than 2 is passed on as true.
                        intent.putExtra("isSecret", item.getIsSecret() != 2);
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjectDetail", intent);
                        super.onSuccess(request, response);
                    }

                    @Override
                    public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object errorResponse) {
                        super.onFailure(request, e, errorResponse);
                    }
                });
                request.execute();
            }
        }

        /**
         * Same TypeToken approach as getType, here for a single-entity response wrapper.
         */
        private Type getExtraType(){
          return  new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>(){}.getType();
        }
    }
}
