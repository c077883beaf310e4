/*
 * Dialog button listener that asks the adapter held by the given row listener to withdraw that
 * row's document at the row's stored position.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.DialogInterface;

class ConfirmWithdrawListener implements DialogInterface.OnClickListener{

    final SelectDocumentClickListener clickListener;

    ConfirmWithdrawListener(SelectDocumentClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        clickListener.adapter.withdrawDoc(clickListener.entity, clickListener.position);
    }
}
