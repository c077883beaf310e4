/*
 * Shows the signed-in user's authorization list by placing a MyAuthorizationListFragment, given
 * the session user id, in the fl_content frame; the back icon closes the screen.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.me.MyAuthorizationListFragment;

public class MyAuthorizationListActivity extends BaseTitleActivity {

    @OnClick({R.id.iv_left_icon})
    void click() {
        this.finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_authorization_list;
    }

    @Override
    protected int getTitleRes() {
        return R.string.wallet_088;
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

    @Override
    protected void initData() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new MyAuthorizationListFragment();
        Bundle bundle = new Bundle();
        // The user id comes from the session, not the intent, so only the current user's list is
        // requested.
        bundle.putString("intent_key_user_id", SessionManager.getInstance().getUserId());
        fragment.setArguments(bundle);
        beginTransaction.replace(R.id.fl_content, fragment);
        // A plain commit throws IllegalStateException if the activity's state has already been
        // saved.
        beginTransaction.commit();

        super.initData();
    }
}
