/*
 * Shows a project's invite codes in an InviteCodeListFragment and offers a button to create a new
 * one. The starter passes the project id and a shell type as intent extras. initData reads them
 * before the base setup, then pads the custom title bar and wires its back and create buttons. The
 * create button opens CreateInviteCodeActivity with the same two values. A RESULT_OK result for
 * request code 100 makes the list fragment refresh.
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
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseFragmentActivity;
import com.renmevik.oswn_android.ui.activity.project.CreateInviteCodeActivity;
import com.renmevik.oswn_android.ui.fragment.group.InviteCodeListFragment;
import com.renmevik.oswn_android.utils.StatusBarUtils;

public class GroupInviteCodeActivity extends BaseFragmentActivity {

    private InviteCodeListFragment contentFragment;

    private String itemId;

    /**
     * Read from the intent with 0 as the default, then passed unchanged to the list fragment and
     * to the create screen.
     */
    private int shellType;

    @BindView(R.id.ll_multiply_1)
    LinearLayout mTitleLL;
    @BindView(R.id.iv_left_icon_1)
    ImageView mLeftIcon;
    @BindView(R.id.tv_title_1)
    TextView mTitle;
    @BindView(R.id.tv_right_title_22)
    TextView RightTitle;

    public static void startGroupInviteCode(String projectId, int shellType) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", projectId);
        intent.putExtra("INTENT_KEY_SHELL_TYPE", shellType);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupInviteCode", intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invite_code_list;
    }


    @Override
    protected Fragment getFragment() {
        // Kept in contentFragment so that onActivityResult can ask this same fragment to refresh.
        return contentFragment = InviteCodeListFragment.newInstance(itemId, shellType);
    }

    @Override
    protected int getTitleRes() {
        return R.string.invite_title_code;
    }

    @Override
    protected void initData() {
        // Extras are read first, so itemId and shellType are already set before the base setup
        // runs.
        itemId = getIntent().getStringExtra("intent_key_item_id");
        shellType = getIntent().getIntExtra("INTENT_KEY_SHELL_TYPE", 0);
        super.initData();

        // Top padding equal to the status bar height keeps the title bar content below the status
        // bar.
        mTitleLL.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        mLeftIcon.setOnClickListener(this::onBackClick);
        RightTitle.setOnClickListener(this::onCreateInviteClick);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    //创建邀请码处理结果刷新
                    contentFragment.onRefreshing();
                    break;
            }
        }
        // The base handler still runs for every result, including the refresh case.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击返回
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 点击新建邀请码
     */
    private void onCreateInviteClick(View view) {
        //打开创建邀请码页面
        CreateInviteCodeActivity.startCreateInviteCode(itemId, shellType);
    }

}
