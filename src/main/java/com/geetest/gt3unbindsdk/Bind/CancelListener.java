package com.geetest.gt3unbindsdk.Bind;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final GT3GeetestUtilsBind owner;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.gtListener != null) {
            owner.gtListener.onStatus(2);
        }
    }

    CancelListener(GT3GeetestUtilsBind owner) {
        this.owner = owner;
    }
}
