/*
 * Hosts UserActivityListFragment for the signed-in user and picks the title from the request
 * catalog passed in the intent. The catalog, the session user id and a flag for showing delete
 * buttons go to the fragment as arguments.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.activity.UserActivityListFragment;

public class MyActivityActivity extends BaseTitleActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @OnClick({R.id.iv_left_icon})
    void click() {
        this.finish();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.lay_common_container;
    }

    @Override
    protected int getTitleRes() {
        // No title resource; initData writes the title text itself.
        return 0;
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

        // A missing extra gives 0; only the value 1 picks the event_002 title, and any other value
        // gives event_003.
        int requestCatalog = getIntent().getIntExtra("bundle_key_request_catalog", 0);

        if(requestCatalog == 1) {
            mTvTitle.setText(R.string.event_002);
        }else {
            mTvTitle.setText(R.string.event_003);
        }

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new UserActivityListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_key_request_catalog", requestCatalog);
        bundle.putString("intent_key_user_id", SessionManager.getInstance().getUserId());
        bundle.putBoolean("isShowDelBt", true);
        fragment.setArguments(bundle);
        beginTransaction.replace(R.id.fl_container, fragment);
        // Commits even after state has been saved; in that case the replacement may be lost on
        // restore instead of throwing.
        beginTransaction.commitAllowingStateLoss();

        super.initData();
    }
}
