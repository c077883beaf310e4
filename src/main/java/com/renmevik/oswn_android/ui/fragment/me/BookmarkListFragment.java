/*
 * Shows a paged list of bookmarks fetched with ApiRequests2.getBookmarks and cached under
 * CACHE_KEY_BOOKMARK by the BaseListFragment machinery. The overridden updatePageIndex and
 * onLoadError share the page field: a load moves it forward and a failed load-more moves it back.
 * Tapping a row opens an action sheet whose BookmarkActionListener does one of two things. It can
 * open the bookmarked project through AppRouter, asking for confirmation first when the saved
 * version differs from the latest. It can also delete the bookmark, then refresh the list and post
 * a score update event.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.content.DialogInterface;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.BookMarkEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyBookmarkAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的书签
 */
public class BookmarkListFragment extends BaseListFragment<BookMarkEntity>{

    public static final String CACHE_KEY_BOOKMARK = "cache_my_bookmark";   // 我的书签


    /**
     * Server page number, 1-based and kept apart from the base class's pageIndex; only pageIndex 0
     * means start over.
     */
    private int page = 1;

    @Override
    protected void updatePageIndex(int pageIndex) {
        super.updatePageIndex(pageIndex);
        // A refresh (pageIndex 0) restarts at page 1 and any other index asks for the next page,
        // so after pages 1 and 2 have loaded, a load-more requests page 3.
        if (pageIndex == 0) {
            page = 1;
        } else {
            page++;
        }
        HttpRequest request = ApiRequests2.getBookmarks(page);
        request.setListener(mHttpCallback);
        request.execute();
    }

    @Override
    protected void onLoadError() {
        // Only a failed load-more rolls the counter back, so a retry asks for the same page again:
        // if page 3 fails, page returns to 2 and the next load-more requests 3; the page > 1 check
        // keeps it from going below 1.
        if (!mIsRefreshing && page > 1) {
            page--;
        }
        super.onLoadError();
    }

    @Override
    public void initData() {
        // The key is set before super.initData() so it is already in place when the base
        // initialisation runs.
        this.mCacheKey = CACHE_KEY_BOOKMARK;
        super.initData();
    }

    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);
        // The tapped entity is handed to the listener here, so whichever option is chosen acts on
        // this bookmark.
        BookMarkEntity entity =  mAdapter.getItem(position);
        new ActionSheet().addItem(R.string.me_018)
                .addItem(R.string.common_delete)
                .setOnActionListener(new BookmarkActionListener(entity)).setCancelEnabled(true).showInActivity();
    }

    /**
     * Option indexes follow the order of the addItem calls: 0 is the first item (open the project)
     * and 1 is delete.
     */
    private class BookmarkActionListener implements ActionSheet.OnActionSheetListener{

        private BookMarkEntity bookmark;

        public BookmarkActionListener(BookMarkEntity bookmark){
            this.bookmark = bookmark;
        }

        @Override
        public void onItemClick(ActionSheet actionSheet, int index, @NonNull Object tag) {
            if (index == 0){    /* 查看项目 */
                // 比较version_id和last_version_id是否相同
                if (!bookmark.getVersionId().equals(bookmark.getLastVersionId())){
                    // When the bookmarked version is no longer the latest, the project is opened
                    // only from the dialog's listener, after the user confirms.
                    DialogUtils.buildAlertDialog(getActivity(),
                            getString(R.string.common_confirm_info), getString(R.string.common_confirm), getString(R.string.common_cancel),
                            getString(R.string.project_035), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openBookmarkProject(bookmark);
                                }
                            }).show();
                }else {
                    openBookmarkProject(bookmark);
                }
            }else if (index == 1){  /* 删除 */
                HttpRequest request = ApiRequests2.deleteBookmark(bookmark.getId());
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        ToastUtils.showToastRes(R.string.me_017);
                        // The reload runs only while the view exists and no refresh is already
                        // running, and the score update event is posted only in that case.
                        if (mRecyclerView != null && !mIsRefreshing) {
                            mRefreshLayout.setRefreshing(true);
                            onRefreshing();
                            EventBus.getDefault().post(new MeFragment.ScoreEvent(MeFragment.ScoreEvent.WHAT_SCORE_UPDATE));
                        }
                    }
                });
                request.execute();
            }
        }

        private void openBookmarkProject(BookMarkEntity entity){
            if (entity == null){
                return;
            }
            AppRouter.openGroup(entity.getProId());
        }
    }

    @Override
    protected LoadMoreRecyclerAdapter<BookMarkEntity> createAdapter() {
        return new MyBookmarkAdapter(this);
    }

    @Override
    protected Type getDataType() {
        // The anonymous TypeToken subclass keeps the full generic type, which Gson needs to parse
        // the list wrapper with BookMarkEntity elements.
        return new TypeToken<BaseResponseListEntity<BookMarkEntity>>() {
        }.getType();
    }

    @Override
    protected Class<BookMarkEntity> getDataClass() {
        return BookMarkEntity.class;
    }
}
