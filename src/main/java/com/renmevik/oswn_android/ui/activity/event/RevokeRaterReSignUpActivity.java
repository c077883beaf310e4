/*
 * Rebuilds a sign-up form from item definitions and prefilled answers, tracks each item's current
 * value, and resubmits them. Text items (type T) get an EditText with per-item length and
 * input-type rules. S and R items get a RadioGroup whose button tags carry the submitted value.
 * Edits and radio choices flow into allFields and filledFields, which drive both the submit
 * button's background and the gate in click. submitSignUp turns allFields into request parameters,
 * checks the phone length, and on success posts CODE_SIGN_UP_ENTRY_SUBMITTED and closes.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.response.EventSignUpInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DensityUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Re-sign-up form built at runtime from signUpInfos. signUpInfos and userInfo arrive only through
 * the sticky CODE_SIGN_UP_FORM_WITH_ANSWERS event, and initData dereferences userInfo, so that event must be delivered
 * first.
 */
public class RevokeRaterReSignUpActivity extends BaseTitleActivity {
    /**
     * Item definitions in display order. Its size is the number of filled items that click
     * requires before submitting.
     */
    private List<EventSignUpInfoEntity> signUpInfos;
    /**
     * Current answers keyed by item id, plus "id" and "nickname". It is read with optString, so a
     * missing key yields an empty string.
     */
    private JSONObject userInfo;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.ll_bt_submit)
    LinearLayout mLlBtSubmit;
    @BindView(R.id.bt_submit_signup_info)
    Button mBtSubmitSignUpInfo;
    /**
     * Shows the nickname from userInfo. Its text is not part of the submitted fields.
     */
    @BindView(R.id.et_sign_up_name)
    EditText mTvSignUpName;

    //填写了的项目
    private Map<String,String> filledFields = new HashMap<>();
    //全部的项目
    private Map<String,String> allFields = new HashMap<>();

    /**
     * One instance per text item, bound to that item's id, so edits update the right map entries.
     */
    private class FieldTextWatcher implements TextWatcher{
        private String fieldKey;

        public FieldTextWatcher(String fieldKey) {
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
            // The value is trimmed. Whitespace-only input removes the item from filledFields but
            // is still stored as empty in allFields.
            String content = editable.toString().trim();
            if(TextUtils.isEmpty(content)){
                filledFields.remove(fieldKey);
            }else{
                filledFields.put(fieldKey,content);
            }
            allFields.put(fieldKey,content);

            updateSubmitButton();
        }
    }

    /**
     * Changes only the button background. Whether a tap actually submits is decided separately in
     * click.
     */
    private void updateSubmitButton(){
        // Despite its name, allEmpty turns true as soon as any single item is empty.
        boolean allEmpty = false;
        for(Map.Entry<String,String> item : allFields.entrySet()){
            if(TextUtils.isEmpty(item.getValue())) {
                allEmpty = true;
                break;
            }
        }

        // For example, {name="A", phone=""} gives allEmpty true and the inactive background, while
        // {name="A", phone="12345678901"} with filledFields non-empty gives the gradient.
        if(filledFields.size()>0 && !allEmpty){
            mBtSubmitSignUpInfo.setBackground(getResources().getDrawable(R.drawable.gradient_bt_r20));

        }else{
            mBtSubmitSignUpInfo.setBackground(getResources().getDrawable(R.drawable.unclick_bt_r20));
        }
    }
    private void submitSignUp() throws JSONException{
        JSONObject params = new JSONObject();
        // The record id comes from userInfo, not from the form.
        params.put("id",userInfo.optString("id"));

        for(Map.Entry<String,String> item : allFields.entrySet()){
            // A phone value that is not exactly 11 characters aborts the whole submit with a
            // toast, even if other entries were already put. A 10-digit or empty phone sends
            // nothing.
            if(item.getKey().equals("phone") && item.getValue().length() !=11){
                ToastUtils.showToastRes(R.string.error_tip_007);
                return;
            }else
                params.put(item.getKey(),item.getValue());
        }


        ApiRequests2.createActiEntry(params).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object _response) {
                JSONObject response = (JSONObject)_response;
                // A "datas.type" of 1 selects one result message; any other value selects the
                // other.
                if(response.optJSONObject("datas").optInt("type")==1) {
                    ToastUtils.showToastRes(R.string.event_047);
                }else{
                    ToastUtils.showToastRes(R.string.event_048);
                }
                filledFields.clear();
                // Broadcasts plain event CODE_SIGN_UP_ENTRY_SUBMITTED before closing.
                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_SIGN_UP_ENTRY_SUBMITTED));

                finish();
            }
        }).execute();
    }

    @OnClick({R.id.bt_submit_signup_info,R.id.iv_left_icon})
    void click(View view){
        switch (view.getId()){
            case R.id.bt_submit_signup_info:
                // Submits only when the filled count equals the number of defined items; with 3
                // items and 2 filled, the tap is ignored. Items of types other than T, S or R
                // still count, because initData seeds them from userInfo.
                if(filledFields.size()==signUpInfos.size())
                    try {
                        submitSignUp();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                break;
            case R.id.iv_left_icon:finish();break;
        }
    }
    /**
     * Sticky, delivered on the main thread. Registration happens before super.onCreate, so an
     * already posted sticky event is delivered during register(). Only what == CODE_SIGN_UP_FORM_WITH_ANSWERS is accepted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getSignUpInfo(SignUpInfoEvent event){
        // Events with any other what value leave both fields unchanged.
        if(event.what == RequestCodes.CODE_SIGN_UP_FORM_WITH_ANSWERS){
            userInfo = event.getUserInfo();
            signUpInfos = event.getSignUpInfos();
        }
    }
    @Override
    protected void initData() {
        mLlBtSubmit.setVisibility(View.VISIBLE);
        mTvSignUpName.setText(userInfo.optString("nickname"));

        // A null list builds no rows, but super.initData still runs.
        if(signUpInfos!=null){
            for(final EventSignUpInfoEntity signUpInfo : signUpInfos){
                // T items become text inputs and S or R items become radio groups. Any other type
                // adds no view but is still seeded into the maps below.
                if(signUpInfo.getItemType().equals("T")){
                    View view = LayoutInflater.from(this).inflate(R.layout.lay_event_signup_input_form,mLlContent,false);

                    TextView mTvName = (TextView)view.findViewById(R.id.tv_name);
                    TextView mTvHint = (TextView)view.findViewById(R.id.tv_hint);
                    EditText mEtContent = (EditText)view.findViewById(R.id.et_content);

                    // Length limits by item id: name 10, phone 11 with a phone keypad, qq digits
                    // up to 35, and the other listed ids 35. An unlisted id keeps the layout's
                    // defaults.
                    switch (signUpInfo.getItemId()){
                        case "name":mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});break;
                        case "cropName":mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});break;
                        case "wechat":mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});break;
                        case "qq":mEtContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});break;
                        case "phone":mEtContent.setInputType(InputType.TYPE_CLASS_PHONE);
                            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});break;
                        case "mail":
                            mEtContent.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});break;
                        case "school":mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});break;
                    }


                    mTvName.setText(signUpInfo.getItemName());

                    if(!TextUtils.isEmpty(signUpInfo.getActFormItemDesc())){
                        mTvHint.setVisibility(View.VISIBLE);
                        mTvHint.setText(signUpInfo.getActFormItemDesc());
                    }else{
                        mTvHint.setVisibility(View.GONE);
                    }
                    // The prefill happens before the watcher is attached, so it does not fire the
                    // watcher; the maps are seeded at the end of the loop instead.
                    mEtContent.setText(userInfo.optString(signUpInfo.getItemId()));

                    mEtContent.addTextChangedListener(new FieldTextWatcher(signUpInfo.getItemId()));

                    mLlContent.addView(view);
                }
                else if(signUpInfo.getItemType().equals("S") || signUpInfo.getItemType().equals("R") ){
                    View view = LayoutInflater.from(this).inflate(R.layout.lay_event_signup_select_form,mLlContent,false);

                    TextView mTvLabelName = (TextView)view.findViewById(R.id.tv_label_name);
                    TextView mTvLabelHint = (TextView)view.findViewById(R.id.tv_label_hint);
                    RadioGroup mRgOptions = (RadioGroup)view.findViewById(R.id.rg_options);

                    mTvLabelName.setText(signUpInfo.getItemName());
                    if(!TextUtils.isEmpty(signUpInfo.getActFormItemDesc())){
                        mTvLabelHint.setVisibility(View.VISIBLE);
                        mTvLabelHint.setText(signUpInfo.getActFormItemDesc());
                    }else{
                        mTvLabelHint.setVisibility(View.GONE);
                    }

                    String value = signUpInfo.getActFormItemValue();
                    // gender ignores the definition's value and always offers the two fixed
                    // labels.
                    if(signUpInfo.getItemId().equals("gender")) value = "男,女";
                    // Options come from a comma-separated string, so "a,b,c" gives three buttons.
                    String[] options = value.split(",");

                    for(int i=0;i<options.length;i++){
                        RadioButton rb = (RadioButton)LayoutInflater.from(this).inflate(R.layout.lay_radiobutton,mRgOptions,false);

                        Drawable selected = getResources().getDrawable(R.drawable.selector_event_group_rb);
                        // The selector drawable is sized to 16dp square and placed left of the
                        // label with 10dp padding.
                        selected.setBounds(0, 0, DensityUtils.dpToPx(16), DensityUtils.dpToPx(16));
                        rb.setCompoundDrawables(selected, null, null, null);
                        rb.setCompoundDrawablePadding(DensityUtils.dpToPx(10));

                        // Ids are the option index, so each group's buttons are 0 to n-1. The
                        // change listener uses them to find the button inside this group.
                        rb.setId(i);
                        rb.setText(options[i]);
                        // For gender, the tag becomes "1" for the first fixed label and "0" for
                        // the other. Other items use the label itself as the tag.
                        if(signUpInfo.getItemId().equals("gender"))
                            options[i] = options[i].equals("男")?"1":"0";
                        // A button is pre-checked when its tag equals the stored answer; a stored
                        // "1" checks the first gender label.
                        if(options[i].equals(userInfo.optString(signUpInfo.getItemId())))
                            rb.setChecked(true);
                        else
                            rb.setChecked(false);
                        rb.setTag(options[i]);

                        mRgOptions.addView(rb);
                    }

                    // The listener is attached after the buttons are added, so the pre-checks
                    // above do not trigger it.
                    mRgOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int i) {
                            RadioButton rb = radioGroup.findViewById(i);
                            String tag = (String)rb.getTag();

                            // A radio choice is never empty, so it goes into both maps.
                            filledFields.put(signUpInfo.getItemId(),tag);
                            allFields.put(signUpInfo.getItemId(),tag);

                            updateSubmitButton();
                        }
                    });

                    mLlContent.addView(view);
                }

                // Every item starts with its userInfo value, empty included. filledFields
                // begins with only the items whose userInfo value is not empty.
                allFields.put(signUpInfo.getItemId(),userInfo.optString(signUpInfo.getItemId()));
                if(!TextUtils.isEmpty(userInfo.optString(signUpInfo.getItemId())))
                    filledFields.put(signUpInfo.getItemId(),userInfo.optString(signUpInfo.getItemId()));

                // Called after each item, so once the loop ends the background reflects all seeded
                // values.
                updateSubmitButton();
            }
        }

        super.initData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The check avoids a second registration, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Balances the registration in onCreate, so the finished activity stops receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getTitleRes() {
        return R.string.event_049;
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
        return R.layout.activity_revoke_rater_re_signup;
    }


    /**
     * Carries the form definition and the user's current values. what selects the handler, and
     * getSignUpInfo accepts only CODE_SIGN_UP_FORM_WITH_ANSWERS.
     */
    public static class SignUpInfoEvent extends Message2{
        private List<EventSignUpInfoEntity> signUpInfos;
        private JSONObject userInfo;

        /**
         * Stores the list and the object as given, so later changes through either reference are
         * visible to the receiver.
         */
        public SignUpInfoEvent(int what,List<EventSignUpInfoEntity> signUpInfos,JSONObject userInfo) {
            super(what);
            this.signUpInfos = signUpInfos;
            this.userInfo = userInfo;
        }

        public List<EventSignUpInfoEntity> getSignUpInfos() {
            return signUpInfos;
        }

        public JSONObject getUserInfo() {
            return userInfo;
        }

    }
}
