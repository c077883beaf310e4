/*
 * Lets Gson read the sign-up form response as BaseResponseListEntity<EventSignUpInfoEntity>
 * through TypeToken's captured type; the constructor stores the creating callback.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventSignUpInfoEntity;

class SignUpInfoListType extends TypeToken<BaseResponseListEntity<EventSignUpInfoEntity>> {
    final SignUpInfoCallback callback;

    SignUpInfoListType(SignUpInfoCallback callback) {
        this.callback = callback;
    }
}
