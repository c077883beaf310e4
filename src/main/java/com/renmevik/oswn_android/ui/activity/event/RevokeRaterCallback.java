/*
 * After the entry request succeeds, opens the screen where a revoked rater signs up again, and
 * hands it the form fields and the entry data.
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

class RevokeRaterCallback extends HttpCallback {
    final EventDetailLoadCallback callback;
    final BaseResponseListEntity<EventSignUpInfoEntity> entity;

    RevokeRaterCallback(EventDetailLoadCallback callback, BaseResponseListEntity<EventSignUpInfoEntity> entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void onSuccess(HttpRequest req, Object result) {
        JSONObject datas = ((JSONObject) result).optJSONObject("datas");

        // Only the event id is added here; other extras already on the caller's intent go along
        // unchanged.
        callback.intent.putExtra("intent_key_event_id", callback.eventActivity.eventId);
        ActivityRouter.getInstance().startActivity(".ui.activity.event.RevokeRaterReSignUp", callback.intent);
        // Posted sticky after the launch so the new screen can pick it up once it subscribes; the
        // code marks the payload as form fields with answers.
        EventBus.getDefault().postSticky(new RevokeRaterReSignUpActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_WITH_ANSWERS, entity.getDatas(), datas));
    }
}
