package com.renmevik.oswn_android.ui.activity.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.load.LoadBaseInfoBean;
import com.renmevik.oswn_android.bean.load.LoadGroupCanVisitBean;
import com.renmevik.oswn_android.bean.request.SetHomeTopEntity;
import com.renmevik.oswn_android.bean.response.ProjCommentsInfoEntity;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.project.DynamicWebListActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjManagementActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailV2Activity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.adapter.DirectoryPreviewAdapter;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker2;
import com.renmevik.oswn_android.utils.MediaPlayerManager;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import json.GsonHelper;
import com.fenmeren.app.ActivityRouter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.Nullable;

import callback.JsBridgeHandler;
import callback.AffirmCallback;
import java.util.Arrays;
import org.json.JSONObject;
import com.fenmeren.net.NetworkUtils;

public class GroupDetailsScoreActivity extends BaseActivity implements JsBridgeHandler, BaseListAdapter.AdapterHost,
        CustomListPop.OnPopItemClickListener, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks, AppWebViewClient.LoadFinishListener, AffirmCallback<Integer> {
    private boolean firstManager;
    private boolean isSetSwitch;
    private String projectName;

    private boolean canEditMedia;

    private LoadBaseInfoBean baseInfo;

    String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};


    private IWXAPI wxApi;

    /**
     * 当前项目id
     */
    private String itemId;

    /**
     * 当前项目类型
     */
    private int projectType;

    private int projectType2 = 0;

    private int identity = 0;

    @BindView(R.id.iv_home)
    ImageView mIvHome;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeTitle;
    @BindView(R.id.tv_dot_like_num)
    TextView mTvLikeCount;
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.iv_vote)
    ImageView mIvVote;
    @BindView(R.id.tv_vote_count)
    TextView mTvVOteLabel;
    @BindView(R.id.tv_dot_vote_num)
    TextView mTvVoteNum;
    @BindView(R.id.ll_vote)
    LinearLayout mLlVote;
    @BindView(R.id.tv_dot_revisions_num)
    TextView mTvRevisionNum;
    @BindView(R.id.tv_dot_notice_num)
    TextView mGroupNoticeNum;
    @BindView(R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;
    @BindView(R.id.tv_page_count)
    TextView mTvPageCount;


    /**
     * 专题的ID
     */
    private String subtitleId;

    private boolean commentEnabled;
    private String audioUrl = "";
    private MediaPlayerManager audioPlayer;
    private boolean autoPlay = true;
    private int videoDuration = 0;
    private String lastVideoUrl = "";
    private String actId;

    private int directoryCount;
    private LoadGroupCanVisitBean.DatasBean canVisitData;


    private int audioState = 0;
    private DirectoryPreviewAdapter directoryAdapter;
    private int pageCount;
    private int directoryMode;

    private boolean isLiked;//用户是否已点赞

    private int likeCount;//点赞数量
    //用户是否已经投票
    private boolean isCheckedChanged;
    private int voteCount;//投票数量

    private int commentCount;//评论数量
    private int endModel;
    private ProjectBaseInfoEntity projectInfo;

    private String itemId2;

    /**
     * 项目销售人id  用于跳转
     */
    private String salesUserId;
    private int itemTypeCode;


    private int authMode;

    /**
     * 显示首页按钮
     */
    private void setupHomeButton() {
        mIvHome.setVisibility(View.VISIBLE);
        mIvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home button clears the whole activity stack, not just this screen.
                LoginHelper.finishAllActivities();
            }
        });
    }


    private void openDynamicWebList() {
        Intent intent = new Intent(this, DynamicWebListActivity.class);
        intent.putExtra("intent_key_item_id", this.itemId);
        intent.putExtra("isFirstManager", firstManager);
        intent.putExtra("isSetSwitch", isSetSwitch);
        intent.putExtra("projectType", projectType2);
        intent.putExtra("identity", identity);
        intent.putExtra("mCurrentSubtitleId", subtitleId);
        intent.putExtra("baseInfoBean", baseInfo);
        intent.putExtra("mBaseInfo", projectInfo);
        startActivity(intent);
    }


    @Deprecated
    private void fetchAndOpenEditSection(final boolean needSendMsg, final Intent intent, String paragrahId) {
        final HttpRequest request = ApiRequests2.getParagraphImage(paragrahId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                // A response without a "datas" object leaves jsonData null, and the next line then
                // throws instead of opening the editor.
                JSONObject jsonData = ((JSONObject) data).optJSONObject("datas");
                String content = jsonData.optString("content");
                intent.putExtra("isNeedSendMsg", needSendMsg);
                intent.putExtra("editContent", content);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.EditSection", intent);
            }
        });
        request.execute();
    }


    private void setLikeCount(int likeNum) {
        // The badge is hidden at zero or below, but its text is still set so it is current when
        // shown again.
        mTvLikeCount.setVisibility(likeNum > 0 ? View.VISIBLE : View.GONE);
        mTvLikeCount.setText(String.valueOf(likeNum));
    }

    private void loadProjectInfo(final int type) {

        OswnRequest request = ApiRequests2.getMobileProject(itemId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object json) {
                if (json != null) {
                    // The result type comes from getType() on this activity, not from a TypeToken
                    // built here as in loadProjectDetail.
                    BaseResponseEntity<ProjectBaseInfoEntity> entity = (BaseResponseEntity<ProjectBaseInfoEntity>) GsonHelper.getGson()
                            .fromJson(json.toString(), GroupDetailsScoreActivity.this.getType());
                    // Type 0 sends the fresh server data on the bus before opening management; any
                    // other type sends the cached projectInfo instead of the data just loaded.
                    if (type == 0) {//前往作品管理界面
                        // The event is posted before the next screen starts so the target can read
                        // the project data when it opens.
                        EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(80015, entity.getDatas()));
                        ProjManagementActivity.startActivity(projectType, itemId, firstManager);
                    } else {//前往展示信息界面
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_item_id", itemId);
                        intent.putExtra("key_sales_user_id", salesUserId);
                        EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(80015, projectInfo));
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.ShowProjectInfo", intent);
                    }
                } else {
                    ToastUtils.showToast(R.string.error_tip_001);
                }
            }

            @Override
            public void onError(HttpRequest request, MSHttpException e, @Nullable Object response) {
            }
        }).execute();
    }

    private void showLoginDialog() {
        DialogUtils.buildAlertDialog(this,
                getString(R.string.common_tip),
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


    public static Gson createGsonHtml() {
        return new GsonBuilder()
                .e()
                .create();
    }


    private void fetchAndOpenEditVideoSection(final boolean needSendMsg, final Intent intent, String paragrahId) {
        final HttpRequest request = ApiRequests2.getParagraphImage(paragrahId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                // A response without a "datas" object leaves jsonData null, and the next line then
                // throws before the editor opens.
                JSONObject jsonData = ((JSONObject) data).optJSONObject("datas");
                String content = jsonData.optString("content");
                intent.putExtra("isNeedSendMsg", needSendMsg);
                intent.putExtra("editContent", content);
                intent.putExtra("isFirstManager", firstManager);
                intent.putExtra("isSetSwitch", isSetSwitch);
                // Media flags come from the project only for a non-first manager who may edit
                // media; a first manager, or anyone without media editing, always gets both video
                // and audio set to true.
                if (!firstManager) {
                    if (canEditMedia) {
                        intent.putExtra("isVideo", projectInfo.getIsVideo() == 1);
                        intent.putExtra("isAudio", projectInfo.getIsAudio() == 1);
                    } else {
                        intent.putExtra("isVideo", true);
                        intent.putExtra("isAudio", true);
                    }
                } else {
                    intent.putExtra("isVideo", true);
                    intent.putExtra("isAudio", true);
                }

                ActivityRouter.getInstance().startActivity(".ui.activity.project.EditVideoSection", intent);
            }
        });
        request.execute();
    }

    private void showDirectoryPicker(final String title, int count, boolean hasVideo, int selectedIndex) {
        WheelPicker numberWheelPicker = new WheelPicker(this);
        numberWheelPicker.setWidth((int) DensityUtils.dpToPx(getResources(), 277));
        numberWheelPicker.setTextColor(getResources().getColor(R.color.text_color_333));
        numberWheelPicker.setSelectedTextColor(getResources().getColor(R.color.text_color_333));
        numberWheelPicker.setItemTextColor(getResources().getColor(R.color.text_color_333));
        numberWheelPicker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        numberWheelPicker.setCyclic(true);
        numberWheelPicker.setIndicatorEnabled(true);
        numberWheelPicker.setVisibleItemCount(2);
        // The range runs from 0 to count, so with count 5 the wheel offers six values, 0 through
        // 5.
        numberWheelPicker.setItemRange(0, count);
        // Without video the wheel starts on the top value, count, and selectedIndex is ignored;
        // with count 5 it opens on 5.
        numberWheelPicker.setCurrentPosition(hasVideo ? selectedIndex : count);
        numberWheelPicker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number number) {
                // The chosen number itself, not the wheel position, is what gets submitted as the
                // grade.
                submitGrade(number.intValue(), title);
            }
        });
        numberWheelPicker.show();
    }

    //播放或暂停音频
    private void setupMediaPlayer(final String url) {
        audioPlayer = MediaPlayerManager.getInstance(getContext());
        // A second call with the same url while it plays acts as a pause toggle; a different url,
        // or a stopped player, starts playback of the new url.
        if (audioPlayer.isPlaying() && audioUrl.equals(url)) {
            audioState = 1;
            audioPlayer.pausePlayback();
            runOnUiThread(GroupDetailsScoreActivity.this::resetFloatIcon2);
        } else {
            runOnUiThread(() -> showPlayIcon());
            audioPlayer.playUrl(url);
        }
        // The listeners are set again on every call because the player comes from a shared
        // getInstance and the url captured for the prepared callback changes with each call.
        audioPlayer.setPreparedListener(player -> onAudioPrepared(url, player));
        audioPlayer.setResumeListener(() -> onAudioCompleted());
        audioPlayer.setCompletionListener(mediaPlayer -> onAudioError(mediaPlayer));
        audioPlayer.setPausedListener(this::setDefaultMode);

    }


    /**
     * 属性编辑专题位置
     */
    private void showSubjectTopPicker(int topNum) {
        String[] datas = new String[]{"专题位置1", "专题位置2", "专题位置3", "专题位置4", "专题位置5"};
        WheelPicker2<String> wheelPicker = new WheelPicker2<>(this, Arrays.asList(datas));
        // topNum is 1-based while the picker index is 0-based, so a topNum of 3 selects "专题位置3" at
        // index 2.
        wheelPicker.setSelectedIndex(topNum - 1);
        wheelPicker.setTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setSelectedTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setItemTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        wheelPicker.setLineColor(getResources().getColor(R.color.list_divider_color));
        wheelPicker.setWidth((int) DensityUtils.dpToPx(232));
        wheelPicker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, Object data) {
                SetHomeTopEntity entity = new SetHomeTopEntity();
                entity.setItemId(itemId);
                entity.setItemType(1);
                // The index is turned back into a 1-based slot, so index 0 is sent as topNum 1.
                entity.setTopNum(index + 1);

                HttpRequest request = ApiRequests2.setTagTop(entity);
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object data) {
                        // The page is told about the new slot only after the server accepts it;
                        // the call to the page uses the same 1-based number that was sent.
                        String status = "javascript:setSubjectStick(" + (index + 1) + ")";
                        mWvContent.loadUrl(status);
                        super.onSuccess(req, data);
                    }
                }).execute();

            }
        });

        wheelPicker.show();
    }

    /**
     * 属性编辑首页位置
     */
    private void showHomeTopPicker(int topNum) {
        String[] datas = new String[]{"首页位置1", "首页位置2", "首页位置3", "首页位置4", "首页位置5", "首页位置6", "首页位置7",
                "首页位置8", "首页位置9", "首页位置10"};
        WheelPicker2<String> wheelPicker = new WheelPicker2<>(this, Arrays.asList(datas));
        // topNum is 1-based and the picker index 0-based, so a topNum of 10 selects the last of
        // the ten entries, index 9.
        wheelPicker.setSelectedIndex(topNum - 1);
        wheelPicker.setTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setSelectedTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setItemTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        wheelPicker.setLineColor(getResources().getColor(R.color.list_divider_color));
        wheelPicker.setWidth((int) DensityUtils.dpToPx(232));

        wheelPicker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, Object data) {
                SetHomeTopEntity entity = new SetHomeTopEntity();
                entity.setItemId(itemId);
                entity.setItemType(1);
                entity.setTopNum(index + 1);

                HttpRequest request = ApiRequests2.setHomeTop(entity);
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object data) {
                        // The page is updated only on success, with the same 1-based slot that was
                        // stored on the server.
                        String status = "javascript:setHomeStick(" + (index + 1) + ")";
                        mWvContent.loadUrl(status);
                        super.onSuccess(req, data);
                    }
                }).execute();

            }
        });

        wheelPicker.show();
    }


    private void loadProjectDetail() {
        // Without baseInfo both audit status and identity are sent as 0.
        int auditStatus = 0;
        // This local identity hides the field of the same name, so the field is neither read nor
        // changed here.
        int identity = 0;
        if (baseInfo != null) {
            auditStatus = baseInfo.getIsAudit();
            identity = baseInfo.getIdentity();
        }

        final HttpRequest request = ApiRequests2.getProjectExtendDetails(itemId, identity, auditStatus);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                BaseResponseEntity<ProjCommentsInfoEntity> temp = (BaseResponseEntity<ProjCommentsInfoEntity>) GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<ProjCommentsInfoEntity>>() {
                }.getType());
                if (temp != null) {
                    ProjCommentsInfoEntity commentsInfo = temp.getDatas();
                    if (commentsInfo != null) {
                        setLikeCount(commentsInfo.getLikeNum());
                        commentCount = commentsInfo.getCommentCount();
                        // When comments are off, the badge shows 0, but commentCount still keeps
                        // the server's real count.
                        if (commentsInfo.getIsComment() == 0) {
                            commentEnabled = false;
                            setCommentCount(0);
                        } else {
                            commentEnabled = true;
                            setCommentCount(commentCount);
                        }

                        likeCount = commentsInfo.getLikeNum();
                        //是否投票项目
                        if (commentsInfo.isVoting()) {
                            mLlLike.setVisibility(View.GONE);
                            isCheckedChanged = commentsInfo.isUserVoted();
                            voteCount = commentsInfo.getActiVoteNum();
                            mIvVote.setImageDrawable(getResources().getDrawable(commentsInfo.isUserVoted() ? R.mipmap.vote_deep : R.mipmap.vote));
                            setVoteCount(voteCount);
                            mTvVOteLabel.setText(commentsInfo.isUserVoted() ? R.string.vote_002 : R.string.vote_001);
                            actId = commentsInfo.getActId();
                        } else {
                            mLlVote.setVisibility(View.GONE);
                            isLiked = commentsInfo.isLike();
                            mIvLike.setImageDrawable(isLiked ? OSWNApplication.getContext().getResources().getDrawable(R.mipmap.like_deep) :
                                    getResources().getDrawable(R.mipmap.like));
                            likeCount = commentsInfo.getLikeNum();
                            mTvLikeTitle.setText(isLiked ? R.string.comment_008 : R.string.comment_005);
                            setLikeCount(likeCount);
                        }
                        if (commentsInfo.getReviseNewsCount() > 0) {
                            mTvRevisionNum.setVisibility(View.VISIBLE);
                            mTvRevisionNum.setText(String.valueOf(commentsInfo.getReviseNewsCount()));
                        } else {
                            mTvRevisionNum.setVisibility(View.GONE);
                        }
                        if (commentsInfo.getProjectNotifyCount() > 0) {
                            mGroupNoticeNum.setVisibility(View.VISIBLE);
                            mGroupNoticeNum.setText(String.valueOf(commentsInfo.getProjectNotifyCount()));
                        } else {
                            mGroupNoticeNum.setVisibility(View.GONE);
                        }
                        directoryMode = commentsInfo.getShowDirectory();
                        // The directory list is loaded only in mode 1, and the page controls below
                        // are then left as they were.
                        if (directoryMode == 1) {
                            loadDirectoryList();
                        }
                        // The page label always starts at page 1 after a reload, whatever page was
                        // shown before.
                        mTvPageCount.setText(getString(R.string.project_012, 1));
                        pageCount = commentsInfo.getPageCount();
                        if (pageCount > 1) {
                            // The title and the page count are shown only when endModel is 1 and
                            // there is more than one page.
                            if (endModel == 1) {
                                setTitle(projectName);
                            }
                        }
                        directoryCount = commentsInfo.getDirectoryCount();
                        if (directoryMode != 1) {
                            // Paging controls are hidden for a single page or a page count of
                            // zero.
                            if (pageCount <= 1) {
                                setPageVisibility(false, false);
                            } else {
                                setPageVisibility(true, false);
                                if (endModel == 1)
                                    setPageCount(pageCount);
                            }
                        }
                    }
                }
            }
        });
        request.execute();
    }

    private void setVoteCount(int voteCount) {
        // Like the like badge, this is hidden for zero or fewer votes while the text is still
        // updated.
        mTvVoteNum.setVisibility(voteCount > 0 ? View.VISIBLE : View.GONE);
        mTvVoteNum.setText(String.valueOf(voteCount));
    }

    private void setCurrentPage(int authMode) {
        // Nothing is loaded without a project, and authMode then keeps its old value.
        if (isProjectMissing()) return;
        projectInfo.getSubtitleOpen();
        this.authMode = authMode;
        // Details are fetched only when online, but the scroll listener is set up either way.
        if (NetworkUtils.isNetworkConnected()) {
            loadProjectDetail();
        }
        setScrollListener();
    }


}
