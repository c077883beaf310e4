/*
 * A TypeToken subclass that captures the generic type BaseResponseEntity of QLTokenBean, so Gson
 * can parse a token response into it.
 */
package com.renmevik.oswn_android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;

class TokenResponseType extends TypeToken<BaseResponseEntity<QLTokenBean>> {
    final AudioUploadCallback.ManuscriptTokenCallback callback;

    TokenResponseType(AudioUploadCallback.ManuscriptTokenCallback callback) {
        this.callback = callback;
    }
}
