/*
 * Handles a click on a document row's audit action. It sends an audit request for the row entity's
 * id, with 1 and an empty string as the other arguments, and passes itself to DocAuditCallback.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;

import com.renmevik.oswn_android.bean.response.EventDocListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;

class DocAuditClickListener implements View.OnClickListener {

  DocAuditClickListener(final EventDocListAdapter adapter,
      EventDocListEntity entity,
      EventDocListAdapter.SchemaViewHolder holder) {
    this.adapter = adapter;
    this.entity = entity;
    this.holder = holder;
  }

  /**
   * These three references are the shared state of the whole send-back chain. Each later callback
   * reaches them through this listener.
   */
  final EventDocListAdapter adapter;
  final EventDocListEntity entity;
  final EventDocListAdapter.SchemaViewHolder holder;

  @Override
  public void onClick(View view) {
    ApiRequests2.auditActiProject(entity.getId(), 1, "")
        .setListener(new DocAuditCallback(this))
        .execute();
  }
}
