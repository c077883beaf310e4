/*
 * After a successful send-back request for a video row, updates that same row. It sets the result
 * text, sets the entity's audit status to 3 and hides the send-back link.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;

class VideoSendBackResultCallback extends HttpCallback {

  VideoSendBackResultCallback(VideoSendBackAffirmCallback affirmCallback) {
    this.affirmCallback = affirmCallback;
  }

  final VideoSendBackAffirmCallback affirmCallback;

  @Override
  public void onSuccess(HttpRequest request, Object response) {
    affirmCallback.clickListener.auditCallback.clickListener.holder.mTvResult.setText(R.string.event_090);
    affirmCallback.clickListener.auditCallback.clickListener.entity.setAuditStatus(3);
    // Hiding the link with GONE stops it from taking clicks, so this row state can't start a
    // second send-back.
    affirmCallback.clickListener.auditCallback.clickListener.holder.mTvSendBackDoc.setVisibility(View.GONE);
  }
}
