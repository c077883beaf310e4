package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventSignUpInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;

import org.greenrobot.eventbus.EventBus;

import json.GsonHelper;

/**
 * Judge version of SignUpInfoCallback: picks the judge sign-up flow from the judge form fields
 * returned and the judge's entry state.
 */
class JudgeCallback extends HttpCallback {
    final EventDetailActivity activity;
    final Intent intent;

    JudgeCallback(EventDetailActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onSuccess(HttpRequest req, Object result) {
        BaseResponseListEntity<EventSignUpInfoEntity> listEntity
                = GsonHelper.getGson().fromJson(result.toString(), new JudgeSignUpInfoListType(this).getType());
        // With a judge form: an entered judge sees and edits the entry, entry status 8 (revoked)
        // goes to the re-sign-up page, and anyone else fills in the form. Without a form, an
        // entered judge either re-submits (status 3 in stage 2) or sees the entry, and anyone else
        // toggles the entry directly.
        if (listEntity != null && listEntity.getDatas() != null) {
            if (activity.isJudgeEntered) {
                ApiRequests2.getActiEntry(activity.eventId, activity.identityType)
                        .setListener(new JudgeShowEditCallback(this, listEntity))
                        .execute();
            } else if (activity.statusBarEntity.getJudgeEntryStatus() == 8) {
                ApiRequests2.getActiEntry(activity.eventId, activity.identityType)
                        .setListener(new RevokeRaterCallback(this, listEntity))
                        .execute();
            } else {
                intent.putExtra("isVideoOn", activity.statusBarEntity.getVideoOpen());
                intent.putExtra("videoDuration", activity.statusBarEntity.getVideoDuration());
                intent.putExtra("videoRequired", activity.statusBarEntity.getVideoRequired());
                intent.putExtra("eventId", activity.eventId);
                ActivityRouter.getInstance().startActivity(".ui.activity.event.EventSignUpInfo", intent);
                EventBus.getDefault().post(new EventSignUpInfoActivity.SignUpInfoEvent(80002, listEntity.getDatas()));
            }
        } else if (activity.isJudgeEntered) {
            if (activity.statusBarEntity.getJudgeEntryStatus() == 3 && activity.statusBarEntity.getJudgeEntryStage() == 2) {
                ApiRequests2.getActiEntry(activity.eventId, activity.identityType)
                        .setListener(new RevokeRaterReSignCallback(this))
                        .execute();
            } else {
                ApiRequests2.getActiEntry(activity.eventId, activity.identityType)
                        .setListener(new JudgeShowEditCallback(this, listEntity))
                        .execute();
            }
        } else {
            activity.cancelSignUp();
        }
    }
}
