/*
 * Hosts the rich-text editor page used to compose a manuscript, together with its input bar, and
 * attaches images, one video, one audio clip, quoted articles and quoted files to it. Actions
 * reach the fragment from the input bar through onAction and from the page's JavaScript through
 * onMutilUploadDone; it answers with pickers, dialogs and uploads, and writes the results back
 * into the RichEditor. Every upload first asks ApiRequests2 for a token and then sends the file
 * through a Qiniu UploadManager on a background executor, with progress and completion routed back
 * into dialogs or editor calls. The host sets permissions, limits, the group id and callbacks
 * through the setters, then calls validateAndSubmit, isAllUploadsDone and getEditorHtml to collect
 * the result. Shared maps keyed by generated upload keys or file ids track each image and quoted
 * file until it finishes, fails or is cancelled.
 */
package com.renmevik.oswn_android.ui.fragment;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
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
import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cafe.adriel.androidaudioconverter.model.AudioFormat;

import butterknife.BindView;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;

import callback.EditCallback;
import listener.EditorCreateListener;
import callback.OnCloseListener;
import callback.UploadCallback;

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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.renmevik.oswn_android.app.AppConfig;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.QuoteFileData;
import com.renmevik.oswn_android.bean.SelectQuoteData;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.editor.EditInputManuscriptBar;
import com.renmevik.oswn_android.ui.activity.editor.InputBar;
import com.renmevik.oswn_android.ui.activity.editor.QuoteActivity;
import com.renmevik.oswn_android.ui.activity.me.SelectImageActivity;
import com.renmevik.oswn_android.ui.activity.record.FullVideoPlayActivity;
import com.renmevik.oswn_android.ui.activity.record.VideoEditActivity;
import com.renmevik.oswn_android.ui.dialog.VideoHintDialog;
import com.renmevik.oswn_android.ui.fragment.voice.UpVideoErrorFragment;
import com.renmevik.oswn_android.ui.fragment.voice.VoiceRecordFragment;
import com.renmevik.oswn_android.ui.richtext.ManuscriptLinkBridge;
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

import event.EventMessage;

import com.fenmeren.utils.BitmapUtils;
import upload.QiniuUploader;
import upload.TaskExecutor;

import html.HtmlParser;

import json.GsonHelper;

import com.qiniu.android.storage.persistent.FileRecorder;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.HashMap;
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

/**
 * 类描述：和活动投稿时，替换中搏编辑框
 */
public class BaseEditManuscriptFragment extends BaseFragment implements RichEditor.OnMutilUploadDoneListener, VoiceRecordFragment.AudioSucceedListener, RichEditor.OnFocusTitleContentChangeListener, InputBar.InputBarListener, RichEditor.OnUpFileListener {

    /**
     * Tag for the keyboard show and hide log lines in initView.
     */
    private static final String TAG = "BaseEditFragment";
    /**
     * Video width, height and duration (in seconds) come from setLocalVideo, loadVideoFromPath or
     * setRemoteVideo. They become the kw_width, kw_height and kw_duration query values and set the
     * decode size for cover bitmaps.
     */
    public int mVideoWidth;
    public int mVideoHeight;
    public long mVideoDuration;
    /**
     * Cover for the video. It holds the uploaded domain/key after uploadCoverImage, a local file
     * path after setLocalVideo, or the coverUrl passed to setRemoteVideo. When it is not empty it
     * is added as kw_img, and showVideoUploadDialog uses it instead of the first video frame.
     */
    public String mCoverUrl;
    @BindView(R.id.article_input_bar)
    EditInputManuscriptBar mEditInputBar;
    @BindView(R.id.article_editor)
    RichEditor mRichEditor;
    /**
     * Keyed by the generated image upload key. Entries are put as false when an image is inserted
     * and set to true when the user deletes the image while it is still uploading.
     */
    Map<String, Boolean> mUploadingMap = new HashMap<>();
    /**
     * An entry exists for each inserted image key until that image is removed or replaced.
     * isAllUploadsDone refuses to continue while any entry remains.
     */
    Map<String, Boolean> mProcessingMap = new HashMap<>();
    /**
     * One dialog shared by audio conversion, video compression, cover upload and
     * VideoProgressHandler. showProgress replaces it, and the others only set progress on it or
     * dismiss it.
     */
    ProgressDialog mProgressDialog;
    /**
     * After conversion, AudioConvertCallback stores the converted file's size from
     * getFileSizeInUnit(..., 1) here and the recorded length, cast to int, in mAudioWidth.
     * setAudioInfo takes both values from the caller instead.
     */
    int mAudioHeight;
    int mAudioWidth;
    /**
     * Cleared only by confirmDeleteAudio. validateAndSubmit refuses to submit while it is not
     * empty.
     */
    String mAudioResult;
    /**
     * Non-empty means the single allowed audio is already present, so
     * checkAudioPermissionAndRecord refuses another. getAudioWidth and getAudioHeight return 0
     * while it is empty.
     */
    String mAudioUrl;
    int mAudioLength;
    /**
     * Path of the converted mp3, kept so that restartAudioUpload can send the same file again.
     */
    String mPendingAudioPath;
    /**
     * Built once by ensureAudioUploadManager, with its resume records kept in the audio directory.
     */
    UploadManager mAudioUploadManager;
    boolean mNetDisconnected;
    /**
     * Local video waiting to be uploaded. It is emptied once the upload succeeds or the video is
     * removed, and from then on mVideoUrl holds the remote address.
     */
    private String mVideoPath;
    private String mQiniuDomain;
    private UploadManager mVideoUploadManager;
    /**
     * Output path for PLShortVideoTranscoder in onActivityResult. The file is deleted after a
     * successful upload.
     */
    private String mVideoOutputPath = Environment.getExternalStoragePublicDirectory("") + "/OSWN/type.mp4";
    /**
     * Upload key for the video. uploadVideo creates it only when it is empty, so a restart reuses
     * the same key and its resume record. loadVideoFromPath resets it for a new video.
     */
    private String mVideoKey;
    private UpVideoErrorFragment mUploadProgressDialog;
    /**
     * Polled by the video upload's cancellation signal. It is set to true on dialog close and on
     * network loss, and to false on reconnect and after a failed completion.
     */
    private boolean mVideoCancelled;
    /**
     * Time of the last restart that was accepted. The restart handler in showVideoUploadDialog
     * ignores taps that come within 5000 ms of it.
     */
    private long mLastUploadTime;
    private String mVideoUrl;
    private int mVideoLimit;
    /**
     * Title image chosen in selectTitleImage. It is set back to null when the chosen file fails a
     * check, and uploadPhotoFile sends it.
     */
    private File mPhotoFile;
    private PLShortVideoUploader mShortVideoUploader;
    /**
     * Set from EventEntity events with what 4. When true, uploadSelectedMedia uploads the
     * uncropped path.
     */
    private boolean mUseOriginalPath;
    /**
     * The first flag of each pair is enough when the group check reports manager "0". Otherwise
     * both the first and the participant flag must be true.
     */
    private boolean mVideoPermitted;
    private boolean mAudioPermitted;
    private EditCallback mEditCallback;
    private OnCloseListener mCloseCallback;
    private UploadCallback mUploadCallback;
    private EditorCreateListener mVideoCallback;
    private boolean mVideoAllowedByParticipant;
    private boolean mAudioAllowedByParticipant;
    /**
     * When true, validateAndSubmit rejects a manuscript that has neither a local nor a remote
     * video.
     */
    private boolean mForceVideo;
    /**
     * Passed to VoiceRecordFragment.newInstance. After an audio is deleted, the editor shows the
     * audio image again only when this is above 0 and record mode is on.
     */
    private int mVoiceLimit;

    /**
     * Asset page that initView loads into the RichEditor.
     */
    private String mEditorUrl = "file:///android_asset/edit/editor.html";
    /**
     * Maps an image key to the file that was uploaded. mOriginalPathMap maps the same key to the
     * crop path, which may be empty and which picks the preview image when the upload is retried.
     */
    private Map<String, String> mLocalPathMap = new HashMap<>();
    private Map<String, String> mOriginalPathMap = new HashMap<>();
    /**
     * Playback position reported through videoPlayDuration. playVideo passes it only when it
     * replays the same address, which is stored in mLastPlayedUrl.
     */
    private int mVideoPlayDuration = 0;
    private String mLastPlayedUrl = "";
    /**
     * Maps a quoted file id to its cancelled flag. The flag is false while the file uploads and
     * true after onUpFileCancel or onDestroy, and the entry is removed when the upload completes.
     * The upload's cancellation signal reads it through isQuoteFileCancelled.
     */
    private Map<String, Boolean> mQuoteFileStatus = new ArrayMap<>();
    private boolean mAudioRecordMode;
    /**
     * Created by uploadAudioFile from the directory of the first quoted file, then reused for
     * later quoted files.
     */
    private UploadManager mCoverUploadManager;
    /**
     * Needed by checkButtonAvailable. Without it the audio and video choosers show a toast and
     * stop.
     */
    private String mGroupId;

    /**
     * Handles the only item of showRemoveImageDialog. It forgets the key in both tracking maps and
     * removes the image node from the page.
     */
    private void removeImageOnDialog(String id, ActionSheet sheet, int which, Object extra) {
        if (which == 0) {
            mUploadingMap.remove(id);
            mProcessingMap.remove(id);
            mRichEditor.removeImage(id);
        }
    }

    /**
     * Returns a fragment with an empty argument bundle. All configuration arrives later through
     * the setters.
     */
    public static BaseEditManuscriptFragment newInstance2() {
        Bundle args = new Bundle();

        BaseEditManuscriptFragment fragment = new BaseEditManuscriptFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing when the recorded file is missing, so no dialog or toast appears. Otherwise it
     * shows the progress dialog and starts an MP3 conversion whose callback keeps the path for
     * cleanup and the duration for progress.
     */
    private void convertAudioToMp3(final String audioPath, final double duration) {
        File audioFile = new File(audioPath);
        if (audioFile.exists()) {
            showProgress("音频处理中...");
            AudioConvertCallback callback = new AudioConvertCallback(this, audioPath, duration);
            AndroidAudioConverter.with(getContext()).setFile(audioFile).setFormat(AudioFormat.MP3).setCallback(callback).convert();
        }
    }

    /**
     * Permission code 100 is answered in onRequestPermissionsResult. When all three permissions
     * are granted, it allows only one audio, then opens the recorder directly in record mode or
     * goes through the server check in showAudioChooser.
     */
    private void checkAudioPermissionAndRecord() {
        String[] permissions = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (!hasPermissions(permissions)) {
            requestPermissions(permissions, 100);
        } else {
            if (!TextUtils.isEmpty(mAudioUrl)) {
                ToastUtils.showToast("最多上传一个音频");
                return;
            }
            if (mAudioRecordMode) {
                showVoiceRecordDialog();
            } else {
                showAudioChooser();
            }
        }
    }

    /**
     * Opens the recorder with the voice limit and registers this fragment to receive
     * onAudioSucceed.
     */
    private void showVoiceRecordDialog() {
        VoiceRecordFragment recordFragment = VoiceRecordFragment.newInstance(mVoiceLimit);
        recordFragment.setListener(this);
        recordFragment.show(getFragmentManager(), "voice");
    }

    /**
     * Before it opens the same recorder dialog, it asks the server about the group. With manager
     * "0" only mAudioPermitted must be true, and otherwise the hint dialog appears. Any other
     * value also needs mAudioAllowedByParticipant, and otherwise a toast appears.
     */
    private void showAudioChooser() {
        if (TextUtils.isEmpty(mGroupId)) {
            ToastUtils.showToast("缺少群id");
            return;
        }
        ApiRequests2.checkButtonAvailable(mGroupId).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object t) {
                BaseResponseEntity<ProjExtraInfoEntity> responseEntity = GsonHelper.getGson().fromJson(t.toString(), new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
                }.getType());
                ProjExtraInfoEntity infoEntity = responseEntity.getDatas();
                if ("0".equals(infoEntity.getManager())) {
                    if (mAudioPermitted) {
                        VoiceRecordFragment recordFragment = VoiceRecordFragment.newInstance(mVoiceLimit);
                        recordFragment.setListener(BaseEditManuscriptFragment.this);
                        recordFragment.show(getFragmentManager(), "voice");
                    } else {
                        VideoHintDialog.newInstance(false).show(getFragmentManager(), "audio");
                    }
                } else {
                    if (mAudioPermitted && mAudioAllowedByParticipant) {
                        VoiceRecordFragment recordFragment = VoiceRecordFragment.newInstance(mVoiceLimit);
                        recordFragment.setListener(BaseEditManuscriptFragment.this);
                        recordFragment.show(getFragmentManager(), "voice");
                    } else {
                        ToastUtils.showToast("参与者上传音频功能未开启，暂不能上传音频");
                    }
                }
            }
        }).execute();
    }

    /**
     * Plays the local file when one is pending, and otherwise the remote URL with an https prefix
     * added by MediaUrlUtils. The address is saved after the activity starts, so the next call can
     * tell whether it is replaying the same video.
     */
    private void playVideo() {
        String videoUrl;
        if (!TextUtils.isEmpty(mVideoPath)) {
            // 刚上传的视频，直接播放本地
            videoUrl = mVideoPath;
        } else {
            videoUrl = MediaUrlUtils.addHttpsPrefix(mVideoUrl);
        }
        Intent intent = new Intent(getContext(), FullVideoPlayActivity.class);
        intent.putExtra(FullVideoPlayActivity.KEY_URL, videoUrl);
        intent.putExtra(FullVideoPlayActivity.KEY_TITLE, "");
        if (videoUrl.equals(mLastPlayedUrl)) {
            // 之前已经播放过，传入播放进度
            intent.putExtra("videoDuration", mVideoPlayDuration);
        }
        startActivity(intent);
        mLastPlayedUrl = videoUrl;
    }

    /**
     * Returns false at the first permission that is not granted. An empty array returns true.
     */
    private boolean hasPermissions(final String[] permissions) {
        boolean hasPermissions = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                hasPermissions = false;
                break;
            }
        }
        return hasPermissions;
    }

    /**
     * Dismisses but keeps the reference, so later setProgress calls still reach the dismissed
     * dialog.
     */
    final void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The upload manager has to exist before the token callback runs. That callback receives this
     * fragment and the path and starts the upload itself.
     */
    final void uploadAudio(final String audioPath) {
        String audioDir = getAudioDir();
        ensureAudioUploadManager(audioDir);
        ApiRequests2.getUploadToken().setShowLoading(true).setListener(new AudioUploadCallback.ManuscriptTokenCallback(this, audioPath)).execute();
    }

    /**
     * The flag values come from onMutilUploadDone: 1 is uploadSuccess, 2 is uploadFail and 3 is
     * uploading. Malformed JSON is printed and ignored, and a missing imgId produces an empty id.
     */
    private void handleUploadResult(int flag, String data) {
        // {"imgId":"5e7a050aca14450b9c0e0cb8abb1c328","kwId":"","kwAlt":"","kwSrc":"1586158944097_0bdbf4ef5961be0.jpg
        try {
            JSONObject js = new JSONObject(data);
            String id = js.optString("imgId");
            if (flag == 1) {
                showRemoveImageDialog(id);
            } else if (flag == 2) {
                showImageEditDialog(id, mLocalPathMap.get(id));
            } else if (flag == 3) {
                // 正在上传中时删除图片
                showDeleteImageDialog(id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every audio field, so checkAudioPermissionAndRecord accepts a new clip and
     * validateAndSubmit no longer sees a pending result.
     */
    private void confirmDeleteAudio() {
        DialogUtils.buildAlertDialog(getContext(), getString(R.string.common_tip), getString(R.string.common_confirm),
                getString(R.string.common_cancel), getString(R.string.video_001_1), (dialog, which) -> {
                    mAudioUrl = "";
                    mAudioHeight = 0;
                    mAudioWidth = 0;
                    mAudioResult = null;
                    mPendingAudioPath = null;
                    mAudioLength = 0;
                    mRichEditor.removeAudio();
                    mRichEditor.setAudioShowImg(mAudioRecordMode && mVoiceLimit > 0);
                }).show();
    }

    /**
     * Clears local path, remote URL and cover, so chooseVideoSource offers a new video. mVideoKey
     * is left as it is.
     */
    private void confirmRemoveVideo() {
        DialogUtils.buildAlertDialog(getContext(), getString(R.string.common_tip), getString(R.string.common_confirm),
                getString(R.string.common_cancel), getString(R.string.video_001), (dialog, which) -> {
                    mVideoPath = "";
                    mVideoUrl = "";
                    mCoverUrl = "";
                    mRichEditor.removeVideo();
                }).show();
    }

    /**
     * 打开编辑器选择封面图片
     */
    private void selectTitleImage() {

        // The ratio 240/420 is about 0.5714, formatted as "0.57". US symbols keep '.' as the
        // decimal sign so Float.valueOf parses it in any locale. With a 1080 px screen and 32 dp
        // equal to 96 px, the width is 984 and the height is (int)(0.57*984) = 560.
        double widthDpi = 240;
        double heightDpi = 420;
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        float scale = Float.valueOf(df.format(widthDpi / heightDpi));
        int width = (int) (ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dpToPx(getResources(), 32));
        int height = (int) (scale * width);

        SelectImageActivity.show(new ImagePicker.ImagePickerBuilder()
                .setMaxCount(1)
                .setShowCamera(false)
                .setCropSize(width, height)
                .setCallback((paths) -> {
                    // The picker allows one image, so only paths[0] is read.
                    String imgStr = paths[0];
                    mPhotoFile = new File(imgStr);
                    if (!mPhotoFile.exists()) {
                        ToastUtils.showToastRes(R.string.error_tip_031);
                        mPhotoFile = null;
                        return;
                    }
                    // Converts bytes to MB. For example, 25 MB fails and produces a toast, and 20
                    // MB passes.
                    if ((mPhotoFile.length() / 1024f / 1024f) > 20) {
                        ToastUtils.showToastRes(R.string.error_tip_032);
                        mPhotoFile = null;
                        return;
                    }
                    // Removes any earlier title image before inserting, so the page never holds
                    // more than one.
                    mRichEditor.clearCache(true);
                    mRichEditor.removeTitleImg();
                    mRichEditor.insertTitleImg(imgStr);
                }).build());
    }

    /**
     * One token is used for the whole batch. Each picked image gets its own 32-character key, made
     * from a UUID with the dashes removed and lowercased, and is inserted as an uploading
     * placeholder before its background upload starts.
     */
    private void uploadSelectedMedia(List<LocalMedia> selectedPhotos) {
        ApiRequests2.getUploadToken().setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object t) {
                JSONObject datas = (JSONObject) t;
                JSONObject js = datas.optJSONObject("datas");
                String token = js.optString("token");
                String domain = js.optString("domain");
                for (LocalMedia media : selectedPhotos) {
                    String key = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                    mUploadingMap.put(key, false);
                    // The local path is used when original size was chosen, or when media.getCutPath() is
                    // empty. Otherwise media.getCutPath() is used. The same rule picks the file for the
                    // preview.
                    String usePath = mUseOriginalPath || TextUtils.isEmpty(media.getCutPath()) ? media.getPath() : media.getCutPath();
                    mLocalPathMap.put(key, usePath);
                    // The crop path is stored even when it is empty. onImageEditChosen falls back
                    // to the uploaded path in that case.
                    mOriginalPathMap.put(key, media.getCutPath());
                    mProcessingMap.put(key, false);
                    // The placeholder preview uses the crop path whenever one exists, whatever
                    // mUseOriginalPath says.
                    mRichEditor.insertUploadingImage(key, BitmapUtils.fileToBase64(TextUtils.isEmpty(media.getCutPath()) ? media.getPath() : media.getCutPath()));
                    uploadFileAsync(usePath, QiniuUploader.getUploadManager(), token, key, domain);
                }
            }
        }).execute();
    }

    /**
     * Marks the file as not cancelled before the background upload starts, so the cancellation
     * signal finds an entry.
     */
    private void uploadQuoteFile(QLTokenBean bean, GroupFileResponseData file) {
        mQuoteFileStatus.put(file.getId(), false);
        TaskExecutor.getInstance().execute(() -> uploadAudioFile(file, bean));
    }

    /**
     * Creates the directory under the public external storage root when it is missing.
     * ensureAudioUploadManager keeps its resume records there.
     */
    private String getAudioDir() {
        String baseDir = Environment.getExternalStoragePublicDirectory("") + "/oswn/up/audio/";
        File file = new File(baseDir);
        if (!file.exists()) {
            //创建文件夹
            file.mkdirs();//多层目录需要调用mkdirs
        }
        return baseDir;
    }

    /**
     * Returns an empty string for an empty URL. Otherwise the URL is placed verbatim inside the
     * audio tag's src attribute. getEditorHtml appends this block when not in record mode.
     */
    private String buildAudioHtml(String audioUrl) {
        String retVal = "";
        if (!TextUtils.isEmpty(audioUrl)) {
            retVal += "";
            retVal += "<audio_div class=\"record-audio\">";
            retVal += "<div class=\"htmleaf-container\" style=\"float:none;\">";
            retVal += "<div class=\"htmleaf-content bgcolor-3\">";
            retVal += "<div class=\"wrapper\">";

            retVal += "<audio src=\"" + audioUrl + "\" controls=\"controls\"></audio>";
            retVal += "</div>";
            retVal += "</div>";
            retVal += "<img src=\"https://static.example/audio-bar.jpg\" alt=\"\" class=\"bogus-music-bar\" oncontextmenu=\"return false;\" onselectstart=\"return false;\">";
            retVal += "</div>";
            retVal += "</audio_div>";
        }
        return retVal;
    }

    /**
     * Offers to replace or remove the existing title image. Item 0 runs selectTitleImage again and
     * item 1 removes the image. Dismissing the sheet clears the editor's focus.
     */
    private void showImageChooser() {
        new ActionSheet().addItem("选择其他图片")
                .addItem(R.string.editor_006)
                .setCancelEnabled(true)
                .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheet sheet, int which, @Nullable Object extra) {
                        if (which == 0) {
                            selectTitleImage();
                        } else if (which == 1) {
                            mRichEditor.clearCache(true);
                            mRichEditor.removeTitleImg();
                        }
                    }
                }).setOnSheetDismissListener(new ActionSheet.OnSheetDismissListener() {
            @Override
            public void onDismiss() {
                mRichEditor.clearFocusEditor();
            }
        }).showInActivity();
    }

    /**
     * Cancels the previous dialog first, so only one is ever shown. The bar runs from 0 to 100,
     * and callers pass percentages.
     */
    private void showProgress(String msg) {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.show();
    }

    /**
     * Uses the same server check as showAudioChooser, with the video flags. When the check passes,
     * it hands the video limit to chooseVideoSource.
     */
    private void chooseVideo() {
        if (TextUtils.isEmpty(mGroupId)) {
            ToastUtils.showToast("缺少群id");
            return;
        }
        ApiRequests2.checkButtonAvailable(mGroupId).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object t) {
                BaseResponseEntity<ProjExtraInfoEntity> responseEntity = GsonHelper.getGson().fromJson(t.toString(), new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
                }.getType());
                ProjExtraInfoEntity infoEntity = responseEntity.getDatas();
                if ("0".equals(infoEntity.getManager())) {
                    if (mVideoPermitted) {
                        chooseVideoSource(mVideoLimit);
                    } else {
                        VideoHintDialog.newInstance(true).show(getFragmentManager(), "video");
                    }
                } else {
                    if (mVideoPermitted && mVideoAllowedByParticipant) {
                        chooseVideoSource(mVideoLimit);
                    } else {
                        ToastUtils.showToast("参与者上传视频功能未开启，暂不能上传视频");
                    }
                }
            }
        }).execute();
    }

    /**
     * The crop aspect is the video height divided by its width, rounded to two decimals. A
     * 1920x1080 video gives 0.56, a 984 px width and a height of 551. A 720x1280 video gives 1.78,
     * half of a 1080 px screen (540) and a height of 961.
     */
    private void chooseCoverImage() {
        float scale;
        int width;
        if (mVideoWidth > mVideoHeight) {
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            scale = Float.valueOf(df.format(mVideoHeight / Double.valueOf(mVideoWidth)));
            width = (int) (ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dpToPx(getResources(), 32));
        } else {
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            scale = Float.valueOf(df.format(mVideoHeight / Double.valueOf(mVideoWidth)));
            width = ScreenUtils.getScreenWidth(getActivity()) / 2;
        }
        int height = (int) (scale * width);
        SelectImageActivity.show(new ImagePicker.ImagePickerBuilder()
                .setMaxCount(1)
                .setShowCamera(false)
                .setCropSize(width, height)
                .setCallback((paths) -> {
                    // The same existence and 20 MB checks as selectTitleImage apply before the
                    // cover is uploaded.
                    String imgStr = paths[0];
                    File imgFile = new File(imgStr);
                    if (!imgFile.exists()) {
                        ToastUtils.showToastRes(R.string.error_tip_031);
                        return;
                    }
                    if ((imgFile.length() / 1024f / 1024f) > 20) {
                        ToastUtils.showToastRes(R.string.error_tip_032);
                        return;
                    }
                    uploadCoverImage(imgStr);
                }).build());
    }

    /**
     * Created on demand. onVideoUploadDone deletes this directory recursively after a successful
     * upload, and ensureVideoUploadManager uses it for resume records.
     */
    private String getVideoDir() {
        String baseDir = Environment.getExternalStoragePublicDirectory("") + "/oswn/up/video/";
        File file = new File(baseDir);
        if (!file.exists()) {
            //创建文件夹
            file.mkdirs();//多层目录需要调用mkdirs
        }
        return baseDir;
    }

    /**
     * Allows up to nine images in multi-select mode, with camera and without cropping. Results
     * arrive in onActivityResult under request code 188.
     */
    private void openImagePicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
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
     * Built only once. If FileRecorder fails, the exception is swallowed and the builder receives
     * a null recorder. Chunks are 200 KB, and files above 1 MB use chunked upload.
     */
    private void ensureAudioUploadManager(final String bizDir) {
        if (mAudioUploadManager == null) {
            FileRecorder recorderManager = null;
            try {
                recorderManager = new FileRecorder(bizDir);
            } catch (Exception e1) {
            }
            KeyGenerator keyGen = new BaseEditManuscriptFragment.FileKeyGenerator();

            final Configuration config = new Configuration.Builder()
                    .zone(AppConfig.getUploadZone())
                    .chunkSize(200 * 1024)
                    .putThreshhold(1024 * 1024)
                    .connectTimeout(10)
                    .responseTimeout(60)
                    .recorder(recorderManager, keyGen)
                    .build();
            mAudioUploadManager = new UploadManager(config);
        }
    }

    /**
     * Returns null when the file is missing or its directory cannot hold a recorder.
     * uploadAudioFile then falls back to the shared QiniuUploader manager.
     */
    private UploadManager createUploadManager(String audioPath) {
        File file = new File(audioPath);
        if (!file.exists()) {
            return null;
        }
        String dir = file.getParent();
        FileRecorder recorderManager = null;
        try {
            recorderManager = new FileRecorder(dir);
        } catch (Exception e1) {
            return null;
        }
        KeyGenerator keyGen = new BaseEditManuscriptFragment.FileKeyGenerator();

        final Configuration config = new Configuration.Builder()
                .zone(AppConfig.getUploadZone())
                .chunkSize(256 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .responseTimeout(60)
                .recorder(recorderManager, keyGen)
                .build();
        return new UploadManager(config);
    }

    /**
     * 选择视频来源(拍摄或选择)
     */
    private void chooseVideoSource(int durationLimit) {
        if (TextUtils.isEmpty(mVideoUrl) && TextUtils.isEmpty(mVideoPath)) {
            new ActionSheet().addItem(R.string.video_012)
                    .addItem(R.string.video_013).setOnActionListener((sheet, which, extra) -> onVideoSourceChosen(durationLimit, sheet, which, extra)).setCancelEnabled(true).showInActivity();
        } else {
            ToastUtils.showToast("最多上传一个视频");
        }
    }

    /**
     * 图片操作选择菜单
     */
    private void showImageEditDialog(String id, String path) {
        new ActionSheet().addItem(R.string.editor_005).addItem(R.string.editor_006).setCancelEnabled(true)
                .setOnActionListener((sheet, which, extra) -> onImageEditChosen(id, path, sheet, which, extra)).setOnSheetDismissListener(() -> onImageEditDismiss())
                .showInActivity();
    }

    /**
     * 上传选择的视频文件
     */
    private void uploadVideo() {
        showVideoUploadDialog();
        String videoDir = getVideoDir();
        ensureVideoUploadManager(videoDir);
        ApiRequests2.getUploadToken().setShowLoading(false).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object t) {
                BaseResponseEntity<QLTokenBean> responseEntity = GsonHelper.getGson().fromJson(t.toString(), new TypeToken<BaseResponseEntity<QLTokenBean>>() {
                }.getType());
                QLTokenBean bean = responseEntity.getDatas();
                // The domain is kept so that onVideoUploadDone can build the final address.
                mQiniuDomain = bean.getDomain();
                if (TextUtils.isEmpty(mVideoKey)) {
                    mVideoKey = bean.getUuid().replace("-", "").toLowerCase();
                }
                if (mUploadProgressDialog != null) {
                    mUploadProgressDialog.hideRestartButton();
                }
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {

                        // When no manager exists, nothing is uploaded and the dialog stays open.
                        if (mVideoUploadManager != null) {
                            mVideoUploadManager.put(new File(mVideoPath), mVideoKey, bean.getToken(), (k, info, response) -> {
                                onUploadComplete(k, info, response);
                            }, new UploadOptions(null, null, false, (k, per) -> {
                                onUploadProgress(k, per);
                            }, () -> isUploadCancelled()));
                        }
                    }


                    // On success the dialog closes and the address is delivered. On failure,
                    // including cancellation, the flag is reset so that a restart is not cancelled
                    // at once, and the dialog switches to its paused state with a restart button.
                    private void onUploadComplete(String k, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            if (mUploadProgressDialog != null) {
                                mUploadProgressDialog.dismiss();
                                mUploadProgressDialog = null;
                            }
                            onVideoUploadDone(mVideoKey);
                        } else {
                            mVideoCancelled = false;
                            if (mVideoCallback != null) {
                                mVideoCallback.onVideoError("视频上传已取消");
                            }
                            if (mUploadProgressDialog != null) {
                                mUploadProgressDialog.showUploadPaused();
                            }
                        }
                    }

                    // Progress stops updating after cancellation. For example, 0.734 is shown as
                    // 73.
                    private void onUploadProgress(String key, double percent) {
                        if (mUploadProgressDialog != null && !mVideoCancelled) {
                            mUploadProgressDialog.updateUploadProgress((int) (percent * 100));
                        }
                    }

                    // The upload manager polls this value and aborts once it is true, which
                    // happens after the dialog closes or the network drops.
                    private boolean isUploadCancelled() {
                        return mVideoCancelled;
                    }
                });

            }

            // A failed token request closes the shared progress dialog and reports an empty error
            // message.
            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object extra) {
                super.onFailure(request, e, extra);
                dismissProgressDialog();
                mVideoCallback.onVideoError("");
            }
        }).execute();
    }

    /**
     * Handles deletion while an upload is still running. The key's uploading flag becomes true,
     * its processing entry is dropped and the node is removed from the page.
     */
    private void showDeleteImageDialog(String id) {
        new ActionSheet().addItem(R.string.editor_006).setCancelEnabled(true).setOnActionListener(new ActionSheet.OnActionSheetListener() {
            @Override
            public void onItemClick(ActionSheet sheet, int which, @Nullable Object extra) {
                if (which == 0) {
                    mUploadingMap.put(id, true);
                    mProcessingMap.remove(id);
                    mRichEditor.removeImage(id);
                }
            }
        }).setOnSheetDismissListener(() -> onDeleteImageDismiss()).showInActivity();
    }

    /**
     * Built only once, like the audio manager, but with 512 KB chunks.
     */
    private void ensureVideoUploadManager(final String bizDir) {
        if (mVideoUploadManager == null) {
            FileRecorder recorderManager = null;
            try {
                recorderManager = new FileRecorder(bizDir);
            } catch (Exception e1) {
            }
            KeyGenerator keyGen = new BaseEditManuscriptFragment.FileKeyGenerator();

            final Configuration config = new Configuration.Builder()
                    .zone(AppConfig.getUploadZone())
                    .chunkSize(512 * 1024)
                    .putThreshhold(1024 * 1024)
                    .connectTimeout(10)
                    .responseTimeout(60)
                    .recorder(recorderManager, keyGen)
                    .build();
            mVideoUploadManager = new UploadManager(config);
        }
    }

    /**
     * Offers removal only. Item 0 goes to removeImageOnDialog, and dismissing the sheet clears
     * focus.
     */
    private void showRemoveImageDialog(String id) {
        new ActionSheet().addItem(R.string.editor_006).setCancelEnabled(true).setOnActionListener((sheet, which, extra) -> removeImageOnDialog(id, sheet, which, extra)).setOnSheetDismissListener(() -> onRemoveImageDismiss())
                .showInActivity();
    }

    /**
     * Creates the dialog only if none exists, so a restart reuses it. Close sets the cancel flag,
     * dismisses the dialog and reports an error. Restart is accepted only when at least 5000 ms
     * have passed: a tap 3000 ms after the last accepted restart shows a toast, one 5000 ms after
     * it uploads. mLastUploadTime starts at 0, so the first restart always passes.
     */
    private void showVideoUploadDialog() {
        if (mUploadProgressDialog == null) {
            if (TextUtils.isEmpty(mCoverUrl)) {
                com.qiniu.pili.droid.shortvideo.PLMediaFile retriever = new com.qiniu.pili.droid.shortvideo.PLMediaFile(mVideoPath);
                Bitmap bitmap = retriever.getVideoFrameByTime(0, false).toBitmap();
                mUploadProgressDialog = UpVideoErrorFragment.newInstanceFromBitmap(bitmap);
            } else {
                mUploadProgressDialog = UpVideoErrorFragment.newInstanceFromPath(mCoverUrl);
            }
            mUploadProgressDialog.setListener(new UpVideoErrorFragment.UpVideoErrorListener() {
                @Override
                public void onClose() {
                    mVideoCancelled = true;
                    mUploadProgressDialog.dismiss();
                    mUploadProgressDialog = null;
                    mVideoCallback.onVideoError("");
                }

                @Override
                public void onRestart() {
                    if ((System.currentTimeMillis() - mLastUploadTime) >= 5000) {
                        mLastUploadTime = System.currentTimeMillis();
                        uploadVideo();
                    } else {
                        ToastUtils.showToast("请勿重复上传");
                    }
                }
            });
            mUploadProgressDialog.show(getFragmentManager(), "videoError");
        }
    }

    /**
     * 上传视频封面图片
     */
    private void uploadCoverImage(final String imgStr) {
        // Fetches a token, picks a random key and shows the progress dialog before the upload runs
        // on a background executor.
        ApiRequests2.getUploadToken().setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object t) {
                JSONObject datas = (JSONObject) t;
                JSONObject js = datas.optJSONObject("datas");
                String token = js.optString("token");
                String domain = js.optString("domain");
                String key = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                showProgress("上传封面图...");

                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {

                        QiniuUploader.getUploadManager().put(imgStr, key, token,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        // The dialog closes whether the upload succeeded or
                                        // failed.
                                        mProgressDialog.dismiss();
                                        if (info.isOK()) {
                                            // The key used here is the one the completion handler
                                            // receives.
                                            mCoverUrl = domain + "/" + key;
                                            AppExecutors.getInstance().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // Caching is turned off so that a new image picked
                                                        // at the same path is not served stale.
                                                        // submit(...).get() blocks, which is why it runs on
                                                        // an executor and posts the result back through the
                                                        // editor.
                                                        RequestOptions options = new RequestOptions()
                                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                                .skipMemoryCache(true);
                                                        RequestBuilder<Bitmap> future = Glide
                                                                .with(getActivity())
                                                                .asBitmap().load(imgStr)
                                                                .apply(options);
                                                        Bitmap bitmap = future.submit(mVideoWidth, mVideoHeight).get();
                                                        mRichEditor.post(() -> setCoverBitmap(bitmap));
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    } catch (ExecutionException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                private void setCoverBitmap(Bitmap bitmap) {
                                                    mRichEditor.setVideoSize(bitmap.getWidth(), bitmap.getHeight());
                                                    mRichEditor.insertVideoCover(BitmapUtils.bitmapToBase64(bitmap), com.luck.picture.lib.tools.DateUtils.formatDurationTime(mVideoDuration * 1000));
                                                }
                                            });
                                        } else {
                                            ToastUtils.showToast("封面图上传失败,请重试");
                                            return;
                                        }
                                    }
                                },
                                new UploadOptions(null, null, false, new UpProgressHandler() {
                                    @Override
                                    public void progress(String key, double percent) {
                                        mProgressDialog.setProgress((int) (percent * 100));
                                    }
                                }, new UpCancellationSignal() {
                                    @Override
                                    public boolean isCancelled() {
                                        // This cover upload never reports cancellation.
                                        return false;
                                    }
                                }));
                    }
                });
            }
        }).execute();
    }

    /**
     * Completion handler for quoted-file uploads. On success it sends a "complete" update with the
     * https URL domain/key and drops the status entry. After onDestroy the editor is null, so the
     * update is skipped. Any failure, cancellation included, drops the entry and shows a toast.
     */
    private void onAudioUploaded(GroupFileResponseData file, QLTokenBean bean, String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            QuoteFileData data = new QuoteFileData();
            data.setType("complete").setId(file.getId()).setFileType(file.getAttachType())
                    .setSize(file.getAttachSize()).setTitle(file.getAttachName())
                    .setUrl(MediaUrlUtils.addHttpsPrefix(bean.getDomain() + "/" + key));
            String json = GsonHelper.getGson().toJson(data);
            if (mRichEditor != null) {
                mQuoteFileStatus.remove(file.getId());
                mRichEditor.updateQuoteFile(json);
                mRichEditor.refreshHeight();
            }
        } else {
            if (mQuoteFileStatus != null) {
                mQuoteFileStatus.remove(file.getId());
                ToastUtils.showToast("添加文件已取消");
            }
        }
    }

    /**
     * Builds the content from domain/key plus the size, duration and optional cover. For example,
     * domain "d", key "abc", 720x1280 and 15 s give
     * "d/abc?kw_width=720&kw_height=1280&kw_duration=15". Setting mVideoUrl makes a later
     * validateAndSubmit send the existing address without uploading again.
     */
    private void onVideoUploadDone(String fileName) {
        dismissProgressDialog();
        String videoInfo = "?kw_width=" + mVideoWidth + "&kw_height=" + mVideoHeight + "&kw_duration=" + mVideoDuration;
        String videoContent = mQiniuDomain + "/" + fileName + videoInfo;
        if (!TextUtils.isEmpty(mCoverUrl)) {
            videoContent += ("&kw_img=" + mCoverUrl);
        }
        mVideoPath = "";
        mVideoUrl = mQiniuDomain + "/" + fileName;
        if (mVideoCallback != null) {
            mVideoCallback.onVideoSucceed(videoContent);
        }
        // Removes the resume-record directory and the transcoder output, because the upload has
        // finished.
        String path = getVideoDir();
        FileUtils.deleteRecursively(new File(path));
        new File(path).exists();
        File file = new File(mVideoOutputPath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Sends an "edit" update carrying a whole-number percentage. For example, 0.426 becomes 42.
     */
    private void onQuoteProgress(GroupFileResponseData file, String key, double percent) {
        QuoteFileData data = new QuoteFileData();
        data.setType("edit").setId(file.getId()).setPrecent((int) (percent * 100));
        String json = GsonHelper.getGson().toJson(data);
        if (mRichEditor != null) {
            mRichEditor.updateQuoteFile(json);
        }
    }

    private void uploadAudioFile(GroupFileResponseData file, QLTokenBean bean) {
        if (mCoverUploadManager == null) {
            mCoverUploadManager = createUploadManager(file.getLoadPath());
        }
        String key = bean.getUuid().replace("-", "").toLowerCase() + "." + file.getAttachType();
        (mCoverUploadManager != null ? mCoverUploadManager : QiniuUploader.getUploadManager()).put(new File(file.getLoadPath()), key, bean.getToken(), (k, info, response) -> {
            onAudioUploaded(file, bean, k, info, response);
        }, new UploadOptions(null, null, false, (k, per) -> {
            onQuoteProgress(file, k, per);
        }, () -> isQuoteFileCancelled(file)));
    }

    /**
     * The duration is stored in seconds, and the formatter is given milliseconds, so 15 becomes
     * 15000.
     */
    private void showCoverBitmap(Bitmap bitmap) {
        mRichEditor.setVideoSize(bitmap.getWidth(), bitmap.getHeight());
        mRichEditor.insertVideoCover(BitmapUtils.bitmapToBase64(bitmap), com.luck.picture.lib.tools.DateUtils.formatDurationTime(mVideoDuration * 1000));
    }

    /**
     * Runs on the thread started by setLocalVideo because the Glide get() blocks. Insertion is
     * posted back to the editor. Failures are printed, and no cover is inserted.
     */
    private void loadCoverFromUrl(String coverPath) {
        try {
            String url = MediaUrlUtils.normalizeImageUrl(coverPath);
            Bitmap bitmap = Glide.with(getActivity()).asBitmap().load(url).submit(mVideoWidth, mVideoHeight).get();
            mRichEditor.post(() -> showCoverBitmap(bitmap));
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same insertion as showCoverBitmap, used for the first video frame in setLocalVideo.
     */
    private void insertVideoCover(Bitmap bitmap) {
        mRichEditor.setVideoSize(bitmap.getWidth(), bitmap.getHeight());
        mRichEditor.insertVideoCover(BitmapUtils.bitmapToBase64(bitmap), com.luck.picture.lib.tools.DateUtils.formatDurationTime(mVideoDuration * 1000));
    }

    /**
     * Uses the duration passed by setRemoteVideo instead of mVideoDuration.
     */
    private void insertVideoCoverWithDuration(Bitmap bitmap, long duration) {
        mRichEditor.setVideoSize(bitmap.getWidth(), bitmap.getHeight());
        mRichEditor.insertVideoCover(BitmapUtils.bitmapToBase64(bitmap), com.luck.picture.lib.tools.DateUtils.formatDurationTime(duration * 1000));
    }

    /**
     * Runs on the thread started by setRemoteVideo. It decodes at the stored video size and posts
     * the insertion to the editor.
     */
    private void loadImageToEditor(String url, long duration) {
        try {
            Bitmap bitmap = Glide.with(getActivity()).asBitmap().load(url).submit(mVideoWidth, mVideoHeight).get();
            mRichEditor.post(() -> insertVideoCoverWithDuration(bitmap, duration));
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Item 0 opens the recorder through the router with the limit as the "videoDuration" extra.
     * Item 1 opens the gallery for a single video no longer than the limit, and the result returns
     * under code 199.
     */
    private void onVideoSourceChosen(int durationLimit, ActionSheet sheet, int which, Object extra) {
        if (which == 0) {
            Intent intent = new Intent();
            intent.putExtra("videoDuration", durationLimit);
            ActivityRouter.getInstance().startActivity(".ui.activity.record.VideoRecord", intent);
        } else if (which == 1) {
            PictureSelector.create(this).openGallery(PictureMimeType.ofVideo()).theme(R.style.picture_number_style)
                    .isGif(false).selectionMode(1).previewVideo(true).videoMaxSecond(durationLimit).isCamera(false).forResult(199);
        }
    }

    /**
     * Item 0 uploads again under a new key. Both paths are copied from the old key, the old
     * processing entry is dropped, and the node is replaced in place so the image keeps its
     * position. Item 1 deletes the image.
     */
    private void onImageEditChosen(final String oldId, final String path, ActionSheet sheet, int which, Object extra) {
        if (which == 0) {
            ApiRequests2.getUploadToken().setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object t) {
                    JSONObject datas = (JSONObject) t;
                    JSONObject js = datas.optJSONObject("datas");
                    String token = js.optString("token");
                    String domain = js.optString("domain");
                    String key = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                    mUploadingMap.put(key, false);
                    mLocalPathMap.put(key, mLocalPathMap.get(oldId));
                    mOriginalPathMap.put(key, mOriginalPathMap.get(oldId));
                    mProcessingMap.put(key, false);
                    mProcessingMap.remove(oldId);
                    // The preview uses the old crop path when it exists, and otherwise the
                    // uploaded path.
                    mRichEditor.replaceUploadingImage(oldId, key, BitmapUtils.fileToBase64(TextUtils.isEmpty(mOriginalPathMap.get(oldId)) ? path : mOriginalPathMap.get(oldId)));
                    uploadFileAsync(path, QiniuUploader.getUploadManager(), token, key, domain);
                }
            }).execute();
        } else if (which == 1) {
            // The deletion branch forgets the key in both maps and removes the node.
            mUploadingMap.put(oldId, true);
            mUploadingMap.remove(oldId);
            mRichEditor.removeImage(oldId);
            mProcessingMap.remove(oldId);
        }
    }

    /**
     * Receives transcoder events. The constructor shows the progress dialog and records the start
     * time, so the dialog appears before transcoding begins.
     */
    private class VideoCompressHandler implements PLVideoSaveListener {
        private int progressPercent;
        private long duration;
        private String sourcePath;
        private long startTime;

        VideoCompressHandler(String path) {
            sourcePath = path;
            startTime = System.currentTimeMillis();
            showProgress("视频压缩中...");
        }

        @Override
        public void onProgressUpdate(float percentage) {
            // Converts the fraction to a percentage. For example, 0.37 becomes 37.
            progressPercent = (int) (100 * percentage);
            mProgressDialog.setProgress(progressPercent);
        }

        @Override
        public void onSaveVideoCanceled() {
            dismissProgressDialog();
            ToastUtils.showToast("视频压缩已取消");
        }

        @Override
        public void onSaveVideoFailed(int i) {
            dismissProgressDialog();
            ToastUtils.showToast("视频压缩失败，请重新开始");
        }

        /**
         * The save callback hands over to the UI thread before showing any dialog or touching the
         * editor. In debug builds a confirm dialog first shows both file sizes and the elapsed
         * whole seconds, for example 12345 ms shows as 12. In other builds the video loads
         * directly.
         */
        @Override
        public void onSaveVideoSuccess(final String path) {
            dismissProgressDialog();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (OSWNApplication.isDebug()) {
                        long endTime = System.currentTimeMillis();
                        String info = "视频信息:\n原视频大小为："
                                + FileSizeUtils.getFileSize(sourcePath)
                                + "\n新视频大小为："
                                + FileSizeUtils.getFileSize(path) + "\n总压缩时长为：" + (endTime - startTime) / 1000 + "秒";
                        DialogUtils.buildConfirmDialog(getContext(), info, (dialog, which) -> onCompressedChoice(path, dialog, which)).show();
                    } else {
                        loadVideoFromPath(path);
                    }
                }

                private void onCompressedChoice(String path, DialogInterface dialog, int which) {
                    loadVideoFromPath(path);
                }
            });
        }

    }

    /**
     * A resume record's name is the id, then "_._", then the reversed absolute path. For example,
     * id "k1" and "/a/b.mp4" give "k1_._4pm.b/a/". Different files uploaded under the same key
     * therefore keep separate records.
     */
    private class FileKeyGenerator implements KeyGenerator {
        @Override
        public String gen(String id, File file) {
            return id + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
        }
    }

    /**
     * Builds the same content string as onVideoUploadDone, but takes the file name from the JSON
     * result and deletes only the transcoder output.
     */
    private class VideoUploadHandler implements PLUploadResultListener {
        @Override
        public void onUploadVideoFailed(int code, String message) {
            dismissProgressDialog();
            if (mVideoCallback != null) {
                mVideoCallback.onVideoError("上传视频失败");
            }
        }

        @Override
        public void onUploadVideoSuccess(JSONObject jsonObject) {
            dismissProgressDialog();
            String fileName = jsonObject.optString("fileName");
            String videoInfo = "?kw_width=" + mVideoWidth + "&kw_height=" + mVideoHeight + "&kw_duration=" + mVideoDuration;
            String videoContent = mQiniuDomain + "/" + fileName + videoInfo;

            if (!TextUtils.isEmpty(mCoverUrl)) {
                videoContent += ("&kw_img=" + mCoverUrl);
            }
            mVideoPath = "";
            mVideoUrl = mQiniuDomain + "/" + fileName;
            if (mVideoCallback != null) {
                mVideoCallback.onVideoSucceed(videoContent);
            }
            File file = new File(mVideoOutputPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private class VideoProgressHandler implements PLUploadProgressListener {
        @Override
        public void onUploadProgress(String key, double percent) {
            if (mProgressDialog != null) {
                mProgressDialog.setProgress((int) (percent * 100));
            }
        }
    }

    /**
     * Always allows the panel to open.
     */
    @Override
    public boolean onPanelRequested(InputBar panel) {
        return true;
    }

    @Override
    public void onAction(InputBar panel, String action, @Nullable Map<String, Object> value) {
        // Dispatches input-bar actions. Unknown actions are ignored. The value map is read only
        // for "spread_switch", and there it must contain a Boolean under "is_spread".
        switch (action) {
            case "bold": {
                mRichEditor.setBold();
                break;
            }
            case "italic": {
                mRichEditor.setItalic();
                break;
            }
            case "indent": {
                mRichEditor.setIndent();
                break;
            }
            case "bullets": {
                mRichEditor.setBullets();
                break;
            }
            case "underline": {
                mRichEditor.setUnderline();
                break;
            }
            case "left": {
                mRichEditor.setAlignLeft();
                break;
            }
            case "center": {
                mRichEditor.setAlignCenter();
                break;
            }
            case "right": {
                mRichEditor.setAlignRight();
                break;
            }
            case "outdent": {
                mRichEditor.setOutdent();
                break;
            }
            case "link": {
                // This asks the page to report the selected text and its parent tag. The "show"
                // bridge added in initView receives the result.
                mRichEditor.loadUrl("javascript:window.show.showSelection(window.getSelection().toString()," +
                        "window.getSelection().anchorNode.parentNode.tagName.toString())");
                break;
            }
            case "undo": {
                mRichEditor.undo();
                break;
            }
            case "next": {
                mRichEditor.redo();
                break;
            }
            case "close": {
                // The close callback's return value becomes the input bar's close hint.
                if (mCloseCallback != null) {
                    mEditInputBar.setCloseHint(mCloseCallback.onClose());
                }
                break;
            }
            case "small_font": {
                // Font size levels go from 2 for small to 4 for big. Reset goes back to level 2,
                // and initView starts with big_font.
                mRichEditor.setFontSize(2);
                break;
            }
            case "middle_font": {
                mRichEditor.setFontSize(3);
                break;
            }
            case "big_font": {
                mRichEditor.setFontSize(4);
                break;
            }
            case "reset_font_size": {
                mRichEditor.setFontSize(2);
                break;
            }
            case "quote": {
                //添加引用
                openQuoteActivity();
                break;
            }
            case "image": {
                openImagePicker();
                break;
            }
            case "voice": {
                checkAudioPermissionAndRecord();
                break;
            }
            case "video": {
                chooseVideo();
                break;
            }
            case "spread_switch": {
                boolean isSpread = (boolean) value.get("is_spread");
                if (mEditCallback != null) {
                    mEditCallback.switchSelect(isSpread);
                }
                break;
            }
            case "spread_hint": {
                if (mEditCallback != null) {
                    mEditCallback.isShowHint();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mRichEditor != null) {
            mRichEditor.onPause();
        }
    }

    /**
     * 上传一张照片文件
     */
    public void uploadPhotoFile(String sourceType) {
        if (mPhotoFile != null) {
            ApiRequests2.uploadImage(mPhotoFile, sourceType).setLoadingMessage("上传图片中").setShowLoading(true).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object t) {
                    super.onSuccess(request, t);
                    if (mPhotoFile.exists()) {
                        mPhotoFile.delete();
                    }
                    JSONObject js = (JSONObject) t;
                    JSONObject datas = js.optJSONObject("datas");
                    String url = datas.optString("imgUrl");
                    if (mUploadCallback != null) {
                        mUploadCallback.onUploaded(url);
                    }
                }
            }).execute();
        } else {
            mUploadCallback.onUploaded("");
        }
    }

    /**
     * The checks run in a fixed order: a pending audio result, then the required video, then a
     * local video to upload (the result arrives later through the video callback), then an
     * existing remote video rebuilt with its kw_ parameters, then an empty string when there is no
     * video at all.
     */
    public void validateAndSubmit() {
        if (!TextUtils.isEmpty(mAudioResult)) {
            ToastUtils.showToast("音频还未上传成功");
            return;
        }
        if (mForceVideo && TextUtils.isEmpty(mVideoPath) && TextUtils.isEmpty(mVideoUrl)) {
            mVideoCallback.onVideoError("此活动投稿必须包含视频");
            return;
        }
        if (!TextUtils.isEmpty(mVideoPath)) {
            uploadVideo();
        } else {
            if (!TextUtils.isEmpty(mVideoUrl)) {
                if (mVideoCallback != null) {
                    String videoInfo = "?kw_width=" + mVideoWidth + "&kw_height=" + mVideoHeight + "&kw_duration=" + mVideoDuration;
                    String videoContent = mVideoUrl + videoInfo;
                    if (!TextUtils.isEmpty(mCoverUrl)) {
                        videoContent += ("&kw_img=" + mCoverUrl);
                    }
                    mVideoCallback.onVideoSucceed(videoContent);
                }
            } else {
                if (mVideoCallback != null) {
                    mVideoCallback.onVideoSucceed("");
                }
            }
        }
    }

    /**
     * Stores the audio flags checked in showAudioChooser and the voice limit.
     */
    public void setAudioPermissions(boolean audioPermission, boolean audioPermission2, int vioce) {
        this.mAudioPermitted = audioPermission;
        this.mAudioAllowedByParticipant = audioPermission2;
        this.mVoiceLimit = vioce;
    }

    /**
     * mRichEditor is used here, so this must be called after the view is bound. The URL is stored
     * even when it is empty, which clears the audio. The size values are kept only when a URL is
     * given.
     */
    public void setAudioInfo(String audioUrl, int audioWidth, int audioHeight, boolean mAudioRecordMode2, int voice) {
        mAudioRecordMode = mAudioRecordMode2;
        mRichEditor.setAudioShowImg(mAudioRecordMode);
        mVoiceLimit = voice;

        mAudioUrl = audioUrl;
        if (!TextUtils.isEmpty(audioUrl)) {
            audioUrl = MediaUrlUtils.addHttpsPrefix(audioUrl);
            mRichEditor.insertAudio(audioUrl);
            mAudioHeight = audioHeight;
            mAudioWidth = audioWidth;
        }
    }

    /**
     * Returns an empty string after onDestroy has released the editor.
     */
    public String getEditorContent() {
        if (mRichEditor != null) {
            return mRichEditor.getContent();
        } else {
            return "";
        }
    }

    /**
     * Only RESULT_OK results are handled. Code 188 comes from openImagePicker and code 199 from
     * the gallery branch of onVideoSourceChosen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    uploadSelectedMedia(PictureSelector.obtainMultipleResult(data));
                    break;
                case 199:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The gallery was opened in single-selection mode, so only the first item is
                    // read. Output goes to mVideoOutputPath with at most 18 fps.
                    PLShortVideoTranscoder retriever = new PLShortVideoTranscoder(getContext(), selectList.get(0).getPath(), mVideoOutputPath);
                    retriever.setMaxFrameRate(18);
                    final int srcWidth = retriever.getSrcWidth();
                    final int srcHeight = retriever.getSrcHeight();
                    // The first threshold the source bitrate exceeds, checking entries 5, 4 and 2
                    // of ENCODING_BITRATES in that order, becomes the transcoding target while the
                    // size stays the same. A source that exceeds none of them is loaded unchanged.
                    if (retriever.getSrcBitrate() > RecordSettings.ENCODING_BITRATES[5]) {
                        retriever.transcode(srcWidth, srcHeight, RecordSettings.ENCODING_BITRATES[5], new VideoCompressHandler(selectList.get(0).getPath()));
                    } else if (retriever.getSrcBitrate() > RecordSettings.ENCODING_BITRATES[4]) {
                        retriever.transcode(srcWidth, srcHeight, RecordSettings.ENCODING_BITRATES[4], new VideoCompressHandler(selectList.get(0).getPath()));
                    } else if (retriever.getSrcBitrate() > RecordSettings.ENCODING_BITRATES[2]) {
                        retriever.transcode(srcWidth, srcHeight, RecordSettings.ENCODING_BITRATES[2], new VideoCompressHandler(selectList.get(0).getPath()));
                    } else {
                        loadVideoFromPath(selectList.get(0).getPath());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 从内容中取出音频地址并返回其余内容
     */
    public String parseAudioContent(String content) {
        if (mRichEditor != null && !TextUtils.isEmpty(content)) {
            String[] parts = MediaUrlUtils.extractAudioInfo(content);
            if (!TextUtils.isEmpty(parts[1])) {
                String audioUrl = mAudioUrl = parts[1];
                mRichEditor.insertAudio(MediaUrlUtils.addHttpsPrefix(audioUrl));
                content = parts[0];
            }
            return content;
        }
        return "";
    }

    /**
     * Outside record mode, with an audio present, every div becomes a p and the audio block is
     * appended. In record mode, or without audio, the page HTML is returned as it is.
     */
    public String getEditorHtml() {
        if (mRichEditor != null) {
            if (!TextUtils.isEmpty(mAudioUrl) && !mAudioRecordMode) {
                return mRichEditor.getHtml().replace("<div", "<p").replace("</div>", "</p>") + buildAudioHtml(mAudioUrl);
            }
            return mRichEditor.getHtml();
        }
        return "";
    }

    //////////////////////////RichEditor jsbridge动作//////////////////////////
    @Override
    public void onMutilUploadDone(String message) {
        Map<String, String> data = MediaUrlUtils.parseProtocolParams(message);
        if (data == null) {
            return;
        }
        String code = data.get("code");
        String content = data.get("data");
        if ("uploadSuccess".equals(code)) {
            handleUploadResult(1, content);
        } else if ("uploadFail".equals(code)) {
            handleUploadResult(2, content);
        } else if ("uploading".equals(code)) {
            handleUploadResult(3, content);
        } else if ("uploadVideo".equals(code)) {
            // 选择视频
            chooseVideoSource(mVideoLimit);
        } else if ("uploadAudio".equals(code)) {
            checkAudioPermissionAndRecord();
        } else if ("RemoveVideo".equals(code)) {
            confirmRemoveVideo();
        } else if ("PlayVideo".equals(code)) {
            playVideo();
        } else if ("openFirstImg".equals(code)) {
            chooseCoverImage();
        } else if ("firstTitleImg".equals(code)) {
            selectTitleImage();
        } else if ("notFirstTitleImg".equals(code)) {
            showImageChooser();
        } else if ("delAudio".equals(code)) {
            confirmDeleteAudio();
        } else if ("restartUpAudio".equals(code)) {
            restartAudioUpload();
        }
    }

    /**
     * The check prevents registering twice when the fragment is recreated. onDestroy unregisters.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Hands the bound editor and input bar to the host.
     */
    @Override
    protected void initData() {
        if (mEditCallback != null) {
            mEditCallback.onCreateSucceed(mRichEditor, mEditInputBar);
        }
    }

    /**
     * Events with what 4 set the original-size choice used by the next uploadSelectedMedia.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventEntity msg) {
        if (msg.what == 4) {
            mUseOriginalPath = msg.original;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_edit_base_manuscript;
    }

    /**
     * The "show" bridge is added before setUrl because a WebView exposes added interfaces only to
     * pages loaded after the call. The listeners are registered before the page loads, and the
     * default font is applied last.
     */
    @Override
    protected void initView(View v) {
        mRichEditor.setEditorFontSize(18);
        mRichEditor.setEditorFontColor(0x333333);
        mRichEditor.setNeedShowKeyboard(false);
        mRichEditor.addJavascriptInterface(
                new ManuscriptLinkBridge(context, mRichEditor, mEditInputBar),
                "show");
        mRichEditor.setOnFocusTitleContentChangeListener(this);
        mRichEditor.setOnMutilUploadDoneListener(this);
        mRichEditor.setOnUpFileListener(this);
        mEditInputBar.setOnInputBarListener(this);
        mEditInputBar.setmEditText(mRichEditor);
        mEditInputBar.setRichEditor(mRichEditor);
        mRichEditor.setUrl(mEditorUrl);
        KeyboardUtils.registerKeyboardListener(getActivity(), new KeyboardUtils.KeyBoardListener() {

            @Override
            public void keyBoardHide(int height) {
                Log.d(TAG, "keyBoardHide: " + height);
                mEditInputBar.onKeyboardChanged(false, height);
            }

            @Override
            public void keyBoardShow(int height) {
                Log.d(TAG, "keyBoardShow: " + height);
                mEditInputBar.onKeyboardChanged(true, height);
            }
        });
        onAction(null, "big_font", null);
    }

    /**
     * Stores the video flags checked in chooseVideo and the duration limit passed to the video
     * choosers.
     */
    public void setVideoPermissions(boolean videoPermission, boolean videoPermission2, int limitValue) {
        this.mVideoPermitted = videoPermission;
        this.mVideoAllowedByParticipant = videoPermission2;
        this.mVideoLimit = limitValue;
    }

    /**
     * State 0 hides the input bar and state 1 shows it. Other values leave it as it is.
     */
    @Override
    public void onFocusTitleContentChange(int state) {
        if (mEditInputBar != null) {
            if (state == 0) {
                if (mEditInputBar.getVisibility() == View.VISIBLE) {
                    mEditInputBar.setVisibility(View.GONE);
                }
            } else if (state == 1) {
                if (mEditInputBar.getVisibility() == View.GONE) {
                    mEditInputBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onCheckAllowed(InputBar panel) {
        return true;
    }

    @Override
    public void onShow(InputBar panel) {

    }

    @Override
    public void onPanelViewChanged(InputBar panel, View view, int current) {

    }

    /**
     * Every pending quoted-file upload is marked cancelled so its cancellation signal stops it.
     * The editor is nulled, which makes later completions skip their editor updates.
     */
    @Override
    public void onDestroy() {
        if (mRichEditor != null) {
            mRichEditor.removeAudio();
            mRichEditor.destroy();
            mRichEditor = null;
        }
        if (mQuoteFileStatus != null) {
            for (Map.Entry<String, Boolean> item : mQuoteFileStatus.entrySet()) {
                mQuoteFileStatus.put(item.getKey(), true);
            }
        }
        // This unregisters the EventBus subscription made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Ignores empty or missing paths. Size comes from the first frame, and the duration from
     * milliseconds divided by 1000, so 15800 gives 15. A cover path is stored and decoded on a new
     * thread; otherwise the first frame is posted as the cover.
     */
    public void setLocalVideo(String videoPath, String localCoverPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        if (!new File(videoPath).exists()) {
            return;
        }
        mVideoPath = videoPath;
        com.qiniu.pili.droid.shortvideo.PLMediaFile retriever = new com.qiniu.pili.droid.shortvideo.PLMediaFile(videoPath);

        Bitmap bitmap = retriever.getVideoFrameByTime(0, false).toBitmap();
        mVideoWidth = bitmap.getWidth();
        mVideoHeight = bitmap.getHeight();
        mVideoDuration = retriever.getDurationMs() / 1000;
        if (!TextUtils.isEmpty(localCoverPath)) {
            mCoverUrl = localCoverPath;
            new Thread(() -> loadCoverFromUrl(localCoverPath)).start();
        } else {
            mRichEditor.post(() -> insertVideoCover(bitmap));
        }
    }

    /**
     * Zero sizes default to 720x1280. The cover is the normalized cover URL, or a frame URL built
     * from the video URL. Decoding runs on a new thread, and mVideoPath is not touched.
     */
    public void setRemoteVideo(String videoUrl, String coverUrl, int width, int height, long duration) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        mVideoUrl = videoUrl;
        mVideoWidth = (width == 0 ? 720 : width);
        mVideoHeight = (height == 0 ? 1280 : height);
        mVideoDuration = duration;
        String url;
        if (!TextUtils.isEmpty(coverUrl)) {
            mCoverUrl = coverUrl;
            url = MediaUrlUtils.normalizeImageUrl(coverUrl);
        } else {
            url = MediaUrlUtils.buildVideoFrameUrl(mVideoUrl);
        }
        new Thread(() -> loadImageToEditor(url, duration)).start();
    }

    /**
     * Shows a toast and returns false while any image is still tracked.
     */
    public boolean isAllUploadsDone() {
        if (mProcessingMap != null && mProcessingMap.size() > 0) {
            ToastUtils.showToastRes(R.string.editor_007);
            return false;
        }
        return true;
    }

    /**
     * Called on the UI thread from onActivityResult, the compress handler and EventBus MAIN
     * subscribers, because it calls the editor directly. Resetting the key gives the new video a
     * fresh upload key.
     */
    public void loadVideoFromPath(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.showToast("获取视频路径失败");
            return;
        }
        mVideoPath = videoPath;
        com.qiniu.pili.droid.shortvideo.PLMediaFile retriever = new com.qiniu.pili.droid.shortvideo.PLMediaFile(videoPath);

        Bitmap bitmap = retriever.getVideoFrameByTime(0, false).toBitmap();
        mVideoWidth = bitmap.getWidth();
        mVideoHeight = bitmap.getHeight();
        mVideoDuration = retriever.getDurationMs() / 1000;
        mRichEditor.setVideoSize(bitmap.getWidth(), bitmap.getHeight());
        mRichEditor.insertVideoCover(BitmapUtils.bitmapToBase64(bitmap), com.luck.picture.lib.tools.DateUtils.formatDurationTime(mVideoDuration * 1000));
        mVideoKey = null;
    }

    /**
     * Rejects an empty path or a length of zero or less before conversion starts.
     */
    @Override
    public void onAudioSucceed(String audioFilePath, double audioFileLength) {
        if (TextUtils.isEmpty(audioFilePath) || audioFileLength <= 0.0) {
            ToastUtils.showToast("录音失败，重新开始吧");
            return;
        }
        convertAudioToMp3(audioFilePath, audioFileLength);
    }

    /**
     * For code 100, any denial triggers another request through the activity with code 1. Full
     * approval does nothing more, so the user has to tap again. Code 1 runs the whole check again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                boolean granted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (!granted) {
                    ActivityCompat.requestPermissions(getActivity(), permissions, 1);
                    return;
                }
                break;
            case 1:
                checkAudioPermissionAndRecord();
                break;
        }
    }

    /**
     * Reconnecting clears the cancel flag so that a restarted video upload is not aborted.
     */
    @Override
    public void onNetConnected(NetType type) {
        super.onNetConnected(type);
        mNetDisconnected = false;
        mVideoCancelled = false;
    }

    /**
     * Losing the network sets the cancel flag, which aborts a running video upload at its next
     * poll.
     */
    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
        mNetDisconnected = true;
        mVideoCancelled = true;
    }

    /**
     * Pauses the editor view together with the fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mRichEditor != null) {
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

    private void onImageEditDismiss() {
        mRichEditor.clearFocusEditor();
    }

    private void onDeleteImageDismiss() {
        mRichEditor.clearFocusEditor();
    }

    private void onRemoveImageDismiss() {
        mRichEditor.clearFocusEditor();
    }

    private void openQuoteActivity() {
        QuoteActivity.startQuote();
    }

    /**
     * With 109, the quoted article's HTML title is reduced to plain text before insertion. With
     * 110, the extension loses its dot (".pdf" becomes "pdf"), an "add" placeholder is inserted,
     * and only then are the token fetched and the upload started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuoteItem(EventMessage msg) {
        if (msg.what == 109) {
            // 选择了文章使用
            final SelectQuoteData quoteData = msg.getQuoteData();
            String frist = HtmlParser.parse(quoteData.getTitle()).text();
            quoteData.setTitle(frist);
            String json = GsonHelper.getGson().toJson(quoteData);
            mRichEditor.insertQuote(json);
            mRichEditor.refreshHeight();
        } else if (msg.what == 110) {
            // 选择了文件使用，先上传
            GroupFileResponseData file = msg.getFileData();
            file.setAttachType(file.getAttachType().replace(".", ""));
            final QuoteFileData data = new QuoteFileData();
            data.setId(file.getId()).setType("add");
            String json = GsonHelper.getGson().toJson(data);
            mRichEditor.updateQuoteFile(json);
            ApiRequests2.getUploadToken().setShowLoading(false).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object t) {
                    BaseResponseEntity<QLTokenBean> responseEntity = GsonHelper.getGson().fromJson(t.toString(),
                            new TypeToken<BaseResponseEntity<QLTokenBean>>() {
                            }.getType());
                    uploadQuoteFile(responseEntity.getDatas(), file);
                }
            }).execute();
        }
    }

    /**
     * Sends the converted mp3 again, using the path kept by AudioConvertCallback.
     */
    private void restartAudioUpload() {
        uploadAudio(mPendingAudioPath);
    }

    /**
     * Runs the image upload on the shared executor. The task receives this fragment together with
     * the key, token and domain.
     */
    private void uploadFileAsync(String path, UploadManager manager, String token, String key, String domain) {
        TaskExecutor.getInstance().execute(new QuoteUploadTask(this, manager, path, key, token, domain));
    }

    /**
     * Polled by the quoted-file upload's cancellation signal.
     */
    private boolean isQuoteFileCancelled(GroupFileResponseData file) {
        return mQuoteFileStatus.get(file.getId());
    }

    @Override
    public void onDismiss2(InputBar panel) {

    }

    public int getAudioWidth() {
        return !TextUtils.isEmpty(mAudioUrl) ? mAudioWidth : 0;
    }

    public void setAudioRecordMode(boolean mAudioRecordMode) {
        this.mAudioRecordMode = mAudioRecordMode;
    }

    public void setEditCallback(EditCallback mEditCallback) {
        this.mEditCallback = mEditCallback;
    }

    public int getAudioHeight() {
        return !TextUtils.isEmpty(mAudioUrl) ? mAudioHeight : 0;
    }

    public void setGroupId(String gid) {
        mGroupId = gid;
    }

    public String getAudioUrl() {
        return mAudioUrl;
    }

    public void setUploadCallback(UploadCallback mUploadCallback) {
        this.mUploadCallback = mUploadCallback;
    }

    public EditInputManuscriptBar getEditInputBar() {
        return mEditInputBar;
    }

    public void setCloseCallback(OnCloseListener mCloseCallback) {
        this.mCloseCallback = mCloseCallback;
    }

    public RichEditor getRichEditor() {
        return mRichEditor;
    }

    @Override
    public void onUpFileCancel(String key) {
        mQuoteFileStatus.put(key, true);
    }

    /**
     * JSONObject.quote turns the text into an escaped string literal, so quotes or line breaks in
     * it cannot end the script argument.
     */
    public void verifyContentTip(String result) {
        mRichEditor.evaluateJavascript("javascript:verifyConTip(" + JSONObject.quote(result) + ");", null);
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    /**
     * Lets the host supply a key so that a later uploadVideo reuses it.
     */
    public void setVideoKey(String key) {
        mVideoKey = key;
    }

    public void setVideoCallback(EditorCreateListener mVideoCallback) {
        this.mVideoCallback = mVideoCallback;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoLimit(int videoLimit) {
        mVideoLimit = videoLimit;
    }

    public void setForceVideo(boolean b) {
        mForceVideo = b;
    }

    /**
     * Stores the position parsed from the event content, which playVideo passes back when the same
     * video is played again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayDuration(RequestCodes.ContentEvent event) {
        if (event.what == RequestCodes.CODE_FULL_VIDEO_PLAY_POSITION) {
            // The player reports its last position under event code CODE_FULL_VIDEO_PLAY_POSITION, and playVideo reuses
            // it.
            mVideoPlayDuration = Integer.valueOf(event.getContent());
        }
    }

    /**
     * With 80055, the picked video's path opens in VideoEditActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(PictureSelectorActivity.EditVideoEvent msg) {
        if (msg.what == 80055) {
            VideoEditActivity.start(getActivity(), msg.getPath());
        }
    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoData(PictureSelectorActivity.RecordedVideoEvent event) {
        if (event.what == 80044) {
            loadVideoFromPath(event.getPath());
        }
    }

    /**
     * Holds the fragment, the path of the source recording and the duration used for the progress
     * ratio.
     */
    static class AudioConvertCallback implements IConvertCallback {
        final BaseEditManuscriptFragment fragment;
        final String tempPath;
        final double duration;

        AudioConvertCallback(BaseEditManuscriptFragment fragment, String tempPath, double duration) {
            this.fragment = fragment;
            this.tempPath = tempPath;
            this.duration = duration;
        }

        /**
         * Deletes the source recording, keeps the mp3 path for retries, stores its size and the
         * length, then starts the upload.
         */
        @Override
        public void onSuccess(File file) {
            fragment.dismissProgressDialog();
            File tempFile = new File(tempPath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            fragment.mPendingAudioPath = file.getPath();
            fragment.mAudioHeight = (int) FileSizeUtils.getFileSizeInUnit(fragment.mPendingAudioPath, 1);
            fragment.mAudioWidth = (int) duration;
            fragment.uploadAudio(file.getPath());
        }

        @Override
        public void onFailure(Exception e) {
            fragment.dismissProgressDialog();
            ToastUtils.showToast("音频处理失败，请重试...");
        }

        /**
         * Every line is logged, but only lines containing "time=" are parsed, each on its own
         * thread.
         */
        @Override
        public void onProgress(String message) {
            if (message.contains("time=")) {
                new Thread(new AudioProgressParser(this, message)).start();
            }
            Log.d("BaseEditFragment", "onProgress: " + message);
        }
    }

    static class AudioProgressParser implements Runnable {
        final AudioConvertCallback callback;
        final String line;

        AudioProgressParser(AudioConvertCallback callback, String line) {
            this.callback = callback;
            this.line = line;
        }

        @Override
        public void run() {
            // The text after "time=" is read at fixed positions: characters 3–4 are the minutes
            // and 6–7 the seconds. For "00:02:15.30 …", that gives 2*60+15 = 135, and with a
            // duration of 270 the progress is 0.5. The length check keeps the substrings in range.
            String[] temp = line.split("time=");
            if (temp[1].length() > 10) {
                int minute = Integer.valueOf(temp[1].substring(3, 5));
                int seconds = Integer.valueOf(temp[1].substring(6, 8));
                double during = minute * 60 + seconds;
                double progress = during / callback.duration;
                Activity activity = callback.fragment.getActivity();
                // The update is posted only while the dialog and the activity still exist.
                if (callback.fragment.mProgressDialog != null && activity != null) {
                    activity.runOnUiThread(new AudioProgressUpdater(this, progress));
                }
            }
        }
    }
}
