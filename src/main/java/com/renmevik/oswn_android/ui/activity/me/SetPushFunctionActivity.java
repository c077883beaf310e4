/*
 * Shows three toggles for push categories and saves each change to the server. initData reads the
 * current settings from the "data" parcelable extra and sets each toggle to match. Only after that
 * does it attach the listeners, so the initial state is not echoed back as server updates. Each
 * listener sends a one-field JSON body keyed by its setting name and carrying the new state.
 */
package com.renmevik.oswn_android.ui.activity.me;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.UserConfigEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

/**
 * 推送设置
 */
public class SetPushFunctionActivity extends BaseTitleActivity {
    @BindView(R.id.tb_opt_01)
    ToggleButton mTbOpt1; // 评论
    @BindView(R.id.tb_opt_02)
    ToggleButton mTbOpt2; // 点赞
    @BindView(R.id.tb_opt_03)
    ToggleButton mTbOpt3; // 关注

    @OnClick(R.id.iv_left_icon)
    void click() {
        finish();
    }

    private void bindToggles() {
        mTbOpt1.setOnToggleChanged(new PushToggleListener("commPush"));
        mTbOpt2.setOnToggleChanged(new PushToggleListener("likePush"));
        mTbOpt3.setOnToggleChanged(new PushToggleListener("attenPush"));
    }

    /**
     * Holds the server-side setting name. For example, key commPush turned off sends {"commPush":
     * false }.
     */
    private class PushToggleListener implements ToggleButton.OnToggleChangedListener {
        String key;

        public PushToggleListener(String key) {
            this.key = key;
        }

        @Override
        public void onToggleChanged(boolean on) {
            HttpRequest httpRequest=ApiRequests2.setPushSettings("{\"" + key + "\": " + on + " }");
            // The request is sent without a listener, so the toggle keeps its new state whatever
            // the server answers.
            httpRequest.execute();
        }
    }

    private void applyConfig(UserConfigEntity data) {
        // When the extra is missing, all toggles keep their layout default.
        if (data != null) {
            if (data.isCommPush()) {
                mTbOpt1.setChecked();
            } else {
                mTbOpt1.setUnchecked();
            }

            if (data.isLikePush()) {
                mTbOpt2.setChecked();
            } else {
                mTbOpt2.setUncheckedNotify();
            }

            if (data.isAttenPush()) {
                mTbOpt3.setChecked();
            } else {
                mTbOpt3.setUnchecked();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();

        UserConfigEntity data = getIntent().getParcelableExtra("data");
        applyConfig(data);

        bindToggles();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_push_funciton;
    }

    @Override
    protected int getTitleRes() {
        return R.string.settings_012;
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
    protected int getRightTitleRes() {
        return 0;
    }

}
