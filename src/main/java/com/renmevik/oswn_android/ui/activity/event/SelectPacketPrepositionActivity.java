/*
 * Collects the extra form data needed before a contribution to an event: initData reads the launch
 * extras, then requests the event's form items and its three-level category tree, and appends one
 * row per item (plus a category entry and optional notes) to mLlGroupContent. Every text field,
 * choice row and the category picker writes into the shared selectedValues map or cascadeCode, and
 * updateSubmitButton recolours the next button from that state after each change. Pressing next
 * checks the required items and the category, then openNextDocActivity forwards all values to a
 * screen chosen by docType. A sticky EventBus event can preset groupInfos, the category and the
 * document-list context. A result for request 99 hands off to one of three success handlers picked
 * by sourceType, each of which notifies listeners and finishes.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.AudioInformationBean;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.EventContributeRequestBean;
import com.renmevik.oswn_android.bean.request.EventPutDocEntity;
import com.renmevik.oswn_android.bean.response.EventDetailBarStatusEntity;
import com.renmevik.oswn_android.bean.response.EventVoteDocsResultEntity;
import com.renmevik.oswn_android.bean.response.EventVoteGroupInfoEntity;
import com.renmevik.oswn_android.bean.response.SelectDocEntity;
import com.renmevik.oswn_android.bean.response.event.ThreeData;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBaseBean;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBean;
import com.renmevik.oswn_android.http.ActivityRequests;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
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
import org.json.JSONObject;

/**
 * 投稿时信息处理
 */
public class SelectPacketPrepositionActivity extends BaseTitleActivity {
    /**
     * Assigned this activity in initData; nothing in this class resets it, so it keeps pointing at
     * the last instance that ran initData.
     */
    public static SelectPacketPrepositionActivity instance;
    /**
     * 新投稿
     */
    public static final String KEY_EVENT_CONTRIBUTE = "event_contribute";

    /**
     * 修订
     */
    public static final String KEY_IS_AMEND = "is_amend";
    /**
     * 修订类型
     */
    public static final String KEY_AMEND_TYPE = "amend_type";
    /**
     * 管理员修订
     */
    public static final String KEY_EVENT_IS_ADMIN_AMEND = "event_is_admin_amend";

    /**
     * Intent key whose string prefills the remark (item type "TM") field and is kept in oldRemark.
     */
    public static final String KEY_OLD_REMARK = "old_remark";

    /**
     * Read from the "sourceType" extra; onActivityResult matches it against "video", "normal" and
     * "fastCreate" to choose a success handler.
     */
    private String sourceType;
    /**
     * Defaults to 180 when the launcher sends no "videoDuration" extra; it is only passed on to
     * the next screen and the video success screen.
     */
    private int videoDuration;

    /**
     * Taken from the intent, or from eventContribute's actId when the intent has none; used for
     * every request and for clearing the event cache.
     */
    private String eventId;
    private String eventClassId;
    /**
     * Used only by navigateVideoSuccess as the article name for the success screen.
     */
    private String articleName;
    private String articleId;
    private EventDetailBarStatusEntity barStatus;
    /**
     * Starts from the intent extras, but loadIntroBar overwrites this and introContent with the
     * server's bar status.
     */
    private String introOpen;
    private String introContent;
    private AudioInformationBean audioInformation;

    /**
     * updateSubmitButton switches its background between a pale and a solid drawable; it is never
     * disabled, so clicks are always validated in click().
     */
    @BindView(R.id.tv_next)
    TextView tvNext;
    private TextView hintView;
    /**
     * Row of the selected document in documentsAdapter, delivered by the sticky event;
     * onContributeSuccess refreshes from this position on.
     */
    private int adapterPosition;
    private SelectDocumentsAdapter documentsAdapter;
    /**
     * Delivered by the sticky event; when present it supplies the starting cascadeCode and
     * cascadeName.
     */
    private EventPutDocEntity putDocEntity;
    private SelectDocEntity selectDoc;
    private EventContributeRequestBean savedContribute;
    /**
     * Read by the request-99 result handlers together with contributeRequest and docJson.
     */
    private BaseResponseEntity<EventVoteDocsResultEntity> voteDocsResult;
    private EventContributeRequestBean contributeRequest;
    private JSONObject docJson;
    /**
     * Parcelable from KEY_EVENT_CONTRIBUTE; its actId can stand in for the event id in initData
     * and takes precedence in loadCascadeData.
     */
    private EventContributeRequestBean eventContribute;
    // 是否是素材投稿
    private boolean isSelectDocuments;
    // 是否是创建文档投稿
    private boolean isCreate;

    /**
     * Form item definitions that drive validation and button state. The sticky event may set them
     * first, and a non-empty form response replaces them.
     */
    private  List<EventVoteGroupInfoEntity>groupInfos;
    /**
     * 是否修订
     */
    private boolean isAmend;
    /**
     * 管理员是否修订
     */
    private boolean isAdminAmend;
    /**
     * 修订类型
     */
    private String amendType;

    /**
     * 投稿请求失败后恢复为可提交
     */
    private boolean canSubmit = true;

    /**
     * Passed through unchanged to the next screen; defaults to 0.
     */
    private int videoRequired;
    /**
     * Copy of oldRemark taken once in initData.
     */
    private String oldRemarkCopy;
    /**
     * 备注
     */
    private String oldRemark;

    /**
     * 存放选中的值
     */
    private HashMap<String, String> selectedValues = new HashMap<>();

    /**
     * 是否有三级分类
     */
    private boolean hasCascadeData = false;
    /**
     * 三级分类code
     */
    private String cascadeCode;
    /**
     * 三级分类显示值
     */
    private String cascadeName;
    /**
     * 三级分类显示值
     */
    private String cascadeDisplayName;
    /**
     * 素材id
     */
    private String documentId;
    /**
     * 标签
     */
    private Map<String,String> typeTags = new HashMap<>();

    private String extraText;
    /**
     * 是否有备注字段
     */
    private boolean hasRemarkField;

    /**
     * 是否提交过项目费用
     **/
    private boolean isSubmitCost;

    /**
     * 项目费用金额
     **/
    private long signUpCash;
    /**
     * 文档类型：创建视频文档 CreateVideoDoc、快速投稿 FastCreateDoc
     */
    private String docType;
    /**
     * 文档类型：文档性质
     */
    private int nature;
    /**
     * Container for the form rows, the category entry and the intro notes. Each is appended when
     * its network response is handled, so their order follows the order the callbacks run.
     */
    @BindView(R.id.ll_group_content)
    LinearLayout mLlGroupContent;

    /**
     * Hidden in initData, but it keeps its layout space (INVISIBLE rather than GONE).
     */
    @BindView(R.id.tv_right_title)
    TextView mRightTitle;

    /**
     * Bottom submit bar, made visible in initData.
     */
    @BindView(R.id.ll_bt_submit)
    LinearLayout mSubmit;

    /**
     * 是否开启视频
     */
    private String isVideoOpen;
    /**
     * 是否开启音频
     */
    private String isAudioOpen;
    /**
     * 作品名称
     */
    private String workName;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_doc_group_befor;
    }

    @Override
    protected int getTitleRes() {
        return R.string.event_214;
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
    protected int getRightTitleRes() {
        return R.string.me_118_1;
    }

    /**
     * Back icon and cancel close the screen. Next runs the form checks and the category check
     * before moving on; ids without a case do nothing.
     */
    @OnClick({R.id.iv_left_icon, R.id.tv_cancel, 2131298347, R.id.tv_next})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_next: {
                // This loop reads groupInfos, set by the sticky event or by the form response, and
                // checks nothing when neither set it. It also returns on the first required item
                // left empty, so only one toast appears.
                for (int i = 0; groupInfos != null && i < groupInfos.size(); i++) {
                    int must = groupInfos.get(i).getMust();//是否必填
                    String itemId = groupInfos.get(i).getItemId();//name字段
                    String itemName = groupInfos.get(i).getItemName();

                    // workName comes from the item whose display name matches this label. It is
                    // refreshed on every click, with a missing or blank entry turned into "", and
                    // keeps its last value when the form has no such item.
                    if (itemName.equals("作品名称")) {
                        if (selectedValues.get(itemId) != null && !"".equals(selectedValues.get(itemId))) {
                            workName = selectedValues.get(itemId);
                        } else {
                            workName = "";
                        }
                    }
                    // Only must == 1 counts as required here; a missing key and an empty string
                    // both fail. For example, a required "phone" item with no entry shows the
                    // toast built from its itemName and stops the click.
                    if (must == 1) {
                        if (selectedValues.get(itemId) == null || "".equals(selectedValues.get(itemId))) {
                            ToastUtils.showToast(itemName + "为必填项，请填写");
                            return;
                        }
                    }
                }

                // "0" is the placeholder addCascadeEntry sets before a category is picked. A null
                // code (no category tree loaded) passes, and so does any picked code, even a
                // partial one shorter than the 9 digits updateSubmitButton asks for.
                if ("0".equals(cascadeCode)) {
                    ToastUtils.showToast("请选择分类");
                }else {
                    openNextDocActivity();
                }
                break;
            }
        }
    }

    /**
     * Binds one EditText to one itemId key in selectedValues, so text fields share the map that
     * the choice rows also fill.
     */
    private class ItemTextWatcher implements TextWatcher {
        private String itemId;

        public ItemTextWatcher(String itemId) {
            this.itemId = itemId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only text removes the key, so required checks see it as missing;
            // otherwise the trimmed text is stored, e.g. "  ab " becomes "ab".
            if (TextUtils.isEmpty(s.toString().trim())) {
                SelectPacketPrepositionActivity.this.selectedValues.remove(itemId);
            } else {
                SelectPacketPrepositionActivity.this.selectedValues.put(itemId, s.toString().trim());
            }
            // Re-evaluated on every edit so the button colour follows the current input.
            updateSubmitButton();
        }
    }

    /**
     * Only changes the next button's colour; the real checks run again in click(). The button
     * turns pale when a category tree exists but cascadeCode is unset, still "0" or shorter than 9
     * digits (e.g. a 3-digit province-only pick), or when a required item has no key in
     * selectedValues. Empty values never reach the map from text and check rows because their
     * listeners remove the key instead.
     */
    private void updateSubmitButton() {
        if (hasCascadeData) {
            if (cascadeCode == null || "0".equals(cascadeCode) || cascadeCode.length() < 9) {
                tvNext.setBackground(getResources().getDrawable(R.drawable.bg_9ebef8_r21));
                return;
            }
        }
        for (int i = 0; i < groupInfos.size(); i++) {
            int must = groupInfos.get(i).getMust();
            String itemId = groupInfos.get(i).getItemId();
            String itemName = groupInfos.get(i).getItemName();

            if (must == 1) {
                String val = selectedValues.get(itemId);
                if (val == null) {
                    tvNext.setBackground(getResources().getDrawable(R.drawable.bg_9ebef8_r21));
                    return;
                }
            }
        }
        // Reached only when the category and all required items are filled.
        tvNext.setBackground(getResources().getDrawable(R.drawable.bg_387eff_r21));
    }

    /**
     * Appends the event notes row when the server reports introOpen "Y". It is called from the
     * form callback after all form rows are added, including when the form is empty, so the notes
     * follow the form rows.
     */
    private void loadIntroBar() {
        ApiRequests2.getBarStatus(eventId)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        // Parses the raw result into the typed wrapper; the intro values read
                        // below replace the ones taken from the intent.
                        BaseResponseEntity<EventDetailBarStatusEntity> resp = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<EventDetailBarStatusEntity>>() {
                        }.getType());
                        barStatus = resp.getDatas();
                        introOpen = barStatus.getIntroOpen();
                        introContent = barStatus.getIntroContent();
                        if (introOpen != null && introOpen.equals("Y")) {
                            View regionItem = LayoutInflater.from(SelectPacketPrepositionActivity.this).inflate(R.layout.lay_event_signup_notes, mLlGroupContent, false);

                            TextView textView = regionItem.findViewById(R.id.tv_name);
                            textView.setText(introContent);
                            mLlGroupContent.addView(regionItem);
                        }
                    }
                }).execute();
    }

    /**
     * Sticky and delivered on the main thread, so the last matching event posted before
     * registration still reaches this screen. PUT_DOC_DATA presets the category and the
     * document-list context used by onContributeSuccess. CONTRIBUTE_DATA stores a saved
     * contribution. Both set groupInfos, which a non-empty form response later replaces.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getChangeInfo(SelectDocGroupActivity.ChangeInfoEvent changeInfo) {
        switch (changeInfo.what) {
            case RequestCodes.CODE_DOC_GROUP_PUT_DOC_DATA:
                putDocEntity = changeInfo.getPutDocEntity();
                // With no put-doc entity the category fields keep whatever they already held.
                if (putDocEntity != null) {
                    cascadeCode = putDocEntity.getCascadeCode();
                    cascadeName = putDocEntity.getCascadeName();
                }
                groupInfos = changeInfo.getVoteGroups();
                documentsAdapter = changeInfo.getDocsAdapter();
                selectDoc = changeInfo.getSelectDocEntity();
                adapterPosition = changeInfo.getPosition();
                break;
            case RequestCodes.CODE_DOC_GROUP_CONTRIBUTE_DATA:
                savedContribute = changeInfo.getContributeBean();
                groupInfos = changeInfo.getVoteGroups();
                break;
        }

    }

    /**
     * 初始化投稿信息
     */
    @Override
    protected void initData() {
        // Every field below is read before the two requests start, because their callbacks use
        // eventId, oldRemark and eventContribute.
        instance = this;

        articleId = getIntent().getStringExtra("intent_key_article_id");
        eventId = getIntent().getStringExtra("intent_key_event_id");
        eventClassId = getIntent().getStringExtra("eventClassId");
        articleName = getIntent().getStringExtra("intent_key_article_name");
        sourceType = getIntent().getStringExtra("sourceType");
        // 180 is used whenever the caller omits the duration.
        videoDuration = getIntent().getIntExtra("videoDuration", 180);
        isAmend = getIntent().getBooleanExtra(KEY_IS_AMEND, false);
        amendType = getIntent().getStringExtra(KEY_AMEND_TYPE);
        isAdminAmend = getIntent().getBooleanExtra(KEY_EVENT_IS_ADMIN_AMEND, false);
        //投稿费用
        isSubmitCost = getIntent().getBooleanExtra("key_is_event_submit_cost", false);
        //投稿费用
        signUpCash = getIntent().getLongExtra("signUpCash", 0);
        //备注
        oldRemark = getIntent().getStringExtra(KEY_OLD_REMARK);

        //文档性质
        nature = getIntent().getIntExtra("nature", 1);

        oldRemarkCopy = oldRemark;

        // The contribution's actId fills eventId only when the intent carried no event id, which
        // keeps an explicit id in charge here.
        eventContribute = getIntent().getParcelableExtra(KEY_EVENT_CONTRIBUTE);
        if (eventContribute != null && !TextUtils.isEmpty(eventContribute.getActId())) {
            if (TextUtils.isEmpty(eventId)) {
                eventId = eventContribute.getActId();
            }
        }

        isCreate = getIntent().getBooleanExtra("is_create", false);
        videoRequired = getIntent().getIntExtra("videoRequired", 0);
        audioInformation = getIntent().getParcelableExtra("audio_information");

        //文档类型：创建视频文档 CreateVideoDoc、快速投稿 FastCreateDoc
        docType = getIntent().getStringExtra("docType");
        // Passed on unchanged, with documentId, to the screen opened by openNextDocActivity.
        isSelectDocuments = getIntent().getBooleanExtra("isSelectDocuments", false);
        documentId = getIntent().getStringExtra("documentId");

        isVideoOpen = getIntent().getStringExtra("isVideoOpen");
        isAudioOpen = getIntent().getStringExtra("isAudioOpen");

        introOpen = getIntent().getStringExtra("introOpen");
        introContent = getIntent().getStringExtra("introContent");

        // Shows the submit bar and hides the right title text that the title bar would otherwise
        // show.
        mSubmit.setVisibility(View.VISIBLE);
        mRightTitle.setVisibility(View.INVISIBLE);
        // The form and category requests are started one after the other without waiting, so their
        // rows appear in whatever order the responses are handled.
        loadSignUpForm();
        loadCascadeData();
        super.initData();
    }


    /**
     * Only successful results for request 99 are handled. sourceType then picks the handler, and
     * any other value does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 99:
                switch (sourceType) {
                    case "video":
                        navigateVideoSuccess(docJson);
                        break;
                    case "normal":
                        onContributeSuccess(voteDocsResult);
                        break;
                    case "fastCreate":
                        navigateSubmitSuccess(voteDocsResult, contributeRequest);
                        break;
                }
                break;
        }

    }

    /**
     * Applies a successful contribution to the selected document in the list. An audited
     * contribution shows one toast and sets audit status 0, otherwise another toast and status 1,
     * and the document is marked contributed before the list is refreshed, the event cache cleared
     * and listeners told.
     */
    private void onContributeSuccess(BaseResponseEntity<EventVoteDocsResultEntity> resp) {
        // 成功后提示，然后通知上一页
        if (resp.getDatas().isContributeAudit()) {
            ToastUtils.showToastRes(R.string.event_084);
            selectDoc.setAuditStatus(0);
        } else {
            ToastUtils.showToastRes(R.string.event_085);
            selectDoc.setAuditStatus(1);
        }
        selectDoc.setIfContributed(1);

        // Joins typeTags as "key：value；" pairs in HashMap iteration order, then drops the last
        // "；". For example, two entries A→x and B→y give "A：x；B：y".
        StringBuilder builder = new StringBuilder();
        for(Map.Entry<String,String> entry:typeTags.entrySet()){
            builder.append(entry.getKey());
            builder.append("：");
            builder.append(entry.getValue());
            builder.append("；");
        }
        if (builder.length() > 0){
            selectDoc.setTypeTag(builder.toString().substring(0,builder.length() - 1));
        }

        // Refreshes the adapter rows starting at the selected document's position so the new
        // status and tag are drawn.
        documentsAdapter.notifyItemRangeChanged(adapterPosition, documentsAdapter.getItems().size());
        OSWNApplication.clearEventCache(eventId);
        // Tells the document selection screen that a document was submitted before this screen
        // closes.
        EventBus.getDefault().post(new SelectDocumentsActivity.DocumentSelectEvent(RequestCodes.CODE_EVENT_DOC_SUBMITTED));
        finish();
    }


    /**
     * Opens the submit-success screen with the audit flag and new article id from the response,
     * the title from the request's article and the fee data. It then broadcasts the submission,
     * clears the cached event data and closes.
     */
    private void navigateSubmitSuccess(BaseResponseEntity<EventVoteDocsResultEntity> resp, EventContributeRequestBean requestBean) {
        Intent intent = new Intent();
        intent.putExtra("isNeedAudit", resp.getDatas().isContributeAudit());
        intent.putExtra("intent_key_article_id", resp.getDatas().getArtId());
        intent.putExtra("intent_key_event_id", eventId);
        intent.putExtra("intent_key_article_name", requestBean.getArticle().getTitle());
        intent.putExtra("eventClassId", eventClassId);
        intent.putExtra("key_is_event_submit_cost", isSubmitCost);
        intent.putExtra("signUpCash", signUpCash);
        ActivityRouter.getInstance().startActivity(".ui.activity.event.SubmitDocSuccess", intent);

        EventBus.getDefault().post(new SelectDocumentsActivity.DocumentSelectEvent(RequestCodes.CODE_EVENT_DOC_SUBMITTED));
        OSWNApplication.clearEventCache(eventId);
        finish();
    }

    /**
     * Reads the nested "datas" object from the raw response JSON. optString and optBoolean give ""
     * and false when a key is missing, and video is always reported as open to the success screen.
     */
    private void navigateVideoSuccess(JSONObject jsonObject) {
        jsonObject = jsonObject.optJSONObject("datas");
        Intent intent = new Intent();
        intent.putExtra("intent_key_article_id", jsonObject.optString("artId"));
        intent.putExtra("intent_key_event_id", eventId);
        intent.putExtra("eventClassId", eventClassId);
        intent.putExtra("intent_key_article_name", articleName);
        intent.putExtra("isVideoOpen", "Y");
        intent.putExtra("videoDuration", videoDuration);
        intent.putExtra("isNeedAudit", jsonObject.optBoolean("contributeAudit"));
        intent.putExtra("key_is_event_submit_cost", isSubmitCost);
        intent.putExtra("signUpCash", signUpCash);
        ActivityRouter.getInstance().startActivity(".ui.activity.event.SubmitDocSuccess", intent);

        EventBus.getDefault().post(new SelectDocumentsActivity.DocumentSelectEvent(RequestCodes.CODE_EVENT_DOC_SUBMITTED));
        OSWNApplication.clearEventCache(eventId);
        finish();
    }

    /**
     * 加载报名表单
     */
    private void loadSignUpForm() {
        //表单
        ApiRequests2.getActiProjectTypes(eventId)
                .setListener(new HttpCallback() {
                    // Parses the form items and builds one row per item according to its itemType;
                    // rows for unknown types and "F" are skipped.
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {

                        BaseResponseListEntity<EventVoteGroupInfoEntity> resp = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseListEntity<EventVoteGroupInfoEntity>>() {
                        }.getType());

                        // A missing or empty form adds no rows and leaves groupInfos as set by the
                        // sticky event, but the intro notes are still loaded.
                        if (resp == null || resp.getDatas() == null || resp.getDatas().size() <= 0) {
                            loadIntroBar();
                            return;
                        }

                        // From here on, groupInfos is the server's form, so validation and the
                        // button state follow these items in this order.
                        groupInfos = resp.getDatas();
                        for (int i = 0; i < groupInfos.size(); i++) {
                            EventVoteGroupInfoEntity compositonsBean = groupInfos.get(i);

                            // "T" builds a single-line text field whose trimmed value reaches
                            // selectedValues through ItemTextWatcher.
                            if (compositonsBean.getItemType().equals("T")) {
                                //单行文本输入框
                                View regionItem = LayoutInflater.from(SelectPacketPrepositionActivity.this).inflate(R.layout.lay_event_signup_input_form, mLlGroupContent, false);
                                TextView must_star = regionItem.findViewById(R.id.tv_must_star);
                                TextView tv_name = regionItem.findViewById(R.id.tv_name);
                                TextView tv_hint = regionItem.findViewById(R.id.tv_hint);
                                EditText et_content = regionItem.findViewById(R.id.et_content);
                                // Per-field caps: name 10 characters, phone 11 on a phone keypad,
                                // qq numeric, and school, cropName, mail, wechat and qq 35. Any
                                // other itemId gets no length filter.
                                switch (compositonsBean.getItemId()) {
                                    case "name":
                                        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                                        break;
                                    case "school":
                                        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
                                        break;
                                    case "cropName":
                                        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
                                        break;
                                    case "phone":
                                        et_content.setInputType(InputType.TYPE_CLASS_PHONE);
                                        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                                        break;
                                    case "mail":
                                        et_content.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
                                        break;
                                    case "wechat":
                                        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
                                        break;
                                    case "qq":
                                        et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
                                        break;
                                }
                                tv_name.setText(compositonsBean.getItemName());
                                // The item description shows as a hint line only when it is not
                                // empty.
                                if (!TextUtils.isEmpty(compositonsBean.getActFormItemDesc())) {
                                    tv_hint.setVisibility(View.VISIBLE);
                                    tv_hint.setText(compositonsBean.getActFormItemDesc());
                                } else {
                                    tv_hint.setVisibility(View.GONE);
                                }
                                // The star shows for any must value other than 0, while the checks
                                // in click() and updateSubmitButton treat only 1 as required.
                                if (compositonsBean.getMust() == 0) {
                                    must_star.setVisibility(View.GONE);
                                } else {
                                    must_star.setVisibility(View.VISIBLE);
                                }
                                et_content.addTextChangedListener(new ItemTextWatcher(compositonsBean.getItemId()));
                                // Each row is tagged with its item bean so the bean can be found
                                // from the view.
                                regionItem.setTag(compositonsBean);
                                mLlGroupContent.addView(regionItem);
                            } else if (compositonsBean.getItemType().equals("S") || compositonsBean.getItemType().equals("R") || compositonsBean.getItemType().equals("CH")) {
                                View radioItem = LayoutInflater.from(SelectPacketPrepositionActivity.this).inflate(R.layout.lay_event_signup_select_form, mLlGroupContent, false);
                                TextView tv_label_name = radioItem.findViewById(R.id.tv_label_name);
                                TextView must_star = radioItem.findViewById(R.id.tv_must_star);
                                TextView tv_label_hint = radioItem.findViewById(R.id.tv_label_hint);
                                RadioGroup rg_options = radioItem.findViewById(R.id.rg_options);

                                if (!TextUtils.isEmpty(compositonsBean.getActFormItemDesc())) {
                                    tv_label_hint.setVisibility(View.VISIBLE);
                                    tv_label_hint.setText(compositonsBean.getActFormItemDesc());
                                } else {
                                    tv_label_hint.setVisibility(View.GONE);
                                }

                                tv_label_name.setText(compositonsBean.getItemName());
                                if (compositonsBean.getMust() == 0) {
                                    must_star.setVisibility(View.GONE);
                                } else {
                                    must_star.setVisibility(View.VISIBLE);
                                }
                                // Options come from the comma-separated item value, e.g. "A,B,C"
                                // gives three options; a "gender" item always uses the fixed two
                                // options instead.
                                String itemValue = compositonsBean.getActFormItemValue();
                                if (compositonsBean.getItemId().equals("gender")) {
                                    itemValue = "男,女";
                                }
                                String[] options = itemValue.split(",");
                                // For "CH", optionValueList holds one Bundle per option with
                                // "selected" and "title", in option order, and each row's tag is
                                // its index into that list.
                                if (compositonsBean.getItemType().equals("CH")) {
                                    compositonsBean.setOptionValues(Arrays.asList(itemValue.split(",")));
                                    compositonsBean.optionValueList = new ArrayList<>();
                                    int index = 0;
                                    for (String text : options) {

                                        View checkBoxItem = LayoutInflater.from(SelectPacketPrepositionActivity.this).inflate(R.layout.lay_activity_check_box_item, rg_options, false);
                                        LinearLayout ll_check_box = checkBoxItem.findViewById(R.id.ll_check_box);
                                        ImageView img_check_box = checkBoxItem.findViewById(R.id.img_check_box);
                                        TextView tv_check_value = checkBoxItem.findViewById(R.id.tv_check_value);
                                        tv_check_value.setText(text);
                                        ll_check_box.setTag(index);
                                        Bundle okBundle = new Bundle();
                                        okBundle.putBoolean("selected", false);
                                        okBundle.putString("title", text);
                                        compositonsBean.optionValueList.add(okBundle);
                                        index++;
                                        ll_check_box.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Toggles the row's selected state and icon. It then
                                                // rebuilds tempValues by scanning every Bundle,
                                                // flipping only the one whose index matches this
                                                // row's tag.
                                                boolean selected = ll_check_box.isSelected();
                                                ll_check_box.setSelected(!selected);
                                                if (selected) {
                                                    img_check_box.setImageResource(R.mipmap.btn_checkbox_normal);

                                                } else {
                                                    img_check_box.setImageResource(R.mipmap.btn_checkbox_selected);
                                                }
                                                int count = compositonsBean.optionValueList.toArray().length;
                                                compositonsBean.tempValues = new ArrayList<>();
                                                for (int i = 0; i < count; i++) {
                                                    Bundle bundles = compositonsBean.optionValueList.get(i);
                                                    int tag = (int) ll_check_box.getTag();
                                                    if (tag == i) {
                                                        bundles.putBoolean("selected", !selected);
                                                    }
                                                    if (bundles.getBoolean("selected")) {
                                                        compositonsBean.tempValues.add(bundles.getString("title"));
                                                    }

                                                }
                                                // Picked titles are stored joined by commas, and an
                                                // empty pick removes the key so a required item
                                                // fails. For example, ticking A then C gives "A,C",
                                                // and unticking A then gives "C".
                                                if (compositonsBean.tempValues.size() > 0) {
                                                    String temStr = TextUtils.join(",", compositonsBean.tempValues);
                                                    SelectPacketPrepositionActivity.this.selectedValues.put(compositonsBean.getItemId(), temStr);
                                                } else {
                                                    SelectPacketPrepositionActivity.this.selectedValues.remove(compositonsBean.getItemId());
                                                }


                                                updateSubmitButton();
                                            }
                                        });

                                        rg_options.addView(checkBoxItem);
                                    }

                                    // This tag is replaced below, where every choice row is tagged
                                    // with its item bean.
                                    radioItem.setTag("CH");
                                } else {
                                    for (String text : options) {

                                        // Each RadioButton gets the shared selector drawable at
                                        // 16dp square, with 10dp between icon and text.
                                        final RadioButton rb_option = (RadioButton) LayoutInflater.from(SelectPacketPrepositionActivity.this).inflate(R.layout.lay_radiobutton, rg_options, false);
                                        Drawable normalDrawable = getResources().getDrawable(R.drawable.selector_event_group_rb);
                                        normalDrawable.setBounds(0, 0, DensityUtils.dpToPx(16), DensityUtils.dpToPx(16));
                                        rb_option.setCompoundDrawables(normalDrawable, null, null, null);
                                        rb_option.setCompoundDrawablePadding(DensityUtils.dpToPx(10));

                                        rb_option.setText(text);
                                        rg_options.addView(rb_option);
                                        // The stored value is the option text, except for gender,
                                        // where "男" becomes "1" and the other option "0".
                                        String tagStr = text;
                                        if (compositonsBean.getItemId().equals("gender")) {
                                            if (text.equals("男")) {
                                                tagStr = "1";
                                            } else {
                                                tagStr = "0";
                                            }
                                        }
                                        rb_option.setTag(tagStr);
                                    }
                                }

                                // Only RadioButton children fire this listener, so "CH" rows
                                // update the map through their own click handlers instead.
                                rg_options.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        // Stores the checked button's tag, replacing the previous
                                        // pick. A radio group can't be unchecked from the UI, so
                                        // once set the key stays.
                                        RadioButton rb = group.findViewById(checkedId);
                                        String value = (String) rb.getTag();
                                        selectedValues.put(compositonsBean.getItemId(), value);
                                        updateSubmitButton();
                                    }
                                });

                                radioItem.setTag(compositonsBean);
                                mLlGroupContent.addView(radioItem);
                            } else if (compositonsBean.getItemType().equals("TM")) {

                                hasRemarkField = true;
                                //文本输入框
                                View regionItem = LayoutInflater.from(SelectPacketPrepositionActivity.this).inflate(R.layout.lay_event_signup_input_form_remark2, mLlGroupContent, false);
                                TextView tv_name = regionItem.findViewById(R.id.tv_name);
                                TextView tv_hint = regionItem.findViewById(R.id.tv_hint);
                                EditText et_content = regionItem.findViewById(R.id.et_content);
                                // The remark is capped at 100 characters and prefilled with
                                // oldRemark. The watcher is attached after setText, so a prefilled
                                // remark is put into selectedValues here directly.
                                et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

                                tv_name.setText(compositonsBean.getItemName());
                                et_content.setHint(compositonsBean.getActFormItemDesc());
                                et_content.setText(oldRemark);
                                if (!TextUtils.isEmpty(et_content.getText().toString().trim())) {
                                    selectedValues.put(compositonsBean.getItemId(), et_content.getText().toString().trim());
                                }

                                // Both branches hide the hint line, because the description is
                                // already shown as the EditText hint above.
                                if (!TextUtils.isEmpty(compositonsBean.getActFormItemDesc())) {
                                    tv_hint.setVisibility(View.GONE);
                                    tv_hint.setText(compositonsBean.getActFormItemDesc());
                                } else {
                                    tv_hint.setVisibility(View.GONE);
                                }
                                TextView must_star = regionItem.findViewById(R.id.tv_must_star);
                                if (compositonsBean.getMust() == 0) {
                                    must_star.setVisibility(View.GONE);
                                } else {
                                    must_star.setVisibility(View.VISIBLE);
                                }

                                // The cursor stays hidden until the first touch-down. The listener
                                // returns false, so normal touch handling (focus, keyboard) still
                                // runs.
                                et_content.setCursorVisible(false);
                                et_content.setOnTouchListener((v, event) -> {
                                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                        et_content.setCursorVisible(true);
                                    }
                                    return false;
                                });
                                regionItem.setTag(compositonsBean);

                                // Attached after the prefill, so later edits, including clearing
                                // the text, update or remove the remark in selectedValues.
                                et_content.addTextChangedListener(new ItemTextWatcher(compositonsBean.getItemId()));

                                mLlGroupContent.addView(regionItem);
                            } else if (compositonsBean.getItemType().equals("F")) {
                                // 该类型不生成表单项
                            }
                        }

                        // Runs after every row is added so the notes row ends up below the form.
                        loadIntroBar();
                    }
                }).execute();
    }

    /**
     * 三级级联分类
     */
    private void loadCascadeData() {

        // The contribution's actId takes precedence over eventId here, whereas initData only used
        // it when eventId was empty.
        String actId = eventId;
        if (eventContribute != null && !TextUtils.isEmpty(eventContribute.getActId())) {
            actId = eventContribute.getActId();
        }
        ActivityRequests.getActivityCascade(actId)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);

                        BaseResponseEntity<ThreeDataBaseBean> resp = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<ThreeDataBaseBean>>() {
                        }.getType());

                        // A null response adds no category entry and leaves hasCascadeData false,
                        // so the category is then not required by updateSubmitButton.
                        if (resp == null) {
                            return;
                        }

                        // The category tree arrives as a JSON string inside the response and is
                        // parsed a second time into ThreeDataBean.
                        ThreeDataBean activityThreeData = GsonHelper.getGson().fromJson(resp.getDatas().getCascadeJson(), new TypeToken<ThreeDataBean>() {
                        }.getType());

                        if (activityThreeData == null) {
                            return;
                        }
                        // Once set, updateSubmitButton requires a full 9-digit cascadeCode before
                        // showing the solid button.
                        hasCascadeData = true;

                        addCascadeEntry(activityThreeData);
                    }
                }).execute();

    }

    private void addCascadeEntry(ThreeDataBean data) {
        // Guarantees cascadeCode is non-null before showCascadePicker calls length() on it; "0"
        // marks "nothing picked" for the check in click().
        if (TextUtils.isEmpty(cascadeCode)) {
            cascadeCode = "0";
        }
        // 分类
        View item2 = LayoutInflater.from(this).inflate(R.layout.item_event_classfly_select, mLlGroupContent, false);
        item2.setBackgroundColor(getResources().getColor(R.color.white));
        TextView mTvDocLevelName = item2.findViewById(R.id.tv_label_name);
        TextView mTvResetCityName = item2.findViewById(R.id.tv_label_hint);

        // The inflate call above passed mLlGroupContent as parent, which is what makes these
        // layout params LinearLayout ones; the entry gets a 16dp top margin and padding on every
        // side but the bottom.
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) item2.getLayoutParams();
        params2.topMargin = DensityUtils.dpToPx(16);
        item2.setLayoutParams(params2);
        item2.setPadding(DensityUtils.dpToPx(16), DensityUtils.dpToPx(16), DensityUtils.dpToPx(16), 0);

        // Shows a preset category name from the sticky event, or the placeholder;
        // cascadeDisplayName is only filled once the user picks in the dialog.
        mTvResetCityName.setText(TextUtils.isEmpty(cascadeName) ? "请选择" : cascadeName);

        mTvDocLevelName.setText(data.getTitle());
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示三级菜单
                showCascadePicker(data, mTvResetCityName);
            }
        });

        mLlGroupContent.addView(item2);
    }


    /**
     * 显示三级级联分类
     */
    private void showCascadePicker(ThreeDataBean data, TextView textView) {
        // Rebuilds the previous pick only for a full 9-digit code: the first 3 digits are the
        // province, the first 6 the city, all 9 the district. For example, "123456789" gives 123,
        // 123456 and 123456789. Each level's selector is its index in the tree, and a level that
        // matches nothing leaves its bean empty.
        OldDataBean oldBean = null;
        OldDataBean.OldDataSigleBean province = null, city = null, district = null;
        if (!"0".equals(cascadeCode) && cascadeCode.length() == 9) {
            oldBean = new OldDataBean();
            province = new OldDataBean.OldDataSigleBean();
            city = new OldDataBean.OldDataSigleBean();
            district = new OldDataBean.OldDataSigleBean();

            int provinceCode = Integer.valueOf(cascadeCode.substring(0, 3));
            int cityCode = Integer.valueOf(cascadeCode.substring(0, 6));
            int districtCode = Integer.valueOf(cascadeCode);

            int provinceSize = data.getData().size();
            for (int i = 0; i < provinceSize; i++) {
                ThreeData provinceInfo = data.getData().get(i);
                if (provinceInfo.getCode() == provinceCode) {
                    province.setSelector(i);
                    province.setCode(provinceCode);
                    province.setName(provinceInfo.getName());

                    int citySize = provinceInfo.getChildren().size();

                    for (int j = 0; j < citySize; j++) {
                        ThreeData cityInfo = provinceInfo.getChildren().get(j);

                        if (cityInfo.getCode() == cityCode) {

                            city.setSelector(j);
                            city.setCode(cityCode);
                            city.setName(cityInfo.getName());

                            int districtSize = cityInfo.getChildren().size();
                            for (int k = 0; k < districtSize; k++) {
                                if (cityInfo.getChildren().get(k).getCode() == districtCode) {
                                    district.setSelector(k);
                                    district.setCode(districtCode);
                                    district.setName(cityInfo.getChildren().get(k).getName());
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

        // The tree must carry at least three item titles, one per level of the picker.
        TitleAndTagNameBean titleAndTagBean = new TitleAndTagNameBean();
        titleAndTagBean.setTitle(data.getTitle())
                .setName1(data.getItemTitle().get(0))
                .setName2(data.getItemTitle().get(1))
                .setName3(data.getItemTitle().get(2));

        AddressSelector selector = new AddressSelector(this, titleAndTagBean);
        BottomDialog dialog = new BottomDialog(this);
        // Serves each picker level from the in-memory tree. Cities are the children of the
        // matching province code, counties are found by searching every province for the city
        // code, and streets are always null so there is no fourth level.
        selector.setAddressProvider(new AddressProvider() {
            @Override
            public void provideCitiesWith(int province, AddressReceiver<City> callback) {
                List<City> cities = new ArrayList<>();
                for (ThreeData item : data.getData()) {
                    if (item.getCode() == province) {
                        for (ThreeData cityInfo : item.getChildren()) {
                            City city = new City();
                            city.id = cityInfo.getCode();
                            city.name = cityInfo.getName();
                            cities.add(city);
                        }
                    }
                }
                callback.send(cities);
            }

            @Override
            public void provideCountiesWith(int city, AddressReceiver<County> callback) {
                List<County> counties = new ArrayList<>();
                for (ThreeData provinceInfo : data.getData()) {
                    for (ThreeData cityInfo : provinceInfo.getChildren()) {
                        if (cityInfo.getCode() == city) {
                            for (ThreeData districtInfo : cityInfo.getChildren()) {
                                County county = new County();
                                county.id = districtInfo.getCode();
                                county.name = districtInfo.getName();
                                counties.add(county);
                            }
                        }
                    }
                }
                callback.send(counties);
            }

            @Override
            public void provideProvinces(AddressReceiver<Province> callback) {
                // With an empty tree only a toast shows and the callback is never sent a list.
                if (data.getData().size() > 0) {
                    ArrayList<Province> provinceList = new ArrayList<>();
                    for (ThreeData item : data.getData()) {
                        Province province = new Province();
                        province.id = item.getCode();
                        province.name = item.getName();
                        provinceList.add(province);
                    }
                    callback.send(provinceList);
                } else {
                    ToastUtils.showToast("没有可选择数据");
                }
            }

            @Override
            public void provideStreetsWith(int county, AddressReceiver<Street> callback) {
                callback.send(null);
            }
        });

        selector.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county, Street street) {
                // The deepest picked level wins, e.g. picking a province and city but no county
                // stores the city's code.
                if (county != null) {
                    cascadeCode = String.valueOf(county.id);
                } else if (city != null) {
                    cascadeCode = String.valueOf(city.id);
                } else if (province != null) {
                    cascadeCode = String.valueOf(province.id);
                }
                // The label joins the picked names with "，", e.g. province P, city C and county D
                // show as "P，C，D"; with no province it falls back to the placeholder.
                textView.setText(province == null ? "请选择" : (city == null ? province.name : (county == null ? province.name + "，" + city.name : province.name + "，" + city.name + "，" + county.name)));

                // Kept for the next screen, where it is sent as "mThreeName".
                cascadeDisplayName = textView.getText().toString().trim();

                dialog.dismiss();
            }
        });

        selector.setOnCloseListener(new AddressSelector.OnCloseListener() {
            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });

        dialog.setContentView(selector.getView());
        dialog.show();
        // Prefill is applied only when the stored code was a full 9 digits, and only after the
        // dialog content is set and shown.
        if (oldBean != null) {
            oldBean.setOneBean(province).setTwoBean(city).setThreeBean(district);
            selector.setInitOldData(oldBean);
        }
    }

    /**
     * Forwards all collected values to the next screen. selectedValues goes twice, as
     * "selectOptions" and "sel_map", with customType1 and customType2 also lifted out as separate
     * strings (null when absent).
     */
    private void openNextDocActivity() {
        Intent intent = new Intent();
        intent.putExtra("intent_key_event_id", eventId);
        intent.putExtra("eventClassId", eventClassId);
        intent.putExtra("isVideoOpen", isVideoOpen);
        intent.putExtra("videoDuration", videoDuration);
        intent.putExtra("is_create", isCreate);
        intent.putExtra("key_is_event_submit_cost", isSubmitCost);
        intent.putExtra("signUpCash", signUpCash);
        intent.putExtra("videoRequired", videoRequired);
        intent.putExtra("audio_information", audioInformation);



        intent.putExtra("customType1",selectedValues.get("customType1"));
        intent.putExtra("customType2",selectedValues.get("customType2"));

        intent.putExtra("selectOptions", selectedValues);
        // The category code goes on as "mThreeCode": "0" when a tree exists but nothing was
        // picked, null when no tree was loaded.
        intent.putExtra("mThreeCode", cascadeCode);
        intent.putExtra("mThreeName", cascadeDisplayName);
        intent.putExtra("nature", nature);

        intent.putExtra("isSelectDocuments", isSelectDocuments);
        intent.putExtra("documentId", documentId);

        intent.putExtra("isVideoOpen", isVideoOpen);
        intent.putExtra("isAudioOpen", isAudioOpen);
        intent.putExtra("workName", workName);
        intent.putExtra("sel_map", selectedValues);


        // Only these two docType values open a screen; any other value starts nothing, and this
        // screen stays open in every case.
        if (docType.equals("CreateVideoDoc")){
            ActivityRouter.getInstance().startActivity(".ui.activity.event.CreateVideoDoc", intent);
        } else if (docType.equals("FastCreateDoc")){
            ActivityRouter.getInstance().startActivity(".ui.activity.event.FastCreateDoc", intent);
        }

    }

    /**
     * 投稿
     */
    private void submitContribute(EventContributeRequestBean bean) {
        // Sends the contribution with a loading indicator. Success goes to navigateSubmitSuccess
        // with the same bean, and failure sets canSubmit back to true so the user can retry.
        ActivityRequests.createArticleAndContribute(bean)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        BaseResponseEntity<EventVoteDocsResultEntity> resp = GsonHelper.getGson()
                                .fromJson(result.toString(), new TypeToken<BaseResponseEntity<EventVoteDocsResultEntity>>() {
                                }.getType());
                        navigateSubmitSuccess(resp, bean);
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException exception, @NonNull Object result) {
                        super.onFailure(request, exception, result);
                        canSubmit = true;
                    }
                })
                .execute();
    }

    /**
     * May run more than once, so the isRegistered check keeps a single registration; registering
     * here is also when the sticky change event is delivered.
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
        // Unregisters so the bus stops delivering change events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
