/*
 * Hosts a ProjectFollowFragment for one project inside the fl_content frame of
 * activity_proj_managers_list, passing along the project id that the launching intent carries.
 * BaseTitleActivity draws the title bar from the resource getters below, and the back icon closes
 * the screen.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjectFollowFragment;

/**
 * @Description 项目被关注
 */

public class ProjFollowedActivity extends BaseTitleActivity {

    @Override
    protected void initData() {
        // A missing extra gives null, which is passed to the fragment unchanged under the same
        // key.
        final String itemId = getIntent().getStringExtra("intent_key_item_id");
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        Fragment fragment;
        fragment = new ProjectFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_item_id", itemId);
        fragment.setArguments(bundle);
        // replace drops any fragment already in fl_content, so the frame never holds two of them.
        fragmentManager.replace(R.id.fl_content, fragment);
        fragmentManager.commit();
        super.initData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_proj_managers_list;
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
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return R.string.proj_management_005;
    }

    @OnClick({R.id.iv_left_icon})
    void click(View v) {
        finish();
    }
}
