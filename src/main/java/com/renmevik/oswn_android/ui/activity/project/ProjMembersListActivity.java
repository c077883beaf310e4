/*
 * Lists a project's managers or actors in a ProjectMembersFragment2 under a title that shows their
 * count. The member type, item id and admin flag come from the intent and go to the fragment as
 * arguments. The fragment reports counts back through onSum, which rebuilds the title. The top
 * bar's three controls go back, open the invite screen or open the sort screen. Both screens are
 * started through ActivityRouter by path string, carrying the project id.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjectMembersFragment2;

import listener.OnSumListener;

/**
 * 显示项目相关成员信息的页面
 */
public class ProjMembersListActivity extends BaseTitleActivity implements OnSumListener {

    @BindView(R.id.fl_content)
    FrameLayout mRlContent;
    @BindView(R.id.iv_icon)
    ImageView mIvRight;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Public key for the member type, used both for the incoming intent and for the fragment's
     * arguments; ProjMembersCommonActivity also uses it.
     */
    public static String INTENT_KEY_BASE_INFO_DATA_TYPE = "intent_key_base_info_data_type";
    private String baseInfoDataType;
    private String itemId;
    private String projName;
    private int groupSum;

    /**
     * Passes the item id and project name; either is null if the launching intent lacked it.
     */
    private void openSortManager() {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("intent_key_proj_name", projName);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjSortManager", intent);
    }


    /**
     * Forwards the current member type as inviteType, so the invite screen gets the same "manager"
     * or "actor" value this page shows.
     */
    private void openInviteMembers() {
        Intent intent = new Intent();
        intent.putExtra("inviteType", baseInfoDataType);
        intent.putExtra("intent_key_item_id", itemId);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjInviteMembers", intent);
    }

    @OnClick({R.id.iv_left_icon, R.id.iv_icon, R.id.tv_right_title})
    void click(View view) {
        // Branches on the tapped view's resource id; only the three ids listed in @OnClick reach
        // this method.
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.iv_icon:
                openInviteMembers();
                break;
            case R.id.tv_right_title:
                openSortManager();
                break;
        }
    }

    @Override
    protected void initData() {
        baseInfoDataType = getIntent().getStringExtra(INTENT_KEY_BASE_INFO_DATA_TYPE);
        itemId = getIntent().getStringExtra("intent_key_item_id");
        projName = getIntent().getStringExtra("intent_key_proj_name");
        // Defaults to false when absent, and is only forwarded to the fragment.
        boolean isAdminMakeCommon = getIntent().getBooleanExtra("key_is_admin_make_common", false);
        // Defaults to 0 and only seeds the title until the fragment reports a count; for example,
        // GROUP_SUM 7 with type "manager" formats proj_management_011_1 with 7.
        groupSum = getIntent().getIntExtra("GROUP_SUM", 0);
        // The type extra is required; if it is missing, baseInfoDataType is null and equals throws
        // NullPointerException.
        if (baseInfoDataType.equals("manager")) {
            mTvTitle.setText(getString(R.string.proj_management_011_1, groupSum));
        } else if (baseInfoDataType.equals("actor")) {
            mTvTitle.setText(getString(R.string.proj_management_012_1, groupSum));
        }

        // The sort label starts hidden even though getRightTitleRes supplies its text; it appears
        // only after setTvRightTitle(View.VISIBLE).
        mTvRightTitle.setVisibility(View.GONE);
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ProjectMembersFragment2 fg = new ProjectMembersFragment2();
        // Registered before the commit so the fragment's count callbacks reach this activity.
        fg.setSumListener(this);
        Bundle bd = new Bundle();
        bd.putString(INTENT_KEY_BASE_INFO_DATA_TYPE, baseInfoDataType);
        bd.putString("intent_key_item_id", itemId);
        bd.putBoolean("key_is_admin_make_common", isAdminMakeCommon);
        fg.setArguments(bd);
        ft.replace(R.id.fl_content, fg);
        ft.commit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_proj_managers_list;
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
    protected int getRightIconRes() {
        return R.mipmap.jiahao_small;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_sort;
    }

    /**
     * s must be a View visibility constant (VISIBLE, INVISIBLE or GONE) and is passed straight to
     * setVisibility.
     */
    public void setTvRightTitle(int s) {
        mTvRightTitle.setVisibility(s);
    }

    /**
     * Stores the latest count and rebuilds the title as initData does; for example, onSum(3) with
     * type "actor" formats proj_management_012_1 with 3, and any other type leaves the title as it
     * was.
     */
    @Override
    public void onSum(int groupSum) {
        this.groupSum = groupSum;
        if (baseInfoDataType.equals("manager")) {
            mTvTitle.setText(getString(R.string.proj_management_011_1, this.groupSum));
        } else if (baseInfoDataType.equals("actor")) {
            mTvTitle.setText(getString(R.string.proj_management_012_1, this.groupSum));
        }
    }
}
