/*
 * Screen that hosts a MyTodoListFragment in a common fragment layout, hides the title bar, and
 * closes from the left icon.
 */
package com.renmevik.oswn_android.ui.activity.message;

import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.message.MyTodoListFragment;

public class TodoMsgActivity extends BaseTitleActivity {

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

    @OnClick(R.id.iv_left_icon)
    void click(){
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after super.initData, so the title bar is hidden once the base setup has finished.
        hideTitleBar();
    }

    @Override
    protected void initWidget() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        MyTodoListFragment fragment = new MyTodoListFragment();
        fragmentTransaction.replace(R.id.fl_container,fragment);
        // Commits synchronously, so the fragment is already added when super.initWidget runs. An
        // ordinary commit would only be queued.
        fragmentTransaction.commitNowAllowingStateLoss();
        super.initWidget();
    }
}
