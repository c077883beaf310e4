/*
 * A title-less screen built from lay_home_create whose finish plays a custom close animation.
 */
package com.renmevik.oswn_android.ui.activity;

import com.renmevik.oswn_android.R;

public class HomeCreateActivity extends BaseTitleActivity {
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

  @Override
  public void finish() {
    super.finish();
    // Called after super.finish so this pair replaces the default exit transition.
    overridePendingTransition(R.anim.home_create_close, R.anim.home_create_staty);

  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.lay_home_create;
  }
}
