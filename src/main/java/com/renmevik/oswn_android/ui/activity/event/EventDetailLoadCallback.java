/*
 * Handles the reply to a sign-up info list request for an event and picks the next step from the
 * activity's judge flag and status bar entity. The reply is parsed with Gson into a list entity.
 * Depending on whether it holds data, one of three things happens: a follow-up entry request for
 * the same event id and identity type goes to one of four callbacks, the sign-up is cancelled, or
 * the sign-up form screen opens. Each callback created here gets this object, so they share its
 * activity and intent.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;

import com.fenmeren.app.ActivityRouter;
import json.GsonHelper;
import org.greenrobot.eventbus.EventBus;

class EventDetailLoadCallback extends HttpCallback {
    final EventDetailActivity eventActivity;
    final Intent intent;

    EventDetailLoadCallback(EventDetailActivity eventDetailActivity, Intent intent) {
        this.eventActivity = eventDetailActivity;
        this.intent = intent;
    }

    @Override // com.fenmeren.net.HttpCallback
    public void onSuccess(HttpRequest httpRequest, Object obj) {
        // obj is turned back into a string and parsed with Gson, using the list type supplied by
        // JudgeSignUpInfoListType.
        BaseResponseListEntity baseResponseListEntity = (BaseResponseListEntity) GsonHelper.getGson().fromJson(obj.toString(), new JudgeSignUpInfoListType(this).getType());
        if (baseResponseListEntity == null || baseResponseListEntity.getDatas() == null) {
            if (this.eventActivity.isJudgeEntered) {
                // With no data, a judge whose entry status is 3 at stage 2 goes to the re-sign
                // revoke flow. Any other judge state, for example status 3 at stage 1, goes to the
                // edit flow.
                if (this.eventActivity.statusBarEntity.getJudgeEntryStatus() == 3 && this.eventActivity.statusBarEntity.getJudgeEntryStage() == 2) {
                    ApiRequests2.getActiEntry(this.eventActivity.eventId, this.eventActivity.identityType).setListener(new RevokeRaterReSignCallback(this)).execute();
                    return;
                } else {
                    ApiRequests2.getActiEntry(this.eventActivity.eventId, this.eventActivity.identityType).setListener(new EditSignUpInfoCallback(this, baseResponseListEntity)).execute();
                    return;
                }
            }
            // Reached only when there is no data and the user has not entered as a judge.
            this.eventActivity.cancelSignUp();
        } else if (this.eventActivity.isJudgeEntered) {
            ApiRequests2.getActiEntry(this.eventActivity.eventId, this.eventActivity.identityType).setListener(new JudgeShowEditCallback(this, baseResponseListEntity)).execute();
        } else if (this.eventActivity.statusBarEntity.getJudgeEntryStatus() == 8) {
            // Status 8 is checked only when data exists and the user is not an entered judge.
            ApiRequests2.getActiEntry(this.eventActivity.eventId, this.eventActivity.identityType).setListener(new RevokeRaterCallback(this, baseResponseListEntity)).execute();
        } else {
            // Video settings travel as intent extras. The list data goes with the CODE_SIGN_UP_FORM_FIELDS event
            // below.
            this.intent.putExtra("isVideoOn", this.eventActivity.statusBarEntity.getVideoOpen());
            this.intent.putExtra("videoDuration", this.eventActivity.statusBarEntity.getVideoDuration());
            this.intent.putExtra("videoRequired", this.eventActivity.statusBarEntity.getVideoRequired());
            this.intent.putExtra("eventId", this.eventActivity.eventId);
            ActivityRouter.getInstance().startActivity(".ui.activity.event.EventSignUpInfo", this.intent);
            EventBus.getDefault().postSticky(new EventSignUpInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_FIELDS, baseResponseListEntity.getDatas()));
        }
    }
}
