package com.geetest.gt3unbindsdk.Bind;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final GT3GeetestUtilsBind owner;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first press of key 4 (back) is handled. Repeats and other keys return false and
        // pass through.
        if (keyCode != 4 || event.getRepeatCount() != 0) {
            return false;
        }
        // Reports status 3, then closes the dialog; returning true consumes the key.
        if (owner.gtListener != null) {
            owner.gtListener.onStatus(3);
        }
        owner.dismissDialog();
        return true;
    }

    BackKeyListener(GT3GeetestUtilsBind owner) {
        this.owner = owner;
    }
}
