/*
 * Shows either the people a user follows or that user's followers, chosen by the follow data type
 * extra. initData sets the title from that type and from whether the intent's user id matches the
 * session user. It then places a MyFollowedPeopleFragment in fl_content, with the type, the user
 * id and isFromHome set to true as arguments. The back icon finishes the activity.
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
import com.renmevik.oswn_android.ui.fragment.me.MyFollowedPeopleFragment;

/**
 * 关注的人 / 粉丝列表
 *
 */
public class MyFollowedPeopleActivity extends BaseTitleActivity {
    /**
     * Used as the key both in the launching intent and in the fragment's arguments. The values
     * checked below are "my_follow" and "follow_me".
     */
    public static String INTENT_KEY_FOLLOW_DATA_TYPE = "intent_key_follow_data_type";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_followed_people;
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
        String followDataType = getIntent().getStringExtra(INTENT_KEY_FOLLOW_DATA_TYPE);
        String userId = getIntent().getStringExtra("intent_key_user_id");
        // For any other type the title keeps whatever the layout gave it, but the fragment is
        // still shown with that type.
        if (followDataType.equals("my_follow")) {
            // Matching the session id picks the own-list string, and any other id picks the
            // other-user string. For example, the own id with "follow_me" gives me_005.
            if (userId.equals(SessionManager.getInstance().getUserId())) {
                mTvTitle.setText(getString(R.string.me_004));
            } else {
                mTvTitle.setText(getString(R.string.user_049));
            }
        } else if (followDataType.equals("follow_me")) {
            if (userId.equals(SessionManager.getInstance().getUserId())) {
                mTvTitle.setText(getString(R.string.me_005));
            } else {
                mTvTitle.setText(getString(R.string.user_050));
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = new MyFollowedPeopleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_FOLLOW_DATA_TYPE, followDataType);
        bundle.putString("intent_key_user_id", userId);
        bundle.putBoolean("isFromHome",true);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fl_content, fragment);
        // Unlike the sibling screens, this commits with commit() and not commitAllowingStateLoss().
        transaction.commit();

        // The base initData runs only after the fragment is committed.
        super.initData();
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @OnClick({R.id.iv_left_icon})
    void click() {
        finish();
    }
}
