/*
 * Collects a class member's details for binding to a group: the student's name and the member's
 * relation to the student, chosen from four head icons in a grid. initView fills the title, text,
 * name and preselected relation from a parcelable in the arguments. Tapping submit checks the name
 * and the relation, then hands a GroupClassBindRequestBean with member type 1 to the callback set
 * by setOnAffirmCallback. No request is sent from here; what happens to the bean is up to the
 * callback.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.group.GroupClassBindRequestBean;
import com.renmevik.oswn_android.bean.response.group.GroupBindInfoBean;
import com.renmevik.oswn_android.bean.response.group.GroupClassBindInfoReponseBean;
import com.renmevik.oswn_android.ui.adapter.GroupBindInfoAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import callback.AffirmCallback;

import java.util.ArrayList;

public class GroupClassStudentAndFolkFragment extends BaseFragment {

  /**
   * 当前群ID
   */
  private String itemId;
  /**
   * 学生关系  1 代表父亲
   *  2 代表母亲
   *  3 代表学生本人
   *  4 代表其他亲属
   */
  private int selectedRelation=0;

  /**
   * Holds the four relation entries. initRelationList rebuilds it, submitBind reads the selection
   * from it, and the grid adapter is given this same list.
   */
  private ArrayList<GroupBindInfoBean> relationList = new ArrayList<>();
  private AffirmCallback<GroupClassBindRequestBean> affirmCallback;
  @BindView(R.id.info_title)
  TextView mInfoTitle;
  @BindView(R.id.info_content)
  TextView mInfoContent;
  @BindView(R.id.ed_info_student_name)
  EditText mStudentUser;
  @BindView(R.id.rv_icon_head)
  RecyclerView mRLHeadImg;
  @BindView(R.id.but_info_sub)
  Button mInfoSub;

  /**
   * Builds the four entries with ids 1 to 4 in that order, so relationType n marks index n - 1;
   * for example, relationType 2 selects the second entry. A relationType of 0 leaves every entry
   * unselected, and the four-column grid fits all four entries in one row.
   */
  private void initRelationList(int relationType) {

    LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
    layoutManager.setOrientation(OrientationHelper.VERTICAL);
    final GroupBindInfoBean head1 = new GroupBindInfoBean();
    head1.setImgUser(R.drawable.ic_group_bind_info_head_father).setId(1).setName("爸爸");

    final GroupBindInfoBean head2 = new GroupBindInfoBean();
    head2.setImgUser(R.drawable.ic_group_bind_info_head_mather).setId(2).setName("妈妈");

    final GroupBindInfoBean head3 = new GroupBindInfoBean();
    head3.setImgUser(R.drawable.ic_group_bind_info_head_me).setId(3).setName("学生本人");

    final GroupBindInfoBean head4 = new GroupBindInfoBean();
    head4.setImgUser(R.drawable.ic_group_bind_info_head_other).setId(4).setName("其他亲属");

    // Clearing first keeps repeated calls from appending a second set of four entries.
    relationList.clear();
    relationList.add(head1);
    relationList.add(head2);
    relationList.add(head3);
    relationList.add(head4);

    if (relationType != 0) {
      relationList.get(relationType - 1).setSelect(true);
    }


    GroupBindInfoAdapter adapter = new GroupBindInfoAdapter(relationList);
    mRLHeadImg.setLayoutManager(layoutManager);
    mRLHeadImg.setAdapter(adapter);

  }


  /**
   * A null bean leaves the form blank and the relation grid is never built.
   */
  private void setBaseInfo(final GroupClassBindInfoReponseBean groupClassBindInfoReponseBean) {
    if (groupClassBindInfoReponseBean != null) {
      mInfoTitle.setText(groupClassBindInfoReponseBean.getTitle());
      mInfoContent.setText(groupClassBindInfoReponseBean.getContent());
      mStudentUser.setText(groupClassBindInfoReponseBean.getStudentName());
      initRelationList(groupClassBindInfoReponseBean.getRelationType());
    }
  }

  public static GroupClassStudentAndFolkFragment newInstance(final String itemID,
                                                    final GroupClassBindInfoReponseBean
                                                        groupClassBindInfoReponseBean) {
    Bundle bundle = new Bundle();
    bundle.putString("intent_key_item_id", itemID);
    bundle.putParcelable("intent_key_base_info", groupClassBindInfoReponseBean);
    GroupClassStudentAndFolkFragment fragment = new GroupClassStudentAndFolkFragment();
    fragment.setArguments(bundle);

    return fragment;
  }

  /**
   * 提交绑定班级
   */
  private void submitBind() {

    // The name is trimmed before the empty check and again when stored, so a name made only of
    // spaces is rejected.
    if (TextUtils.isEmpty(mStudentUser.getText().toString().trim())) {
      ToastUtils.showToast("请输入学生姓名");
      return;
    }
    // If several entries are marked selected, the last one in list order wins.
    for (GroupBindInfoBean groupBindInfoBean : relationList) {
      if (groupBindInfoBean.isSelect()) {
        selectedRelation = groupBindInfoBean.getId();
      }
    }
    if (selectedRelation == 0) {
      ToastUtils.showToast("请选择学生关系");
      return;
    }


    GroupClassBindRequestBean bindRequestBean = new GroupClassBindRequestBean();
    // Member type 1 marks requests from this form; the teacher form uses 2.
    bindRequestBean.setRelationType(selectedRelation).setMemberType(1).setStudentName(mStudentUser.getText()
        .toString().trim());
    // With no callback set, the checks still run but the bean is discarded.
    if (affirmCallback != null) {
      affirmCallback.onAffirm(bindRequestBean);
    }

  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_gather_info_sub;
  }

  @Override
  protected void initView(View view) {
    super.initView(view);
    itemId = getArguments().getString("intent_key_item_id");
    setBaseInfo((GroupClassBindInfoReponseBean) getArguments().getParcelable("intent_key_base_info"));

  }

  @OnClick({ R.id.but_info_sub })
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.but_info_sub:
        submitBind();
        break;
      default:
        break;

    }
  }

  /**
   * Returns this so the call can be chained after newInstance.
   */
  public GroupClassStudentAndFolkFragment setOnAffirmCallback(AffirmCallback<GroupClassBindRequestBean> mOnAffirmCallback) {
    this.affirmCallback=mOnAffirmCallback;
    return this;
  }
}
