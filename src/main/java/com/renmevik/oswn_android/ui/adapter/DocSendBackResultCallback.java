/*
 * After a successful send-back request, updates the same row the audit changed. It sets the result
 * text, sets the entity's audit status to 3 and hides the send-back link.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;

class DocSendBackResultCallback extends HttpCallback {

  DocSendBackResultCallback(DocSendBackAffirmCallback affirmCallback) {
    this.affirmCallback = affirmCallback;
  }

  final DocSendBackAffirmCallback affirmCallback;

  @Override
  public void onSuccess(HttpRequest request, Object response) {
    affirmCallback.clickListener
        .auditCallback.clickListener.holder.mTvResult.setText(R.string.event_090);
    affirmCallback.clickListener
        .auditCallback.clickListener.entity.setAuditStatus(3);
    // A GONE view takes no clicks, so the link can't start a second send-back from this row state.
    affirmCallback.clickListener
        .auditCallback.clickListener.holder.mTvSendBackDoc.setVisibility(View.GONE);
  }
}
