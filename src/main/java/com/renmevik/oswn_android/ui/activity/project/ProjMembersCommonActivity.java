/*
 * Shows a project's members in a ProjectMembersFragment and sets the page title from the member
 * type given in the intent. The type and item id are passed on as fragment arguments, and this
 * activity registers itself as the fragment's listener. The back icon finishes the page.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjectMembersFragment;

import listener.OnSumListener;

/**
 * 显示项目相关成员信息的页面
 */
public class ProjMembersCommonActivity extends BaseTitleActivity implements OnSumListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Public key under which callers pass the member type, either "manager" or "actor".
     */
    public static String INTENT_KEY_MEMBER_DATA_TYPE = "intent_key_member_data_type";
    private String memberDataType;
    private String itemId;
    private int groupSum;

    @Override
    protected void initData() {
        super.initData();
        memberDataType = getIntent().getStringExtra(INTENT_KEY_MEMBER_DATA_TYPE);
        itemId = getIntent().getStringExtra("intent_key_item_id");
        groupSum = getIntent().getIntExtra("GROUP_SUM", 0);
        // The type extra is required: if it is missing, memberDataType is null and equals throws
        // NullPointerException. Any value other than the two shown leaves the title unset.
        if (memberDataType.equals("manager")) {
            mTvTitle.setText(R.string.proj_management_011);
        } else if (memberDataType.equals("actor")) {
            mTvTitle.setText(R.string.proj_management_012);
        }
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ProjectMembersFragment fg = new ProjectMembersFragment();
        fg.setMemberSelectedListener(this);
        Bundle bd = new Bundle();
        // The type is forwarded under ProjMembersListActivity's key rather than
        // INTENT_KEY_MEMBER_DATA_TYPE, so the fragment reads it under that name.
        bd.putString(ProjMembersListActivity.INTENT_KEY_BASE_INFO_DATA_TYPE, memberDataType);
        bd.putString("intent_key_item_id", itemId);
        fg.setArguments(bd);
        ft.replace(R.id.fl_content, fg);
        // Unlike commitAllowingStateLoss, commit throws if called after the activity has saved its
        // state.
        ft.commit();
    }

    @OnClick(R.id.iv_left_icon)
    void click() {
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_proj_members_common;
    }

    @Override
    protected int getTitleRes() {
        return 0;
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
    public void onSum(int groupSum) {

    }
}
