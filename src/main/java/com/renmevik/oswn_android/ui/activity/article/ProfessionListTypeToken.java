/*
 * Gson type token that keeps the generic type BaseResponseListEntity<ProfessionTypeEntity> for
 * parsing the category list; the callback is only stored, never read.
 */
package com.renmevik.oswn_android.ui.activity.article;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;

class ProfessionListTypeToken extends TypeToken<BaseResponseListEntity<ProfessionTypeEntity>> {

    final ProfessionListCallback callback;

    ProfessionListTypeToken(ProfessionListCallback callback) {
        this.callback = callback;
    }

}
