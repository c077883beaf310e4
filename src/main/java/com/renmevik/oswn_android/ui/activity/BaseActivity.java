/*
 * onCreate fixes the order of the hooks that subclasses override. The activity also reports its
 * creation and destruction to ActivityRouter.
 */
package com.renmevik.oswn_android.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenmeren.app.ActivityRouter;

import butterknife.ButterKnife;

/**
 * 所有界面的基类：设置布局，绑定视图，再初始化数据
 */
public abstract class BaseActivity extends AppCompatActivity {

    private boolean mIsDestroyed;

    /**
     * @return 界面布局id
     */
    @LayoutRes
    protected abstract int getContentView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so a theme set here is in effect when the
        // layout is inflated.
        setTheme();
        super.onCreate(savedInstanceState);
        ActivityRouter.getInstance().onActivityCreated(this, savedInstanceState);
        initWindow();
        setContentView(getContentView());
        initSomething();
        initWidget();
        // Binding happens after initWidget, so ButterKnife fields are still null inside
        // initSomething and initWidget. They are usable only from initData on.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 设置主题，在布局之前调用
     */
    protected void setTheme() {
    }

    /**
     * 设置布局之前调用，如读取启动参数
     */
    protected void initWindow() {
    }

    /**
     * 设置布局之后、绑定视图之前调用
     */
    protected void initSomething() {
    }

    /**
     * 初始化控件，在绑定视图之前调用
     */
    protected void initWidget() {
    }

    /**
     * 视图绑定之后初始化数据
     */
    protected void initData() {
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * True from onDestroy on, and already while finishing, so async callbacks can check it before
     * touching views.
     */
    public boolean isDestroy() {
        return mIsDestroyed || isFinishing();
    }

    @Override
    protected void onDestroy() {
        mIsDestroyed = true;
        ActivityRouter.getInstance().onActivityDestroyed(this);
        super.onDestroy();
    }
}
