/*
 * Main group list screen: it hosts a GroupListFragment built from the group id and item type
 * passed in the launch intent. Tapping the right-hand title sends a create check to
 * GroupPurchaseApi. When that request succeeds, CreateGroupActivity opens with the same id and
 * type, and when it fails a toast is shown. The left icon closes the screen, and the root layout
 * is padded at the top by the status bar height.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.GroupPurchaseApi;
import com.renmevik.oswn_android.ui.activity.BaseFragmentActivity;
import com.renmevik.oswn_android.ui.fragment.group.GroupListFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群组主列表页面
 */
public class GroupListActivity extends BaseFragmentActivity {

  private String groupId;

  private int itemType;

  private GroupListFragment fragment;

  @BindView(R.id.tv_group_right_title)
  TextView mRightTitle;

  @BindView(R.id.iv_group_left_icon)
  ImageView mLeftIcon;

  @BindView(R.id.ll_group_layout)
  LinearLayout mLleanrLayout;


  @Override
  protected int getTitleRes() {
    return R.string.string_group_title;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_create_group_list;
  }

  @Override
  protected Fragment getFragment() {
    fragment = GroupListFragment.newInstance(groupId, itemType);
    return fragment;
  }

  public static void startGroupList(String groupId, int itemType) {
    Intent intent = new Intent();
    intent.putExtra("id", groupId);
    intent.putExtra("itemtype", itemType);
    ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupList", intent);
  }

  private void onCreateGroupClicked(View v) {
    // The create screen opens only from inside this callback, so nothing opens until the server
    // has answered.
    GroupPurchaseApi.getCreateCheck(groupId, itemType).setListener(new HttpCallback() {
      @Override
      public void onSuccess(HttpRequest request, Object result) {
        try {
          // If the body is not valid JSON, the constructor throws before startCreateGroup is
          // reached; the create screen then stays closed and the exception is only printed.
          JSONObject jsonObject = new JSONObject(result.toString());
          // 解析结果
          JSONObject datas = jsonObject.optJSONObject("datas");
          CreateGroupActivity.startCreateGroup(groupId, itemType);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
        super.onFailure(request, e, result);
        // Every failure, whatever its cause, shows the same string_create_group_error message
        // after the base callback's own handling.
        ToastUtils.showToastRes(R.string.string_create_group_error);
      }
    }).execute();

  }

  @Override
  protected void initData() {
    // groupId and itemType are read before super.initData, because getFragment builds the fragment
    // from them. A missing itemtype extra defaults to 0.
    groupId = getIntent().getStringExtra("id");
    itemType = getIntent().getIntExtra("itemtype", 0);
    super.initData();
    // Padding the top by the status bar height pushes the custom header row down below the status
    // bar area.
    int paddingTop = StatusBarUtils.getStatusBarHeight(this);
    mLleanrLayout.setPadding(0, paddingTop, 0, 0);
    mLeftIcon.setOnClickListener((v) -> onBackClick(v));
    mRightTitle.setOnClickListener((v) -> onCreateGroupClicked(v));

  }

  private void onBackClick(View v) {
    finish();
  }
}
