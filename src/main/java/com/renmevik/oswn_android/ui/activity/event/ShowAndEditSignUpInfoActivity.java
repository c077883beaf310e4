/*
 * Displays one saved event sign-up entry as a form and lets the user edit and resubmit it, cancel
 * it, or replace its single file attachment. The sticky SignUpInfoEvent fills signUpEntities (the
 * form definition) and signUpInfo (the saved answers) while onCreate registers with EventBus.
 * initData then reads the intent extras, inflates one row per entity into mLlContent, seeds
 * formValues with the saved answers and starts the cascade and intro requests. Text watchers,
 * radio and checkbox listeners, the cascade picker and the upload completion handler all write
 * into formValues and then call refreshSubmitButton to restyle the submit button. Submitting
 * checks required items and the cascade code, then posts formValues plus the attach* fields as one
 * JSON object and closes the screen on success. An attachment goes from a picker, through optional
 * video transcoding and an upload token request, to a background upload task whose handlers write
 * back into this activity's package-visible fields.
 */
package com.renmevik.oswn_android.ui.activity.event;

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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.RadioGroupViewBean;
import com.renmevik.oswn_android.bean.request.UploadFileUrlRequestEntity;
import com.renmevik.oswn_android.bean.response.EventDetailBarStatusEntity;
import com.renmevik.oswn_android.bean.response.EventSignUpInfoEntity;
import com.renmevik.oswn_android.bean.response.event.ThreeData;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBaseBean;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBean;
import com.renmevik.oswn_android.http.ActivityRequests;
import com.renmevik.oswn_android.http.ApiRequests2;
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

import androidx.annotation.NonNull;

import json.GsonHelper;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import upload.TaskExecutor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one sign-up record and, when allowed, lets the user edit and resubmit it. The form rows
 * are built from signUpEntities and prefilled from signUpInfo, which both arrive through a sticky
 * SignUpInfoEvent with what == CODE_SIGN_UP_FORM_WITH_ANSWERS.
 */
public class ShowAndEditSignUpInfoActivity extends BaseTitleActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Read-only fee field. initData fills it only for idType 1 when isNeedPay is "Y" and
     * signUpCash is positive; otherwise the whole pay row is hidden.
     */
    @BindView(R.id.et_sign_up_cash)
    EditText mTvSignUpCash;
    /**
     * Shows the audit status label chosen from statusLabels; its row is hidden once auditStatus is
     * 1.
     */
    @BindView(R.id.et_sign_up_status)
    EditText mTvSignUpStatus;
    @BindView(R.id.et_sign_up_time)
    EditText mTvSignUpTime;
    @BindView(R.id.et_sign_up_name)
    EditText mTvSignUpName;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.ll_pay_content)
    LinearLayout mLlPayContent;
    @BindView(R.id.bt_submit_signup_info)
    Button mBtSubmitSignUpInfo;
    /**
     * Tapping this row opens the cascade picker once bindCascadeData has attached its listener;
     * initData and resetFormForEditing toggle whether it is enabled.
     */
    @BindView(R.id.rl_filtrate)
    RelativeLayout mRlFiltrate;
    @BindView(R.id.tv_name)
    TextView mTvFiltrateName;
    @BindView(R.id.tv_must_star)
    TextView mTvMustStar;
    @BindView(R.id.tv_filtrate_value)
    TextView mTvFiltrateValue;
    /**
     * Container of the cascade row. bindCascadeData shows it only for idType 1, and initData also
     * shows it for a read-only entry with a saved cascadeName.
     */
    @BindView(R.id.ll_three_filtrate)
    LinearLayout mLlThreeFiltrate;
    @BindView(R.id.ll_status)
    LinearLayout mLlStatus;
    @BindView(R.id.tv_introname)
    TextView mTvIntro;           //简介信息
    @BindView(R.id.ll_tv_bg)
    LinearLayout mlIntrolayout;

    /**
     * Holds the submit button; it is hidden when editing is not allowed or when entryStage is 4.
     */
    @BindView(R.id.ll_bt_submit)
    LinearLayout mLlBtSubmit;
    @BindView(R.id.btn_cancel_apply)
    Button btnCancelApply;

    /**
     * Form definition from the sticky event, in display order. click and refreshSubmitButton loop
     * over it without a null check, so it must be set before the user can interact with the form.
     */
    private List<EventSignUpInfoEntity> signUpEntities;
    /**
     * Saved answers keyed by item id, plus entry fields such as id, nickname, createTime,
     * auditStatus, cascadeCode, cascadeName, canModify and attachmentObj. Reads go through opt*
     * methods, so a missing key gives "" or 0 instead of throwing.
     */
    private JSONObject signUpInfo;
    private String eventId;
    /**
     * The value 1 shows the fee and the cascade row and makes a full cascade code required. The
     * value 2 switches the title and hides the fee. Other values change neither.
     */
    private int idType;
    /**
     * Fee passed to MoneyFormatter.formatCents for display. A positive fee together with isNeedPay
     * "Y" also blocks cancellation.
     */
    private long signUpCash;
    private String isNeedPay;
    /**
     * Whether rows accept input. initData forces it to true whenever the canEdit extra is 1, which
     * is that extra's default.
     */
    private boolean isCanEdit;
    /**
     * When true, initData leaves out every row whose saved answer is empty.
     */
    private boolean event_admin;
    private String introOpen;
    private String introContent;
    /**
     * A true value blocks cancellation.
     */
    private boolean event_contribute;
    /**
     * Only the value 3 is checked: it blocks cancellation.
     */
    private int applyTime;
    /**
     * The value 1 marks the modification stage: every row starts locked, and the submit button
     * first acts as a modify toggle through editingMode.
     */
    private int modification;
    /**
     * Intent extra that defaults to 1. A value of 0 during the modification stage hides the submit
     * button.
     */
    private int canEdit;

    /**
     * The extras written here include "intent_key_event_id", which initData reads, and "event_admin"
     * = true.
     */
    public static void startShowAndEditSignUpInfo(String eventId, int idType, long signUpCash, String isNeedPay,
                                                  String eventClassId, boolean isCanEdit) {
        // The target screen is named only by the route string given to ActivityRouter. The extras
        // canEdit, modification, entryStage, contribute and applyTime are not written, so initData
        // uses their defaults of 1, 0, 0, false and 0. With canEdit at 1 the screen is always
        // editable, and event_admin true hides rows with empty answers.
        Intent intent = new Intent();
        intent.putExtra("intent_key_event_id", eventId);
        intent.putExtra("idType", idType);
        intent.putExtra("signUpCash", signUpCash);
        intent.putExtra("isNeedPay", isNeedPay);
        intent.putExtra("eventClassId", eventClassId);
        intent.putExtra("isCanEdit", isCanEdit);
        intent.putExtra("event_admin", true);
        ActivityRouter.getInstance().startActivity(".ui.activity.event.ShowAndEditSignUpInfo", intent);
    }

    @Override
    protected int getTitleRes() {
        return R.string.event_023;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_show_and_edit_sign_up_info;
    }

    /**
     * One handler serves the back icon, the submit button and the cancel button; the two buttons
     * run guard checks before any request is sent.
     */
    @OnClick({R.id.bt_submit_signup_info,R.id.btn_cancel_apply,R.id.iv_left_icon})
    void click(View view){
        switch (view.getId()){
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_submit_signup_info:
                // In the modification stage the first press only unlocks the rows, relabels the
                // button and clears editingMode; the next press falls through to validation and
                // submit.
                if (editingMode) {
                    mBtSubmitSignUpInfo.setText("确认");
                    resetFormForEditing();
                    refreshSubmitButton();
                    editingMode = false;
                    return;
                }
                /**
                 * 验证合法性
                 */
                for (int i = 0; i < signUpEntities.size(); i++) {
                    // A required item fails when its formValues entry is null or "". Rows seeded
                    // in initData with an empty saved answer therefore fail until filled. An
                    // entity skipped for an admin has no entry at all, so a required one fails
                    // too. The first failure shows a toast naming the item and stops the submit.
                    int must = signUpEntities.get(i).getMust();
                    String value = signUpEntities.get(i).getItemId();
                    String title = signUpEntities.get(i).getItemName();
                    if (must == 1) {
                        String value2 = formValues.get(value);
                        if (value2 == null || "".equals(value2)) {
                            ToastUtils.showToast(title + "为必填项，请填写");
                            return;
                        }
                    }
                }
                //验证三级联动是否为必填
                if (idType == 1 && cascadeLoaded) {
                    // The cascade check runs only after loadCascadeData has parsed a definition. A
                    // null code, "0" or fewer than nine characters counts as unselected. For
                    // example, "123456789" passes and is copied into formValues as cascadeCode,
                    // while a province-level "123" is rejected with a toast naming the row.
                    if (selectedCascadeCode == null || "0".equals(selectedCascadeCode) || selectedCascadeCode.length() < 9) {
                        ToastUtils.showToast(mTvFiltrateName.getText().toString().trim() + "为必填项，请选择");
                        return;
                    } else {
                        formValues.put("cascadeCode", selectedCascadeCode);
                    }
                }
                // A JSONException while building the body is only printed; the user sees nothing
                // and the screen stays open.
                try {
                    submitSignUp();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The guards run in this order, each with its own toast: a paid entry with a positive
            // fee, an entry with a contribution, then applyTime 3. Only if none applies is the
            // confirmation dialog shown, and cancelSignUp runs from its confirm button.
            case R.id.btn_cancel_apply:
                //取消报名
                if ("Y".equals(isNeedPay) && signUpCash > 0){
                    ToastUtils.showToast("付费报名不可取消");
                    return;
                }

                if (event_contribute) {
                    ToastUtils.showToast("已投稿的活动不可取消报名。");
                    return;
                }

                if (applyTime == 3) {
                    ToastUtils.showToast("报名时间已过，不可取消报名");
                    return;
                }

                DialogUtils.buildAlertDialog(this, getString(R.string.hint),
                        getString(R.string.common_confirm),
                        getString(R.string.common_cancel), "确认要取消当前活动报名么",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelSignUp();
                            }
                        }).show();

                break;
        }
    }


    //取消报名
    private void cancelSignUp() {
        // The request shows a loading indicator. The result is cast to JSONObject and the code is
        // read with optString, so a missing code becomes "" and takes the silent path.
        ApiRequests2.getActivityEntries(eventId).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                super.onSuccess(request, result);
                JSONObject json = (JSONObject) result;
                String code = json.optString("code");
                // Only code "000000" counts as success. It broadcasts event CODE_EVENT_SIGN_UP_CANCELLED and closes the
                // screen; any other code is ignored without a message.
                if (code.equals(ConstDefine.NET_RESPONSE_SUCCESS)) {
                    ToastUtils.showToast("取消报名成功");
                    EventBus.getDefault().post(new SelectDocumentsActivity.DocumentSelectEvent(RequestCodes.CODE_EVENT_SIGN_UP_CANCELLED));
                    finish();
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object result) {
                super.onFailure(request, e, result);
            }
        }).execute();
    }

    //切换到编辑模式时，恢复表单的可编辑状态
    private void resetFormForEditing() {
        // Undoes the locks that initData set for the modification stage: the cascade row, the
        // upload label, the delete link and each row in viewBeans. Rows are told apart by the tag
        // initData gave them. "R" rows were built by the single-choice branch, so they carry "S"
        // too.
        mRlFiltrate.setEnabled(true);
        mTvFiltrateValue.setTextColor(getResources().getColor(R.color.text_color_666));
        // uploadLabel is null when the form has no "F" item. While an attachment exists the label
        // stays disabled, so a second file cannot be picked until the current one is deleted.
        TextView label = uploadLabel;
        if (label != null) {
            if (!hasAttachment) {
                label.setTextColor(getResources().getColor(R.color.color_176197));
                uploadLabel.setEnabled(true);
            } else {
                label.setTextColor(getResources().getColor(R.color.color_333));
                uploadLabel.setEnabled(false);
            }
        }
        // deleteText is likewise set only when an "F" row was built.
        TextView delete = deleteText;
        if (delete != null) {
            delete.setTextColor(getResources().getColor(R.color.color_4a9));
            deleteText.setClickable(true);
            deleteText.setEnabled(true);
        }
        // A locked customItem1 row never entered viewBeans, so it stays read-only here.
        for (int i = 0; i < viewBeans.size(); i++) {
            View itemView = viewBeans.get(i).getView();
            String tag = (String) itemView.getTag();
            if ("T".equals(tag)) {
                EditText etContent = itemView.findViewById(R.id.et_content);
                etContent.setTextColor(getResources().getColor(R.color.text_color_333));
                etContent.setBackground(getResources().getDrawable(R.drawable.shape_stroke_d8_r4));
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
            } else if ("S".equals(tag)) {
                RadioGroup rgOptions = itemView.findViewById(R.id.rg_options);
                // Only the checked button got the disabled image in initData, so only it needs the
                // normal selector back. With nothing checked the id is -1 and findViewById returns
                // null, which the check below skips.
                RadioButton checkedButton = itemView.findViewById(rgOptions.getCheckedRadioButtonId());
                if (checkedButton != null) {
                    checkedButton.setClickable(true);
                    Drawable db = getResources().getDrawable(R.drawable.selector_event_group_rb);
                    db.setBounds(0, 0, DensityUtils.dpToPx(16), DensityUtils.dpToPx(16));
                    checkedButton.setCompoundDrawables(db, null, null, null);
                    checkedButton.setCompoundDrawablePadding(DensityUtils.dpToPx(10));
                }
                List<RadioButton> radioButtons = viewBeans.get(i).getRadioButtonList();
                for (int j = 0; j < radioButtons.size(); j++) {
                    radioButtons.get(j).setClickable(true);
                }
            } else if ("CH".equals(tag)) {
                // Checkbox options are re-enabled and their icons rebuilt from the selected state,
                // because initData gave pre-checked boxes the disabled image.
                List<View> options = viewBeans.get(i).getLinearLayoutList();
                for (int j = 0; j < options.size(); j++) {
                    View option = options.get(j);
                    LinearLayout linearLayout = option.findViewById(R.id.ll_check_box);
                    linearLayout.setEnabled(true);
                    TextView tv = option.findViewById(R.id.tv_check_value);
                    ImageView imgCheckBox = option.findViewById(R.id.img_check_box);
                    if (linearLayout.isSelected()) {
                        imgCheckBox.setImageResource(R.mipmap.btn_checkbox_selected);
                    } else {
                        imgCheckBox.setImageResource(R.mipmap.btn_checkbox_normal);
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        // The extras are read first because the views below depend on them. signUpInfo is
        // dereferenced in this method without a null check, so the sticky event must have arrived
        // before initData runs.
        idType = getIntent().getIntExtra("idType", 0);
        canEdit = getIntent().getIntExtra("canEdit", 1);  //默认是 1 表示可以修改
        isCanEdit = getIntent().getBooleanExtra("isCanEdit", false);
        // For example, isCanEdit false with canEdit absent gives true, and isCanEdit false with
        // canEdit 0 stays false. An isCanEdit of true is never cleared.
        if (!isCanEdit && canEdit == 1) {
            isCanEdit = true;
        }
        signUpCash = getIntent().getLongExtra("signUpCash", 0);
        isNeedPay = getIntent().getStringExtra("isNeedPay");
        event_admin = getIntent().getBooleanExtra("event_admin", false);
        eventId = getIntent().getStringExtra("intent_key_event_id");
        modification = getIntent().getIntExtra("modification", 0);   // 默认=0 不在修改阶段    1-修改阶段
        entryStage = getIntent().getIntExtra("entryStage", 0);       //为4时隐藏提交按钮
        event_contribute = getIntent().getBooleanExtra("contribute", false);  //默认=false没有投稿
        applyTime = getIntent().getIntExtra("applyTime", 0);

        // Created before any upload can begin; ShowProgressTask and UploadCompleteHandler reach
        // loadingDialog through the activity.
        loadingDialog = new DialogLoading(this);
        attachPopup = new CreateHintPopup(this);

        // The bar follows isCanEdit, and entryStage 4 then hides it regardless; nothing later
        // shows it again.
        mLlBtSubmit.setVisibility(isCanEdit ? View.VISIBLE : View.GONE);

        if(entryStage==4){
            mLlBtSubmit.setVisibility(View.GONE);
        }
        // The state set here is overwritten by the isCanEdit block that follows, so the cascade
        // row ends up enabled exactly when isCanEdit is true.
        if (modification == 1) {
            //修改阶段，三级联动字段不可修改
            mRlFiltrate.setEnabled(false);
            mTvFiltrateValue.setTextColor(getResources().getColor(R.color.text_color_999));
        } else {
            mRlFiltrate.setEnabled(true);
            mTvFiltrateValue.setTextColor(getResources().getColor(R.color.text_color_666));
        }
        //可以编辑时可选择三级联动，否则不可选择
        if (isCanEdit) {
            mRlFiltrate.setEnabled(true);
            mTvFiltrateValue.setTextColor(getResources().getColor(R.color.text_color_666));
        } else {
            // A read-only entry shows its saved cascadeName at once. optString gives "" for a
            // missing key, so in that case the row stays hidden.
            String cascadeName = signUpInfo.optString("cascadeName");
            if (!cascadeName.isEmpty()) {
                mLlThreeFiltrate.setVisibility(View.VISIBLE);
                mTvFiltrateValue.setText(cascadeName);
            }
            mRlFiltrate.setEnabled(false);
            mTvFiltrateValue.setTextColor(getResources().getColor(R.color.text_color_999));
        }

        // The title and fee depend on idType. For 1 the fee is shown only for a paid entry with a
        // positive amount; for 2 it is always hidden.
        if (idType == 1) {
            mTvTitle.setText(R.string.event_023);
            if ("Y".equals(isNeedPay) && signUpCash > 0) {
                mLlPayContent.setVisibility(View.VISIBLE);
                // wallet_075 is a format string that takes the formatted fee as its argument.
                mTvSignUpCash.setText(getString(R.string.wallet_075, MoneyFormatter.formatCents(signUpCash)));
            } else {
                mLlPayContent.setVisibility(View.GONE);
            }
        } else if (idType == 2) {
            mTvTitle.setText(R.string.event_025);
            //支付金额布局不显示
            mLlPayContent.setVisibility(View.GONE);
        }

        mTvSignUpName.setText(signUpInfo.optString("nickname"));
        // createTime is treated as epoch milliseconds and formatted in the device time zone; a
        // missing value gives 0.
        mTvSignUpTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(signUpInfo.optLong("createTime")));
        // statusLabels has four entries, so auditStatus must be 0 to 3. The value 1 also hides the
        // status row just below.
        mTvSignUpStatus.setText(statusLabels[signUpInfo.optInt("auditStatus")]);

        //如果已通过审核
        if(signUpInfo.optInt("auditStatus")==1){
            //隐藏审核状态
            mLlStatus.setVisibility(View.GONE);
        }
        //如果在修改报名阶段
        if (modification == 1) {
            // With editingMode true, the next submit press unlocks the form instead of submitting.
            // The button starts with the background that refreshSubmitButton uses for an
            // incomplete form, and canEdit 0 hides it entirely.
            editingMode = true;
            mBtSubmitSignUpInfo.setBackground(getResources().getDrawable(R.drawable.bg_9ebef8_r21));
            mBtSubmitSignUpInfo.setText("修改");
            if (canEdit == 0) {
                mBtSubmitSignUpInfo.setVisibility(View.GONE);
            }
        }

        // These saved values seed selectedCascadeCode in bindCascadeData and the picker's
        // preselection; for idType 1 the name is shown right away.
        initialCascadeCode = signUpInfo.optString("cascadeCode");
        initialCascadeName = signUpInfo.optString("cascadeName");

        if (idType == 1) {
            mTvFiltrateValue.setText(initialCascadeName);
        }


        // Builds one row per entity, in list order. For an admin viewer
        // (startShowAndEditSignUpInfo always passes event_admin true), an entity with an empty
        // saved answer is skipped entirely, including its formValues seed at the end of the loop.
        if (signUpEntities != null) {
            for (EventSignUpInfoEntity entity : signUpEntities) {
                // Raw list that collects the radio buttons or the checkbox option views for this
                // row's RadioGroupViewBean.
                List viewList = new ArrayList<>();
                if (event_admin && TextUtils.isEmpty(signUpInfo.optString(entity.getItemId()))) {
                    continue;
                }

                if (entity.getItemType().equals("T")) {
                    /*
                     * 输入框类型
                     */

                    View v = LayoutInflater.from(this).inflate(R.layout.lay_event_signup_input_form, mLlContent, false);
                    TextView tvMustStar = v.findViewById(R.id.tv_must_star);
                    TextView tvName = v.findViewById(R.id.tv_name);
                    TextView tvHint = v.findViewById(R.id.tv_hint);
                    EditText etContent = v.findViewById(R.id.et_content);

                    // Input limits by item id: phone gets a phone keypad and 11 characters, name
                    // 10, qq digits and 35, mail the email variation and 35, and school, wechat
                    // and cropName 35. Other ids keep the layout's defaults.
                    switch (entity.getItemId()) {
                        case "phone":
                            etContent.setInputType(InputType.TYPE_CLASS_PHONE);
                            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                            break;
                        case "name":
                            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                            break;
                        case "qq":
                            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
                            break;
                        case "mail":
                            etContent.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
                            break;
                        case "school":
                        case "wechat":
                        case "cropName":
                            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
                            break;
                    }
                    tvName.setText(entity.getItemName());

                    if (!TextUtils.isEmpty(entity.getActFormItemDesc())) {
                        tvHint.setVisibility(View.VISIBLE);
                        tvHint.setText(entity.getActFormItemDesc());
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }

                    if (entity.getMust() == 0) {
                        tvMustStar.setVisibility(View.GONE);
                    } else {
                        tvMustStar.setVisibility(View.VISIBLE);
                    }
                    // The text is set before the watcher is attached, so prefilling does not run
                    // afterTextChanged or change formValues.
                    etContent.setText(signUpInfo.optString(entity.getItemId()));
                    etContent.addTextChangedListener(new InputTextWatcher(entity.getItemId()));

                    // A row is read-only when editing is off, or when it is customItem1 and the
                    // entry's canModify is 0. That second case also keeps the row out of viewBeans
                    // below.
                    if (!isCanEdit || ("customItem1".equals(entity.getItemId()) && signUpInfo.optInt("canModify") == 0)) {
                        etContent.setTextColor(getResources().getColor(R.color.text_color_999));
                        etContent.setBackground(getResources().getDrawable(R.drawable.shape_stroke_d8_r4));
                        etContent.setFocusable(false);
                        //不可编辑
                        etContent.setFocusableInTouchMode(false);
                    }

                    // In the modification stage every text row starts locked; resetFormForEditing
                    // unlocks the ones in viewBeans when the modify button is pressed.
                    if (modification == 1) {
                        etContent.setTextColor(getResources().getColor(R.color.text_color_999));
                        etContent.setBackground(getResources().getDrawable(R.drawable.shape_stroke_d8_r4));
                        etContent.setFocusable(false);
                        //不可编辑
                        etContent.setFocusableInTouchMode(false);
                    }


                    // resetFormForEditing reads this tag to know which controls the row holds.
                    v.setTag("T");
                    RadioGroupViewBean rgvb = new RadioGroupViewBean();
                    rgvb.setView(v);
                    // viewBeans lists the rows the modify button unlocks; a locked customItem1 stays out.
                    if (!("customItem1".equals(entity.getItemId()) && signUpInfo.optInt("canModify") == 0)) {
                        viewBeans.add(rgvb);
                    }
                    mLlContent.addView(v);
                } else if (entity.getItemType().equals("S") || entity.getItemType().equals("R") || entity.getItemType().equals("CH")) {
                    /*
                     * 单选/多选类型
                     */
                    View v = LayoutInflater.from(this).inflate(R.layout.lay_event_signup_select_form, mLlContent, false);
                    TextView tvMustStar = v.findViewById(R.id.tv_must_star);
                    TextView tvLabelName = v.findViewById(R.id.tv_label_name);
                    TextView tvLabelHint = v.findViewById(R.id.tv_label_hint);
                    RadioGroup rgOptions = v.findViewById(R.id.rg_options);

                    tvLabelName.setText(entity.getItemName());

                    if (!TextUtils.isEmpty(entity.getActFormItemDesc())) {
                        tvLabelHint.setVisibility(View.VISIBLE);
                        tvLabelHint.setText(entity.getActFormItemDesc());
                    } else {
                        tvLabelHint.setVisibility(View.GONE);
                    }

                    if (entity.getMust() == 0) {
                        tvMustStar.setVisibility(View.GONE);
                    } else {
                        tvMustStar.setVisibility(View.VISIBLE);
                    }

                    // Options arrive as one comma-separated string; gender always uses the fixed
                    // two labels instead.
                    String s = entity.getActFormItemValue();

                    /**
                     * 对性别特殊处理
                     */
                    if (entity.getItemId().equals("gender")) {
                        s = "男,女";
                    }
                    String[] split = s.split(",");
                    final RadioGroupViewBean rgvb = new RadioGroupViewBean();
                    // Each option's state lives in a Bundle in entity.optionValueList, with keys
                    // "selected" and "title", at the same index as the option's tag. This lets a
                    // click rebuild the full choice.
                    if (entity.getItemType().equals("CH")) {
                        /*
                         * 多选类型
                         */
                        viewList.clear();
                        entity.setOptionValues(Arrays.asList(s.split(",")));
                        entity.optionValueList = new ArrayList<>();
                        String[] checkValues = new String[0];
                        //处理已选择的值
                        String checkedStr2 = signUpInfo.optString(entity.getItemId());
                        // The saved answer is split on commas, and an option is pre-checked when
                        // its text equals one of the parts exactly. For example, saved "A,C" with
                        // options "A,B,C" checks the first and third.
                        if (checkedStr2 != null) {
                            checkValues = checkedStr2.split(",");
                        }
                        int count = 0;
                        for (String s1 : split) {
                            View option = LayoutInflater.from(this).inflate(R.layout.lay_activity_check_box_item, rgOptions, false);
                            LinearLayout linearLayout = option.findViewById(R.id.ll_check_box);
                            ImageView imgCheckBox = option.findViewById(R.id.img_check_box);
                            TextView tv = option.findViewById(R.id.tv_check_value);
                            tv.setText(s1);
                            linearLayout.setTag(count);
                            viewList.add(option);

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("selected", false);
                            bundle.putString("title", s1);

                            if (checkValues != null) {
                                for (String value : checkValues) {
                                    if (value.equals(s1)) {
                                        bundle.putBoolean("selected", true);
                                        linearLayout.setSelected(true);
                                        // Pre-checked boxes show the disabled image until
                                        // resetFormForEditing restores the selected one.
                                        imgCheckBox.setImageResource(R.mipmap.btn_checkbox_disable);
                                    }
                                }
                            }
                            entity.optionValueList.add(bundle);
                            count++;

                            // Only the modification stage disables the options; isCanEdit does not
                            // affect checkbox rows.
                            if (modification == 1) {   // 修改阶段  是否可以编辑
                                linearLayout.setEnabled(false);
                            } else {
                                linearLayout.setEnabled(true);
                            }
                            // Flips this option, then rebuilds entity.tempValues from every
                            // Bundle, flipping the one whose index equals this option's tag. The
                            // joined list replaces the item in formValues, or removes it when
                            // nothing is left, so a required item then fails validation. For
                            // example, with A checked, tapping C stores "A,C"; tapping A and C
                            // again removes the item.
                            linearLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    boolean select = linearLayout.isSelected();
                                    linearLayout.setSelected(!select);
                                    if (select) {
                                        imgCheckBox.setImageResource(R.mipmap.btn_checkbox_normal);
                                    } else {
                                        imgCheckBox.setImageResource(R.mipmap.btn_checkbox_selected);
                                    }
                                    int length = entity.optionValueList.toArray().length;
                                    entity.tempValues = new ArrayList<>();
                                    for (int i = 0; i < length; i++) {
                                        /*
                                         * if your checked index equal temp list index then set opposite(对立的)
                                         */
                                        Bundle bundle1 = entity.optionValueList.get(i);
                                        // The tag is the option's position from when the row was
                                        // built, which is also the index of its Bundle.
                                        if ((Integer) linearLayout.getTag() == i) {
                                            bundle1.putBoolean("selected", !select);
                                        }

                                        if (bundle1.getBoolean("selected")) {
                                            entity.tempValues.add(bundle1.getString("title"));
                                        }
                                    }
                                    // changedValues is not touched for checkbox items; the submit
                                    // body comes from formValues.
                                    if (entity.tempValues.size() > 0) {
                                        final String val = TextUtils.join(",", entity.tempValues);
                                        formValues.put(entity.getItemId(), val);
                                    } else {
                                        formValues.remove(entity.getItemId());
                                    }
                                    refreshSubmitButton();
                                }
                            });
                            rgOptions.addView(option);
                        }
                        v.setTag("CH");
                        rgvb.setLinearLayoutList(viewList);

                    } else {
                        /*
                         * 单选类型
                         */
                        viewList.clear();
                        // Each button's id is its option index, which is how the RadioGroup's
                        // checked id maps back to a button. The tag holds the value that is
                        // compared with the saved answer and submitted.
                        for (int i = 0; i < split.length; i++) {
                            RadioButton rb = (RadioButton) LayoutInflater.from(this).inflate(R.layout.lay_radiobutton, rgOptions, false);
                            Drawable db = getResources().getDrawable(R.drawable.selector_event_group_rb);
                            db.setBounds(0, 0, DensityUtils.dpToPx(16), DensityUtils.dpToPx(16));
                            rb.setCompoundDrawables(db, null, null, null);
                            rb.setCompoundDrawablePadding(DensityUtils.dpToPx(10));
                            rb.setId(i);
                            rb.setText(split[i]);

                            /*
                             * 数据字典以0作为"女"，以1作为"男"，对性别特殊处理
                             */
                            if (entity.getItemId().equals("gender")) {
                                split[i] = split[i].equals("男") ? "1" : "0";
                            }
                            // The saved value is checked here before the listener is attached, so
                            // this does not fire onCheckedChanged.
                            if (split[i].equals(signUpInfo.optString(entity.getItemId()))) {
                                rb.setChecked(true);
                            } else {
                                rb.setChecked(false);
                            }

                            rb.setTag(split[i]);

                            // A locked button ignores taps, and the saved choice gets the disabled
                            // image so it still reads as selected.
                            if (!isCanEdit || ("customItem1".equals(entity.getItemId()) && signUpInfo.optInt("canModify") == 0)) {
                                rb.setClickable(false);
                                if (split[i].equals(signUpInfo.optString(entity.getItemId()))) {
                                    Drawable db1 = getResources().getDrawable(R.mipmap.rb_event_group_disabled);
                                    db1.setBounds(0, 0, DensityUtils.dpToPx(16), DensityUtils.dpToPx(16));
                                    rb.setCompoundDrawables(db1, null, null, null);
                                    rb.setCompoundDrawablePadding(DensityUtils.dpToPx(10));
                                }
                            }

                            // The modification stage applies the same lock to every radio row;
                            // resetFormForEditing undoes it for rows in viewBeans.
                            if (modification == 1) {
                                rb.setClickable(false);
                                if (split[i].equals(signUpInfo.optString(entity.getItemId()))) {
                                    Drawable db1 = getResources().getDrawable(R.mipmap.rb_event_group_disabled);
                                    db1.setBounds(0, 0, DensityUtils.dpToPx(16), DensityUtils.dpToPx(16));
                                    rb.setCompoundDrawables(db1, null, null, null);
                                    rb.setCompoundDrawablePadding(DensityUtils.dpToPx(10));
                                }
                            }

                            viewList.add(rb);
                            rgOptions.addView(rb);

                        }

                        v.setTag("S");
                        rgvb.setRadioButtonList(viewList);
                    }

                    // Stores the picked value in formValues, and in changedValues only when it
                    // differs from the saved answer. Picking the saved value again drops the item
                    // from changedValues.
                    rgOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            RadioButton rb = group.findViewById(checkedId);
                            String seletedValue = (String) rb.getTag();
                            if (seletedValue.equals(signUpInfo.optString(entity.getItemId()))) {
                                changedValues.remove(entity.getItemId());
                            } else {
                                changedValues.put(entity.getItemId(), seletedValue);
                            }
                            formValues.put(entity.getItemId(), seletedValue);
                            onFormChanged();
                            refreshSubmitButton();
                        }
                    });

                    rgvb.setView(v);
                    if (!("customItem1".equals(entity.getItemId()) && signUpInfo.optInt("canModify") == 0)) {
                        viewBeans.add(rgvb);
                    }
                    mLlContent.addView(v);
                } else if (entity.getItemType().equals("F")) {

                    // Only one file item is tracked: a later "F" entity would replace fileItemId
                    // and the file views below.
                    fileItemId = entity.getItemId();

                    View vVideo = LayoutInflater.from(this).inflate(R.layout.lay_event_signup_upload_file, mLlContent, false);
                    TextView tvMustStarFile = vVideo.findViewById(R.id.tv_must_star);
                    TextView tvName1 = vVideo.findViewById(R.id.tv_name);
                    TextView tvHint1 = vVideo.findViewById(R.id.tv_hint);

                    // The item's name label is also the upload trigger, so enabling or disabling
                    // it controls whether a new file can be picked.
                    uploadLabel = tvName1;


                    if (!TextUtils.isEmpty(entity.getActFormItemDesc())) {
                        tvHint1.setVisibility(View.VISIBLE);
                        tvHint1.setText(entity.getActFormItemDesc());
                    } else {
                        tvHint1.setVisibility(View.GONE);
                    }


                    tvName1.setText(entity.getItemName());

                    if (entity.getMust() == 0) {
                        tvMustStarFile.setVisibility(View.GONE);
                    } else {
                        tvMustStarFile.setVisibility(View.VISIBLE);
                    }

                    fileLayout = vVideo.findViewById(R.id.rl_file_layout);
                    fileNameText = vVideo.findViewById(R.id.tv_file_name);
                    fileSizeText = vVideo.findViewById(R.id.tv_file_size);
                    lookText = vVideo.findViewById(R.id.tv_look);
                    deleteText = vVideo.findViewById(R.id.tv_delete);

                    // In the modification stage, picking and deleting start disabled;
                    // resetFormForEditing re-enables them.
                    if (modification == 1) {
                        uploadLabel.setTextColor(getResources().getColor(R.color.color_333));
                        uploadLabel.setClickable(false);
                        uploadLabel.setEnabled(false);

                        deleteText.setTextColor(getResources().getColor(R.color.text_color_999));
                        deleteText.setClickable(false);
                        deleteText.setEnabled(false);
                    }

                    ImageView imgLegalPersonNameHint = vVideo.findViewById(R.id.img_legal_person_name_hint);

                    /**
                     * 处理附件
                     */
                    if (signUpInfo != null) {
                        // A saved attachment fills the attach* fields that submitSignUp sends
                        // back, shows the file row and disables the upload label. Without
                        // attachmentObj the file row keeps the visibility set in the layout.
                        JSONObject attachObj = signUpInfo.optJSONObject("attachmentObj");
                        if (attachObj != null) {
                            hasAttachment = true;

                            long size = attachObj.optLong("attachSize");
                            String name = attachObj.optString("attachName");
                            String type = attachObj.optString("attachType");
                            String url = attachObj.optString("attachUrl");

                            attachUrl = url;
                            attachType = type;
                            attachSize = size;
                            attachName = name;

                            attachId = attachObj.optString("id");
                            hasAttachment = true;
                            uploadLabel.setTextColor(getResources().getColor(R.color.color_333));
                            uploadLabel.setEnabled(false);
                            fileLayout.setVisibility(View.VISIBLE);
                            fileNameText.setText(attachName + "." + attachType);
                            // The integer division happens before the float conversion, so sizes
                            // show as whole numbers. For example, 3,500,000 bytes is 3417 KB,
                            // which is over 1024, so it shows "3.0M"; 500,000 bytes shows
                            // "488.0K".
                            if (attachSize / 1024 > 1024) {
                                float fsizekb = attachSize / 1024 / 1024;
                                fileSizeText.setText(fsizekb + "M");
                            } else {
                                float fsizekb = attachSize / 1024;
                                fileSizeText.setText(fsizekb + "K");
                            }
                        }
                    }


                    // The name label opens the image/video menu, the hint icon drops a popup below
                    // itself, look opens the current file by type, and delete asks for
                    // confirmation first.
                    uploadLabel.setOnClickListener(v -> showAttachMenu(v));
                    imgLegalPersonNameHint.setOnClickListener(v -> showFileMenu(imgLegalPersonNameHint, v));
                    lookText.setOnClickListener(v -> onLookClicked(v));
                    deleteText.setOnClickListener(v -> confirmDeleteFile(v));
                    // File rows are not in viewBeans; resetFormForEditing reaches them through
                    // uploadLabel and deleteText.
                    vVideo.setTag(entity);
                    mLlContent.addView(vVideo);
                }
                // Every row kept above, of any type, seeds formValues with its saved answer or "",
                // so an untouched form submits the saved answers.
                formValues.put(entity.getItemId(), signUpInfo.optString(entity.getItemId()));

            }
        }

        // Both requests are asynchronous, so the cascade row and the intro block update only when
        // their responses arrive. super.initData runs after all rows exist.
        loadCascadeData();
        loadIntroduction();

        super.initData();
    }

    /**
     * Asks for confirmation before dropping the current attachment; only the confirm button's
     * listener clears anything.
     */
    private void confirmDeleteFile(View view) {
        DialogUtils.buildAlertDialog(this, getString(R.string.warning),
                getString(R.string.common_confirm),
                getString(R.string.common_cancel), getString(R.string.delete_file_hint),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //删除该文件
                        attachUrl = "";
                        // Clearing the URL makes submitSignUp omit attachmentObj, since that
                        // object is sent only with a non-empty attachUrl. Removing fileItemId from
                        // formValues makes a required file item fail validation again, and
                        // re-enabling the label allows a new pick.
                        attachType = "";
                        attachId = "";
                        fileLayout.setVisibility(View.GONE);
                        uploadLabel.setTextColor(getResources().getColor(R.color.color_176197));
                        uploadLabel.setEnabled(true);
                        hasAttachment = false;
                        formValues.remove(fileItemId);
                    }
                }).show();
    }

    private void loadIntroduction() {
        if (eventId == null) {
            return;
        }
        ApiRequests2.getActiExtendDetails(eventId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {

                // The raw result is converted back into a string and parsed with Gson into the
                // typed wrapper.
                BaseResponseEntity<EventDetailBarStatusEntity> baseResponseEntity =
                        GsonHelper.getGson().fromJson(result.toString(),
                                new TypeToken<BaseResponseEntity<EventDetailBarStatusEntity>>() {
                                }.getType());
                EventDetailBarStatusEntity signUpEntity = baseResponseEntity.getDatas();

                introOpen = signUpEntity.getEntryIntroOpen();
                introContent = signUpEntity.getEntryIntroContent();
                // Only "Y" shows the intro text; any other value hides the block.
                if (introOpen.equals("Y")) {
                    mlIntrolayout.setVisibility(View.VISIBLE);
                    mTvIntro.setText(introContent);
                } else {
                    mlIntrolayout.setVisibility(View.GONE);
                }
            }

        }).execute();

    }

    /**
     * Fixed output path for transcoded video under public external storage; every transcode writes
     * to this same file.
     */
    private String videoOutputPath = Environment.getExternalStoragePublicDirectory("") + "/OSWN/type.mp4";

    /**
     * Index 0 is the image picker and index 1 the video picker, matching the branches in
     * PickMenuListener.
     */
    private void showAttachMenu(View v) {
        new ActionSheet()
                .addItem(R.string.upload_image)
                .addItem(R.string.upload_video)
                .setCancelEnabled(true)
                .setOnActionListener(new PickMenuListener())
                .showInActivity();
    }

    private class PickMenuListener implements ActionSheet.OnActionSheetListener {
        @Override
        public void onItemClick(ActionSheet sheet, int index, @NonNull Object item) {
            // At most one image can be picked, so only images[0] is used; it goes straight to
            // prepareUpload as type 1.
            if (index == 0) {
                ImagePicker.ImagePickerBuilder builder = new ImagePicker.ImagePickerBuilder()
                        .setMaxCount(1)
                        .setShowCamera(true)
                        .setCallback(new ImagePicker.ImagePickerCallback() {
                            @Override
                            public void onResult(String[] images) {
                                String imageUrl = images[0];
                                prepareUpload(imageUrl, 1);
                            }
                        });
                SelectImageActivity.show(builder.build());
            } else if (index == 1) {
                // The picked video comes back through onActivityResult with request code 199;
                // maxVideoDuration caps its length.
                PictureSelector.create(ShowAndEditSignUpInfoActivity.this).openGallery(PictureMimeType.ofVideo())
                        .theme(R.style.picture_number_style)
                        .isGif(false)
                        .selectionMode(1)
                        .previewVideo(true)
                        .videoMaxSecond(maxVideoDuration)
                        .isCamera(false)
                        .forResult(199);
            }
        }
    }

    /**
     * Checks that the file exists, measures it, names it by type and current time, applies the 20
     * MB limit, then requests an upload token. Type 1 is an image and type 2 a video; other types
     * skip the naming and the size check.
     */
    private void prepareUpload(String localPath, int type) {
        final File file = new File(localPath);
        if (!file.exists()) {
            ToastUtils.showToastRes(R.string.error_tip_031);
            return;
        }

        long size = 0;
        String fileNameFix = "";
        String fileType = "";
        try {
            File f = new File(localPath);
            size = getFileSizes(f);

            String fileName = f.getName();
            fileNameFix = getFileNameWithSuffix(localPath);
            // The extension is the text after the last dot, lowercased; a name with no dot yields
            // the whole name.
            fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
            fileType = fileType.toLowerCase();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Megabytes are truncated, so a 20.9 MB file counts as 20 and passes while a 21 MB file is
        // refused. The upload name becomes "image-" or "video-" plus a yyyyMMddHHmmss timestamp
        // and the extension, replacing the name taken from the path.
        long mb = size / 1024 / 1024;
        if (type == 1) {// 图片
            long time = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            fileNameFix = "image-" + format.format(time) + "." + fileType;
            if (mb > 20) {
                ToastUtils.showToast("图片不能大于20M");
                return;
            }
        } else if (type == 2) {
            long time = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            fileNameFix = "video-" + format.format(time) + "." + fileType;
            if (mb > 20) {
                ToastUtils.showToast("视频不能大于20M");
                return;
            }
        }

        // The dialog only gets its message here. ShowProgressTask.run is the code that shows it,
        // and UploadCompleteHandler dismisses it.
        loadingDialog.setMessage("上传中");
        uploadFile(localPath, fileNameFix, size, fileType, type);
    }

    /**
     * 获取指定文件大小
     */
    public long getFileSizes(File f) throws Exception {
        // The size comes from FileInputStream.available(). If the file does not exist, this
        // returns 0.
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
     * Returns the text after the last "/", or "" for an empty path or one without a slash. For
     * example, "/sdcard/a/b.jpg" gives "b.jpg".
     */
    public String getFileNameWithSuffix(String pathandname) {
        if (TextUtils.isEmpty(pathandname)) {
            return "";
        } else {
            int start = pathandname.lastIndexOf("/");
            if (start != -1) {
                return (pathandname.substring(start + 1));
            } else {
                return "";
            }
        }
    }

    private void uploadFile(final String localPath, final String fileName, long fileSize, final String fileType, int type) {

        // uploadPaths is reset to this one path, so uploadQueuedFiles starts exactly one task per
        // pick.
        uploadPaths.clear();
        uploadPaths.add(localPath);
        if (type == 1) {
            // Images and videos request different upload tokens; both callbacks pass the same
            // name, size and type on.
            ApiRequests2.getUploadToken().setShowLoading(true).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    uploadQueuedFiles(result, fileName, fileSize, fileType, type);
                }
            }).execute();
        } else if (type == 2) {
            ApiRequests2.getVideoUploadToken().setShowLoading(true).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    uploadQueuedFiles(result, fileName, fileSize, fileType, type);
                }
            }).execute();
        }
    }

    /**
     * Reads token, domain and bucket from datas; a response without datas ends the upload with no
     * message.
     */
    private void uploadQueuedFiles(Object result, String fileName, long fileSize, String fileType, int type) {

        JSONObject json = (JSONObject) result;
        JSONObject datas = json.optJSONObject("datas");
        if (datas == null) {
            return;
        }
        String token = datas.optString("token");
        String domain = datas.optString("domain");
        String bucket = datas.optString("bucket");

        for (int i = 0; i < uploadPaths.size(); i++) {
            UUID.randomUUID().toString().replace("-", "").toLowerCase();
            String filePath = uploadPaths.get(i);

            // A leading "actpicurl-" marker is stripped, so the remainder is used as the local
            // path.
            if (uploadPaths.get(i).startsWith("actpicurl-")) {
                filePath = uploadPaths.get(i).replace("actpicurl-", "");
            }
            // fileName serves as both the storage key and the display name, so the final URL is
            // domain + "/" + the timestamped name built in prepareUpload.
            startUploadTask(filePath, token, fileName, domain, fileName, fileSize, fileType, bucket);
        }
    }

    private void startUploadTask(String localPath, String token, String key, String domain, String fileName,
                                 long fileSize, String fileType, String bucket) {
        // The task runs on TaskExecutor. The handler classes in this package hold the EditUpload
        // task and reach this activity through its activity field.
        Runnable r = new UploadTask.EditUpload(this, localPath, key, token, domain, fileName, fileSize, fileType);
        TaskExecutor.getInstance().execute(r);
    }

    /**
     * Cancels any earlier dialog first, so at most one is on screen. The new one cannot be
     * dismissed by the user, and its bar runs from 0 to 100.
     */
    private void showProgress(String text) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(text);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Opens the full-screen player with an empty title.
     */
    private void playVideo(String playUrl) {
        Intent intent = new Intent(this, FullVideoPlayActivity.class);
        intent.putExtra(FullVideoPlayActivity.KEY_URL, playUrl);
        intent.putExtra(FullVideoPlayActivity.KEY_TITLE, "");
        startActivity(intent);
    }

    private void onLookClicked(View v) {

        openAttachment();
    }

    String attachType;
    String attachUrl;
    long attachSize;
    String attachName;

    /**
     * Document types and PDF open in FileDisplayActivity, images in ImageGalleryActivity and MP4
     * in the player. Matching is exact: images and MP4 list their case variants, the document
     * types match only in lower case, and any other type does nothing.
     */
    private void openAttachment() {
        if (attachType.equals("doc") || attachType.equals("docx")) {
            FileDisplayActivity.actionStart(this, MediaUrlUtils.normalizeImageUrl(attachUrl), "", attachType);
        } else if (attachType.equals("xlsx") || attachType.equals("xls")) {
            FileDisplayActivity.actionStart(this, MediaUrlUtils.normalizeImageUrl(attachUrl), "", attachType);
        } else if (attachType.equals("pdf")) {
            FileDisplayActivity.actionStart(this, MediaUrlUtils.normalizeImageUrl(attachUrl), "", attachType);
        } else if (attachType.equals("ppt") || attachType.equals("pptx")) {
            FileDisplayActivity.actionStart(this, MediaUrlUtils.normalizeImageUrl(attachUrl), "", attachType);
        } else if (attachType.equals("jpg") || attachType.equals("jpeg") || attachType.equals("png") || attachType.equals("JPG") || attachType.equals("JPEG") || attachType.equals("PNG")) {
            String url = MediaUrlUtils.normalizeImageUrl(attachUrl);
            ImageGalleryActivity.show(this, url);
        } else if (attachType.equals("mp4") || attachType.equals("Mp4") || attachType.equals("MP4")) {
            playVideo(MediaUrlUtils.normalizeImageUrl(attachUrl));
        }
    }

    String fileItemId;
    /**
     * Shows the hint popup directly below the icon, with no offset.
     */
    private void showFileMenu(ImageView imageView, View view) {
        attachPopup.showAsDropDown(imageView, 0, 0);
    }

    /**
     * 提交已上传文件的地址
     *
     * @param domain   文件地址
     * @param name     文件名，超过50个字符时只保留最后50个
     * @param fileSize 文件大小
     * @param fileType 文件类型
     * @param bucket   存储空间
     */
    private void submitAttachmentUrl(String domain, String name, long fileSize, String fileType, String bucket) {
        // Keeps the tail so the extension survives: a 60-character name loses its first 10
        // characters.
        if (name.length() > 50) {
            name = name.substring(name.length() - 50);
        }

        UploadFileUrlRequestEntity entity = new UploadFileUrlRequestEntity();
        entity.setUrl(domain);
        entity.setFileName(name);
        entity.setFileSize(fileSize);
        entity.setFileType(fileType);
        entity.setBucket(bucket);
        ApiRequests2.addWeappFile(entity).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                super.onSuccess(request, result);
                if (result != null) {
                    BaseResponseEntity responseEntity = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity>() {
                    }.getType());
                    if (responseEntity != null) {
                        String code = responseEntity.getCode();
                        String message = responseEntity.getMessage();
                        // A success code shows a fixed toast; any other code shows the server's
                        // message.
                        if (code.equals(ConstDefine.NET_RESPONSE_SUCCESS)) {
                            ToastUtils.showToast("上传成功");
                        } else {
                            ToastUtils.showToast(message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object result) {
                super.onFailure(request, e, result);
            }
        }).execute();
    }

    /**
     * Hint popup shown below the file item's hint icon.
     */
    private CreateHintPopup attachPopup;
    /**
     * Passed to the video picker's videoMaxSecond; 86400 seconds is 24 hours.
     */
    private int maxVideoDuration = 86400;
    /**
     * Set while a saved attachment is present; resetFormForEditing reads it to decide whether to
     * re-enable the upload label.
     */
    boolean hasAttachment;
    /**
     * This field and the package-visible views below are written from UploadCompleteHandler and
     * ShowProgressTask through task.activity.
     */
    DialogLoading loadingDialog;
    TextView uploadLabel;
    RelativeLayout fileLayout;
    TextView fileNameText;
    TextView fileSizeText;
    private TextView lookText;
    private TextView deleteText;
    /**
     * Receives the transcoder's callbacks. Creating it opens the progress dialog, updates move its
     * bar, and every outcome dismisses it; only success continues to prepareUpload as a video.
     */
    private class VideoSaveCallback implements PLVideoSaveListener {

        private long startTime;
        private long timestamp;
        private String videoPath;
        private int progress;

        VideoSaveCallback(String videoPath) {
            this.videoPath = videoPath;
            startTime = System.currentTimeMillis();
            showProgress("视频压缩中...");
        }

        @Override
        public void onProgressUpdate(float percentage) {
            // The value is treated as a fraction and scaled to the dialog's 0 to 100 range: 0.456
            // becomes 45.
            progress = (int) (100 * percentage);
            progressDialog.setProgress(progress);
        }

        @Override
        public void onSaveVideoSuccess(String s) {
            dismissProgress();
            final String path = s;
            // The transcoder's output path, not the picked file, is uploaded. prepareUpload is
            // posted to the UI thread because it shows toasts and uses the loading dialog.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    prepareUpload(path, 2);
                }
            });
        }

        @Override
        public void onSaveVideoFailed(int i) {
            dismissProgress();
            ToastUtils.showToast("视频压缩失败，请重新开始");
        }

        @Override
        public void onSaveVideoCanceled() {
            dismissProgress();
            ToastUtils.showToast("视频压缩已取消");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 199:
                    // Only the first selected video is used. The transcoder writes to
                    // videoOutputPath, with the frame rate capped at 18.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    PLShortVideoTranscoder f2 = new PLShortVideoTranscoder(this, selectList.get(0).getPath(), videoOutputPath);
                    f2.setMaxFrameRate(18);

                    // The source bitrate picks the path against RecordSettings.ENCODING_BITRATES.
                    // Up to entry 2, the original file is uploaded. Above entry 2 and up to entry
                    // 4, it is transcoded at entry 2. Above entry 4 and up to entry 5, it is
                    // transcoded at entry 4. Above entry 5, it is transcoded at entry 5.
                    // Transcodes keep the source width and height.
                    int videoWidth = f2.getSrcWidth();
                    int videoHeight = f2.getSrcHeight();
                    int idur = f2.getSrcBitrate();
                    //超过限制时先压缩再上传
                    if (idur <= RecordSettings.ENCODING_BITRATES[5]) {
                        if (f2.getSrcBitrate() <= RecordSettings.ENCODING_BITRATES[4]) {
                            if (f2.getSrcBitrate() <= RecordSettings.ENCODING_BITRATES[2]) {
                                prepareUpload(selectList.get(0).getPath(), 2);
                            } else {
                                f2.transcode(videoWidth, videoHeight, RecordSettings.ENCODING_BITRATES[2], new VideoSaveCallback(selectList.get(0).getPath()));
                            }
                        } else {
                            f2.transcode(videoWidth, videoHeight, RecordSettings.ENCODING_BITRATES[4], new VideoSaveCallback(selectList.get(0).getPath()));
                        }
                    } else {
                        f2.transcode(videoWidth, videoHeight, RecordSettings.ENCODING_BITRATES[5], new VideoSaveCallback(selectList.get(0).getPath()));
                    }
                    break;
            }

        }
    }




    /**
     * Server id of the saved attachment; when empty, submitSignUp sends the attachment without an
     * id.
     */
    private String attachId = "";



    //表单值（用于提交信息）
    Map<String, String> formValues = new HashMap<>();

    /**
     * Answers that differ from signUpInfo, kept by the text and radio listeners and cleared after
     * a successful submit. What submitSignUp sends is formValues above, not this map. Each
     * formValues key, including cascadeCode, becomes a top-level field, except a key named "file".
     */
    private Map<String, String> changedValues = new HashMap<>();

    /**
     * Indexed by auditStatus, so only 0 to 3 have a label.
     */
    private String[] statusLabels = {"待审核", "已通过", "未通过", "已撤销"};

    /**
     * Code of the deepest picked cascade level. A full choice has nine characters, which
     * showAddressPicker reads as a 3-character province prefix and a 6-character city prefix; "0"
     * means nothing is picked.
     */
    private String selectedCascadeCode;
    /**
     * Set once a cascade definition parses; until then click and refreshSubmitButton skip the
     * cascade check.
     */
    private boolean cascadeLoaded;

    private void loadCascadeData() {

        ActivityRequests.getEntryCascade(eventId)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        // The definition arrives as a JSON string inside datas and is parsed a
                        // second time. A null wrapper, null datas, malformed JSON or a null result
                        // returns early, leaving cascadeLoaded false and the row unbound.
                        BaseResponseEntity<ThreeDataBaseBean> entity = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<ThreeDataBaseBean>>() {
                        }.getType());
                        if (entity == null || entity.getDatas() == null) {
                            return;
                        }
                        ThreeDataBaseBean tdbb = entity.getDatas();
                        ThreeDataBean cascade;
                        try {
                            cascade = GsonHelper.getGson().fromJson(tdbb.getCascadeJson(), new TypeToken<ThreeDataBean>() {
                            }.getType());
                        } catch (JsonParseException e) {
                            return;
                        }
                        if (cascade == null) {
                            return;
                        }
                        cascadeLoaded = true;
                        bindCascadeData(cascade);
                    }
                }).execute();

    }


    private void bindCascadeData(ThreeDataBean cascade) {
        if (idType == 1) {
            mLlThreeFiltrate.setVisibility(View.VISIBLE);
        } else {
            mLlThreeFiltrate.setVisibility(View.GONE);
        }
        // The assignment inside the condition copies initialCascadeCode. An empty saved code
        // becomes "0", which validation and the picker treat as no choice.
        if (TextUtils.isEmpty(selectedCascadeCode = initialCascadeCode)) {
            selectedCascadeCode = "0";
        }

        String name = cascade.getTitle();

        mTvFiltrateName.setText(name);

        // The picker is built anew on every tap, so it always starts from the current
        // selectedCascadeCode.
        mRlFiltrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressPicker(cascade, mTvFiltrateValue);

            }
        });

    }

    private void showAddressPicker(ThreeDataBean cascade, final TextView tv) {

        OldDataBean oldDataBean = null;
        OldDataBean.OldDataSigleBean oldDataSigleBean_1 = null;
        OldDataBean.OldDataSigleBean oldDataSigleBean_2 = null;
        OldDataBean.OldDataSigleBean oldDataSigleBean_3 = null;
        // Preselection needs a full nine-character code. For example, "123456789" gives province
        // 123, city 123456 and area 123456789. Each is matched by integer code in the tree, and
        // the list index of each match becomes its selector.
        if (!"0".equals(selectedCascadeCode) && selectedCascadeCode.length() == 9) {
            oldDataBean = new OldDataBean();
            oldDataSigleBean_1 = new OldDataBean.OldDataSigleBean();
            oldDataSigleBean_2 = new OldDataBean.OldDataSigleBean();
            oldDataSigleBean_3 = new OldDataBean.OldDataSigleBean();
            int provinceCode = Integer.valueOf(selectedCascadeCode.substring(0, 3));
            int cityCode = Integer.valueOf(selectedCascadeCode.substring(0, 6));
            int areaCode = Integer.valueOf(selectedCascadeCode);

            // Each level stops at its first match. A level with no match leaves its bean unfilled,
            // yet oldDataBean is still handed to the selector.
            for (int i = 0, j, k, m, n = cascade.getData().size(); i < n; i++) {
                ThreeData td1 = cascade.getData().get(i);
                if (td1.getCode() == provinceCode) {
                    oldDataSigleBean_1
                            .setSelector(i)
                            .setCode(provinceCode)
                            .setName(td1.getName());
                    // m bounds both inner loops and is reassigned when each one starts.
                    for (j = 0, m = td1.getChildren().size(); j < m; j++) {
                        ThreeData td2 = td1.getChildren().get(j);
                        if (td2.getCode() == cityCode) {
                            oldDataSigleBean_2
                                    .setSelector(j)
                                    .setCode(cityCode)
                                    .setName(td2.getName());
                            for (k = 0, m = td2.getChildren().size(); k < m; k++) {
                                ThreeData td3 = td2.getChildren().get(k);
                                if (td3.getCode() == areaCode) {
                                    oldDataSigleBean_3
                                            .setSelector(k)
                                            .setCode(areaCode)
                                            .setName(td3.getName());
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
        // itemTitle must hold at least three labels, one per level, or get throws.
        titleAndTagNameBean
                .setTitle(cascade.getTitle())
                .setName1(cascade.getItemTitle().get(0))
                .setName2(cascade.getItemTitle().get(1))
                .setName3(cascade.getItemTitle().get(2));

        AddressSelector addrSelector = new AddressSelector(this, titleAndTagNameBean);
        BottomDialog dialog = new BottomDialog(this);
        // Every level is served from the tree already loaded. Provinces are the top nodes, cities
        // are the children of the matching province, and counties are the children of the matching
        // city; streets are always sent as null.
        addrSelector.setAddressProvider(new AddressProvider() {
            @Override
            public void provideProvinces(AddressReceiver<Province> addressReceiver) {
                // An empty tree only shows a toast and sends nothing to the receiver.
                if (cascade.getData().size() > 0) {
                    ArrayList<Province> provinces = new ArrayList<>();
                    Province province;
                    for (ThreeData td1 : cascade.getData()) {
                        province = new Province();
                        province.id = td1.getCode();
                        province.name = td1.getName();
                        provinces.add(province);
                    }
                    addressReceiver.send(provinces);
                } else {
                    ToastUtils.showToast("没有可选择数据");
                }

            }

            @Override
            public void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver) {
                City city;
                List<City> cities = new ArrayList<>();
                for (ThreeData tdBean1 : cascade.getData()) {
                    if (tdBean1.getCode() == provinceId) {
                        for (ThreeData tdBean2 : tdBean1.getChildren()) {
                            city = new City();
                            city.id = tdBean2.getCode();
                            city.name = tdBean2.getName();
                            cities.add(city);
                        }
                    }

                }
                addressReceiver.send(cities);
            }

            @Override
            public void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver) {
                List<County> countyList = new ArrayList<>();
                County county;
                for (ThreeData bean : cascade.getData()) {
                    for (ThreeData bean2 : bean.getChildren()) {
                        if (bean2.getCode() == cityId) {
                            for (ThreeData bean3 : bean2.getChildren()) {
                                county = new County();
                                county.id = bean3.getCode();
                                county.name = bean3.getName();
                                countyList.add(county);
                            }


                        }

                    }
                }

                addressReceiver.send(countyList);
            }

            @Override
            public void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver) {
                addressReceiver.send(null);
            }
        });

        addrSelector.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county, Street street) {
                // The deepest non-null level wins, so picking only a city stores its 6-character
                // code, which validation then rejects. With no province, the code is left
                // unchanged.
                if (county != null) {
                    selectedCascadeCode = String.valueOf(county.id);
                } else if (city != null) {
                    selectedCascadeCode = String.valueOf(city.id);
                } else if (province != null) {
                    selectedCascadeCode = String.valueOf(province.id);
                }
                // Names are joined with a full-width comma, so province A and city B without a
                // county show "A，B". With no province, the prompt text is shown.
                tv.setText(province == null ? "请选择"
                        : city == null ? province.name
                        : county == null ? province.name + "，" + city.name
                        : province.name + "，" + city.name + "，" + county.name
                );
                refreshSubmitButton();
                dialog.dismiss();
            }
        });

        addrSelector.setOnCloseListener(new AddressSelector.OnCloseListener() {
            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });

        dialog.setContentView(addrSelector.getView());
        dialog.show();

        if (oldDataBean != null) {
            oldDataBean
                    .setOneBean(oldDataSigleBean_1)
                    .setTwoBean(oldDataSigleBean_2)
                    .setThreeBean(oldDataSigleBean_3);
            addrSelector.setInitOldData(oldDataBean);
        }
    }


    /**
     * Only restyles the button and never disables it, so a press with incomplete data is stopped
     * by the checks in click.
     */
    final void refreshSubmitButton() {
        //校验三级联动
        if (idType == 1 && cascadeLoaded) {
            if (selectedCascadeCode == null || "0".equals(selectedCascadeCode) || selectedCascadeCode.length() < 9) {
                mBtSubmitSignUpInfo.setBackground(getResources().getDrawable(R.drawable.bg_9ebef8_r21));
                return;
            }
        }

        // Unlike click, only a missing entry counts as incomplete. A required text row that the
        // user clears is removed from formValues by InputTextWatcher and makes the button look
        // incomplete. One seeded with "" from an empty saved answer still looks complete.
        for (int i = 0; i < signUpEntities.size(); i++) {
            int must = signUpEntities.get(i).getMust();
            String value = signUpEntities.get(i).getItemId();
            String title = signUpEntities.get(i).getItemName();
            if (must == 1) {
                String value2 = formValues.get(value);
                if (value2 == null) {
                    mBtSubmitSignUpInfo.setBackground(getResources().getDrawable(R.drawable.bg_9ebef8_r21));
                    return;
                }
            }
        }
        mBtSubmitSignUpInfo.setBackground(getResources().getDrawable(R.drawable.bg_387eff_r21));
    }



    /**
     * One watcher per text row, keyed by its item id.
     */
    private class InputTextWatcher implements TextWatcher {
        //3.触发更改，将key放到map中，不触发不添加该key+value
        private String fieldId;

        public InputTextWatcher(String fieldId) {
            this.fieldId = fieldId;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Values are trimmed before comparison, so " Ann " equals a saved "Ann" and does not
            // count as a change.
            String newValue = editable.toString().trim();
            // A blank value is removed from formValues; an unchanged one keeps the stored value.
            if (!TextUtils.isEmpty(newValue) && !newValue.equals(signUpInfo.optString(fieldId))) {
                changedValues.put(fieldId, newValue);
                formValues.put(fieldId, newValue);
            } else {
                //2.没触发更改，将之前更改过的key+value删除
                changedValues.remove(fieldId);
                if (TextUtils.isEmpty(newValue)) {
                    formValues.remove(fieldId);
                } else {
                    formValues.put(fieldId, newValue);
                }
            }
            onFormChanged();
            refreshSubmitButton();
        }
    }



    //表单内容更改回调
    private void onFormChanged() {
    }



    //1.如果没有做任何更改，按原来的数据提交
    private void submitSignUp() throws JSONException {

        // The entry id from signUpInfo goes in first; every formValues pair follows as a top-level
        // field.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", signUpInfo.optString("id"));

        for (String key : formValues.keySet()) {
            String value = formValues.get(key);

            if (key.equals("phone") && !value.isEmpty()) {
                // A phone number whose length is not 11 aborts the whole submit; one left out (seeded empty) does not.
                if (value.length() != 11) {
                    ToastUtils.showToastRes(R.string.error_tip_007);
                    return;
                }
            }
            //排除file字段
            if (!key.equals("file")) {
                jsonObject.put(key, value);
            }
        }

        /**
         * 处理附件
         */
        JSONObject attachJson = new JSONObject();
        // attachName and attachSize may still hold values from a deleted file, but the object is
        // sent only with a non-empty attachUrl.
        attachJson.put("attachName", attachName);
        attachJson.put("attachType", attachType);
        attachJson.put("attachSize", attachSize);
        attachJson.put("attachUrl", attachUrl);

        // JSONObject.put with a null value removes the key, so an empty attachId leaves "id" out
        // of the object.
        if (TextUtils.isEmpty(attachId)) {
            attachJson.put("id", null);
        } else {
            attachJson.put("id", attachId);
        }

        // attachUrl is null until an attachment is loaded or uploaded, and TextUtils.isEmpty
        // treats null as empty, so no attachment object is sent in that case.
        if (!TextUtils.isEmpty(attachUrl)) {
            jsonObject.put("attachmentObj", attachJson);
        }

        ApiRequests2.createActiEntry(jsonObject)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {

                        JSONObject json = (JSONObject) result;
                        // A datas.type of 1 picks one success message and any other value picks
                        // the other. Both paths then clear changedValues, post the submitted event
                        // and close the screen.
                        if (json.optJSONObject("datas").optInt("type") == 1) {
                            ToastUtils.showToastRes(R.string.event_082);
                        } else {
                            ToastUtils.showToastRes(R.string.event_083);
                        }

                        changedValues.clear();

                        // Event CODE_SIGN_UP_ENTRY_SUBMITTED notifies listeners that the entry was saved.
                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_SIGN_UP_ENTRY_SUBMITTED));
                        finish();
                    }
                })
                .execute();
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    /**
     * Rows that resetFormForEditing unlocks, in build order; file rows and a locked customItem1
     * are never added.
     */
    private List<RadioGroupViewBean> viewBeans = new ArrayList<>();
    private boolean editingMode = false;  //修改模式

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    /**
     * Sticky EventBus payload carrying the form definition and the saved answers; its what code
     * decides whether getSignUpInfo uses it.
     */
    public static class SignUpInfoEvent extends Message2 {

        private List<EventSignUpInfoEntity> entities;
        private JSONObject signUpInfo2;

        public SignUpInfoEvent(int what, List<EventSignUpInfoEntity> entities, JSONObject signUpInfo2) {
            super(what);
            this.entities = entities;
            this.signUpInfo2 = signUpInfo2;
        }

        public List<EventSignUpInfoEntity> getEntities() {
            return entities;
        }

        public JSONObject getSignUpInfo2() {
            return signUpInfo2;
        }
    }

    private String initialCascadeCode = "";
    private String initialCascadeName = "";

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        // Registering before super.onCreate lets EventBus hand over a stored sticky
        // SignUpInfoEvent during register itself, because MAIN mode on the main thread calls the
        // subscriber directly. The form data is therefore in place before the base onCreate
        // continues. The isRegistered check avoids a second registration, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops later sticky or regular SignUpInfoEvent posts from reaching a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The event stays stored after delivery; this subscriber does not remove it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSignUpInfo(SignUpInfoEvent event) {

        // Only what == CODE_SIGN_UP_FORM_WITH_ANSWERS fills the form data.
        if (event.what == RequestCodes.CODE_SIGN_UP_FORM_WITH_ANSWERS) {
            this.signUpInfo = event.getSignUpInfo2();
            this.signUpEntities = event.getEntities();
        }
    }



    /**
     * The value 4 hides the submit bar whatever the other flags say.
     */
    private int entryStage = 0;
    /**
     * Local paths queued for upload; uploadFile resets it to one path per pick.
     */
    private ArrayList<String> uploadPaths = new ArrayList<>();
    /**
     * Used only for transcoding progress; loadingDialog covers the upload itself.
     */
    private ProgressDialog progressDialog;

}
