/*
 * Uploads an event's pictures and then submits the event, showing a waiting screen, a failure
 * screen or a retry button along the way. The CreateEventEntity arrives as a sticky EventBus
 * message. initData sorts the cover and letter image paths into ones to upload and ones already on
 * the listed hosts, and startUpload fetches an upload token and hands each path to uploadFile.
 * Each upload's outcome is written into cancelModel and succModel, which the cancellation signals
 * and onAllUploadsFinished read. Once every upload has a result URL, the entity's picture fields
 * are rewritten and submitEvent posts the entity as JSON. Any failure ends in showSubmitFailed,
 * whose retry button runs startUpload again.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.thread.AppExecutors;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.CreateEventEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;

import androidx.annotation.Nullable;

import json.GsonHelper;
import upload.QiniuUploader;
import upload.TaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitEventWaitingActivity extends BaseTitleActivity {

    @BindView(R.id.iv_tip_icon)
    ImageView mIvTipIcon;
    @BindView(R.id.tv_tip_1)
    TextView mTvTip1;
    @BindView(R.id.tv_tip_2)
    TextView mTvTip2;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;

    /**
     * Set only by the sticky message, and initData reads it without a null check, so the message
     * must be delivered before initData runs.
     */
    private CreateEventEntity eventEntity;
    /**
     * Local paths still to upload. The cover path carries an "actpicurl-" prefix so its result can
     * be told apart from the letter images.
     */
    private List<String> uploadUrls;
    //the event ignore url
    private List<String> existUrls;

    /**
     * 1 uploading 2 upload success 3 ,upload failed
     */
    private int state = 1;
    private OswnRequest eventRequest;

    /**
     * Maps each upload key to false while that upload should go on, and to true once it has
     * finished or must stop. Each upload's cancellation signal and completion handler read it.
     */
    private Map<String, Boolean> cancelModel = new HashMap<>();
    /**
     * Maps each upload key to its result URL, built as domain + "/" + key, and fills as uploads
     * succeed.
     */
    private Map<String, String> succModel = new HashMap<>();

    /**
     * Sticky so an entity posted before this activity registers is still delivered; only what ==
     * CODE_NEW_EVENT_TO_SUBMIT is taken.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventToSubmit(CreateEventMessage message) {
        if (message.what == RequestCodes.CODE_NEW_EVENT_TO_SUBMIT) {
            eventEntity = message.getEntity();
        }
    }

    /**
     * Sticky message that carries the entity to submit together with a what code.
     */
    public static class CreateEventMessage extends Message2 {

        private CreateEventEntity entity;

        public CreateEventMessage(int what, CreateEventEntity entity) {
            super(what);
            this.entity = entity;
        }

        public CreateEventEntity getEntity() {
            return entity;
        }
    }

    @Override
    protected void initData() {
        uploadUrls = new ArrayList<>();
        existUrls = new ArrayList<>();
        // A cover path on neither listed host is queued for upload with the prefix, so the key
        // made for it later keeps the prefix too.
        if (!eventEntity.getActiInfo().getActPicUrl().contains("cdn-host.example")
                && !eventEntity.getActiInfo().getActPicUrl().contains("media-host.example")) {
            uploadUrls.add("actpicurl-" + eventEntity.getActiInfo
                    ().getActPicUrl());
        }
        //添加其他图片
        if (eventEntity.getActiInfo() != null && !TextUtils.isEmpty(eventEntity.getActiInfo().getLetterUrl())) {
            // The entity joins letter image paths with "===". A local path and an already hosted
            // URL in that string are split into one queued path and one kept URL.
            List<String> strs = Arrays.asList(eventEntity.getActiInfo().getLetterUrl().split("==="));
            for (int i = 0; i < strs.size(); i++) {
                if (!strs.get(i).contains("r.media-host.example") && !strs.get(i).contains("cdn-host.example")) {
                    uploadUrls.add(strs.get(i));
                } else {
                    existUrls.add(strs.get(i));
                }
            }
        }
        startUpload();
        super.initData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_submit_event_wating;
    }

    @Override
    protected int getTitleRes() {
        return R.string.event_190;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_ok;
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        // While uploading (state 1) the right button does nothing. After a failure it retries, and
        // in state 2 it opens the event list and closes this screen.
        switch (view.getId()) {
            case R.id.iv_left_icon:
                confirmExit();
                break;
            case R.id.tv_right_title:
                if (state == 3) {
                    startUpload();
                } else if (state == 2) {
                    ActivityRouter.getInstance().startActivity(".ui.activity.me.MyEventList");
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // EventBus hands over a pending sticky message during register, so registering before
        // super.onCreate gives eventEntity its value as early as possible. The isRegistered check
        // avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void confirmExit() {
        // Leaving during an upload needs confirmation; in any other state the screen closes at
        // once.
        if (state == 1) {
            DialogUtils.buildAlertDialog(this, getString(R.string.common_tip), getString(R
                    .string.common_confirm), getString(R.string.common_cancel), getString(R
                    .string.event_191), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The submit request is cancelled when one exists; in-flight uploads are
                    // flagged to cancel.
                    if (eventRequest != null) {
                        eventRequest.cancel();
                    }
                    for (Map.Entry<String, Boolean> item : cancelModel.entrySet()) {
                        item.setValue(true);
                    }
                    finish();
                }
            }).show();
        } else {
            finish();
        }
    }

    private void showSubmitFailed() {
        // Every known upload flag is set back to false before the failure icon, texts and retry
        // button are shown and state becomes 3.
        for (Map.Entry<String, Boolean> item : cancelModel.entrySet()) {
            item.setValue(false);
        }
        mIvTipIcon.setImageResource(R.mipmap.submit_event_fail);
        mTvTip1.setText(R.string.event_172);
        mTvTip2.setText(R.string.event_174);
        mTvTip2.setVisibility(View.VISIBLE);
        state = 3;
        mTvRightTitle.setVisibility(View.VISIBLE);
    }

    private void onAllUploadsFinished() {
        // Called after each successful upload, and it acts only when the success count equals the
        // queued count. For example, a cover and two letter images queue three paths, so only the
        // third success goes on to submit.
        if (succModel.size() == uploadUrls.size()) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> item : succModel.entrySet()) {

                // The prefixed key marks the cover, whose result replaces ActPicUrl. The other
                // results are joined with commas, so u1 and u2 give "u1,u2," before the trailing
                // comma is cut.
                if (item.getKey().startsWith("actpicurl-")) {
                    eventEntity.getActiInfo().setActPicUrl(item.getValue());
                } else {
                    sb.append(item.getValue());
                    sb.append(",");
                }
            }
            // If no letter image was uploaded, the letter field is not touched here.
            if (!TextUtils.isEmpty(sb.toString())) {
                eventEntity.getActiInfo().setLetterUrl(sb.toString().substring(0, sb.toString()
                        .length() - 1));
            }
            //合并 原有地址和新的地址
            if (existUrls != null && existUrls.size() > 0) {
                StringBuilder sbExistUrl = new StringBuilder();
                String exist = null;
                // exist is rebuilt on every pass, so it ends as the kept URLs joined by commas
                // with no trailing comma; [x, y] gives "x,y".
                for (int i = 0; i < existUrls.size(); i++) {
                    sbExistUrl.append(existUrls.get(i));
                    sbExistUrl.append(",");
                    exist = sbExistUrl.toString().substring(0, sbExistUrl.toString().length() - 1);
                }
                // Kept URLs are appended after the new ones with a comma, or stand alone when no
                // letter image was uploaded, so letter URLs go out comma-separated, not "===" separated.
                eventEntity.getActiInfo().setLetterUrl(TextUtils.isEmpty(sb.toString()) ? exist
                        : eventEntity.getActiInfo().getLetterUrl() + "," + exist);
            }

            submitEvent();
        }
    }

    private void submitEvent() {
        // The entity goes through Gson and then org.json so that "tag" and "optionType" can be
        // removed from every entry of "configs" before sending. A missing "configs" key throws
        // JSONException, which leads to the failure screen.
        String entityJson = GsonHelper.getGson().toJson(eventEntity);
        try {
            JSONObject jsonEntity = new JSONObject(entityJson);
            JSONArray array = (JSONArray) jsonEntity.get("configs");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = (JSONObject) array.get(i);
                object.remove("tag");
                object.remove("optionType");
            }
            // Kept in eventRequest so that confirmExit can cancel it.
            eventRequest = ApiRequests2.getActivities(jsonEntity.toString());
            eventRequest.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_NEW_EVENT_CREATED));
                    JSONObject object = (JSONObject) response;
                    try {
                        // Success needs datas.id in the response; without it the failure state
                        // is shown, as for a failed submit.
                        object.getJSONObject("datas").getString("id");
                        Intent intent = new Intent();
                        ActivityRouter.getInstance().startActivity(".ui.activity.me.MyEventList", intent);
                        finish();
                    } catch (JSONException e) {
                        postShowSubmitFailed();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object response) {
                    postShowSubmitFailed();
                }
            }).execute();
        } catch (JSONException e) {
            postShowSubmitFailed();
            e.printStackTrace();
        }

    }

    private void startUpload() {
        // Clearing both maps means completions from an earlier attempt find no flag for their key
        // and are ignored, and only this attempt's results are counted.
        cancelModel.clear();
        succModel.clear();
        mTvRightTitle.setVisibility(View.INVISIBLE);
        mIvTipIcon.setImageResource(R.mipmap.submit_event_waiting);
        mTvTip1.setText(R.string.event_170);
        mTvTip2.setVisibility(View.INVISIBLE);
        state = 1;
        // With nothing to upload, the entity is submitted straight away.
        if (uploadUrls.size() == 0) {
            submitEvent();
        } else {
            ApiRequests2.getUploadToken().setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    // A failed token request is handled in onFailure below.
                    JSONObject dataObject = ((JSONObject) response).optJSONObject("datas");
                    String token = dataObject.optString("token");
                    String domain = dataObject.optString("domain");
                    for (int i = 0; i < uploadUrls.size(); i++) {
                        // Each file gets a fresh key: a random UUID with the dashes removed, in
                        // lower case. A cover entry such as "actpicurl-/path/a.jpg" uploads
                        // /path/a.jpg under "actpicurl-" plus that key, which onAllUploadsFinished
                        // later recognises.
                        String key = UUID.randomUUID().toString().replace("-", "")
                                .toLowerCase();
                        String requestUrl = uploadUrls.get(i);
                        if (uploadUrls.get(i).startsWith("actpicurl-")) {
                            requestUrl = uploadUrls.get(i).replace("actpicurl-", "");
                            key = "actpicurl-" + key;
                        }
                        // The flag is recorded before the upload starts, since isCancelled treats
                        // a missing entry as cancelled.
                        cancelModel.put(key, false);
                        uploadFile(requestUrl, token, key, domain);
                    }
                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object response) {
                    postShowSubmitFailed();
                }
            }).execute();
        }
    }

    private void postShowSubmitFailed() {
        // The token, submit, upload and bad-response failure paths all pass through here, which
        // hands showSubmitFailed to AppExecutors instead of running it inside the callback.
        AppExecutors.getInstance().post(new Runnable() {
            @Override
            public void run() {
                showSubmitFailed();
            }
        });
    }

    private void uploadFile(final String localFile, final String token, final String key, final
    String domain) {

        // The upload call is started on TaskExecutor rather than on the calling thread.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // put receives the local path, the key, the token, a completion handler and
                // options. The options carry no extra parameters or MIME type, skip the CRC check,
                // use an empty progress callback and add a cancellation signal tied to
                // cancelModel.
                QiniuUploader.getUploadManager().put(localFile, key,
                        token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key1, ResponseInfo info, JSONObject
                                    response) {
                                // An upload cancelled by leaving, or left over from before a
                                // retry, is ignored.
                                if (!Boolean.FALSE.equals(cancelModel.get(key1))) {
                                    return;
                                }
                                // Both outcomes set the flag to true, so the key's cancellation
                                // signal then reports cancelled. A success also records domain +
                                // "/" + key and checks whether all uploads are done.
                                if (info.isOK()) {
                                    cancelModel.put(key1, true);
                                    succModel.put(key1, domain + "/" + key1);
                                    onAllUploadsFinished();
                                } else {
                                    cancelModel.put(key1, true);
                                    postShowSubmitFailed();
                                }
                            }
                        }, new UploadOptions(null, null, false, new
                                UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {

                            }
                        }, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        // A key missing from cancelModel counts as cancelled.
                        return !Boolean.FALSE.equals(cancelModel.get(key));
                    }
                }));
            }
        });
    }
}
