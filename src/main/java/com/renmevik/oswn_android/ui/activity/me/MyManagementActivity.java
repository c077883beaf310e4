/*
 * Hosts ProjectViewPagerFragment with the title bar hidden. It passes the catalog value from the
 * launching Intent and the signed-in user id from SessionManager to the fragment as arguments.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjectViewPagerFragment;

/**
 * 我管理的项目
 */

public class MyManagementActivity extends BaseTitleActivity {

  @Override
  protected int getContentLayoutId() {
    return R.layout.lay_common_container;
  }

  @Override
  protected int getTitleRes() {
    return 0;
  }

  @Override
  protected int getRightTitleRes() {
    return 0;
  }

  @Override
  protected int getLeftTitleRes() {
    return 0;
  }

  @Override
  protected void initData() {
    hideTitleBar();
    int projectReviewList = getIntent().getIntExtra(
        "bundle_key_request_catalog", 0);
    FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
    Fragment fragment = new ProjectViewPagerFragment();
    Bundle args = new Bundle();
    args.putInt("bundle_key_request_catalog", projectReviewList);
    args.putString("intent_key_user_id", SessionManager.getInstance().getUserId());
    fragment.setArguments(args);
    beginTransaction.replace(R.id.fl_container, fragment);
    // commitAllowingStateLoss does not throw if the activity state has already been saved, but the
    // fragment may then be missing after a restore.
    beginTransaction.commitAllowingStateLoss();
    super.initData();
  }
}
