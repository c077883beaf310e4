/*
 * Shows the bound email from the intent and lets the user remove it. Tapping the modify control
 * opens a confirmation dialog, and confirming sends unbindAccount with code 4. On success the
 * activity sets result code 100 and finishes, so the screen that started it for a result can
 * react.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.StatueTextView;

/**
 * 解绑邮箱
 */

public class UnBindEmailActivity extends BaseTitleActivity {

    @BindView(R.id.tv_show_num)
    TextView mTvShowNum;

    @BindView(R.id.st_modify)
    StatueTextView mStModify;

    @OnClick({R.id.iv_left_icon,R.id.st_modify})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.st_modify:
                // Only the dialog's confirm listener calls unbindEmail.
                DialogUtils.buildAlertDialog(this, getString(R.string.user_022),
                        getString(R.string.common_confirm),
                        getString(R.string.common_cancel),
                        getString(R.string.user_021),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                unbindEmail();
                            }
                        }).show();

                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The email extra is shown as given; if the extra is missing, setText receives null and
        // the label shows nothing.
        String email = getIntent().getStringExtra("intent_key_email");
        mTvShowNum.setText(email);
        // The modify control is bordered and shown on each initData call, as in
        // ShowLoginPhoneActivity.
        mStModify.applyBorder();
        mStModify.setVisibility(View.VISIBLE);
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
        return R.layout.activity_show_email;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_047;
    }

    private void unbindEmail() {
        HttpRequest httpRequest = ApiRequests2.unbindAccount(4);
        httpRequest.setListener(new HttpCallback() {

            @Override
            public void onSuccess(HttpRequest httpRequest, Object o) {
                // Result code 100 is what a caller using startActivityForResult would check for;
                // it is set before finish so that it is delivered.
                setResult(100);
                finish();
            }
        });
        httpRequest.execute();
    }
}
