/*
 * Offers a choice between creating a standard group and a higher-tier project, with a title bar
 * icon that opens a chat group. The standard option launches CreateStandardGroupActivity. The
 * other option opens the project screen for a result with request code 100, and this screen closes
 * only when that screen reports RESULT_OK.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;

public class CreateGroupSelectActivity extends BaseTitleFinishActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_create_select;
    }

    @Override
    protected int getTitleRes() {
        return R.string.proj_create_001;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.ic_hint;
    }

    @OnClick({R.id.iv_icon, R.id.rl_create_standard, R.id.rl_create_high})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:
                openChatService();
                break;
            case R.id.rl_create_standard:
                // 标准群
                openStandardGroup();
                break;
            case R.id.rl_create_high:
                // 高维群
                openCreateProject();
                break;
            default:
                break;
        }
    }

    private void openChatService() {
        // Opens the group given by this fixed id string through the app router.
        AppRouter.openGroup("1017708285163270144");
    }

    /**
     * 开启普通群
     */
    private void openStandardGroup() {
        CreateStandardGroupActivity.startActivity();
    }

    /**
     * 开启高维群
     */
    private void openCreateProject() {
        Intent intent = new Intent();
        intent.putExtra("status", "N");
        // Request code 100 must match the check in onActivityResult for a successful creation to
        // close this screen too.
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.project.CreateProject", intent, 100);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed project creation leaves this screen open so the user can choose
        // again.
        if (100 == requestCode && RESULT_OK == resultCode) {
            finish();
        }
    }

    /**
     * Launched by route name through the router rather than by class.
     */
    public static void startActivity() {
        ActivityRouter.getInstance().startActivity(".ui.activity.group.CreateGroupSelect");
    }
}
