/*
 * Opens the view-and-edit sign-up screen for an entered participant when the form-field list came
 * back null, using the entry JSON from this response. It uses the same edit rule as
 * ShowEditSignUpCallback. It adds entryStage, but not the second event id key, modification,
 * contribute or applyTime.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventSignUpInfoEntity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class ShowEditSignUpFallbackCallback extends HttpCallback {
    final SignUpInfoCallback callback;
    final BaseResponseListEntity<EventSignUpInfoEntity> entity;

    ShowEditSignUpFallbackCallback(SignUpInfoCallback callback, BaseResponseListEntity<EventSignUpInfoEntity> entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void onSuccess(HttpRequest req, Object result) {
        // isCanEdit is true for entry stage 2, or for stage 4 when the contribution stage is also
        // 2.
        JSONObject datas = ((JSONObject) result).optJSONObject("datas");
        //显示报名信息，以及可以编辑该报名信息
        callback.intent.putExtra("isCanEdit",
                callback.activity.statusBarEntity.getEntryStage() == 2 ||
                        (callback.activity.statusBarEntity.getEntryStage() == 4
                                && callback.activity.statusBarEntity.getConStage() == 2));
        callback.intent.putExtra("intent_key_event_id", callback.activity.eventId);

        callback.intent.putExtra("entryStage", callback.activity.statusBarEntity.getEntryStage());
        callback.intent.putExtra("canEdit", datas.optInt("canEdit"));
        ActivityRouter.getInstance().startActivity(".ui.activity.event.ShowAndEditSignUpInfo", callback.intent);
        // Posted sticky so the screen started above still receives it when it subscribes later.
        EventBus.getDefault().postSticky(new ShowAndEditSignUpInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_WITH_ANSWERS, entity.getDatas(), datas));
    }
}
