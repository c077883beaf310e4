/*
 * Handles the response to an unbind request started by UnbindClickListener, reaching the screen's
 * views through that listener's activity and type. Success replaces the platform's status label
 * with a fixed string, posts a CommentNumEvent with 1 and shows a toast; failure toggles back the
 * switch the user turned off. Type 1 is WeChat, 2 QQ and 3 Weibo, as in SocialAccountListActivity,
 * and other types touch no view.
 */
package com.renmevik.oswn_android.ui.activity.me;

import androidx.annotation.Nullable;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc : 解除绑定回调
 */

class UnbindCallback extends HttpCallback {

    final UnbindClickListener listener;

    @Override
    public void onSuccess(HttpRequest httpRequest, Object o) {
        // The views are read when the response arrives, so the activity's bindings must still be
        // in place at that time.
        switch (listener.type) {
            case 1:
                listener.activity.mTvWechatStatus.setText(R.string.me_101);
                break;
            case 2:
                listener.activity.mTvQQStatus.setText(R.string.me_101);
                break;
            case 3:
                listener.activity.mTvWeiboStatus.setText(R.string.me_101);
                break;
            default:
                break;
        }
        EventBus.getDefault().post(new AccountOperationActivity.CommentNumEvent(1));
        ToastUtils.showToastRes(R.string.me_103);
    }

    @Override
    public void onFailure(HttpRequest httpRequest, MSHttpException e, @Nullable Object o) {
        switch (listener.type) {
            case 1:
                listener.activity.mTbWechat.setNeedEvent(false);
                listener.activity.mTbWechat.toggle(false);
                break;
            case 2:
                listener.activity.mTbQQ.setNeedEvent(false);
                listener.activity.mTbQQ.toggle(false);

                break;
            case 3:
                listener.activity.mTbWeibo.setNeedEvent(false);
                listener.activity.mTbWeibo.toggle(false);

                break;
            default:
                break;
        }
    }

    UnbindCallback(UnbindClickListener listener) {
        this.listener = listener;
    }
}
