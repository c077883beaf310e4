/*
 * Dialog confirm handler that binds the phone using the phone, code and activity stored in the
 * given BindCheckCallback.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final BindCheckCallback callback;
    ConfirmClickListener(BindCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.bindPhone(callback.phone, callback.code);
    }

}
