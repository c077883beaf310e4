package com.renmevik.oswn_android.ui.activity.group;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.Nullable;

import callback.AffirmCallback;
import callback.JsBridgeHandler;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjMembersCommonActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailV2Activity;
import com.renmevik.oswn_android.ui.activity.record.FullVideoPlayActivity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjEditDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.MediaPlayerManager;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import json.GsonHelper;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that hosts the group score page in a web view and reacts to events sent from the page
 * through the JS bridge. Most handlers parse a JSON payload, then route to another screen or
 * update the local state listed below.
 */
public class GroupDetailsScoreActivity extends BaseActivity implements JsBridgeHandler,
        BaseListAdapter.AdapterHost, CustomListPop.OnPopItemClickListener, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks,
        AppWebViewClient.LoadFinishListener, AffirmCallback<Integer>
        {
    private int projectType;
    private int audioState;
    private MediaPlayerManager audioPlayer;
    private int pageTotal;
    private String shareTitle;
    private boolean isCollected;
    private boolean isJoined;
    private String commentId;
    private int commentCount2;
    private long lastClickTime;
    private int directoryMode;
    private int contentHeight;
    private String projectName;
    private IWXAPI wxApi;
    private String assistId;
    private boolean busy;
    private boolean canEditMedia;
    private int audioDuration;
    private boolean firstManager;
    private boolean isSetSwitch;
    private ProjectBaseInfoEntity projectInfo;
    private int scrollPosition;
    private int assistIndex;
    private boolean isLiked;
    private String mSubtitleId;
    private String subtitleTitle;
    private String itemId;
    private String groupName;
    private int currentPage = 1;
    private int videoDuration = 0;
    private String lastVideoUrl = "";

    // 处理网页端通过 JsBridge 发来的事件
    private void handleJsEvent(String action, String data) {
        // Cleared before dispatch, so every event, including an unknown one, ends the busy state.
        busy = false;
        switch (action) {
            case "getUserInfo":
                JSONObject json;
                try {
                    json = new JSONObject(data);
                    String userId = json.optString("userId");
                    AppRouter.openUserInfo(userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "voteSuccess":
                onVoteClick();
                break;
            case "playVideo":    //播放视频
                try {
                    json = new JSONObject(data);
                    // getString throws on a missing key, so a payload without videoUrl, videoWidth
                    // or videoHeight opens nothing and is only logged.
                    String videoUrl = json.getString("videoUrl");
                    String videoWidth = json.getString("videoWidth");
                    String videoHeight = json.getString("videoHeight");
                    if (videoUrl.contains("//") && !videoUrl.contains("http") && !videoUrl.contains("https")) {
                        if (OSWNApplication.isHttpMode()) {
                            // replaceFirst changes only the leading "//", so a "//" later in the
                            // path stays untouched.
                            videoUrl = videoUrl.replaceFirst("//", "http://");
                        } else {
                            videoUrl = videoUrl.replaceFirst("//", "https://");
                        }
                    }
                    // Pauses audio before the video opens so both do not play at once. audioState
                    // is set to 1 to match the paused player.
                    if (audioPlayer != null) {
                        audioPlayer.pause();
                        audioState = 1;
                        // The float icon is reset through runOnUiThread because a bridge callback
                        // may arrive on a non-UI thread.
                        runOnUiThread(this::resetFloatIcon);
                    }
                    Intent intent = new Intent(this, FullVideoPlayActivity.class);
                    intent.putExtra("FullVideoPlayActivity2key_url", videoUrl);
                    intent.putExtra("FullVideoPlayActivity2key_title", "");
                    // The stored duration is passed only when the same URL is played again, so the
                    // player can use it for a repeat of the previous video. A different URL starts
                    // without it.
                    if (videoUrl.equals(lastVideoUrl)) {
                        intent.putExtra("videoDuration", videoDuration);
                    }
                    startActivity(intent);

                    // Recorded after startActivity, so the check above always compares against the
                    // previously played URL, not the current one.
                    lastVideoUrl = videoUrl;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "isZan":    //点赞
                try {
                    json = new JSONObject(data);
                    boolean isZan = json.optBoolean("isZan");
                    // Only a like request acts here. A payload with isZan false or missing does
                    // nothing, and a repeat like shows a toast instead of updating the state
                    // again.
                    if (isZan) {
                        if (isLiked) {
                            ToastUtils.showShort(R.string.project_detail_016);
                        } else {
                            updateLikeState(0);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "addSection":    //新建章节
                try {
                    json = new JSONObject(data);
                    String paragraphId = json.optString("paragraphId");
                    String versionId = json.optString("versionId");
                    String roleType = json.optString("roleType");
                    String accountType = json.optString("accountType");
                    boolean isFirst = json.optBoolean("isFirst");

                    Intent intent1 = new Intent();
                    intent1.putExtra("paragraphId", paragraphId);
                    intent1.putExtra("versionId", versionId);
                    intent1.putExtra("roleType", roleType);
                    intent1.putExtra("accountType", accountType);
                    intent1.putExtra("isFirst", isFirst);
                    intent1.putExtra("intent_key_item_id", itemId);
                    intent1.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_ADD);
                    intent1.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectType);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "editSection":    //编辑章节
                try {
                    json = new JSONObject(data);
                    String paragraphId = json.optString("paragraphId");
                    String versionId = json.optString("versionId");
                    String roleType = json.optString("roleType");
                    String accountType = json.optString("accountType");
                    int addShowType = json.optInt("showType");
                    // Remembers the edited paragraph. The add and edit paths below also set
                    // assistIndex, to 0 for add and 1 for edit, alongside assistId.
                    assistId = paragraphId;
                    Intent intent2 = new Intent();
                    intent2.putExtra("paragraphId", paragraphId);
                    intent2.putExtra("versionId", versionId);
                    intent2.putExtra("roleType", roleType);
                    intent2.putExtra("accountType", accountType);
                    intent2.putExtra("intent_key_item_id", itemId);
                    intent2.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_EDIT);
                    intent2.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectType);
                    intent2.putExtra("addShowType", addShowType);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "addEditor":    //添加插详
                try {
                    // Both insert actions require projectType 2. Any other type shows a toast and
                    // returns before the payload is parsed.
                    if (projectType != 2) {
                        ToastUtils.showShort(R.string.project_039);
                        // return, not break, leaves the whole handler. This is equivalent here
                        // because nothing follows the switch.
                        return;
                    }
                    if (isProjectMissing()) {
                        return;
                    }
                    json = new JSONObject(data);
                    String paragraphId = json.optString("paragraphId");
                    String versionId = json.optString("versionId");
                    String subtitleId = json.optString("subtitleId");
                    String roleType = json.optString("roleType");
                    String accountType = json.optString("accountType");
                    int pageNum = json.optInt("currentPage");
                    int showType = json.optInt("showType");
                    int isSecreted = json.optInt("isSecreted");

                    assistId = paragraphId;
                    assistIndex = 0;

                    // An isSecreted value of 1 becomes true. Any other value, including a missing
                    // key (optInt gives 0), becomes false.
                    openSectionEditor(paragraphId, versionId, roleType, accountType, pageNum, showType, isSecreted == 1, subtitleId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure, the raw payload and the exception message are shown to
                    // the user, not only logged.
                    ToastUtils.showText("添加失败：" + data + "|||" + e.getMessage());
                }
                break;
            case "editEditor":    //编辑插详
                try {
                    if (projectType != 2) {
                        ToastUtils.showShort(R.string.project_039);
                        return;
                    }
                    if (isProjectMissing()) {
                        return;
                    }
                    json = new JSONObject(data);
                    String paragraphId = json.optString("paragraphId");
                    String versionId = json.optString("versionId");
                    String subtitleId = json.optString("subtitleId");
                    String roleType = json.optString("roleType");
                    String accountType = json.optString("accountType");
                    int addShowType = json.optInt("showType");
                    String videoUrl = json.optString("videoUrl");
                    String videoWidth = json.optString("videoWidth");
                    String videoHeight = json.optString("videoHeight");
                    String videoTime = json.optString("videoTime");
                    String videoImg = json.optString("videoImg");
                    int isSecreted = json.optInt("isSecreted");
                    assistId = paragraphId;
                    assistIndex = 1;

                    openSectionDetail(paragraphId, versionId, subtitleId, roleType, accountType, addShowType, videoUrl, videoWidth, videoHeight, videoTime, videoImg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "updatePara":  //分区标题和内容
                // This and the page and revise handlers return early when isProjectMissing()
                // reports no project, so projectInfo is not used in that case.
                if (isProjectMissing()) {
                    return;
                }
                refreshProjectData();
                break;
            case "getCurrentPage":    //获取当前page
                if (isProjectMissing()) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(data);
                    // optInt gives 0 when "data" is missing, so a missing value bookmarks page 0.
                    currentPage = obj.optInt("data");
                    doAddBookmark(currentPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "indexOrder":  //首页定位
                try {
                    JSONObject jsonNum = new JSONObject(data);
                    int indexNum = jsonNum.optInt("indexNum");
                    showHomeTopPicker(indexNum);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case "subjectOrder":  //主题定位
                try {
                    JSONObject jsonNum = new JSONObject(data);
                    int subjectNum = jsonNum.optInt("subjectNum");
                    showSubjectTopPicker(subjectNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getActorList":  //查看演员
                // Both member lists need a session. Without one, a dialog offers login, and the
                // list screen is not opened.
                if (!SessionManager.getInstance().isLoggedIn()) {
                    DialogUtils.createTipDialog(this, getString(R.string.common_tip),
                            getString(R.string.login_023),
                            getString(R.string.login_024),
                            getString(R.string.common_un_login),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginHelper.navigateToLogin(false);
                                }
                            }).show();
                    return;
                }
                Intent intentActor = new Intent();
                intentActor.putExtra(ProjMembersCommonActivity.INTENT_KEY_MEMBER_DATA_TYPE, "actor");
                intentActor.putExtra("intent_key_item_id", itemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", intentActor);
                break;
            case "getManagerList":  //查看管理员
                if (!SessionManager.getInstance().isLoggedIn()) {
                    DialogUtils.createTipDialog(this, getString(R.string.common_tip),
                            getString(R.string.login_023),
                            getString(R.string.login_024),
                            getString(R.string.common_un_login),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginHelper.navigateToLogin(false);
                                }
                            }).show();
                    return;
                }
                Intent intentManager = new Intent();
                intentManager.putExtra(ProjMembersCommonActivity.INTENT_KEY_MEMBER_DATA_TYPE, "manager");
                intentManager.putExtra("intent_key_item_id", itemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", intentManager);
                break;
            case "getPageNum":  //跳转到章节号
                try {
                    JSONObject object = new JSONObject(data);
                    int pageNum = object.optInt("data");
                    Intent intent3 = new Intent();
                    intent3.putExtra("pageNum", pageNum);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjShowPage", intent3);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "openBigImg":  //查看大图
                try {
                    JSONObject object = new JSONObject(data);
                    String imgSrc = object.optString("imgSrc");
                    if (imgSrc.contains("android")) {
                        imgSrc = imgSrc.replace("http://androidimg/", "");
                    }
                    ImageGalleryActivity.show(GroupDetailsScoreActivity.this, imgSrc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "hasSectionId":  //传递标题高度  (部分无分区无章节)
                try {
                    json = new JSONObject(data);
                    // Only the first reported height is kept. Later events cannot change
                    // contentHeight once it is non-zero. The same rule holds in isPageEnd.
                    if (contentHeight == 0) {
                        contentHeight = json.optInt("height");
                    }
                    String title = json.optString("title");
                    // Decoded twice because the page encodes the value twice. For example, "%2541"
                    // becomes "%41" after the first pass and "A" after the second. Decoding only
                    // once would leave escape sequences in the text. The same double decode is
                    // used for every encoded field below.
                    title = URLDecoder.decode(title, "utf-8");
                    title = URLDecoder.decode(title, "utf-8");
                    projectName = title;
                    boolean hasId = json.optBoolean("data");
                    if (!hasId) {
                        // In full-text mode (directoryMode 1), when the page reports no section id
                        // and subtitles are not open, the user is asked to confirm deleting the
                        // directory. This reads projectInfo, which must already be loaded.
                        if (directoryMode == 1 && projectInfo.getSubtitleOpen() != 1) {   //全文模式
                            confirmDeleteDirectory();
                        }
                    }
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "isPageEnd":  //传递标题高度 是否为最后一页
                try {
                    json = new JSONObject(data);
                    boolean isPageEnd = json.optBoolean("isPageEnd");
                    if (contentHeight == 0) {
                        contentHeight = json.optInt("height");
                    }
                    String title = json.optString("title");
                    title = URLDecoder.decode(title, "utf-8");
                    title = URLDecoder.decode(title, "utf-8");
                    // Line breaks are removed and the title is trimmed, so the name stays on one
                    // line. hasSectionId stores the title without this step.
                    projectName = title.replaceAll("\n", "").trim();

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "getCurrentPage2":  //获取分区的page
                JSONObject objPage;
                try {
                    objPage = new JSONObject(data);
                    int pageNum = objPage.optInt("data");
                    // Unlike getCurrentPage, this only updates the page counter and adds no
                    // bookmark.
                    currentPage = pageNum;
                    setPageCount(pageNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "OpenWinningPop":  //奖励信息
                try {
                    JSONObject prize = new JSONObject(data);
                    String newStr = prize.optString("actName");
                    newStr = URLDecoder.decode(newStr, "utf-8");
                    newStr = URLDecoder.decode(newStr, "utf-8");
                    String prizeNames = prize.optString("prizeNames");
                    prizeNames = URLDecoder.decode(prizeNames, "utf-8");
                    prizeNames = URLDecoder.decode(prizeNames, "utf-8");
                    showAward(newStr, prizeNames);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "gradeEvent":  //点击评分
                try {
                    JSONObject optionStr;
                    optionStr = new JSONObject(data);
                    // getString and getInt throw when a key is missing, so a partial grade payload
                    // shows no picker. Note that commentId may already have been overwritten
                    // before the failure.
                    commentId = optionStr.getString("id");
                    int maxGrade = optionStr.getInt("maxGrade");
                    boolean isGrade = optionStr.getBoolean("isGrade");
                    int nowGrade = optionStr.getInt("nowGrade");

                    showDirectoryPicker(commentId, maxGrade, isGrade, nowGrade);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "paraCommentEvent"://章节评论
                JSONObject optionsStr;
                try {
                    optionsStr = new JSONObject(data);
                    commentId = optionsStr.getString("id");
                    // commentCount is mandatory here. A missing count aborts before the comment
                    // list opens, but commentId is already set.
                    commentCount2 = optionsStr.getInt("commentCount");
                    openComments(commentId, true, commentCount2);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "quoteEvent"://查看引用
                try {
                    JSONObject optionStr;
                    optionStr = new JSONObject(data);
                    String quoteId = optionStr.optString("id");
                    int type = optionStr.optInt("type");
                    // Types 1, 2 and 3 open a project, a crowdfunding item and a topic. Types 10
                    // and 20 are not viewable. Every other type is treated as a file attachment.
                    if (type == 1) {
                        AppRouter.openProject(quoteId);
                    } else if (type == 2) {
                        AppRouter.openCrowdFunding(quoteId);
                    } else if (type == 3) {
                        AppRouter.openTopic(quoteId);
                    } else if (type == 10) {
                        ToastUtils.showText("暂不支持查看");
                    } else if (type == 20) {
                        ToastUtils.showText("暂不支持查看");
                    } else {
                        String oppendKey = optionStr.optString("url");
                        long attachSize = optionStr.optLong("size");
                        String attachType = optionStr.optString("fileType");
                        String attachName = optionStr.optString("title");
                        attachName = URLDecoder.decode(attachName, "utf-8");
                        attachName = URLDecoder.decode(attachName, "utf-8");
                        GroupFileResponseData data2 = new GroupFileResponseData();
                        data2.setId(quoteId)
                                .setAttachName(attachName)
                                .setAttachType(attachType)
                                .setAttachSize(attachSize)
                                .setWebPath(MediaUrlUtils.addHttpsPrefix(oppendKey));
                        GroupFileOpenActivity.startOpenFileActivity(data2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "relatePId":  //跳转活动
                try {
                    JSONObject optionsStr2;
                    optionsStr2 = new JSONObject(data);
                    String pId = optionsStr2.optString("pId");
                    int isSecreted = optionsStr2.optInt("isSecreted");
                    // Logged-out users open the project directly. Logged-in users first ask the
                    // server whether they may.
                    if (SessionManager.getInstance().isLoggedIn()) {
                        ApiRequests2.checkButtonAvailable(pId).setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object response) {
                                BaseResponseEntity entityParse = (BaseResponseEntity) GsonHelper.getGson().o(response.toString(), new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
                                }.getType());
                                // Assumes the response carries datas. A null payload would fail on
                                // getActor.
                                ProjExtraInfoEntity projExtraInfoEntity = (ProjExtraInfoEntity) entityParse.getDatas();
                                // Access is denied with a toast unless isSecreted is 2, or
                                // isSecreted is 1 and the user is not both actor and manager. For
                                // example, isSecreted 0 is always refused, and isSecreted 1 with
                                // actor "1" and manager "1" is refused.
                                if (isSecreted != 2 && (isSecreted != 1 || projExtraInfoEntity.getActor().equals("1")
                                        && projExtraInfoEntity.getManager().equals("1"))) {
                                    ToastUtils.showShort(R.string.error_tip_035);
                                } else {
                                    AppRouter.openProject(pId);
                                }
                                super.onSuccess(request, response);
                            }

                            @Override
                            public void onError(HttpRequest request, MSHttpException e, @Nullable Object errorResult) {
                                super.onError(request, e, errorResult);
                            }
                        }).execute();
                    } else {
                        AppRouter.openProject(pId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "isLogin":   //判断是否登录
                try {
                    json = new JSONObject(data);
                    boolean isLogin = json.optBoolean("login");  //true已登录 false：未登录
                    // Only a page that reports being logged out triggers the dialog. A missing
                    // "login" key counts as false and also shows it.
                    if (!isLogin) {
                        showLoginDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "changeSubtitle":   //主题定位
                try {
                    json = new JSONObject(data);
                    String subtitleId = json.optString("subtitleId");
                    String title = json.optString("title");
                    title = URLDecoder.decode(title, "utf-8");
                    title = URLDecoder.decode(title, "utf-8");
                    title = StringEscapeUtils.l(title);
                    // The subtitle id and title are stored before the directory reloads, so the
                    // reload can read the new selection.
                    mSubtitleId = subtitleId;
                    subtitleTitle = title;
                    loadDirectoryList();

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "editRevise":   //修改
                if (isProjectMissing()) {
                    return;
                }
                try {
                    json = new JSONObject(data);
                    String reviseId = json.optString("id");
                    assistIndex = json.optInt("type");
                    assistId = json.optString("sectionId");
                    int isSecreted = json.optInt("isSecreted");
                    String videoUrl = json.optString("videoUrl");
                    String videoWidth = json.optString("videoWidth");
                    String videoHeight = json.optString("videoHeight");
                    String videoTime = json.optString("videoTime");
                    String videoImg = json.optString("videoImg");
                    String oldContent = json.optString("content");
                    oldContent = URLDecoder.decode(oldContent, "utf-8");
                    oldContent = URLDecoder.decode(oldContent, "utf-8");
                    String content = StringEscapeUtils.l(oldContent);
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_revise_id", reviseId);
                    intent.putExtra("content", content);
                    intent.putExtra("video_url", videoUrl);
                    intent.putExtra("video_width", videoWidth);
                    intent.putExtra("video_height", videoHeight);
                    intent.putExtra("video_time", videoTime);
                    intent.putExtra("video_img", videoImg);
                    intent.putExtra("group_id", itemId);
                    intent.putExtra("isFirstManager", firstManager);
                    intent.putExtra("isSetSwitch", isSetSwitch);
                    // Media flags follow the project settings only for a non-first manager who may
                    // edit media. All others are allowed both video and audio.
                    if (!firstManager && canEditMedia) {
                        intent.putExtra("isVideo", projectInfo.getIsVideo() == 1);
                        intent.putExtra("isAudio", projectInfo.getIsAudio() == 1);
                    } else {
                        intent.putExtra("isVideo", true);
                        intent.putExtra("isAudio", true);
                    }
                    // The project info is posted on the event bus before the editor starts, so the
                    // editor can receive it on launch.
                    EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(80015, projectInfo));
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.EditReviseVideo", intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "toNotice":   //查看公告
                try {
                    JSONObject object = new JSONObject(data);
                    int hasNotice = object.getInt("hasNotice");
                    // A missing "manager" or "hasNotice" key throws and opens nothing.
                    if (object.getBoolean("manager")) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_item_id", itemId);
                        // A manager with no notice (hasNotice 0) goes to the editor with is_empty
                        // false. Otherwise the manager sees the notice, with admin rights unless
                        // isFirstAdminMakeAndCommon is true.
                        if (hasNotice == 0) {
                            intent.putExtra("is_empty", false);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeRedact", intent);
                            return;
                        }
                        intent.putExtra("is_admin", !projectInfo.isFirstAdminMakeAndCommon());
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNotice", intent);
                        return;
                    }
                    // Non-managers get a toast when no notice exists, and otherwise a read-only
                    // view with is_admin false.
                    if (hasNotice == 0) {
                        ToastUtils.showText("管理员有点懒，没有设置公告");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_item_id", itemId);
                    intent.putExtra("is_admin", false);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNotice", intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Unknown actions are ignored, apart from busy having been cleared above.
            default:

                break;
        }
    }
}
