/*
 * Hosts a MessageListFragment in the fl_container of a single-fragment layout, under a title bar
 * whose back icon closes the screen.
 */
package com.renmevik.oswn_android.ui.activity.message;

import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.message.MessageListFragment;

/**
 * 我的消息界面
 */
public class MyMsgActivity extends BaseTitleActivity {

    /**
     * commitAllowingStateLoss avoids the exception commit throws once the activity state is saved,
     * at the cost of possibly losing this transaction on restore. The fragment is placed before
     * super.initWidget runs.
     */
    @Override
    protected void initWidget() {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.fl_container, new MessageListFragment());
        t.commitAllowingStateLoss();

        super.initWidget();
    }

    @OnClick(R.id.iv_left_icon)
    void click() {
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lay_conmmon_fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.msg_002;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }
}
