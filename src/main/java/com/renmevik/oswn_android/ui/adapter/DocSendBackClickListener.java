/*
 * Opens a new StoryInputDialog each time the send-back link is tapped. The dialog's confirmation
 * goes to a DocSendBackAffirmCallback that holds this listener.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;

import com.renmevik.oswn_android.ui.dialog.StoryInputDialog;

class DocSendBackClickListener implements View.OnClickListener {

  DocSendBackClickListener(DocAuditCallback auditCallback) {
    this.auditCallback = auditCallback;
  }

  final DocAuditCallback auditCallback;

  @Override
  public void onClick(View view) {
    // The dialog is shown through the adapter's fragmentManager, which must be set before the link
    // is tapped.
    StoryInputDialog.newInstance().setCallback(new DocSendBackAffirmCallback(this))
        .show(auditCallback.clickListener.adapter.fragmentManager, "123");
  }
}
