/*
 * Asks the QQ OAuth "me" endpoint about the current token, adding the unionid parameter.
 * requestUnionId takes the base API's standard parameters, appends the flag, wraps the caller's
 * listener and sends an asynchronous GET. The reply therefore reaches the caller only through that
 * listener.
 */
package app.qq.user;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IUiListener;

/**
 * UnionId请求Api
 *
 */
public class UnionIdApi extends BaseApi {

    /**
     * A full URL, unlike the relative paths used by UserInfoApi.
     */
    public static final String ME_URL = "https://openmobile.qq.com/oauth2.0/me";

    public UnionIdApi(Context context, QQToken token) {
        super(token);
    }

    /**
     * 请求UnionId
     *
     * @param listener IUiListener 接口返回的监听器
     */
    public void requestUnionId(IUiListener listener) {
        Bundle bundle = composeCGIParams();
        // Adds the unionid flag with value "1" to the parameters from composeCGIParams().
        bundle.putString("unionid", "1");
        BaseApi.TempRequestListener l = new BaseApi.TempRequestListener(listener);
        HttpUtils.requestAsync(mToken, com.tencent.open.utils.Global.getContext(), ME_URL, bundle, "GET", l);
    }
}
