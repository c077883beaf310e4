package com.renmevik.oswn_android.ui.activity.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.request.ActivityVoteEntity;
import com.renmevik.oswn_android.bean.request.ProjApplyMembersEntity;
import com.renmevik.oswn_android.bean.response.CheckCanEditSectionResponse;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.bean.response.ProjLastSectionEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailV2Activity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.fragment.activity.SearchVoteDocFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.popupwindow.SharePopup;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.utils.MediaPlayerManager;
import com.google.gson.reflect.TypeToken;
import json.GsonHelper;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.Nullable;

import callback.JsBridgeHandler;
import callback.AffirmCallback;
import java.lang.reflect.Type;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailsActivity extends BaseActivity implements JsBridgeHandler,
        BaseListAdapter.AdapterHost,
        CustomListPop.OnPopItemClickListener,
        pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks, AppWebViewClient.LoadFinishListener, AffirmCallback<Integer> {


    private ProjectBaseInfoEntity mProjectInfo;
    private MediaPlayerManager mMediaPlayerManager;

    private int mDetailType;
    private String mItemId;
    private int mFromType;
    private boolean mIsLoaded;
    private int mCurrentIndex;

    @BindView(R.id.tv_vote_count)
    TextView mTvVOteLabel;
    @BindView(R.id.iv_vote)
    ImageView mIvVote;
    @BindView(R.id.ll_page)
    LinearLayout mLlPage;

    private String mProjectDesc;
    private SharePopup mSharePopup;
    private long mLastClickTime;
    private String mActId;
    private boolean mHasVoted;
    private int mVoteCount;
    private String mLastParaId;

    private boolean mIsAdmin;
    private boolean mIsDetailEdit;
    private boolean mCanEdit;
    boolean mNeedRefresh;
    private boolean mIsTeam;
    private String mShareTitle;
    private String mSubtitleId;

    /**
     * Deprecated entry point for opening a text section editor, kept only for callers not yet
     * moved to the video-aware path. Nothing happens until the user is logged in; a logged-out
     * user gets a prompt whose confirm button starts the login flow.
     */
    @Deprecated
    private  void editSection(String paraId, final String versionId, String serial, String title, int type)
    {

        if (SessionManager.getInstance().isLoggedIn())
        {

            // The intent is built before any network check so that both the direct path and the
            // async callback can hand the same extras to openEditSection.
            final Intent intent = new Intent();
            intent.putExtra("intent_key_para_id", paraId);
            intent.putExtra("intent_key_item_id", mItemId);
            intent.putExtra("intent_key_version_id", versionId);
            intent.putExtra("roleType", serial);
            intent.putExtra(ProjDetailViewPagerFragment.KEY_DETAIL_TYPE, mDetailType);
            intent.putExtra("accountType", title);
            intent.putExtra("showType", type);
            // Only a user who is in detail-edit mode and has edit rights needs the server check.
            // Everyone else opens the editor with false.
            if (mIsDetailEdit && mCanEdit)
            {
                HttpRequest request = ApiRequests2.checkCanEditSection(mItemId);
                request.setCallback(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        Type beanType = new TypeToken<BaseResponseEntity<CheckCanEditSectionResponse>>() {
                        }.getType();
                        BaseResponseEntity<CheckCanEditSectionResponse> bean = GsonHelper.getGson().fromJson(result.toString(), beanType);
                        // A null payload opens nothing and shows no message. The tap simply has no
                        // visible effect.
                        if (bean.getDatas() != null)
                            if (bean.getDatas().isRevisable()) {
                                //已经是可修订的
                                openEditSection(true, intent, paraId);
                            } else {
                                // An unauthenticated account is offered the auth page. An account
                                // that needs approval gets the apply dialog instead. If the
                                // account is authenticated and needs no approval, nothing is
                                // shown.
                                if (!bean.getDatas().isAuth()) {
                                    DialogUtils.createDialog(GroupDetailsActivity.this, getString(R.string.user_010), getString(R.string.user_011), getString(R.string.common_cancel), getString(R.string.project_026), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppRouter.openAuthPage();
                                        }
                                    }).show();
                                } else if (bean.getDatas().isNeedApprove()) {
                                    showApplyDialog();
                                    return;
                                }
                            }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object result) {
                        super.onFailure(request, exception, result);
                    }
                });
                request.execute();
            } else {
                openEditSection(false, intent, paraId);
            }
        }
        else
        {
              DialogUtils.createDialog(this, getString(R.string.common_tip), getString(R.string.login_023), getString(R.string.login_024), getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LoginHelper.navigateToLogin(false);
                }
            }).show();
        }

    }

    //投票
    private void vote()
    {
        ActivityVoteEntity entity = new ActivityVoteEntity();
        entity.setActId(this.mActId);
        entity.setItemId(this.mItemId);
        entity.setType(1);
        // Error toasts are turned off on the request so that onFailure below is the only place a
        // failure message comes from.
        ApiRequests2.voteActivity(entity)
                .showLoading(true).showErrorToast(false)
                .setCallback(new HttpCallback()
                {
                    @Override
                    public void onSuccess(HttpRequest request, Object result)
                    {
                        // Local state is updated after the server accepts the vote, not before.
                        // For example, a count of 5 shows 6 only after success, so a failed vote
                        // leaves the icon and the number unchanged.
                        GroupDetailsActivity.this.mHasVoted = true;
                        mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
                        ++GroupDetailsActivity.this.mVoteCount;
                        mTvVOteLabel.setText(R.string.vote_002);
                        setVoteNum(mVoteCount);
                        // Other screens listening for event 80012 learn that this item was voted
                        // on, so they can refresh their own copies.
                        EventBus.getDefault().post(new SearchVoteDocFragment.VoteEvent(80012, mItemId));

                        GroupDetailsActivity.this.callVoteCallback(GroupDetailsActivity.this.mActId);
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object result) {
                        // A failure without error info or without a code shows no message at all.
                        // This follows from error toasts being disabled on the request above.
                        if ((request.getErrorInfo() != null) && (request.getErrorInfo().code != null)) {
                            String code = request.getErrorInfo().code;
                            // These two server codes map to fixed resource strings. Any other code
                            // shows the exception's own message.
                            if (code.equals("000452")) {
                                ToastUtils.showRes(R.string.project_045);
                            } else if (code.equals("000461")) {
                                ToastUtils.showRes(R.string.project_046);
                            } else {
                                ToastUtils.showText(exception.getMessage());
                            }
                        }
                    }
                }).execute();
    }

    // 有正文内容时才打开管理模式设置
    private void openAdminModeSet()
    {
        // When subtitleOpen is 0, the section list is fetched first, and the settings screen opens
        // only if rowCount is above 0. A missing rowCount reads as 0 and shows the "no content"
        // toast. Any other subtitleOpen value skips the check.
        if (mProjectInfo.getSubtitleOpen() == 0) {
            ProjectApi.getSectionList(mProjectInfo.getMaxVerId(), mItemId)
                    .showLoading(true)
                    .setCallback(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    try {
                        // The datas object is read without a null check. A response without it
                        // throws outside the JSONException catch.
                        JSONObject resultObj = new JSONObject(result.toString());
                        JSONObject datas = resultObj.optJSONObject("datas");
                        int totalCount = datas.optInt("rowCount");
                        if (totalCount <= 0) {
                            ToastUtils.showText("暂无正文内容");
                            return;
                        }

                        // Whether the page bar is visible right now is passed on, so the settings
                        // screen matches the current layout.
                        GroupAdminModeSetActivity.startGroupAdminModeSetActivity(mItemId, mLlPage.getVisibility() == View.VISIBLE, mFromType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).execute();
        } else {
            GroupAdminModeSetActivity.startGroupAdminModeSetActivity(mItemId, mLlPage.getVisibility() == View.VISIBLE, mFromType);
        }
    }

    //获取最后一小节章节信息
    private void loadLastSection() {
        HttpRequest request = ApiRequests2.getLastSection(this.mItemId);
        request.setCallback(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                Type type = new TypeToken<BaseResponseEntity<ProjLastSectionEntity>>() {
                }.getType();
                BaseResponseEntity<ProjLastSectionEntity> responseEntity = GsonHelper.getGson().fromJson(result.toString(), type);

                if (responseEntity.getDatas() != null) {

                    ProjLastSectionEntity projLastSectionEntity = responseEntity.getDatas();
                    // mLastParaId is stored before the editor opens, so later code sees the same
                    // paragraph the editor was opened on.
                    mLastParaId = projLastSectionEntity.getLastParaId();

                    // Only the paragraph id and version come from the server. The other arguments
                    // are empty strings and zeros, and the admin flag comes from mIsAdmin.
                    openSectionEditor(projLastSectionEntity.getLastParaId(), projLastSectionEntity.getMaxVerId(), "", "", 0, 0, mIsAdmin, "");
                }
            }
        });
        request.execute();
    }

    //加入小组
    private void joinGroup()
    {
        // Logged-out users go straight to login, and no request is sent.
        if (!SessionManager.getInstance().isLoggedIn()) {
            LoginHelper.showLoginRequiredDialog(this);
            return;
        }
        //判断是否需要走直接通过流程
        ApiRequests2.getProjExtraInfo(mItemId).showLoading(true).setCallback(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                Type type = new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
                }.getType();
                BaseResponseEntity<ProjExtraInfoEntity> responseEntity = GsonHelper.getGson().fromJson(result.toString(), type);
                ProjExtraInfoEntity extraInfoEntity = responseEntity.getDatas();
                // A user who is both admin and actor is shown the group notice instead of
                // applying. Everyone else goes through the apply dialog.
                if (extraInfoEntity.isAdminAndActor()) {
                    openGroupNotice();
                } else {//发起申请
                    showApplyDialog();
                }
            }
        }).execute();
    }

    //处理 请求加入操作
    private void applyJoin(String content, final String serialCode)
    {
        ProjApplyMembersEntity entity = new ProjApplyMembersEntity();
        entity.setItemId(this.mItemId);
        entity.setApplyContent(content);
        entity.setItemType("1");
        entity.setTodoType(serialCode);

        HttpRequest request = ApiRequests2.applyMembers(entity);
        // A null request means nothing is sent, and the user gets no feedback.
        if (request == null) {
            return;
        }
        request.setCallback(new HttpCallback()
        {
            @Override
            public void onSuccess(HttpRequest request, Object result)
            {
                // The result is used directly as a JSONObject here, while the other callbacks
                // parse result.toString().
                JSONObject obj = ((JSONObject) result).optJSONObject("datas");
                int type;
                // Type 1 shows one of two toasts depending on hasNoApproveRule. The message
                // subscription only happens in the no-approve-rule case. Event 80010 is then
                // posted so listeners can refresh membership state.
                if ((type = obj.optInt("type")) == 1)
                {
                    if (GroupDetailsActivity.this.hasNoApproveRule())
                    {
                        ToastUtils.showRes(R.string.project_040);
                        subscribeWechatMessage();
                    }
                    else
                    {
                        ToastUtils.showRes(R.string.project_040_1);
                    }
                    EventBus.getDefault().post(new RequestCodes.PlainEvent(80010));
                }
                else
                {
                    ToastUtils.showRes(R.string.project_041);
                    subscribeWechatMessage();
                }
            }
        });
        request.execute();
    }


    //点击章节编辑
    private void editVideoSection(String paraId, String versionId, String subtitleId, String serialCode, String accountId, int showType, String videoUrl, String videoWidth, String videoHeight, String videoTime, String imgUrl)
    {
        if (SessionManager.getInstance().isLoggedIn())
        {
            final Intent intent = new Intent();
            intent.putExtra("intent_key_para_id", paraId);
            intent.putExtra("intent_key_item_id", mItemId);
            intent.putExtra("intent_sub_title_id", subtitleId);
            intent.putExtra("intent_key_version_id", versionId);
            intent.putExtra("roleType", serialCode);
            intent.putExtra(ProjDetailViewPagerFragment.KEY_DETAIL_TYPE, mDetailType);
            intent.putExtra("accountType", accountId);
            intent.putExtra("showType", showType);
            intent.putExtra("video_url", videoUrl);
            intent.putExtra("video_width", videoWidth);
            intent.putExtra("video_height", videoHeight);
            intent.putExtra("video_time", videoTime);
            intent.putExtra("video_img", imgUrl);
            // Event 80015 is posted with the current project info before the permission check. It
            // is therefore sent on every logged-in tap, even when no editor ends up opening.
            EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(80015, mProjectInfo));
            //是否有编辑权限
            if (mIsDetailEdit && mCanEdit) {
                HttpRequest request = ApiRequests2.checkCanEditSection(mItemId);
                request.setCallback(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        Type beanType = new TypeToken<BaseResponseEntity<CheckCanEditSectionResponse>>() {
                        }.getType();
                        BaseResponseEntity<CheckCanEditSectionResponse> bean = GsonHelper.getGson().fromJson(result.toString(), beanType);
                        // The outcomes here mirror editSection: revisable opens with true, a
                        // missing auth offers the auth page, a required approval shows the apply
                        // dialog, and a null payload does nothing.
                        if (bean.getDatas() != null) {
                            if (bean.getDatas().isRevisable()) {//已经是可修订的
                                startEditVideoSection(true, intent, paraId);
                            } else {
                                if (!bean.getDatas().isAuth()) {
                                    DialogUtils.createDialog(GroupDetailsActivity.this, getString(R.string.user_010), getString(R.string.user_011), getString(R.string.common_cancel), getString(R.string.project_026), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppRouter.openAuthPage();
                                        }
                                    }).show();
                                } else if (bean.getDatas().isNeedApprove()) {
                                    showApplyDialog();
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object result) {
                        super.onFailure(request, exception, result);
                    }
                });
                request.execute();
            } else {
                startEditVideoSection(false, intent, paraId);
            }
        }
        else
        {
            DialogUtils.createDialog(this, getString(R.string.common_tip), getString(R.string.login_023), getString(R.string.login_024), getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LoginHelper.navigateToLogin(false);
                }
            }).show();
        }

    }


    // 按角色提交申请，可先弹确认框
    private void applyRole(String serialCode, boolean isShowDialog) {
        String msg = "";
        String msgLabel = ""; //申请说明
        String type = "";
        if (serialCode.equals("manager")) {
            msg = getString(R.string.proj_management_029);
            msgLabel = getString(R.string.proj_management_032);
            type = "1";
        } else {
            msg = getString(R.string.proj_management_030);
            msgLabel = getString(R.string.proj_management_031); //申请说明
            type = "2";
        }
        if (isShowDialog) {
            // Final copies are needed because the dialog listener captures them after this method
            // returns.
            final String torReason = msgLabel;
            final String torType = type;
            DialogUtils.createDialog(GroupDetailsActivity.this, getString(R.string.common_tip), getString(R.string.common_confirm), getString(R.string.common_cancel), msg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The label string, not msg, is sent as the apply content. msg is only the
                    // dialog text.
                    applyJoin(torReason, torType);
                }
            }).show();
        } else {
            applyJoin(msgLabel, type);
        }
    }

}
