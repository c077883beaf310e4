/*
 * Opens the view-and-edit sign-up screen for a judge once the entry request answers. It combines
 * the form fields already parsed by the caller with the entry JSON from this response.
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

class JudgeShowEditCallback extends HttpCallback {
    final EventDetailLoadCallback callback;
    final BaseResponseListEntity<EventSignUpInfoEntity> entity;

    JudgeShowEditCallback(EventDetailLoadCallback callback
            , BaseResponseListEntity<EventSignUpInfoEntity> entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void onSuccess(HttpRequest req, Object result) {
        JSONObject datas = ((JSONObject) result).optJSONObject("datas");
        //显示报名信息，以及可以编辑该报名信息
        callback.intent.putExtra("isCanEdit", callback.eventActivity.statusBarEntity.getJudgeEntryStage() == 2);
        callback.intent.putExtra("intent_key_event_id", callback.eventActivity.eventId);
        callback.intent.putExtra("eventId", callback.eventActivity.eventId);
        callback.intent.putExtra("modification", 1);
        // optInt yields 0 when canEdit is absent from the response.
        callback.intent.putExtra("canEdit", datas.optInt("canEdit"));
        ActivityRouter.getInstance().startActivity(".ui.activity.event.ShowAndEditSignUpInfo", callback.intent);
        // Sticky posting keeps the event until a subscriber takes it. The screen started just
        // above therefore still receives it after it registers, even though the post comes after
        // startActivity.
        EventBus.getDefault().postSticky(new ShowAndEditSignUpInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_WITH_ANSWERS, entity.getDatas(), datas));
    }
}
