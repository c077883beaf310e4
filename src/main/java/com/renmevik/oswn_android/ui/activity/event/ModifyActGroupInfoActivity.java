/*
 * Screen that gives BaseTitleActivity the activity_modify_act_group_info layout and 0 for its
 * title, left title and right title resources.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

public class ModifyActGroupInfoActivity extends BaseTitleActivity {
    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_act_group_info;
    }
}
