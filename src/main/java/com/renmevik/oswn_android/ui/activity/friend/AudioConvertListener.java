/*
 * Receives the callbacks of the MP3 conversion started by convertAudioToMp3. On success it deletes
 * the source recording, stores the MP3's path and size and the recorded duration on the activity,
 * and passes the MP3 to uploadAudioFile. On failure it closes the progress dialog and shows a
 * retry toast. Each progress line with a time stamp starts a ProgressTimeParser thread, which
 * divides the elapsed seconds by duration.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import android.annotation.SuppressLint;
import android.util.Log;

import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.FileSizeUtils;

import java.io.File;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;

/**
 * 转换mp3
 */
class AudioConvertListener implements IConvertCallback {
    final FriendInformationEditActivity activity;
    final String audioPath;
    final double duration;

    AudioConvertListener(FriendInformationEditActivity activity, String audioPath, double duration) {
        this.activity = activity;
        this.audioPath = audioPath;
        this.duration = duration;
    }

    @Override
    public void onSuccess(File convertedFile) {
        activity.dismissProgressDialog();
        File oldFile = new File(audioPath);
        if (oldFile.exists()) {
            oldFile.delete();
        }
        activity.audioPath = convertedFile.getPath();
        activity.audioSize = (int) FileSizeUtils.getFileSizeInUnit(activity.audioPath, 1);
        activity.audioDuration = (int) duration;
        activity.uploadAudioFile(convertedFile.getPath());
    }

    @Override
    public void onFailure(Exception error) {
        activity.dismissProgressDialog();
        ToastUtils.showToast("音频处理失败，请重试...");
    }

    /**
     * Every progress line is logged, and each line that contains time= gets its own parser thread.
     */
    @Override
    @SuppressLint("LongLogTag")
    public void onProgress(String progress) {
        //设置百分比
        if (progress.contains("time=")) {
            //            解析 time=00:00:00.00 类型
            new Thread(new ProgressTimeParser(this, progress)).start();
        }
        Log.e("FriendInformationEditActivity", "onProgress: " + progress);
    }
}
