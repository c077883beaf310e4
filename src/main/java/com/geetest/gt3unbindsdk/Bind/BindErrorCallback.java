package com.geetest.gt3unbindsdk.Bind;

import android.app.Activity;

class BindErrorCallback implements CaptchaApiClient.ErrorListener {
    final GT3GeetestUtilsBind owner;

    BindErrorCallback(GT3GeetestUtilsBind owner) {
        this.owner = owner;
    }

    /**
     * Clears running first. With no context or a finishing Activity, the dialog is closed directly
     * instead of posting the error to the UI thread.
     */
    public void onUserError(String errorMsg, String code) {
        this.owner.running = false;
        if (this.owner.context == null || ((Activity) this.owner.context).isFinishing()) {
            this.owner.dismissDialog();
        } else {
            ((Activity) this.owner.context).runOnUiThread(new UserErrorRunnable(this, errorMsg,code));
        }
    }
}
