/*
 * Shows a single text box for feedback and sends its trimmed contents to the server when the
 * submit button is pressed. Empty input is rejected with a toast before any request is built. On a
 * successful response the server's message is shown and the screen closes. The back icon simply
 * closes the screen.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import org.json.JSONObject;

/**
 * 专门提交反馈的
 *
 */
public class PostSuggestActivity extends BaseTitleActivity {

    @BindView(R.id.et_content)
    EditText mEtContent;


    /**
     * The back icon and the submit button both arrive here and are told apart by view id.
     */
    @OnClick({R.id.iv_left_icon, R.id.bt_submit})
    public void click(View v){
        switch (v.getId()){
            case R.id.iv_left_icon://返回
                finish();
                break;
            case R.id.bt_submit:
                submitSuggestion();
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_post_suggest;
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
        return R.string.me_069;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }
    /**
     * 提交意见
     */
    private void submitSuggestion(){
        // Trimming first means input made only of spaces counts as empty and triggers the error
        // toast.
        String content=mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            ToastUtils.showToastRes(R.string.error_tip_028);
            return;
        }
        HttpRequest request = ApiRequests2.submitFeedback(content);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object object) {
                // The response is read as a JSON object and its message field is shown; optString
                // yields an empty string when that field is missing.
                ToastUtils.showToast(((JSONObject) object).optString("message"));
                finish();
            }
        });
        request.execute();
    }

}
