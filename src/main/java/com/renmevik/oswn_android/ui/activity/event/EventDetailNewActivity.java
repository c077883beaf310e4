/*
 * Shows an event's detail screen: it places EventDetailViewPagerFragment in the container and
 * drives the bottom operate bar from one shared EventDetailBarStatusEntity. The bar holds the
 * sign-up, contribution, rater, scoring, payment, sales-application and exam-grade buttons. That
 * status arrives either as a sticky StatusEvent caught at registration or from loadBarStatus, and
 * each load ends in updateOperateBar, which sets visibility and text from the status fields and
 * the login state. Button clicks check login, then real-name authentication on the server, and
 * only then route into sign-up, contribution, exam or report flows, most of which fetch form data
 * first and hand it on through sticky EventBus events. EventBus notices about login, payment,
 * sign-up, scoring and document submission trigger a fresh loadBarStatus.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.AudioInformationBean;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.NewShareEntity;
import com.renmevik.oswn_android.bean.request.group.ShellAddPersonBean;
import com.renmevik.oswn_android.bean.response.EventDetailBarStatusEntity;
import com.renmevik.oswn_android.bean.response.EventGroupInfoEntity;
import com.renmevik.oswn_android.bean.response.EventSignUpInfoEntity;
import com.renmevik.oswn_android.bean.response.event.AnswerButBean;
import com.renmevik.oswn_android.bean.response.event.EventCheckSubDocBean;
import com.renmevik.oswn_android.bean.response.event.ExamResult;
import com.renmevik.oswn_android.http.ActivityRequests;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupSellFirstOpenActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.dialog.EventAnswerPassDialog;
import com.renmevik.oswn_android.ui.dialog.EventNoPassDialog;
import com.renmevik.oswn_android.ui.dialog.ExamResultDialog;
import com.renmevik.oswn_android.ui.dialog.ShareDialog;
import com.renmevik.oswn_android.ui.event.EventDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.OptionPopupWindow;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ShareHelper;
import com.renmevik.oswn_android.utils.UrlUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import androidx.annotation.NonNull;

import callback.AffirmCallback;

import json.GsonHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情
 */
public class EventDetailNewActivity extends BaseActivity implements AffirmCallback<Integer> {
    /**
     * Event key read from the launching intent in initData; it goes into the event requests, the
     * fragment arguments and the intents of the screens this one opens.
     */
    String eventId;
    /**
     * Cached bar status, null until the sticky StatusEvent or the first loadBarStatus response
     * fills it; each reload replaces the whole object. updateApplyShell, initFragment,
     * setupExamGrade and isOver check for null, but updateOperateBar, gotoSignUp,
     * openContributeDoc, jumpToRaterSignUp and checkAnswerStatus dereference it directly and so
     * assume a status has been loaded.
     */
    EventDetailBarStatusEntity barStatus;
    /**
     * Set by the click handlers right before the flow that reads it, and 0 until the first such
     * click. It is sent as the idType extra and to getActiEntry and createQuickActiEntry, and
     * revokeSignUp picks its toast by it.
     */
    int identityType;// 1:报名/投稿；2:评分器报名

    /**
     * Optional seller id from KEY_SALES_USER_ID; when non-empty, submitSalesUser reports it before
     * pay, sign-up, contribution and sales-application actions, and it is also passed into the
     * promoter invite URL.
     */
    private String salesUserId;
    public static final String KEY_SALES_USER_ID = "key_sales_user_id";
    /**
     * Copied from barStatus only in the signed-in branch of updateOperateBar, and flipped locally
     * by toggleAttention once its request succeeds.
     */
    private boolean attentioned;// 是否关注
    /**
     * Both flags default to true when the extra is missing; they are only forwarded to the detail
     * fragment's arguments.
     */
    private boolean hasPubProject;// 是否有公开项目
    private boolean hasRater; // 是否有评分器
    private String eventName;//活动名称
    /**
     * entered is true for entryStatus 1, 2 or 3 and judgeEntered for judgeEntryStatus 1, 2, 3, 6
     * or 7. Both are recomputed only when updateOperateBar runs while signed in, so a signed-out
     * pass leaves the previous values. For example judgeEntryStatus 8 gives judgeEntered false,
     * which lets jumpToRaterSignUp reach its status-8 branch.
     */
    boolean entered;//是否已报名
    boolean judgeEntered;//是否已报名评分器
    /**
     * Pay-for-contribution button; updatePayButton decides its visibility after the rest of the
     * bar has been laid out.
     */
    @BindView(R.id.but_event_pay)
    Button butEventPay;
    /**
     * Full-screen mask shown through isShowMask; tapping it hides it and notifies the registered
     * mask listeners.
     */
    @BindView(R.id.view_mask)
    View mViewMask;

    @BindView(R.id.rl_score)
    RelativeLayout mRlScore;
    /**
     * Container around mTvDotScoreNum; updateOperateBar hides it together with the number when
     * unScoreCount is zero.
     */
    @BindView(R.id.rl_score_dot)
    RelativeLayout mRlScoreDot;
    @BindView(R.id.tv_dot_score_num)
    TextView mTvDotScoreNum;
    @BindView(R.id.bt_sign_up)
    Button mBtSignUp;
    @BindView(R.id.tv_event_apply_shell)
    TextView mApplyShell;
    @BindView(R.id.tv_event_rater)
    TextView mTvEventRater;
    /**
     * Shown in place of the contribution button when conStage is 3 and hasContributed is true;
     * updateOperateBar hides it at the start of each pass, so it only appears while that case
     * holds.
     */
    @BindView(R.id.tv_contribution_text)
    TextView mTextViewContribution;
    /**
     * Contribution button; its label and enabled state come from updateContributionText, and while
     * the exam is open the same button starts the answer flow instead of a contribution.
     */
    @BindView(R.id.tv_contribution)
    Button mTvContribution;
    /**
     * Sign-up info text; only the signed-in branch of updateOperateBar shows it, which is why its
     * click skips the login check.
     */
    @BindView(R.id.tv_sign_up_show)
    TextView mTvSignUpInfo;
    @BindView(R.id.tv_event_score)
    TextView mTvEventScore;
    @BindView(R.id.tv_event_look_grade)
    TextView mEventLookGrade;
    /**
     * Operate bar container. showOperateBar is called whenever a button in it becomes visible, and
     * updateOperateBar never hides it, so once shown it stays until hideOperateBar is called.
     */
    @BindView(R.id.ic_bar)
    RelativeLayout mRlIcBar;

    /**
     * Mask-tap listeners installed through the public setters; each is optional and null ones are
     * skipped when view_mask is clicked.
     */
    private SignUpMaskListener signUpMaskListener;
    private DocMaskListener docMaskListener;
    private VoteMaskListener voteMaskListener;

    /**
     * 队伍信息
     */
    public static class EventGroupListEvent extends Message2 {
        private List<EventGroupInfoEntity> groups;

        public EventGroupListEvent(int what, List<EventGroupInfoEntity> groups) {
            super(what);
            this.groups = groups;
        }

        public List<EventGroupInfoEntity> getGroups() {
            return groups;
        }
    }


    /**
     * Sticky main-thread subscriber: it takes the status from a CODE_EVENT_DETAIL_BAR_STATUS event
     * only while barStatus is still null, so a later event of that kind cannot replace a status
     * already cached, and other codes are ignored. It does not redraw the bar itself;
     * loadOrRefreshStatus does that from initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventInfo(AppRouter.StatusEvent event) {
        if (event.what == RequestCodes.CODE_EVENT_DETAIL_BAR_STATUS) {
            if (barStatus == null) {
                barStatus = event.getBarStatus();
            }

        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_event_detail;
    }

    /**
     * Dispatches an action code from the dialog callback: 1 to 9 go unchanged to shareToPlatform,
     * 21 opens the invite sheet, 22 toggles follow, 23 opens the group-sell screen for this event
     * with 2, and 24 runs onContributeClick. Any other value does nothing.
     */
    @Override
    public void onAffirm(Integer action) {
        switch (action) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                shareToPlatform(action);
                break;
            case 21:
                showInviteDialog();
                break;
            case 22:
                toggleAttention();
                break;
            case 23:
                GroupSellFirstOpenActivity.startGroupSellFirstOpen(eventId, 2);
                break;
            case 24:
                onContributeClick();
                break;
        }
    }

    @Override
    public void onCancel() {

    }

    //检查答题状态
    private void checkAnswerStatus(boolean isLookResult) {
        // Asks the server for the current exam state instead of trusting the cached one, and
        // parses it with a Gson built with HTML escaping disabled. With isLookResult true it only
        // shows the result dialog; otherwise it first checks that the server's userCanExam still
        // matches barStatus before acting on it.
        ActivityRequests.getExamStatus(eventId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                BaseResponseEntity<AnswerButBean> entity = new GsonBuilder().disableHtmlEscaping().create()
                        .fromJson(result.toString(),
                                new TypeToken<BaseResponseEntity<AnswerButBean>>() {
                                }.getType());
                final AnswerButBean datas = entity.getDatas();
                // The setters chain, so the same bean carries eventId and the cached userRoundFee
                // into handleExamResult or the pay dialogs.
                datas.setEventId(eventId).setUserRoundFee(barStatus.getUserRoundFee());
                if (isLookResult) {
                    handleExamResult(datas);
                    return;
                }
                // A mismatch means the bar was drawn from stale data, so the user is asked to
                // confirm and the bar is reloaded rather than routing on a state the buttons no
                // longer describe.
                if (barStatus.getUserCanExam() != datas.getUserCanExam()) {
                    DialogUtils.buildConfirmDialog(EventDetailNewActivity.this,
                            "答题状态已发生变化，请点击确认重新加载",
                            (dialog, which) -> {
                                loadBarStatus();
                            })
                            .show();
                    return;
                }
                // Routes on the server value: 0 shows the not-signed-up toast and 1 opens the
                // answer form. 2 opens EventAnswerPayActivity with the round fee, 7, 9 and 10 open
                // the pay dialog with the bean, and 8 shows the ended toast and reloads. 11 offers
                // to reopen the submitted answers, and anything else shows a generic error toast.
                // For example a value of 9 opens EventAnswerPassDialog built from this bean.
                if (datas.getUserCanExam() == 0) {
                    ToastUtils.showToast("未报名，不能答题");
                } else if (datas.getUserCanExam() == 1) {
                    // With entryNeedConfirm 1 the user's sign-up answers are fetched and shown
                    // first through openAnswerPage; any other value goes straight to the survey
                    // page.
                    if (barStatus.getEntryNeedConfirm() == 1) {
                        openAnswerPage();
                    } else {
                        AppRouter.openBackWebView(
                                OswnRequest.buildUrl("msvr://",
                                        "/activities/" + eventId + "/survey/answer?clientType=android")
                        );
                    }
                } else if (datas.getUserCanExam() == 2) {
                    EventAnswerPayActivity.startEventAnswerPay(eventId, barStatus.getUserRoundFee());
                } else if (datas.getUserCanExam() == 7) {
                    showPayDialog(datas);
                } else if (datas.getUserCanExam() == 8) {
                    ToastUtils.showToast("答题已结束");
                    loadBarStatus();
                } else if (datas.getUserCanExam() == 9) {
                    showPayDialog(datas);
                } else if (datas.getUserCanExam() == 10) {
                    showPayDialog(datas);
                } else if (datas.getUserCanExam() == 11) {
                    // Code 11 asks before reopening: confirming opens the same answer page and
                    // dismisses the dialog, while cancelling only dismisses it.
                    DialogUtils.buildConfirmCancelDialog(EventDetailNewActivity.this,
                            "你已提交过答卷，在试卷考试时间内可以进行修改，是否要修改试卷？",
                            (dialog, which) -> {
                                AppRouter.openBackWebView( OswnRequest.buildUrl("msvr://",
                                        "/activities/" + eventId + "/survey/answer?clientType=android" )
                                );
                                dialog.dismiss();
                            },
                            (dialog, which) -> {
                                dialog.dismiss();
                            }).show();
                } else {
                    ToastUtils.showToast("出错了，请刷新页面或稍后再试");
                }
            }

        }).execute();
    }

    /**
     * Marks whether the server's userCanExam differs from the cached one, then chooses the dialog
     * by examResult. A value of 0 shows EventNoPassDialog with the flag set on the bean, and any
     * other value shows ExamResultDialog with the flag set on the ExamResult. Both are shown
     * through the framework fragment manager under the tags not_pass and look.
     */
    private void handleExamResult(AnswerButBean datas) {
        boolean isUpdate = false;
        if (datas.getUserCanExam() != barStatus.getUserCanExam()) {
            isUpdate = true;
        }
        if (datas.getViewExamResult().getExamResult() == 0) {
            datas.setUpdate(isUpdate);
            showNotPassDialog(datas);
        } else {
            datas.getViewExamResult().setUpdate(isUpdate);
            ExamResultDialog.newInstance(datas.getViewExamResult()).show(getFragmentManager(), "look");
        }

    }

    private void showNotPassDialog(AnswerButBean datas) {
        EventNoPassDialog.newInstance(datas).show(getFragmentManager(), "not_pass");
    }

    private void showPayDialog(AnswerButBean bean) {
        EventAnswerPassDialog.newInstance(bean).show(getFragmentManager(), "show_pay");
    }

    /**
     * Fetches the sign-up form fields without a loading indicator; only when a form exists does it
     * fetch this user's entry for identityType and open LookAnswerApplyInfoActivity. The form and
     * the entry's datas object are then posted as a sticky SignUpInfoEvent, which stays available
     * to subscribers after the new screen has started. A missing form, or a response that parses
     * to null, shows the not-signed-up toast.
     */
    private void openAnswerPage() {
        ApiRequests2.getActiEntryUsers(eventId).setShowLoading(false).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                final BaseResponseListEntity<EventSignUpInfoEntity> listEntity = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseListEntity<EventSignUpInfoEntity>>() {
                }.getType());
            /*报名人员信息*/
                if (listEntity != null && listEntity.getDatas() != null) {
                    ApiRequests2.getActiEntry(eventId, identityType).setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {

                            final JSONObject datas = ((JSONObject) result).optJSONObject("datas");
                            LookAnswerApplyInfoActivity.startLookAnswerApplyInfo(eventId);
                            EventBus.getDefault().postSticky(new ShowAndEditSignUpInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_WITH_ANSWERS, listEntity.getDatas(), datas));

                        }
                    }).execute();
                } else {// 活动未报名
                    ToastUtils.showToast("未报名，不能答题");
                }
            }
        }).execute();

    }

    @Override
    protected void initData() {
        // Reads the launch extras, builds the fragment and then shows the bar. If barStatus is
        // still null when initFragment runs, the fragment gets the fallback arguments: isNeedPay
        // "N", groupViewMode 0, watchProjectAuthType 0 and submit-cost false.
        eventId = getIntent().getStringExtra("intent_key_event_id");
        eventName = getIntent().getStringExtra("intent_key_event_name");
        hasPubProject = getIntent().getBooleanExtra("ifHasPubProject", true);
        hasRater = getIntent().getBooleanExtra("ifHasRater", true);
        salesUserId = getIntent().getStringExtra(KEY_SALES_USER_ID);
        initFragment();
        loadOrRefreshStatus();
    }

    /**
     * 加载活动状态
     */
    final void loadBarStatus() {
        // Fetches the status for eventId, replaces barStatus with the response datas and redraws
        // the whole bar. This is the common refresh path for the login, payment, sign-up, score
        // and document events and for the sign-up and exam flows; only a successful response
        // changes any state here.
        ApiRequests2.getBarStatus(eventId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                final BaseResponseEntity<EventDetailBarStatusEntity> entity = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<EventDetailBarStatusEntity>>() {
                }.getType());
                barStatus = entity.getDatas();
                updateOperateBar();
            }
        }).execute();

    }

    /**
     * 申请销售按钮
     */
    private void updateApplyShell() {
        // Null-safe: with no status loaded yet the sales-application entry is hidden.
        if (barStatus != null && barStatus.isShowApplySales()) {
            mApplyShell.setVisibility(View.VISIBLE);
        } else {
            mApplyShell.setVisibility(View.GONE);
        }
    }

    /**
     * 加载或者刷新活动状态
     */
    private void loadOrRefreshStatus() {
        // Uses the cached status when the sticky event already supplied one; otherwise it goes to
        // the network, and the bar is drawn when that response arrives.
        if (barStatus == null) {
            loadBarStatus();
        } else
            updateOperateBar();
    }

    /**
     * 初始化活动状态bar
     */
    private void updateOperateBar() {
        // Lays out the bar in two branches, signed out and signed in, each setting only the views
        // its conditions cover; views a branch does not touch keep whatever an earlier pass or the
        // layout gave them. The contribution text is hidden first so it only reappears when its
        // case holds again. updatePayButton then reads the contribution button's visibility as the
        // branches left it, and setupExamGrade runs last.
        mTextViewContribution.setVisibility(View.GONE);
        if (!SessionManager.getInstance().isLoggedIn()) {// 未登录

            // Scoring is hidden for signed-out users; only the signed-in branch can show it.
            mRlScore.setVisibility(View.GONE);

            // 投稿
            if (barStatus.getConStage() == 4 || barStatus.getConStartTime() > System.currentTimeMillis()) {// 投稿未开始
                mTvContribution.setVisibility(View.GONE);
            } else if ((barStatus.getConStage() == 1 || barStatus.getConStage() == 2) && barStatus.getEntryStage() == 4) {
                mTvContribution.setVisibility(View.VISIBLE);
                showOperateBar();
            }

            // 报名
            if (barStatus.getEntryStage() == 1 && barStatus.getActStage() != 3) {
                showSignUpDisabled();
            } else if (barStatus.getEntryStage() == 3) {
                mBtSignUp.setVisibility(View.GONE);
            } else if (barStatus.getEntryStage() == 2) {
                mBtSignUp.setVisibility(View.VISIBLE);
                showOperateBar();
            }
            // 评分器
            if (barStatus.getJudgeEntryStage() == 2) {
                mTvEventRater.setVisibility(View.VISIBLE);
                mTvEventRater.setText(R.string.event_049);
                showOperateBar();
            } else {
                mTvEventRater.setVisibility(View.GONE);
            }
            //更新投稿按钮说明
            updateContributionText();
        } else {// 已登录

            // These fields are refreshed here for later use: attentioned decides toggleAttention's
            // toast, entered steers gotoSignUp, and judgeEntered steers jumpToRaterSignUp and the
            // rater label below.
            attentioned = barStatus.isAttentioned();
            entered = barStatus.getEntryStatus() == 1 || barStatus.getEntryStatus() == 2 || barStatus.getEntryStatus() == 3;
            judgeEntered = barStatus.getJudgeEntryStatus() == 1 || barStatus.getJudgeEntryStatus() == 2 || barStatus.getJudgeEntryStatus() == 3 || barStatus.getJudgeEntryStatus()== 6 || barStatus.getJudgeEntryStatus() == 7 ;

            // 报名
            if (barStatus.getEntryStage() == 1 && barStatus.getActStage() != 3) {
                showSignUpDisabled();
            } else if (barStatus.getEntryStage() == 3 || barStatus.getEntryStage() == 2) {
                if (barStatus.getEntryStatus() == 1 || barStatus.getEntryStatus() == 2) {
                    mTvSignUpInfo.setVisibility(View.VISIBLE);
                    mBtSignUp.setVisibility(View.GONE);
                    showOperateBar();
                } else if ((barStatus.getEntryStatus() == 0 || barStatus.getEntryStatus() == 3) && barStatus.getEntryStage() == 2) {

                    mBtSignUp.setVisibility(View.VISIBLE);
                    showOperateBar();
                } else {
                    mBtSignUp.setVisibility(View.GONE);
                }
            } else if (barStatus.getEntryStage() == 4 && barStatus.getEntryStatus() == 2) {
                mTvSignUpInfo.setVisibility(View.VISIBLE);
                mBtSignUp.setVisibility(View.GONE);
                showOperateBar();
            }

            //投稿
            if ((barStatus.getEntryStatus() == 2 || barStatus.getEntryStage() == 4)
                    && (barStatus.getConStage() == 2 || barStatus.getConStage() == 1)) {
                mTvContribution.setVisibility(View.VISIBLE);
                showOperateBar();
            } else if (barStatus.getConStage() == 3 && barStatus.isHasContributed()) {
                mTvContribution.setVisibility(View.GONE);
                mTextViewContribution.setVisibility(View.VISIBLE);
                showOperateBar();
            }

            // 评分器
            if (barStatus.getJudgeEntryStage() == 2) {
                mTvEventRater.setVisibility(View.VISIBLE);
                showOperateBar();
                if (judgeEntered && barStatus.getJudgeEntryStatus() != 3) {
                    mTvEventRater.setText(R.string.event_007);
                } else {
                    mTvEventRater.setText(R.string.event_049);
                }
            } else if ((barStatus.getJudgeEntryStage() == 3 || barStatus.getJudgeEntryStage() == 4) && (barStatus.getJudgeEntryStatus() == 1 || barStatus.getJudgeEntryStatus() == 2)) {
                mTvEventRater.setVisibility(View.VISIBLE);
                if (!judgeEntered) {
                    mTvEventRater.setText(R.string.event_049);
                } else {
                    mTvEventRater.setText(R.string.event_007);

                }
                showOperateBar();
            }

            // 评分
            if (barStatus.getActiProjectCount() > 0) {
                mRlScore.setVisibility(View.VISIBLE);
                mTvEventScore.setVisibility(View.VISIBLE);
                showOperateBar();
                // 未打分数目
                if (barStatus.getUnScoreCount() > 0) {
                    mTvDotScoreNum.setText(String.valueOf(barStatus.getUnScoreCount()));
                    mTvDotScoreNum.setVisibility(View.VISIBLE);
                } else {
                    mTvDotScoreNum.setVisibility(View.GONE);
                    mRlScoreDot.setVisibility(View.GONE);
                }
            }

            // Only signed-in passes update the sales entry; a signed-out pass leaves it as it was.
            updateApplyShell();
            updateContributionText();
        }
        updatePayButton();
        setupExamGrade();

    }

    /**
     * The pay button needs all four conditions: the contribution button visible after the rules
     * above, enterCost on, costType 2 and isExamOpen false. For example costType 1 hides it even
     * when contribution is visible.
     */
    private void updatePayButton() {
        if (mTvContribution.getVisibility() == View.VISIBLE && barStatus.isEnterCost() && barStatus.getCostType() == 2 && !barStatus.isExamOpen()) {
            butEventPay.setVisibility(View.VISIBLE);
        } else {
            butEventPay.setVisibility(View.GONE);
        }
    }

    /**
     * While the exam is open, userCanExam 0 shows the sign-up button in place of the contribution
     * button and any other value does the reverse, overriding updateOperateBar's choice. The label
     * then follows userCanExam: 8 sets event_208 and greys out and disables the button, and 2
     * formats event_202 with "缴费&" before the round name. 3 or 4 use event_203, and 1 or any other
     * value formats event_202 with the round name or an empty string. With the exam closed the
     * label is event_008.
     */
    private void updateContributionText() {
        if (barStatus.isExamOpen()) {
            if (barStatus.getUserCanExam() == 0) {
                mTvContribution.setVisibility(View.GONE);
                mBtSignUp.setVisibility(View.VISIBLE);
            } else {
                mTvContribution.setVisibility(View.VISIBLE);
                mBtSignUp.setVisibility(View.GONE);
            }

            if (barStatus.getUserCanExam() == 8) {
                mTvContribution.setText(R.string.event_208);
                mTvContribution.setEnabled(false);
                mTvContribution.setBackgroundResource(R.drawable.bg_e6e6e6_r4);
                mTvContribution.setTextColor(getResources().getColor(R.color.color_333));
            } else if (barStatus.getUserCanExam() == 1) {
                mTvContribution.setText(
                        getString(R.string.event_202,
                                !TextUtils.isEmpty(barStatus.getUserRoundName()) ? barStatus.getUserRoundName() : "")
                );
            } else if (barStatus.getUserCanExam() == 2) {
                mTvContribution.setText(
                        getString(R.string.event_202,
                                "缴费&" + barStatus.getUserRoundName())
                );
            } else if (barStatus.getUserCanExam() == 3 || barStatus.getUserCanExam() == 4) {
                mTvContribution.setText(R.string.event_203);
            } else {
                mTvContribution.setText(
                        getString(R.string.event_202,
                                !TextUtils.isEmpty(barStatus.getUserRoundName()) ? barStatus.getUserRoundName() : "")
                );
            }

        } else {
            mTvContribution.setText(R.string.event_008);
        }

    }

    /**
     * 初始化详情页Fragment
     */
    private void initFragment() {
        // Replaces whatever is in fl_container with a fresh detail fragment configured through its
        // argument bundle. commitAllowingStateLoss lets the commit go through even after the
        // activity's state has been saved, instead of throwing.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new EventDetailViewPagerFragment();//viewpager

        Bundle bundle = new Bundle();
        bundle.putBoolean("ifHasPubProject", hasPubProject);
        bundle.putBoolean("ifHasRater", hasRater);
        bundle.putString("intent_key_event_id", eventId);
        // isNeedPay is "N" when no status is loaded or costType is 2, and otherwise the status's
        // isEnterCost string; for example costType 1 with isEnterCost "Y" gives "Y".
        bundle.putString("isNeedPay", barStatus != null
                ? barStatus.getCostType() == 2 ? "N" : barStatus.getIsEnterCost() : "N");
        bundle.putInt("groupViewMode", barStatus != null ? barStatus.getGroupViewModel() : 0);
        bundle.putInt("watchProjectAuthType", barStatus != null ? barStatus.getWatchProjectAuthType() : 0);
        bundle.putBoolean("key_is_event_submit_cost", barStatus != null && barStatus.getCostType() == 2);
        bundle.putBoolean("key_is_event_submit_cost", barStatus != null && barStatus.getCostType() == 2);
        bundle.putString("intent_key_event_name", eventName);

        fragment.setArguments(bundle);

        transaction.replace(R.id.fl_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 查看成绩
     */
    private void onLookGradeClick(View v) {
        // The grade lookup goes through checkAnswerStatus(true), so the result dialog uses fresh
        // server data rather than the cached ExamResult.
        checkAnswerStatus(true);
    }

    private void setupExamGrade() {
        if (barStatus != null && barStatus.getViewExamResult() != null) {
            int cans = barStatus.getUserCanExam();
            if (cans == 3 || cans == 4 || cans == 5) {
                mTvContribution.setVisibility(View.GONE);
            }
            ExamResult result = barStatus.getViewExamResult();
            mEventLookGrade.setVisibility(result.getButtonShow() == 1 ? View.VISIBLE : View.GONE);
            mEventLookGrade.setOnClickListener(this::onLookGradeClick);
        }
    }

    /**
     * Central click handler for the bar. Each action except scoring, the sign-up info text and the
     * mask first requires login and shows the login prompt without it. It then asks the server for
     * real-name authentication and proceeds only when datas.result is true, otherwise prompting
     * for authentication. Sign-up and contribution call checkRealnameAuthOrOverseas instead of
     * checkRealnameAuth.
     */
    @OnClick({R.id.tv_sign_up_show, R.id.bt_sign_up, R.id.tv_contribution_text, R.id.tv_contribution, R.id.tv_event_apply_shell, R.id.tv_event_rater,
            R.id.tv_event_score, R.id.view_mask, R.id.but_event_pay})
     void click(View view) {
        switch (view.getId()) {
            case R.id.but_event_pay:
                if (!SessionManager.getInstance().isLoggedIn()) {// 未登录
                    showLoginDialog();
                } else {
                    // The seller is reported before the authentication check, so it is sent even
                    // when that check then fails; sign-up, contribution and sales application do
                    // the same.
                    submitSalesUser();
                    ApiRequests2.checkRealnameAuth()
                            .setShowLoading(true)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object result) {
                                    JSONObject dataObj = ((JSONObject) result).optJSONObject("datas");
                                    if (dataObj.optBoolean("result")) {
                                        PayEventSubmissionMoreActivity.startPayEventSubmissionMore(eventId, barStatus.getEnterAmount(), 100);
                                    } else {
                                        showPayRequiredDialog();
                                    }
                                }
                            }).execute();
                }
                break;
            case R.id.bt_sign_up:
                if (!SessionManager.getInstance().isLoggedIn()) {// 未登录
                    showLoginDialog();
                } else {
                    submitSalesUser();

                    ApiRequests2.checkRealnameAuthOrOverseas()
                            .setShowLoading(true)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object result) {
                                    JSONObject dataObj = ((JSONObject) result).optJSONObject("datas");
                                    if (dataObj.optBoolean("result")) {
                                        // identityType is set before gotoSignUp, which sends it as
                                        // idType and in its entry request.
                                        identityType = 1;
                                        gotoSignUp();
                                    } else {
                                        showPayRequiredDialog();
                                    }
                                }
                            }).execute();

                }
                break;

            case R.id.tv_contribution_text://已投稿
                if (!SessionManager.getInstance().isLoggedIn()) {// 未登录
                    showLoginDialog();
                } else {

                    ApiRequests2.checkRealnameAuth()
                            .setShowLoading(true)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object result) {
                                    JSONObject dataObj = ((JSONObject) result).optJSONObject("datas");
                                    if (dataObj.optBoolean("result")) {
                                        identityType = 1;
                                        // true marks the already-contributed path:
                                        // openContributeDoc then shows a no-document toast when
                                        // the server reports no contribution, before running its
                                        // usual checks.
                                        openContributeFlow(true);
                                    } else {
                                        showPayRequiredDialog();
                                    }
                                }
                            }).execute();

                }

                break;
            case R.id.tv_contribution:// 投稿按钮
                if (!SessionManager.getInstance().isLoggedIn()) {// 未登录
                    showLoginDialog();
                } else {
                    submitSalesUser();
                    ApiRequests2.checkRealnameAuthOrOverseas()
                            .setShowLoading(false)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object result) {
                                    JSONObject dataObj = ((JSONObject) result).optJSONObject("datas");
                                    if (dataObj.optBoolean("result")) {
                                        identityType = 1;
                                        // While the exam is open this button starts the answer
                                        // flow through checkAnswerStatus(false); otherwise it
                                        // opens a new contribution. Unlike the other checks, this
                                        // one runs without a loading indicator.
                                        if (!barStatus.isExamOpen()) {
                                            openContributeFlow(false);
                                        } else {
                                            checkAnswerStatus(false);
                                        }
                                    } else {
                                        showPayRequiredDialog();
                                    }
                                }
                            }).execute();

                }

                break;
            case R.id.tv_event_rater:// 评分器报名
                if (!SessionManager.getInstance().isLoggedIn()) {
                    showLoginDialog();
                } else {
                    ApiRequests2.checkRealnameAuth()
                            .setShowLoading(true)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object result) {
                                    JSONObject dataObj = ((JSONObject) result).optJSONObject("datas");
                                    if (dataObj.optBoolean("result")) {
                                        // Rater flows use identityType 2, which jumpToRaterSignUp
                                        // and any quick entry it falls back to will send.
                                        identityType = 2;
                                        jumpToRaterSignUp();
                                    } else {
                                        showPayRequiredDialog();
                                    }
                                }
                            }).execute();
                }
                break;
            case R.id.tv_event_apply_shell:// 申请销售
                if (!SessionManager.getInstance().isLoggedIn()) {// 未登录
                    showLoginDialog();
                } else {
                    submitSalesUser();

                    ApiRequests2.checkRealnameAuth()
                            .setShowLoading(true)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object result) {
                                    JSONObject dataObj = ((JSONObject) result).optJSONObject("datas");
                                    if (dataObj.optBoolean("result")) {
                                        // Opens the promoter invite page built from eventId, 2 and
                                        // salesUserId, which is null when the screen was started
                                        // without that extra.
                                        AppRouter.openWebView(UrlUtils.buildInvitePromoterUrl(eventId, 2, salesUserId));
                                    } else {
                                        showPayRequiredDialog();
                                    }
                                }
                            }).execute();


                }
                break;
            case R.id.tv_event_score:// 评分
                // Scoring opens the score list with no login check; the score area is only shown
                // by the signed-in branch.
                openScoreList();
                break;
            // No login check, because updateOperateBar only shows this text in its signed-in
            // branch.
            case R.id.tv_sign_up_show:// 已报名信息
                identityType = 1;
                gotoSignUp();
                break;
            // The mask hides itself first, then notifies the vote, document and sign-up listeners
            // in that order.
            case R.id.view_mask://蒙版点击后隐藏
                isShowMask(false);
                if (voteMaskListener != null) {
                    voteMaskListener.onMaskClick();
                }
                if (docMaskListener != null) {
                    docMaskListener.onMaskClick();
                }
                if (signUpMaskListener != null) {
                    signUpMaskListener.onMaskClick();
                }
                break;
        }
    }

    /**
     * 上传销售人员
     */
    private void submitSalesUser() {
        // Only runs with a seller id. It posts one sales-customer record for item type 2 and this
        // event, with no loading indicator and no use of the result, and sends again on each
        // qualifying click.
        if (!TextUtils.isEmpty(salesUserId)) {
            ShellAddPersonBean shellAddPersonBean = new ShellAddPersonBean();
            shellAddPersonBean.setSalesUserId(salesUserId);
            shellAddPersonBean.setItemType(2);
            shellAddPersonBean.setItemId(eventId);
            ProjectMarketApi.addMarketSalesCustomers(shellAddPersonBean)
                    .setShowLoading(false)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            super.onSuccess(request, result);
                        }
                    }).execute();
        }
    }

    /**
     * Builds the intent up front and lets the nested callbacks add to it. With a rater form, an
     * entered rater gets the show-and-edit screen, status 8 gets RevokeRaterReSignUp, and anyone
     * else gets the blank form with the video settings. Without a form, an entered rater in status
     * 3 during stage 2 resubmits the existing entry, other entered raters get the show-and-edit
     * screen, and the rest fall back to revokeSignUp.
     */
    private void jumpToRaterSignUp() {
        final Intent intent = new Intent();
        intent.putExtra("intent_key_event_id", eventId);
        intent.putExtra("idType", identityType);
        intent.putExtra("eventClassId", barStatus.getFirstClassId()); // 活动类别

        ApiRequests2.getActiEntryRaters(eventId)
                .setShowLoading(false)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        BaseResponseListEntity<EventSignUpInfoEntity> listEntity = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseListEntity<EventSignUpInfoEntity>>() {
                        }.getType());

                        if (listEntity != null && listEntity.getDatas() != null) {
                            if (judgeEntered) {
                                // Each screen is started first and its data posted right after as
                                // a sticky event, so the data stays available after the new screen
                                // starts; editing is allowed only while judgeEntryStage is 2.
                                ApiRequests2.getActiEntry(eventId, identityType).setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest request, Object result) {
                                        final JSONObject datas = ((JSONObject) result).optJSONObject("datas");
                                        intent.putExtra("isCanEdit", barStatus.getJudgeEntryStage() == 2);
                                        intent.putExtra("intent_key_event_id", eventId);
                                        ActivityRouter.getInstance().startActivity(".ui.activity.event.ShowAndEditSignUpInfo", intent);
                                        EventBus.getDefault().postSticky(new ShowAndEditSignUpInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_WITH_ANSWERS, listEntity.getDatas(), datas));
                                    }
                                }).execute();
                            } else if (barStatus.getJudgeEntryStatus() == 8) {
                                ApiRequests2.getActiEntry(eventId, identityType).setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest request, Object result) {
                                        final JSONObject datas = ((JSONObject) result).optJSONObject("datas");
                                        intent.putExtra("intent_key_event_id", eventId);
                                        ActivityRouter.getInstance().startActivity(".ui.activity.event.RevokeRaterReSignUp", intent);
                                        EventBus.getDefault().postSticky(new RevokeRaterReSignUpActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_WITH_ANSWERS, listEntity.getDatas(), datas));
                                    }
                                }).execute();
                            } else {
                                intent.putExtra("isVideoOn", barStatus.getVideoOpen());
                                intent.putExtra("videoDuration", barStatus.getVideoDuration());
                                intent.putExtra("videoRequired", barStatus.getVideoRequired());
                                ActivityRouter.getInstance().startActivity(".ui.activity.event.EventSignUpInfo", intent);
                                EventBus.getDefault().postSticky(new EventSignUpInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_FIELDS, listEntity.getDatas()));
                            }
                        } else if (judgeEntered) {
                            // Resubmits the existing entry by its id through createActiEntry; a
                            // response type of 0 shows event_086, and the bar is reloaded either
                            // way. A JSONException while building the parameter is only logged.
                            if (barStatus.getJudgeEntryStatus() == 3 && barStatus.getJudgeEntryStage() == 2) {
                                ApiRequests2.getActiEntry(eventId, identityType).setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest request, Object result) {
                                        final JSONObject datas = ((JSONObject) result).optJSONObject("datas");
                                        final JSONObject requestParam = new JSONObject();
                                        try {
                                            requestParam.put("id", datas.optString("id"));
                                            ApiRequests2.createActiEntry(requestParam)
                                                    .setListener(new HttpCallback() {
                                                        @Override
                                                        public void onSuccess(HttpRequest request, Object result) {
                                                            if (((JSONObject) result).optJSONObject("datas").optInt("type") == 0) {
                                                                ToastUtils.showToastRes(R.string.event_086);
                                                            }
                                                            loadBarStatus();
                                                        }
                                                    }).execute();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).execute();
                            } else {
                                ApiRequests2.getActiEntry(eventId, identityType).setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest request, Object result) {
                                        final JSONObject datas = ((JSONObject) result).optJSONObject("datas");
                                        intent.putExtra("isCanEdit", barStatus.getJudgeEntryStage() == 2);
                                        intent.putExtra("intent_key_event_id", eventId);
                                        ActivityRouter.getInstance().startActivity(".ui.activity.event.ShowAndEditSignUpInfo", intent);
                                        EventBus.getDefault().postSticky(new ShowAndEditSignUpInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_WITH_ANSWERS, listEntity.getDatas(), datas));
                                    }
                                }).execute();
                            }
                        } else {
                            // Not entered and no rater form: a quick entry is created directly
                            // with identityType 2.
                            revokeSignUp();
                        }
                    }
                }).execute();
    }

    /**
     * Reloads the status when a login event with what 1 arrives, so the bar switches to its
     * signed-in layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        if (event.what == 1) {
            //请求后台刷新数据
            loadBarStatus();
        }
    }

    /**
     * A submitted judge score changes counts such as unScoreCount, so the bar is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventScoreDetailActivity.ScoreEvent event) {
        if (event.what == RequestCodes.CODE_JUDGE_SCORE_SUBMITTED) {
            loadBarStatus();
        }
    }

    /**
     * Reloads after a document submission so the bar's contribution state is current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(SelectDocumentsActivity.DocumentSelectEvent event) {
        if (event.what == RequestCodes.CODE_EVENT_DOC_SUBMITTED) {
            // 更新状态
            loadBarStatus();
        }
    }

    /**
     * Any of these five sign-up, payment or rater-revocation codes reloads the bar; other
     * PlainEvent codes, such as the follow toggle this screen posts itself, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signUpSuccess(RequestCodes.PlainEvent event) {
        final int what = event.what;
        if (what == RequestCodes.CODE_EVENT_SIGN_UP_CHANGED || what == RequestCodes.CODE_SIGN_UP_ENTRY_SUBMITTED || what == RequestCodes.CODE_EVENT_WALLET_PAYMENT_FINISHED
         || what == RequestCodes.CODE_EVENT_PAYMENT_FINISHED || what == RequestCodes.CODE_RATER_ENTRY_REVOKED) {

            loadBarStatus();
        }
    }

    /**
     * 设置蒙版显示状态
     */
    public void isShowMask(boolean shouldShow) {
        // Public switch for the mask; a tap on the mask hides it again through click.
        mViewMask.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Each setter replaces the previous listener of its kind, and passing null makes the mask tap
     * skip that kind.
     */
    public void setIsShowMaskListenerForVote(VoteMaskListener voteMaskListener) {
        this.voteMaskListener = voteMaskListener;
    }

    public interface VoteMaskListener {
        void onMaskClick();
    }

    public void setIsShowMaskListenerForDoc(DocMaskListener docMaskListener) {
        this.docMaskListener = docMaskListener;
    }

    public interface DocMaskListener {
        void onMaskClick();
    }

    public void setIsShowMaskListenerForSignUp(SignUpMaskListener signUpMaskListener) {
        this.signUpMaskListener = signUpMaskListener;
    }

    public interface SignUpMaskListener {
        void onMaskClick();
    }

    /**
     * Returns the cached status, which is null until the first status arrives.
     */
    public EventDetailBarStatusEntity getStatusBarEntity() {
        return barStatus;
    }

    /**
     * 用户申报，取消报名
     */
    final void revokeSignUp() {
        // Sends a quick entry request with actId and identityType. For identityType 1 the toast
        // follows datas.type, with 1 showing event_047 and anything else event_048; for raters
        // event_086 is shown. A JSONException while building the parameters is only logged and no
        // request is sent.
        final JSONObject param = new JSONObject();
        try {
            param.put("actId", eventId);
            param.put("identityType", identityType);
            ApiRequests2.createQuickActiEntry(param)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            // Posts CODE_EVENT_SIGN_UP_CHANGED, which this activity also receives through
                            // signUpSuccess, so the bar reloads twice: once from the event and
                            // once below.
                            EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_SIGN_UP_CHANGED));
                            final JSONObject obj = ((JSONObject) result).optJSONObject("datas");
                            if (identityType == 1) {
                                if (obj.optInt("type") == 1) {// 参与活动
                                    ToastUtils.showToastRes(R.string.event_047);
                                } else {// 取消参与活动
                                    ToastUtils.showToastRes(R.string.event_048);
                                }
                            } else {// 评分器
                                ToastUtils.showToastRes(R.string.event_086);
                            }

                            loadBarStatus();
                        }
                    }).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 活动是否已结束
     */
    public boolean isOver() {
        // endTime is compared with the current epoch milliseconds: an end time equal to now
        // already counts as over, and no loaded status counts as not over.
        return barStatus != null && barStatus.getEndTime() <= System.currentTimeMillis();
    }

    /**
     * Opens the score list through the router with only the event id.
     */
    private void openScoreList() {
        Intent intent = new Intent();
        intent.putExtra("intent_key_event_id", eventId);
        ActivityRouter.getInstance().startActivity(".ui.activity.event.EventScoreList", intent);
    }

    /**
     * Passes the flag through unchanged to openContributeDoc.
     */
    private void openContributeFlow(Boolean isParticiString) {
        openContributeDoc(isParticiString);

    }

    /**
     * 显示登录弹框
     */
    private void showLoginDialog() {
        // The confirm button calls LoginHelper.navigateToLogin(false); a LoginEvent with what 1
        // arriving afterwards reloads the bar through userLogin.
        DialogUtils.buildAlertDialog(this,
                getString(R.string.common_tip),
                getString(R.string.login_023),
                getString(R.string.login_024),
                getString(R.string.common_un_login),
                (dialog, which) -> {
                    LoginHelper.navigateToLogin(false);
                }).show();
    }

    /**
     * 投稿
     */
    private void openContributeDoc(Boolean isParticiString) {
        // Prepares the contribution intent from the cached status, including an
        // AudioInformationBean where audioOpen "Y" and audioRequired 1 become true. It then asks
        // the server whether the user has contributed: if so the submitted-list screen opens. If
        // not, the checks run in a fixed order, so the payment check comes before the time window,
        // which comes before the remaining count, which comes before the media settings.
        Intent intent = new Intent();
        intent.putExtra("intent_key_event_id", eventId);
        intent.putExtra("eventClassId", barStatus.getFirstClassId());
        intent.putExtra("isVideoOpen", barStatus.getVideoOpen());
        intent.putExtra("videoDuration", barStatus.getVideoDuration());
        intent.putExtra("is_create", isParticiString);
        intent.putExtra("key_is_event_submit_cost", barStatus.getCostType() == 2);
        intent.putExtra("signUpCash", barStatus.getEnterAmount());
        intent.putExtra("videoRequired", barStatus.getVideoRequired());
        AudioInformationBean eventSignUpAudioBean = new AudioInformationBean();
        eventSignUpAudioBean
                .setAudioMaxDuration(barStatus.getAudioMaxDuration())
                .setAudioOpen("Y".equals(barStatus.getAudioOpen()))
                .setAudioNeed(barStatus.getAudioRequired() == 1);
        intent.putExtra("audio_information", eventSignUpAudioBean);
        ApiRequests2.isActiContributedV3(eventId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                final EventCheckSubDocBean checkResult = GsonHelper.getGson().fromJson(result.toString(), EventCheckSubDocBean.class);
                if (checkResult.getDatas().isHasContributed()) {
                    ActivityRouter.getInstance().startActivity(".ui.activity.event.EventHasSubmitDocList", intent);
                } else {
                    if (isParticiString) {
                        ToastUtils.showToast("暂无文稿");
                    }
                    if (checkResult.getDatas().isNeedPay()) {
                        // Confirming opens the payment screen for enterAmount; cancelling only
                        // dismisses the dialog.
                        DialogUtils.buildConfirmCancelDialog(EventDetailNewActivity.this, "需要缴费后才能投稿", (dialog, which) -> {
                            // 缴费
                            PayEventSubmissionMoreActivity.startPayEventSubmissionMore(eventId, barStatus.getEnterAmount(), 100);
                        }, (dialog, which) -> {
                            // 取消
                            dialog.dismiss();
                        }).show();
                    } else if (!checkResult.getDatas().inContributeTime()) {
                        ToastUtils.showToast("投稿时间未开始，请耐心等待");
                    } else if (checkResult.getDatas().getRemainingConNum() <= 0) {
                        ToastUtils.showToast("已达活动限制投稿数量上限");
                    } else if (!"Y".equals(barStatus.getVideoOpen()) && barStatus.getVideoRequired() == 1) {
                        ToastUtils.showToast(getString(R.string.event_201));
                    } else if (!"Y".equals(barStatus.getAudioOpen()) && barStatus.getAudioRequired() == 1) {
                        ToastUtils.showToast(getString(R.string.event_201_1));
                    } else {
                        if ("Y".equals(barStatus.getVideoOpen())) {
                            ActivityRouter.getInstance().startActivity(".ui.activity.event.CreateVideoDoc", intent);
                        } else {
                            ActivityRouter.getInstance().startActivity(".ui.activity.event.FastCreateDoc", intent);
                        }
                    }
                }
            }
        }).execute();
    }

    /**
     * 分享活动
     */
    private void shareEvent() {

        final HttpRequest request = ApiRequests2.getActivityShareMessages(eventId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                final BaseResponseEntity<NewShareEntity> responseEntity = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<NewShareEntity>>() {
                }.getType());
                ShareHelper.openShareBoard(EventDetailNewActivity.this, responseEntity.getDatas()
                        .setId(eventId), 3);
            }
        });
        request.execute();
    }

    private void showShareDialog() {
        boolean isHot = barStatus.getShowMarketCenter() == 1;
        final ShareDialog dialog = ShareDialog.newInstance();
        dialog.setOptions(isHot, attentioned, this);
        dialog.show(getSupportFragmentManager(), "share_event");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fetches the share content on each call and stamps it with eventId before dispatching on the
     * action code. 1 shares a mini-program image, 2 to 6 share a web link to different SHARE_MEDIA
     * targets, 7 copies the link, 8 builds a poster and 9 sends a private message. A code outside
     * 1 to 9 fetches the content but shares nothing.
     */
    private void shareToPlatform(int action) {

        final HttpRequest request = ApiRequests2.getActivityShareMessages(eventId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object o) {
                BaseResponseEntity<NewShareEntity> responseEntity = GsonHelper.getGson().fromJson(o.toString(), new TypeToken<BaseResponseEntity<NewShareEntity>>() {
                }.getType());
                NewShareEntity shareEntity = responseEntity.getDatas().setId(EventDetailNewActivity.this.eventId);
                switch (action) {
                    case 1:
                        ShareHelper.shareMiniProgramImage(SHARE_MEDIA.WEIXIN,
                                shareEntity, EventDetailNewActivity.this, 3);
                        break;
                    case 2:
                        ShareHelper.shareWebLink(SHARE_MEDIA.WEIXIN_CIRCLE,
                                shareEntity,
                                EventDetailNewActivity.this);
                        break;
                    case 3:
                        ShareHelper.shareWebLink(SHARE_MEDIA.WEIXIN_FAVORITE,
                                shareEntity,
                                EventDetailNewActivity.this);
                        break;
                    case 4:
                        ShareHelper.shareWebLink(SHARE_MEDIA.QQ,
                                shareEntity, EventDetailNewActivity.this);
                        break;
                    case 5:
                        ShareHelper.shareWebLink(SHARE_MEDIA.QZONE,
                                shareEntity,
                                EventDetailNewActivity.this);
                        break;
                    case 6:
                        ShareHelper.shareWebLink(SHARE_MEDIA.SINA,
                                shareEntity,
                                EventDetailNewActivity.this);
                        break;
                    case 7:
                        ShareHelper.copyLink(EventDetailNewActivity.this, shareEntity);
                        break;
                    case 8:
                        ShareHelper.sharePoster(EventDetailNewActivity.this,
                                3,
                                shareEntity);
                        break;

                    case 9:
                        ShareHelper.sendPrivateMessage(EventDetailNewActivity.this, shareEntity);
                        break;
                }
            }
        });
        request.execute();
    }

    private void showMoreMenu(View anchor) {
        /**底部菜单UI*/
        OptionPopupWindow pw = OptionPopupWindow.create(this);
        pw.addItem(new OptionPopupWindow.OptionItem(getString(R.string.common_invite_friend), "inviteFriend",
                0, R.mipmap.invite_friend));
        pw.addItem(new OptionPopupWindow.OptionItem(getString(R.string.common_share), "share",
                0, R.mipmap.proj_detail_share));
        String followLabel = getString(attentioned ? R.string.article_017 : R.string.article_016);
        pw.addItem(new OptionPopupWindow.OptionItem(followLabel, "follow",
                0, R.mipmap.shoucang));
        pw.addItem(new OptionPopupWindow.OptionItem(getString(R.string.common_report), "report",
                0, R.mipmap.report));
        if (!isOver() && "Y".equals(barStatus.getIsEnterCost()) && SessionManager.getInstance().getUserId().equals(barStatus.getCreatorId())) {
            pw.addItem(new OptionPopupWindow.OptionItem(getString(R.string.proj_management_047_1), "shell",
                    0, R.drawable.ic_shell_person));
        }

        pw.setOnItemClickListener((parent, view, position, id) -> {
            if (!SessionManager.getInstance().isLoggedIn() && position != 1) {
                showLoginDialog();
                return;
            }
            final String tag = (String) view.getTag();
            switch (tag) {
                case "inviteFriend":
                    showInviteDialog();
                    break;
                case "share":
                    shareEvent();
                    break;
                case "follow":
                    toggleAttention();
                    break;
                case "report":
                    onContributeClick();
                    break;
                case "shell":
                    GroupSellFirstOpenActivity.startGroupSellFirstOpen(eventId, 2);
                    break;
            }
            pw.dismiss();
        });
        pw.setAnchorView(anchor);
        pw.setVerticalOffset(-DensityUtils.dpToPx(5.0F));
        pw.show();
    }

    /**
     * 举报活动
     */
    private void onContributeClick() {
        // Opens the ReportForEvent route for this event after the login and real-name checks; a
        // failed check shows showErrorDialog, which differs from showPayRequiredDialog only in its
        // confirm label.
        if (!SessionManager.getInstance().isLoggedIn()) {
            showLoginDialog();
        } else {
            ApiRequests2.checkRealnameAuth()
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            if (((JSONObject) result).optJSONObject("datas").optBoolean("result")) {
                                Intent intent = new Intent();
                                intent.putExtra("intent_key_event_id", eventId);
                                ActivityRouter.getInstance().startActivity(".ui.activity.event.ReportForEvent", intent);
                            } else {
                                showErrorDialog();
                            }
                        }
                    }).execute();
        }
    }

    /**
     * 报名
     */
    private void gotoSignUp() {
        // Builds the sign-up intent, then fetches the sign-up form and branches on whether a form
        // exists and whether the user has entered. Entered users get the show-and-edit screen,
        // editable when entryStage is 2, or when entryStage is 4 and conStage is 2. Users not yet
        // entered get the form screen with the fields posted as a sticky event, or, with no form,
        // a quick entry for free events or the form screen for paid ones.
        final Intent intent = new Intent();
        intent.putExtra("intent_key_event_id", eventId);
        intent.putExtra("idType", identityType);
        intent.putExtra("signUpCash", barStatus.getEnterAmount());
        intent.putExtra("isNeedPay", barStatus != null
                ? barStatus.getCostType() == 2 ? "N" : barStatus.getIsEnterCost() : "N");
        intent.putExtra("eventClassId", barStatus.getFirstClassId());
        AudioInformationBean eventSignUpAudioBean = new AudioInformationBean();
        eventSignUpAudioBean
                .setAudioMaxDuration(barStatus.getAudioMaxDuration())
                .setAudioOpen("Y".equals(barStatus.getAudioOpen()))
                .setAudioNeed(barStatus.getAudioRequired() == 1);

        ApiRequests2.getActiEntryUsers(eventId)
                .setShowLoading(false)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        BaseResponseListEntity<EventSignUpInfoEntity> listEntity = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseListEntity<EventSignUpInfoEntity>>() {
                        }.getType());

                        if (listEntity == null || listEntity.getDatas() == null) {
                            /**没有报名表*/
                            if (entered) {// 已报名
                                // An entered user in entryStatus 3 during entryStage 2 has the
                                // existing entry resubmitted by id; the toast is event_048 for
                                // type 0 and event_047 otherwise, and the bar reloads.
                                if (barStatus.getEntryStatus() == 3 && barStatus.getEntryStage() == 2) {
                                    ApiRequests2.getActiEntry(eventId, identityType).setListener(new HttpCallback() {
                                        @Override
                                        public void onSuccess(HttpRequest request, Object result) {
                                            final JSONObject dataObj = (JSONObject) result;
                                            final JSONObject datas = dataObj.optJSONObject("datas");
                                            final JSONObject requestParam = new JSONObject();
                                            try {
                                                requestParam.put("id", datas.optString("id"));
                                                ApiRequests2.createActiEntry(requestParam)
                                                        .setListener(new HttpCallback() {
                                                            @Override
                                                            public void onSuccess(HttpRequest request, Object result) {
                                                                final JSONObject obj = ((JSONObject) result).optJSONObject("datas");
                                                                if (obj.optInt("type") == 0) {
                                                                    ToastUtils.showToastRes(R.string.event_048);
                                                                } else {
                                                                    ToastUtils.showToastRes(R.string.event_047);
                                                                }
                                                                loadBarStatus();
                                                            }
                                                        }).execute();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).execute();
                                    // Ends this branch so the show-and-edit request below is not
                                    // also sent.
                                    return;

                                }
                                ApiRequests2.getActiEntry(eventId, identityType).setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest request, Object result) {
                                        final JSONObject dataObj = (JSONObject) result;
                                        final JSONObject datas = dataObj.optJSONObject("datas");
                                        intent.putExtra("isCanEdit", // 根据是否能编辑控制编辑的按钮样式
                                                barStatus.getEntryStage() == 2 || (barStatus.getEntryStage() == 4 && barStatus.getConStage() == 2));
                                        intent.putExtra("intent_key_event_id", eventId);
                                        ActivityRouter.getInstance().startActivity(".ui.activity.event.ShowAndEditSignUpInfo", intent);
                                        EventBus.getDefault().postSticky(new ShowAndEditSignUpInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_WITH_ANSWERS, listEntity.getDatas(), datas));
                                    }
                                }).execute();
                            } else {
                                // 未报名
                                if (!("Y".equals(barStatus.getIsEnterCost())) || barStatus.getEnterAmount() <= 0) {
                                    // Reached when isEnterCost is not "Y" or enterAmount is zero
                                    // or less; for example isEnterCost "Y" with enterAmount 0
                                    // still goes through the quick entry.
                                    revokeSignUp();
                                } else {
                                    //收费直接进入报名信息填写
                                    intent.putExtra("isVideoOn", barStatus.getVideoOpen());
                                    intent.putExtra("videoDuration", barStatus.getVideoDuration());
                                    intent.putExtra("videoRequired", barStatus.getVideoRequired());
                                    // Paid events with no form open the form screen with only the
                                    // intent extras; no form fields are posted.
                                    ActivityRouter.getInstance().startActivity(".ui.activity.event.EventSignUpInfo", intent);
                                }
                            }

                        } else {
                            /**有报名表*/
                            if (entered) {// 已报名
                                ApiRequests2.getActiEntry(eventId, identityType).setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest request, Object result) {

                                        final JSONObject dataObj = (JSONObject) result;
                                        final JSONObject datas = dataObj.optJSONObject("datas");
                                        intent.putExtra("isCanEdit",
                                                barStatus.getEntryStage() == 2 || (barStatus.getEntryStage() == 4 && barStatus.getConStage() == 2));// 根据是否能编辑控制编辑的按钮样式
                                        intent.putExtra("intent_key_event_id", eventId);
                                        ActivityRouter.getInstance().startActivity(".ui.activity.event.ShowAndEditSignUpInfo", intent);
                                        EventBus.getDefault().postSticky(new ShowAndEditSignUpInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_WITH_ANSWERS, listEntity.getDatas(), datas));
                                    }
                                }).execute();

                            } else {
                                // 报名表有，但是还未报名
                                intent.putExtra("isVideoOn", barStatus.getVideoOpen());
                                intent.putExtra("videoDuration", barStatus.getVideoDuration());
                                intent.putExtra("videoRequired", barStatus.getVideoRequired());
                                ActivityRouter.getInstance().startActivity(".ui.activity.event.EventSignUpInfo", intent);
                                EventBus.getDefault().postSticky(new EventSignUpInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_FIELDS, listEntity.getDatas()));
                            }
                        }
                    }
                }).execute();
    }

    /**
     * 报名按钮置灰，不能点击
     */
    private void showSignUpDisabled() {
        // Makes the bar visible along with a greyed, non-clickable sign-up button labelled
        // event_045.
        showOperateBar();
        mBtSignUp.setVisibility(View.VISIBLE);
        mBtSignUp.setBackground(getResources().getDrawable(R.drawable.sign_up_unclick_button_bg));
        mBtSignUp.setClickable(false);
        mBtSignUp.setText(R.string.event_045);
    }

    /**
     * 显示操作栏
     */
    public void showOperateBar() {
        mRlIcBar.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏操作栏
     */
    public void hideOperateBar() {
        mRlIcBar.setVisibility(View.GONE);
    }

    /**
     * The same request is sent to follow and to unfollow. The toast is chosen from the state
     * before the flip, so when attentioned is true event_115 shows and the flag becomes false.
     * CODE_EVENT_FOLLOW_TOGGLED is posted afterwards.
     */
    private void toggleAttention() {
        ApiRequests2.addAttentionActivity(eventId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                if (attentioned) {
                    ToastUtils.showToastRes(R.string.event_115);
                } else {
                    ToastUtils.showToastRes(R.string.event_114);

                }
                attentioned = !attentioned;
                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_FOLLOW_TOGGLED));
            }
        }).execute();
    }

    /**
     * Delegates filling the invite sheet to ShareHelper with the dialog, this event and 3.
     */
    private void setupInviteView(View ll, Dialog baseSheetDialog) {
        ShareHelper.showInviteDialog(ll, baseSheetDialog, this,
                eventId, 3);
    }

    /**
     * Shown when the real-name check fails; its confirm button opens the authentication screen.
     */
    private void showPayRequiredDialog() {
        DialogUtils.buildAlertDialog(
                this,
                getString(R.string.user_010),
                getString(R.string.user_011),
                getString(R.string.common_cancel),
                getString(R.string.event_087),
                (dialog, which) -> AppRouter.openAuthentication()).show();
    }

    private void showErrorDialog() {
        DialogUtils.buildAlertDialog(
                this,
                getString(R.string.user_010),
                getString(R.string.user_011),
                getString(R.string.common_cancel),
                getString(R.string.error_tip_055),
                (dialog, which) -> AppRouter.openAuthentication()).show();
    }

    private void showInviteDialog() {
        // The layout is inflated with no parent, so it has no LayoutParams until setContentView
        // attaches it; only after that can its width be set to the full screen width and the
        // window pinned to the bottom. Touching outside cancels the sheet.
        final Dialog baseSheetDialog = new Dialog(this, R.style.BottomDialog);
        final View ll = LayoutInflater.from(this).inflate(R.layout.lay_invite_bottom, null);
        setupInviteView(ll, baseSheetDialog);
        baseSheetDialog.setContentView(ll);
        baseSheetDialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        ll.setLayoutParams(layoutParams);
        if (baseSheetDialog.getWindow() != null)
            baseSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        baseSheetDialog.show();
    }

    /**
     * 系统返回按钮监听，全屏播放时先退出全屏
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        // Registration happens before super.onCreate so the sticky StatusEvent (what CODE_EVENT_DETAIL_BAR_STATUS) can
        // fill barStatus before initData runs loadOrRefreshStatus; if the sticky event is already
        // there, the network load of the bar status is skipped. The isRegistered check keeps a
        // second call from registering this instance twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus so no further events reach this destroyed screen, then
        // releases the players through GSYVideoManager.
        EventBus.getDefault().unregister(this);
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback through GSYVideoManager whenever the screen leaves the foreground.
        GSYVideoManager.onPause();
    }
}
