/*
 * Decides what to show when the user acts on sign-up. It goes by the form-field list parsed from
 * the response, plus the activity's isEntered flag and status bar entity. Entered users get a
 * second entry request, whose callback either re-submits the entry or opens the view-and-edit
 * screen. Users who are not entered go to the sign-up form, or activity.cancelSignUp() runs. The
 * intent passed in is shared with the follow-up callbacks, which add their extras to it.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventSignUpInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;

import org.greenrobot.eventbus.EventBus;

import json.GsonHelper;

class SignUpInfoCallback extends HttpCallback {
    final EventDetailActivity activity;
    final Intent intent;

    SignUpInfoCallback(EventDetailActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onSuccess(HttpRequest req, Object result) {
        BaseResponseListEntity<EventSignUpInfoEntity> listEntity
                = GsonHelper.getGson().fromJson(result.toString(), new SignUpInfoListType(this).getType());
        // Only a null list takes this branch; an empty list goes to the else branch and is posted
        // as it is.
        if (listEntity == null || listEntity.getDatas() == null) {
            if (activity.isEntered) {
                // Entry status 3 with entry stage 2 sends the entry to re-submission instead of
                // showing it.
                if (activity.statusBarEntity.getEntryStatus() == 3 && activity.statusBarEntity.getEntryStage() == 2) {
                    ApiRequests2.getActiEntry(activity.eventId, activity.identityType)
                            .setListener(new SignUpCheckCallback(this))
                            .execute();
                } else {
                    ApiRequests2.getActiEntry(activity.eventId, activity.identityType)
                            .setListener(new ShowEditSignUpFallbackCallback(this, listEntity))
                            .execute();
                }
            } else {
                // The form opens here only when the cost flag is "Y" and the amount is above 0.
                // For example, "Y" with amount 0 calls cancelSignUp. No sticky event is posted on
                // this path, and eventId is not added.
                if ("Y".equals(activity.statusBarEntity.getIsEnterCost()) && activity.statusBarEntity.getEnterAmount() > 0) {
                    //需要显示报名表
                    intent.putExtra("isVideoOn", activity.statusBarEntity.getVideoOpen());
                    intent.putExtra("videoDuration", activity.statusBarEntity.getVideoDuration());
                    intent.putExtra("videoRequired", activity.statusBarEntity.getVideoRequired());
                    ActivityRouter.getInstance().startActivity(".ui.activity.event.EventSignUpInfo", intent);
                } else {
                    activity.cancelSignUp();
                }
            }
        } else {
            if (activity.isEntered) {
                //1.获取报名表信息
                //2.再次获取报名表,
                ApiRequests2.getActiEntry(activity.eventId, activity.identityType)
                        .setListener(new ShowEditSignUpCallback(this, listEntity))
                        .execute();
            } else {
                //1.获取报名表信息-SignUpInfoEvent
                intent.putExtra("isVideoOn", activity.statusBarEntity.getVideoOpen());
                intent.putExtra("videoDuration", activity.statusBarEntity.getVideoDuration());
                intent.putExtra("videoRequired", activity.statusBarEntity.getVideoRequired());
                intent.putExtra("eventId", activity.eventId);
                // The form fields are posted sticky right after this launch, tagged as fields
                // only, so the new screen receives them when it subscribes.
                ActivityRouter.getInstance().startActivity(".ui.activity.event.EventSignUpInfo", intent);
                //发送数据
                EventBus.getDefault().postSticky(new EventSignUpInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_FIELDS, listEntity.getDatas()));
            }
        }
    }
}
