/*
 * Lets the user pick one of three scopes for a group admin setting and returns the choice to the
 * caller. startAdminSelectPerson stores the request code in a static field and launches through
 * ActivityRouter. initData reads the preselected type, shows the matching check mark and picks a
 * title from the stored request code. Row taps change personType and refresh the marks, and the
 * right title button returns the type under KEY_PERSON_TYPE with RESULT_OK.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.utils.StatusBarUtils;

public class GroupAdminSelectPersonActivity extends BaseActivity {

  public static final String KEY_PERSON_TYPE = "key_person_type";

  /**
   * Static, so every instance shares it; startAdminSelectPerson must set it before the activity is
   * created, because updateTitle reads it.
   */
  private static int requestCode;

  @BindView(R.id.tv_title)
  TextView mTitile;

  @BindView(R.id.iv_all_object)
  ImageView mAll;

  @BindView(R.id.iv_gather_all_object)
  ImageView mTopAdmin;

  @BindView(R.id.iv_select_object)
  ImageView mCommonAdmin;

  @BindView(R.id.ll_multiply)
  LinearLayout mLlTitleBar;

  /**
   * 1, 2 or 3, matching rows rl_gather_all, rl_select and rl_all; this is the value sent back on
   * confirm.
   */
  private int personType;


  /**
   * Each known type shows exactly one of the three check images; any other value leaves their
   * visibility unchanged.
   */
  private void updateAdminViews() {
    if (personType == 1) {
      mAll.setVisibility(View.INVISIBLE);
      mTopAdmin.setVisibility(View.VISIBLE);
      mCommonAdmin.setVisibility(View.INVISIBLE);
    } else if (personType == 2) {
      mAll.setVisibility(View.INVISIBLE);
      mTopAdmin.setVisibility(View.INVISIBLE);
      mCommonAdmin.setVisibility(View.VISIBLE);
    } else if (personType == 3) {
      mAll.setVisibility(View.VISIBLE);
      mTopAdmin.setVisibility(View.INVISIBLE);
      mCommonAdmin.setVisibility(View.INVISIBLE);
    }

  }

  public static void startAdminSelectPerson(int personType, int requestCode) {
    GroupAdminSelectPersonActivity.requestCode = requestCode;
    Intent intent = new Intent();
    intent.putExtra(KEY_PERSON_TYPE, personType);
    ActivityRouter.getInstance().startActivityForResult(".ui.activity.group.GroupAdminSelectPerson", intent, requestCode);
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_group_admin_select_person;
  }

  @Override
  protected void initData() {
    super.initData();
    // Top padding equal to the status bar height places the title bar content below the status
    // bar.
    mLlTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
    // Default 3 (the rl_all row) applies when the caller passed no type.
    personType = getIntent().getIntExtra(KEY_PERSON_TYPE, 3);
    updateAdminViews();
    updateTitle();
  }

  @OnClick({R.id.iv_left_icon, R.id.rl_all, R.id.rl_gather_all, R.id.rl_select, R.id.tv_right_title})
  public void onClick(View view) {
    Intent intent;
    switch (view.getId()) {
      case R.id.tv_right_title://完成
        intent = new Intent();
        intent.putExtra(KEY_PERSON_TYPE, personType);
        setResult(Activity.RESULT_OK, intent);
        finish();
        break;
      // Finishing without setResult returns RESULT_CANCELED with no data, so the caller receives
      // no type.
      case R.id.iv_left_icon:
        finish();
        break;
      case R.id.rl_all:
        personType = 3;
        updateAdminViews();

        break;
      case R.id.rl_gather_all:
        personType = 1;
        updateAdminViews();
        break;
      case R.id.rl_select:
        personType = 2;
        updateAdminViews();

        break;
      default:
        break;
    }
  }

  private void updateTitle() {
    // Code 100 selects group_097 and 110 selects group_099; any other code, e.g. 120, falls
    // through to group_101.
    mTitile.setText(requestCode == 100 ? R.string.group_097 : requestCode == 110 ? R.string.group_099 : R.string.group_101);
  }
}
