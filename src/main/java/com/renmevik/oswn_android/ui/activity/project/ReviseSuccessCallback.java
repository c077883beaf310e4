/*
 * Handles the submitReviseJson response. It sets the activity's submittable to false on start and
 * back to true on failure, and on success continues to submitReviseSection with the autoVote held
 * by the SensitiveCheckCallback that created it.
 */
package com.renmevik.oswn_android.ui.activity.project;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;

import androidx.annotation.Nullable;

// 修订上传后
class ReviseSuccessCallback extends HttpCallback {
    /**
     * Source of both the activity and autoVote for this step.
     */
    final SensitiveCheckCallback sensitiveCheckCallback;

    @Override
    public void onStart(HttpRequest request) {
        sensitiveCheckCallback.activity.submittable = false;
        super.onStart(request);
    }

    @Override
    public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
        sensitiveCheckCallback.activity.submittable = true;
        super.onFailure(request, e, result);
    }

    ReviseSuccessCallback(SensitiveCheckCallback sensitiveCheckCallback) {
        this.sensitiveCheckCallback = sensitiveCheckCallback;
    }

    @Override
    public void onSuccess(HttpRequest request, Object result) {
        sensitiveCheckCallback.activity.submitReviseSection(sensitiveCheckCallback.autoVote);
    }
}
