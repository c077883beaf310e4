/*
 * Opens a new StoryInputDialog each time a video row's send-back link is tapped. The dialog's
 * confirmation goes to a VideoSendBackAffirmCallback that holds this listener.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;

import com.renmevik.oswn_android.ui.dialog.StoryInputDialog;

class VideoSendBackClickListener implements View.OnClickListener {

  VideoSendBackClickListener(VideoAuditCallback auditCallback) {
    this.auditCallback = auditCallback;
  }

  final VideoAuditCallback auditCallback;

  @Override
  public void onClick(View view) {
    // The dialog is shown through the adapter's fragmentManager, with a tag that differs from the
    // one the document path uses.
    StoryInputDialog.newInstance().setCallback(new VideoSendBackAffirmCallback(this))
        .show(auditCallback.clickListener.adapter.fragmentManager, "tuigao");
  }
}
