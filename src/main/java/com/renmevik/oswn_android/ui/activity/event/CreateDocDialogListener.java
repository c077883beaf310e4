/*
 * Reacts to the two-item action sheet on the event detail screen by starting a request whose
 * callback later routes to a screen. Index 0 fetches the event's project groups for creation,
 * index 1 fetches the user's contributions for selection, and any other index does nothing.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;

import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.http.ApiRequests2;

import androidx.annotation.NonNull;

class CreateDocDialogListener implements ActionSheet.OnActionSheetListener {
    final EventDetailActivity activity;
    final Intent intent;

    CreateDocDialogListener(EventDetailActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onItemClick(ActionSheet sheet, int which, @NonNull Object data) {
        if (which == 0) {
            //我要创建
            // 直接创建需要先获取分包列表，判断是否显示分包信息
            ApiRequests2.getActiProjectTypes(activity.eventId)
                    .setListener(new CreateDocCallback(this))
                    .execute();
        } else if (which == 1) {
            //我的投稿,选择投稿
            ApiRequests2.getContributions(activity.eventId, 1, "", 0)
                    .setListener(new SelectDocCallback(this))
                    .execute();
        }
    }
}
