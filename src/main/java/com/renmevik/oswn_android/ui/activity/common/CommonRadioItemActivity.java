/*
 * Lets the user pick one entry from a list passed in under KEY_DATA_ALL and hands that entry back
 * as the activity result. initData reads the list and gives it to a CommonAdapter, which calls
 * onItemClick whenever a row is chosen or a preselected row is bound, and this keeps selectedItem
 * current. Tapping the right title returns selectedItem under "common_item" with RESULT_OK, while
 * the left icon closes without setting a result.
 */
package com.renmevik.oswn_android.ui.activity.common;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import java.util.ArrayList;

public class CommonRadioItemActivity extends BaseTitleActivity implements CommonAdapter.OnItemClickListener {

    public static final String KEY_DATA_ALL = "data_all";
    @BindView(R.id.rv_common_radio_item)
    RecyclerView mRecyclerView;

    private ArrayList<CommonItemBean> items;

    private CommonAdapter adapter;

    /**
     * Stays null until the adapter reports a choice, so confirming before any pick returns a null
     * extra.
     */
    private CommonItemBean selectedItem;

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_left_icon) {
            finish();
        } else if (i == R.id.tv_right_title) {
            Intent intent = new Intent();
            intent.putExtra("common_item", selectedItem);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        items = getIntent().getParcelableArrayListExtra(KEY_DATA_ALL);
        // A null or empty list leaves the RecyclerView without an adapter and only shows a toast.
        if (items != null && items.size() > 0) {
            adapter = new CommonAdapter(items, this);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);

            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(adapter);

        } else {
            ToastUtils.showToast("没有数据!");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_radio_item;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.event_013;
    }

    @Override
    public void onItemClick(CommonItemBean item) {
        selectedItem = item;
    }
}
