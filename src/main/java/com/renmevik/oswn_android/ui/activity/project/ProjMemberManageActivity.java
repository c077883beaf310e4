/*
 * Hosts a ProjMemberManageVPFragment in a bare container and hides the title bar. It copies the
 * project id and name from the launching intent into the fragment's arguments.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjMemberManageVPFragment;

/**
 * 显示项目相关成员信息的页面
 */
public class ProjMemberManageActivity extends BaseTitleActivity {

    @Override
    protected void initData() {
        // The bar is hidden, which matches the 0 title resources returned below.
        hideTitleBar();
        // Null if the extra is absent; the null is put into the Bundle unchanged and the fragment
        // receives it.
        String projID = getIntent().getStringExtra("intent_key_item_id");

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ProjMemberManageVPFragment fg = new ProjMemberManageVPFragment();
        Bundle bd = new Bundle();
        bd.putString("intent_key_item_id", projID);
        // The project name from the intent is passed on under the project-name key.
        bd.putString("intent_key_proj_name", getIntent().getStringExtra("intent_key_proj_name"));
        fg.setArguments(bd);
        ft.replace(R.id.fl_container, fg);
        // commitAllowingStateLoss goes ahead even after the activity has saved its state, but the
        // fragment swap is then lost if the activity is recreated from that state.
        ft.commitAllowingStateLoss();
        // The base class's initData runs only after the fragment transaction has been committed.
        super.initData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lay_common_container;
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
    protected int getRightTitleRes() {
        return 0;
    }
}
