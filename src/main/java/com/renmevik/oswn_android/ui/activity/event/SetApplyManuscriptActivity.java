/*
 * Loads one event's sign-up and submission settings, lets the user edit them, and sends them back
 * to the server. initData reads the launch extras, fetches the current settings, splits the
 * returned form configs into sign-up items, manuscript categories and one title item, fills the
 * labels, and seeds signupEntity. Edits come back in two ways: choice pickers return through
 * onActivityResult, and child screens post EventBus events to the subscriber methods; both update
 * a label and signupEntity together. The confirm button validates the time ranges, assembles the
 * configs list and posts everything through submitSignup. EventBus registration in
 * onCreate(Bundle) and unregistration in onDestroy bracket all event delivery, and sticky events
 * carry lists to the child screens.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.SetContributeBean;
import com.renmevik.oswn_android.bean.SetSignUpBean;
import com.renmevik.oswn_android.bean.SingleChoiceItemBean;
import com.renmevik.oswn_android.bean.request.CreateEventGroupOptions;
import com.renmevik.oswn_android.bean.request.SetEventSignupEntity;
import com.renmevik.oswn_android.bean.response.EventDetailBarStatusEntity;
import com.renmevik.oswn_android.bean.response.EventFixGroupOptionEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.CommonTagListActivity;
import com.renmevik.oswn_android.ui.widget.DrawableTextView;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.MoneyFormatter;

import androidx.annotation.NonNull;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen is built on BaseTitleActivity, which reads the layout and title-bar resources from
 * the getter overrides further down and calls initData to start loading.
 */
public class SetApplyManuscriptActivity extends BaseTitleActivity {

    /**
     * Fields annotated with BindView are filled by ButterKnife against the layout from
     * getContentLayoutId. They stay null until binding has run, which is why some label updates
     * below check them for null first.
     */
    @BindView(R.id.rl_apply_start_time)
    RelativeLayout mRlApplyStartTime;
    @BindView(R.id.rl_apply_finish_time)
    RelativeLayout mRlApplyFinishTime;
    @BindView(R.id.rl_apply_audit)
    RelativeLayout mRlApplyAudit;
    @BindView(R.id.tv_apply_submit_num)
    TextView mApplySubmitNum;
    @BindView(R.id.text_apply_cost)
    TextView mTextApplyCost;
    @BindView(R.id.rl_apply_rule)
    RelativeLayout mRlApplyRule;
    @BindView(R.id.lay_apply_message)
    RelativeLayout mLayApplyMessage;
    @BindView(R.id.tb_apply_open)
    ToggleButton mTbApplyOpen;
    @BindView(R.id.rl_manuscript_start_time)
    RelativeLayout mRlManuscriptStartTime;
    @BindView(R.id.rl_manuscript_finish_time)
    RelativeLayout mRlManuscriptFinishTime;
    @BindView(R.id.rl_manuscript_quantity)
    RelativeLayout mRlManuscriptQuantity;
    @BindView(R.id.rl_manuscript_audit)
    RelativeLayout mRlManuscriptAudit;
    @BindView(R.id.rl_manuscript_classify)
    RelativeLayout mRlManuscriptClassify;
    @BindView(R.id.tb_manuscript_open)
    ToggleButton mTbManuscriptOpen;
    private String identityType;
    /**
     * Event id from the huodongId extra; it is the lookup key for getActivitySignup, is copied
     * into signupEntity, and is sent again with signupContribute.
     */
    private String actId;

    @BindView(R.id.dtv_apply_explain)
    DrawableTextView tvApplyExplain;//报名说明
    @BindView(R.id.dtv_manuscript_explain)
    DrawableTextView tvMauscriptExplain;//投稿说明
    @BindView(R.id.tv_contribute_nature)
    TextView tvContributeNature;//投稿作品属性

    @BindView(R.id.lay_apply_open)
    LinearLayout mLayApplyOpen;
    @BindView(R.id.lay_manuscript_open)
    LinearLayout mLayManuscriptOpen;
    /**
     * Submission settings passed in through the datas extra. initData seeds the manuscript section
     * from it, and showDatePicker uses its times as the picker's starting day.
     */
    private SetContributeBean contributeBean;
    /**
     * Y when sign-up carries a fee. Together with costType it decides which toggle refuses to
     * switch and which view shows the fee.
     */
    private String isEnterCost;

    /**
     * Submission tip text, shown in dtvTitleRemark. It is loaded from contributeBean when
     * submission is open and is replaced, along with signupEntity's conTips, by
     * CODE_MANUSCRIPT_TITLE_REMARK_SET events.
     */
    private String titleRemark;
    @BindView(R.id.lay_title_remark)
    RelativeLayout layTitleRemark;
    @BindView(R.id.dtv_title_remark)
    DrawableTextView dtvTitleRemark;
    /**
     * Stored zero-based here while the server's enterEditType is one-based: initData subtracts 1
     * on load and submitSignup adds 1 back before sending.
     */
    private int applyEditRule = 0;//报名修改规则0:‘报名时间内可编辑’；1:‘报名通过后不可编辑’；2:‘任意时间可编辑’
    @BindView(R.id.dtv_apply_rule)
    DrawableTextView mDevApplyRule;
    @BindView(R.id.dtv_apply_audit)
    DrawableTextView mDevApplyAudit;
    private int applyAuditIndex = 0;//0:不需要审核；1：需要审核
    /**
     * The order is the reverse of applyAuditIndex because the submission audit picker lists the
     * audited label first; onActivityResult therefore maps position 0 to contributeAudit Y.
     */
    private int manuscriptAuditIndex = 0;//0:需要审核；1：不需要审核
    /**
     * Zero-based like applyEditRule: initData subtracts 1 from conEditType and submitSignup adds 1
     * back.
     */
    private int manuscriptEditRule = 0;//投稿编辑规则
    @BindView(R.id.drawable_manuscript_audit)
    DrawableTextView mDtvManuscriptAudit;
    @BindView(R.id.drawable_manuscript_rule)
    DrawableTextView mDtvManuscriptRule;
    @BindView(R.id.drawable_apply_start_time)
    DrawableTextView mDtvApplyStartTime;
    @BindView(R.id.drawable_apply_finish_time)
    DrawableTextView mDtvApplyFinishTime;
    @BindView(R.id.drawable_manuscript_start_time)
    DrawableTextView mDtvManuscriptStartTime;
    @BindView(R.id.drawable_manuscript_finish_time)
    DrawableTextView mDtvManuscriptFinishTime;
    private int spareIndex = 0;
    /**
     * Index into quantityLabels and into the 11-entry count picker: 0 is the no-limit entry and 1
     * to 10 are the counts themselves. It is sent as conNum.
     */
    private int manuscriptQuantityIndex = 0;
    @BindView(R.id.drawable_manuscript_classify)
    DrawableTextView mDrawableManuscriptClassify;
    @BindView(R.id.drawable_event_grouping)
    DrawableTextView mDrawableEventGrouping;
    /**
     * The server's sign-up settings from getActivitySignup. It stays null until that request
     * succeeds; showDatePicker and the grouping-view click read it.
     */
    private SetSignUpBean signUpBean;
    /**
     * Manuscript categories: configs with actFormDefId 200 or above whose itemType is not TM,
     * sorted by actFormItemOrder. The category editor's CODE_MANUSCRIPT_CATEGORY_LIST_RETURNED
     * event replaces the whole list.
     */
    private List<CreateEventGroupOptions> manuscriptClassOptions = new ArrayList<>();
    /**
     * Sign-up form items: configs with actFormDefId below 200, sorted by actFormItemOrder.
     * CODE_SIGN_UP_FORM_SAVED replaces the list, and loadFixedOptions can add name and phone items
     * to it.
     */
    private List<CreateEventGroupOptions> signGroupOptions = new ArrayList<>();
    /**
     * Candidates for grouping. At load it holds the sign-up items of customType S plus every
     * manuscript category; only entries with ifGroup == 1 are named in the grouping label.
     */
    private List<CreateEventGroupOptions> groupingOptions = new ArrayList<>();
    /**
     * Request body built up while the user edits. Every picker result and event handler writes
     * into it, and submitSignup sends it.
     */
    private SetEventSignupEntity signupEntity;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.drawable_manuscript_quantity)
    DrawableTextView mtvManuscriptQuantity;
    @BindView(R.id.dtv_sign_group_info)
    DrawableTextView mDtvSignGroupInfo;
    /**
     * The config whose itemType is TM. It is kept out of manuscriptClassOptions during parsing and
     * appended at submit by addTitleOption, which skips it while it has no custom name, for
     * example when the server sent no TM config.
     */
    private CreateEventGroupOptions titleOption;
    /**
     * Fixed form definitions from getActiFormDefs, each turned into an option of optionType 1.
     * They are handed to the sign-up form editor and replaced by the list it returns.
     */
    private List<CreateEventGroupOptions> fixedOptions;
    /**
     * Both explanation bundles hold isOpen (1 or 0) and, only when open, content. The explanation
     * screen is launched from them, and a CODE_BOTTOM_EXPLAIN_SET event replaces the matching one.
     */
    private Bundle manuscriptExplainBundle;
    private Bundle applyExplainBundle;
    /**
     * From the identityType extra, default 1; it is passed to getActivitySignup.
     */
    private int identityType1;
    /**
     * Parcelable from the mStatusBarEntity extra. Its nature picks the nature label: 1 shows the
     * public text, any other value the private text.
     */
    private EventDetailBarStatusEntity statusBarEntity;
    @BindView(R.id.rl_event_grouping_show)
    RelativeLayout mRlEventGroupingShow;
    @BindView(R.id.drawable_event_grouping_show)
    DrawableTextView mDrawableEventGroupingShow;
    @BindView(R.id.rl_event_grouping)
    RelativeLayout mRlEventGrouping;
    /**
     * From the costType extra, default 1. With isEnterCost Y, costType 1 locks the sign-up toggle
     * and shows the fee in mTextApplyCost, while costType 2 locks the submission toggle and shows
     * the fee in mApplySubmitNum.
     */
    private int costType;
    /**
     * Sign-up fee in cents from the enterAmount extra, default 0, displayed through
     * MoneyFormatter.formatCents.
     */
    private long enterAmount;


    /**
     * The registration and setup for this screen run in the one-argument onCreate further down,
     * not in this overload.
     */
    @Override
    public void onCreate(@NonNull Bundle savedInstanceState, @NonNull PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    /**
     * Unregistering before the base teardown pairs with the registration in onCreate, so the
     * subscriber methods stop receiving events once the screen is gone.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Labels indexed by conNum: index 0 is the no-limit label, and index n from 1 to 10 is n
     * itself, so conNum 3 shows 3. A conNum must lie within 0 to 10 for this lookup.
     */
    String[] quantityLabels = new String[]{
            "无限制", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

    /**
     * A section passes when it is off (N), or on (Y) with both its start and end times positive.
     * For example, enterOpen Y with a start set but an end of 0 fails. Start-after-end is not
     * checked here; checkAndSubmit does that.
     */
    private boolean isTimeRangeValid() {
        boolean valid = true;
        if (!(("Y".equals(signupEntity.getEnterOpen()) && signupEntity.getEnterStartTime() > 0 && signupEntity.getEnterEndTime() > 0) ||
                signupEntity.getEnterOpen().equals("N"))
        ) {
            valid = false;
        }

        if (!(("Y".equals(signupEntity.getContributeOpen()) && signupEntity.getConStartTime() > 0 && signupEntity.getConEndTime() > 0) ||
                signupEntity.getContributeOpen().equals("N"))
        ) {
            valid = false;
        }
        return valid;
    }


    @Override
    protected void initData() {
        // With ADJUST_PAN the window pans when the keyboard opens instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // All launch parameters come from the intent; when the caller omits an extra, identityType
        // and costType fall back to 1 and enterAmount to 0.
        actId = getIntent().getStringExtra("huodongId");
        identityType1 = getIntent().getIntExtra("identityType", 1);
        contributeBean = (SetContributeBean) getIntent().getSerializableExtra("datas");
        enterAmount = getIntent().getLongExtra("enterAmount", 0);
        isEnterCost = getIntent().getStringExtra("isEnterCost");
        costType = getIntent().getIntExtra("costType", 1);
        statusBarEntity = getIntent().getParcelableExtra("mStatusBarEntity");
        // A fresh request body that the response below seeds and that every later edit updates.
        signupEntity = new SetEventSignupEntity();
        signupEntity.setActId(actId);
        titleOption = new CreateEventGroupOptions();
        // Everything in this callback runs only after the response arrives, so the labels, the
        // seeding of signupEntity, and the listeners on both toggles are set up only then.
        ApiRequests2.getActivitySignup(actId, identityType1).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object in) {
                super.onSuccess(request, in);
                // The typed Gson parse fills signUpBean; the same text is parsed again as raw JSON
                // below for fields read directly, such as configs, entryIntroOpen and
                // enterEditType.
                BaseResponseEntity<SetSignUpBean> responseEntity = GsonHelper.getGson().fromJson(in.toString(), getType());
                signUpBean = responseEntity.getDatas();
                try {
                    JSONObject object = new JSONObject(in.toString());
                    JSONObject object1 = object.optJSONObject("datas");
                    object1.optString("enterOpen");
                    applyExplainBundle = new Bundle();
                    // entryIntroOpen Y maps to isOpen 1 and anything else to 0. Content is put
                    // only when open, so the explanation screen receives null content otherwise.
                    String isOpen = object1.optString("entryIntroOpen");
                    String content = object1.optString("entryIntroContent");
                    int type = 0;
                    if (isOpen.equals("Y")) {
                        type = 1;
                    } else {
                        type = 0;
                    }
                    applyExplainBundle.putInt("isOpen", type);
                    if (type == 1) {
                        applyExplainBundle.putString("content", content);
                    }
                    tvApplyExplain.setText(type == 1 ? "开启" : "关闭");
                    // Each config becomes an option. optionType is 1 for isCustom N, 2 for a
                    // custom item of itemType T, and 3 for other custom items, which also keep
                    // actFormItemValue; an isCustom that is neither Y nor N leaves optionType
                    // unset.
                    JSONArray configs = object1.optJSONArray("configs");
                    if (configs != null) {
                        for (int i = 0; i < configs.length(); i++) {
                            CreateEventGroupOptions item = new CreateEventGroupOptions();
                            JSONObject object2 = configs.getJSONObject(i);
                            item.setIfGroup(object2.optInt("ifGroup"));
                            item.setActFormDefId(object2.optString("actFormDefId"));
                            item.setCustomName(object2.optString("itemName"));
                            item.setGroupOrder(object2.optString("groupOrder"));
                            String ord = object2.optString("actFormItemOrder");
                            // The order is set only when the string is non-empty; otherwise the
                            // option keeps whatever order it was constructed with.
                            if (!TextUtils.isEmpty(ord)) {
                                item.setActFormItemOrder(Integer.valueOf(ord));
                            }
                            item.setIdentityType(object2.optInt("identityType"));
                            String id = object2.optString("id");
                            item.setId(id);
                            // The tag is set to the same string as the id.
                            item.setTag(id);
                            item.setMust(object2.optInt("must"));
                            item.setItemId(object2.optString("itemId"));
                            String itType = object2.optString("itemType");
                            item.setCustomType(itType);
                            String actFormItemDesc = object2.optString("actFormItemDesc");
                            if (!TextUtils.isEmpty(actFormItemDesc)) {
                                item.setActFormItemDesc(actFormItemDesc);
                            }
                            String isCustom = object2.optString("isCustom");
                            if (isCustom.equals("N")) {
                                item.setOptionType(1);
                            } else if (isCustom.equals("Y")) {
                                if (itType.equals("T")) {
                                    item.setOptionType(2);
                                } else {
                                    item.setOptionType(3);
                                    item.setActFormItemValue(object2.optString("actFormItemValue"));
                                }
                            }
                            // Configs are split by definition id. Below 200 is a sign-up item;
                            // from 200 up, itemType TM becomes titleOption (with several, the last
                            // one wins) and the rest are manuscript categories. For example,
                            // actFormDefId 105 goes to signGroupOptions, and 201 with itemType TM
                            // becomes titleOption.
                            if (Integer.valueOf(item.getActFormDefId()) < 200) {
                                signGroupOptions.add(item);
                            } else {
                                if ("TM".equals(object2.optString("itemType"))) {
                                    titleOption = item;
                                } else {
                                    manuscriptClassOptions.add(item);
                                }
                            }
                        }
                    }
                    // Sorts ascending by actFormItemOrder through subtraction; orders 3 and 1 give
                    // 2, so the item with order 1 comes first.
                    Comparator<CreateEventGroupOptions> comparator = new Comparator<CreateEventGroupOptions>() {
                        @Override
                        public int compare(CreateEventGroupOptions o1, CreateEventGroupOptions o2) {
                            return (o1.getActFormItemOrder() - o2.getActFormItemOrder());
                        }
                    };
                    Collections.sort(signGroupOptions, comparator);
                    Collections.sort(manuscriptClassOptions, comparator);
                    // This second request fills fixedOptions asynchronously. fixedOptions stays
                    // null until it returns, and the label building below runs without waiting for
                    // it.
                    ApiRequests2.getActiFormDefs().setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object in) {
                            BaseResponseListEntity<EventFixGroupOptionEntity> responseEntity = (BaseResponseListEntity<EventFixGroupOptionEntity>) GsonHelper.getGson().fromJson(in.toString(), new TypeToken<BaseResponseListEntity<EventFixGroupOptionEntity>>() {
                            }.getType());
                            fixedOptions = new ArrayList<>();
                            for (EventFixGroupOptionEntity entity : responseEntity.getDatas()) {
                                CreateEventGroupOptions options1 = new CreateEventGroupOptions();
                                options1.setOptionType(1);
                                options1.setCustomName(entity.getItemName());
                                options1.setCustomType(entity.getItemType());
                                options1.setTag(entity.getId());
                                options1.setIdentityType(1);
                                options1.setItemId(entity.getItemId());
                                options1.setActFormDefId(entity.getId());
                                fixedOptions.add(options1);
                            }
                            super.onSuccess(request, in);
                        }
                    }).execute();
                    // Joins all sign-up item names with commas and drops the trailing one, so
                    // names A and B give A,B. Items of customType S are also added to
                    // groupingOptions on the way.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < signGroupOptions.size(); i++) {
                        builder.append(signGroupOptions.get(i).getCustomName());
                        builder.append(",");
                        if ("S".equals(signGroupOptions.get(i).getCustomType())) {
                            groupingOptions.add(signGroupOptions.get(i));
                        }
                    }
                    // The length check leaves the label untouched for an empty list, since cutting
                    // the last character of an empty builder would fail.
                    if (mDtvSignGroupInfo != null && builder.length() > 0)
                        mDtvSignGroupInfo.setText(builder.toString().subSequence(0, builder.length() - 1));

                    // Builds the category label the same way and adds every category to
                    // groupingOptions, after the select-type sign-up items.
                    if (manuscriptClassOptions != null && manuscriptClassOptions.size() != 0) {
                        StringBuilder builder1 = new StringBuilder();
                        for (int i = 0; i < manuscriptClassOptions.size(); i++) {
                            builder1.append(manuscriptClassOptions.get(i).getCustomName());
                            builder1.append(",");
                            groupingOptions.add(manuscriptClassOptions.get(i));
                        }
                        if (mDrawableManuscriptClassify != null)
                            mDrawableManuscriptClassify.setText(TextUtils.isEmpty(builder1) ? "" : builder1.toString().subSequence(0, builder1.length() - 1));
                    } else {
                        mDrawableManuscriptClassify.setText("");
                    }
                    // Only entries flagged ifGroup == 1 are named, even though groupingOptions
                    // holds every candidate.
                    StringBuilder builder2 = new StringBuilder();
                    for (int i = 0; i < groupingOptions.size(); i++) {
                        if (groupingOptions.get(i).getIfGroup() == 1){
                            builder2.append(groupingOptions.get(i).getCustomName());
                            builder2.append(",");
                        }
                    }
                    mDrawableEventGrouping.setText(TextUtils.isEmpty(builder2) ? "" : builder2.toString().subSequence(0, builder2.length() - 1));

                    // Clicks are intercepted: with a paid sign-up and costType 1, a toast is shown
                    // instead of flipping the toggle.
                    mTbApplyOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("Y".equals(isEnterCost) && costType == 1)
                                ToastUtils.showToastRes(R.string.event_192);
                            else
                                mTbApplyOpen.toggle();
                        }
                    });
                    // Each flip shows or hides the sign-up section and writes Y or N into
                    // enterOpen, which isTimeRangeValid and checkAndSubmit read.
                    mTbApplyOpen.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
                        @Override
                        public void onToggleChanged(boolean on) {
                            if (on) {
                                mLayApplyOpen.setVisibility(View.VISIBLE);
                            } else {
                                mLayApplyOpen.setVisibility(View.GONE);
                            }
                            signupEntity.setEnterOpen(on ? "Y" : "N");
                            refreshViews();
                        }
                    });
                    // Taken from conNum so the count picker preselects the saved value.
                    manuscriptQuantityIndex = contributeBean.getConNum();
                    // Group view model 0 shows one label; any other value shows the other,
                    // matching how applyGroupViewMode stores a picked mode.
                    if (signUpBean.getGroupViewModel() == 0){
                        mDrawableEventGroupingShow.setText(R.string.event_175);
                    }else {
                        mDrawableEventGroupingShow.setText(R.string.event_176);
                    }
                    if ("Y".equals(signUpBean.getEnterOpen())) {
                        mTbApplyOpen.setChecked();
                        mLayApplyOpen.setVisibility(View.VISIBLE);
                        // enterIsAudit Y gives 1 and anything else 0, matching the order of the
                        // sign-up audit picker.
                        applyAuditIndex = "Y".equals(signUpBean.getEnterIsAudit()) ? 1 : 0;
                        // For a paid sign-up, costType 1 removes the audit row's drawables and
                        // shows the fee in mTextApplyCost, and costType 2 shows the fee in
                        // mApplySubmitNum.
                        if ("Y".equals(isEnterCost)) {
                            if (costType == 1) {
                                mDevApplyAudit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                mTextApplyCost.setText(MoneyFormatter.formatCents(enterAmount));
                            } else if (costType == 2) {
                                mApplySubmitNum.setText(MoneyFormatter.formatCents(enterAmount));
                            }
                        }
                        mDevApplyAudit.setText("Y".equals(signUpBean.getEnterIsAudit()) ? R.string.event_184 : R.string.event_142);
                        // The server value is one-based, so enterEditType 3 becomes rule 2, which
                        // is any-time editing. A missing field reads as 0, which gives -1 and
                        // shows the label of rule 0.
                        applyEditRule = object1.optInt("enterEditType") - 1;
                        //报名规则  0:‘报名时间内可编辑’；1:‘报名通过后不可编辑’；2:‘任意时间可编辑’
                        if (applyEditRule == 2) {
                            mDevApplyRule.setText("任意时间可编辑");
                        } else if (applyEditRule == 1) {
                            mDevApplyRule.setText("报名通过后不可编辑");
                        } else {
                            mDevApplyRule.setText("报名时间内可编辑");
                        }
                        // A day is shown only for positive epoch millis, formatted in the device's
                        // default time zone; 0 leaves the field blank.
                        mDtvApplyStartTime.setText(signUpBean.getEnterStartTime() > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(signUpBean.getEnterStartTime()) : "");
                        mDtvApplyFinishTime.setText(signUpBean.getEnterEndTime() > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(signUpBean.getEnterEndTime()) : "");
                    } else {
                        // When sign-up is off, the arrow drawable is put back on the audit row,
                        // and the times and audit label are still filled in so they are in place
                        // if the toggle is turned on later.
                        mDevApplyAudit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.right_arrow), null);
                        mTbApplyOpen.setUnchecked();
                        mLayApplyOpen.setVisibility(View.GONE);
                        applyAuditIndex = "Y".equals(signUpBean.getEnterIsAudit()) ? 1 : 0;
                        mDevApplyAudit.setText("Y".equals(signUpBean.getEnterIsAudit()) ? R.string.event_184 : R.string.event_142);
                        mDtvApplyStartTime.setText(signUpBean.getEnterStartTime() > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(signUpBean.getEnterStartTime()) : "");
                        mDtvApplyFinishTime.setText(signUpBean.getEnterEndTime() > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(signUpBean.getEnterEndTime()) : "");

                        if ("Y".equals(isEnterCost) && costType == 2) {
                            mApplySubmitNum.setText(MoneyFormatter.formatCents(enterAmount));
                        }
                    }
                    // The server values seed signupEntity whether or not sign-up is open, so
                    // turning it on later already has times for isTimeRangeValid.
                    signupEntity.setEnterStartTime(signUpBean.getEnterStartTime());
                    signupEntity.setEnterEndTime(signUpBean.getEnterEndTime());
                    signupEntity.setEnterIsAudit(signUpBean.getEnterIsAudit());
                    signupEntity.setEnterOpen(signUpBean.getEnterOpen());
                    signupEntity.setGroupViewModel(signUpBean.getGroupViewModel());
                    if (statusBarEntity.getNature() == 1) {
                        tvContributeNature.setText("公开");
                    } else {
                        tvContributeNature.setText("私密");
                    }
                    // The submission fields are copied into signupEntity only when submission is
                    // open.
                    if ("Y".equals(contributeBean.getContributeOpen())) {
                        titleRemark = contributeBean.getConTips();
                        dtvTitleRemark.setText(titleRemark);
                        mTbManuscriptOpen.setChecked();

                        mLayManuscriptOpen.setVisibility(View.VISIBLE);
                        // The one-based conEditType is converted the same way as enterEditType
                        // above.
                        manuscriptEditRule = contributeBean.getConEditType() - 1;
                        //投稿编辑规则 :0:‘稿件投稿时间内可编辑’；1:‘已通过的稿件不可编辑’；2:‘任意时间可编辑’
                        if (manuscriptEditRule == 2) {
                            mDtvManuscriptRule.setText("任意时间可编辑");
                        } else if (manuscriptEditRule == 1) {
                            mDtvManuscriptRule.setText("已通过的稿件不可编辑");
                        } else {
                            mDtvManuscriptRule.setText("稿件投稿时间内可编辑");
                        }
                        // Audit Y gives index 0, the reverse of the sign-up mapping, because the
                        // submission audit picker lists the audited label first.
                        manuscriptAuditIndex = "Y".equals(contributeBean.getContributeAudit()) ? 0 : 1;
                        mDtvManuscriptAudit.setText("Y".equals(contributeBean.getContributeAudit()) ? R.string.event_184 : R.string.event_142);
                        mtvManuscriptQuantity.setText(quantityLabels[contributeBean.getConNum()]);
                        mDtvManuscriptStartTime.setText(contributeBean.getConStartTime() > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(contributeBean.getConStartTime()) : "");
                        mDtvManuscriptFinishTime.setText(contributeBean.getConEndTime() > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(contributeBean.getConEndTime()) : "");
                        signupEntity.setConStartTime(contributeBean.getConStartTime());
                        signupEntity.setConEndTime(contributeBean.getConEndTime());
                        signupEntity.setConNum(contributeBean.getConNum());
                        signupEntity.setContributeAudit(contributeBean.getContributeAudit());
                        signupEntity.setContributeOpen(contributeBean.getContributeOpen());
                        signupEntity.setConTips(titleRemark);
                    } else {
                        mTbManuscriptOpen.setUnchecked();
                        mLayManuscriptOpen.setVisibility(View.GONE);
                        signupEntity.setContributeOpen("N");
                    }
                    // Built like the sign-up explanation bundle, from contributeBean's introOpen
                    // and introContent.
                    manuscriptExplainBundle = new Bundle();
                    int type1 = 0;
                    if (contributeBean.getIntroOpen().equals("Y")) {
                        type1 = 1;
                    } else {
                        type1 = 0;
                    }
                    manuscriptExplainBundle.putInt("isOpen", type1);
                    tvMauscriptExplain.setText(type1 == 1 ? "开启" : "关闭");
                    if (type1 == 1) {
                        manuscriptExplainBundle.putString("content", contributeBean.getIntroContent());
                    }
                    // With a paid sign-up and costType 2, a toast is shown instead of flipping the
                    // submission toggle.
                    mTbManuscriptOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("Y".equals(isEnterCost) && costType == 2)
                                ToastUtils.showToastRes(R.string.event_192_1);
                            else
                                mTbManuscriptOpen.toggle();
                        }
                    });
                    // Each flip shows or hides the submission section, writes contributeOpen, and
                    // copies contributeAudit from contributeBean again, which replaces any value
                    // chosen earlier through the audit picker.
                    mTbManuscriptOpen.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
                        @Override
                        public void onToggleChanged(boolean on) {
                            if (on) {
                                mLayManuscriptOpen.setVisibility(View.VISIBLE);
                            } else {
                                mLayManuscriptOpen.setVisibility(View.GONE);
                            }
                            signupEntity.setContributeOpen(on ? "Y" : "N");
                            signupEntity.setContributeAudit(contributeBean.getContributeAudit());
                            refreshViews();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @NonNull Object in) {
                super.onFailure(request, exception, in);
            }
        }).execute();
        // The base initData runs right after the request is queued, before any response has
        // arrived.
        super.initData();
    }

    private void refreshViews() {
    }

    /**
     * Layout inflated for this screen and bound to the fields above.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_apply_manuscript;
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
    protected int getTitleRes() {
        // The other title-bar getters return the back icon and 0 for the left and right texts;
        // this one names the screen title string.
        return R.string.apply_manuscript;
    }

    /**
     * The isRegistered guard prevents a second register call, which EventBus refuses.
     */
    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addDocOption(ManuscriptClassifyActivity.GroupListEvent event) {
        int what = event.what;
        if (what == RequestCodes.CODE_MANUSCRIPT_CATEGORY_LIST_RETURNED) {
            manuscriptClassOptions = event.getGroups();
            StringBuilder builder = new StringBuilder();
            if (manuscriptClassOptions != null && manuscriptClassOptions.size() != 0) {
                for (int i = 0; i < manuscriptClassOptions.size(); i++) {
                    builder.append(manuscriptClassOptions.get(i).getCustomName());
                    builder.append(",");
                }
                if (mDrawableManuscriptClassify != null)
                    mDrawableManuscriptClassify.setText(TextUtils.isEmpty(builder) ? "" : builder.toString().subSequence(0, builder.length() - 1));
                if (mDrawableEventGrouping != null){
                    if (groupingOptions == null || groupingOptions.size() == 0){
                        mDrawableEventGrouping.setText(TextUtils.isEmpty(builder) ? "" : builder.toString().subSequence(0, builder.length() - 1));
                    }
                }
            } else {
                // An empty or null result clears the category label.
                mDrawableManuscriptClassify.setText("");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTitleRemark(RequestCodes.ContentEvent event) {
        int what = event.what;
        if (what == RequestCodes.CODE_MANUSCRIPT_TITLE_REMARK_SET) {
            titleRemark = event.getContent();
            dtvTitleRemark.setText(titleRemark);
            signupEntity.setConTips(titleRemark);
        }
    }

    @OnClick({R.id.iv_left_icon, R.id.rl_apply_rule, R.id.rl_apply_start_time, R.id.rl_apply_finish_time, R.id.rl_apply_audit,
            R.id.rl_manuscript_start_time, R.id.rl_manuscript_finish_time, R.id.rl_manuscript_quantity, R.id.rl_manuscript_rule, R.id.rl_manuscript_audit,
            R.id.bt_confirm, R.id.rl_manuscript_classify, R.id.lay_title_remark, R.id.lay_apply_message,
            R.id.rl_apply_explain, R.id.rl_manuscript_explain, R.id.rl_event_grouping, R.id.rl_event_grouping_show
    })
    void click(View view) {
        // Each row opens a picker or a child screen; results come back through onActivityResult or
        // the EventBus subscribers.
        switch (view.getId()) {
            // Type 0 marks the sign-up explanation and 1 the submission one; getExplain uses the
            // same type to route the edited bundle back.
            case R.id.rl_apply_explain:
                Intent applyExplain = new Intent(this, SetApplyBottomExplainActivity.class);
                applyExplain.putExtra("type", 0);
                applyExplain.putExtra("content", applyExplainBundle.getString("content"));
                applyExplain.putExtra("isOpen", applyExplainBundle.getInt("isOpen"));
                startActivity(applyExplain);
                break;
            case R.id.rl_manuscript_explain:
                Intent manuscriptExplain = new Intent(this, SetApplyBottomExplainActivity.class);
                manuscriptExplain.putExtra("type", 1);
                manuscriptExplain.putExtra("content", manuscriptExplainBundle.getString("content"));
                manuscriptExplain.putExtra("isOpen", manuscriptExplainBundle.getInt("isOpen"));
                startActivity(manuscriptExplain);
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.lay_apply_message:
                // The sign-up items and the fixed definitions are posted with event code CODE_SIGN_UP_FORM_TO_EDIT.
                // The edited lists come back through addApplyMessage with event code CODE_SIGN_UP_FORM_SAVED.
                EventBus.getDefault().postSticky(new EventApplyMessageActivity.OptionListEvent(RequestCodes.CODE_SIGN_UP_FORM_TO_EDIT, signGroupOptions, fixedOptions));
                ActivityRouter.getInstance().startActivity(".ui.activity.event.EventApplyMessage");
                break;
            case R.id.lay_title_remark:
                // The current remark is passed in for editing; the new text returns through
                // getTitleRemark.
                Intent intent1 = new Intent(this, SetTitleRemarkActivity.class);
                intent1.putExtra("titleRemark", titleRemark);
                startActivity(intent1);
                break;
            case R.id.rl_apply_rule: //报名规则
                // The choices must stay in the order of the applyEditRule values, because
                // onActivityResult stores the picked position directly as the rule.
                List<SingleChoiceItemBean> list2 = new ArrayList<>();
                //报名规则  0:‘报名时间内可编辑’；1:‘报名通过后不可编辑’；2:‘任意时间可编辑’
                SingleChoiceItemBean bean9 = new SingleChoiceItemBean("报名时间内可编辑", applyEditRule == 0 ? true : false);
                SingleChoiceItemBean bean10 = new SingleChoiceItemBean("报名通过后不可编辑", applyEditRule == 1 ? true : false);
                SingleChoiceItemBean bean11 = new SingleChoiceItemBean("任意时间可编辑", applyEditRule == 2 ? true : false);
                list2.add(bean9);
                list2.add(bean10);
                list2.add(bean11);
                Intent intent2 = new Intent();
                intent2.putExtra("intent_key_title", "报名规则");
                intent2.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent2, 5035);
                // The title picker opens for result first, and the choice list is posted with
                // event code CODE_TAG_LIST_CHOICES right after. The pick comes back through onActivityResult with
                // request code 5035.
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, list2));

                break;
            case R.id.rl_apply_start_time: // 报名开始时间
                // The date rows pass a type key that decides both the picker's starting day and
                // which signupEntity time is written.
                showDatePicker(mDtvApplyStartTime, "applyStime");
                break;
            case R.id.rl_apply_finish_time: // 报名结束时间
                showDatePicker(mDtvApplyFinishTime, "applyEtime");
                break;
            case R.id.rl_apply_audit: //报名审核
                // Position 0 is the no-audit label and 1 the audited one, matching
                // applyAuditIndex; the pick returns under request code 5031.
                List<SingleChoiceItemBean> list3 = new ArrayList<>();
                SingleChoiceItemBean bean14 = new SingleChoiceItemBean(getString(R.string.event_142), applyAuditIndex == 0 ? true : false);
                SingleChoiceItemBean bean15 = new SingleChoiceItemBean(getString(R.string.event_184), applyAuditIndex == 1 ? true : false);
                list3.add(bean14);
                list3.add(bean15);
                Intent intent3 = new Intent();
                intent3.putExtra("intent_key_title", getString(R.string.event_143));
                intent3.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent3, 5031);

                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, list3));

                break;
            case R.id.rl_manuscript_start_time: // 投稿开始时间
                showDatePicker(mDtvManuscriptStartTime, "docStime");
                break;
            case R.id.rl_manuscript_finish_time: // 投稿结束时间
                showDatePicker(mDtvManuscriptFinishTime, "docEtime");
                break;
            case R.id.rl_manuscript_quantity: // 作品数量
                List<SingleChoiceItemBean> list4 = new ArrayList<>();
                // Builds the same 11 labels as quantityLabels and preselects
                // manuscriptQuantityIndex; the picked position returns under 5034 and indexes
                // quantityLabels.
                for (int i = 0; i < 11; i++) {
                    SingleChoiceItemBean countBean = new SingleChoiceItemBean();
                    if (i == 0) {
                        countBean.setName("无限制");
                    } else {
                        countBean.setName(i + "");
                    }
                    countBean.setSelected(manuscriptQuantityIndex == i ? true : false);
                    list4.add(countBean);
                }
                Intent intent4 = new Intent();
                intent4.putExtra("intent_key_title", getString(R.string.event_151));
                intent4.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent4, 5034);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, list4));

                break;
            case R.id.rl_manuscript_rule: // 投稿规则
                // The choices are ordered by manuscriptEditRule value, and the pick is stored as
                // that value under request code 5036.
                List<SingleChoiceItemBean> list5 = new ArrayList<>();
                //投稿编辑规则 :0:‘稿件投稿时间内可编辑’；1:‘已通过的稿件不可编辑’；2:‘任意时间可编辑’
                SingleChoiceItemBean manuscriptBean1 = new SingleChoiceItemBean("稿件投稿时间内可编辑", manuscriptEditRule == 0 ? true : false);
                SingleChoiceItemBean manuscriptBean2 = new SingleChoiceItemBean("已通过的稿件不可编辑", manuscriptEditRule == 1 ? true : false);
                SingleChoiceItemBean manuscriptBean3 = new SingleChoiceItemBean("任意时间可编辑", manuscriptEditRule == 2 ? true : false);
                list5.add(manuscriptBean1);
                list5.add(manuscriptBean2);
                list5.add(manuscriptBean3);
                Intent intent5 = new Intent();
                intent5.putExtra("intent_key_title", "投稿规则");
                intent5.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent5, 5036);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, list5));

                break;
            case R.id.rl_manuscript_audit: // 投稿审核
                List<SingleChoiceItemBean> list6 = new ArrayList<>();
                // The audited label comes first here, matching manuscriptAuditIndex 0; the pick
                // returns under 5032.
                SingleChoiceItemBean manuscriptBean4 = new SingleChoiceItemBean(getString(R.string.event_184), manuscriptAuditIndex == 0 ? true : false);
                SingleChoiceItemBean manuscriptBean5 = new SingleChoiceItemBean(getString(R.string.event_142), manuscriptAuditIndex == 1 ? true : false);
                list6.add(manuscriptBean4);
                list6.add(manuscriptBean5);
                Intent intent6 = new Intent();
                intent6.putExtra("intent_key_title", getString(R.string.event_149));
                intent6.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent6, 5032);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, list6));

                break;
            // Categories cannot be edited on this screen; the row only shows a toast.
            case R.id.rl_manuscript_classify: // 投稿分组

                ToastUtils.showToast("请到示例电脑端设置稿件信息（portal.example）");
                break;
            case R.id.bt_confirm: // 设置报名投稿
                // When validation fails, the toast names the first open section missing a time,
                // checking sign-up before submission.
                if (isTimeRangeValid()) {
                    checkAndSubmit();
                } else {
                    if ("Y".equals(signupEntity.getEnterOpen()) && (signupEntity.getEnterStartTime() == 0 || signupEntity.getEnterEndTime() == 0)) {
                        ToastUtils.showToastRes(R.string.event_187);
                    } else if ("Y".equals(signupEntity.getContributeOpen()) && (signupEntity.getConStartTime() == 0 || signupEntity.getConEndTime() == 0)) {
                        ToastUtils.showToastRes(R.string.event_188);
                    }
                }
                break;
            case R.id.rl_event_grouping:
                //报名和投稿设置分组
                if (groupingOptions == null){
                    groupingOptions = new ArrayList<>();
                    if (signGroupOptions != null) {
                        for (int i = 0; i < signGroupOptions.size(); i++) {
                            if (!TextUtils.isEmpty(signGroupOptions.get(i).getActFormItemValue())) {
                                groupingOptions.add(signGroupOptions.get(i));
                            }
                        }
                    }
                    groupingOptions.addAll(manuscriptClassOptions);
                    EventBus.getDefault().postSticky(new ManuscriptClassifyActivity.GroupListEvent(RequestCodes.CODE_EVENT_GROUPING_TO_SELECT, groupingOptions));
                    ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectGrouping");
                }else {
                    List<CreateEventGroupOptions> list = new ArrayList<>();
                    if (signGroupOptions != null) {
                        for (int i = 0; i < signGroupOptions.size(); i++) {
                            if (!TextUtils.isEmpty(signGroupOptions.get(i).getActFormItemValue())) {
                                list.add(signGroupOptions.get(i));
                            }
                        }
                    }
                    list.addAll(manuscriptClassOptions);
                    if (groupingOptions.size() == list.size() && groupingOptions.containsAll(list)){
                        EventBus.getDefault().postSticky(new ManuscriptClassifyActivity.GroupListEvent(RequestCodes.CODE_EVENT_GROUPING_TO_SELECT, groupingOptions));
                        ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectGrouping");
                    }else {
                        groupingOptions.clear();
                        for (int i = 0; i < signGroupOptions.size(); i++) {
                            if (!TextUtils.isEmpty(signGroupOptions.get(i).getActFormItemValue())) {
                                groupingOptions.add(signGroupOptions.get(i));
                            }
                        }
                        groupingOptions.addAll(manuscriptClassOptions);
                        EventBus.getDefault().postSticky(new ManuscriptClassifyActivity.GroupListEvent(RequestCodes.CODE_EVENT_GROUPING_TO_SELECT, groupingOptions));
                        ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectGrouping");
                    }
                }
                break;
            case R.id.rl_event_grouping_show:
                Intent intent = new Intent();
                // The mode passed in is the one loaded into signUpBean; a new pick returns as
                // CODE_EVENT_GROUP_VIEW_MODE_SELECTED.
                intent.putExtra("showType",signUpBean.getGroupViewModel());
                ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectEventGroupType",intent);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getExplain(RequestCodes.BundleEvent event) {
        int what = event.what;
        if (what == RequestCodes.CODE_BOTTOM_EXPLAIN_SET) {
            Bundle bundle = event.getExtras();
            int type = bundle.getInt("type");
            int isOpen = bundle.getInt("isOpen");
            String content = bundle.getString("content");
            if (type == 0) {
                tvApplyExplain.setText(isOpen == 1 ? "开启" : "关闭");
                applyExplainBundle = bundle;
                applyExplainBundle.putString("content", content);
                signupEntity.setEntryIntroOpen(isOpen == 1 ? "Y" : "N");
                signupEntity.setEntryIntroContent(content);
            } else {
                tvMauscriptExplain.setText(isOpen == 1 ? "开启" : "关闭");
                manuscriptExplainBundle = bundle;
                manuscriptExplainBundle.putString("content", content);
                signupEntity.setIntroOpen(isOpen == 1 ? "Y" : "N");
                signupEntity.setIntroContent(content);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createEventSuccess(RequestCodes.PlainEvent event) {
        int what = event.what;
        if (what == RequestCodes.CODE_NEW_EVENT_CREATED) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void applyGroupViewMode(RequestCodes.ContentEvent event) {
        int what = event.what;
        if (what == RequestCodes.CODE_EVENT_GROUP_VIEW_MODE_SELECTED){
            signupEntity.setGroupViewModel(Integer.valueOf(event.getContent()));
            if (Integer.parseInt(event.getContent()) == 0){
                signupEntity.setGroupViewModel(0);
                mDrawableEventGroupingShow.setText(R.string.event_175);
            }else {
                signupEntity.setGroupViewModel(1);
                mDrawableEventGroupingShow.setText(R.string.event_176);
            }
        }
    }

    /**
     * Converts the zero-based edit rules back to server values (rule 2 sends 3) and posts
     * signupEntity for actId. On success it removes TM-type entries from manuscriptClassOptions,
     * because checkAndSubmit appended titleOption to that same list; without this, a second submit
     * would carry the title twice.
     */
    private void submitSignup() {
        signupEntity.setEnterEditType(applyEditRule + 1);
        signupEntity.setConEditType(manuscriptEditRule + 1);
        ApiRequests2.signupContribute(signupEntity, actId)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object in) {
                        super.onSuccess(request, in);
                        ToastUtils.showToast("设置成功");
                        // Walking backwards keeps the indexes of the entries still to be checked
                        // valid after a removal.
                        for (int i = manuscriptClassOptions.size() - 1; i >= 0; i--) {
                            if ("TM".equals(manuscriptClassOptions.get(i).getCustomType()))
                                manuscriptClassOptions.remove(i);
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException exception, @NonNull Object in) {
                        super.onFailure(request, exception, in);
                    }
                })
                .execute();
    }

    /**
     * Rejects an open section whose start is after its end; equal times pass. If no sign-up items
     * are loaded while their label still shows names, loadFixedOptions builds name and phone items
     * before submitting; otherwise configs are the sign-up items followed by the categories, with
     * the title option last.
     */
    private void checkAndSubmit() {
        if ("Y".equals(signupEntity.getEnterOpen())) {
            if (signupEntity.getEnterStartTime() > signupEntity.getEnterEndTime()) {
                ToastUtils.showToastRes(R.string.event_194);
                return;
            }
        }
        if ("Y".equals(signupEntity.getContributeOpen())) {
            if (signupEntity.getConStartTime() > signupEntity.getConEndTime()) {
                ToastUtils.showToastRes(R.string.event_194);
                return;
            }
        }
        if (signGroupOptions.size() == 0 && !TextUtils.isEmpty(mDtvSignGroupInfo.getText().toString().trim())) {
            loadFixedOptions();
        } else {
            List<CreateEventGroupOptions> list = new ArrayList<>();
            list.addAll(signGroupOptions);
            // addTitleOption appends to manuscriptClassOptions itself, which submitSignup's
            // success handler trims back.
            addTitleOption(manuscriptClassOptions);
            list.addAll(manuscriptClassOptions);
            signupEntity.setConfigs(list);
            submitSignup();
        }

    }


    /**
     * Gives the title option an order equal to the category count before adding it, so it sorts
     * after them; with 3 categories it gets order 3. It is added only when it has a custom name.
     */
    private void addTitleOption(List<CreateEventGroupOptions> list) {
        titleOption.setActFormItemOrder(manuscriptClassOptions.size());
        if (!TextUtils.isEmpty(titleOption.getCustomName())) {
            list.add(titleOption);
        }
    }

    /**
     * Fetches the fixed definitions, adds those with itemId name or phone to signGroupOptions, and
     * rebuilds the configs as sign-up items, categories and then the title option. The build
     * repeats on each pass, so the last one is what is sent, and each uses a fresh list, so the
     * title appears once. With no definitions in the response, configs is not set here before
     * submitting.
     */
    private void loadFixedOptions() {
        ApiRequests2.getActiFormDefs().setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object in) {
                BaseResponseListEntity<EventFixGroupOptionEntity> responseEntity = (BaseResponseListEntity<EventFixGroupOptionEntity>) GsonHelper.getGson().fromJson(in.toString(), new TypeToken<BaseResponseListEntity<EventFixGroupOptionEntity>>() {
                }.getType());
                fixedOptions = new ArrayList<>();
                for (EventFixGroupOptionEntity entity : responseEntity.getDatas()) {
                    CreateEventGroupOptions options1 = new CreateEventGroupOptions();
                    options1.setOptionType(1);
                    options1.setCustomName(entity.getItemName());
                    options1.setCustomType(entity.getItemType());
                    options1.setTag(entity.getId());
                    options1.setIdentityType(1);
                    options1.setItemId(entity.getItemId());
                    options1.setActFormDefId(entity.getId());
                    if (options1.getItemId().equals("name") || options1.getItemId().equals("phone")) {
                        signGroupOptions.add(options1);
                    }
                    fixedOptions.add(options1);
                    List<CreateEventGroupOptions> options = new ArrayList<>();
                    options.addAll(signGroupOptions);
                    options.addAll(manuscriptClassOptions);
                    addTitleOption(options);
                    signupEntity.setConfigs(options);
                }
                submitSignup();
                super.onSuccess(request, in);
            }
        }).execute();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addApplyMessage(EventApplyMessageActivity.OptionListEvent event) {
        int what = event.what;
        // A saved sign-up form replaces both the items and the fixed definitions; an empty or null
        // item list clears the label.
        if (what == RequestCodes.CODE_SIGN_UP_FORM_SAVED) {
            signGroupOptions = event.getOptions();
            fixedOptions = event.getFixedOptions();
            StringBuilder builder = new StringBuilder();
            if (signGroupOptions != null && signGroupOptions.size() != 0) {
                for (int i = 0; i < signGroupOptions.size(); i++) {
                    builder.append(signGroupOptions.get(i).getCustomName());
                    builder.append(",");
                }
                if (mDtvSignGroupInfo != null)
                    mDtvSignGroupInfo.setText(builder.toString().subSequence(0, builder.length() - 1));
            } else {
                mDtvSignGroupInfo.setText("");
            }
        }else if (what == RequestCodes.CODE_EVENT_GROUPING_RETURNED){//分组
            // Event code CODE_EVENT_GROUPING_RETURNED carries the chosen grouping. As on first load, only options with
            // ifGroup == 1 appear in the label.
            groupingOptions = event.getOptions();
            StringBuilder builder = new StringBuilder();
            if (groupingOptions != null && groupingOptions.size() != 0) {
                for (int i = 0; i < groupingOptions.size(); i++) {
                    if (groupingOptions.get(i).getIfGroup() == 1){
                        builder.append(groupingOptions.get(i).getCustomName());
                        builder.append(",");
                    }
                }
                if (mDrawableEventGrouping != null)
                    mDrawableEventGrouping.setText(TextUtils.isEmpty(builder) ? "" : builder.toString().subSequence(0, builder.length() - 1));
            } else {
                mDrawableEventGrouping.setText("");
            }
        }
    }

    /**
     * Gson needs the anonymous TypeToken subclass to keep the generic argument; a plain class
     * literal would lose SetSignUpBean, and datas would not be typed.
     */
    private static Type getType() {
        return new TypeToken<BaseResponseEntity<SetSignUpBean>>() {
        }.getType();
    }

    /**
     * Parses with the device's default locale and time zone, and returns 0 when the text does not
     * match the pattern.
     */
    public static long getTimeMillis(String format, String str) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            Date date = dateFormat.parse(str);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * The starting day comes from the loaded signUpBean or contributeBean value when it is
     * positive, otherwise today; later picks stored in signupEntity do not change it. The minimum
     * is the current time, so past days cannot be chosen.
     */
    private void showDatePicker(DrawableTextView textView, String type) {
        long currentMillis = System.currentTimeMillis();
        switch (type) {
            case "applyStime":
                if (signUpBean.getEnterStartTime() > 0)
                    currentMillis = signUpBean.getEnterStartTime();
                break;
            case "applyEtime":
                if (signUpBean.getEnterEndTime() > 0)
                    currentMillis = signUpBean.getEnterEndTime();
                break;
            case "docStime":
                if (contributeBean.getConStartTime() > 0)
                    currentMillis = contributeBean.getConStartTime();
                break;
            case "docEtime":
                if (contributeBean.getConEndTime() > 0)
                    currentMillis = contributeBean.getConEndTime();
                break;
            default:
                break;
        }

        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(new com.jzxiang.pickerview.listener.OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millis) {
                        // end times are stored as the last second of the chosen day
                        long mills = getTimeMillis("yyyy年MM月dd日 HH:mm:ss", new SimpleDateFormat("yyyy年MM月dd日").format(millis) + " 23:59:59");
                        textView.setText(new SimpleDateFormat("yyyy年MM月dd日").format(millis));
                        switch (type) {
                            case "applyStime":
                                signupEntity.setEnterStartTime(millis);
                                break;
                            case "applyEtime":
                                signupEntity.setEnterEndTime(mills);
                                break;
                            case "docStime":
                                signupEntity.setConStartTime(millis);
                                break;
                            case "docEtime":
                                signupEntity.setConEndTime(mills);
                                break;
                            default:
                                break;
                        }
                        refreshViews();
                    }
                })
                .setCyclic(false)
                .setType(com.jzxiang.pickerview.data.Type.YEAR_MONTH_DAY)
                .setCurrentMillseconds(currentMillis)
                .setThemeColor(getResources().getColor(R.color.white))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_color_333))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.main_green))
                .setToolBarTextColor(R.color.text_color_333)
                .setWheelItemTextSize(12)
                .setMinMillseconds(System.currentTimeMillis())
                .build();
        // Shown through the support fragment manager under the tag end_date.
        dialog.show(getSupportFragmentManager(), "end_date");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Results are applied only when resultCode is 2018. The position extra is the index picked in
     * the list started by click, defaulting to 0, and each request code pairs with one picker:
     * 5031 sign-up audit, 5032 submission audit, 5034 count, 5035 sign-up rule, 5036 submission
     * rule.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2018) {
            if (requestCode == 5031) {
                applyAuditIndex = data.getIntExtra("position", 0);
                mDevApplyAudit.setText(applyAuditIndex == 0 ? R.string.event_142 : R.string.event_184);
                // Position 0 is the no-audit choice, so it stores N and 1 stores Y.
                signupEntity.setEnterIsAudit(applyAuditIndex == 0 ? "N" : "Y");
            } else if (requestCode == 5032) {
                manuscriptAuditIndex = data.getIntExtra("position", 0);
                mDtvManuscriptAudit.setText(manuscriptAuditIndex == 0 ? R.string.event_184 : R.string.event_142);
                // Reversed mapping: position 0 is the audited choice and stores Y.
                signupEntity.setContributeAudit(manuscriptAuditIndex == 0 ? "Y" : "N");
            } else if (requestCode == 5034) {
                manuscriptQuantityIndex = data.getIntExtra("position", 0);
                mtvManuscriptQuantity.setText(quantityLabels[manuscriptQuantityIndex]);
                signupEntity.setConNum(manuscriptQuantityIndex);
            } else if (requestCode == 5035) {//5035
                // The edit rules are only kept in the fields and converted into signupEntity by
                // submitSignup.
                applyEditRule = data.getIntExtra("position", 0);
                if (applyEditRule == 2) {
                    mDevApplyRule.setText("任意时间可编辑");
                } else if (applyEditRule == 1) {
                    mDevApplyRule.setText("报名通过后不可编辑");
                } else {
                    mDevApplyRule.setText("报名时间内可编辑");
                }
            } else if (requestCode == 5036) {//5036
                manuscriptEditRule = data.getIntExtra("position", 0);
                if (manuscriptEditRule == 2) {
                    mDtvManuscriptRule.setText("任意时间可编辑");
                } else if (manuscriptEditRule == 1) {
                    mDtvManuscriptRule.setText("已通过的稿件不可编辑");
                } else {
                    mDtvManuscriptRule.setText("稿件投稿时间内可编辑");
                }
            }
        }
    }

}
