/*
 * Runs when the user confirms the send-back dialog. It builds a SendBackDocEntity from the
 * adapter's actId and from the audited entity's id, type and itemId, posts it with
 * sendBackContribute, and leaves the row update to DocSendBackResultCallback.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.TextUtils;

import callback.AffirmCallback;

import com.renmevik.oswn_android.bean.request.SendBackDocEntity;
import com.renmevik.oswn_android.http.ApiRequests2;

class DocSendBackAffirmCallback implements AffirmCallback<String> {

  DocSendBackAffirmCallback(DocSendBackClickListener clickListener) {
    this.clickListener = clickListener;
  }

  final DocSendBackClickListener clickListener;

  @Override
  public void onAffirm(String data) {
    SendBackDocEntity entity = new SendBackDocEntity();
    // The values are read through clickListener.auditCallback.clickListener, back to the
    // DocAuditClickListener that started the audit.
    entity.setActId(clickListener.auditCallback.clickListener.adapter.actId);
    entity.setId(clickListener.auditCallback.clickListener.entity.getId());
    entity.setType(clickListener.auditCallback.clickListener.entity.getType());
    entity.setItemId(clickListener.auditCallback.clickListener.entity.getItemId());

    // TextUtils.isEmpty is true for both null and "", so in either case the remark is left unset
    // instead of being sent as an empty value.
    if (!TextUtils.isEmpty(data)) {
      entity.setRemark(data);
    }

    ApiRequests2.sendBackContribute(entity)
        .setListener(new DocSendBackResultCallback(this))
        .execute();
  }

  @Override
  public void onCancel() {

  }
}
