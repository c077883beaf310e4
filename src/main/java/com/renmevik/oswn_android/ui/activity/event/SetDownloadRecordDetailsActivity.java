/*
 * Lets the user choose which archive items go into the download request. It receives the list as
 * the "detailList" extra and shows it through DownloadRecordAdapter in a vertical RecyclerView.
 * When the user leaves by the toolbar icon or the hardware back key, it returns the same list
 * object with result code 200 and finishes.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.DownloadRecordDetailBean;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.adapter.DownloadRecordAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 选择下载活动档案的内容
 */
public class SetDownloadRecordDetailsActivity extends BaseTitleActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private List<DownloadRecordDetailBean> detailList;
    private DownloadRecordAdapter adapter;

    @Override
    protected int getTitleRes() {
        return R.string.download_event_record_detail;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_download_record_details;
    }

    @Override
    protected void initData() {
        super.initData();

        // The adapter gets this same list object, and this object is what is returned on exit. A
        // missing extra leaves it null.
        detailList = (List<DownloadRecordDetailBean>) getIntent().getSerializableExtra("detailList");
        adapter = new DownloadRecordAdapter(this, detailList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @OnClick({R.id.iv_left_icon})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                Intent intent = new Intent();
                intent.putExtra("detailList", (Serializable) detailList);
                // 200 is the result code that SetDownloadEventRecordActivity checks for; changing
                // either side breaks the hand-off.
                setResult(200, intent);
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("detailList", (Serializable) detailList);
            setResult(200, intent);
            finish();
            // For the back key, the method returns without calling super, so the default back
            // handling does not run after the result is set.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
