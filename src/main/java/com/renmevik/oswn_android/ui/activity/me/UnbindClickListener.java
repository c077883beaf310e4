/*
 * Positive-button handler for the unbind dialog in SocialAccountListActivity: it sends
 * unbindPersonType for its stored type and passes itself to UnbindCallback, which uses its
 * activity and type to update the right views.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.DialogInterface;

import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.http.ApiRequests2;

class UnbindClickListener implements DialogInterface.OnClickListener {

    final SocialAccountListActivity activity;
    final int  type;

    UnbindClickListener(SocialAccountListActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HttpRequest httpRequest = ApiRequests2.unbindPersonType(type);
        httpRequest.setListener(new UnbindCallback(this));
        httpRequest.execute();
    }
}
