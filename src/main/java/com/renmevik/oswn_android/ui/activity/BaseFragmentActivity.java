/*
 * Subclasses supply only getFragment. All title resources are 0 and the left icon finishes the
 * activity.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.renmevik.oswn_android.R;

/**
 * 标题栏下放一个 Fragment 的界面；标题栏默认隐藏，子类用 showTitleBar 显示
 */
public abstract class BaseFragmentActivity extends BaseTitleFinishActivity {

    /**
     * @return 放进 fl_container 的 Fragment，在 initData 中取，此时子类已读完 Intent 参数
     */
    protected abstract Fragment getFragment();

    @Override
    protected int getContentLayoutId() {
        return R.layout.lay_conmmon_fragment;
    }

    @Override
    protected int getTitleRes() {
        return 0;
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
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        // The left icon finishes without setting any result.
        return v -> finish();
    }

    @Override
    protected void initData() {
        super.initData();
        hideTitleBar();
        // Runs on every onCreate, so after recreation a new fragment from getFragment replaces the
        // one the fragment manager restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, getFragment()).commit();
    }
}
