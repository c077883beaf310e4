/*
 * Fetches upload tokens through two API requests and reports the results to the TokenCallback
 * given at construction. requestVideoToken shows no loading indicator, marks the parsed token as
 * video or not from its argument, and reports either the token or an error message.
 * requestPicToken shows loading and passes the parsed token, with the media list it was given, to
 * onPicSucceed. Each notify helper does nothing when the callback is null.
 */
package com.renmevik.oswn_android.ui.richtext;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.luck.picture.lib.entity.LocalMedia;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;
import com.renmevik.oswn_android.http.ApiRequests2;

import androidx.annotation.Nullable;

import callback.TokenCallback;

import json.GsonHelper;

import java.util.List;

public class MediaTokenRequester {

    /**
     * Receives every outcome; when null, outcomes are dropped by the notify helpers.
     */
    private TokenCallback callback;

    public MediaTokenRequester(TokenCallback callback) {
        this.callback = callback;
    }

    private void notifyTokenError(String errorMsg) {
        if (null != callback) {
            callback.onTokenError(errorMsg);
        }
    }

    private void notifyMediaToken(QLTokenBean tokenBean) {
        if (null != callback) {
            callback.onMediaTokenSucceed(tokenBean);
        }
    }

    private void notifyPicToken(List<LocalMedia> listMedias, QLTokenBean tokenBean) {
        if (null != callback) {
            callback.onPicSucceed(listMedias, tokenBean);
        }
    }

    /**
     * The flag is stored on the token before delivery, so video and non-video requests share
     * onMediaTokenSucceed.
     */
    public void requestVideoToken(boolean isVideo) {
        ApiRequests2.getVideoUploadToken().setShowLoading(false).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object result) {
                // Parses the raw result string; a response without datas makes tokenBean null, and
                // that is reported as a token error.
                BaseResponseEntity<QLTokenBean> data = GsonHelper.getGson().fromJson(result.toString()
                        , new TypeToken<BaseResponseEntity<QLTokenBean>>() {
                        }.getType());
                QLTokenBean tokenBean = data.getDatas();
                if (null == tokenBean) {
                    notifyTokenError("上传失败，请重新上传");
                    return;
                }
                tokenBean.setVideo(isVideo);
                notifyMediaToken(tokenBean);
            }

            @Override
            public void onFailure(HttpRequest httpRequest, MSHttpException t, @Nullable Object result) {
                super.onFailure(httpRequest, t, result);
                // The exception's message becomes the error text after the base handler runs.
                notifyTokenError(t.getMessage());
            }
        }).execute();
    }

    /**
     * The list is only carried through to onPicSucceed unchanged, next to the token.
     */
    public void requestPicToken(List<LocalMedia> listMedias) {
        ApiRequests2.getUploadToken().setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object result) {
                BaseResponseEntity<QLTokenBean> data = GsonHelper.getGson().fromJson(result.toString()
                        , new TypeToken<BaseResponseEntity<QLTokenBean>>() {
                        }.getType());
                // Unlike the video request, a missing datas value reaches onPicSucceed as null
                // instead of becoming a token error.
                notifyPicToken(listMedias, data.getDatas());
            }

            @Override
            public void onFailure(HttpRequest httpRequest, MSHttpException t, @Nullable Object result) {
                super.onFailure(httpRequest, t, result);
            }
        }).execute();
    }

}
