package com.renmevik.oswn_android.ui.activity.group;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.load.LoadBaseInfoBean;
import com.renmevik.oswn_android.bean.load.LoadGroupCanVisitBean;
import com.renmevik.oswn_android.bean.request.SetHomeTopEntity;
import com.renmevik.oswn_android.bean.response.DirectoryListEntity;
import com.renmevik.oswn_android.bean.response.ProjCommentsInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailV2Activity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.adapter.DirectoryPreviewAdapter;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.ui.widget.popupwindow.SharePopup;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.utils.MediaPlayerManager;

import callback.AffirmCallback;
import callback.JsBridgeHandler;
import json.GsonHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;
import com.renmevik.oswn_android.utils.DensityUtils;

public class GroupDetailsActivity extends BaseActivity implements JsBridgeHandler, BaseListAdapter.AdapterHost,
        CustomListPop.OnPopItemClickListener, EasyPermissions.PermissionCallbacks,
        AppWebViewClient.LoadFinishListener, AffirmCallback<Integer> {

    private static String TAG = "com.renmevik.oswn_android.ui.activity.group.GroupDetailsActivity";

    @BindView (R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;

    @BindView (R.id.tv_tail_input)
    TextView               mTvTailInput;
    @BindView (R.id.iv_like)
    ImageView              mIvLike;
    @BindView (R.id.iv_vote)
    ImageView              mIvVote;
    @BindView (R.id.tv_like_count)
    TextView               mTvLikeTitle;
    @BindView (R.id.tv_vote_count)
    TextView               mTvVOteLabel;
    @BindView (R.id.ll_like)
    LinearLayout           mLlLike;
    @BindView (R.id.ll_vote)
    LinearLayout           mLlVote;
    @BindView (R.id.tv_dot_vote_num)
    TextView               mTvVoteNum;
    @BindView (R.id.tv_dot_notice_num)
    TextView               mGroupNoticeNum;
    @BindView (R.id.tv_dot_revisions_num)
    TextView               mTvRevisionNum;
    @BindView (R.id.ll_comments)
    LinearLayout           mLlComments;
    @BindView (R.id.tv_page_count)
    TextView               mTvPageCount;
    @BindView (R.id.error_layout)
    EmptyLayout            mErrorLayout;

    String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private int itemType;

    private boolean editable;
    /**
     * 报名角色
     */
    private boolean applyActor;
    /**
     * 申请管理
     */
    private boolean applyManager;

    private boolean firstManager;

    private boolean isAdmin;
    private int     identity = 0;


    private ProjectBaseInfoEntity projectInfo;
    private LoadBaseInfoBean      baseInfo;


    private boolean isSetSwitch;

    private String contentUrl;

    private String groupId;

    private int       floatViewPosition;
    private int       currentPage      = 1;
    private int       currentPage2;
    private int       pageCount;
    private int       count;
    private int       commentCount;
    private String    subtitleId;
    private List<DirectoryListEntity> directoryList;
    private DirectoryPreviewAdapter   directoryAdapter;
    private int     directoryMode;
    private int     directoryCount;
    private boolean isLoaded;
    private boolean firstLoad;
    private String actId;
    private String salesUserId;
    private String shareUrl;
    private String title;


    private MediaPlayerManager audioPlayer;
    private int                audioState;
    private String             audioUrl        = "";
    private boolean            isFirstLoad     = true;
    private int                videoDuration   = 0;
    private String             audioTitle      = "";
    private int                permissionRequestCode = 1;

    /**
     * 跳页方式
     */
    private int     jumpMode;
    private Integer jumpParaId;

    private boolean isFirstLaunch;
    private boolean hasDataLoaded;
    private boolean isAdminMode;
    private long    startTime;
    private long    endTime;
    private long    lastLoadTime;

    private SharePopup                      popupWindow;
    private LoadGroupCanVisitBean.DatasBean groupSetting;
    private int                             commentOffset;

    private void showLoginDialog() {
        DialogUtils.createConfirmDialog(GroupDetailsActivity.this, getString(R.string
                .common_tip), getString
                (R.string.login_023), getString(R
                .string.login_024), getString(R
                .string.common_un_login), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoginHelper.navigateToLogin(false);
            }
        }).show();
    }

    /**
     * 获取段落内容后打开视频段落编辑页
     */
    private void startEditVideoSection(boolean isNeedSendMsg, Intent intent, String paragraphId) {
        HttpRequest request = ApiRequests2.getParagraphContent(paragraphId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object datas) {

                JSONObject jsonObject = (JSONObject) datas;
                // The content is read from the "datas" object of the response.
                String content = jsonObject.optJSONObject("datas").optString("content");
                intent.putExtra("isNeedSendMsg", isNeedSendMsg);
                intent.putExtra("editContent", content);
                intent.putExtra("isFirstManager", firstManager);
                intent.putExtra("isSetSwitch", isSetSwitch);
                // The first manager, or a user who is not an applying manager, may always use
                // video and audio; otherwise the project's flags, where 1 means enabled, decide.
                if (firstManager || !applyManager) {
                    intent.putExtra("isVideo", true);
                    intent.putExtra("isAudio", true);

                } else {
                    intent.putExtra("isVideo", projectInfo.getIsVideo() == 1);
                    intent.putExtra("isAudio", projectInfo.getIsAudio() == 1);

                }
                ActivityRouter.getInstance().startActivity(".ui.activity.project.EditVideoSection", intent);
            }
        });
        request.execute();
    }

    /**
     * 显示等级选择器
     */
    private void showWheelPicker(final String paragraphId, final int reviseLevel, boolean
            gradeNextVisible, final int gradeMax) {
        WheelPicker picker = new WheelPicker(this);
        // The picker is 277 dp wide, converted to pixels for the current screen density.
        picker.setWidth((int) DensityUtils.dpToPx(getResources(), 277));
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        picker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setCycleDisable(true);
        picker.setLabelVisible(true);
        picker.setOffset(2);
        // Levels run from 0 up to reviseLevel. The starting level is gradeMax when
        // gradeNextVisible is true, and reviseLevel otherwise.
        picker.setRange(0, reviseLevel);
        picker.setSelectedItem(gradeNextVisible ? gradeMax : reviseLevel);
        picker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number number) {
                gradeRevision(number.intValue(), paragraphId);
            }
        });
        picker.show();
    }

    /**
     * 同一音频正在播放时暂停，否则播放新的音频
     */
    private void setupPlayer(final String audioUrl) {
        audioPlayer = MediaPlayerManager.getInstance(this.getContext());
        // The player is shared. It pauses only when playing and the URL matches the last played
        // one; any other case starts the new URL.
        if (audioPlayer.isPlaying() && this.audioUrl.equals(audioUrl)) {
            audioState = 1;
            audioPlayer.pause();
            runOnUiThread(() -> setFloatIconFirst());
        } else {
            runOnUiThread(() -> showFloatPlayer());
            audioPlayer.play(audioUrl);
        }
        // Listeners are attached again on every call because the player instance is shared.
        audioPlayer.setOnPreparedListener(mp -> onAudioPrepared(audioUrl, mp));
        audioPlayer.setOnStopListener(() -> onAudioStopped());
        audioPlayer.setOnCompletionListener(mp -> onAudioCompleted(mp));
        audioPlayer.setOnInitListener(() -> markInitialized());
    }

    /**
     * 显示置顶的专题选择器
     */
    private void showTopNumPicker(int position) {
        final String[] top = {"专题位置1", "专题位置2", "专题位置3", "专题位置4", "专题位置5"};
        final WheelPicker2 picker = new WheelPicker2<>(this, Arrays.asList(top));
        // Positions start at 1 and picker indexes start at 0, so position 3 selects index 2.
        picker.setSelectedIndex(position - 1);
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        picker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setTopLineColor(getResources().getColor(R.color.list_divider_color));
        picker.setWidth((int) DensityUtils.dpToPx(232f));
        picker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object item) {
                SetHomeTopEntity setHomeTopEntity = new SetHomeTopEntity();
                setHomeTopEntity.setItemId(groupId);
                // Item type 1 is sent when pinning this group.
                setHomeTopEntity.setItemType(1);
                // The 0-based index is converted back to a 1-based slot, so index 0 becomes slot 1
                // for both the request and the page script.
                setHomeTopEntity.setTopNum(position + 1);
                ApiRequests2.setHomeTop(setHomeTopEntity).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        mWvContent.loadUrl("javascript:setSubjectStick(" + (position + 1) + ")");
                        super.onSuccess(request, data);
                    }
                }).execute();
            }
        });
        picker.show();
    }

    /**
     * 获取评论 或者点赞数量
     */
    private void loadCommentsInfo() {
        // Both values start at 0 when baseInfo is null, so the request is sent with zero for each
        // flag.
        int b_status = 0;
        int is_audit = 0;
        if (baseInfo != null) {
            b_status = baseInfo.getIsAudit();
            is_audit = baseInfo.getIdentity();
        }
        // baseInfo.getIdentity() is passed as the is_audit argument and baseInfo.getIsAudit() as
        // the status argument; keep this crossed order if the request's parameter order is
        // unchanged.
        HttpRequest request = ApiRequests2.getCommentsInfo(groupId, is_audit, b_status);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest arg0, Object paramObject) {
                BaseResponseEntity<ProjCommentsInfoEntity> baseResponseEntity =
                        GsonHelper.getGson().fromJson(paramObject.toString(), new TypeToken<BaseResponseEntity<ProjCommentsInfoEntity>>() {}
                                .getType());
                if (baseResponseEntity != null) {
                    ProjCommentsInfoEntity projCommentsInfoEntity = baseResponseEntity.getDatas();
                    if (projCommentsInfoEntity != null) {
                        updateLikeCount(projCommentsInfoEntity.getLikeNum());
                        commentCount = projCommentsInfoEntity.getCommentCount();
                        // An isComment of 0 hides the comment count by showing 0 and clears
                        // isAdmin; any other value shows the real count and sets isAdmin.
                        if (projCommentsInfoEntity.getIsComment() == 0) {
                            isAdmin = false;
                            updateCommentCount(0);
                        } else {
                            isAdmin = true;
                            updateCommentCount(commentCount);
                        }
                        //点赞数据展示
                        count = projCommentsInfoEntity.getLikeNum();
                        // Voting and liking are mutually exclusive: the vote branch hides the like
                        // block and the like branch hides the vote block, and neither restores the
                        // other's visibility.
                        boolean vote = projCommentsInfoEntity.isVoting();
                        if (vote) {
                            //投票
                            mLlLike.setVisibility(View.GONE);
                            // In vote mode isLoaded holds whether the user has voted and
                            // floatViewPosition holds the vote total; addVote later increments
                            // that total by one.
                            isLoaded = projCommentsInfoEntity.isUserVoted();
                            floatViewPosition = projCommentsInfoEntity.getActiVoteNum();
                            mIvVote.setImageDrawable(projCommentsInfoEntity.isUserVoted() ? getResources()
                                    .getDrawable
                                            (R.mipmap.vote_deep) : getResources().getDrawable(R.mipmap.vote));
                            setVoteNum(floatViewPosition);
                            mTvVOteLabel.setText(projCommentsInfoEntity.isUserVoted() ? R.string.vote_002 :
                                    R.string.vote_001);
                            actId = projCommentsInfoEntity.getActId();
                        } else {
                            //点赞
                            mLlVote.setVisibility(View.GONE);
                            // In like mode firstLoad holds whether the user has liked, which
                            // selects both the icon and the label text.
                            firstLoad = projCommentsInfoEntity.isLike();
                            mIvLike.setImageDrawable(firstLoad ? OSWNApplication.getContext().getResources()
                                            .getDrawable(
                                                    R.mipmap.like_deep) :
                                    getResources().getDrawable(R.mipmap.like));
                            count = projCommentsInfoEntity.getLikeNum();
                            mTvLikeTitle.setText(firstLoad ? R.string.comment_008 :
                                    R.string.comment_005);
                            updateLikeCount(count);
                        }

                        // Badges are shown only for positive counts; zero or a negative count
                        // hides them.
                        if (projCommentsInfoEntity.getReviseNewsCount() > 0) {
                            mTvRevisionNum.setVisibility(View.VISIBLE);
                            mTvRevisionNum.setText(projCommentsInfoEntity.getReviseNewsCount() + "");
                        } else {
                            mTvRevisionNum.setVisibility(View.GONE);
                        }

                        if (projCommentsInfoEntity.getProjectNotifyCount() > 0) {
                            mGroupNoticeNum.setVisibility(View.VISIBLE);
                            mGroupNoticeNum.setText(projCommentsInfoEntity.getProjectNotifyCount() + "");
                        } else {
                            mGroupNoticeNum.setVisibility(View.GONE);
                        }
                        //获取到主项目目录信息
                        directoryMode = projCommentsInfoEntity.getShowDirectory();
                        // Only directory mode 1 loads the directory, and in that mode the page
                        // navigation below is skipped, so loadDirectory decides navigation
                        // visibility.
                        if (directoryMode == 1) {
                            loadDirectory();
                        }
                        //分页模式 默认显示第1页
                        mTvPageCount.setText(getString(R.string.project_012, 1));
                        pageCount = projCommentsInfoEntity.getPageCount();
                        // commentOffset is the project's end model, set in applyBaseInfo; with end
                        // model 1 and more than one page the title and page count are shown.
                        if (pageCount > 1 && commentOffset == 1) {
                            setTitle(title);
                        }
                        directoryCount = projCommentsInfoEntity.getDirectoryCount();
                        if (directoryMode != 1) {
                            // With 0 or 1 pages both navigation controls are hidden; with more
                            // pages only page navigation is shown.
                            if (pageCount <= 1) {
                                updateNavVisibility(false, false);
                            } else {
                                updateNavVisibility(true, false);
                                if (commentOffset == 1) {
                                    setPageCount(pageCount);
                                }
                            }
                        }
                    }
                }
            }

        });
        request.execute();
    }


    /**
     * 显示投票数，为0时隐藏
     */
    private void setVoteNum(int position) {
        // The text is set even when the badge is hidden, so a 0 is not visible but is still
        // written.
        mTvVoteNum.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        mTvVoteNum.setText(String.valueOf(position));
    }


    /**
     * 分页的时候
     */
    private void selectPage(int page) {
        // Returns early when checkDataLoaded() reports true, so selectPage does nothing in that
        // state.
        if (checkDataLoaded()) {
            return;
        }
        // The return value is discarded; the call reads the subtitle flag without using it.
        projectInfo.getSubtitleOpen();
        currentPage2 = page;
        // Comment info is refreshed only for a logged-in user; the scroll listener is set up in
        // either case.
        if (SessionManager.getInstance().isLoggedIn()) {
            loadCommentsInfo();
        }
        setupScrollListener();
    }

    /**
     * 打开分组通知列表
     */
    private void openGroupNotice() {
        Intent intent = new Intent();
        intent.putExtra("is_lease_manager", projectInfo.isSetSwitch());
        intent.putExtra("is_manager", true);
        intent.putExtra("group_id", groupId);
        // The project event is posted before the notice screen starts, so a subscriber can receive
        // projectInfo when it opens.
        EventBus.getDefault().post(new ProjectDetailV2Activity.ProjectEvent(80015,
                projectInfo));
        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeMessage", intent);
    }

    /**
     * 初始化
     *
     */
    private void initDetails() {
        // groupId comes from projectInfo only when no id was set; if both are null, requests go
        // out with a null group id.
        if (groupId == null) {
            if (projectInfo != null) {
                groupId = projectInfo.getId();
            }
        }
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error type is set to 2 before retrying so the layout leaves its error view
                // while the reload runs.
                mErrorLayout.setErrorType(2);
                checkStateAndLoad();
            }
        });
        checkStateAndLoad();
        checkFirstEnterAndBind();
    }

    /**
     * 报名跟参与的弹窗
     */
    private void showApplyDialog() {
        // addSalesPerson runs when the dialog is shown, before the user confirms, so it also runs
        // if the user cancels.
        addSalesPerson();
        DialogUtils.createConfirmDialog(this,
                getString(R.string.common_tip), getString
                        (R.string
                                .project_detail_003), getString(R.string.common_cancel),
                getString(R
                        .string.tip_proj_007),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming applies as an actor, with false as the second argument.
                        doApply("actor", false);
                    }
                }).show();
    }

    /**
     * 应用基础信息
     */
    private void applyBaseInfo() {
        if (checkDataLoaded()) {
            return;
        }
        // Skips the view updates when the activity is already being torn down, since the data can
        // arrive after the screen closes.
        if (isDestroy() || isDestroyed()) {
            return;
        }
        itemType = projectInfo.getStatus();
        title = projectInfo.getProjectName();
        commentOffset = projectInfo.getEndModel();
        // Both branches hide the tail input; only the comments block changes, and it is hidden
        // when the end model is 1.
        if (commentOffset == 1) {
            mTvTailInput.setVisibility(View.GONE);
            mLlComments.setVisibility(View.GONE);
        } else {
            mTvTailInput.setVisibility(View.GONE);
            mLlComments.setVisibility(View.VISIBLE);
        }

        // editable is true only when the secret flag equals 1.
        editable = projectInfo.getIsSecreted() == 1;
        applyActor = projectInfo.isApplyActor();
        applyManager = projectInfo.isApplyManager();
        firstManager = projectInfo.isFirstMgr();
        isSetSwitch = projectInfo.isSetSwitch();

        // initDetails must run after the fields above are filled, because the load it starts reads
        // them.
        initDetails();
    }

    private void showPageNumPicker() {
        WheelPicker picker = new WheelPicker(this);
        picker.setWidth((int) DensityUtils.dpToPx(getResources(), 180f));
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        picker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setCycleDisable(true);
        picker.setLabelVisible(false);
        picker.setOffset(2);
        // The picker covers pages 1 to pageCount. If pageCount is 0 the range is empty.
        picker.setRangeWithStep(1, pageCount, 1);
        picker.setSelectedItem(currentPage);
        picker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number number) {
                // jumpMode 1 with jumpParaId holding the chosen page number marks the reload as a
                // page jump.
                jumpMode = 1;
                jumpParaId = number.intValue();
                // Cookies are synced before loadUrl so the reloaded page receives the current
                // session.
                synCookies(contentUrl);

                mWvContent.loadUrl(contentUrl);
                setPageCount(number.intValue());
                currentPage = number.intValue();
                // Page 1 hides the title and any later page shows it, matching the rule in
                // loadCommentsInfo.
                if (number.intValue() == 1) {
                    hideTitle();
                } else {
                    setTitle(title);
                }
            }
        });
        picker.show();
    }

    /**
     * 加载目录
     *
     */
    private void loadDirectory() {
        // The subtitle flag is read from baseInfo when it exists, and from projectInfo otherwise.
        boolean directory = false;
        if (baseInfo != null) {
            directory = (baseInfo.getSubtitleOpen() == 1);
        } else {
            directory = (projectInfo.getSubtitleOpen() == 1);
        }
        // A subtitle directory needs a subtitle id, so nothing is requested until subtitleId is
        // set.
        if (directory && TextUtils.isEmpty(subtitleId)) {
            return;
        }
        HttpRequest request =
                directory ? ProjectApi.getSubtitleDirectoryList(groupId, subtitleId) :
                        ApiRequests2.getDirectoryList(groupId);
        request.setListener(new HttpCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(HttpRequest arg0, Object paramObject) {
                BaseResponseListEntity<DirectoryListEntity> baseResponse =
                        GsonHelper.getGson().fromJson(paramObject.toString(), new
                                TypeToken<BaseResponseListEntity<DirectoryListEntity>>() {}
                                .getType());
                // A null list in the response becomes an empty list, so the count is 0 and
                // directory navigation is hidden.
                directoryList = new ArrayList<>();
                if (baseResponse.getDatas() != null) {
                    directoryList = baseResponse.getDatas();
                }
                directoryCount = directoryList.size();
                // The directory response only decides directory navigation; page navigation is
                // always passed as false here.
                updateNavVisibility(false, directoryCount != 0);
            }
        });
        request.execute();
    }

    /**
     * 投票后更新投票状态
     */
    private void addVote() {
        // This update is local only, with no request: the icon, count and label change right away,
        // and the count goes up by one, for example from 4 to 5.
        mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
        setVoteNum(++floatViewPosition);
        mTvVOteLabel.setText(R.string.vote_002);
    }
}
