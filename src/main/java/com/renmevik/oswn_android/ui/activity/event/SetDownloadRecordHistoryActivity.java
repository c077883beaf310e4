/*
 * Lists the past archive-download requests for one activity by placing a
 * DownloadRecordHistoryFragment in the fl_content container. The activity id comes in as the
 * "eventId" extra and is forwarded unchanged in the fragment's arguments under the same key.
 * Tapping the left icon closes the screen.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.activity.DownloadRecordHistoryFragment;

/**
 * 下载活动档案的申请记录
 */
public class SetDownloadRecordHistoryActivity extends BaseTitleActivity {

    @Override
    protected int getTitleRes() {
        return R.string.download_event_record_history;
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
        return R.layout.activity_set_download_record_history;
    }

    @Override
    protected void initData() {
        // 活动id
        String eventId = getIntent().getStringExtra("eventId");

        // replace removes any fragment already in fl_content, so the container holds only this new
        // fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new DownloadRecordHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("eventId", eventId);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fl_content, fragment);
        transaction.commit();
        // The base initData runs after commit. commit schedules the transaction to run later
        // rather than running it at once.
        super.initData();
    }

    @OnClick({R.id.iv_left_icon})
    void click() {
        finish();
    }
}
