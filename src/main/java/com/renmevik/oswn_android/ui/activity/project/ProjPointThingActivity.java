/*
 * Shows a titled screen whose body is a ProjectDetailListFragment for one project item. initWidget
 * reads the item id from the launching intent and packs it with request catalog 3 into the
 * fragment's arguments. It then puts the fragment into fl_container and only after that runs the
 * base setup. The back icon's click, wired by ProjPointThingActivity_ViewBinding, just finishes
 * the activity.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjectDetailListFragment;

/**
 * Description:项目指点
 */
public class ProjPointThingActivity extends BaseTitleActivity {
    @Override
    protected int getTitleRes() {
        return R.string.project_detail_011_1;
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
        return R.layout.activity_my_followed_proj;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected void initWidget() {
        // A missing extra gives null, which is passed on to the fragment unchanged.
        String itemId = getIntent().getStringExtra("intent_key_item_id");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_key_request_catalog", 3);
        bundle.putString("intent_key_item_id", itemId);
        ProjectDetailListFragment fragment = new ProjectDetailListFragment();
        fragment.setArguments(bundle);
        // replace removes whatever fl_container already holds, so only this fragment stays in the
        // frame.
        transaction.replace(R.id.fl_container, fragment);
        transaction.commit();
        super.initWidget();
    }

    @OnClick(R.id.iv_left_icon)
    void click() {
        finish();
    }
}
