/*
 * Runs a Geetest GT3 captcha check against the app's /gt/init and /gt/validate endpoints, which
 * are built by OswnRequest.buildUrl. initGeetest must be called before startVerify, because
 * startVerify uses the helper it creates. When the dialog finishes, the result is shown or the
 * dialog is closed, and the outcome is passed to the optional VerifiedCallback.
 */
package com.renmevik.oswn_android.utils;

import android.content.Context;

import com.geetest.gt3unbindsdk.Bind.GT3GeetestUtilsBind;
import com.geetest.gt3unbindsdk.Bind.GT3VerifyListener;
import com.renmevik.oswn_android.http.OswnRequest;

/**
 * 极验验证
 */

public class GtUtils {
    private Context context;
    private GT3GeetestUtilsBind geetestUtils;
    private VerifiedCallback verifiedCallback;

    public GtUtils(Context context) {
        this.context = context;
    }

    public interface VerifiedCallback{
        void onGtVerifiedSuccess(boolean verified, String msg);
    }

    public void initGeetest(){
        geetestUtils = new GT3GeetestUtilsBind(context);
    }

    public void setVerifiedCallback(VerifiedCallback verifiedCallback) {
        this.verifiedCallback = verifiedCallback;
    }

    public void startVerify(){
        geetestUtils.startVerify(context, OswnRequest.buildUrl("msvr://","/gt/init"), OswnRequest.buildUrl("msvr://","/gt/validate"), null, new GT3VerifyListener(){
            @Override
            public void onDialogResult(boolean success, String message) {
                // SDK logging is switched off again each time a result arrives.
                GT3GeetestUtilsBind.setLogEnabled(false);
                if(success) {
                    //成功的回调
                    geetestUtils.showSuccess();
                }else{
                    //失败的回调
                    geetestUtils.close();
                }
                // The callback is optional; without one the result only changes the dialog.
                if(verifiedCallback!=null){
                    verifiedCallback.onGtVerifiedSuccess(success,message);
                }
                super.onDialogResult(success, message);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public boolean isCustom() {
                return true;
            }
        });
    }


}
