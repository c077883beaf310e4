/*
 * Collects a person's authorization details and submits them as one PersonalAuthEntity: name,
 * phone, SMS code, ID number and up to three ID images. Text watchers copy each field into
 * mAuthEntity. Picked images are previewed, uploaded, and their returned URLs written into the
 * same entity. After every change, updateConfirmButton decides whether confirm is allowed. The
 * "showType" intent extra picks new entry (1), read-only view (2) or editable view (3); for 2 and
 * 3 the existing record arrives through a sticky EventBus event, registered in onCreateView and
 * read later by initData. An SMS code is requested only after the GtUtils verification reports
 * success, which also starts a 60-second resend countdown.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import callback.RequestCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.bean.request.ImageUrlEntity;
import com.renmevik.oswn_android.bean.request.OrgAuthEntity;
import com.renmevik.oswn_android.bean.request.PersonalAuthEntity;
import com.renmevik.oswn_android.bean.response.UploadAuthPicEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.login.SmsCodeManager;
import com.renmevik.oswn_android.ui.activity.me.EditUserInfoActivity;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.me.SelectImageActivity;
import com.renmevik.oswn_android.ui.widget.ToastHelper;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.utils.GtUtils;
import com.fenmeren.net.NetworkUtils;

import java.io.File;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.renmevik.oswn_android.http.OswnRequest;

/**
 * Implements GtUtils.VerifiedCallback so that initInputListeners can register this activity to
 * receive onGtVerifiedSuccess once the verification step finishes.
 */
public class CreateEventPersonAuthActivity extends BaseTitleActivity implements GtUtils.VerifiedCallback {
    @BindView(R.id.view_code)
    View mLine;
    @BindView(R.id.et_auth_name)
    EditText mEtAuthName;
    @BindView(R.id.et_auth_phone)
    EditText mEtAuthPhone;
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @BindView(R.id.et_auth_idcard)
    EditText mEtAuthIdCard;
    @BindView(R.id.ll_sms_code)
    LinearLayout mLlSmsCode;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.ll_get_code)
    LinearLayout mLlGetCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.iv_id_1)
    ImageView mIvId1;
    @BindView(R.id.rl_iv_1)
    RelativeLayout mRlIv1;
    @BindView(R.id.iv_delete_1)
    ImageView mIvDelete1;
    @BindView(R.id.rl_show_1)
    RelativeLayout mRlShow1;
    @BindView(R.id.iv_id_2)
    ImageView mIvId2;
    @BindView(R.id.rl_iv_2)
    RelativeLayout mRlIv2;
    @BindView(R.id.iv_delete_2)
    ImageView mIvDelete2;
    @BindView(R.id.rl_show_2)
    RelativeLayout mRlShow2;
    @BindView(R.id.iv_id_3)
    ImageView mIvId3;
    @BindView(R.id.rl_iv_3)
    RelativeLayout mRlIv3;
    @BindView(R.id.iv_delete_3)
    ImageView mIvDelete3;
    @BindView(R.id.rl_show_3)
    RelativeLayout mRlShow3;
    @BindView(R.id.ll_button)
    LinearLayout mLlButton;
    @BindView(R.id.image_auth)
    LinearLayout mImageAuth;
    @BindView(R.id.sv_content)
    ScrollView mSvContent;
    /**
     * The request body for submitPersonalAuth. Watchers, upload callbacks and delete taps all
     * write into it, and its isNotEmpty result drives mCanConfirm. getAuthDetail replaces it
     * wholesale; initData creates it only if it is still null.
     */
    private PersonalAuthEntity mAuthEntity;
    private GtUtils mGtUtils;
    /**
     * Captured when getSmsCode runs and read later in onGtVerifiedSuccess, so the SMS goes to the
     * number present at tap time, not to any later edit.
     */
    private String mPhone;
    /**
     * Cancelled in onDestroy so ticks stop updating mTvGetCode after the screen is gone.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True while the countdown ticks; click ignores tv_get_code taps while it is set.
     */
    private boolean mIsCounting;
    /**
     * Mirrors the drawable chosen in updateConfirmButton; click submits only when it is true.
     */
    private boolean mCanConfirm;
    /**
     * Read from the "showType" intent extra in initData; defaults to 1 when the extra is absent.
     */
    private int mShowType = 1;    //  1：新填写  2：只读查看  3：查看并可修改
    /**
     * Set only by getAuthDetail; it is the source of the prefilled text and images in modes 2 and
     * 3.
     */
    private OrgAuthEntity mOrgAuth;

    @OnClick({R.id.iv_left_icon, R.id.rl_id_card_1, R.id.iv_id_1, R.id.iv_id_2, R.id.iv_id_3,
            R.id.rl_id_card_2, R.id.rl_id_card_3, R.id.iv_delete_1, R.id.iv_delete_2,
            R.id.iv_delete_3, R.id.tv_get_code, R.id.bt_confirm
    })
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_confirm:
                if (mCanConfirm) {
                    submitAuth();
                }
                break;
            case R.id.iv_delete_1:
                mRlShow1.setVisibility(View.GONE);
                mRlIv1.setVisibility(View.VISIBLE);
                // The URL is cleared before syncIdCardUrl runs, so that call sees an empty URL and
                // only refreshes the confirm button without sending a request.
                mAuthEntity.setIdCardUrl("");
                syncIdCardUrl(1);
                break;
            case R.id.iv_delete_2:
                mRlShow2.setVisibility(View.GONE);
                mRlIv2.setVisibility(View.VISIBLE);
                mAuthEntity.setIdCardUrl2("");
                syncIdCardUrl(2);
                break;
            case R.id.iv_delete_3:
                mRlShow3.setVisibility(View.GONE);
                mRlIv3.setVisibility(View.VISIBLE);
                mAuthEntity.setIdCardUrl3("");
                syncIdCardUrl(3);
                break;
            case R.id.tv_get_code:
                if (!mIsCounting) {
                    getSmsCode();
                }
                break;
            case R.id.iv_id_1:
                // The gallery URL is built from the path stored in mAuthEntity. After a fresh pick
                // that path is set only once the upload succeeds; until then the slot holds its
                // previous value.
                ImageGalleryActivity.show(this, OswnRequest.getImageUrl(mAuthEntity.getIdCardUrl()));
                break;
            case R.id.iv_id_2:
                ImageGalleryActivity.show(this, OswnRequest.getImageUrl(mAuthEntity.getIdCardUrl2()));
                break;
            case R.id.iv_id_3:
                ImageGalleryActivity.show(this, OswnRequest.getImageUrl(mAuthEntity.getIdCardUrl3()));
                break;
            case R.id.rl_id_card_3:
                pickIdCardImage(3);
                break;
            case R.id.rl_id_card_2:
                pickIdCardImage(2);
                break;
            case R.id.rl_id_card_1:
                pickIdCardImage(1);
                break;
        }
    }

    /**
     * One instance per EditText. fieldKey selects which setter of mAuthEntity receives the trimmed
     * text; an unmatched key changes nothing but still refreshes the button.
     */
    private class AuthFieldWatcher implements TextWatcher {

        String fieldKey;

        public AuthFieldWatcher(String fieldKey) {
            this.fieldKey = fieldKey;
        }


        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Trimming means input made only of spaces is stored as an empty string, which counts
            // as missing for the confirm check.
            String s = editable.toString().trim();
            switch (fieldKey) {
                case "authName":
                    mAuthEntity.setOperName(s);
                    break;
                case "authPhone":
                    mAuthEntity.setOperPhone(s);
                    break;
                case "authCode":
                    mAuthEntity.setSmsCode(s);
                    break;
                case "authIdCard":
                    mAuthEntity.setIdCardNo(s);
                    break;
            }
            // Runs after every edit, so the button state always reflects the latest text in all
            // four fields.
            updateConfirmButton();
        }
    }

    private static void onIdCardFocusChange(View view, boolean hasFocus) {

    }

    /**
     * 输入框监听
     */
    private void initInputListeners() {
        /////////////////  授权人 //////////////////
        mEtAuthName.addTextChangedListener(new AuthFieldWatcher("authName"));
        // Each field gets its own watcher keyed to the setter it feeds.
        mEtAuthCode.addTextChangedListener(new AuthFieldWatcher("authCode"));
        mEtAuthIdCard.addTextChangedListener(new AuthFieldWatcher("authIdCard"));
        mEtAuthPhone.addTextChangedListener(new AuthFieldWatcher("authPhone"));

        mEtAuthIdCard.setOnFocusChangeListener(((view, hasFocus) -> onIdCardFocusChange(view, hasFocus)));

        // mGtUtils is created only here, so getSmsCode depends on initInputListeners having run
        // first; initData calls it in both branches.
        mGtUtils = new GtUtils(this);
        mGtUtils.initGeetest();

        // Registers this activity so verification success lands in onGtVerifiedSuccess, where the
        // actual SMS request is made.
        mGtUtils.setVerifiedCallback(this);
    }

    /**
     * 获取短信验证码
     */
    public void getSmsCode() {
        // Checks run in order: empty phone, then network, then verification. For example, a phone
        // of "  " trims to empty, shows error_tip_007 and stops before any network check.
        mPhone = mEtAuthPhone.getText().toString().trim();

        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.state_no_network);
            return;
        }

        // Only starts verification; the code is sent later from onGtVerifiedSuccess, not here.
        mGtUtils.startVerify();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_event_person_auth;
    }

    @Override
    protected int getTitleRes() {
        return R.string.auth_001;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        // The left icon is bound in click to iv_left_icon, which finishes this screen.
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView can run once per inflated view, so the isRegistered guard keeps EventBus
        // from being registered twice, which it rejects. Registering is also what delivers the
        // sticky auth event to getAuthDetail.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreateView, and cancelling the timer
        // stops further onTick calls on a finished screen.
        EventBus.getDefault().unregister(this);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Created lazily by showWaitDialog and reused for every upload; uploadAuthPic dismisses it in
     * onFinish.
     */
    private ProgressDialog mWaitDialog;

    private void updateConfirmButton() {
        // A single check on the whole entity decides both the look of the button and whether click
        // will submit.
        if (mAuthEntity.isNotEmpty()) {
            mBtConfirm.setBackground(getResources().getDrawable(R.drawable.gradient_bt_r20));
            mCanConfirm = true;
        } else {
            mBtConfirm.setBackground(getResources().getDrawable(R.drawable.unclick_bt_r20));
            mCanConfirm = false;
        }
    }

    /**
     * Reads the URL of the given slot, always refreshes the confirm button, and sends
     * uploadIdCardByUrl with no listener only when that URL is non-empty. Indexes other than 1 to
     * 3 leave the URL unset, so no request is sent.
     */
    private void syncIdCardUrl(int index) {
        ImageUrlEntity entity = new ImageUrlEntity();
        switch (index) {
            case 1:
                entity.setUrl(mAuthEntity.getIdCardUrl());
                break;
            case 2:
                entity.setUrl(mAuthEntity.getIdCardUrl2());
                break;
            case 3:
                entity.setUrl(mAuthEntity.getIdCardUrl3());
                break;
        }
        updateConfirmButton();
        if (!TextUtils.isEmpty(entity.getUrl())) {
            ApiRequests2.uploadIdCardByUrl(entity).execute();
        }
    }


    private void pickIdCardImage(int index) {
        // Opens a single-image picker with the camera allowed. The callback captures index, so the
        // chosen file is previewed in and uploaded for that slot.
        SelectImageActivity.show(new ImagePicker.ImagePickerBuilder()
                .setMaxCount(1)
                .setShowCamera(true)
                .setCallback(new ImagePicker.ImagePickerCallback() {
                    @Override
                    public void onResult(String[] paths) {
                        // The picker is limited to one image, so only the first path is read.
                        String path = paths[0];
                        File file = new File(path);
                        if (!file.exists()) {
                            ToastUtils.showToastRes(R.string.error_tip_031);
                            return;
                        }

                        // Bytes are converted to megabytes before the 20 MB limit is applied. For
                        // example, 25,165,824 bytes gives 24.0 and is rejected, while 10,485,760
                        // bytes gives 10.0 and is accepted.
                        float size = file.length() / 1024f / 1024f;
                        if (size > 20) {
                            ToastUtils.showToastRes(R.string.error_tip_032);
                            return;
                        }
                        // Both Glide caches are skipped, so the preview is decoded from the file
                        // each time rather than served from an earlier image.
                        RequestOptions requestOptions = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true);
                        switch (index) {
                            case 1:
                                // 显示图片预览布局
                                mRlShow1.setVisibility(View.VISIBLE);
                                Glide.with(CreateEventPersonAuthActivity.this)
                                        .load(file)
                                        .apply(requestOptions)
                                        .into(mIvId1);
                                break;
                            case 2:
                                // 显示图片预览布局
                                mRlShow2.setVisibility(View.VISIBLE);
                                Glide.with(CreateEventPersonAuthActivity.this)
                                        .load(file)
                                        .apply(requestOptions)
                                        .into(mIvId2);
                                break;
                            case 3:
                                // 显示图片预览布局
                                mRlShow3.setVisibility(View.VISIBLE);
                                Glide.with(CreateEventPersonAuthActivity.this)
                                        .load(file)
                                        .apply(requestOptions)
                                        .into(mIvId3);
                                break;
                        }
                        // 上传文件
                        uploadAuthPic(file, index);
                    }
                })
                .build());
    }

    /**
     * 创建活动个人认证
     */
    private void submitAuth() {
        // Sends the whole mAuthEntity. On success, the router closes the activity matching the
        // CreateEvent name, then this screen finishes; no failure handler is overridden here.
        ApiRequests2.submitPersonalAuth(mAuthEntity).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object object) {
                ActivityRouter.getInstance().finishActivity(".ui.activity.event.CreateEvent");
                finish();
            }
        }).execute();
    }


    /**
     * 上传认证图片至服务器
     *
     * @param file 图片
     */
    private void uploadAuthPic(File file, int index) {
        // The wait dialog spans onStart to onFinish. On success the returned fileUrl is stored in
        // the slot given by index. On failure the slot is reset the same way a delete tap resets
        // it.
        ApiRequests2.uploadIdCard(file)
                .setListener(new HttpCallback() {
                    @Override
                    public void onStart(HttpRequest httpRequest) {
                        showWaitDialog(R.string.video_010);
                        super.onStart(httpRequest);
                    }

                    @Override
                    public void onFinish(HttpRequest httpRequest) {
                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                        super.onFinish(httpRequest);
                    }

                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object object) {
                        // The anonymous TypeToken subclass keeps the generic type at runtime, so
                        // Gson can build UploadAuthPicEntity inside BaseResponseEntity.
                        BaseResponseEntity<UploadAuthPicEntity> response =
                                GsonHelper.getGson().fromJson(
                                        object.toString(),
                                        new TypeToken<BaseResponseEntity<UploadAuthPicEntity>>() {
                                        }.getType());
                        // A null body or null datas only shows a toast; the slot URL is left
                        // unchanged and the local preview stays visible.
                        if (null != response && null != response.getDatas()) {
                            String imageUrl = response.getDatas().getFileUrl();
                            switch (index) {
                                case 1:
                                    mAuthEntity.setIdCardUrl(imageUrl);
                                    break;
                                case 2:
                                    mAuthEntity.setIdCardUrl2(imageUrl);
                                    break;
                                case 3:
                                    mAuthEntity.setIdCardUrl3(imageUrl);
                                    break;
                            }
                            updateConfirmButton();
                        } else {
                            ToastUtils.showToast("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
                        }

                    }

                    @Override
                    public void onFailure(HttpRequest httpRequest, MSHttpException e, @Nullable Object customData) {
                        // The base handling runs first, then the preview is hidden, the pick area
                        // restored, and the URL cleared, so a failed upload cannot satisfy the
                        // confirm check.
                        super.onFailure(httpRequest, e, customData);
                        switch (index) {
                            case 1:
                                mRlShow1.setVisibility(View.GONE);
                                mRlIv1.setVisibility(View.VISIBLE);
                                mAuthEntity.setIdCardUrl("");
                                syncIdCardUrl(index);
                                break;
                            case 2:
                                mRlShow2.setVisibility(View.GONE);
                                mRlIv2.setVisibility(View.VISIBLE);
                                mAuthEntity.setIdCardUrl2("");
                                syncIdCardUrl(index);
                                break;
                            case 3:
                                mRlShow3.setVisibility(View.GONE);
                                mRlIv3.setVisibility(View.VISIBLE);
                                mAuthEntity.setIdCardUrl3("");
                                syncIdCardUrl(index);
                                break;
                        }
                    }
                }).execute();
    }

    private ProgressDialog showWaitDialog(int messageId) {
        // A single dialog is reused, and its message is reset on every call. Touching outside the
        // dialog does not cancel it, so it stays up until onFinish dismisses it.
        String message = getResources().getString(messageId);
        if (mWaitDialog == null) {
            mWaitDialog = DialogUtils.createProgressDialog(this, message);
        }
        mWaitDialog.setMessage(message);
        mWaitDialog.setCanceledOnTouchOutside(false);
        mWaitDialog.show();
        return mWaitDialog;
    }

    @Override
    protected void initData() {
        mImageAuth.setVisibility(View.VISIBLE);
        // Any value other than 1 takes the prefill branch; only 2 additionally locks the fields.
        mShowType = getIntent().getIntExtra("showType", 1);
        // The sticky event may already have filled mAuthEntity, so a new one is made only when
        // none exists, and the prefill is kept.
        if (mAuthEntity == null)
            mAuthEntity = new PersonalAuthEntity();

        if (mShowType == 1) {
            initInputListeners();
        } else {
            // In show types 2 and 3, mOrgAuth comes only from the sticky event. If no event with
            // what CODE_AUTH_INFO_LOADED was delivered, it is still null here and these calls throw.
            mEtAuthName.setText(mOrgAuth.getOperName());
            mEtAuthPhone.setText(mOrgAuth.getOperPhone());
            mEtAuthIdCard.setText(mOrgAuth.getIdCardNo());
            RelativeLayout.LayoutParams contentViewLP = (RelativeLayout.LayoutParams) mSvContent.getLayoutParams();
            // The margin is 88 dp in mode 3, where the button row stays visible, and 16 dp in mode
            // 2, where it is hidden.
            contentViewLP.bottomMargin = DensityUtils.dpToPx(mShowType == 3 ? 88f : 16);
            mSvContent.setLayoutParams(contentViewLP);

            // Existing images are shown in every slot. The pick areas are set INVISIBLE rather
            // than GONE, so they still take up layout space.
            mRlShow1.setVisibility(View.VISIBLE);
            mRlShow2.setVisibility(View.VISIBLE);
            mRlShow3.setVisibility(View.VISIBLE);
            mRlIv1.setVisibility(View.INVISIBLE);
            mRlIv2.setVisibility(View.INVISIBLE);
            mRlIv3.setVisibility(View.INVISIBLE);

            // Mode 2 greys out and disables the three text fields and hides the SMS rows, the
            // button row and the delete icons, so nothing on screen can change mAuthEntity.
            if (mShowType == 2) {
                mEtAuthName.setTextColor(getResources().getColor(R.color.text_color_999));
                mEtAuthPhone.setTextColor(getResources().getColor(R.color.text_color_999));
                mEtAuthIdCard.setTextColor(getResources().getColor(R.color.text_color_999));
                mEtAuthName.setEnabled(false);
                mEtAuthPhone.setEnabled(false);
                mEtAuthIdCard.setEnabled(false);
                mLlButton.setVisibility(View.GONE);
                mLlGetCode.setVisibility(View.GONE);
                mLlSmsCode.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                mIvDelete1.setVisibility(View.GONE);
                mIvDelete2.setVisibility(View.GONE);
                mIvDelete3.setVisibility(View.GONE);
            }

            // The placeholder and error image cover slots whose stored path is empty or fails to
            // load.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.banner_default_big)
                    .placeholder(R.mipmap.banner_default_big);
            Glide.with(this)
                    .load(OswnRequest.getImageUrl(mOrgAuth.getIdCardUrl()))
                    .apply(requestOptions)
                    .into(mIvId1);
            Glide.with(this)
                    .load(OswnRequest.getImageUrl(mOrgAuth.getIdCardUrl2()))
                    .apply(requestOptions)
                    .into(mIvId2);
            Glide.with(this)
                    .load(OswnRequest.getImageUrl(mOrgAuth.getIdCardUrl3()))
                    .apply(requestOptions)
                    .into(mIvId3);
            // Listeners are attached after setText, so prefilling does not pass through the
            // watchers; mAuthEntity already holds those values from getAuthDetail.
            initInputListeners();
            updateConfirmButton();
        }


        // Runs last, after this screen's fields and listeners are prepared.
        super.initData();
    }

    /**
     * Sticky subscription, so an event posted before this screen existed is still delivered once
     * registration happens in onCreateView. That is what lets mOrgAuth and mAuthEntity be filled
     * before initData reads them. Only what CODE_AUTH_INFO_LOADED copies across; any other value is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getAuthDetail(EditUserInfoActivity.OrgAuthEvent event) {
        switch (event.what) {
            case RequestCodes.CODE_AUTH_INFO_LOADED:
                mOrgAuth = event.getAuth();
                // A fresh entity is built from the record. The SMS code is not copied, so it stays
                // unset until the user types one.
                mAuthEntity = new PersonalAuthEntity();
                mAuthEntity.setIdCardNo(mOrgAuth.getIdCardNo());
                mAuthEntity.setIdCardUrl(mOrgAuth.getIdCardUrl());
                mAuthEntity.setIdCardUrl2(mOrgAuth.getIdCardUrl2());
                mAuthEntity.setIdCardUrl3(mOrgAuth.getIdCardUrl3());
                mAuthEntity.setOperName(mOrgAuth.getOperName());
                mAuthEntity.setOperPhone(mOrgAuth.getOperPhone());
                break;
        }
    }

    @Override
    public void onGtVerifiedSuccess(boolean hasVerify, String extraParams) {
        // The tag on mTvGetCode is a one-at-a-time guard. It is set TRUE here and cleared in
        // onFinish, so a second success during a countdown neither starts another timer nor sends
        // another SMS.
        if (hasVerify && mTvGetCode.getTag() == null) {
            mTvGetCode.setTag(Boolean.TRUE);
            // 验证通过后开始倒计时
            mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    mIsCounting = true;
                    mTvGetCode.setText(getString(R.string.register_007, String.valueOf(millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    mIsCounting = false;
                    // Clearing the tag and the flag together lets the next verification success
                    // start a new countdown.
                    mTvGetCode.setTag(null);
                    mTvGetCode.setText(getResources().getString(R.string.register_006));
                }
            }.start();

            try {
                // The timer is already running when parsing starts. If extraParams is not valid
                // JSON, the exception is printed, no SMS is sent, and the countdown continues.
                JSONObject params = new JSONObject(extraParams);
                GetSmsCodeEntity smsCodeEntity = new GetSmsCodeEntity();
                // optString returns an empty string for a missing key, so an absent field is sent
                // as empty rather than failing.
                smsCodeEntity.setGeetest_challeng(params.optString("geetest_challenge"));
                smsCodeEntity.setGeetest_seccode(params.optString("geetest_seccode"));
                smsCodeEntity.setGeetest_validate(params.optString("geetest_validate"));
                smsCodeEntity.setPhone(mPhone);
                // "realnameauth" is passed as the SMS purpose, together with the verification
                // fields and mPhone.
                SmsCodeManager.getInstance().sendSmsCode(smsCodeEntity, "realnameauth", new RequestCallback() {
                    @Override
                    public void onSuccess(@Nullable Object customData) {
                        ToastUtils.showToastRes(R.string.settings_007);
                    }

                    @Override
                    public void onFailure(@Nullable Object customData, String message) {
                        // The failure toast uses customData cast to String. Calling onFinish by
                        // hand resets the label, tag and flag immediately, and cancel stops the
                        // remaining ticks.
                        ToastUtils.showToast((String) customData);
                        if (mCountDownTimer != null) {
                            mCountDownTimer.onFinish();
                            mCountDownTimer.cancel();
                            mIsCounting = false;
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
