/*
 * TypeToken subclass that gives Gson the full generic type BaseResponseEntity<QLTokenBean> for
 * parsing the audio token response.
 */
package com.renmevik.oswn_android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;

class AudioTokenType extends TypeToken<BaseResponseEntity<QLTokenBean>> {
    final AudioTokenCallback callback;

    AudioTokenType(AudioTokenCallback callback) {
        this.callback = callback;
    }
}
