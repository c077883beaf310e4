/*
 * Shows the message screen. initWidget places MyMessageViewPagerFragment into fl_content under a
 * title bar with a back icon, and tapping that icon finishes the activity.
 */
package com.renmevik.oswn_android.ui.activity.me;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.me.MyMessageViewPagerFragment;

/**
 * 我的消息
 */

public class MyMessageActivity extends BaseTitleActivity{
  @Override
  protected void initWidget() {
    FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
    Fragment fragment = new MyMessageViewPagerFragment();
    beginTransaction.replace(R.id.fl_content, fragment);
    // commitAllowingStateLoss avoids an exception if state was already saved, but this transaction
    // may then be lost on restore.
    beginTransaction.commitAllowingStateLoss();
    super.initWidget();
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_my_message;
  }

  @Override
  protected int getLeftIconRes() {
    return R.mipmap.fanhui;
  }

  @Override
  protected int getTitleRes() {
    return R.string.me_006;
  }

  @Override
  protected int getRightTitleRes() {
    return 0;
  }

  @Override
  protected int getLeftTitleRes() {
    return 0;
  }

  @OnClick(R.id.iv_left_icon)
  void click() {
    finish();
  }
}
