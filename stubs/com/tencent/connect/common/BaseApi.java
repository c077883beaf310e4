// Stand-in for the QQ open SDK (com.tencent.connect, not served here): the base of QQ open API requests.
package com.tencent.connect.common;

import android.os.Bundle;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public abstract class BaseApi {

    protected QQAuth mQQAuth;
    protected QQToken mToken;

    public BaseApi(QQToken token) {
        this(null, token);
    }

    public BaseApi(QQAuth auth, QQToken token) {
        mQQAuth = auth;
        mToken = token;
    }

    /** The parameters every request carries. */
    protected Bundle composeCGIParams() {
        // Only format and the three token fields; the QQ SDK also adds device and SDK version
        // fields.
        Bundle params = new Bundle();
        params.putString("format", "json");
        if (mToken != null) {
            params.putString("oauth_consumer_key", mToken.getAppId());
            params.putString("access_token", mToken.getAccessToken());
            params.putString("openid", mToken.getOpenId());
        }
        return params;
    }

    /** Hands a request's answer to a UI listener. */
    public static class TempRequestListener implements IRequestListener {

        private final IUiListener listener;

        public TempRequestListener(IUiListener listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(JSONObject response) {
            if (listener != null) {
                listener.onComplete(response);
            }
        }

        @Override
        public void onException(Exception e) {
            if (listener != null) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        }
    }
}
