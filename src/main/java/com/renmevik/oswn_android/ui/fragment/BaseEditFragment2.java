/*
 * Hosts a WebView rich-text editor and its formatting bar, and uploads the media placed in it to
 * Qiniu storage: inline images, a video cover, one video, one audio clip and quoted files. Toolbar
 * actions arrive through onAction, and clicks inside the page arrive through onMutilUploadDone,
 * which dispatches on a "code" parameter. Tokens come from MediaTokenRequester and return through
 * onPicSucceed or onMediaTokenSucceed. Image upload state lives in uploadingMap, where false means
 * pending and true means done, and submission waits while any entry is false. Every edit is
 * reported as a draft through notifyDataChanged. submitContent runs a sensitive-word check,
 * uploads a pending notice image or else a local video, and ends in notifyDataSucceed; the
 * EventBus subscribers depend on registration in onCreate and removal in onDestroy.
 */
package com.renmevik.oswn_android.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.renmevik.oswn_android.app.AppConfig;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.AudioInfoBean;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.EditGroupInfoBean;
import com.renmevik.oswn_android.bean.EditNoticeInfoData;
import com.renmevik.oswn_android.bean.EditSubData;
import com.renmevik.oswn_android.bean.QuoteFileData;
import com.renmevik.oswn_android.bean.SelectQuoteData;
import com.renmevik.oswn_android.bean.VideoInfoBean;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.editor.EditInputBar;
import com.renmevik.oswn_android.ui.activity.editor.InputBar;
import com.renmevik.oswn_android.ui.activity.editor.QuoteActivity;
import com.renmevik.oswn_android.ui.activity.event.SelectEventThumbNewActivity;
import com.renmevik.oswn_android.ui.activity.me.SelectImageActivity;
import com.renmevik.oswn_android.ui.activity.record.FullVideoPlayActivity;
import com.renmevik.oswn_android.ui.activity.record.VideoEditActivity;
import com.renmevik.oswn_android.ui.dialog.VideoHintDialog;
import com.renmevik.oswn_android.ui.fragment.voice.VoiceRecordFragment;
import com.renmevik.oswn_android.ui.richtext.LinkInsertBridge;
import com.renmevik.oswn_android.ui.richtext.MediaTokenRequester;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ProgressDialogFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.record.RecordSettings;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.FileSizeUtils;
import com.renmevik.oswn_android.utils.KeyboardUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.EditDataCallback;
import callback.EditorCallback;
import callback.TokenCallback;
import callback.NoticeActionListener;
import callback.OnCloseListener;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;

import event.EventMessage;

import cafe.adriel.androidaudioconverter.model.AudioFormat;

import html.HtmlParser;

import json.GsonHelper;

import com.qiniu.android.storage.persistent.FileRecorder;

import com.fenmeren.utils.BitmapUtils;
import upload.QiniuUploader;
import upload.TaskExecutor;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment registers itself as the editor's page-event, title, content, focus and file-cancel
 * listener, as the input bar listener, as MediaTokenRequester's TokenCallback, and as the
 * short-video uploader's progress and result listener. Most entry points are therefore the
 * overridden callbacks further down. Media state lives in videoInfo, audioInfo, noticeInfo and
 * groupInfo.
 */
public class BaseEditFragment2 extends BaseFragment implements RichEditor.OnMutilUploadDoneListener,
        VoiceRecordFragment.AudioSucceedListener, RichEditor.OnFocusTitleContentChangeListener, InputBar.InputBarListener,
        TokenCallback, PLUploadProgressListener, PLUploadResultListener, RichEditor.OnTitleChangeListener, RichEditor.OnContentChangeListener, RichEditor.OnUpFileListener {
    private static final String TAG = "BaseEditFragment";
    /**
     * Bound from R.id.article_editor by ButterKnife. onDestroy sets it to null, which is why the
     * public setters check it before use.
     */
    @BindView(R.id.article_editor)
    protected RichEditor mRichEditor;
    /**
     * The formatting bar. initView starts it hidden, and onFocusTitleContentChange shows or hides
     * it.
     */
    @BindView(R.id.article_input_bar)
    protected EditInputBar mEditInputBar;
    /**
     * Receives the bound editor and bar from initData, so a host can configure them once the view
     * is ready.
     */
    private EditorCallback editorCreateListener;
    // 编辑器中上传的图片(key:imgId, value:是否上传完成)
    private Map<String, Boolean> uploadingMap = new HashMap<>();
    // 上传失败的图片(key:imgId, value:本地路径)
    private Map<String, String> localPathMap = new HashMap<>();
    /**
     * Created in initView with this fragment as its TokenCallback. Results come back through
     * onPicSucceed, onMediaTokenSucceed or onTokenError.
     */
    protected MediaTokenRequester richTextHelper;
    private EditDataCallback dataChangeListener;
    /**
     * Latest title text, set by onTitleChange or setEditorTitle and sent in every EditSubData.
     */
    private String titleContent;
    /**
     * Local asset page that initView loads into the editor WebView.
     */
    private String editorUrl = "file:///android_asset/edit/editor.html";
    private EditNoticeInfoData noticeInfo = new EditNoticeInfoData();
    private VideoInfoBean videoInfo = new VideoInfoBean();
    private AudioInfoBean audioInfo = new AudioInfoBean();
    private EditGroupInfoBean groupInfo = new EditGroupInfoBean();
    private ProgressDialog progressDialog;
    /**
     * Matched in onRequestPermissionsResult to resume the voice flow after the user answers.
     */
    private int permissionRequestCode = 100;
    /**
     * Set from EventEntity events with what 4. When true, onPicSucceed uploads each picture's
     * original path even if a cropped path exists.
     */
    private boolean usePathFromEvent = false;
    /**
     * Created once by initImageUploader before the first video upload, then reused.
     */
    private PLShortVideoUploader mediaUploader;
    private PLUploadSetting uploadConfig;
    private OnCloseListener closeListener;
    /**
     * Last playback position reported by the full-screen player. It is passed back only when the
     * same URL is played again.
     */
    private int playDuration = 0;
    /**
     * URL of the video last opened by playVideo, compared on the next call to decide whether to
     * resume.
     */
    private String lastVideoPath = "";
    private NoticeActionListener noticeListener;
    /**
     * Qiniu options shared by all inline image uploads. uploadImageFile builds them on the first
     * upload and reuses them for the rest.
     */
    private com.qiniu.android.storage.UploadOptions uploadOptions;
    // 引用文件上传状态(key:文件id, value:是否结束上传)
    private Map<String, Boolean> uploadingIds = new ArrayMap<>();
    /**
     * Upload manager for quoted files, with resume records. startQiniuUpload builds it lazily, and
     * it stays null if createUploadManager returns null.
     */
    private com.qiniu.android.storage.UploadManager uploadManager;

    /**
     * Clearing both audio paths lets onVoiceClick accept a new recording, because it blocks only
     * while a web path is set.
     */
    private void onClearAudioConfirm(DialogInterface dialogInterface, int i) {
        mRichEditor.removeAudio();
        audioInfo.setWebAudioPath(null);
        audioInfo.setLocalAudioPath(null);
        notifyDataChanged();
    }

    /**
     * Clearing both video paths and the cover reopens the one-video limit checked by onVideoClick
     * and by the uploadVideo page code.
     */
    private void onClearVideoConfirm(DialogInterface dialogInterface, int i) {
        videoInfo.setLocalVideoPath(null);
        videoInfo.setWebVideoPath(null);
        videoInfo.setVideoImg(null);
        mRichEditor.removeVideo();
        notifyDataChanged();
    }

    /**
     * 引用文件上传到七牛结束的回调
     *
     * @param uploadFile    引用的文件
     * @param qiniuToken    token
     * @param uploadKey     上传的key
     * @param qiniuResult   七牛云结果
     * @param qiniuResponse 七牛云返回值
     */
    private void onQuoteUploadComplete(GroupFileResponseData uploadFile, QLTokenBean qiniuToken,
            String uploadKey, com.qiniu.android.http.ResponseInfo qiniuResult, JSONObject qiniuResponse) {
        // 不管成功失败都要将上传状态去掉
        uploadingIds.remove(uploadFile.getId());

        // On success a "complete" message turns the progress entry into a finished file card. Its
        // URL is the domain, a slash and the key with an https prefix, so domain D and key K give
        // the https form of D/K.
        if (qiniuResult.isOK()) {
            // 上传完成
            QuoteFileData file = new QuoteFileData();
            file.setType("complete")
                    .setId(uploadFile.getId()).setFileType(uploadFile.getAttachType())
                    .setSize(uploadFile.getAttachSize()).setTitle(uploadFile.getAttachName())
                    .setUrl(MediaUrlUtils.addHttpsPrefix(qiniuToken.getDomain() + "/" + uploadKey));
            String fileStr = GsonHelper.getGson().toJson(file);

            // 修改引用文件状态
            mRichEditor.updateQuoteFile(fileStr);
            // 更新高度
            mRichEditor.refreshHeight();
        } else {
            // Any non-OK result ends with this toast only, whatever caused it. The editor's quote
            // entry stays in its last reported state.
            ToastUtils.showToast("添加文件已取消");
        }
    }

    /**
     * Item 0 opens the event thumbnail chooser, item 1 opens the cropped title-image picker, and
     * item 2 removes the current title image. Dismissing the sheet in any way clears editor focus.
     */
    private void showTitleImageDialog() {
        new ActionSheet().addItem("标题图")
                .addItem("选择其他图片")
                .addItem(R.string.editor_006)
                .setCancelEnabled(true)
                .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheet actionSheet, int itemPos, @Nullable Object data) {
                        if (itemPos == 0) {
                            Intent intent = new Intent(context, SelectEventThumbNewActivity.class);
                            intent.putExtra("is_group", false);
                            startActivity(intent);
                        } else if (itemPos == 1) {
                            pickTitleImage();
                        } else if (itemPos == 2) {
                            // 删除图片
                            mRichEditor.clearCache(true);
                            // Both paths are cleared, so neither the draft report nor a later
                            // submitContent sees a title image.
                            mRichEditor.removeTitleImg();
                            noticeInfo.setLocalImgPath(null);
                            noticeInfo.setWebImgPath(null);
                            notifyDataChanged();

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
     * 上传引用文件进度改变
     */
    private void onQuoteUploadProgress(GroupFileResponseData uploadFile, String uploadKey,
            double progress) {
        // Qiniu reports progress as a fraction, so 0.375 becomes an "edit" message with 37
        // percent. The cast truncates rather than rounds.
        QuoteFileData file = new QuoteFileData();
        file.setType("edit")
                .setId(uploadFile.getId())
                .setPrecent((int) (progress * 100));
        String fileStr = GsonHelper.getGson().toJson(file);

        // 修改引用文件状态
        mRichEditor.updateQuoteFile(fileStr);
    }

    /**
     * 开始上传文件到七牛
     */
    private void startQiniuUpload(GroupFileResponseData uploadFile, QLTokenBean qiniuToken) {
        // The manager is built once, using the first file's folder for its resume records.
        // createUploadManager returns null when that file is missing or the recorder cannot be
        // created; the shared manager then uploads without resume records.
        if (uploadManager == null) {
            // The object key built next is the token's uuid without dashes, lowercased, plus the
            // file's attach type as extension, so uuid 'A1-B2' with type 'pdf' gives 'a1b2.pdf'.
            // The cancellation signal polls isUploadDone for this file.
            uploadManager = createUploadManager(uploadFile.getLoadPath());
        }
        // 将-替换成空
        String key = qiniuToken.getUuid().replace("-", "").toLowerCase() + "." + uploadFile.getAttachType();
        (uploadManager != null ? uploadManager : QiniuUploader.getUploadManager())
                .put(new File(uploadFile.getLoadPath()), key, qiniuToken.getToken(),
                (k, info, response) ->
                        onQuoteUploadComplete(uploadFile, qiniuToken, k, info, response)
                , new com.qiniu.android.storage.UploadOptions(null, null, false,
                        (k, progress) -> onQuoteUploadProgress(uploadFile, k, progress),
                        () -> isUploadDone(uploadFile)));
    }

    /**
     * 显示一个进度条
     */
    private void showProgressDialog(String message) {
        // Any previous dialog is dismissed and dropped first, so only one progress dialog exists
        // and each call replaces the message.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.cancel();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);// 设置是否可以通过点击Back键取消
        progressDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        progressDialog.setMessage(message);
        // The range 0 to 100 matches the callers, which multiply fractional progress by 100.
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }

    /**
     * 设置编辑器
     *
     * @param html 要设置的html
     */
    private void setEditorHtml(String html) {
        // Empty HTML is ignored rather than clearing the editor, and a destroyed editor is
        // skipped.
        if (mRichEditor == null || TextUtils.isEmpty(html)) {
            return;
        }
        mRichEditor.setHtml(MediaUrlUtils.fixMediaUrls(html));

        // 加载完成后, 更新一次高度
        mRichEditor.refreshHeight();

        // Placing the cursor at the end lets typing continue after the loaded content.
        mRichEditor.moveCursorToEnd();
    }

    private void onVideoDialogClick(ActionSheet actionSheet, int itemPositon, Object object) {
        // Item 0 opens the recorder with the current maximum duration. Item 1 opens the gallery
        // for a single video.
        if (itemPositon == 0) {
            Intent intent = new Intent();
            intent.putExtra("videoDuration", videoInfo.getVideoMaxDuration());
            ActivityRouter
                    .getInstance()
                    .startActivity(".ui.activity.record.VideoRecord", intent);
        } else if (itemPositon == 1) {
            // Request code 199 must match the video branch in onActivityResult. The duration limit comes from
            // videoInfo.
            com.luck.picture.lib.PictureSelector.create(this).openGallery(PictureMimeType.ofVideo())
                    .theme(R.style.picture_number_style)
                    .isGif(false)
                    .selectionMode(1)
                    .previewVideo(true)
                    .videoMaxSecond(videoInfo.getVideoMaxDuration())
                    .isCamera(false)
                    .forResult(199);
        }
    }

    /**
     * 在子线程中载入视频封面
     */
    private void loadVideoCover(String imgPath) {
        // decodeVideoFrame blocks on Glide's get(), so it runs on a new thread and hands the
        // bitmap back through postVideoBitmap.
        new Thread(() -> decodeVideoFrame(imgPath)).start();
    }

    /**
     * 选择的标题图
     */
    private void onFirstImageSelected(String[] imgPaths) {
        // Only the first path is used; the picker is built with a maximum count of one.
        String imgPath = imgPaths[0];
        File localFile = new File(imgPath);
        if (!localFile.exists()) {
            ToastUtils.showToastRes(R.string.error_tip_031);
            return;
        }
        // 标题图限制图片大小 不超过20M
        float imgSize = (localFile.length() / 1024f / 1024f);
        // Size in megabytes is bytes / 1024 / 1024, so 25,165,824 bytes is 24.0 and is rejected.
        // The test is strict, so exactly 20.0 passes.
        if (imgSize > 20) {
            ToastUtils.showToastRes(R.string.error_tip_032);
            return;
        }
        // The cache is cleared and the old title image removed before the new one is inserted.
        // Only the local path is set here. submitContent sees it and uploads the file through
        // uploadGroupNoticeImage, which then fills the web path.
        mRichEditor.clearCache(true);
        mRichEditor.removeTitleImg();
        mRichEditor.insertTitleImg(imgPath);
        noticeInfo.setLocalImgPath(imgPath);
        notifyDataChanged();
    }

    /**
     * 选择的视频封面
     */
    private void onVideoCoverSelected(String[] imgPaths) {
        // Applies the same existence and 20 MB checks as the title image, then uploads the cover
        // through setVideoCoverFromPath.
        String imgPath = imgPaths[0];
        File localFile = new File(imgPath);
        if (!localFile.exists()) {
            ToastUtils.showToastRes(R.string.error_tip_031);
            return;
        }
        // 封面限制图片大小 不超过20M
        float imgSize = (localFile.length() / 1024f / 1024f);
        if (imgSize > 20) {
            ToastUtils.showToastRes(R.string.error_tip_032);
            return;
        }
        // 设置视频封面
        setVideoCoverFromPath(imgPath);
    }

    /**
     * 按视频宽高比选择视频封面
     */
    private void showVideoCoverPicker() {
        // The crop box follows the video's height-to-width ratio, rounded to two decimals with
        // Locale.US so Float.valueOf can parse the decimal point. A 1920 by 1080 video gives 0.56
        // and is landscape, so on a 1080 px screen at density 3 the box is 984 by 551. A 1080 by
        // 1920 video gives 1.78 and a half-width box of 540 by 961.
        boolean landscape = videoInfo.getVideoWidth() > videoInfo.getVideoHeight();
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//设置保留位数
        double ratioTmp = Double.valueOf(videoInfo.getVideoHeight());
        double widthTmp = videoInfo.getVideoWidth();
        float whRatio = Float.valueOf(df.format(ratioTmp / widthTmp));

        int myTotalWidth = ScreenUtils.getScreenWidth(context);
        int width;
        int height;
        if (landscape) {
            width = (int) (myTotalWidth - DensityUtils.dpToPx(getResources(), 32f));
            height = (int) (width * whRatio);
        } else {
            width = myTotalWidth / 2;
            height = (int) (width * whRatio);

        }
        pickVideoCover(width, height);
    }

    /**
     * 在UI线程中设置视频封面
     */
    private void postVideoBitmap(final Bitmap bitmap) {
        // Callers decode on background threads, so the insertion is posted to the editor's thread.
        // Nothing happens once the editor has been destroyed.
        if (mRichEditor != null) {
            mRichEditor.post(() -> insertVideoBitmap(bitmap));
        }
    }

    /**
     * 上传失败的图片: 重新上传或删除
     */
    private void showImageOptionsDialog(String imgId) {
        // Position 0 retries the upload and position 1 deletes the image, as handled in
        // onImageOptionSelected.
        new ActionSheet()
                .addItem(R.string.editor_005)
                .addItem(R.string.editor_006)
                .setCancelEnabled(true)
                .setOnActionListener((actionSheet, position, object) ->
                        onImageOptionSelected(imgId, actionSheet, position, object))
                .setOnSheetDismissListener(() -> finishEditorAction())
                .showInActivity();
    }

    /**
     * 删除上传中的图片
     */
    private void showImageDeleteConfirm(String imgId) {
        // The single item is position 0, which removes the image from uploadingMap and from the
        // page.
        new ActionSheet()
                .addItem(R.string.editor_006)
                .setCancelEnabled(true)
                .setOnActionListener((actionSheet, position, object) ->
                        onDeleteImageConfirm(imgId, actionSheet, position, object))
                .setOnSheetDismissListener(this::finishDeleteAction)
                .showInActivity();
    }

    /**
     * 同步加载视频封面图, 需在子线程中执行
     */
    private void decodeVideoFrame(String imagePath) {
        // Glide's submit(...).get() blocks until the image is decoded at the video's stored width
        // and height. Interruption or a load failure is only printed, and no cover is inserted.
        try {
            Bitmap bitmap = com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .load(MediaUrlUtils.normalizeImageUrl(imagePath))
                    .submit(videoInfo.getVideoWidth(), videoInfo.getVideoHeight()) // 指定尺寸，单位px
                    .get();

            postVideoBitmap(bitmap);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }

    /**
     * Used for images that finished uploading, so deleting only removes them from the map and the
     * page.
     */
    private void showImageActions(String imgId) {
        new ActionSheet()
                // 删除
                .addItem(R.string.editor_006)
                .setCancelEnabled(true)
                .setOnActionListener((actionSheet, position, object) ->
                        onDeleteImageActionConfirm(imgId, actionSheet, position, object))
                .setOnSheetDismissListener(() -> finishImageAction())
                .showInActivity();
    }

    /**
     * 把视频封面和时长插入编辑器
     */
    private void insertVideoBitmap(Bitmap bitmap) {
        // The video size is set before the cover so the page can lay it out. The stored duration
        // is in seconds and is multiplied by 1000, so 75 seconds is formatted from 75000 ms.
        mRichEditor.setVideoSize(bitmap.getWidth(), bitmap.getHeight());
        mRichEditor.insertVideoCover(BitmapUtils.bitmapToBase64(bitmap),
                com.luck.picture.lib.tools.DateUtils.formatDurationTime(videoInfo.getVideoDuration() * 1000));
        notifyDataChanged();
    }

    private void onImageOptionSelected(String imgId, ActionSheet actionSheet, int itemPositon, Object object) {
        // Retry wraps the stored local path in a new LocalMedia and asks for a picture token
        // again, and nothing happens without richTextHelper. onPicSucceed then gives that picture
        // a fresh key, so the failed key's entry in localPathMap is left as it was.
        if (itemPositon == 0) {
            // 重新上传
            if (richTextHelper != null) {
                ArrayList<LocalMedia> changeImgList = new ArrayList<>();
                LocalMedia changeMedia = new LocalMedia();
                changeMedia.setPath(localPathMap.get(imgId));
                changeImgList.add(changeMedia);
                richTextHelper.requestPicToken(changeImgList);
            }

        } else if (itemPositon == 1) {
            // 删除上传列表图片
            uploadingMap.remove(imgId);
            // 删除H5中图片
            mRichEditor.removeImage(imgId);
        }
    }

    /** 显示录音界面 */
    private void showVoiceRecorder() {
        // The recorder is capped at audioInfo's maximum duration and reports back through
        // onAudioSucceed, because this fragment is its listener.
        VoiceRecordFragment voiceFragment = VoiceRecordFragment.newInstance(audioInfo.getAudioMaxDuration());
        voiceFragment.setListener(this);
        voiceFragment.show(getFragmentManager(), "voice");
    }

    private void onDeleteImageConfirm(String imgId, ActionSheet actionSheet, int itemPositon,
            Object object) {
        if (itemPositon == 0) {
            // 删除上传列表图片
            uploadingMap.remove(imgId);
            // 删除H5中图片
            mRichEditor.removeImage(imgId);
        }
    }

    /**
     * 按原视频码率选择压缩码率, 码率较低时不压缩
     *
     * @param inputFilePath  原视频路径
     * @param outputFilePath 压缩后视频路径
     */
    private void compressVideo(String inputFilePath, String outputFilePath) {

        // The transcoder caps the frame rate at 20 and keeps the source width and height. The
        // checks run from ENCODING_BITRATES[5] downward, so the first threshold the source exceeds
        // becomes the target bitrate. A source at or below index 2 is not transcoded, and the
        // original file is attached as is. Each VideoCompressListener opens the progress dialog in
        // its constructor.
        PLShortVideoTranscoder transcoder = new PLShortVideoTranscoder(context, inputFilePath, outputFilePath);
        transcoder.setMaxFrameRate(20);

        int width = transcoder.getSrcWidth();
        int height = transcoder.getSrcHeight();

        int bitrate = transcoder.getSrcBitrate();
        if (bitrate > RecordSettings.ENCODING_BITRATES[5]) {
            transcoder.transcode(width, height, RecordSettings.ENCODING_BITRATES[5], new VideoCompressListener(inputFilePath));
        } else if (bitrate > RecordSettings.ENCODING_BITRATES[4]) {
            transcoder.transcode(width, height, RecordSettings.ENCODING_BITRATES[4], new VideoCompressListener(inputFilePath));
        } else if (bitrate > RecordSettings.ENCODING_BITRATES[2]) {
            transcoder.transcode(width, height, RecordSettings.ENCODING_BITRATES[2], new VideoCompressListener(inputFilePath));
        } else {
            setLocalVideo(inputFilePath, null);
        }

    }

    private void onDeleteImageActionConfirm(String imgId, ActionSheet actionSheet, int itemPositon,
            Object object) {
        if (itemPositon == 0) {
            // 删除上传列表图片
            uploadingMap.remove(imgId);
            // 删除H5中图片
            mRichEditor.removeImage(imgId);
        }
    }

    /**
     * 上传视频封面图
     *
     * @param imagePath 图片路径
     */
    private void uploadPicture(final String imagePath, final String imgUUID,
            QLTokenBean qiniuToken) {
        // Used for the video cover. The key is imgUUID and the content type is image/png. Progress
        // goes to the editor for that key, and the video-cover completion handler builds the cover
        // URL from the token's domain. The put call runs on TaskExecutor.
        final File file = new File(imagePath);
        if (!TextUtils.isEmpty(imagePath) || file.exists()) {
            UploadCompleteHandler uploadCompleteHandler = new UploadCompleteHandler(
                    UploadCompleteHandler.UPLOAD_TYPE_VIDEO_COVER,
                    imagePath,
                    qiniuToken.getDomain());
            UploadProgressListener progressListener = new UploadProgressListener(true);
            UploadCancelChecker cancelChecker = new UploadCancelChecker(false, imgUUID);
            com.qiniu.android.storage.UploadOptions uploadOptions =
                    new com.qiniu.android.storage.UploadOptions(null, "image/png",
                    false, progressListener, cancelChecker);
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    QiniuUploader.getUploadManager().put(file, imgUUID,
                            qiniuToken.getToken(),
                            uploadCompleteHandler, uploadOptions
                    );
                }
            });
        } else {
            ToastUtils.showToast("图片" + imagePath + "路径已失效");
        }
    }

    /**
     * Creates the fragment with an empty arguments bundle; all configuration goes through the
     * public setters.
     */
    public static BaseEditFragment2 newInstance3() {
        Bundle args = new Bundle();
        BaseEditFragment2 fragment = new BaseEditFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 插入所有选中的图片
     */
    private void insertPictures(List<LocalMedia> mList) {
        // Null or empty selections are ignored. The token for the pictures arrives in
        // onPicSucceed.
        if (richTextHelper == null || mList == null || mList.size() <= 0) {
            return;
        }

        richTextHelper.requestPicToken(mList);
    }

    /**
     * Reports the current draft on every edit. The content goes through stripEmptyHtml, so it is a
     * compacted form suited to emptiness checks, not the page HTML. The audio path is sent as its
     * own field.
     */
    private void notifyDataChanged() {
        if (dataChangeListener != null) {
            EditSubData subData = new EditSubData();
            String html = stripEmptyHtml(mRichEditor.getHtml());

            dataChangeListener.onDataChange(subData
                    .setTitleContent(titleContent)
                    .setContent(html)
                    .setVideoWebPath(videoInfo.getWebVideoPath())
                    .setVideoDuration(videoInfo.getVideoDuration())
                    .setVideoHeight(videoInfo.getVideoHeight())
                    .setVideoWidth(videoInfo.getVideoWidth())
                    .setVideoImg(videoInfo.getVideoImg())
                    .setNoticeImgPath(noticeInfo.getWebImgPath())
                    .setAudioPath(audioInfo.getWebAudioPath()));
        }
    }

    /**
     * 上传视频文件, 先请求视频上传的token
     */
    private void uploadVideo() {
        // The dialog stays until onUploadVideoSuccess, onUploadVideoFailed or onTokenError
        // dismisses it. onUploadProgress drives its bar.
        showProgressDialog("正在上传视频，请勿黑屏");
        // The uploader must exist before the token returns, because onMediaTokenSucceed calls
        // mediaUploader.startUpload directly.
        initImageUploader();
        // The true argument asks for a video token; AudioConvertCallback passes false for audio.
        richTextHelper.requestVideoToken(true);
    }

    /**
     * Sent when submission is ready. The HTML has div tags turned into p tags and the audio markup
     * appended, so there is no separate audio field, and the video and notice image fields carry
     * web paths only.
     */
    private void notifyDataSucceed() {
        if (dataChangeListener != null) {
            EditSubData subData = new EditSubData();
            String html = getEditorHtmlWithAudio();

            dataChangeListener.onDataSucceed(subData
                    .setTitleContent(titleContent)
                    .setContent(html)
                    .setVideoWebPath(videoInfo.getWebVideoPath())
                    .setVideoDuration(videoInfo.getVideoDuration())
                    .setVideoHeight(videoInfo.getVideoHeight())
                    .setVideoWidth(videoInfo.getVideoWidth())
                    .setVideoImg(videoInfo.getVideoImg())
                    .setNoticeImgPath(noticeInfo.getWebImgPath())
            );
        }
    }

    /**
     * 设置视频封面
     */
    private void setVideoCoverFromPath(String path) {
        // Media type 2 sends the picture to uploadPicture in onPicSucceed instead of inserting it
        // inline. The dialog is dismissed after the cover is decoded or when the upload fails.
        showProgressDialog("正在上传视频封面图");
        // 上传封面图片
        if (richTextHelper != null) {
            ArrayList<LocalMedia> imgList = new ArrayList<>();
            LocalMedia media = new LocalMedia();
            media.setMimeType(2);

            media.setPath(path);
            imgList.add(media);
            richTextHelper.requestPicToken(imgList);
        }
    }

    /**
     * AudioConvertCallback.onProgress drives the dialog's bar and needs the recording's duration
     * to compute a ratio.
     */
    private void convertAudioToMp3(String srcFilePath, final double duration) {
        showProgressDialog("处理音频中，请勿黑屏");
        File srcFile = new File(srcFilePath);
        AudioConvertCallback localAudioConvertCallback = new AudioConvertCallback(srcFile,
                duration);

        cafe.adriel.androidaudioconverter.AndroidAudioConverter.with(getContext())
                .setFile(srcFile)
                .setFormat(AudioFormat.MP3)
                .setCallback(localAudioConvertCallback)
                .convert();
    }

    /**
     * Called only when the local path is non-empty, and it needs a group id. On success the
     * response's datas.imgUrl becomes the web path, the local path is cleared, and
     * notifyDataSucceed completes the submission.
     */
    private void uploadGroupNoticeImage() {
        File localFile = new File(noticeInfo.getLocalImgPath());
        if (!localFile.exists()) {
            ToastUtils.showToast("图片已经失效");
            return;
        }
        if (TextUtils.isEmpty(groupInfo.getGroupId())) {
            ToastUtils.showToast("群id有误");
            return;
        }
        ApiRequests2.uploadMobileProjectImage(localFile, groupInfo.getGroupId())
                .setLoadingMessage("正在上传群公告图...")
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);

                        JSONObject datas = ((JSONObject) result).optJSONObject("datas");
                        String webImg = datas.optString("imgUrl");
                        noticeInfo.setWebImgPath(webImg);
                        noticeInfo.setLocalImgPath(null);
                        notifyDataSucceed();
                    }
                })
                .execute();
    }

    /**
     * 提交时上传本地视频, 没有本地视频则直接提交
     */
    private void submitVideo() {
        // With no local video the content is submitted as it is. A missing file clears the path
        // and shows a toast without submitting, so the next submit goes ahead without the video.
        if (TextUtils.isEmpty(videoInfo.getLocalVideoPath())) {
            notifyDataSucceed();
        } else {
            File localVideoFile = new File(videoInfo.getLocalVideoPath());
            if (localVideoFile.exists()) {
                uploadVideo();
            } else {
                ToastUtils.showToast("视频文件已损坏");
                videoInfo.setLocalVideoPath(null);
            }

        }
    }

    private void onVoiceClick() {
        // When permissions are missing they are requested and the method returns;
        // onRequestPermissionsResult calls it again once all are granted. Only one audio clip is
        // allowed, so an existing web audio path blocks recording.
        if (checkRecordPermissions()) {
            // 录音权限有了之后,判断是不是可以上传
            if (TextUtils.isEmpty(audioInfo.getWebAudioPath())) {
                checkUploadPermission(false);

            } else {
                ToastUtils.showToast("一次最多上传一个音频");
            }
        }
    }

    private void onVideoClick() {
        // Both the local and the web path must be empty, so a picked video that is not yet
        // uploaded also counts toward the one-video limit.
        if (TextUtils.isEmpty(videoInfo.getLocalVideoPath())
                && TextUtils.isEmpty(videoInfo.getWebVideoPath())) {
            // 判断是不是可以上传视频
            checkUploadPermission(true);

        } else {
            ToastUtils.showToast("一次最多上传一个视频");
        }
    }

    /**
     * 显示视频弹出框
     */
    private void showVideoOptions() {
        // Position 0 records and position 1 picks from the gallery, both handled in
        // onVideoDialogClick. This sheet sets no dismiss listener.
        new ActionSheet()
                .addItem(R.string.video_012)
                .addItem(R.string.video_013)
                .setOnActionListener((actionSheet, itemPositon, object) ->
                        onVideoDialogClick(actionSheet, itemPositon, object))
                .setCancelEnabled(true)
                .showInActivity();
    }

    /**
     * 播放视频, 同一视频从上次的进度继续播放
     */
    private void playVideo() {
        String videoUrl = videoInfo.getVideoPath();
        Intent intent = new Intent(getContext(), FullVideoPlayActivity.class);
        intent.putExtra(FullVideoPlayActivity.KEY_URL, videoUrl);
        intent.putExtra(FullVideoPlayActivity.KEY_TITLE, "");
        // Resume position is only passed when the same URL was played last. playDuration is
        // updated by the CODE_FULL_VIDEO_PLAY_POSITION event.
        if (videoUrl.equals(lastVideoPath)) {
            intent.putExtra("videoDuration", playDuration);
        }

        startActivity(intent);
        // Recorded after the player starts, so the next call can compare URLs.
        lastVideoPath = videoUrl;
    }

    /**
     * 检查录音权限, 没有则申请
     *
     * @return 是否已有全部权限
     */
    private boolean checkRecordPermissions() {
        // Storage permissions are requested together with recording.
        String[] permissions = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // 申请权限
        if (!hasPermissions(permissions)) {
            requestPermissions(permissions, permissionRequestCode);
        } else {
            return true;
        }
        return false;
    }

    /**
     * 是否有所有的权限
     *
     * @param permissions 权限列表
     * @return 是否全部已授予
     */
    private boolean hasPermissions(String[] permissions) {
        // Returns false at the first permission not granted. An empty array counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 录音/发视频前,检验权限
     */
    private void checkUploadPermission(boolean isVideo) {
        // Needs a group id. The server's manager value decides the rule. When it is "0", only the
        // group's video or audio switch is checked, and a hint dialog explains a closed switch.
        // Any other value also needs the matching actor switch, otherwise a toast appears. For
        // example, video on with actor video off opens the options for "0" and shows the toast for
        // any other value.
        if (TextUtils.isEmpty(groupInfo.getGroupId())) {
            ToastUtils.showToast("群id有误");
            return;
        }
        ApiRequests2.checkButtonAvailable(groupInfo.getGroupId())
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        BaseResponseEntity<ProjExtraInfoEntity> responseEntity
                                = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
                        }.getType());
                        ProjExtraInfoEntity extraInfo = responseEntity.getDatas();
                        String role = extraInfo.getManager();
                        if ("0".equals(role)) {
                            if (isVideo) {
                                if (groupInfo.isVideo()) {
                                    showVideoOptions();
                                } else {
                                    VideoHintDialog.newInstance(true).show(getFragmentManager(), "video");
                                }
                            } else {
                                if (groupInfo.isAudio()) {
                                    showVoiceRecorder();
                                } else {
                                    VideoHintDialog.newInstance(false).show(getFragmentManager(), "audio");
                                }
                            }
                        } else {
                            if (isVideo) {
                                // 参与者还需要开启参与者上传视频
                                if (groupInfo.isVideo() && groupInfo.isActorVideo()) {
                                    showVideoOptions();
                                } else {
                                    ToastUtils.showToast("参与者上传视频功能未开启，暂不能上传视频");
                                }
                            } else {
                                if (groupInfo.isAudio() && groupInfo.isActorAudio()) {
                                    showVoiceRecorder();
                                } else {
                                    ToastUtils.showToast("参与者上传音频功能未开启，暂不能上传音频");
                                }
                            }

                        }
                    }
                })
                .execute();
    }

    /**
     * 初始化视频上传器
     */
    private void initImageUploader() {
        // Created once and reused. The fragment is both listener types, and the result arrives in
        // onUploadVideoSuccess(), onUploadVideoFailed() and onUploadProgress().
        if (mediaUploader == null) {
            if (uploadConfig == null) {
                // The default settings object is kept and reused if the uploader has to be built.
                uploadConfig = new PLUploadSetting();
            }
            mediaUploader = new PLShortVideoUploader(context, uploadConfig);
            mediaUploader.setUploadProgressListener(this);
            mediaUploader.setUploadResultListener(this);
        }
    }

    /**
     * 上传音频
     */
    private void uploadAudio(QLTokenBean qiniuToken) {
        // Shows a non-cancelable loading dialog and uploads the converted MP3 with syncPut under
        // the key getUuid(true). The progress handler is built with false, so nothing reaches the
        // editor.
        final ProgressDialogFragment loadingDialog = new ProgressDialogFragment();
        loadingDialog.setMessage("上传音频中");
        loadingDialog.setCancelable(false);
        loadingDialog.showDefault();
        // 上传音频到七牛
        // 过程回调函数
        UploadProgressListener p = new UploadProgressListener(false);
        // 检查是否取消任务函数
        UploadCancelChecker cancelChecker = new UploadCancelChecker(false, null);
        com.qiniu.android.storage.UploadOptions uploadOptions = new com.qiniu.android.storage.UploadOptions(null, null,
                false, p, cancelChecker);
        // syncPut() is the synchronous upload, so this blocks the calling thread until the audio upload
        // finishes.
        com.qiniu.android.http.ResponseInfo r = QiniuUploader.getUploadManager().syncPut(audioInfo.getLocalAudioPath(),
                qiniuToken.getUuid(true),
                qiniuToken.getToken(),
                uploadOptions);
        loadingDialog.dismissSafely();

        // On success the web path becomes the token's domain and MP3 key, the player is inserted
        // with an https prefix, and the local MP3 is deleted. The loading dialog is already gone
        // in either outcome.
        if (r.isOK()) {
            audioInfo.setWebAudioPath(qiniuToken.getDomianAndUUIDMP3());
            mRichEditor.insertAudio(MediaUrlUtils.addHttpsPrefix(qiniuToken.getDomianAndUUIDMP3()));
            // 成功后, 删掉本地音频
            File audioFile = new File(audioInfo.getLocalAudioPath());
            if (audioFile.exists()) {
                audioFile.delete();
            }
            audioInfo.setLocalAudioPath(null);
            notifyDataChanged();
        } else {
            ToastUtils.showToast("上传音频失败：" + r.error);
        }
    }

    /**
     * Only dismisses the dialog. The reference is kept until showProgressDialog replaces it.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 选择标题图
     */
    private void pickTitleImage() {
        // 标题图的高宽比
        float myRatio = Float.valueOf(
                new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(
                        Double.valueOf(240.0) / 420.0)
        );
        // The title image uses a fixed 240:420 height-to-width ratio, rounded to 0.57. On a 1080
        // px screen at density 3 the crop box is 984 wide and 560 high, since 984 × 0.57 is 560.88
        // and the cast truncates.
        int myTotalWidth = (int) (ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(getResources(), 32f));
        int height = (int) (myTotalWidth * myRatio);

        SelectImageActivity.show(
                new ImagePicker.ImagePickerBuilder()
                        .setMaxCount(1)
                        .setCropSize(myTotalWidth, height)
                        .setCallback(path -> onFirstImageSelected(path))
                        .build()
        );
    }

    /**
     * 处理编辑器中图片的点击
     *
     * @param what 图片状态: 1上传成功, 2上传失败, 3上传中
     * @param str  js传回的json数据
     */
    private void handleJsUploadResult(int what, String str) {
        // 读取、解析数据
        JSONObject data;
        try {
            // The string is JSON from the page with an imgId field. A parse failure is only
            // printed, and no sheet appears.
            data = new JSONObject(str);
            String imgId = data.optString("imgId");

            // 1 means upload succeeded, 2 means failed and 3 means in progress, matching the codes
            // mapped from the editor's message in onMutilUploadDone().
            if (what == 1) {
                // 上传成功的图片, 可删除
                showImageActions(imgId);
            } else if (what == 2) {
                // 上传失败的图片, 重新上传或删除
                showImageOptionsDialog(imgId);
            } else if (what == 3) {
                // 正在上传的图片, 可删除
                showImageDeleteConfirm(imgId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 更换视频封面
     */
    private void pickVideoCover(int width, int height) {
        // The crop size comes from showVideoCoverPicker, and the single path returns through
        // onVideoCoverSelected.
        SelectImageActivity.show(
                new ImagePicker.ImagePickerBuilder()
                        .setMaxCount(1)
                        .setCropSize(width, height)
                        .setCallback(path -> onVideoCoverSelected(path))
                        .build()
        );
    }

    /**
     * 确认删除音频
     */
    private void confirmDeleteAudio() {
        // Confirming runs onClearAudioConfirm; cancelling leaves the audio in place.
        DialogUtils.buildAlertDialog(getContext(), getString(R.string.common_tip), getString(R.string
                .common_confirm), getString(R.string.common_cancel), getString(R.string.video_001_1), (dialog,
                which) -> onClearAudioConfirm(dialog, which)).show();
    }

    /**
     * 把音频加载到编辑器中
     */
    private void loadAudioIntoEditor() {
        if (mRichEditor != null) {
            // The stored web path gets an https prefix before the audio tag is inserted.
            String tagContent = MediaUrlUtils.addHttpsPrefix(audioInfo.getWebAudioPath());
            mRichEditor.insertAudio(tagContent);
        }
    }

    /**
     * 清空视频,确定是否
     */
    private void confirmRemoveVideo() {
        // Confirming runs onClearVideoConfirm, which clears the video state and the page's video
        // block.
        DialogUtils.buildAlertDialog(getContext(), getString(R.string.common_tip), getString(R.string
                .common_confirm), getString(R.string.common_cancel), getString(R.string.video_001), (dialog,
                which) -> onClearVideoConfirm(dialog, which)).show();
    }

    // 引用文件真实上传
    private void uploadQuoteFile(final QLTokenBean qiniuToken, GroupFileResponseData file) {
        // 开始状态
        uploadingIds.put(file.getId(), false);
        // The false entry is written before the background task starts, so the cancellation signal
        // has a value from its first poll. onUpFileCancel can turn it to true at any time.
        TaskExecutor.getInstance().execute(() -> startQiniuUpload(file, qiniuToken));
    }

    /**
     * 构建音频html
     *
     * @return html格式的音频
     */
    private String buildAudioHtml() {
        // Returns an empty string when no audio was uploaded. The markup wraps an audio element
        // with controls and an image. getEditorHtmlWithAudio appends it after the body because
        // setEditorContent splits audio out of loaded HTML.
        String audioMark = "";
        if (!TextUtils.isEmpty(audioInfo.getWebAudioPath())) {
            audioMark += "";
            audioMark += "<audio_div class=\"record-audio\">";
            audioMark += "<div class=\"htmleaf-container\" style=\"float:none;\">";
            audioMark += "<div class=\"htmleaf-content bgcolor-3\">";
            audioMark += "<div class=\"wrapper\">";
            audioMark += "<audio src=\"" + audioInfo.getWebAudioPath() + "\" controls=\"controls\"></audio>";
            audioMark += "</div>";
            audioMark += "</div>";
            audioMark += "<img src=\"https://static.media.example/audio-bar.jpg\" alt=\"\" class=\"bogus-music-bar\" oncontextmenu=\"return false;\" onselectstart=\"return false;\">";
            audioMark += "</div>";
            audioMark += "</audio_div>";
        }
        return audioMark;
    }

    /**
     * 获取编辑器里面的内容
     * 附带音频
     *
     * @return 编辑器里面的内容
     */
    private String getEditorHtmlWithAudio() {
        // Every div becomes a p, so '<div class=a>x</div>' comes back as '<p class=a>x</p>',
        // followed by any audio markup. With no editor the result is empty.
        if (mRichEditor != null) {
            // 将div 改成p 标签
            String html = mRichEditor.getHtml().replace("<div", "<p")
                    .replace("</div>", "</p>");
            // 需要再添加一个音频
            return html + buildAudioHtml();
        }
        return "";
    }

    /**
     * 获取压缩后视频路径
     *
     * @return 压缩后视频路径
     */
    private String getCompressVideoPath() {
        // The compressed video always goes to the same file name, so each compression overwrites
        // the previous one. onUploadVideoSuccess() deletes it after upload.
        String targetVideoPath = Environment
                .getExternalStoragePublicDirectory("") + "/editorMedia/video/";
        // 如果文件夹不存在, 创建文件夹
        File floder = new File(targetVideoPath);
        if (!floder.exists()) {
            floder.mkdirs();
        }
        // The file name is fixed, so each compression overwrites compressVideo.mp4 in that folder.
        targetVideoPath += "compressVideo.mp4";
        return targetVideoPath;
    }

    /**
     * 获取视频的实际参数
     * 设置视频的真实数据(宽高、时间)
     *
     * @param videoPath 视频路径
     */
    private Bitmap extractVideoInfo(String videoPath) {
        // The frame at time 0 supplies the width and height. The duration in milliseconds is
        // divided by 1000 with truncation, so 15900 ms is stored as 15 seconds. The frame is
        // returned for use as the default cover.
        PLMediaFile retriever = new PLMediaFile(videoPath);

        // 获取视频缩略图
        Bitmap bitmap = retriever.getVideoFrameByTime(0, false).toBitmap();
        videoInfo.setVideoWidth(bitmap.getWidth()).setVideoHeight(bitmap.getHeight())
                .setVideoDuration((int) (retriever.getDurationMs() / 1000));

        return bitmap;

    }

    /**
     * Allows up to nine images in multiple-selection mode, with the camera tile, no crop and
     * half-size thumbnails. The results arrive in onActivityResult.
     */
    private void openImagePicker() {
        // Request code 188 must match the image branch in onActivityResult.
        com.luck.picture.lib.PictureSelector.create(this)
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
     * The key argument is a file path. Its parent folder holds resume records through
     * FileRecorder, named by ReversedKeyGenerator. Files above the 1 MB put threshold go up in 256
     * KB chunks that can resume, with a 10 second connect timeout and a 60 second response
     * timeout. A missing file or a recorder failure returns null.
     */
    private com.qiniu.android.storage.UploadManager createUploadManager(String key) {
        File lastFile = new File(key);
        if (lastFile.exists()) {
            String directory = lastFile.getParent();
            FileRecorder recorder;
            try {
                recorder = new FileRecorder(directory);
            } catch (Exception e) {
                return null;
            }

            ReversedKeyGenerator keyGen = new ReversedKeyGenerator();
            com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder()
                    .zone(AppConfig.getUploadZone())
                    .chunkSize(256 * 1024)
                    .putThreshhold(1024 * 1024)
                    .connectTimeout(10)
                    .responseTimeout(60)
                    .recorder(recorder, keyGen)
                    .build();
            return new com.qiniu.android.storage.UploadManager(config);
        } else {
            return null;
        }

    }

    /**
     * 去掉html中的空白和段落标签
     */
    public String stripEmptyHtml(String editorCode) {
        // Used to detect empty drafts. It removes entities, paragraph and line-break tags, and
        // both plain and no-break spaces, so '<p>&nbsp;</p>' becomes an empty string and '<p>a
        // b</p>' becomes 'ab'. Null or empty input gives an empty string.
        if (TextUtils.isEmpty(editorCode)) {
            return "";
        }
        return editorCode
                .replaceAll("&nbsp;", "")
                .replaceAll("<p>", "")
                .replaceAll("</p>", "")
                .replaceAll("<br>", "")
                .replaceAll(" ", "")
                .replaceAll("\u00A0", "") // 不换行空格
                .trim();
    }

    @Override
    public void onAction(InputBar inputBar, String id, @Nullable Map<String, Object> model) {
        // Ids come from the input bar, and initView calls this with a null bar to set the starting
        // font. Unknown ids do nothing.
        switch (id) {
            case "center":
                mRichEditor.setAlignCenter();
                break;
            case "video":
                onVideoClick();
                break;
            case "image":
                openImagePicker();
                break;
            case "undo":
                mRichEditor.undo();
                break;
            case "voice":
                onVoiceClick();
                break;
            case "link":
                // Runs script that passes the selected text and its parent tag name to the 'show'
                // JavaScript interface added in initView.
                mRichEditor.loadUrl("javascript:window.show.showSelection(window.getSelection().toString(),window.getSelection().anchorNode.parentNode.tagName.toString())");
                break;
            // 加粗
            case "bold":
                mRichEditor.setBold();
                break;
            case "big_font":
                // Size 4 is also the starting size that initView applies.
                mRichEditor.setFontSize(4);
                break;
            case "middle_font":
                mRichEditor.setFontSize(3);
                break;
            case "small_font":
                mRichEditor.setFontSize(2);
                break;
            case "reset_font_size":
                // Resetting uses size 2, the same as the small font.
                mRichEditor.setFontSize(2);
                break;
            // 斜体
            case "italic":
                mRichEditor.setItalic();
                break;
            // 下划线
            case "underline":
                mRichEditor.setUnderline();
                break;
            // 项目符号
            case "bullets":
                mRichEditor.setBullets();
                break;
            // 增加缩进
            case "indent":
                mRichEditor.setIndent();
                break;
            // 减少缩进
            case "outdent":
                mRichEditor.setOutdent();
                break;
            // 左对齐
            case "left":
                mRichEditor.setAlignLeft();
                break;
            // 右对齐
            case "right":
                mRichEditor.setAlignRight();
                break;
            case "quote":
                openQuote();
                break;

            case "close":
                if (mEditInputBar != null && closeListener != null) {
                    // The close listener's return value becomes the bar's close hint. Without a
                    // listener or a bar nothing happens.
                    mEditInputBar.setCloseHint(closeListener.onClose());
                }
                break;
            case "next":
                // The "next" action is redo.
                mRichEditor.redo();
                break;
            default:
                break;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // The WebView is paused on stop as well as on pause.
        if (mRichEditor != null) {
            mRichEditor.onPause();
        }
    }

    /**
     * 键盘监听, 让输入栏随键盘上移
     */
    public void setKeyboardListener(final int offset) {
        // The bar's bottom margin equals the screen height minus the visible frame's bottom minus
        // the navigation bar. With a 2340 px screen, a visible bottom of 1500 and no navigation
        // bar, the bar gets an 840 px margin and sits above the keyboard. With the keyboard hidden
        // the difference is about 0.
        final View decorView = getActivity().getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Prepare the Rect for calculate the keyboard is showing
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = ScreenUtils.getScreenHeight(getActivity());
                        // Get the Navigation Bar
                        int navBar = ScreenUtils.getNavigationBarHeight(getActivity());

                        // Calc the rect in display.
                        int diff = (screenHeight - r.bottom - navBar);
                        // 设置底部控制栏的边距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mEditInputBar.getLayoutParams();
                        // Layout is requested only when the margin changes, because requestLayout
                        // triggers another global layout pass that would otherwise run this again.
                        if (params.bottomMargin != diff) {
                            params.setMargins(0, 0, 0, diff);
                            mEditInputBar.requestLayout();
                        }
                    }
                });
    }

    public void setGroupPermissions(boolean isAdmin, boolean isVieo, boolean isAudio, boolean
            isActivityVideo, boolean isActivityAudio) {
        // checkUploadPermission reads these switches. The role it uses comes from the server
        // response, not from the admin flag stored here.
        groupInfo.setGroupAdmin(isAdmin)// 是管理员
                .setVideo(isVieo)  // 群管理上传视频
                .setAudio(isAudio) // 群管理上传音频
                .setActorVideo(isActivityVideo)//群成员上传视频
                .setActorAudio(isActivityAudio); //群成员上传音频
    }

    /**
     * Shows a toast and returns false at the first pending image. Failed and deleted images are no
     * longer in the map, so only uploads still in flight block submission. An empty map passes.
     */
    public boolean checkAllUploadsDone() {
        for (boolean isUploaded : uploadingMap.values()) {
            if (!isUploaded) {
                ToastUtils.showToastRes(R.string.editor_007);
                return false;
            }
        }
        return true;
    }

    /**
     * 隐藏视频、音频按钮, 显示公告图
     */
    public void hideMediaControls() {
        // Notice mode hides the video and voice buttons, closes the settings bar and turns on the
        // page's notice image block. configureToolbar turns that block off again.
        if (mEditInputBar != null && mRichEditor != null) {
            mEditInputBar.setVideoGone(true);
            mEditInputBar.setVoiceGone(true);
            mEditInputBar.setSettingClose(true);
            mRichEditor.setNoticeImg(true);
        }
    }

    /**
     * These setters post to the editor's thread, so they run after the view's pending work. They
     * do nothing when the editor is already gone.
     */
    public void setEditorEnabled(boolean enable) {
        if (mRichEditor != null) {
            mRichEditor.post(() -> applyEditorEnabled(enable));
        }
    }

    public void setNoticeEndTime(String endTime) {
        if (mRichEditor != null) {
            mRichEditor.post(() -> applyNoticeEndTime(endTime));
        }
    }

    public void setTitleFocus(boolean isFocus) {
        // Unlike the notice setters, focus is applied directly without posting.
        if (mRichEditor != null) {
            mRichEditor.focusTitle(isFocus);
        }

    }

    public void setCollectionData(String collection) {
        if (mRichEditor != null) {
            mRichEditor.post(() -> applyCollectionData(collection));
        }
    }

    public void setNoticeImage(String imgUrl) {
        // The web path is stored at once so the next report includes it, while the image insertion
        // is posted. An empty URL changes nothing.
        if (mRichEditor != null && !TextUtils.isEmpty(imgUrl)) {
            noticeInfo.setWebImgPath(imgUrl);
            mRichEditor.post(() -> applyNoticeImage(imgUrl));
        }
    }

    public void setNoticeObject(String Object) {
        if (mRichEditor != null) {
            mRichEditor.post(() -> applyNoticeObject(Object));
        }
    }

    public void setNoticeValidTime(String validTime) {
        if (mRichEditor != null) {
            mRichEditor.post(() -> applyNoticeValidTime(validTime));
        }
    }

    /**
     * Returns false for an empty or missing path. Otherwise it stores the local path and the
     * optional cover and reads the file's size and duration. It shows the first frame as the cover
     * when none is given, or else loads the given cover with Glide on a background thread.
     */
    public boolean setLocalVideo(String videoPath, String videoImg) {
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }

        // 检查文件是否存在
        File localVideoFile = new File(videoPath);
        if (!localVideoFile.exists()) {
            return false;
        }

        // 设置视频文件
        videoInfo
                .setLocalVideoPath(videoPath)
                .setVideoImg(videoImg);

        // 解析视频文件,并设置视频参数
        Bitmap bp = extractVideoInfo(videoPath);
        // 加载封面
        if (TextUtils.isEmpty(videoImg)) {
            postVideoBitmap(bp);
        } else {
            loadVideoCover(videoImg);
        }

        return true;
    }

    public boolean setWebNoticeImage(String imgUrl) {
        // setNoticeImage stores the web path again and inserts the image only when the editor
        // exists and the URL is non-empty. This method returns true in every case.
        noticeInfo.setWebImgPath(imgUrl);

        setNoticeImage(imgUrl);
        return true;
    }

    public boolean setWebVideo(String videoPath, String videoCover, int videoWidth, int videoHeight,
            int videoDuration) {
        // All fields are stored before the path check, so the size and duration stay set even when
        // an empty path makes it return false. The cover shown is the normalized cover URL, or a
        // frame URL built from the video path when no cover is given.
        videoInfo
                .setWebVideoPath(videoPath)
                .setVideoImg(videoCover)
                .setVideoWidth(videoWidth)
                .setVideoHeight(videoHeight)
                .setVideoDuration(videoDuration);

        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }

        loadVideoCover(!TextUtils.isEmpty(videoCover) ? MediaUrlUtils.normalizeImageUrl(videoCover)
                : MediaUrlUtils.buildVideoFrameUrl(videoPath));
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Codes 188 and 199 match the request codes in
        // openImagePicker and onVideoDialogClick.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 图片选择
                case 188:
                    List<LocalMedia> list = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    insertPictures(list);
                    break;
                // 视频选择
                case 199:
                    List<LocalMedia> result = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    String compressVideoPath = getCompressVideoPath();// 压缩文件路径
                    // Only the first selected video is used. It is compressed into the fixed path
                    // from getCompressVideoPath before it is attached.
                    compressVideo(result.get(0).getPath(), compressVideoPath);
                    break;
            }
        }

    }

    // 用文件绝对路径的倒序作为断点续传记录的key
    private class ReversedKeyGenerator implements com.qiniu.android.storage.KeyGenerator {
        public ReversedKeyGenerator() {
        }

        @Override
        public String gen(String key, File file) {
            // The record key is the upload key, then '_._', then the file's absolute path
            // reversed, so key 'k' with file '/a/b.pdf' gives 'k_._fdp.b/a/'.
            StringBuffer stringBuffer = new StringBuffer(file.getAbsolutePath());
            return key + "_._" + stringBuffer.reverse();
        }
    }

    /**
     * Every image upload must be done first. Non-empty HTML then goes through the sensitive-word
     * check. After that a local notice image is uploaded, otherwise a local video is uploaded,
     * otherwise the data is reported at once. Empty HTML skips the check and runs the same chain.
     */
    public void submitContent() {
        // 还有图片未上传完成, 不提交
        if (!checkAllUploadsDone()) {
            return;
        }

        // 提交前进行一次敏感词检测
        String html = getEditorHtmlWithAudio();
        if (!TextUtils.isEmpty(html)) {

            ApiRequests2.checkSensitiveWordsArticle(html)
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {

                            JSONArray sgin = ((JSONObject) result).optJSONArray("datas");
                            // A missing datas array means no sensitive words were found. Any
                            // array, even an empty one, stops submission with a toast.
                            if (sgin == null) {
                                // 没有敏感词
                                if (!TextUtils.isEmpty(noticeInfo.getLocalImgPath())) {
                                    // 需要上传
                                    uploadGroupNoticeImage();

                                } else if (!TextUtils.isEmpty(videoInfo.getLocalVideoPath())) {
                                    submitVideo();
                                } else {
                                    notifyDataSucceed();
                                }
                            } else {
                                ToastUtils.showToastRes(R.string.common_sensitive_words);
                            }
                        }
                    }).execute();
        } else {
            if (!TextUtils.isEmpty(noticeInfo.getLocalImgPath())) {
                // 需要上传
                uploadGroupNoticeImage();

            } else if (!TextUtils.isEmpty(videoInfo.getLocalVideoPath())) {
                submitVideo();
            } else {
                notifyDataSucceed();
            }
        }

    }

    @Override
    public void onMutilUploadDone(String metaUrl) {

        // The message is parsed into parameters: code names the action, and data carries its
        // payload, such as the JSON passed to handleJsUploadResult. Messages that cannot be parsed
        // and unknown codes are ignored.
        Map<String, String> dataMap = MediaUrlUtils.parseProtocolParams(metaUrl);
        if (dataMap == null) {
            return;
        }

        String handlerName = dataMap.get("code");
        String imgId = dataMap.get("data");

        if ("uploadSuccess".equals(handlerName)) {
            // The image codes map to 1 for uploaded, 2 for failed and 3 for uploading.
            handleJsUploadResult(1, imgId);
        } else if ("uploadFail".equals(handlerName)) {
            handleJsUploadResult(2, imgId);
        } else if ("uploading".equals(handlerName)) {
            handleJsUploadResult(3, imgId);
        } else if ("uploadVideo".equals(handlerName)) {
            // Applies the same one-video limit as onVideoClick, then opens the options sheet
            // directly.
            if (TextUtils.isEmpty(videoInfo.getLocalVideoPath())
                    && TextUtils.isEmpty(videoInfo.getWebVideoPath())) {
                showVideoOptions();
            } else {
                ToastUtils.showToast("一次最多上传一个视频");
            }
        } else if ("RemoveVideo".equals(handlerName)) {
            confirmRemoveVideo();
        } else if ("PlayVideo".equals(handlerName)) {
            playVideo();
        } else if ("openFirstImg".equals(handlerName)) {
            // 点击编辑器视频封面
            showVideoCoverPicker();
        } else if ("firstTitleImg".equals(handlerName)) {
            // 点击编辑器标题图,进入设置标题图
            pickTitleImage();
        } else if ("notFirstTitleImg".equals(handlerName)) {
            showTitleImageDialog();
        } else if ("delAudio".equals(handlerName)) {
            // 点击音频，进行音频删除处理
            confirmDeleteAudio();
        }
        // 群公告--开始交互
        else if ("onStartForm".equals(handlerName)) {
            // The notice form codes are forwarded to noticeListener and dropped when none is set.
            if (noticeListener != null) {
                noticeListener.onMessageClick();
            }
        } else if ("onNoticeValidTime".equals(handlerName)) {
            Log.d(TAG, "onUploadDone: onNoticeValidTime");
            if (noticeListener != null) {
                noticeListener.onExpireClick();
            }
        } else if ("onNoticeEndTime".equals(handlerName)) {
            Log.d(TAG, "onUploadDone: onNoticeEndTime");
            if (noticeListener != null) {
                noticeListener.onEndTimeClick();
            }
        } else if ("onNoticeObject".equals(handlerName)) {
            Log.d(TAG, "onUploadDone: onNoticeObject");
            if (noticeListener != null) {
                noticeListener.onObjectClick();
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        // Guarded because EventBus throws when the same subscriber registers twice. The subscriber
        // methods below depend on this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); //注册
        }
    }

    @Override
    protected void initData() {
        // Runs after the view is bound, so the creation listener receives a non-null editor and
        // bar.
        setKeyboardListener(0);
        if (editorCreateListener != null) {
            editorCreateListener.onCreateSucceed(mRichEditor, mEditInputBar);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventEntity entity) {
        // Only what 4 is handled. Its original flag makes onPicSucceed choose original paths over
        // cropped ones.
        if (entity.what == 4) {
            usePathFromEvent = entity.original;
        }
    }

    /**
     * 更新编辑器文章, 内容中带有音频时单独加载音频
     */
    public void setEditorContent(String editorHtml) {
        if (TextUtils.isEmpty(editorHtml)) {
            return;
        }
        if (mRichEditor != null) {
            // extractAudioInfo splits the HTML: index 1 holds the audio URL and index 0 holds the
            // HTML without it. With audio, the URL is stored and inserted, then the remaining HTML
            // is set. Without audio, the HTML is set unchanged.
            String[] strings = MediaUrlUtils.extractAudioInfo(editorHtml);

            if (!TextUtils.isEmpty(strings[1])) {
                // 设置音频
                audioInfo.setWebAudioPath(strings[1]);
                loadAudioIntoEditor();
                setEditorHtml(strings[0]);
            } else {
                setEditorHtml(editorHtml);
            }
        }

    }

    public void setEditorTitle(String title) {
        if (mRichEditor != null) {
            // The title is stored only while the editor exists, so it matches what the page shows.
            titleContent = title;
            mRichEditor.setTitle(title);
        }
    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoData(PictureSelectorActivity.RecordedVideoEvent baseEvent) {
        // A recorded video with what 80044 is attached with its first frame as the cover.
        if (baseEvent.what == 80044) {
            String content = baseEvent.getPath();
            setLocalVideo(content, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayDuration(RequestCodes.ContentEvent baseEvent) {
        // The content is the position as decimal text; Integer.valueOf throws
        // NumberFormatException on anything else.
        if (baseEvent.what == RequestCodes.CODE_FULL_VIDEO_PLAY_POSITION) {
            String content = baseEvent.getContent();
            // 设置视频播放进度
            playDuration = Integer.valueOf(content);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuoteItem(EventMessage message) {
        int what = message.what;
        // Code 109 inserts a quote whose title HTML is parsed down to plain text, then refreshes
        // the editor height.
        if (what == 109) {
            SelectQuoteData quoteData = message.getQuoteData();
            quoteData.setTitle(HtmlParser.parse(quoteData.getTitle()).text());
            String quoteStr = GsonHelper.getGson().toJson(quoteData);
            mRichEditor.insertQuote(quoteStr);
            mRichEditor.refreshHeight();
        } else if (what == 110) {
            // Code 110 first adds a placeholder card of type "add". It then fetches an upload
            // token without a loading dialog and hands the file to uploadQuoteFile.
            GroupFileResponseData fileData = message.getFileData();
            QuoteFileData file = new QuoteFileData();
            file.setId(fileData.getId());
            file.setType("add");
            String fileStr = GsonHelper.getGson().toJson(file);
            mRichEditor.updateQuoteFile(fileStr);
            // 获取上传token后上传引用文件
            ApiRequests2.getUploadToken()
                    .setShowLoading(false)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            BaseResponseEntity<QLTokenBean> responseEntity
                                    = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<QLTokenBean>>() {
                            }.getType());
                            uploadQuoteFile(responseEntity.getDatas(), fileData);
                        }
                    }).execute();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED. Any other value ends the
            // flow with a toast.
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != 0) {
                    allGranted = false;
                    break;
                }
            }
            if (!allGranted) {
                ToastUtils.showToast("有权限未通过,无法正常录音");
                return;
            }
            // With everything granted the voice flow starts again and now passes the permission
            // check.
            onVoiceClick();
        }
    }

    @Override
    public void onTitleChange(String newTitleContent) {
        // Each title edit updates the stored title and reports the draft.
        titleContent = newTitleContent;
        notifyDataChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRichEditor != null) {
            // Keeps the WebView's pause and resume in step with the fragment.
            mRichEditor.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRichEditor != null) {
            mRichEditor.onPause();
        }
    }

    public void configureToolbar(boolean enableVideo, boolean enableAudio, boolean showToolbar,
            boolean useTitle) {
        // In normal mode each flag shows its button or bar, the notice image block is off, and
        // useTitle decides whether the title area shows.
        if (mEditInputBar != null && mRichEditor != null) {
            mEditInputBar.setVideoGone(!enableVideo);
            mEditInputBar.setVoiceGone(!enableAudio);
            mEditInputBar.setSettingClose(!showToolbar);
            mRichEditor.setNoticeImg(false);
            mRichEditor.setTitleShow(useTitle);
        }
    }

    /**
     * 视频选择框的回调函数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(PictureSelectorActivity.EditVideoEvent baseEvent) {
        // Code 80055 sends the chosen video to VideoEditActivity instead of attaching it directly.
        if (baseEvent.what == 80055) {
            VideoEditActivity.start(getActivity(), baseEvent.getPath());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(RequestCodes.ContentEvent event) {
        // Both ContentEvent subscribers receive every ContentEvent and filter by what. Here the
        // raw content is stored as the web image path, while a normalized URL is shown.
        if (event.what == RequestCodes.CODE_THUMB_IMAGE_SELECTED) {
            String content = event.getContent();
            mRichEditor.clearCache(true);
            mRichEditor.removeTitleImg();
            mRichEditor.insertTitleImg(MediaUrlUtils.normalizeImageUrl(content));
            noticeInfo.setWebImgPath(content);
            notifyDataChanged();
        }
    }

    public void setVideoMaxDuration(int videoMaxDuration) {
        // The recorder intent and the gallery's maximum seconds both read this value.
        videoInfo.setVideoMaxDuration(videoMaxDuration);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_edit_base;
    }

    public void setAudioMaxDuration(int audioMaxDuration) {
        // showVoiceRecorder reads this limit.
        audioInfo.setAudioMaxDuration(audioMaxDuration);

    }

    /**
     * 引用文件上传是否已结束, 用作七牛上传的取消信号
     *
     * @return true 结束
     */
    private boolean isUploadDone(GroupFileResponseData uploadFile) {
        // Serves as Qiniu's cancellation signal for quote uploads, so a stored true stops the
        // upload.
        return uploadingIds.get(uploadFile.getId());
    }

    private void applyEditorEnabled(boolean enable) {
        mRichEditor.setInputEnabled(enable);
    }

    private void insertUploadingImage(String imgId, LocalMedia currentPicture) {
        // Prefers the cropped path and inserts the local file as base64 as a placeholder until the
        // upload result arrives.
        String localPath = TextUtils.isEmpty(currentPicture.getCutPath()) ? currentPicture.getPath()
                : currentPicture.getCutPath();
        mRichEditor.insertUploadingImage(imgId, BitmapUtils.fileToBase64(localPath));
    }

    @Override
    public void onUploadVideoSuccess(JSONObject bean) {
        // fileName holds the key without a domain. setNotDomianWebVideoPath stores it that way,
        // and onMediaTokenSucceed already kept the domain in videoInfo. When fileName is empty
        // none of the following steps run.
        String videoUrl = bean.optString("fileName");
        if (!TextUtils.isEmpty(videoUrl)) {
            videoInfo.setNotDomianWebVideoPath(videoUrl);
            // 已经上传, 清空视频
            videoInfo.setLocalVideoPath(null);
            dismissProgressDialog();
            notifyDataSucceed();
            // 已经上传,删除压缩视频
            File compressVideo = new File(getCompressVideoPath());
            // The compressed copy is removed after upload. When the original file was attached
            // there is no copy to delete.
            if (compressVideo.exists()) {
                compressVideo.delete();
            }
        }
    }

    @Override
    public void onUploadVideoFailed(int statusCode, String info) {
        dismissProgressDialog();
        ToastUtils.showToast("上传视频失败：" + info);
    }

    @Override
    public void onUploadProgress(String uploadKey, double percent) {
        if (progressDialog != null) {
            // percent is a fraction, so 0.42 shows as 42.
            progressDialog.setProgress((int) (percent * 100));
        }
    }

    /**
     * 错误返回
     */
    @Override
    public void onTokenError(String errMessage) {
        // Token failures close the progress dialog and show the message from the requester.
        dismissProgressDialog();
        ToastUtils.showToast(errMessage);
    }

    /**
     * The id from the editor is a quote file id. A true flag makes isUploadDone report
     * cancellation on its next poll.
     */
    @Override
    public void onUpFileCancel(String imgId) {
        // 标记为已结束, 以取消正在进行的引用文件上传
        uploadingIds.put(imgId, true);
    }

    @Override
    public void onContentChange(String content) {
        // Each content edit reports the draft again.
        notifyDataChanged();
    }

    // 录音完成
    @Override
    public void onAudioSucceed(String localPath, double totalDuration) {
        // An empty path or a duration of zero or less counts as failed. A positive duration is
        // also what AudioConvertCallback divides by when it reports progress.
        if (TextUtils.isEmpty(localPath) || totalDuration <= 0) {
            ToastUtils.showToast("录音失败");
        } else {
            File localFile = new File(localPath);
            if (!localFile.exists()) {
                ToastUtils.showToast("录音路径已失效");
                return;
            }
            // 先转成MP3再上传
            convertAudioToMp3(localPath, totalDuration);
        }
    }

    /**
     * Both input bar checks always allow the action.
     */
    @Override
    public boolean onCheckAllowed(InputBar bar) {
        return true;
    }

    @Override
    public boolean onPanelRequested(InputBar bar) {
        return true;
    }

    @Override
    public void onPanelViewChanged(InputBar inputBar, View panelView, int type) {

    }

    @Override
    public void onShow(InputBar inputBar) {

    }

    @Override
    public void onDismiss2(InputBar inputBar) {

    }

    public void setNoticeListener(NoticeActionListener noticeListener) {
        this.noticeListener = noticeListener;
    }

    /**
     * Receives drafts from notifyDataChanged and the final data from notifyDataSucceed.
     */
    public void setDataChangeListener(EditDataCallback dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * 编辑器创建完成的监听
     *
     * @param listener 监听
     */
    public void setEditorCreateListener(EditorCallback listener) {
        this.editorCreateListener = listener;
    }

    public void setCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * checkUploadPermission and uploadGroupNoticeImage both refuse to run with an empty id.
     */
    public void setGroupId(String groupId) {
        groupInfo.setGroupId(groupId);
    }

    @Override
    public void onMediaTokenSucceed(QLTokenBean token) {
        // A video token starts the short-video upload with the stored local path. The domain is
        // kept so the key returned on success can be combined with it. Any other token uploads the
        // converted audio.
        if (token.isVideo()) {
            if (TextUtils.isEmpty(videoInfo.getLocalVideoPath())) {
                ToastUtils.showToast("视频地址不存在了");
            } else {
                videoInfo.setDomain(token.getDomain());
                mediaUploader.startUpload(videoInfo.getLocalVideoPath(), token.getToken());
            }

        } else {
            uploadAudio(token);
        }
    }

    /**
     * These apply helpers run on the editor's thread through the posts in the public setters.
     */
    private void applyNoticeObject(String noticeObject) {
        mRichEditor.setNoticeObject(noticeObject);
    }

    private void applyNoticeValidTime(String validTime) {
        mRichEditor.setNoticeValidTime(validTime);
    }

    private void applyNoticeEndTime(String endTime) {
        mRichEditor.setNoticeEndTime(endTime);
    }

    private void applyCollectionData(String collection) {
        mRichEditor.setCollection(collection);
    }

    private void applyNoticeImage(String imgUrl) {
        mRichEditor.insertTitleImg(MediaUrlUtils.normalizeImageUrl(imgUrl));
    }

    /**
     * Each sheet dismissal clears editor focus.
     */
    private void finishEditorAction() {
        mRichEditor.clearFocusEditor();
    }

    private void finishDeleteAction() {
        mRichEditor.clearFocusEditor();
    }

    private void finishImageAction() {
        mRichEditor.clearFocusEditor();
    }

    private void openQuote() {
        QuoteActivity.startQuote();
    }

    @Override
    public void onPicSucceed(List<LocalMedia> mList, QLTokenBean token) {
        // A null or empty list does nothing.
        if (mList == null || mList.size() <= 0) {
            return;
        }

        for (LocalMedia currentPicture : mList) {
            // Each picture gets its own key: a random UUID without dashes, lowercased, which is 32
            // hex characters.
            String imgUUID = UUID.randomUUID().toString().replace("-", "").toLowerCase();

            String path = "";

            // The original path is used when there is no crop or when usePathFromEvent is set.
            if (TextUtils.isEmpty(currentPicture.getCutPath())
                    || usePathFromEvent) {
                path = currentPicture.getPath();
            } else {
                // 被裁剪的图片
                path = currentPicture.getCutPath();
            }

            int what = currentPicture.getMimeType();
            // Type 1 is an inline image. It is marked pending before the placeholder is posted, so
            // submitContent is blocked from this point on. Type 2 is a video cover, and other
            // types are skipped.
            if (what == 1) {
                // 插入编辑器的图片, 先插入占位
                uploadingMap.put(imgUUID, false);
                mRichEditor.post(() -> insertUploadingImage(imgUUID, currentPicture));
                uploadImageFile(path, imgUUID, token);
            } else if (what == 2) {
                // 视频封面图
                this.uploadPicture(path, imgUUID, token);
            }
        }
    }

    /**
     * 上传插入编辑器的图片
     */
    private void uploadImageFile(final String imagePath, final String imgUUID,
            QLTokenBean qiniuToken) {
        // The upload runs on TaskExecutor. Its completion handler fires once per image and updates
        // uploadingMap and the page.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(imagePath);
                if (TextUtils.isEmpty(imagePath) && !file.exists()) {
                    uploadingMap.remove(imgUUID);
                    localPathMap.put(imgUUID, imagePath);
                    return;
                }
                // A new handler for each picture, so the local path and domain belong to this
                // upload.
                UploadCompleteHandler uploadCompleteHandler = new UploadCompleteHandler(
                        UploadCompleteHandler.UPLOAD_TYPE_PICTURE,
                        imagePath,
                        qiniuToken.getDomain());
                // The options are shared. The cancel checker keeps the first image's key.
                if (uploadOptions == null) {
                    UploadProgressListener progressListener = new UploadProgressListener(true);
                    UploadCancelChecker cancelChecker = new UploadCancelChecker(true, imgUUID);
                    uploadOptions = new com.qiniu.android.storage.UploadOptions(null, null, false,
                            progressListener, cancelChecker);
                }
                QiniuUploader.getUploadManager().put(file, imgUUID, qiniuToken.getToken(),
                        uploadCompleteHandler, uploadOptions);
            }
        });
    }

    /**
     * Forwards upload progress to the editor's bar for that key when enabled. The audio upload
     * passes false, so its progress is dropped. Values are rounded half up to two places from the
     * exact double, so 0.125 becomes 0.13.
     */
    private class UploadProgressListener implements com.qiniu.android.storage.UpProgressHandler {
        private boolean openEditorProgress = false;

        public UploadProgressListener(boolean openEditorProgress) {
            this.openEditorProgress = openEditorProgress;
        }

        @Override
        public void progress(String key, double percent) {
            // 进度保留两位小数, 四舍五入
            if (openEditorProgress) {
                BigDecimal con = new BigDecimal(percent);
                double f1 = con.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // 更新编辑器中的进度
                if (mRichEditor != null) {
                    mRichEditor.updateImageProgress(key, f1);
                }
            }
        }
    }

    /**
     * Passed as the cancellation signal in the options of image, cover and audio uploads.
     */
    private class UploadCancelChecker implements com.qiniu.android.storage.UpCancellationSignal {
        private boolean isOpenEditorProgress = false;
        private String uploadKey;

        public UploadCancelChecker(boolean isOpenEditorProgress, String uploadKey) {
            this.isOpenEditorProgress = isOpenEditorProgress;
            this.uploadKey = uploadKey;

        }

        @Override
        public boolean isCancelled() {
            if (isOpenEditorProgress) {
                uploadingMap.get(uploadKey);
            }
            return false;
        }
    }

    /**
     * Created per upload with its type, local path and the token's domain, so each result reaches
     * the right editor entry or the video cover.
     */
    private class UploadCompleteHandler implements com.qiniu.android.storage.UpCompletionHandler {
        public static final int UPLOAD_TYPE_PICTURE = 1;

        public static final int UPLOAD_TYPE_VIDEO_COVER = 2;
        private int uploadType;
        private String localPath;
        private String domain;

        public UploadCompleteHandler(int uploadType, String localPath, String domain) {
            this.uploadType = uploadType;
            this.localPath = localPath;
            this.domain = domain;
        }

        /**
         * 生成封面图（耗时操作，同步加载）
         */
        private void generateVideoCover() {
            // Loads the local cover file with both Glide caches off, so the picked file is decoded
            // fresh even at a path used before, sized to the video. It runs on its own thread
            // because get() blocks, and the dialog is dismissed after the bitmap is posted.
            try {
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true);
                Bitmap bitmap = com.bumptech.glide.Glide.with(context)
                        .asBitmap()
                        .load(localPath)
                        .apply(options)
                        .submit(videoInfo.getVideoWidth(), videoInfo.getVideoHeight()) // 指定尺寸，单位px
                        .get();
                postVideoBitmap(bitmap);
                dismissProgressDialog();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void complete(String key, com.qiniu.android.http.ResponseInfo respInfo, JSONObject jsonData) {
            if (uploadType == UPLOAD_TYPE_PICTURE) {
                // On success the key is marked done and the placeholder gets its final URL:
                // domain, slash and key. On failure the key leaves uploadingMap and its path is
                // kept for retry, then the page marks the image as failed.
                if (respInfo.isOK()) {
                    // 上传完成
                    uploadingMap.put(key, true);
                    // 添加图片到H5界面
                    mRichEditor.post(() -> insertUploadedImage(key));
                } else {
                    // 上传失败,替换成点击重传
                    uploadingMap.remove(key);
                    localPathMap.put(key, localPath);
                    mRichEditor.post(() -> removeUploadedImage(key));
                }

            } else if (uploadType == UPLOAD_TYPE_VIDEO_COVER) {
                // The cover URL is the domain and key joined by a slash, stored without an https
                // prefix. Decoding then runs on a new thread.
                if (respInfo.isOK()) {
                    // 生成封面图地址
                    String cover = domain + "/" + key;
                    videoInfo.setVideoImg(cover);

                    // 开始加载视频封面
                    new Thread(() -> generateVideoCover()).start();
                } else {
                    dismissProgressDialog();
                    ToastUtils.showToast("上传视频封面图失败");
                }
            }

        }

        private void insertUploadedImage(String key) {
            mRichEditor.setImageUploaded(key, domain + "/" + key);
        }

        private void removeUploadedImage(String key) {
            mRichEditor.setImageUploadFailed(key);
        }
    }

    @Override
    protected void initView(View view) {
        // Sets text size and color, and leaves opening the keyboard to the user.
        mRichEditor.setEditorFontSize(18);
        mRichEditor.setEditorFontColor(0x333333);
        mRichEditor.setNeedShowKeyboard(false);
        // The 'show' interface is added before setUrl because a WebView exposes added JavaScript
        // interfaces from the next page load. The "link" action calls this interface.
        mRichEditor.addJavascriptInterface(new LinkInsertBridge(context, mRichEditor,
                mEditInputBar), "show");
        mRichEditor.setOnFocusTitleContentChangeListener(this);
        mRichEditor.setOnTitleChangeListener(this);
        mRichEditor.setOnContentChangeListener(this);
        mRichEditor.setOnMutilUploadDoneListener(this);
        mRichEditor.setOnUpFileListener(this);

        mEditInputBar.setOnInputBarListener(this);
        mEditInputBar.setmEditText(mRichEditor);

        // 设置可以编辑
        mEditInputBar.setRichEditor(mRichEditor);
        // The bar starts hidden. onFocusTitleContentChange(1) from the editor shows it.
        mEditInputBar.setVisibility(View.GONE);

        mRichEditor.setUrl(editorUrl);

        // The token requester is created here, so token-based actions work only after initView.
        richTextHelper = new MediaTokenRequester(this);
        // Keyboard changes and their heights are forwarded to the bar.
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
        // 设置初始字体
        onAction(null, "big_font", null);
    }

    @Override
    public void onFocusTitleContentChange(int state) {
        // State 0 hides the bar and state 1 shows it. Other values, and a state the bar is already
        // in, change nothing.
        if (mEditInputBar == null) {
            return;
        }

        // 状态值: 0 隐藏输入栏, 1 显示输入栏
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

    @Override
    public void onDestroy() {
        // The page's audio is removed before the WebView is destroyed, and the field is nulled so
        // the later null checks skip editor work.
        if (mRichEditor != null) {
            mRichEditor.removeAudio();
            mRichEditor.destroy();
            mRichEditor = null;
        }

        // 标记为已结束, 以取消正在进行的引用文件上传
        if (uploadingIds != null && uploadingIds != null) {
            for (Map.Entry<String, Boolean> item : uploadingIds.entrySet()) {
                uploadingIds.put(item.getKey(), true);
            }
        }

        // Unregistered before super, matching the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * 音频转换回调
     */
    private class AudioConvertCallback implements IConvertCallback {
        /**
         * Keeps the original recording so it can be deleted after conversion, and its duration for
         * computing progress.
         */
        private File audioFile;
        private double audioDuration;

        public AudioConvertCallback(File audioFile, double audioDuration) {

            this.audioFile = audioFile;
            this.audioDuration = audioDuration;
        }

        @Override
        public void onSuccess(File convertedFile) {
            // The original recording is deleted once the MP3 exists. The MP3 path waits in
            // audioInfo until an audio token leads to uploadAudio through onMediaTokenSucceed.
            dismissProgressDialog();

            if (audioFile.exists()) {
                audioFile.delete();
            }

            // 上传音频
            audioInfo.setLocalAudioPath(convertedFile.getPath());

            if (richTextHelper != null) {
                // 请求token
                richTextHelper.requestVideoToken(false);
            }
        }

        @Override
        public void onFailure(Exception error) {
            dismissProgressDialog();
            ToastUtils.showToast("音频处理失败");
        }

        @Override
        public void onProgress(String out) {
            // 从输出的 time=HH:MM:SS 中取分和秒计算转换进度
            if (out.contains("time=")) {
                // For output containing 'time=00:01:30.50 bitrate=...', the text after time= is
                // longer than 10 characters, and minutes '01' plus seconds '30' give 90. A 120
                // second recording then yields 0.75, shown as 75. Hours are not read.
                String duration = out.split("time=")[1];
                if (duration.length() > 10) {

                    int componentCorrectTime = Integer.valueOf(duration.substring(3, 5)) * 60
                            + Integer.valueOf(duration.substring(6, 8));
                    double componentTime = componentCorrectTime;
                    double allDuration = audioDuration;
                    final double progressRatio = componentTime / allDuration;
                    // The dialog is updated through a post on the editor's thread, and only while
                    // a dialog exists.
                    if (progressDialog != null) {
                        mRichEditor.post(() -> updateConvertProgress(progressRatio));
                    }
                }

            }

        }

        /**
         * 更新音频转换进度
         */
        private void updateConvertProgress(double progress) {
            // The ratio is multiplied by 100 and truncated.
            progressDialog.setProgress((int) (progress * 100));
        }
    }

    /**
     * Opens the progress dialog on creation, so building one in compressVideo starts the visible
     * compression. It also records the start time for the debug report.
     */
    private class VideoCompressListener implements PLVideoSaveListener {
        private String sourcePath;// 压缩前路径
        private long startTime;

        VideoCompressListener(String sourcePath) {
            this.sourcePath = sourcePath;
            this.startTime = System.currentTimeMillis();
            showProgressDialog("正在压缩视频，请勿黑屏");
        }

        @Override
        public void onSaveVideoFailed(int errorCode) {
            // Failure and cancellation close the dialog and leave no video attached.
            dismissProgressDialog();
            ToastUtils.showToast("压缩视频失败，请检查网络后重新提交");
        }

        @Override
        public void onSaveVideoCanceled() {
            dismissProgressDialog();
            ToastUtils.showToast("压缩已取消");
        }

        @Override
        public void onProgressUpdate(float percentage) {
            if (progressDialog != null) {
                // percentage is a fraction, so 0.5 shows as 50.
                progressDialog.setProgress((int) (percentage * 100));
            }
        }

        @Override
        public void onSaveVideoSuccess(String destinationPath) {

            dismissProgressDialog();
            // The result is handled on the editor's thread.
            mRichEditor.post(() -> showCompressResult(destinationPath));
        }

        /**
         * 调试模式下显示压缩结果, 确认后再使用压缩后文件
         */
        private void showCompressResult(final String destinationPath) {
            // Release builds attach the compressed file at once. Debug builds show both file sizes
            // and the elapsed whole seconds, so 12500 ms shows as 12, and attach the file only
            // when the dialog is confirmed.
            if (!OSWNApplication.isDebug()) {
                setLocalVideo(destinationPath, null);
                return;
            }
            // 记录压缩后时间
            long endTime = System.currentTimeMillis();

            String info = "视频信息:\n原视频大小为：" + FileSizeUtils.getFileSize(sourcePath) +
                    "\n新视频大小为：" + FileSizeUtils.getFileSize(destinationPath) + "\n总压缩时长为："
                    + (endTime - startTime) / 1000 + "秒";
            DialogUtils.buildConfirmDialog(getContext(), info, (dialog, which) -> confirmCompressedVideo(destinationPath, dialog, which)).show();
        }

        private void confirmCompressedVideo(String destinationPath, DialogInterface dialog,
                int which) {
            setLocalVideo(destinationPath, null);
        }
    }

}
