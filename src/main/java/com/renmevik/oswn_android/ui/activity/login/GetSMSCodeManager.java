/*
 * Requests an SMS verification code from an endpoint chosen by a business-type string, and passes
 * the result to a ResultCallBack. getIntence hands out one lazily created instance, since the
 * constructor is private. getSmsCode works in a fixed order: it maps the type to a path, builds
 * the request through BusinessRequestFactory, wraps the caller's callback, and turns off the error
 * toast for real-name auth. Only then does it execute the request.
 */
package com.renmevik.oswn_android.ui.activity.login;

import androidx.annotation.Nullable;

import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.MSHttpRequest;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.inf.ResultCallBack;

import org.json.JSONObject;

public class GetSMSCodeManager {
    private static GetSMSCodeManager manager;

    private GetSMSCodeManager() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GetSMSCodeManager getIntence() {
        if (manager == null)
            manager = new GetSMSCodeManager();
        return manager;
    }
    /**
     * 获取验证码
     *
     * @param getSmsCodeEntity
     * @param type             验证码业务类型(register-注册验证码;resetpassword-重置密码验证码;bindemail-绑定邮箱验证码;realnameauth-实名认证验证码;mergeuser-合并用户验证码;changePhoneNum-更换手机验证码)
     * @param callBack
     */
    public void getSmsCode(GetSmsCodeEntity getSmsCodeEntity, String type, final ResultCallBack callBack) {
        // type must be non-null because equals is called on it. A type that matches no branch
        // keeps url at its initial value, and the request is still built and sent.
        String url = "";
        if (type.equals("register")) {
            url = "/sms/captcha/register";
        } else if (type.equals("resetpassword")) {
            url = "/sms/captcha/resetpassword";
        } else if (type.equals("bindemail")) {
            url = "/sms/captcha/bindemail";
        } else if(type.equals(("realnameauth"))){
            url = "/sms/captcha/realnameauth";
        }else if(type.equals(("mergeuser"))){
            url = "/sms/captcha/mergeuser";
        }else if (type.equals("changePhoneNum")) {
            // The type name and the path differ here: "changePhoneNum" maps to
            // "/sms/captcha/changephone".
            url = "/sms/captcha/changephone";
        }
        final BusinessRequest request = BusinessRequestFactory.getSmsCode(url, getSmsCodeEntity);
        request.setCallback(new HttpCallbackEmptyImplements() {
            @Override
            public void onSuccess(MSHttpRequest request, Object data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object data) {
                // The caller's callback is always told of a failure; the message comes from the
                // JSON body when the server returned one.
                JSONObject jsonObject = (JSONObject) data;
                String msg = e != null ? e.getMessage() : null;
                // When a body is present, its "message" field replaces the exception text.
                if (jsonObject != null) {
                    msg = jsonObject.optString("message");
                }
                callBack.onFailure(msg, request.getResponseResult().code);
            }
        });
        // Only the "realnameauth" type suppresses the request's error toast. This must be set
        // before execute() to take effect.
        if(type.equals("realnameauth")){
            request.showErrorToast(false);
        }
        request.execute();
    }
}
