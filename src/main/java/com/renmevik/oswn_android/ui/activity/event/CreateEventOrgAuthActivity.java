/*
 * Collects an organisation's authentication form: operator name, phone, ID number, organisation
 * code, SMS code, three ID-card photos and a grid of extra images. It then submits the form. The
 * intent extra showType picks the mode. Mode 1 starts from an empty entity; modes 2 and 3 fill the
 * form from a sticky EventBus event, and mode 2 is read-only. Text watchers, photo uploads and
 * grid callbacks all write into the shared orgAuth and call refreshSubmitState, which gates the
 * confirm button. An SMS code needs a valid phone, then Geetest verification through GtUtils,
 * whose callback starts a 60-second countdown and requests the code.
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
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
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
import com.renmevik.oswn_android.ui.activity.me.EditUserInfoActivity;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.me.SelectImageActivity;
import com.renmevik.oswn_android.ui.adapter.AuthPicAdapter;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.utils.GtUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import androidx.annotation.NonNull;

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

public class CreateEventOrgAuthActivity extends BaseTitleActivity implements GtUtils.VerifiedCallback {
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @BindView(R.id.et_auth_org_code)
    EditText mEtOrgCode;
    @BindView(R.id.et_auth_name)
    EditText mEtAuthName;
    @BindView(R.id.et_auth_phone)
    EditText mEtAuthPhone;
    @BindView(R.id.et_auth_idcard)
    EditText mEtAuthIdCard;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.rl_iv_1)
    RelativeLayout mRlIv1;
    @BindView(R.id.iv_id_1)
    ImageView mIvId1;
    @BindView(R.id.rl_iv_2)
    RelativeLayout mRlIv2;
    @BindView(R.id.iv_id_2)
    ImageView mIvId2;
    @BindView(R.id.rl_iv_3)
    RelativeLayout mRlIv3;
    @BindView(R.id.iv_id_3)
    ImageView mIvId3;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.image_auth)
    LinearLayout mImageAuth;
    @BindView(R.id.rl_show_1)
    RelativeLayout mRlShow1;
    @BindView(R.id.rl_show_2)
    RelativeLayout mRlShow2;
    @BindView(R.id.rl_show_3)
    RelativeLayout mRlShow3;
    @BindView(R.id.ll_get_code)
    LinearLayout mLlGetCode;
    @BindView(R.id.ll_sms_code)
    LinearLayout mLlSmsCode;
    @BindView(R.id.iv_delete_1)
    ImageView mIvDelete1;
    @BindView(R.id.iv_delete_2)
    ImageView mIvDelete2;
    @BindView(R.id.iv_delete_3)
    ImageView mIvDelete3;
    @BindView(R.id.ll_button)
    LinearLayout mLlButton;
    @BindView(R.id.sv_content)
    ScrollView mSvContent;
    @BindView(R.id.view_code)
    View mLine;
    @BindView(R.id.gv_data)
    GridView mGvData;
    /**
     * Started only after a successful Geetest check; cancelled in onDestroy and forced to its
     * finish state when sending the SMS fails.
     */
    private CountDownTimer smsCountDown;
    /**
     * Created once on first use by showWaitDialog and reused after that; uploadImage dismisses it
     * when a request finishes.
     */
    private ProgressDialog waitDialog;
    /**
     * True from the first countdown tick until the countdown finishes or the send fails; while
     * true, taps on the get-code text are ignored.
     */
    private boolean smsCounting;
    /**
     * Built in setupListeners, which both branches of initData call, so getSmsCode depends on
     * initData having run first.
     */
    private GtUtils gtVerifier;
    /**
     * Read from the phone field when the code is requested, then sent later from the verification
     * callback.
     */
    private String phoneNumber;
    /**
     * Kept in step with the confirm button's background by refreshSubmitState; a tap on the
     * confirm button submits only when this is true.
     */
    private boolean submitEnabled;
    /**
     * The form model that watchers and uploads write into; in modes 2 and 3 it is the same object
     * as detailEntity.
     */
    private OrgAuthEntity orgAuth;
    private OrgAuthEntity detailEntity;
    /**
     * Grid image URLs keyed by adapter position; a put on an existing position replaces its URL,
     * and submit stays disabled while the map is empty.
     */
    private Map<Integer, String> selectedImages = new HashMap<>();
    private int showType = 1; // 1、创建，2、详情，3、修改

    /**
     * Reuses one dialog and only swaps its message, so repeated uploads never stack dialogs;
     * touches outside it do not dismiss it.
     */
    private ProgressDialog showWaitDialog(int res) {
        String message = getResources().getString(res);
        if (waitDialog == null) {
            waitDialog = DialogUtils.createProgressDialog(this, message);
        }
        waitDialog.setMessage(message);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        return waitDialog;
    }

    @Override
    protected int getTitleRes() {
        return R.string.auth_001;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_event_org;
    }

    /**
     * Tapping a filled photo opens its URL in the gallery, tapping an empty frame opens the
     * picker, and a delete icon clears that slot's URL and shows the empty frame again.
     */
    @OnClick({R.id.bt_confirm, R.id.rl_id_card_1, R.id.rl_id_card_2, R.id.rl_id_card_3, R.id.iv_left_icon,
            R.id.tv_get_code, R.id.iv_delete_1, R.id.iv_delete_2, R.id.iv_delete_3, R.id.iv_id_1, R.id.iv_id_2,
            R.id.iv_id_3})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_id_1:
                ImageGalleryActivity.show(this, MediaUrlUtils.normalizeImageUrl(orgAuth.getIdCardUrl()));
                break;
            case R.id.iv_id_2:
                ImageGalleryActivity.show(this, MediaUrlUtils.normalizeImageUrl(orgAuth.getIdCardUrl2()));
                break;
            case R.id.iv_id_3:
                ImageGalleryActivity.show(this, MediaUrlUtils.normalizeImageUrl(orgAuth.getIdCardUrl3()));
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_get_code:
                // Prevents starting a second verification while the countdown is still running.
                if (!smsCounting) {
                    getSmsCode();
                }
                break;
            case R.id.bt_confirm:
                // The button stays clickable when greyed out; the flag alone decides whether a
                // submit happens.
                if (submitEnabled) {
                    submitAuth();
                }
                break;
            case R.id.rl_id_card_1:
                pickImage(1);
                break;
            case R.id.rl_id_card_2:
                pickImage(2);
                break;
            case R.id.rl_id_card_3:
                pickImage(3);
                break;
            // The slot's URL becomes an empty string, so checkIdCardPic finds no URL to send and
            // only recomputes the button state.
            case R.id.iv_delete_1:
                mRlShow1.setVisibility(View.GONE);
                mRlIv1.setVisibility(View.VISIBLE);
                orgAuth.setIdCardUrl("");
                checkIdCardPic(1);
                break;
            case R.id.iv_delete_2:
                mRlShow2.setVisibility(View.GONE);
                mRlIv2.setVisibility(View.VISIBLE);
                orgAuth.setIdCardUrl2("");
                checkIdCardPic(2);
                break;
            case R.id.iv_delete_3:
                mRlShow3.setVisibility(View.GONE);
                mRlIv3.setVisibility(View.VISIBLE);
                orgAuth.setIdCardUrl3("");
                checkIdCardPic(3);
                break;
            default:
        }
    }

    /**
     * Enabled needs both whatever the entity's isNotEmpty reports and at least one grid image. For
     * example, with every text field filled but an empty grid, the button stays grey and submit is
     * ignored.
     */
    private void refreshSubmitState() {
        if (orgAuth.isNotEmpty() && selectedImages.size() > 0) {
            mBtConfirm.setBackground(getResources().getDrawable(R.drawable.gradient_bt_r20));
            submitEnabled = true;
        } else {
            mBtConfirm.setBackground(getResources().getDrawable(R.drawable.unclick_bt_r20));
            submitEnabled = false;
        }
    }

    /**
     * Reads the URL stored for slot 1, 2 or 3 and refreshes the button state. The upload-by-URL
     * request is sent only when that URL is non-empty; any other slot number leaves the URL unset
     * and skips the request.
     */
    private void checkIdCardPic(int idCardType) {
        ImageUrlEntity imageUrlEntity = new ImageUrlEntity();
        switch (idCardType) {
            case 1:
                imageUrlEntity.setUrl(orgAuth.getIdCardUrl());
                break;
            case 2:
                imageUrlEntity.setUrl(orgAuth.getIdCardUrl2());
                break;
            case 3:
                imageUrlEntity.setUrl(orgAuth.getIdCardUrl3());
                break;
            default:
        }
        refreshSubmitState();
        if (!TextUtils.isEmpty(imageUrlEntity.getUrl()))
            ApiRequests2.uploadIdCardByUrl(imageUrlEntity).execute();
    }

    /**
     * showType defaults to 1 when the intent carries no extra; the adapter also receives it.
     */
    @Override
    protected void initData() {
        mImageAuth.setVisibility(View.VISIBLE);
        showType = getIntent().getIntExtra("showType", 1);
        AuthPicAdapter picAdapter = new AuthPicAdapter(this, showType);
        // Create mode only needs the listeners; the layout keeps its default empty slots and
        // editable fields.
        if (showType == 1) {
            setupListeners(picAdapter);
        } else {
            List<String> urls = new ArrayList<>();
            // Parses orgData as a JSON array; each element's index becomes its selectedImages key.
            // For example, two elements with URLs a and b give the list [a, b] and the map {0: a,
            // 1: b}.
            JsonArray array = new Gson().fromJson(detailEntity.getOrgData(), JsonArray.class);
            Gson gson = new Gson();
            selectedImages.clear();
            for (int i = 0; i < array.size(); i++) {
                JsonElement item = array.get(i);
                ImageUrlEntity entity = gson.fromJson(item, ImageUrlEntity.class);
                urls.add(entity.getUrl());
                selectedImages.put(i, entity.getUrl());
            }
            picAdapter.setImageUrls(urls);
            mEtAuthName.setText(detailEntity.getOperName());
            mEtAuthPhone.setText(detailEntity.getOperPhone());
            mEtAuthIdCard.setText(detailEntity.getIdCardNo());
            mEtOrgCode.setText(detailEntity.getOrgNo());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSvContent.getLayoutParams();
            // Bottom margin is 88dp in mode 3 and 16dp in mode 2, where the button bar is hidden
            // below.
            params.bottomMargin = DensityUtils.dpToPx(showType == 3 ? 88.0F : 16.0F);
            mSvContent.setLayoutParams(params);
            // Loaded entities show all three photo slots as filled; the empty frames use
            // INVISIBLE, so they still take up space in the layout.
            mRlShow1.setVisibility(View.VISIBLE);
            mRlShow2.setVisibility(View.VISIBLE);
            mRlShow3.setVisibility(View.VISIBLE);
            mRlIv1.setVisibility(View.INVISIBLE);
            mRlIv2.setVisibility(View.INVISIBLE);
            mRlIv3.setVisibility(View.INVISIBLE);
            // Detail mode is read-only: fields turn grey and are disabled, and the confirm bar,
            // SMS rows, divider and delete icons are hidden.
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

            // One options object supplies the same placeholder and error image to all three photo
            // loads.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.banner_default_big)
                    .placeholder(R.mipmap.banner_default_big);
            Glide.with(this)
                    .load(MediaUrlUtils.normalizeImageUrl(detailEntity.getIdCardUrl()))
                    .apply(options)
                    .into(mIvId1);
            Glide.with(this)
                    .load(MediaUrlUtils.normalizeImageUrl(detailEntity.getIdCardUrl2()))
                    .apply(options)
                    .into(mIvId2);
            Glide.with(this)
                    .load(MediaUrlUtils.normalizeImageUrl(detailEntity.getIdCardUrl3()))
                    .apply(options)
                    .into(mIvId3);
            // Watchers are added after the fields are filled, so setText does not trigger them;
            // orgAuth already holds those values because it is the loaded entity.
            setupListeners(picAdapter);
            // Recomputes the button state so it matches the pre-filled data before any edit.
            refreshSubmitState();
        }
        mGvData.setAdapter(picAdapter);
        // The adapter is attached before the parent class finishes its initialisation.
        super.initData();
    }

    /**
     * Each watcher maps one field to one entity property. Geetest is set up here with this
     * activity as its callback. A new entity is created only when no sticky event has already
     * supplied one.
     */
    private void setupListeners(AuthPicAdapter picAdapter) {
        mEtAuthName.addTextChangedListener(new AuthTextWatcher("authName"));
        mEtAuthCode.addTextChangedListener(new AuthTextWatcher("authCode"));
        mEtAuthIdCard.addTextChangedListener(new AuthTextWatcher("authIdCard"));
        mEtAuthPhone.addTextChangedListener(new AuthTextWatcher("authPhone"));
        mEtOrgCode.addTextChangedListener(new AuthTextWatcher("orgCode"));
        gtVerifier = new GtUtils(this);
        gtVerifier.initGeetest();
        gtVerifier.setVerifiedCallback(this);
        if (orgAuth == null) {
            orgAuth = new OrgAuthEntity();
        }
        // Keeps selectedImages in step with the grid's add and remove events and re-evaluates the
        // submit state each time.
        picAdapter.setListener(new AdapterItemListener() {
            @Override
            public void onItemAdded(int position, String item) {
                selectedImages.put(position, item);
                refreshSubmitState();
            }

            @Override
            public void onItemRemoved(int position) {
                selectedImages.remove(position);
                refreshSubmitState();
            }
        });
    }

    /**
     * Opens the picker for one image with the camera allowed; the callback checks the file,
     * previews it in the chosen slot and uploads it.
     */
    private void pickImage(int idCardType) {
        ImagePicker.ImagePickerBuilder builder = new ImagePicker.ImagePickerBuilder()
                .setMaxCount(1)
                .setShowCamera(true).setCallback(new ImagePicker.ImagePickerCallback() {
                    @Override
                    public void onResult(String[] filePaths) {
                        // With the max count set to 1, only the first returned path is used.
                        String path = filePaths[0];
                        File file = new File(path);
                        if (!file.exists()) {
                            ToastUtils.showToastRes(R.string.error_tip_031);
                            return;
                        }
                        // Converts bytes to megabytes; for example, 25,165,824 bytes is 24 MB,
                        // which is over 20, so the toast shows and nothing is uploaded.
                        float size = file.length() / 1024f / 1024f;
                        if (size > 20) {
                            ToastUtils.showToastRes(R.string.error_tip_032);
                            return;
                        }
                        // Both Glide caches are skipped, so a later pick from the same path is not
                        // shown from an earlier cached copy.
                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true);
                        switch (idCardType) {
                            case 1:
                                mRlShow1.setVisibility(View.VISIBLE);
                                mRlIv1.setVisibility(View.GONE);
                                Glide.with(CreateEventOrgAuthActivity.this)
                                        .load(file)
                                        .apply(options)
                                        .into(mIvId1);
                                break;
                            case 2:
                                mRlShow2.setVisibility(View.VISIBLE);
                                mRlIv2.setVisibility(View.GONE);
                                Glide.with(CreateEventOrgAuthActivity.this)
                                        .load(file)
                                        .apply(options)
                                        .into(mIvId2);
                                break;
                            case 3:
                                mRlShow3.setVisibility(View.VISIBLE);
                                mRlIv3.setVisibility(View.GONE);
                                Glide.with(CreateEventOrgAuthActivity.this)
                                        .load(file)
                                        .apply(options)
                                        .into(mIvId3);
                                break;
                            default:
                        }

                        // The preview appears before the upload ends; the slot's URL in orgAuth is
                        // set only when the upload succeeds.
                        uploadImage(file, idCardType);
                    }
                });
        ImagePicker config = builder.build();
        SelectImageActivity.show(config);
    }

    /**
     * Wraps each selected grid URL in an ImageUrlEntity and stores the JSON array as orgData. It
     * then posts the entity; on success it opens the event-creation screen by its route name and
     * closes this one.
     */
    private void submitAuth() {
        List<ImageUrlEntity> list = new ArrayList<>();
        for (Map.Entry<Integer, String> item : selectedImages.entrySet()) {
            ImageUrlEntity entity = new ImageUrlEntity();
            entity.setUrl(item.getValue());
            list.add(entity);
        }
        String orgDatas = new Gson().toJson(list);
        orgAuth.setOrgData(orgDatas);
        ApiRequests2.submitOrgAuth(orgAuth)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object object) {
                        ActivityRouter.getInstance().startActivity(".ui.activity.event.CreateEvent");
                        finish();
                    }
                })
                .execute();
    }

    /**
     * Because the event is sticky, it is delivered as soon as registration happens. Only events
     * with what == CODE_AUTH_INFO_LOADED replace the form data. orgAuth and detailEntity then point to the same
     * object, so edits write straight into the loaded entity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getAuthDetail(EditUserInfoActivity.OrgAuthEvent event) {
        // Events with any other what value leave the form untouched.
        if (event.what == RequestCodes.CODE_AUTH_INFO_LOADED) {
            detailEntity = event.getAuth();
            orgAuth = detailEntity;
        }
    }

    /**
     * The key passed to the constructor picks which orgAuth property the field's text goes into.
     */
    private class AuthTextWatcher implements TextWatcher {
        String key;

        public AuthTextWatcher(String key) {
            this.key = key;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is trimmed, so " abc " is stored as "abc" and a field holding only spaces
            // is stored as empty.
            String value = s.toString().trim();
            switch (key) {
                case "orgCode":
                    orgAuth.setOrgNo(value);
                    break;
                case "authCode":
                    orgAuth.setSmsCode(value);
                    break;
                case "authName":
                    orgAuth.setOperName(value);
                    break;
                case "authPhone":
                    orgAuth.setOperPhone(value);
                    break;
                case "authIdCard":
                    orgAuth.setIdCardNo(value);
                    break;
                default:
            }
            // Every edit recomputes whether submit is allowed.
            refreshSubmitState();
        }
    }

    /**
     * Shows the wait dialog when the request starts. On success it stores the returned file URL in
     * the matching slot and refreshes the button. It dismisses the dialog when the request
     * finishes, whatever the outcome.
     */
    private void uploadImage(File file, int idCardType) {
        ApiRequests2.uploadIdCard(file).setListener(new HttpCallback() {
            @Override
            public void onStart(HttpRequest request) {
                showWaitDialog(R.string.video_010);
                super.onStart(request);
            }

            @Override
            public void onSuccess(HttpRequest request, Object result) {
                // The TypeToken keeps the generic argument, so Gson builds datas as an
                // UploadAuthPicEntity, which the cast below needs.
                BaseResponseEntity entity = GsonHelper.getGson().fromJson(result.toString(),
                        new TypeToken<BaseResponseEntity<UploadAuthPicEntity>>() {
                        }.getType());
                UploadAuthPicEntity urlEntity = (UploadAuthPicEntity) entity.getDatas();
                String url = urlEntity.getFileUrl();
                switch (idCardType) {
                    case 1:
                        orgAuth.setIdCardUrl(url);
                        break;
                    case 2:
                        orgAuth.setIdCardUrl2(url);
                        break;
                    case 3:
                        orgAuth.setIdCardUrl3(url);
                        break;
                    default:
                }
                refreshSubmitState();
            }

            @Override
            public void onFinish(HttpRequest request) {
                // Runs after both success and failure, so the dialog is always closed.
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                super.onFinish(request);
            }
        }).execute();
    }

    /**
     * Checks that the phone is present and mobile-shaped and that a network is available, then
     * starts Geetest; the SMS itself is sent from onGtVerifiedSuccess.
     */
    public void getSmsCode() {
        phoneNumber = mEtAuthPhone.getText()
                .toString().trim();
        if (TextUtils.isEmpty(phoneNumber) || !StringUtils.isMobile(phoneNumber)) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.state_no_network);
            return;
        }
        gtVerifier.startVerify();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Activity's onCreateView runs for each inflated view, so the check stops repeat
        // registration; the first registration delivers the sticky auth event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus and stops any running countdown so its callbacks do not touch
        // the destroyed views.
        EventBus.getDefault().unregister(this);
        if (smsCountDown != null) {
            smsCountDown.cancel();
        }
        super.onDestroy();
    }

    /**
     * A null tag on the get-code text marks it free. Setting the tag blocks a second countdown and
     * send until onFinish clears it.
     */
    @Override
    public void onGtVerifiedSuccess(boolean success, String data) {
        if (success && mTvGetCode.getTag() == null) {
            mTvGetCode.setTag(true);
            // Counts 60 seconds in 1-second ticks; the label shows whole seconds by integer
            // division, so 59,400 ms remaining shows 59.
            smsCountDown = new CountDownTimer(60000, 1000) {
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
                // The verification data is a JSON object; optString gives an empty string for any
                // of the three fields that is missing.
                JSONObject object = new JSONObject(data);
                GetSmsCodeEntity smsCodeEntity = new GetSmsCodeEntity();
                smsCodeEntity.setGeetest_challeng(object.optString("geetest_challenge"));
                smsCodeEntity.setGeetest_seccode(object.optString("geetest_seccode"));
                smsCodeEntity.setGeetest_validate(object.optString("geetest_validate"));
                smsCodeEntity.setPhone(phoneNumber);
                // Requests the code under the "realnameauth" scene, using the verification values
                // and the phone captured in getSmsCode.
                SmsCodeManager.getInstance().sendSmsCode(smsCodeEntity, "realnameauth", new RequestCallback() {

                    @Override
                    public void onSuccess(@NonNull Object rs) {
                        ToastUtils.showToastRes(R.string.settings_007);
                    }

                    @Override
                    public void onFailure(@NonNull Object error, String msg) {
                        // After a failed send, onFinish is called by hand to restore the label and
                        // clear the tag, then the timer is cancelled so no more ticks arrive.
                        ToastUtils.showToast((String) error);
                        if (smsCountDown != null) {
                            smsCountDown.onFinish();
                            smsCountDown.cancel();
                            smsCounting = false;
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
