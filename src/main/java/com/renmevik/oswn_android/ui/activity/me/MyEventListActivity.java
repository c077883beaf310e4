/*
 * Shows an event list by placing a MyEventListFragment in the common container layout, with the
 * title bar hidden. initData reads the "management" and "join" flags from the launching intent,
 * each 0 when absent, and passes them on as fragment arguments together with the session's user
 * id.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.me.MyEventListFragment;

/**
 * 我的活动列表Activity
 *
 */
public class MyEventListActivity extends BaseTitleActivity {

    @Override
    protected void initData() {
        hideTitleBar();
        int management = getIntent().getIntExtra("management", 0);
        int join = getIntent().getIntExtra("join", 0);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = new MyEventListFragment();
        Bundle bundle = new Bundle();
        // The user id always comes from the session and never from the intent, so the list is
        // always the signed-in user's.
        bundle.putString("intent_key_user_id", SessionManager.getInstance().getUserId());
        bundle.putInt("management", management);
        bundle.putInt("join", join);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fl_container, fragment);
        transaction.commitAllowingStateLoss();
        // The base initData runs only after the fragment transaction has been committed.
        super.initData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lay_common_container;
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
}
