/*
 * Everything happens in initData. It reads the Intent extras, sets up the length limit and
 * counter, prefills the text, and wires the back icon and the confirm title.
 */
package com.renmevik.oswn_android.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

/**
 * 通用的文字输入页：标题取自 "title"，预填 INTENT_KEY_LAST_CONTENT，"intent_key_max_input_length"
 * 大于 0 时限制字数并显示计数；点右上角确定后以结果码 2000 把输入放在 "data" 里交回，"canNotEmpty" 时空内容只提示不交回
 */
public class BaseInputActivity extends BaseTitleActivity {

    public static final String INTENT_KEY_LAST_CONTENT = "INTENT_KEY_LAST_CONTENT";
    public static final int RESULT_CODE_INPUT = 2000;

    protected EditText mEtContent;
    protected TextView mTvCurrentTextCount;
    /**
     * A value of 0 or less means no limit. In that case no filter or counter listener is added,
     * and the counter's visibility stays as the layout sets it.
     */
    private int maxLength;

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_input;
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
        return R.string.common_confirm;
    }

    @Override
    protected void initData() {
        super.initData();
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitleText(title);
        }
        mEtContent = findViewById(R.id.cet_content);
        mTvCurrentTextCount = findViewById(R.id.tv_current_text_count);
        maxLength = getIntent().getIntExtra(ConstDefine.INTENT_KEY_MAX_INPUT_LENGTH, 0);
        if (maxLength > 0) {
            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            mTvCurrentTextCount.setVisibility(View.VISIBLE);
            mEtContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mTvCurrentTextCount.setText(getString(R.string.tip_input, s.length(), maxLength));
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        String lastContent = getIntent().getStringExtra(INTENT_KEY_LAST_CONTENT);
        // Set after the filter and listener, so the prefill is cut to maxLength and goes through
        // the counter listener. For example, with a limit of 200 and a 250-character prefill, the
        // field keeps 200 characters.
        mEtContent.setText(lastContent);
        findViewById(R.id.iv_left_icon).setOnClickListener(v -> finish());
        findViewById(R.id.tv_right_title).setOnClickListener(v -> {
            // Whitespace-only input counts as empty because it is trimmed first. Without
            // canNotEmpty, an empty string is returned.
            if (getIntent().getBooleanExtra("canNotEmpty", false) && TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                ToastUtils.showToastRes(R.string.error_tip_040);
                return;
            }
            Intent data = new Intent();
            data.putExtra("data", mEtContent.getText().toString().trim());
            // The result code is 2000, not RESULT_OK, so callers must compare with
            // RESULT_CODE_INPUT. Backing out through the left icon sets no result.
            setResult(RESULT_CODE_INPUT, data);
            finish();
        });
    }
}
