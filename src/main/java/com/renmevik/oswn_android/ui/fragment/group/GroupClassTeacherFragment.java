/*
 * Collects a teacher's nickname for binding to a group and passes it on as a
 * GroupClassBindRequestBean with member type 2. initView shows the title and the prefilled name
 * from the parcelable in the arguments. On submit, the trimmed name is checked and the bean is
 * handed to the callback set by setOnAffirmCallback.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.group.GroupClassBindRequestBean;
import com.renmevik.oswn_android.bean.response.group.GroupClassBindInfoReponseBean;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import callback.AffirmCallback;

public class GroupClassTeacherFragment extends BaseFragment {
  /**
   * 当前群ID
   */
  private String itemId;

  @BindView(R.id.info_title)
  TextView mTtiles;
  @BindView(R.id.ed_info_student_name)
  EditText mEditText;

  private AffirmCallback<GroupClassBindRequestBean> affirmCallback;

  /**
   * Unlike the student form, this reads the bean without a null check, so newInstance must be
   * given a non-null bean.
   */
  private void setBaseInfo(final GroupClassBindInfoReponseBean groupClassBindInfoReponseBean) {
    mTtiles.setText(groupClassBindInfoReponseBean.getTitle());
    mEditText.setText(groupClassBindInfoReponseBean.getStudentName());
  }

  public static GroupClassTeacherFragment newInstance(final String itemID,
                                             final GroupClassBindInfoReponseBean groupClassBindInfoReponseBean) {
    Bundle bundle = new Bundle();
    bundle.putString("intent_key_item_id", itemID);
    bundle.putParcelable("intent_key_base_info", groupClassBindInfoReponseBean);
    GroupClassTeacherFragment fragment = new GroupClassTeacherFragment();
    fragment.setArguments(bundle);

    return fragment;
  }


  @OnClick({ R.id.but_info_sub })
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.but_info_sub:
        // 提交创建成员信息
        submitBind();
        break;
      default:
        break;
    }
  }

  /**
   * A name made only of spaces fails the check. The relation type is left unset, since only the
   * student form asks for one.
   */
  private void submitBind() {
    if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
      ToastUtils.showToast("请输入昵称");
      return;
    }

    GroupClassBindRequestBean bindRequestBean = new GroupClassBindRequestBean();
    bindRequestBean.setStudentName(mEditText.getText().toString().trim());
    bindRequestBean.setMemberType(2);

    // With no callback set, the bean is built and then discarded.
    if (affirmCallback != null) {
      affirmCallback.onAffirm(bindRequestBean);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_group_class_teacher;
  }

  @Override
  protected void initView(View view) {
    super.initView(view);
    itemId = getArguments().getString("intent_key_item_id");
    setBaseInfo((GroupClassBindInfoReponseBean) getArguments().getParcelable("intent_key_base_info"));
  }

  /**
   * Returns this so the callback can be chained onto newInstance.
   */
  public GroupClassTeacherFragment setOnAffirmCallback(AffirmCallback<GroupClassBindRequestBean> affirmCallback) {
    this.affirmCallback = affirmCallback;
    return this;
  }
}
