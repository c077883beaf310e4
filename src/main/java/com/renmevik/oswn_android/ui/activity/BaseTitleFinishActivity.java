/*
 * Title-bar screen whose left icon finishes the activity when tapped, with title and left and
 * right text resources all returning 0.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renmevik.oswn_android.R;

public abstract class BaseTitleFinishActivity extends BaseTitleActivity{


    /**
     * icon back
     */
    @BindView(R.id.iv_left_icon)
    protected ImageView mLeftBack;

    @Override
    protected void initData() {
        // The click listener is set before super.initData, so mLeftBack must already be bound when
        // initData runs.
        mLeftBack.setOnClickListener(view -> onBackClick(view));
        super.initData();
    }

    private  void onBackClick(View view) {

        finish();
    }

    @Override
    protected int getTitleRes() {

        return 0;
    }

    @Override
    protected int getLeftTitleRes() {

        return 0;
    }

    @Override
    protected int getLeftIconRes() {

        return R .mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

}
