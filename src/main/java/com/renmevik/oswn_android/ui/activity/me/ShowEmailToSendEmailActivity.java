/*
 * Shows the email address passed in by intent and, when the done button is tapped, sends a request
 * built from the phone number and captcha extras. A successful response shows a toast, posts an
 * AccountOperationActivity.CommentNumEvent with 1 on the EventBus, finishes any open
 * BindNewPhoneActivity or ShowLoginPhoneActivity found in ActivityRouter, and then finishes this
 * screen. initData must fill the three fields before submitEmail can use them.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ShowEmailToSendEmailActivity extends BaseTitleActivity {


    /**
     * Only used for the label text; the request built in submitEmail does not include it.
     */
    private String email;
    private String phoneNum;
    private String captcha;

    @BindView(R.id.tv_email)
    TextView mEtEmail;

    @OnClick({R.id.iv_left_icon,R.id.bt_done})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_done:
                submitEmail();
                break;
            default:
                break;
        }
    }

    private void submitEmail() {
        // Built from the captcha and phone number read in initData; if those extras were absent,
        // the fields are null here.
        HttpRequest httpRequest = ApiRequests2.sendMobileChangeEmail(captcha, phoneNum);
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object o) {
                ToastUtils.showToastRes(R.string.user_024);
                EventBus.getDefault().post(new AccountOperationActivity.CommentNumEvent(1));

                // close the phone binding screens that led here
                for (Activity activity : ActivityRouter.getInstance().getActivities()) {
                    if (activity instanceof BindNewPhoneActivity || activity instanceof ShowLoginPhoneActivity) {
                        activity.finish();
                    }
                }
                // This screen closes last, after every matching earlier screen in the router has
                // been finished.
                finish();
            }
            @Override
            public void onFailure(HttpRequest httpRequest, MSHttpException e, @Nullable Object o) {
                // The error body is expected as a JSONObject; when the callback passes null, the
                // fixed error string below is shown instead of a server message.
                JSONObject obj = (JSONObject)o;
                if(obj != null) {
                    ToastUtils.showToast(obj.optString("message"));
                }else{
                    ToastUtils.showToastRes(R.string.error_tip_038);
                }
            }
        });
        httpRequest.execute();
    }

    @Override
    protected void initData() {
        super.initData();
        phoneNum = getIntent().getStringExtra("intent_key_phone_num");
        captcha = getIntent().getStringExtra("intent_key_captcha");
        email = getIntent().getStringExtra("intent_key_email");
        mEtEmail.setText(getString(R.string.comment_016, email));
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_show_email_to_send;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getTitleRes() {
        return R.string.user_023;
    }
}
