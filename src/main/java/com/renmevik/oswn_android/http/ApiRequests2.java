/*
 * Builds request descriptions for the app's server endpoints, with one public static factory per
 * endpoint, each returning an OswnRequest made by OswnRequest.Builder. A factory joins one of the
 * shared URL prefixes with path segments and query values, then picks how data travels: a
 * JSONObject through jsonBody, an already serialized string under the param key json with content
 * type json_text, a File part, or plain form fields for password login. Most factories set the
 * auth-header flag, some set the loading flag, and most pick a numeric method code while the rest
 * leave it to the builder's default. The only shared state is the set of static prefixes, which no
 * factory here reassigns, so the factories may be called in any order. Factories that parse text
 * into a JSONObject print the JSONException and return null on failure, so their callers must
 * check for null.
 */
package com.renmevik.oswn_android.http;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renmevik.oswn_android.bean.EventTimeBean;
import com.renmevik.oswn_android.bean.OperateProjScheduleEntity;
import com.renmevik.oswn_android.bean.PartnerSetBean;
import com.renmevik.oswn_android.bean.ProjAddBookmarkEntity;
import com.renmevik.oswn_android.bean.UpdateProjInfoEntity;
import com.renmevik.oswn_android.bean.request.ActivityVoteEntity;
import com.renmevik.oswn_android.bean.request.AddCommentsEntity;
import com.renmevik.oswn_android.bean.request.BindEmailEntity;
import com.renmevik.oswn_android.bean.request.BindPayAccountEntity;
import com.renmevik.oswn_android.bean.request.BindPhoneEntity;
import com.renmevik.oswn_android.bean.request.BindSocialAccountEntity;
import com.renmevik.oswn_android.bean.request.CertificationEntity;
import com.renmevik.oswn_android.bean.request.ChangeEventSetEntity;
import com.renmevik.oswn_android.bean.request.CheckLocalDataForUpdateEntity;
import com.renmevik.oswn_android.bean.request.CheckLocalProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.request.CheckSingleProjectIsChangedEntity;
import com.renmevik.oswn_android.bean.request.CheckUpdateEntity;
import com.renmevik.oswn_android.bean.request.ConfigChannelEntity;
import com.renmevik.oswn_android.bean.request.CreateArticleEntity;
import com.renmevik.oswn_android.bean.request.DownloadEventRequestBean;
import com.renmevik.oswn_android.bean.request.EditProjType;
import com.renmevik.oswn_android.bean.request.EditPwdEntity;
import com.renmevik.oswn_android.bean.request.EditReviseEntity;
import com.renmevik.oswn_android.bean.request.EditTempSectionEntity;
import com.renmevik.oswn_android.bean.request.EditTradePasswordEntity;
import com.renmevik.oswn_android.bean.request.EventAuditDocRemarkBean;
import com.renmevik.oswn_android.bean.request.EventContributeRequestBean;
import com.renmevik.oswn_android.bean.request.EventGiveScoreEntity;
import com.renmevik.oswn_android.bean.request.EventNoticeSubmitBean;
import com.renmevik.oswn_android.bean.request.EventPutDocEntity;
import com.renmevik.oswn_android.bean.request.EventSubmitDocListEntity;
import com.renmevik.oswn_android.bean.request.EventSubmitVideoDocEntity;
import com.renmevik.oswn_android.bean.request.EventWithdrawDocEntity;
import com.renmevik.oswn_android.bean.request.FastLoginEntity;
import com.renmevik.oswn_android.bean.request.FeedbackEntity;
import com.renmevik.oswn_android.bean.request.FriendApplyEditSubmitEntity;
import com.renmevik.oswn_android.bean.request.GetAlipayOrderEntity;
import com.renmevik.oswn_android.bean.request.GetParagraphContentListEntity;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.bean.request.ImageUrlEntity;
import com.renmevik.oswn_android.bean.request.InviteManagerEntity;
import com.renmevik.oswn_android.bean.request.KeywordsRequestEntity;
import com.renmevik.oswn_android.bean.request.ManualMatchRequestEntity;
import com.renmevik.oswn_android.bean.request.ManuscriptVoteBean;
import com.renmevik.oswn_android.bean.request.MergeReviseEntity;
import com.renmevik.oswn_android.bean.request.MergeSectionEntity;
import com.renmevik.oswn_android.bean.request.MyAuthAuditEntity;
import com.renmevik.oswn_android.bean.request.OrgAuthEntity;
import com.renmevik.oswn_android.bean.request.PersonalAuthEntity;
import com.renmevik.oswn_android.bean.request.ProjApplyMembersEntity;
import com.renmevik.oswn_android.bean.request.ProjectBatchInviteMembers;
import com.renmevik.oswn_android.bean.request.ReplyCommentInfoEntity;
import com.renmevik.oswn_android.bean.request.ResetPwdEntity;
import com.renmevik.oswn_android.bean.request.ResetTradePasswordEntity;
import com.renmevik.oswn_android.bean.request.SaveGtCidEntity;
import com.renmevik.oswn_android.bean.request.ScoreSetRequestBean;
import com.renmevik.oswn_android.bean.request.SearchCountEntity;
import com.renmevik.oswn_android.bean.request.SendBackDocEntity;
import com.renmevik.oswn_android.bean.request.SendMessageEntity;
import com.renmevik.oswn_android.bean.request.SensitiveWordsRequestEntity;
import com.renmevik.oswn_android.bean.request.SetDirectoryEntity;
import com.renmevik.oswn_android.bean.request.SetEventDocIntroEntity;
import com.renmevik.oswn_android.bean.request.SetEventDocNatureEntity;
import com.renmevik.oswn_android.bean.request.SetEventSignupEntity;
import com.renmevik.oswn_android.bean.request.SetHomeTopEntity;
import com.renmevik.oswn_android.bean.request.SetRaterTopEntity;
import com.renmevik.oswn_android.bean.request.SetTradePasswordEntity;
import com.renmevik.oswn_android.bean.request.SortForGenerateNewVersionEntity;
import com.renmevik.oswn_android.bean.request.UnBindAuth;
import com.renmevik.oswn_android.bean.request.UpdateShowAddModeEntity;
import com.renmevik.oswn_android.bean.request.UploadFileUrlRequestEntity;
import com.renmevik.oswn_android.bean.request.ValidateArticleEntity;
import com.renmevik.oswn_android.bean.request.ValidateProjEntity;
import com.renmevik.oswn_android.bean.request.WalletPayForSignUpEntity;
import com.renmevik.oswn_android.bean.request.WechatSubscribeTwoEntity;
import com.renmevik.oswn_android.bean.request.WithdrawCashEntity;
import com.renmevik.oswn_android.bean.response.AddSectionEntity;

import androidx.annotation.Nullable;
import json.GsonHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and there is no instance state, so requests are built only through the
 * static factories below.
 */
public class ApiRequests2 {
    private static String projectsBaseUrl = "msvr://api/v1/projects/";
    private static String apiV1Url = "msvr://api/v1";
    /**
     * Version 2 root without a trailing slash, used by the captcha check, the activity notice read
     * and write, manual matching and the home-page tags.
     */
    private static String apiV2Url = "msvr://api/v2";
    /**
     * Version 3 root without a trailing slash; only bindMobile uses it.
     */
    private static String apiV3Url = "msvr://api/v3";
    private static String mobileV1Url = "msvr://api/v1/mobile/";
    private static String mobileProjectsUrl = "msvr://api/v1/mobile/projects/";
    private static String mobileV2Url = "msvr://api/v2/mobile/";
    /**
     * Mobile v3 prefix ending in a slash, used by the search, activity list, contribution, article
     * and personal-center factories.
     */
    private static String mobileV3Url = "msvr://api/v3/mobile/";
    /**
     * Mobile v4 prefix; only createProject uses it.
     */
    private static String mobileV4Url = "msvr://api/v4/mobile/";
    /**
     * Mobile v5 prefix; only putDoc and getActivityRank use it.
     */
    private static String mobileV5Url = "msvr://api/v5/mobile/";

    /**
     * 校验绑定手机号的验证码
     *
     * @param captcha 验证码
     * @param phone   电话号码
     */
    public static OswnRequest validateBindMobileCaptcha(String captcha, String phone) {
        String url = apiV2Url + "/persons/bind-mobile/validate" + "?phone=" + phone + "&captcha=" + captcha;
        // No body is attached; method code 0 and the auth-header flag are the only other settings.
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取段落
     */
    public static OswnRequest getParagraphsByCodes(String proId, String paraCodes, int page) {
        String url = apiV1Url + "/mobile/projects/" + proId + "/paragraphs?paraCodes=" + paraCodes + "&page=" + page;
        // Uses method code 3 with the loading flag, while most list reads in this class use code
        // 0.
        return new OswnRequest.Builder()
                .url(url)
                .method(3).authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 作品评论
     */
    public static OswnRequest getProjectComments(String proId, int page) {
        String url = projectsBaseUrl + proId + "/comments" + "?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 我管理的作品组
     */
    public static OswnRequest getManagedProjectGroups(int page) {
        String url = apiV1Url + "/persons/managements/project-groups?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 作品-海报
     */
    public static OswnRequest getProjectShareMessages(String projectId) {
        // Poster data is keyed only by the project id in the path; getActivityShareMessages and
        // getArticleShareMessages read the activities and articles counterparts.
        String url = apiV1Url + "/share-messages/projects/" + projectId;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 上传作品图片
     */
    public static OswnRequest uploadProjectImage(File file) {
        // The image is sent as a file part named projectFile under method code 1, with no other
        // fields beside it.
        String url = apiV1Url + "/images/projects";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .file("projectFile", file)
                .authHeaders(true)
                .build();
    }


    /**
     * 搜索作品
     */
    @Deprecated
    public static OswnRequest searchProjects(String keywords, int pageNo) {
        // keywords is placed in the query as given, and paging uses the key pageNo instead of
        // page; searchProjectsG sends keywords in a JSON body instead.
        String url = apiV1Url + "/search/projects?keywords=" + keywords + "&pageNo=" + pageNo;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }


    /**
     * 编辑作品 类型
     */
    public static OswnRequest editProjectType(EditProjType bean) {
        // Gson first turns the bean into a string, then JSONObject reparses it, because jsonBody
        // takes a JSONObject rather than text.
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            // A parse failure prints the trace and returns null instead of a request, so a caller
            // must check the result before using it.
            e.printStackTrace();
            return null;
        }
        // The URL is the bare projects prefix with no id, so anything naming the project being
        // edited has to travel inside the JSON body.
        return new OswnRequest.Builder()
                .url(projectsBaseUrl)
                .method(2)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 三方账号绑定
     */
    public static OswnRequest bindThirdPartyAccount(String bindId, int platType, String nickname, String openId) {
        // The four arguments are copied into a BindSocialAccountEntity so Gson can emit them as
        // one JSON object in a single call.
        BindSocialAccountEntity entity = new BindSocialAccountEntity();
        entity.setBindId(bindId);
        entity.setPlatType(platType);
        entity.setNickname(nickname);
        entity.setOpenId(openId);
        String url = apiV1Url + "/persons/third-party-bind";
        // The serialized entity goes as the param json with content type json_text, so no reparse
        // happens and this factory never returns null.
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 删除作品
     */
    public static OswnRequest deleteProjectById(String projectId) {
        String url = projectsBaseUrl + "/delete/" + projectId;
        // No body is attached; the project id at the end of the path is the only input.
        return new OswnRequest.Builder()
                .url(url)
                .method(2).authHeaders(true)
                .build();
    }


    /**
     * 作品用户统计
     */
    public static OswnRequest getProjectUserTotalValues(String projectId) {
        // No auth-header flag is set here, so whatever the builder defaults to for headers
        // applies; the loading flag is on.
        String url = projectsBaseUrl + projectId + "/user-totalvalues";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .showLoading(true)
                .build();
    }


    /**
     * 我管理的作品
     */
    public static OswnRequest getManagedProjects(int page) {
        // Paged by the page query; getManagedProjectsByPerson reads the same kind of list for a
        // given user under the v2 mobile prefix.
        String url = apiV1Url + "/persons/managements/projects?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 个人全局消息
     */
    public static OswnRequest getGlobalMessages(int page) {
        String url = mobileV1Url + "global-messages?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 邀请管理员 接口
     */
    public static OswnRequest inviteActors(InviteManagerEntity ma, String id) {

        // The target id sits in the path while the invitation details travel in the JSONObject
        // body built below.
        String url = apiV1Url + "/invite-actors/" + id;
        Gson gson = new Gson();
        String json = gson.toJson(ma);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            // Null means Gson output could not be reparsed; no request is built in that case.
            return null;
        }
        // No method code is set, so the builder's default is used together with the JSON body.
        return new OswnRequest.Builder()
                .url(url)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();

    }

    /**
     * 搜索用户
     */
    @Deprecated
    public static OswnRequest searchUsers(String keywords, int pageNo) {
        // keywords in the query with the key pageNo for paging; searchUsersG sends the keyword in
        // a JSON body.
        String url = apiV1Url + "/search/users?keywords=" + keywords + "&pageNo=" + pageNo;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 设置作品添加的展示模式
     */
    public static OswnRequest addDisplayMode(String id, UpdateShowAddModeEntity entity) {
        // The entity is serialized and then reparsed; jsonObject needs no initial value because
        // every path through the try either assigns it or returns.
        String url = mobileV1Url + "/projects/" + id + "/addDisplayMode";
        String json = new Gson().toJson(entity);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Method code 2 with the reparsed JSON body and auth headers, but no loading flag.
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .build();

    }

    /**
     * 设置我的投稿作品置顶
     */
    public static OswnRequest setArticleTop(String cellTarget) {
        // cellTarget fills the article segment of the path; cancelArticleTop sends method code 2
        // to the same path.
        String url = mobileV2Url + "/persons/articles/" + cellTarget + "/top";
        return new OswnRequest.Builder()
                .url(url)
                .method(3).authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取活动成员
     */
    public static OswnRequest getMembers(String actId, String proId, String type) {
        String url = apiV1Url + "/members/" + actId + "?proId=" + proId + "&type=" + type;
        return new OswnRequest.Builder()
                .url(url)
                .method(3).authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * cp匹配的人列表
     */
    public static OswnRequest getCpTaList(String itemId, int itemType) {
        String url = apiV1Url + "/persons/cp-result/ta-list?itemId=" + itemId + "&itemType=" + itemType;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }


    /**
     * 获取作品管理员
     */
    public static OswnRequest getMobileProjectManagers(String proId) {
        // Read keyed by proId in the path; getProjectActors reads the actors list under the same
        // project path.
        String url = apiV1Url + "/mobile/projects/" + proId + "/managers";
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }


    /**
     * 公共库 搜索投稿
     */
    public static OswnRequest searchPublicLibArticles(KeywordsRequestEntity keywordsRequestEntity, int page) {
        // Paging goes in the query while the keywords entity becomes the string body, so filter
        // and page travel separately.
        String url = apiV1Url + "/public-lib/articles" + "/search?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(keywordsRequestEntity))
                .authHeaders(true).showLoading(true)
                .build();
    }

    /**
     * 邀请成员 接口
     */
    public static OswnRequest inviteMembers(InviteManagerEntity ma, String id) {

        // Same shape as inviteActors, with the invite-members path in place of invite-actors and
        // the same null return when reparsing fails.
        String url = apiV1Url + "/invite-members/" + id;
        Gson gson = new Gson();
        String json = gson.toJson(ma);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // No method code is set, so the builder default applies to this JSON-body request, as in
        // inviteActors.
        return new OswnRequest.Builder()
                .url(url)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();

    }


    /**
     * 成员搜索
     */
    public static OswnRequest searchInviteMemberUsers(String proId, String keywords, int page) {
        // The single keyword string is wrapped in a SearchCountEntity so the body is a JSON object
        // with a keywords field rather than a bare string.
        String url = mobileV2Url + "/projects/" + proId + "/invite-members/search/users?page=" + page;
        SearchCountEntity bean = new SearchCountEntity();
        bean.setKeywords(keywords);
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true).showLoading(true)
                .build();
    }


    /**
     * 投稿图片上传
     */
    public static OswnRequest uploadArticleImage(File file, String id) {
        // Sends the image as a part named file plus a plain field id beside it, under method code
        // 1 with the loading flag.
        String url = apiV1Url + "/articles/uploadArticleImg";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .file("file", file)
                .param("id", id)
                .showLoading(true)
                .authHeaders(true)
                .build();
    }


    /**
     * 个人活动 设置置顶
     */
    public static OswnRequest setActiInfoTop(String itemId, int type) {
        String url = mobileV1Url + "persons/actiInfos/" + itemId + "/top" + "?type=" + type;
        return new OswnRequest.Builder()
                .url(url)
                .method(3).authHeaders(true)
                .build();
    }

    /**
     * 编辑封面
     */
    public static OswnRequest uploadProjectExtendImage(String projectId) {
        // No file or body is attached; the project id in the path and method code 3 make up the
        // whole request.
        String url = apiV1Url + "/project-extend/uploadProjectImg/" + projectId;
        return new OswnRequest.Builder()
                .url(url)
                .method(3).authHeaders(true).showLoading(true)
                .build();
    }

    /**
     * 章节列表
     */
    public static OswnRequest getProjectDirectories(String proId) {
        String url = mobileProjectsUrl + proId + "/directorys";
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }


    /**
     * 获取人气投票规则
     */
    public static OswnRequest getPopularVoteRule(String actId) {
        // The rule is keyed by actId in the path; voteManuscript writes to the same URL with
        // method code 2.
        String url = apiV1Url + "/actiRule/popularVote/" + actId;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 活动打分成员列表
     */
    @Deprecated
    public static OswnRequest getActivityRaters(int page, String actId) {
        // Paged raters for one activity; getActivityRatersG takes the same arguments and sends
        // them under the v2 mobile prefix.
        String url = mobileV1Url + "/activities/" + actId + "/raters?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 投稿作品是否可以撤稿
     */
    public static OswnRequest checkCancelContribute(String actProId) {
        // Read keyed by actProId in the path; cancelContribute performs the withdrawal with an
        // EventWithdrawDocEntity body.
        String url = mobileV1Url + "/actiProject/" + actProId + "/ifCancelContribute";
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 邀请成员用户
     */
    public static OswnRequest searchInviteMemberUsersByKeyword(String key) {
        String url = mobileV1Url + "invite-members/users";
        SearchCountEntity bean = new SearchCountEntity();
        bean.setKeywords(key);
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .build();
    }


    /**
     * Uploads a part named file and passes the id argument under the field name url, with method
     * code 1 and the loading flag.
     */
    public static OswnRequest uploadArticleImageByUrl(String id, File file) {
        String url = mobileV2Url + "/articles/upload-articleimg";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .file("file", file)
                .param("url", id)
                .showLoading(true)
                .authHeaders(true)
                .build();
    }


    /**
     * 取消作品关注
     */
    public static OswnRequest cancelProjectAttention(String proId) {
        // Method code 3 on the projects attention path with proId at the end; addProjectAttention
        // posts to the same path without the id.
        String url = apiV1Url + "/persons/attentions/projects/" + proId;
        return new OswnRequest.Builder()
                .url(url)
                .method(3).authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 批注列表
     */
    public static OswnRequest getRevises(String proId, String paraCode, String reviseIds, int page) {
        // reviseIds travels as one query string, so a caller joins several ids beforehand; method
        // code 3 with the loading flag.
        String url = mobileV1Url + "/revises?proId=" + proId + "&paraCode=" + paraCode + "&reviseIds=" +
                reviseIds + "&page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(3).authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取投稿档案
     */
    public static OswnRequest getActivityArchives(String actiId, int page) {
        // The page argument is sent in the query.
        String url = apiV1Url + "/activities/acti-archives/" + actiId + "?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取微信小程序配置
     */
    public static OswnRequest getWeappInfo(String appid) {
        // The appid is the only query value and is sent as given.
        String url = apiV1Url + "/wx/third-party/weapp/info?appid=" + appid;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }


    /**
     * 活动打分成员列表 返回成员信息
     */
    public static OswnRequest getActivityRatersG(int page, String actId) {
        // Same arguments and page query as the deprecated getActivityRaters, under the v2 mobile
        // prefix.
        String url = mobileV2Url + "/activities/" + actId + "/raters" + "?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 查询可用是否存在
     */
    public static OswnRequest getFastCreateVersion(String projectId) {
        String url = mobileV1Url + "projects/fast-create/version/" + projectId;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 退稿
     */
    public static OswnRequest sendBackContribute(SendBackDocEntity bean) {
        // The URL carries no id, so the SendBackDocEntity body is all the server receives about
        // which contribution is returned.
        String url = mobileV1Url + "actiProject/sendBackContribute";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .showLoading(true)
                .build();

    }

    /**
     * cp交友资料提交
     */
    public static OswnRequest submitCpEnterInfo(FriendApplyEditSubmitEntity friendApplyEditSubmitEntity) {
        // Serializes the entity into the string body; submitCpOrder posts the same entity type to
        // enter-info/order.
        String url = apiV1Url + "/cp/enter-info";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(friendApplyEditSubmitEntity))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 取消用户关注
     */
    public static OswnRequest getUserAttention(String itemId) {
        // Method code 3 on the users attention path with itemId at the end; addPersonAttentionUser
        // posts to the same path without an id.
        String url = apiV1Url + "/persons/attentions/users/" + itemId;
        return new OswnRequest.Builder()
                .url(url)
                .method(3).authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 批注列表
     */
    public static OswnRequest getParagraphRevises(String proId, String paraCode, String maxVerId, boolean isHidden, int isAutoVote, String subtitleId) {
        String url = apiV1Url + "/paragraph-revises" + "?proId=" + proId + "&paraCode=" + paraCode +
                "&maxVerId=" +
                maxVerId + "&subtitleId=" + subtitleId + "&isHidden=" + (isHidden ? "1" : "0") + "&isAutoVote=" + isAutoVote;
        // Method code 3 with the loading flag; submitDeleteSection uses the same code on this
        // resource but the query key autoVote.
        return new OswnRequest.Builder()
                .url(url)
                .method(3).authHeaders(true)
                .showLoading(true)
                .build();
    }

    public static OswnRequest getProjectDynamicListTest(String id) {
        String url = "http://test.api-host.example/api/v1/projects/mobile/1296713534865797120/dynamic-list?client=ios";
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 消息头
     */
    public static OswnRequest getMessageDetail(String messageId) {
        // The messageId argument is sent under the query key receiveUserId, not as a message id.
        String url = apiV1Url + "/messages/detail?receiveUserId=" + messageId;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }


    /**
     * 查询当前活动推荐列表
     */
    public static OswnRequest getRecommendedActivities(int page, int type) {
        // page and type both go in the query, in that order.
        String url = mobileV2Url + "/activities/recommends" + "?page=" + page + "&type=" + type;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }


    /**
     * 作品能否修订
     */
    public static OswnRequest isProjectRevisable(String proId) {
        // Read keyed by proId; method code 0 with both the loading and auth-header flags.
        String url = apiV1Url + "/projects/" + proId + "/is-revisable";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .showLoading(true)
                .authHeaders(true)
                .build();
    }


    /**
     * 发送修改邮箱验证码
     */
    public static OswnRequest sendBindEmailCode(String email, String password) {
        // Email and password go into a BindEmailEntity and travel in the JSON body, not the query.
        BindEmailEntity entity = new BindEmailEntity();
        entity.setEmail(email);
        entity.setPassword(password);
        String url = apiV1Url + "/persons/bind-email/send-email";
        // Method code 1 with the string body; this factory never returns null because no reparse
        // step is involved.
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .showLoading(true).build();
    }


    /**
     * 交友 报名
     */
    public static OswnRequest submitCpOrder(FriendApplyEditSubmitEntity friendApplyEditSubmitEntity) {
        // Same entity type as submitCpEnterInfo, sent to the order child path with the loading
        // flag.
        String url = apiV1Url + "/cp/enter-info/order";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(friendApplyEditSubmitEntity))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 放弃可用，删除可用标记
     */
    public static OswnRequest cancelMobileVersion(String proId) {
        // Method code 0 with no body; checkVersion addresses the sibling version-check path under
        // the same project prefix.
        String url = apiV1Url + "/mobile/projects/" + proId + "/version-cancel";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }


    /**
     * Method code 3 on messages/{id} with the loading flag; getMessagesAll uses the same code on
     * messages/all/{id}.
     */
    public static OswnRequest getMessage(String id) {
        String url = apiV1Url + "/messages/" + id;
        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 获取活动报名规则
     */
    public static OswnRequest getActivitySignup(String itemId, int identityType) {
        // Read keyed by itemId in the path, with auth headers and no loading flag.
        String url = apiV1Url + "/actiRule/signup/" + itemId;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 消息列表
     */
    public static OswnRequest getMessages() {
        // No paging parameters; getMessagesV2 reads a list named messages under the v2 mobile
        // prefix.
        String url = apiV1Url + "/messages";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取作品关联
     */
    public static OswnRequest getProjectRelates(String proId) {
        // Lists relations for proId; addProjectRelate creates one and deleteProjectRelate removes
        // one with method code 3.
        String url = apiV1Url + "/project-relates/" + proId;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }


    /**
     * 活动-- 投稿作品是否已报名
     */
    public static OswnRequest isActivityContributed(String itemId) {
        // Read keyed by itemId; isActiContributedV3 asks the same ifContributed question under the
        // v3 mobile prefix.
        String url = mobileV1Url + "/actiProject/" + itemId + "/ifContributed";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .showLoading(true)
                .authHeaders(true)
                .build();
    }

    /**
     * 发送修改手机号验证码
     */
    public static OswnRequest sendMobileChangeEmail(String captcha, String phone) {
        // The phone argument is sent under the query key mobile, followed by captcha.
        String url = apiV1Url + "/persons/mobile-change/send-email" + "?mobile=" + phone + "&captcha=" + captcha;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }


    /**
     * 微信文件配置
     */
    public static OswnRequest addWeappFile(UploadFileUrlRequestEntity requestEntity) {
        // Serializes the request entity into the string body under method code 1 with the loading
        // flag.
        String url = apiV1Url + "/wx/third-party/weapp/add-file";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(requestEntity))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 删除作品关联
     */
    public static OswnRequest deleteProjectRelate(String proId, String cellTarget) {
        String url = apiV1Url + "/project-relates/" + cellTarget + "?proId=" + proId;
        return new OswnRequest.Builder()
                .url(url)
                .method(3).authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 活动 拒绝修改报名信息
     */
    public static OswnRequest refuseEntryModify(String createTime, String id) {
        String url = mobileV2Url + "activities/entry-modify/refuse";
        // The body is written by hand with both values as quoted JSON strings and a trailing
        // space; createTime 2 and id 5 give {"createTime":"2","id":"5"} followed by a space, the
        // same form agreeEntryModify sends.
        String json = "{\"createTime\":\"" + createTime + "\",\"id\":\"" + id + "\"} ";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取活动投稿规则
     */
    public static OswnRequest getContributeRule(String itemId, int type) {
        // Contribution rule keyed by itemId; the sibling actiRule reads are signup, score, rater
        // and popularVote.
        String url = apiV1Url + "/actiRule/contribute/" + itemId;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 消息列表
     */
    public static OswnRequest getMessagesV2() {
        String url = mobileV2Url + "messages";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }


    /**
     * 临时批注
     */
    public static OswnRequest getTempParagraphRevises(String proId, String paraCode, int page) {
        // proId and paraCode select the paragraph and page pages through it; the loading flag is
        // on.
        String url = mobileV1Url + "/paras-revises/temp?proId=" + proId + "&paraCode=" + paraCode +
                "&page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 作品是否投稿
     */
    public static OswnRequest isActiContributedV3(String projectId) {
        String url = mobileV3Url + "actiProject/" + projectId + "/ifContributed";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .showLoading(true)
                .authHeaders(true)
                .build();
    }

    /**
     * 个人消息提交接口
     */
    @Deprecated
    public static OswnRequest sendPersonMessage(SendMessageEntity sendMessageEntity) {
        // Serializes with GsonHelper.getGson() instead of a fresh Gson, so any settings of that
        // shared instance apply; no method code is set.
        String url = apiV1Url + "/persons/messages";
        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text").param("json", GsonHelper.getGson().toJson(sendMessageEntity))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 上传身份证图片
     */
    public static OswnRequest uploadIdCard(File file) {
        // The ID card image goes as a part named file under method code 1 with the loading flag.
        String url = mobileV1Url + "/acti-certification/upload-idcard";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .file("file", file)
                .showLoading(true)
                .authHeaders(true)
                .build();
    }

    /**
     * 设置我的作品置顶
     */
    public static OswnRequest setProjectTop(String proId) {

        // Method code 3 on the persons projects top path; setPersonProjectTop sends method code 2
        // to the same path.
        String url = mobileV2Url + "/persons/projects/" + proId + "/top";
        return new OswnRequest.Builder()
                .url(url)
                .method(3).authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 实名认证
     */
    @Deprecated
    public static OswnRequest submitPersonAuthentication(CertificationEntity bean) {

        // Serializes the CertificationEntity and reparses it, like mergeUser and updateMobile,
        // which take the same entity type.
        String url = apiV1Url + "/persons/information/authentication";
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            // Returns null when reparsing fails, so no request exists to send in that case.
            return null;
        }
        // Method code 2 with the JSON body; getAuthentication reads the same path with code 0.
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 活动规则详情
     */
    public static OswnRequest getActiExtendDetails(String actId) {
        String url = mobileV2Url + "actiInfos/" + actId + "/extend-details";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取我的投稿详情
     */
    public static OswnRequest getMyArticleDetail(String actProId) {
        // Detail keyed by actProId in the path, with the loading flag.
        String url = apiV1Url + "/myArticles/detail/" + actProId;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 批注详情
     */
    public static OswnRequest getReviseNewsDetail(String reviseId, String newReviseId) {
        // newReviseId comes before reviseId in the path, the reverse of the parameter order.
        String url = mobileV1Url + "/revise-news/detail/" + newReviseId + "/" + reviseId;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .showLoading(true)
                .authHeaders(true)
                .build();
    }

    /**
     * 是否已实名认证
     */
    public static OswnRequest checkRealnameAuth() {
        // No arguments; checkRealnameAuthOrOverseas asks the combined question on a sibling path.
        String url = apiV1Url + "/persons/isRealnameAuth";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 消息提交接口
     */
    public static OswnRequest sendMessage(SendMessageEntity sendMessageEntity) {
        // Serializes through the shared GsonHelper instance; no method code or loading flag,
        // unlike the deprecated sendPersonMessage which sets the loading flag.
        String url = apiV1Url + "/messages";
        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text").param("json", GsonHelper.getGson().toJson(sendMessageEntity))
                .authHeaders(true)
                .build();
    }

    /**
     * 自定义海报上传图片
     */
    public static OswnRequest uploadMobileProjectImage(File file, String proId) {
        // Sends a part named file plus the field proId, under method code 1 with the loading flag.
        String url = apiV1Url + "/mobile/project-extend/uploadProjectImg";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .file("file", file).param("proId", proId).showLoading(true)
                .authHeaders(true)
                .build();
    }


    /**
     * 设置作品是否显示添加
     */
    public static OswnRequest setProjectShowAdd(String proId,int showAdd) {

        // Method code 2 with a hand-built string body.
        String url = apiV1Url + "/mobile/projects/" + proId + "/show-add";
        // showAdd is inserted as a bare number, so showAdd 1 gives {"showAdd":1}.
        String json = "{\"showAdd\":"+showAdd+"}";

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true).build();
    }

    /**
     * 修改密码
     */
    public static OswnRequest changePassword(EditPwdEntity bean) {

        // The password bean is serialized and reparsed into a JSONObject before being set as the
        // body.
        String url = apiV1Url + "/persons/information/password";
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            // A null return here means no password change request was built.
            return null;
        }
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 报名列表接口
     */
    public static OswnRequest getActiProjects(String json, int page) {
        String url = mobileV3Url + "actiProjects?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .build();
    }

    /**
     * 我投稿的作品
     */
    public static OswnRequest getMyArticles(int page) {
        String url = apiV1Url + "/myArticles" + "?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 作品动态
     */
    public static OswnRequest getProcessList(int page, String projectId) {
        String url = apiV1Url + "/process/" + projectId + "?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }


    /**
     * 是否已实名认证/是否为海外用户
     */
    public static OswnRequest checkRealnameAuthOrOverseas() {
        // Sets method code 0 after the auth-header flag; the order of builder calls here differs
        // from most factories but carries the same settings.
        String url = apiV1Url + "/persons/isRealnameAuthOrOverSeas";
        return new OswnRequest.Builder()
                .url(url)
                .authHeaders(true)
                .method(0)
                .build();
    }

    /**
     * 校验输入的文本是否含有敏感词
     */
    public static OswnRequest checkSensitiveWords(String contentEntity) {
        // The text is wrapped in a SensitiveWordsRequestEntity; checkSensitiveWordsArticle posts
        // to the same URL with a ValidateArticleEntity instead.
        SensitiveWordsRequestEntity entity = new SensitiveWordsRequestEntity();
        entity.setContent(contentEntity);
        String url = apiV1Url + "/commons/judges/sensitive-words";

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 校验投稿内容和标题
     */
    public static OswnRequest validateArticle(String contentEntity, String title) {
        // Content and title are validated together on the articles path rather than the generic
        // sensitive-words path.
        String url = apiV1Url + "/articles/validate";

        ValidateArticleEntity entity = new ValidateArticleEntity();
        entity.setContent(contentEntity);
        entity.setTitle(title);

        Gson gson = new Gson();
        String json = gson.toJson(entity);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // No method code is set, so the builder default applies to this JSON-body request.
        return new OswnRequest.Builder()
                .url(url)
                .authHeaders(true)
                .showLoading(true)
                .jsonBody(jsonObject)
                .build();
    }

    /**
     * 设置文章评论开启
     */
    public static OswnRequest setArticleCommentOpen(String cellTarget, int isOpen) {
        String url = apiV1Url + "/articles/comment/" + cellTarget
                + "?isComment=" +
                isOpen;
        return new OswnRequest.Builder()
                .url(url)
                .method(2).authHeaders(true)
                .showLoading(true)
                .build();

    }

    /**
     * 提交作品批注列表
     */
    public static OswnRequest submitRevises(String json) {
        // The revise list arrives as a ready JSON string; submitReviseJson sends to the same URL
        // without a method code.
        String url = mobileV1Url + "/revises";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .build();
    }

    /**
     * 投稿作品
     */
    public static OswnRequest getContributions(String actId, int page, String name, int ifContributed) {
        String url = mobileV3Url + "/actiProject/contributions" + "?page=" + page;
        // The base body carries actId and name as quoted JSON strings, inserted without escaping.
        String json = "{\"actId\":\"" + actId + "\",\"name\":\"" + name + "\"}";
        // The ifContributed key is added only when the argument is 0, and then as the string "0";
        // actId a, name n and ifContributed 0 give {"actId":"a","name":"n","ifContributed":"0"},
        // while 1 leaves the key out.
        if (ifContributed == 0) {
            json = "{\"actId\":\"" + actId + "\",\"name\":\"" + name + "\",\"ifContributed\":\"0\"}";
        }
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取草稿作品列表
     */
    public static OswnRequest getDraftProjects(int page) {
        String url = apiV1Url + "/persons/drafts/projects" + "?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取打分活动 打分规则
     */
    public static OswnRequest getScoreRule(String itemId) {
        // Score rule keyed by itemId; setScoreRule writes the same URL with method code 2.
        String url = apiV1Url + "/actiRule/score/" + itemId;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 判断邮箱是否被绑定
     */
    public static OswnRequest judgeEmailBound(String email) {
        String url = apiV1Url + "/persons/bind-email/judge-email" + "?email=" + Uri.encode(email);
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 取消文章置顶
     */
    public static OswnRequest cancelArticleTop(String cellTarget) {
        // Same path as setArticleTop but method code 2 and no loading flag.
        String url = mobileV2Url + "/persons/articles/" + cellTarget + "/top";
        return new OswnRequest.Builder()
                .url(url)
                .method(2).authHeaders(true)
                .build();
    }


    /**
     * 校验输入的文本是否含有敏感词
     */
    public static OswnRequest checkSensitiveWordsArticle(String contentEntity) {

        // Same URL as checkSensitiveWords; only the wrapper type of the content differs.
        String url = apiV1Url + "/commons/judges/sensitive-words";

        ValidateArticleEntity entity = new ValidateArticleEntity();
        entity.setContent(contentEntity);

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 修改文章是否保密
     */
    public static OswnRequest changeArticleNature(String cellTarget, int isSecreted) {
        String url = mobileV1Url + "articles/change-nature/" + cellTarget + "?isSecreted=" + isSecreted;

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .authHeaders(true)
                .build();
    }


    /**
     * 修改批注
     */
    public static OswnRequest editRevise(String cellTarget, String content, String videoUrl) {
        // The entity's id is set from cellTarget and its content from content.
        EditReviseEntity entity = new EditReviseEntity();

        entity.setContent(content);
        entity.setId(cellTarget);
        // videoUrl is copied only when it is non-empty; null or empty leaves that entity field as
        // the entity initialised it.
        if (!TextUtils.isEmpty(videoUrl)) {
            entity.setVideoUrl(videoUrl);
        }
        // Method code 2 with the serialized entity as the string body.
        String url = mobileV1Url + "/revise/edit";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text")
                .param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();

    }


    /**
     * 获取分组信息
     */
    public static OswnRequest getActiGroupOptions(String actiId) {
        String url = mobileV1Url + "actiEntrys/" + actiId + "/groupOptions";

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }


    /**
     * 获取联合投稿的小程序列表信息
     */
    public static OswnRequest getCoAuthMiniProgramList(int type, String id, int page) {
        String url = mobileV1Url + "item/co-auth/mini-program/list?itemType=" + type + "&itemId=" + id
                + "&page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();

    }

    /**
     * 获取积分转换地址
     */
    public static OswnRequest getPointsUrl() {
        String url = apiV1Url + "/points/url-addr";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 判断手机号打分次数
     */
    public static OswnRequest judgePhone(String phone, String itemId, int type) {
        // phone goes in the query as given and type under the key identityType.
        String url = mobileV1Url + "/activities/" + itemId + "/judge-phone" + "?phone=" + phone + "&identityType=" + type;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 章节添加
     */
    public static OswnRequest setDirectories(String proId, SetDirectoryEntity ds) {
        // The directory entity is serialized and reparsed; previewDirectories sends the same
        // entity type to the preview child path.
        String url = mobileProjectsUrl + proId + "/directorys";
        Gson gson = new Gson();
        String json = gson.toJson(ds);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // No method code is set; the loading flag is on, unlike previewDirectories.
        return new OswnRequest.Builder().url(url)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 活动报名费用钱包支付
     */
    public static OswnRequest payEntryFee(WalletPayForSignUpEntity bean) {
        String url = mobileV1Url + "wallet-pay-entryfee";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true).build();
    }

    /**
     * 设置文章分类
     */
    public static OswnRequest setArticleCategory(String id, String firstId) {
        // Method code 2 with a hand-built body and the loading flag.
        String url = apiV1Url + "/articles/categorys";
        // firstId is sent under the key firstClassId; id 3 and firstId 9 give
        // {"id":"3","firstClassId":"9"}.
        String json = "{\"id\":\"" + id + "\",\"firstClassId\":\"" + firstId + "\"}";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 暂存段落内容
     */
    public static OswnRequest editTempSection(String proId, String paraCode, String content) {
        String url = mobileProjectsUrl + proId + "/paragraphs";
        // Only content and paraCode are set; the project comes from the path.
        EditTempSectionEntity entity = new EditTempSectionEntity();
        entity.setContent(content);
        entity.setParaCode(paraCode);
        Gson gson = new Gson();
        String json = gson.toJson(entity);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            // Null signals that no request was built because reparsing failed.
            return null;
        }
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取报名分组记录
     */
    public static OswnRequest getActiEntryGroupOptions(String actiId) {
        // Group options recorded for an entry; getActiGroupOptions reads the activity's options on
        // a sibling path.
        String url = mobileV1Url + "/acti-entry/" + actiId + "/group-options";

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取我的认证状态
     */
    public static OswnRequest getMyActiCertification() {
        String url = mobileV1Url + "my-acticertification";

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 搜索
     */
    public static OswnRequest searchCounts(String keywords) {
        String url = mobileV3Url + "search/counts";

        SearchCountEntity bean = new SearchCountEntity();
        bean.setKeywords(keywords);
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .build();
    }

    /**
     * 判断密码是否正确
     */
    public static OswnRequest judgePasswordForEmail(String pwd) {
        // The password is checked through a JSON body rather than the query.
        String url = apiV1Url + "/persons/bind-email/judge-password";
        // JSONObject.quote escapes quotes and backslashes and adds the surrounding quotes, so a
        // password such as a"b still yields valid JSON for the parse below.
        String json = "{\"password\":" + JSONObject.quote(pwd) + "}";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // No method code is set, so the builder default applies with the parsed body.
        return new OswnRequest.Builder()
                .url(url)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();


    }

    /**
     * 投稿是否置顶
     */
    public static OswnRequest setActiProjectTop(SetRaterTopEntity entity) {
        String url = mobileV1Url + "acti-project/top";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true).build();
    }

    /**
     * 活动投稿钱包支付
     */
    @Deprecated
    public static OswnRequest payContributeFee(WalletPayForSignUpEntity bean) {
        // Wallet payment variant for contribution fees; payEntryFee covers entry fees with the
        // same entity type.
        String url = mobileV1Url + "wallet-pay-contribute-fee";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true).build();
    }


    /**
     * 设置是否自动获取作品最后日期
     */
    public static OswnRequest setProjectAutoDate(String proId, int autoDate) {
        String url = mobileV1Url + "projects/" + proId + "//auto-date";
        // autoDate goes in as a bare number after a colon and space; autoDate 1 gives {"autoDate":
        // 1}.
        String json = "{\"autoDate\": " + autoDate + "}";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 修改交易密码
     */
    public static OswnRequest setTradePasswords(EditTradePasswordEntity bean) {
        // Method code 2 on the wallet passwords path that setTradePassword uses with code 1.
        String url = mobileV1Url + "/persons/wallets/passwords";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 获取活动的全部投稿
     */
    public static OswnRequest getContributedProjects(String itemId, int id) {
        String url = mobileV3Url + "actiProject/" + itemId + "/contributed" + "?page=" + id;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 联合投稿列表
     */
    public static OswnRequest getCoAuthList(int page) {
        String url = mobileV1Url + "person/co-auth/list?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取作品段落列表
     */
    public static OswnRequest getProjectParagraphs(String id, int page) {
        String url = mobileProjectsUrl + id + "/paragraphs" + "?page=" + page;

        return new OswnRequest.Builder().url(url)
                .method(0)
                .showLoading(true)
                .authHeaders(true)
                .build();
    }

    /**
     * 密码登录
     */
    public static OswnRequest loginWithPassword(@Nullable String username, @Nullable String password) {
        // Uses a path outside every versioned prefix.
        String url = "msvr://api/auth/login";

        // Username and password go as form-data fields with no auth-header flag and no method
        // code; both parameters are @Nullable and are passed to param unchanged.
        return new OswnRequest.Builder()
                .url(url)
                .contentType("form-data").param("username", username)
                .param("password", password)
                .build();
    }


    /**
     * 设置活动栏目简介
     */
    public static OswnRequest setActiProjects(SetEventDocIntroEntity entity) {
        String url = mobileV1Url + "activities/manager/acti-projects";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true).build();
    }

    /**
     * openy 报名费用
     */
    public static OswnRequest payOpenyCoinEntryFee(WalletPayForSignUpEntity bean) {
        // The entity is serialized once into a local string, then sent as the string body under
        // method code 1.
        String url = apiV1Url + "/openy-coin-pay-entryfee";
        String json = new Gson().toJson(bean);
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true).build();
    }

    /**
     * 设置前台是否显示修订
     */
    public static OswnRequest setProjectShowRevise(String proId, int status) {
        // status is a bare number, so status 0 gives {"showRevise":0}.
        String url = mobileV1Url + "projects/" + proId + "/show-revise";
        String json = "{\"showRevise\":" + status + "}";

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true).build();
    }


    /**
     * 修改个人信息
     */
    public static OswnRequest updateBasicInfo(String json) {

        // The caller's JSON text is parsed here, so malformed text makes the method return null;
        // updateUserInfo sends to the same path without parsing.
        String url = apiV1Url + "/persons/information/basic";

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            // Null is the only failure signal; the JSONException itself is only printed.
            return null;
        }
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取活动基本信息
     */
    public static OswnRequest getActivityBasicInfo(String actId) {
        String url = apiV1Url + "/activity/" + actId + "/basic-info";
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 待办事项提交
     */
    public static OswnRequest submitAuthAudit(MyAuthAuditEntity bean) {
        // Serializes the audit entity into the string body under method code 1.
        String url = apiV1Url + "/todo/auth-audit";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .build();
    }

    /**
     * 获取活动的投稿人
     */
    public static OswnRequest getActivityUsers(int page, String json) {

        // The filter JSON is prepared by the caller; only the page is added to the query.
        String url = mobileV2Url + "/activities/users?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true).build();
    }

    /**
     * 合并用户
     */
    public static OswnRequest mergeUser(CertificationEntity entity)

    {

        // Takes the same CertificationEntity type as updateMobile and the deprecated
        // submitPersonAuthentication.
        String url = apiV1Url + "/persons/mergeUser";

        JSONObject jsonObject = null;
        Gson gson = new Gson();
        String json = gson.toJson(entity);

        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            // Null here means the merge request was not built.
            return null;
        }
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 设置活动栏目是否保密
     */
    public static OswnRequest setActiProjectSecreted(SetEventDocNatureEntity entity) {
        // Method code 2 with the nature entity as the string body.
        String url = mobileV1Url + "activities/manager/acti-projects/is-secreted";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true).build();
    }

    /**
     * Openy 投稿支付费用
     */
    @Deprecated
    public static OswnRequest payOpenyCoinContributeFee(WalletPayForSignUpEntity bean) {
        // Openy coin variant for contribution fees; payOpenyCoinEntryFee covers entry fees.
        String url = mobileV1Url + "/openy-coin-pay-contribute-fee";

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true).build();
    }


    /**
     * 设置作品结束模式
     */
    public static OswnRequest setProjectEndModel(String proId, int endMode) {
        // The parameter endMode is sent under the key endModel; endMode 2 gives {"endModel": 2}.
        String url = mobileV1Url + "projects/" + proId + "/end-model";
        String json = "{\"endModel\": " + endMode + "}";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 修改活动报名规则
     */
    public static OswnRequest createActiEntry(JSONObject jsonObject) {
        // Method code 2 with a caller-built JSONObject; createQuickActiEntry sends to the same URL
        // without a method code.
        String url = mobileV2Url + "/actiEntrys";

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 获取标签对应的活动
     */
    public static OswnRequest getActivityTagsList(String id, int pageNo, int type) {
        // pageNo is sent under the query key page, followed by type.
        String url = mobileV1Url + "/actTags/" + id + "/activities?page=" + pageNo + "&type=" + type;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取待办事项列表
     */
    public static OswnRequest getTodoAuthList(int pageNo) {
        String url = apiV1Url + "/todo/auth-list?page=" + pageNo;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取用户简单信息
     */
    public static OswnRequest getSimpleUsers() {
        // No arguments and no paging.
        String url = apiV1Url + "/users/simple";

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }


    /**
     * 合并批注
     */
    public static OswnRequest mergeRevises(String paraCode, String reviseIds, int page, ArrayList<String> ids) {
        String url = mobileV1Url + "merge-revises";
        MergeReviseEntity bean = new MergeReviseEntity();
        bean.setParaCode(paraCode);
        // The reviseIds string is stored through setId, while the ids list goes through
        // setReviseIds as a separate field.
        bean.setId(reviseIds);
        bean.setPage(page);
        bean.setReviseIds(ids);
        // Serialized with the shared GsonHelper instance, so the ArrayList becomes a JSON array.
        String json = GsonHelper.getGson().toJson(bean);


        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text")
                .method(2)
                .param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 取消我的个人活动置顶  -我的活动
     */
    public static OswnRequest setPersonActiInfoTop(String cellTarget, int type) {
        // Same path and type query as setActiInfoTop, but method code 2.
        String url = mobileV1Url + "persons/actiInfos/" + cellTarget + "/top?type=" + type;
        return new OswnRequest.Builder()
                .url(url)
                .method(2).authHeaders(true)
                .build();
    }

    /**
     * 获取订阅消息模板
     */
    public static OswnRequest getMiniSubscribeTemplates(String scene, String appid) {
        // scene is sent under the query key sence, followed by appid.
        String url = apiV1Url + "/mini-subscribe/templateId/list?sence=" + scene + "&appid=" + appid;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }


    /**
     * 设置批注排序
     */
    public static OswnRequest setReviseOrder(String proId, int order) {
        // order is a bare number, so order 1 gives {"reviseOrder": 1}.
        String url = mobileV1Url + "projects/" + proId + "/revise-order";
        String json = "{\"reviseOrder\": " + order + "}";


        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 打分元素 打分接口
     */
    public static OswnRequest giveScore(String id, String itemId, EventGiveScoreEntity entity) {
        // id and itemId both sit in the path; getProjectRating reads rating data keyed by itemId
        // alone.
        String url = mobileV1Url + "/activities/" + id + "/projects/rating/" + itemId;

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();
    }

    /**
     * 获取活动公告
     */
    public static OswnRequest getActivityNotice(String itemId) {
        String url = apiV2Url + "/activities/" + itemId + "/acti-notice";
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 个人收藏列表
     */
    public static OswnRequest getBookmarks(int page) {
        String url = apiV1Url + "/persons/bookmarks" + "?page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 签约作者
     */
    public static OswnRequest getSignedWriters(int page) {
        String url = mobileV1Url + "signed-writers?page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 合并段落
     */
    public static OswnRequest mergeParagraphs(String proId, ArrayList<String> paraCodes, int page) {
        String url = apiV1Url + "/mobile/projects/" + proId + "/merge-paragraphs";
        MergeSectionEntity bean = new MergeSectionEntity();

        // The paraCodes list keeps its order in the JSON array the shared Gson writes, together
        // with page.
        bean.setParaCodes(paraCodes);
        bean.setPage(page);
        String json = GsonHelper.getGson().toJson(bean);


        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text")
                .method(2)
                .param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 设置是否显示章节
     */
    public static OswnRequest setShowDirectory(String proId, int isEnable) {
        // isEnable is a bare number, so 1 gives {"showDirectory":1}.
        String url = mobileProjectsUrl + proId + "/show-directory";
        String json = "{\"showDirectory\":" + isEnable + "}";

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .build();
    }

    /**
     * 微信订阅消息
     */
    public static OswnRequest submitWechatSubscribe(WechatSubscribeTwoEntity entity) {
        // Serializes the subscription entity under method code 1.
        String url = apiV1Url + "/mini-subscribe/user";

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();
    }

    /**
     * 设置前台作品简介显隐
     */
    public static OswnRequest setShowIntro(String proId, boolean status) {
        // status is a boolean written by string concatenation, so the body is {"showIntro":true}
        // or {"showIntro":false}.
        String url = apiV1Url + "/mobile/projects/" + proId + "/show-intro";
        String json = "{\"showIntro\":" + status + "}";

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .build();
    }

    /**
     * 添加活动报名规则
     */
    public static OswnRequest createQuickActiEntry(JSONObject jsonObject) {
        // No method code is set; createActiEntry sends to this URL with method code 2.
        String url = mobileV2Url + "/actiEntrys";

        return new OswnRequest.Builder()
                .url(url)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取活动评委报名
     */
    public static OswnRequest getActiEntryRaters(String actiId) {
        // Rater entries for one activity, with the loading flag.
        String url = mobileV2Url + "/actiEntrys/raters/" + actiId;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .showLoading(true)
                .authHeaders(true)
                .build();
    }

    /**
     * 个人 -查询我收藏的文章列表
     */
    public static OswnRequest getFavoriteArticles(int page) {
        // page 1 gives the favorite-articles list; addFavoriteArticle posts to an apiV1
        // favorite-articles path.
        String url = mobileV2Url + "/persons/favorite-articles" + "?page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取短信验证码
     */
    public static OswnRequest getSmsCode(String url, GetSmsCodeEntity bean) {
        String url2 = apiV1Url + url;
        String json = new Gson().toJson(bean);
        return new OswnRequest.Builder()
                .url(url2)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 获取我的余额
     */
    public static OswnRequest getWalletDetails() {
        // No arguments; the loading flag is on.
        String url = mobileV1Url + "/persons/wallets/details";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 设置自己为服务商
     */
    public static OswnRequest setMarketPartner(PartnerSetBean entity) {
        String url = mobileV1Url + "market-sales/partner";

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();
    }


    /**
     * 提现
     */
    public static OswnRequest withdrawDeposit(WithdrawCashEntity entity) {
        // Serializes the withdrawal entity under method code 1.
        String url = mobileV1Url + "/persons/wallets/withdraw-deposit";

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();
    }

    /**
     * 设置作品保密
     */
    public static OswnRequest setProjectSecreted(String proId) {
        // The body fixes isSecreted to "2" and type to "4" and uses proId as id; proId 9 gives
        // {"id":"9","isSecreted":"2","type":"4"} followed by a space.
        String json = "{\"id\":\"" + proId + "\",\"isSecreted\":\"2\",\"type\":\"4\"} ";
        return new OswnRequest.Builder()
                .url(mobileV1Url + "/projects/")
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .build();
    }

    /**
     * 发布文章
     */
    public static OswnRequest createArticle(CreateArticleEntity bean) {
        // No method code is set; createArticleJ uses code 2 on this URL and createArticleV3 the v3
        // prefix.
        String url = apiV1Url + "/articles";
        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .build();
    }

    /**
     * 获取报名记录
     */
    public static OswnRequest getActiEntryDetail(String entryId) {
        String url = mobileV1Url + "actiEntrys/detail/" + entryId;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .showLoading(true)
                .authHeaders(true)
                .build();
    }


    /**
     * 个人-收藏作品列表
     */
    public static OswnRequest getFavoriteProjects(int page) {
        // Paged favorites; addFavoriteProject writes to persons/favorites/projects under the same
        // prefix.
        String url = mobileV2Url + "/persons/favorites/projects" + "?page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取关联账号信息
     */
    @Deprecated
    public static OswnRequest getBindUsers() {
        // No arguments; getAccounts reads a sibling accounts list.
        String url = apiV1Url + "/persons/bind-users";

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 处理待办审核
     */
    public static OswnRequest createTodoAudit(OperateProjScheduleEntity entity) {
        // The schedule entity is serialized and reparsed; auditInviteRaters sends the same entity
        // type as a string instead.
        String url = apiV1Url + "/todoaudits";
        Gson gson = new Gson();
        String json = gson.toJson(entity);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }


        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 设置报名是否置顶
     */
    public static OswnRequest setActiEntryTop(SetRaterTopEntity entity) {
        String url = mobileV1Url + "acti-entry/top";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true).build();

    }

    /**
     * 投稿作品撤稿
     */
    public static OswnRequest cancelContribute(EventWithdrawDocEntity bean) {
        // The withdrawal entity is the whole input; checkCancelContribute asks about one actProId.
        String url = mobileV1Url + "/actiProject/cancelContribute";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .build();

    }

    /**
     * 修改管理员管理的作品的状态
     */
    public static OswnRequest setManagedProjectStatus(String projectId, int status) {
        String url = apiV1Url + "/persons/managements/projects/" + projectId;
        // status is a bare number, so 1 gives {"status": 1}, which the parse below turns into a
        // JSONObject.
        String json = "{\"status\": " + status + "}";

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 快捷登陆
     */
    public static OswnRequest fastLogin(FastLoginEntity bean) {
        // FastLoginEntity is serialized into the string body under method code 1 with the loading
        // flag.
        String url = apiV1Url + "/fast-login";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .showLoading(true)
                .build();

    }

    /**
     * 获取作品打分信息
     */
    public static OswnRequest getProjectRating(String itemId) {
        // Read keyed by itemId; giveScore posts a score with activity id and item id.
        String url = mobileV1Url + "/activities/projects/rating/" + itemId;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取作品关注人
     */
    public static OswnRequest getAttentionUsersForInvite(String proId) {
        // Attention users offered for inviting into proId; getInviteAttentionUsers reads a similar
        // list under the mobile v1 prefix.
        String url = apiV1Url + "/mobile/projects/" + proId + "/invite-members/attention-users";

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 排序区域
     */
    public static OswnRequest getOrderAreas(String proId) {
        // Read keyed by proId; sortOrderAreas posts a new order for one area.
        String url = apiV1Url + "/mobile/projects/" + proId + "/order-areas";

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .showLoading(true)
                .authHeaders(true)
                .build();
    }

    /**
     * 三方登录
     */
    public static OswnRequest thirdPartyLogin(String id, String token, String type, String openId) {
        // id is sent as uniqueId, token as accessToken and type as accountType, with openId last.
        String url = apiV1Url + "/auth/third-party-login" + "?uniqueId=" + id + "&accessToken=" +
                token + "&accountType=" + type + "&appId=YOUR_APP_ID&openId=" + openId;
        // Only method code 0 is set: no auth-header or loading flag.
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .build();
    }


    /**
     * 取消我的作品置顶
     */
    public static OswnRequest setPersonProjectTop(String proId) {

        // Method code 2 on the same path that setProjectTop uses with code 3.
        String url = mobileV2Url + "/persons/projects/" + proId + "/top";
        return new OswnRequest.Builder()
                .url(url)
                .method(2).authHeaders(true)
                .build();
    }

    /**
     * 设置编辑器模式
     */
    public static OswnRequest updatePersonSettings(String json) {

        // No arguments beyond the ready JSON string; getMobilePersonSettings reads the same URL.
        String url = apiV1Url + "/mobile/persons/settings";
        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text")
                .method(2)
                .param("json", json)
                .authHeaders(true)
                .build();
    }


    /**
     * 收藏作品版本
     */
    public static OswnRequest favoriteProjectVersion(String proVersionId) {
        // proVersionId is quoted, so 7 gives {"proVersionId":"7"}; deleteFavoriteVersion removes
        // one with code 3.
        String json = "{\"proVersionId\":\"" + proVersionId + "\"}";
        String url = apiV1Url + "/persons/favorites/project-versions";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 我的评分活动分配的作品
     */
    public static OswnRequest getMyAssignProjects(String itemId, int page) {
        // Paged assigned projects; getNextAssignProject walks them one at a time.
        String url = mobileV1Url + "/activities/" + itemId + "/my-assign-projects?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 成员邀请关注人
     */
    public static OswnRequest getInviteAttentionUsers(String projectId) {
        String url = mobileV1Url + "invite-members/" + projectId + "/attentions/users";

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();

    }


    /**
     * 段落排序列表
     */
    public static OswnRequest getParagraphOrderList(String proId, String paraCode) {
        String url = apiV1Url + "/mobile/projects/" + proId + "/paragraphs/" + paraCode + "/order-list";

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 取消投稿
     */
    public static OswnRequest cancelArticle(String itemId) {
        // Method code 2 with the item id in the path and no body.
        String url = apiV1Url + "/articles/cancle/" + itemId;

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 设置支付密码
     */
    public static OswnRequest setTradePassword(SetTradePasswordEntity bean) {
        // Method code 1 on the path that setTradePasswords updates with code 2.
        String url = mobileV1Url + "/persons/wallets/passwords";

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .showLoading(true)
                .build();


    }

    /**
     * 查询作品是否生成可用标记
     */
    public static OswnRequest checkVersion(String proId) {
        // Read keyed by proId; cancelMobileVersion addresses the sibling version-cancel path.
        String url = apiV1Url + "/mobile/projects/" + proId + "/version-check";

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 提交举报反馈
     */
    public static OswnRequest submitComplaint(FeedbackEntity bean) {
        // The feedback entity is serialized once into a local string before building.
        String url = apiV1Url + "/complaints";
        String json = new Gson().toJson(bean);
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 活动-海报
     */
    public static OswnRequest getActivityShareMessages(String itemId) {
        String url = apiV1Url + "/share-messages/activities/" + itemId;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 待办列表
     */
    public static OswnRequest getTodoList(int page) {
        String url = apiV1Url + "/hastodo?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();

    }


    /**
     * 系统消息列表
     */
    public static OswnRequest getSystemMessages(int page) {
        String url = apiV1Url + "/messages/system" + "?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }


    /**
     * 提交功能意见反馈
     */
    public static OswnRequest submitFeedback(String content) {
        // JSONObject.quote escapes the content, so a line break becomes \n inside the string and
        // the body stays valid JSON.
        String url = apiV1Url + "/feedbacks";
        String json = "{\"content\":" + JSONObject.quote(content) + "}";

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 设置作品批注投票权
     */
    public static OswnRequest setReviseVote(String proId, int status) {
        // status is wrapped in quotes, so the value is a JSON string: 1 gives {"reviseVote":"1"}
        // followed by a space.
        String url = mobileV1Url + "/projects/" + proId + "/reviseVote";
        String json = "{\"reviseVote\":\"" + status + "\"} ";

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true).showLoading(true)
                .build();
    }

    /**
     * 获取交易密码状态
     */
    public static OswnRequest getPasswordStatus() {
        String url = mobileV1Url + "persons/wallets/password/status";

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 添加文章关注
     */
    public static OswnRequest setArticleAttention(String itemId) {
        // itemId goes in without quotes, so the value is whatever literal the string spells: 42
        // gives {"id": 42}.
        String url = mobileV2Url + "/persons/attentions/articles";
        String json = "{\"id\": " + itemId + "}";


        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .build();
    }

    /**
     * 活动报名 其他用户
     */
    public static OswnRequest getActiEntryUsers(String itemId) {
        // Entry users for one item, with the loading flag.
        String url = mobileV2Url + "/actiEntrys/users/" + itemId;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 获取我的个人信息
     */
    public static OswnRequest getMyUserInfo() {
        // No arguments; getUserCenter reads another user's data with an id.
        String url = mobileV3Url + "/persons/mine";
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取是否展示分组
     */
    public static OswnRequest checkShowDetailTag(String actId) {
        // Read keyed by actId; no loading flag.
        String url = mobileV1Url + "/actiInfos/" + actId + "/ifShowDetailTag";

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 预览章节
     */
    public static OswnRequest previewDirectories(String proId, SetDirectoryEntity ds) {
        // Same entity type and parsing as setDirectories, sent to the preview child path.
        String url = mobileProjectsUrl + proId + "/directorys/preview";
        Gson gson = new Gson();
        String json = gson.toJson(ds);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // No method code and no loading flag are set.
        return new OswnRequest.Builder().url(url)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .build();
    }

    /**
     * 添加收费报名记录
     */
    public static OswnRequest chargeActiEntry(JSONObject jsonObject) {
        String url = mobileV1Url + "charge-actientry";

        return new OswnRequest.Builder()
                .url(url)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 本地数据
     */
    public static OswnRequest checkLocalDataForUpdate(CheckLocalDataForUpdateEntity entity) {
        // Serializes the local-data entity under method code 1; checkLocalProjectBaseInfo sends a
        // different entity type.
        String url = mobileV1Url + "/local/users/change-projects";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();
    }


    /**
     * 添加作品关注
     */
    public static OswnRequest addProjectAttention(String itemId) {
        // itemId is inserted unquoted before parsing, so 42 parses to {"id":42}; a parse failure
        // returns null.
        String json = "{\"id\": " + itemId + "}";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // No method code is set; the URL is built inline on the projects attention path.
        return new OswnRequest.Builder()
                .url(apiV1Url + "/persons/attentions/projects")
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();

    }

    /**
     * 获取活动标签
     */
    public static OswnRequest getActivityTags() {
        // No arguments; getActivityTagsList reads the activities of one tag.
        String url = mobileV1Url + "/activities-tags";
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取对应类型的消息
     */
    public static OswnRequest getMessagesByStatus(int type, int page) {
        String url = apiV1Url + "/persons/messages?status=" + type + "&page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取临时库数量
     */
    public static OswnRequest getTemporaryCounts() {
        String url = mobileV2Url + "persons/temporary/counts";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 作品点赞 接口
     */
    public static OswnRequest likeArticle(String actProId, int status) {
        String url = projectsBaseUrl + actProId + "/like" + "?type=" + status;

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .authHeaders(true)
                .build();
    }

    /**
     * 重新排序区域
     */
    public static OswnRequest sortOrderAreas(String orderId, String projectId, ArrayList<String> entity) {
        String url = apiV1Url + "/mobile/projects/" + projectId + "/order-areas/" + orderId;
        SortForGenerateNewVersionEntity bean = new SortForGenerateNewVersionEntity();
        // The list is stored as paraIds, so its element order is the order sent.
        bean.setParaIds(entity);


        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .showLoading(true)
                .build();

    }

    /**
     * 检查本地数据
     */
    public static OswnRequest checkLocalProjectBaseInfo(CheckLocalProjectBaseInfoEntity entity) {
        // Serializes the entity once into a local string before building.
        String url = mobileV1Url + "/local/users/projects/change";
        String json = new Gson().toJson(entity);

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .build();
    }

    /**
     * 是否可以匹配
     */
    public static OswnRequest canMatch(String itemId, int itemType) {
        String url = apiV1Url + "/cp/can-match" + "?itemId=" + itemId + "&itemType=" + itemType;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取活动类型下的所有图片
     */
    public static OswnRequest getActivityTypeImages() {
        String url = mobileV1Url + "activities/type-images";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 个人消息头
     */
    public static OswnRequest getPersonMessage(String messageId) {
        // Method code 0 on persons/messages/{id}; getPersonMessageDetail sends code 3 to the same
        // URL.
        String url = apiV1Url + "/persons/messages/" + messageId;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }


    /**
     * 获取投稿的友情提示
     */
    public static OswnRequest getConTips(String itemId) {
        String url = apiV1Url + "/mobile/actiRule/" + itemId + "/conTips";
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 成员排序
     */
    public static OswnRequest sortMembers(String ids, String proId) {
        // ids is a ready JSON string sent as the body under method code 2, with proId in the path.
        String url = apiV1Url + "/mobile/sort-members/" + proId;
        return new OswnRequest.Builder()
                .url(url)
                .method(2).contentType("json_text").param("json", ids)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 活动结算
     */
    public static OswnRequest checkoutActivity(String activityId) {
        // Method code 1 with a body; getCheckoutRecords reads the same path with a page query.
        String url = mobileV1Url + "/persons/wallets/activities/checkout";
        // activityId is quoted: 5 gives {"actId":"5"}.
        String json = "{\"actId\":\"" + activityId + "\"}";

        return new OswnRequest.Builder()
                .url(url)
                .method(1).contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 校验新昵称是否可用
     */
    public static OswnRequest checkNicknameAvailable(String message) {
        // The nickname is URL-encoded into the query.
        String url = apiV1Url + "/register/nickname-available" + "?nickname=" + Uri.encode(message);
        // checkNicknameAvailableForPerson sends the same encoded query under the persons path
        // instead of register.
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * cp手动匹配
     */
    public static OswnRequest manualMatch(ManualMatchRequestEntity entity) {
        // Serializes the match entity under method code 1 on the v2 root.
        String url = apiV2Url + "/cp-result/manual-match";

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 编辑活动重新设置是否显示评论评论和排序
     */
    public static OswnRequest updateEventBasicInfo(String actId, String commentOpen, String displayModel,
                                                   String popOpen, String sortType, String timeShow) {
        String url = apiV1Url + "/actiRule/basic/" + actId;
        // All five settings are strings copied into one EventTimeBean; null arguments reach the
        // setters unchanged.
        EventTimeBean eventTimeBean = new EventTimeBean();
        eventTimeBean.setCommentOpen(commentOpen);
        eventTimeBean.setDisplayModel(displayModel);
        eventTimeBean.setPopOpen(popOpen);
        eventTimeBean.setSortType(sortType);
        eventTimeBean.setTimeShow(timeShow);
        return new OswnRequest.Builder()
                .url(url)
                .method(2).contentType("json_text").param("json", new Gson().toJson
                        (eventTimeBean))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 投稿库列表
     */
    public static OswnRequest getTemporaryArticles(int page) {
        String url = apiV1Url + "/persons/temporarys/acticles?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取首页标签
     */
    public static OswnRequest getHomePageTags() {
        // Neither the auth-header nor the loading flag is set.
        String url = apiV2Url + "/home-pages/tags";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .build();
    }


    /**
     * 设置推送消息设置
     */
    public static OswnRequest setPushSettings(String json) {
        // The push settings arrive as a ready JSON string sent with method code 2.
        String url = mobileV1Url + "/persons/push-settings";

        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text")
                .method(2)
                .param("json", json)
                .authHeaders(true)
                .build();
    }

    /**
     * 提交批注列表
     */
    public static OswnRequest submitReviseList(String json) {
        // Method code 1 with the loading flag; submitRevises sends code 2 to a different revises
        // path.
        String url = mobileV1Url + "/submit-revises";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 发布文章
     */
    public static OswnRequest createArticleV3(CreateArticleEntity bean) {
        // Same entity type and no method code as createArticle, under the v3 prefix.
        String url = mobileV3Url + "/articles";
        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .build();
    }

    /**
     * 检查更新
     */
    public static OswnRequest checkAppUpdate(CheckUpdateEntity checkUpdateEntity) {
        // Serializes the update-check entity once, then sends it under method code 1.
        String url = apiV1Url + "/app-versions/check";
        String json = new Gson().toJson(checkUpdateEntity);

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 自己的全部账号
     */
    public static OswnRequest getAccounts() {
        // No arguments; the loading flag is on.
        String url = apiV1Url + "/persons/accounts";

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 个人-所有收藏作品数量
     */
    public static OswnRequest getFavoriteCounts() {
        String url = mobileV2Url + "persons/favorites/counts";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 个人-临时库作品列表
     */
    public static OswnRequest getTemporaryProjects(int page) {
        // Paged by the page query.
        String url = apiV1Url + "/persons/temporarys/projects/?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取视频上传token
     */
    public static OswnRequest getVideoUploadToken() {
        // No arguments; getUploadToken and getPrivateUploadToken read sibling token paths.
        String url = apiV1Url + "/upload-video/token";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }


    /**
     * 确认报名
     */
    public static OswnRequest confirmEntry(String id) {
        String url;
        url = mobileV1Url + "activities/entry-confirm";

        // id is unquoted, so 7 gives {"id":7}.
        String json = "{\"id\":" + id + "}";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 设置报名投稿规则
     */
    public static OswnRequest signupContribute(SetEventSignupEntity entity, String actId) {
        // actId in the path; the signup entity goes as the string body under method code 2.
        String url = apiV1Url + "/actiRule/signupContribute/" + actId;
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();
    }

    /**
     * 批量邀请管理员
     */
    public static OswnRequest batchInviteActors(String projectId, ArrayList<String> userIds) {
        String url = apiV1Url + "/mobile/invite-actors/batch";

        // projectId and the id list go into one entity; batchInviteMembers builds the identical
        // body for the members path.
        ProjectBatchInviteMembers entity = new ProjectBatchInviteMembers();
        entity.setItemId(projectId);
        entity.setUserIds(userIds);

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 检查单个作品是否有变化
     */
    public static OswnRequest checkProjectChanged(CheckSingleProjectIsChangedEntity entity) {
        String url = mobileV1Url + "local/projects/is-changes";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();

    }

    /**
     * 获取作品管理员列表
     */
    public static OswnRequest getProjectActors(String proId) {
        String url = apiV1Url + "/mobile/projects/" + proId + "/actors";

        return new OswnRequest.Builder().url(url).
                method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取活动表单类型
     */
    public static OswnRequest getActiFormDefs() {
        // No arguments; the loading flag is on.
        String url = mobileV1Url + "actiRule/actiFormDefs";

        return new OswnRequest.Builder().url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * Paged list of temporary revisions; getTempProjectRevise sends method code 3 to one of them
     * by id.
     */
    public static OswnRequest getTemporaryProjectRevises(int page) {
        String url = apiV1Url + "/persons/temporarys/project-revises" + "?page=" + page;

        return new OswnRequest.Builder().url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取当前用户上传Token
     */
    public static OswnRequest getUploadToken() {
        // No arguments; one of three token reads alongside getVideoUploadToken and
        // getPrivateUploadToken.
        String url = apiV1Url + "/upload/token";

        return new OswnRequest.Builder().url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 添加活动快捷报名记录
     */
    public static OswnRequest createQuickEntry(JSONObject jsonObject) {
        String url = mobileV1Url + "quickActiEntrys";

        return new OswnRequest.Builder()
                .url(url)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 下载活动档案
     */
    public static OswnRequest downloadActiArchive(DownloadEventRequestBean entity) {
        // The download request entity becomes the string body under method code 1.
        String url = apiV1Url + "/activities/acti-archive";

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();

    }

    /**
     * 批量邀请成员
     */
    public static OswnRequest batchInviteMembers(String projectId, ArrayList<String> userIds) {
        // Same body construction as batchInviteActors, for the members path.
        String url = apiV1Url + "/mobile/invite-members/batch";

        ProjectBatchInviteMembers entity = new ProjectBatchInviteMembers();
        entity.setItemId(projectId);
        entity.setUserIds(userIds);

        return new OswnRequest.Builder().url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 修改昵称之前校验新昵称是否可用
     */
    public static OswnRequest checkNicknameAvailableForPerson(String message) {
        // Uri.encode keeps spaces and symbols in the nickname from breaking the query, as in a b
        // becoming a%20b.
        String url = apiV1Url + "/persons/nickname-available" + "?nickname=" + Uri.encode(message);
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取广告播放列表
     */
    public static OswnRequest getAppAdverts() {
        String url = mobileV1Url + "appAdverts";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 查询用户关注的文章
     */
    public static OswnRequest getPersonAttentionArticles(String userId, int page) {
        // userId in the path and page in the query.
        String url = mobileV2Url + "/persons/" + userId + "/attentions/articles" + "?page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取待办列表
     */
    public static OswnRequest getTodoAuditsPage(int page) {
        // Paged by the page query under the v2 mobile prefix.
        String url = mobileV2Url + "/actiInfo/todoaudits?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取私有仓库文件上传token
     */
    public static OswnRequest getPrivateUploadToken() {
        // No arguments.
        String url = apiV1Url + "/upload-private/token";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 主动退出项目
     */
    public static OswnRequest exitInvolvement(String projectId) {
        // Method code 3 with the loading flag; exitManagedProject uses the same code on the
        // managements path.
        String url = apiV1Url + "/persons/involvements/projects/" + projectId + "/exit";

        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 提交段落批注
     */
    public static OswnRequest submitParagraphRevises(String json) {
        // Method code 2 on the resource that getParagraphRevises and submitDeleteSection address
        // with query-only requests.
        String url = apiV1Url + "/paragraph-revises";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 发布公告
     */
    public static OswnRequest submitActivityNotice(EventNoticeSubmitBean entity) {
        // The notice entity becomes the string body under method code 2.
        String url = apiV2Url + "/activities/acti-notice";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();
    }

    /**
     * 完善报名资料
     */
    public static OswnRequest completeEntryInfo(JSONObject jsonObject, String entryId) {
        // entryId in the path; the JSONObject is built by the caller.
        String url = mobileV1Url + "/actiEntrys/completeInfo/" + entryId;

        return new OswnRequest.Builder()
                .url(url)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 支付宝签名下单
     */
    public static OswnRequest signAlipayOrder(GetAlipayOrderEntity bean) {
        String url = mobileV1Url + "alipay/sign-order";
        // An empty or null actProId selects the entry-fee query with actEntryId, amount, feeType
        // and pcsId; actEntryId 5, amount 10, feeType f and pcsId 2 give
        // sign-order?actEntryId=5&amount=10&feeType=f&pcsId=2.
        if (TextUtils.isEmpty(bean.getActProId()))
            url = url + "?actEntryId=" + bean.getActEntryId() + "&amount=" + bean.getAmount() + "&feeType="
                    + bean.getFeeType() + "&pcsId=" + bean.getPcsId();
        else {
            // A non-empty actProId sends only feeType and actProId.
            url = url + "?feeType=" + bean.getFeeType() + "&actProId=" + bean.getActProId();
        }
        // groupBuyType is appended only when it equals 1; the isEmpty test runs first, so equals
        // is never called on null.
        if (!TextUtils.isEmpty(bean.getGroupBuyType()) && bean.getGroupBuyType().equals("1")) {
            url = url + "&groupBuyType=" + bean.getGroupBuyType();
        }
        // groupBuyId is appended only when non-empty and groupBuyType is 1; both branches above
        // already opened the query, so these parts start with &, as in
        // &groupBuyType=1&groupBuyId=8.
        if (!TextUtils.isEmpty(bean.getGroupBuyId()) && "1".equals(bean.getGroupBuyType())) {
            url = url + "&groupBuyId=" + bean.getGroupBuyId();

        }

        // Method code 0 with the loading flag; signWxpayOrder builds the same query on the wxpay
        // path.
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();

    }

    /**
     * 获取个人粉丝列表
     */
    public static OswnRequest getFollowers(String itemId, int page) {
        // itemId in the path and page in the query.
        String url = mobileV2Url + "/persons/" + itemId + "/followers?page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();


    }

    /**
     * 获取新的聊天记录
     */
    public static OswnRequest getNewMessages(String receiveId, long endTime, String fromId) {
        // receiveId is sent as id, endTime as msgTime in decimal, and fromId as receiveUserId;
        // getMessageHistory uses the same keys on messages/his.
        String url = apiV1Url + "/messages/new?id=" + receiveId + "&msgTime=" + endTime +
                "&receiveUserId=" + fromId;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 查询当前用户钱包账单列表
     */
    public static OswnRequest getWalletBills(int page) {
        // Paged bill list.
        String url = mobileV1Url + "/persons/wallets/bills?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 管理员 -作品退出
     */
    public static OswnRequest exitManagedProject(String itemId) {
        // Method code 3 with the loading flag on the managements exit path.
        String url = apiV1Url + "/persons/managements/projects/" + itemId + "/exit";

        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 稿件提交
     */
    @Deprecated
    public static OswnRequest submitDocList(String itemId, EventSubmitDocListEntity documentBean) {
        String url = mobileV2Url + itemId + "/actiProject";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(documentBean))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 取消投票
     */
    public static OswnRequest cancelVote(String actiId, String itemId) {
        // Method code 2 with a hand-built body; voteActivity casts the vote.
        String url = mobileV1Url + "/activities/cancelVote";
        // Both ids are quoted: actiId 2 and itemId 3 give {"actId":"2","itemId":"3"} followed by a
        // space.
        String json = "{\"actId\":\"" + actiId + "\",\"itemId\":\"" + itemId + "\"} ";
        return new OswnRequest.Builder()
                .url(url)
                .method(2).contentType("json_text").param("json", json)
                .authHeaders(true)
                .build();
    }

    /**
     * 配置标签设置
     */
    public static OswnRequest configTagSetting(ConfigChannelEntity entity) {
        String url = mobileV1Url + "tagSetting";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();
    }

    /**
     * 活动审稿成员列表
     */
    public static OswnRequest getAuditRaters(int page, String actiId) {
        // actiId in the path and page in the query.
        String url = mobileV1Url + "/activities/" + actiId + "/auditRaters?page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }


    /**
     * 查询用户关注的作品
     */
    public static OswnRequest getAttentionProjects(String id, int page) {

        // id in the path and page in the query.
        String url = mobileV2Url + "/persons/" + id + "/attentions/projects" + "?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取其它用户的个人信息
     */
    public static OswnRequest getUserCenter(String id) {
        // Read keyed by id; getUserCenterPerson reads a v1 user-center path.
        String url = mobileV3Url + "/persons/" + id + "/user-center";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取uuid
     */
    public static OswnRequest getUuid() {
        // No arguments.
        String url = apiV1Url + "/uuid";
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 管理员-作品组退出
     */
    @Deprecated
    public static OswnRequest exitProjectGroup(String itemId) {
        // Method code 3 with the loading flag.
        String url = apiV1Url + "/persons/managements/project-groups/" + itemId + "/exit";

        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    public static OswnRequest submitDocListV3(String itemId, EventSubmitDocListEntity documentBean) {
        String url = mobileV3Url + itemId + "/actiProject";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(documentBean))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 活动投票
     */
    public static OswnRequest voteActivity(ActivityVoteEntity bean) {
        // Serializes the vote entity under method code 1; cancelVote removes a vote.
        String url = mobileV1Url + "/activities/vote";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .build();
    }


    /**
     * 查询活动列表
     */
    public static OswnRequest getActivities(String json) {
        String url = mobileV3Url + "activities";

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取当前作品下的章节下的段落
     */
    public static OswnRequest getDirectoryParagraphs(String proId, int id) {
        String url = mobileProjectsUrl + proId + "/directory/paragraphs" + "?page=" + id;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 查询用户关注的作者列表
     */
    public static OswnRequest getAttentionUsers(String userId, int page) {
        // userId in the path and page in the query.
        String url = mobileV2Url + "/persons/" + userId + "/attentions/users" + "?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 投稿作品下一章批量获取
     */
    public static OswnRequest getNextActiProject(JSONObject jsonObject) {
        // Unlike the other string-body factories, the JSONObject itself is passed to param rather
        // than a serialized string.
        String url = mobileV1Url + "activities/acti-project/next";

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", jsonObject)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取作品未关联的作品列表
     */
    public static OswnRequest getUnrelatedProjects(String proId, String projectName) {
        // The project name is URL-encoded into the query.
        String url = apiV1Url + "/project-unrelates/" + proId + "?projectName=" + Uri.encode(projectName);

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 再次邀请管理员
     */
    public static OswnRequest reinviteActors(String id, String itemId) {
        // id in the path and itemId in the query, under method code 1 with no body.
        String url = apiV1Url + "/mobile/reinvite-actors/" + id + "?itemId=" + itemId;
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 作品上稿接口
     */
    @Deprecated
    public static OswnRequest putDoc(String id, EventPutDocEntity bean) {
        String url = mobileV5Url + id + "/actiProject";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 发表评论
     */
    public static OswnRequest addComment(AddCommentsEntity entity) {
        // Serializes the comment once into a local string; addCommentV3 sends the same entity type
        // under the projects prefix.
        String url = apiV1Url + "/articles/comments";
        String json = new Gson().toJson(entity);
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 新建我的作品
     */
    public static OswnRequest createProject(String jsonObject) {
        String url = mobileV4Url + "projects";

        JSONObject jsonObject1 = null;
        try {
            // The caller passes JSON text that is parsed here; malformed text gives null instead
            // of a request.
            jsonObject1 = new JSONObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // A fixed message string goes to the builder beside the loading flag, with no method code;
        // createProjectDraft uses the same message on the bare projects prefix.
        return new OswnRequest.Builder()
                .url(url)
                .jsonBody(jsonObject1)
                .showLoading(true)
                .message("\u53d1\u5e03\u4e2d...")
                .authHeaders(true)
                .build();
    }


    public static OswnRequest signAlipayOrderForActivity(String proId) {
        String url = mobileV1Url + "alipay/sign-order";
        url = url + "?actId=" + proId + "&feeType=activity_answer";

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();

    }


    /**
     * 获取支付宝的支付订单
     */
    public static OswnRequest getAlipayPayOrder(String proId) {
        String url = mobileV1Url + "alipay/pay-order?orderId=" + proId;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 消息提醒列表
     */
    public static OswnRequest getNotifyNotices(int page) {
        String url = mobileV1Url + "notify-notices" + "?page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 未读数量统计
     */
    public static OswnRequest getUnreadCounts() {
        // No arguments; getUnreadNotices reads a notices-only count.
        String url = mobileV1Url + "/persons/unreads";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 作品再次邀请成员
     */
    public static OswnRequest reinviteMembers(String memberId, String projectId) {
        // memberId in the path and projectId as itemId in the query, under method code 1 with no
        // body.
        String url = apiV1Url + "/mobile/reinvite-members/" + memberId + "?itemId=" + projectId;
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 视频提交
     */
    @Deprecated
    public static OswnRequest submitVideoProject(EventSubmitVideoDocEntity bean) {
        // The video entity becomes the string body under method code 1.
        String url = mobileV1Url + "/activities/video-project";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .build();
    }

    /**
     * 添加个人收藏
     */
    public static OswnRequest addBookmark(ProjAddBookmarkEntity itemBean) {
        // The bookmark bean is serialized and reparsed before use as the body.
        Gson gson = new Gson();
        String json = gson.toJson(itemBean);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // No method code is set; deleteBookmark removes an entry by id.
        return new OswnRequest.Builder()
                .url(apiV1Url + "/persons/bookmarks")
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 检查项目敏感词
     */
    public static OswnRequest checkSensitiveProject(ValidateProjEntity validateProjEntity) {
        String url = mobileV1Url + "projects/contains-sensitiveword";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(validateProjEntity))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * Same query as signAlipayOrderForActivity; only the wxpay path segment differs.
     */
    public static OswnRequest signWxpayOrderForActivity(String proId) {
        String url = mobileV1Url + "wxpay/sign-order";
        url = url + "?actId=" + proId + "&feeType=activity_answer";

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();

    }

    /**
     * cp报名信息
     */
    public static OswnRequest getCpEnterInfo(String itemId, int itemType) {
        String url = apiV1Url + "/cp/enter-info" + "?itemId=" + itemId + "&itemType=" + itemType + "&ver=2";

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 查询用户的文章
     */
    public static OswnRequest getPersonArticles(String userId, int page) {
        // userId in the path and page in the query.
        String url = mobileV2Url + "/persons/" + userId + "/articles" + "?page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();

    }


    /**
     * No arguments; getUnreadCounts reads a persons-level count.
     */
    public static OswnRequest getUnreadNotices() {

        String url = mobileV1Url + "/notices/unreads";

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 将所有的消息标记为已读
     */
    public static OswnRequest markGlobalMessagesRead() {
        // Method code 2 with no body.
        String url = mobileV1Url + "global-messages/read";

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .authHeaders(true)
                .build();
    }

    /**
     * 视频投稿
     */
    @Deprecated
    public static OswnRequest createArticleAndContribute(EventSubmitVideoDocEntity entity) {

        // Sends to the v2 path; createArticleAndContributeBean sends a different bean type to the
        // v1 path.
        String url = mobileV2Url + "activities/create-aritlce-and-contribute";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();
    }

    /**
     * Same entity type as addComment, sent under the projects prefix with the loading flag.
     */
    public static OswnRequest addCommentV3(AddCommentsEntity entity) {
        String url = projectsBaseUrl + "/comments";
        String json = new Gson().toJson(entity);
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 新建我的作品草稿
     */
    public static OswnRequest createProjectDraft(String jsonObject) {

        // The caller's JSON text is parsed here; a parse failure returns null.
        JSONObject jsonObject1 = null;
        try {
            jsonObject1 = new JSONObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // Sent to the bare projects prefix with no id or method code; createProject posts to the
        // v4 mobile projects path.
        return new OswnRequest.Builder()
                .url(projectsBaseUrl)
                .jsonBody(jsonObject1)
                .showLoading(true)
                .message("\u53d1\u5e03\u4e2d...")
                .authHeaders(true)
                .build();
    }

    /**
     * 文章评论列表
     */
    public static OswnRequest getArticleComments(String articleId, int page) {
        String url = apiV1Url + "/articles/" + articleId + "/comments?page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * cp的规则
     */
    public static OswnRequest getCpConfig(String itemId, int itemType) {
        String url = apiV1Url + "/cp-config/enter-config" + "?itemId=" + itemId + "&itemType=" + itemType;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * Paged involvements of the user whose id is in the path; getInvolvementProjectsPage reads the
     * persons involvements list without a user id.
     */
    public static OswnRequest getInvolvementProjects(String id, int page) {
        String url = mobileV2Url + "/persons/" + id + "/involvements/projects" + "?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取用户的活动列表
     */
    public static OswnRequest getUserActiInfos(String id, int page) {
        // id in the path and page in the query.
        String url = mobileV2Url + "/users/" + id + "/actiInfos?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }


    /**
     * 搜索
     */
    public static OswnRequest searchAll(String keywords) {
        String url = mobileV3Url + "search/all";

        SearchCountEntity bean = new SearchCountEntity();
        bean.setKeywords(keywords);
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .build();
    }

    /**
     * 创建文章并投稿
     */
    public static OswnRequest createArticleAndContributeBean(EventContributeRequestBean bean) {
        String url = mobileV1Url + "activities/create-aritlce-and-contribute";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .build();
    }

    /**
     * 收藏文章
     */
    public static OswnRequest addFavoriteArticle(String id) {
        // Method code 1 on the favorite-articles path.
        String url = apiV1Url + "/persons/favorite-articles";

        // id is quoted: 4 gives {"id":"4"}.
        String json = "{\"id\":\"" + id + "\"}";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .build();
    }


    /**
     * 活动报名
     */
    public static OswnRequest getActivityEntries(String actiId) {
        // Method code 3 on activities/{id}/actiEntrys.
        String url = apiV1Url + "/activities/" + actiId + "/actiEntrys";

        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .build();
    }

    /**
     * 投稿详情
     */
    public static OswnRequest getArticleDetail(String articleId) {
        // Read keyed by articleId with the loading flag.
        String url = apiV1Url + "/articles/detail/" + articleId;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 调用微信支付
     */
    public static OswnRequest payWxOrder(String orderId) {
        String url = mobileV1Url + "wx-pay/pay-order?orderId=" + orderId;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();

    }

    /**
     * 获取某人管理的作品
     */
    public static OswnRequest getManagedProjectsByPerson(String id, int pageParam) {
        // pageParam is sent as page.
        String url = mobileV2Url + "/persons/" + id + "/managements/projects?page=" + pageParam;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取关注的活动列表
     */
    public static OswnRequest getAttentionActiInfos(String itemId, int page) {
        // Only method code 0 is set, with no auth-header flag.
        String url = mobileV2Url + "/users/" + itemId + "/attentions/actiInfos?page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .build();
    }

    /**
     * 注册
     */
    public static OswnRequest register(String username, String password, String smsCode, String nickname) {

        // The four fields go into a map so Gson writes one flat JSON object with keys username,
        // password, smsCode and nickname.
        Map<String, String> userMap = new HashMap<String, String>();
        userMap.put("username", username);
        userMap.put("password", password);
        userMap.put("smsCode", smsCode);
        userMap.put("nickname", nickname);

        Gson gson = new Gson();
        String json = gson.toJson(userMap);

        JSONObject jsonObject = null;
        try {
            // Reparsing the Gson output yields the JSONObject that jsonBody needs.
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // Neither an auth-header flag nor a method code is set.
        return new OswnRequest.Builder()
                .url(apiV1Url + "/register/users")
                .jsonBody(jsonObject)
                .showLoading(true)
                .build();
    }

    /**
     * 生成版本
     */
    public static OswnRequest generateVersions(String projectId) {
        String url = apiV1Url + "/mobile/projects/" + projectId + "/versions-generate";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 收藏作品
     */
    public static OswnRequest addFavoriteProject(String projectId) {
        String url = mobileV2Url + "persons/favorites/projects";
        // projectId is unquoted, so 7 gives {"proId": 7}.
        String json = "{\"proId\": " + projectId + "}";


        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    public static OswnRequest getMessagesAll(String itemId) {
        String url = apiV1Url + "/messages/all/" + itemId;

        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取文章详情
     */
    public static OswnRequest getActivityDetail(String actiId) {
        String url = mobileV1Url + "articles/detail/" + actiId;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取作品类别
     */
    public static OswnRequest getProjectCategories() {
        // No arguments; the loading flag is on.
        String url = apiV1Url + "/project-categorys";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();

    }

    /**
     * 获取段落
     */
    public static OswnRequest getParagraphImage(String paraCode) {
        // Keyed only by paraCode in the path.
        String url = projectsBaseUrl + "/mobile/paragraphs/" + paraCode;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 获取标签设置
     */
    public static OswnRequest getTagSettings() {
        String url = mobileV2Url + "tagSettings";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();

    }


    /**
     * 拒绝打分
     */
    public static OswnRequest rejectRater(String id) {

        // Method code 2 with no body; agreeRater uses the agree sibling path.
        String url = mobileV1Url + "/actiEntrys/rater/reject/" + id;
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .authHeaders(true)
                .build();
    }


    /**
     * 设置评委规则
     */
    public static OswnRequest submitRater(String entity, String id) {
        // entity is a ready JSON string; getRaterRule reads the same URL.
        String url = apiV1Url + "/actiRule/rater/" + id;

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", entity)
                .authHeaders(true)
                .build();
    }

    /**
     * 添加个人关注人员
     */
    public static OswnRequest addPersonAttentionUser(String id) {
        // Posts to the users attention path with no method code.
        String url = apiV1Url + "/persons/attentions/users";
        // id is unquoted, so 9 gives {"id": 9} and the parse below yields a number field.
        String json = "{\"id\": " + id + "}";

        JSONObject body = null;
        try {
            body = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return new OswnRequest.Builder()
                .url(url)
                .jsonBody(body)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 删除投稿
     */
    public static OswnRequest getArticle(String articleId) {
        // Method code 3 on articles/{id} with the loading flag.
        String url = apiV1Url + "/articles/" + articleId;

        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取投稿附件列表
     */
    public static OswnRequest getArticleExtendDetails(String articleId) {
        String url = apiV1Url + "/articles/" + articleId + "/extend-details";

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 首页推荐的活动
     */
    public static OswnRequest getHighlyRecommended() {
        String url = mobileV1Url + "activities/highly-recommends";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取段落数据
     */
    public static OswnRequest getParagraphContents( GetParagraphContentListEntity entity) {
        // The entity becomes the string body under method code 1.
        String url = mobileV1Url + "/local/projects/para-contents";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();

    }

    /**
     * 个人设置
     */
    public static OswnRequest getMobilePersonSettings() {
        // updatePersonSettings writes the same URL with method code 2.
        String url = apiV1Url + "/mobile/persons/settings";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 拒绝报名
     */
    public static OswnRequest rejectEntry(String id) {

        // Method code 2 with no body; agreeActiEntry uses the agree sibling path.
        String url = mobileV1Url + "/actiEntrys/reject/" + id;
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .authHeaders(true)
                .build();
    }

    /**
     * 设置人气投票规则
     */
    public static OswnRequest voteManuscript(ManuscriptVoteBean bean, String id) {
        // Writes to the same URL that getPopularVoteRule reads.
        String url = apiV1Url + "/actiRule/popularVote/" + id;

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .build();
    }

    /**
     * 暂存批注列表
     */
    public static OswnRequest saveTempParasRevises(String json) {
        // No method code is set; the loading flag is on.
        String url = apiV1Url + "/temp-paras-revises";

        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();

    }

    public static OswnRequest deleteArticleComment(String cellTarget, String proId, String userId) {
        String url = apiV1Url + "/articles/comments/" + cellTarget + "?proId=" + proId + "&userId=" + userId;

        return new OswnRequest.Builder()
                .url(url)
                .method(3).authHeaders(true)
                .build();
    }

    /**
     * 文章海报
     */
    public static OswnRequest getArticleShareMessages(String itemId) {
        // Read keyed by itemId with the loading flag.
        String url = apiV1Url + "/share-messages/articles/" + itemId;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();

    }

    /**
     * 获取历史聊天记录
     */
    public static OswnRequest getMessageHistory(String receiveId, long endTime, String fromId) {
        // Same query keys as getNewMessages on the his path.
        String url = apiV1Url + "/messages/his?id=" + receiveId + "&msgTime=" + endTime +
                "&receiveUserId=" + fromId;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取参与的作品列表
     */
    public static OswnRequest getInvolvementProjectsPage(int page) {
        String url = apiV1Url + "/persons/involvements/projects" + "?page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 活动报名规则
     */
    public static OswnRequest getActiEntry(String itemId, int identityType) {
        // identityType is the only query value.
        String url = mobileV2Url + "/actiEntrys/" + itemId + "?identityType=" + identityType;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 添加作品关联
     */
    public static OswnRequest addProjectRelate(String proId, String rel) {
        String url = apiV1Url + "/project-relates";
        // Both ids are quoted: proId 5 and rel 6 give {"projectId":"5","relProjectId":"6"}.
        String json = "{\"projectId\":\"" + proId + "\",\"relProjectId\":\"" + rel + "\"}";

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 提交机构实名认证
     */
    public static OswnRequest submitOrgAuth(OrgAuthEntity entity) {
        // The org entity becomes the string body under method code 1.
        String url = mobileV1Url + "/org-certification";

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();
    }


    /**
     * 添加作品参与
     */
    public static OswnRequest addInvolvement(String projectId) {

        // No method code and no body: the project id in the path is the only input.
        String url = apiV1Url + "/messages/projects/" + projectId + "/add-involvement";
        return new OswnRequest.Builder()
                .url(url)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 删除投稿图片
     */
    public static OswnRequest deleteArticleImageById(String itemId) {

        // Method code 3 on the article image path with the id at the end.
        String url = apiV1Url + "/articles/uploadArticleImg/" + itemId;

        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 通过id 获取投稿图片信息
     */
    public static OswnRequest getArticleImage(String id) {
        // Read keyed by id with the loading flag.
        String url = apiV1Url + "/articles/articleImg/" + id;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 首页广告
     */
    public static OswnRequest getHomeBanners() {
        String url = mobileV1Url + "home-pages/banners";
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 判断是否可以做服务商
     */
    public static OswnRequest canPartner(String projectId, int itemType, String id) {
        String url;

        // projectId is sent as itemId and id as salesNo: 5, 1 and 9 give
        // ...can-partner?itemId=5&itemType=1&salesNo=9.
        url = mobileV1Url + "market-sales/can-partner" + "?itemId=" + projectId + "&itemType=" + itemType +
                "&salesNo=" + id;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取指定用户信息
     */
    public static OswnRequest getUserCenterPerson(String userId) {
        String url = apiV1Url + "/persons/" + userId + "/user-center";
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 判断当前投稿是否收藏
     */
    public static OswnRequest isFavorited(String http) {
        // The argument named http is sent as the query key id.
        String url = apiV1Url + "/person/isfavorited" + "?id=" + http;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 实名认证
     */
    public static OswnRequest submitPersonalAuth(PersonalAuthEntity entity) {

        String url = mobileV1Url + "acti-certification";

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();
    }

    /**
     * 同意修改报名信息
     */
    public static OswnRequest agreeEntryModify(String createTime, String id) {
        String url = mobileV2Url + "activities/entry-modify/agree";

        // Same hand-built body as refuseEntryModify, with both values quoted and a trailing space.
        String json = "{\"createTime\":\"" + createTime + "\",\"id\":\"" + id + "\"} ";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .build();
    }

    /**
     * 删除投稿图片
     */
    public static OswnRequest uploadArticleImageUrl(String itemId, String url) {
        // itemId in the path and url in the query under method code 3.
        String url2 = mobileV1Url + "articles/upload-articleimg/" + itemId + "?url=" + url;


        return new OswnRequest.Builder()
                .url(url2)
                .method(3)
                .authHeaders(true)
                .build();

    }

    /**
     * 获取各种类型的关注数量
     */
    public static OswnRequest getAttentionCounts() {

        String url = mobileV3Url + "persons/attentions/counts";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 首页标签下作品
     */
    public static OswnRequest getTagProjects(String id, int pageParam, int Type) {
        String url = mobileV3Url + "home-pages/tags/" + id + "/projects" + "?page=" + pageParam +
                "&type=" + Type;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 投稿列表
     */
    @Deprecated
    public static OswnRequest getArticlesByItem(int itemType, String userId, int page) {
        // userId is sent under the query key itemId, before itemType and page.
        String url = apiV1Url + "/articles?itemId=" + userId + "&itemType=" + itemType + "&page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取某人已参与的活动
     */
    public static OswnRequest getUserEntries(String id, int pageParam) {
        // pageParam is sent as page.
        String url = mobileV2Url + "/users/" + id + "/entries/actiInfos?page=" + pageParam;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 回复评论
     */
    public static OswnRequest replyComment(ReplyCommentInfoEntity replyCommentInfoEntity) {
        // Serializes the reply once into a local string; replyCommentV3 sends the same entity type
        // under the projects prefix.
        String url = apiV1Url + "/articles/comments-reply";
        String json = new Gson().toJson(replyCommentInfoEntity);
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }


    /**
     * 添加段落
     */
    public static OswnRequest addParagraph(String projectId, AddSectionEntity sectionEntity) {
        String url = apiV1Url + "/mobile/projects/" + projectId + "/paragraphs";
        String json = new Gson().toJson(sectionEntity);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // No method code and no loading flag are set.
        return new OswnRequest.Builder()
                .url(url)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .build();
    }

    /**
     * 同意打分
     */
    public static OswnRequest agreeRater(String actEntryId) {

        // Method code 2 with no body.
        String url = mobileV1Url + "/actiEntrys/rater/agree/" + actEntryId;

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .authHeaders(true)
                .build();
    }

    /**
     * 删除个人收藏
     */
    public static OswnRequest deleteBookmark(String bookmarkId) {
        // Method code 3 with the bookmark id at the end of the path.
        String url = apiV1Url + "/persons/bookmarks/" + bookmarkId;

        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 关注消息列表
     */
    public static OswnRequest getAttentionNotices(int pageParam) {
        // pageParam is sent as page.
        String url = mobileV1Url + "attention-notices?page=" + pageParam;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }


    /**
     * 首页推荐作品
     */
    @Deprecated
    public static OswnRequest getHomeProjects(int pageParam) {
        // pageParam is sent under the query key pageNo.
        String url = apiV1Url + "/home-pages/projects?pageNo=" + pageParam;


        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 作品公告列表
     */
    public static OswnRequest getProjectNotice(String proId, int page) {
        String url = apiV1Url + "/mobile/project/notice/" + proId + "?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();

    }

    /**
     * Method code 2 with no body and the loading flag.
     */
    public static OswnRequest getTmpScore() {
        String url = mobileV1Url + "/persons/tmp-score";

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .authHeaders(true)
                .showLoading(true)
                .build();

    }

    /**
     * 回复评论
     */
    public static OswnRequest replyCommentV3(ReplyCommentInfoEntity replyCommentInfoEntity) {
        String url = projectsBaseUrl + "comments-reply";
        String json = new Gson().toJson(replyCommentInfoEntity);
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 投稿打分 设置打分规则
     */
    public static OswnRequest setScoreRule(ScoreSetRequestBean entity, String actiId) {
        // Writes to the same URL that getScoreRule reads.
        String url = apiV1Url + "/actiRule/score/" + actiId;

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();
    }

    /**
     * 同意报名
     */
    public static OswnRequest agreeActiEntry(String actEntryId) {
        // Method code 2 with no body.
        String url = mobileV1Url + "/actiEntrys/agree/" + actEntryId;
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .authHeaders(true)
                .build();

    }


    /**
     * Method code 3 with the same path and query shape as deleteArticleComment under the projects
     * prefix.
     */
    public static OswnRequest getCommentByUser(String cellTarget, String proId, String userId) {
        String url = projectsBaseUrl + "/comments/" + cellTarget + "?proId=" + proId + "&userId=" + userId;


        return new OswnRequest.Builder()
                .url(url)
                .method(3).authHeaders(true)
                .build();
    }


    /**
     * 获取认证状态
     */
    public static OswnRequest getCertificationStatus() {
        // No arguments; the loading flag is on.
        String url = mobileV1Url + "/certification-status";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取活动扩展详情
     */
    public static OswnRequest getActiExtendDetailsG(String itemId) {
        // No loading flag, unlike getActiExtendDetails.
        String url = mobileV2Url + "/actiInfos/" + itemId + "/extend-details";

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();

    }

    /**
     * 获取版本信息
     */
    public static OswnRequest getProjectVersions(String proId, int page) {
        String url = apiV1Url + "/project-versions/" + proId + "?page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取活动作品类型
     */
    public static OswnRequest getActiProjectTypes(String actId) {
        String url = mobileV2Url + "acti-projects/types/" + actId;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();

    }

    /**
     * Method code 0 with the loading flag; item is the last path segment.
     */
    public static OswnRequest resetCode(String item) {
        String url = projectsBaseUrl + "/reset/" + item;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 设置标签下作品置顶
     */
    public static OswnRequest setTagTop(SetHomeTopEntity entity) {
        String url = mobileV1Url + "tag-top";

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 申请参与
     */
    public static OswnRequest applyGroupMembers(ProjApplyMembersEntity bean) {
        // Serialized with the shared GsonHelper instance, then reparsed.
        String json = GsonHelper.getGson().toJson(bean);
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // No method code is set.
        return new OswnRequest.Builder()
                .url(apiV1Url + "/group-members/")
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 删除身份证图片
     */
    public static OswnRequest uploadIdCardByUrl(ImageUrlEntity entity) {
        // entity.getUrl() is called directly, so entity must be non-null; its value goes in the
        // query under method code 3.
        String url = mobileV1Url + "acti-certification/upload-idcard" + "?url=" + entity.getUrl();


        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .build();
    }

    /**
     * 活动广告
     */
    public static OswnRequest getActivityBanners() {
        // Only method code 0 is set, with no auth-header flag.
        String url = apiV1Url + "/activities/banners";

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .build();


    }

    /**
     * 查询活动结算记录
     */
    public static OswnRequest getCheckoutRecords(int page) {
        // Reads the checkout path that checkoutActivity posts to, with a page query.
        String url = mobileV1Url + "/persons/wallets/activities/checkout?page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();


    }

    // 获取投票
    public static OswnRequest getVotes(String id, int type, int page) {
        String url = apiV1Url + "/votes/" + id + "?type=" + type + "&itemId=" + id + "&page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();

    }

    /**
     * 获取活动排名
     */
    public static OswnRequest getActivityRank(String js, int page) {
        String url = mobileV5Url + "activities/rank" + "?page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", js)
                .authHeaders(true)
                .build();
    }

    /**
     * 找回密码
     */
    public static OswnRequest resetPassword(ResetPwdEntity resetPwdEntity) {
        // The reset entity is serialized and reparsed before use as the body.
        String url = apiV1Url + "/reset-password/users";
        String json = new Gson().toJson(resetPwdEntity);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 修改投稿
     */
    public static OswnRequest createArticleJ(CreateArticleEntity bean) {
        // Method code 2 on the articles path that createArticle posts to without a code.
        String url = apiV1Url + "/articles";

        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text")
                .method(2)
                .param("json", GsonHelper.getGson().toJson(bean))
                .authHeaders(true)
                .build();


    }

    /**
     * 关注活动
     */
    public static OswnRequest addAttentionActivity(String itemId) {
        // Method code 2 with a hand-built body.
        String url = mobileV1Url + "/persons/attentions/activities";

        // itemId is quoted: 5 gives {"actId":"5"} followed by a space.
        String json = "{\"actId\":\"" + itemId + "\"} ";

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .build();
    }

    /**
     * 删除个人消息
     */
    public static OswnRequest getPersonMessageDetail(String messageId) {

        // Method code 3 on the same URL that getPersonMessage reads.
        String url = apiV1Url + "/persons/messages/" + messageId;

        return new OswnRequest.Builder()
                .url(url)
                .method(3).authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取个人基本信息
     */
    public static OswnRequest getBasicInfo() {
        // updateBasicInfo and updateUserInfo write this URL with method code 2.
        String url = apiV1Url + "/persons/information/basic";

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取一级分类
     */
    public static OswnRequest getFirstCategories() {
        // getSecondCategories reads the children of one entry here.
        String url = apiV1Url + "/first-categorys";

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 校验当前按钮是否可用
     */
    public static OswnRequest checkButtonAvailable(String pro) {

        String url = apiV1Url + "/button-available/" + pro;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 微信支付签名下单
     */
    public static OswnRequest signWxpayOrder(GetAlipayOrderEntity bean) {
        String url = mobileV1Url + "wxpay/sign-order";
        // Same branching as signAlipayOrder: an empty or null actProId selects the entry-fee
        // query, otherwise only feeType and actProId.
        if (TextUtils.isEmpty(bean.getActProId()))
            url = url + "?actEntryId=" + bean.getActEntryId() + "&amount=" + bean.getAmount() +
                    "&feeType=" + bean.getFeeType() + "&pcsId=" + bean.getPcsId();
        else
            url = url + "?feeType=" + bean.getFeeType() + "&actProId=" + bean.getActProId();

        // groupBuyType is appended only when it equals 1; isEmpty runs first, so equals is never
        // called on null.
        if (!TextUtils.isEmpty(bean.getGroupBuyType()) && bean.getGroupBuyType().equals("1")) {
            url = url + "&groupBuyType=" + bean.getGroupBuyType();
        }
        // groupBuyId is appended only when non-empty and groupBuyType is 1.
        if (!TextUtils.isEmpty(bean.getGroupBuyId()) && "1".equals(bean.getGroupBuyType())) {
            url = url + "&groupBuyId=" + bean.getGroupBuyId();
        }
        // Method code 0 with the loading flag.
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();

    }

    /**
     * 批注恢复
     */
    public static OswnRequest resetRevise(String id) {
        // Method code 0 with the loading flag.
        String url = mobileV1Url + "/reset-revise/" + id;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();

    }

    /**
     * 暂存我的作品
     */
    public static OswnRequest saveTempProjects(String json) {
        // The caller's JSON text is parsed; malformed text returns null.
        String url = apiV1Url + "/temp-projects";

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // A fixed message string goes to the builder beside the loading flag, with no method code.
        return new OswnRequest.Builder()
                .url(url)
                .jsonBody(jsonObject)
                .showLoading(true)
                .message("\u6682\u5b58\u4e2d...")
                .authHeaders(true)
                .build();
    }

    public static OswnRequest auditBatch(String actiId) {

        String url = mobileV1Url + "acti-project/audit-batch/" + actiId;
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .authHeaders(true)
                .build();
    }


    /**
     * 删除临时库批注
     */
    public static OswnRequest getTempProjectRevise(String id) {
        // Method code 3 on one temporary revision.
        String url = apiV1Url + "/persons/temporarys/project-revises/" + id;
        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 个人-认证信息
     */
    public static OswnRequest getAuthentication() {
        // Reads the path submitPersonAuthentication writes with code 2.
        String url = apiV1Url + "/persons/information/authentication";

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取二级分类
     */
    public static OswnRequest getSecondCategories(String categoryId) {
        String url = apiV1Url + "/first-categorys" + "/" + categoryId + "/second-categorys";

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true).build();
    }

    /**
     * 作品关注用户列表
     */
    public static OswnRequest getProjectAttentionUsers(String proId, int page) {
        String url = apiV1Url + "/persons/project-attentions/users/" + proId + "?page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true).build();
    }

    /**
     * 检查订单是否支付成功
     */
    public static OswnRequest checkOrderStatus(String itemId) {
        String url = apiV1Url + "/orders/" + itemId + "/check-status";

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 重置交易密码
     */
    public static OswnRequest resetTradePassword(ResetTradePasswordEntity bean) {
        // Method code 2 with the reset entity as the string body.
        String url = mobileV1Url + "/persons/wallets/reset-password";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 解绑账号
     */
    public static OswnRequest unbindAccount(int type) {
        // Method code 3 with type in the query; unbindPersonType builds the identical request.
        String url = apiV1Url + "/persons/unbind?type=" + type;
        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .build();
    }


    /**
     * 审核活动栏目
     */
    public static OswnRequest auditActiProject(String docId, int status, String remark) {
        // Method code 2 with a body built from three arguments.
        String url = mobileV1Url + "/activities/actiProjects/audit";
        EventAuditDocRemarkBean bean = new EventAuditDocRemarkBean();
        // The setters are chained on one bean, so the id, status and remark land in a single
        // object for the shared Gson.
        bean.setId(docId).setAuditStatus(status).setRemark(remark);

        String json = GsonHelper.getGson().toJson(bean);

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true).build();

    }


    /**
     * 删除活动报名
     */
    public static OswnRequest getEntrys(String actId, int identityType) {
        // Method code 3 with identityType in the query.
        String url = mobileV1Url + "activities/entrys/" + actId + "?identityType=" + identityType;
        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true).showLoading(true)
                .build();
    }

    /**
     * 判断是否保密
     */
    public static OswnRequest isSecreted(String proId) {
        // Read keyed by proId with the loading flag.
        String url = mobileV1Url + "/projects/" + proId + "/isSecreted";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    public static OswnRequest isFirstManager(String proId) {
        String url = projectsBaseUrl + proId + "/is-firstmanager";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取成员
     */
    public static OswnRequest getMembersByType(String actId, int type, int pageNo) {
        // type and pageNo go in the query, pageNo under the key page.
        String url = apiV1Url + "/members/" + actId + "?type=" + type + "&page=" + pageNo;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * The int named itemType is sent as the page query value, and the keyword goes in the body.
     */
    public static OswnRequest searchArticles(String key, int itemType) {
        String url = mobileV2Url + "search/articles" + "?page=" + itemType;

        SearchCountEntity bean = new SearchCountEntity();
        bean.setKeywords(key);

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true).showLoading(true)
                .build();
    }

    /**
     * 提交批注 传数组
     */
    public static OswnRequest submitReviseJson(String json) {
        // No method code is set; submitRevises sends code 2 to this URL.
        String url = mobileV1Url + "/revises";

        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text").param("json", json)
                .authHeaders(true).build();

    }

    /**
     * Method code 3 with type in the query; bindPayAccount posts a body to the same path without
     * the query.
     */
    public static OswnRequest bindAccountType(int type) {
        String url = mobileV1Url + "/persons/wallets/bind-account" + "?type=" + type;
        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .build();
    }

    /**
     * 审核邀请评委
     */
    public static OswnRequest auditInviteRaters(OperateProjScheduleEntity bean) {

        // The schedule entity becomes the string body under method code 2.
        String url = mobileV1Url + "/invite-raters/audit";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .showLoading(true)
                .build();

    }

    /**
     * Method code 3 with the loading flag.
     */
    public static OswnRequest deleteFavoriteVersion(String id) {
        String url = apiV1Url + "/persons/favorites/project-versions/" + id;

        return new OswnRequest.Builder()
                .url(url)
                .method(3).authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 查询报名修改
     */
    public static OswnRequest getEntryModify(String id) {
        String url = mobileV1Url + "activities/entry-modify" + "?id=" + id;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * The argument named message is sent as itemId.
     */
    public static OswnRequest isShowEnterButton(String message, int itemType) {
        String url = apiV1Url + "/cp/is-show-enter-button" + "?itemId=" + message + "&itemType=" + itemType;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 作品批注动态
     */
    public static OswnRequest getReviseDynamic(String proId, int pageParam) {
        // pageParam is sent as page.
        String url = apiV1Url + "/mobile/project/revise-dynamic/" + proId + "?page=" + pageParam;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();

    }

    /**
     * 活动搜索
     */
    public static OswnRequest searchActiInfos(String actId, int page) {
        // The argument named actId is sent as the keywords field of the body.
        String url = mobileV2Url + "actiInfos/search" + "?page=" + page;

        SearchCountEntity bean = new SearchCountEntity();
        bean.setKeywords(actId);
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true).showLoading(true)
                .build();
    }

    /**
     * 撤销报名
     */
    public static OswnRequest repealEntry(String actId) {
        String url = mobileV1Url + "acti-entry/" + actId + "/repeal";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .authHeaders(true)
                .build();
    }

    /**
     * 解绑账号
     */
    public static OswnRequest unbindPersonType(int type) {
        // Same URL and method code as unbindAccount.
        String url = apiV1Url + "/persons/unbind?type=" + type;
        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .build();
    }

    /**
     * 更新邮箱
     */
    public static OswnRequest updateEmail(String email, String captcha) {
        // Both values are quoted: {"email":"a","captcha":"1"} for email a and captcha 1.
        String json = "{\"email\":\"" + email + "\",\"captcha\":\"" + captcha + "\"}";
        String url = apiV1Url + "/persons/information/email";

        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 删除作品
     */
    public static OswnRequest getProject(String itemId) {
        // Method code 3 on projects/{id} with the loading flag.
        String url = apiV1Url + "/projects/" + itemId;
        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true).showLoading(true)
                .build();
    }

    /**
     * 公共库 搜索活动
     */
    public static OswnRequest searchPublicLibActiInfos(KeywordsRequestEntity keywordsRequestEntity, int page) {
        // page in the query and keywords in the body, with no loading flag.
        String url = apiV1Url + "/public-lib/actiInfos/search" + "?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(keywordsRequestEntity))
                .authHeaders(true).build();
    }

    /**
     * 获取评委规则
     */
    public static OswnRequest getRaterRule(String actId) {
        // Reads the URL that submitRater writes.
        String url = apiV1Url + "/actiRule/rater/" + actId;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取待办列表
     */
    public static OswnRequest getTodoByProject(int page, String projectId) {
        String url = apiV1Url + "/hastodo?page=" + page + "&proId=" + projectId;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();

    }

    /**
     * 作品搜索
     */
    public static OswnRequest searchProjectsG(String key, int page) {
        // page in the query and keyword in the body.
        String url = mobileV2Url + "search/projects" + "?page=" + page;

        SearchCountEntity bean = new SearchCountEntity();
        bean.setKeywords(key);

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true).showLoading(true)
                .build();
    }

    /**
     * 注册推送cid
     */
    public static OswnRequest registerClient(String clientId) {
        String url = mobileV1Url + "register";
        SaveGtCidEntity bean = new SaveGtCidEntity();
        bean.setClientId(clientId);
        // sysType is set to 0 on every call; only clientId varies.
        bean.setSysType(0);

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .build();
    }

    /**
     * type is stored as itemType beside itemId and coId, then sent under method code 2.
     */
    public static OswnRequest cancelCoAuth(int type, String itemId, String coId) {
        String url = mobileV1Url + "person/co-auth/cancel";

        UnBindAuth unBindAuth = new UnBindAuth();
        unBindAuth.setCoId(coId);
        unBindAuth.setItemId(itemId);
        unBindAuth.setItemType(type);
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", new Gson().toJson(unBindAuth))
                .authHeaders(true)
                .build();
    }

    /**
     * 绑定钱包
     */
    public static OswnRequest bindPayAccount(BindPayAccountEntity bean) {
        // Method code 1 with the bind entity; bindAccountType sends code 3 to the same path with a
        // type query.
        String url = mobileV1Url + "/persons/wallets/bind-account";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .build();
    }

    /**
     * 删除活动
     */
    public static OswnRequest getActivity(String itemId) {
        // Method code 3 on activities/{id} with the loading flag.
        String url = mobileV1Url + "activities/" + itemId;

        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true).showLoading(true)
                .build();
    }

    /**
     * 获取实名认证短信验证码
     */
    public static OswnRequest getRealnameCaptcha(String phone) {
        String url = apiV1Url + "/sms/captcha/realnameauth" + "?phone=" + phone;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 获取项目最后一段id
     */
    public static OswnRequest getLastParaId(String projectId) {
        // Read keyed by projectId with the loading flag.
        String url = mobileV1Url + "/projects/" + projectId + "/last-paraId";
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取对应项目的待办列表
     */
    @Deprecated
    public static OswnRequest getTodoAuditsByProject(int page, String itemId) {
        // page and itemId go in the query, itemId under the key proId.
        String url = apiV1Url + "/todoaudits?page=" + page + "&proId=" + itemId;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }


    /**
     * 用户搜索
     */
    public static OswnRequest searchUsersG(String key, int page) {
        // page in the query and keyword in the body.
        String url = mobileV2Url + "/search/users" + "?page=" + page;

        SearchCountEntity bean = new SearchCountEntity();
        bean.setKeywords(key);

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true).showLoading(true)
                .build();
    }

    /**
     * 修改活动基本信息
     */
    public static OswnRequest updateEventBasic(ChangeEventSetEntity changeEventSetEntity) {
        // Method code 2 with the settings entity on the basic-info path.
        String url = apiV1Url + "/activity/basic-info";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", new Gson().toJson(changeEventSetEntity))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 设置新头像
     */
    public static OswnRequest setAvatar(String url) {
        // url is quoted inside the avatar body.
        String url2 = apiV1Url + "/persons/information/avatars";
        // The url argument goes in quotes: {"avatar":"u"} for u; uploadAvatar sends the image file
        // itself.
        String json = "{\"avatar\":\"" + url + "\"}";
        return new OswnRequest.Builder()
                .url(url2)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true).build();
    }

    /**
     * 绑定手机号
     */
    public static OswnRequest bindMobile(BindPhoneEntity bindPhoneEntity) {
        // The phone entity is serialized and reparsed into a JSONObject.
        String json = new Gson().toJson(bindPhoneEntity);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // Sent to the v3 root; updateMobile sends a CertificationEntity to the v1 persons/mobile
        // path.
        return new OswnRequest.Builder()
                .url(apiV3Url + "/persons/mobile")
                .method(2)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 删除公告
     */
    public static OswnRequest getNotice(String itemId) {
        // Method code 3 with the loading flag.
        String url = mobileV1Url + "/notices/" + itemId;

        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true).showLoading(true)
                .build();
    }

    /**
     * 评论提醒列表
     */
    public static OswnRequest getCommentNotices(int page) {
        String url = mobileV1Url + "comment-notices?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 点赞提醒列表
     */
    public static OswnRequest getLikeNotices(int page) {
        String url = mobileV1Url + "like-notices?page=" + page;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 移动端获取我的作品的详情
     */
    public static OswnRequest getMobileProject(String projectId) {
        String url = apiV1Url + "/mobile/projects/" + projectId;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 设置首页置顶
     */
    public static OswnRequest setHomeTop(SetHomeTopEntity entity) {
        String url = mobileV1Url + "home-top";

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(entity))
                .authHeaders(true).showLoading(true)
                .build();
    }

    /**
     * 获取下一项打分作品
     */
    public static OswnRequest getNextAssignProject(String actId, String scoreId, String type) {
        String url = apiV1Url + "/activities/" + actId + "/assign-project/score/" + scoreId + "/next?type=" + type;

        return new OswnRequest.Builder()
                .url(url)
                .method(0).authHeaders(true)
                .build();
    }

    /**
     * 上传头像
     */
    public static OswnRequest uploadAvatar(File file) {
        // The image goes as a part named avatarFile; setAvatar then records an image address.
        String url = apiV1Url + "/images/avatars";

        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .file("avatarFile", file)
                .authHeaders(true)
                .build();
    }

    /**
     * 更换手机号
     */
    public static OswnRequest updateMobile(CertificationEntity entity) {
        // The entity is serialized and reparsed before use as the body.
        String url = apiV1Url + "/persons/mobile";


        JSONObject jsonObject = null;
        Gson gson = new Gson();
        String json = gson.toJson(entity);

        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            // Null here means the mobile change request was not built.
            return null;
        }
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 机构认证资料
     */
    public static OswnRequest getOrgData(ImageUrlEntity url) {
        // url.getUrl() is called directly, so the entity must be non-null; method code 3.
        String url2 = mobileV1Url + "org-certification/org-data" + "?url=" + url.getUrl();

        return new OswnRequest.Builder()
                .url(url2)
                .method(3).authHeaders(true)
                .build();
    }

    /**
     * 获取作品扩展详情
     */
    public static OswnRequest getProjectExtendDetails(String itemId, int itemType, int isAudit) {
        // itemType is sent as identity and isAudit as isAudit: 5, 1 and 0 give
        // .../mobile/projects/5/extend-details?identity=1&isAudit=0.
        String url = apiV1Url + "/mobile/projects/" + itemId + "/extend-details?identity=" + itemType +
                "&isAudit=" + isAudit;

        return new OswnRequest.Builder()
                .url(url)
                .authHeaders(true)
                .method(0)
                .build();
    }

    /**
     * 检查本地压缩包
     */
    public static OswnRequest checkLocalZip(int versionCode) {
        String url = mobileV1Url + "local/zip/check";
        // versionCode is quoted: 12 gives {"versionCode":"12"}.
        String json = "{\"versionCode\":\"" + versionCode + "\"}";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest getShareUrl(String id) {


        String url = projectsBaseUrl + "share/" + id;

        return new OswnRequest.Builder()
                .url(url)
                .showLoading(true)
                .method(0).build();
    }

    public static OswnRequest uploadReviseFile(File file) {
        String url = apiV1Url + "/revises/files?paraCode=890760506789081088&reviseId=end&proId=890112877025599488";

        // The file goes as a part named file under method code 1 with the auth-header flag.
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .file("file", file)
                .authHeaders(true).build();
    }

    /**
     * 邀请成员用户列表
     */
    public static OswnRequest getInviteUsers(String nickname, int page) {
        // page and nickname go in the query in that order.
        String url = apiV1Url + "/invite-members/users?page=" + page + "&nickname=" + nickname;

        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 更新作品
     *
     * @param entity 作品信息
     */
    public static OswnRequest updateProject(UpdateProjInfoEntity entity) {
        // The project entity is serialized and reparsed into a JSONObject.
        String json = new Gson().toJson(entity);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // Method code 2 with the JSON body and no loading flag.
        return new OswnRequest.Builder()
                .url(mobileV2Url + "/projects")
                .method(2)
                .jsonBody(jsonObject)
                .authHeaders(true)
                .build();
    }

    /**
     * 当前用户是否已绑定手机
     */
    public static OswnRequest checkPhoneBound() {
        // No arguments.
        String url = apiV1Url + "/persons/phone-bound";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 授权详情列表
     */
    public static OswnRequest getAuthDetailList(int itemType, String itemId, int page) {
        String url = apiV1Url + "/co-auths/details?itemType=" + itemType + "&itemId=" + itemId + "&page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 活动详情底部栏的状态
     */
    public static OswnRequest getBarStatus(String actId) {
        String url = mobileV1Url + "activities/" + actId + "/bar-status";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 活动的投票分组
     */
    public static OswnRequest getEventVoteGroups(String actId) {
        String url = mobileV1Url + "activities/" + actId + "/vote-groups";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 项目的属性类型
     */
    public static OswnRequest getPropertyType(String proId) {
        String url = mobileProjectsUrl + proId + "/property-type";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 修订在项目某版本中的位置
     */
    public static OswnRequest getRevisionPosition(String reviseId, String versionId) {
        String url = mobileV1Url + "revise-news/position/" + reviseId + "?versionId=" + versionId;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 暂存的项目文件
     */
    public static OswnRequest getTempSaveProjectFileList(int page) {
        String url = apiV1Url + "/persons/temporarys/project-files?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 项目修订的表决开关
     */
    public static OswnRequest getVoteSwitch(String proId) {
        String url = mobileProjectsUrl + proId + "/vote-switch";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 按关键字搜索项目成员
     */
    public static OswnRequest searchProjectMembers(String keywords, int page) {
        // page in the query and keywords in the body.
        String url = apiV1Url + "/members/search?page=" + page;
        SearchCountEntity bean = new SearchCountEntity();
        bean.setKeywords(keywords);
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text").param("json", new Gson().toJson(bean))
                .authHeaders(true)
                .build();
    }

    /**
     * 通知项目成员项目有更新
     */
    public static OswnRequest sendUpdateMessage(String proId) {
        // Method code 1 with no body.
        String url = mobileProjectsUrl + proId + "/update-message";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .authHeaders(true)
                .build();
    }

    /**
     * 项目是否公开显示
     */
    public static OswnRequest setProjectShowOpen(String proId, boolean status) {
        // status is a boolean written by concatenation: {"showOpen":true} or {"showOpen":false}.
        String url = apiV1Url + "/mobile/projects/" + proId + "/show-open";
        String json = "{\"showOpen\":" + status + "}";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .build();
    }

    /**
     * 删除段落（修订），isHidden 与 autoVote 以 1/0 发送
     */
    public static OswnRequest submitDeleteSection(String proId, String paraCode, String verId, boolean isHidden,
                                                  int autoVote, String subtitleId) {
        String url = apiV1Url + "/paragraph-revises?proId=" + proId + "&paraCode=" + paraCode
                + "&maxVerId=" + verId + "&isHidden=" + (isHidden ? "1" : "0") + "&autoVote=" + autoVote;
        // subtitleId is appended only when non-empty, so null or empty leaves the key out rather
        // than sending null as text.
        if (!TextUtils.isEmpty(subtitleId)) {
            url = url + "&subtitleId=" + subtitleId;
        }
        // Method code 3 with the loading flag.
        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 修改个人基本信息
     */
    public static OswnRequest updateUserInfo(String json) {
        // The JSON string is sent unparsed, so unlike updateBasicInfo this factory never returns
        // null.
        String url = apiV1Url + "/persons/information/basic";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text").param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 上传作品中的图片，sourceType 为图片的来源
     */
    public static OswnRequest uploadImage(File file, String sourceType) {
        // The image goes as a part named file beside the field sourceType, under method code 1.
        String url = apiV1Url + "/files/images";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .file("file", file)
                .param("sourceType", sourceType)
                .authHeaders(true)
                .build();
    }

    /**
     * 恢复项目的默认目录，返回新的目录
     */
    public static OswnRequest setDefaultDirectory(String proId) {
        String url = mobileProjectsUrl + proId + "/directorys/default";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .authHeaders(true)
                .build();
    }
}
