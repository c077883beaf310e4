/*
 * Handles the contributions list fetched for the select option of the action sheet. It parses the
 * list and copies status flags from the event activity onto the listener's intent. Then it either
 * opens the document selection screen or shows a toast that no document is available. docType is
 * chosen from the video flag the same way as on the create path, so both routes leave the same
 * docType on the intent for a given flag.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.SelectDocEntity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.NonNull;

import json.GsonHelper;

class SelectDocCallback extends HttpCallback {
    final CreateDocDialogListener dialogListener;

    SelectDocCallback(CreateDocDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onFailure(HttpRequest httpRequest, MSHttpException exception, @NonNull Object result) {
        // Failure handling is left entirely to the base callback.
        super.onFailure(httpRequest, exception, result);
    }

    @Override
    public void onSuccess(HttpRequest httpRequest, Object result) {
        // The base success handling runs first, before the list is parsed.
        super.onSuccess(httpRequest, result);
        BaseResponseListEntity<SelectDocEntity> listEntity
                = GsonHelper.getGson().fromJson(result.toString(), new SelectDocListType(this).getType());
        // These flags and docType are set even when the list turns out empty and no screen opens.
        dialogListener.intent.putExtra("isVideoOpen", dialogListener.activity.statusBarEntity.getVideoOpen());
        dialogListener.intent.putExtra("isAudioOpen", dialogListener.activity.statusBarEntity.getAudioOpen());
        if ("Y".equals(dialogListener.activity.statusBarEntity.getVideoOpen())) {
            dialogListener.intent.putExtra("docType", "CreateVideoDoc");
        } else {
            dialogListener.intent.putExtra("docType", "FastCreateDoc");
        }
        // The remaining extras are added only when there is at least one contribution to pick.
        if (listEntity.getDatas() != null && listEntity.getDatas().size() > 0) {
            dialogListener.intent.putExtra("nature", dialogListener.activity.statusBarEntity.getNature());
            dialogListener.intent.putExtra("introContent", dialogListener.activity.statusBarEntity.getIntroContent());
            dialogListener.intent.putExtra("introOpen", dialogListener.activity.statusBarEntity.getIntroOpen());
            ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectDocuments", dialogListener.intent);
        } else {
            // A null or empty list ends here with a toast, and nothing is launched.
            ToastUtils.showToast("当前没有可选择的文稿");
        }
    }
}
