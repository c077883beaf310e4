/*
 * Handles the resetRevise response. On success it builds an EditReviseSectionEntity from the
 * stored HTML and the activity's itemId, currentPage and paraId, serializes it with Gson, and
 * sends submitReviseJson with a ReviseSuccessCallback that carries the chain onward.
 */
package com.renmevik.oswn_android.ui.activity.project;

import com.google.gson.Gson;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.bean.request.EditReviseSectionEntity;
import com.renmevik.oswn_android.http.ApiRequests2;

// 重置修订后提交段落内容
class SensitiveCheckCallback extends HttpCallback {
    /**
     * The activity's fields are read when the response arrives, not when this callback is built.
     */
    final NormalAddSectionEditorActivity activity;
    final String content;
    final int autoVote;

    @Override
    public void onSuccess(HttpRequest request, Object result) {
        EditReviseSectionEntity entity = new EditReviseSectionEntity();
        entity.setContent(content);
        entity.setId(activity.itemId);
        entity.setPage(activity.currentPage);
        entity.setParaCode(activity.paraId);
        entity.setReviseId("");
        ApiRequests2.submitReviseJson(new Gson().toJson(entity)).setListener(new ReviseSuccessCallback(this)).execute();
    }

    SensitiveCheckCallback(NormalAddSectionEditorActivity addSectionEditorActivity, String content, int autoVote) {
        this.activity = addSectionEditorActivity;
        this.content = content;
        this.autoVote = autoVote;
    }
}
