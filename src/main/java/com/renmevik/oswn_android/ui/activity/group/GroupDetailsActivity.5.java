package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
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
import androidx.annotation.NonNull;

import callbacks.AffirmCallback;
import callback.JsBridgeHandler;

import json.GsonHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * This screen shows a group's web detail page and reacts to events that the page sends through the
 * JS bridge.
 */
public class GroupDetailsActivity extends BaseActivity implements JsBridgeHandler, BaseListAdapter.AdapterHost, CustomListPop.OnPopItemClickListener, EasyPermissions.PermissionCallbacks, AppWebViewClient.LoadFinishListener, AffirmCallback<Integer> {

    private String groupId;// 项目id

    private ProjectBaseInfoEntity projectInfo;
    private boolean hasDataLoaded;

    private String title;
    private String groupTitle;
    private int height;

    private String salesUserId;
    private boolean applyManager;
    private boolean firstManager;
    private boolean isSetSwitch;

    private int directoryMode;
    private boolean isFirstLoad = true;
    private int currentPage = 1;
    private int assistType;
    private String commentId;
    private int commentCount2;  // 评论条数

    // 如果 firstLoad 的话 点赞的时候弹出一个toast
    private boolean firstLoad;
    private boolean isAdminMode;
    private long startTime;
    private int jumpMode;

    private int itemType;

    private String subtitleId;
    private String subtitleTitle;

    private MediaPlayerManager audioPlayer;
    private int audioState;

    private int videoDuration = 0;

    // 上次播放的视频地址
    private String audioTitle = "";

    /**
     * Dispatches one event from the web page by key, with its JSON payload in data. Each case
     * parses data itself; a malformed payload is caught inside that case, printed and otherwise
     * ignored. Some cases return straight out of the handler instead of breaking.
     */
    private void handleJsEvent(final String key, String data) {
        // This is cleared for every event, before the switch, so any case that calls
        // checkDataLoaded starts from "not loaded".
        hasDataLoaded = false;
        switch (key) {
            case "indexOrder": // 首页排序--首页设置
                try {
                    JSONObject object = new JSONObject(data);
                    int indexNum = object.optInt("indexNum");
                    showHomeTopPicker(indexNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "subjectOrder": // 添加到主题页 排序
                try {
                    JSONObject object = new JSONObject(data);
                    int subjectNum = object.optInt("subjectNum");
                    showTopNumPicker(subjectNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "playVideo": // 点击播放项目中的视频图标
                try {
                    JSONObject object = new JSONObject(data);
                    String videoUrl = object.getString("videoUrl");
                    String videoWidth = object.getString("videoWidth");
                    String videoHeight = object.getString("videoHeight");
                    if (videoUrl.contains("//") && !videoUrl.contains("http") && !videoUrl.contains("https")) {
                        if (OSWNApplication.isHttpMode()) {
                            videoUrl = videoUrl.replaceFirst("//", "http://");
                        } else {
                            videoUrl = videoUrl.replaceFirst("//", "https://");
                        }
                    }
                    // Background audio is paused before the video activity starts, so the two
                    // never play together. audioState 1 and the float image reset mark it as
                    // paused.
                    if (audioPlayer != null) {
                        audioPlayer.pausePlayback();
                        audioState = 1;
                        runOnUiThread(GroupDetailsActivity.this::resetFloatImage);
                    }
                    Intent intent = new Intent(GroupDetailsActivity.this, FullVideoPlayActivity.class);
                    intent.putExtra("FullVideoPlayActivity2key_url", videoUrl);
                    intent.putExtra("FullVideoPlayActivity2key_title", "");
                    // audioTitle holds the last video URL opened here, not audio. The saved
                    // videoDuration is passed only when the same video is reopened, so playback
                    // can resume from it.
                    if (videoUrl.equals(audioTitle)) {
                        intent.putExtra("videoDuration", videoDuration);
                    }
                    startActivity(intent);
                    // Recorded after startActivity, so the comparison above always sees the
                    // previous URL.
                    audioTitle = videoUrl;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "voteSuccess": // 点赞--手机点击--切换按钮状态
                addVote();
                break;
            case "isZan": // 在手机上点赞
                try {
                    JSONObject object = new JSONObject(data);
                    boolean isZan = object.optBoolean("isZan");
                    if (isZan) {
                        // 投票
                        if (firstLoad) {
                            ToastUtils.showRes(R.string.project_detail_016);
                            // This return leaves the whole handler. While firstLoad is set, a like
                            // only shows the toast and toggleLike is never called.
                            return;
                        }
                        toggleLike(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getManagerList":// 点击管理员获取管理员列表
                if (!SessionManager.getInstance().isLoggedIn()) {
                    // Member lists need a login. Without one, a dialog offers the login screen and
                    // the handler returns.
                    DialogUtils.buildAlertDialog(GroupDetailsActivity.this, getString(R.string.common_tip), getString(R.string.login_023), getString(R.string.login_024), getString(R.string.common_un_login), (dialog, which) -> LoginHelper.navigateToLogin(false)).show();
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(ProjMembersCommonActivity.INTENT_KEY_MEMBER_DATA_TYPE, "manager");
                    intent.putExtra("intent_key_item_id", groupId);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", intent);
                }
                break;
            case "getActorList":// 点击项目成员获取项目成员列表
                if (!SessionManager.getInstance().isLoggedIn()) {
                    DialogUtils.buildAlertDialog(GroupDetailsActivity.this, getString(R.string.common_tip), getString(R.string.login_023), getString(R.string.login_024), getString(R.string.common_un_login), (dialog, which) -> {
                        LoginHelper.navigateToLogin(false);
                    }).show();
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(ProjMembersCommonActivity.INTENT_KEY_MEMBER_DATA_TYPE, "actor");
                    intent.putExtra("intent_key_item_id", groupId);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", intent);
                }
                break;
            case "getPageNum":
                try {
                    JSONObject object = new JSONObject(data);
                    int pageNum = object.optInt("data");
                    Intent intent = new Intent();
                    intent.putExtra("pageNum", pageNum);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjShowPage", intent);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "updatePara":// 更新段落
                // checkDataLoaded returning true aborts the event. Since hasDataLoaded was just
                // cleared, that result comes from checkDataLoaded itself.
                if (checkDataLoaded()) {
                    return;
                }
                refreshSubtitleState();
                break;
            case "gradeEvent": // 打分段落评论
                try {
                    JSONObject object = new JSONObject(data);
                    commentId = object.getString("id");
                    int maxGrade = object.getInt("maxGrade");
                    boolean isGrade = object.getBoolean("isGrade");
                    int nowGrade = object.getInt("nowGrade");
                    showWheelPicker(commentId, maxGrade, isGrade, nowGrade);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "paraCommentEvent": // 准备评论段落
                try {
                    JSONObject object = new JSONObject(data);
                    commentId = object.getString("id");
                    commentCount2 = object.getInt("commentCount");
                    openCommentsList(commentId, true, commentCount2); // 评论--评论入口
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getUserInfo": // 点击用户查看个人中心
                try {
                    JSONObject object = new JSONObject(data);
                    String userId = object.optString("userId");
                    AppRouter.openUserCenter(userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "editSection":// 修改段落
                try {
                    JSONObject object = new JSONObject(data);
                    String paragraphId = object.optString("paragraphId");
                    String versionId = object.optString("versionId");
                    String roleType = object.optString("roleType");
                    String accountType = object.optString("accountType");
                    int showType = object.optInt("showType");
                    // groupTitle holds the paragraph id being edited here, not a title.
                    groupTitle = paragraphId;
                    Intent intent = new Intent();
                    intent.putExtra("paragraphId", paragraphId);
                    intent.putExtra("versionId", versionId);
                    intent.putExtra("roleType", roleType);
                    intent.putExtra("accountType", accountType);
                    intent.putExtra("intent_key_item_id", groupId);
                    intent.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_EDIT);// 编辑
                    intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, itemType);// 项目状态
                    intent.putExtra("addShowType", showType);// 显示方式
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "addSection":// 添加段落
                try {
                    JSONObject object = new JSONObject(data);
                    String paragraphId = object.optString("paragraphId");
                    String versionId = object.optString("versionId");
                    String roleType = object.optString("roleType");
                    String accountType = object.optString("accountType");
                    boolean isFirst = object.optBoolean("isFirst");
                    Intent intent = new Intent();
                    intent.putExtra("paragraphId", paragraphId);
                    intent.putExtra("versionId", versionId);
                    intent.putExtra("roleType", roleType);
                    intent.putExtra("accountType", accountType);
                    intent.putExtra("isFirst", isFirst);
                    intent.putExtra("intent_key_item_id", groupId);
                    intent.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_ADD);
                    intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, itemType);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "hasSectionId": // 是否有目录
                JSONObject object = null;
                try {
                    object = new JSONObject(data);
                    boolean data2 = object.optBoolean("data");
                    // height is taken only while it is still 0, so the first nonzero value
                    // reported stays fixed.
                    if (height == 0) {
                        height = object.optInt("height");
                    }
                    String sectionTitle = object.optString("title");
                    // The title is URL-decoded twice because it arrives double-encoded. For
                    // example, "%2541" becomes "%41" and then "A".
                    sectionTitle = URLDecoder.decode(sectionTitle, "utf-8");
                    title = URLDecoder.decode(sectionTitle, "utf-8");
                    // The set-directory dialog appears only when the page has no section,
                    // directoryMode is 1 and subtitles are not switched on.
                    if (data2 == false) {
                        if (directoryMode == 1 && projectInfo.getSubtitleOpen() != 1) {
                            showSetDirDialog();
                        }
                    }
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "isPageEnd": // 尾部回调
                try {
                    JSONObject objectPageEnd = new JSONObject(data);
                    boolean isPageEnd = objectPageEnd.optBoolean("isPageEnd");
                    if (height == 0) {
                        height = objectPageEnd.optInt("height");
                    }
                    String pageTitle = objectPageEnd.optString("title");
                    pageTitle = URLDecoder.decode(pageTitle, "utf-8");
                    // Same double decode as above, but newlines are also removed and the result is
                    // trimmed, because this title is shown as a single line.
                    title = URLDecoder.decode(pageTitle, "utf-8").replaceAll("\n", "").trim();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "getCurrentPage":// 添加到主题页  获取页码
                if (checkDataLoaded()) {
                    return;
                }
                JSONObject objectCurrentPage = null;
                try {
                    objectCurrentPage = new JSONObject(data);
                    // This overwrites the field currentPage. The addEditor case below declares a
                    // local with the same name, which does not touch this field.
                    currentPage = objectCurrentPage.optInt("data");
                    doAddBookmark(currentPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "editEditor": // 修改补充
                // Supplements can only be edited when itemType is 2. Other statuses show a tip and
                // return.
                if (itemType != 2) {
                    ToastUtils.showRes(R.string.project_039);
                    return;
                }
                if (checkDataLoaded()) {
                    return;
                }
                JSONObject objectEditEditor = null;
                final String item = data;
                try {
                    // Here the whole payload is URL-decoded before it is parsed, unlike the cases
                    // that decode single fields.
                    String s = URLDecoder.decode(item);
                    objectEditEditor = new JSONObject(s);
                    String paragraphId = objectEditEditor.optString("paragraphId");// 当前段落id
                    String versionId = objectEditEditor.optString("versionId");// 当前段落版本id
                    String subtitleId = objectEditEditor.optString("subtitleId");// 当前目录id
                    String roleType = objectEditEditor.optString("roleType");
                    String accountType = objectEditEditor.optString("accountType");
                    int showType = objectEditEditor.optInt("showType");// 显示方式
                    String videoUrl = objectEditEditor.optString("videoUrl");
                    String videoWidth = objectEditEditor.optString("videoWidth");
                    String videoHeight = objectEditEditor.optString("videoHeight");
                    String videoTime = objectEditEditor.optString("videoTime");
                    String videoImg = objectEditEditor.optString("videoImg");
                    int isSecreted = objectEditEditor.optInt("isSecreted");
                    groupTitle = paragraphId;
                    // assistType 1 marks an edit of a supplement. addEditor sets 0 for a new one.
                    assistType = 1;
                    openVideoEditor(paragraphId, versionId, subtitleId, roleType, accountType, showType, videoUrl, videoWidth, videoHeight, videoTime, videoImg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "editRevise"://修改审校
                if (checkDataLoaded()) {
                    return;
                }
                JSONObject objectEditRevise = null;
                try {
                    objectEditRevise = new JSONObject(data);
                    String id = objectEditRevise.optString("id");// 补充id
                    // assistType and groupTitle are set from the payload before the content is
                    // decoded. They keep these values even if a later step throws.
                    assistType = objectEditRevise.optInt("type");
                    groupTitle = objectEditRevise.optString("sectionId");
                    int isSecreted = objectEditRevise.optInt("isSecreted");
                    // 视频
                    String videoUrl = objectEditRevise.optString("videoUrl");// 视频url
                    String videoWidth = objectEditRevise.optString("videoWidth");// 视频width
                    String videoHeight = objectEditRevise.optString("videoHeight");// 视频height
                    String videoTime = objectEditRevise.optString("videoTime");// 视频时长
                    String videoImg = objectEditRevise.optString("videoImg");// 视频图片
                    String content = objectEditRevise.optString("content");// 文字内容
                    // The content is double-encoded like the titles, so it is decoded twice before
                    // StringEscapeUtils.l is applied.
                    content = URLDecoder.decode(content, "utf-8");
                    content = URLDecoder.decode(content, "utf-8");
                    content = StringEscapeUtils.l(content);
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_revise_id", id);
                    intent.putExtra("content", content);
                    intent.putExtra("video_url", videoUrl);
                    intent.putExtra("video_width", videoWidth);
                    intent.putExtra("video_height", videoHeight);
                    intent.putExtra("video_time", videoTime);
                    intent.putExtra("video_img", videoImg);
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("isFirstManager", firstManager);
                    intent.putExtra("isSetSwitch", isSetSwitch);
                    boolean isVideo, isAudio;
                    // Only a non-first manager who applied for management is limited by the
                    // project's video and audio switches. Everyone else gets both enabled.
                    if (!firstManager && applyManager) {
                        isVideo = projectInfo.getIsVideo() == 1;
                        isAudio = projectInfo.getIsAudio() == 1;
                    } else {
                        isVideo = true;
                        isAudio = true;
                    }
                    intent.putExtra("isVideo", isVideo);
                    intent.putExtra("isAudio", isAudio);
                    // The project info is posted before navigating, so the next screen has it when
                    // it opens.
                    EventBus.getDefault().post(new ProjectDetailV2Activity.ProjectEvent(80015, projectInfo));
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.EditReviseVideo", intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "addEditor":// 添加补充  需要分类型处理
                if (itemType != 2) {
                    ToastUtils.showRes(R.string.project_039);
                    return;
                }
                if (checkDataLoaded()) {
                    return;
                }
                JSONObject objectAddEditor = null;
                try {
                    String s = URLDecoder.decode(data);
                    objectAddEditor = new JSONObject(s);
                    String paragraphId = objectAddEditor.optString("paragraphId");// 当前段落id
                    String versionId = objectAddEditor.optString("versionId");// 当前段落版本id
                    String subtitleId = objectAddEditor.optString("subtitleId");// 当前目录id
                    String roleType = objectAddEditor.optString("roleType");
                    String accountType = objectAddEditor.optString("accountType");
                    int currentPage = objectAddEditor.optInt("currentPage");// 页码
                    int showType = objectAddEditor.optInt("showType");// 显示方式
                    int isSecreted = objectAddEditor.optInt("isSecreted");
                    groupTitle = paragraphId;
                    assistType = 0;
                    // isSecreted is passed as true only for the value 1. Any other value,
                    // including a missing key (0), gives false.
                    openSectionEditor(paragraphId, versionId, roleType, accountType, currentPage, showType, (isSecreted == 1) ? true : false, subtitleId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The toast shows the raw payload and the parser message, so a failed add is
                    // visible on screen as well as in the log.
                    ToastUtils.showText("添加失败：" + data + "|||" + e.getMessage());
                }
                break;
            case "openBigImg":
                try {
                    JSONObject objectImg = new JSONObject(data);
                    String imgSrc = objectImg.optString("imgSrc");
                    if (imgSrc.contains("android")) {
                        imgSrc = imgSrc.replace("http://androidimg/", "");
                    }
                    ImageGalleryActivity.show(GroupDetailsActivity.this, imgSrc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "isLogin"://是否登录
                try {
                    JSONObject object1 = new JSONObject(data);
                    boolean login = object1.optBoolean("login");
                    if (!login) {
                        showLoginDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "changeSubtitle":
                try {
                    JSONObject object1 = new JSONObject(data);
                    subtitleId = object1.optString("subtitleId");
                    subtitleTitle = object1.optString("title");
                    // subtitleId and subtitleTitle are stored before loadDirectory runs, so the
                    // reload uses the new subtitle.
                    subtitleTitle = URLDecoder.decode(subtitleTitle, "utf-8");
                    subtitleTitle = URLDecoder.decode(subtitleTitle, "utf-8");
                    subtitleTitle = StringEscapeUtils.l(subtitleTitle);
                    loadDirectory();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "quoteEvent":
                try {
                    JSONObject object1 = new JSONObject(data);
                    String subtitleId = object1.optString("id");
                    int type = object1.optInt("type");
                    // Type 1 opens a group, 2 an article and 3 an event. Types 10 and 20 are not
                    // viewable. Any other value, including a missing type (0), is treated as an
                    // attachment.
                    if (type == 1) {
                        AppRouter.openGroup(subtitleId);
                    } else if (type == 2) {
                        AppRouter.openArticle(subtitleId);
                    } else if (type == 3) {
                        AppRouter.openEvent(subtitleId);
                    } else if (type == 10) {
                        ToastUtils.showText("暂不支持查看");
                    } else if (type == 20) {
                        ToastUtils.showText("暂不支持查看");
                    } else { // 附件
                        String url = object1.optString("url");
                        long size = object1.optLong("size");
                        String filetype = object1.optString("fileType");
                        String title = object1.optString("title");
                        title = URLDecoder.decode(title, "utf-8");
                        title = URLDecoder.decode(title, "utf-8");
                        GroupFileResponseData groupFileResponseData = new GroupFileResponseData();
                        groupFileResponseData.setId(subtitleId)
                                .setAttachName(title)
                                .setAttachType(filetype)
                                .setAttachSize(size)
                                .setWebPath(MediaUrlUtils.addHttpsPrefix(url));
                        GroupFileOpenActivity.startOpenFileActivity(groupFileResponseData);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "toNotice":
                try {
                    // getInt and getBoolean throw when a key is missing. That lands in the catch,
                    // so nothing opens.
                    JSONObject object1 = new JSONObject(URLDecoder.decode(data));
                    int hasNotice = object1.getInt("hasNotice");
                    boolean manager = object1.getBoolean("manager");
                    if (manager) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_item_id", groupId);
                        // A manager with no notice goes to the editor page to write one. Managers
                        // with an existing notice see it, with admin rights unless
                        // isFirstAdminMakeAndCommon is true.
                        if (hasNotice == 0) {
                            intent.putExtra("is_empty", false);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeRedact", intent);
                        } else {
                            intent.putExtra("is_admin", projectInfo.isFirstAdminMakeAndCommon() ? false : true);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNotice", intent);
                        }
                    } else {
                        // Non-managers get a toast when there is no notice, and otherwise a
                        // read-only view.
                        if (hasNotice == 0) {
                            ToastUtils.showText("管理员有点懒，没有设置公告");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_item_id", groupId);
                            intent.putExtra("is_admin", false);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNotice", intent);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "relatePId":
                try {
                    JSONObject object1 = new JSONObject(data);
                    String relateProjId = object1.optString("pId");
                    int isSecreted = object1.optInt("isSecreted");
                    if (SessionManager.getInstance().isLoggedIn()) {
                        ApiRequests2.checkButtonAvailable(relateProjId).setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object response) {
                                BaseResponseEntity<ProjExtraInfoEntity> bean = null;
                                String result = response.toString();
                                bean = GsonHelper.getGson().fromJson(result, new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
                                }.getType());
                                ProjExtraInfoEntity datas = bean.getDatas();
                                // isSecreted 2 always opens the group. isSecreted 1 opens it
                                // unless the account is both actor and manager ("1" and "1"). Any
                                // other value shows the error tip.
                                if (isSecreted == 2 || (isSecreted == 1 && !(datas.getActor().equals("1") && datas.getManager().equals("1")))) {
                                    AppRouter.openGroup(relateProjId);
                                } else {
                                    ToastUtils.showRes(R.string.error_tip_035);
                                }
                                // The parent's onSuccess is called after the routing decision, so
                                // it runs after the group has been opened or the tip shown.
                                super.onSuccess(request, response);
                            }

                            @Override
                            public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object response) {
                                super.onFailure(request, e, response);
                            }
                        }).execute();
                    } else {
                        // When not logged in, no permission check is made and the group opens
                        // directly, whatever isSecreted says.
                        AppRouter.openGroup(relateProjId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // falls through to the page handling below
            case "getCurrentPage2":// 设置页码
                JSONObject objectGetCurrentPage = null;
                try {
                    objectGetCurrentPage = new JSONObject(data);
                    currentPage = objectGetCurrentPage.optInt("data");
                    setPageCount(currentPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "OpenWinningPop"://得奖提示弹框
                String actName = "";
                String prizeNames = "";
                try {
                    JSONObject object1 = new JSONObject(data);
                    actName = object1.optString("actName");
                    actName = URLDecoder.decode(actName, "utf-8");
                    actName = URLDecoder.decode(actName, "utf-8");
                    prizeNames = object1.optString("prizeNames");
                    prizeNames = URLDecoder.decode(prizeNames, "utf-8");
                    // Activity and prize names are double-encoded like the other texts, so each is
                    // decoded twice before showAward.
                    prizeNames = URLDecoder.decode(prizeNames, "utf-8");
                    showAward(actName, prizeNames);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;

        }
    }
}
