/*
 * Records a WAV voice clip from a non-cancelable dialog at the bottom of the screen, with a
 * start/pause toggle, a seconds counter, and confirm and cancel actions. The toggle alternates
 * between startRecording and pauseRecording. The recorder is built on the first start and then
 * paused and resumed. A one-second Timer drives onTick, which counts seconds on the UI thread only
 * while recording is true. When the count reaches maxDuration, recording is paused and the
 * recorder stopped. Confirm stops the recorder and hands the file path and seconds to the
 * AudioSucceedListener, and onDestroy resets the count and stops any recorder still open.
 */
package com.renmevik.oswn_android.ui.fragment.voice;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cafe.adriel.androidaudiorecorder.Util;
import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import omrecorder.AudioChunk;
import omrecorder.OmRecorder;
import omrecorder.PullTransport;
import omrecorder.Recorder;

public class VoiceRecordFragment extends DialogFragment implements PullTransport.OnAudioChunkPulledListener, MediaPlayer.OnCompletionListener {
    TextView cancelView, notarizeView, timeView, hintView;
    ImageView toggleView;
    private AudioSampleRate sampleRate;
    private AudioChannel channels;
    /**
     * Whole seconds recorded so far, counted by onTick. It is both the duration given to the
     * listener and the value compared with maxDuration.
     */
    private int elapsedSeconds;
    private Timer timer;
    private String voiceDir;
    private File outputFile;
    /**
     * True between startRecording and pauseRecording. onTick counts only while it is set, and
     * onToggleClicked uses it to choose between start and pause.
     */
    private boolean recording;
    /**
     * The default of 60 is replaced in onCreate by the "audioDuration" argument; that argument reads as
     * 0 if the fragment was not built through newInstance.
     */
    private int maxDuration = 60;
    private Recorder recorder;
    /**
     * Set when the recorder is built so that the first timer waits a full second before ticking.
     * startTimer clears it right after scheduling.
     */
    private boolean firstStart;
    private com.renmevik.oswn_android.ui.fragment.voice.VoiceRecordFragment.AudioSucceedListener listener;
    private AudioSource audioSource;

    @SuppressLint("ValidFragment")
    public VoiceRecordFragment() {
        // Every instance uses the same output path, recorded_audio.wav inside a voice folder under
        // external storage.
        this.voiceDir = Environment.getExternalStorageDirectory() + File.separator + "OSWN" + File.separator + "voice";
        this.outputFile = new File(voiceDir + "/recorded_audio.wav");
        this.elapsedSeconds = 0;
        this.recording = false;
        this.firstStart = false;
        this.audioSource = AudioSource.MIC;
        this.channels = AudioChannel.STEREO;
        this.sampleRate = AudioSampleRate.HZ_44100;
    }

    private void initViews(View view) {
        setCancelable(false);
        cancelView = view.findViewById(R.id.tv_voice_cancel);
        notarizeView = view.findViewById(R.id.tv_voice_notarize);
        toggleView = view.findViewById(R.id.iv_start_stop);
        timeView = view.findViewById(R.id.tv_voice_time_s);
        hintView = view.findViewById(R.id.tv_voice_hint);

        toggleView.setOnClickListener(this::onToggleClicked);
        notarizeView.setOnClickListener(this::onNotarizeClicked);
        cancelView.setOnClickListener(this::onCancelClicked);
    }


    private void onNotarizeClicked(View view) {
        // A confirm before any second has been counted only shows a toast and leaves the dialog
        // open.
        if (elapsedSeconds == 0) {
            ToastUtils.showToast("还没有录音哦~");
            return;
        }
        if (listener != null) {
            // The recorder is stopped before the path is handed over, so the listener is called
            // after stopRecording has returned.
            stopRecorder();
            listener.onAudioSucceed(outputFile.getPath(), elapsedSeconds);
            dismiss();
        }
    }

    private void onCancelClicked(View view) {
        if (outputFile.exists()) {
            // Cancel deletes the file but leaves the recorder running; onDestroy stops it when the dialog
            // is torn down.
            outputFile.delete();
        }
        dismiss();
    }

    public static VoiceRecordFragment newInstance(int audioDuration) {
        Bundle bundle = new Bundle();
        bundle.putInt("audioDuration", audioDuration);
        VoiceRecordFragment fragment = new VoiceRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Pauses rather than stops, so the next start continues with the same recorder and file. The
     * timer is cancelled so that no ticks arrive while paused.
     */
    private void pauseRecording() {
        this.recording = false;
        if (recorder != null) {
            recorder.pauseRecording();
        }
        toggleView.setSelected(false);
        hintView.setText("已暂停录入，轻触继续");
        cancelTimer();
    }

    // Creates the recorder on the first start and resumes it on later starts.
    private void startRecording() {
        recording = true;
        // Only the first start creates the folder, resets the time text and builds the WAV
        // recorder over the MIC source in STEREO at 44100 Hz. Recording then begins through
        // resumeRecording, as on every later start.
        if (recorder == null) {
            firstStart = true;
            File folder = new File(voiceDir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            timeView.setText("00:00");
            recorder = OmRecorder.wav(new PullTransport.Default(Util.getMic(this.audioSource, this.channels, this.sampleRate), this), outputFile);

        }

        toggleView.setSelected(true);
        hintView.setText("正在录制中，轻触暂停");
        recorder.resumeRecording();
        startTimer();
    }

    private void startTimer() {
        // Any earlier timer is cancelled first so two timers never tick together.
        cancelTimer();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                onTick();
            }
        }, firstStart ? 1000 : 0, 1000);
        firstStart = false;
    }


    private void stopRecorder() {
        if (recorder != null) {
            recorder.stopRecording();
            // Clearing the field makes the next startRecording build a new recorder on the same
            // output file.
            recorder = null;
        }
        cancelTimer();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // purge drops the cancelled task from the timer's queue, and nulling the field makes
            // later calls skip it.
            timer.purge();
            timer = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxDuration = getArguments().getInt("audioDuration");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Bottom gravity and full width are set before inflation. The 150 dp height and the
        // cleared background are applied in onStart.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        View view = inflater.inflate(R.layout.fragment_voice, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The count is reset and the recorder stopped before the superclass teardown. stopRecorder
        // also cancels any running timer.
        elapsedSeconds = 0;
        stopRecorder();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(150f));
        getDialog().getWindow().setBackgroundDrawable(null);
    }

    private void onToggleClicked(View view) {
        // The start-or-pause choice runs 100 ms after the tap through Util.wait. A clip already at
        // the limit cannot restart: with maxDuration 60 and 60 seconds counted, the tap only shows
        // a toast.
        Util.wait(100, new Runnable() {
            @Override
            public void run() {
                if (!recording) {
                    if ((elapsedSeconds >= maxDuration)) {
                        ToastUtils.showToast("已达到最长时间");
                        return;
                    }
                    startRecording();
                } else {
                    pauseRecording();
                }
            }
        });
    }

    private void onTick() {
        // Timer tasks run on the Timer's own background thread, so the count and the view update
        // are posted to the view's thread.
        timeView.post(new Runnable() {
            @Override
            public void run() {
                if (recording) {
                    elapsedSeconds++;
                    timeView.setText((Util.formatSeconds(elapsedSeconds)));
                    // At the limit the clip is paused, then the recorder is stopped and cleared.
                    // With maxDuration 30, for example, the thirtieth tick ends recording and
                    // later toggle taps are refused.
                    if (elapsedSeconds >= maxDuration) {
                        pauseRecording();
                        stopRecorder();
                        ToastUtils.showToast("已达到最长时间");
                    }
                }
            }
        });
    }

    public void setListener(AudioSucceedListener listener) {
        this.listener = listener;
    }

    /**
     * Required by PullTransport, and the pulled chunks are not inspected here.
     */
    @Override
    public void onAudioChunkPulled(AudioChunk audioChunk) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    public interface AudioSucceedListener {

        /**
         * duration is the whole-second count widened to double.
         */
        void onAudioSucceed(String path, double duration);
    }
}
