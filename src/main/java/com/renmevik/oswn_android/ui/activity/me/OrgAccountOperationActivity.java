/*
 * Shows the logged-in account's phone, email and whether a password is set, loading it through
 * ApiRequests2.getAccounts when initData runs. The same load runs again when EventBus delivers a
 * CommentNumEvent or a MailBindPhoneActivity.AccountChangeEvent whose what is 1. Registration
 * happens in onCreateView and unregistration in onDestroy, so events reach the screen only while
 * it exists. The back icon closes the screen, and the password row opens the reset-password screen
 * through ActivityRouter.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Context;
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
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.AccountInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

import java.lang.reflect.Type;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 机构 账号操作
 */
public class OrgAccountOperationActivity extends BaseTitleActivity {

    @BindView(R.id.tv_account_phone)
    TextView mTvAccountPhone;
    @BindView(R.id.tv_account_email)
    TextView mTvAccountEmail;
    @BindView(R.id.tv_email_title)
    TextView mTvEmailTitle;
    @BindView(R.id.tv_pwd_title)
    TextView mTvPwdTitle;
    @BindView(R.id.ll_account_email)
    LinearLayout mLlEmail;
    @BindView(R.id.rl_modify_pwd)
    RelativeLayout mRlPwd;

    /**
     * Updated only when a response carries a non-empty phone, so an empty phone later leaves the
     * old value here even though the label shows unset.
     */
    private String boundPhone;
    /**
     * Replaced by each response whose data is non-null.
     */
    private AccountInfoEntity accountInfo; //账号信息

    @Override
    protected int getTitleRes() {
        return R.string.me_096;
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
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_org_account_operation;
    }

    @Override
    protected void initData() {
        super.initData();

        loadAccountInfo();
    }

    /**
     * 获取当前登录用户的账号信息
     */
    private void loadAccountInfo() {
        ApiRequests2.getAccounts().setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // A response whose data is missing is ignored, so the info already shown stays.
                BaseResponseEntity<AccountInfoEntity> responseEntity = GsonHelper.getGson().fromJson(response.toString(), accountInfoType());
                if (responseEntity.getDatas() == null) {
                    return;
                }
                accountInfo = responseEntity.getDatas();

                showAccountInfo(accountInfo);
            }
        }).execute();
    }

    /**
     * BaseResponseEntity<AccountInfoEntity> 的类型
     */
    private Type accountInfoType() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a typed
        // AccountInfoEntity inside the response instead of untyped data.
        return new TypeToken<BaseResponseEntity<AccountInfoEntity>>() {
        }.getType();
    }

    private void showAccountInfo(AccountInfoEntity accountInfo) {
        // TextUtils.isEmpty treats null as empty, so a null or blank value shows common_unset;
        // getPhone() and getEmail() themselves must not be null.
        if (!TextUtils.isEmpty(accountInfo.getPhone().getValue())) {
            boundPhone = accountInfo.getPhone().getValue();
            mTvAccountPhone.setText(boundPhone);
        } else {
            mTvAccountPhone.setText(R.string.common_unset);
        }

        if (!TextUtils.isEmpty(accountInfo.getEmail().getValue())) {
            mTvAccountEmail.setText(accountInfo.getEmail().getValue());
        } else {
            mTvAccountEmail.setText(R.string.common_unset);
        }

        // Picks the password row title: me_067 when a password exists, me_067_1 when it does not.
        if (accountInfo.getHaspassword()) {
            mTvPwdTitle.setText(getString(R.string.me_067));
        } else {
            mTvPwdTitle.setText(getString(R.string.me_067_1));
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView can run once for each view the activity inflates, and EventBus refuses a
        // second registration of the same subscriber, so the check keeps registration to once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // After this, neither event reaches the destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the reload and the later view
     * updates start from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadAccountInfo(OrgAccountOperationActivity.CommentNumEvent commentNumEvent) {
        // Any other what value is ignored.
        if (commentNumEvent.what == CommentNumEvent.WHAT_COMMENT_NUM) {
            loadAccountInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLoginRefresh(MailBindPhoneActivity.AccountChangeEvent event) {
        // Only what equal to 1 triggers a reload.
        if (event.what == 1) {
            loadAccountInfo();
        }
    }

    @OnClick({R.id.iv_left_icon, R.id.rl_modify_pwd})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_modify_pwd:
                ActivityRouter.getInstance().startActivity(".ui.activity.me.ResetPwd");
                break;
        }
    }


    /**
     * A Message2 carrying a what code; posting one with WHAT_COMMENT_NUM makes an open account
     * screen reload its info.
     */
    public static class CommentNumEvent extends Message2 {
        public static final int WHAT_COMMENT_NUM = 1;

        public CommentNumEvent(int what) {
            super(what);
        }
    }
}
