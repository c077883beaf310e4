/*
 * Screen for inviting group members to a project: it hosts a GroupInviteEventActorFragment, and
 * the extras from the launch intent choose the fragment's role value, its approval mode and the
 * title. getFragment reads itemId, adminId and isManager, so initData reads the extras before
 * handing over to the base class. Each edit of the search box is passed to the fragment's
 * searchKeyword. The fragment reports back through InviteListener: a finished search clears the
 * box, and a finished invite closes the screen.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.ui.activity.BaseFragmentActivity;
import com.renmevik.oswn_android.ui.fragment.group.GroupInviteEventActorFragment;

import java.util.ArrayList;

/**
 * 邀请小组成员参与项目(活动)
 */
public class GroupInviteGroupPersonListActivity extends BaseFragmentActivity
    implements GroupInviteEventActorFragment.InviteListener {


  @BindView(R.id.tv_title)
  TextView mTitle;

  @BindView(R.id.et_search)
  EditText mSearch;

  private boolean isManager;


  private String itemId;

  private String adminId;

  private GroupInviteEventActorFragment fragment;



  private void readIntentExtras() {
    itemId = getIntent().getStringExtra("intent_key_item_id");
    adminId = getIntent().getStringExtra("admin_id");
    // A missing is_manager extra counts as false, which gives role 4 and the project_050 title.
    isManager = getIntent().getBooleanExtra("is_manager", false);
  }


  /**
   * 开启群组人员列表页面
   */
  public static void startInviteGroupPersonListActivity(
      String itemId,String adminId,ArrayList<ProjectMembersInfo> agoSelectList, boolean isManager, int reqCode) {
    Intent intent = new Intent();
    intent.putExtra("intent_key_item_id", itemId);
    intent.putExtra("admin_id", adminId);
    intent.putExtra("ago_select_list", agoSelectList);
    intent.putExtra("is_manager", isManager);

    // Launched by route name with a request code, so the caller gets the result in
    // onActivityResult under reqCode.
    ActivityRouter.getInstance().startActivityForResult(".ui.activity.group.GroupInviteGroupPersonList", intent,
        reqCode);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_group_invite_group_user_list;
  }


  @Override
  protected Fragment getFragment() {
    // 管理员为 3,普通成员为 4
    fragment = GroupInviteEventActorFragment.newInstance(itemId,adminId,
        (isManager ? 3 : 4));
    // The listener has to be registered here, because onSearchSucceed and onSucceed can only reach
    // this activity through it.
    fragment.setInviteListener(this);
    //是否审批人员列表
    fragment.setProjectInvite(isManager);
    return fragment;
  }


  @Override
  protected void initData() {
    readIntentExtras();
    super.initData();
    showTitleBar();
    bindTitle();
    bindSearchListener();
  }


  private void bindSearchListener() {
    mSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        //搜索联系人
        fragment.searchKeyword(s.toString());
      }
    });

  }


  private void bindTitle() {
    // Managers see project_051 and everyone else sees project_050, the same split that picks role
    // 3 or 4 above.
    mTitle.setText(isManager ? R.string.project_051 : R.string.project_050);
  }

  @Override
  public void onSearchSucceed() {
    //清空输入框
    mSearch.setText("");
  }

  @Override
  public void onSucceed() {
    finish();
  }
}
