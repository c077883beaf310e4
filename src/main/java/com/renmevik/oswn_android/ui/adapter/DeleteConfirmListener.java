/*
 * Dialog click handler that sends a request for the entity's id and lets DeleteCallback update the
 * adapter once that request succeeds.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.DialogInterface;

import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.bean.response.ArticleListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

    /**
     * Package-visible so that DeleteCallback can reach the adapter and the entity.
     */
    final ArticleListAdapter adapter;
    final ArticleListEntity entity;


    DeleteConfirmListener(ArticleListAdapter myarticleadapter, ArticleListEntity entity1) {

        super();
        adapter = myarticleadapter;
        entity = entity1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {

        // Runs for any button this listener is attached to, because the which argument is not
        // checked.
        HttpRequest request = ApiRequests2.getArticle(entity.getId());
        request.setListener(new DeleteCallback(this));
        request.execute();

    }
}
