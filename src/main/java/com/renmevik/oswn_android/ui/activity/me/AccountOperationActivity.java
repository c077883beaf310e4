/*
 * Shows the account's phone, email, linked social accounts and password state, and sends each row
 * tap to the matching screen. loadAccountInfo requests the data when the screen initialises. It
 * runs again when an AccountChangeEvent with what 1 or a CommentNumEvent refresh arrives.
 * showAccountInfo then fills the views and the hasPhone, phoneNumber, email and isEmailBound
 * fields that click reads. Until the first successful load those fields keep their defaults, so
 * taps act as if nothing were bound. EventBus registration begins during view inflation and ends
 * in onDestroy.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.AccountInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.CustomDialog;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import json.GsonHelper;

/**
 * 账户与操作界面
 */
public class AccountOperationActivity extends BaseTitleActivity {
    @BindView(R.id.tv_account_phone)
    TextView mTvAccountPhone;
    @BindView(R.id.tv_account_email)
    TextView mTvAccountEmail;
    @BindView(R.id.tv_email_title)
    TextView mTvEmailTitle;
    @BindView(R.id.tv_social_account)
    TextView mTvSocialAccount;
    @BindView(R.id.ll_account_email)
    LinearLayout mLlEmail;
    @BindView(R.id.tv_pwd_title)
    TextView mTvPwdTitle;
    @BindView(R.id.rl_modify_pwd)
    RelativeLayout mRlPwd;

    private CustomDialog unsubscribeDialog;
    /**
     * Set by showAccountInfo, and true only when the last loaded phone value was non-empty.
     */
    private boolean hasPhone;
    /**
     * Holds the email from the last load that had one. A later load with no email does not clear
     * it.
     */
    private String email;
    /**
     * The unmasked phone number, unlike the masked text shown in mTvAccountPhone.
     */
    private String phoneNumber;
    /**
     * Null until the first successful load. The password row checks for null. The social-account
     * row is guarded by hasPhone, which is set only after this field is assigned.
     */
    private AccountInfoEntity accountInfo;
    private boolean isEmailBound;
    private boolean hasPassword;

    /**
     * Posting this with TYPE_REFRESH makes an open instance reload its account data.
     */
    public static class CommentNumEvent extends Message2 {

        public static final int TYPE_REFRESH = 1;

        public CommentNumEvent(int what) {
            super(what);
        }
    }

    private Type getAccountInfoType() {
        return new TypeToken<BaseResponseEntity<AccountInfoEntity>>() {
        }.getType();
    }

    @OnClick({R.id.rl_unsubscribe, R.id.rl_bind_social_account, R.id.iv_left_icon, R.id.ll_account_phone,
            R.id.ll_account_email, R.id.rl_modify_pwd})
    void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_unsubscribe:
                // A new dialog is built on every tap.
                unsubscribeDialog = new CustomDialog(this);
                unsubscribeDialog.show();

                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.ll_account_phone:
                // With a phone bound, the number and the current email state go to ShowLoginPhone.
                // Otherwise the user is sent to bind a phone.
                if (hasPhone) {  //用户绑定了手机号
                    intent = new Intent();
                    intent.putExtra("intent_key_phone_num", phoneNumber);
                    intent.putExtra("intent_key_is_bind_email",isEmailBound);
                    intent.putExtra("intent_key_email",email);
                    ActivityRouter.getInstance().startActivity(".ui.activity.me.ShowLoginPhone",intent);

                } else {  //可以绑定新手机
                    AppRouter.openBindPhone();
                }
                break;
            case R.id.rl_bind_social_account:
                // Linking social accounts needs a bound phone. The whole accountInfo object goes
                // along as the "data" extra.
                if(hasPhone){
                    intent = new Intent();
                    intent.putExtra("data",accountInfo);
                    ActivityRouter.getInstance().startActivity(".ui.activity.me.SocialAccountList",intent);
                }else{
                    ToastUtils.showToastRes(R.string.user_033);
                }
                break;
            case R.id.ll_account_email:
                // Any email action needs a phone number from an earlier load. Without one, only a
                // toast is shown.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    if (isEmailBound) {  //如果绑定了邮箱
                        intent = new Intent();
                        intent.putExtra("intent_key_email",email);

                        // Request code 99 is matched in onActivityResult to reset the email row.
                        ActivityRouter.getInstance().startActivityForResult(".ui.activity.me.UnBindEmail", intent, 99);

                    } else {  //用户未绑定邮箱
                        intent = new Intent();
                        intent.putExtra("intent_key_phone_num", phoneNumber);
                        // Binding a new email starts with phone verification, which is given the
                        // number to verify.
                        ActivityRouter.getInstance().startActivity(".ui.activity.me.VerifyPhone", intent);
                    }
                } else {
                    ToastUtils.showToastRes(R.string.user_036_1);
                }
                break;

            case R.id.rl_modify_pwd:
                intent = new Intent();
                // accountInfo is null until loadAccountInfo succeeds, so the row does nothing
                // before then.
                if (accountInfo == null) {
                    break;
                }
                // The receiving screen reads this flag under the key "is_old_passowrd".
                intent.putExtra("is_old_passowrd",accountInfo.getHaspassword());
                ActivityRouter.getInstance().startActivity(".ui.activity.me.ResetPwd", intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取个人账号数据
     */
    private void loadAccountInfo() {
        HttpRequest request = ApiRequests2.getAccounts();
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object result) {
                BaseResponseEntity<AccountInfoEntity> accountInfoEntity = GsonHelper.getGson().fromJson(result.toString(),
                        getAccountInfoType());
                // A response without datas leaves the earlier fields and views as they were.
                if (accountInfoEntity.getDatas() == null) {
                    return;
                }
                // accountInfo is assigned before showAccountInfo runs, so it and the flags set
                // there come from the same response.
                accountInfo = accountInfoEntity.getDatas();
                showAccountInfo(accountInfoEntity.getDatas());
            }
        });
        request.execute();
    }

    private void showAccountInfo(AccountInfoEntity data) {
        if(data.getHaspassword()){
            mTvPwdTitle.setText(R.string.me_067);
        }else{
            String gotoSetting = getString(R.string.me_067_1);
            mTvPwdTitle.setText(gotoSetting);
        }
        hasPassword = data.getHaspassword();
        // A non-empty phone sets both phoneNumber and hasPhone. An empty one clears only hasPhone
        // and keeps any earlier phoneNumber.
        if (!TextUtils.isEmpty(data.getPhone().getValue())) {
            phoneNumber = data.getPhone().getValue();
            String value = data.getPhone().getValue();
            //正则表达式隐藏手机号中间四位数
            String newValue = value.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

            mTvAccountPhone.setText(newValue);
            hasPhone = true;
        } else {
            mTvAccountPhone.setText(R.string.common_unset);
            hasPhone = false;
        }

        if (!TextUtils.isEmpty(data.getEmail().getValue())) {
            email = data.getEmail().getValue();
            mTvAccountEmail.setText(data.getEmail().getValue());
            isEmailBound = true;
        } else {
            mTvAccountEmail.setText(R.string.common_unset);
            isEmailBound = false;
        }
        //已绑定的号
        if (data.getQq().getBinded() || data.getWeibo().isbinded() || data.getWeixin().isbinded()) {
            // Each bound service is appended with a trailing 、 and the last character is then cut
            // off. With QQ and WeChat bound, the text is 已绑定QQ、微信.
            StringBuffer buffer = new StringBuffer("已绑定");
            if (data.getQq().getBinded()) {
                buffer.append("QQ、");
            }
            if (data.getWeibo().isbinded()) {
                buffer.append("新浪微博、");
            }
            if (data.getWeixin().isbinded()) {
                buffer.append("微信、");
            }
            mTvSocialAccount.setText(buffer.substring(0, buffer.length() - 1));
        } else {
            mTvSocialAccount.setText(R.string.common_unset);
        }

    }

    /**
     * Greys out the email row and stops it taking taps. disablePasswordRow below does the same for
     * the password row.
     */
    private void disableEmailRow() {
        mTvEmailTitle.setTextColor(getResources().getColor(R.color.text_color_999));
        mTvAccountEmail.setTextColor(getResources().getColor(R.color.text_color_999));
        mLlEmail.setBackgroundColor(getResources().getColor(R.color.background));
        mLlEmail.setClickable(false);
    }

    private void disablePasswordRow(){
        mTvPwdTitle.setTextColor(getResources().getColor(R.color.text_color_999));
        mRlPwd.setBackgroundColor(getResources().getColor(R.color.background));
        mRlPwd.setClickable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        loadAccountInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 100 from UnBindEmail is handled by resetting the email row locally, without
        // a new request.
        if (requestCode == 99) {
            if (resultCode == 100) {
                mTvAccountEmail.setText(R.string.common_unset);
                isEmailBound = false;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView runs for every view inflated through the activity, so the isRegistered
        // check keeps registration to once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreateView, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLoginRefresh(MailBindPhoneActivity.AccountChangeEvent event) {
        // Only what value 1 triggers a reload; any other account-change event is ignored.
        if (event.what == 1) {
            loadAccountInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadOnAccountChange(CommentNumEvent event) {
        if (event.what == CommentNumEvent.TYPE_REFRESH) {
            loadAccountInfo();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_operation;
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
        return R.string.me_096;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }
}
