package com.renmevik.oswn_android.utils;

import android.content.Context;

import com.geetest.gt3unbindsdk.Bind.GT3GeetestUtilsBind;
import com.geetest.gt3unbindsdk.Bind.b_2;
import com.geetest.gt3unbindsdk.d_2;
import com.renmevik.oswn_android.http.OswnRequest;

/**
 * 极验验证
 */

public class GtUtils {
    private Context context;
    private GT3GeetestUtilsBind geetestUtils;
    private VerifiedCallback verifiedCallback;

    private static final String initUrl = OswnRequest.buildUrl("msvr://","/gt/init");
    private static final String validateUrl = OswnRequest.buildUrl("msvr://","/gt/validate");

    public GtUtils(Context context) {
        this.context = context;
    }

    public interface VerifiedCallback{
        void onGtVerifiedSuccess(boolean verified, String msg);
    }

    /**
     * Must be called before startVerify, since geetestUtils starts out null.
     */
    public void initGeetest(){
        geetestUtils = new GT3GeetestUtilsBind(context);
    }

    public void setVerifiedCallback(VerifiedCallback verifiedCallback) {
        this.verifiedCallback = verifiedCallback;
    }

    public void startVerify(){
        geetestUtils.O(context, initUrl, validateUrl, null, new b_2(){
            @Override
            public void i(boolean success, String message) {
                // The SDK's own success or failure handling runs before the app callback is
                // notified. The app callback is skipped if none is set.
                d_2.j(false);
                if(success) {
                    //成功的回调
                    geetestUtils.W();
                }else{
                    //失败的回调
                    geetestUtils.V();
                }
                if(verifiedCallback!=null){
                    verifiedCallback.onGtVerifiedSuccess(success,message);
                }
                super.i(success, message);
            }

            @Override
            public void h(String error) {
                super.h(error);
            }

            @Override
            public boolean k() {
                return true;
            }
        });
    }


}
