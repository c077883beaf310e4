/*
 * Lists privacy documents and opens each one in GeneraldutyWebActivity. Tapping one of four rows
 * builds an intent that carries a fixed web address under the webUrl extra and starts the web
 * screen. The back icon closes this screen instead.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.GeneraldutyWebActivity;

/**
 * 隐私政策
 *
 */
public class PrivacyThatActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_privacy_that;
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
        return R.string.privacy_that;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    /**
     * The ids in this annotation must match the cases in the switch; a bound id with no case would
     * be ignored silently.
     */
    @OnClick({R.id.iv_left_icon,R.id.rl_privacy_policy,R.id.rl_gather_information,R.id.rl_third_party_gather_information,R.id.rl_permission_list})
    void click(View v){
        // A fresh intent is built in each case, and the variable stays null for the back icon,
        // which only finishes the screen.
        Intent intent=null;
        switch (v.getId()){
            case R.id.iv_left_icon://返回
                finish();
                break;
            case R.id.rl_privacy_policy://隐私政策
                intent=new Intent(PrivacyThatActivity.this, GeneraldutyWebActivity.class);
                // Every case uses the same webUrl extra key, so the address string is the only
                // thing that changes from row to row.
                intent.putExtra("webUrl","https://portal.example/article/detail/1204725903343411200?mod=agreement&client=android");
                startActivity(intent);

                break;
            case R.id.rl_gather_information://收集信息
                intent=new Intent(PrivacyThatActivity.this, GeneraldutyWebActivity.class);
                intent.putExtra("webUrl","https://portal.example/article/detail/1469239886912380928?mod=agreement&client=android");
                startActivity(intent);
                break;
            case R.id.rl_third_party_gather_information://第三方收集信息
                intent=new Intent(PrivacyThatActivity.this, GeneraldutyWebActivity.class);
                intent.putExtra("webUrl","https://portal.example/article/detail/1469239992321585152?mod=agreement&client=android");
                startActivity(intent);
                break;
            case R.id.rl_permission_list://权限列表
                intent=new Intent(PrivacyThatActivity.this, GeneraldutyWebActivity.class);
                intent.putExtra("webUrl","https://portal.example/article/detail/1469239334319173632?mod=agreement&client=android");
                startActivity(intent);
                break;
        }
    }
}
