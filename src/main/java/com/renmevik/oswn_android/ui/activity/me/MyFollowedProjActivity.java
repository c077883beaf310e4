/*
 * Shows the projects a user follows in a MyFollowedProjFragment, with a different title for the
 * session user than for anyone else. initData reads the user id from the intent, sets the title,
 * and then commits the fragment into fl_container. The fragment's arguments are the user id and a
 * fixed request catalog value of 32.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.me.MyFollowedProjFragment;

/**
 * 关注的项目
 *
 */
@Deprecated
public class MyFollowedProjActivity extends BaseTitleActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_followed_proj;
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
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        String userId = getIntent().getStringExtra("intent_key_user_id");
        // An id equal to the session's gives the title me_003, and any other id gives user_045.
        if (userId.equals(SessionManager.getInstance().getUserId())){
            mTvTitle.setText(R.string.me_003);
        } else {
            mTvTitle.setText(R.string.user_045);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_key_request_catalog", 32);
        bundle.putString("intent_key_user_id",userId);
        Fragment fragment = new MyFollowedProjFragment();
        fragment.setArguments(bundle);
        transaction.replace(R.id.fl_container, fragment);
        // The state-loss-tolerant commit is used here like the other container screens, and the
        // base initData follows it.
        transaction.commitAllowingStateLoss();
        super.initData();
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    /**
     * The back icon closes the screen.
     */
    @OnClick({R.id.iv_left_icon})
    void click() {
        finish();
    }
}
