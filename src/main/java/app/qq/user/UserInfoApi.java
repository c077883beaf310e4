/*
 * Sends two asynchronous GET requests for the current QQ token's user data, each with only the
 * base API's standard parameters. Both compose the parameters, wrap the caller's IUiListener in a
 * TempRequestListener and pass both to HttpUtils.requestAsync with mToken.
 */
package app.qq.user;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IUiListener;

/**
 * 用户信息请求接口
 *
 */
public class UserInfoApi extends BaseApi {

    public static final String M_ME_PATH = "oauth2.0/m_me";

    public UserInfoApi(Context ctx, QQToken token) {
        super(token);
    }

    /**
     * This constructor also passes a QQAuth to the base class, while the other passes only the
     * token.
     */
    public UserInfoApi(Context ctx, QQAuth listener, QQToken token) {
        super(listener, token);
    }

    /**
     * 请求用户信息
     *
     * @param listener IUiListener接口返回的监听器
     */
    public void requestMobileMe(IUiListener listener) {
        Bundle bundle = composeCGIParams();
        BaseApi.TempRequestListener l = new BaseApi.TempRequestListener(listener);
        // Sent as GET with only the parameters from composeCGIParams(); the reply arrives through the wrapped
        // listener.
        HttpUtils.requestAsync(mToken, com.tencent.open.utils.Global.getContext(), M_ME_PATH, bundle, "GET", l);
    }

    /**
     * 请求简单用户信息
     *
     * @param listener IUiListener接口返回的监听器
     */
    public void requestSimpleUserInfo(IUiListener listener) {
        Bundle bundle = composeCGIParams();
        BaseApi.TempRequestListener l = new BaseApi.TempRequestListener(listener);
        // Follows the same steps as requestMobileMe, but gives the path inline rather than as a
        // constant.
        HttpUtils.requestAsync(mToken, com.tencent.open.utils.Global.getContext(), "user/get_simple_userinfo", bundle, "GET", l);
    }
}
