/*
 * Names the generic type BaseResponseListEntity<EventSignUpInfoEntity> for Gson through
 * TypeToken's subclass capture; the constructor stores the creating callback.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventSignUpInfoEntity;

class JudgeSignUpInfoListType extends TypeToken<BaseResponseListEntity<EventSignUpInfoEntity>> {
    final EventDetailLoadCallback callback;

    JudgeSignUpInfoListType(EventDetailLoadCallback callback) {
        this.callback = callback;
    }
}
