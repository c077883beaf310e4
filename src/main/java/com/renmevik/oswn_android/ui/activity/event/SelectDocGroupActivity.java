/*
 * Lets a user place an article submitted to an event into the event's groups and a three-level
 * category, then either creates the submission or saves the changed grouping of an existing one.
 * Input comes from intent extras and from a sticky ChangeInfoEvent, which fills docList,
 * voteGroups and the request beans once the activity registers with EventBus during layout
 * inflation. initData builds the form with buildForm when docList is null, or with loadGroupForm
 * when it is set; loadGroupForm fetches the form items and prefills them from docList. Each row
 * writes its answer into selectedValues, keyed by item id. The submit button is enabled only when
 * that map, hasRemarkItem and cascadeCode meet the completeness rule. Submitting goes to
 * amendDocSubmit or submitByType, and each successful path shows a toast or opens the success
 * screen, posts an EventBus event and finishes.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.EventAmendClassifyRequestBean;
import com.renmevik.oswn_android.bean.request.EventContributeRequestBean;
import com.renmevik.oswn_android.bean.request.EventPutDocEntity;
import com.renmevik.oswn_android.bean.request.EventSubmitDocListEntity;
import com.renmevik.oswn_android.bean.response.EventDetailBarStatusEntity;
import com.renmevik.oswn_android.bean.response.EventDocListEntity;
import com.renmevik.oswn_android.bean.response.EventVoteDocsResultEntity;
import com.renmevik.oswn_android.bean.response.EventVoteGroupInfoEntity;
import com.renmevik.oswn_android.bean.response.SelectDocEntity;
import com.renmevik.oswn_android.bean.response.event.ThreeData;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBaseBean;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBean;
import com.renmevik.oswn_android.http.ActivityRequests;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ContributeRequests;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.article.SetArticleIntroActivity;
import com.renmevik.oswn_android.ui.adapter.SelectDocumentsAdapter;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DensityUtils;

import androidx.annotation.NonNull;

import json.GsonHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 活动发布文章选择分组
 */
public class SelectDocGroupActivity extends BaseTitleActivity {

    /**
     * Holds every generated row in display order: the group rows, the category row and the intro
     * note are all appended to this container.
     */
    @BindView(R.id.ll_group_content)
    LinearLayout mLlGroupContent;
    /**
     * Right title action that saves a changed classification without creating a submission;
     * initData shows it only when amending and no docList was delivered.
     */
    @BindView(R.id.tv_right_title)
    TextView mRightTitle;
    /**
     * Submit button whose enabled flag and background are recomputed after input changes by
     * refreshSubmitButton, updateSubmitState or the inline checks in the listeners.
     */
    @BindView(R.id.bt_submit_signup_info)
    Button mBtSubmit;
    /**
     * Wrapper around the submit button; in amend mode it is set INVISIBLE rather than GONE, so the
     * layout keeps its space.
     */
    @BindView(R.id.ll_bt_submit)
    LinearLayout mSubmit;

    /**
     * Extra holding the previous grouping as text; buildForm splits it on full-width commas and
     * colons to get one previous value per group.
     */
    public static final String KEY_AMEND_TYPE = "amend_type";
    public static final String KEY_IS_AMEND = "is_amend";
    /**
     * Parcelable extra with the request bean for the fastCreate flow; its actId also replaces an
     * empty event id.
     */
    public static final String KEY_EVENT_CONTRIBUTE = "event_contribute";
    /**
     * When this extra is true, every request sends updateType "audit"; otherwise it sends
     * "contribute".
     */
    public static final String KEY_EVENT_IS_ADMIN_AMEND = "event_is_admin_amend";

    /**
     * Previous remark text. It seeds both the remark field and the remark input in buildForm, so
     * an unchanged remark is sent again as it was.
     */
    public static final String KEY_OLD_REMARK = "old_remark";

    /**
     * Event id from the intent, replaced by the contribute bean's actId when the intent gives
     * none. It is used for every event-scoped request and for clearing the event cache.
     */
    private String eventId;
    /**
     * Id of the article being grouped; sent as "id" in the amend and submit JSON and as setId on
     * the classification bean.
     */
    private String articleId;
    private String eventClassId;
    /**
     * Article id taken from the datas object of the video submission response.
     */
    private String artId;
    private String articleName;
    /**
     * Chooses the branch in submitByType and in onActivityResult: "fastCreate", "normal" or
     * "video". A switch on a null String throws NullPointerException, so it must be set before
     * either one runs.
     */
    private String sourceType;
    /**
     * Defaults to 180 when the extra is absent. It is only forwarded to the success screen of the
     * video flow.
     */
    private int videoDuration;
    /** 是否为修改分组 */
    private boolean isAmend;
    /** 修改前的分组信息，格式：名称：值，名称：值 */
    private String amendType;
    private boolean isAdminAmend;
    /**
     * Values preset from the intent. buildForm checks any radio option, in any selection group,
     * whose tag equals one of them.
     */
    private String presetCustomType1;
    private String presetCustomType2;
    /**
     * Chosen category code. "0" means nothing is chosen and blocks submission. A full choice is a
     * nine-digit code whose first three and first six digits are the codes of the two upper
     * levels, e.g. "101102103".
     */
    private String cascadeCode;
    /**
     * Display text of the chosen category, shown on the category row until the picker replaces it.
     */
    private String cascadeName;
    private EventContributeRequestBean amendBean;
    /**
     * Existing submission data. When it is non-null, loadGroupForm builds the form and prefills it
     * from this object, and the submit button calls amendDocSubmit instead of submitByType.
     */
    private EventDocListEntity docList;
    /**
     * Submission entity for the "normal" flow, delivered by the sticky event; its grouping fields
     * are overwritten just before it is sent.
     */
    private EventPutDocEntity putDocEntity;
    /**
     * Form items of the event, one per row. Its size, less one when a remark item exists, is the
     * number of entries selectedValues must hold before the button is enabled.
     */
    private List<EventVoteGroupInfoEntity> voteGroups;
    /**
     * Adapter of the earlier document list and the row position, delivered by the sticky event so
     * that handleContributeResult can redraw the changed rows.
     */
    private SelectDocumentsAdapter docsAdapter;
    private int adapterPosition;
    /**
     * Row model of the earlier list. After a normal submission it is updated in place with the
     * audit status, the contributed flag and the tag text.
     */
    private SelectDocEntity selectDocEntity;
    /**
     * Request bean for the "video" flow, delivered by the sticky event.
     */
    private EventContributeRequestBean videoContributeBean;
    /**
     * Raw response of the video submission, kept so that onActivityResult can open the success
     * screen again from it.
     */
    private JSONObject resultJson;
    /** 标志是否包含备注字段 */
    private boolean hasRemarkItem;
    /** 备注内容 */
    private String remark;
    private String oldRemark;
    /**
     * Answers keyed by item id. Text is stored as typed, checkbox choices are joined with commas
     * ("A,C"), and radio choices are stored as the button tag, with gender stored as "1" or "0".
     * Empty answers are removed rather than stored, so the map size counts the answered items.
     */
    private Map<String, String> selectedValues = new HashMap<>();
    /**
     * Intro settings from the intent. When introOpen is null, buildForm fetches them from the
     * server, and loadIntroStatus overwrites both fields.
     */
    private String introOpen;
    private String introContent;
    /**
     * Bean from KEY_EVENT_CONTRIBUTE. It is used by the fastCreate branch and as the source of the
     * activity id for the category request.
     */
    private EventContributeRequestBean contributeBean;
    /** 键值对：项目名 --> 类型标签值 */
    private Map<String, String> typeTags = new HashMap<>();
    /**
     * 报名是否需要支付
     */
    private boolean submitCost;
    /**
     * 报名价格
     */
    private long signUpCash;
    /** 请求状态标志，解决重复请求接口问题 */
    private boolean canSubmit = true;
    private BaseResponseEntity<EventVoteDocsResultEntity> resultEntity;

    /**
     * Resource ids returned to BaseTitleActivity for this screen's layout and title bar.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_doc_group;
    }

    @Override
    protected int getTitleRes() {
        return R.string.event_214;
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
        return R.string.me_118_1;
    }

    /**
     * Click handler bound by ButterKnife for the back icon, the submit button and the right title
     * action.
     */
    @OnClick({R.id.iv_left_icon,R.id.bt_submit_signup_info ,R.id.tv_right_title})
    void clcik(View view){
        switch (view.getId()){
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_submit_signup_info: //立即报名
                // Without existing submission data this click creates a new submission; otherwise
                // it saves the changed grouping of the existing one.
                if (docList == null){
                    //调用创建投稿接口
                    if (voteGroups != null && selectedValues.size() != (hasRemarkItem?voteGroups.size() -1:voteGroups.size())){
                        // Returns silently unless every non-remark item has an answer. Example:
                        // five form items including one remark item need exactly four entries in
                        // selectedValues. When voteGroups is null this check is skipped.
                        return;
                    }
                    //防止重复提交
                    if (!canSubmit) {
                        return;
                    }
                    // "0" is the placeholder that buildCascadeRow sets when no category has been
                    // chosen.
                    if ("0".equals(cascadeCode)){
                        ToastUtils.showToast("请选择分类");
                        return;
                    }
                    // Building the JSON body can throw JSONException; the exception is printed and
                    // the click ends without a request.
                    try {
                        submitByType();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    //修改分组
                    try {
                        amendDocSubmit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_right_title:
                //修改分类
                if ("0".equals(cascadeCode)){
                    ToastUtils.showToast("请选择分类");
                    return;
                }
                // Only customType1 and customType2 are taken from selectedValues here. Other
                // answers are not sent by this request, unlike amendDocSubmit, which copies every
                // entry.
                EventAmendClassifyRequestBean amendClassifyBean = new EventAmendClassifyRequestBean();
                String customType1 = selectedValues.get("customType1");
                String customType2 = selectedValues.get("customType2");
                amendClassifyBean.setCustomType1(customType1);
                amendClassifyBean.setCustomType2(customType2);
                amendClassifyBean.setCascadeCode(cascadeCode);
                amendClassifyBean.setId(articleId);
                // Admin edits are sent as "audit" and the user's own edits as "contribute".
                amendClassifyBean.setUpdateType(isAdminAmend ? "audit" : "contribute");
                // remark still holds the old remark unless the remark row changed it.
                amendClassifyBean.setRemark(remark);
                ContributeRequests.postProjectTypes(amendClassifyBean).setShowLoading(true)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object response) {
                                super.onSuccess(request, response);
                                ToastUtils.showToast("修改成功");
                                // CODE_EVENT_DOC_CLASSIFY_AMENDED tells listening screens that the grouping changed.
                                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_DOC_CLASSIFY_AMENDED));
                                // The screen closes only in the success callback; finish is not
                                // called anywhere else in this request, so a failed request leaves
                                // the screen open for another try.
                                finish();
                            }
                        }).execute();

                break;
        }
    }

    @Override
    protected void initData() {
        // Missing string extras read as null. The keys used here must match the ones put by the
        // calling screens.
        articleId = getIntent().getStringExtra("intent_key_article_id");
        eventId = getIntent().getStringExtra("intent_key_event_id");
        eventClassId = getIntent().getStringExtra("eventClassId");
        articleName = getIntent().getStringExtra("intent_key_article_name");
        sourceType = getIntent().getStringExtra("sourceType");
        videoDuration = getIntent().getIntExtra("videoDuration",180);
        isAmend = getIntent().getBooleanExtra(KEY_IS_AMEND, false);
        amendType = getIntent().getStringExtra(KEY_AMEND_TYPE);
        isAdminAmend =
                getIntent().getBooleanExtra(SelectDocGroupActivity.KEY_EVENT_IS_ADMIN_AMEND, false);
        submitCost = getIntent().getBooleanExtra("key_is_event_submit_cost",
                false);
        // The payment flag and the price are not used on this screen; they are only forwarded to
        // the success screens.
        signUpCash = getIntent().getLongExtra("signUpCash", 0L);
        oldRemark = getIntent().getStringExtra(KEY_OLD_REMARK);
        presetCustomType1=getIntent().getStringExtra("customType1");
        presetCustomType2=getIntent().getStringExtra("customType2");
        cascadeCode = getIntent().getStringExtra("mThreeCode");
        cascadeName = getIntent().getStringExtra("mThreeName");
        introOpen = getIntent().getStringExtra("introOpen");
        introContent = getIntent().getStringExtra("introContent");
        // remark starts as the old remark, so submitting without editing the remark row sends the
        // old text again.
        remark = oldRemark;

        contributeBean = getIntent().getParcelableExtra(KEY_EVENT_CONTRIBUTE);
        if (contributeBean != null) {
            // The contribute bean's actId is used only when the intent gave no event id.
            if (!TextUtils.isEmpty(contributeBean.getActId()) && TextUtils.isEmpty(eventId)) {
                eventId = contributeBean.getActId();
            }
        }

        // When docList is null, an amend shows only the right title action and a new submission
        // shows only the submit button. The docList amend always shows the submit button.
        if (docList==null){
            if (isAmend) {
                mSubmit.setVisibility(View.INVISIBLE);
                mRightTitle.setVisibility(View.VISIBLE);
            } else {
                mSubmit.setVisibility(View.VISIBLE);
                mRightTitle.setVisibility(View.INVISIBLE);
            }

            // buildForm also starts the category and intro requests, so those rows appear only
            // after their responses arrive.
            buildForm();
        }else {
            //修改已投稿文章的分组
            loadGroupForm();
            // loadGroupForm has only started a request at this point; its rows, and no category
            // row, are added when the response arrives, while the submit button is shown at once.
            mSubmit.setVisibility(View.VISIBLE);
            mRightTitle.setVisibility(View.INVISIBLE);
        }
        super.initData();
    }

    /**
     * 加载固定表单填写信息
     */
    private void loadGroupForm() {
        // Fetches the event's form items and builds one row per item, prefilling each row from
        // docList through getCustomTypeValue. Types T, S, R, CH and TM get rows; any other type
        // gets none. The intro note is requested after the loop, even when the list is empty.
        ApiRequests2.getActiProjectTypes(eventId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                BaseResponseListEntity<EventVoteGroupInfoEntity> baseResponseListEntity =
                        GsonHelper.getGson().fromJson(response.toString(),
                                new TypeToken<BaseResponseListEntity<EventVoteGroupInfoEntity>>() {}
                                        .getType());
                // A null body, a null list or an empty list leaves the form without rows, and
                // voteGroups keeps its earlier value.
                if (baseResponseListEntity != null) {
                    if (baseResponseListEntity.getDatas() != null) {
                        if (baseResponseListEntity.getDatas().size() > 0) {
                            voteGroups = baseResponseListEntity.getDatas();
                            for (int i = 0; i < voteGroups.size(); i++) {
                                final EventVoteGroupInfoEntity entity = voteGroups.get(i);
                                //itemType：T 文本，S/R 单选，CH 复选，TM 备注
                                if (entity.getItemType().equals("T")) {
                                    // Text item: a single-line input whose length limit and
                                    // keyboard depend on the item id.
                                    View view = LayoutInflater.from(SelectDocGroupActivity.this)
                                            .inflate(R.layout.lay_event_signup_input_form,
                                                    mLlGroupContent, false);
                                    TextView mMustStarTv = (TextView) view
                                            .findViewById(R.id.tv_must_star);
                                    TextView mTitleTv = (TextView) view.findViewById(R.id.tv_name);
                                    TextView mHitnTv = (TextView) view.findViewById(R.id.tv_hint);
                                    EditText mContentEt = (EditText) view
                                            .findViewById(R.id.et_content);
                                    // Length limits by item id: name 10; phone 11 with a phone
                                    // keyboard; qq 35 with a number keyboard; mail 35 with the
                                    // email variation; wechat, school and cropName 35. Other ids
                                    // get no limit.
                                    switch (entity.getItemId()) {
                                        case "name":
                                            mContentEt.setFilters(
                                                    new InputFilter[] {new InputFilter.LengthFilter(
                                                            10)});
                                            break;
                                        case "phone":
                                            mContentEt.setInputType(InputType.TYPE_CLASS_PHONE);
                                            mContentEt.setFilters(
                                                    new InputFilter[] {new InputFilter.LengthFilter(
                                                            11)});
                                            break;
                                        case "qq":
                                            mContentEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                                            mContentEt.setFilters(
                                                    new InputFilter[] {new InputFilter.LengthFilter(
                                                            35)});
                                            break;
                                        case "wechat":
                                            mContentEt.setFilters(
                                                    new InputFilter[] {new InputFilter.LengthFilter(
                                                            35)});
                                            break;
                                        case "mail":
                                            mContentEt.setInputType(
                                                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                            mContentEt.setFilters(
                                                    new InputFilter[] {new InputFilter.LengthFilter(
                                                            35)});
                                            break;
                                        case "school":
                                            mContentEt.setFilters(
                                                    new InputFilter[] {new InputFilter.LengthFilter(
                                                            35)});
                                            break;
                                        case "cropName":
                                            mContentEt.setFilters(
                                                    new InputFilter[] {new InputFilter.LengthFilter(
                                                            35)});
                                            break;
                                    }
                                    mTitleTv.setText(entity.getItemName());
                                    if (!TextUtils.isEmpty(entity.getActFormItemDesc())) {
                                        mHitnTv.setVisibility(View.VISIBLE);
                                        mHitnTv.setText(entity.getActFormItemDesc());
                                    } else {
                                        mHitnTv.setVisibility(View.GONE);
                                    }
                                    // getMust() of 0 hides the required star, and any other value
                                    // shows it. The same rule is used for every row type.
                                    if (entity.getMust() == 0) {
                                        mMustStarTv.setVisibility(View.GONE);
                                    } else {
                                        mMustStarTv.setVisibility(View.VISIBLE);
                                    }
                                    // The prefill is set before the watcher is attached, so it
                                    // does not run the watcher. getCustomTypeValue has already put
                                    // a non-empty previous value into selectedValues and refreshed
                                    // the button.
                                    mContentEt.setText(getCustomTypeValue(entity.getItemId()));
                                    mContentEt.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start,
                                                int count, int after) {
                                            Log.e("TextInputEditText",
                                                    "beforeTextChanged 修改前：" + s);
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start,
                                                int before,
                                                int count) {
                                            Log.e("TextInputEditText", "onTextChanged 修改中：" + s);
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            Log.e("TextInputEditText",
                                                    "afterTextChanged 修改后：" + s.toString());
                                            // Clearing the text removes the key, so a required
                                            // item counts as unanswered again.
                                            if (s.toString().length() > 0) {
                                                selectedValues.put(entity.getItemId(),
                                                        s.toString());
                                            } else {
                                                selectedValues.remove(entity.getItemId());
                                            }
                                            refreshSubmitButton();
                                        }
                                    });
                                    view.setTag(entity);
                                    mLlGroupContent.addView(view);
                                } else if (entity.getItemType().equals("S") ||
                                        entity.getItemType().equals("R") ||
                                        entity.getItemType().equals("CH")) {
                                    // Choice item: S and R build single-choice radio buttons, and
                                    // CH builds custom checkbox rows inside the same RadioGroup
                                    // container.
                                    View view = LayoutInflater.from(SelectDocGroupActivity.this)
                                            .inflate(R.layout.lay_event_signup_select_form,
                                                    mLlGroupContent, false);
                                    TextView mTitleTv = (TextView) view
                                            .findViewById(R.id.tv_label_name);
                                    TextView mMustStarTv = (TextView) view
                                            .findViewById(R.id.tv_must_star);
                                    TextView mHintTv = (TextView) view
                                            .findViewById(R.id.tv_label_hint);
                                    RadioGroup radioGroup = (RadioGroup) view
                                            .findViewById(R.id.rg_options);
                                    if (!TextUtils.isEmpty(entity.getActFormItemDesc())) {
                                        mHintTv.setVisibility(View.VISIBLE);
                                        mHintTv.setText(entity.getActFormItemDesc());
                                    } else {
                                        mHintTv.setVisibility(View.GONE);
                                    }
                                    mTitleTv.setText(entity.getItemName());
                                    if (entity.getMust() == 0) {
                                        mMustStarTv.setVisibility(View.GONE);
                                    } else {
                                        mMustStarTv.setVisibility(View.VISIBLE);
                                    }
                                    // Options come as one comma-separated string. A gender item
                                    // always uses the two fixed options, whatever value the server
                                    // sends.
                                    String options = entity.getActFormItemValue();
                                    if (entity.getItemId().equals("gender")) {
                                        options = "男,女";
                                    }
                                    String[] splits = options.split(",");
                                    if (entity.getItemType().equals("CH")) {
                                        entity.setOptionValues(
                                                Arrays.asList(options.split(",")));
                                        entity.optionValueList = new ArrayList<>();
                                        String[] optionValues = new String[]{};
                                        // The stored value of a checkbox item is comma-joined, so
                                        // splitting it gives the options to pre-check. Example:
                                        // stored "A,C" with options "A,B,C" pre-checks A and C and
                                        // leaves B unchecked.
                                        String oldValue = getCustomTypeValue(entity.getItemId());
                                        if (oldValue != null) {
                                            optionValues = oldValue.split(",");
                                        }
                                        int index = 0;
                                        for (String option : splits) {
                                            View rgView =
                                                    LayoutInflater.from(
                                                            SelectDocGroupActivity.this)
                                                            .inflate(
                                                                    R.layout.lay_activity_check_box_item,
                                                                    radioGroup, false);
                                            LinearLayout clCheckBox = (LinearLayout) rgView
                                                    .findViewById(R.id.ll_check_box);
                                            ImageView imgCheckBox = (ImageView) rgView
                                                    .findViewById(R.id.img_check_box);
                                            TextView tvCheckValue = (TextView) rgView
                                                    .findViewById(R.id.tv_check_value);
                                            tvCheckValue.setText(option);
                                            // The tag is the option's position. The click handler
                                            // uses it to find this option's Bundle in
                                            // optionValueList.
                                            clCheckBox.setTag(index++);
                                            Bundle bundle = new Bundle();
                                            bundle.putBoolean("selected", false);
                                            bundle.putString("title", option);
                                            // optionValues is never null here, so each option is
                                            // compared with every stored value and checked on any
                                            // match.
                                            if (optionValues != null) {
                                                for (String optionValue : optionValues) {
                                                    if (optionValue.equals(option)) {
                                                        bundle.putBoolean("selected", true);
                                                        //默认选中
                                                        clCheckBox.setSelected(true);
                                                        imgCheckBox.setImageResource(
                                                                R.mipmap.btn_checkbox_selected);
                                                    }
                                                }
                                            }

                                            // optionValueList keeps one Bundle per option, in
                                            // option order, holding the option's title and its
                                            // selected flag.
                                            entity.optionValueList.add(bundle);

                                            clCheckBox.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Toggles this row, then rebuilds tempValues from
                                                    // all Bundles in order, flipping only the one at
                                                    // this row's index. Example: with A and C selected,
                                                    // tapping B stores "A,B,C"; unselecting every option
                                                    // removes the key.
                                                    boolean isSelected = clCheckBox.isSelected();
                                                    clCheckBox.setSelected(!isSelected);
                                                    if (isSelected) {
                                                        imgCheckBox.setImageResource(
                                                                R.mipmap.btn_checkbox_normal);
                                                    } else {
                                                        imgCheckBox.setImageResource(
                                                                R.mipmap.btn_checkbox_selected);
                                                    }

                                                    int length = entity.optionValueList.toArray()
                                                            .length;
                                                    entity.tempValues = new ArrayList<>();
                                                    for (int i2 = 0; i2 < length; i2++) {
                                                        Bundle bundle1 = entity.optionValueList.get(
                                                                i2);
                                                        if ((Integer) clCheckBox.getTag() == i2) {
                                                            bundle1.putBoolean("selected",
                                                                    !isSelected);
                                                        }

                                                        if (bundle1.getBoolean("selected")) {
                                                            entity.tempValues.add(
                                                                    bundle1.getString("title"));
                                                        }
                                                    }
                                                    if (entity.tempValues.size() > 0) {
                                                        String optionValue = TextUtils.join(",",
                                                                entity.tempValues);
                                                        selectedValues.put(entity.getItemId(),
                                                                optionValue);
                                                    } else {
                                                        selectedValues.remove(entity.getItemId());
                                                    }
                                                    refreshSubmitButton();
                                                }
                                            });
                                            radioGroup.addView(rgView);
                                        }

                                        view.setTag("CH");
                                    } else {
                                        // Single choice: the button tag is the value that gets
                                        // stored. It is the option text itself, except for gender,
                                        // where the first option maps to "1" and any other to "0".
                                        int index = 0;
                                        for (String option : splits) {
                                            RadioButton radioButton =
                                                    (RadioButton) LayoutInflater.from(
                                                            SelectDocGroupActivity.this)
                                                            .inflate(R.layout.lay_radiobutton,
                                                                    radioGroup, false);

                                            Drawable drawable = getResources()
                                                    .getDrawable(R.drawable.selector_event_group_rb);

                                            drawable.setBounds(0, 0, DensityUtils.dpToPx(16),
                                                    DensityUtils.dpToPx(16));
                                            radioButton.setCompoundDrawables(drawable, null, null,
                                                    null);
                                            radioButton.setCompoundDrawablePadding(
                                                    DensityUtils.dpToPx(10));
                                            radioButton.setText(option);
                                            radioGroup.addView(radioButton);

                                            String qqqq = option;
                                            if (entity.getItemId().equals("gender")) {
                                                if (option.equals("男")) {
                                                    qqqq = "1";
                                                } else {
                                                    qqqq = "0";
                                                }
                                            }
                                            radioButton.setTag(qqqq);
                                            // Checks the button whose option text equals the
                                            // stored value. This runs before the change listener
                                            // is attached, so the listener is not called for the
                                            // prefill.
                                            if (splits[index++].equals(getCustomTypeValue(entity.getItemId()))) {
                                                radioButton.setChecked(true);
                                            } else radioButton.setChecked(false);
                                        }
                                    }

                                    // Any later check stores the checked button's tag, replacing
                                    // this item's previous answer, and then refreshes the button.
                                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(RadioGroup group,
                                                int checkedId) {
                                            RadioButton checkedRadioButton =
                                                    (RadioButton) group.findViewById(checkedId);
                                            String checked = (String) checkedRadioButton.getTag();
                                            //添加或替换HashMap集合元素
                                            selectedValues.put(entity.getItemId(), checked);
                                            refreshSubmitButton();
                                        }
                                    });

                                    view.setTag(entity);
                                    mLlGroupContent.addView(view);
                                } else if (entity.getItemType().equals("TM")) {
                                    // Remark item: the flag makes the completeness checks expect
                                    // one entry fewer. On this path the remark text is still
                                    // stored in selectedValues under the item id, not in the
                                    // remark field.
                                    hasRemarkItem = true;
                                    View view = LayoutInflater.from(SelectDocGroupActivity.this)
                                            .inflate(R.layout.lay_event_signup_input_form_remark2,
                                                    mLlGroupContent, false);
                                    TextView mTitleTv = (TextView) view.findViewById(R.id.tv_name);
                                    TextView mHitnTv = (TextView) view.findViewById(R.id.tv_hint);
                                    EditText mContentEt = (EditText) view
                                            .findViewById(R.id.et_content);
                                    // Remark input is limited to 100 characters.
                                    mContentEt.setFilters(new InputFilter[] {
                                            new InputFilter.LengthFilter(100)});
                                    mTitleTv.setText(entity.getItemName());
                                    // The description is shown as the input's hint, so the
                                    // separate hint view stays hidden in both branches below.
                                    mContentEt.setHint(entity.getActFormItemDesc());
                                    mContentEt.setText(getCustomTypeValue(entity.getItemId()));
                                    if (!TextUtils.isEmpty(entity.getActFormItemDesc())) {
                                        mHitnTv.setVisibility(View.GONE);
                                        mHitnTv.setText(entity.getActFormItemDesc());
                                    } else {
                                        mHitnTv.setVisibility(View.GONE);
                                    }
                                    TextView mMustStarTv = (TextView) view
                                            .findViewById(R.id.tv_must_star);
                                    if (entity.getMust() == 0) {
                                        mMustStarTv.setVisibility(View.GONE);
                                    } else {
                                        mMustStarTv.setVisibility(View.VISIBLE);
                                    }
                                    // The cursor stays hidden until the first touch, when
                                    // onEditTouch shows it.
                                    mContentEt.setCursorVisible(false);
                                    mContentEt.setOnTouchListener(
                                            (v, event) -> onEditTouch(mContentEt, v, event));
                                    view.setTag(entity);
                                    mContentEt.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start,
                                                int count, int after) {
                                            Log.e("TextInputEditText",
                                                    "beforeTextChanged 修改前：" + s);
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start,
                                                int before,
                                                int count) {
                                            Log.e("TextInputEditText", "onTextChanged 修改中：" + s);
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            Log.e("TextInputEditText",
                                                    "afterTextChanged 修改后：" + s.toString());
                                            if (s.toString().length() > 0) {
                                                selectedValues.put(entity.getItemId(),
                                                        s.toString());
                                            } else {
                                                selectedValues.remove(entity.getItemId());
                                            }
                                            refreshSubmitButton();
                                        }
                                    });
                                    mLlGroupContent.addView(view);
                                }
                            }
                        }
                    }
                }
                // 加载活动须知
                loadIntroStatus();
            }
        }).execute();
    }

    // 根据分类和必填项刷新提交按钮状态
    private void refreshSubmitButton() {
        // A non-null cascadeCode must be a full nine-digit choice: "0" or a shorter code such as
        // "101" disables the button. A null code skips this category check.
        if (cascadeCode != null && (cascadeCode == null || "0".equals(cascadeCode) ||
                cascadeCode.length() < 9)) {
            mBtSubmit.setBackground(getResources().getDrawable(R.drawable.bg_9ebef8_r21));
            mBtSubmit.setEnabled(false);
            return;
        }
        // Unlike updateSubmitState, this loop only requires answers for items with getMust() == 1,
        // so optional items may stay empty. Example: items with must 1, 0, 1 need answers only for
        // the first and the third. voteGroups must be non-null here.
        for (int i = 0; i < voteGroups.size(); i++) {
            int must = voteGroups.get(i).getMust();
            String itemId = voteGroups.get(i).getItemId();
            String itemName = voteGroups.get(i).getItemName();
            if (must == 1) {
                if (selectedValues.get(itemId) == null) {
                    mBtSubmit.setBackground(getResources().getDrawable(R.drawable.bg_9ebef8_r21));
                    mBtSubmit.setEnabled(false);
                    return;
                }
            }
        }
        mBtSubmit.setBackground(getResources().getDrawable(R.drawable.bg_387eff_r21));
        mBtSubmit.setEnabled(true);
    }

    private void loadIntroStatus() {
        // Fetches the event's extended settings, stores the intro flag and text, and appends the
        // intro note when the flag is "Y". The note is added when the response arrives, after
        // whatever rows exist at that moment.
        ApiRequests2.getActiExtendDetails(eventId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                String jsonString = response.toString();
                BaseResponseEntity<EventDetailBarStatusEntity> baseEntity = GsonHelper.getGson()
                        .fromJson(jsonString,
                                new TypeToken<BaseResponseEntity<EventDetailBarStatusEntity>>() {}
                                        .getType());
                EventDetailBarStatusEntity statusEntity = baseEntity.getDatas();
                introOpen = statusEntity.getIntroOpen();
                introContent = statusEntity.getIntroContent();
                if (introOpen != null && introOpen.equals("Y")) {
                    View view = LayoutInflater.from(SelectDocGroupActivity.this)
                            .inflate(R.layout.lay_event_signup_notes, mLlGroupContent, false);
                    TextView tvNote = (TextView) view.findViewById(R.id.tv_name);
                    tvNote.setText(introContent);
                    mLlGroupContent.addView(view);
                }
            }
        }).execute();
    }

    //提交修改后的分组
    private void amendDocSubmit() throws JSONException {
        // Saves the changed grouping of an existing submission. The category check is repeated
        // here because the click handler's docList branch goes straight to this method without it.
        if ("0".equals(cascadeCode)){
            ToastUtils.showToast("请选择分类");
            return;
        }

        // Body: updateType, id and cascadeCode, then each selectedValues entry as its own
        // top-level key, e.g. {"customType1":"A","remark":"text"}. An entry with one of the first
        // three names would replace that value, because JSONObject.put overwrites.
        JSONObject json = new JSONObject();
        json.put("updateType", isAdminAmend ? "audit" : "contribute");
        json.put("id", articleId);
        json.put("cascadeCode", cascadeCode);
        for (Map.Entry<String, String> entry : selectedValues.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }

        // On success it posts the same amended-classification event as the right title action and
        // closes the screen.
        ContributeRequests.postProjectTypesJson(json).setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        super.onSuccess(request, response);
                        ToastUtils.showToast("修改成功");
                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_DOC_CLASSIFY_AMENDED));
                        finish();
                    }
                }).execute();
    }

    /**
     * Creates the submission for the current sourceType. canSubmit is cleared first, and only the
     * failure callbacks set it back, so a second tap while a request runs does nothing. Success
     * leaves it cleared because the screen finishes.
     */
    private void submitByType() throws JSONException {
        // 请求结束前禁止重复提交
        canSubmit = false;

        JSONObject json = new JSONObject();
        json.put("updateType", isAdminAmend ? "audit" : "contribute");
        json.put("id", articleId);
        json.put("cascadeCode", cascadeCode);
        for (Map.Entry<String, String> entry : selectedValues.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        // fastCreate sends its contribute bean and then falls into the normal branch, which sends
        // a request only when putDocEntity is also set.
        switch (sourceType) {
            case "fastCreate":
                if (contributeBean == null) {
                    return;
                }
                //调用创建投稿接口
                contributeBean.setCustomType1(selectedValues.get("customType1"));
                contributeBean.setCustomType2(selectedValues.get("customType2"));
                // This bean carries only the first two custom types, the category and the remark;
                // other answers in selectedValues are not part of this request.
                contributeBean.setCascadeCode(cascadeCode);
                contributeBean.setRemark(remark);
                submitContribute(contributeBean);
                // 此处没有 break，会继续执行 normal 分支
            case "normal":
                // Without a put-doc entity, nothing is sent in the normal flow.
                if (putDocEntity != null) {
                    //调用创建投稿接口
                    putDocEntity.setCustomType1(selectedValues.get("customType1"));
                    putDocEntity.setCustomType2(selectedValues.get("customType2"));
                    putDocEntity.setCascadeCode(cascadeCode);
                    putDocEntity.setRemark(remark);
                    // The endpoint takes a list, so the single entity is wrapped in a one-element
                    // list.
                    ArrayList<EventPutDocEntity> actiProjects = new ArrayList<>();
                    actiProjects.add(putDocEntity);
                    EventSubmitDocListEntity docSubmitBean = new EventSubmitDocListEntity();
                    docSubmitBean.setActiProjects(actiProjects);

                    // The loading dialog shows the common submitting message while the request
                    // runs.
                    ApiRequests2.submitDocListV3(eventId, docSubmitBean).setShowLoading(true)
                            .setLoadingMessage(getString(R.string.common_submit_ing))
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object response) {
                                    BaseResponseEntity<EventVoteDocsResultEntity> entity = GsonHelper.getGson()
                                            .fromJson(response.toString(),
                                                    new TypeToken<BaseResponseEntity<EventVoteDocsResultEntity>>() {
                                                    }.getType());
                                    // Success in the normal flow updates the earlier list's row
                                    // and closes the screen; see handleContributeResult.
                                    handleContributeResult(entity);
                                }

                                @Override
                                public void onFailure(HttpRequest request, MSHttpException exception,
                                        @NonNull Object object) {
                                    // Failure re-enables submitting so the user can retry.
                                    canSubmit = true;
                                    super.onFailure(request, exception, object);
                                }
                            }).execute();
                }
                break;
            case "video":
                if (videoContributeBean != null) {
                    // The title is kept for the success screen, which receives it as the article
                    // name.
                    articleName = videoContributeBean.getArticle().getTitle();
                    videoContributeBean.setCustomType1(selectedValues.get("customType1"));
                    videoContributeBean.setCustomType2(selectedValues.get("customType2"));
                    videoContributeBean.setCascadeCode(cascadeCode);
                    videoContributeBean.setRemark(remark);
                    //调用创建投稿接口
                    ActivityRequests.createArticleAndContribute(videoContributeBean).setShowLoading(true)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object response) {
                                    // The response is treated as a JSONObject here. datas.artId is
                                    // read here and again in navigateToVideoSuccess.
                                    resultJson = (JSONObject) response;
                                    JSONObject datasJson = resultJson.optJSONObject("datas");
                                    artId = datasJson.optString("artId");
                                    navigateToVideoSuccess(resultJson);
                                }

                                @Override
                                public void onFailure(HttpRequest request, MSHttpException exception,
                                        @NonNull Object object) {
                                    canSubmit = true;
                                    super.onFailure(request, exception, object);
                                }
                            }).execute();
                }

                break;
        }
    }

    /**
     * Creates the article and its submission for the fastCreate flow, then parses the result and
     * opens the success screen with the bean's title.
     */
    private void submitContribute(EventContributeRequestBean bean) {
        //调用创建投稿接口
        ActivityRequests.createArticleAndContribute(bean).setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        super.onSuccess(request, response);
                        BaseResponseEntity<EventVoteDocsResultEntity> entity = GsonHelper.getGson()
                                .fromJson(response.toString(),
                                        new TypeToken<BaseResponseEntity<EventVoteDocsResultEntity>>() {
                                        }.getType());
                        navigateToSuccess(entity, bean);
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException exception,
                            @NonNull Object object) {
                        super.onFailure(request, exception, object);
                        // canSubmit is restored only on failure; on success the screen finishes.
                        canSubmit = true;
                    }
                }).execute();
    }

    //投稿成功后跳转到成功页
    private void navigateToSuccess(BaseResponseEntity<EventVoteDocsResultEntity> entity,
            EventContributeRequestBean bean) {
        // Opens the success screen through ActivityRouter with the article id and audit flag from
        // the response and this screen's event values. It then tells the document list to refresh,
        // clears the event cache, and finishes this screen and the two earlier screens when their
        // static instances are set.
        Intent mIntent = new Intent();
        // entity.getDatas() must be present. Its contributeAudit flag tells the success screen
        // whether the submission awaits review.
        mIntent.putExtra("isNeedAudit",
                entity.getDatas().isContributeAudit());
        mIntent.putExtra("intent_key_article_id",
                entity.getDatas().getArtId());
        mIntent.putExtra("intent_key_event_id", eventId);
        mIntent.putExtra("intent_key_article_name", bean.getArticle().getTitle());
        mIntent.putExtra("eventClassId", eventClassId);
        mIntent.putExtra("key_is_event_submit_cost", submitCost);
        mIntent.putExtra("signUpCash", signUpCash);
        ActivityRouter.getInstance().startActivity(".ui.activity.event.SubmitDocSuccess", mIntent);
        SelectDocumentsActivity.DocumentSelectEvent documentSelectEvent =
                new SelectDocumentsActivity.DocumentSelectEvent(RequestCodes.CODE_EVENT_DOC_SUBMITTED);
        // CODE_EVENT_DOC_SUBMITTED tells the document list to refresh after a successful submission.
        EventBus.getDefault().post(documentSelectEvent);
        OSWNApplication.clearEventCache(eventId);
        // The earlier screens keep themselves in static instance fields, and finishing them here
        // takes them off the back stack.
        if (SelectPacketPrepositionActivity.instance != null) {
            SelectPacketPrepositionActivity.instance.finish();
        }
        if (SetArticleIntroActivity.instance != null) {
            SetArticleIntroActivity.instance.finish();
        }
        finish();
    }

    /**
     * Video counterpart of navigateToSuccess. It reads artId and contributeAudit from the raw
     * JSON, where optBoolean gives false when the flag is missing, and adds isVideoOpen "Y" and
     * the video duration. Only SetArticleIntroActivity is finished here.
     */
    private void navigateToVideoSuccess(JSONObject resultJson) {
        JSONObject datasJson = resultJson.optJSONObject("datas");
        String artId = datasJson.optString("artId");
        boolean isNeedAudit = datasJson.optBoolean("contributeAudit");
        Intent mIntent = new Intent();
        mIntent.putExtra("intent_key_article_id", artId);
        mIntent.putExtra("intent_key_event_id", eventId);
        mIntent.putExtra("eventClassId", eventClassId);
        mIntent.putExtra("intent_key_article_name", articleName);
        mIntent.putExtra("isVideoOpen", "Y");
        mIntent.putExtra("videoDuration", videoDuration);
        mIntent.putExtra("isNeedAudit", isNeedAudit);
        mIntent.putExtra("key_is_event_submit_cost", submitCost);
        mIntent.putExtra("signUpCash", signUpCash);
        ActivityRouter.getInstance().startActivity(".ui.activity.event.SubmitDocSuccess", mIntent);
        SelectDocumentsActivity.DocumentSelectEvent documentSelectEvent =
                new SelectDocumentsActivity.DocumentSelectEvent(RequestCodes.CODE_EVENT_DOC_SUBMITTED);
        EventBus.getDefault().post(documentSelectEvent);
        OSWNApplication.clearEventCache(eventId);
        if (SetArticleIntroActivity.instance != null) {
            SetArticleIntroActivity.instance.finish();
        }
        finish();
    }

    /**
     * Returns an item's stored value from docList and keeps selectedValues in step with it. Codes
     * other than customType1 to customType20, remark and actProName return "". docList must be
     * non-null. Example: code "customType3" with stored "A,B" puts "customType3" to "A,B" and
     * returns "A,B".
     */
    private String getCustomTypeValue(String code) {
        String customType = "";
        if (code.equals("customType1")) {
            customType = docList.getCustomType1();
        }else if (code.equals("customType2")) {
            customType = docList.getCustomType2();
        }else if (code.equals("customType3")) {
            customType = docList.getCustomType3();
        }else if (code.equals("customType4")) {
            customType = docList.getCustomType4();
        }else if (code.equals("customType5")) {
            customType = docList.getCustomType5();
        }else if (code.equals("customType6")) {
            customType = docList.getCustomType6();
        }else if (code.equals("customType7")) {
            customType = docList.getCustomType7();
        }else if (code.equals("customType8")) {
            customType = docList.getCustomType8();
        }else if (code.equals("customType9")) {
            customType = docList.getCustomType9();
        }else if (code.equals("customType10")) {
            customType = docList.getCustomType10();
        }else if (code.equals("customType11")) {
            customType = docList.getCustomType11();
        }else if (code.equals("customType12")) {
            customType = docList.getCustomType12();
        }else if (code.equals("customType13")) {
            customType = docList.getCustomType13();
        }else if (code.equals("customType14")) {
            customType = docList.getCustomType14();
        }else if (code.equals("customType15")) {
            customType = docList.getCustomType15();
        }else if (code.equals("customType16")) {
            customType = docList.getCustomType16();
        }else if (code.equals("customType17")) {
            customType = docList.getCustomType17();
        }else if (code.equals("customType18")) {
            customType = docList.getCustomType18();
        }else if (code.equals("customType19")) {
            customType = docList.getCustomType19();
        }else if (code.equals("customType20")) {
            customType = docList.getCustomType20();
        }else if (code.equals("remark")) {
            customType = docList.getRemark();
        }else if (code.equals("actProName")) {
            customType = docList.getActProName();
        }

        // Null and empty values are treated alike, so an unanswered item never counts toward
        // completeness; the button state is refreshed either way.
        if (customType == null){
            selectedValues.remove(code);
        }else if (customType.length()>0){
            selectedValues.put(code, customType);
        }else {
            selectedValues.remove(code);
        }
        refreshSubmitButton();
        return customType;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Called for each view the activity inflates, so the isRegistered check makes only the
        // first call register. See getChangeInfo for what registering triggers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops later events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky subscriber: the event is delivered as soon as this activity registers, so docList,
     * voteGroups and the submit beans are filled before initData builds the form. Code CODE_DOC_GROUP_CONTRIBUTE_DATA comes
     * from the video flow and CODE_DOC_GROUP_PUT_DOC_DATA from the document-list flow. Any other code is ignored and
     * leaves every field unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getChangeInfo(ChangeInfoEvent info) {
        switch (info.what) {
            case RequestCodes.CODE_DOC_GROUP_CONTRIBUTE_DATA:
                // The video flow supplies its bean, the form items and the existing data; the
                // put-doc fields keep their earlier values.
                videoContributeBean = info.getContributeBean();
                voteGroups = info.getVoteGroups();
                docList = info.getDocList();
                break;
            case RequestCodes.CODE_DOC_GROUP_PUT_DOC_DATA:
                putDocEntity = info.getPutDocEntity();
                docList = info.getDocList();
                // The put-doc entity carries the previous category code and name, which
                // buildCascadeRow shows as the current choice.
                if (putDocEntity != null) {
                    cascadeCode = putDocEntity.getCascadeCode();
                    cascadeName = putDocEntity.getCascadeName();
                }

                voteGroups = info.getVoteGroups();
                // These three values are needed later by handleContributeResult to update and
                // redraw the earlier list's row.
                docsAdapter = info.getDocsAdapter();
                selectDocEntity = info.getSelectDocEntity();
                adapterPosition = info.getPosition();
                break;
        }
    }

    /**
     * EventBus payload for this screen. Each constructor fills only the fields of its own flow, so
     * the other flow's getters return null, or 0 for position.
     */
    public static class ChangeInfoEvent extends Message2 {
        private EventContributeRequestBean contributeBean;
        private EventPutDocEntity putDocEntity;
        private List<EventVoteGroupInfoEntity> voteGroups;
        private SelectDocumentsAdapter docsAdapter;
        private SelectDocEntity selectDocEntity;
        private int position;
        private EventDocListEntity docList;

        /**
         * Document-list flow constructor; contributeBean stays null.
         */
        public ChangeInfoEvent(int what, EventPutDocEntity putDocEntity,
                List<EventVoteGroupInfoEntity> voteGroups, SelectDocEntity selectDocEntity,
                SelectDocumentsAdapter docsAdapter,
                int position, EventDocListEntity docList) {
            super(what);
            this.putDocEntity = putDocEntity;
            this.voteGroups = voteGroups;
            this.selectDocEntity = selectDocEntity;
            this.docsAdapter = docsAdapter;
            this.position = position;
            this.docList = docList;
        }

        /**
         * Contribute flow constructor; putDocEntity, the adapter and selectDocEntity stay null and
         * position stays 0.
         */
        public ChangeInfoEvent(int what, EventContributeRequestBean contributeBean,
                List<EventVoteGroupInfoEntity> voteGroups, EventDocListEntity docList) {
            super(what);
            this.contributeBean = contributeBean;
            this.voteGroups = voteGroups;
            this.docList = docList;
        }

        public EventPutDocEntity getPutDocEntity() {
            return putDocEntity;
        }

        public List<EventVoteGroupInfoEntity> getVoteGroups() {
            return voteGroups;
        }

        public EventDocListEntity getDocList() {
            return docList;
        }

        public int getPosition() {
            return position;
        }

        public EventContributeRequestBean getContributeBean() {
            return contributeBean;
        }

        public SelectDocumentsAdapter getDocsAdapter() {
            return docsAdapter;
        }

        public SelectDocEntity getSelectDocEntity() {
            return selectDocEntity;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 99 is handled. It repeats the success step for the
        // current sourceType, using the results stored in fields.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 99:
                    switch (sourceType) {
                        case "normal":
                            handleContributeResult(resultEntity);
                            break;
                        case "video":
                            navigateToVideoSuccess(resultJson);
                            break;
                        case "fastCreate":
                            navigateToSuccess(resultEntity, amendBean);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Completes the normal flow. It shows a toast and writes audit status 0 into the list row when
     * contributeAudit is true, or 1 otherwise. It marks the row contributed, rebuilds its tag text
     * from typeTags, redraws it, clears the event cache, posts the refresh event and closes.
     */
    private void handleContributeResult(BaseResponseEntity<EventVoteDocsResultEntity> entity) {
        if (entity.getDatas().isContributeAudit()) { // 0 待审核
            ToastUtils.showToastRes(R.string.event_084);
            // selectDocEntity and docsAdapter come only from a code CODE_DOC_GROUP_PUT_DOC_DATA event and must be set
            // for this path.
            selectDocEntity.setAuditStatus(0);
        } else {
            ToastUtils.showToastRes(R.string.event_085);
            selectDocEntity.setAuditStatus(1);
        }
        selectDocEntity.setIfContributed(1);
        // Tag text is "name：value；" per entry, with the last separator dropped. Example: entries
        // Group to A and Level to 2 give "Group：A；Level：2", with the order following HashMap
        // iteration.
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String,String> valuesBean: typeTags.entrySet()){
            String itemName = valuesBean.getKey();
            String itemTag = valuesBean.getValue();
            builder.append(itemName);
            builder.append("：");
            builder.append(itemTag);
            builder.append("；");
        }
        String realTag = builder.toString();
        // An empty typeTags leaves the row's existing tag unchanged.
        if (builder.length()>0){
            selectDocEntity.setTypeTag(realTag.substring(0,realTag.length()-1));
        }
        // Redraws from the submitted row's position onward, using the adapter's item count as the
        // length of the range.
        docsAdapter.notifyItemRangeChanged(adapterPosition, docsAdapter.getItems().size());
        OSWNApplication.clearEventCache(eventId);
        SelectDocumentsActivity.DocumentSelectEvent documentSelectEvent =
                new SelectDocumentsActivity.DocumentSelectEvent(RequestCodes.CODE_EVENT_DOC_SUBMITTED);
        EventBus.getDefault().post(documentSelectEvent);
        if (SetArticleIntroActivity.instance != null) {
            SetArticleIntroActivity.instance.finish();
        }
        finish();
    }

    /**
     * 加载三级级联分类数据
     */
    private void loadCascadeData() {
        // The category tree belongs to the activity. Its id comes from the contribute bean when
        // the bean names one, and from eventId otherwise.
        String actId = null;
        if (contributeBean != null && !TextUtils.isEmpty(contributeBean.getActId())) {
            actId = contributeBean.getActId();
        }else {
            actId = eventId;
        }

        // The response wraps the tree as a JSON string in cascadeJson, which is parsed a second
        // time. A missing body, a malformed string or a null result returns silently: no category
        // row is added and cascadeCode keeps its current value.
        ActivityRequests.getActivityCascade(actId).setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        super.onSuccess(request, response);
                        BaseResponseEntity<ThreeDataBaseBean> threeDataBaseBean = GsonHelper.getGson()
                                .fromJson(response.toString(),
                                        new TypeToken<BaseResponseEntity<ThreeDataBaseBean>>() {
                                        }
                                                .getType());
                        if (threeDataBaseBean == null || threeDataBaseBean.getDatas() == null) {
                            return;
                        }
                        final ThreeDataBean cascadeData;
                        try {
                            // A malformed tree string raises JsonParseException. It is caught so
                            // that the screen stays usable without a category row.
                            cascadeData = GsonHelper.getGson()
                                    .fromJson(threeDataBaseBean.getDatas().getCascadeJson(),
                                            new TypeToken<ThreeDataBean>() {}.getType());
                        } catch (JsonParseException e) {
                            return;
                        }
                        if (cascadeData == null) {
                            return;
                        }
                        buildCascadeRow(cascadeData);
                    }
                }).execute();
    }

    /**
     * Appends the category row: the tree title as label, the current choice or a placeholder as
     * value, and a click that opens the picker. An empty cascadeCode becomes "0", the value every
     * submit check treats as not chosen.
     */
    private void buildCascadeRow(final ThreeDataBean cascadeData) {
        if (TextUtils.isEmpty(cascadeCode)) {
            cascadeCode = "0";
        }
        View groupItem = LayoutInflater.from(this)
                .inflate(R.layout.item_event_classfly_select, mLlGroupContent, false);
        groupItem.setBackgroundColor(getResources().getColor(R.color.white));
        TextView labelTextView = (TextView) groupItem.findViewById(R.id.tv_label_name);
        TextView chooseTextView = (TextView) groupItem.findViewById(R.id.tv_label_hint);
        // The row was inflated with the LinearLayout container as parent, so its layout params are
        // LinearLayout.LayoutParams. It gets a 16dp top margin and 16dp padding on every side
        // except the bottom.
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) groupItem.getLayoutParams();
        params.topMargin = DensityUtils.dpToPx(16);
        groupItem.setLayoutParams(params);
        groupItem.setPadding(DensityUtils.dpToPx(16), DensityUtils.dpToPx(16),
                DensityUtils.dpToPx(16),
                0);
        // cascadeName arrives with the intent, or from putDocEntity for code CODE_DOC_GROUP_PUT_DOC_DATA, so a previous
        // choice is shown without opening the picker.
        chooseTextView.setText(TextUtils.isEmpty(cascadeName) ? "请选择" : cascadeName);
        labelTextView.setText(cascadeData.getTitle());
        groupItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAddressPicker(cascadeData, chooseTextView);
            }
        });
        mLlGroupContent.addView(groupItem);
    }

    /**
     * 三级级联选择菜单
     */
    private void showAddressPicker(final ThreeDataBean cascadeData,
            final TextView textView) {
        // Opens a bottom dialog with a three-level selector fed from the category tree. It
        // restores the previous choice when there is one, and on selection writes the picked code
        // and text back to the row.
        OldDataBean oldDataBean = null;
        OldDataBean.OldDataSigleBean oneBean = null, twoBean = null, threeBean = null;
        //弹出菜单前，先拿到上次选中的code，根据code来处理出位置
        if (!"0".equals(cascadeCode) && cascadeCode.length() == 9) {
            // Only a full nine-digit code is restored. buildCascadeRow has already replaced an
            // empty code with "0", so cascadeCode is non-null here.
            oldDataBean = new OldDataBean();
            oneBean = new OldDataBean.OldDataSigleBean();
            twoBean = new OldDataBean.OldDataSigleBean();
            threeBean = new OldDataBean.OldDataSigleBean();
            // Level codes are prefixes of the full code. Example: "101102103" gives 101, 101102
            // and 101102103; a nine-digit value fits in an int. A code with non-digit characters
            // makes Integer.valueOf throw NumberFormatException.
            int cascadeCode1 = Integer.valueOf(cascadeCode.substring(0, 3));
            int cascadeCode2 = Integer.valueOf(cascadeCode.substring(0, 6));
            int cascadeCode3 = Integer.valueOf(cascadeCode);
            // Each loop records the list position and name of the matching node at its level and
            // stops at the first match. Levels without a match keep empty beans, which are still
            // passed to the selector.
            for (int i = 0; i < cascadeData.getData().size(); i++) {
                ThreeData oneData = cascadeData.getData().get(i);
                if (oneData.getCode() == cascadeCode1) {
                    oneBean.setSelector(i).setCode(cascadeCode1).setName(oneData.getName());
                    for (int k = 0; k < oneData.getChildren().size(); k++) {
                        ThreeData twoData = oneData.getChildren().get(k);
                        if (twoData.getCode() == cascadeCode2) {
                            twoBean.setSelector(k).setCode(cascadeCode2).setName(twoData.getName());
                            for (int j = 0; j < twoData.getChildren().size(); j++) {
                                if (twoData.getChildren().get(j).getCode() == cascadeCode3) {
                                    threeBean.setSelector(j).setCode(cascadeCode3)
                                            .setName(
                                                    twoData.getChildren().get(j).getName());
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
        //title相关的处理
        TitleAndTagNameBean nameBean = new TitleAndTagNameBean();
        // The tree must supply at least three item titles, one per level, or get(2) throws.
        nameBean.setTitle(cascadeData.getTitle()).setName1(cascadeData.getItemTitle().get(0))
                .setName2(cascadeData.getItemTitle().get(1))
                .setName3(cascadeData.getItemTitle().get(2));
        final AddressSelector addressSelector = new AddressSelector(this, nameBean);
        final BottomDialog dialog = new BottomDialog(this);
        addressSelector.setAddressProvider(new AddressProvider() {
            @Override
            public void provideProvinces(AddressReceiver<Province> addressReceiver) {
                // An empty tree shows a toast and sends nothing to the selector.
                if (cascadeData.getData().size()<=0){
                    ToastUtils.showToast("没有可选择数据");
                    return;
                }
                ArrayList<Province> list = new ArrayList<>();
                for (ThreeData bean : cascadeData.getData()) {
                    Province province = new Province();
                    province.id = bean.getCode();
                    province.name = bean.getName();
                    list.add(province);
                }
                addressReceiver.send(list);
            }

            @Override
            public void provideCitiesWith(int id, AddressReceiver<City> addressReceiver) {
                // Second level: the children of the first-level node whose code equals id. An
                // unknown id sends an empty list.
                List<City> list = new ArrayList<>();
                for (ThreeData bean : cascadeData.getData()) {
                    if (bean.getCode() == id) {
                        for (ThreeData bean1 : bean.getChildren()) {
                            City city = new City();
                            city.id = bean1.getCode();
                            city.name = bean1.getName();
                            list.add(city);
                        }
                    }
                }
                addressReceiver.send(list);
            }

            @Override
            public void provideCountiesWith(int id, AddressReceiver<County> addressReceiver) {
                // Third level: searches the children of every first-level node for the
                // second-level id and sends that node's children.
                List<County> list = new ArrayList<>();
                for (ThreeData bean : cascadeData.getData()) {
                    for (ThreeData bean1 : bean.getChildren()) {
                        if (bean1.getCode() == id) {
                            for (ThreeData bean2 : bean1.getChildren()) {
                                County county = new County();
                                county.id = bean2.getCode();
                                county.name = bean2.getName();
                                list.add(county);
                            }
                        }
                    }
                }
                addressReceiver.send(list);
            }

            @Override
            public void provideStreetsWith(int id, AddressReceiver<Street> addressReceiver) {
                // The tree has three levels, so the fourth level always receives null.
                addressReceiver.send(null);
            }
        });

        addressSelector.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city,
                    County county, Street street) {
                //获得最终的code
                if (county != null) {
                    // The deepest chosen level gives the code, so choosing only a first-level node
                    // stores its short code, e.g. "101".
                    cascadeCode = String.valueOf(county.id);
                } else if (city != null) {
                    cascadeCode = String.valueOf(city.id);
                } else if (province != null) {
                    cascadeCode = String.valueOf(province.id);
                }
                //组拼地址
                if (null == province) {
                    // The row text lists the chosen names joined by full-width commas, or shows
                    // the placeholder when nothing was chosen.
                    textView.setText("请选择");
                } else if (null == city) {
                    textView.setText(province.name);
                } else if (null == county) {
                    textView.setText(province.name + "，" + city.name);
                } else {
                    textView.setText(province.name
                            + "，" + city.name
                            + "，" + county.name);
                }
                //关闭弹窗
                dialog.dismiss();

                // && binds tighter than ||, so the button is disabled when the answer count is
                // off, which is checked only when voteGroups is set, or when the code is still
                // "0".
                if (voteGroups != null && selectedValues.size() != (hasRemarkItem ? voteGroups.size() - 1 :
                        voteGroups.size()) || "0".equals(cascadeCode)) {
                    mBtSubmit.setEnabled(false);
                    mBtSubmit.setBackground(
                            getResources().getDrawable(R.drawable.unclick_bt_r20));
                } else {
                    //字段填写完整
                    mBtSubmit.setBackground(getResources().getDrawable(R.drawable.gradient_bt_r20));
                    mBtSubmit.setEnabled(true);
                }
            }
        });
        addressSelector.setOnCloseListener(new AddressSelector.OnCloseListener() {
            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });
        // The previous choice is passed to the selector after the dialog is shown.
        dialog.setContentView(addressSelector.getView());
        dialog.show();
        //回显上次选中的数据
        if (oldDataBean != null) {
            oldDataBean.setOneBean(oneBean).setTwoBean(twoBean).setThreeBean(threeBean);
            addressSelector.setInitOldData(oldDataBean);
        }
    }

    /**
     * Shows the cursor on a press and returns false, so the EditText still handles the touch
     * itself, for example focus and cursor placement. After that the cursor stays visible.
     */
    private static boolean onEditTouch(EditText editText, View v, MotionEvent event) {
        // 当手指按下的时候
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            editText.setCursorVisible(true);
        }
        return false;
    }

    /**
     * 创建投稿选择分组表单
     */
    private void buildForm() {
        // Builds the new-submission or amend form from voteGroups. Selection items (S, R, CH) get
        // grouping rows, a TM item gets the remark row, and other types get no row. The category
        // row and the intro note follow whether or not voteGroups is set.
        if (voteGroups != null) {
            for (int i = 0; i < voteGroups.size(); i++) {
                final EventVoteGroupInfoEntity entity = voteGroups.get(i);
                //itemType：S/R 单选，CH 复选，TM 备注
                View view;
                // Items that are not S, R or CH reach this branch. Only TM builds a row here; any
                // other type is skipped by the continue at the end.
                if (!(entity.getItemType().equals(
                        "S") || entity.getItemType().equals(
                        "R") || entity.getItemType().equals("CH"))) {
                    // 选择类型都走下方的分组表单，此分支不会执行
                    if (entity.getItemType().equals(
                            "S") || entity.getItemType().equals(
                            "R") || entity.getItemType().equals("CH")) {
                        view = LayoutInflater.from(SelectDocGroupActivity.this)
                                .inflate(R.layout.lay_event_signup_select_form, mLlGroupContent,
                                        false);
                        TextView mTitleTv = (TextView) view.findViewById(R.id.tv_label_name);
                        TextView mMustStarTv = (TextView) view.findViewById(R.id.tv_must_star);
                        TextView mHintTv = (TextView) view.findViewById(R.id.tv_label_hint);
                        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_options);
                        if (!TextUtils.isEmpty(entity.getActFormItemDesc())) {
                            mHintTv.setVisibility(View.VISIBLE);
                            mHintTv.setText(entity.getActFormItemDesc());
                        } else {
                            mHintTv.setVisibility(View.GONE);
                        }
                        mTitleTv.setText(entity.getItemName());
                        if (entity.getMust() == 0) {
                            mMustStarTv.setVisibility(View.GONE);
                        } else {
                            mMustStarTv.setVisibility(View.VISIBLE);
                        }

                        String options = entity.getActFormItemValue();
                        if (entity.getItemId().equals("gender")) {
                            options = "男,女";
                        }
                        String[] splits = options.split(",");

                        if (entity.getItemType().equals("CH")) {
                            entity.setOptionValues(Arrays.asList(options.split(",")));
                            entity.optionValueList = new ArrayList<>();

                            int i2 = 0;
                            for (String option : splits) {

                                View rgView =
                                        LayoutInflater.from(SelectDocGroupActivity.this)
                                                .inflate(R.layout.lay_activity_check_box_item,
                                                        radioGroup, false);
                                final LinearLayout clCheckBox =
                                        (LinearLayout) rgView.findViewById(R.id.ll_check_box);
                                final ImageView imgCheckBox =
                                        (ImageView) rgView.findViewById(R.id.img_check_box);
                                TextView tvCheckValue =
                                        (TextView) rgView.findViewById(R.id.tv_check_value);
                                tvCheckValue.setText(option);
                                clCheckBox.setTag(i2++);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("selected", false);
                                bundle.putString("title", option);
                                entity.optionValueList.add(bundle);

                                clCheckBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        boolean isSelected = clCheckBox.isSelected();
                                        clCheckBox.setSelected(!isSelected);
                                        if (isSelected) {
                                            imgCheckBox.setImageResource(
                                                    R.mipmap.btn_checkbox_normal);
                                        } else {
                                            imgCheckBox.setImageResource(
                                                    R.mipmap.btn_checkbox_selected);
                                        }

                                        int length = entity.optionValueList.toArray().length;
                                        entity.tempValues = new ArrayList<>();
                                        for (int i2 = 0; i2 < length; i2++) {
                                            Bundle bundle = entity.optionValueList.get(i2);
                                            if ((Integer) clCheckBox.getTag() == i2) {
                                                bundle.putBoolean("selected", !isSelected);
                                            }

                                            if (bundle.getBoolean("selected")) {
                                                entity.tempValues.add(bundle.getString("title"));
                                            }
                                        }
                                        if (entity.tempValues.size() > 0) {
                                            String optionValue = TextUtils.join(",",
                                                    entity.tempValues);
                                            selectedValues.put(entity.getItemId(), optionValue);
                                        } else {
                                            selectedValues.remove(entity.getItemId());
                                        }
                                    }
                                });

                                radioGroup.addView(rgView);
                            }

                            view.setTag("CH");
                        } else {
                            for (String option : splits) {
                                RadioButton radioButton = (RadioButton) LayoutInflater.from(
                                        SelectDocGroupActivity.this)
                                        .inflate(R.layout.lay_radiobutton, radioGroup, false);

                                Drawable drawable =
                                        getResources().getDrawable(
                                                R.drawable.selector_event_group_rb);

                                drawable.setBounds(0, 0, DensityUtils.dpToPx(16),
                                        DensityUtils.dpToPx(
                                                16));//第一0是距左边距离，第二0是距上边距离,16分别是长宽
                                radioButton.setCompoundDrawables(drawable, null, null,
                                        null);//只放左边
                                radioButton.setCompoundDrawablePadding(DensityUtils.dpToPx(10));
                                radioButton.setText(option);
                                radioGroup.addView(radioButton);

                                String qqqq = option;
                                if (entity.getItemId().equals("gender")) {
                                    if (option.equals("男")) {
                                        qqqq = "1";
                                    } else {
                                        qqqq = "0";
                                    }
                                }
                                radioButton.setTag(qqqq);
                            }
                        }
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                RadioButton checkedRadioButton =
                                        (RadioButton) group.findViewById(checkedId);
                                String checked = (String) checkedRadioButton.getTag();
                                //添加或替换HashMap集合元素
                                selectedValues.put(entity.getItemId(), checked);
                            }
                        });

                    } else if (entity.getItemType().equals("TM")) {
                        // The remark text goes into the remark field, not into selectedValues.
                        // That is why the completeness count subtracts one when this flag is set.
                        hasRemarkItem = true;
                        view = LayoutInflater.from(SelectDocGroupActivity.this)
                                .inflate(R.layout.lay_event_signup_input_form_remark,
                                        mLlGroupContent, false);
                        TextView mTitleTv = (TextView) view.findViewById(R.id.tv_name);
                        TextView mHitnTv = (TextView) view.findViewById(R.id.tv_hint);
                        EditText mContentEt = (EditText) view.findViewById(R.id.et_content);
                        mContentEt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(
                                100)});
                        mTitleTv.setText(entity.getItemName());
                        mContentEt.setHint(entity.getActFormItemDesc());
                        // Prefilled with the old remark. The watcher is attached afterwards, so
                        // the prefill does not run it.
                        mContentEt.setText(oldRemark);
                        if (!TextUtils.isEmpty(entity.getActFormItemDesc())) {
                            mHitnTv.setVisibility(View.GONE);
                            mHitnTv.setText(entity.getActFormItemDesc());
                        } else {
                            mHitnTv.setVisibility(View.GONE);
                        }
                        mContentEt.setCursorVisible(false);
                        mContentEt.setOnTouchListener(
                                (v, event) -> onEditTouch(
                                        mContentEt, v, event));
                        view.setTag(entity);
                        mContentEt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before,
                                    int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // The text is trimmed, so a remark of only spaces is sent as an
                                // empty string.
                                remark = s.toString().trim();
                                // Same rule as updateSubmitState: the answer count must equal the
                                // number of non-remark items, and a category must be chosen.
                                if (selectedValues.size() != (hasRemarkItem ? voteGroups.size()
                                        - 1 : voteGroups.size()) ||"0".equals(cascadeCode)) {
                                    mBtSubmit.setEnabled(false);
                                    mBtSubmit.setBackground(getResources().getDrawable(
                                            R.drawable.unclick_bt_r20));
                                } else {
                                    mBtSubmit.setBackground(getResources().getDrawable(
                                            R.drawable.gradient_bt_r20));
                                    mBtSubmit.setEnabled(true);
                                }
                            }
                        });

                    } else {
                        continue;
                    }
                } else {
                    // Selection items use the grouping layout; unlike the other rows, no required
                    // star is set for them.
                    view = LayoutInflater.from(SelectDocGroupActivity.this)
                            .inflate(R.layout.lay_event_signup_select_grouping,
                                    mLlGroupContent,
                                    false);
                    view.setBackgroundColor(getResources().getColor(R.color.white));
                    TextView mTitleTv = (TextView) view.findViewById(R.id.tv_label_name);
                    TextView mHintTv = (TextView) view.findViewById(R.id.tv_label_hint);
                    RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_options);
                    if (!TextUtils.isEmpty(entity.getActFormItemDesc())) {
                        mHintTv.setVisibility(View.VISIBLE);
                        mHintTv.setText(entity.getActFormItemDesc());
                    } else {
                        mHintTv.setVisibility(View.GONE);
                    }
                    mTitleTv.setText(entity.getItemName());

                    String options = entity.getActFormItemValue();
                    if (entity.getItemId().equals("gender")) {
                        options = "男,女";
                    }
                    String[] splits = options.split(",");

                    //修改分组时需显示原本信息
                    String customValue = null;
                    // In amend mode, the previous value of group i is taken from amendType by
                    // position. Example: "Size：L，Color：Red" gives "Red" for i = 1. i counts every
                    // item in voteGroups, including items that have no grouping row.
                    if (isAmend) {
                        if (amendType.contains("，")) {
                            String[] amendValues = amendType.split("，");
                            // With fewer segments than groups, the remaining groups get no
                            // previous value.
                            if (i < amendValues.length){
                                String itemType = amendValues[i];
                                if (itemType.contains("：")){
                                    customValue = itemType.substring(itemType.indexOf("：")+1);
                                }
                            }
                        } else if (amendType.contains("：")) {
                            // A single segment without a full-width comma applies its value, the
                            // text after the first colon, to every group.
                            int index = amendType.indexOf("：");
                            customValue = amendType.substring(index + 1);
                        }
                    }

                    // Checkbox items get no pre-selection from amendType or the presets. Each
                    // click updates selectedValues and then the button.
                    if (entity.getItemType().equals("CH")) {
                        entity.setOptionValues(Arrays.asList(options.split(",")));
                        entity.optionValueList = new ArrayList<>();

                        int i2 = 0;
                        for (String option : splits) {

                            View rgView =
                                    LayoutInflater.from(SelectDocGroupActivity.this)
                                            .inflate(R.layout.lay_activity_check_box_item,
                                                    radioGroup, false);
                            final LinearLayout clCheckBox =
                                    (LinearLayout) rgView.findViewById(R.id.ll_check_box);
                            final ImageView imgCheckBox =
                                    (ImageView) rgView.findViewById(R.id.img_check_box);
                            TextView tvCheckValue =
                                    (TextView) rgView.findViewById(R.id.tv_check_value);
                            tvCheckValue.setText(option);
                            // Position tag that the click handler uses to find this option's
                            // Bundle.
                            clCheckBox.setTag(i2++);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("selected", false);
                            bundle.putString("title", option);
                            entity.optionValueList.add(bundle);

                            clCheckBox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same toggle-and-rebuild logic as in loadGroupForm, followed
                                    // by updateSubmitState.
                                    boolean isSelected = clCheckBox.isSelected();
                                    clCheckBox.setSelected(!isSelected);
                                    if (isSelected) {
                                        imgCheckBox.setImageResource(
                                                R.mipmap.btn_checkbox_normal);
                                    } else {
                                        imgCheckBox.setImageResource(
                                                R.mipmap.btn_checkbox_selected);
                                    }

                                    int length = entity.optionValueList.toArray().length;
                                    entity.tempValues = new ArrayList<>();
                                    for (int i2 = 0; i2 < length; i2++) {
                                        Bundle bundle = entity.optionValueList.get(i2);
                                        if ((Integer) clCheckBox.getTag() == i2) {
                                            bundle.putBoolean("selected", !isSelected);
                                        }

                                        if (bundle.getBoolean("selected")) {
                                            entity.tempValues.add(bundle.getString("title"));
                                        }
                                    }
                                    if (entity.tempValues.size() > 0) {
                                        String optionValue = TextUtils.join(",",
                                                entity.tempValues);
                                        selectedValues.put(entity.getItemId(), optionValue);
                                    } else {
                                        selectedValues.remove(entity.getItemId());
                                    }
                                    updateSubmitState();
                                }
                            });

                            radioGroup.addView(rgView);
                        }

                        view.setTag("CH");
                    } else {
                        for (String option : splits) {
                            RadioButton radioButton = (RadioButton) LayoutInflater.from(
                                    SelectDocGroupActivity.this)
                                    .inflate(R.layout.lay_radiobutton, radioGroup, false);
                            // Each option gets the selector drawable at 16 by 16 dp on its left,
                            // with 10dp between the drawable and the text.
                            Drawable drawable =
                                    getResources().getDrawable(
                                            R.drawable.selector_event_group_rb);

                            drawable.setBounds(0, 0, DensityUtils.dpToPx(16),
                                    DensityUtils.dpToPx(
                                            16));//第一0是距左边距离，第二0是距上边距离,16分别是长宽
                            radioButton.setCompoundDrawables(drawable, null, null,
                                    null);//只放左边
                            radioButton.setCompoundDrawablePadding(DensityUtils.dpToPx(
                                    10));
                            radioButton.setText(option);
                            radioGroup.addView(radioButton);

                            // Gender options are stored as "1" for the first option and "0" for
                            // any other, matching loadGroupForm.
                            String qqqq = option;
                            if (entity.getItemId().equals("gender")) {
                                if (option.equals("男")) {
                                    qqqq = "1";
                                } else {
                                    qqqq = "0";
                                }
                            }
                            radioButton.setTag(qqqq);
                            // These checks run before the change listener is attached, so each
                            // pre-selection puts its value into selectedValues directly.
                            if (isAmend && !TextUtils.isEmpty(customValue)) {
                                if (customValue.equals(qqqq)) {
                                    radioButton.setChecked(true);
                                    selectedValues.put(entity.getItemId(), qqqq);
                                }
                            }

                            // Each preset is compared with the tags of every selection group, so
                            // any group with a matching option gets it checked. selectedValues
                            // keeps the last matching tag for the group.
                            if (!TextUtils.isEmpty(presetCustomType1)) {
                                if (presetCustomType1.equals(qqqq)) {
                                    radioButton.setChecked(true);
                                    selectedValues.put(entity.getItemId(), qqqq);
                                    updateSubmitState();
                                }
                            }

                            if (!TextUtils.isEmpty(presetCustomType2)) {
                                if(presetCustomType2.equals(qqqq)){
                                    radioButton.setChecked(true);
                                    selectedValues.put(entity.getItemId(), qqqq);
                                    updateSubmitState();
                                }
                            }
                        }
                    }

                    // A user's choice stores the tag under the item id, and also under the item
                    // name in typeTags, which handleContributeResult turns into the row's tag
                    // text.
                    radioGroup.setOnCheckedChangeListener(
                            new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    RadioButton checkedRadioButton =
                                            (RadioButton) group.findViewById(checkedId);
                                    String checked = (String) checkedRadioButton.getTag();
                                    //添加或替换HashMap集合元素
                                    selectedValues.put(entity.getItemId(), checked);
                                    typeTags.put(entity.getItemName(), checked);
                                    if (selectedValues.size() != (hasRemarkItem
                                            ? voteGroups.size() - 1
                                            : voteGroups.size())
                                            || "0".equals(cascadeCode)) {
                                        mBtSubmit.setEnabled(false);
                                        mBtSubmit.setBackground(getResources().getDrawable(
                                                R.drawable.unclick_bt_r20));
                                    } else {
                                        mBtSubmit.setBackground(getResources().getDrawable(
                                                R.drawable.gradient_bt_r20));
                                        mBtSubmit.setEnabled(true);
                                    }
                                }
                            });
                }
                view.setTag(entity);
                // Rows are appended in voteGroups order.
                mLlGroupContent.addView(view);
            }
            // One final check after all rows are built, so preset and amend values can enable the
            // button at once.
            updateSubmitState();
        }
        // The category row is added when its response arrives, after the group rows.
        loadCascadeData();//加载级联
        // No screen that opens this form puts the intro settings in its intent, so they are then
        // loaded from the server, as loadGroupForm does.
        if (introOpen == null) {
            loadIntroStatus();
        } else if (introOpen.equals("Y")) {
            View view = LayoutInflater.from(SelectDocGroupActivity.this)
                    .inflate(R.layout.lay_event_signup_notes, mLlGroupContent, false);
            TextView tvNote = (TextView) view.findViewById(R.id.tv_name);
            tvNote.setText(introContent);
            mLlGroupContent.addView(view);
        }
    }

    /**
     * Enables submit when selectedValues holds exactly one entry per non-remark item and
     * cascadeCode is not "0". A null code passes this check. Example: four items including a
     * remark need exactly three entries. voteGroups must be non-null.
     */
    private void updateSubmitState() {
        if (selectedValues.size() != (hasRemarkItem ? voteGroups.size() - 1
                : voteGroups.size())
                || "0".equals(cascadeCode)) {
            mBtSubmit.setEnabled(false);
            mBtSubmit.setBackground(getResources().getDrawable(
                    R.drawable.unclick_bt_r20));
        } else {
            mBtSubmit.setBackground(getResources().getDrawable(
                    R.drawable.gradient_bt_r20));
            mBtSubmit.setEnabled(true);
        }
    }

}
