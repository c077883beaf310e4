/*
 * Handles the end of an UploadTask's Qiniu upload by writing the result into the owning
 * EventSignUpInfoActivity. On success it builds the file URL from the task's domain and the
 * returned key, marks the file item as filled, locks the upload label, and shows the file box with
 * name and size. It also records URL, type, size and name for submission, then refreshes the
 * submit button. On failure it only shows a toast; the loading dialog is dismissed in both cases.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.text.TextUtils;
import android.view.View;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class QiniuUploadCompleteHandler implements UpCompletionHandler {
    final UploadTask uploadTask;

    QiniuUploadCompleteHandler(UploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            String fileUrl = uploadTask.domain + "/" + key;
            ToastUtils.showToast("文件上传成功");
            // The placeholder value only marks the item as present for required-field checks; the
            // real file data travels in attachmentObj.
            uploadTask.activity.mFormValues.put(uploadTask.activity.mFileItemId, "file");
            uploadTask.activity.mTvUploadLabel.setTextColor(
                    uploadTask.activity.getResources().getColor(R.color.color_333));
            uploadTask.activity.mTvUploadLabel.setEnabled(false);
            uploadTask.activity.mFileLayout.setVisibility(View.VISIBLE);

            String fileNameNoExt = "";
            if (!TextUtils.isEmpty(uploadTask.fileName)) {
                fileNameNoExt = uploadTask.fileName.split("\\.")[0];
            }

            // Worked example: 3,145,728 bytes gives 3072 KB, which is above 1024, so the text is
            // "3.0M"; 500,000 bytes gives "488.0K". The divisions are done on whole numbers before
            // conversion to float.
            float fileLen = uploadTask.fileSize / 1024;
            if (fileLen > 1024) {
                float speed = uploadTask.fileSize / 1024 / 1024;
                uploadTask.activity.mTvFileSize.setText(speed + "M");
            } else {
                uploadTask.activity.mTvFileSize.setText(fileLen + "K");
            }

            uploadTask.activity.mUploadedFileUrl = fileUrl;
            uploadTask.activity.mUploadedFileType = uploadTask.fileType;
            uploadTask.activity.mUploadedFileSize = uploadTask.fileSize;
            uploadTask.activity.mUploadedFileName = fileNameNoExt;//名字不带后缀

            // Only the displayed name is cut to 18 characters before the extension is added back;
            // the stored name stays complete.
            if (fileNameNoExt.length() > 18) {
                fileNameNoExt = fileNameNoExt.substring(0, 18);
            }
            uploadTask.activity.mTvFileName.setText(fileNameNoExt + "." + uploadTask.fileType);

            uploadTask.activity.updateSubmitButton();

        } else {
            ToastUtils.showToast("上传失败，请重新上传");
        }
        uploadTask.activity.mLoadingDialog.dismiss();
    }
}
