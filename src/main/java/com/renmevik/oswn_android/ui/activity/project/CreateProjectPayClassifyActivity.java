/*
 * Title-bar screen that supplies a fixed title, a back icon, right title text and its own layout
 * to BaseTitleActivity. initData adds nothing beyond the base setup, and no fields or click
 * handling are declared.
 */
package com.renmevik.oswn_android.ui.activity.project;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

/**
 * 描述：创建项目服务费缴费栏分类
 */
public class CreateProjectPayClassifyActivity extends BaseTitleActivity {

    @Override
    protected int getTitleRes() {
        return R.string.proj_create_073;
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
        return R.string.proj_create_074;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_project_pay_classify;
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
