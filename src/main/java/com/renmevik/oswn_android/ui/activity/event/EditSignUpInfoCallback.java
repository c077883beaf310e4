/*
 * When the sign-up entry request succeeds, fills the load callback's shared intent with edit flags
 * and the event id. It then opens the sign-up show-and-edit screen and hands that screen the list
 * data and the reply through a sticky event bus post.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class EditSignUpInfoCallback extends HttpCallback {
    final BaseResponseListEntity entity;
    final EventDetailLoadCallback loadCallback;

    EditSignUpInfoCallback(EventDetailLoadCallback eventDetailLoadCallback, BaseResponseListEntity baseResponseListEntity) {
        this.loadCallback = eventDetailLoadCallback;
        this.entity = baseResponseListEntity;
    }

    @Override // com.fenmeren.net.HttpCallback
    public void onSuccess(HttpRequest httpRequest, Object obj) {
        JSONObject optJSONObject = ((JSONObject) obj).optJSONObject("datas");
        // isCanEdit is true only when the activity's judge entry stage equals 2. The canEdit extra
        // below is the reply's int, or 0 when the key is absent.
        this.loadCallback.intent.putExtra("isCanEdit", this.loadCallback.eventActivity.statusBarEntity.getJudgeEntryStage() == 2);
        this.loadCallback.intent.putExtra("intent_key_event_id", this.loadCallback.eventActivity.eventId);
        this.loadCallback.intent.putExtra("canEdit", optJSONObject.optInt("canEdit"));
        // Starting the activity does not create it at once, so the data follows as a sticky post
        // that the new screen can still pick up after it subscribes.
        ActivityRouter.getInstance().startActivity(".ui.activity.event.ShowAndEditSignUpInfo", this.loadCallback.intent);
        // Runs after the screen is started and carries code CODE_SIGN_UP_FORM_WITH_ANSWERS, the list data and the reply's
        // datas object.
        EventBus.getDefault().postSticky(new ShowAndEditSignUpInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_WITH_ANSWERS, this.entity.getDatas(), optJSONObject));
    }
}
