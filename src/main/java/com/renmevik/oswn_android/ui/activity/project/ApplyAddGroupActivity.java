/*
 * Lets a user apply to join a project group by editing a nickname and a reason, optionally
 * attaching one image, and submitting. Counters under each field show the characters left, and the
 * submit tap checks them before choosing a path. With an image, a MediaTokenRequester fetches an
 * upload token and calls back onPicSucceed, which uploads the file to Qiniu off the main thread
 * and then submits with the image URL. Without one, submitApply runs directly with an empty URL.
 * The item id is read from the intent in onStart and must be set before any submission. A
 * review-pending result triggers a WeChat subscribe-message request before the screen closes.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.request.AddGroupApplyInfoBean;
import com.renmevik.oswn_android.bean.response.WechatSubscribeOneEntity;
import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.richtext.MediaTokenRequester;
import com.renmevik.oswn_android.ui.widget.ProgressDialogFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import state.AppState;

import callback.TokenCallback;

import androidx.annotation.Nullable;

import json.GsonHelper;

import upload.QiniuUploader;
import upload.TaskExecutor;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TokenCallback so the MediaTokenRequester created on submit can report the upload
 * token back to this activity.
 */
public class ApplyAddGroupActivity extends BaseTitleActivity implements TokenCallback {


    @BindView(R.id.tv_right_title)
    TextView mRightTitle;
    @BindView(R.id.ed_apply_name)
    EditText mGroupName;
    @BindView(R.id.ed_apply_reason)
    EditText mAddGroupReason;
    @BindView(R.id.tv_apply_name_num)
    TextView mGroupNameNum;
    @BindView(R.id.tv_apply_reason_num)
    TextView mAddGroupReasonNum;
    @BindView(R.id.iv_apply_photo)
    ImageView mApplyPhoto;
    @BindView(R.id.iv_close)
    ImageView mClose;

    /**
     * Project id from the intent extra; it is sent with the application and used to open the group
     * on direct admission.
     */
    private String itemId;
    /**
     * Local path of the chosen image. Empty or null means no image, and both the submit branch and
     * the photo-click guard rely on that.
     */
    private String photoPath;
    /**
     * Picker result list; only its first entry is read here, and the whole list is handed to the
     * token requester.
     */
    private List<LocalMedia> selectedMedia;

    /**
     * WeChat API handle, created in initData and used later to send the subscribe request.
     */
    private IWXAPI wxApi;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_apply_add_group;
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
    protected int getTitleRes() {
        return R.string.group_041;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.group_042;
    }

    @Override
    protected void initData() {
        super.initData();
        // Registering here lets requestSubscribeMessage send its WeChat request after a
        // review-pending result.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        mGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the characters left out of 10. The value goes negative past the limit, so
                // 12 characters gives "-2", and the submit check parses this text.
                mGroupNameNum.setText(10 - editable.length() + "");
            }
        });

        mAddGroupReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Shows the characters left out of 100; the submit check reads the real length
                // rather than this text.
                mAddGroupReasonNum.setText(100 - editable.length() + "");
            }
        });

        // Prefilling with the session nickname also fires the watcher above, so the counter starts
        // correct. The cursor is then placed at the end.
        mGroupName.setText(SessionManager.getInstance().getNickname());
        mGroupName.setSelection(mGroupName.getText().length());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 188 is the request code passed to forResult in openPictureSelector. A cancelled pick
        // leaves the current photo untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            // Prefers the cropped path and falls back to the original path when the cropped one is
            // empty.
            photoPath = selectedMedia.get(0).getCutPath();
            if (TextUtils.isEmpty(photoPath)) {
                photoPath = selectedMedia.get(0).getPath();
            }

            // Shows the clear button so the image can be removed before another is chosen.
            mClose.setVisibility(View.VISIBLE);
            Glide.with(this).load(photoPath).into(mApplyPhoto);
        }
    }

    @OnClick({R.id.tv_right_title, R.id.iv_apply_photo, R.id.iv_close, R.id.iv_left_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_title://创建
                // Parses the remaining-count label set by the name watcher, so a negative value
                // means the name exceeds 10 characters.
                if (Integer.valueOf(mGroupNameNum.getText().toString()) < 0) {
                    ToastUtils.showToast("昵称过长");
                } else if (mAddGroupReason.getText().length() > 100) {
                    ToastUtils.showToast("入群理由过长");
                } else {
                    // The upload path needs both a path and a media list. After iv_close clears
                    // photoPath, this falls to the no-image branch even though selectedMedia is
                    // still set.
                    if (!TextUtils.isEmpty(photoPath) && selectedMedia != null && selectedMedia.size() > 0) {
                        MediaTokenRequester requester = new MediaTokenRequester(this);
                        // The token comes back through onPicSucceed, which continues with the
                        // upload and the submission.
                        requester.requestPicToken(selectedMedia);
                    } else {
                        submitApply("");
                    }
                }
                break;
            case R.id.iv_apply_photo://申请图片
                // The picker opens only when no image is set, so an existing image must first be
                // cleared with iv_close.
                if (TextUtils.isEmpty(photoPath)) {
                    openPictureSelector();
                }
                break;
            case R.id.iv_close://清除
                photoPath = "";
                mClose.setVisibility(View.GONE);
                mApplyPhoto.setImageResource(R.drawable.ic_grey_photo);
                break;
            case R.id.iv_left_icon://返回
                finish();
                break;
        }
    }

    /**
     * 请求上传照片
     */
    private void uploadPhoto(String key, final QLTokenBean tokenBean, final ProgressDialogFragment dialog) {
        // Runs on the TaskExecutor thread started by onPicSucceed. The key becomes the stored
        // object name and the token authorizes the put.
        File file = new File(photoPath);
        if (!TextUtils.isEmpty(photoPath) || file.exists()) {
            QiniuUploader.getUploadManager().put(file, key, tokenBean.getToken(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                // The public URL is the token's domain, a slash, then the key, so
                                // domain d and key k give d/k. That URL is what submitApply stores
                                // on the application.
                                String baseUrl = tokenBean.getDomain() + "/";
                                String imgUrl = baseUrl + key;
                                dialog.dismissAllowingStateLoss();
                                ApplyAddGroupActivity.this.submitApply(imgUrl);
                            } else {
                                // On a failed upload the dialog closes and nothing is submitted,
                                // leaving the user on the form.
                                dialog.dismissAllowingStateLoss();
                            }
                        }
                    }, new UploadOptions(null, null, false,
                            new UpProgressHandler() {
                                @Override
                                public void progress(String key, double percent) {

                                }
                            }, () -> {
                        // The uploader consults this cancellation check. isCancelled returns
                        // false, so an upload always runs to completion.
                        return isCancelled();
                    }));
        } else {
            // Reached when there is no path and no file, so the user is asked to pick the image
            // again.
            ToastUtils.showToast("图片已失效，请重新上传");
        }
    }

    private static boolean isCancelled() {
        return false;
    }

    /**
     * 提交入群申请
     *
     * @param resultUrl 上传后的图片地址，为空时不带图片
     */
    private void submitApply(String resultUrl) {
        // The body carries the item id, an optional image URL, and the trimmed nickname and
        // reason.
        AddGroupApplyInfoBean bean = new AddGroupApplyInfoBean();
        bean.setId(itemId);
        // An empty URL leaves the image field unset, which is how an application without an image
        // is sent.
        if (!TextUtils.isEmpty(resultUrl)) {
            bean.setProjectImgUrl(resultUrl);
        }

        bean.setProNickname(mGroupName.getText().toString().trim())
                .setProReason(mAddGroupReason.getText().toString().trim());
        ProjectApi.applyForProjectActors(bean)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object o) {
                        super.onSuccess(request, o);
                        JSONObject result = (JSONObject) o;
                        String res;
                        try {
                            // The outcome is read from datas.result as a string. Values other than
                            // "1" and "2" do nothing, and a missing key only prints a stack trace
                            // in the catch.
                            res = result.getJSONObject("datas").getString("result");
                            if ("1".equals(res)) {//直接进入群组
                                // Direct admission opens the group, and this activity is not
                                // finished on this path.
                                AppRouter.openGroup(itemId);
                            } else if ("2".equals(res)) {//需要审核
                                ToastUtils.showToast("申请成功，管理者审核中，请等待");
                                // Issued before finishing and uses wxApi, which must have been
                                // registered in initData.
                                requestSubscribeMessage();
                                ApplyAddGroupActivity.this.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).execute();
    }

    // 请求订阅消息的模板
    private void requestSubscribeMessage() {
        // Fetches template ids for type "1", caches them in AppState.templateIds, and asks WeChat
        // to subscribe to the first one.
        ApiRequests2.getMiniSubscribeTemplates("1", "YOUR_WECHAT_APP_ID")
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object o) {
                        super.onSuccess(request, o);
                        if (o != null) {
                            Type type = new TypeToken<BaseResponseEntity<WechatSubscribeOneEntity>>() {
                            }.getType();
                            // The raw response text is parsed again with Gson into a typed wrapper
                            // so the template list can be read.
                            BaseResponseEntity<WechatSubscribeOneEntity> responseEntity = GsonHelper.getGson().fromJson(o.toString(), type);
                            if (responseEntity.getDatas() != null) {
                                List<String> subscribeList = responseEntity.getDatas().getTemplateIdList();
                                //缓存获取到的订阅消息
                                AppState.templateIds = subscribeList;

                                // 拿到需要订阅的消息
                                String templateId = "";
                                // An empty list leaves the template id as an empty string, and the
                                // request is still sent.
                                if (subscribeList.size() > 0) {
                                    templateId = subscribeList.get(0);
                                }

                                SubscribeMessage.Req req = new SubscribeMessage.Req();
                                // The scene is fixed at 1 for every request sent from here.
                                req.scene = Integer.valueOf("1");
                                req.templateID = templateId;
                                wxApi.sendReq(req);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object o) {
                        super.onFailure(request, exception, o);
                    }

                })
                .execute();
    }


    @Override
    public void onTokenError(String tokenType) {

    }

    @Override
    public void onPicSucceed(List<LocalMedia> mediaList, QLTokenBean tokenBean) {
        // Removing the dashes from a random UUID and lowercasing gives a 32-character hex key, so
        // each upload gets a fresh object name.
        final String key = UUID.randomUUID().toString().replace("-", "").toLowerCase();
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        // The dialog is shown before the background task starts. The upload completion handler
        // dismisses it on both success and failure.
        dialog.showDefault();
        // The upload runs off the main thread. mediaList is not read here because photoPath
        // already holds the file.
        TaskExecutor.getInstance().execute(() -> {
            uploadPhoto(key, tokenBean, dialog);
        });
    }

    @Override
    public void onMediaTokenSucceed(QLTokenBean tokenBean) {

    }

    /**
     * 配置图片选择器
     */
    private void openPictureSelector() {
        // Configures a single-image gallery with camera capture, no cropping and half-size
        // thumbnails. The result arrives in onActivityResult with code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_number_style)
                .maxSelectNum(1)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(false)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .forResult(188);// 结果回调onActivityResult
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read in onStart rather than initData, so each return to the screen rereads the extra and
        // caches it again.
        itemId = getIntent().getStringExtra("intent_key_item_id");
        // Stores global state for other screens to read: source type 1 and the current project id.
        AppState.sourceType = 1;
        //缓存当前项目id
        AppState.currentProjectId = itemId;
    }
}
