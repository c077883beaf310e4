/*
 * Reuses the whole manuscript flow of CreateVideoDocActivity, changing only the layout and the
 * view that acts as the submit control.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.widget.TextView;

import com.renmevik.oswn_android.R;

/**
 * 快速投稿：the manuscript editor of CreateVideoDocActivity for events that take no video, with
 * its own submit button (tv_submit_doc) in the title bar.
 */
public class FastCreateDocActivity extends CreateVideoDocActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_fast_create_doc;
    }

    @Override
    protected void initData() {
        // The submit button takes the role of the video editor's right title: its background
        // shows whether the manuscript can be sent.
        mTvRight = (TextView) findViewById(R.id.tv_submit_doc);
        // mTvRight is assigned before super.initData runs, so any setup in the parent that uses
        // mTvRight already sees the submit button.
        super.initData();
    }
}
