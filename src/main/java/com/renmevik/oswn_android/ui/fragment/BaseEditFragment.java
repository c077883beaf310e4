/*
 * Hosts a rich-text WebView editor with an input toolbar and manages the media placed in it:
 * images, one audio clip, one video, a title image, a video cover and quoted files. Toolbar
 * actions arrive in onAction and editor messages arrive in onMutilUploadDone. Both route to
 * pickers, permission requests, and a server check of the user's group role that gates audio and
 * video. Most media follow the same path: request a token, upload with a Qiniu UploadManager on
 * TaskExecutor, then update the editor. The upload callbacks read and write per-key maps and flags
 * on this fragment for progress, cancellation, and the checks in submitContent and
 * hasNoPendingUploads. The host collects results through getEditorHtml, submitContent,
 * uploadSelectedImage and the getters.
 */
package com.renmevik.oswn_android.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.thread.AppExecutors;
import com.fenmeren.utils.FileUtils;
import com.fenmeren.widget.ActionSheet;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.renmevik.oswn_android.app.AppConfig;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.QuoteFileData;
import com.renmevik.oswn_android.bean.SelectQuoteData;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.editor.EditInputBar;
import com.renmevik.oswn_android.ui.activity.editor.InputBar;
import com.renmevik.oswn_android.ui.activity.editor.QuoteActivity;
import com.renmevik.oswn_android.ui.activity.me.SelectImageActivity;
import com.renmevik.oswn_android.ui.activity.record.FullVideoPlayActivity;
import com.renmevik.oswn_android.ui.activity.record.VideoEditActivity;
import com.renmevik.oswn_android.ui.dialog.VideoHintDialog;
import com.renmevik.oswn_android.ui.fragment.voice.UpVideoErrorFragment;
import com.renmevik.oswn_android.ui.fragment.voice.VoiceRecordFragment;
import com.renmevik.oswn_android.ui.richtext.LinkInsertBridge;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.record.RecordSettings;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.FileSizeUtils;
import com.renmevik.oswn_android.utils.KeyboardUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.net.NetType;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;

import event.EventMessage;

import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.fenmeren.utils.BitmapUtils;
import upload.QiniuUploader;
import upload.TaskExecutor;

import html.HtmlParser;

import json.GsonHelper;

import callback.EditorCallback;
import listener.EditorCreateListener;
import callback.OnCloseListener;
import callback.UploadCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import com.qiniu.android.storage.persistent.FileRecorder;

public class BaseEditFragment extends BaseFragment implements RichEditor.OnMutilUploadDoneListener, VoiceRecordFragment.AudioSucceedListener, RichEditor.OnFocusTitleContentChangeListener, InputBar.InputBarListener, RichEditor.OnUpFileListener {

    private static final String LOG_TAG = "BaseEditFragment";
    @BindView(R.id.article_input_bar)
    EditInputBar mEditInputBar;
    @BindView(R.id.article_editor)
    RichEditor mRichEditor;
    /**
     * Video width and height, set from the first frame or from setRemoteVideo. They are appended
     * to the video URL as kw_width and kw_height and used as the target size for cover bitmaps.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Whole seconds, appended as kw_duration and shown on the cover after conversion to
     * milliseconds.
     */
    public long videoDurationSec;
    /**
     * Holds either an uploaded cover as domain/key or a local image path from setLocalVideo. It is
     * appended as kw_img when non-empty.
     */
    public String coverImageUrl;
    private EditorCallback editorCreateListener;
    private OnCloseListener closeListener;
    private UploadCallback imageListener;
    private EditorCreateListener videoListener;
    private String groupId;
    private boolean voiceEnabled;
    /**
     * When true, onAudioClick opens the recorder without the group check, and getEditorHtml does
     * not append its own audio markup.
     */
    private boolean voiceRecordMode;
    private boolean videoEnabled;
    /**
     * Maximum recording length handed to VoiceRecordFragment. It also decides whether
     * resetEditorAfterDelete shows the audio placeholder image.
     */
    private int audioMaxDuration;
    private boolean audioAllowedForMembers;
    private int videoMaxDuration;
    private boolean videoAllowedForMembers;
    /**
     * Created once by initAudioUploadManager and then reused. AudioUploadTask reads it directly.
     */
    UploadManager audioUploadManager;
    /**
     * Scratch output of video compression in onActivityResult. It is deleted after a successful video upload.
     */
    private String videoTempPath = Environment.getExternalStoragePublicDirectory("") + "/OSWN/type.mp4";
    /**
     * Video upload dialog. A non-null value means the dialog is showing, so initVideoRecorder does
     * not create another one.
     */
    private UpVideoErrorFragment videoUploadDialog;
    private String localVideoPath;
    private File selectedImageFile;
    private PLShortVideoUploader videoCompressor;
    private String videoDomain;
    /**
     * Cancellation signal for the video upload. Closing the dialog or losing the network sets it;
     * a reconnect or a failed upload clears it.
     */
    private boolean videoUploadCancelled;
    /**
     * Set from the picker's EventEntity with what 4. When true, images upload from the original
     * path even if a cropped one exists.
     */
    private boolean useRawPath;
    private String editorPageUrl = "file:///android_asset/edit/editor.html";
    /**
     * Maps an image key to its cancel flag. ImageUploadTask reads it as the cancellation signal,
     * and true stops that upload. A key must have an entry before its upload is queued.
     */
    Map<String,Boolean> imageUploadingMap = new HashMap<>();
    /**
     * Maps an image key to the path actually uploaded. A failed image is retried from it.
     */
    private Map<String,String> imageSourceMap = new HashMap<>();
    /**
     * Maps an image key to the picker's cropped path, which the retry prefers for the placeholder
     * preview.
     */
    private Map<String,String> imageOriginalMap = new HashMap<>();
    /**
     * Keys of images whose upload has not finished. hasNoPendingUploads refuses while any remain.
     * Only the key set is used: every value put in it is false.
     */
    Map<String,Boolean> pendingImageKeys = new HashMap<>();
    /**
     * Object key for the video. It is kept across retries so a resumed upload targets the same
     * object, and onVideoSelected resets it to null for a new video.
     */
    private String videoUploadKey;
    private UploadManager videoUploadManager;
    private String videoRemoteUrl;//视频地址
    private boolean videoRequired;
    /**
     * Last play position reported by the full-screen player. openVideoPlayer passes it back only
     * when the same URL is replayed.
     */
    private int videoPlayDuration = 0;
    private String lastPlayedVideoUrl = "";
    private UploadManager quoteUploadManager;
    /**
     * Quote file id to cancel flag. onDestroy sets every entry to true so in-flight quote uploads stop
     * when the view is destroyed.
     */
    private Map<String, Boolean> quoteUploading = new ArrayMap<>();
    /**
     * Request code 1. onRequestPermissionsResult opens the image picker when a code-1 result
     * grants storage.
     */
    private int permissionRequestCode = 1;
    String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Shared by audio conversion, cover upload and video compression. showProgress replaces any
     * earlier dialog, so only the latest one is updated.
     */
    ProgressDialog progressDialog;
    /**
     * Time of the last restart from the video dialog, used to refuse repeats within 5 seconds. It
     * starts at 0, so the first restart always passes.
     */
    private long lastRecordTime;
    /**
     * URL of the uploaded or loaded audio. A non-empty value blocks adding another audio and makes
     * the duration getters return their stored values.
     */
    String audioUrl;
    int audioDuration;
    /**
     * Set from the first token response until a successful upload. submitContent refuses while it
     * is non-empty.
     */
    String audioUploadKey;
    int audioDurationSec;
    /**
     * Path of the converted MP3, resent by restartAudioUpload.
     */
    String audioLocalPath;
    /**
     * AudioUploadTask reads this as its cancellation signal. onNetDisconnected sets it and
     * onNetConnected clears it.
     */
    boolean netDisconnected;

    /**
     * Last audio upload percentage, 0-100. It is shown again in the editor's error state after a
     * failed upload.
     */
    int audioUploadProgress;

    public static BaseEditFragment newInstance2() {
        Bundle args = new Bundle();
        BaseEditFragment fragment = new BaseEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing when the source file is missing. Otherwise it shows the progress dialog before
     * converting, so AudioConvertCallback has a dialog to update and dismiss.
     */
    private void convertAudioToMp3(String src, double duration) {
        File target = new File(src);
        if (target.exists()) {
            showProgress("音频处理中...");
            IConvertCallback callback = new AudioConvertCallback(this, src, duration);
            AndroidAudioConverter.with(getContext())
                    .setFile(target)
                    .setFormat(AudioFormat.MP3)
                    .setCallback(callback)
                    .convert();
        }
    }

    /**
     * 编辑器中图片的点击处理，按上传状态弹出不同的操作
     */
    private void handleUploadResult(int markKey, String jsonStr) {
        try {
            JSONObject object = new JSONObject(jsonStr);
            // The editor's JSON gives the image key under imgId.
            String key = object.optString("imgId");

            // markKey values come from onMutilUploadDone: 1 uploaded, 2 failed, 3 still uploading.
            if (markKey == 1) {//上传成功
                showImageOptionsDialog(key);
            } else if (markKey == 2) {//上传失败
                // Opens the retry-or-delete sheet for a failed image, with the source path recorded
                // when the upload began.
                showFailedImageDialog(key, imageSourceMap.get(key));
            } else if (markKey == 3) {//上传中
                // While an image is uploading, the only choice offered is delete, which flags that
                // upload as cancelled.
                showDeleteImageDialog(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void confirmDeleteAudio() {
        // On confirm, resetEditorAfterDelete clears every audio field and removes the element from
        // the editor.
        DialogUtils.buildAlertDialog(getContext()
                , getString(R.string.common_tip)
                , getString(R.string.common_confirm)
                , getString(R.string.common_cancel)
                , getString(R.string.video_001_1)
                , (dialog, which) -> resetEditorAfterDelete(dialog, which)).show();
    }

    /**
     * 移除视频
     */
    private void confirmRemoveVideo() {
        // On confirm, clearEditorContent clears both video sources and the cover.
        DialogUtils.buildAlertDialog(getContext()
                , getString(R.string.common_tip)
                , getString(R.string.common_confirm)
                , getString(R.string.common_cancel)
                , getString(R.string.video_001)
                , (dialog, which) -> clearEditorContent(dialog, which)).show();
    }


    /**
     * 选择标题图片
     */
    private void pickTitleImage() {
        // Locale.US keeps the decimal point a dot, so Float.valueOf can parse the text on any
        // device locale.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // 240/420 is about 0.5714 and is rounded to 0.57. On a 1080 px screen at density 3, the
        // width is 1080 minus 96 = 984 and the height is 984 x 0.57 = 560.
        float ratio = Float.valueOf(df.format(240.0 / 420.0));
        int width = (int) (ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dpToPx(getResources(), 32.0F));
        int height = (int) (width * ratio);

        SelectImageActivity.show(new ImagePicker.ImagePickerBuilder()
                .setMaxCount(1)
                .setShowCamera(false)
                .setCropSize(width, height)
                .setCallback(new ImagePicker.ImagePickerCallback() {
                    @Override
                    public void onResult(String[] paths) {
                        // Only the first path is read, since at most one image can be picked.
                        String selectedFilePath = paths[0];
                        selectedImageFile = new File(selectedFilePath);
                        if (!selectedImageFile.exists()) {
                            ToastUtils.showToastRes(R.string.error_tip_031);
                            selectedImageFile = null;
                            return;
                        }
                        long length = selectedImageFile.length();
                        // Bytes are converted to megabytes, so a 25 MB file gives 25.0 and is
                        // refused. The field is cleared on refusal, so uploadSelectedImage then
                        // reports an empty URL.
                        float mMaxSize = (float) length / (1024 * 1024);
                        if (mMaxSize > 20) {
                            ToastUtils.showToastRes(R.string.error_tip_032);
                            selectedImageFile = null;
                            return;
                        }

                        mRichEditor.clearCache(true);
                        mRichEditor.removeTitleImg();
                        // Only the local path goes into the editor here. The file is uploaded
                        // later by uploadSelectedImage.
                        mRichEditor.insertTitleImg(selectedFilePath);
                    }
                })
                .build());
    }

    private void onAudioClick() {
        String[] targets = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (!hasPermissions(targets)) {
            // Request code 100 is handled in onRequestPermissionsResult.
            requestPermissions(targets, 100);
        } else {
            // Only one audio per document: a non-empty audioUrl ends here.
            if (!TextUtils.isEmpty(audioUrl)) {
                ToastUtils.showToast("最多上传一个音频");
                return;
            }
            // In record mode the recorder opens without asking the server about the group role.
            if (voiceRecordMode) {
                showVoiceRecorder();
            } else {
                checkAudioRecordAccess();
            }
        }
    }

    private void showVoiceRecorder() {
        VoiceRecordFragment fragment = VoiceRecordFragment.newInstance(audioMaxDuration);
        fragment.setListener(this);
        fragment.show(getFragmentManager(), "voice");
    }

    private void checkAudioRecordAccess() {
        // The group role check needs a group id from setGroupId.
        if (TextUtils.isEmpty(groupId)) {
            ToastUtils.showToast("缺少群id");
            return;
        }
        ApiRequests2.checkButtonAvailable(groupId).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object o) {
                Type t = new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
                }.getType();
                BaseResponseEntity<ProjExtraInfoEntity> entity = GsonHelper.getGson().fromJson(o.toString(), t);
                String type = entity.getDatas().getManager();
                // A manager (value "0") needs only voiceEnabled. Any other role also needs
                // audioAllowedForMembers.
                if ("0".equals(type)) {//管理员
                    if (voiceEnabled) {
                        VoiceRecordFragment fragment = VoiceRecordFragment.newInstance(audioMaxDuration);
                        fragment.setListener(BaseEditFragment.this);
                        fragment.show(getFragmentManager(), "voice");
                    } else {
                        VideoHintDialog.newInstance(false).show(getFragmentManager(), "audio");
                    }
                } else {
                    if (voiceEnabled && audioAllowedForMembers) {
                        VoiceRecordFragment fragment = VoiceRecordFragment.newInstance(audioMaxDuration);
                        fragment.setListener(BaseEditFragment.this);
                        fragment.show(getFragmentManager(), "voice");
                    } else {
                        ToastUtils.showToast("参与者上传音频功能未开启，暂不能上传音频");
                    }
                }
            }
        }).execute();
    }

    /**
     * 全屏播放视频
     */
    private void openVideoPlayer() {
        String videoUrl;
        // A local file still waiting for upload is played first; otherwise the remote URL is
        // played with an https prefix.
        if (!TextUtils.isEmpty(localVideoPath)) {
            videoUrl = localVideoPath;
        } else {
            videoUrl = MediaUrlUtils.addHttpsPrefix(videoRemoteUrl);
        }
        Intent intent = new Intent(getContext(), FullVideoPlayActivity.class);
        intent.putExtra(FullVideoPlayActivity.KEY_URL, videoUrl);
        intent.putExtra(FullVideoPlayActivity.KEY_TITLE, "");
        // Resumes from the last position reported by the player event (CODE_FULL_VIDEO_PLAY_POSITION), but only when the
        // same video is replayed.
        if (videoUrl.equals(lastPlayedVideoUrl)) {
            intent.putExtra("videoDuration", videoPlayDuration);
        }
        startActivity(intent);
        // Recorded after the player starts, so the next call can tell whether the same video is
        // being replayed.
        lastPlayedVideoUrl = videoUrl;
    }

    private boolean hasPermissions(String[] pms) {
        // Returns false at the first permission not granted. An empty array returns true.
        for (String pm : pms) {
            int ret = androidx.core.content.ContextCompat.checkSelfPermission(getContext(), pm);
            if (ret != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_edit_base;
    }

    @Override
    protected void initData() {
        // Hands the bound editor and toolbar to the host once. A listener set after this point is
        // not called.
        if (editorCreateListener != null) {
            editorCreateListener.onCreateSucceed(mRichEditor, mEditInputBar);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(BaseEditFragment.this)) {
            EventBus.getDefault().register(BaseEditFragment.this);
        }
    }

    @Override
    protected void initView(View view) {
        mRichEditor.setEditorFontSize(18);
        mRichEditor.setEditorFontColor(0x333333);
        mRichEditor.setNeedShowKeyboard(false);

        // Exposes LinkInsertBridge to the page's JavaScript as window.show. The "link" action in
        // onAction calls window.show.showSelection.
        mRichEditor.addJavascriptInterface(new LinkInsertBridge(context, mRichEditor, mEditInputBar), "show");
        mRichEditor.setOnFocusTitleContentChangeListener(this);
        mRichEditor.setOnMutilUploadDoneListener(this);
        mRichEditor.setOnUpFileListener(this);
        mEditInputBar.setOnInputBarListener(this);
        mEditInputBar.setmEditText(mRichEditor);
        mEditInputBar.setRichEditor(mRichEditor);

        // Loads the bundled editor page from the app's assets.
        mRichEditor.setUrl(editorPageUrl);

        KeyboardUtils.registerKeyboardListener(getActivity(), new KeyboardUtils.KeyBoardListener() {
            @Override
            public void keyBoardHide(int height) {
                Log.d(LOG_TAG, "keyBoardHide: " + height);
                mEditInputBar.onKeyboardChanged(false, height);
            }

            @Override
            public void keyBoardShow(int height) {
                Log.d(LOG_TAG, "keyBoardShow: " + height);
                mEditInputBar.onKeyboardChanged(true, height);
            }
        });

        // Starts the editor at font size 4 through the same path as the toolbar's big_font action.
        onAction(null, "big_font", null);
    }

    /**
     * 拍摄、选择视频
     */
    private void pickVideo(final int dur) {
        // Only one video: a remote URL or a pending local path ends here.
        if (!TextUtils.isEmpty(videoRemoteUrl) || !TextUtils.isEmpty(localVideoPath)) {
            ToastUtils.showToast("最多上传一个视频");
            return;
        }

        // Item 0 opens the recorder and item 1 the gallery. Both are limited to dur seconds.
        new ActionSheet().addItem(R.string.video_012)
                .addItem(R.string.video_013)
                .setOnActionListener((sheet, index, tag) -> onVideoRecordDialog(dur, sheet, index, tag)).setCancelEnabled(true).showInActivity();
    }

    /**
     * 上传失败的图片：重新上传或删除
     */
    private void showFailedImageDialog(String code, String path) {
        // Item 0 retries the upload under a new key; item 1 removes the image. Both are handled in
        // onFailedImageAction.
        new ActionSheet().addItem(R.string.editor_005)
                .addItem(R.string.editor_006)
                .setCancelEnabled(true)
                .setOnActionListener((s, i, t) -> onFailedImageAction(code, path, s, i, t))
                .setOnSheetDismissListener(() -> clearEditorFocus()).showInActivity();
    }

    private void uploadVideo() {
        // Creates the dialog only on the first call. A restart from the dialog comes back here
        // with the dialog already showing.
        initVideoRecorder();
        String uploadDir = getVideoDir();
        // The manager is built once, so later calls keep the same FileRecorder and the upload can
        // resume.
        initVideoUploadManager(uploadDir);
        ApiRequests2.getVideoUploadToken().setShowLoading(false).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object o) {
                BaseResponseEntity<QLTokenBean> entity =
                        GsonHelper.getGson().fromJson(o.toString(), new TypeToken<BaseResponseEntity<QLTokenBean>>() {
                        }.getType());
                QLTokenBean token = entity.getDatas();
                // Without a token the host gets an empty error and no upload starts.
                if (token == null) {
                    dismissProgress();
                    videoListener.onVideoError("");
                    return;
                }
                videoDomain = token.getDomain();
                // The key is reused on retry, so the resume record continues the same object.
                // onVideoSelected clears it for a new video.
                if (TextUtils.isEmpty(videoUploadKey)) {
                    videoUploadKey = token.getUuid().replace("-", "").toLowerCase();
                }
                if (videoUploadDialog != null) {
                    // The restart button is hidden while this attempt runs.
                    videoUploadDialog.hideRestartButton();
                }
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (videoUploadManager != null) {
                            videoUploadManager.put(new File(localVideoPath),
                                    videoUploadKey,
                                    token.getToken(),
                                    (key, info, response) -> {
                                        if (info.isOK()) {//上传视频成功
                                            if (videoUploadDialog != null) {
                                                videoUploadDialog.dismiss();
                                                videoUploadDialog = null;
                                            }
                                            // On success the dialog is closed first.
                                            // onVideoUploadDone then reports the URL and deletes
                                            // the temporary files.
                                            onVideoUploadDone(videoUploadKey);
                                        } else {//上传失败
                                            // Clearing the flag lets a restart from the dialog
                                            // upload again instead of being cancelled at once. The
                                            // dialog then shows its paused state.
                                            videoUploadCancelled = false;
                                            if (videoListener != null) {
                                                videoListener.onVideoError("视频上传已取消");
                                            }
                                            if (videoUploadDialog != null) {
                                                videoUploadDialog.showUploadPaused();
                                            }
                                        }
                                    }, new UploadOptions(null, null, false, (String key, double percent) -> {
                                // Progress is no longer shown once the upload is flagged
                                // cancelled.
                                if (videoUploadDialog != null && !videoUploadCancelled) {
                                    videoUploadDialog.updateUploadProgress((int) (percent * 100));
                                }
                            }, () -> videoUploadCancelled));
                        }
                    }
                });
            }

            @Override
            public void onFailure(HttpRequest httpRequest, MSHttpException e, @Nullable Object o) {
                super.onFailure(httpRequest, e, o);
                dismissProgress();
                videoListener.onVideoError("");
            }
        }).execute();

    }

    final void dismissProgress() {
        // Does nothing when no dialog was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showDeleteImageDialog(String key) {
        new ActionSheet()
                .addItem(R.string.editor_006)
                .setCancelEnabled(true)
                .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheet sheet, int index, @Nullable Object tag) {
                        if (index == 0) {
                            // Setting the flag to true stops the in-flight upload through
                            // ImageUploadTask's cancellation signal. The entry is kept because
                            // ImageUploadCallback reads it when the cancelled upload completes.
                            imageUploadingMap.put(key, true);
                            pendingImageKeys.remove(key);
                            mRichEditor.removeImage(key);
                        }
                    }
                })
                .setOnSheetDismissListener(() -> clearEditorFocusOnDismiss())
                .showInActivity();
    }

    private void initVideoUploadManager(String uploadDir) {
        if (videoUploadManager == null) {
            FileRecorder recorder;
            try {
                // The FileRecorder stores resume state in uploadDir under keys from
                // UploadKeyGenerator. If it cannot be created the manager gets a null recorder.
                recorder = new FileRecorder(uploadDir);
            } catch (Exception e) {
                recorder = null;
            }
            UploadKeyGenerator keyGen = new UploadKeyGenerator();
            // Files above 1 MB go up in 512 KB chunks. The connect timeout is 10 seconds and the
            // response timeout 60 seconds.
            Configuration config = new Configuration.Builder()
                    .zone(AppConfig.getUploadZone())
                    .chunkSize(512 * 1024)
                    .putThreshhold(1024 * 1024)
                    .connectTimeout(10)
                    .responseTimeout(60)
                    .recorder(recorder, keyGen).build();
            videoUploadManager = new UploadManager(config);
        }
    }

    private void showImageOptionsDialog(String key) {
        new ActionSheet()
                .addItem(R.string.editor_006)
                .setCancelEnabled(true)
                .setOnActionListener((sheet, index, tag) -> removeImageOnDialog(key, sheet, index, tag))
                .setOnSheetDismissListener(() -> clearEditorFocusOnCancel())
                .showInActivity();
    }

    private void initVideoRecorder() {
        if (videoUploadDialog == null) {
            // Without a cover, the dialog thumbnail is the video's first frame; otherwise it is
            // the cover path or URL.
            if (TextUtils.isEmpty(coverImageUrl)) {
                com.qiniu.pili.droid.shortvideo.PLMediaFile frameGrab = new com.qiniu.pili.droid.shortvideo.PLMediaFile(localVideoPath);
                Bitmap bmp = frameGrab.getVideoFrameByTime(0, false).toBitmap();
                videoUploadDialog = UpVideoErrorFragment.newInstanceFromBitmap(bmp);
            } else {
                videoUploadDialog = UpVideoErrorFragment.newInstanceFromPath(coverImageUrl);
            }
            videoUploadDialog.setListener(new UpVideoErrorFragment.UpVideoErrorListener() {
                @Override
                public void onClose() {
                    // Sets the flag read by the upload's cancellation signal, then reports an
                    // empty error to the host.
                    videoUploadCancelled = true;
                    videoUploadDialog.dismiss();
                    videoUploadDialog = null;
                    videoListener.onVideoError("");
                }

                @Override
                public void onRestart() {
                    // Restarts within 5 seconds of the previous one are refused. For example, a
                    // tap 3 seconds after the last restart only shows a toast.
                    if (System.currentTimeMillis() - lastRecordTime < 5 * 1000) {
                        ToastUtils.showToast("请勿重复上传");
                        return;
                    }
                    lastRecordTime = System.currentTimeMillis();
                    uploadVideo();
                }
            });
            videoUploadDialog.show(getFragmentManager(), "videoError");
        }
    }

    private void onVideoRecordDialog(int dur, ActionSheet sheet, int index, Object tag) {
        if (index == 0) {
            Intent intent = new Intent();
            // The recorder screen is started by route name, with the maximum length passed as
            // videoDuration.
            intent.putExtra("videoDuration", dur);
            ActivityRouter.getInstance().startActivity(".ui.activity.record.VideoRecord", intent);
        } else if (index == 1) {
            // Request code 199 is handled in onActivityResult, where the picked video is compressed if needed.
            PictureSelector.create(this)
                    .openGallery(com.luck.picture.lib.config.PictureMimeType.ofVideo())
                    .theme(R.style.picture_number_style)
                    .isGif(false)
                    .selectionMode(1)
                    .previewVideo(true)
                    .videoMaxSecond(dur)
                    .isCamera(false)
                    .forResult(199);
        }
    }

    private void resetEditorAfterDelete(DialogInterface dialog, int which) {
        // An empty audioUrl makes both duration getters return 0 and lets onAudioClick accept a
        // new audio.
        audioUrl = "";
        audioDurationSec = 0;
        audioDuration = 0;
        audioUploadKey = null;
        audioLocalPath = null;
        audioUploadProgress = 0;
        mRichEditor.removeAudio();
        // The placeholder image comes back only in record mode with a positive maximum duration.
        mRichEditor.setAudioShowImg(voiceRecordMode && audioMaxDuration > 0);
    }

    private void clearEditorContent(DialogInterface dialog, int which) {
        // Clearing both sources and the cover lets pickVideo accept a new video. videoUploadKey is
        // left as is until onVideoSelected resets it.
        localVideoPath = "";
        videoRemoteUrl = "";
        coverImageUrl = "";
        mRichEditor.removeVideo();
    }

    private void uploadCoverImage(final String filePath) {
        // Uses the general upload token. The cover is uploaded under a random key with the shared
        // QiniuUploader manager, then loaded back as a bitmap to redraw the editor's video cover.
        ApiRequests2
                .getUploadToken()
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object response) {
                        // The response is read as a JSONObject with the token and domain under
                        // datas.
                        JSONObject object = (JSONObject) response;
                        JSONObject data = object.optJSONObject("datas");
                        String token = data.optString("token");
                        String domain = data.optString("domain");
                        // A random UUID with dashes removed and lowercased is used, so each cover
                        // goes to a new object.
                        String key = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                        // The dialog is shown before the task is queued, because the progress and
                        // completion handlers use it.
                        showProgress("上传封面图...");

                        TaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                QiniuUploader.getUploadManager().put(filePath, key, token, new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        progressDialog.dismiss();
                                        if (info.isOK()) {
                                            // Stored as domain/key, the form later appended as
                                            // kw_img.
                                            coverImageUrl = domain + "/" + key;
                                            // Glide's submit().get() blocks the calling thread, so
                                            // it runs on AppExecutors. The bitmap is then posted
                                            // back to the editor view.
                                            AppExecutors.getInstance().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        RequestOptions options = new RequestOptions()
                                                                .diskCacheStrategy(DiskCacheStrategy.NONE)//缓存策略
                                                                .skipMemoryCache(true);
                                                        RequestBuilder<Bitmap> builder = Glide.with(getActivity()).asBitmap()
                                                                .load(filePath)
                                                                .apply(options);
                                                        // The target size is the video's width and height.
                                                        final Bitmap bitmap = builder.submit(videoWidth, videoHeight).get();
                                                        mRichEditor.post(() -> {
                                                            mRichEditor.setVideoSize(bitmap.getWidth(), bitmap.getHeight());
                                                            mRichEditor.insertVideoCover(BitmapUtils.bitmapToBase64(bitmap),
                                                                    com.luck.picture.lib.tools.DateUtils.formatDurationTime(videoDurationSec * 1000));
                                                        });
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    } catch (ExecutionException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        } else {
                                            ToastUtils.showToast("封面图上传失败,请重试");
                                        }
                                    }
                                }, new UploadOptions(null, null, false,
                                        new UpProgressHandler() {
                                            @Override
                                            public void progress(String key, double percent) {
                                                progressDialog.setProgress((int) (percent * 100.0));
                                            }
                                        },
                                        new UpCancellationSignal() {
                                            @Override
                                            public boolean isCancelled() {
                                                // This upload is never cancelled.
                                                return false;
                                            }
                                        }));
                            }
                        });
                    }
                }).execute();
    }

    private void uploadQuoteFile(QLTokenBean token, GroupFileResponseData data) {
        // false means not cancelled. The onUpFileCancel() callback flips it to true to stop the upload.
        quoteUploading.put(data.getId(), false);
        TaskExecutor.getInstance().execute(() -> uploadQuoteFileAsync(data, token));
    }

    private String getAudioDir() {
        // The directory is created if needed. It holds the FileRecorder resume records for audio
        // uploads.
        String uploadDir = Environment.getExternalStoragePublicDirectory("") + "/oswn/up/audio/";
        File dir = new File(uploadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return uploadDir;
    }

    private String buildAudioHtml(String url) {
        String result = "";
        // Returns an empty string for an empty URL. Otherwise it wraps an audio element with
        // controls in the markup that getEditorHtml appends outside record mode.
        if (!TextUtils.isEmpty(url)) {
            String codeNew = "";
            codeNew = codeNew + "<audio_div class=\"record-audio\">";
            codeNew += "<div class=\"htmleaf-container\" style=\"float:none;\"><div class=\"htmleaf-content bgcolor-3\">";
            codeNew += "<div class=\"wrapper\">";
            codeNew += "<audio src=\"" + url + "\" controls=\"controls\"></audio>";
            codeNew += "</div>";
            codeNew += "</div>";
            codeNew += "<img src=\"https://r.example/audio-bar.jpg\" alt=\"\" class=\"bogus-music-bar\" oncontextmenu=\"return false;\" onselectstart=\"return false;\">";
            codeNew += "</div>";
            codeNew = codeNew + "</audio_div>";
            result = result + codeNew;

        }
        return result;
    }

    /**
     * 标题图已存在时：选择其他图片或删除
     */
    private void showImageOptions() {
        new ActionSheet().addItem("选择其他图片")
                .addItem(R.string.editor_006)
                .setCancelEnabled(true)
                .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheet sheet, int index, @Nullable Object tag) {
                        if (index == 0) {
                            // Picking another image replaces the current one through
                            // pickTitleImage, which removes the old title image first.
                            pickTitleImage();
                        } else if (index == 1) {
                            mRichEditor.clearCache(true);
                            mRichEditor.removeTitleImg();
                        }
                    }
                })
                .setOnSheetDismissListener(new ActionSheet.OnSheetDismissListener() {
                    @Override
                    public void onDismiss() {
                        mRichEditor.clearFocusEditor();
                    }
                })
                .showInActivity();
    }

    /**
     * 选择视频封面
     */
    private void pickCoverImage() {
        int width;
        int height;
        float ratio;

        // The crop follows the video's shape. Landscape uses the screen width minus 32 dp;
        // portrait uses half the screen width. In both cases the height is the width times
        // height/width rounded to two decimals.
        if (videoWidth > videoHeight) {
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            // For example, a 1280x720 video on a 1080 px screen at density 3 gives a ratio of
            // 0.56, a width of 984 and a height of 551.
            ratio = Float.valueOf(df.format((double) videoHeight / videoWidth));
            width = (int) (ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dpToPx(getResources(), 32.0F));
            height = (int) (width * ratio);
        } else {
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            // For example, a 720x1280 video on a 1080 px screen gives a ratio of 1.78, a width of
            // 540 and a height of 961.
            ratio = Float.valueOf(df.format((double) videoHeight / videoWidth));
            width = ScreenUtils.getScreenWidth(getActivity()) / 2;
            height = (int) (width * ratio);
        }

        SelectImageActivity.show(new ImagePicker.ImagePickerBuilder()
                .setMaxCount(1)
                .setShowCamera(false)
                .setCropSize(width, height)
                .setCallback(new ImagePicker.ImagePickerCallback() {
                    @Override
                    public void onResult(String[] paths) {
                        String selectedFilePath = paths[0];
                        File mSelectedFile = new File(selectedFilePath);
                        if (!mSelectedFile.exists()) {
                            ToastUtils.showToastRes(R.string.error_tip_031);
                            return;
                        }
                        long length = mSelectedFile.length();
                        float mMaxSize = (float) length / (1024 * 1024);
                        // Files over 20 MB are refused; otherwise the cover upload starts at once.
                        if (mMaxSize > 20) {
                            ToastUtils.showToastRes(R.string.error_tip_032);
                            return;
                        } else {
                            uploadCoverImage(selectedFilePath);
                        }
                    }
                })
                .build());
    }

    private String getVideoDir() {
        // Holds the video FileRecorder records. onVideoUploadDone deletes the whole directory
        // after a successful upload.
        String uploadDir = Environment.getExternalStoragePublicDirectory("") + "/oswn/up/video/";
        File dir = new File(uploadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return uploadDir;
    }

    private void openImagePicker() {
        // Multi-select up to 9 images. The result comes back in onActivityResult under request code 188.
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .theme(R.style.picture_number_style)
                .maxSelectNum(9)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(false)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .forResult(188);
    }

    /**
     * 音频文件上传管理器
     */
    private void initAudioUploadManager(String uploadDir) {
        // Built once with the same settings as the video manager, except for 200 KB chunks.
        if (audioUploadManager == null) {
            FileRecorder recorder;
            try {
                recorder = new FileRecorder(uploadDir);
            } catch (Exception e) {
                recorder = null;
            }
            UploadKeyGenerator keyGen = new UploadKeyGenerator();
            Configuration config = new Configuration.Builder()
                    .zone(AppConfig.getUploadZone())
                    .chunkSize(200 * 1024)
                    .putThreshhold(1024 * 1024)
                    .connectTimeout(10)
                    .responseTimeout(60)
                    .recorder(recorder, keyGen).build();
            audioUploadManager = new UploadManager(config);
        }
    }

    private UploadManager createUploadManager(String source) {

        // Returns null if the source file is missing or its directory cannot hold a FileRecorder.
        // uploadQuoteFileAsync then falls back to the shared manager.
        File file = new File(source);
        if (!file.exists()) {
            return null;
        }
        // The resume records sit next to the source file, and chunks are 256 KB.
        String fileDir = file.getParent();
        FileRecorder recorder;
        try {
            recorder = new FileRecorder(fileDir);
        } catch (Exception e) {
            return null;
        }
        UploadKeyGenerator keyGen = new UploadKeyGenerator();
        Configuration config = new Configuration.Builder()
                .zone(AppConfig.getUploadZone())
                .chunkSize(256 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .responseTimeout(60)
                .recorder(recorder, keyGen).build();
        return new UploadManager(config);
    }

    @Override
    public void onDestroy() {
        // The editor is released first, so later quote progress and completion callbacks skip it
        // through their null checks.
        releaseEditor();

        if (quoteUploading != null) {
            Iterator<Map.Entry<String, Boolean>> iterator = quoteUploading.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Boolean> next = iterator.next();
                // Replacing the value of an existing key adds or removes no entries. Setting every
                // entry to true stops each in-flight quote upload through isQuoteCanceled.
                quoteUploading.put(next.getKey(), true);
            }
        }
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(BaseEditFragment.this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseEditor();
    }

    /**
     * 清掉编辑器里的音频并销毁其 WebView；宿主页销毁时也直接调用
     */
    public void releaseEditor() {
        if (mRichEditor != null) {
            // The audio is removed before the WebView is destroyed.
            mRichEditor.removeAudio();
            mRichEditor.destroy();
            // Nulling the field makes later calls here and the null checks elsewhere skip the
            // destroyed WebView.
            mRichEditor = null;
        }
    }

    /**
     * 暂停编辑器；宿主页不可见时也直接调用
     */
    public void pauseEditor() {
        if (mRichEditor != null) {
            // onPause and onStop both pause the editor; onResume resumes it if it still exists.
            mRichEditor.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRichEditor != null) {
            mRichEditor.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseEditor();
    }

    public void uploadSelectedImage(String rootPath) {
        // Uploads the title image picked in pickTitleImage under rootPath and reports its URL
        // through imageListener. With nothing picked it reports an empty string.
        if (selectedImageFile != null) {
            ApiRequests2.uploadMobileProjectImage(selectedImageFile, rootPath)
                    .setLoadingMessage("上传图片中")
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest httpRequest, Object o) {
                            super.onSuccess(httpRequest, o);
                            // The local file is deleted once the server has it.
                            if (selectedImageFile.exists()) {
                                selectedImageFile.delete();
                            }
                            String imageUrl;
                            JSONObject response = (JSONObject) o;
                            JSONObject data = response.optJSONObject("datas");
                            imageUrl = data.optString("imgUrl");

                            if (imageListener != null) {
                                imageListener.onUploaded(imageUrl);
                            }
                        }
                    }).execute();
        } else {
            imageListener.onUploaded("");
        }

    }

    public void submitContent() {
        // Runs in this order: refuse while audio is still uploading, refuse when a required video
        // is missing, then report or upload the video.
        if (!TextUtils.isEmpty(audioUploadKey)) {
            ToastUtils.showToast("音频还未上传成功");
        } else {
            if (videoRequired && TextUtils.isEmpty(localVideoPath)
                    && TextUtils.isEmpty(videoRemoteUrl)) {
                videoListener.onVideoError("此活动投稿必须包含视频");
                return;
            }

            // With no local video, an existing remote video is reported with its size, duration
            // and cover as query parameters. For example, d/k with 720x1280 and 15 s gives
            // d/k?kw_width=720&kw_height=1280&kw_duration=15. With no video at all an empty string
            // is reported.
            if (TextUtils.isEmpty(localVideoPath)) {
                if (!TextUtils.isEmpty(videoRemoteUrl)) {
                    if (videoListener != null) {
                        String videoUrl = videoRemoteUrl
                                + "?kw_width=" + videoWidth
                                + "&kw_height=" + videoHeight
                                + "&kw_duration=" + videoDurationSec;
                        if (!TextUtils.isEmpty(coverImageUrl)) {
                            videoUrl += "&kw_img=" + coverImageUrl;
                        }
                        videoListener.onVideoSucceed(videoUrl);
                    }
                } else {
                    if (videoListener != null) {
                        videoListener.onVideoSucceed("");
                    }
                }
            } else {
                // A pending local video is uploaded first. Its URL reaches the host later through
                // onVideoUploadDone.
                uploadVideo();
            }
        }
    }

    /**
     * The audio group check reads these values.
     */
    public void setAudioPermissions(boolean voiceEnabled, boolean audioAllowedForMembers, int audioMaxDuration) {
        this.voiceEnabled = voiceEnabled;
        this.audioAllowedForMembers = audioAllowedForMembers;
        this.audioMaxDuration = audioMaxDuration;
    }

    public void setAudioInfo(String audioUrl, int audioDuration, int audioDurationSec, boolean voiceRecordMode, int audioMaxDuration) {
        this.voiceRecordMode = voiceRecordMode;
        // Calls into the editor, so the view must already be bound.
        mRichEditor.setAudioShowImg(voiceRecordMode);
        this.audioMaxDuration = audioMaxDuration;

        this.audioUrl = audioUrl;
        // The durations are stored only when a URL is given. Otherwise the previous values remain,
        // but the getters return 0.
        if (!TextUtils.isEmpty(this.audioUrl)) {
            String realAudioUrl = MediaUrlUtils.addHttpsPrefix(this.audioUrl);
            mRichEditor.insertAudio(realAudioUrl);
            this.audioDurationSec = audioDurationSec;
            this.audioDuration = audioDuration;
        }
    }

    public String getHtmlContent() {
        if (mRichEditor != null) {
            return mRichEditor.getContent();
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 188 is the multi-image picker from openImagePicker.
            if (requestCode == 188) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                uploadSelectedMedia(result);
            }
            if (requestCode == 199) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                // Compresses into videoTempPath and targets bitrates from
                // RecordSettings.ENCODING_BITRATES. At or below index 2, the file is used as is.
                // Otherwise it is re-encoded down to the next tier at or above it: 2, 4 or 5.
                PLShortVideoTranscoder hwCompressor = new PLShortVideoTranscoder(getContext(), localMedias.get(0).getPath(), videoTempPath);
                // Any transcode here is capped at 18 frames per second.
                hwCompressor.setMaxFrameRate(18);
                int oldWidth = hwCompressor.getSrcWidth();
                int oldHeight = hwCompressor.getSrcHeight();
                int oldVideoSize = hwCompressor.getSrcBitrate();
                if (oldVideoSize <= RecordSettings.ENCODING_BITRATES[5]) {
                    if (oldVideoSize <= RecordSettings.ENCODING_BITRATES[4]) {
                        if (oldVideoSize <= RecordSettings.ENCODING_BITRATES[2]) {
                            // The file is used without transcoding.
                            onVideoSelected(localMedias.get(0).getPath());
                        } else {
                            // A bitrate above tier 2 but not above tier 4 is re-encoded at tier 2.
                            hwCompressor.transcode(oldWidth, oldHeight, RecordSettings.ENCODING_BITRATES[2],
                                    new VideoCompressCallback(localMedias.get(0).getPath()));
                        }
                    } else {
                        // A bitrate above tier 4 but not above tier 5 is re-encoded at tier 4.
                        hwCompressor.transcode(oldWidth, oldHeight, RecordSettings.ENCODING_BITRATES[4],
                                new VideoCompressCallback(localMedias.get(0).getPath()));
                    }
                } else {
                    // A bitrate above tier 5 is re-encoded at tier 5.
                    hwCompressor.transcode(oldWidth, oldHeight, RecordSettings.ENCODING_BITRATES[5],
                            new VideoCompressCallback(localMedias.get(0).getPath()));
                }
            }
        }
    }

    /**
     * 从正文中取出音频地址，返回去掉音频后的正文
     */
    public String extractAudio(String html) {
        // Returns an empty string when the editor is released or the HTML is empty.
        if (mRichEditor != null && !TextUtils.isEmpty(html)) {
            // Index 0 is the body without the audio and index 1 the audio URL. When a URL is found
            // it becomes audioUrl, is shown in the editor, and the body is returned; otherwise the
            // HTML is returned unchanged.
            String[] parts = MediaUrlUtils.extractAudioInfo(html);
            if (!TextUtils.isEmpty(parts[1])) {
                String url = audioUrl = parts[1];
                mRichEditor.insertAudio(MediaUrlUtils.addHttpsPrefix(url));
                html = parts[0];
            }
            return html;
        }
        return "";
    }

    private void uploadSelectedMedia(List<LocalMedia> data) {
        ApiRequests2
                .getUploadToken()
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object response) {
                        JSONObject object = (JSONObject) response;
                        JSONObject datas = object.optJSONObject("datas");
                        String token = datas.optString("token");
                        String domain = datas.optString("domain");
                        // One token serves every picked image, and each image gets its own random
                        // key.
                        for (LocalMedia media : data) {
                            String key = UUID.randomUUID().toString().replace("-", "").toLowerCase();

                            // Registered as not cancelled and pending before the upload is queued,
                            // because ImageUploadTask's cancellation signal reads this entry.
                            imageUploadingMap.put(key, false);
                            String sourcePath = "";
                            // The original path is used when the user chose originals or no crop
                            // exists. The placeholder preview below still prefers the cropped
                            // file.
                            if (useRawPath || TextUtils.isEmpty(media.getCutPath())) {
                                sourcePath = media.getPath();
                            } else {
                                sourcePath = media.getCutPath();
                            }
                            imageSourceMap.put(key, sourcePath);
                            imageOriginalMap.put(key, media.getCutPath());
                            pendingImageKeys.put(key, false);

                            mRichEditor.insertUploadingImage(key, BitmapUtils.fileToBase64(TextUtils.isEmpty(media.getCutPath()) ? media.getPath() : media.getCutPath()));

                            uploadImageToQiniu(sourcePath, QiniuUploader.getUploadManager(), token, key, domain);
                        }
                    }
                }).execute();
    }

    /**
     * 上传图片到七牛, 回调中更新富文本编辑器中的图片
     */
    private void uploadImageToQiniu(String filePath, UploadManager uploadManager, String token, String key, String domain) {
        // Runs on TaskExecutor. Completion, progress and cancellation are handled by
        // ImageUploadCallback, ImageUploadProgress and imageUploadingMap.
        TaskExecutor.getInstance().execute(new ImageUploadTask(this, uploadManager, filePath, key, token, domain));
    }

    private void insertBitmapToEditor(Bitmap bitmap) {
        // Sizes the editor's video box from the bitmap and shows the bitmap as base64. The
        // duration is converted from seconds to milliseconds, so 75 s is passed as 75000.
        mRichEditor.setVideoSize(bitmap.getWidth(), bitmap.getHeight());
        mRichEditor.insertVideoCover(
                BitmapUtils.bitmapToBase64(bitmap),
                com.luck.picture.lib.tools.DateUtils.formatDurationTime(videoDurationSec * 1000));
    }

    private void loadCoverFromUrl(String coverImageUrl1) {
        try {
            String realCoverUrl = MediaUrlUtils.normalizeImageUrl(coverImageUrl1);
            // A blocking Glide load, so setLocalVideo calls this from a new thread. The bitmap is
            // posted back to the editor view.
            Bitmap cover = Glide.with(getActivity()).asBitmap()
                    .load(realCoverUrl)
                    .submit(videoWidth, videoHeight)
                    .get();
            mRichEditor.post(() -> insertBitmapToEditor(cover));
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    private void insertVideoCover(Bitmap bitmap) {
        // Same drawing as insertBitmapToEditor, used for a first frame already in memory.
        mRichEditor.setVideoSize(bitmap.getWidth(), bitmap.getHeight());
        mRichEditor.insertVideoCover(
                BitmapUtils.bitmapToBase64(bitmap),
                com.luck.picture.lib.tools.DateUtils.formatDurationTime(videoDurationSec * 1000));
    }

    public void setLocalVideo(String localVideoPath, String localImgPath) {
        // An empty path returns at once, and a missing file leaves all state unchanged.
        if (TextUtils.isEmpty(localVideoPath)) {
            return;
        }
        File file = new File(localVideoPath);
        if (file.exists()) {
            this.localVideoPath = localVideoPath;
            com.qiniu.pili.droid.shortvideo.PLMediaFile frameGrab = new com.qiniu.pili.droid.shortvideo.PLMediaFile(this.localVideoPath);
            Bitmap videoCover = frameGrab.getVideoFrameByTime(0, false).toBitmap();
            videoWidth = videoCover.getWidth();
            videoHeight = videoCover.getHeight();
            // Integer division: 15400 ms gives 15 seconds.
            videoDurationSec = frameGrab.getDurationMs() / 1000;

            // With a cover path the cover is loaded off the UI thread; otherwise the first frame
            // is drawn at once.
            if (!TextUtils.isEmpty(localImgPath)) {
                coverImageUrl = localImgPath;
                new Thread(() -> {
                    loadCoverFromUrl(localImgPath);
                }).start();
            } else {
                mRichEditor.post(() -> insertVideoCover(videoCover));
            }
        }
    }

    private void insertTimedBitmap(Bitmap bitmap, long videoDurationSec) {
        // Same as insertBitmapToEditor, but the duration comes in as an argument.
        mRichEditor.setVideoSize(bitmap.getWidth(), bitmap.getHeight());
        mRichEditor.insertVideoCover(
                BitmapUtils.bitmapToBase64(bitmap),
                com.luck.picture.lib.tools.DateUtils.formatDurationTime(videoDurationSec * 1000));
    }

    private void loadTimedBitmap(String parseUrl, long videoDurationSec) {
        // A blocking Glide load, so setRemoteVideo calls this from a new thread.
        try {
            Bitmap cover = Glide.with(getActivity()).asBitmap()
                    .load(parseUrl)
                    .submit(videoWidth, videoHeight)
                    .get();
            mRichEditor.post(() -> insertTimedBitmap(cover, videoDurationSec));
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    public void setRemoteVideo(String remoteVideoUrl, String remoteImgUrl, int videoW, int videoH, long videoDurationSec) {
        if (TextUtils.isEmpty(remoteVideoUrl)) {
            return;
        }
        videoRemoteUrl = remoteVideoUrl;
        // Zero dimensions default to 720x1280, so the cover load and the kw_ parameters have a
        // size.
        videoWidth = videoW == 0 ? 720 : videoW;
        videoHeight = videoH == 0 ? 1280 : videoH;
        this.videoDurationSec = videoDurationSec;
        String parseUrl;

        if (!TextUtils.isEmpty(remoteImgUrl)) {
            coverImageUrl = remoteImgUrl;
            parseUrl = MediaUrlUtils.normalizeImageUrl(remoteImgUrl);
        } else {
            // Without a cover URL, a frame URL built from the video URL is loaded instead, and
            // coverImageUrl keeps its previous value.
            parseUrl = MediaUrlUtils.buildVideoFrameUrl(remoteVideoUrl);
        }
        new Thread(() -> {
            loadTimedBitmap(parseUrl, videoDurationSec);
        }).start();
    }

    @Override
    public void onAction(InputBar bar, String tag, @Nullable Map<String, Object> extra) {

        if ("bold".equals(tag)) {
            mRichEditor.setBold();
        } else if ("italic".equals(tag)) {
            mRichEditor.setItalic();
        } else if ("underline".equals(tag)) {
            mRichEditor.setUnderline();
        } else if ("bullets".equals(tag)) {
            mRichEditor.setBullets();
        } else if ("quote".equals(tag)) {
            openQuoteSelector();
        } else if ("left".equals(tag)) {
            mRichEditor.setAlignLeft();
        } else if ("center".equals(tag)) {
            mRichEditor.setAlignCenter();
        } else if ("right".equals(tag)) {
            mRichEditor.setAlignRight();
        } else if ("indent".equals(tag)) {
            mRichEditor.setIndent();
        } else if ("outdent".equals(tag)) {
            mRichEditor.setOutdent();
        } else if ("reset_font_size".equals(tag)) {
            // reset_font_size and small_font both set size 2.
            mRichEditor.setFontSize(2);
        } else if ("middle_font".equals(tag)) {
            mRichEditor.setFontSize(3);
        } else if ("big_font".equals(tag)) {
            mRichEditor.setFontSize(4);
        } else if ("small_font".equals(tag)) {
            mRichEditor.setFontSize(2);
        } else if ("video".equals(tag)) {
            checkVideoAccess();
        } else if ("image".equals(tag)) {
            String[] permissions = storagePermissions;
            // Storage is requested with code 1. The picker then opens from
            // onRequestPermissionsResult once the permission is granted.
            if (!EasyPermissions.hasPermissions(getContext(), permissions)) {
                EasyPermissions.requestPermissions(this, "是否允许读写设备上的照片及文件用于头像和写文章、云协作、活动、圈子中设置内容标题图", permissionRequestCode, permissions);
                return;
            }
            openImagePicker();

        } else if ("voice".equals(tag)) {
            onAudioClick();
        } else if ("undo".equals(tag)) {
            mRichEditor.undo();
        } else if ("next".equals(tag)) {
            mRichEditor.redo();
        } else if ("link".equals(tag)) {
            // Runs JavaScript that passes the selected text and its parent tag name to the
            // LinkInsertBridge registered as "show".
            String temp = "javascript:window.show.showSelection(window.getSelection().toString(),window.getSelection().anchorNode.parentNode.tagName.toString())";//java调用JS方法
            mRichEditor.loadUrl(temp);

        } else if ("close".equals(tag)) {
            if (closeListener != null) {
                // The host's return value becomes the toolbar's close hint.
                mEditInputBar.setCloseHint(closeListener.onClose());
            }
        }
    }

    private void clearEditorFocus() {
        mRichEditor.clearFocusEditor();
    }

    private void clearEditorFocusOnDismiss() {
        mRichEditor.clearFocusEditor();
    }

    private void removeImageOnDialog(String key, ActionSheet sheet, int index, Object tag) {
        if (index == 0) {
            // The upload is already finished, so the key leaves both maps before the image is
            // removed.
            imageUploadingMap.remove(key);
            pendingImageKeys.remove(key);
            mRichEditor.removeImage(key);
        }
    }

    private void clearEditorFocusOnCancel() {
        mRichEditor.clearFocusEditor();
    }

    private void onFailedImageAction(String key, String path, ActionSheet sheet, int index, Object tag) {
        if (index == 0) {
            ApiRequests2.getUploadToken().setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest httpRequest, Object response) {
                    JSONObject object = (JSONObject) response;
                    JSONObject data = object.optJSONObject("datas");
                    String token = data.optString("token");
                    String domain = data.optString("domain");
                    // A retry goes to a new random key, so it never collides with the failed
                    // attempt's object.
                    String imgKey = UUID.randomUUID().toString().replace("-", "").toLowerCase();

                    imageUploadingMap.put(imgKey, false);
                    // The new key inherits the old key's source and cropped paths before the
                    // editor swaps the placeholder over to it.
                    imageSourceMap.put(imgKey, imageSourceMap.get(key));
                    imageOriginalMap.put(imgKey, imageOriginalMap.get(key));
                    pendingImageKeys.put(imgKey, false);

                    pendingImageKeys.remove(key);
                    // The preview uses the cropped path when one exists; otherwise it uses the
                    // path that was uploaded.
                    mRichEditor.replaceUploadingImage(key, imgKey, BitmapUtils.fileToBase64(TextUtils.isEmpty(imageOriginalMap.get(key)) ? path : imageOriginalMap.get(key)));

                    // The path comes from imageSourceMap via handleUploadResult, so the same file
                    // is sent again.
                    uploadImageToQiniu(path, QiniuUploader.getUploadManager(), token, imgKey, domain);
                }
            }).execute();
        } else if (index == 1) {//移除该图片
            imageUploadingMap.put(key, true);
            imageUploadingMap.remove(key);
            mRichEditor.removeImage(key);
            pendingImageKeys.remove(key);
        }
    }

    /**
     * 1 成功 2 失败 3上传中
     */
    @Override
    public void onMutilUploadDone(String msg) {
        // The editor message is parsed into code and data. A null result means the message could
        // not be read, and it is ignored.
        Map<String, String> result = MediaUrlUtils.parseProtocolParams(msg);
        if (result == null) {
            return;
        }
        String code = result.get("code");
        String data = result.get("data");

        if ("uploadSuccess".equals(code)) {//上传成功
            handleUploadResult(1, data);
        } else if ("uploadFail".equals(code)) {//上传失败
            handleUploadResult(2, data);
        } else if ("uploading".equals(code)) {//上传中
            handleUploadResult(3, data);
        } else if ("uploadVideo".equals(code)) {//上传视频
            pickVideo(videoMaxDuration);
        } else if ("uploadAudio".equals(code)) {//上传音频
            onAudioClick();
        } else if ("RemoveVideo".equals(code)) {//移除视频
            confirmRemoveVideo();
        } else if ("PlayVideo".equals(code)) {//播放视频
            openVideoPlayer();
        } else if ("openFirstImg".equals(code)) {//视频封面
            pickCoverImage();
        } else if ("firstTitleImg".equals(code)) {//标题图第一次点击
            pickTitleImage();
        } else if ("notFirstTitleImg".equals(code)) {//标题图再次点击
            showImageOptions();
        } else if ("delAudio".equals(code)) {//移除音频
            confirmDeleteAudio();
        } else if ("restartUpAudio".equals(code)) {//重新上传音频
            restartAudioUpload();
        }
    }

    private void restartAudioUpload() {
        // Resends the converted file. audioUploadKey is still set after a failure, so the same
        // object key is used.
        uploadAudio(audioLocalPath);
    }

    public void onVideoSelected(String videoPath) {
        // An empty path shows a toast and changes nothing.
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.showToast("获取视频路径失败");
            return;
        }
        localVideoPath = videoPath;

        // Size and duration come from the first frame, which is also drawn as the cover.
        com.qiniu.pili.droid.shortvideo.PLMediaFile frameGrab = new com.qiniu.pili.droid.shortvideo.PLMediaFile(localVideoPath);
        Bitmap videoCover = frameGrab.getVideoFrameByTime(0, false).toBitmap();
        videoWidth = videoCover.getWidth();
        videoHeight = videoCover.getHeight();
        videoDurationSec = frameGrab.getDurationMs() / 1000;

        mRichEditor.setVideoSize(videoCover.getWidth(), videoCover.getHeight());
        mRichEditor.insertVideoCover(
                BitmapUtils.bitmapToBase64(videoCover),
                com.luck.picture.lib.tools.DateUtils.formatDurationTime(videoDurationSec * 1000));
        // Resetting the key makes the next uploadVideo take a fresh key from its token.
        videoUploadKey = null;
    }

    @Override
    public void onDismiss2(InputBar bar) {
    }

    @Override
    public void onShow(InputBar bar) {
    }

    @Override
    public boolean onCheckAllowed(InputBar bar) {
        return true;
    }

    @Override
    public boolean onPanelRequested(InputBar bar) {
        return true;
    }

    @Override
    public void onPanelViewChanged(InputBar bar, View triggerView, int type) {
    }

    @Override
    public void onFocusTitleContentChange(int status) {
        if (mEditInputBar != null) {
            // Status 0 hides the toolbar and 1 shows it. Any other value does nothing.
            switch (status) {
                case 0:
                    if (mEditInputBar.getVisibility() == View.VISIBLE) {
                        mEditInputBar.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    if (mEditInputBar.getVisibility() == View.GONE) {
                        mEditInputBar.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onUpFileCancel(String msg) {
        // msg is the quote file id. Setting it true stops that upload through isQuoteCanceled.
        quoteUploading.put(msg, true);
    }

    /**
     * 引用内容、引用文件的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuoteItem(EventMessage message) {
        // what 109 inserts a text quote whose title has its HTML stripped.
        if (message.what == 109) {
            SelectQuoteData quoteData = message.getQuoteData();
            quoteData.setTitle(HtmlParser.parse(quoteData.getTitle()).text());
            String str = GsonHelper.getGson().toJson(quoteData);
            mRichEditor.insertQuote(str);
            mRichEditor.refreshHeight();
        } else if (message.what == 110) {
            GroupFileResponseData data = message.getFileData();
            // Dots are removed from the extension, so ".pdf" becomes "pdf", because
            // uploadQuoteFileAsync adds its own dot to the key.
            data.setAttachType(data.getAttachType().replace(".",""));
            QuoteFileData quoteFileData = new QuoteFileData();
            quoteFileData.setId(data.getId());
            quoteFileData.setType("add");
            String str = GsonHelper.getGson().toJson(quoteFileData);
            mRichEditor.updateQuoteFile(str);
            ApiRequests2.getUploadToken().setShowLoading(false).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest httpRequest, Object o) {
                    BaseResponseEntity<QLTokenBean> entity =
                            GsonHelper.getGson().fromJson(o.toString(), new TypeToken<BaseResponseEntity<QLTokenBean>>() {
                            }.getType());
                    QLTokenBean token = entity.getDatas();
                    uploadQuoteFile(token, data);
                }
            }).execute();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventEntity enity) {
        // what 4 carries the picker's choice of original images.
        if (enity.what == 4) {
            useRawPath = enity.original;
        }
    }

    /**
     * 音频录制的回调
     */
    @Override
    public void onAudioSucceed(String localPath, double youShouldKnow) {
        // An empty path or a youShouldKnow value of 0 or less counts as a failed recording.
        // Otherwise youShouldKnow is passed on as the duration.
        if ((TextUtils.isEmpty(localPath) || youShouldKnow <= 0)) {
            ToastUtils.showToast("录音失败，重新开始吧");
            return;
        }
        convertAudioToMp3(localPath, youShouldKnow);
    }

    /*
     * 网络状态变化：断网时暂停音视频上传
     */
    @Override
    public void onNetConnected(NetType networkType) {
        super.onNetConnected(networkType);
        // Clearing both flags lets restarted audio and video uploads run.
        netDisconnected = false;
        videoUploadCancelled = false;
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
        // Both flags are cancellation signals, so a disconnect stops audio and video uploads that
        // are in progress.
        netDisconnected = true;
        videoUploadCancelled = true;
    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoData(PictureSelectorActivity.RecordedVideoEvent enity) {
        if (enity.what == 80044) {
            // Event 80044 carries a recorded video path, which goes through the same setup as a
            // picked video.
            onVideoSelected(enity.getPath());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(PictureSelectorActivity.EditVideoEvent enity) {
        if (enity.what == 80055) {
            // Event 80055 opens the video editor for the given path.
            VideoEditActivity.start(getActivity(), enity.getPath());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            boolean got = true;
            for (int res : grantResults) {
                if (res != PackageManager.PERMISSION_GRANTED) {
                    got = false;
                    break;
                }
            }
            // On a refusal, the request is repeated with code 1, and that result re-enters
            // onAudioClick. The image's storage request also uses code 1 and opens the picker.
            if (!got) {
                ActivityCompat.requestPermissions(getActivity(), permissions, 1);
            }
        } else if (requestCode == 1) {
            // A code-1 result that names RECORD_AUDIO came from the audio retry, so onAudioClick
            // runs again. Otherwise granted storage opens the image picker.
            if (Arrays.asList(permissions).contains(Manifest.permission.RECORD_AUDIO)) {
                onAudioClick();
            } else if (hasPermissions(storagePermissions)) {
                openImagePicker();
            }
        }
    }

    /**
     * 视频预览记录时长
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayDuration(RequestCodes.ContentEvent e) {
        if (e.what == RequestCodes.CODE_FULL_VIDEO_PLAY_POSITION) {
            // The event content is parsed as an integer play position.
            videoPlayDuration = Integer.valueOf(e.getContent());
        }
    }

    public int getAudioDuration() {
        // Returns 0 while no audio URL is set, even if durations remain from earlier.
        if (!TextUtils.isEmpty(audioUrl)) {
            return audioDuration;
        } else {
            return 0;
        }
    }

    public void setVoiceRecordMode(boolean voiceRecordMode) {
        this.voiceRecordMode = voiceRecordMode;
    }

    /**
     * The video group check and pickVideo read these values.
     */
    public void setVideoPermissions(boolean enabled, boolean memberEnabled, int videoMaxDuration) {
        this.videoEnabled = enabled;
        this.videoAllowedForMembers = memberEnabled;
        this.videoMaxDuration = videoMaxDuration;
    }

    private void checkVideoAccess() {
        if (TextUtils.isEmpty(groupId)) {
            ToastUtils.showToast("缺少群id");
            return;
        }
        ApiRequests2
                .checkButtonAvailable(groupId)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object o) {
                        Type t = new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
                        }.getType();
                        BaseResponseEntity<ProjExtraInfoEntity> entity = GsonHelper.getGson().fromJson(o.toString(), t);
                        String type = entity.getDatas().getManager();
                        // A manager (value "0") needs only videoEnabled. Any other role also needs
                        // videoAllowedForMembers.
                        if ("0".equals(type) ) {//管理员
                            if ( videoEnabled ){
                                pickVideo(videoMaxDuration);
                            }else{
                                VideoHintDialog.newInstance(true).show(getFragmentManager(), "video");
                            }
                        } else {
                            if (videoEnabled && videoAllowedForMembers) {
                                pickVideo(videoMaxDuration);
                            } else {
                                ToastUtils.showToast("参与者上传视频功能未开启，暂不能上传视频");
                            }
                        }
                    }
                }).execute();
    }

    public void setEditorCreateListener(EditorCallback editorCreateListener) {
        this.editorCreateListener = editorCreateListener;
    }

    private void openQuoteSelector() {
        QuoteActivity.startQuote();
    }

    public int getAudioDurationSec() {
        // Returns 0 while no audio URL is set, like getAudioDuration.
        if (!TextUtils.isEmpty(audioUrl)) {
            return audioDurationSec;
        } else {
            return 0;
        }
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    private class VideoUploadProgress implements PLUploadProgressListener {

        @Override
        public void onUploadProgress(String s, double v) {
            // Scales the uploader's fraction to the dialog's 0-100 range.
            if (progressDialog != null) {
                progressDialog.setProgress((int) (v * 100));
            }
        }
    }

    private class VideoUploadCallback implements PLUploadResultListener {

        @Override
        public void onUploadVideoSuccess(JSONObject response) {
            // Builds the reported URL from the video domain and the returned fileName, with the
            // size, duration and cover parameters.
            dismissProgress();

            String fileName = response.optString("fileName");
            String videoUrl = videoDomain + "/" + fileName
                    + "?kw_width=" + videoWidth
                    + "&kw_height=" + videoHeight
                    + "&kw_duration=" + videoDurationSec;
            if (!TextUtils.isEmpty(coverImageUrl)) {
                videoUrl += "&kw_img=" + coverImageUrl;
            }
            // Clearing the local path makes submitContent report the remote URL next time instead
            // of uploading again.
            localVideoPath = "";
            videoRemoteUrl = videoDomain + "/" + fileName;
            if (videoListener != null) {
                videoListener.onVideoSucceed(videoUrl);
            }

            // The compression output is deleted after success.
            File videoFile = new File(videoTempPath);
            if (videoFile.exists()) {
                videoFile.delete();
            }
        }

        @Override
        public void onUploadVideoFailed(int statusCode, String responseString) {
            dismissProgress();
            if (videoListener != null) {
                videoListener.onVideoError("上传视频失败");
            }
        }
    }

    private void onVideoUploadDone(String key) {
        // Reports domain/key with the kw_ parameters. For example, domain d and key k with
        // 720x1280 and 15 s give d/k?kw_width=720&kw_height=1280&kw_duration=15.
        dismissProgress();
        String videoUrl = videoDomain + "/" + key
                + "?kw_width=" + videoWidth
                + "&kw_height=" + videoHeight
                + "&kw_duration=" + videoDurationSec;
        if (!TextUtils.isEmpty(coverImageUrl)) {
            videoUrl += "&kw_img=" + coverImageUrl;
        }
        // With localVideoPath empty and videoRemoteUrl set, submitContent will report this URL
        // instead of uploading again.
        localVideoPath = "";
        videoRemoteUrl = videoDomain + "/" + key;
        if (videoListener != null) {
            videoListener.onVideoSucceed(videoUrl);
        }

        String videoDir = getVideoDir();
        // Deletes the resume records for the finished upload, then the compression output.
        FileUtils.deleteRecursively(new File(videoDir));
        new File(videoDir).exists();

        File videoFile = new File(videoTempPath);
        if (videoFile.exists()) {
            videoFile.delete();
        }
    }

    private class UploadKeyGenerator implements KeyGenerator {

        @Override
        public String gen(String prefix, File file) {
            // The resume-record key is the prefix, "_._" and the reversed absolute path. For
            // example, prefix p and /a/b.mp4 give p_._4pm.b/a/. The same file always maps to the
            // same key, so a restart finds its record.
            return prefix + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
        }
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public void setVideoUploadKey(String videoUploadKey) {
        this.videoUploadKey = videoUploadKey;
    }

    public void setVideoListener(EditorCreateListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setVideoMaxDuration(int videoMaxDuration) {
        this.videoMaxDuration = videoMaxDuration;
    }

    public RichEditor getRichEditor() {
        return mRichEditor;
    }

    public String getEditorHtml() {
        String html = "";
        if (mRichEditor != null) {
            // Outside record mode with an audio URL, each div in the editor HTML becomes a p and
            // the audio markup from buildAudioHtml is appended. Otherwise the HTML is returned as
            // is, and an empty string is returned when the editor is released.
            if (!TextUtils.isEmpty(audioUrl) && !voiceRecordMode) {
                html = mRichEditor.getHtml();
                html = html.replace("<div", "<p").replace("</div>", "</p>");
                html += buildAudioHtml(audioUrl);
            } else {
                html = mRichEditor.getHtml();
            }
        }
        return html;
    }

    public void verifyTitleTip(String message) {
        // JSONObject.quote escapes the message into a quoted string literal, so quotes inside it
        // cannot break the script call.
        mRichEditor.evaluateJavascript("javascript:verifyConTip(" + JSONObject.quote(message) + ");", null);
    }

    public EditInputBar getEditInputBar() {
        return mEditInputBar;
    }

    public void setImageListener(UploadCallback imageListener) {
        this.imageListener = imageListener;
    }

    /**
     * quote相关
     */
    private class QuoteUploadProgress implements UpProgressHandler {

        GroupFileResponseData data;

        public QuoteUploadProgress(GroupFileResponseData data) {
            this.data = data;
        }

        @Override
        public void progress(String key, double percent) {
            // Sends an "edit" update with the whole percentage for this file's placeholder, so
            // 0.37 becomes 37. Nothing is sent once the editor is released.
            QuoteFileData quoteFileData = new QuoteFileData();
            quoteFileData.setType("edit");
            quoteFileData.setId(data.getId());
            quoteFileData.setPrecent((int) (percent * 100));
            String str = GsonHelper.getGson().toJson(quoteFileData);
            if (mRichEditor != null) {
                mRichEditor.updateQuoteFile(str);
            }
        }
    }

    private boolean isQuoteCanceled(GroupFileResponseData data) {
        // Cancellation signal for one quote upload. It becomes true after onUpFileCancel or
        // onDestroy.
        return quoteUploading.get(data.getId());
    }

    private class QuoteUploadCallback implements UpCompletionHandler {

        GroupFileResponseData data;
        QLTokenBean token;

        public QuoteUploadCallback(GroupFileResponseData data, QLTokenBean token) {
            this.data = data;
            this.token = token;
        }

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {

            // On success the editor gets a "complete" update with file type, size, name and the
            // https URL domain/key.
            if (info.isOK()) {
                QuoteFileData quoteFileData = new QuoteFileData();
                quoteFileData.setType("complete")
                        .setId(data.getId())
                        .setFileType(data.getAttachType())
                        .setSize(data.getAttachSize())
                        .setTitle(data.getAttachName())
                        .setUrl(MediaUrlUtils.addHttpsPrefix(token.getDomain() + "/" + key));
                String str = GsonHelper.getGson().toJson(quoteFileData);
                if (mRichEditor != null) {
                    // The id is removed only while the editor still exists.
                    quoteUploading.remove(data.getId());
                    mRichEditor.updateQuoteFile(str);
                    mRichEditor.refreshHeight();
                }
            } else {
                // A failure, including a cancellation, drops the id and shows a toast.
                if (quoteUploading != null) {
                    quoteUploading.remove(data.getId());
                    ToastUtils.showToast("添加文件已取消");
                }
            }
        }
    }


    private void uploadQuoteFileAsync(GroupFileResponseData data, QLTokenBean token) {
        // Created once from the first quote file's directory and then reused for later files.
        if (quoteUploadManager == null) {
            quoteUploadManager = createUploadManager(data.getLoadPath());
        }
        // The key is the token uuid without dashes, lowercased, plus "." and the extension, so
        // extension pdf gives a key ending in ".pdf".
        String key = token.getUuid().replace("-", "").toLowerCase() + "." + data.getAttachType();
        (quoteUploadManager != null ? quoteUploadManager : QiniuUploader.getUploadManager()).put(new File(data.getLoadPath()), key, token.getToken(),
                new QuoteUploadCallback(data, token),
                new UploadOptions(null, null, false,
                        new QuoteUploadProgress(data),
                        () -> isQuoteCanceled(data)));

    }

    /**
     * 视频压缩回调
     */
    private class VideoCompressCallback implements PLVideoSaveListener {
        String originalPath;
        int progress;
        long lastUpdate;
        long startTime;

        VideoCompressCallback(String path) {
            originalPath = path;
            // The dialog is shown in the constructor, so it exists before transcoding reports
            // progress.
            startTime = System.currentTimeMillis();
            showProgress("视频压缩中...");
        }

        @Override
        public void onSaveVideoSuccess(String mOutputVideoPath) {
            // The dialog closes first. onVideoSelected then runs on the UI thread.
            dismissProgress();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // In debug builds a dialog first shows both file sizes and the elapsed
                    // seconds, and the video is used only after confirming.
                    if (OSWNApplication.isDebug()) {
                        long stopTime = System.currentTimeMillis();
                        String msg = "视频信息:\n" +
                                "原视频大小为：" + FileSizeUtils.getFileSize(originalPath) +
                                "\n新视频大小为：" + FileSizeUtils.getFileSize(mOutputVideoPath) +
                                "\n总压缩时长为：" + (stopTime - startTime) / 1000 + "秒";
                        DialogUtils.buildConfirmDialog(getContext(), msg, (di, wh) -> {
                            onVideoSelected(mOutputVideoPath);
                        }).show();
                    } else {
                        onVideoSelected(mOutputVideoPath);
                    }
                }
            });

        }

        @Override
        public void onSaveVideoFailed(int errorCode) {
            dismissProgress();
            ToastUtils.showToast("视频压缩失败，请重新开始");
        }

        @Override
        public void onSaveVideoCanceled() {
            dismissProgress();
            ToastUtils.showToast("视频压缩已取消");
        }

        @Override
        public void onProgressUpdate(float v) {
            // Scales the fraction to 0-100, so 0.5 becomes 50.
            progress = (int) (v * 100);
            progressDialog.setProgress(progress);
        }
    }

    private void showProgress(String message) {
        // Any earlier dialog is cancelled, so progress always goes to the newest one.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        // The new dialog is horizontal, runs from 0 to 100, and cannot be dismissed by the user.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }

    final void uploadAudio(String localPath) {
        // The resumable manager is prepared before the token request, because AudioUploadTask uses
        // it as soon as the token arrives.
        String uploadDir = getAudioDir();
        initAudioUploadManager(uploadDir);
        // Uses the same token request as the video upload, and shows the request's loading
        // indicator.
        ApiRequests2.getVideoUploadToken().setShowLoading(true).setListener(new AudioTokenCallback(this, localPath)).execute();
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public boolean hasNoPendingUploads() {
        // Shows a toast and refuses while any image key is still pending.
        if (pendingImageKeys != null && pendingImageKeys.size() > 0) {
            ToastUtils.showToastRes(R.string.editor_007);
            return false;
        }
        return true;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVideoRemoteUrl() {
        return videoRemoteUrl;
    }

    public void setVideoRequired(boolean videoRequired) {
        this.videoRequired = videoRequired;
    }
}
