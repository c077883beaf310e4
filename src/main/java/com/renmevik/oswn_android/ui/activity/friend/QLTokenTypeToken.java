/*
 * Captures the generic type BaseResponseEntity<QLTokenBean> as a TypeToken subclass, so Gson
 * parses the token reply with its data type.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;

class QLTokenTypeToken extends TypeToken<BaseResponseEntity<QLTokenBean>> {
    @SuppressWarnings("unused") final AudioTokenCallback owner;

    QLTokenTypeToken(AudioTokenCallback owner) {
        this.owner = owner;
    }
}
