/*
 * A named TypeToken that captures BaseResponseListEntity of ProfessionTypeEntity, so
 * CategoryLoadCallback can give Gson the full generic type; the token itself never reads the
 * stored callback.
 */
package com.renmevik.oswn_android.ui.activity.article;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;

class ProfessionTypeListToken extends TypeToken<BaseResponseListEntity<ProfessionTypeEntity>> {
    final CategoryLoadCallback categoryLoadCallback;

    ProfessionTypeListToken(CategoryLoadCallback categoryLoadCallback) {
        this.categoryLoadCallback = categoryLoadCallback;
    }
}
