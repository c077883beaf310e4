/*
 * Edits the participation settings of an event being created: sign-up, manuscript submission,
 * voting, grouping and promotion. The CreateEventEntity and a JSON array of saved form items
 * arrive through a sticky EventBus event, and initData copies them into the rows, toggles and
 * option lists. Each row opens a picker or editor screen; single-choice answers come back through
 * onActivityResult, and richer results come back as EventBus events that write into the entity's
 * rule and info objects. Confirm checks that every open section has an ordered time range and
 * assembles the config list. It then runs a verification step, whose success posts the entity to
 * the submission screen.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.SingleChoiceItemBean;
import com.renmevik.oswn_android.bean.request.CreateEventEntity;
import com.renmevik.oswn_android.bean.request.CreateEventGroupOptions;
import com.renmevik.oswn_android.bean.response.EventFixGroupOptionEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.CommonTagListActivity;
import com.renmevik.oswn_android.ui.widget.DrawableTextView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.ui.widget.popupwindow.SpreadHintPopup;
import com.renmevik.oswn_android.utils.GtUtils;
import com.renmevik.oswn_android.utils.MoneyFormatter;
import com.renmevik.oswn_android.utils.PopupPositionUtils;

import androidx.annotation.NonNull;

import json.GsonHelper;

import com.jzxiang.pickerview.data.Type;

import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateEventApplyActivity extends BaseTitleActivity implements GtUtils.VerifiedCallback {

    /**
     * Switch for the sign-up section; its change listener in initData writes "Y" or "N" into the
     * rule's EnterOpen and shows or hides mLayApplyOpen.
     */
    @BindView(R.id.tb_apply_open)
    ToggleButton mTbApplyOpen;

    //参与活动开关是否打开
    @BindView(R.id.lay_apply_open)
    LinearLayout mLayApplyOpen;

    //参与规则
    @BindView(R.id.rl_apply_rule)
    RelativeLayout mRlApplyRule;

    @BindView(R.id.dtv_apply_rule)
    DrawableTextView mDevApplyRule;

    //参与审核
    @BindView(R.id.rl_apply_audit)
    RelativeLayout mRlApplyAudit;

    @BindView(R.id.dtv_apply_audit)
    DrawableTextView mDevApplyAudit;

    //参与活动开始时间
    @BindView(R.id.rl_apply_start_time)
    RelativeLayout mRlApplyStartTime;

    @BindView(R.id.drawable_apply_start_time)
    DrawableTextView mDtvApplyStartTime;

    //参与活动结束时间
    @BindView(R.id.rl_apply_finish_time)
    RelativeLayout mRlApplyFinishTime;

    @BindView(R.id.drawable_apply_finish_time)
    DrawableTextView mDtvApplyFinishTime;

    //活动参与说明
    @BindView(R.id.dtv_apply_explain)
    DrawableTextView tvApplyExplain;

    //报名信息
    @BindView(R.id.lay_apply_message)
    RelativeLayout mLayApplyMessage;

    //标题备注
    @BindView(R.id.dtv_title_remark)
    DrawableTextView dtvTitleRemark;

    //报名信息已选择
    @BindView(R.id.dtv_sign_group_info)
    DrawableTextView mDtvSignGroupInfo;

    //活动分组
    @BindView(R.id.rl_event_grouping)
    RelativeLayout mRlEventGrouping;

    @BindView(R.id.drawable_event_grouping)
    DrawableTextView mDrawableEventGrouping;

    //活动分组展示
    @BindView(R.id.rl_event_grouping_show)
    RelativeLayout mRlEventGroupingShow;

    @BindView(R.id.drawable_event_grouping_show)
    DrawableTextView mDrawableEventGroupingShow;

    //投稿开关
    @BindView(R.id.tb_manuscript_open)
    ToggleButton mTbManuscriptOpen;

    //投稿是否开启
    @BindView(R.id.lay_manuscript_open)
    LinearLayout mLayManuscriptOpen;

    //投稿规则
    @BindView(R.id.drawable_manuscript_rule)
    DrawableTextView mDtvManuscriptRule;

    //投稿审核
    @BindView(R.id.rl_manuscript_audit)
    RelativeLayout mRlManuscriptAudit;

    @BindView(R.id.drawable_manuscript_audit)
    DrawableTextView mDtvManuscriptAudit;

    //每人限投
    @BindView(R.id.rl_manuscript_quantity)
    RelativeLayout mRlManuscriptQuantity;

    @BindView(R.id.drawable_manuscript_quantity)
    DrawableTextView mtvManuscriptQuantity;

    //投稿开始时间
    @BindView(R.id.rl_manuscript_start_time)
    RelativeLayout mRlManuscriptStartTime;

    @BindView(R.id.drawable_manuscript_start_time)
    DrawableTextView mDtvManuscriptStartTime;

    //投稿结束时间
    @BindView(R.id.rl_manuscript_finish_time)
    RelativeLayout mRlManuscriptFinishTime;

    @BindView(R.id.drawable_manuscript_finish_time)
    DrawableTextView mDtvManuscriptFinishTime;

    //投稿补充说明
    @BindView(R.id.dtv_manuscript_explain)
    DrawableTextView tvMauscriptExplain;

    //投稿稿件分类
    @BindView(R.id.rl_manuscript_classify)
    RelativeLayout mRlManuscriptClassify;

    @BindView(R.id.drawable_manuscript_classify)
    DrawableTextView mDrawableManuscriptClassify;

    //投票是否开启
    @BindView(R.id.tb_vote_open)
    ToggleButton mTbVoteOpen;

    //投票是否开启布局
    @BindView(R.id.lay_vote_open)
    LinearLayout mLayVoteOpen;

    //投票设置
    @BindView(R.id.rl_vote_set)
    RelativeLayout mRlVoteSet;

    @BindView(R.id.drawable_vote_set)
    DrawableTextView mDrawableVoteSet;

    //投票开始时间
    @BindView(R.id.rl_vote_start_time)
    RelativeLayout mRlStartTime;

    @BindView(R.id.drawable_vote_start_time)
    DrawableTextView mDrawableVoteStartTime;

    //投票结束时间
    @BindView(R.id.rl_vote_finish_time)
    RelativeLayout mRlVoteFinishTime;

    @BindView(R.id.drawable_vote_finish_time)
    DrawableTextView mDrawableVoteFinishTime;

    @BindView(R.id.event_agreement)
    TextView mEventAgreement;

    @BindView(R.id.img_spread_hint)
    ImageView imgSpreadHint;    //扩散推广弹窗文字提示

    @BindView(R.id.tb_spread_open)
    ToggleButton tbSpreadOpen;

    @BindView(R.id.view_spread1)
    View viewSpread1;

    @BindView(R.id.text_apply_cost)
    TextView mTextApplyCost;   //付费提示

    @BindView(R.id.tv_apply_submit_num)
    TextView mApplySubmitNum;

    @BindView(R.id.bt_confirm)
    Button mBtConfirm;

    /**
     * Carries the int "isOpen" and, when sign-up is open, the string "content" for the sign-up
     * explanation editor (type 0); built in initData and replaced by getExplain.
     */
    private Bundle applyExplainBundle;  //参与管理说明bundle
    /**
     * Same shape as applyExplainBundle but for the manuscript explanation editor (type 1); when
     * contribution is closed it holds only "isOpen" = 0.
     */
    private Bundle manuscriptExplainBundle;
    /**
     * Set only by the sticky getCreateEventBaseInfo handler; initData and every click and event
     * handler read or write its ActiRule and ActiInfo without a null check, so it must arrive
     * before initData runs.
     */
    private CreateEventEntity eventEntity;
    /**
     * JSON array of saved form items from the same sticky event; initData splits it into
     * signGroupOptions and docOptions, and an empty or null value skips that parsing.
     */
    private String groupOptionsJson;
    /**
     * Also the list position returned by the rule picker (request 5035); submitEvent sends this
     * value plus one, so position 0 goes out as 1.
     */
    private int applyEditType = 0;  //0 报名时间内可编辑 1 报名通过后不可编辑 2 任意时间可编辑
    /**
     * Matches the audit picker's order, where position 0 is the no-audit item and position 1 the
     * audit item (request 5031).
     */
    private int applyAuditType = 0; //0不需要审核 1需要审核
    /**
     * The manuscript audit picker lists the audit item first, so here 0 means audit ("Y") and 1
     * means no audit, the reverse of applyAuditType.
     */
    private int manuscriptAuditType = 0;
    /**
     * Same 0/1/2 meaning as applyEditType but for manuscripts; returned by request 5036 and sent
     * plus one in submitEvent.
     */
    private int manuscriptEditType = 0;
    /**
     * List position in the vote picker: position 0 stands for rule vote type 2 and position 1 for
     * vote type 1.
     */
    private int voteType = 0;
    /**
     * 0 means unlimited and 1 to 10 is a per-person cap; the value also indexes quantityLabels and
     * is written to the rule's ConNum.
     */
    private int manuscriptQuantity = 0;

    /**
     * Manuscript category options: form items whose actFormDefId is 200 or more, plus whatever
     * addDocOption receives back from the category editor.
     */
    private List<CreateEventGroupOptions> docOptions = new ArrayList<>();
    /**
     * Sign-up form items (actFormDefId below 200); submitEvent puts them ahead of docOptions in
     * the entity's configs.
     */
    private List<CreateEventGroupOptions> signGroupOptions = new ArrayList<>();
    /**
     * Candidate options for event grouping; the grouping label shows only those with ifGroup == 1,
     * and the grouping row rebuilds this list when its candidates change.
     */
    private List<CreateEventGroupOptions> groupOptions = new ArrayList<>();
    /**
     * Built from the getActiFormDefs response or taken from the sign-up editor's result; stays
     * null until one of those happens.
     */
    private List<CreateEventGroupOptions> fixedOptions;
    /**
     * Eleven labels indexed by manuscriptQuantity and ConNum: index 0 is the unlimited label and
     * index n is the text of n, so valid indexes are 0 to 10.
     */
    String[] quantityLabels = new String[]{"无限制", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Verification helper created in initData with this activity as callback; submitEvent starts
     * it and onGtVerifiedSuccess receives its result.
     */
    private GtUtils gtUtils;
    private SpreadHintPopup referencePopup;
    @BindView(R.id.rl_spread)
    RelativeLayout rlSpread;
    private int applyPromotion;
    private String titleRemark;
    @BindView(R.id.lay_title_remark)
    RelativeLayout layTitleRemark;
    /**
     * Starts true and is changed by the promotion toggle; submitEvent turns it into ApplyPromotion
     * 1 or 0 on the entity's info.
     */
    private boolean promotionOn = true;

    /**
     * One handler serves every bound row and the title back icon, and the switch below picks the
     * action by view id; ids not listed in the switch fall to the empty default.
     */
    @OnClick({2131297118, 2131297702, 2131297708, 2131297710, 2131297705, 2131297260, 2131297704, 2131297812,
            2131297817, 2131297816, 2131297818, 2131297815, 2131297813, 2131297814, 2131297754, 2131297755, 2131298008,
            2131298009, 2131298007, 2131296492, 2131297273, 2131296964})
    void click(View view) {
        switch (view.getId()) {
            // Builds eleven single-choice items, the first being the unlimited label and the rest
            // 1 to 10, and marks the one equal to manuscriptQuantity; the chosen position returns
            // through onActivityResult with request 5034.
            case R.id.rl_manuscript_quantity:
                List<SingleChoiceItemBean> quantityList = new ArrayList<>();
                for (int i = 0; i < 11; i++) {
                    SingleChoiceItemBean bean = new SingleChoiceItemBean();
                    if (i == 0) {
                        bean.setName("无限制");
                    } else {
                        bean.setName(i + "");
                    }
                    bean.setSelected(manuscriptQuantity == i);
                    quantityList.add(bean);
                }
                Intent qIntent = new Intent();
                qIntent.putExtra("intent_key_title", getString(R.string.event_151));
                qIntent.putExtra("isNeedRightBar", false);
                // The list screen is started before the choices are posted; the post is sticky, so
                // the EventBus keeps it and the list screen still receives it whenever it
                // registers.
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", qIntent, 5034);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, quantityList));
                break;
            // The edited remark comes back as a ContentEvent handled by getTitleRemark, not as an
            // activity result.
            case R.id.lay_title_remark:
                Intent intent = new Intent(this, SetTitleRemarkActivity.class);
                intent.putExtra("titleRemark", titleRemark);
                startActivity(intent);
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            // When every open section has both times, the order of each range is checked and the
            // event submitted; otherwise the first open section missing a time, in the order
            // sign-up, contribution, vote, gets its own toast. Example: sign-up open with start
            // time 0 shows event_187 and stops there.
            case R.id.bt_confirm:
                if (isTimeRangeValid()) {
                    checkTimeRanges();
                } else {
                    if ("Y".equals(eventEntity.getActiRule().getEnterOpen())) {
                        if (eventEntity.getActiRule().getEnterStartTime() == 0 ||
                                eventEntity.getActiRule().getEnterEndTime() == 0) {
                            ToastUtils.showToastRes(R.string.event_187);
                            return;
                        }
                    }
                    if ("Y".equals(eventEntity.getActiRule().getContributeOpen())) {
                        if (eventEntity.getActiRule().getConStartTime() == 0 ||
                                eventEntity.getActiRule().getConEndTime() == 0) {
                            ToastUtils.showToastRes(R.string.event_188);
                            return;
                        }
                    }
                    if ("Y".equals(eventEntity.getActiRule().getPopOpen())) {
                        if (eventEntity.getActiRule().getPopStartTime() == 0 ||
                                eventEntity.getActiRule().getPopEndTime() == 0) {
                            ToastUtils.showToastRes(R.string.event_189);
                            return;
                        }
                    }
                }
                break;
            // Hands the current sign-up and fixed options to the editor; saved edits return
            // through addApplyMessage with CODE_SIGN_UP_FORM_SAVED.
            case R.id.lay_apply_message:        //报名信息
                EventBus.getDefault().postSticky(new EventApplyMessageActivity.OptionListEvent(RequestCodes.CODE_SIGN_UP_FORM_TO_EDIT, signGroupOptions, fixedOptions));
                ActivityRouter.getInstance().startActivity(".ui.activity.event.EventApplyMessage");
                break;
            // Three items in a fixed order so that the chosen position equals applyEditType; the
            // answer returns with request 5035.
            case R.id.rl_apply_rule:    //参与规则
                List<SingleChoiceItemBean> ruleList = new ArrayList<>();
                SingleChoiceItemBean inTimeBean = new SingleChoiceItemBean("报名时间内可编辑", applyEditType == 0);
                SingleChoiceItemBean afterPassBean = new SingleChoiceItemBean("报名通过后不可编辑", applyEditType == 1);
                SingleChoiceItemBean anyTimeBean = new SingleChoiceItemBean("任意时间可编辑", applyEditType == 2);
                ruleList.add(inTimeBean);
                ruleList.add(afterPassBean);
                ruleList.add(anyTimeBean);
                Intent intent2 = new Intent();
                intent2.putExtra("intent_key_title", "报名规则");
                intent2.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent2, 5035);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, ruleList));
                break;
            // No-audit first, audit second, so the returned position (request 5031) maps straight
            // onto applyAuditType and EnterIsAudit.
            case R.id.rl_apply_audit:           //参与审核
                List<SingleChoiceItemBean> auditList = new ArrayList<>();
                SingleChoiceItemBean noAuditBean = new SingleChoiceItemBean(getString(R.string.event_142), applyAuditType == 0);
                SingleChoiceItemBean auditBean = new SingleChoiceItemBean(getString(R.string.event_184), applyAuditType == 1);
                auditList.add(noAuditBean);
                auditList.add(auditBean);
                Intent intent1 = new Intent();
                intent1.putExtra("intent_key_title", getString(R.string.event_143));
                intent1.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent1, 5031);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, auditList));
                break;
            // Type 0 tells the editor this is the sign-up explanation; the edited text and open
            // flag return through getExplain.
            case R.id.rl_apply_explain:         //活动说明
                Intent intent3 = new Intent(this, SetApplyBottomExplainActivity.class);
                intent3.putExtra("type", 0);
                intent3.putExtra("content", applyExplainBundle.getString("content"));
                intent3.putExtra("isOpen", applyExplainBundle.getInt("isOpen"));
                startActivity(intent3);
                break;
            case R.id.rl_apply_start_time:      //参与开始时间
                showDatePicker(mDtvApplyStartTime, "applyStime");
                break;
            case R.id.rl_apply_finish_time:         //参与结束时间
                showDatePicker(mDtvApplyFinishTime, "applyEtime");
                break;
            // Same three-position scheme as the sign-up rule, answered with request 5036 into
            // manuscriptEditType.
            case R.id.rl_manuscript_rule:       //投稿规则
                List<SingleChoiceItemBean> rule2List = new ArrayList<>();
                SingleChoiceItemBean docInTimeBean = new SingleChoiceItemBean("稿件投稿时间内可编辑", manuscriptEditType == 0);
                SingleChoiceItemBean docAfterPassBean = new SingleChoiceItemBean("已通过的稿件不可编辑", manuscriptEditType == 1);
                SingleChoiceItemBean docAnyTimeBean = new SingleChoiceItemBean("任意时间可编辑", manuscriptEditType == 2);
                rule2List.add(docInTimeBean);
                rule2List.add(docAfterPassBean);
                rule2List.add(docAnyTimeBean);
                Intent intent6 = new Intent();
                intent6.putExtra("intent_key_title", "投稿规则");
                intent6.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent6, 5036);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, rule2List));
                break;
            // Audit is listed first here, so a returned position 0 (request 5032) sets
            // ContributeAudit to "Y".
            case R.id.rl_manuscript_audit:      //投稿审核
                List<SingleChoiceItemBean> auditList2 = new ArrayList<>();
                SingleChoiceItemBean docAuditBean = new SingleChoiceItemBean(getString(R.string.event_184), manuscriptAuditType == 0);
                SingleChoiceItemBean docNoAuditBean = new SingleChoiceItemBean(getString(R.string.event_142), manuscriptAuditType == 1);
                auditList2.add(docAuditBean);
                auditList2.add(docNoAuditBean);
                Intent intent4 = new Intent();
                intent4.putExtra("intent_key_title", getString(R.string.event_149));
                intent4.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent4, 5032);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, auditList2));
                break;
            case R.id.rl_manuscript_start_time:     //投稿开始时间
                showDatePicker(mDtvManuscriptStartTime, "docStime");
                break;
            case R.id.rl_manuscript_finish_time:        //投稿结束时间
                showDatePicker(mDtvManuscriptFinishTime, "docEtime");
                break;
            // The edited category list returns through addDocOption with
            // CODE_MANUSCRIPT_CATEGORY_LIST_RETURNED.
            case R.id.rl_manuscript_classify:   //稿件分类
                EventBus.getDefault().postSticky(new ManuscriptClassifyActivity.GroupListEvent(RequestCodes.CODE_MANUSCRIPT_CATEGORY_LIST_TO_EDIT, docOptions));
                ActivityRouter.getInstance().startActivity(".ui.activity.event.ManuscriptClassify");
                break;
            case R.id.rl_manuscript_explain:        //补充说明
                Intent intent5 = new Intent(this, SetApplyBottomExplainActivity.class);
                intent5.putExtra("type", 1);
                intent5.putExtra("content", manuscriptExplainBundle.getString("content"));
                intent5.putExtra("isOpen", manuscriptExplainBundle.getInt("isOpen"));
                startActivity(intent5);
                break;
            // Position 0 shows event_186 and position 1 event_185; onActivityResult (request 5033)
            // turns position 0 into rule vote type 2 and position 1 into vote type 1.
            case R.id.rl_vote_set:          //投票设置
                List<SingleChoiceItemBean> rule1List = new ArrayList<>();
                SingleChoiceItemBean voteType2Bean = new SingleChoiceItemBean(getString(R.string.event_186), voteType == 0);
                SingleChoiceItemBean voteType1Bean = new SingleChoiceItemBean(getString(R.string.event_185), voteType == 1);
                rule1List.add(voteType2Bean);
                rule1List.add(voteType1Bean);
                Intent intent7 = new Intent();
                intent7.putExtra("intent_key_title", getString(R.string.event_162));
                intent7.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent7, 5033);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, rule1List));
                break;
            case R.id.rl_vote_start_time:   //投票开始时间
                showDatePicker(mDrawableVoteStartTime, "voteStime");
                break;
            case R.id.rl_vote_finish_time:  //投票结束时间
                showDatePicker(mDrawableVoteFinishTime, "voteEtime");
                break;
            // Sends the grouping screen a candidate list made of sign-up options that carry an
            // actFormItemValue followed by all manuscript categories; the selections come back
            // through addApplyMessage with CODE_EVENT_GROUPING_RETURNED.
            case R.id.rl_event_grouping:        //活动分组
                // groupOptions is null only after a returned event carried a null list; this path
                // keeps every sign-up option with a value, with no check on its custom type.
                if (groupOptions == null) {
                    groupOptions = new ArrayList<>();
                    if (signGroupOptions != null) {
                        for (int i = 0; i < signGroupOptions.size(); i++) {
                            if (!TextUtils.isEmpty(signGroupOptions.get(i).getActFormItemValue())) {
                                groupOptions.add(signGroupOptions.get(i));
                            }
                        }
                    }
                    groupOptions.addAll(docOptions);
                    EventBus.getDefault().postSticky(new ManuscriptClassifyActivity.GroupListEvent(RequestCodes.CODE_EVENT_GROUPING_TO_SELECT, groupOptions));
                    ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectGrouping");
                } else {
                    // Recomputes the current candidates: sign-up options that have a value and
                    // custom type "S", then all docOptions.
                    List<CreateEventGroupOptions> totalGroupOptions = new ArrayList<>();
                    //先得到所有的选项
                    if (signGroupOptions != null) {
                        for (int i = 0; i < signGroupOptions.size(); i++) {
                            if (!TextUtils.isEmpty(signGroupOptions.get(i).getActFormItemValue())) {
                                CreateEventGroupOptions signGroup = signGroupOptions.get(i);
                                if (signGroup.getCustomType().equals("S")) {
                                    totalGroupOptions.add(signGroup);
                                }
                            }
                        }
                    }
                    totalGroupOptions.addAll(docOptions);

                    // Same size plus containment (by equals) is taken as an unchanged candidate
                    // set, so the existing list and its ifGroup flags are reused. Example:
                    // groupOptions [A, B] against candidates [A, B, C] differ in size, so the list
                    // is rebuilt as [A, B, C].
                    if (groupOptions.size() == totalGroupOptions.size() && groupOptions.containsAll(totalGroupOptions)) {
                        EventBus.getDefault().postSticky(new ManuscriptClassifyActivity.GroupListEvent(RequestCodes.CODE_EVENT_GROUPING_TO_SELECT, groupOptions));
                        ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectGrouping");
                    } else {
                        groupOptions.clear();
                        for (int i = 0; i < signGroupOptions.size(); i++) {//遍历获取改变以后的分组
                            if (!TextUtils.isEmpty(signGroupOptions.get(i).getActFormItemValue())) {
                                CreateEventGroupOptions signGroup = signGroupOptions.get(i);
                                if (signGroup.getCustomType().equals("S")) {
                                    groupOptions.add(signGroup);
                                }
                            }
                        }
                        groupOptions.addAll(docOptions);
                        EventBus.getDefault().postSticky(new ManuscriptClassifyActivity.GroupListEvent(RequestCodes.CODE_EVENT_GROUPING_TO_SELECT, groupOptions));
                        ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectGrouping");
                    }
                }
                break;
            // Passes the current group view model as "showType"; the choice comes back through
            // applyGroupViewMode.
            case R.id.rl_event_grouping_show:   //分组展示
                Intent intent8 = new Intent();
                intent8.putExtra("showType", eventEntity.getActiRule().getGroupViewModel());
                ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectEventGroupType", intent8);
                break;
            case R.id.img_spread_hint:
                // The popup's hint text is set on each click before it is shown.
                referencePopup.setHintText("自动授权星桥其他用户和第三方小程序引用该内容（须经星桥官方审核）\n" +
                        "说明：\n" +
                        "①该引用指向源地址相同内容（不同于内容复制）。\n" +
                        "②点击引用将直接打开内容，不会跳转(不同于超链接)。\n" +
                        "③源内容被删除，则引用打不开。\n" +
                        "④源内容被修改，该授权引用须重新提交平台审核。但已使用引用，只要源内容为公开，均仍有效。");
                View popupView = referencePopup.getRootView();
                int[] locationInfos = PopupPositionUtils.calculatePopupLocation(imgSpreadHint, popupView);
                locationInfos[0] = locationInfos[0] - 20;
                // Dims the activity window to 40% opacity behind the popup.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.4f;
                getWindow().setAttributes(lp);
                referencePopup.setDismissable(true);
                referencePopup.showAtLocation(imgSpreadHint, Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Each of the three groups reads (open and start > 0 and end > 0) or closed "N", because &&
     * binds tighter than ||. Example: sign-up "Y" with start set and end 0 makes the first group
     * false and the whole result false.
     */
    private boolean isTimeRangeValid() {//判断时间区间是否已经填写
        return ("Y".equals(eventEntity.getActiRule().getEnterOpen()) && eventEntity.getActiRule().getEnterStartTime() > 0 && eventEntity.getActiRule().getEnterEndTime() > 0 || eventEntity.getActiRule().getEnterOpen().equals("N"))
                && ("Y".equals(eventEntity.getActiRule().getContributeOpen()) && eventEntity.getActiRule().getConStartTime() > 0 && eventEntity.getActiRule().getConEndTime() > 0 || eventEntity.getActiRule().getContributeOpen().equals("N"))
                && ("Y".equals(eventEntity.getActiRule().getPopOpen()) && eventEntity.getActiRule().getPopStartTime() > 0 && eventEntity.getActiRule().getPopEndTime() > 0 || eventEntity.getActiRule().getPopOpen().equals("N"));
    }

    /**
     * Checks each open section in the order sign-up, contribution, vote; the first range whose
     * start is after its end toasts event_194 and stops. Equal start and end pass, and only when
     * all pass is submitEvent called.
     */
    private void checkTimeRanges() {//判断每一部分的时间区间是否有时间冲突
        if ("Y".equals(eventEntity.getActiRule().getEnterOpen())) {
            if (eventEntity.getActiRule().getEnterStartTime() > eventEntity.getActiRule().getEnterEndTime()) {
                ToastUtils.showToastRes(R.string.event_194);
                return;
            }
        }
        if ("Y".equals(eventEntity.getActiRule().getContributeOpen())) {
            if (eventEntity.getActiRule().getConStartTime() > eventEntity.getActiRule().getConEndTime()) {
                ToastUtils.showToastRes(R.string.event_194);
                return;
            }
        }
        if ("Y".equals(eventEntity.getActiRule().getPopOpen())) {
            if (eventEntity.getActiRule().getPopStartTime() > eventEntity.getActiRule().getPopEndTime()) {
                ToastUtils.showToastRes(R.string.event_194);
                return;
            }
        }
        submitEvent();
    }

    /**
     * Parses with the default locale and time zone; a ParseException is logged and 0 is returned,
     * which the rest of this screen treats as an unset time.
     */
    public static long getTimeMillis(String format, String time) {
        SimpleDateFormat smp = new SimpleDateFormat(format);
        long millionSeconds = 0;
        try {
            millionSeconds = smp.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millionSeconds;
    }

    /**
     * Copies the promotion toggle into the entity and then either fetches the fixed form
     * definitions first or fills the configs directly; both paths end by starting verification,
     * whose result arrives in onGtVerifiedSuccess.
     */
    private void submitEvent() {
        if (promotionOn) {
            eventEntity.getActiInfo().setApplyPromotion(1);
        } else {
            eventEntity.getActiInfo().setApplyPromotion(0);
        }
        // No sign-up options in memory but a non-empty sign-up label means the fixed definitions
        // must be loaded before the configs can be built.
        if (signGroupOptions.size() == 0 && !TextUtils.isEmpty(mDtvSignGroupInfo.getText().toString().trim())) {
            loadFixedGroupOptions();
        } else {
            // Picker positions 0, 1, 2 are sent as edit types 1, 2, 3.
            eventEntity.getActiRule().setEnterEditType(applyEditType + 1);
            eventEntity.getActiRule().setConEditType(manuscriptEditType + 1);
            // A fresh list is assigned, so later changes to signGroupOptions or docOptions do not
            // alter the configs already set.
            List<CreateEventGroupOptions> options = new ArrayList<>();
            options.addAll(signGroupOptions);
            options.addAll(docOptions);
            eventEntity.setConfigs(options);
            gtUtils.startVerify();
        }
    }

    /**
     * Asynchronous: the response handler rebuilds fixedOptions, appends the "name" and "phone"
     * definitions to signGroupOptions, refreshes the configs and only then starts verification.
     */
    private void loadFixedGroupOptions() {
        ApiRequests2.getActiFormDefs().setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                BaseResponseListEntity entity = (BaseResponseListEntity) GsonHelper.getGson().fromJson(data.toString(), new TypeToken<BaseResponseListEntity<EventFixGroupOptionEntity>>() {
                }.getType());
                fixedOptions = new ArrayList<>();
                for (EventFixGroupOptionEntity fixedEntity : (List<EventFixGroupOptionEntity>) entity.getDatas()) {
                    // Each definition becomes an option with optionType 1 and identityType 1, and
                    // its id serves as both tag and actFormDefId.
                    CreateEventGroupOptions options = new CreateEventGroupOptions();
                    options.setOptionType(1);
                    options.setCustomName(fixedEntity.getItemName());
                    options.setCustomType(fixedEntity.getItemType());
                    options.setTag(fixedEntity.getId());
                    options.setIdentityType(1);
                    options.setItemId(fixedEntity.getItemId());
                    options.setActFormDefId(fixedEntity.getId());
                    if (options.getItemId().equals("name") || options.getItemId().equals("phone")) {
                        signGroupOptions.add(options);
                    }
                    fixedOptions.add(options);
                    // Configs are rebuilt on every pass, so the value left after the last
                    // definition holds all appended items; with an empty response the loop sets no
                    // configs and verification still starts.
                    eventEntity.getActiRule().setEnterEditType(applyEditType + 1);
                    eventEntity.getActiRule().setConEditType(manuscriptEditType + 1);
                    List<CreateEventGroupOptions> options2 = new ArrayList<>();
                    options2.addAll(signGroupOptions);
                    options2.addAll(docOptions);
                    eventEntity.setConfigs(options2);
                }
                gtUtils.startVerify();
                super.onSuccess(request, data);
            }
        }).execute();
    }

    /**
     * The wheel opens at the stored time for the given key when it is above 0, otherwise at the
     * current time; the minimum is the current time, so past days cannot be picked.
     */
    private void showDatePicker(DrawableTextView drawableTextView, String timeType) {
        long time = System.currentTimeMillis();
        switch (timeType) {
            case "applyStime":
                if (eventEntity.getActiRule().getEnterStartTime() > 0) {
                    time = eventEntity.getActiRule().getEnterStartTime();
                }
                break;
            case "applyEtime":
                if (eventEntity.getActiRule().getEnterEndTime() > 0) {
                    time = eventEntity.getActiRule().getEnterEndTime();
                }
                break;
            case "docStime":
                if (eventEntity.getActiRule().getConStartTime() > 0) {
                    time = eventEntity.getActiRule().getConStartTime();
                }
                break;
            case "docEtime":
                if (eventEntity.getActiRule().getConEndTime() > 0) {
                    time = eventEntity.getActiRule().getConEndTime();
                }
                break;
            case "voteStime":
                if (eventEntity.getActiRule().getPopStartTime() > 0) {
                    time = eventEntity.getActiRule().getPopStartTime();
                }
                break;
            case "voteEtime":
                if (eventEntity.getActiRule().getPopEndTime() > 0) {
                    time = eventEntity.getActiRule().getPopEndTime();
                }
                break;
            default:
                break;
        }

        new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
                        long endTime = 0;
                        // Start keys store the picked instant as is, while end keys store the same
                        // calendar day at 23:59:59 local time, found by formatting the day and
                        // parsing it back with the time appended. A start and an end on the same
                        // day therefore still pass checkTimeRanges.
                        String dateStr = new SimpleDateFormat("yyyy年MM月dd日").format(millSeconds) + " 23:59:59";
                        endTime = getTimeMillis("yyyy年MM月dd日 HH:mm:ss", dateStr);
                        // The row shows only the day; the stored millisecond value keeps the time
                        // part.
                        drawableTextView.setText(new SimpleDateFormat("yyyy年MM月dd日").format(millSeconds));
                        switch (timeType) {
                            case "applyStime":
                                eventEntity.getActiRule().setEnterStartTime(millSeconds);
                                break;
                            case "applyEtime":
                                eventEntity.getActiRule().setEnterEndTime(endTime);
                                break;
                            case "docStime":
                                eventEntity.getActiRule().setConStartTime(millSeconds);
                                break;
                            case "docEtime":
                                eventEntity.getActiRule().setConEndTime(endTime);
                                break;
                            case "voteStime":
                                eventEntity.getActiRule().setPopStartTime(millSeconds);
                                break;
                            case "voteEtime":
                                eventEntity.getActiRule().setPopEndTime(endTime);
                                break;
                            default:
                                break;
                        }
                        onFieldChanged();
                    }
                })
                .setCyclic(false)
                .setType(Type.YEAR_MONTH_DAY)
                .setCurrentMillseconds(time)
                .setThemeColor(getResources().getColor(R.color.white))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_color_333))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.main_green))
                .setToolBarTextColor(R.color.text_color_333)
                .setWheelItemTextSize(12)
                .setMinMillseconds(System.currentTimeMillis())
                .build()
                .show(getSupportFragmentManager(), "end_date");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addApplyMessage(EventApplyMessageActivity.OptionListEvent event) {
        // CODE_SIGN_UP_FORM_SAVED replaces the sign-up and fixed options; CODE_EVENT_GROUPING_RETURNED replaces the chosen groups.
        if (event.what == RequestCodes.CODE_SIGN_UP_FORM_SAVED) {
            // Both lists are replaced by the event's lists, which may be null; the label is then
            // rebuilt from the new sign-up list.
            signGroupOptions = event.getOptions();
            fixedOptions = event.getFixedOptions();
            StringBuilder stringBuilder = new StringBuilder();
            if (signGroupOptions == null || signGroupOptions.size() == 0) {
                mDtvSignGroupInfo.setText("");
            } else {
                // Names are joined with a comma after each one and the final comma is cut off:
                // ["A", "B"] gives "A,B," and then "A,B".
                for (int i = 0; i < signGroupOptions.size(); i++) {
                    stringBuilder.append(signGroupOptions.get(i).getCustomName());
                    stringBuilder.append(",");
                }
                if (mDtvSignGroupInfo != null) {
                    mDtvSignGroupInfo.setText(stringBuilder.toString().subSequence(0, stringBuilder.length() - 1));
                }
            }
        } else if (event.what == RequestCodes.CODE_EVENT_GROUPING_RETURNED) {//活动分组
            // Only options with ifGroup == 1 reach the label; if none do, the builder stays empty
            // and the label is cleared.
            groupOptions = event.getOptions();
            StringBuilder stringBuilder = new StringBuilder();
            if (groupOptions == null || groupOptions.size() == 0) {
                mDrawableEventGrouping.setText("");
            } else {
                for (int i = 0; i < groupOptions.size(); i++) {
                    if (groupOptions.get(i).getIfGroup() == 1) {
                        stringBuilder.append(groupOptions.get(i).getCustomName());
                        stringBuilder.append(",");
                    }
                }
                if (mDrawableEventGrouping != null) {
                    mDrawableEventGrouping.setText(TextUtils.isEmpty(stringBuilder) ? "" : stringBuilder.toString().subSequence(0, stringBuilder.length() - 1));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addDocOption(ManuscriptClassifyActivity.GroupListEvent event) {
        if (event.what == RequestCodes.CODE_MANUSCRIPT_CATEGORY_LIST_RETURNED) {
            // Replaces the category list with the editor's result and rebuilds its label the same
            // way, comma-joined with the final comma removed.
            docOptions = event.getGroups();
            StringBuilder stringBuilder = new StringBuilder();
            if (docOptions == null || docOptions.size() == 0) {
                mDrawableManuscriptClassify.setText("");
            } else {
                for (int i = 0; i < docOptions.size(); i++) {
                    stringBuilder.append(docOptions.get(i).getCustomName());
                    stringBuilder.append(",");
                }
                if (mDrawableManuscriptClassify != null) {
                    mDrawableManuscriptClassify.setText(TextUtils.isEmpty(stringBuilder) ? "" : stringBuilder.toString().subSequence(0, stringBuilder.length() - 1));
                }
            }
        }
    }


    @Override
    protected void initData() {
        // Pan mode keeps the focused field visible without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The verification helper is set up before any section is filled, and its callback is this
        // activity.
        gtUtils = new GtUtils(this);
        gtUtils.initGeetest();
        gtUtils.setVerifiedCallback(this);

        manuscriptQuantity = eventEntity.getActiRule().getConNum();
        // Group view model 0 shows event_175; any other value shows event_176.
        if (eventEntity.getActiRule().getGroupViewModel() == 0) {
            mDrawableEventGroupingShow.setText(R.string.event_175);
        } else {
            mDrawableEventGroupingShow.setText(R.string.event_176);
        }
        if ("Y".equals(eventEntity.getActiRule().getEnterOpen())) {      //参与活动开关是否打开

            mTbApplyOpen.setChecked();
            mLayApplyOpen.setVisibility(View.VISIBLE);

            // The stored edit type is used directly as the picker position; values other than 1
            // and 2 show the in-time label.
            applyEditType = eventEntity.getActiRule().getEnterEditType();

            if (applyEditType == 2) {      //报名规则
                mDevApplyRule.setText("任意时间可编辑");
            } else if (applyEditType == 1) {
                mDevApplyRule.setText("报名通过后不可编辑");
            } else {
                mDevApplyRule.setText("报名时间内可编辑");
            }

            applyAuditType = "Y".equals(eventEntity.getActiRule().getEnterIsAudit()) ? 1 : 0;
            //参与收费
            if ("Y".equals(eventEntity.getActiInfo().getIsEnterCost())) {
                if (eventEntity.getActiInfo().getCostType() == 1) {
                    mDevApplyAudit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    mTextApplyCost.setText(MoneyFormatter.formatCents(eventEntity.getActiInfo().getEnterAmount()));
                } else if (eventEntity.getActiInfo().getCostType() == 2) {
                    mApplySubmitNum.setText(MoneyFormatter.formatCents(eventEntity.getActiInfo().getEnterAmount()));
                }
            }
            mDevApplyAudit.setText("Y".equals(eventEntity.getActiRule().getEnterIsAudit()) ? R.string.event_184 : R.string.event_142);
            // A time of 0 or less leaves the field blank; otherwise only the day is shown.
            mDtvApplyStartTime.setText(eventEntity.getActiRule().getEnterStartTime() > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(eventEntity.getActiRule().getEnterStartTime()) : "");
            mDtvApplyFinishTime.setText(eventEntity.getActiRule().getEnterEndTime() > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(eventEntity.getActiRule().getEnterEndTime()) : "");

            tvApplyExplain.setText("Y".equals(eventEntity.getActiRule().getEntryIntroOpen()) ? "开启" : "关闭");
            boolean intentIsOpen = "Y".equals(eventEntity.getActiRule().getEntryIntroOpen());

            int isOpen = intentIsOpen ? 1 : 0;
            String content = eventEntity.getActiRule().getEntryIntroContent() == null ? "" : eventEntity.getActiRule().getEntryIntroContent();
            applyExplainBundle = new Bundle();
            applyExplainBundle.putInt("isOpen", isOpen);
            applyExplainBundle.putString("content", content);

        } else {
            // With sign-up closed the bundle holds only "isOpen" = 0, so the explanation editor
            // receives no "content" value.
            applyExplainBundle = new Bundle();
            applyExplainBundle.putInt("isOpen", 0);

            mDevApplyAudit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.right_arrow), null);
            mTbApplyOpen.setUnchecked();
            mLayApplyOpen.setVisibility(View.GONE);
            applyAuditType = "Y".equals(eventEntity.getActiRule().getEnterIsAudit()) ? 1 : 0;
            mDevApplyAudit.setText("Y".equals(eventEntity.getActiRule().getEnterIsAudit()) ? R.string.event_184 : R.string.event_142);
            mDtvApplyStartTime.setText(eventEntity.getActiRule().getEnterStartTime() > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(eventEntity.getActiRule().getEnterStartTime()) : "");
            mDtvApplyFinishTime.setText(eventEntity.getActiRule().getEnterEndTime() > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(eventEntity.getActiRule().getEnterEndTime()) : "");
            if ("Y".equals(eventEntity.getActiInfo().getIsEnterCost())) {
                if (eventEntity.getActiInfo().getCostType() == 2) {
                    mApplySubmitNum.setText(MoneyFormatter.formatCents(eventEntity.getActiInfo().getEnterAmount()));
                }
            }
        }
        /*报名配置信息*/
        if (!TextUtils.isEmpty(groupOptionsJson)) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(groupOptionsJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CreateEventGroupOptions options = new CreateEventGroupOptions();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    options.setIfGroup(jsonObject.optInt("ifGroup"));
                    String actFormDefId = jsonObject.optString("actFormDefId");
                    options.setActFormDefId(actFormDefId);
                    // The form definition id doubles as the option's tag.
                    options.setTag(actFormDefId);

                    options.setCustomName(jsonObject.optString("itemName"));
                    options.setGroupOrder(jsonObject.optString("groupOrder"));

                    options.setIdentityType(jsonObject.optInt("identityType"));
                    options.setMust(jsonObject.optInt("must"));
                    options.setItemId(jsonObject.optString("itemId"));

                    String itemType = jsonObject.optString("itemType");
                    options.setCustomType(itemType);
                    String actFormItemDesc = jsonObject.optString("actFormItemDesc");
                    if (!TextUtils.isEmpty(actFormItemDesc)) {
                        options.setActFormItemDesc(actFormItemDesc);
                    }
                    // "N" marks a fixed item (optionType 1); "Y" with item type "T" gives
                    // optionType 2; any other "Y" gives optionType 3 and carries actFormItemValue.
                    // Other isCustom values leave optionType unset.
                    String isCustom = jsonObject.optString("isCustom");
                    if (isCustom.equals("N")) {
                        options.setOptionType(1);
                    } else if (isCustom.equals("Y")) {
                        if (itemType.equals("T")) {
                            options.setOptionType(2);
                        } else {
                            options.setOptionType(3);
                            options.setActFormItemValue(jsonObject.optString("actFormItemValue"));
                        }
                    }
                    // Ids below 200 are sign-up items and the rest manuscript categories: "150"
                    // goes to signGroupOptions, "230" to docOptions. A non-numeric id throws
                    // NumberFormatException, which the JSONException catch does not handle.
                    if (Integer.valueOf(options.getActFormDefId()) < 200) {
                        signGroupOptions.add(options);
                    } else {
                        docOptions.add(options);
                    }
                }
                /*通过接口得到固定报名项*/
                ApiRequests2.getActiFormDefs().setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        BaseResponseListEntity entity = (BaseResponseListEntity) GsonHelper.getGson().fromJson(data.toString(), new TypeToken<BaseResponseListEntity<EventFixGroupOptionEntity>>() {
                        }.getType());
                        fixedOptions = new ArrayList<>();
                        for (EventFixGroupOptionEntity fixedEntity : (List<EventFixGroupOptionEntity>) entity.getDatas()) {
                            CreateEventGroupOptions options = new CreateEventGroupOptions();
                            options.setOptionType(1);
                            options.setCustomName(fixedEntity.getItemName());
                            options.setCustomType(fixedEntity.getItemType());
                            options.setTag(fixedEntity.getId());
                            options.setIdentityType(1);
                            options.setItemId(fixedEntity.getItemId());
                            options.setActFormDefId(fixedEntity.getId());
                            fixedOptions.add(options);
                        }
                        super.onSuccess(request, data);
                    }
                }).execute();
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < signGroupOptions.size(); i++) {
                    stringBuilder.append(signGroupOptions.get(i).getCustomName());
                    stringBuilder.append(",");
                    // Sign-up options of custom type "S" also become grouping candidates, added
                    // ahead of the categories.
                    if ("S".equals(signGroupOptions.get(i).getCustomType())) {      //得到活动分组
                        groupOptions.add(signGroupOptions.get(i));
                    }
                }
                if (mDtvSignGroupInfo != null) {
                    // If the JSON produced no sign-up options, the builder is empty and an empty
                    // string is shown.
                    mDtvSignGroupInfo.setText(TextUtils.isEmpty(stringBuilder) ? "" : stringBuilder.toString().subSequence(0, stringBuilder.length() - 1));
                }

                // Every manuscript category joins the grouping candidates as well as the category
                // label.
                StringBuilder stringBuilder1 = new StringBuilder();
                if (docOptions != null && docOptions.size() != 0) {
                    for (int i = 0; i < docOptions.size(); i++) {
                        stringBuilder1.append(docOptions.get(i).getCustomName());
                        stringBuilder1.append(",");
                        groupOptions.add(docOptions.get(i));
                    }
                    if (mDrawableManuscriptClassify != null) {
                        mDrawableManuscriptClassify.setText(TextUtils.isEmpty(stringBuilder1) ? "" : stringBuilder1.toString().subSequence(0, stringBuilder1.length() - 1));
                    }
                } else {
                    mDrawableManuscriptClassify.setText("");
                }
                // The grouping label lists only candidates already flagged with ifGroup == 1 in
                // the saved JSON.
                StringBuilder stringBuilder2 = new StringBuilder();
                for (int i = 0; i < groupOptions.size(); i++) {
                    if (groupOptions.get(i).getIfGroup() == 1) {
                        stringBuilder2.append(groupOptions.get(i).getCustomName());
                        stringBuilder2.append(",");
                    }
                }
                mDrawableEventGrouping.setText(TextUtils.isEmpty(stringBuilder2) ? "" : stringBuilder2.toString().subSequence(0, stringBuilder2.length() - 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // A paid sign-up with cost type 1 cannot be switched from here; the click shows event_192
        // and the toggle keeps its state.
        mTbApplyOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("Y".equals(eventEntity.getActiInfo().getIsEnterCost()) && eventEntity.getActiInfo().getCostType() == 1) {
                    ToastUtils.showToastRes(R.string.event_192);
                } else {
                    mTbApplyOpen.toggle();
                }
            }
        });
        // Keeps the section's visibility and the rule's EnterOpen in step with the switch.
        mTbApplyOpen.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                if (on) {
                    mLayApplyOpen.setVisibility(View.VISIBLE);
                } else {
                    mLayApplyOpen.setVisibility(View.GONE);
                }
                eventEntity.getActiRule().setEnterOpen(on ? "Y" : "N");
                onFieldChanged();
            }
        });

        // 扩散推广
        referencePopup = new SpreadHintPopup(this);
        // 0 and 1 set both the switch and promotionOn; any other value leaves the switch untouched
        // and promotionOn at its default true.
        applyPromotion = eventEntity.getActiInfo().getApplyPromotion();
        if (applyPromotion == 0) {
            tbSpreadOpen.setUnchecked();
            promotionOn = false;
        } else if (applyPromotion == 1) {
            tbSpreadOpen.setChecked();
            promotionOn = true;
        }
        tbSpreadOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tbSpreadOpen.toggle();
            }
        });
        // promotionOn is read only when submitting, so this listener is what carries the switch
        // state into the entity.
        tbSpreadOpen.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                promotionOn = on;
            }
        });
        /*投稿开关*/
        if ("Y".equals(eventEntity.getActiRule().getContributeOpen())) {
            mTbManuscriptOpen.setChecked();
            mLayManuscriptOpen.setVisibility(View.VISIBLE);
            // The stored edit type is used as the picker position, with the same label fallback as
            // the sign-up rule.
            manuscriptEditType = eventEntity.getActiRule().getConEditType();
            if (manuscriptEditType == 2) {
                mDtvManuscriptRule.setText("任意时间可编辑");
            } else if (manuscriptEditType == 1) {
                mDtvManuscriptRule.setText("已通过的稿件不可编辑");
            } else {
                mDtvManuscriptRule.setText("稿件投稿时间内可编辑");
            }
            // "Y" maps to position 0 because the manuscript audit picker lists the audit item
            // first.
            manuscriptAuditType = ("Y".equals(eventEntity.getActiRule().getContributeAudit())) ? 0 : 1;
            mDtvManuscriptAudit.setText("Y".equals(eventEntity.getActiRule().getContributeAudit()) ? R.string.event_184 : R.string.event_142);
            // ConNum indexes the 11-entry label array, so it must lie between 0 and 10.
            mtvManuscriptQuantity.setText(quantityLabels[eventEntity.getActiRule().getConNum()]);
            mDtvManuscriptStartTime.setText(eventEntity.getActiRule().getConStartTime() > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(eventEntity.getActiRule().getConStartTime()) : "");
            mDtvManuscriptFinishTime.setText(eventEntity.getActiRule().getConEndTime() > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(eventEntity.getActiRule().getConEndTime()) : "");

            tvMauscriptExplain.setText("Y".equals(eventEntity.getActiRule().getIntroOpen()) ? "开启" : "关闭");
            boolean intentIsOpen = "Y".equals(eventEntity.getActiRule().getIntroOpen());
            int isOpen = intentIsOpen ? 1 : 0;
            String content = eventEntity.getActiRule().getIntroContent() == null ? "" : eventEntity.getActiRule().getIntroContent();
            manuscriptExplainBundle = new Bundle();
            manuscriptExplainBundle.putInt("isOpen", isOpen);
            manuscriptExplainBundle.putString("content", content);
        } else {
            manuscriptExplainBundle = new Bundle();
            manuscriptExplainBundle.putInt("isOpen", 0);
            mTbManuscriptOpen.setUnchecked();
            mLayManuscriptOpen.setVisibility(View.GONE);
        }

        /*投票开关*/
        if ("Y".equals(eventEntity.getActiRule().getPopOpen())) {
            mTbVoteOpen.setChecked();
            mLayVoteOpen.setVisibility(View.VISIBLE);
            // Stored vote type 1 becomes position 1 and type 2 becomes position 0; any other value
            // leaves voteType at 0, while the label shows event_185 only for type 1.
            if (eventEntity.getActiRule().getVoteType() == 1) {
                voteType = 1;
            } else if (eventEntity.getActiRule().getVoteType() == 2) {
                voteType = 0;
            }
            mDrawableVoteSet.setText(eventEntity.getActiRule().getVoteType() == 1 ? R.string.event_185 : R.string.event_186);
            mDrawableVoteStartTime.setText(eventEntity.getActiRule().getPopStartTime() > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(eventEntity.getActiRule().getPopStartTime()) : "");
            mDrawableVoteFinishTime.setText(eventEntity.getActiRule().getPopEndTime() > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(eventEntity.getActiRule().getPopEndTime()) : "");
            mLayVoteOpen.setVisibility(View.VISIBLE);
        } else {
            mTbVoteOpen.setUnchecked();
            mLayVoteOpen.setVisibility(View.GONE);
        }
        // Keeps the vote section's visibility and the rule's PopOpen in step with the switch.
        mTbVoteOpen.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                if (on) {
                    mLayVoteOpen.setVisibility(View.VISIBLE);
                } else {
                    mLayVoteOpen.setVisibility(View.GONE);
                }
                eventEntity.getActiRule().setPopOpen(on ? "Y" : "N");
                onFieldChanged();
            }
        });

        // Turns the last 9 characters of the agreement text into a green, non-underlined link that
        // opens a fixed group; the text must be at least 9 characters long.
        String agreementStart = mEventAgreement.getText().toString();
        SpannableStringBuilder spannable = new SpannableStringBuilder(agreementStart);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_green));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                AppRouter.openGroup("970580408282484736");
            }
        }, agreementStart.length() - 9, agreementStart.length(), 0);
        mEventAgreement.setText(spannable);
        // LinkMovementMethod is what lets the TextView pass touches to the ClickableSpan.
        mEventAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // A paid sign-up with cost type 2 blocks switching contribution and shows event_192_1
        // instead.
        mTbManuscriptOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("Y".equals(eventEntity.getActiInfo().getIsEnterCost()) && eventEntity.getActiInfo().getCostType() == 2) {
                    ToastUtils.showToastRes(R.string.event_192_1);
                } else {
                    mTbManuscriptOpen.toggle();
                }
            }
        });
        mTbManuscriptOpen.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                if (on) {
                    mLayManuscriptOpen.setVisibility(View.VISIBLE);
                } else {
                    mLayManuscriptOpen.setVisibility(View.GONE);
                }
                eventEntity.getActiRule().setContributeOpen(on ? "Y" : "N");
                onFieldChanged();
            }
        });
        // Public events always need contribution audit: the rule is forced to "Y", the label
        // matches, and the row is disabled with its arrow removed.
        if (eventEntity.getActiInfo().isPublicNature()) {
            eventEntity.getActiRule().setContributeAudit("Y");
            mDtvManuscriptAudit.setText(R.string.event_184);
            mRlManuscriptAudit.setEnabled(false);
            mDtvManuscriptAudit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The base initialisation runs only after every field and listener above is set.
        super.initData();
    }

    /**
     * Called after each date pick and section toggle; its body is empty, so those calls have no
     * effect.
     */
    private void onFieldChanged() {

    }


    /**
     * Keeps the remark for the next time the editor is opened, shows it, and stores it as the
     * rule's ConTips.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTitleRemark(RequestCodes.ContentEvent event) {
        if (event.what == RequestCodes.CODE_MANUSCRIPT_TITLE_REMARK_SET) {
            titleRemark = event.getContent();
            dtvTitleRemark.setText(titleRemark);
            eventEntity.getActiRule().setConTips(titleRemark);
        }
    }

    /**
     * Type 0 updates the sign-up explanation and any other type the manuscript one; the received
     * bundle replaces the stored one, so the editor reopens with these values, and isOpen 1 is
     * stored as "Y".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getExplain(RequestCodes.BundleEvent event) {
        if (event.what == RequestCodes.CODE_BOTTOM_EXPLAIN_SET) {
            Bundle bundle = event.getExtras();
            int type = bundle.getInt("type");
            int isOpen = bundle.getInt("isOpen");
            String content = bundle.getString("content");
            if (type == 0) { //参与管理说明
                tvApplyExplain.setText(isOpen == 1 ? "开启" : "关闭");
                applyExplainBundle = bundle;
                applyExplainBundle.putString("content", content);
                eventEntity.getActiRule().setEntryIntroOpen(isOpen == 1 ? "Y" : "N");
                eventEntity.getActiRule().setEntryIntroContent(content);
            } else {  //投稿管理说明
                tvMauscriptExplain.setText(isOpen == 1 ? "开启" : "关闭");
                manuscriptExplainBundle = bundle;
                manuscriptExplainBundle.putString("content", content);
                eventEntity.getActiRule().setIntroOpen(isOpen == 1 ? "Y" : "N");
                eventEntity.getActiRule().setIntroContent(content);
            }
        }
    }

    /**
     * Sticky, so an event posted before this screen registered is still delivered on registration;
     * it supplies eventEntity and the saved form-item JSON.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCreateEventBaseInfo(CreateEventInfoEvent event) {
        if (event.what == RequestCodes.CODE_NEW_EVENT_BASE_INFO) {
            eventEntity = event.getEventEntity();
            groupOptionsJson = event.getContent();
            Log.e("CreateEventApply", "这里是日志====>" + new GsonBuilder().create().toJson(eventEntity, CreateEventEntity.class));
        }
    }

    /**
     * Content "0" stores view model 0 and any other number stores 1, e.g. "2" becomes 1;
     * non-numeric content throws NumberFormatException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void applyGroupViewMode(RequestCodes.ContentEvent event) {
        if (event.what == RequestCodes.CODE_EVENT_GROUP_VIEW_MODE_SELECTED) {
            eventEntity.getActiRule().setGroupViewModel(Integer.valueOf(event.getContent()));
            int groupViewModel = Integer.parseInt(event.getContent());
            if (groupViewModel == 0) {
                eventEntity.getActiRule().setGroupViewModel(0);
                mDrawableEventGroupingShow.setText(R.string.event_175);
            } else {
                eventEntity.getActiRule().setGroupViewModel(1);
                mDrawableEventGroupingShow.setText(R.string.event_176);
            }
        }
    }

    /**
     * Closes this screen once the event-created message is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createEventSuccess(RequestCodes.PlainEvent event) {
        if (event.what == RequestCodes.CODE_NEW_EVENT_CREATED) {
            finish();
        }
    }

    /**
     * A false result does nothing. On success the three verification fields are copied from the
     * returned JSON (missing keys become empty strings), and the entity goes by sticky post to the
     * submission screen; malformed JSON is only logged.
     */
    @Override
    public void onGtVerifiedSuccess(boolean result, String verifyStr) {
        if (result) {
            try {
                JSONObject jsonObject = new JSONObject(verifyStr);
                eventEntity.setGeetest_challenge(jsonObject.optString("geetest_challenge"));
                eventEntity.setGeetest_seccode(jsonObject.optString("geetest_seccode"));
                eventEntity.setGeetest_validate(jsonObject.optString("geetest_validate"));
                EventBus.getDefault().postSticky(new SubmitEventWaitingActivity.CreateEventMessage(RequestCodes.CODE_NEW_EVENT_TO_SUBMIT, eventEntity));
                ActivityRouter.getInstance().startActivity(".ui.activity.event.SubmitEventWaiting");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delegates unchanged; EventBus registration is done in the single-argument onCreate.
     */
    @Override
    public void onCreate(@NonNull Bundle savedInstanceState, @NonNull PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_event_apply;
    }

    @Override
    protected int getTitleRes() {
        return R.string.main_create_event;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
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
     * Nothing of this screen's own state (entity, option lists, picker positions) is saved or
     * restored here.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Unregistering before teardown stops subscriber methods from running on this instance after
     * it is destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Registering before super.onCreate lets the sticky base-info event fill eventEntity before
     * the base class continues its setup; the isRegistered check avoids registering twice.
     */
    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Only results carrying result code 2018 are applied; the request code picks the setting, and
     * the chosen "position" defaults to 0 when absent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2018) {
            if (requestCode == 5031) {      //选择参与审核
                // Position 0 stores EnterIsAudit "N" and position 1 stores "Y".
                applyAuditType = data.getIntExtra("position", 0);
                mDevApplyAudit.setText(applyAuditType == 0 ? R.string.event_142 : R.string.event_184);
                String selectPosition = applyAuditType == 0 ? "N" : "Y";
                eventEntity.getActiRule().setEnterIsAudit(selectPosition);
            } else if (requestCode == 5032) {      //投稿审核
                manuscriptAuditType = data.getIntExtra("position", 0);
                mDtvManuscriptAudit.setText(manuscriptAuditType == 0 ? R.string.event_184 : R.string.event_142);
                eventEntity.getActiRule().setContributeAudit((manuscriptAuditType == 0) ? "Y" : "N");
            } else if (requestCode == 5033) {
                // Position 0 stores rule vote type 2 and position 1 vote type 1; the label shows
                // event_185 only for position 1.
                voteType = data.getIntExtra("position", 0);
                mDrawableVoteSet.setText(voteType == 1 ? R.string.event_185 : R.string.event_186);
                if (voteType == 0) {
                    eventEntity.getActiRule().setVoteType(2);
                } else if (voteType == 1) {
                    eventEntity.getActiRule().setVoteType(1);
                }
            } else if (requestCode == 5034) {   //每人投稿限制
                // The position is both the label index and the cap: position 3 shows "3" and
                // stores ConNum 3, position 0 means unlimited.
                manuscriptQuantity = data.getIntExtra("position", 0);
                mtvManuscriptQuantity.setText(quantityLabels[manuscriptQuantity]);
                eventEntity.getActiRule().setConNum(manuscriptQuantity);
            } else if (requestCode == 5035) {
                applyEditType = data.getIntExtra("position", 0);
                if (applyEditType == 2) {
                    mDevApplyRule.setText("任意时间可编辑");
                } else if (applyEditType == 1) {
                    mDevApplyRule.setText("报名通过后不可编辑");
                } else {
                    mDevApplyRule.setText("报名时间内可编辑");
                }
                // The raw position is stored here; submitEvent later overwrites it with position
                // plus one.
                eventEntity.getActiRule().setEnterEditType(applyEditType);  //报名规则
            } else if (requestCode == 5036) {
                manuscriptEditType = data.getIntExtra("position", 0);
                if (manuscriptEditType == 2) {
                    mDtvManuscriptRule.setText("任意时间可编辑");
                } else if (manuscriptEditType == 1) {
                    mDtvManuscriptRule.setText("已通过的稿件不可编辑");
                } else {
                    mDtvManuscriptRule.setText("稿件投稿时间内可编辑");
                }
                eventEntity.getActiRule().setConEditType(manuscriptEditType);
            }
        }
    }

    /**
     * Message from the previous creation step carrying the entity and the saved form-item JSON;
     * getCreateEventBaseInfo accepts it only with CODE_NEW_EVENT_BASE_INFO.
     */
    public static class CreateEventInfoEvent extends Message2 {
        private CreateEventEntity eventEntity;
        private String content;

        public CreateEventInfoEvent(int what, CreateEventEntity eventEntity, String content) {
            super(what);
            this.eventEntity = eventEntity;
            this.content = content;
        }

        public CreateEventEntity getEventEntity() {
            return eventEntity;
        }

        public String getContent() {
            return content;
        }
    }

}
