package com.renmevik.oswn_android.ui.fragment;

import android.util.Log;

import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.FileSizeUtils;

import java.io.File;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;

class AudioConvertCallback implements IConvertCallback {
    final BaseEditManuscriptFragment fragment;
    final String tempPath;
    final double duration;

    AudioConvertCallback(BaseEditManuscriptFragment fragment, String tempPath, double duration) {
        this.fragment = fragment;
        this.tempPath = tempPath;
        this.duration = duration;
    }

    @Override
    public void onSuccess(File file) {
        fragment.dismissProgressDialog();
        // Removes the temporary input once the converted file exists.
        File tempFile = new File(tempPath);
        if (tempFile.exists()) {
            tempFile.delete();
        }
        fragment.mPendingAudioPath = file.getPath();
        // mAudioHeight gets the converted file's size in unit 1 of FileSizeUtils; mAudioWidth gets
        // the duration truncated, e.g. 12.9 becomes 12.
        fragment.mAudioHeight = (int) FileSizeUtils.getFileSizeInUnit(fragment.mPendingAudioPath, 1);
        fragment.mAudioWidth = (int) duration;
        fragment.uploadAudio(file.getPath());
    }

    @Override
    public void onFailure(Exception e) {
        fragment.dismissProgressDialog();
        ToastUtils.showToast("音频处理失败，请重试...");
    }

    @Override
    public void onProgress(String message) {
        // Only lines containing "time=" carry a position, and each one is parsed on its own new
        // thread.
        if (message.contains("time=")) {
            new Thread(new AudioProgressParser(this, message)).start();
        }
        Log.d("BaseEditFragment", "onProgress: " + message);
    }
}
