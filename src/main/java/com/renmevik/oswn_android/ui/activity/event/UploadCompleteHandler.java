/*
 * Completion callback for one EditUpload attachment upload that writes the outcome back into the
 * activity held by the task. On success it builds the file URL from domain, "/" and key, marks the
 * file item filled in formValues and locks the upload label. It also shows the file row with name
 * and size, stores the attach* fields that submitSignUp sends, and refreshes the submit button. On
 * failure it only shows a toast, and the loading dialog is dismissed either way.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.text.TextUtils;
import android.view.View;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class UploadCompleteHandler implements UpCompletionHandler {
    final UploadTask.EditUpload task;

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        String url;
        String google;
        if (info.isOK()) {
            url = task.domain + "/" + key;
            ToastUtils.showToast("文件上传成功");
            task.activity.formValues.put(task.activity.fileItemId, "file");
            task.activity.uploadLabel.setTextColor(task.activity.getResources().getColor(R.color.color_333));
            task.activity.uploadLabel.setEnabled(false);
            task.activity.hasAttachment = false;
            task.activity.fileLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(task.fileName)) {
                // The display name is the text before the first dot, so "image-x.jpg" gives
                // "image-x"; the shown extension comes from task.fileType.
                google = task.fileName.split("\\.")[0];
            } else {
                google = "";
            }

            if (task.fileSize / 1024 > 1024) {
                float fsizekb = task.fileSize / 1024 / 1024;
                task.activity.fileSizeText.setText(fsizekb + "M");
            } else {
                float fsizekb = task.fileSize / 1024;
                task.activity.fileSizeText.setText(fsizekb + "K");
            }

            task.activity.attachUrl = url;
            task.activity.attachType = task.fileType;
            task.activity.attachSize = task.fileSize;
            task.activity.attachName = google;
            task.activity.fileNameText.setText(google + "." + task.fileType);
            task.activity.refreshSubmitButton();
        } else {
            ToastUtils.showToast("上传失败，请重新上传");
        }
        task.activity.loadingDialog.dismiss();
    }

    UploadCompleteHandler(UploadTask.EditUpload task) {
        this.task = task;
    }
}
