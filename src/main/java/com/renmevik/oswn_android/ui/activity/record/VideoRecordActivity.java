/*
 * Drives sectioned camera recording. initData builds the camera, microphone, encoding and record
 * settings, prepares applyEditRule on the preview surface, and wires the record button so that it
 * alternates beginSection and endSection. The recorder reports back through the listener
 * interfaces this class implements: ready, section increased, decreased and recording, completed,
 * and save progress and result. Most of these callbacks hop to the UI thread before touching
 * views. Two stacks, segmentDurations and segmentProgress, hold running wall-clock and
 * speed-scaled totals per section, and these keep the progress bar marks in step with deletions.
 * concatSections ends in onSaveVideoSuccess, which either opens VideoEditActivity or posts the
 * file on EventBus and finishes, depending on openEditorAfterSave.
 */
package com.renmevik.oswn_android.ui.activity.record;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.thread.AppExecutors;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.tools.DateUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.record.CustomProgressDialog;
import com.renmevik.oswn_android.ui.widget.record.FocusIndicator;
import com.renmevik.oswn_android.ui.widget.record.RecordConfig;
import com.renmevik.oswn_android.ui.widget.record.RecordSettings;
import com.renmevik.oswn_android.ui.widget.record.RecordDefaults;
import com.renmevik.oswn_android.ui.widget.record.SectionProgressBar;
import com.fenmeren.utils.UriPathResolver;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the recorder's state, save and focus listener interfaces itself, so applyEditRule
 * calls back into this instance; the EasyPermissions callbacks close the screen when permissions
 * are refused.
 */
public class VideoRecordActivity extends BaseTitleActivity implements PLRecordStateListener,
        PLVideoSaveListener, PLFocusListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.preview)
    GLSurfaceView preview;
    @BindView(R.id.iv_concat)
    ImageView mConcatBtn;
    @BindView(R.id.iv_delete)
    ImageView mDeleteBtn;
    @BindView(R.id.iv_record)
    ImageView mRecordBtn;
    @BindView(R.id.record_progressbar)
    SectionProgressBar mSectionProgressBar;
    @BindView(R.id.focus_indicator)
    FocusIndicator mFocusIndicator;
    @BindView(R.id.normal_speed_text)
    TextView mSpeedTextView;
    @BindView(R.id.ll_speed)
    LinearLayout mLlSpeedPanel;
    @BindView(R.id.iv_flash)
    ImageView mIvFlash;
    @BindView(R.id.ll_flash)
    LinearLayout mLlFlash;
    @BindView(R.id.tv_switch_camera)
    TextView mSwitchCameraBtn;
    @BindView(R.id.tv_current)
    TextView mTvCurrentTime;

    /**
     * Fed every touch on the preview by onPreviewTouch; only a single tap is acted on, and it
     * starts manual focus.
     */
    private GestureDetector gestureDetector;
    private OrientationEventListener orientationListener;
    /**
     * Shown by onClickConcat, updated by onProgressUpdate and dismissed by the save callbacks;
     * cancelling it calls cancelConcat through onProgressCancel.
     */
    private CustomProgressDialog progressDialog;

    /**
     * True from a successful beginSection until the matching endSection; onPause and the
     * orientation listener both check it.
     */
    private boolean isRecording;
    private boolean flashOn;
    /**
     * Holds one entry of RecordConfig.speeds; wall-clock section lengths are divided by it to get
     * the speed-scaled totals kept in segmentProgress.
     */
    private double recordSpeed;
    /**
     * The single recorder for this screen: created and prepared in initData, resumed and paused
     * with the activity, destroyed in onDestroy.
     */
    private PLShortVideoRecorder applyEditRule;

    private PLRecordSetting recordSetting;
    private PLCameraSetting cameraSetting;
    private PLMicrophoneSetting audioSetting;
    private PLFaceBeautySetting filterSetting;
    private PLVideoEncodeSetting videoEncodeSetting;
    private PLAudioEncodeSetting videoEditor;

    /**
     * Mirrors sectionCount from onSectionRecording, and the stack size after a delete; it decides
     * whether the delete button shows once a section ends.
     */
    private int segmentCount;
    /**
     * Running total in ms from onSectionRecording, reduced on deletions; compared with
     * maxDurationSeconds * 1000 to refuse recording and with 5000 to show the concat button.
     */
    private long recordedDuration;
    /**
     * Zero means no update has happened yet, so the first call to updateTimeThrottled is never
     * skipped.
     */
    private long lastProgressUpdate = 0;
    /**
     * Top-left margin for the focus indicator, computed on tap and applied later in
     * onManualFocusStart.
     */
    private int focusX;
    private int focusY;
    /**
     * Seconds from the "videoDuration" extra, defaulting to 180, which gives a cap of 180000 ms.
     */
    private int maxDurationSeconds;
    /**
     * Wall-clock time when the current section began; end time minus this gives the section's
     * length.
     */
    private long recordStartTime;
    /**
     * Read in onSaveVideoSuccess, so it has to be set before applyEditRule.concatSections(this). True opens
     * VideoEditActivity; false hands the file back through EventBus and closes this screen.
     */
    private boolean openEditorAfterSave = false;
    /**
     * Each entry is the cumulative wall-clock ms through that section, so the top is the total so
     * far; sections of 3000 and 2000 ms leave [3000, 5000].
     */
    private Stack<Long> segmentDurations = new Stack<>();
    /**
     * Each entry is the cumulative speed-scaled length; at speed 2.0 a 3000 ms section adds 1500.
     */
    private Stack<Double> segmentProgress = new Stack<>();

    /**
     * Request codes that onPermissionsDenied matches before finishing.
     */
    private int firstPermissionRequest = 0x1;
    private int secondPermissionRequest = 0x2;

    /**
     * ButterKnife routes these views' clicks here; the record button is wired separately in
     * initData.
     */
    @OnClick({
            R.id.iv_close,
            R.id.iv_delete,
            R.id.iv_concat,
            R.id.tv_set_speed,
            R.id.ll_flash,
            R.id.tv_switch_camera,
            R.id.super_slow_speed_text,
            R.id.slow_speed_text,
            R.id.normal_speed_text,
            R.id.fast_speed_text,
            R.id.super_fast_speed_text
    })
    void click(View view) {
        // The five speed views all go to onSpeedClicked, which switches on the id again to pick
        // the speed.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.iv_concat:
                onClickConcat();
                break;

            case R.id.iv_delete:
                onClickDelete();
                break;

            case R.id.tv_set_speed:
                toggleSpeedPanel();
                break;

            case R.id.ll_flash:
                onClickSwitchFlash();
                break;

            case R.id.tv_switch_camera:
                onClickSwitchCamera();
                break;

            case R.id.super_slow_speed_text:
                onSpeedClicked(view);
                break;

            case R.id.slow_speed_text:
                onSpeedClicked(view);
                break;

            case R.id.normal_speed_text:
                onSpeedClicked(view);
                break;

            case R.id.fast_speed_text:
                onSpeedClicked(view);
                break;

            case R.id.super_fast_speed_text:
                onSpeedClicked(view);
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_record;
    }

    /**
     * Title resources are all 0; initData hides the title bar anyway.
     */
    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected void initData() {
        hideTitleBar();
        // 申请录制权限
        requestRecordPermissions();
        // Read before recordSetting below, which turns it into milliseconds.
        maxDurationSeconds = getIntent().getIntExtra("videoDuration", 180);
        // 实例化一个合成等待进度框
        progressDialog = new CustomProgressDialog(this);
        // Cancelling the progress dialog aborts concatenation through cancelConcat.
        progressDialog.setOnCancelListener(this::onProgressCancel);
        // 实例化一个录制视频对象
        applyEditRule = new PLShortVideoRecorder();
        applyEditRule.setRecordStateListener(this);
        applyEditRule.setFocusListener(this);
        // 默认选中正常录制速度
        recordSpeed = RecordConfig.speeds[2];
        // 读取声道数配置
        int audioChannelNum = getIntent().getIntExtra(AUDIO_CHANNEL_NUM, 0);
        cameraSetting = new PLCameraSetting();
        // 默认后置摄像头
        PLCameraSetting.CAMERA_FACING_ID facing = getCameraFacing();
        cameraSetting.setCameraId(facing);
        cameraSetting.setCameraPreviewSizeLevel(RecordConfig.frameRates[5]);

        audioSetting = new PLMicrophoneSetting();
        // A channel count of 1 selects mono input; any other count selects stereo.
        audioSetting.setChannelConfig(RecordConfig.channelCounts[audioChannelNum] == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);

        videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingBitrate(RecordSettings.ENCODING_BITRATES[5]);
        // 此接口选择分辨率大小
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3);
        videoEncodeSetting.setHWCodecEnabled(true);
        // Constant frame rate is one of the two conditions onSpeedClicked checks before it allows
        // a speed change mid-recording.
        videoEncodeSetting.setConstFrameRateEnabled(true);

        videoEditor = new PLAudioEncodeSetting();

        recordSetting = new PLRecordSetting();
        // Read by the record button, onRecordCompleted and onSpeedClicked to choose between
        // speed-scaled and wall-clock totals.
        recordSetting.setRecordSpeedVariable(true);
        recordSetting.setVideoCacheDir(RecordDefaults.defaultMinDuration);
        recordSetting.setVideoFilepath(RecordDefaults.defaultMaxDuration);
        // Seconds to ms, for example 180 becomes 180000.
        recordSetting.setMaxRecordDuration(maxDurationSeconds * 1000);
        filterSetting = new PLFaceBeautySetting(1, 0.5f, 0.5f);
        //初始化视频录制
        applyEditRule.prepare(preview, cameraSetting, audioSetting, videoEncodeSetting,
                videoEditor, null, recordSetting);
        //设置定点
        mSectionProgressBar.setFirstPointTime(5000L);

        // No sections exist yet, so the delete and concat buttons start hidden.
        updateDeleteConcatButtons(0, 0);
        applyEditRule.setRecordSpeed(recordSpeed);
        mSectionProgressBar.setProceedingSpeed(recordSpeed);
        // The bar's full length is read back from recordSetting, so it matches the cap just set.
        mSectionProgressBar.setTotalDuration(this, recordSetting.getMaxRecordDuration());

        // A single button both starts and stops a section, switching on isRecording.
        mRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已录制满最大时长
                if (recordedDuration >= maxDurationSeconds * 1000) {
                    ToastUtils.showToastRes(R.string.event_113);
                    return;
                }
                //若未录制，开始录制
                if (!isRecording) {
                    // If beginSection returns false, nothing changes and the button stays in its
                    // idle state.
                    if (!applyEditRule.beginSection()) {
                        return;
                    }
                    isRecording = true;
                    recordStartTime = System.currentTimeMillis();
                    mSectionProgressBar.setCurrentState(SectionProgressBar.State.START);

                    updateRecordButtons(true);
                    mRecordBtn.setImageResource(R.mipmap.video_record_stop);
                    mDeleteBtn.setVisibility(View.GONE);
                    mConcatBtn.setVisibility(View.GONE);
                } else {
                    // Example at speed 2.0: a 4000 ms section after previous totals 3000 and 1500
                    // gives 7000 ms wall-clock and 1500 + 2000 = 3500 speed-scaled.
                    long currentDuration = System.currentTimeMillis() - recordStartTime;
                    long totalDurationNow = currentDuration + (segmentDurations.isEmpty() ? 0 : segmentDurations.peek());
                    double totalProportion = (currentDuration / recordSpeed) + (segmentProgress.isEmpty() ? 0 : segmentProgress.peek());
                    // One entry is pushed to each stack per section, and onSectionDecreased pops
                    // one from each, so both stacks stay aligned with the bar's sections.
                    segmentDurations.push(new Long(totalDurationNow));
                    segmentProgress.push(new Double(totalProportion));

                    // recordSetting.IsRecordSpeedVariable() picks which total marks the section: the speed-scaled one
                    // or the raw wall-clock one.
                    if (recordSetting.IsRecordSpeedVariable()) {
                        mSectionProgressBar.addSection((long) totalProportion);
                    } else {
                        mSectionProgressBar.addSection(totalDurationNow);
                    }
                    mSectionProgressBar.setCurrentState(SectionProgressBar.State.PAUSE);
                    applyEditRule.endSection();
                    isRecording = false;
                    mRecordBtn.setImageResource(R.mipmap.bt_video_record);
                    // segmentCount was set by the last onSectionRecording, so a section that has
                    // just been recorded makes delete visible.
                    mDeleteBtn.setVisibility(segmentCount > 0 ? View.VISIBLE : View.GONE);
                    // Concat appears only after at least 5000 ms have been recorded in total.
                    mConcatBtn.setVisibility(recordedDuration < 5000L ? View.GONE : View.VISIBLE);
                }

            }
        });

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Subtracting half the indicator size centres it on the tap; a tap at (300, 400)
                // with a 100×100 indicator gives margins (250, 350).
                focusX = (int) event.getX() - mFocusIndicator.getWidth() / 2;
                focusY = (int) event.getY() - mFocusIndicator.getHeight() / 2;
                // The recorder receives the raw tap point plus the indicator size; the result
                // arrives in onManualFocusStart.
                applyEditRule.manualFocus(mFocusIndicator.getWidth(), mFocusIndicator.getHeight(), (int) event.getX(), (int) event.getY());
                return false;
            }
        });

        // Every preview touch is handed to gestureDetector.
        preview.setOnTouchListener(this::onPreviewTouch);

        // Rotation goes to videoEncodeSetting.setRotationInMetadata only before the first section exists and while not
        // recording. Once a section exists, turning the device no longer changes it.
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // computeRotation maps the sensor angle to 0, 90, 180 or 270 according to the
                // current screen orientation.
                int rotation = computeRotation(orientation);
                if (!mSectionProgressBar.hasSections() && !isRecording) {
                    videoEncodeSetting.setRotationInMetadata(rotation);
                    return;
                }
            }
        };

        // The listener is enabled only when the sensor can report orientation; onDestroy disables
        // it.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        super.initData();
    }

    /**
     * 请求相机、录音和存储权限
     */
    private void requestRecordPermissions() {
        // Camera, microphone and both storage permissions are checked together; the request is
        // made only if any of them is missing.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // The string is the rationale shown to the user; a denial reaches onPermissionsDenied
            // with firstPermissionRequest.
            EasyPermissions.requestPermissions(this, "录制视频需要您开启相机、麦克风、存储权限", firstPermissionRequest, perms);
        }
    }

    // 视频合成完成后是否开启编辑页面
    private void onConfirmSave(DialogInterface dialog, int which) {
        openEditorAfterSave = true;
        applyEditRule.concatSections(this);
    }

    private void onCancelSave(DialogInterface dialog, int which) {
        openEditorAfterSave = false;
        applyEditRule.concatSections(this);
    }

    // 弹窗选择合成后是否进入编辑页面
    private void showSaveOptionDialog() {
        // OK goes to onConfirmSave and cancel goes to onCancelSave; both concatenate and differ
        // only in openEditorAfterSave.
        DialogUtils.buildAlertDialogWithListeners(this, getString(R.string.common_tip), getString(R.string.common_ok),
                getString(R.string.common_cancel), getString(R.string.video_008), this::onConfirmSave,
                this::onCancelSave).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard prevents double registration; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The button stays disabled until onReady re-enables it once the recorder is ready again.
        mRecordBtn.setEnabled(false);
        applyEditRule.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isRecording) {
            // Runs the button's stop branch, so an open section is ended and recorded in both
            // stacks before the recorder pauses.
            mRecordBtn.callOnClick();
        }
        updateRecordButtons(false);
        applyEditRule.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放屏幕不灭
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        applyEditRule.destroy();
        orientationListener.disable();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A speed change is accepted when nothing has been recorded yet, or when both
     * videoEncodeSetting.IsConstFrameRateEnabled() and recordSetting.IsRecordSpeedVariable() are true. Otherwise only the toast is shown.
     */
    public void onSpeedClicked(View view) {
        // disabled is true when both constant frame rate and variable speed are on; in that case,
        // or before any section exists, the speed may change.
        boolean disabled = videoEncodeSetting.IsConstFrameRateEnabled() && recordSetting.IsRecordSpeedVariable();
        if (disabled || !mSectionProgressBar.hasSections()) {
            // Resets the previously selected speed view to the normal colour; at first this is the
            // bound normal-speed view.
            if (mSpeedTextView != null) {
                mSpeedTextView.setTextColor(getResources().getColor(R.color.speedTextNormal));
            }
            TextView tv = (TextView) view;
            tv.setTextColor(getResources().getColor(R.color.main_green));
            mSpeedTextView = tv;

            // Each view maps to a fixed index of RecordConfig.speeds, with normal at 2 as in
            // initData.
            switch (view.getId()) {
                case R.id.super_slow_speed_text:
                    recordSpeed = RecordConfig.speeds[0];
                    break;
                case R.id.slow_speed_text:
                    recordSpeed = RecordConfig.speeds[1];
                    break;
                case R.id.normal_speed_text:
                    recordSpeed = RecordConfig.speeds[2];
                    break;
                case R.id.fast_speed_text:
                    recordSpeed = RecordConfig.speeds[3];
                    break;
                case R.id.super_fast_speed_text:
                    recordSpeed = RecordConfig.speeds[4];
                    break;
            }
            applyEditRule.setRecordSpeed(recordSpeed);
            // Either branch derives the cap from maxDurationSeconds as in initData. In the
            // second branch both values scale with speed: at 0.5 the cap halves and the first point becomes 2500 ms.
            if (recordSetting.IsRecordSpeedVariable() && videoEncodeSetting.IsConstFrameRateEnabled()) {
                mSectionProgressBar.setProceedingSpeed(recordSpeed);
                recordSetting.setMaxRecordDuration(maxDurationSeconds * 1000);
                mSectionProgressBar.setFirstPointTime(5000L);
            } else {
                recordSetting.setMaxRecordDuration((long) (maxDurationSeconds * 1000 * recordSpeed));
                mSectionProgressBar.setFirstPointTime((long) (5000 * recordSpeed));
            }
            // The bar's length is re-read after either branch has changed the cap.
            mSectionProgressBar.setTotalDuration(this, recordSetting.getMaxRecordDuration());
        } else {
            ToastUtils.showToast("变帧率模式下，无法在拍摄中途修改拍摄倍数！");
        }
    }

    @Override
    public void onManualFocusStart(boolean success) {
        if (success) {
            // Moves the indicator to the top-left corner computed in onSingleTapUp before
            // animating it.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFocusIndicator.getLayoutParams();
            params.leftMargin = focusX;
            params.topMargin = focusY;
            mFocusIndicator.setLayoutParams(params);
            mFocusIndicator.startFocusing();
        } else {
            mFocusIndicator.hideFocus();
        }
    }

    @Override
    public void onManualFocusStop(boolean success) {
        if (success) {
            mFocusIndicator.focusSucceeded();
        } else {
            mFocusIndicator.focusFailed();
        }
    }

    @Override
    public void onManualFocusCancel() {
        mFocusIndicator.hideFocus();
    }

    /**
     * Auto focus is ignored; the indicator reacts only to manual focus.
     */
    @Override
    public void onAutoFocusStart() {

    }

    @Override
    public void onAutoFocusStop() {

    }

    public void onClickDelete() {
        // Only the recorder call happens here; the bar, stacks and labels are updated when
        // onSectionDecreased arrives.
        if (!applyEditRule.deleteLastSection()) {
            ToastUtils.showToast("回删视频段失败");
        }
    }

    @Override
    public void onDurationTooShort() {
        // The toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast("该视频段太短了");
            }
        });
    }

    @Override
    public void onReady() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flash row shows only when the recorder reports flash support; re-enabling
                // the record button here ends the lock set in onResume.
                mLlFlash.setVisibility(applyEditRule.isFlashSupport() ? View.VISIBLE : View.GONE);
                mRecordBtn.setEnabled(true);
            }
        });
    }

    @Override
    public void onRecordCompleted() {
        // Repeats the record button's stop branch, then shows the full maximum duration as the
        // current time and the same toast used when the cap blocks recording.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long currentDuration = System.currentTimeMillis() - recordStartTime;
                long totalDurationNow = currentDuration + (segmentDurations.isEmpty() ? 0 : segmentDurations.peek());
                double totalProportion = (currentDuration / recordSpeed) + (segmentProgress.isEmpty() ? 0 : segmentProgress.peek());
                segmentDurations.push(new Long(totalDurationNow));
                segmentProgress.push(new Double(totalProportion));

                if (recordSetting.IsRecordSpeedVariable()) {
                    mSectionProgressBar.addSection((long) totalProportion);
                } else {
                    mSectionProgressBar.addSection(totalDurationNow);
                }
                mSectionProgressBar.setCurrentState(SectionProgressBar.State.PAUSE);
                applyEditRule.endSection();
                isRecording = false;
                mRecordBtn.setImageResource(R.mipmap.bt_video_record);
                mDeleteBtn.setVisibility(segmentCount > 0 ? View.VISIBLE : View.GONE);
                mConcatBtn.setVisibility(recordedDuration < 5000L ? View.GONE : View.VISIBLE);
                mTvCurrentTime.setText(DateUtils.formatDurationTime(maxDurationSeconds * 1000));
                ToastUtils.showToastRes(R.string.event_113);
            }
        });
    }

    @Override
    public void onRecordStarted() {

    }

    @Override
    public void onRecordStopped() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passing false re-enables the camera switch and clears the button's activated
                // state.
                updateRecordButtons(false);
            }
        });
    }

    @Override
    public void onError(int code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every error code leads to this same permission hint.
                ToastUtils.showToast("请检查是否允许摄像头权限");
            }
        });
    }

    public void onClickConcat() {
        // Shows the dialog and clears openEditorAfterSave, so success hands the file back through
        // EventBus and closes the screen.
        progressDialog.show();
        openEditorAfterSave = false;
        applyEditRule.concatSections(this);
    }

    @Override
    public void onSaveVideoSuccess(String file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();

                int orientation = getRequestedOrientation();
                if (openEditorAfterSave) {
                    VideoEditActivity.start(VideoRecordActivity.this, file);
                } else {
                    // Posts the saved path with the same event code that videoData answers by
                    // finishing.
                    EventBus.getDefault().post(new PictureSelectorActivity.RecordedVideoEvent(80044, file));
                    finish();
                }
            }
        });
    }

    @Override
    public void onSaveVideoFailed(int error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                ToastUtils.showToast("拼接视频段失败: " + error);
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        progressDialog.dismiss();
    }

    @Override
    public void onProgressUpdate(float percentage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fraction is scaled to a whole percent; 0.42 becomes 42.
                progressDialog.setProgress((int) (100 * percentage));
            }
        });
    }

    public void onClickSwitchCamera() {
        applyEditRule.switchCamera();
        // The indicator is hidden because its position belonged to the previous camera's view.
        mFocusIndicator.hideFocus();
    }

    public void onClickSwitchFlash() {
        // flashOn starts false, so the first tap turns the flash on; the icon follows the new
        // state.
        flashOn = !flashOn;
        applyEditRule.setFlashEnabled(flashOn);
        if (flashOn) {
            mIvFlash.setImageResource(R.mipmap.flash_on);
        } else {
            mIvFlash.setImageResource(R.mipmap.flash_off);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is read only on RESULT_OK; a null or empty resolved path leaves the music file
        // unchanged.
        if (resultCode == RESULT_OK) {
            String videoPath = UriPathResolver.getPath(this, data.getData());
            if (videoPath != null && !"".equals(videoPath)) {
                applyEditRule.setMusicFile(videoPath);
            }
        }
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
        double lastDuration = segmentProgress.isEmpty() ? 0 : segmentProgress.peek();
        // Example: a previous total of 1500, plus 4000 ms at speed 2.0, gives 3500.
        double totalProportion = lastDuration + (incDuration / recordSpeed);
        // durationMs is recordSetting.getMaxRecordDuration() once the speed-scaled total reaches it. Otherwise it is
        // the previous running total from segmentProgress.
        long durationMs = (totalProportion >= recordSetting.getMaxRecordDuration()) ? recordSetting.getMaxRecordDuration() : (long) lastDuration;
        updateDeleteConcatButtons(sectionCount, durationMs);
    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
        // The label clamps at 0 if deletions drive recordedDuration to zero or below.
        recordedDuration -= decDuration;
        mTvCurrentTime.setText(recordedDuration <= 0 ? DateUtils.formatDurationTime(0L) : DateUtils.formatDurationTime(recordedDuration));
        // The bar mark is removed first, then one entry is popped from each stack so that their
        // tops describe the last remaining section again.
        mSectionProgressBar.removeLastSection();

        if (!segmentProgress.isEmpty()) {
            segmentProgress.pop();
        }
        if (!segmentDurations.isEmpty()) {
            segmentDurations.pop();
        }

        // The new top of segmentProgress, or 0 once every section has been deleted.
        long durationMs = (long) (segmentProgress.isEmpty() ? 0 : segmentProgress.peek());
        updateDeleteConcatButtons(sectionCount, durationMs);
        updateTimeThrottled(durationMs);
        // segmentCount follows the stack size so that delete visibility matches what remains.
        segmentCount = segmentDurations.size();
    }


    @Override
    public void onSectionRecording(final long incDuration, long totalDuration, int sectionCount) {
        // Keeps recordedDuration and segmentCount current; the record button's cap check and
        // button visibility depend on them.
        recordedDuration = totalDuration;
        segmentCount = sectionCount;
        updateTimeThrottled(totalDuration);
        // The time label is written from a runnable handed to AppExecutors rather than through
        // runOnUiThread.
        AppExecutors.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mTvCurrentTime.setText(DateUtils.formatDurationTime(totalDuration));
            }
        });
    }

    @Override
    protected void setTheme() {
        super.setTheme();
        // requestWindowFeature only takes effect before content is added, so this must run before
        // the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置屏幕长亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoData(PictureSelectorActivity.RecordedVideoEvent event) {
        // Only this code finishes the screen; every other code is ignored.
        switch (event.what) {
            case 80044: // 关闭录制界面
                finish();
                break;
            default:
                break;
        }
    }

    private static final boolean isDebugEnabled = true;
    /**
     * Intent key for the channel-count index read in initData.
     */
    public static final String AUDIO_CHANNEL_NUM = "AudioChannelNum";

    private PLCameraSetting.CAMERA_FACING_ID getCameraFacing() {
        // The back camera is the only facing ever returned.
        return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    }

    //设置回调角度
    private int computeRotation(int orientation) {
        int degrees = 0;
        boolean isPort = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (orientation >= 315 || orientation < 45) {
            degrees = isPort ? 0 : 90;
        } else if (orientation >= 45 && orientation < 135) {
            degrees = isPort ? 90 : 180;
        } else if (orientation >= 135 && orientation < 225) {
            degrees = isPort ? 180 : 270;
        } else if (orientation >= 225 && orientation < 315) {
            degrees = isPort ? 270 : 0;
        }
        return degrees;
    }

    private void onProgressCancel(DialogInterface dialogInterface) {
        applyEditRule.cancelConcat();
    }

    private boolean onPreviewTouch(View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        // Returning true means the preview consumes every touch.
        return true;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 权限被拒绝时提示并关闭页面
        if (requestCode == firstPermissionRequest || requestCode == secondPermissionRequest) {
            ToastUtils.showToast("无相关权限，暂时无法使用，请前往APP应用设置中打开此权限");
            finish();
        }
    }

    /**
     * The parameter shadows the field; the camera switch is disabled while recording.
     */
    private void updateRecordButtons(boolean isRecording) {
        mSwitchCameraBtn.setEnabled(!isRecording);
        mRecordBtn.setActivated(isRecording);
    }


    // 更新删除和合成的按钮状态
    private void updateDeleteConcatButtons(final int sectionCount, final long totalDurationMs) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Delete depends on the count passed in, while concat depends on the
                // recordedDuration field reaching 5000 ms.
                mDeleteBtn.setVisibility((sectionCount > 0) ? View.VISIBLE : View.GONE);
                mConcatBtn.setVisibility((recordedDuration < 5000L) ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void updateTimeThrottled(final long currentTimeMs) {

        // recordSetting.getMaxRecordDuration() must be non-zero, since long division by zero throws
        // ArithmeticException.
        final long progressPercent = currentTimeMs * 100 / recordSetting.getMaxRecordDuration();
        final long now = System.currentTimeMillis();
        // Calls within 100 ms of the last update are dropped; last 1000 and now 1050 returns
        // early.
        if (lastProgressUpdate != 0 && (now - lastProgressUpdate) < 100) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The timestamp is stored on the UI thread once the runnable runs.
                lastProgressUpdate = now;
            }
        });
    }

    private void toggleSpeedPanel() {
        // Toggles the speed panel between GONE and VISIBLE.
        mLlSpeedPanel.setVisibility(mLlSpeedPanel.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }
}
