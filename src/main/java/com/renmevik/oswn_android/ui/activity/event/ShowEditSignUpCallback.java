/*
 * Opens the view-and-edit screen for a participant who has already signed up, once the entry
 * request for that sign-up answers. It merges three sources: the event activity's status bar
 * entity, the form fields parsed earlier by SignUpInfoCallback, and the entry JSON returned here.
 * The fields and the entry reach the screen by sticky event, not by intent.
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

class ShowEditSignUpCallback extends HttpCallback {
    final SignUpInfoCallback callback;
    final BaseResponseListEntity<EventSignUpInfoEntity> entity;

    ShowEditSignUpCallback(SignUpInfoCallback callback, BaseResponseListEntity<EventSignUpInfoEntity> entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void onSuccess(HttpRequest req, Object result) {
        // isCanEdit is true when the entry stage is 2, or when the entry stage is 4 and the
        // contribution stage is 2. For example, stage 4 with contribution stage 1 gives false.
        JSONObject datas = ((JSONObject) result).optJSONObject("datas");
        //显示报名信息，以及可以编辑该报名信息
        callback.intent.putExtra("isCanEdit",
                callback.activity.statusBarEntity.getEntryStage() == 2 ||
                        (callback.activity.statusBarEntity.getEntryStage() == 4
                                && callback.activity.statusBarEntity.getConStage() == 2));
        callback.intent.putExtra("intent_key_event_id", callback.activity.eventId);
        callback.intent.putExtra("eventId", callback.activity.eventId);
        callback.intent.putExtra("modification", 1);
        callback.intent.putExtra("contribute", callback.activity.statusBarEntity.isHasContributed());
        // applyTime receives the entry stage number itself.
        callback.intent.putExtra("applyTime", callback.activity.statusBarEntity.getEntryStage());

        // The server's canEdit is passed separately from the locally derived isCanEdit; optInt
        // gives 0 when it is absent.
        callback.intent.putExtra("canEdit", datas.optInt("canEdit"));
        ActivityRouter.getInstance().startActivity(".ui.activity.event.ShowAndEditSignUpInfo", callback.intent);
        // Code CODE_SIGN_UP_FORM_WITH_ANSWERS tags the event for the view/edit screen, which gets the field list and the
        // entry JSON.
        EventBus.getDefault().postSticky(new ShowAndEditSignUpInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_WITH_ANSWERS, entity.getDatas(), datas));
    }
}
