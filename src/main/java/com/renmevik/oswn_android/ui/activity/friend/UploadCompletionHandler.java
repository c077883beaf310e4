/*
 * Finishes an image or video upload run by UploadRunnable. On success the URL becomes the answer
 * for the item whose key the activity kept in imagePath or videoPath, and that item's preview and
 * controls appear. On failure uploadActive is cleared and a retry toast is shown. The loading
 * dialog is dismissed in every case.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import android.view.View;

import com.bumptech.glide.Glide;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class UploadCompletionHandler implements UpCompletionHandler {
    private final UploadRunnable runnable;

    UploadCompletionHandler(UploadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            // Example: domain d and stored key a.mp4 give d/a.mp4.
            String url = this.runnable.domain + "/" + key;
            UploadRunnable task = this.runnable;
            int type = task.type;
            if (type == 1) {
                task.activity.answers.put(task.activity.imagePath, url);
                String imageUrl;
                imageUrl = MediaUrlUtils.normalizeImageUrl(url);
                Glide.with(task.activity).load(imageUrl).into(task.activity.photoView);
                task.activity.photoRemoveView.setVisibility(View.VISIBLE);
                ToastUtils.showToast("图片上传成功");
            } else if (type == 2) {
                task.activity.answers.put(task.activity.videoPath, url);
                String videoUrl = MediaUrlUtils.normalizeImageUrl(url);
                StringBuilder builder = new StringBuilder();
                builder.append(videoUrl);
                // This suffix asks the storage service for a JPEG frame at offset 0, which is
                // loaded as the video's cover.
                builder.append("?vframe/jpg/offset/0");
                String coverUrl = builder.toString();
                Glide.with(task.activity).load(coverUrl).into(task.activity.videoView);
                task.activity.videoPlayView.setVisibility(View.VISIBLE);
                task.activity.videoRemoveView.setVisibility(View.VISIBLE);
                ToastUtils.showToast(" 视频上传成功");
            }
        } else {
            this.runnable.activity.uploadActive = false;
            ToastUtils.showToast("上传失败，请重新上传");
        }
        this.runnable.activity.loadingDialog.dismiss();
    }
}
