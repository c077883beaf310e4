/*
 * Turns the two buttons of the update confirmation dialog into one activity call: update passes
 * apply 1 and cancel passes apply 0, to saveSection when not publishing, or to submitEditSection
 * when publishing and canSubmit is still true.
 */
package com.renmevik.oswn_android.ui.activity.project;

import com.renmevik.oswn_android.ui.dialog.GroupUpdateDialog;

class ConfirmDialogListener implements GroupUpdateDialog.OnActionListener {
    final SubmitCheckCallback callback;

    ConfirmDialogListener(SubmitCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onUpdate() {
        if (!callback.publish) {
            callback.activity.saveSection(1);
        } else {
            if (callback.activity.canSubmit) {
                callback.activity.submitEditSection(1);
            }
        }

    }

    @Override
    public void onCancel() {
        if (!callback.publish) {
            callback.activity.saveSection(0);
        } else {
            if (callback.activity.canSubmit) {
                callback.activity.submitEditSection(0);
            }
        }
    }
}
