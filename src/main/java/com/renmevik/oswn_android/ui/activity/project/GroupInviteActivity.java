/*
 * Shows a group's web page in a WebView and acts on the requests the page sends back through the
 * script bridge: joining, joining through a group buy, becoming a promoter and inviting friends.
 * initData picks the page URL from intent extras, puts the session token into a cookie and loads
 * the page. For a logged-in user it also fetches the project record into projectInfo, whose flags
 * then drive the toolbar strip, the group info dialog and the onAffirm menu handler. Join requests
 * first check that a phone is bound, then call the actor-apply API and branch on its result into
 * opening the group, a toast or the payment page. EventBus login and payment events reload the
 * page or close it; the activity registers in onResume and unregisters in onDestroy.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.NewShareEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.ProjectRuleEntity;
import com.renmevik.oswn_android.bean.request.AddGroupApplyInfoBean;
import com.renmevik.oswn_android.bean.request.ProjApplyMembersEntity;
import com.renmevik.oswn_android.bean.request.group.ShellAddPersonBean;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.event.PayForSignUpActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupActorLookRuleActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupActorSetFunctionActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupAdminModeSetActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupChildTitleListActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupClassApplyActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupFileActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupOpenChildTitleActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupSeekActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupSellFirstOpenActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.dialog.GroupInfoSelectDialog;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ShareHelper;
import com.renmevik.oswn_android.utils.UrlUtils;

import androidx.annotation.Nullable;

import callback.AffirmCallback;
import callback.JsBridgeHandler;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the script bridge for its own WebView and is passed to GroupInfoSelectDialog as its
 * selection callback, so the chosen entry arrives in onAffirm as an Integer.
 */
public class GroupInviteActivity extends BaseTitleActivity implements
        JsBridgeHandler ,AffirmCallback<Integer> {

    @BindView(R.id.wv_content)
    WebView mWebView;
    /**
     * Handed to setupWebView together with the WebView; a tap on it sets error type 2 and runs
     * initData again from the start.
     */
    @BindView(R.id.error_layout)
    EmptyLayout mEmptyLayout;

    /**
     * Project id from the intent extras; handlerJs overwrites it with the page's projectId, so
     * later API calls, shares and routes target whichever project the page last reported.
     */
    private String itemId;
    /**
     * Promoter id from the intent. addPromoter falls back to it, addDefaultSalesUser sends it, the
     * project info route passes it on, and initData uses it as the groupBuyId query value when
     * both URL flags are "1".
     */
    private String salesUserId;
    /**
     * The URL loaded by initData, kept so the token cookie can be set for it again and the page
     * reloaded after a login event or a returned result.
     */
    private String webUrl;
    /**
     * "1" loads the project's mobile page, any other non-empty value loads the answer-book home
     * page, and an empty value leaves webUrl unchanged.
     */
    private String answerBookFlag;
    /**
     * Set only by the project fetch in initData for a logged-in user. The dialog, menu, notice and
     * routing methods read it directly, so they depend on that fetch having completed first.
     */
    private ProjectBaseInfoEntity projectInfo;
    /**
     * Copied from projectInfo when the fetch succeeds; onAffirm and openManagementPage read these
     * copies rather than projectInfo.
     */
    private boolean firstManager;
    private boolean applyManager;
    private boolean applyActor;
    /**
     * Shown only when the fetched project reports the user as first manager, and hidden when
     * logged out.
     */
    @BindView(R.id.feewewewe)
    LinearLayout feewewewe;
    /**
     * Filled from the collageFriends bridge data and passed on to the group-buy share board by
     * shareProject.
     */
    private String groupBuyId;
    /**
     * "1" appends salesUserId as the groupBuyId query parameter to the project page URL.
     */
    private String groupBuyIdFlag;
    /**
     * Any non-empty value swaps in a fixed external article URL and skips both the token cookie
     * and the project fetch.
     */
    private String qunyiWebFlag;

    /**
     * Only icons are supplied to the title bar: a back icon on the left and a share icon on the
     * right; the title and text ids are 0.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_invite;
    }

    @Override
    protected int getTitleRes() {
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

    @Override
    protected int getRightIconRes() {
        return R.drawable.share_notice_ic;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    /**
     * The error-layout tap calls this method again, so each run re-reads the same extras, builds a
     * new WebView client, reloads the page and repeats the project fetch.
     */
    @Override
    protected void initData() {
        super.initData();
        itemId = getIntent().getStringExtra("intent_key_item_id");
        salesUserId = getIntent().getStringExtra("key_sales_user_id");
        answerBookFlag = getIntent().getStringExtra("isAnswerBook ");
        groupBuyIdFlag = getIntent().getStringExtra("isGROUPBUYID ");
        qunyiWebFlag = getIntent().getStringExtra("qunyi_web");

        // A new client is built and attached on every run; setupWebView also receives the error
        // layout.
        AppWebViewClient client = new AppWebViewClient(this);
        client.setupWebView(mWebView, mEmptyLayout);
        mWebView.setWebViewClient(client);

        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(2);
                initData();
            }
        });
        // URL choice, traced with item 42 and sales user 7: answer flag "1" with group flag "1"
        // gives /projects/mobile/local/42?groupBuyId=7; answer flag "1" with any other or missing
        // group flag gives /projects/mobile/local/42; any other non-empty answer flag gives the
        // answer-book page plus its title.
        if (!TextUtils.isEmpty(answerBookFlag)){
            if (answerBookFlag.equals("1")){
                if (groupBuyIdFlag != null){
                    if (groupBuyIdFlag.equals("1")){
                        webUrl = OswnRequest.buildUrl("msvr://", "/projects/mobile/local/"+itemId+"?groupBuyId="+salesUserId);
                    }else {
                        webUrl =  OswnRequest.buildUrl("msvr://","/projects/mobile/local/"+itemId);
                    }
                }else {
                    webUrl =  OswnRequest.buildUrl("msvr://","/projects/mobile/local/"+itemId);
                }

            }else {
                webUrl =  OswnRequest.buildUrl("msvr://","/answer-book/home-page");
                // Only this branch sets a title; the other pages keep the title resource 0.
                mTitleBar.setTitle(R.string.string_daan_book_title);
            }
        }

        // Tested after the branches above, so it overrides whatever URL they chose.
        if (!TextUtils.isEmpty(qunyiWebFlag)){
           webUrl =  "https://www.article-portal.example/article/detail/1242755452773531648";
        }
        // The cookie is set before loadUrl so the first page request already carries the token.
        synCookies(webUrl);
        mWebView.loadUrl(webUrl);
        // The external article skips the project fetch, so the strip's visibility is left
        // untouched for it.
        if (TextUtils.isEmpty(qunyiWebFlag)){
            if (SessionManager.getInstance().isLoggedIn()){

                // Runs without a loading indicator; the response text is parsed with Gson into
                // BaseResponseEntity<ProjectBaseInfoEntity>, and the three role flags are copied
                // out of it.
                ApiRequests2.getMobileProject(itemId)
                        .setShowLoading(Boolean.FALSE)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object response) {
                                if (response != null){
                                    BaseResponseEntity entity = GsonHelper.getGson()
                                            .fromJson(response.toString(),new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {}.getType());
                                    projectInfo = (ProjectBaseInfoEntity) entity.getDatas();
                                    applyActor = projectInfo.isApplyActor();
                                    applyManager = projectInfo.isApplyManager();
                                    firstManager = projectInfo.isFirstMgr();
                                    // The strip is visible only for the first manager.
                                    if (firstManager){
                                        feewewewe.setVisibility(View.VISIBLE);
                                    }else {
                                        feewewewe.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }).execute();
            }else {
                // Logged out: no fetch runs, so projectInfo stays null and the strip stays hidden.
                feewewewe.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 67 with RESULT_OK sets the token cookie again and reloads, so
        // a token that changed meanwhile reaches the page.
        if (requestCode == 67 && resultCode == RESULT_OK) {
            synCookies(webUrl);
            mWebView.reload();
        }
    }

    // Handles the calls the page sends through the script bridge
    @Override
    public boolean handlerJs(final String url) {
        // A null parameter map returns false; every other path returns true, including codes that
        // match no branch below.
        Map<String, String> params = MediaUrlUtils.parseProtocolParams(url);
        if (params == null) {
            return false;
        }
        // code selects the action and data carries its JSON arguments.
        final String code = params.get("code");
        final String data = params.get("data");
        // applyJoin and toCollage share one flow: login check, promoter record, then either the
        // class apply screen, the audited apply screen, or a phone check followed by the
        // actor-apply call.
        if (code.equals("applyJoin") || code.equals("toCollage")){
            if (!SessionManager.getInstance().isLoggedIn()) {
                showLoginPrompt();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The page's projectId replaces the field, so the apply calls and every later
                    // screen use it.
                    itemId = jsonObject.optString("projectId");
                    int actorAuditFlag = jsonObject.optInt("actorAudit");
                    int isCostFlag = jsonObject.optInt("isCost");
                    int isClassParentFlag = jsonObject.optInt("isClassParent");
                    String salesUserId = jsonObject.optString("salesUserId");
                    // Runs before any branch below, so the promoter is recorded even on the class
                    // and audited paths.
                    addPromoter(salesUserId);
                    // isClassParent 1 opens the class apply screen and ends the flow.
                    if (isClassParentFlag == 1){
                        GroupClassApplyActivity.startClassApplyActivity(itemId,true);
                    }else {
                        // Audit required and not paid: opens the apply screen and returns at once,
                        // skipping the phone check. Example: actorAudit 1 with isCost 0 takes this
                        // path; actorAudit 1 with isCost 1 falls through to the phone check.
                        if (actorAuditFlag == 1 && isCostFlag != 1){
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_item_id", itemId);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.ApplyAddGroup", intent);
                            return true;
                        }
                        // The phone check shows a loading indicator; its datas.result decides
                        // between applying and the bind-phone dialog.
                        ApiRequests2.checkPhoneBound()
                                .setShowLoading(Boolean.TRUE)
                                .setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest request, Object response) {
                                        JSONObject itemObject = ((JSONObject) response).optJSONObject("datas");
                                        if (itemObject.optBoolean("result")) {
                                            if (code.equals("toCollage")){
                                                // For toCollage, a groupBuyId anywhere in the raw
                                                // URL sends the request to applyWithGroupBuy;
                                                // otherwise applyForSignUp is called with type "1".
                                                if (url.contains("groupBuyId") == true){
                                                    // Takes everything after the first "data=" (skipping
                                                    // its 5 characters) as JSON. Example:
                                                    // ...&data={"groupBuyId":"9"} yields
                                                    // {"groupBuyId":"9"}. getString throws when the key
                                                    // is absent; the catch logs it and no apply call is
                                                    // made.
                                                    String strings = url.substring(url.indexOf("data=")+5, url.length());
                                                    try {
                                                        JSONObject gropObject = new JSONObject(strings);
                                                        String groupBuyId = gropObject.getString("groupBuyId");
                                                        applyWithGroupBuy(itemId, jsonObject,"1",groupBuyId);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }else {
                                                    applyForSignUp(itemId, jsonObject, "1");
                                                }

                                            }else {
                                                // applyJoin always passes type "0", so no group-buy
                                                // extras reach the payment page.
                                                applyForSignUp(itemId, jsonObject, "0");
                                            }


                                        } else {
                                            showConfirmDialog();
                                        }
                                    }
                                })
                                .execute();

                    }
                } catch (JSONException e) {
                    // Malformed data is only logged; the page still gets true and no action runs.
                    e.printStackTrace();
                }
            }
        }else if (code.equals("isLogin")){
            // The prompt is shown whatever the current session state is.
            showLoginPrompt();
        }else if (code.equals("applyPromoter")){
            // Needs login; records the promoter, then a bound phone opens the invite-promoter page
            // for itemId with type 1, while an unbound phone opens phone binding directly, with no
            // dialog.
            if (!SessionManager.getInstance().isLoggedIn()){
                showLoginPrompt();
                return true;
            }else {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String salesUserId = jsonObject.optString("salesUserId");
                    addPromoter(salesUserId);

                    ApiRequests2.checkPhoneBound()
                            .setShowLoading(Boolean.TRUE)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object response) {
                                    JSONObject itemObject = ((JSONObject) response).optJSONObject("datas");
                                    if (itemObject.optBoolean("result")) {
                                        // salesUserId here is the page's value, which may be
                                        // empty, not the intent's.
                                        AppRouter.openWebView(UrlUtils.buildInvitePromoterUrl(itemId,1,salesUserId));

                                    } else {
                                        AppRouter.openBindPhone();
                                    }
                                }
                            })
                            .execute();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }else if (code.equals("applyCollage")){//申请开团

        }else if (code.equals("collageFriends")){//邀请好友拼团
            // groupBuyId is stored before shareProject runs so the share board receives it; on bad
            // JSON the previous value is shared.
            try {
                JSONObject jsonObject = new JSONObject(data);
                groupBuyId = jsonObject.optString("groupBuyId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            shareProject();
        }
        return true;
    }

    private void submitApply(String applyContent, String todoType) {
        ProjApplyMembersEntity entity = new ProjApplyMembersEntity();
        entity.setItemId(itemId);
        entity.setApplyContent(applyContent);
        entity.setItemType("1");
        entity.setTodoType(todoType);
        HttpRequest request = ApiRequests2.applyGroupMembers(entity);
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    JSONObject json = (JSONObject) response;
                    JSONObject datas = json.optJSONObject("datas");
                    // A response "type" of 1 counts as submitted: the toast depends on whether
                    // manager approval is skipped, and event CODE_GROUP_MEMBER_APPLY_SENT is posted; any other type shows
                    // the failure toast.
                    if (datas.optInt("type") == 1) {
                        if (isManagerApprovalSkipped()) {
                            ToastUtils.showToastRes(R.string.project_040);
                        } else {
                            ToastUtils.showToastRes(R.string.project_040_1);
                        }
                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_GROUP_MEMBER_APPLY_SENT));
                    } else {
                        ToastUtils.showToastRes(R.string.project_041);
                    }
                }
            });
            request.execute();
        }
    }

    /**
     * Role "manager" picks the manager tip and text with apply type "1"; any other role, such as
     * "actor", picks the actor tip and text with type "2". With enableDialog the submission waits
     * for the confirm button; otherwise it is sent immediately.
     */
    private void confirmApply(final String role, boolean enableDialog) {
        int tip, applyTextId;
        final String applyText;
        final String applyType;
        if (role.equals("manager")) {
            tip = R.string.proj_management_029;
            applyTextId = R.string.proj_management_032;
            applyType = "1";
        } else {
            tip = R.string.proj_management_030;
            applyTextId = R.string.proj_management_031;
            applyType = "2";
        }
        applyText = getString(applyTextId);
        final String message = getString(tip);
        if (enableDialog) {
            DialogUtils.buildAlertDialog(GroupInviteActivity.this, getString(R.string.common_tip),
                    getString(R.string.common_confirm),
                    getString(R.string.common_cancel), message,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitApply(applyText, applyType);
                        }
                    }).show();
        } else {
            submitApply(applyText, applyType);
        }
    }

    @OnClick({R.id.ll_group_notice, R.id.ll_share, R.id.iv_icon, R.id.iv_left_icon})
    void onclick(View view){
        if (view.getId() == R.id.iv_left_icon){
            finish();
        }else if (view.getId() == R.id.iv_icon){
            shareProjectDialog();
        }else if (view.getId() == R.id.ll_group_notice){
            checkNoticeAccess();
        }else if (view.getId() == R.id.ll_share){
            if (SessionManager.getInstance().isLoggedIn()){
                openGroupInfoDialogFragment();
            }else {
                showLoginPromptWithLogin();
            }
        }else if (view.getId() == R.id.ll_group_notice){
            checkNoticeAccess();

        }else if (view.getId() == R.id.ll_share){
            if (SessionManager.getInstance().isLoggedIn()){
                openGroupInfoDialogFragment();
            }else {
                showLoginPromptWithLogin();
            }
        }
    }

    /**
     * Asks the server whether a new version can be previewed. Success opens the preview screen
     * with sort type "notAdd"; failures are routed by the result's contentType.
     */
    private void previewVersion(){
        OswnRequest request = ApiRequests2.checkVersion(itemId);
        // Default error toasts are off so only the messages chosen in onFailure appear.
        request.setShowErrorToast(false);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest r, Object response) {
                Intent intent = new Intent();
                intent.putExtra("intent_key_item_id", itemId);
                intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectInfo.getStatus());
                // isSecret is true only when isSecreted equals 1.
                intent.putExtra("isSecret", projectInfo.getIsSecreted() == 1);
                intent.putExtra("sortType", "notAdd");
                ActivityRouter.getInstance().startActivity(".ui.activity.project.NewVersionPreview",intent);
            }

            @Override
            public void onFailure(HttpRequest r, MSHttpException exception, @Nullable Object response) {
                // With no result object nothing is shown; need-sort opens the new-version screen,
                // unchanged or being-edited versions show their toasts, and any other or empty
                // code shows the exception message.
                if (r.getResult() != null) {
                    String code = r.getResult().contentType;
                    if (!TextUtils.isEmpty(code)) {
                        if (code.equals(ConstDefine.NET_RESPONSE_NEED_SORT)) {
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_item_id", itemId);
                            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectInfo.getStatus());
                            intent.putExtra("isSecret", projectInfo.getIsSecreted() == 1);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GenerateNewVersion",intent);
                        } else if (code.equals(ConstDefine.NET_RESPONSE_VERSION_NO_CHANGED)) {
                            ToastUtils.showToastRes(R.string.project_version_006);
                        } else if (code.equals(ConstDefine.NET_RESPONSE_CURRENT_VERSION_IS_EDITING)) {
                            ToastUtils.showToastRes(R.string.project_version_009);
                        }else {
                            ToastUtils.showToast(exception.getMessage());
                        }
                    }else {
                        ToastUtils.showToast(exception.getMessage());
                    }
                }
            }
        });
        request.execute();
    }


    /**
     * Fetches share content for itemId and opens the group-buy share board with type 2 and the
     * stored groupBuyId; setId writes the item id into the share entity before sharing.
     */
    private void shareProject(){
        OswnRequest request = ApiRequests2.getProjectShareMessages(itemId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                if (response != null) {
                    BaseResponseEntity entity = GsonHelper.getGson().fromJson(response.toString(),
                            new TypeToken<BaseResponseEntity<NewShareEntity>>() {}.getType());

                    // Only these two exact item ids take the mini-program share path.
                    if (itemId.equals("1271267839379845120") || itemId.equals("1274883691838918656")){

                        ShareHelper.shareMiniProgram(GroupInviteActivity.this, ((NewShareEntity) entity.getDatas()).setId(itemId));
                    }else {
                        ShareHelper.openShareBoardWithGroupBuy(GroupInviteActivity.this, ((NewShareEntity) entity.getDatas()).setId(itemId),2,groupBuyId);
                    }

                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object response) {
                // Any failed fetch shows the same error toast, and no share board opens.
                ToastUtils.showToastRes(R.string.error_tip_033);
            }
        });
        request.execute();
    }
    //    分享群组
    private void shareProjectDialog(){
        // Same fetch and id check as shareProject, but ends in the poster share board with no
        // group-buy id; reached from the title-bar share icon.
        OswnRequest request = ApiRequests2.getProjectShareMessages(itemId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                if (response != null) {
                    BaseResponseEntity entity = GsonHelper.getGson().fromJson(response.toString(),
                            new TypeToken<BaseResponseEntity<NewShareEntity>>() {}.getType());

                    if (itemId.equals("1271267839379845120") || itemId.equals("1274883691838918656")){

                        ShareHelper.shareMiniProgram(GroupInviteActivity.this, ((NewShareEntity) entity.getDatas()).setId(itemId));
                    }else {
                        ShareHelper.openPosterShareBoard(GroupInviteActivity.this, ((NewShareEntity) entity.getDatas()).setId(itemId), 2);
                    }
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object response) {
                ToastUtils.showToastRes(R.string.error_tip_033);
            }
        });
        request.execute();
    }
    /**
     * Scans every rule; for item code "2" with rule code "mgr_no_approve", the value "1" means
     * skipped. If such a rule appears more than once, the last one wins; with none, the result is
     * false.
     */
    private boolean isManagerApprovalSkipped() {
        boolean approvalSkipped = false;
        for (ProjectRuleEntity rule : projectInfo.getRules()) {
            if (rule.getItemCode().equals("2") && rule.getRuleCode().equals("mgr_no_approve")) {
                approvalSkipped = rule.getRuleValue().equals("1");
            }
        }
        return approvalSkipped;
    }
    /**
     * Submits the actor application and branches on datas.result: "1" opens the group, "2" shows
     * the applied toast, any other value opens the payment page built from the page's pcsId and
     * amount.
     */
    private void applyForSignUp(String projectId,JSONObject jsonObject, String type){
        AddGroupApplyInfoBean entity = new AddGroupApplyInfoBean();
        entity.setId(projectId);
        ProjectApi.applyForProjectActors(entity)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        super.onSuccess(request, response);
                        JSONObject object = (JSONObject) response;
                        try {
                            JSONObject datas = object.getJSONObject("datas");
                            String result = datas.getString("result");
                            if ("1".equals(result)) {//直接加入
                                openGroupDetail(projectId);
                            } else if ("2".equals(result)) {//申请成功
                                ToastUtils.showToast("申请成功");
                            } else {//去支付
                                String pcsId = jsonObject.optString("pcsId");
                                // Thousands separators are removed before parsing, so "1,200"
                                // becomes 1200. An empty or non-numeric amount throws
                                // NumberFormatException, caught below, and the payment page does
                                // not open.
                                long signUpCash = Long.parseLong(jsonObject.optString("amount").replace(",", ""));
                                Intent intent = new Intent();
                                // The field itemId here equals the projectId that handlerJs stored
                                // before calling.
                                intent.putExtra("intent_key_item_id", itemId);
                                intent.putExtra(PayForSignUpActivity.KEY_PCSID, pcsId);
                                intent.putExtra(PayForSignUpActivity.KEY_SIGN_UP_CASH, signUpCash);
                                // For type "1" the group-buy id comes from the server response; if
                                // it is absent the exception is caught and only the buy type is
                                // added.
                                if (type.equals("1")){
                                    try {
                                        String groupBuyId = datas.getString("groupBuyId");
                                        intent.putExtra(PayForSignUpActivity.KEY_BUY_ID,groupBuyId);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    intent.putExtra(PayForSignUpActivity.KEY_BUY_TYPE,type);
                                }
                                ActivityRouter.getInstance().startActivity(".ui.activity.event.PayForSignUp", intent);
                            }
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .execute();
    }

    /**
     * Same flow as applyForSignUp, except the group-buy id comes from the page URL rather than the
     * server response.
     */
    private void applyWithGroupBuy(String projectId, JSONObject jsonObject,  String keyBuyType, String groupBuyId){//拼团
        AddGroupApplyInfoBean entity = new AddGroupApplyInfoBean();
        entity.setId(projectId);
        ProjectApi.applyForProjectActors(entity)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        super.onSuccess(request, response);
                        JSONObject object = (JSONObject) response;
                        try {
                            JSONObject datas = object.getJSONObject("datas");
                            String result = datas.getString("result");
                            if ("1".equals(result)) {//直接加入
                                openGroupDetail(projectId);
                            } else if ("2".equals(result)) {//申请成功
                                ToastUtils.showToast("申请成功");
                            } else {//去支付
                                String pcsId = jsonObject.optString("pcsId");
                                long signUpCash = Long.parseLong(jsonObject.optString("amount").replace(",", ""));
                                Intent intent = new Intent();
                                intent.putExtra("intent_key_item_id", itemId);
                                intent.putExtra(PayForSignUpActivity.KEY_PCSID, pcsId);
                                intent.putExtra(PayForSignUpActivity.KEY_SIGN_UP_CASH, signUpCash);
                                // The only caller passes "1", so both group-buy extras are added.
                                if (keyBuyType.equals("1")){
                                    intent.putExtra(PayForSignUpActivity.KEY_BUY_ID,groupBuyId);
                                    intent.putExtra(PayForSignUpActivity.KEY_BUY_TYPE,keyBuyType);
                                }
                                ActivityRouter.getInstance().startActivity(".ui.activity.event.PayForSignUp", intent);
                            }
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .execute();
    }



    private void openGroupDetail(String groupId) {
        AppRouter.openGroup(groupId);

    }
    /**
     * The confirm button leads to login through navigateToLogin(false); the other button only
     * closes the dialog.
     */
    private void showLoginPrompt() {
        DialogUtils.buildAlertDialog(GroupInviteActivity.this, getString(R.string.common_tip),
                getString(R.string.login_023),
                getString(R.string.login_024),
                getString(R.string.common_un_login),
                (dialog, which) -> loginOnClick(dialog, which)).show();
    }

    /**
     * Being static, the lambda that calls it holds no reference to the activity.
     */
    private static void loginOnClick(DialogInterface dialog, int which) {
        LoginHelper.navigateToLogin(false);
    }

    /**
     * Same dialog as showLoginPrompt, built with an anonymous listener; used by the share entry.
     */
    private void showLoginPromptWithLogin() {
        DialogUtils.buildAlertDialog(GroupInviteActivity.this, getString(R.string.common_tip),
                getString(R.string.login_023),
                getString(R.string.login_024),
                getString(R.string.common_un_login),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginHelper.navigateToLogin(false);
                    }
                }).show();
    }
    // 提示完善绑定关系
    private void showConfirmDialog() {
        // Shown when a join finds no bound phone; confirming opens phone binding.
        DialogUtils.buildAlertDialog(GroupInviteActivity.this, getString(R.string.user_010),
                getString(R.string.user_011),
                getString(R.string.common_cancel),
                getString(R.string.event_087),
                (dialog, which) -> bindPhoneOnClick(dialog, which)).show();
    }

    private static void bindPhoneOnClick(DialogInterface dialog, int which) {
        AppRouter.openBindPhone();
    }
    /**
     * Gson type for the project record response, used by openManagementPage.
     */
    private Type getType() {
        return new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
        }.getType();
    }
    /**
     * Posts projectInfo as a sticky event so the notice screen can read it on creation even though
     * it subscribes after the post; is_manager is always true here.
     */
    private void openGroupNotice() {
        Intent intent = new Intent();
        intent.putExtra("is_lease_manager", projectInfo.isSetSwitch());
        intent.putExtra("is_manager", true);
        intent.putExtra("group_id", itemId);
        EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED,projectInfo));
        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeMessage",intent);
    }


    /**
     * Logged-out users get the login-required dialog; otherwise the server's isAdminAndActor
     * decides between the notice screen and the join prompt.
     */
    private void checkNoticeAccess() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            LoginHelper.showLoginRequiredDialog(this);
        } else {
            ApiRequests2.checkButtonAvailable(itemId)
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            BaseResponseEntity entity = GsonHelper.getGson()
                                    .fromJson(response.toString(), new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {}.getType());
                            ProjExtraInfoEntity data = (ProjExtraInfoEntity) entity.getDatas();
                            boolean permitted = data.isAdminAndActor();
                            if (permitted) {
                                openGroupNotice();
                            }else {
                                showActorApplyDialog();
                            }

                        }
                    }).execute();
        }
    }
    /**
     * Records the intent's promoter first, then offers to apply as actor; confirming runs doApply
     * with no second confirmation.
     */
    private void showActorApplyDialog() {
        //添加推广人信息
        addDefaultSalesUser();
        DialogUtils.buildAlertDialog(GroupInviteActivity.this, getString(R.string.common_tip),
                getString(R.string.project_detail_003),
                getString(R.string.common_cancel),
                getString(R.string.tip_proj_007),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doApply("actor",false);
                    }
                }).show();
    }

    /**
     * Checks phone binding; a bound phone goes on to confirmApply with the same role and dialog
     * flag, an unbound one shows a dialog whose confirm opens phone binding.
     */
    public void doApply(final String role, final boolean enableDialog) {
        HttpRequest request = ApiRequests2.checkPhoneBound();
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest r, Object response) {
                if (((JSONObject) response).optJSONObject("datas").optBoolean("result")) {
                    confirmApply(role, enableDialog);
                } else {
                    DialogUtils.buildAlertDialog(GroupInviteActivity.this, getString(R.string.user_010),
                            getString(R.string.user_011),
                            getString(R.string.common_cancel),
                            getString(R.string.user_009),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppRouter.openBindPhone();
                                }
                            }).show();
                }
            }

            @Override
            public void onFailure(HttpRequest r, MSHttpException exception, @Nullable Object response) {
                super.onFailure(r, exception, response);
            }
        });
        request.execute();
    }

    /**
     * Registers the intent's salesUserId as promoter for itemId with item type 1; an empty id
     * sends nothing. The success callback only defers to the base class.
     */
    private void addDefaultSalesUser(){
        if (!TextUtils.isEmpty(salesUserId)) {
            ShellAddPersonBean entity = new ShellAddPersonBean();
            entity.setSalesUserId(salesUserId);
            entity.setItemType(1);
            entity.setItemId(itemId);
            ProjectMarketApi.addMarketSalesCustomers(entity)
                    .setShowLoading(Boolean.FALSE)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            super.onSuccess(request, response);
                        }
                    }).execute();
        }
    }

    /**
     * Prefers the page's promoter id and falls back to the intent's; with both empty nothing is
     * sent. Example: page "" and intent "u7" registers u7.
     */
    private void addPromoter(String salesUserId) {
        if (!TextUtils.isEmpty(salesUserId)) {
            addSalesUser(salesUserId);
        } else if (!TextUtils.isEmpty(this.salesUserId)) {
            addSalesUser(this.salesUserId);
        }
    }

    private void addSalesUser(String salesUserId) {
        ShellAddPersonBean entity = new ShellAddPersonBean();
        entity.setSalesUserId(salesUserId);
        entity.setItemType(1);
        entity.setItemId(itemId);
        ProjectMarketApi.addMarketSalesCustomers(entity)
                .setShowLoading(Boolean.FALSE)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        super.onSuccess(request, response);
                    }
                }).execute();
    }

    /**
     * With subtitles off (0) it fetches the view of the project's max version and opens admin-mode
     * settings only when rowCount is above 0, otherwise a no-content toast; with subtitles on it
     * opens settings directly.
     */
    private void openAdminMode() {
        if (projectInfo.getSubtitleOpen() == 0) {
            ProjectApi.getProjectView(projectInfo.getMaxVerId(), itemId)
                    .setShowLoading(Boolean.TRUE)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            super.onSuccess(request, response);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.toString());
                                JSONObject datas = jsonObject.optJSONObject("datas");
                                int rowCount = datas.optInt("rowCount");
                                if (rowCount <= 0) {
                                    ToastUtils.showToast("暂无正文内容");
                                } else {
                                    GroupAdminModeSetActivity.startGroupAdminModeSetActivity(itemId, false, 1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }).execute();
        } else {
            GroupAdminModeSetActivity.startGroupAdminModeSetActivity(itemId, false, 1);
        }
    }

    // The permission level and the group type decide which entries the dialog offers
    public void openGroupInfoDialogFragment(){
        // First match wins: first manager 1, set switch 2, not applyManager 3, not applyActor 4,
        // logged in 5, else 6. Example: no first-manager or set-switch flag but applyManager false
        // gives 3.
        int managePermission;
        if (projectInfo.isFirstMgr()) {
            managePermission = 1;
        }else if (projectInfo.isSetSwitch()) {
            managePermission = 2;
        } else if (!projectInfo.isApplyManager()){
            managePermission = 3;
        }else if (!projectInfo.isApplyActor()) {
            managePermission = 4;
        }else if (SessionManager.getInstance().isLoggedIn()) {
            managePermission = 5;
        }else {
            managePermission = 6;
        }
        // 1 when the project type is 1; otherwise 2 for a group that is not a class parent and 3
        // for a class parent.
        int projectType;
        if (projectInfo.getProjectType() == 1) {
            projectType = 1;
        } else if (projectInfo.getIsClassParent() == 0) {
            projectType = 2;
        } else {
            projectType = 3;
        }
        // The market center entry is shown only when showMarketCenter is 1; the secrecy value is
        // passed as received.
        boolean showSales = projectInfo.getShowMarketCenter() == 1;
        GroupInfoSelectDialog dialog = GroupInfoSelectDialog.newInstance();
        dialog.setOptions(managePermission, projectType,this);
        dialog.setShellOptions( showSales,projectInfo.getIsSecreted());
        dialog.show(getSupportFragmentManager(),"info");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView with the activity; onResume resumes it.
        mWebView.onPause();
    }


    /**
     * Sets an X-Authorization cookie holding the session token for the given URL so the page's
     * requests carry it; the external article never receives it.
     */
    private void synCookies(String url) {
        if (!TextUtils.isEmpty(qunyiWebFlag)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "X-Authorization=" + SessionManager.getInstance().getToken());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        // A login event with what 1 puts the new token into the cookie and reloads, so the page
        // reflects the logged-in state.
        if (event.what == 1) {
            synCookies(webUrl);
            mWebView.reload();
        }
    }


    @Override
    public void onDestroy() {
        // Destroys the WebView and unregisters from EventBus before the base teardown.
        mWebView.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, and EventBus throws when the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mWebView.onResume();
    }

    @Override
    public void onAffirm(Integer selectValue) {
        // Maps the selected entry to a screen: 1 management or project info, 2 files, 3 admin
        // mode, 4 sell setup, 5 partner seek, 7 version preview, 8 directory, 9 child titles, 10
        // rules, 11 functions, 12 results, 13 schedule; any other value does nothing.
        if (selectValue == 1){
            // A user who applied as manager but is not first manager gets position 1, the project
            // info page; everyone else gets position 0, the management page.
            if (!firstManager && applyManager) {
                openManagementPage(1);
            } else {
                openManagementPage(0);
            }
        }else if (selectValue == 2){
            // File rights go to first managers and to users with the set switch.
            boolean hasAuth = projectInfo.isFirstMgr() || projectInfo.isSetSwitch();
            GroupFileActivity.startFileActivity(itemId, hasAuth);
        }else if (selectValue == 3){
            openAdminMode();
        }else if (selectValue == 4){
            GroupSellFirstOpenActivity.startGroupSellFirstOpen(itemId,1);
        }else if (selectValue == 5){//寻找小伙伴
            GroupSeekActivity.stratGroupSeek(itemId, "1",119);
        }else if (selectValue == 7){
            // Status 3 blocks the preview with a toast.
            if (projectInfo.getStatus() == 3) {
                ToastUtils.showToastRes(R.string.error_tip_025);
            } else {
                previewVersion();
            }
        }else if (selectValue == 8){
            if (projectInfo.getSubtitleOpen() == 1) {
                GroupChildTitleDirActivity.startChildTitleDirActivity(itemId,true);
            } else {
                ProjDirectoryActivity.startProjDirectory(itemId,1,false);
            }
        }else if (selectValue == 9){//分配子群信息
            if (projectInfo.getSubtitleOpen() == 1) {
                GroupChildTitleListActivity.startChildListActivity(projectInfo.getId());
            } else {
                GroupOpenChildTitleActivity.startOpenSortActivity(projectInfo.getId());
            }
        }else if (selectValue == 10){
            // Users without applyManager get the rule editor with the full rule list; others get
            // the actor rule view. Either screen then receives projectInfo through the sticky
            // event posted after the start.
            if (!projectInfo.isApplyManager()) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(ProjUpdateRuleActivity.INTENT_KEY_PROJ_RULES, projectInfo.getRules());
                intent.putExtra(ProjUpdateRuleActivity.INTENT_KEY_PROJ_IS_PRIVATE, projectInfo.getIsSecreted());
                intent.putExtra("projName", projectInfo.getProjectName());
                intent.putExtra("intent_key_item_id", itemId);
                intent.putExtra(ProjUpdateRuleActivity.INTENT_KEY_IS_FISRT_AMG, projectInfo.isFirstMgr());
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjUpdateRule",intent);
            } else {
                GroupActorLookRuleActivity.startGroupActorLookRule();
            }
            EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED,projectInfo));
        }else if (selectValue == 11){
            if (!projectInfo.isApplyManager()) {
                Intent i = new Intent();
                i.putExtra("isFirstManager", firstManager);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjFunctionList",i);
            } else {
                GroupActorSetFunctionActivity.startGroupActorSetFunction();
            }
            EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED,projectInfo));
        }else if (selectValue == 12){
            Intent i = new Intent();
            i.putExtra("intent_key_item_id", itemId);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjResult",i);
        }else if (selectValue == 13){
            Intent i = new Intent();
            i.putExtra("intent_key_item_id", itemId);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjSchedule",i);
        }
    }

    @Override
    public void onCancel() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(RequestCodes.PlainEvent event) {
        // Event CODE_PROJECT_JOIN_PAID opens the group and closes this page.
        if (event.what == RequestCodes.CODE_PROJECT_JOIN_PAID) {
            // The group opened is the field itemId, last set from the page or the intent.
            AppRouter.openGroup(itemId);
            finish();

        }
    }
    /**
     * Fetches the project record again. Position 0 posts the fresh record as a sticky event and
     * opens management; other positions post the stored projectInfo and open the info page with
     * the intent's promoter id. A null response shows an error toast; failures are ignored.
     */
    private void openManagementPage(int positon) {
        OswnRequest request = ApiRequests2.getMobileProject(itemId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                if (response != null) {
                    BaseResponseEntity entity = GsonHelper.getGson().fromJson(
                            response.toString(), getType());
                    if (positon == 0) {
                        //主动更新项目信息
                        EventBus.getDefault().postSticky(
                                new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, (ProjectBaseInfoEntity) entity.getDatas()));

                        // The status comes from the earlier projectInfo, not the record just
                        // fetched.
                        ProjManagementActivity.startActivity(projectInfo.getStatus(),
                                itemId, firstManager);
                    } else {
                        Intent i = new Intent();
                        i.putExtra("intent_key_item_id", itemId);
                        i.putExtra("key_sales_user_id", salesUserId);
                        EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED,projectInfo));
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.ShowProjectInfo",i);
                    }
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_001);
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object response) {

            }
        });
        request.execute();

    }


}
