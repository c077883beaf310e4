/*
 * Editor for one profile entry: a text value plus a toggle for whether it is shown. initWidget
 * reads a UserBaseInfoTagEntity, an optional maximum length and a title from the intent. initData
 * fills the views from these and, when a maximum is given, adds a length filter and a live
 * character counter. Confirming stores the trimmed text in the entity and returns it with result
 * code 1.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.bean.UserBaseInfoTagEntity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

public class CommonToggleEditActivity extends BaseTitleActivity {
    @BindView(R.id.tb_wechat) ToggleButton mTbWechat;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.cet_content) EditText mEtContent;
        @BindView(R.id.tv_text_count) TextView mTvCurrentTextCount;

    private UserBaseInfoTagEntity tagEntity;
    /**
     * 0 means no limit. Bundle.getInt returns 0 when the extra is absent, so the counter and
     * filter are then skipped.
     */
    private int maxLength = 0;
    private String title = "";

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                // The trimmed text replaces the value; isShow was already written by the toggle
                // listener.
                tagEntity.setValue(mEtContent.getText().toString().trim());
                Intent intent = new Intent();
                intent.putExtra("tagEntity", tagEntity);
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // The initial text is set before the counting watcher is attached, so the counter first
        // updates on the next edit.
        mEtContent.setText(tagEntity.getValue());
        mTvTitle.setText(title);
        // isShow 0 turns the toggle on, and the listener writes 0 for on and 1 for off, the same
        // encoding as BindingEmailActivity.
        if(tagEntity.isShow() != 0){
            mTbWechat.setUnchecked();
        }else{
            mTbWechat.setChecked();
        }
        mTbWechat.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override public void onToggleChanged(boolean on) {
                tagEntity.setShow(on ? 0 : 1);
            }
        });
        if(maxLength > 0){
            mTvCurrentTextCount.setVisibility(View.VISIBLE);
            mEtContent.addTextChangedListener(new TextCountWatcher());
            // LengthFilter caps further input at maxLength, so the counter cannot pass it; with a
            // limit of 20 it runs from 0 of 20 up to 20 of 20.
            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        super.initData();
    }

    @Override
    protected void initWidget() {
        // initData reads these three fields, so they must be assigned before it runs.
        tagEntity = (UserBaseInfoTagEntity) getIntent().getSerializableExtra("tagEntity");
        maxLength = getIntent().getExtras().getInt(ConstDefine.INTENT_KEY_MAX_INPUT_LENGTH);
        title = getIntent().getExtras().getString("title");
        super.initWidget();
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
        return R.layout.activity_common_toggle_edit;
    }

    /**
     * 字数统计监听器
     */
    class TextCountWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passes the current length and maxLength as two format arguments, for example 12 and
            // 50 for twelve characters with a limit of fifty.
            mTvCurrentTextCount.setText(getString(R.string.tip_input, s.length(), maxLength));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
