/*
 * A title activity that returns 0 for its content layout and for each title resource, and defines
 * nothing else.
 */
package com.renmevik.oswn_android.ui.activity.project;

import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

/**
 * @description 群项目成本查看
 */
public class GroupCostLookActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }
}
