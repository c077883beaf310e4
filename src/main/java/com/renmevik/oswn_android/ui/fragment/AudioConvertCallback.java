/*
 * Receives the result of converting a recorded audio file to MP3 and passes the output on to the
 * fragment's audio upload. On success it deletes the source recording, writes the converted path
 * and the two duration fields on the shared BaseEditFragment, then calls uploadAudio. Progress
 * lines that carry a time stamp go to AudioProgressParser on a new thread, and AudioProgressParser
 * posts the dialog update back to the UI thread.
 */
package com.renmevik.oswn_android.ui.fragment;

import android.util.Log;

import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.FileSizeUtils;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;

import java.io.File;

class AudioConvertCallback implements IConvertCallback {
    final BaseEditFragment fragment;
    final String sourcePath;
    /**
     * Recording length from onAudioSucceed. AudioProgressParser divides the elapsed seconds by it
     * to get the fraction done.
     */
    final double duration;

    AudioConvertCallback(BaseEditFragment fragment, String sourcePath, double duration) {
        this.fragment = fragment;
        this.sourcePath = sourcePath;
        this.duration = duration;
    }

    @Override
    public void onSuccess(File convertedFile) {
        fragment.dismissProgress();
        File source = new File(sourcePath);
        if (source.exists()) {
            source.delete();
        }
        fragment.audioLocalPath = convertedFile.getPath();
        // audioDurationSec comes from FileSizeUtils.getFileSizeInUnit with unit 1 on the converted
        // file, not from the duration argument. audioDuration on the next line takes the duration
        // truncated to an int.
        fragment.audioDurationSec = (int) FileSizeUtils.getFileSizeInUnit(fragment.audioLocalPath, 1);
        fragment.audioDuration = (int) duration;
        fragment.uploadAudio(convertedFile.getPath());
    }

    @Override
    public void onFailure(Exception e) {
        fragment.dismissProgress();
        ToastUtils.showToast("音频处理失败，请重试...");
    }

    @Override
    public void onProgress(String msg) {
        if (msg.contains("time=")) {
            // Parsing runs on its own thread, so the converter callback is not held up.
            new Thread(new AudioProgressParser(this, msg)).start();
        }
        Log.d("BaseEditFragment", "onProgress: " + msg);
    }
}
