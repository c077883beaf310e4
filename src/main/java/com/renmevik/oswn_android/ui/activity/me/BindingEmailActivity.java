/*
 * Lets the user choose whether the email entry of their profile is shown, and opens the
 * email-binding screen when no email is bound yet. The UserBaseInfoTagEntity passed in as the
 * tagEntity extra is changed in place by the toggle. Tapping the confirm title returns it with
 * result code 1, while the back icon closes the screen without setting a result.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.UserBaseInfoTagEntity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

public class BindingEmailActivity extends BaseTitleActivity {

    @BindView(R.id.tb_switch) ToggleButton mTbSwitch;

    /**
     * Must be passed as the tagEntity extra; initData and the bind-row click use it without a null
     * check.
     */
    private UserBaseInfoTagEntity tagEntity;

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title, R.id.rl_to_bind_email})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                Intent intent = new Intent();
                intent.putExtra("tagEntity", tagEntity);
                // The caller receives the edited entity under the same tagEntity key, with result
                // code 1.
                setResult(1, intent);
                finish();
                break;
            case R.id.rl_to_bind_email:
                // A non-empty value means an email is already bound, so me_048 is shown and the
                // binding screen is not opened.
                if(!TextUtils.isEmpty(tagEntity.getValue())){
                    ToastUtils.showToastRes(R.string.me_048);
                    return;
                }
                ActivityRouter.getInstance().startActivity(".ui.activity.me.BindEmailOperate");
                break;
        }
    }

    @Override
    protected void initData() {
        tagEntity =
                (UserBaseInfoTagEntity) getIntent().getSerializableExtra("tagEntity");
        // isShow 0 means the tag is shown and the switch is on; a toggle to on stores 0, which
        // matches this reading.
        if(tagEntity.isShow() != 0){
            mTbSwitch.setUnchecked();
        }else{
            mTbSwitch.setChecked();
        }

        mTbSwitch.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override public void onToggleChanged(boolean on) {
                tagEntity.setShow(on ? 0 : 1);
            }
        });
        // The base initData runs only after the toggle is set up and its listener attached.
        super.initData();
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_confirm;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_binding_email;
    }
}
