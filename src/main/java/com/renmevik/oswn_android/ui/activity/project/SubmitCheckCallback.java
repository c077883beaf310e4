/*
 * Handles the server's reply to the pre-submit check for EditSectionActivity. It stores the
 * reply's flag in needConfirm, then either shows the update dialog or goes straight to saving or
 * submitting with apply 0, guided by publish.
 */
package com.renmevik.oswn_android.ui.activity.project;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.ui.dialog.GroupUpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class SubmitCheckCallback extends HttpCallback {
    final EditSectionActivity activity;
    final boolean publish;

    SubmitCheckCallback(EditSectionActivity activity, boolean publish) {
        this.activity = activity;
        this.publish = publish;
    }

    @Override
    public void onSuccess(HttpRequest request, Object datas) {
        super.onSuccess(request, datas);
        JSONObject jsonObject = (JSONObject) datas;
        try {
            // Reads datas.flag; if either key is missing or is not the expected type, the
            // exception is printed and needConfirm keeps its previous value.
            JSONObject data = jsonObject.getJSONObject("datas");
            activity.needConfirm = data.getBoolean("flag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (activity.needConfirm) {
            // The dialog type comes from the project type in the sticky ProjectEvent; the listener
            // gets this callback so it can reach the same activity and publish value.
            GroupUpdateDialog dialog = GroupUpdateDialog.newInstance(EventBus.getDefault()
                    .getStickyEvent(ProjectDetailV2Activity.ProjectEvent.class).getInfo().getProjectType());
            dialog.setListener(new ConfirmDialogListener(this));
            dialog.show(activity.getFragmentManager(), "");
        } else {
            // No confirmation needed: apply 0 directly, with the same publish split and canSubmit
            // guard as the dialog's cancel.
            if (!publish) {
                activity.saveSection(0);
            } else {
                if (activity.canSubmit) {
                    activity.submitEditSection(0);
                }
            }
        }
    }
}
