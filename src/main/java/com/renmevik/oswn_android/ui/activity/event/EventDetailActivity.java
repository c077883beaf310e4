/*
 * Drives an event detail screen. initData reads the event id and other extras from the launching
 * Intent, installs a tabbed fragment, and fetches a bar-status entity whose stage and status codes
 * decide which bottom-bar buttons are shown: sign up, contribute, rater, score, pay and grade.
 * Clicks on those buttons pass login and server real-name checks before opening sign-up,
 * submission, exam or payment flows, and most of these read the cached statusBarEntity, so they
 * assume it has loaded. EventBus subscriptions are registered in onCreate and removed in
 * onDestroy; they reload the bar status whenever sign-up, payment, scoring or login events arrive.
 * A share dialog calls back into onAffirm with an integer item code that selects sharing,
 * following, inviting, reporting or management.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.DensityUtils;
import com.fenmeren.widget.ActionSheet;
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
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.friend.FriendInformationEditActivity;
import com.renmevik.oswn_android.ui.activity.friend.MatchingResultListActivity;
import com.renmevik.oswn_android.ui.activity.friend.StartMatchingActivity;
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
import com.umeng.socialize.bean.SHARE_MEDIA;

import androidx.annotation.NonNull;

import callback.AffirmCallback;

import json.GsonHelper;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情页
 */

public class EventDetailActivity extends BaseTitleActivity implements AffirmCallback<Integer> {
    /**
     * Intent extra key that initData reads into salesUserId. When that value is non-empty,
     * bindSalesUser sends it to the server before the sign-up, contribution, payment and
     * apply-sales actions.
     */
    public static final String KEY_SALES_USER_ID = "key_sales_user_id";
    /**
     * ButterKnife injects the views below from the layout returned by getContentLayoutId.
     * updateOperateBar and its helpers switch their visibility and labels from statusBarEntity.
     */
    @BindView(R.id.bt_sign_up)
    Button mBtSignUp;
    @BindView(R.id.tv_event_rater)
    TextView mTvEventRater;
    @BindView(R.id.tv_event_score)
    TextView mTvEventScore;
    @BindView(R.id.tv_dot_score_num)
    TextView mTvDotScoreNum;
    /**
     * The main contribution or answer button. updateContributionText switches its label between
     * submission and exam wording, and updateLookGradeButton can hide it again afterwards.
     */
    @BindView(R.id.tv_contribution)
    Button mTvContribution;
    /**
     * Made visible only when the contribution stage is 3 and the user has already contributed. Its
     * click opens the user's existing submissions with is_create set to true.
     */
    @BindView(R.id.tv_contribution_text)
    TextView mTextViewContribution;
    /**
     * Container of the whole bottom bar. It becomes visible only through showOperateBar, which
     * every branch that reveals a button also calls, so a bar with no shown buttons stays hidden.
     */
    @BindView(R.id.ic_bar)
    RelativeLayout mRlIcBar;
    @BindView(R.id.rl_score)
    RelativeLayout mRlScore;
    @BindView(R.id.rl_score_dot)
    RelativeLayout mRlScoreDot;
    @BindView(R.id.tv_sign_up_show)
    TextView mTvSignUpInfo;
    @BindView(R.id.img_friend_button)
    ImageView imgFriendButton;
    @BindView(R.id.tv_event_look_grade)
    TextView mEventLookGrade;
    /**
     * Overlay switched by isShowMask. Clicking it hides it and notifies every mask listener that
     * has been registered.
     */
    @BindView(R.id.view_mask)
    View mViewMask;
    /**
     * Shown only when updatePayButtonVisibility finds the contribution button visible, an entry
     * fee, cost type 2 and the exam closed.
     */
    @BindView(R.id.but_event_pay)
    Button butEventPay;
    /**
     * Visible only when the logged-in path finds isShowApplySales true. Its click opens the
     * promoter web page.
     */
    @BindView(R.id.tv_event_apply_shell)
    TextView mApplyShell;
    /**
     * Hidden until initData finds a deep stack of this activity. setupHomeButton then shows it and
     * gives it a handler that closes all activities.
     */
    @BindView(R.id.iv_home)
    ImageView mIvHome;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * 活动的id
     */
    String eventId;
    /**
     * 底部条的状态实体
     */
    EventDetailBarStatusEntity statusBarEntity;
    /**
     * 是否报名
     */
    boolean isEntered;
    /**
     * 是否关注
     */
    private boolean isAttentioned;
    /**
     * 活动的名称
     */
    private String eventName;
    /**
     * 是否有项目
     */
    private boolean hasPubProject;
    /**
     * 是否有评委
     */
    private boolean hasRater;
    /**
     * 身份类型 ： 1 为参赛者，2为评委
     */
    int identityType;
    /**
     * 评委是否报名
     */
    boolean isJudgeEntered;

    /**
     * Set from the isEntry field by loadEventState. Value 0 sends the friend button to matching
     * start or info edit, 1 sends it to the match result list, and any other value makes it do
     * nothing. It stays 0 until the first response arrives.
     */
    private int entryType = 0;

    /**
     * Holds the isCost string from the latest loadEventState response. An empty string is stored
     * when the key is absent.
     */
    private String isCost;

    /**
     * Sales user id from the launching Intent; it is null when the extra was not supplied. It is
     * sent by bindSalesUser and embedded in the promoter URL.
     */
    private String salesUserId;

    /**
     * One ButterKnife handler serves all bar and title buttons. Most cases first require login,
     * then a server real-name check, and act only inside that check's onSuccess, so every action
     * there runs asynchronously after a network round trip.
     */
    @OnClick({R.id.iv_left_icon, R.id.iv_icon, R.id.bt_sign_up, R.id.tv_event_rater,
            R.id.tv_contribution, R.id.tv_event_score, R.id.tv_sign_up_show, R.id.img_friend_button,R.id.tv_contribution_text,
            R.id.view_mask, R.id.but_event_pay,R.id.tv_event_apply_shell})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            // Sign-up button. bindSalesUser fires first without being waited on. The participant
            // flow (identityType 1) then starts only if the real-name-or-overseas check passes.
            case R.id.bt_sign_up:
                if (!SessionManager.getInstance().isLoggedIn()) {
                    showLoginDialog();
                    return;
                }
                bindSalesUser();
                ApiRequests2.checkRealnameAuthOrOverseas()
                        .setShowLoading(true)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest req, Object response) {
                                JSONObject jsonObject = (JSONObject) response;
                                // The check's answer lives in datas.result. optBoolean gives false
                                // when that key is missing, which leads to the error dialog rather
                                // than the flow.
                                JSONObject info = jsonObject.optJSONObject("datas");
                                boolean hasRealName = info.optBoolean("result");

                                if (hasRealName) {
                                    identityType = 1;
                                    startSignUpFlow();
                                } else {
                                    showSignUpErrorDialog();
                                }
                            }
                        }).execute();

                break;
            // The same button serves both submission and the exam. With the exam closed it opens
            // submission in non-create mode; with the exam open it fetches a fresh exam status and
            // dispatches on userCanExam. This path shows no loading indicator, unlike the sign-up
            // path.
            case R.id.tv_contribution:
                if (!SessionManager.getInstance().isLoggedIn()) {
                    showLoginDialog();
                    return;
                }
                bindSalesUser();
                ApiRequests2.checkRealnameAuthOrOverseas()
                        .setShowLoading(false)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest req, Object response) {
                                JSONObject jsonObject = (JSONObject) response;
                                JSONObject info = jsonObject.optJSONObject("datas");
                                boolean hasRealName = info.optBoolean("result");

                                if (hasRealName) {
                                    identityType = 1;
                                    // statusBarEntity must already be loaded here, because
                                    // isExamOpen is read without a null check.
                                    if (!statusBarEntity.isExamOpen()) {
                                        startSubmitDocument(Boolean.FALSE);
                                    } else {
                                        loadAnswerState(false);
                                    }
                                } else {
                                    showSignUpErrorDialog();
                                }
                            }
                        }).execute();

                break;
            // This button appears only after contribution has ended with an earlier submission. It
            // passes isCreate true, so openSubmitDocument lists existing submissions or reports
            // that there are none. It uses the plain real-name check and does not bind the sales
            // user.
            case R.id.tv_contribution_text:
                if (!SessionManager.getInstance().isLoggedIn()) {
                    showLoginDialog();
                    return;
                }
                ApiRequests2.checkRealnameAuth()
                        .setShowLoading(true)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest req, Object response) {
                                JSONObject jsonObject = (JSONObject) response;
                                JSONObject info = jsonObject.optJSONObject("datas");
                                boolean hasRealName = info.optBoolean("result");

                                if (hasRealName) {
                                    identityType = 1;
                                    startSubmitDocument(Boolean.TRUE);
                                } else {
                                    showSignUpErrorDialog();
                                }
                            }
                        }).execute();

                break;
            // Rater entry. identityType is switched to 2 before openRaterDetail, which copies it
            // into the Intent as idType.
            case R.id.tv_event_rater:
                if (!SessionManager.getInstance().isLoggedIn()) {
                    showLoginDialog();
                    return;
                }
                ApiRequests2.checkRealnameAuth()
                        .setShowLoading(true)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest req, Object response) {
                                JSONObject jsonObject = (JSONObject) response;
                                JSONObject info = jsonObject.optJSONObject("datas");
                                boolean hasRealName = info.optBoolean("result");

                                if (hasRealName) {
                                    identityType = 2;
                                    openRaterDetail();
                                } else {
                                    showSignUpErrorDialog();
                                }
                            }
                        }).execute();

                break;
            // Shown when the user is already signed up. It skips the login and real-name checks
            // and re-enters the sign-up flow as a participant, so SignUpInfoCallback receives the
            // existing entry list.
            case R.id.tv_sign_up_show:
                this.identityType = 1;
                startSignUpFlow();
                break;
            // Opens the share dialog, which reads statusBarEntity and so needs the bar status to
            // be loaded.
            case R.id.iv_icon:
                showShareDialog();
                break;
            case R.id.tv_event_score:
                openScoreList();
                break;
            // The friend button is visible only when loadEventState reported isShow 1. The login
            // prompt here uses the friend-matching wording instead of the generic one.
            case R.id.img_friend_button:
                if (!SessionManager.getInstance().isLoggedIn()){
                    showFriendLoginDialog();
                 return;
                }
                ApiRequests2.checkRealnameAuth()
                        .setShowLoading(true)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest req, Object response) {
                                JSONObject jsonObject = (JSONObject) response;
                                JSONObject info = jsonObject.optJSONObject("datas");
                                boolean hasRealName = info.optBoolean("result");
                                if (hasRealName){
                                    if (entryType ==0){
                                        // The event creator goes to StartMatchingActivity and
                                        // anyone else to FriendInformationEditActivity. creatorId
                                        // comes from the launching Intent, and calling equals on
                                        // it requires that extra to be present.
                                        if (SessionManager.getInstance().isLoggedIn()&&creatorId.equals(SessionManager.getInstance().getUserId())){
                                            Intent intent = new Intent(EventDetailActivity.this, StartMatchingActivity.class);
                                            intent.putExtra("eventId",eventId);
                                            intent.putExtra("creatorId",creatorId);
                                            startActivity(intent);
                                        }else {
                                            Intent intent = new Intent(EventDetailActivity.this, FriendInformationEditActivity.class);
                                            intent.putExtra("eventId",eventId);
                                            intent.putExtra("creatorId",creatorId);
                                            startActivity(intent);
                                        }
                                    }else if (entryType == 1){
                                        Intent intent = new Intent(EventDetailActivity.this, MatchingResultListActivity.class);
                                        intent.putExtra("eventId",eventId);
                                        intent.putExtra("creatorId",creatorId);
                                        startActivity(intent);
                                    }
                                }else {
                                    // A failed real-name check here shows the friend-specific
                                    // dialog, whose positive button also leads to phone binding.
                                    showFriendDialog();
                                }
                            }
                        })
                      .execute();
                break;
            // Closing the mask notifies all three listeners, not only the one whose screen opened
            // it. Each listener stays registered until its setter replaces it.
            case R.id.view_mask:
                isShowMask(false);
                if (voteMaskListener != null) {
                    voteMaskListener.onMaskClosed();
                }
                if (docMaskListener != null) {
                    docMaskListener.onMaskClosed();
                }
                if (signUpMaskListener != null) {
                    signUpMaskListener.onMaskClosed();
                }
                break;
            // Paid-submission button. After the checks it opens the multi-submission payment
            // screen with the event's enter amount and the literal 100, passed through unchanged.
            case R.id.but_event_pay:
                if (!SessionManager.getInstance().isLoggedIn()) {
                    showLoginDialog();
                    return;
                }
                bindSalesUser();
                ApiRequests2.checkRealnameAuth()
                        .setShowLoading(true)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest req, Object response) {
                                JSONObject jsonObject = (JSONObject) response;
                                JSONObject info = jsonObject.optJSONObject("datas");
                                boolean hasRealName = info.optBoolean("result");

                                if (hasRealName) {
                                    PayEventSubmissionMoreActivity.startPayEventSubmissionMore(eventId, statusBarEntity.getEnterAmount(), 100);
                                } else {
                                    showSignUpErrorDialog();
                                }
                            }
                        }).execute();
                break;
            // Apply-sales button. It opens a web view whose URL UrlUtils builds from the event id,
            // the literal 2 and salesUserId.
            case R.id.tv_event_apply_shell:
                if (!SessionManager.getInstance().isLoggedIn()) {
                    showLoginDialog();
                    return;
                }
                bindSalesUser();
                ApiRequests2.checkRealnameAuth()
                        .setShowLoading(true)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest req, Object response) {
                                JSONObject jsonObject = (JSONObject) response;
                                JSONObject info = jsonObject.optJSONObject("datas");
                                boolean hasRealName = info.optBoolean("result");

                                if (hasRealName) {
                                    AppRouter.openWebView(UrlUtils.buildInvitePromoterUrl(eventId, 2,salesUserId));
                                } else {
                                    showSignUpErrorDialog();
                                }
                            }
                        }).execute();
                break;
            default:
                break;
        }
    }

    /**
     * 检查实名后，显示报名失败dialog
     */
    private void showSignUpErrorDialog() {
        // The positive button leads to phone binding and the cancel button only closes the dialog.
        // Every real-name failure in click() uses this dialog except the friend button, which has
        // its own text.
        DialogUtils.buildAlertDialog(EventDetailActivity.this, getString(R.string.user_010),
                getString(R.string.user_011), getString(R.string.common_cancel), getString(R.string.event_087), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppRouter.openBindPhone();
                    }
                }).show();
    }

    /**
     * 开启评委详情
     */
    private void openRaterDetail() {
        // The Intent is built before the request so that EventDetailLoadCallback, which receives
        // it along with the rater list response, has the event id, identityType and first class id
        // ready. statusBarEntity must be loaded.
        Intent intent = new Intent();
        intent.putExtra("intent_key_event_id", eventId);
        intent.putExtra("idType", identityType);
        intent.putExtra("eventClassId", statusBarEntity.getFirstClassId());
        ApiRequests2.getActiEntryRaters(eventId).setShowLoading(false).setListener(new EventDetailLoadCallback(EventDetailActivity.this, intent)).execute();

    }

    /**
     * 关注/取消关注操作
     */
    private void toggleFollow() {
        // One endpoint both follows and unfollows. The local flag flips only after success, and
        // the toast is chosen from the state before the flip: following shows event_114 and
        // unfollowing shows event_115. A failed request leaves the flag unchanged.
        ApiRequests2.addAttentionActivity(eventId)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req,
                                  Object response) {
                        if (isAttentioned) {
                            ToastUtils.showToastRes(R.string.event_115);
                        } else {
                            ToastUtils.showToastRes(R.string.event_114);
                        }
                        isAttentioned = !isAttentioned;
                        // Broadcast after the flag flips so that other subscribers showing follow
                        // state can refresh.
                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_FOLLOW_TOGGLED));
                    }
                }).execute();
    }

    /**
     * 检查是否已报名，然后打开答题报名信息
     */
    private void openSignUpInfoDetail() {
        // Two chained requests. The entry-user list must parse with non-null datas; otherwise a
        // toast says the user is not signed up and cannot answer. Then the entry form for the
        // current identityType is fetched and handed on together with the users list.
        ApiRequests2.getActiEntryUsers(eventId)
                .setShowLoading(false)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object response) {
                        BaseResponseListEntity<EventSignUpInfoEntity> entity = GsonHelper.getGson().fromJson(response.toString(),
                                new TypeToken<BaseResponseListEntity<EventSignUpInfoEntity>>() {
                                }.getType());
                        if (entity != null && entity.getDatas() != null) {
                            final BaseResponseListEntity<EventSignUpInfoEntity> listEntity = entity;
                            ApiRequests2.getActiEntry(eventId, identityType).setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest req, Object response) {
                                    JSONObject jsonObject = (JSONObject) response;
                                    JSONObject jsonObjectForm = jsonObject.optJSONObject("datas");
                                    LookAnswerApplyInfoActivity.startLookAnswerApplyInfo(eventId);
                                    // The event is posted as sticky, so EventBus keeps it and
                                    // delivers it when the started answer-info screen registers,
                                    // even though startLookAnswerApplyInfo runs before the post.
                                    EventBus.getDefault().postSticky(new ShowAndEditSignUpInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_WITH_ANSWERS, listEntity.getDatas(), jsonObjectForm));
                                }
                            }).execute();
                        } else {
                            ToastUtils.showToast("未报名，不能答题");
                        }
                    }
                }).execute();
    }

    /**
     * 动态加载viewPager的fragment
     */
    private void addViewPagerFragment() {
        // Runs in initData, usually before statusBarEntity has loaded, so the null fallbacks
        // apply: isNeedPay "N", view mode 0, auth type 0 and no submit-cost flag. The exception is
        // a sticky StatusEvent that filled the entity earlier.
        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        EventDetailViewPagerFragment fragment = new EventDetailViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ifHasPubProject", hasPubProject);
        bundle.putBoolean("ifHasRater", hasRater);
        bundle.putString("intent_key_event_id", eventId);
        // With cost type 2 the fee belongs to submission, which key_is_event_submit_cost flags, so
        // sign-up is marked free ("N"); otherwise the server's isEnterCost string passes through.
        // Example: costType 1 with isEnterCost "Y" gives "Y", while costType 2 gives "N" whatever
        // isEnterCost holds.
        bundle.putString("isNeedPay",statusBarEntity!=null?(statusBarEntity.getCostType()!=2?statusBarEntity.getIsEnterCost():"N"):"N");
        bundle.putInt("groupViewMode",statusBarEntity!=null?statusBarEntity.getGroupViewModel():0);
        bundle.putInt("watchProjectAuthType",statusBarEntity!=null?statusBarEntity.getWatchProjectAuthType():0);
        if (statusBarEntity!=null){
            bundle.putBoolean("key_is_event_submit_cost",statusBarEntity.getCostType()==2);
        }
        fragment.setArguments(bundle);
        fTransaction.replace(R.id.fl_container, fragment);
        // commitAllowingStateLoss lets the replace go through even when the activity state has
        // already been saved, at the price of the fragment not being restored from that state.
        fTransaction.commitAllowingStateLoss();
    }

    /**
     * 加载活动的状态
     */
    private void loadEventState() {
        // Called from every onResume, so the friend button and entryType are refreshed after
        // returning from the matching screens. An isShow value other than 0 or 1 leaves visibility
        // unchanged. getJSONObject throws when datas is absent, and the catch only logs it.
        ApiRequests2.isShowEnterButton(eventId, 3)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object response) {
                        super.onSuccess(req, response);
                        JSONObject object = (JSONObject) response;
                        try {
                            JSONObject jsonObject = object.getJSONObject("datas");
                            int isShow = jsonObject.optInt("isShow");
                            entryType = jsonObject.optInt("isEntry");
                            isCost = jsonObject.optString("isCost");
                            if (isShow == 1){
                                imgFriendButton.setVisibility(View.VISIBLE);
                            }else if (isShow ==0){
                                imgFriendButton.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest req, MSHttpException exception, @NonNull Object response) {
                        super.onFailure(req, exception, response);
                    }
                }).execute();

    }

    /**
     * Creator id from the launching Intent. The friend button compares it with the logged-in user
     * id.
     */
    private String creatorId;

    /*
      加载答题详情
     */
    private void loadAnswerState(final boolean isLookGrade) {
        // Fetches the exam status fresh each time. With isLookGrade set, it only shows the result.
        // Otherwise, if the server's userCanExam differs from the cached value, the user is asked
        // to reload the bar instead of acting on stale state. Example: cached 1 and server 8 shows
        // the reload dialog, not the survey.
        ActivityRequests.getExamStatus(eventId)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object response) {
                        // A separate Gson with HTML escaping turned off parses this response;
                        // other requests in this class use the shared GsonHelper instance.
                        BaseResponseEntity<AnswerButBean> baseResponseEntity =
                                new GsonBuilder().disableHtmlEscaping().create()
                                        .fromJson(response.toString(),
                                                new TypeToken<BaseResponseEntity<AnswerButBean>>() {
                                                }.getType());
                        AnswerButBean datas = baseResponseEntity.getDatas();
                        // statusBarEntity must be loaded here. The cached round fee is copied onto
                        // the bean so the dialogs that receive it can show the amount.
                        datas.setEventId(eventId).setUserRoundFee(statusBarEntity.getUserRoundFee());
                        if (isLookGrade) {
                            showAnswerResult(datas);
                            return;
                        }
                        if (statusBarEntity.getUserCanExam() != datas.getUserCanExam()) {
                            DialogUtils.buildConfirmDialog(EventDetailActivity.this, "答题状态已发生变化，请点击确认重新加载",
                                    (dialog, which) -> {
                                        reloadBarStatus(dialog, which);
                                    }).show();
                            return;
                        }
                        // Dispatch on the fresh status: 0 is not signed up; 1 answers; 2 opens
                        // round payment; 7, 9 and 10 show the pay dialog; 8 reports the exam ended
                        // and reloads the bar; 11 offers to edit an answer sheet already
                        // submitted. Any other value gives a generic error toast.
                        if (datas.getUserCanExam() == 0) {
                            ToastUtils.showToast("未报名，不能答题");
                        } else if (datas.getUserCanExam() == 1) {
                            // When entries need confirmation, the user first goes through the
                            // stored sign-up information. Otherwise the survey answer page opens
                            // directly in a web view that supports going back.
                            if (statusBarEntity.getEntryNeedConfirm() == 1) {
                                openSignUpInfoDetail();
                            } else {
                                AppRouter.openBackWebView(OswnRequest.buildUrl("msvr://",
                                        "/activities/" + eventId + "/survey/answer?clientType=android"));
                            }
                        } else if (datas.getUserCanExam() == 2) {
                            EventAnswerPayActivity.startEventAnswerPay(eventId, statusBarEntity.getUserRoundFee());
                        } else if (datas.getUserCanExam() == 7) {
                            showPayDialog(datas);
                        } else if (datas.getUserCanExam() == 8) {
                            ToastUtils.showToast("答题已结束");
                            loadBarStatus();
                        } else if (datas.getUserCanExam() == 9) {
                            showPayDialog(datas);
                        } else if (datas.getUserCanExam() == 10) {
                            showPayDialog(datas);
                        }else if (datas.getUserCanExam() == 11){
                            DialogUtils.buildConfirmCancelDialog(EventDetailActivity.this, "你已提交过答卷，在试卷考试时间内可以进行修改，是否要修改试卷？",
                                    (dialog, which) -> {
                                        openSurveyAnswer(dialog, which);
                                    },
                                    (dialog, which) -> {
                                        dismissDialog(dialog, which);
                                    }).show();
                        }else {
                            ToastUtils.showToast("出错了，请刷新页面或稍后再试");
                        }
                    }

                    // Confirming the changed-state dialog reloads the bar, so updateOperateBar
                    // rebuilds the buttons from the new userCanExam.
                    private void reloadBarStatus(DialogInterface dialog, int which) {
                        loadBarStatus();
                    }

                    // Reopening the survey page lets the user revise answers inside the exam
                    // window. The dialog is dismissed after the page is launched.
                    private void openSurveyAnswer(DialogInterface dialog, int which) {
                        AppRouter.openBackWebView(OswnRequest.buildUrl("msvr://",
                                "/activities/" + eventId + "/survey/answer?clientType=android"));
                        dialog.dismiss();
                    }
                }).execute();
    }


    private void showAnswerResult(AnswerButBean answerButBean) {
        // update records whether the server status has moved away from the cached one, and it is
        // handed to whichever dialog opens. examResult 0 goes to the not-pass dialog with the flag
        // set on the bean; any other value goes to ExamResultDialog with the flag set on the
        // result. getViewExamResult must be non-null.
        boolean update = answerButBean.getUserCanExam() != statusBarEntity.getUserCanExam();
        if (answerButBean.getViewExamResult().getExamResult() == 0) {
            answerButBean.setUpdate(update);
            showNotPassDialog(answerButBean);
        } else {
            answerButBean.getViewExamResult().setUpdate(update);
            ExamResultDialog.newInstance(answerButBean.getViewExamResult()).show(getFragmentManager(), "look");
        }
    }

    /**
     * Does nothing without a salesUserId. Otherwise it registers the current user with that sales
     * user for this event, using item type 2, in the background with no loading indicator. Callers
     * carry on at once and the response is not acted on.
     */
    private void bindSalesUser(){
        if (!TextUtils.isEmpty(salesUserId)) {
            ShellAddPersonBean shellAddPersonBean = new ShellAddPersonBean();
            shellAddPersonBean.setSalesUserId(salesUserId);
            shellAddPersonBean.setItemType(2);
            shellAddPersonBean.setItemId(eventId);
            ProjectMarketApi.addMarketSalesCustomers(shellAddPersonBean)
                    .setShowLoading(false)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest req, Object response) {
                            super.onSuccess(req, response);
                        }
                    }).execute();
        }
    }

    /**
     * 分享活动
     * 1:微信好友
     * 2:微信朋友圈
     * 3:微信收藏
     * 4:QQ好友
     * 5:QQ空间
     * 6:新浪微博
     *
     * @param flag 分享渠道
     */
    private void shareEvent(final int flag) {
        // Each share fetches fresh share messages and tags them with eventId. flag picks the
        // channel, and codes 1 to 9 come from onAffirm. Code 1 uses shareMiniProgramImage, 2 to 6
        // share a web link to different SHARE_MEDIA targets, 7 copies the link, 8 builds a poster
        // and 9 sends a private message. Any other flag drops the response.
        final HttpRequest request = ApiRequests2.getActivityShareMessages(eventId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object response) {
                BaseResponseEntity<NewShareEntity> entity = GsonHelper.getGson()
                                                                      .fromJson(response.toString(), new TypeToken<BaseResponseEntity<NewShareEntity>>() {
                                                                      }.getType());
                NewShareEntity shareEntity = entity.getDatas().setId(eventId);
                switch (flag) {
                    case 1:
                        ShareHelper.shareMiniProgramImage(SHARE_MEDIA.WEIXIN, shareEntity, EventDetailActivity.this, 3);
                        break;
                    case 2:
                        ShareHelper.shareWebLink(SHARE_MEDIA.WEIXIN_CIRCLE, shareEntity, EventDetailActivity.this);
                        break;
                    case 3:
                        ShareHelper.shareWebLink(SHARE_MEDIA.WEIXIN_FAVORITE, shareEntity, EventDetailActivity.this);
                        break;
                    case 4:
                        ShareHelper.shareWebLink(SHARE_MEDIA.QQ, shareEntity, EventDetailActivity.this);
                        break;
                    case 5:
                        ShareHelper.shareWebLink(SHARE_MEDIA.QZONE, shareEntity, EventDetailActivity.this);
                        break;
                    case 6:
                        ShareHelper.shareWebLink(SHARE_MEDIA.SINA, shareEntity, EventDetailActivity.this);
                        break;
                    case 7:
                        ShareHelper.copyLink(EventDetailActivity.this, shareEntity);
                        break;
                    case 8:
                        ShareHelper.sharePoster(EventDetailActivity.this, 3, shareEntity);
                        break;
                    case 9:
                        ShareHelper.sendPrivateMessage(EventDetailActivity.this, shareEntity);
                        break;
                    default:
                        break;
                }
            }
        });
        request.execute();
    }

    /**
     * Reached from onAffirm code 24 and from the more menu. Unlike the click handlers, a failed
     * real-name check shows showRegisterErrorDialog. The report screen is started by its class
     * path string through ActivityRouter.
     */
    private void reportEvent(){
        if (!SessionManager
                .getInstance().isLoggedIn()) {
            showLoginDialog();
        } else {
            ApiRequests2.checkRealnameAuth().setShowLoading(true).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest req, Object response) {

                    JSONObject jsonObject = (JSONObject) response;
                    JSONObject info = jsonObject.optJSONObject("datas");
                    boolean hasRealName = info.optBoolean("result");
                    if (hasRealName) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_event_id", eventId);
                        ActivityRouter.getInstance().startActivity(".ui.activity.event.ReportForEvent",intent);
                    } else {
                        showRegisterErrorDialog();
                    }
                }
            }).execute();

        }
    }

    /**
     * 打开积分页面
     */
    private void openScoreList() {
        // Opens the score list with only the event id. No login or real-name check is made here.
        Intent intent = new Intent();
        intent.putExtra("intent_key_event_id", eventId);
        ActivityRouter.getInstance().startActivity(".ui.activity.event.EventScoreList", intent);
    }


    /**
     * Delegates unchanged to openSubmitDocument; all click paths enter submission through this
     * method.
     */
    private void startSubmitDocument(Boolean isCreate) {
        openSubmitDocument(isCreate);
    }
    /**
     * 打开投稿页面
     */
    private void openSubmitDocument(Boolean isCreate) {
        // The Intent carries every submission setting from statusBarEntity and is filled before
        // the request so the callback can pass it on. isActiContributedV3 then decides the next
        // step: an earlier submission opens the submitted list, with nature added. Otherwise
        // checks run in order (payment needed, contribution time, remaining count, media
        // requirements) before the create or choose sheet is offered.
        final Intent intent = new Intent();
        intent.putExtra("intent_key_event_id", eventId);
        intent.putExtra("eventClassId", statusBarEntity.getFirstClassId());
        intent.putExtra("isVideoOpen", statusBarEntity.getVideoOpen());
        intent.putExtra("videoDuration", statusBarEntity.getVideoDuration());
        intent.putExtra("is_create", isCreate);
        intent.putExtra("key_is_event_submit_cost", statusBarEntity.getCostType()==2);
        intent.putExtra("signUpCash", statusBarEntity.getEnterAmount());
        intent.putExtra("videoRequired", statusBarEntity.getVideoRequired());
        intent.putExtra("introContent", statusBarEntity.getIntroContent());
        intent.putExtra("introOpen", statusBarEntity.getIntroOpen());
        AudioInformationBean audioInformationBean = new AudioInformationBean();
        // Audio settings: "Y" turns audio on, and a required flag of 1 makes it mandatory.
        // startSignUpFlow builds the same bean in the same way.
        audioInformationBean.setAudioMaxDuration(statusBarEntity.getAudioMaxDuration()).
                setAudioOpen("Y".equals(statusBarEntity.getAudioOpen()))
                .setAudioNeed(statusBarEntity.getAudioRequired()==1);
        intent.putExtra("audio_information",audioInformationBean);
        ApiRequests2.isActiContributedV3(eventId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object response) {
                EventCheckSubDocBean bean = GsonHelper.getGson().fromJson(response.toString(), EventCheckSubDocBean.class);
                if (bean.getDatas().isHasContributed()) {
                    intent.putExtra("nature", statusBarEntity.getNature());
                    ActivityRouter.getInstance().startActivity(".ui.activity.event.EventHasSubmitDocList", intent);
                } else {
                    // With isCreate true and no earlier submission, a toast says there is no
                    // document, but the payment, time and count checks below still run.
                    if (isCreate) {
                        ToastUtils.showToast("暂无文稿");
                    }
                    // If payment is required, the dialog offers the payment page and returns
                    // early, so the time and count checks are not reached until the user has paid.
                    if (bean.getDatas().isNeedPay()){
                        DialogUtils.buildConfirmCancelDialog(EventDetailActivity.this, "需要缴费后才能投稿",
                                (dialog, which) -> {
                                    openPayPage(dialog, which);
                                },
                                (dialog, which) -> {
                                    dismissDialog(dialog, which);
                                }).show();
                        return;
                    }

                    // The time check comes before the count check. Example: inside the window with
                    // remainingConNum 0, the user sees the limit toast; with 2 remaining, the
                    // media checks run.
                    if (!bean.getDatas().inContributeTime()) {
                        ToastUtils.showToast("投稿时间未开始，请耐心等待");
                    } else if (bean.getDatas().getRemainingConNum() <= 0) {
                        ToastUtils.showToast("已达活动限制投稿数量上限");
                    } else {
                        // A media type that is required (flag 1) while its switch is not "Y" could
                        // not be supplied in the form, so submission is refused with a toast.
                        // Video is checked before audio.
                        if (!"Y".equals(statusBarEntity.getVideoOpen()) && statusBarEntity.getVideoRequired()==1){
                             ToastUtils.showToast(getString(R.string.event_201));
                        }else if (!"Y".equals(statusBarEntity.getAudioOpen()) && statusBarEntity.getAudioRequired()==1){
                            ToastUtils.showToast(getString(R.string.event_201_1));
                        }else {
                            showDocumentChoice(intent);
                        }
                    }
                }
            }

            private void openPayPage(DialogInterface dialog, int which) {
                PayEventSubmissionMoreActivity.startPayEventSubmissionMore(eventId, statusBarEntity.getEnterAmount(), 100);
            }
        }).execute();
    }

    /**
     * Shared cancel action of the confirm-cancel dialogs; it only dismisses the dialog.
     */
    private void dismissDialog(DialogInterface dialog, int which){
        dialog.dismiss();
    }

    /**
     * 选择创建文稿或选择已有文稿
     */
    private void showDocumentChoice(Intent intent1) {
        // The item order matters: CreateDocDialogListener receives the chosen entry together with
        // the prepared Intent, and "create document" comes first, "choose document" second.
        new ActionSheet().addItem("创建文稿")
                .addItem("选择文稿")
                .setCancelEnabled(true)
                .setOnActionListener(new CreateDocDialogListener(EventDetailActivity.this, intent1))
                .showInActivity();
    }

    /**
     * Used by the more menu. It fetches the same share messages as shareEvent but opens a general
     * share board instead of one fixed channel.
     */
    private void shareEventDirect() {
        final HttpRequest request = ApiRequests2.getActivityShareMessages(eventId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object response) {
                BaseResponseEntity<NewShareEntity> shareEntityBaseResponseEntity = GsonHelper.getGson()
                        .fromJson(response.toString(),
                                new TypeToken<BaseResponseEntity<NewShareEntity>>() {
                                }.getType());
                ShareHelper.openShareBoard(EventDetailActivity.this,
                        shareEntityBaseResponseEntity.getDatas().setId(eventId),
                        3
                );
            }
        });
        request.execute();
    }

    /**
     * 分享dialog
     */
    private void showShareDialog() {
        // The dialog gets this activity as its AffirmCallback, so the user's choice comes back
        // through onAffirm. A market-center flag of 1 enables the invite option. statusBarEntity
        // must be loaded.
        boolean canInviteFriend = statusBarEntity.getShowMarketCenter() == 1;
        ShareDialog shareDialog = ShareDialog.newInstance();
        shareDialog.setOptionsWithOwner(canInviteFriend, isAttentioned,statusBarEntity.getCreatorId(), this);
        shareDialog.show(getSupportFragmentManager(), "share_event");
    }

    @Override
    public void onAffirm(Integer item) {
        // Item codes from ShareDialog: 1 to 9 are share channels handled by shareEvent, 21
        // invites, 22 toggles follow, 23 opens the sales-open screen, 24 reports and 25 opens
        // manager settings. Other codes are ignored.
        switch (item) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                shareEvent(item);
                break;
            case 21:
                showInviteDialog();
                break;
            case 22:
                toggleFollow();
                break;
            case 23:
                //客户申请皇叔
                GroupSellFirstOpenActivity.startGroupSellFirstOpen(eventId,2);
                break;
            case 24:
                reportEvent(); // 举报活动
                break;
            case 25:
                // Manager settings treat the user as a participant. identityType is set on the
                // activity field as well, so later sign-up or cancel calls also see 1.
                identityType = 1;//参赛者
                Intent intent = new Intent(this, ManagerSetActivity.class);
                intent.putExtra("huodongId",statusBarEntity.getId());
                intent.putExtra("identityType",identityType);
                intent.putExtra("enterAmount",statusBarEntity.getEnterAmount());// 报名费用
                intent.putExtra("isEnterCost",statusBarEntity.getIsEnterCost());//是否需要收费
                intent.putExtra("costType",statusBarEntity.getCostType());
                intent.putExtra("mStatusBarEntity",statusBarEntity);
                startActivity(intent);
                break;
            default:

                break;
        }
    }

    /**
     * Dismissing the share dialog needs no follow-up here.
     */
    @Override
    public void onCancel() {

    }

    /**
     * 显示邀请朋友的dialog
     */
    private void showInviteDialog() {
        // Bottom-anchored dialog whose content ShareHelper fills from the event id before it is
        // shown.
        Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        View root = LayoutInflater.from(this).inflate(R.layout.lay_invite_bottom, null);
        setupInviteDialog(root, mCameraDialog);
        mCameraDialog.setContentView(root);
        mCameraDialog.setCanceledOnTouchOutside(true);
        // The layout params are read only after setContentView, because a view inflated with a
        // null parent has none until it is attached; read earlier, getLayoutParams would return
        // null. The width is then forced to the full screen width in pixels.
        ViewGroup.LayoutParams params = root.getLayoutParams();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        params.width = screenWidth;
        root.setLayoutParams(params);
        if (mCameraDialog.getWindow() != null) {
            mCameraDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        mCameraDialog.show();
    }

    private void setupInviteDialog(View root, Dialog dialog) {
        ShareHelper.showInviteDialog(root, dialog, this, eventId, 3);
    }

    /**
     * Grade lookup runs loadAnswerState in look-only mode, which shows the result dialogs instead
     * of dispatching on the exam status.
     */
    private void onLookGradeClick(View view) {
        loadAnswerState(true);
    }

    /**
     * Mask listeners registered from outside this class. All of them are told about the close when
     * the mask is clicked.
     */
    private DocMaskListener docMaskListener;
    private VoteMaskListener voteMaskListener;
    private SignUpMaskListener signUpMaskListener;

    /**
     * 判断是否需要mask
     */
    public void isShowMask(boolean show) {
        mViewMask.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Each setter replaces the earlier listener of its kind; passing null stops notifications for
     * that kind.
     */
    public void setIsShowMaskListenerForVote(VoteMaskListener maskListener) {
        voteMaskListener = maskListener;
    }

    public void setIsShowMaskListenerForDoc(DocMaskListener maskListener) {
        docMaskListener = maskListener;
    }

    public void setIsShowMaskListenerForSignUp(SignUpMaskListener maskListener) {
        signUpMaskListener = maskListener;
    }

    /**
     * 蒙版停止监听
     */
    public interface VoteMaskListener {
        void onMaskClosed();
    }

    /**
     * 蒙版停止监听
     */
    public interface DocMaskListener {
        void onMaskClosed();
    }

    /**
     * 蒙版停止监听
     */
    public interface SignUpMaskListener {
        void onMaskClosed();
    }

    /**
     * Refreshes the bar after a judge score is submitted, so the unscored-count badge updates. Any
     * other ScoreEvent code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventScoreDetailActivity.ScoreEvent eventScore) {
        int what = eventScore.what;
        if (what != RequestCodes.CODE_JUDGE_SCORE_SUBMITTED) return;
        loadBarStatus();
    }

    /**
     * A document submission reloads the bar so that the contribution buttons reflect the new
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(SelectDocumentsActivity.DocumentSelectEvent doc) {
        int what = doc.what;
        if (what != RequestCodes.CODE_EVENT_DOC_SUBMITTED) return;
        loadBarStatus();
    }

    /**
     * Sticky, so a bar status posted before this activity registers is delivered at registration
     * time. It only fills statusBarEntity while that is empty and never overwrites data loaded by
     * loadBarStatus. That early value is what lets refreshBarStatus redraw without a request.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEventInfo(AppRouter.StatusEvent statusEvent) {
        int what = statusEvent.what;
        if (what != RequestCodes.CODE_EVENT_DETAIL_BAR_STATUS) return;
        if (this.statusBarEntity == null) {
            this.statusBarEntity = statusEvent.getBarStatus();
        }
    }

    /**
     * Sign-up changes, entry submissions, both payment completions and rater withdrawal all
     * trigger a full bar reload. Other PlainEvent codes pass through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signUpSuccess(RequestCodes.PlainEvent event) {
        int what = event.what;
        switch (what) {
            case RequestCodes.CODE_EVENT_SIGN_UP_CHANGED:
            case RequestCodes.CODE_SIGN_UP_ENTRY_SUBMITTED:
            case RequestCodes.CODE_EVENT_WALLET_PAYMENT_FINISHED:
            case RequestCodes.CODE_EVENT_PAYMENT_FINISHED:
            case RequestCodes.CODE_RATER_ENTRY_REVOKED:
                loadBarStatus();
                break;
            default:
                break;
        }
    }

    /**
     * 取消报名后刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelApply(SelectDocumentsActivity.DocumentSelectEvent event) {
        // This handler and the DocumentSelectEvent handler above both receive every such event,
        // and each acts only on its own code. On cancellation the contribution and sign-up info
        // buttons are hidden at once, then loadBarStatus redraws from server data when it answers.
        int what = event.what;
        switch (what) {
            case RequestCodes.CODE_EVENT_SIGN_UP_CANCELLED:
                loadBarStatus();
                mTvContribution.setVisibility(View.GONE);
                mTvSignUpInfo.setVisibility(View.GONE);
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        // Only a LoginEvent with what 1 reloads the bar, so the logged-in branch of
        // updateOperateBar replaces the logged-out layout.
        if (event.what == 1) {
            loadBarStatus();
        }
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        // Registration happens before super.onCreate, so a pending sticky StatusEvent reaches
        // getEventInfo first. The isRegistered check avoids the exception EventBus throws when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any video played inside the fragments while the activity is not in the
        // foreground.
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
    }

    @Override
    public void onBackPressed() {
        // When a video is in full-screen window mode, the back press only leaves full screen
        // instead of closing the activity.
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_event_detail;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    /**
     * No title resource is used; initData writes the event name into mTvTitle instead.
     */
    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected void initData() {
        // Walks the activity stack from the top and counts consecutive EventDetailActivity
        // instances, stopping at the first other activity. When the count reaches five, the home
        // button is shown. Example: if the five topmost entries are all event details, home
        // appears; if a different screen sits between them, the count stops there.
        LinkedList<Activity> linkedList = ActivityRouter.getInstance().getActivities();
        int sum = 0;
        while (linkedList.size() != 0) {
            Activity activity = linkedList.pollLast();
            if (activity instanceof EventDetailActivity) {
                sum++;
                if (sum == 5) {
                    setupHomeButton();
                    break;
                }
            } else {
                break;
            }
        }
        eventId = getIntent().getStringExtra("intent_key_event_id");
        eventName = getIntent().getStringExtra("intent_key_event_name");
        // Both tab flags default to true when the launcher did not say otherwise, so the project
        // and rater tabs are assumed present.
        hasPubProject = getIntent().getBooleanExtra("ifHasPubProject", true);
        hasRater = getIntent().getBooleanExtra("ifHasRater", true);
        salesUserId = getIntent().getStringExtra(KEY_SALES_USER_ID);
        creatorId = getIntent().getStringExtra("creatorId");
        mTvTitle.setText(eventName);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The fragment is added before the bar status is requested, so its arguments reflect
        // statusBarEntity as it stands now, often still null.
        addViewPagerFragment();
        refreshBarStatus();
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the friend-button state is reloaded even when the
        // bar status is not.
        loadEventState();
    }

    @Override
    protected int getRightIconRes() {
        return R.mipmap.gengduo;
    }

    /**
     * Returns null until either the sticky StatusEvent or the first loadBarStatus response has
     * filled it.
     */
    public EventDetailBarStatusEntity getStatusBarEntity() {
        return statusBarEntity;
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
    protected void onDestroy() {
        // Unregistering first stops further EventBus deliveries to this activity, then all videos
        // are released.
        EventBus.getDefault().unregister(this);
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * 刷新bar的状态
     */
    final void loadBarStatus() {
        // Central refresh: replaces the cached entity wholesale with the server's datas and
        // redraws the bar. Values already copied out of the old entity, such as Intent extras or
        // fragment arguments, are not updated.
        ApiRequests2.getBarStatus(eventId)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object response) {
                        BaseResponseEntity<EventDetailBarStatusEntity> entity = GsonHelper.getGson().fromJson(response.toString(),
                                new TypeToken<BaseResponseEntity<EventDetailBarStatusEntity>>() {
                                }.getType());
                        statusBarEntity = entity.getDatas();
                        updateOperateBar();
                    }
                }).execute();
    }

    /**
     * Only the logged-in path calls this, so for a logged-out user the apply-sales button keeps
     * its previous visibility.
     */
    private void updateApplySalesVisibility() {
        if (statusBarEntity!=null&&statusBarEntity.isShowApplySales()) {
            mApplyShell.setVisibility(View.VISIBLE);
        } else {
            mApplyShell.setVisibility(View.GONE);
        }
    }

    /**
     * 如果第一次拿不到相应的数据，则重新拿，同时刷新
     */
    private void refreshBarStatus() {
        // Uses the entity from the sticky event when one arrived; otherwise it requests it. Either
        // way the bar ends up drawn by updateOperateBar.
        if (statusBarEntity == null) {
            loadBarStatus();
        } else {
            updateOperateBar();
        }
    }

    /**
     * update底部条 : 底部条的出现根据的是bar定义的状态
     *
     */
    private void updateOperateBar() {
        // Only mTextViewContribution is reset up front. Every other view keeps its previous
        // visibility unless a branch below sets it, so the result depends on the earlier state as
        // well as on the entity. The order also matters: later helpers override earlier choices.
        mTextViewContribution.setVisibility(View.GONE);
        if (!SessionManager.getInstance().isLoggedIn()) {
            mRlScore.setVisibility(View.GONE);
            // Example: conStage 2, a start time in the past and entryStage 4 show the contribution
            // button. The same case with entryStage 2 leaves it untouched. conStage 4 or a future
            // start time hides it.
            if (statusBarEntity.getConStage() != 4 && statusBarEntity.getConStartTime() <= System.currentTimeMillis()) { //投稿开始
                //投稿不需要报名(未登录)
                if ((statusBarEntity.getConStage() == 1 ||
                        statusBarEntity.getConStage() == 2) && statusBarEntity.getEntryStage() == 4) {
                    mTvContribution.setVisibility(View.VISIBLE);
                    showOperateBar();
                }
            } else {
                mTvContribution.setVisibility(View.GONE);
            }
            //报名阶段
            if (statusBarEntity.getEntryStage() == 1 && statusBarEntity.getActStage() != 3) {//报名未开始
                // Entry stage 1, unless the act stage is 3, shows a disabled sign-up button. Stage
                // 3 hides it. Stage 2 shows it clickable so that the click can prompt login.
                showSignUpClosed();
            } else if (statusBarEntity.getEntryStage() == 3) {// 报名结束
                mBtSignUp.setVisibility(View.GONE);
            } else if (statusBarEntity.getEntryStage() == 2) { //未登录
                mBtSignUp.setVisibility(View.VISIBLE);
                showOperateBar();
            }
            //报名评委
            if (statusBarEntity.getJudgeEntryStage() == 2) {
                // Rater sign-up is offered with the event_049 label even to logged-out users while
                // the judge entry stage is 2.
                mTvEventRater.setVisibility(View.VISIBLE);
                mTvEventRater.setText(R.string.event_049);
                showOperateBar();
            } else {
                mTvEventRater.setVisibility(View.GONE);
            }
            // Runs last in this branch, so while the exam is open it can override both the
            // contribution and the sign-up visibility set above.
            updateContributionText();
        } else {
            // Follow state is refreshed from the server each time. isEntered counts entry statuses
            // 1, 2 and 3, and isJudgeEntered counts 1, 2, 3, 6 and 7.
            isAttentioned = statusBarEntity.isAttentioned();
            isEntered = (statusBarEntity.getEntryStatus() == 1 ||
                    statusBarEntity.getEntryStatus() == 2 ||
                    statusBarEntity.getEntryStatus() == 3);//是否已报名
            isJudgeEntered = (statusBarEntity.getJudgeEntryStatus() == 1
                    || statusBarEntity.getJudgeEntryStatus() == 2
                    || statusBarEntity.getJudgeEntryStatus() == 3 ||
                    statusBarEntity.getJudgeEntryStatus() == 6
                    || statusBarEntity.getJudgeEntryStatus() == 7);//评委报名状态
            //报名阶段
            if (statusBarEntity.getEntryStage() == 1 && statusBarEntity.getActStage() != 3) {//报名未开始
                showSignUpClosed();
            } else if ((statusBarEntity.getEntryStage() == 3 || statusBarEntity.getEntryStage() == 2)) {
                // Entry statuses 1 and 2 show the sign-up info button instead of sign-up. Statuses
                // 0 and 3 show sign-up only while the entry stage is 2. Example: status 3 at stage
                // 3 hides sign-up.
                if (statusBarEntity.getEntryStatus() == 1 ||
                        statusBarEntity.getEntryStatus() == 2) {
                    mTvSignUpInfo.setVisibility(View.VISIBLE);
                    mBtSignUp.setVisibility(View.GONE);
                    showOperateBar();
                } else {
                    if ((statusBarEntity.getEntryStatus() == 3
                            || statusBarEntity.getEntryStatus() == 0)
                            && statusBarEntity.getEntryStage() == 2) {
                        mBtSignUp.setVisibility(View.VISIBLE);
                        showOperateBar();
                    } else {
                        mBtSignUp.setVisibility(View.GONE);
                    }
                }
            } else if (statusBarEntity.getEntryStage() == 4 && statusBarEntity.getEntryStatus() == 2) {
                //投稿不需要进行注册
                mTvSignUpInfo.setVisibility(View.VISIBLE);
                // Entry stage 4 with entry status 2 also shows the sign-up info button and hides
                // sign-up.
                mBtSignUp.setVisibility(View.GONE);
                showOperateBar();
            }

            //投稿按钮
            if ((statusBarEntity.getEntryStatus() == 2 ||
                    statusBarEntity.getEntryStage() == 4)
                    && (statusBarEntity.getConStage() == 1
                    || statusBarEntity.getConStage() == 2)) {  //投稿进行中
                // Contribution is offered when entry status is 2 or no sign-up is needed (stage
                // 4), and the contribution stage is 1 or 2. At stage 3, a user who has contributed
                // gets the text button for viewing submissions instead.
                mTvContribution.setVisibility(View.VISIBLE);
                showOperateBar();
            } else if (statusBarEntity.getConStage() == 3
                    && statusBarEntity.isHasContributed()) {
                mTvContribution.setVisibility(View.GONE);
                mTextViewContribution.setVisibility(View.VISIBLE);
                showOperateBar();
            }
            //评委按钮
            if (statusBarEntity.getJudgeEntryStage() == 2) {
                mTvEventRater.setVisibility(View.VISIBLE);
                showOperateBar();
                // A judge who is entered gets event_007, except at status 3, which counts as
                // entered but keeps event_049. Example: judge status 6 shows event_007, status 3
                // shows event_049.
                if (isJudgeEntered && statusBarEntity.getJudgeEntryStatus() != 3) {//当前为评委
                    mTvEventRater.setText(R.string.event_007);
                } else {
                    mTvEventRater.setText(R.string.event_049);
                }
            } else if ((statusBarEntity.getJudgeEntryStage() == 3 ||
                    statusBarEntity.getJudgeEntryStage() == 4)
                    && (statusBarEntity.getJudgeEntryStatus() == 1
                    || statusBarEntity.getJudgeEntryStatus() == 2)) {
                // At judge stages 3 and 4 the rater button stays only for judge statuses 1 and 2;
                // other statuses leave it as it was.
                mTvEventRater.setVisibility(View.VISIBLE);
                if (!isJudgeEntered) {
                    mTvEventRater.setText(R.string.event_049);
                } else {
                    mTvEventRater.setText(R.string.event_007);
                }
                showOperateBar();
            }
            //积分
            if (statusBarEntity.getActiProjectCount() > 0) {
                // A project count above zero shows the score entry. An unscored count above zero
                // shows the number badge, for example "3"; otherwise both the badge and its
                // container are hidden.
                mRlScore.setVisibility(View.VISIBLE);
                mTvEventScore.setVisibility(View.VISIBLE);
                showOperateBar();
                if (statusBarEntity.getUnScoreCount() > 0) {
                    mTvDotScoreNum.setText(String.valueOf(statusBarEntity.getUnScoreCount()));
                    mTvDotScoreNum.setVisibility(View.VISIBLE);
                } else {
                    mTvDotScoreNum.setVisibility(View.GONE);
                    mRlScoreDot.setVisibility(View.GONE);
                }
            }
            updateApplySalesVisibility();
            updateContributionText();
        }

        // Both helpers run for either login state, after the contribution visibility is settled,
        // because the pay button reads it.
        updatePayButtonVisibility();
        updateLookGradeButton();
    }

    private void updatePayButtonVisibility() {
        // Example: contribution visible, entry cost set, costType 2 and exam closed show the pay
        // button. costType 1, or the exam open, hides it.
        if (mTvContribution.getVisibility() == View.VISIBLE
                && statusBarEntity.isEnterCost() && statusBarEntity.getCostType() == 2
                && !statusBarEntity.isExamOpen()) {
            butEventPay.setVisibility(View.VISIBLE);
        }else {
            butEventPay.setVisibility(View.GONE);
        }
    }

    /**
     * 更新投稿text
     */
    private void updateContributionText() {
        // While the exam is open, userCanExam 0 shows sign-up instead of the answer button; any
        // other value shows the answer button and hides sign-up.
        if (statusBarEntity.isExamOpen()) {
            if (statusBarEntity.getUserCanExam() == 0) {
                mTvContribution.setVisibility(View.GONE);
                mBtSignUp.setVisibility(View.VISIBLE);
            } else {
                mTvContribution.setVisibility(View.VISIBLE);
                mBtSignUp.setVisibility(View.GONE);
            }
            if (statusBarEntity.getUserCanExam() == 8) {
                // Status 8 locks the button: a fixed label, disabled, a grey background and dark
                // text.
                mTvContribution.setText(R.string.event_208);
                mTvContribution.setEnabled(false);
                mTvContribution.setBackgroundResource(R.drawable.bg_e6e6e6_r4);
                mTvContribution.setTextColor(getResources().getColor(R.color.color_333));
            } else if (statusBarEntity.getUserCanExam() == 1) {
                // An empty or null round name is replaced with "", so the formatted label never
                // carries a null.
                mTvContribution.setText(getString(R.string.event_202, !TextUtils.isEmpty(statusBarEntity.getUserRoundName()) ? statusBarEntity.getUserRoundName() : ""));
            } else if (statusBarEntity.getUserCanExam() == 2) {
                // Status 2 prefixes the round name with the payment marker text joined by "&".
                mTvContribution.setText(getString(R.string.event_202, "缴费&" + statusBarEntity.getUserRoundName()));
            } else if (statusBarEntity.getUserCanExam() == 3 ||
                    statusBarEntity.getUserCanExam() == 4) {
                mTvContribution.setText(R.string.event_203);
            } else {
                mTvContribution.setText(getString(R.string.event_202, !TextUtils.isEmpty(statusBarEntity.getUserRoundName()) ? statusBarEntity.getUserRoundName() : ""));
            }
        } else {
            // With the exam closed, the button always carries the plain submission label
            // event_008.
            mTvContribution.setText(R.string.event_008);
        }
    }

    /**
     * 更新查看成绩按钮的显示或隐藏
     */
    private void updateLookGradeButton() {
        // Runs after updateContributionText and overrides it: userCanExam 3, 4 or 5 hides the
        // answer button. The grade button is shown only when buttonShow is 1, and its listener is
        // set here because it is not in the @OnClick list.
        if (statusBarEntity != null && statusBarEntity.getViewExamResult() != null) {
            if (statusBarEntity.getUserCanExam() == 3 ||
                    statusBarEntity.getUserCanExam() == 4 ||
                    statusBarEntity.getUserCanExam() == 5) {
                mTvContribution.setVisibility(View.GONE);
            }
            ExamResult e = statusBarEntity.getViewExamResult();
            mEventLookGrade.setVisibility(e.getButtonShow() == 1 ? View.VISIBLE : View.GONE);
            mEventLookGrade.setOnClickListener(view -> onLookGradeClick(view));
        }
    }

    /**
     * 报名未开始时显示不可点击的报名按钮
     */
    private void showSignUpClosed() {
        // The bar is shown along with a grey sign-up button that cannot be clicked and carries the
        // not-started label.
        showOperateBar();
        mBtSignUp.setVisibility(View.VISIBLE);
        mBtSignUp.setBackground(getResources().getDrawable(R.drawable.sign_up_unclick_button_bg));
        mBtSignUp.setClickable(false);
        mBtSignUp.setText(R.string.event_045);

    }

    public boolean isOver() {
        // false while the entity is missing. Otherwise endTime is compared with
        // System.currentTimeMillis, so both are epoch milliseconds; an end time equal to now
        // already counts as over.
        return statusBarEntity != null && statusBarEntity.getEndTime() <= System.currentTimeMillis();
    }

    /**
     * Hides the whole bottom bar; the visibility of each button inside is left as it is.
     */
    public void hideOperateBar() {
        mRlIcBar.setVisibility(View.GONE);
    }

    public void showOperateBar() {
        mRlIcBar.setVisibility(View.VISIBLE);
    }

    /**
     * 开启报名流程
     */
    private void startSignUpFlow() {
        // The Intent gathers the sign-up settings: fee, payment flag, class id, declarations and
        // intro texts. It is handed to SignUpInfoCallback together with the entry-users response,
        // which decides what opens next.
        Intent intent = new Intent();
        intent.putExtra("intent_key_event_id", eventId);
        intent.putExtra("idType", identityType);
        intent.putExtra("signUpCash", statusBarEntity.getEnterAmount()); //报名费用
        intent.putExtra("isNeedPay",
                statusBarEntity!=null?(statusBarEntity.getCostType()!=2?statusBarEntity.getIsEnterCost():"N"):"N");
        //项目属性
        intent.putExtra("eventClassId", statusBarEntity.getFirstClassId());
        //报名申明
        intent.putExtra("entryIntroOpen", statusBarEntity.getEntryIntroOpen());
        intent.putExtra("entryIntroContent", statusBarEntity.getEntryIntroContent());
        //申明
        intent.putExtra("introOpen", statusBarEntity.getIntroOpen());
        intent.putExtra("introContent", statusBarEntity.getIntroContent());
        //语音
        AudioInformationBean audioInformationBean = new AudioInformationBean();
        audioInformationBean.setAudioMaxDuration(statusBarEntity.getAudioMaxDuration()).
                setAudioOpen("Y".equals(statusBarEntity.getAudioOpen()))
                .setAudioNeed(statusBarEntity.getAudioRequired()==1);
        ApiRequests2.getActiEntryUsers(eventId)
                .setShowLoading(false)
                .setListener(new SignUpInfoCallback(this, intent)).execute();
    }

    /*
      取消报名
     */
    final void cancelSignUp() {
        // Sends actId and identityType. On success it broadcasts CODE_EVENT_SIGN_UP_CHANGED, shows
        // a toast and reloads the bar. For participants, datas.type 1 picks event_047 and any
        // other value event_048; raters always get event_086. The catch handles only the
        // JSONException that put can raise.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actId", eventId);
            jsonObject.put("identityType", identityType);
            ApiRequests2.createQuickActiEntry(jsonObject).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest req, Object response) {
                    EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_SIGN_UP_CHANGED));
                    JSONObject jsonObject = (JSONObject) response;
                    JSONObject jsonObjectForm = jsonObject.optJSONObject("datas");
                    if (identityType == 1) {
                        int jsonObjectCode = jsonObjectForm.optInt("type");
                        if (jsonObjectCode == 1) {
                            ToastUtils.showToastRes(R.string.event_047);
                        } else {
                            ToastUtils.showToastRes(R.string.event_048);
                        }
                    } else {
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
     * The not-pass dialog receives the whole answer bean, including the update flag set by
     * showAnswerResult.
     */
    private void showNotPassDialog(AnswerButBean bean) {
        EventNoPassDialog.newInstance(bean).show(getFragmentManager(), "not_pass");
    }

    /**
     * Pay dialog used for exam statuses 7, 9 and 10. It receives the bean with the round fee
     * already copied in.
     */
    private void showPayDialog(AnswerButBean bean) {
        EventAnswerPassDialog.newInstance(bean).show(getFragmentManager(), "show_pay");
    }

    /**
     * Home closes every activity through LoginHelper, which unwinds the whole stack of event
     * details at once.
     */
    private void setupHomeButton() {
        mIvHome.setVisibility(View.VISIBLE);
        mIvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper.finishAllActivities();
            }
        });
    }

    /**
     * Message2 subclass that carries a what code and a list of event group info. It keeps the list
     * reference it was given.
     */
    public static class EventGroupListHolder extends Message2 {
        private List<EventGroupInfoEntity> groupInfoList;

        public EventGroupListHolder(int what, List<EventGroupInfoEntity> groupInfo) {
            super(what);
            groupInfoList = groupInfo;
        }

        public List<EventGroupInfoEntity> getGroupInfoList() {
            return groupInfoList;
        }
    }

    /**
     * Generic login prompt; the positive button opens login with false.
     */
    private void showLoginDialog() {
        DialogUtils.buildAlertDialog(this, getString(R.string.common_tip),
                getString(R.string.login_023), getString(R.string.login_024),
                getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginHelper.navigateToLogin(false);
                    }
                }).show();
    }

    /**
     * Real-name failure dialog for the friend button. It differs from showSignUpErrorDialog only
     * in its positive label.
     */
    private void showFriendDialog() {
        DialogUtils.buildAlertDialog(this, getString(R.string.user_010),
                getString(R.string.user_011), getString(R.string.common_cancel), getString(R.string.event_friend_dialog), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppRouter.openBindPhone();
                    }
                }).show();
    }

    /**
     * Login prompt for the friend button, with matching-specific wording on the positive button.
     */
    private void showFriendLoginDialog() {
        DialogUtils.buildAlertDialog(this, getString(R.string.common_tip),
                getString(R.string.login_023), getString(R.string.login_024),
                getString(R.string.friend_matching_login_hint), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginHelper.navigateToLogin(false);
                    }
                }).show();
    }
    /**
     * Real-name failure dialog for reporting, with error_tip_055 as its positive label.
     */
    private void showRegisterErrorDialog(){
        DialogUtils.buildAlertDialog(this, getString(R.string.user_010),
                getString(R.string.user_011), getString(R.string.common_cancel), getString(R.string.error_tip_055), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppRouter.openBindPhone();
                    }
                }).show();
    }
    /**
     * Items are added in a fixed order, so positions matter: position 1 is inviteFriend, the only
     * item allowed while logged out. The shell item is added only for the creator of a paid event
     * ("Y") that has not ended. Clicks switch on the clicked view's tag, taken as the item key,
     * and guanli and shell open the same screen.
     */
    private void showMoreMenu(View view) {
        OptionPopupWindow popupWindow = OptionPopupWindow.create(this);

        popupWindow.addItem(
                new OptionPopupWindow.OptionItem(getString(R.string.huodong_guanli_title), "guanli", 0, R.mipmap.invite_friend));
        popupWindow.addItem(
                new OptionPopupWindow.OptionItem(getString(R.string.huodong_guanli_title), "inviteFriend", 0, R.mipmap.invite_friend));
        popupWindow.addItem(
                new OptionPopupWindow.OptionItem(getString(R.string.common_share), "share", 0, R.mipmap.proj_detail_share));
        String follow = getString(isAttentioned?R.string.article_017:R.string.article_016);
        popupWindow.addItem(
                new OptionPopupWindow.OptionItem(follow, "follow", 0, R.mipmap.shoucang));
        popupWindow.addItem(
                new OptionPopupWindow.OptionItem(getString(R.string.common_report), "report", 0, R.mipmap.report));
        if (!isOver()&&"Y".equals(statusBarEntity.getIsEnterCost())&&SessionManager.getInstance().getUserId().equals(statusBarEntity.getCreatorId())){
            popupWindow.addItem(
                    new OptionPopupWindow.OptionItem(getString(R.string.proj_management_047_1), "shell", 0, R.drawable.ic_shell_person));
        }
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!SessionManager.getInstance().isLoggedIn()&&position!=1) {
                    showLoginDialog();
                    return;
                }
                switch ((String) view.getTag()) {
                    case "inviteFriend":
                        showInviteDialog();
                        break;
                    case "share":
                        shareEventDirect();
                        break;
                    case "guanli":
                        GroupSellFirstOpenActivity.startGroupSellFirstOpen(eventId,2);
                        break;
                    case "follow":
                        toggleFollow();
                        break;
                    case "shell":
                        GroupSellFirstOpenActivity.startGroupSellFirstOpen(eventId,2);
                        break;
                    case "report":
                        reportEvent();
                        break;
                }
                popupWindow.dismiss();

            }
        });
        popupWindow.setAnchorView(view);
        // The popup is shifted 5dp upwards from its anchor view, with the dp value converted to
        // pixels.
        popupWindow.setVerticalOffset(-DensityUtils.dpToPx(5.0F));
        popupWindow.show();
    }

}
