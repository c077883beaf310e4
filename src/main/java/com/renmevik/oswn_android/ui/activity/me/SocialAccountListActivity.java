/*
 * Manages binding of WeChat, QQ and Weibo accounts, with one switch and one status label per
 * platform. The initial state comes from the AccountInfoEntity intent extra. After that state is
 * applied, each switch gets a PlatformSwitchListener that either starts a UMShareAPI platform-info
 * request when checked or opens an unbind confirmation when unchecked. A completed authorization
 * calls bindAccount, while unbinding goes through UnbindClickListener and UnbindCallback, which
 * reach back into this activity's views. All paths use the same type codes (1 WeChat, 2 QQ, 3
 * Weibo), and failed binds or unbinds, cancelled dialogs and authorization errors or cancels
 * toggle the affected switch back.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.AccountInfoEntity;
import com.renmevik.oswn_android.bean.response.SocialEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.SwitchButton;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.Map;

public class SocialAccountListActivity extends BaseTitleActivity {


    /**
     * These view fields are package-visible, so UnbindCallback and the binding class can read and
     * assign them directly.
     */
    @BindView(R.id.tb_qq)
    SwitchButton mTbQQ;
    @BindView(R.id.tb_weibo)
    SwitchButton mTbWeibo;
    @BindView(R.id.tb_wechat)
    SwitchButton mTbWechat;
    @BindView(R.id.tv_weibo_status)
    TextView mTvWeiboStatus;
    @BindView(R.id.tv_weChat_status)
    TextView mTvWechatStatus;
    @BindView(R.id.tv_qq_status)
    TextView mTvQQStatus;

    @OnClick(R.id.iv_left_icon)
    void click() {
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        // getSerializableExtra returns null when the extra is absent; showBindStatus then skips
        // straight to attaching listeners.
        AccountInfoEntity accountInfoEntity = (AccountInfoEntity) getIntent().getSerializableExtra("data");
        showBindStatus(accountInfoEntity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to UMShareAPI, since authorize starts the platform login from this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_social_account_list;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_097;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    /**
     * Sends the bind request for one platform; type selects which label shows the nickname on
     * success and which switch is toggled back on failure.
     */
    private void bindAccount(String uuid, final int type, final String nickname, String enterpriseId) {
        HttpRequest httpRequest = ApiRequests2.bindThirdPartyAccount(uuid, type, nickname, enterpriseId);
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object o) {
                // Type 1 updates the WeChat label, 2 the QQ label and 3 the Weibo label, matching
                // the codes chosen in authListener.onComplete; any other type changes no label but
                // still posts the event and shows the toast.
                switch (type) {
                    case 1:
                        mTvWechatStatus.setText(nickname);
                        break;
                    case 2:
                        mTvQQStatus.setText(nickname);
                        break;
                    case 3:
                        mTvWeiboStatus.setText(nickname);
                        break;
                    default:
                        break;
                }
                EventBus.getDefault().post(new AccountOperationActivity.CommentNumEvent(1));
                ToastUtils.showToastRes(R.string.me_106);
            }

            @Override
            public void onFailure(HttpRequest httpRequest, MSHttpException e, @Nullable Object o) {
                // Undoes the switch change that started this bind; unknown types leave all
                // switches as they are.
                switch (type) {
                    case 1:
                        mTbWechat.setNeedEvent(false);
                        mTbWechat.toggle(false);
                        break;
                    case 2:
                        mTbQQ.setNeedEvent(false);
                        mTbQQ.toggle(false);
                        break;
                    case 3:
                        mTbWeibo.setNeedEvent(false);
                        mTbWeibo.toggle(false);
                        break;
                    default:
                        break;
                }

            }
        });
        httpRequest.execute();
    }

    private Type getSocialListType() {
        return new TypeToken<BaseResponseListEntity<SocialEntity>>() {
        }.getType();
    }

    /**
     * With null data no switch or label changes; a non-null entity must have non-null weixin, qq
     * and weibo parts, since each one is dereferenced.
     */
    private void showBindStatus(AccountInfoEntity data) {
        if (data != null) {
            if (data.getWeixin().isbinded()) {
                mTbWechat.toggle(false);
                mTvWechatStatus.setText(data.getWeixin().getNickname());
            }
            if (data.getQq().getBinded()) {
                mTbQQ.toggle(false);
                mTvQQStatus.setText(data.getQq().getNickname());
            }
            if (data.getWeibo().isbinded()) {
                mTbWeibo.toggle(false);
                mTvWeiboStatus.setText(data.getWeibo().getNickname());
            }
        }
        // Listeners are attached only after the initial toggles above, so restoring the saved
        // bound state does not start an authorization or an unbind dialog.
        mTbQQ.setOnCheckedChangeListener(new PlatformSwitchListener("qq"));
        mTbWechat.setOnCheckedChangeListener(new PlatformSwitchListener("wechat"));
        mTbWeibo.setOnCheckedChangeListener(new PlatformSwitchListener("weibo"));
    }

    /**
     * Maps a platform name to an action: checked starts authorization for that platform, and
     * unchecked asks to confirm an unbind with code 1 for wechat, 2 for qq or 3 for weibo. Names
     * other than these three are ignored.
     */
    private class PlatformSwitchListener implements SwitchButton.OnSwitchChangeListener {

        String platform;

        public PlatformSwitchListener(String platform) {
            this.platform = platform;
        }

        @Override
        public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
            switch (platform) {
                case "qq":
                    if (isChecked) {
                        authorize(SHARE_MEDIA.QQ);
                    } else {
                        confirmUnbind(2);
                    }
                    break;
                case "weibo":
                    if (isChecked) {
                        authorize(SHARE_MEDIA.SINA);
                    } else {
                        confirmUnbind(3);
                    }
                    break;
                case "wechat":
                    if (isChecked) {
                        authorize(SHARE_MEDIA.WEIXIN);
                    } else {
                        confirmUnbind(1);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * The result arrives asynchronously in authListener, which all three platforms share.
     */
    private void authorize(final SHARE_MEDIA platform) {
        UMShareAPI.get(this).getPlatformInfo(this, platform, authListener);
    }

    /**
     * Builds the warning dialog for one type: confirm hands the type to UnbindClickListener, and
     * cancel toggles the switch back. An unknown type leaves the message empty but still shows the
     * dialog.
     */
    private void confirmUnbind(final int type) {
        String msg = "";
        switch (type) {
            case 1:
                msg = getString(R.string.me_108);
                break;
            case 2:
                msg = getString(R.string.me_107);
                break;
            case 3:
                msg = getString(R.string.me_109);
                break;
            default:
                break;
        }

        DialogUtils.buildAlertDialogWithListeners(this,
                getString(R.string.warning),
                getString(R.string.common_confirm),
                getString(R.string.common_cancel),
                msg,
                new UnbindClickListener(this, type),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling keeps the binding, so the switch the user turned off is
                        // toggled back.
                        if (type == 3) {
                            mTbWeibo.setNeedEvent(false);
                            mTbWeibo.toggle(false);
                        } else if (type == 1) {
                            mTbWechat.setNeedEvent(false);
                            mTbWechat.toggle(false);
                        } else if (type == 2) {
                            mTbQQ.setNeedEvent(false);
                            mTbQQ.toggle(false);
                        }

                    }
                }).show();
    }

    /**
     * Shared by all authorize calls; it maps the reported platform to a type code and either binds
     * it or toggles the matching switch back.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // uid and name come from the platform info map; for QQ the uuid is replaced below.
            String uuid = map.get("uid");
            String nickname = map.get("name");
            int type = 0;
            String enterpriseId = null;
            if (share_media == SHARE_MEDIA.SINA) {
                type = 3;
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                type = 1;
            } else if (share_media == SHARE_MEDIA.QQ) {
                type = 2;
                // For QQ, openid is sent as enterpriseId and unionid replaces uid as the uuid; the
                // other platforms send a null enterpriseId.
                enterpriseId = map.get("openid");
                uuid = map.get("unionid");
            } else {
                // A platform other than the three known ones is not bound; a toast is shown and no
                // switch is changed.
                ToastUtils.showToastRes(R.string.me_105);
                return;
            }
            bindAccount(uuid, type, nickname, enterpriseId);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // An authorization error toggles back the switch the user turned on before the error
            // toast; a platform outside the three changes no switch but still shows the toast.
            if (share_media == SHARE_MEDIA.SINA) {
                mTbWeibo.setNeedEvent(false);
                mTbWeibo.toggle(false);
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                mTbWechat.setNeedEvent(false);
                mTbWechat.toggle(false);
            } else if (share_media == SHARE_MEDIA.QQ) {
                mTbQQ.setNeedEvent(false);
                mTbQQ.toggle(false);
            }
            ToastUtils.showToastRes(R.string.me_104);

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            // A cancelled authorization toggles the switch back the same way as an error, but
            // shows the cancel message.
            if (share_media == SHARE_MEDIA.SINA) {
                mTbWeibo.setNeedEvent(false);
                mTbWeibo.toggle(false);
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                mTbWechat.setNeedEvent(false);
                mTbWechat.toggle(false);
            } else if (share_media == SHARE_MEDIA.QQ) {
                mTbQQ.setNeedEvent(false);
                mTbQQ.toggle(false);
            }
            ToastUtils.showToastRes(R.string.login_021);
        }
    };

}
