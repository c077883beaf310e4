/*
 * Runs the personal real-name authentication screen: it collects a name, phone, SMS code, ID
 * number and three ID card photos into one PersonalAuthEntity and submits it. Text watchers, photo
 * upload callbacks and delete clicks all write into that entity and then call updateConfirmButton,
 * whose canConfirm flag gates submission. The SMS path goes from a phone check, through Geetest
 * verification in GtUtils, to onGtVerifiedSuccess, which starts a 60-second countdown and asks
 * SmsCodeManager to send the code. A sticky OrgAuthEvent may prefill the data before initData
 * runs, and the showType intent extra chooses between the editable form (1) and a display of
 * existing data (2 read-only, 3 still editable).
 */
package com.renmevik.oswn_android.ui.activity.me;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.utils.StringUtils;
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
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.utils.GtUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import androidx.annotation.Nullable;

import callback.RequestCallback;

import json.GsonHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.fenmeren.net.NetworkUtils;

/**
 * Implements GtUtils.VerifiedCallback so the Geetest check started in getSmsCode reports back
 * through onGtVerifiedSuccess.
 */
public class PersonalAuthActivity extends BaseTitleActivity implements GtUtils.VerifiedCallback {

    @BindView(R.id.iv_id_1)
    ImageView mIvId1;
    @BindView(R.id.et_auth_name)
    EditText mEtAuthName;
    @BindView(R.id.et_auth_phone)
    EditText mEtAuthPhone;
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @BindView(R.id.et_auth_idcard)
    EditText mEtAuthIdCard;
    @BindView(R.id.iv_id_2)
    ImageView mIvId2;
    @BindView(R.id.iv_id_3)
    ImageView mIvId3;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.rl_show_1)
    RelativeLayout mRlShow1;
    @BindView(R.id.rl_show_2)
    RelativeLayout mRlShow2;
    @BindView(R.id.rl_show_3)
    RelativeLayout mRlShow3;
    @BindView(R.id.rl_iv_1)
    RelativeLayout mRlIv1;
    @BindView(R.id.rl_iv_2)
    RelativeLayout mRlIv2;
    @BindView(R.id.rl_iv_3)
    RelativeLayout mRlIv3;
    @BindView(R.id.iv_delete_1)
    ImageView mIvDelete1;
    @BindView(R.id.iv_delete_2)
    ImageView mIvDelete2;
    @BindView(R.id.iv_delete_3)
    ImageView mIvDelete3;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.view_code)
    View mLine;
    @BindView(R.id.sv_content)
    ScrollView mSvContent;
    @BindView(R.id.ll_button)
    LinearLayout mLlButton;
    @BindView(R.id.ll_get_code)
    LinearLayout mLlGetCode; //获取验证码父布局
    @BindView(R.id.ll_sms_code)
    LinearLayout mLlSmsCode; //验证码父布局

    /**
     * The single shared target for the watchers, upload callbacks, delete clicks and the sticky
     * event, and the object submitAuth sends; initData creates it only when the sticky event has
     * not already built a prefilled one.
     */
    private PersonalAuthEntity authEntity;

    /**
     * Set only by updateConfirmButton; the confirm click submits only while it is true, so the
     * button's look and its behaviour stay in step.
     */
    private boolean canConfirm;

    private GtUtils gtUtils;
    private CountDownTimer countDownTimer;
    /**
     * Captured in getSmsCode and read later in onGtVerifiedSuccess, so the code is sent to the
     * number validated before verification, even if the field is edited meanwhile.
     */
    private String phone;
    /**
     * True while the countdown is ticking; the get-code click is ignored while it is set.
     */
    private boolean counting;

    private int showType = 1;   //1:认证页面  2、3:展示页面
    /**
     * Only assigned by the CODE_AUTH_INFO_LOADED sticky event.
     */
    private OrgAuthEntity orgAuth;

    /**
     * Created lazily and reused, so repeated uploads show the same dialog with a fresh message
     * instead of stacking dialogs.
     */
    private ProgressDialog waitDialog;

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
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
    protected int getContentLayoutId() {
        return R.layout.activity_personal_auth;
    }

    /**
     * Recomputes canConfirm from whatever authEntity.isNotEmpty reports and swaps the button
     * background to match; every path that changes authEntity ends by calling this.
     */
    private void updateConfirmButton() {
        if (authEntity.isNotEmpty()) {
            mBtConfirm.setBackground(getResources().getDrawable(R.drawable.gradient_bt_r20));
            canConfirm = true;
        } else {
            mBtConfirm.setBackground(getResources().getDrawable(R.drawable.unclick_bt_r20));
            canConfirm = false;
        }
    }

    /**
     * The message is set on every call because an existing dialog keeps the text from its first
     * creation otherwise; touching outside does not dismiss it, so it stays until onFinish of the
     * upload closes it.
     */
    private ProgressDialog showWaitDialog(int resId) {
        String message = getResources().getString(resId);

        if (waitDialog == null) {
            waitDialog = DialogUtils.createProgressDialog(this, message);
        }

        waitDialog.setMessage(message);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();

        return waitDialog;
    }

    /**
     * Called after a delete click has already cleared the slot's URL; it re-evaluates the confirm
     * state and sends the slot's URL to the server only when that URL is non-empty.
     */
    private void syncIdCardUrl(int index) {
        ImageUrlEntity entity = new ImageUrlEntity();

        switch (index) {
            case 1:
                entity.setUrl(authEntity.getIdCardUrl());
                break;
            case 2:
                entity.setUrl(authEntity.getIdCardUrl2());
                break;
            case 3:
                entity.setUrl(authEntity.getIdCardUrl3());
                break;
        }

        updateConfirmButton();

        if (!TextUtils.isEmpty(entity.getUrl())) {
            ApiRequests2.uploadIdCardByUrl(entity).execute();
        }
    }

    /**
     * Watchers are added only after initData has written any prefilled text, so that setText does
     * not trigger them; Geetest is initialised here too, which is why both showType branches call
     * this.
     */
    private void bindWatchers() {
        mEtAuthName.addTextChangedListener(new FieldTextWatcher("authName"));
        mEtAuthCode.addTextChangedListener(new FieldTextWatcher("authCode"));
        mEtAuthIdCard.addTextChangedListener(new FieldTextWatcher("authIdCard"));
        mEtAuthPhone.addTextChangedListener(new FieldTextWatcher("authPhone"));

        gtUtils = new GtUtils(PersonalAuthActivity.this);
        gtUtils.initGeetest();
        gtUtils.setVerifiedCallback(this);
    }

    /**
     * index selects slot 1, 2 or 3 for preview and upload; the picker is limited to one image, so
     * only paths[0] is used.
     */
    private void pickIdCard(final int index) {
        SelectImageActivity.show(new ImagePicker.ImagePickerBuilder()
                .setMaxCount(1).setShowCamera(true)
                .setCallback(new ImagePicker.ImagePickerCallback() {
                    @Override
                    public void onResult(String[] paths) {
                        String fileName = paths[0];
                        File file = new File(fileName);

                        if (!file.exists()) {
                            ToastUtils.showToastRes(R.string.error_tip_031);
                            return;
                        }

                        // Size in megabytes; for example 25,165,824 bytes gives 24.0 and is
                        // rejected, while 10,485,760 bytes gives 10.0 and passes.
                        float size = file.length() / 1024.0f / 1024.0f;

                        if (size > 20) {
                            ToastUtils.showToastRes(R.string.error_tip_032);
                            return;
                        }

                        // Disk and memory caching are off so that re-picking a file at the same
                        // path loads the new content rather than a cached bitmap.
                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true);

                        // The local file is previewed right away; the slot's URL in authEntity is
                        // only filled once the upload below succeeds.
                        switch (index) {
                            case 1: {
                                mRlShow1.setVisibility(View.VISIBLE);
                                Glide.with(PersonalAuthActivity.this)
                                        .load(file)
                                        .apply(options)
                                        .into(mIvId1);
                                break;
                            }
                            case 2: {
                                mRlShow2.setVisibility(View.VISIBLE);
                                Glide.with(PersonalAuthActivity.this)
                                        .load(file)
                                        .apply(options)
                                        .into(mIvId2);
                                break;
                            }
                            case 3: {
                                mRlShow3.setVisibility(View.VISIBLE);
                                Glide.with(PersonalAuthActivity.this)
                                        .load(file)
                                        .apply(options)
                                        .into(mIvId3);
                                break;
                            }
                        }

                        uploadIdCard(file, index);
                    }
                })
                .build());
    }

    /**
     * On success, event CODE_PERSONAL_AUTH_SUBMITTED is posted and the screen closes. On failure, the activity stays open
     * with its input intact.
     */
    private void submitAuth() {
        ApiRequests2.submitPersonalAuth(authEntity)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object obj) {
                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_PERSONAL_AUTH_SUBMITTED));
                        finish();
                    }
                }).execute();
    }

    /**
     * The wait dialog opens in onStart and closes in onFinish; on success the response is parsed
     * into BaseResponseEntity of UploadAuthPicEntity and its file URL is stored in the slot chosen
     * by index.
     */
    private void uploadIdCard(File file, final int index) {
        ApiRequests2.uploadIdCard(file)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object obj) {
                        TypeToken<BaseResponseEntity<UploadAuthPicEntity>> typeToken = new TypeToken<BaseResponseEntity<UploadAuthPicEntity>>() {
                        };
                        BaseResponseEntity<UploadAuthPicEntity> baseEntity = GsonHelper.getGson().fromJson(obj.toString(), typeToken.getType());
                        UploadAuthPicEntity fileEntity = baseEntity.getDatas();
                        String url = fileEntity.getFileUrl();

                        switch (index) {
                            case 1:
                                authEntity.setIdCardUrl(url);
                                break;
                            case 2:
                                authEntity.setIdCardUrl2(url);
                                break;
                            case 3:
                                authEntity.setIdCardUrl3(url);
                                break;
                        }

                        // A new URL may complete the entity, so the confirm state is refreshed
                        // after each successful upload.
                        updateConfirmButton();
                    }

                    @Override
                    public void onStart(HttpRequest request) {
                        showWaitDialog(R.string.video_010);
                        super.onStart(request);
                    }

                    @Override
                    public void onFinish(HttpRequest request) {
                        if (waitDialog != null && waitDialog.isShowing()) {
                            waitDialog.dismiss();
                        }
                        super.onFinish(request);
                    }
                })
                .execute();
    }

    /**
     * One handler for all clickable views; the view id picks the action.
     */
    @OnClick({R.id.bt_confirm, R.id.rl_id_card_1, R.id.rl_id_card_2, R.id.rl_id_card_3,
            R.id.iv_id_1, R.id.iv_id_2, R.id.iv_id_3,
            R.id.iv_delete_1, R.id.iv_delete_2, R.id.iv_delete_3, R.id.tv_get_code, R.id.iv_left_icon})
    void click(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm: {
                // Clicks while canConfirm is false do nothing, so an incomplete entity is never
                // sent.
                if (canConfirm) {
                    submitAuth();
                }
                break;
            }
            case R.id.rl_id_card_1: {
                pickIdCard(1);
                break;
            }
            case R.id.rl_id_card_2: {
                pickIdCard(2);
                break;
            }
            case R.id.rl_id_card_3: {
                pickIdCard(3);
                break;
            }
            case R.id.iv_id_1: {
                // The gallery opens the uploaded server URL held in authEntity, not the local file
                // shown in the preview.
                ImageGalleryActivity.show(this, MediaUrlUtils.normalizeImageUrl(authEntity.getIdCardUrl()));
                break;
            }
            case R.id.iv_id_2: {
                ImageGalleryActivity.show(this, MediaUrlUtils.normalizeImageUrl(authEntity.getIdCardUrl2()));
                break;
            }
            case R.id.iv_id_3: {
                ImageGalleryActivity.show(this, MediaUrlUtils.normalizeImageUrl(authEntity.getIdCardUrl3()));
                break;
            }
            // Hides the preview and shows the empty picker area again, clears the slot's URL, then
            // lets syncIdCardUrl refresh the confirm state.
            case R.id.iv_delete_1: {
                mRlShow1.setVisibility(View.GONE);
                mRlIv1.setVisibility(View.VISIBLE);
                authEntity.setIdCardUrl("");
                syncIdCardUrl(1);
                break;
            }
            case R.id.iv_delete_2: {
                mRlShow2.setVisibility(View.GONE);
                mRlIv2.setVisibility(View.VISIBLE);
                authEntity.setIdCardUrl2("");
                syncIdCardUrl(2);
                break;
            }
            case R.id.iv_delete_3: {
                mRlShow3.setVisibility(View.GONE);
                mRlIv3.setVisibility(View.VISIBLE);
                authEntity.setIdCardUrl3("");
                syncIdCardUrl(3);
                break;
            }
            case R.id.tv_get_code: {
                // While the countdown runs, repeated taps do not start another verification.
                if (!counting) {
                    getSmsCode();
                }
                break;
            }
            case R.id.iv_left_icon: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sticky and on the main thread: the last posted OrgAuthEvent reaches this method when the
     * activity registers, even if the event was posted before the activity existed. Only the CODE_AUTH_INFO_LOADED
     * event replaces authEntity with a copy of the org auth data. The SMS code is not copied, so a
     * prefilled entity still needs a code before confirm can be enabled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getAuthDetail(EditUserInfoActivity.OrgAuthEvent event) {
        if (event.what == RequestCodes.CODE_AUTH_INFO_LOADED) {
            orgAuth = event.getAuth();
            authEntity = new PersonalAuthEntity();
            authEntity.setIdCardNo(orgAuth.getIdCardNo());
            authEntity.setIdCardUrl(orgAuth.getIdCardUrl());
            authEntity.setIdCardUrl2(orgAuth.getIdCardUrl2());
            authEntity.setIdCardUrl3(orgAuth.getIdCardUrl3());
            authEntity.setOperName(orgAuth.getOperName());
            authEntity.setOperPhone(orgAuth.getOperPhone());
        }
    }

    /**
     * Requires a non-empty phone that StringUtils.isMobile accepts and a network connection; only
     * then does Geetest verification start, and its result comes back through onGtVerifiedSuccess.
     */
    public void getSmsCode() {
        phone = mEtAuthPhone.getText().toString().trim();

        if (!TextUtils.isEmpty(phone) && StringUtils.isMobile(phone)) {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showToastRes(R.string.state_no_network);
                return;
            }
            gtUtils.startVerify();
        } else {
            ToastUtils.showToastRes(R.string.error_tip_007);
        }
    }

    @Override
    protected void initData() {
        // Defaults to 1, the editable form, when the extra is absent.
        showType = getIntent().getIntExtra("showType", 1);

        if (authEntity == null) {
            authEntity = new PersonalAuthEntity();
        }

        // For showType 2 and 3, orgAuth must already have been set by the CODE_AUTH_INFO_LOADED event before this
        // point, because every branch below reads from it.
        if (showType == 1) { //认证
            if (orgAuth != null) {
                mEtAuthName.setText(orgAuth.getOperName());
                mEtAuthPhone.setText(orgAuth.getOperPhone());
                mEtAuthIdCard.setText(orgAuth.getIdCardNo());
            }
            bindWatchers();
        } else { //展示页面
            // Display mode shows the stored values in the fields and all three photo slots, and
            // hides the picker areas with INVISIBLE so they keep their space.
            mEtAuthName.setText(orgAuth.getOperName());
            mEtAuthPhone.setText(orgAuth.getOperPhone());
            mEtAuthIdCard.setText(orgAuth.getIdCardNo());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSvContent.getLayoutParams();
            // Bottom margin of 88dp for showType 3 and 16dp otherwise; for example showType 2,
            // which hides the button bar, gets 16dp.
            params.bottomMargin = DensityUtils.dpToPx(showType == 3 ? 88 : 16);
            mSvContent.setLayoutParams(params);
            mRlShow1.setVisibility(View.VISIBLE);
            mRlShow2.setVisibility(View.VISIBLE);
            mRlShow3.setVisibility(View.VISIBLE);
            mRlIv1.setVisibility(View.INVISIBLE);
            mRlIv2.setVisibility(View.INVISIBLE);
            mRlIv3.setVisibility(View.INVISIBLE);
            // Only showType 2 greys out and disables the fields and hides the button bar, the SMS
            // rows and the delete icons; showType 3 keeps them usable.
            if (showType == 2) {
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

            // Server images use the same default image as placeholder and on error, so a missing
            // URL still fills the slot.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.banner_default_big)
                    .placeholder(R.mipmap.banner_default_big);
            Glide.with(this)
                    .load(MediaUrlUtils.normalizeImageUrl(orgAuth.getIdCardUrl()))
                    .apply(options)
                    .into(mIvId1);
            Glide.with(this)
                    .load(MediaUrlUtils.normalizeImageUrl(orgAuth.getIdCardUrl2()))
                    .apply(options)
                    .into(mIvId2);
            Glide.with(this)
                    .load(MediaUrlUtils.normalizeImageUrl(orgAuth.getIdCardUrl3()))
                    .apply(options)
                    .into(mIvId3);


            // In display mode the confirm state is computed right away from the prefilled entity;
            // in showType 1 it is left until the first text change or upload.
            bindWatchers();
            updateConfirmButton();
        }

        super.initData();
    }

    /**
     * This factory hook runs for each view inflated, so the isRegistered check keeps the activity
     * from registering more than once; registering during inflation lets the sticky OrgAuthEvent
     * reach getAuthDetail before initData reads authEntity and orgAuth.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // Unregistering and cancelling the timer here stops events and ticks from reaching views
        // of a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Acts only on a successful verification; the tag on mTvGetCode is set when a countdown starts
     * and cleared in onFinish, so a second success during a running countdown starts neither a new
     * timer nor a new request.
     */
    @Override
    public void onGtVerifiedSuccess(boolean success, String res) {
        if (success) {
            if (mTvGetCode.getTag() == null) {
                mTvGetCode.setTag(true);

                // 60 seconds with one tick per second; for example millisUntilFinished of 59,400
                // shows "59" through integer division.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // counting is set by the ticks rather than at start, and onFinish clears
                        // it together with the tag and restores the button text.
                        counting = true;
                        mTvGetCode.setText(getString(R.string.register_007, String.valueOf(millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        counting = false;
                        mTvGetCode.setTag(null);
                        mTvGetCode.setText(getResources().getString(R.string.register_006));
                    }
                }.start();

                try {
                    // The verification result is read as JSON; optString yields an empty string
                    // for any key that is missing.
                    JSONObject jsonObject = new JSONObject(res);
                    GetSmsCodeEntity smsCodeEntity = new GetSmsCodeEntity();
                    smsCodeEntity.setGeetest_challeng(jsonObject.optString("geetest_challenge"));
                    smsCodeEntity.setGeetest_seccode(jsonObject.optString("geetest_seccode"));
                    smsCodeEntity.setGeetest_validate(jsonObject.optString("geetest_validate"));
                    smsCodeEntity.setPhone(phone);

                    // The countdown is already running when this request goes out, so the failure
                    // branch has to undo it.
                    SmsCodeManager.getInstance().sendSmsCode(smsCodeEntity, "realnameauth", new RequestCallback() {
                        @Override
                        public void onFailure(@Nullable Object obj, String msg) {
                            ToastUtils.showToast((String) obj);
                            if (countDownTimer != null) {
                                // Calling onFinish directly restores the text and clears the tag,
                                // then cancel stops further ticks, so the user can request a code
                                // again at once.
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                                counting = false;
                            }
                        }

                        @Override
                        public void onSuccess(@Nullable Object obj) {
                            ToastUtils.showToastRes(R.string.settings_007);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One watcher per field; fieldKey selects which setter of authEntity receives the trimmed
     * text, and every change ends with a confirm-state refresh.
     */
    private class FieldTextWatcher implements TextWatcher {
        String fieldKey;

        public FieldTextWatcher(String fieldKey) {
            this.fieldKey = fieldKey;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed, so leading or trailing spaces alone do not count as input.
            String text = s.toString().trim();

            // A key matching no case writes nothing but still refreshes the confirm state.
            switch (fieldKey) {
                case "authName":
                    authEntity.setOperName(text);
                    break;
                case "authPhone":
                    authEntity.setOperPhone(text);
                    break;
                case "authCode":
                    authEntity.setSmsCode(text);
                    break;
                case "authIdCard":
                    authEntity.setIdCardNo(text);
                    break;
            }

            updateConfirmButton();
        }
    }
}
