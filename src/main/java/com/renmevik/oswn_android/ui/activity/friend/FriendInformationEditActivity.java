/*
 * Hosts the sign-up form for an event, using item type 3. It loads the user's saved entries and
 * the form config, then builds one list: the own-answer items first, then a TA item that mirrors
 * each select or checkbox question. Answers go into two maps keyed by item id. Images come from
 * the picker. Videos come from a gallery pick with an optional transcode. Audio goes through
 * recording, MP3 conversion and a token-then-upload chain in the sibling classes. Those classes
 * write back into the package-private fields here: answers, audioKey, the item views and the
 * dialogs. Submission checks the required items, then either posts the entries or creates an order
 * and opens payment.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.FriendApplyEditSubmitEntity;
import com.renmevik.oswn_android.bean.request.UploadFileUrlRequestEntity;
import com.renmevik.oswn_android.bean.response.FriendApplyInfoEditEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.event.PayForFriendActivity;
import com.renmevik.oswn_android.ui.activity.me.SelectImageActivity;
import com.renmevik.oswn_android.ui.adapter.FriendInformationEditAdapter;
import com.renmevik.oswn_android.ui.fragment.voice.VoiceRecordFragment;
import com.renmevik.oswn_android.ui.widget.DialogLoading;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.record.RecordSettings;
import com.renmevik.oswn_android.utils.MediaPlayerManager;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.renmevik.oswn_android.utils.KeyboardUtils;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.GsonHelper;

import upload.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bigkoo.pickerview.listener.OnOptionsChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import cafe.adriel.androidaudioconverter.model.AudioFormat;

public class FriendInformationEditActivity extends BaseActivity implements FriendInformationEditAdapter.FormActionListener, VoiceRecordFragment.AudioSucceedListener {
    private static final String TAG = "FriendInformationEditActivity";
    /**
     * Set to the newest instance in initData; the shown code never clears it.
     */
    public static FriendInformationEditActivity instance;
    @BindView(R.id.bt_submit_signup_info)
    public Button btSubmitSignupInfo;
    @BindView(R.id.iv_left_icon)
    public ImageView ivLeftIcon;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.tv_title_right)
    public TextView tvTitleRight;
    /**
     * Cleared by the upload completion handlers on failure and read live by AudioUploadTask as its
     * cancel signal; the shown code never sets it to true.
     */
    boolean uploadActive;
    /**
     * Whole percent of the current audio upload, written by AudioUploadProgressListener.
     */
    int uploadProgress;
    DialogLoading loadingDialog;
    /**
     * Storage key for the audio upload. AudioTokenCallback sets it before AudioUploadTask reads
     * it.
     */
    String audioKey;
    /**
     * Set only after an audio upload succeeds; getAudioDuration and getAudioSize report 0 until
     * then.
     */
    String audioUrl;
    /**
     * After conversion this holds the MP3 path, replacing the path of the deleted recording.
     */
    String audioPath;
    int audioDuration;
    int audioSize;
    /**
     * imagePath, videoPath and audioSourcePath hold the form item key of the media question being
     * answered, not a file path. The completion handlers use them as answer keys.
     */
    String imagePath = "";
    String videoPath = "";
    String audioSourcePath = "";
    /**
     * Own answers keyed by item id. The adapter shares this map, and it is filled by the picker,
     * the media handlers, the saved entries and submitForm.
     */
    Map<String, String> answers = new HashMap<>();
    /**
     * Only one dialog at a time serves conversion and compression progress; showProgressDialog
     * cancels any earlier one.
     */
    ProgressDialog progressDialog;
    ImageView photoView;
    ImageView photoRemoveView;
    ImageView videoView;
    ImageView videoPlayView;
    ImageView videoRemoveView;
    ImageView audioView;
    ImageView audioRemoveView;
    /**
     * Answers for the TA items, under the same ids as their own-answer twins.
     */
    private Map<String, String> taAnswers = new HashMap<>();
    /**
     * Null until loadFormItems runs. After its reply it holds the own items followed by every TA
     * item.
     */
    private List<FriendApplyInfoEditEntity> formItems;
    private List<FriendApplyInfoEditEntity> taFormItems;
    private FriendInformationEditAdapter adapter;
    /**
     * One shared single-choice picker; onSingleSelect reloads it with each item's options.
     */
    private OptionsPickerView pickerView;
    private List<String> optionTexts;
    /**
     * selectingTa, selectedKey and selectedTextView record which item the open picker answers, so
     * the select listener writes to the right map and view.
     */
    private boolean selectingTa = false;
    private String selectedKey;
    private TextView selectedTextView;
    /**
     * Cleared and refilled with a single path on every token request.
     */
    private ArrayList<String> selectedFiles = new ArrayList<>();
    private int maxVideoSeconds = 60;     //视频最大时长，单位：秒
    private int maxRecordSeconds = 180;
    /**
     * Output of the video transcode; each compression writes to this same path.
     */
    private String videoOutputPath = Environment.getExternalStoragePublicDirectory("") + "/OSWN/type.mp4";
    private JSONObject enterInfo;
    private JSONObject taEnterInfo;
    /**
     * isCost Y with isEntry 0 marks a paid event that is not yet paid. Then the button becomes a
     * payment prompt and submission goes to the order endpoint. enterAmount is shown divided by
     * 100.
     */
    private String isCost;
    private int isEntry;
    private int enterAmount;
    /**
     * When editMode is true, saved entries are shown and the first press of the button unlocks
     * editing instead of submitting. alreadyEnrolled skips the confirmation dialog on submit.
     */
    private boolean editMode = false;
    private boolean alreadyEnrolled = false;
    private String eventId;
    private String creatorId = "";    //创建者id

    private static Type getType() {
        return new TypeToken<BaseResponseListEntity<FriendApplyInfoEditEntity>>() {
        }.getType();
    }

    /**
     * True only when every listed permission is granted; an empty array gives true.
     */
    private boolean hasAllPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing before a dialog has been created. The converter, token and compression
     * callbacks call it.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Checks that the file exists and reads its size, name and lowercased extension. It then
     * applies the limit for the type (1 is an image up to 20 MB, 2 is a video up to 50 MB) and
     * requests an upload token.
     */
    private void handleSelectedMedia(String filePath, int type) {
        String fileType = "";
        if (!new File(filePath).exists()) {
            ToastUtils.showToastRes(R.string.error_tip_031);
            return;
        }
        long fileSize = 0L;
        String fileName = "";
        // A read failure is only logged. The values read so far are kept and the rest stay at 0 or
        // empty, so the upload still goes ahead.
        try {
            File file = new File(filePath);
            fileSize = this.getFileSizes(file);
            String name = file.getName();
            fileName = this.getFileNameWithSuffix(filePath);
            // Takes the text after the last dot. A name with no dot yields the whole name, because
            // lastIndexOf returns -1.
            fileType = name.substring(name.lastIndexOf(".") + 1);
            fileType = fileType.toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Integer division truncates: a 20.9 MB image counts as 20 and passes, while 21 MB is
        // rejected.
        long sizeInMb = fileSize / 1024L / 1024L;
        if (type == 1) {
            if (sizeInMb > 20L) {
                ToastUtils.showToast("图片不能大于20M");
                return;
            }
        } else if (type == 2) {
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            // Videos are renamed to the form video-yyyyMMddHHmmss.ext; images keep the name taken
            // from their path.
            fileName = "video-" + format.format(currentTimeMillis) + "." + fileType;
            if (sizeInMb > 50L) {
                ToastUtils.showToast("视频不能大于50M");
                return;
            }
        }

        this.requestUploadToken(filePath, fileName, fileSize, fileType, type);
    }

    /**
     * Remembers the file in selectedFiles and asks for an image token for type 1 or a video token
     * for type 2. Any other type sends no request. The reply goes to onUploadTokenReceived along
     * with the details captured here.
     */
    private void requestUploadToken(String filePath, String fileKey, long fileSize, String fileType, int type) {
        selectedFiles.clear();
        selectedFiles.add(filePath);
        if (type == 1) {
            ApiRequests2.getUploadToken()
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            onUploadTokenReceived(result, fileKey, fileSize, fileType, type);
                        }
                    })
                    .execute();
        } else if (type == 2) {
            ApiRequests2.getVideoUploadToken()
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            onUploadTokenReceived(result, fileKey, fileSize, fileType, type);
                        }
                    })
                    .execute();
        }
    }

    /**
     * Reads token, domain and bucket from datas and starts one upload for each remembered file.
     * Without datas nothing is uploaded. Each file is stored under fileKey, which is the file name
     * or the generated video name.
     */
    private void onUploadTokenReceived(Object result, String fileKey, long fileSize, String fileType, int type) {
        JSONObject jsonObject = (JSONObject) result;
        JSONObject datas = jsonObject.optJSONObject("datas");
        if (datas == null) {
            return;
        }
        String token = datas.optString("token");
        String domain = datas.optString("domain");
        String bucket = datas.optString("bucket");
        for (int i = 0; i < selectedFiles.size(); i++) {
            String uuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
            String path = selectedFiles.get(i);
            // A path carrying the actpicurl- marker is uploaded with the marker removed.
            if (selectedFiles.get(i).startsWith("actpicurl-")) {
                path = selectedFiles.get(i).replace("actpicurl-", "");
            }
            startQiniuUpload(path, token, fileKey, domain, fileKey, fileSize, fileType, bucket, type);
        }
    }

    /**
     * Hands the file to UploadRunnable, which TaskExecutor runs, so the upload call does not run
     * on the UI thread.
     */
    private void startQiniuUpload(String filePath, String token, String fileKey, String domain, String keyPrefix, long fileSize, String fileType, String bucket, int type) {
        TaskExecutor.getInstance().execute(new UploadRunnable(this, filePath, fileKey, token, domain, type));
    }

    private void onViewsReady() {
        // intentionally empty
    }

    /**
     * Creates the audio folder under external public storage if it is missing, and returns its
     * path with a trailing slash.
     */
    private String getAudioDirectory() {
        String directory = Environment.getExternalStoragePublicDirectory("") + "/oswn/up/audio/";
        if (!new File(directory).exists()) {
            new File(directory).mkdirs();
        }

        return directory;
    }

    /**
     * Fetches the user's saved entries for this event. When both own and TA entries exist, the
     * form opens in edit mode. An unpaid paid event overrides that with a payment label. The
     * adapter gets the entries if it has already been built.
     */
    private void loadEnterInfo() {
        ApiRequests2.getCpEnterInfo(eventId, 3)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        JSONObject jsonObject = (JSONObject) result;
                        try {
                            JSONObject data = jsonObject.getJSONObject("datas");
                            if (data != null) {
                                enterInfo = data.optJSONObject("enterInfo");
                                taEnterInfo = data.optJSONObject("taEnterInfo");
                                isCost = data.optString("isCost");
                                isEntry = data.optInt("isEntry");
                                enterAmount = data.optInt("enterAmount");
                                if (enterInfo != null && taEnterInfo != null) {
                                    btSubmitSignupInfo.setText("修改");
                                    editMode = true;
                                    alreadyEnrolled = true;
                                } else {
                                    btSubmitSignupInfo.setText("确认");
                                    editMode = false;
                                    alreadyEnrolled = false;
                                }

                                if ("Y".equals(isCost) && isEntry == 0) {
                                    // Example: an enterAmount of 1990 shows ¥ 19.9.
                                    btSubmitSignupInfo.setText("确认支付 ¥ " + enterAmount / 100.0f);
                                    editMode = false;
                                    alreadyEnrolled = false;
                                }
                                // The two loads are independent. Whichever finishes last, the
                                // adapter ends up with the entries, but answers are prefilled only
                                // if this reply arrived before loadFormItems parsed the config.
                                if (adapter != null) {
                                    adapter.setData(enterInfo, taEnterInfo);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object result) {
                        super.onFailure(request, exception, result);
                    }
                })
                .execute();
    }

    /**
     * Builds the picker once with one column. On select, the chosen text goes into taAnswers or
     * answers under selectedKey and is shown in selectedTextView.
     */
    private void initAnswerPicker() {
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View view) {
                if (selectingTa) {
                    taAnswers.put(selectedKey, optionTexts.get(option1));
                } else {
                    answers.put(selectedKey, optionTexts.get(option1));
                }
                selectedTextView.setText(optionTexts.get(option1));
            }
        })
                .setTitleText("选择")
                .setSubmitTextSize(20)
                .setCancelColor(0xffcccccc)
                .setSelectOptions(0, 1)
                .setBgColor(0xffffffff)
                .setDividerColor(0xfff7f7f7)
                .setTextColorCenter(0xff000000)
                .setTextColorOut(0xff999999)
                .setSubmitColor(0xff0078ff)
                .setTitleColor(0xff000000)
                .isDialog(true)
                .setOutSideCancelable(false)
                .setSelectedPosition(Integer.MIN_VALUE)
                .setOnOptionsChangeListener(new OnOptionsChangeListener() {
                    @Override
                    public void onOptionsChanged(int option1, int option2, int option3) {
                    }
                }).build();
        // The empty list lets the picker be built before any item has supplied options.
        List<String> emptyItems = new ArrayList<>();
        pickerView.setPicker(emptyItems);
    }

    /**
     * Fetches the form config and turns each entry into an own-answer item, prefilling answers
     * from saved entries. Each select or checkbox question also yields a TA twin with the same id,
     * collected in taFormItems and appended after all own items.
     */
    private void loadFormItems() {
        formItems = new ArrayList<>();
        ApiRequests2.getCpConfig(eventId, 3)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        JSONObject jsonObject = (JSONObject) result;
                        try {
                            // If 'datas' exists and is an array, retrieve it
                            JSONArray dataArray = jsonObject.optJSONArray("datas");

                            if (dataArray != null) {
                                // Loop through the array of objects in 'data'
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObject = dataArray.getJSONObject(i); // Get each object in the array
                                    String type = dataObject.optString("type");
                                    FriendApplyInfoEditEntity entity = new FriendApplyInfoEditEntity();
                                    entity.setName(dataObject.optString("name"));
                                    entity.setType(dataObject.optString("type"));
                                    entity.setPlaceHolder(dataObject.optString("placeHolder"));
                                    entity.setMustMatch(dataObject.optInt("mustMatch"));
                                    entity.setMust(dataObject.optInt("must"));
                                    entity.setId(dataObject.optString("id"));
                                    // The prefill works only if loadEnterInfo has already stored
                                    // enterInfo.
                                    if (enterInfo != null) {
                                        String key = dataObject.optString("id");
                                        String value = enterInfo.optString(key);
                                        if (!TextUtils.isEmpty(value)) {
                                            answers.put(key, value);
                                        }
                                    }
                                    // Process 'options' if available
                                    JSONArray optionsArray = dataObject.optJSONArray("options");
                                    List<FriendApplyInfoEditEntity.OptionEntity> options = new ArrayList<>();
                                    FriendApplyInfoEditEntity.OptionEntity optionEntity;
                                    if (optionsArray != null) {
                                        for (int j = 0; j < optionsArray.length(); j++) {
                                            optionEntity = new FriendApplyInfoEditEntity.OptionEntity();
                                            optionEntity.setSelect(false);
                                            optionEntity.setOption(optionsArray.optString(j));
                                            options.add(optionEntity);
                                        }
                                        entity.setOptions(options);
                                    }
                                    entity.setTa(false);
                                    formItems.add(entity);
                                    // Example: a config with name as text and hobby as select
                                    // gives the items name, hobby and TA的hobby, in that order.
                                    if (type.equals("select") || type.equals("checkbox")) {
                                        FriendApplyInfoEditEntity entityTa = new FriendApplyInfoEditEntity();
                                        entityTa.setName("TA的" + dataObject.optString("name"));
                                        // The twin is always a checkbox, even for a select
                                        // question, so submitForm joins its ticked options.
                                        entityTa.setType("checkbox");
                                        entityTa.setPlaceHolder(dataObject.optString("placeHolder"));
                                        entityTa.setMustMatch(dataObject.optInt("mustMatch"));
                                        entityTa.setMust(dataObject.optInt("must"));
                                        entityTa.setId(dataObject.optString("id"));
                                        // Process 'options' if available
                                        JSONArray optionsArrayTa = dataObject.optJSONArray("options");
                                        List<FriendApplyInfoEditEntity.OptionEntity> optionsTa = new ArrayList<>();
                                        FriendApplyInfoEditEntity.OptionEntity optionEntityTa;
                                        if (optionsArrayTa != null) {
                                            for (int j = 0; j < optionsArrayTa.length(); j++) {
                                                optionEntityTa = new FriendApplyInfoEditEntity.OptionEntity();
                                                optionEntityTa.setSelect(false);
                                                optionEntityTa.setOption(optionsArrayTa.optString(j));
                                                optionsTa.add(optionEntityTa);
                                            }
                                            entityTa.setOptions(optionsTa);
                                        }
                                        entityTa.setTa(true);
                                        taFormItems.add(entityTa);
                                        if (taEnterInfo != null) {
                                            String key = dataObject.optString("id");
                                            String value = taEnterInfo.optString(key);
                                            if (!TextUtils.isEmpty(value)) {
                                                taAnswers.put(key, value);
                                            }
                                        }
                                    }
                                }
                                // Own items come first and the twins after, so the adapter gets a
                                // single list.
                                formItems.addAll(taFormItems);
                                adapter = new FriendInformationEditAdapter(formItems, FriendInformationEditActivity.this, answers, taAnswers);
                                adapter.setData(enterInfo, taEnterInfo);
                                recyclerView.setLayoutManager(new LinearLayoutManager(FriendInformationEditActivity.this));
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object result) {
                        super.onFailure(request, exception, result);
                    }
                })
                .execute();
    }

    /**
     * Shows the progress dialog and converts the recording to MP3, and AudioConvertListener
     * carries on the chain. A missing file does nothing and shows no message.
     */
    private void convertAudioToMp3(String filePath, double duration) {
        if (new File(filePath).exists()) {
            showProgressDialog("音频处理中...");
            AudioConvertListener listener = new AudioConvertListener(this, filePath, duration);
            AndroidAudioConverter.with(this)
                    .setFile(new File(filePath))
                    .setFormat(AudioFormat.MP3)
                    .setCallback(listener)
                    .convert();
        }
    }

    /**
     * Reads eventId and creatorId from the intent and shows the title action only to the logged-in
     * creator. It then starts both loads and builds the picker. taFormItems is created before
     * loadFormItems so its reply can fill it.
     */
    @Override
    protected void initData() {
        super.initData();
        instance = this;
        eventId = getIntent().getStringExtra("eventId");
        creatorId = getIntent().getStringExtra("creatorId");
        optionTexts = new ArrayList<>();
        taFormItems = new ArrayList<>();
        loadingDialog = new DialogLoading(this);
        rlTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        if (SessionManager.getInstance().isLoggedIn() && creatorId.equals(SessionManager.getInstance().getUserId())) {
            tvTitleRight.setVisibility(View.VISIBLE);
        } else {
            tvTitleRight.setVisibility(View.GONE);
        }
        loadEnterInfo();
        loadFormItems();
        initAnswerPicker();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_friend_information_edit;
    }

    /**
     * Handles the video picked under request 199. It either uploads the file directly or
     * transcodes it, and VideoCompressListener resumes at handleSelectedMedia.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 199) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            PLShortVideoTranscoder videoCompressor = new PLShortVideoTranscoder(this, localMedia.get(0).getPath(), videoOutputPath);
            // Caps the frame rate for whichever transcode follows.
            videoCompressor.setMaxFrameRate(18);
            int width = videoCompressor.getSrcWidth();
            int height = videoCompressor.getSrcHeight();
            // videoDuration holds the source bitrate, which is compared with the encoding tiers
            // below.
            int videoDuration = videoCompressor.getSrcBitrate();
            int[] durations = RecordSettings.ENCODING_BITRATES;
            // A clip above bitrate tier [2] is transcoded down to the next tier at or above its
            // bitrate, capped at [5]. A clip at or under [2] uploads without transcoding.
            if (videoDuration <= durations[5]) {
                if (videoCompressor.getSrcBitrate() <= durations[4]) {
                    if (videoCompressor.getSrcBitrate() <= durations[2]) {
                        handleSelectedMedia(localMedia.get(0).getPath(), 2);
                    } else {
                        videoCompressor.transcode(width, height, durations[2],
                                new VideoCompressListener(localMedia.get(0).getPath()));
                    }
                } else {
                    videoCompressor.transcode(width, height, durations[4],
                            new VideoCompressListener(localMedia.get(0).getPath()));
                }
            } else {
                videoCompressor.transcode(width, height, durations[5],
                        new VideoCompressListener(localMedia.get(0).getPath()));
            }
        }
    }

    /**
     * Rejects an empty path or a duration of zero or less with a retry toast; otherwise it starts
     * the conversion.
     */
    @Override
    public void onAudioSucceed(String audioPath, double duration) {
        if (TextUtils.isEmpty(audioPath) || duration <= 0) {
            ToastUtils.showToast("录音失败，重新开始吧");
            return;
        }
        convertAudioToMp3(audioPath, duration);
    }

    /**
     * In edit mode the submit button first relabels itself, scrolls to the top and makes the
     * adapter editable. Only the next press submits.
     */
    @OnClick({R.id.iv_left_icon, R.id.tv_title_right, R.id.bt_submit_signup_info})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_title_right:
                intent.setClass(this, StartMatchingActivity.class);
                intent.putExtra("eventId", eventId);
                intent.putExtra("creatorId", creatorId);
                startActivity(intent);
                break;
            case R.id.bt_submit_signup_info:
                if (editMode) {
                    btSubmitSignupInfo.setText("确认");
                    recyclerView.scrollToPosition(0);
                    if (adapter != null) {
                        adapter.setEditable(true);
                        adapter.notifyDataSetChanged();
                    }
                    editMode = false;
                } else {
                    try {
                        submitForm();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
        }
    }

    /**
     * Joins the ticked options of each checkbox item into answers or taAnswers, then stops at the
     * first required item whose answer is missing or empty. If every item passes, it submits
     * directly when already enrolled, and otherwise after a confirm dialog.
     */
    private void submitForm() throws JSONException {
        FriendApplyEditSubmitEntity entity = new FriendApplyEditSubmitEntity();
        Map<String, String> enterInfo = new HashMap<>();
        Map<String, String> taEnterInfo = new HashMap<>();
        // Before the config has loaded, formItems is null and the press does nothing.
        if (formItems != null) {
            for (int i = 0; i < formItems.size(); i++) {
                //必填选项整理
                int must = formItems.get(i).getMust();
                if (formItems.get(i).getType().equals("checkbox")) {
                    StringBuffer sb = new StringBuffer();
                    StringBuffer sbTa = new StringBuffer();
                    List<FriendApplyInfoEditEntity.OptionEntity> options = formItems.get(i).getOptions();
                    boolean ta = formItems.get(i).isTa();
                    if (options != null) {
                        for (int j = 0; j < options.size(); j++) {
                            if (options.get(j).isSelect()) {
                                String option = options.get(j).getOption();
                                if (ta) {
                                    sbTa.append(option).append(",");
                                } else {
                                    sb.append(option).append(",");
                                }
                            }
                        }
                    }
                    // Example: ticking A and C builds A,C, and the trailing comma is removed to
                    // give A,C. With nothing ticked, any earlier answer is kept.
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                        answers.put(formItems.get(i).getId(), sb.toString());
                    }
                    if (sbTa.length() > 0) {
                        sbTa.deleteCharAt(sbTa.length() - 1);
                        taAnswers.put(formItems.get(i).getId(), sbTa.toString());
                    }
                }
                // TA items share their twin's id, so ta decides which map is checked.
                String key = formItems.get(i).getId();
                String name = formItems.get(i).getName();
                boolean ta = formItems.get(i).isTa();
                if (must == 1) {
                    if (ta) {
                        String value = taAnswers.get(key);
                        if (value == null || "".equals(value)) {
                            ToastUtils.showToast(name + "为必填项，请填写");
                            return;
                        }
                    } else {
                        String value = answers.get(key);
                        if (value == null || "".equals(value)) {
                            ToastUtils.showToast(name + "为必填项，请填写");
                            return;
                        }
                    }
                }
            }
            if (alreadyEnrolled) {
                submitEnrollment(entity, enterInfo, taEnterInfo);
            } else {
                DialogUtils.buildAlertDialog(this, "", getString(R.string.common_confirm), getString(R.string.common_cancel),
                        getString(R.string.friend_matching_submit_hint), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                submitEnrollment(entity, enterInfo, taEnterInfo);
                            }
                        }).show();
            }
        }

    }

    /**
     * Copies both answer maps into the request maps and tags them with this event and item type 3.
     * An unpaid paid event uses the order endpoint; otherwise the entry endpoint is used. The
     * reply either opens payment or shows the result list.
     */
    private void submitEnrollment(FriendApplyEditSubmitEntity entity, Map<String, String> enterInfo, Map<String, String> taEnterInfo) {
        for (Map.Entry<String, String> entry : answers.entrySet()) {
            enterInfo.put(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : taAnswers.entrySet()) {
            taEnterInfo.put(entry.getKey(), entry.getValue());
        }
        entity.setEnterInfo(enterInfo);
        entity.setTaEnterInfo(taEnterInfo);
        entity.setItemId(eventId);
        entity.setItemType(3);
        OswnRequest request;
        if ("Y".equals(isCost) && isEntry == 0) {
            request = ApiRequests2.submitCpOrder(entity);
        } else {
            request = ApiRequests2.submitCpEnterInfo(entity);
        }
        request.setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        JSONObject jsonObject = (JSONObject) result;
                        if ("Y".equals(isCost) && isEntry == 0) {
                            try {
                                String code = jsonObject.optString("code");
                                // On success the order id and the amount in yuan go to the payment
                                // screen; any other code shows the server's message.
                                if (code.equals(ConstDefine.NET_RESPONSE_SUCCESS)) {
                                    JSONObject data = jsonObject.getJSONObject("datas");
                                    String orderId = data.optString("orderId");
                                    Intent intent = new Intent(FriendInformationEditActivity.this, PayForFriendActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("payNum", enterAmount / 100.0f);
                                    intent.putExtra("eventId", eventId);
                                    intent.putExtra("creatorId", creatorId);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showToast(jsonObject.optString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            String code = jsonObject.optString("code");
                            if (code.equals(ConstDefine.NET_RESPONSE_SUCCESS)) {
                                // Closes any open result list first, so only the fresh one opened
                                // below stays on the stack.
                                if (MatchingResultListActivity.instance != null) {
                                    MatchingResultListActivity.instance.finish();
                                }
                                ToastUtils.showToast("提交成功");
                                Intent intent = new Intent(FriendInformationEditActivity.this, MatchingResultListActivity.class);
                                intent.putExtra("eventId", eventId);
                                intent.putExtra("creatorId", creatorId);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtils.showToast("提交失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object result) {
                        super.onFailure(request, exception, result);
                    }
                })
                .execute();
    }

    @Override
    public void onSingleSelect(String key, List<FriendApplyInfoEditEntity.OptionEntity> options,
                                     Map<String, String> answers, TextView textView, FriendApplyInfoEditEntity entity) {
        // Hides the keyboard, loads the item's option texts into the shared picker and records the
        // target key, view and side, so the select listener knows where the choice goes.
        KeyboardUtils.hideSoftKeyboard(this);
        optionTexts.clear();
        this.selectingTa = entity.isTa();
        for (int i = 0; i < options.size(); i++) {
            optionTexts.add(options.get(i).getOption());
        }
        pickerView.setPicker(optionTexts);
        pickerView.show();
        selectedTextView = textView;
        selectedKey = key;
    }

    /**
     * 上传音频
     */
    @Override
    public void onUploadAudio(String key, int ta, FriendApplyInfoEditEntity entity, ImageView photo, ImageView remove) {
        // Keeps the item key and its icon and remove views for AudioUploadCompletionHandler, then
        // checks the recording permissions.
        audioSourcePath = key;
        audioView = photo;
        audioRemoveView = remove;
        checkRecordPermissions();
    }

    /**
     * 上传图片
     */
    @Override
    public void onUploadImage(String key, int ta, FriendApplyInfoEditEntity entity, ImageView photo, ImageView remove) {
        // Keeps the item key and views for UploadCompletionHandler. Only the first image is used,
        // and the picker allows one.
        imagePath = key;
        photoView = photo;
        photoRemoveView = remove;
        SelectImageActivity.show(new ImagePicker.ImagePickerBuilder()
                .setMaxCount(1)
                .setShowCamera(true)
                .setCallback(new ImagePicker.ImagePickerCallback() {
                    @Override
                    public void onResult(String[] images) {
                        String image = images[0];
                        handleSelectedMedia(image, 1);
                    }
                }).build());
    }

    private void checkRecordPermissions() {
        // Storage access is requested together with recording.
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (hasAllPermissions(perms)) {
            openVoiceRecorder();
        } else {
            // Denial under 100 re-asks once with code 1. The recorder opens only if that second
            // request grants everything.
            ActivityCompat.requestPermissions(this, perms, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            boolean granted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (!granted) {
                ActivityCompat.requestPermissions(this, permissions, 1);
            }
        } else if (requestCode == 1) {
            // Checks the current grant state rather than only grantResults; an empty result does
            // nothing.
            if (grantResults.length > 0 && hasAllPermissions(permissions)) {
                openVoiceRecorder();
            }
        }
    }

    private void openVoiceRecorder() {
        // The recorder is limited to maxRecordSeconds, which is 180, and reports to onAudioSucceed
        // through this listener.
        VoiceRecordFragment fragment = VoiceRecordFragment.newInstance(this.maxRecordSeconds);
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), "voice");
    }

    /**
     * 上传视频
     */
    @Override
    public void onUploadVideo(String key, int ta, FriendApplyInfoEditEntity entity, ImageView photo, ImageView play, ImageView remove) {
        // Keeps the item key and its preview, play and remove views. It then opens the gallery for
        // one video up to maxVideoSeconds, with no camera, and the result returns under request
        // 199.
        videoPath = key;
        videoView = photo;
        videoPlayView = play;
        videoRemoveView = remove;
        PictureSelector.create(FriendInformationEditActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_number_style)
                .isGif(false)
                .selectionMode(1)
                .previewVideo(true)
                .videoMaxSecond(maxVideoSeconds)
                .isCamera(false)
                .forResult(199);
    }

    /**
     * 上传后的 url 上传到服务器保存
     */
    private void reportUploadedFile(String url, String fileName, long fileSize, String fileType, String bucket) {
        // Keeps the last 50 characters of a longer name, so a 60-character name loses its first
        // 10. It then posts the file record and shows the server's result or message.
        String shortName = fileName;
        if (fileName.length() > 50) {
            shortName = fileName.substring(fileName.length() - 50);
        }

        UploadFileUrlRequestEntity fileInfo = new UploadFileUrlRequestEntity();
        fileInfo.setUrl(url);
        fileInfo.setFileName(shortName);
        fileInfo.setFileSize(fileSize);
        fileInfo.setFileType(fileType);
        fileInfo.setBucket(bucket);
        ApiRequests2.addWeappFile(fileInfo).setShowLoading(true).setListener(new HttpCallback() {
            public void onSuccess(HttpRequest request, Object result) {
                super.onSuccess(request, result);
                if (result != null) {
                    Gson gson = GsonHelper.getGson();
                    BaseResponseEntity response = gson.fromJson(result.toString(), new TypeToken<BaseResponseEntity>() {
                    }.getType());
                    if (response != null) {
                        String code = response.getCode();
                        String message = response.getMessage();
                        if (code.equals(ConstDefine.NET_RESPONSE_SUCCESS)) {
                            ToastUtils.showToast("上传成功");
                        } else {
                            ToastUtils.showToast(message);
                        }
                    }
                }

            }

            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object result) {
                super.onFailure(request, exception, result);
            }
        }).execute();
    }

    /**
     * Shows the loading dialog, makes sure the audio folder exists and requests a token.
     * AudioTokenCallback carries filePath into the upload, and AudioUploadCompletionHandler
     * dismisses the dialog.
     */
    final void uploadAudioFile(String filePath) {
        loadingDialog.show();
        getAudioDirectory();
        ApiRequests2.getUploadToken().setShowLoading(true).setListener(new AudioTokenCallback(this, filePath)).execute();
    }

    /**
     * Replaces any earlier dialog so only one is on screen. The dialog cannot be cancelled and has
     * a 0 to 100 range for the converter and compressor updates.
     */
    private void showProgressDialog(String message) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(1);
        progressDialog.show();
    }

    private class ReversedKeyGenerator implements KeyGenerator {
        @Override
        public String gen(String key, File file) {
            // Example: key k and the path /a/b give k_._b/a/.
            return key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
        }
    }

    /**
     * Constructing it opens the compression dialog, so create it right before transcode. Success
     * dismisses the dialog and passes the output to handleSelectedMedia on the UI thread. Failure
     * or cancel dismisses it with a toast.
     */
    private class VideoCompressListener implements PLVideoSaveListener {
        private int progress;
        private long lastUpdateTime;
        private String videoPath;
        private long startTime;

        VideoCompressListener(String videoPath) {
            this.videoPath = videoPath;
            this.startTime = System.currentTimeMillis();
            showProgressDialog("视频压缩中...");
        }

        @Override
        public void onProgressUpdate(float percent) {
            // Example: 0.42 becomes 42.
            progress = (int) (100 * percent);
            progressDialog.setProgress(progress);
        }

        @Override
        public void onSaveVideoSuccess(final String videoPath) {
            dismissProgressDialog();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleSelectedMedia(videoPath, 2);
                }
            });
        }

        @Override
        public void onSaveVideoFailed(int errorCode) {
            dismissProgressDialog();
            ToastUtils.showToast("视频压缩失败，请重新开始");
        }

        @Override
        public void onSaveVideoCanceled() {
            dismissProgressDialog();
            ToastUtils.showToast("视频压缩已取消");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the adapter's player, then clears the reference so a released player
        // is not reused.
        MediaPlayerManager audioPlayer = adapter != null ? adapter.audioPlayer : null;
        if (audioPlayer != null) {
            audioPlayer.pausePlayback();
            adapter.audioPlayer.release();
            adapter.audioPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses but keeps the player so it can resume.
        MediaPlayerManager audioPlayer = adapter != null ? adapter.audioPlayer : null;
        if (audioPlayer != null) {
            audioPlayer.pausePlayback();
        }
    }

    public int getAudioDuration() {
        return !TextUtils.isEmpty(audioUrl) ? audioDuration : 0;
    }

    public int getAudioSize() {
        return !TextUtils.isEmpty(audioUrl) ? audioSize : 0;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    /**
     * Returns the text after the last slash, so a/b.jpg gives b.jpg. A path with no slash, such as
     * b.jpg, gives an empty name.
     */
    public String getFileNameWithSuffix(String pathandname) {
        if (TextUtils.isEmpty(pathandname)) return "";
        int start = pathandname.lastIndexOf("/");
        if (start != -1) {
            return pathandname.substring(start + 1);
        } else {
            return "";
        }
    }

    @SuppressWarnings("resource")
    public long getFileSizes(File f) throws Exception {
        // Throws on I/O errors; handleSelectedMedia catches them and keeps a size of 0.
        long size = 0;
        if (f.exists()) {
            FileInputStream fis;
            fis = new FileInputStream(f);
            // available() serves as the file size here. A missing file reports 0.
            size = fis.available();
            fis.close();
        } else {
            System.out.println("文件夹不存在");
        }
        return size;
    }

}
