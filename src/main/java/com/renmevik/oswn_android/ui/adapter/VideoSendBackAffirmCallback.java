/*
 * Runs when the user confirms the video row's send-back dialog. It builds a SendBackDocEntity from
 * the adapter's actId and from the entity's id, type and itemId, posts it with sendBackContribute,
 * and leaves the row update to VideoSendBackResultCallback.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.TextUtils;

import callback.AffirmCallback;

import com.renmevik.oswn_android.bean.request.SendBackDocEntity;
import com.renmevik.oswn_android.http.ApiRequests2;

class VideoSendBackAffirmCallback implements AffirmCallback<String> {

  VideoSendBackAffirmCallback(VideoSendBackClickListener clickListener) {
    this.clickListener = clickListener;
  }

  final VideoSendBackClickListener clickListener;

  @Override
  public void onAffirm(String data) {
    SendBackDocEntity entity = new SendBackDocEntity();
    // The values come from the VideoAuditClickListener that started the audit, reached through
    // clickListener.auditCallback.clickListener.
    entity.setActId(clickListener.auditCallback.clickListener.adapter.actId);
    entity.setId(clickListener.auditCallback.clickListener.entity.getId());
    entity.setType(clickListener.auditCallback.clickListener.entity.getType());
    entity.setItemId(clickListener.auditCallback.clickListener.entity.getItemId());

    // TextUtils.isEmpty covers both null and "". In either case no remark is set on the request
    // entity.
    if (!TextUtils.isEmpty(data)) {
      entity.setRemark(data);
    }

    ApiRequests2.sendBackContribute(entity)
        .setListener(new VideoSendBackResultCallback(this))
        .execute();
  }

  @Override
  public void onCancel() {

  }
}
