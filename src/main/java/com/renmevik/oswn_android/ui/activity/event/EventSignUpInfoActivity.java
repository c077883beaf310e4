/*
 * Builds and submits an event sign-up form. The field list arrives as a sticky EventBus
 * SignUpInfoEvent. initData inflates one row per field (text, single or multiple choice, or file
 * upload) and tags each row with its EventSignUpInfoEntity. Every input writes into mFormValues
 * keyed by item id, and updateSubmitButton recolours the submit button from those values and from
 * the code picked in a three-level cascade selector. On submit, click checks required fields and
 * submitSignUp posts JSON to one of three endpoints chosen by the quick-sign-up and pay flags. A
 * file item is picked as an image or video, may be transcoded, and is uploaded to Qiniu through
 * UploadTask, whose completion handler writes the result back into this activity's fields.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OldDataBean;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.TitleAndTagNameBean;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.bean.AudioInformationBean;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.UploadFileUrlRequestEntity;
import com.renmevik.oswn_android.bean.response.AccountInfoEntity;
import com.renmevik.oswn_android.bean.response.CommonUserCenterInfoEntity;
import com.renmevik.oswn_android.bean.response.EventDetailBarStatusEntity;
import com.renmevik.oswn_android.bean.response.EventSignUpInfoEntity;
import com.renmevik.oswn_android.bean.response.SelectDocEntity;
import com.renmevik.oswn_android.bean.response.event.EventCheckSubDocBean;
import com.renmevik.oswn_android.bean.response.event.ThreeData;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBaseBean;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBean;
import com.renmevik.oswn_android.http.ActivityRequests;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.me.SelectImageActivity;
import com.renmevik.oswn_android.ui.activity.record.FullVideoPlayActivity;
import com.renmevik.oswn_android.ui.widget.DialogLoading;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.popupwindow.CreateHintPopup;
import com.renmevik.oswn_android.ui.widget.record.RecordSettings;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.MoneyFormatter;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import androidx.annotation.Nullable;

import json.GsonHelper;

import upload.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class EventSignUpInfoActivity extends BaseTitleActivity {
    /**
     * Receives one inflated row per form field, plus the entry notes row appended later by
     * loadEntryIntro. Field rows carry their EventSignUpInfoEntity as the view tag, which is how
     * the account callback in initData finds the mail and phone inputs.
     */
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    /**
     * The background only signals readiness: updateSubmitButton swaps a light drawable for a
     * strong one. The button is never disabled, so every tap still runs the checks in click.
     */
    @BindView(R.id.bt_submit_signup_info)
    Button mBtSubmitSignupInfo;

    /**
     * Made visible by setupCascadeFilter only for identity type 1, and only after the cascade data
     * has been parsed.
     */
    @BindView(R.id.ll_three_filtrate)
    LinearLayout mLlThreeFiltrate;
    @BindView(R.id.rl_filtrate)
    RelativeLayout mRlFiltrate;
    @BindView(R.id.tv_name)
    TextView mTvFiltrateName;
    @BindView(R.id.tv_filtrate_value)
    TextView mTvFiltrateValue;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Fee row, shown only for identity type 1 when mNeedPay is "Y" and mSignUpCash is above zero.
     */
    @BindView(R.id.ll_pay_content)
    LinearLayout mLlPayContent;
    @BindView(R.id.tv_must_star)
    TextView mTvMustStar;
    @BindView(R.id.et_sign_up_name)
    EditText mTvName;
    @BindView(R.id.et_sign_up_cash)
    EditText mTvSignUpCash;
    /**
     * Set by getSignUpInfo from the sticky event. If no event was delivered it stays null: no
     * field rows are built and both required-field loops do nothing.
     */
    private List<EventSignUpInfoEntity> signUpItems;
    /**
     * EventBus message carrying the field definitions. The inherited what code tells deliveries
     * apart, and getSignUpInfo accepts only CODE_SIGN_UP_FORM_FIELDS.
     */
    public static class SignUpInfoEvent extends Message2 {
        private List<EventSignUpInfoEntity> items;

        public SignUpInfoEvent(int what, List<EventSignUpInfoEntity> items) {
            super(what);
            this.items = items;
        }

        public List<EventSignUpInfoEntity> getItems() {
            return items;
        }
    }

    private String mEventId;
    private int mIdType;
    /**
     * When true, the button reads "next" and submitSignUp uses createQuickEntry, then moves on
     * through goNextAfterSignUp.
     */
    private boolean mQuickSignUp;//是否为快速报名
    /**
     * Sign-up fee. It is shown through MoneyFormatter.formatCents and forwarded to the payment
     * screen. It is 0 when the extra is absent, which keeps the fee row hidden.
     */
    private long mSignUpCash;
    /**
     * Only the exact string "Y" counts. Together with a positive fee it shows the fee row, and in
     * submitSignUp it selects the paid endpoint.
     */
    private String mNeedPay;
    private String mEventClassId;

    /**
     * mVideoOn, mVideoDuration, mVideoRequired and mAudioInfo are not used by this form.
     * goNextAfterSignUp forwards them and checks the video and audio requirements before it opens
     * a creation screen.
     */
    private String mVideoOn;
    private int mVideoDuration;
    private int mVideoRequired;
    private AudioInformationBean mAudioInfo;
    /**
     * Read from the "eventId" extra, separate from mEventId ("intent_key_event_id"). This id
     * drives the cascade and notes requests, while submission and the contribution lookups use
     * mEventId.
     */
    private String mRawEventId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_event_sign_up_info_v2;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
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

    @Override
    protected int getTitleRes() {
        return R.string.event_018;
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
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    /**
     * Hint popup dropped below the file row's hint icon by showFileMenu.
     */
    private CreateHintPopup mFilePopup;

    /**
     * Given its "uploading" message in handleSelectedMedia, shown by ShowLoadingRunnable when an
     * UploadTask starts, and dismissed by the completion handler whatever the outcome.
     */
    DialogLoading mLoadingDialog;

    @Override
    protected void initData() {
        mEventId = getIntent().getStringExtra("intent_key_event_id");
        mIdType = getIntent().getIntExtra("idType", 0);
        mQuickSignUp = getIntent().getBooleanExtra("isQuickSignUp", false);
        mSignUpCash = getIntent().getLongExtra("signUpCash", 0);
        mNeedPay = getIntent().getStringExtra("isNeedPay");
        mEventClassId = getIntent().getStringExtra("eventClassId");
        mVideoOn = getIntent().getStringExtra("isVideoOn");
        // Falls back to 180 when the caller sends no duration; the value is only forwarded.
        mVideoDuration = getIntent().getIntExtra("videoDuration", 180);
        mVideoRequired = getIntent().getIntExtra("videoRequired", 0);
        mRawEventId = getIntent().getStringExtra("eventId");
        mAudioInfo = getIntent().getParcelableExtra("audio_information");
        mLoadingDialog = new DialogLoading(this);
        mFilePopup=new CreateHintPopup(this);
        // Quick sign-up continues to a contribution step, so the button says "next" instead of
        // submit.
        if (mQuickSignUp) {
            mBtSubmitSignupInfo.setText(R.string.next);
        }

        // 请求用户信息
        ApiRequests2.getUserCenter(SessionManager.getInstance().getUserId()).setListener(new HttpCallback(){
            @Override
            public void onSuccess(HttpRequest request, Object o) {
                // Prefills mTvName with the nickname when the response has a non-empty one.
                // mTvName is a layout field with no text watcher, so this text does not go into
                // mFormValues.
                if (o != null) {
                    BaseResponseEntity responseEntity = GsonHelper.getGson().fromJson(o.toString(),
                            new TypeToken<BaseResponseEntity<CommonUserCenterInfoEntity>>() {
                            }.getType());
                    if (responseEntity.getDatas() != null &&  !TextUtils.isEmpty(((CommonUserCenterInfoEntity) responseEntity.getDatas()).getNickname())) {
                        mTvName.setText(((CommonUserCenterInfoEntity) responseEntity.getDatas()).getNickname());
                    }
                }
            }
        }).execute();

        // Type 1 may show the fee row and type 2 always hides it. For any other value the title
        // and fee row stay as the layout defines them.
        if (mIdType == 1) {
            mTvTitle.setText(R.string.event_023);
            if ("Y".equals(mNeedPay) && mSignUpCash > 0) {
                mLlPayContent.setVisibility(View.VISIBLE);
                mTvSignUpCash.setText(getString(R.string.wallet_075, MoneyFormatter.formatCents(mSignUpCash)));
                // Only reached when the fee row shows and no field definitions arrived; the button
                // then starts with the light, not-ready background.
                if (signUpItems == null) mBtSubmitSignupInfo.setBackground(getResources().getDrawable(R.drawable.bg_9ebef8_r21));
            } else {
                mLlPayContent.setVisibility(View.GONE);
            }
        } else if (mIdType == 2) {
            mTvTitle.setText(R.string.event_049);
            mLlPayContent.setVisibility(View.GONE);
        }

        // Row type comes from getItemType(): "T" is text, "S", "R" and "CH" are choices, and "F"
        // is a file upload. An item of any other type gets no row and so can never receive a
        // value.
        if (signUpItems != null) {
            for(EventSignUpInfoEntity eventSignUpInfoEntity : signUpItems) {

                if (eventSignUpInfoEntity.getItemType().equals("T")) {
                    View toolInputView = LayoutInflater.from(this)
                            .inflate(R.layout.lay_event_signup_input_form, mLlContent, false);
                    TextView tvMustStar = (TextView) toolInputView.findViewById(R.id.tv_must_star);
                    TextView tvName = (TextView) toolInputView.findViewById(R.id.tv_name);
                    TextView tvHint = (TextView) toolInputView.findViewById(R.id.tv_hint);
                    EditText etContent = (EditText) toolInputView.findViewById(R.id.et_content);
                    // Input limits per item id. For example, "name" is capped at 10 characters and
                    // "phone" at 11 with a phone keypad. Ids not listed keep the layout's default
                    // input.
                    switch (eventSignUpInfoEntity.getItemId()) {
                        case "name":
                            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                            break;
                        case "school":
                            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
                            break;
                        case "phone":
                            // The cap of 11 matches submitSignUp, which rejects any phone value
                            // whose length is not exactly 11.
                            etContent.setInputType(InputType.TYPE_CLASS_PHONE);
                            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                            break;
                        case "wechat":
                            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
                            break;
                        case "qq":
                            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
                            break;
                        case "mail":
                            etContent.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
                            break;
                        case "cropName":
                            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
                            break;
                        default:
                            break;
                    }
                    tvName.setText(eventSignUpInfoEntity.getItemName());
                    if (!TextUtils.isEmpty(eventSignUpInfoEntity.getActFormItemDesc())) {
                        tvHint.setVisibility(View.VISIBLE);
                        tvHint.setText(eventSignUpInfoEntity.getActFormItemDesc());
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }
                    // The star is hidden only for must == 0. The checks in click and
                    // updateSubmitButton enforce only must == 1.
                    if (eventSignUpInfoEntity.getMust() == 0) {
                        // 选填
                        tvMustStar.setVisibility(View.GONE);

                    } else {
                        // 必填
                        tvMustStar.setVisibility(View.VISIBLE);
                    }
                    // One watcher per row, keyed by item id, so each row updates only its own
                    // mFormValues entry.
                    etContent.addTextChangedListener(new ItemTextWatcher(eventSignUpInfoEntity.getItemId()));
                    // This tag is what later lookups use to tell field rows apart from other
                    // children of mLlContent.
                    toolInputView.setTag(eventSignUpInfoEntity);
                    mLlContent.addView(toolInputView);
                } else if (eventSignUpInfoEntity.getItemType().equals("S") ||
                        eventSignUpInfoEntity.getItemType().equals("R") || eventSignUpInfoEntity.getItemType().equals("CH")) {
                    View selectInputView = LayoutInflater.from(this)
                            .inflate(R.layout.lay_event_signup_select_form, mLlContent, false);
                    TextView tvLabelName = (TextView) selectInputView.findViewById(R.id.tv_label_name);
                    TextView tvMustStar = (TextView) selectInputView.findViewById(R.id.tv_must_star);
                    TextView tvLabelHint = (TextView) selectInputView.findViewById(R.id.tv_label_hint);
                    RadioGroup radioGroup = (RadioGroup) selectInputView.findViewById(R.id.rg_options);
                    if (!TextUtils.isEmpty(eventSignUpInfoEntity.getActFormItemDesc())) {
                        tvLabelHint.setVisibility(View.VISIBLE);
                        tvLabelHint.setText(eventSignUpInfoEntity.getActFormItemDesc());
                    } else {
                        tvLabelHint.setVisibility(View.GONE);
                    }
                    tvLabelName.setText(eventSignUpInfoEntity.getItemName());
                    if (eventSignUpInfoEntity.getMust() == 0) {
                        // 选填
                        tvMustStar.setVisibility(View.GONE);

                    } else {
                        // 必填
                        tvMustStar.setVisibility(View.VISIBLE);
                    }
                    // Options are the comma-separated getActFormItemValue. For the "gender" item
                    // this is always replaced by the two fixed options 男 and 女, whatever the
                    // server sent.
                    String srcOptions = eventSignUpInfoEntity.getActFormItemValue();
                    if (eventSignUpInfoEntity.getItemId().equals("gender")) {
                        srcOptions = "男,女";
                    }
                    // For example "A,B,C" gives three options. String.split drops trailing empty
                    // strings, so "A,B," gives only two.
                    String[] options = srcOptions.split(",");
                    // Multiple choice is built from custom check views added to the RadioGroup. It
                    // keeps a parallel optionValueList of Bundles ("selected", "title"), one per
                    // option, in the same order.
                    if (eventSignUpInfoEntity.getItemType().equals("CH")) {
                        eventSignUpInfoEntity.setOptionValues(Arrays.asList(srcOptions.split(",")));
                        eventSignUpInfoEntity.optionValueList = new ArrayList<>();
                        int i = 0;
                        for (String valueItem : options) {
                            Bundle bundleItem = new Bundle();
                            bundleItem.putBoolean("selected", false);
                            bundleItem.putString("title", valueItem);
                            eventSignUpInfoEntity.optionValueList.add(bundleItem);
                            View checkView = LayoutInflater.from(this)
                                    .inflate(R.layout.lay_activity_check_box_item, radioGroup, false);
                            final LinearLayout llCheckBox = (LinearLayout) checkView.findViewById(R.id.ll_check_box);
                            final ImageView ivCheckBox = (ImageView) checkView.findViewById(R.id.img_check_box);
                            TextView tvValue = (TextView) checkView.findViewById(R.id.tv_check_value);
                            tvValue.setText(valueItem);
                            // The tag is the option's index in optionValueList, used by the click
                            // handler to find the Bundle to flip.
                            llCheckBox.setTag(i);
                            i++;
                            llCheckBox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Flips this box, then rebuilds tempValues from all Bundles in
                                    // option order. With options A, B, C and A and C ticked, the
                                    // stored value is "A,C". Unticking the last box removes the
                                    // key, so a required item becomes missing again.
                                    boolean selected = llCheckBox.isSelected();
                                    llCheckBox.setSelected(!selected);
                                    if (selected) {
                                        ivCheckBox.setImageResource(R.mipmap.btn_checkbox_normal);
                                    } else {
                                        ivCheckBox.setImageResource(R.mipmap.btn_checkbox_selected);
                                    }
                                    int length = eventSignUpInfoEntity.optionValueList.toArray().length;
                                    eventSignUpInfoEntity.tempValues = new ArrayList<>();
                                    for (int i1 = 0; i1 < length; i1++) {
                                        Bundle optionBundle = eventSignUpInfoEntity.optionValueList.get(i1);
                                        // Only the Bundle whose index equals this box's tag
                                        // changes; the others keep their earlier state.
                                        if ((int)(llCheckBox.getTag()) == i1) {
                                            optionBundle.putBoolean("selected", !selected);
                                        }
                                        if (optionBundle.getBoolean("selected")) {
                                            // 遍历勾选的item
                                            eventSignUpInfoEntity.tempValues.add(optionBundle.getString("title"));
                                        }
                                    }
                                    if (eventSignUpInfoEntity.tempValues.size() > 0) {
                                        String optionValues = TextUtils.join(",", eventSignUpInfoEntity.tempValues);
                                        mFormValues.put(eventSignUpInfoEntity.getItemId(), optionValues);
                                    } else {
                                        mFormValues.remove(eventSignUpInfoEntity.getItemId());
                                    }
                                    updateSubmitButton();
                                }
                            });
                            radioGroup.addView(checkView);
                        }
                    } else {
                        // Single choice uses real RadioButtons with a 16dp selector drawable on
                        // the left and 10dp padding.
                        for (String valueItem : options) {
                            RadioButton rbView = (RadioButton) LayoutInflater.from(this)
                                    .inflate(R.layout.lay_radiobutton, radioGroup, false);
                            Drawable checkDrawable = getResources().getDrawable(R.drawable.selector_event_group_rb);
                            checkDrawable.setBounds(0, 0, DensityUtils.dpToPx(16f), DensityUtils.dpToPx(16f));
                            rbView.setCompoundDrawables(checkDrawable, null, null, null);
                            rbView.setCompoundDrawablePadding(DensityUtils.dpToPx(10f));
                            rbView.setText(valueItem);
                            radioGroup.addView(rbView);
                            String value = valueItem;
                            // The tag becomes the stored value. For "gender", 男 maps to "1" and
                            // any other option to "0"; every other item stores the option text
                            // itself.
                            if (eventSignUpInfoEntity.getItemId().equals("gender")) {
                                if (valueItem.equals("男")) {
                                    value = "1";
                                } else {
                                    value = "0";
                                }
                            }
                            rbView.setTag(value);
                        }
                    }
                    // Stores the tag of the checked RadioButton under the item id, replacing any
                    // earlier choice for that item.
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                            String value = (String) radioButton.getTag();
                            mFormValues.put(eventSignUpInfoEntity.getItemId(), value);
                            updateSubmitButton();
                        }
                    });
                    selectInputView.setTag(eventSignUpInfoEntity);
                    mLlContent.addView(selectInputView);
                } else if (eventSignUpInfoEntity.getItemType().equals("F")) {
                    // File upload row. Its views are kept in activity fields that the completion
                    // handler reaches through UploadTask.activity. If several "F" items exist, the
                    // last one built owns those fields.
                    View selectInputView = LayoutInflater.from(this)
                            .inflate(R.layout.lay_event_signup_upload_file, mLlContent, false);
                    TextView tvMustStar = (TextView) selectInputView.findViewById(R.id.tv_must_star);
                    TextView tvLabelName = (TextView) selectInputView.findViewById(R.id.tv_name);
                    TextView tvLabelHint = (TextView) selectInputView.findViewById(R.id.tv_hint);
                    mTvUploadLabel = tvLabelName;
                    if (!TextUtils.isEmpty(eventSignUpInfoEntity.getActFormItemDesc())) {
                        tvLabelHint.setVisibility(View.VISIBLE);
                        tvLabelHint.setText(eventSignUpInfoEntity.getActFormItemDesc());
                    } else {
                        tvLabelHint.setVisibility(View.GONE);
                    }
                    tvLabelName.setText(eventSignUpInfoEntity.getItemName());
                    if (eventSignUpInfoEntity.getMust() == 0) {
                        // 选填
                        tvMustStar.setVisibility(View.GONE);

                    } else {
                        // 必填
                        tvMustStar.setVisibility(View.VISIBLE);
                    }
                    mFileItemId = eventSignUpInfoEntity.getItemId();
                    mFileLayout = (RelativeLayout) selectInputView.findViewById(R.id.rl_file_layout);
                    mTvFileName = (TextView) selectInputView.findViewById(R.id.tv_file_name);
                    mTvFileSize = (TextView) selectInputView.findViewById(R.id.tv_file_size);
                    mTvLook = (TextView) selectInputView.findViewById(R.id.tv_look);
                    mTvDelete = (TextView) selectInputView.findViewById(R.id.tv_delete);
                    ImageView avatarHint = selectInputView.findViewById(R.id.img_legal_person_name_hint);
                    // The label opens the image/video chooser. After a successful upload the
                    // completion handler disables it, and deleting the file enables it again.
                    tvLabelName.setOnClickListener(view -> showUploadChooser(view));
                    avatarHint.setOnClickListener(v -> showFileMenu(avatarHint,v));//显示文件提示
                    mTvLook.setOnClickListener(v -> viewUploadedFile(v));
                    mTvDelete.setOnClickListener(v -> confirmDeleteFile(v));
                    selectInputView.setTag(eventSignUpInfoEntity);
                    mLlContent.addView(selectInputView);
                }
            }
        }

        // For a logged-in user, prefill the mail and phone rows from the account. setText on those
        // EditTexts fires their ItemTextWatcher, so the prefilled values also enter mFormValues
        // and count for required checks.
        if (SessionManager.getInstance().isLoggedIn()) {
            ApiRequests2.getAccounts().setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object o) {
                    BaseResponseEntity responseEntity = GsonHelper.getGson().fromJson(o.toString(),
                            new TypeToken<BaseResponseEntity<AccountInfoEntity>>() {
                            }.getType());
                    AccountInfoEntity accountInfoEntity = (AccountInfoEntity) responseEntity.getDatas();
                    for (int i = 0; i < mLlContent.getChildCount(); i++) {
                        Object o1 = mLlContent.getChildAt(i).getTag();
                        if (o1 instanceof EventSignUpInfoEntity) {
                            String itemId = ((EventSignUpInfoEntity) o1).getItemId();
                            switch (itemId) {
                                case "mail":
                                    EditText tvEmail = (EditText) mLlContent.getChildAt(i).findViewById(R.id.et_content);
                                    tvEmail.setText(accountInfoEntity.getEmail().getValue());
                                    break;
                                case "phone":
                                    EditText tvPhone = (EditText) mLlContent.getChildAt(i).findViewById(R.id.et_content);
                                    tvPhone.setText(accountInfoEntity.getPhone().getValue());
                                    break;
                            }
                        }
                    }
                }
            }).execute();
        }
        // Started after all field rows are added, so the notes row that loadEntryIntro appends
        // lands below them.
        loadThreeData();
        super.initData();
    }

    @OnClick({R.id.iv_left_icon, R.id.bt_submit_signup_info})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_submit_signup_info:
                String itemName;
                // Required fields are checked in signUpItems order, and only the first one missing
                // is reported. A null or empty value both count as missing.
                for (int i = 0; signUpItems != null && i < signUpItems.size(); i++) {
                    int mustNum = signUpItems.get(i).getMust();
                    String itemId = signUpItems.get(i).getItemId();
                    itemName = signUpItems.get(i).getItemName();
                    if (mustNum == 1) {
                        String mustValue = mFormValues.get(itemId);
                        if (mustValue == null) {
                            ToastUtils.showToast(itemName + "为必填项，请填写");
                            return;
                        }
                        if ("".equals(mustValue)) {
                            ToastUtils.showToast(itemName + "为必填项，请填写");
                            return;
                        }
                    }
                }
                // Checked only for identity type 1 once cascade data loaded. The "0" placeholder
                // and any code shorter than 9 characters are rejected, so a 3-character
                // province-only pick fails while a 9-character county pick passes and is sent as
                // "cascadeCode".
                if (mIdType == 1 && mThreeDataLoaded) {
                    if ((mCascadeCode != null && "0".equals(mCascadeCode)) || mCascadeCode.length() < 9) {
                        ToastUtils.showToast(mTvFiltrateName.getText().toString().trim() + "为必填项，请选择");
                        return;
                    }
                    mFormValues.put("cascadeCode", mCascadeCode);
                }
                // A JSONException while building the body is printed and the submission is dropped
                // with no message to the user.
                try {
                    submitSignUp();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps mFormValues in step with one text row. Text that trims to empty removes the key;
     * anything else is stored trimmed, so "  Ann " is saved as "Ann".
     */
    private class ItemTextWatcher implements TextWatcher {
        private String mItemId;

        public ItemTextWatcher(String mItemId) {
            this.mItemId = mItemId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString().trim())) {
                mFormValues.remove(mItemId);
            } else {
                mFormValues.put(mItemId, s.toString().trim());
            }
            updateSubmitButton();
        }
    }

    /**
     * Runs after every input change, cascade pick and upload. It shows the light background while
     * the type-1 cascade is incomplete or any must == 1 item has no entry; otherwise it shows the
     * strong one. Unlike click, it does not treat an empty string as missing.
     */
    final void updateSubmitButton() {
        if (mIdType == 1 && mThreeDataLoaded) {
            if ((mCascadeCode == null || "0".equals(mCascadeCode))|| mCascadeCode.length() < 9) {
                mBtSubmitSignupInfo.setBackground(getResources().getDrawable(R.drawable.bg_9ebef8_r21));
                return;
            }
        }
        for (int i = 0; signUpItems != null && i < signUpItems.size(); i++) {
            int mustNum = signUpItems.get(i).getMust();
            String itemId = signUpItems.get(i).getItemId();
            String itemName = signUpItems.get(i).getItemName();
            if (mustNum == 1) {
                String mustValue = mFormValues.get(itemId);
                if (mustValue == null) {
                    mBtSubmitSignupInfo.setBackground(getResources().getDrawable(R.drawable.bg_9ebef8_r21));
                    return;
                }
            }
        }
        mBtSubmitSignupInfo.setBackground(getResources().getDrawable(R.drawable.bg_387eff_r21));
    }

    /**
     * Form answers keyed by item id: trimmed text, joined multiple-choice values such as "A,C", a
     * radio tag, or the "file" placeholder set after upload. click adds "cascadeCode" just before
     * submitting. submitSignUp copies every entry into the request except one whose key is "file".
     */
    Map<String, String> mFormValues = new HashMap<>();

    /**
     * Sticky delivery. The event id CODE_SIGN_UP_FORM_FIELDS must match the sender. mItemCount adds up the items from
     * every delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getSignUpInfo(SignUpInfoEvent event) {
        if (event.what == RequestCodes.CODE_SIGN_UP_FORM_FIELDS) {
            signUpItems = event.getItems();
            if (signUpItems != null) mItemCount += signUpItems.size();
        }
    }

    private int mItemCount = 0;

    /**
     * Becomes true only after cascade JSON parses to a non-null ThreeDataBean. Until then neither
     * click nor updateSubmitButton checks mCascadeCode.
     */
    private boolean mThreeDataLoaded = false;


    /**
     * The response's datas carries getCascadeJson(), a JSON string that is parsed a second time
     * into ThreeDataBean. A parse error is printed and leaves threeData null, so the cascade row
     * stays unset while the rest of the form keeps working.
     */
    private void loadThreeData() {
        ActivityRequests.getEntryCascade(mRawEventId).setShowLoading(true).
                setListener(new HttpCallback() {

                    @Override
                    public void onSuccess(HttpRequest request, Object o) {
                        super.onSuccess(request, o);
                        BaseResponseEntity threeDataEntity = GsonHelper.getGson().fromJson(o.toString(),
                                new TypeToken<BaseResponseEntity<ThreeDataBaseBean>>() {
                                }.getType());
                        if (threeDataEntity == null) {
                            return;
                        }
                        ThreeDataBean threeData = null;
                        if (threeDataEntity.getDatas() != null) {
                            try {
                                threeData = GsonHelper.getGson().fromJson(((ThreeDataBaseBean) threeDataEntity.getDatas()).getCascadeJson(),
                                        new TypeToken<ThreeDataBean>() {
                                        }.getType());
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // The notes request is chained here, so it runs whenever the outer
                        // response parsed, even without cascade data. If threeDataEntity itself is
                        // null, the notes are never requested.
                        loadEntryIntro();
                        if (threeData == null) {
                            return;
                        }

                        mThreeDataLoaded = true;
                        setupCascadeFilter(threeData);

                    }
                }).execute();
    }

    private String mEntryIntroOpen;
    private String mEntryIntroContent;

    /**
     * Appends the sign-up notes row to the end of mLlContent when the event's getEntryIntroOpen()
     * is exactly "Y"; any other value adds nothing.
     */
    private void loadEntryIntro() {
        if (mRawEventId==null){
           return;
        }
        ApiRequests2.getActiExtendDetails(mRawEventId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object o) {
                BaseResponseEntity<EventDetailBarStatusEntity> barStatusEntity = GsonHelper.getGson().fromJson(o.toString(),
                        new TypeToken<BaseResponseEntity<EventDetailBarStatusEntity>>() {
                        }.getType());
                EventDetailBarStatusEntity datas = barStatusEntity.getDatas();
                mEntryIntroOpen = datas.getEntryIntroOpen();
                if (mEntryIntroOpen.equals("Y")){
                    mEntryIntroContent = datas.getEntryIntroContent();
                    View intro = LayoutInflater.from(EventSignUpInfoActivity.this)
                            .inflate(R.layout.lay_event_signup_notes, mLlContent, false);
                    TextView tvIntro = (TextView) intro.findViewById(R.id.tv_name);
                    tvIntro.setText(mEntryIntroContent);
                    mLlContent.addView(intro);
                }

            }
        }).execute();


    }

    /**
     * Null until setupCascadeFilter seeds "0". After that it holds the id, as a string, of the
     * deepest level the user picked.
     */
    private String mCascadeCode;

    /**
     * Shows the cascade row for identity type 1 only, keeps any code already picked, and wires the
     * row to open showCascadeSelector with this same data each time.
     */
    private void setupCascadeFilter(final ThreeDataBean threeData) {

        if (mIdType == 1) {
            mLlThreeFiltrate.setVisibility(View.VISIBLE);
        } else {
            mLlThreeFiltrate.setVisibility(View.GONE);
        }

        // Seeding "0" gives click and updateSubmitButton a non-null value to compare, and they
        // treat it as "nothing picked".
        if (TextUtils.isEmpty(mCascadeCode)) {
            mCascadeCode = "0";
        }

        //设置文本
        String itemTitle = threeData.getTitle();
        mTvFiltrateName.setText(itemTitle);
        //初始化筛选
        mRlFiltrate.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                showCascadeSelector(threeData,mTvFiltrateValue);
            }
        });


    }

    private ProgressDialog mUploadProgressDialog;

    /**
     * Replaces any earlier dialog with a new modal horizontal bar from 0 to 100;
     * VideoCompressListener feeds it progress.
     */
    private void showUploadProgress(String message) {

        if (mUploadProgressDialog != null) {
            mUploadProgressDialog.cancel();
        }

        mUploadProgressDialog = new ProgressDialog(this);
        mUploadProgressDialog.setCancelable(false);
        mUploadProgressDialog.setCanceledOnTouchOutside(false);
        mUploadProgressDialog.setMessage(message);
        mUploadProgressDialog.setMax(100);
        mUploadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mUploadProgressDialog.show();
    }

    /**
     * When a full 9-character code is held, the earlier pick is rebuilt from nested prefixes. For
     * "110105012" this gives province 110, city 110105 and county 110105012, each found with its
     * index in the tree. A province or city with no match leaves its level's bean unfilled.
     */
    private void showCascadeSelector(ThreeDataBean threeData, TextView textView) {
        OldDataBean.OldDataSigleBean oneBean = null;
        OldDataBean.OldDataSigleBean twoBean = null;
        OldDataBean.OldDataSigleBean threeBean = null;
        OldDataBean entity = null;
        if (!"0".equals(mCascadeCode) && mCascadeCode.length() == 9) {
            entity = new OldDataBean();
            oneBean = new OldDataBean.OldDataSigleBean();
            twoBean = new OldDataBean.OldDataSigleBean();
            threeBean = new OldDataBean.OldDataSigleBean();
            int provinceCode = Integer.valueOf(mCascadeCode.substring(0, 3));
            int cityCode = Integer.valueOf(mCascadeCode.substring(0, 6));
            int countyCode = Integer.valueOf(mCascadeCode);
            int oneSize = threeData.getData().size();
            for (int i = 0; i < oneSize; i++) {
                if (threeData.getData().get(i).getCode() == provinceCode) {
                    oneBean.setSelector(i).setCode(provinceCode)
                            .setName(threeData.getData().get(i).getName());
                    int twoSize = threeData.getData().get(i).getChildren().size();
                    for (int j = 0; j < twoSize; j++) {
                        if (threeData.getData().get(i).getChildren().get(j).getCode() == cityCode) {
                            twoBean.setSelector(j).setCode(cityCode).
                                    setName(threeData.getData().get(i).getChildren().get(j).getName());
                            int threeSize = threeData.getData().get(i).getChildren().get(j).getChildren().size();
                            for (int k = 0; k < threeSize; k++) {
                                if (threeData.getData().get(i).getChildren().get(j).getChildren().get(k).getCode() == countyCode) {
                                    threeBean.setSelector(k).setCode(countyCode).setName(threeData.getData().get(i).getChildren().get(j).getChildren().get(k).getName());
                                    break;
                                }

                            }
                            break;
                        }
                    }
                    break;
                }
            }

        }
        TitleAndTagNameBean titleAndTagNameBean = new TitleAndTagNameBean();
        // getItemTitle() must hold at least three entries; they become the names of the three
        // levels.
        titleAndTagNameBean.setTitle(threeData.getTitle())
                .setName1(threeData.getItemTitle().get(0))
                .setName2(threeData.getItemTitle().get(1))
                .setName3(threeData.getItemTitle().get(2));
        final AddressSelector addressSelector = new AddressSelector(this, titleAndTagNameBean);
        final BottomDialog bottomDialog = new BottomDialog(this);
        addressSelector.setAddressProvider(new AddressProvider() {
            @Override
            public void provideProvinces(AddressReceiver<Province> addressReceiver) {

                // Top level of the tree. With no data it shows a toast (no selectable data) and
                // sends nothing.
                if (threeData.getData().size() <= 0) {
                    ToastUtils.showToast("没有可选择数据");
                    return;
                }
                ArrayList<Province> provinces = new ArrayList<>();
                for (int i = 0; i < threeData.getData().size(); i++) {
                    Province province = new Province();
                    province.id = threeData.getData().get(i).getCode();
                    province.name = threeData.getData().get(i).getName();
                    provinces.add(province);
                }

                addressReceiver.send(provinces);
            }

            @Override
            public void provideCitiesWith(int provinceCode, AddressReceiver<City> addressReceiver) {

                // Children of the province whose code matches; if none matches, an empty list is
                // sent.
                List<City> cities = new ArrayList<>();

                for (int i = 0; i < threeData.getData().size(); i++) {
                    if (threeData.getData().get(i).getCode() == provinceCode) {

                        for (int j = 0; j < threeData.getData().get(i).getChildren().size(); j++) {
                            City city = new City();
                            city.id = threeData.getData().get(i).getChildren().get(j).getCode();
                            city.name = threeData.getData().get(i).getChildren().get(j).getName();
                            cities.add(city);
                        }

                    }
                }

                addressReceiver.send(cities);
            }

            @Override
            public void provideCountiesWith(int cityCode, AddressReceiver<County> addressReceiver) {
                // Searches every province's children for the city code, so a city is found without
                // knowing its province.
                List<County> counties = new ArrayList<>();

                for (ThreeData data : threeData.getData()) {

                    for (ThreeData city : data.getChildren()) {

                        if (city.getCode() == cityCode) {
                            for (ThreeData county : city.getChildren()) {
                                County countyData = new County();
                                countyData.id = county.getCode();
                                countyData.name = county.getName();
                                counties.add(countyData);
                            }


                        }
                    }
                }
                addressReceiver.send(counties);
            }

            @Override
            public void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver) {
                // The tree has only three levels, so the street level always receives null.
                addressReceiver.send(null);
            }
        });

        addressSelector.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county,
                                          Street street) {
                // The code comes from the deepest level chosen. The label joins the chosen names
                // with "，", for example "P，C" when no county was picked, and shows 请选择 (please
                // select) when no province was chosen.
                if (county != null) {
                    mCascadeCode = String.valueOf(county.id);
                } else if (city != null) {
                    mCascadeCode = String.valueOf(city.id);
                } else if (province != null) {
                    mCascadeCode = String.valueOf(province.id);
                }
                textView.setText(province == null ? "请选择" : city == null ? province.name : (county == null ?
                        province.name + "，" + city.name : province.name + "，" + city.name + "，" +
                        county.name));
                updateSubmitButton();
                bottomDialog.dismiss();
            }
        });

        addressSelector.setOnCloseListener(new AddressSelector.OnCloseListener() {
            @Override
            public void onClose() {
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(addressSelector.getView());
        bottomDialog.show();
        // The earlier selection is applied only after the dialog is shown, and only when a full
        // code was restored above.
        if (entity != null) {
            entity.setOneBean(oneBean).setTwoBean(twoBean).setThreeBean(threeBean);
            addressSelector.setInitOldData(entity);
        }

    }


    /**
     * The body holds actId, identityType and every form value except a "file" key. A phone value
     * that is not exactly 11 characters, for example 10 digits, stops the submission before any
     * request is sent.
     */
    private void submitSignUp() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("actId", mEventId);
        jsonObject.put("identityType", mIdType);

        for (Map.Entry<String, String> entry : mFormValues.entrySet()) {
            if (entry.getKey().equals("phone") && entry.getValue().length() != 11) {
                ToastUtils.showToastRes(R.string.error_tip_007);
                return;
            }
            if (!entry.getKey().equals("file"))
                jsonObject.put(entry.getKey(), entry.getValue());
        }
        //附件
        JSONObject obj=new JSONObject();
        obj.put("attachName",mUploadedFileName);
        obj.put("attachType",mUploadedFileType);
        obj.put("attachSize",mUploadedFileSize);
        obj.put("attachUrl",mUploadedFileUrl);
        // attachmentObj is sent only while an upload URL is held. confirmDeleteFile empties the
        // URL, which drops the attachment even though name and size keep their old values.
        if (!TextUtils.isEmpty(mUploadedFileUrl)){
            jsonObject.put("attachmentObj",obj);
        }


        // Quick sign-up creates the entry and goes on to the contribution step. "Y" in mNeedPay
        // creates a paid entry and opens payment. Anything else creates a free entry and closes
        // these screens.
        if(mQuickSignUp) {

            ApiRequests2.createQuickEntry(jsonObject).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object o) {
                    // Lets other subscribers know the sign-up state changed before this screen
                    // moves on.
                    EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_SIGN_UP_CHANGED));
                    goNextAfterSignUp();
                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object errorObject) {
                    super.onFailure(request, e, errorObject);

                }
            }).execute();
        } else if ("Y".equals(mNeedPay)) {
            ApiRequests2.chargeActiEntry(jsonObject).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object o) {
                    // Payment opens only when an entryId comes back. This screen stays open until
                    // paySuccess receives a payment-finished event.
                    JSONObject jsonObject = ((JSONObject) o).optJSONObject("datas");
                    String entryId = jsonObject.optString("entryId");
                    long balance = jsonObject.optLong("amount");
                    if (!TextUtils.isEmpty(entryId)) {
                        Intent intent = new Intent();
                        intent.putExtra("entryId", entryId);
                        intent.putExtra(PayForSignUpActivity.KEY_SIGN_BALANCE, balance);
                        intent.putExtra(PayForSignUpActivity.KEY_SIGN_UP_CASH, mSignUpCash);
                        intent.putExtra("intent_key_item_id", mEventId);
                        ActivityRouter.getInstance().startActivity(".ui.activity.event.PayForSignUp", intent);
                    }
                }
            }).execute();
        } else {
            ApiRequests2.createQuickActiEntry(jsonObject).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object o) {
                    EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_SIGN_UP_CHANGED));
                    JSONObject jsonObject = ((JSONObject) o).optJSONObject("datas");
                    int type = jsonObject.optInt("type");
                    if (type == 1) {
                        ToastUtils.showToastRes(R.string.event_047);
                    } else {
                        ToastUtils.showToastRes(R.string.event_048);
                    }
                    // Closes every EventSignUpInfoActivity the router is tracking, not just this
                    // one, and then this one as well.
                    List<Activity> activities = ActivityRouter.getInstance().getActivities();
                    for (Activity activity : activities) {
                        if (activity instanceof EventSignUpInfoActivity) activity.finish();
                    }
                    finish();
                }
            }).execute();
        }
    }

    /**
     * Forwards event id, class id and the video and audio settings. If the contribution query
     * reports a row count above zero, it asks isActiContributedV3 and opens either the
     * submitted-document list or document selection. Otherwise it checks the requirements and
     * opens video or fast document creation.
     */
    private void goNextAfterSignUp() {
        final Intent intent = new Intent();
        intent.putExtra("intent_key_event_id", mEventId);
        intent.putExtra("eventClassId", mEventClassId);
        intent.putExtra("isVideoOpen", mVideoOn);
        intent.putExtra("videoDuration", mVideoDuration);
        intent.putExtra("videoRequired", mVideoRequired);
        intent.putExtra("audio_information", mAudioInfo);
        ApiRequests2.getContributions(mEventId, 1, "", 1).setListener(new HttpCallback() {

            @Override
            public void onSuccess(HttpRequest request, Object o) {
                BaseResponseListEntity entity2 = GsonHelper.getGson().fromJson(o.toString(),
                        new TypeToken<BaseResponseListEntity<SelectDocEntity>>() {
                        }.getType());

                if (entity2.getPageInfo().getRowCount() > 0) {
                    ApiRequests2.isActiContributedV3(mEventId).setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object o) {
                            EventCheckSubDocBean eventCheckSubDocBean = GsonHelper.getGson()
                                    .fromJson(o.toString(), EventCheckSubDocBean.class);
                            if (eventCheckSubDocBean.getDatas().isHasContributed()) {
                                ActivityRouter.getInstance().startActivity(".ui.activity.event.EventHasSubmitDocList", intent);
                            } else {
                                ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectDocuments", intent);
                            }
                            finish();

                        }
                    }).execute();
                } else {
                    // A required video while video is off (not "Y") stops with a toast and keeps
                    // this screen open; the same applies to audio below.
                    if (!"Y".equals(mVideoOn) && mVideoRequired == 1) {
                        ToastUtils.showToast(getString(R.string.event_201));
                        return;
                    }
                    if (!mAudioInfo.isAudioOpen() && mAudioInfo.isAudioNeed()) {
                        ToastUtils.showToast(getString(R.string.event_201_1));
                        return;
                    }
                    if ("Y".equals(mVideoOn)) {
                        ActivityRouter.getInstance().startActivity(".ui.activity.event.CreateVideoDoc", intent);
                    } else {
                        ActivityRouter.getInstance().startActivity(".ui.activity.event.FastCreateDoc", intent);
                    }
                    finish();
                }
            }
        }).execute();
    }

    /**
     * Position 0 picks one image, with the camera allowed, and passes it on as type 1. Position 1
     * opens a single-video gallery whose result returns to onActivityResult under request code
     * 199.
     */
    private class MediaSourceChooser implements ActionSheet.OnActionSheetListener {

        @Override
        public void onItemClick(ActionSheet sheet, int position, @Nullable Object itemData) {
            if (position == 0) {
                SelectImageActivity.show(new ImagePicker.ImagePickerBuilder()
                        .setMaxCount(1)
                        .setShowCamera(true)
                        .setCallback(new ImagePicker.ImagePickerCallback() {
                            @Override
                            public void onResult(String[] paths) {
                                String picLocalPath = paths[0];
                                handleSelectedMedia(picLocalPath, 1);
                            }
                        })
                        .build());
            } else if (position == 1) {
                PictureSelector
                        .create(EventSignUpInfoActivity.this)
                        .openGallery(com.luck.picture.lib.config.PictureMimeType.ofVideo())
                        .theme(R.style.picture_number_style)
                        .isGif(false)
                        .selectionMode(1)
                        .previewVideo(true)
                        .videoMaxSecond(mMaxVideoDuration)
                        .isCamera(false)
                        .forResult(199);
            }
        }
    }

    /**
     * 24 * 60 * 60 = 86400 seconds, passed as the video picker's maximum length.
     */
    private int mMaxVideoDuration = 24 * 60 * 60;
    /**
     * Every transcode writes to this one fixed path, so a later compression overwrites the earlier
     * output.
     */
    private String mVideoOutputPath =
            Environment.getExternalStoragePublicDirectory("") + "/OSWN/type" + ".mp4";

    /**
     * Creating a listener opens the progress dialog straight away. On success the dialog closes
     * and the output is handed on as a video upload; failure or cancel only closes it and shows a
     * toast.
     */
    private class VideoCompressListener implements PLVideoSaveListener {
        private long mCachedSize, mStartTime;
        private int mProgress;
        private String mVideoPath;

        VideoCompressListener(String videoPath) {
            mVideoPath = videoPath;
            mStartTime = System.currentTimeMillis();
            showUploadProgress("视频压缩中...");
        }

        @Override
        public void onSaveVideoSuccess(final String outputPath) {
            dismissUploadDialog();
            // Posted to the UI thread because handleSelectedMedia shows toasts and touches the
            // loading dialog.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleSelectedMedia(outputPath, 2);
                }
            });
        }

        @Override
        public void onSaveVideoFailed(int errorCode) {
            dismissUploadDialog();
            ToastUtils.showToast("视频压缩失败，请重新开始");
        }

        @Override
        public void onSaveVideoCanceled() {
            dismissUploadDialog();
            ToastUtils.showToast("视频压缩已取消");
        }

        @Override
        public void onProgressUpdate(float percent) {
            // percent runs 0 to 1 and the bar 0 to 100; for example 0.42 becomes 42.
            mProgress = (int) (percent * 100f);
            mUploadProgressDialog.setProgress(mProgress);
        }
    }

    private void dismissUploadDialog() {
        if (mUploadProgressDialog != null) {
            mUploadProgressDialog.dismiss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the video picker's request code 199 is handled; the first
        // selected item is used.
        if (resultCode == RESULT_OK && requestCode == 199) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            final PLShortVideoTranscoder compressor = new PLShortVideoTranscoder(this, medias.get(0).getPath(), mVideoOutputPath);
            // Any transcode below is capped at 18 frames per second.
            compressor.setMaxFrameRate(18);

            int srcWidth = compressor.getSrcWidth();
            int srcHeight = compressor.getSrcHeight();
            int videoDuration = compressor.getSrcBitrate();

            // Indices 2, 4 and 5 are read, so RecordSettings.ENCODING_BITRATES needs at least six
            // entries.
            int[] bitrateArr = RecordSettings.ENCODING_BITRATES;

            // Videos within bitrateArr[2] are uploaded as they are. Others are transcoded with the
            // matching ENCODING_BITRATES entry, chosen by comparing their bitrate against those
            // same entries.
            if (videoDuration <= bitrateArr[5]) {
                if (compressor.getSrcBitrate() <= bitrateArr[4]) {
                    if (compressor.getSrcBitrate() <= bitrateArr[2]) {
                        handleSelectedMedia(medias.get(0).getPath(), 2);
                    } else {
                        compressor.transcode(srcWidth, srcHeight, bitrateArr[2], new VideoCompressListener(medias.get(0).getPath()));
                    }
                } else {
                    compressor.transcode(srcWidth, srcHeight, bitrateArr[4], new VideoCompressListener(medias.get(0).getPath()));
                }

            } else {
                compressor.transcode(srcWidth, srcHeight, bitrateArr[5], new VideoCompressListener(medias.get(0).getPath()));
            }
        }
    }

    /**
     * Returns the text after the last '/'. For example "/a/b/clip.mp4" gives "clip.mp4", while a
     * path with no '/' or an empty path gives "".
     */
    public String getFileNameWithSuffix(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        int separatorIndex = filePath.lastIndexOf("/");
        return (separatorIndex < 0) ? "" : filePath.substring(separatorIndex + 1);
    }

    /**
     * Size is taken from FileInputStream.available(). A missing file logs a message and returns 0.
     */
    public long getFileSizes(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        } else {
            System.out.println("文件夹不存在");
        }
        return size;
    }


    /**
     * type 1 is an image and type 2 a video. The type is the lowercased text after the last '.',
     * or the whole name if there is no dot. Video names are replaced by "video-" plus a
     * yyyyMMddHHmmss timestamp.
     */
    private void handleSelectedMedia(String filePath, int type) {
        String fileName = "";
        long fileSize = 0L;
        String fileType = "";
        File f = new File(filePath);
        if (!f.exists()) {
            ToastUtils.showToastRes(R.string.error_tip_031);
            return;
        }
        try {
            // 获取文件大小
            File file = new File(filePath);
            fileSize = getFileSizes(file);
            // 获取文件名
            String name = file.getName();
            fileName = getFileNameWithSuffix(filePath);
            // 获取文件类型
            fileType = name.substring(name.lastIndexOf(".") + 1);
            fileType = fileType.toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Integer megabytes, rounded down. A 21,000,000-byte image gives 20 and passes the 20 MB
        // limit; only 21 MB or more is refused.
        long fileSizeMb = fileSize / 1024 / 1024;//文件大小换算

        if (type == 1) {
            if (fileSizeMb > 20) {
                ToastUtils.showToast("图片不能大于20M");
                return;
            }
        } else if (type == 2) {
            long currentTimeMillis = System.currentTimeMillis();
            String videoFileName =
                    "video-" + new SimpleDateFormat("yyyyMMddHHmmss").format(currentTimeMillis) + "." + fileType;
            fileName = videoFileName;
            if (fileSizeMb > 500) {
                ToastUtils.showToast("视频不能大于500M");
                return;
            }
        }

        // The message is set here, but the dialog is shown later by ShowLoadingRunnable once the
        // upload task runs.
        mLoadingDialog.setMessage("上传中");
        uploadFile(filePath, fileName, fileSize, fileType, type);
    }

    /**
     * mPicPaths is cleared so it holds just this file. A token is then requested from the image or
     * the video endpoint depending on type; any other type does nothing.
     */
    private void uploadFile(final String filePath, final String fileName, final long fileSize,
            final String fileType, final int type) {
        mPicPaths.clear();
        mPicPaths.add(filePath);
        if (type == 1) {
            ApiRequests2.getUploadToken().setShowLoading(true).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object o) {
                    uploadPicsWithToken(o, fileName, fileSize, fileType, type);
                }
            }).execute();
        } else if (type == 2) {
            ApiRequests2.getVideoUploadToken().setShowLoading(true).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object o) {
                    uploadPicsWithToken(o, fileName, fileSize, fileType, type);
                }
            }).execute();
        }
    }

    private ArrayList<String> mPicPaths = new ArrayList<>();

    /**
     * Reads token, domain and bucket from the "datas" object and stops if it is absent. Each path
     * loses an "actpicurl-" prefix if present, and uploadToQiniu receives fileName as the object
     * name.
     */
    private void uploadPicsWithToken(Object o, String fileName, long fileSize, String fileType, int type) {

        JSONObject jsonObj = (JSONObject) o;
        JSONObject jsonObject = jsonObj.optJSONObject("datas");
        if (jsonObject == null) {
            return;
        }
        String token = jsonObject.optString("token");
        String domain = jsonObject.optString("domain");
        String bucket = jsonObject.optString("bucket");
        String key;
        for (int i = 0; i < mPicPaths.size(); i++) {
            key = UUID.randomUUID().toString().replace("-", "").toLowerCase();
            String imgUri = mPicPaths.get(i);
            if (mPicPaths.get(i).startsWith("actpicurl-")) {
                imgUri = mPicPaths.get(i).replace("actpicurl-", "");
            }
            uploadToQiniu(imgUri, token, fileName, domain, fileName,fileSize,fileType,bucket);

        }
    }

    /**
     * These views are assigned while the "F" row is built. They are package-visible because
     * QiniuUploadCompleteHandler updates them through UploadTask.activity.
     */
    TextView mTvUploadLabel;
    TextView mTvFileName, mTvFileSize;
    private TextView mTvLook, mTvDelete;


    String mFileItemId;
    /**
     * Set by the completion handler to domain + "/" + key. It is emptied by confirmDeleteFile and
     * decides whether attachmentObj is sent.
     */
    String mUploadedFileUrl;
    String mUploadedFileType;
    long mUploadedFileSize;
    /**
     * Stored without its extension; the type is kept separately in mUploadedFileType.
     */
    String mUploadedFileName;
    RelativeLayout mFileLayout;



    private void showFileMenu(ImageView view, View view2){
        mFilePopup.showAsDropDown(view,0,0);

    }

    /**
     * The item order must match the positions MediaSourceChooser checks: 0 for image, 1 for video.
     */
    private void showUploadChooser(View view) {
        new ActionSheet()
                .addItem(R.string.upload_image)
                .addItem(R.string.upload_video)
                .setCancelEnabled(true)
                .setOnActionListener(new MediaSourceChooser())
                .showInActivity();
    }

    private void viewUploadedFile(View view) {
        openAttachment();

    }

    /**
     * On confirm, clears URL and type, hides the file box, enables the label again and removes the
     * form value, so a required file item counts as missing once more.
     */
    private void confirmDeleteFile(View view) {
        DialogUtils.buildAlertDialog(this, getString(R.string.warning), getString(R.string.common_confirm),
                getString(R.string.common_cancel), getString(R.string.delete_file_hint), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mUploadedFileUrl = "";
                        mUploadedFileType = "";
                        mFileLayout.setVisibility(View.GONE);
                        mTvUploadLabel.setTextColor(getResources().getColor(R.color.color_176197));
                        mTvUploadLabel.setEnabled(true);
                        mFormValues.remove(mFileItemId);

                    }
                }).show();
    }


    /**
     * Office and PDF types open in FileDisplayActivity, jpg/jpeg/png open in the image gallery and
     * mp4 in the video player, all using the https-prefixed URL. Any other type does nothing.
     */
    private void openAttachment() {
        if (mUploadedFileType.equals("doc") || mUploadedFileType.equals("docx")) {
            FileDisplayActivity
                    .actionStart(this, MediaUrlUtils.addHttpsPrefix(mUploadedFileUrl),
                            "", mUploadedFileType);
        } else if (mUploadedFileType.equals("xlsx") || mUploadedFileType.equals("xls")) {
            FileDisplayActivity
                    .actionStart(this, MediaUrlUtils.addHttpsPrefix(mUploadedFileUrl),
                            "", mUploadedFileType);
        } else if (mUploadedFileType.equals("pdf")) {
            FileDisplayActivity.actionStart(this,
                    MediaUrlUtils.addHttpsPrefix(mUploadedFileUrl),
                    "",//docName
                    mUploadedFileType);//docType

        } else if (mUploadedFileType.equals("ppt") || mUploadedFileType.equals("pptx")) {
            //文档浏览
            FileDisplayActivity.actionStart(this,
                    MediaUrlUtils.addHttpsPrefix(mUploadedFileUrl),
                    "",//docName
                    mUploadedFileType);//docType

        } else if (mUploadedFileType.equals("jpg") || mUploadedFileType.equals("jpeg") || mUploadedFileType.equals(
                "png") || mUploadedFileType.equals("JPG") || mUploadedFileType.equals("JPEG") || mUploadedFileType.equals(
                "PNG")) {
            ImageGalleryActivity.show(this, MediaUrlUtils.addHttpsPrefix(mUploadedFileUrl));
        } else if (mUploadedFileType.equals("mp4") || mUploadedFileType.equals("Mp4") || mUploadedFileType.equals(
                "MP4")) {
            playVideo(MediaUrlUtils.addHttpsPrefix(mUploadedFileUrl));
        }
    }

    private void playVideo(String videoUrl) {

        Intent intent = new Intent(this, FullVideoPlayActivity.class);
        intent.putExtra(FullVideoPlayActivity.KEY_URL, videoUrl);
        intent.putExtra(FullVideoPlayActivity.KEY_TITLE, "");
        startActivity(intent);
    }


    /**
     * Runs the upload as an UploadTask through TaskExecutor; bucket is not passed to the task.
     */
    private void uploadToQiniu(String filePath, String token, String dstFileName, String domain,
            String fileName, long fileSize, String fileType, String bucket) {
        TaskExecutor.getInstance().execute(new UploadTask(this, filePath, dstFileName, token, domain,fileName,fileSize,fileType));
    }



    /**
     * Keeps the last 50 characters of the name, so a 60-character name loses its first 10. It then
     * posts the file record and shows the server's message when the code is not
     * NET_RESPONSE_SUCCESS.
     */
    private void submitUploadedFile(String url, String fileName, long fileSize,
            String fileType, String bucket) {
        String limitFileName = fileName.length() > 50 ?
                fileName.substring(fileName.length() - 50) : fileName;

        UploadFileUrlRequestEntity requestEntity = new UploadFileUrlRequestEntity();
        requestEntity.setUrl(url);
        requestEntity.setFileName(limitFileName);
        requestEntity.setFileSize(fileSize);
        requestEntity.setFileType(fileType);
        requestEntity.setBucket(bucket);
        ApiRequests2.addWeappFile(requestEntity).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object o) {
                super.onSuccess(request, o);
                if (o != null) {
                    BaseResponseEntity baseResponseEntity = GsonHelper.getGson().fromJson(o.toString(),
                            new TypeToken<BaseResponseEntity>() {
                            }.getType());
                    if (baseResponseEntity != null) {
                        String code = baseResponseEntity.getCode();
                        String message = baseResponseEntity.getMessage();
                        if (code.equals(ConstDefine.NET_RESPONSE_SUCCESS)) {
                            ToastUtils.showToast("上传成功");
                        } else {
                            ToastUtils.showToast(message);
                        }
                    }
                }


            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object errorObject) {
                super.onFailure(request, e, errorObject);
            }
        }).execute();
    }

    /**
     * Not sticky. It closes this screen when a payment-finished or wallet-payment-finished event
     * arrives while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(RequestCodes.PlainEvent event) {
        if (event.what == RequestCodes.CODE_EVENT_PAYMENT_FINISHED ||
                event.what == RequestCodes.CODE_EVENT_WALLET_PAYMENT_FINISHED) {
            finish();
        }
    }

}
