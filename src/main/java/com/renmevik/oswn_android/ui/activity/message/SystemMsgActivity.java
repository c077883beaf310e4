/*
 * Screen that hosts a SystemMessageFragment in its container and closes when the left icon is
 * tapped. The title bar's layout, title and icon come from the resource getters below.
 */
package com.renmevik.oswn_android.ui.activity.message;

import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.message.SystemMessageFragment;

public class SystemMsgActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected int getTitleRes() {
        return R.string.message_008;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        // Android never assigns 0 as a resource id, so no left title resource is supplied here.
        // The right title works the same way.
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected void initWidget() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        SystemMessageFragment fragment = new SystemMessageFragment();
        fragmentTransaction.replace(R.id.fl_container,fragment);
        // This commit is queued rather than run now, and it skips the saved-state check. The
        // fragment is therefore attached after this method returns, not before super.initWidget.
        fragmentTransaction.commitAllowingStateLoss();
        super.initWidget();
    }

    @OnClick(R.id.iv_left_icon)
    void click(){
        finish();
    }

}
