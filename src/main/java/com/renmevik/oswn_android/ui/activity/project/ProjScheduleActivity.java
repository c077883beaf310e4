/*
 * Shows a titled project schedule screen by hosting a ProjectScheduleFragment in its own layout.
 * initWidget passes the launching intent's item id to the fragment through its arguments, places
 * the fragment in fl_container and then runs the base setup. The back click handler here takes the
 * clicked View, which its binding passes in, but it does not use it.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjectScheduleFragment;

/**
 * 描述 : 项目日程
 */
public class ProjScheduleActivity extends BaseTitleActivity {
    @Override
    protected int getTitleRes() {
        return R.string.proj_management_004;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_proj_schedule;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected void initWidget() {
        // A missing extra yields null, which is passed on unchanged.
        String itemId = getIntent().getStringExtra("intent_key_item_id");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ProjectScheduleFragment fragment = new ProjectScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_item_id", itemId);
        fragment.setArguments(bundle);
        // replace leaves only this fragment in fl_container.
        transaction.replace(R.id.fl_container, fragment);
        transaction.commit();

        super.initWidget();
    }

    @OnClick(R.id.iv_left_icon)
    void click(View view) {
        finish();
    }

}
