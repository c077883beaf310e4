/*
 * Handles a successful audit request for a document row. It hides the row's operation buttons and
 * shows its result text, and it stores the new audit state on the row's entity. It then shows the
 * send-back link and wires it to a DocSendBackClickListener that keeps a reference back to this
 * callback, so the send-back chain reaches the same adapter, entity and holder.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;

class DocAuditCallback extends HttpCallback {

  DocAuditCallback(DocAuditClickListener clickListener) {
    this.clickListener = clickListener;
  }

  final DocAuditClickListener clickListener;

  /**
   * Only onSuccess is overridden here, so this class changes nothing in the row for any other
   * outcome of the request.
   */
  @Override
  public void onSuccess(HttpRequest request, Object response) {

    clickListener.holder.mLlOperateBt.setVisibility(View.GONE);
    clickListener.holder.mLlOperateTxt.setVisibility(View.VISIBLE);
    clickListener.holder.mTvResult.setText(R.string.event_079);
    // The entity is updated together with the views: it gets audit status 1 and the send-back flag
    // "Y", so that code reading the entity later sees the same state the row now shows.
    clickListener.entity.setAuditStatus(1);
    clickListener.entity.setIsCanSendBack("Y");

    clickListener.holder.mTvSendBackDoc.setVisibility(View.VISIBLE);
    clickListener.holder.mTvSendBackDoc
        .setText(clickListener.adapter.context.getString(R.string.event_091));
    clickListener.holder.mTvSendBackDoc
        .setOnClickListener(new DocSendBackClickListener(this));
  }
}
