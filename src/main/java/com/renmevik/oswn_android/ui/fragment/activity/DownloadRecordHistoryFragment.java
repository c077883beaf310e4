/*
 * Shows a paged list of download records for one event and fetches it without the cache.
 * readArguments stores the event id. updatePageIndex turns the base class page index into a
 * 1-based page number and sends the archive request through the shared mHttpCallback. onLoadError
 * moves that number back after a failed load-more, so the next attempt asks for the same page
 * again.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.SetDownloadRecordHistoryBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.adapter.DownloadRecordHistoryAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;

import java.lang.reflect.Type;

public class DownloadRecordHistoryFragment extends BaseListFragment<SetDownloadRecordHistoryBean> {

    /**
     * 1-based page sent to the server: page 0 resets it to 1, and any other page adds one.
     */
    private int pageNum;
    private String eventId;

    @Override
    protected void updatePageIndex(int page) {
        super.updatePageIndex(page);

        if (page == 0)
            pageNum = 1;
        else
            pageNum++;
        HttpRequest request = ApiRequests2.getActivityArchives(eventId, pageNum);
        request.setListener(mHttpCallback);
        request.execute();

    }

    @Override
    protected void onLoadError() {
        // Only a failed load-more is undone. For example, pages 1 and 2 load, page 3 fails,
        // pageNum returns to 2, and the retry asks for 3 again. A failed refresh is left alone
        // because it already used page 1.
        if (!mIsRefreshing && pageNum > 1) {
            pageNum--;
        }
        super.onLoadError();
    }

    @Override
    protected void readArguments(Bundle args) {
        // A bundle without "eventId" leaves eventId null, and that null goes into every request.
        eventId = args.getString("eventId");
        super.readArguments(args);
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<SetDownloadRecordHistoryBean>>() {
        }.getType();
    }

    @Override
    protected boolean shouldUseCache() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    protected LoadMoreRecyclerAdapter<SetDownloadRecordHistoryBean> createAdapter() {

        return new DownloadRecordHistoryAdapter(this, false);

    }
}
