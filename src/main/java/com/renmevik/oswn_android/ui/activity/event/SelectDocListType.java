/*
 * Lets Gson read the contributions response as BaseResponseListEntity<SelectDocEntity> through
 * TypeToken's captured type; the constructor stores the creating callback.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.SelectDocEntity;

class SelectDocListType extends TypeToken<BaseResponseListEntity<SelectDocEntity>> {
    final SelectDocCallback callback;

    SelectDocListType(SelectDocCallback callback) {
        this.callback = callback;
    }
}
