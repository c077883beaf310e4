/*
 * Handles a click on a video row's audit action. It sends an audit request for the entity's id,
 * with 1 and an empty string as the other arguments, and passes itself to VideoAuditCallback.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;

import com.renmevik.oswn_android.bean.response.EventDocListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;

class VideoAuditClickListener implements View.OnClickListener {

  VideoAuditClickListener(EventDocListAdapter adapter,
      EventDocListEntity entity,
      EventDocListAdapter.VideoViewHolder holder) {
    this.adapter = adapter;
    this.entity = entity;
    this.holder = holder;
  }

  /**
   * These three references are shared by the whole video send-back chain. Each later callback
   * reaches them through this listener.
   */
  final EventDocListAdapter adapter;
  final EventDocListEntity entity;
  final EventDocListAdapter.VideoViewHolder holder;

  @Override
  public void onClick(View view) {
    ApiRequests2.auditActiProject(entity.getId(), 1, "")
        .setListener(new VideoAuditCallback(this))
        .execute();
  }
}
