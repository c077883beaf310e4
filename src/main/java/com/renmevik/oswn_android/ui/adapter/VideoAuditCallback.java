/*
 * Handles a successful audit request for a video row in the same way DocAuditCallback does for a
 * document row. It hides the operation buttons, shows the result text, records the new state on
 * the entity, and wires the send-back link to a VideoSendBackClickListener that holds this
 * callback.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;

class VideoAuditCallback extends HttpCallback {

  VideoAuditCallback(VideoAuditClickListener clickListener) {
    this.clickListener = clickListener;
  }

  final VideoAuditClickListener clickListener;

  @Override
  public void onSuccess(HttpRequest request, Object response) {
    clickListener.holder.mLlOperateBt.setVisibility(View.GONE);
    clickListener.holder.mLlOperateTxt.setVisibility(View.VISIBLE);
    clickListener.holder.mTvResult.setText(R.string.event_079);
    // The entity gets audit status 1 and the send-back flag "Y" together with the view changes, so
    // any later read of the entity matches what the row shows.
    clickListener.entity.setAuditStatus(1);
    clickListener.entity.setIsCanSendBack("Y");
    clickListener.holder.mTvSendBackDoc.setVisibility(View.VISIBLE);
    clickListener.holder.mTvSendBackDoc
        .setText(clickListener.adapter.context.getString(R.string.event_091));
    // A new listener is attached on every successful audit. It replaces any earlier one on this
    // view, because a View keeps only one OnClickListener.
    clickListener.holder.mTvSendBackDoc
        .setOnClickListener(new VideoSendBackClickListener(this));

  }
}
