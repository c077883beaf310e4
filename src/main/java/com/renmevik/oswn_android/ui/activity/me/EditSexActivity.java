/*
 * Lets the user choose a sex and toggle whether it is shown, editing the UserBaseInfoTagEntity
 * passed in the "tagEntity" extra. Tapping a row changes the stored value and the check icons at
 * once, and the toggle changes the show flag. Submit returns the entity with result code 1; back
 * finishes with no result set. initData depends on initWidget having loaded the entity first.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.UserBaseInfoTagEntity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

public class EditSexActivity extends BaseTitleActivity {
    @BindView(R.id.tb_sex)
    ToggleButton mTbSex;
    @BindView(R.id.iv_right1)
    ImageView mIvMan;
    @BindView(R.id.iv_right2)
    ImageView mIvWoman;
    private UserBaseInfoTagEntity tagEntity;

    /**
     * Only one of the two check icons is visible at a time; INVISIBLE rather than GONE keeps the
     * rows from shifting.
     */
    private void selectMan() {
        mIvMan.setVisibility(View.VISIBLE);
        mIvWoman.setVisibility(View.INVISIBLE);
    }

    private void selectWoman() {
        mIvMan.setVisibility(View.INVISIBLE);
        mIvWoman.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title, R.id.rl_sex_man, R.id.rl_sex_women})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                Intent intent = new Intent();
                intent.putExtra("tagEntity", tagEntity);
                setResult(1, intent);
                finish();
                break;
            // "1" encodes man and "0" encodes woman, matching the checks in initData.
            case R.id.rl_sex_man:
                tagEntity.setValue("1");
                selectMan();
                break;
            case R.id.rl_sex_women:
                tagEntity.setValue("0");
                selectWoman();
                break;
        }
    }

    @Override
    protected void initData() {
        // Any value other than "0" or "1" leaves both icons as the layout defines them.
        if (tagEntity.getValue().equals("0")) {
            selectWoman();
        } else if (tagEntity.getValue().equals("1")) {
            selectMan();
        }
        // As in the birthday screen, 0 means shown and checks the toggle; toggling writes 0 for on
        // and 1 for off.
        if (tagEntity.isShow() == 0) {
            mTbSex.setChecked();
        } else {
            mTbSex.setUnchecked();
        }
        mTbSex.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                int show = on ? 0 : 1;
                tagEntity.setShow(show);
            }
        });
        super.initData();
    }

    @Override
    protected void initWidget() {
        tagEntity = (UserBaseInfoTagEntity) getIntent().getSerializableExtra("tagEntity");
        super.initWidget();
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_034;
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
        return R.string.common_submit;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_sex;
    }
}
