/*
 * Lets Gson read the group-list response as BaseResponseListEntity<EventVoteGroupInfoEntity>
 * through TypeToken's captured type; the constructor stores the creating callback.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventVoteGroupInfoEntity;

class VoteGroupInfoListType extends TypeToken<BaseResponseListEntity<EventVoteGroupInfoEntity>> {
    final CreateDocCallback callback;

    VoteGroupInfoListType(CreateDocCallback callback) {
        this.callback = callback;
    }
}
