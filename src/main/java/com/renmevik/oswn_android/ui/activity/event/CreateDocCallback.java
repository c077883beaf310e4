/*
 * Handles the reply to the group-list request made when the user picks create, and opens the
 * matching document screen. The JSON is parsed through VoteGroupInfoListType. Two checks then pick
 * the screen: whether the status bar entity's video flag is "Y" (video document or fast document),
 * and whether the parsed list has entries (packet selection or direct creation). Every path writes
 * docType, the video and audio flags and nature onto the listener's intent before routing. That
 * intent is kept by the listener, so extras from one launch stay on it for the next.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventVoteGroupInfoEntity;

import json.GsonHelper;

import java.util.List;

/**
 * Keeps the dialog listener to reach two things: the event detail activity, whose statusBarEntity
 * supplies every extra, and the intent that is filled and launched.
 */
class CreateDocCallback extends HttpCallback {
    final CreateDocDialogListener dialogListener;

    CreateDocCallback(CreateDocDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onSuccess(HttpRequest req, Object result) {
        // The TypeToken subclass keeps the generic element type, which a plain class literal would
        // lose. A JSON null body parses to null, which falls to the no-packet branch.
        BaseResponseListEntity<EventVoteGroupInfoEntity> listEntity
                = GsonHelper.getGson().fromJson(result.toString(), new VoteGroupInfoListType(this).getType());
        // A null list and a list of size 0 both mean the event has no packets, so the else branch
        // handles them the same way.
        if (listEntity != null && listEntity.getDatas() != null && listEntity.getDatas().size() > 0) {
            List<EventVoteGroupInfoEntity> datas = listEntity.getDatas();
            // A video flag of exactly "Y" picks the video document path; any other value,
            // including null, picks the fast path. On this path the intro extras are set before
            // the screen is chosen.
            if ("Y".equals(dialogListener.activity.statusBarEntity.getVideoOpen())) {
                dialogListener.intent.putExtra("docType", "CreateVideoDoc");
                dialogListener.intent.putExtra("isVideoOpen", dialogListener.activity.statusBarEntity.getVideoOpen());
                dialogListener.intent.putExtra("isAudioOpen", dialogListener.activity.statusBarEntity.getAudioOpen());
                dialogListener.intent.putExtra("nature", dialogListener.activity.statusBarEntity.getNature());
                dialogListener.intent.putExtra("introContent", dialogListener.activity.statusBarEntity.getIntroContent());
                dialogListener.intent.putExtra("introOpen", dialogListener.activity.statusBarEntity.getIntroOpen());
                if (datas != null && datas.size() > 0) {
                    // With packets present, the packet selection screen opens instead of the
                    // editor; the docType already on the intent records which editor was picked.
                    ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectPacketPreposition", dialogListener.intent);
                } else {
                    ActivityRouter.getInstance().startActivity(".ui.activity.event.CreateVideoDoc", dialogListener.intent);
                }
            } else {
                dialogListener.intent.putExtra("docType", "FastCreateDoc");
                dialogListener.intent.putExtra("isVideoOpen", dialogListener.activity.statusBarEntity.getVideoOpen());
                dialogListener.intent.putExtra("isAudioOpen", dialogListener.activity.statusBarEntity.getAudioOpen());
                dialogListener.intent.putExtra("nature", dialogListener.activity.statusBarEntity.getNature());
                // Unlike the video path, the intro extras are added only when routing to packet
                // selection.
                if (datas != null && datas.size() > 0) {
                    dialogListener.intent.putExtra("introContent", dialogListener.activity.statusBarEntity.getIntroContent());
                    dialogListener.intent.putExtra("introOpen", dialogListener.activity.statusBarEntity.getIntroOpen());
                    ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectPacketPreposition", dialogListener.intent);
                } else {
                    ActivityRouter.getInstance().startActivity(".ui.activity.event.FastCreateDoc", dialogListener.intent);
                }
            }
        } else {
            // With no packet list, the editor opens directly, and it carries the same six extras
            // in either mode.
            if ("Y".equals(dialogListener.activity.statusBarEntity.getVideoOpen())) {
                dialogListener.intent.putExtra("docType", "CreateVideoDoc");
                dialogListener.intent.putExtra("isVideoOpen", dialogListener.activity.statusBarEntity.getVideoOpen());
                dialogListener.intent.putExtra("isAudioOpen", dialogListener.activity.statusBarEntity.getAudioOpen());
                dialogListener.intent.putExtra("nature", dialogListener.activity.statusBarEntity.getNature());
                dialogListener.intent.putExtra("introContent", dialogListener.activity.statusBarEntity.getIntroContent());
                dialogListener.intent.putExtra("introOpen", dialogListener.activity.statusBarEntity.getIntroOpen());
                //活动没有分包
                ActivityRouter.getInstance().startActivity(".ui.activity.event.CreateVideoDoc", dialogListener.intent);
            } else {
                dialogListener.intent.putExtra("docType", "FastCreateDoc");
                dialogListener.intent.putExtra("isVideoOpen", dialogListener.activity.statusBarEntity.getVideoOpen());
                dialogListener.intent.putExtra("isAudioOpen", dialogListener.activity.statusBarEntity.getAudioOpen());
                dialogListener.intent.putExtra("nature", dialogListener.activity.statusBarEntity.getNature());
                dialogListener.intent.putExtra("introContent", dialogListener.activity.statusBarEntity.getIntroContent());
                dialogListener.intent.putExtra("introOpen", dialogListener.activity.statusBarEntity.getIntroOpen());
                //活动没有分包
                ActivityRouter.getInstance().startActivity(".ui.activity.event.FastCreateDoc", dialogListener.intent);
            }
        }
    }
}
