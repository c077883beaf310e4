/*
 * Creates one shared instance on first use and sends an SMS-code request: the type string picks an
 * endpoint path, ApiRequests2.getSmsCode builds the request, and the HttpCallback results are
 * passed to the caller's RequestCallback. The failure path turns the server's JSON message into a
 * plain string for the caller.
 */
package com.renmevik.oswn_android.ui.activity.login;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;

import androidx.annotation.NonNull;

import callback.RequestCallback;

import org.json.JSONObject;

public class SmsCodeManager {
    private static SmsCodeManager instance;
    public static SmsCodeManager getInstance(){
        if (instance==null){
            instance=new SmsCodeManager();
        }
        return instance;
    }

    private SmsCodeManager(){

    }

    public void sendSmsCode(GetSmsCodeEntity entity,String type,RequestCallback callback){
        String url="";
        // The type must match a case label exactly, including camel case as in "fastLogin" and
        // "changePhoneNum"; an unmatched type keeps the empty path.
        switch (type){
            case "register":
                url="/sms/captcha/register";
                break;
            case "fastLogin":
                url="/sms/captcha/fastlogin";
                break;
            case "realnameauth":
                url="/sms/captcha/realnameauth";
                break;
            case "mergeuser":
                url="/sms/captcha/mergeuser";
                break;
            case "resetpassword":
                url="/sms/captcha/resetpassword";
                break;
            case "bindemail":
                url="/sms/captcha/bindemail";
                break;
            case "changePhoneNum":
                url="/sms/captcha/changephone";
                break;
            case "resetTradePassword":
                url="/sms/captcha/reset-tradepassword";
                break;
            default:
                break;
        }
        OswnRequest request = ApiRequests2.getSmsCode(url, entity);
        request.setListener(new HttpCallback() {
            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @NonNull Object r) {
                JSONObject jsonObject= (JSONObject) r;
                // The callback is always told of a failure; the message comes from the JSON
                // body when the server returned one.
                String errMessage=exception!=null?exception.getMessage():null;
                if (jsonObject!=null){
                    errMessage=jsonObject.optString("message");
                }
                // The second argument is the contentType of the request's result object.
                callback.onFailure(errMessage,request.getResult().contentType);
            }

            @Override
            public void onSuccess(HttpRequest request, Object result) {
              callback.onSuccess(result);
            }
        });
        // For these two types the network layer's own error toast is turned off, because their
        // callers show the failure message themselves.
        if (type.equals("realnameauth")||type.equals("register")){
            request.setShowErrorToast(false);
        }
        // The request runs asynchronously, and the caller hears back only through the listener
        // above.
        request.execute();
    }
}
