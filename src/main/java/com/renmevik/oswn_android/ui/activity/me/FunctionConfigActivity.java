/*
 * Shows four on/off account settings and saves each change to the server. initData reads the
 * current settings from the intent extra "data", sets every toggle to match, and only then
 * attaches one listener per toggle that sends that toggle's key and new value. Toggles 01 to 04
 * map to accSecMgr, accPubMgr, accSecInv and accPubInv both when loading and when saving, so the
 * two places must stay in step. The back icon closes the screen.
 */
package com.renmevik.oswn_android.ui.activity.me;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.UserConfigEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

/**
 * <p>
 * 功能定制
 * </p>
 */
public class FunctionConfigActivity extends BaseTitleActivity {
    @BindView(R.id.tb_opt_01)
    ToggleButton    mTbOpt1;
    @BindView(R.id.tb_opt_02)
    ToggleButton    mTbOpt2;
    @BindView(R.id.tb_opt_03)
    ToggleButton    mTbOpt3;
    @BindView(R.id.tb_opt_04)
    ToggleButton    mTbOpt4;

    /**
     * Toggle 回调监听
     */
    private class ConfigToggleListener implements ToggleButton.OnToggleChangedListener {

        /**
         * Settings key sent with every change from the toggle this listener is attached to.
         */
        String key;
        public ConfigToggleListener(String key) {
            this.key = key;
        }

        /**
         * Builds a one-key JSON body by string concatenation; for example, key accSecMgr switched
         * on gives {"accSecMgr": true }. No callback is set, so the reply is not read here.
         */
        @Override
        public void onToggleChanged(boolean isChecked) {
            // 请求修改配置
            ApiRequests2.updatePersonSettings("{\"" + key + "\": " + isChecked + " }").execute();
        }
    };

    /**
     * 绑定 toggle
     */
    private void bindToggles() {
        // Each toggle gets its own listener instance carrying its own key.
        mTbOpt1.setOnToggleChanged(new ConfigToggleListener("accSecMgr"));
        mTbOpt2.setOnToggleChanged(new ConfigToggleListener("accPubMgr"));
        mTbOpt3.setOnToggleChanged(new ConfigToggleListener("accSecInv"));
        mTbOpt4.setOnToggleChanged(new ConfigToggleListener("accPubInv"));
    }

    /**
     * 初始化
     */
    private void applyConfig(UserConfigEntity entity) {
        // A null entity, as when the extra is missing, leaves every toggle in its layout default
        // state.
        if(entity != null) {
            if(entity.isAccPubInv()) {
                mTbOpt4.setChecked();
            } else {
                mTbOpt4.setUnchecked();
            }
            if(entity.isAccPubMgr()) {
                mTbOpt2.setChecked();
            } else {
                mTbOpt2.setUnchecked();
            }
            if(entity.isAccSecInv()) {
                mTbOpt3.setChecked();
            } else {
                mTbOpt3.setUnchecked();
            }
            if(entity.isAccSecMgr()) {
                mTbOpt1.setChecked();
            } else {
                mTbOpt1.setUnchecked();
            }
        }
    }

    @OnClick(R.id.iv_left_icon)
    void click() {
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        UserConfigEntity entity = getIntent().getParcelableExtra("data");
        applyConfig(entity);

        // Listeners are attached after applyConfig so that setting the initial states cannot reach
        // ConfigToggleListener and send updates for values the user never changed.
        bindToggles();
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
        return R.string.me_128;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_funciton_config;
    }
}
