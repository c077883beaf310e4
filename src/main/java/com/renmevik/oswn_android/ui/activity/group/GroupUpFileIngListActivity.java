/*
 * Shows one item's files that are held in the upload cache. The item id comes from the launching
 * Intent; initData reads it after the base setup and asks FileUploadCache for that item's list
 * once. A non-empty list goes to a new GroupFileUpingAdapter and the recycler is shown. Otherwise
 * the recycler is hidden and the empty layout is shown instead.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.GroupFileAndUpManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.group.GroupFileUpingAdapter;
import com.renmevik.oswn_android.ui.widget.OffsetLinearLayoutManager;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

import java.util.ArrayList;

import upload.FileUploadCache;

public class GroupUpFileIngListActivity extends BaseTitleFinishActivity {
    @BindView(R.id.rl_base)
    RecyclerView mRecyclerView;
    @BindView(R.id.el_empty)
    EmptyLayout mEmptyLayout;

    private String itemId;

    /**
     * The extra key must match the one initData reads, and the screen is opened by route string
     * through ActivityRouter.
     */
    public static void startGroupUpFileIngList(String itemId) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itemId);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupUpFileIngList", intent);
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_169;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_recycler_base;
    }

    @Override
    protected void initData() {
        super.initData();

        // Clears whatever padding the layout gives the recycler.
        mRecyclerView.setPadding(0, 0, 0, 0);

        itemId = getIntent().getStringExtra("intent_key_item_id");
        loadCachedFiles();
    }

    private void loadCachedFiles() {
        ArrayList<GroupFileAndUpManager> cachedFiles = FileUploadCache.getInstance().getFiles(itemId);

        // A null list and an empty list both count as nothing cached and show error type 3 on the
        // empty layout.
        if (cachedFiles != null && cachedFiles.size() > 0) {
            showFileList(cachedFiles);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setErrorType(3);
        }
    }

    private void showFileList(ArrayList<GroupFileAndUpManager> cachedFiles) {
        // A new adapter and layout manager are created on each call, and the items are appended
        // only after both are attached.
        LoadMoreRecyclerAdapter<GroupFileAndUpManager> adapter = new GroupFileUpingAdapter(this);
        mRecyclerView.setAdapter(adapter);

        OffsetLinearLayoutManager layoutManager = new OffsetLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter.appendItems(cachedFiles);

        // Visibility is swapped so that exactly one of the list and the empty layout is showing.
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
    }
}
