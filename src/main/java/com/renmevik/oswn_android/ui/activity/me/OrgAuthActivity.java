/*
 * Implements the organisation certification screen, which runs in one of three modes read from the
 * "showType" intent extra. Mode 1 starts a blank editable form. Modes 2 and 3 prefill it from a
 * sticky OrgAuthEvent: mode 2 is read-only, and mode 3 stays editable with a larger bottom margin.
 * Text watchers, ID-card uploads and the document grid adapter all write into the shared
 * orgAuthEntity and imageUrls, and updateConfirmButton recomputes canSubmit after every such
 * change. Requesting an SMS code first validates the phone, then runs gtUtils verification, and
 * only onGtVerifiedSuccess starts the 60-second countdown and sends the code.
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
import android.widget.GridView;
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
import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import com.renmevik.oswn_android.bean.response.UploadAuthPicEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.login.SmsCodeManager;
import com.renmevik.oswn_android.ui.adapter.AuthPicAdapter;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.GtUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import androidx.annotation.Nullable;

import callback.AdapterItemListener;
import callback.RequestCallback;

import json.GsonHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.fenmeren.net.NetworkUtils;

public class OrgAuthActivity extends BaseTitleActivity implements GtUtils.VerifiedCallback {

    @BindView(R.id.gv_data)
    GridView    mGvData;
    @BindView(R.id.iv_id_1)
    ImageView   mIvId1;
    @BindView(R.id.iv_id_2)
    ImageView   mIvId2;
    @BindView(R.id.iv_id_3)
    ImageView   mIvId3;
    @BindView(R.id.et_auth_name)
    EditText    mEtAuthName;
    @BindView(R.id.et_auth_phone)
    EditText    mEtAuthPhone;
    @BindView(R.id.et_auth_idcard)
    EditText    mEtAuthIdCard;
    @BindView(R.id.et_auth_code)
    EditText    mEtAuthCode;
    @BindView(R.id.tv_get_code)
    TextView    mTvGetCode;
    @BindView(R.id.bt_confirm)
    Button      mBtConfirm;
    @BindView(R.id.rl_show_1)
    RelativeLayout mRlShow1;
    @BindView(R.id.rl_show_2)
    RelativeLayout mRlShow2;
    @BindView(R.id.rl_show_3)
    RelativeLayout mRlShow3;
    @BindView(R.id.iv_delete_1)
    ImageView   mIvDelete1;
    @BindView(R.id.iv_delete_2)
    ImageView   mIvDelete2;
    @BindView(R.id.iv_delete_3)
    ImageView   mIvDelete3;
    @BindView(R.id.rl_iv_1)
    RelativeLayout mRlIv1;
    @BindView(R.id.rl_iv_2)
    RelativeLayout mRlIv2;
    @BindView(R.id.rl_iv_3)
    RelativeLayout mRlIv3;
    @BindView(R.id.ll_get_code)
    LinearLayout mLlGetCode;
    @BindView(R.id.ll_sms_code)
    LinearLayout mLlSmsCode;
    @BindView(R.id.view_code)
    View        mLine;
    @BindView(R.id.ll_button)
    LinearLayout mLlButton;
    @BindView(R.id.sv_content)
    ScrollView  mSvContent;
    @BindView(R.id.et_auth_org_code)
    EditText    mEtOrgCode;

    /**
     * Created in setupListeners, so getSmsCode needs setupListeners to have run first; in every
     * mode, initData calls it before the screen can be tapped.
     */
    private GtUtils gtUtils;
    /**
     * True while the countdown runs; click() reads it so a second tap on the get-code text does
     * nothing until onFinish clears it.
     */
    private boolean smsCounting;
    /**
     * Captured in getSmsCode and read later in onGtVerifiedSuccess, so the code goes to the number
     * that was validated, not to whatever the field holds when verification ends.
     */
    private String smsPhone;
    private CountDownTimer smsCountDownTimer;

    /**
     * Gate for the confirm click. The button is never disabled; only its background and this flag
     * change together.
     */
    private boolean canSubmit;
    /**
     * Form data mirrored from the inputs and uploads. In modes 2 and 3 it is the same object as
     * detailEntity, so edits change the loaded detail in place.
     */
    private OrgAuthEntity orgAuthEntity;
    private ProgressDialog progressDialog;
    /**
     * Document images keyed by grid position, added and removed through the adapter callbacks. Its
     * values become orgData on submit.
     */
    private Map<Integer, String> imageUrls = new HashMap<>();
    /**
     * Set only by getAuthDetail and read only in the prefill branch of initData.
     */
    private OrgAuthEntity detailEntity;

    private int showType = 1;

    /**
     * A single dialog is reused. Because the creation text applies only the first time, setMessage
     * is called on every call so a later resId still shows the right text.
     */
    private ProgressDialog showWaitDialog(int resId) {
        String text = getResources().getString(resId);
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(this, text);
        }
        progressDialog.setMessage(text);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Submission needs orgAuthEntity.isNotEmpty() and at least one document image. With zero grid
     * images the button stays unclickable, whatever the text fields hold.
     */
    private void updateConfirmButton() {
        if (orgAuthEntity.isNotEmpty() && imageUrls.size() > 0) {
            mBtConfirm.setBackground(getResources().getDrawable(R.drawable.gradient_bt_r20));
            canSubmit = true;
        } else {
            mBtConfirm.setBackground(getResources().getDrawable(R.drawable.unclick_bt_r20));
            canSubmit = false;
        }
    }

    /**
     * Picks the stored URL of slot 1, 2 or 3 and sends it with uploadIdCardByUrl only when it is
     * non-empty. Any other index leaves the URL unset, so no request is sent.
     */
    private void deleteIdCardImage(int index) {
        ImageUrlEntity entity = new ImageUrlEntity();
        switch (index) {
            case 1:
                entity.setUrl(orgAuthEntity.getIdCardUrl());
                break;
            case 2:
                entity.setUrl(orgAuthEntity.getIdCardUrl2());
                break;
            case 3:
                entity.setUrl(orgAuthEntity.getIdCardUrl3());
                break;
        }
        updateConfirmButton();
        if (!TextUtils.isEmpty(entity.getUrl())) {
            ApiRequests2.uploadIdCardByUrl(entity).execute();
        }
    }

    /**
     * Attaches the five field watchers, sets up verification and hooks the grid adapter. A fresh
     * OrgAuthEntity is created only when no sticky detail event has supplied one.
     */
    private void setupListeners(AuthPicAdapter adapter) {
        mEtAuthName.addTextChangedListener(new AuthFieldWatcher("authName"));
        mEtAuthCode.addTextChangedListener(new AuthFieldWatcher("authCode"));
        mEtAuthIdCard.addTextChangedListener(new AuthFieldWatcher("authIdCard"));
        mEtAuthPhone.addTextChangedListener(new AuthFieldWatcher("authPhone"));
        mEtOrgCode.addTextChangedListener(new AuthFieldWatcher("orgCode"));

        gtUtils = new GtUtils(this);
        gtUtils.initGeetest();
        gtUtils.setVerifiedCallback(this);

        if (orgAuthEntity == null) {
            orgAuthEntity = new OrgAuthEntity();
        }

        // The adapter reports the grid position with each added or removed URL. A removal deletes
        // that key, so imageUrls.size() falls and can turn canSubmit back off.
        adapter.setListener(new AdapterItemListener() {
            @Override
            public void onItemAdded(int position, String url) {
                imageUrls.put(position, url);
                updateConfirmButton();
            }

            @Override
            public void onItemRemoved(int position) {
                imageUrls.remove(position);
                updateConfirmButton();
            }
        });
    }

    /**
     * Copies one input into its matching OrgAuthEntity field on every edit, keyed by the name
     * given at construction. An unknown name updates nothing but still rechecks the button.
     */
    private class AuthFieldWatcher implements TextWatcher {
        String fieldName;

        public AuthFieldWatcher(String fieldName) {
            this.fieldName = fieldName;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed before storing, so " abc " is saved as "abc" and a field of only spaces
            // counts as empty.
            String text = s.toString().trim();
            switch (fieldName) {
                case "authName":
                    orgAuthEntity.setOperName(text);
                    break;
                case "authPhone":
                    orgAuthEntity.setOperPhone(text);
                    break;
                case "authIdCard":
                    orgAuthEntity.setIdCardNo(text);
                    break;
                case "authCode":
                    orgAuthEntity.setSmsCode(text);
                    break;
                case "orgCode":
                    orgAuthEntity.setOrgNo(text);
                    break;
            }
            updateConfirmButton();
        }
    }

    /**
     * Opens the picker for a single image, previews it in the slot given by index, then uploads it
     * to that same slot.
     */
    private void selectIdCardImage(int index) {
        SelectImageActivity.show(new ImagePicker.ImagePickerBuilder()
                .setMaxCount(1)
                .setShowCamera(true)
                .setCallback(new ImagePicker.ImagePickerCallback() {
                    @Override
                    public void onResult(String[] selected) {
                        // setMaxCount(1) means only the first entry is read.
                        String path = selected[0];
                        File file = new File(path);
                        if (!file.exists()) {
                            ToastUtils.showToastRes(R.string.error_tip_031);
                            return;
                        }

                        // Converts bytes to megabytes. For example 25,165,824 bytes / 1024 / 1024
                        // = 24.0, which is over 20, so the file is rejected; exactly 20.0 MB
                        // passes because the check is strictly greater.
                        float size = ((float) file.length() / 1024 / 1024);
                        if (size > 20) {
                            ToastUtils.showToastRes(R.string.error_tip_032);
                            return;
                        }

                        // use glide show image
                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true);
                        // Shows the preview container and hides the empty placeholder. Both caches
                        // are skipped, so the image is always read fresh from the picked file.
                        switch (index) {
                            case 1:
                                mRlShow1.setVisibility(View.VISIBLE);
                                mRlIv1.setVisibility(View.GONE);
                                Glide.with(OrgAuthActivity.this).load(file).apply(options).into(mIvId1);
                                break;
                            case 2:
                                mRlShow2.setVisibility(View.VISIBLE);
                                mRlIv2.setVisibility(View.GONE);
                                Glide.with(OrgAuthActivity.this).load(file).apply(options).into(mIvId2);
                                break;
                            case 3:
                                mRlShow3.setVisibility(View.VISIBLE);
                                mRlIv3.setVisibility(View.GONE);
                                Glide.with(OrgAuthActivity.this).load(file).apply(options).into(mIvId3);
                                break;
                        }

                        uploadIdCard(file, index);
                    }
                })
                .build());
    }

    /**
     * Packs every imageUrls value into a JSON array of ImageUrlEntity objects and stores it as
     * orgData. The order follows HashMap iteration, not insertion.
     */
    private void submitAuth() {
        List<ImageUrlEntity> imageUrlEntities = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : imageUrls.entrySet()) {
            ImageUrlEntity entity = new ImageUrlEntity();
            entity.setUrl(entry.getValue());
            imageUrlEntities.add(entity);
        }

        orgAuthEntity.setOrgData(new Gson().toJson(imageUrlEntities));

        ApiRequests2.submitOrgAuth(orgAuthEntity)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        // CODE_ORG_AUTH_SUBMITTED tells subscribers that the organisation application was submitted;
                        // the screen closes only on success.
                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_ORG_AUTH_SUBMITTED));
                        OrgAuthActivity.this.finish();
                    }
                })
                .execute();
    }

    /**
     * Uploads a picked ID-card file, showing the shared wait dialog from onStart until onFinish.
     * On success the returned fileUrl goes into the URL field for the same index the preview used.
     */
    private void uploadIdCard(File file, int index) {
        ApiRequests2.uploadIdCard(file)
                .setListener(new HttpCallback() {
                    @Override
                    public void onStart(HttpRequest request) {
                        showWaitDialog(R.string.video_010);
                        super.onStart(request);
                    }

                    @Override
                    public void onFinish(HttpRequest request) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        super.onFinish(request);
                    }

                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        // The response text is parsed as BaseResponseEntity<UploadAuthPicEntity>;
                        // only getDatas().getFileUrl() is used from it.
                        BaseResponseEntity<UploadAuthPicEntity> entity = GsonHelper.getGson()
                                .fromJson(response.toString(),
                                        new TypeToken<BaseResponseEntity<UploadAuthPicEntity>>() {
                                        }.getType());
                        UploadAuthPicEntity pic = entity.getDatas();
                        String url = pic.getFileUrl();
                        switch (index) {
                            case 1:
                                orgAuthEntity.setIdCardUrl(url);
                                break;
                            case 2:
                                orgAuthEntity.setIdCardUrl2(url);
                                break;
                            case 3:
                                orgAuthEntity.setIdCardUrl3(url);
                                break;
                        }
                        updateConfirmButton();
                    }
                })
                .execute();
    }

    /**
     * One handler for every tappable view; the ButterKnife id list must match the case labels
     * below.
     */
    @OnClick({R.id.bt_confirm, R.id.rl_id_card_1, R.id.rl_id_card_2, R.id.rl_id_card_3,
            R.id.tv_get_code, R.id.iv_left_icon, R.id.iv_delete_1, R.id.iv_delete_2,
            R.id.iv_delete_3, R.id.iv_id_1, R.id.iv_id_2, R.id.iv_id_3})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_confirm:
                // A tap while canSubmit is false is simply ignored.
                if (canSubmit) {
                    submitAuth();
                }
                break;
            case R.id.tv_get_code:
                if (!smsCounting) {
                    getSmsCode();
                }
                break;
            case R.id.rl_id_card_1:
                selectIdCardImage(1);
                break;
            case R.id.rl_id_card_2:
                selectIdCardImage(2);
                break;
            case R.id.rl_id_card_3:
                selectIdCardImage(3);
                break;
            // The delete buttons swap the preview back to the placeholder and blank that slot's
            // URL before calling deleteIdCardImage. The order matters, because the helper reads
            // the URL field this line has just cleared.
            case R.id.iv_delete_1:
                mRlShow1.setVisibility(View.GONE);
                mRlIv1.setVisibility(View.VISIBLE);
                orgAuthEntity.setIdCardUrl("");
                deleteIdCardImage(1);
                break;
            case R.id.iv_delete_2:
                mRlShow2.setVisibility(View.GONE);
                mRlIv2.setVisibility(View.VISIBLE);
                orgAuthEntity.setIdCardUrl2("");
                deleteIdCardImage(2);
                break;
            case R.id.iv_delete_3:
                mRlShow3.setVisibility(View.GONE);
                mRlIv3.setVisibility(View.VISIBLE);
                orgAuthEntity.setIdCardUrl3("");
                deleteIdCardImage(3);
                break;
            // Tapping a preview opens the gallery on the stored remote URL of that slot, passed
            // through MediaUrlUtils.normalizeImageUrl, not on the local file.
            case R.id.iv_id_1:
                ImageGalleryActivity.show(this, MediaUrlUtils.normalizeImageUrl(
                        orgAuthEntity.getIdCardUrl()));
                break;
            case R.id.iv_id_2:
                ImageGalleryActivity.show(this, MediaUrlUtils.normalizeImageUrl(
                        orgAuthEntity.getIdCardUrl2()));
                break;
            case R.id.iv_id_3:
                ImageGalleryActivity.show(this, MediaUrlUtils.normalizeImageUrl(
                        orgAuthEntity.getIdCardUrl3()));
                break;
        }
    }

    /**
     * Sticky subscription on the main thread, so an OrgAuthEvent posted before this screen
     * registered is still delivered when registration happens. Events with any other what value
     * are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getAuthDetail(EditUserInfoActivity.OrgAuthEvent event) {
        if (event.what == RequestCodes.CODE_AUTH_INFO_LOADED) {
            orgAuthEntity = detailEntity = event.getAuth();
        }
    }

    /**
     * Checks run in order: empty or non-mobile phone shows error_tip_007, then no network shows
     * state_no_network. Only after both pass does verification start; the SMS itself is sent from
     * onGtVerifiedSuccess.
     */
    public void getSmsCode() {
        smsPhone = mEtAuthPhone.getText().toString().trim();
        if (TextUtils.isEmpty(smsPhone) || !StringUtils.isMobile(smsPhone)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.state_no_network);
            return;
        }

        gtUtils.startVerify();
    }

    @Override
    protected void initData() {
        // Mode 1 is the default when the extra is missing.
        showType = getIntent().getIntExtra("showType", 1);
        AuthPicAdapter authPicAdapter = new AuthPicAdapter(this, showType);

        // Mode 1 only wires listeners. The other modes first rebuild the form from detailEntity,
        // then wire listeners, so setting the prefilled text does not go through the watchers.
        if (showType == 1) {
            setupListeners(authPicAdapter);
        } else {
            List<String> list = new ArrayList<>();
            // detailEntity is set only by the sticky OrgAuthEvent with what == CODE_AUTH_INFO_LOADED; if that
            // event has not arrived before this point, this line throws a NullPointerException.
            JsonArray jsonArray = new Gson().fromJson(detailEntity.getOrgData(), JsonArray.class);
            Gson gson = new Gson();
            // Rebuilds imageUrls with keys 0..n-1 in orgData array order, so a three-element array
            // yields keys 0, 1 and 2 and the button check sees three images.
            imageUrls.clear();
            for (int i = 0; i < jsonArray.size(); i++) {
                ImageUrlEntity url = gson.fromJson(
                        jsonArray.get(i), ImageUrlEntity.class);
                list.add(url.getUrl());
                imageUrls.put(i, url.getUrl());
            }
            authPicAdapter.setImageUrls(list);
            mEtAuthName.setText(detailEntity.getOperName());
            mEtAuthPhone.setText(detailEntity.getOperPhone());
            mEtAuthIdCard.setText(detailEntity.getIdCardNo());
            mEtOrgCode.setText(detailEntity.getOrgNo());
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) mSvContent.getLayoutParams();
            // Mode 3 reserves 88 dp below the scroll content and mode 2 reserves 16 dp, matching
            // mode 2 hiding the button row.
            layoutParams.bottomMargin = DensityUtils.dpToPx(showType == 3 ? 88.0F : 16.0F);
            mSvContent.setLayoutParams(layoutParams);
            mRlShow1.setVisibility(View.VISIBLE);
            mRlShow2.setVisibility(View.VISIBLE);
            mRlShow3.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the placeholders' space while the previews show the
            // loaded images.
            mRlIv1.setVisibility(View.INVISIBLE);
            mRlIv2.setVisibility(View.INVISIBLE);
            mRlIv3.setVisibility(View.INVISIBLE);
            // Read-only mode greys and disables the four text fields and hides the confirm row,
            // the SMS rows, the divider and the delete buttons. Mode 3 keeps all of these usable.
            if (showType == 2) {
                mEtAuthName.setTextColor(getResources().getColor(R.color.text_color_999));
                mEtAuthPhone.setTextColor(getResources().getColor(R.color.text_color_999));
                mEtAuthIdCard.setTextColor(getResources().getColor(R.color.text_color_999));
                mEtOrgCode.setTextColor(getResources().getColor(R.color.text_color_999));
                mEtAuthName.setEnabled(false);
                mEtAuthPhone.setEnabled(false);
                mEtAuthIdCard.setEnabled(false);
                mEtOrgCode.setEnabled(false);
                mLlButton.setVisibility(View.GONE);
                mLlGetCode.setVisibility(View.GONE);
                mLlSmsCode.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                mIvDelete1.setVisibility(View.GONE);
                mIvDelete2.setVisibility(View.GONE);
                mIvDelete3.setVisibility(View.GONE);
            }

            // A placeholder and error image are set because the stored URLs may be empty or fail
            // to load.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.banner_default_big)
                    .placeholder(R.mipmap.banner_default_big);
            Glide.with(this).load(MediaUrlUtils.normalizeImageUrl(detailEntity.getIdCardUrl())).apply(options).into(mIvId1);
            Glide.with(this).load(MediaUrlUtils.normalizeImageUrl(detailEntity.getIdCardUrl2())).apply(options).into(mIvId2);
            Glide.with(this).load(MediaUrlUtils.normalizeImageUrl(detailEntity.getIdCardUrl3())).apply(options).into(mIvId3);

            setupListeners(authPicAdapter);

            updateConfirmButton();
        }
        // The adapter is attached in every mode, after any prefill has given it its URL list.
        mGvData.setAdapter(authPicAdapter);
        super.initData();
    }

    /**
     * onCreateView runs for each inflated view, so registration is guarded; registering the same
     * subscriber twice makes EventBus throw.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Unregisters from EventBus and cancels the countdown so no tick updates mTvGetCode after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onGtVerifiedSuccess(boolean validated, String result_validate) {
        if (validated && mTvGetCode.getTag() == null) {
            mTvGetCode.setTag(true);
            // Ticks every 1000 ms for 60,000 ms. The label shows whole seconds left; for example
            // millisUntilFinished = 59,987 shows 59.
            smsCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    smsCounting = true;
                    mTvGetCode.setText(getString(R.string.register_007, String.valueOf(millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    smsCounting = false;
                    mTvGetCode.setTag(null);
                    mTvGetCode.setText(getResources().getString(R.string.register_006));
                }
            }.start();
            try {
                // optString returns "" for a missing key, so absent challenge, seccode or validate
                // values are sent as empty strings instead of throwing.
                JSONObject object = new JSONObject(result_validate);
                GetSmsCodeEntity smsCodeEntity = new GetSmsCodeEntity();
                smsCodeEntity.setGeetest_challeng(object.optString("geetest_challenge"));
                smsCodeEntity.setGeetest_seccode(object.optString("geetest_seccode"));
                smsCodeEntity.setGeetest_validate(object.optString("geetest_validate"));
                smsCodeEntity.setPhone(smsPhone);
                // The code is requested with the "realnameauth" type for the phone captured in
                // getSmsCode.
                SmsCodeManager.getInstance().sendSmsCode(smsCodeEntity, "realnameauth", new RequestCallback() {

                    @Override
                    public void onFailure(@Nullable Object response, String params) {
                        ToastUtils.showToast((String) response);

                        if (smsCountDownTimer != null) {
                            // Calling onFinish directly restores the label and clears the tag at
                            // once. cancel then stops the pending ticks, so the user can request
                            // again immediately after a failed send.
                            smsCountDownTimer.onFinish();
                            smsCountDownTimer.cancel();
                            smsCounting = false;
                        }
                    }

                    @Override
                    public void onSuccess(@Nullable Object response) {
                        ToastUtils.showToastRes(R.string.settings_007);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_org_auth;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    /**
     * 0 is never a valid Android resource id, so both side-title getters return a value that names
     * no resource.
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
        return R.string.auth_001;
    }
}
