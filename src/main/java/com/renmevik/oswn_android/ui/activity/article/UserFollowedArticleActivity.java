/*
 * Hosts the followed-columns list for one user by placing a MyFollowedArticleFragment in the
 * common container layout. The user id extra is handed to the fragment as an argument under the
 * same key. The back icon closes the activity. It is marked deprecated.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.me.MyFollowedArticleFragment;

/**
 * @desc    作者关注的专栏
 */
@Deprecated
public class UserFollowedArticleActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.lay_common_container;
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
    protected int getTitleRes() {
        return R.string.user_044;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected void initData() {

        // May be null if the extra is absent; it is passed on to the fragment unchanged.
        String userId = getIntent().getStringExtra("intent_key_user_id");
        // Despite its name, this holds a fragment transaction, not a manager.
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();

        Fragment fragment = new MyFollowedArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_user_id", userId);
        fragment.setArguments(bundle);

        fragmentManager.replace(R.id.fl_container, fragment);
        // Commits even if the activity state is already saved, accepting that the transaction can
        // be lost if the state is restored later.
        fragmentManager.commitAllowingStateLoss();

        // The base initData runs only after the fragment transaction has been committed.
        super.initData();
    }

    @OnClick({
            R.id.iv_left_icon
    })
    void click() {
        finish();
    }
}
