/*
 * Screen for editing the user's nickname. It opens with the name passed in by the caller and shows
 * the soft keyboard. When the caller also passes a positive maximum length, it limits the input to
 * that length and shows a character counter. On confirm it trims the name, rejects a one-character
 * name locally, and asks the server whether the name can be used. Only a true server answer
 * returns the name to the caller with setResult and closes the screen.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseInputActivity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import org.json.JSONObject;

/**
 * 更改用户昵称
 */
public class UpdateUserNameActivity extends BaseTitleActivity {
    @BindView(R.id.cet_content)
    EditText mEtContent;

    /**
     * Intent key under which the caller passes the current nickname; initWidget reads it into
     * lastContent.
     */
    public static String INTENT_KEY_LAST_CONTENT = "INTENT_KEY_LAST_CONTENT";
    private String lastContent;
    /**
     * Maximum input length from the intent. Bundle.getInt returns 0 for a missing key, and 0 or
     * less turns off both the length filter and the counter in initData.
     */
    private int maxLength;
    @BindView(R.id.tv_current_text_count)
    TextView mTvCurrentTextCount;

    /**
     * Butter Knife routes taps on the back icon and on the right-hand title ("confirm") here.
     */
    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                updateUserName();
                break;
        }
    }

    /**
     * Validates locally, then hands the decision to the server. The name goes back to the caller
     * only from the success callback, not from this method.
     */
    private void updateUserName() {
        final String content = mEtContent.getText().toString().trim();
        // An empty string passes this check and is sent to the server as is. For example, "a"
        // shows the too-short toast, while "" and "ab" both go on to the request.
        if (!TextUtils.isEmpty(content) && content.length() < 2) {
            ToastUtils.showToastRes(R.string.register_017);
            return;
        }
        // The request and the callback set on the next line decide the outcome; nothing after
        // execute() uses the answer.
        HttpRequest httpRequest = ApiRequests2.checkNicknameAvailableForPerson(content);
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                // A true "result" inside "datas" leads to accepting the name; a reply without
                // "datas" is treated as the name not being available.
                JSONObject datas = ((JSONObject) data).optJSONObject("datas");
                boolean isUserNameExist = datas != null && datas.optBoolean("result");
                if (isUserNameExist) {
                    Intent intent = new Intent();
                    // The caller reads the trimmed nickname from the "data" extra.
                    intent.putExtra("data", content);
                    // Uses BaseInputActivity's input result code, which lets the caller tell a
                    // confirmed name from a plain back press. A back press finishes without
                    // setting any result.
                    setResult(BaseInputActivity.RESULT_CODE_INPUT, intent);
                    finish();
                } else {
                    ToastUtils.showToastRes(R.string.user_019);
                }
            }
        });
        httpRequest.execute();
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_028;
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
    protected void initWidget() {
        super.initWidget();
        // The launching intent must carry extras. Without them getExtras() returns null and this
        // line throws.
        lastContent = getIntent().getExtras().getString(INTENT_KEY_LAST_CONTENT);
        maxLength = getIntent().getExtras().getInt(ConstDefine.INTENT_KEY_MAX_INPUT_LENGTH);
    }

    @Override
    protected void initData() {
        super.initData();
        // Setting a null lastContent leaves the field empty.
        mEtContent.setText(lastContent);
        mEtContent.requestFocus();

        // Keeps the soft keyboard shown whenever this window has focus, so the user can type
        // straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // The watcher and the filter are added after the text was set. So the counter first shows
        // a value on the first edit, and the LengthFilter only acts on later input.
        if (maxLength > 0) {
            mTvCurrentTextCount.setVisibility(View.VISIBLE);
            mEtContent.addTextChangedListener(new TextCountWatcher());
            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * Keeps the counter label in step with the field's current length.
     */
    class TextCountWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // With 5 characters typed and a maxLength of 20, the tip_input format string receives
            // 5 and 20.
            mTvCurrentTextCount.setText(getString(R.string.tip_input, s.length(), maxLength));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
