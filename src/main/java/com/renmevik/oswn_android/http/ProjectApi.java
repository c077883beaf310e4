package com.renmevik.oswn_android.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renmevik.oswn_android.bean.CreateInviteCodeBean;
import com.renmevik.oswn_android.bean.InviteCodePayBean;
import com.renmevik.oswn_android.bean.request.AddGroupApplyInfoBean;
import com.renmevik.oswn_android.bean.request.GroupAddCommentsBase;
import com.renmevik.oswn_android.bean.request.GroupGiveMarkSumBean;
import com.renmevik.oswn_android.bean.request.GroupRequestGradeBase;
import com.renmevik.oswn_android.bean.request.ReplyCommentInfoEntity;
import com.renmevik.oswn_android.bean.request.SetDirectoryEntity;
import com.renmevik.oswn_android.bean.request.WalletPayForSignUpEntity;
import com.renmevik.oswn_android.bean.request.WalletPayFriendEntity;
import com.renmevik.oswn_android.bean.request.group.GroupClassBindRequestBean;
import com.renmevik.oswn_android.bean.request.group.GroupInviteUserSubBean;
import com.renmevik.oswn_android.bean.request.group.GroupStandardAddBean;
import com.renmevik.oswn_android.bean.request.group.InviteUsersBean;
import com.renmevik.oswn_android.bean.response.group.CreateStandradGroupBean;
import com.renmevik.oswn_android.bean.response.group.GroupChildTitleData;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeSubResponseBean;
import com.renmevik.oswn_android.bean.response.group.GroupRuleRequestBean;
import com.renmevik.oswn_android.bean.response.group.SetGroupAdminModeBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import json.GsonHelper;

public class ProjectApi {
    /**
     * Every base string ends in "/", so callers append path segments without a leading slash.
     */
    private static String apiBaseV1Mobile = "msvr://api/v1/mobile/";
    private static String apiBaseV2Mobile = "msvr://api/v2/mobile/";
    private static String apiBaseV1 = "msvr://api/v1/";
    private static String apiBaseV5Mobile = "msvr://api/v5/mobile/";
    private static String apiBaseV2Activities = "msvr://api/v2/activities/";


    public static OswnRequest applyForProjectActors(AddGroupApplyInfoBean bean) {
        String url = apiBaseV1 + "projects/apply-actors";
        // The bean is serialized by a fresh default Gson, not GsonHelper's shared instance, so
        // settings on that instance do not apply here. This request also sets the loading flag.
        String json = new Gson().toJson(bean);
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    public static OswnRequest setProjectCost(String id, int realPrice) {
        String url = apiBaseV1Mobile + "projects/cost-setting";
        // The body is built by hand, with id written as a quoted string and realPrice as a bare
        // number: id "7" and realPrice 300 give {"id":"7","realPrice":300}. It is sent with method
        // code 2.
        String json = "{\"id\":\"" + id + "\",\"realPrice\":" + realPrice + "}";
        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text")
                .param("json", json)
                .method(2)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest getAttachmentDownloadUrl(String id) {
        return buildGetRequest(apiBaseV1Mobile + "projects/attachments/" + id + "/download-url");
    }

    public static OswnRequest setProjectAudio(String id, int isActAudio) {
        String url = apiBaseV1Mobile + "projects/" + id + "/is-audio";
        // The project id goes in the path and the flag in the body as a bare number; isActAudio 1
        // gives {"isActAudio":1}.
        String json = "{\"isActAudio\":" + isActAudio + "}";
        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text")
                .param("json", json)
                .method(2)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest getAttachmentDownloadUrlAlt(String id) {
        return buildGetRequest(apiBaseV1Mobile + "projects/attachments/" + id + "/download-url");
    }

    public static OswnRequest setProjectVideo(String id, int isActVideo) {
        String url = apiBaseV1Mobile + "projects/" + id + "/is-video";
        // Same shape as setProjectAudio: the id goes in the path and {"isActVideo":n} in the body,
        // with method code 2.
        String json = "{\"isActVideo\":" + isActVideo + "}";
        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text")
                .param("json", json)
                .method(2)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest getAttachmentUsageAmount(String id) {
        // The URL prefix is written out in full rather than taken from apiBaseV1Mobile, so
        // changing that field does not affect this request.
        return buildGetRequest("msvr://api/v1/mobile/projects/"+ id + "/attachments/usage-amount");
    }

    public static OswnRequest payWalletOrder(WalletPayFriendEntity entity) {
        // This endpoint sits on apiBaseV1, with no "mobile" segment; the entity goes as JSON via a
        // fresh Gson with method code 1.
        String url = apiBaseV1 + "wallet-pay/pay-order";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();
    }

    public static OswnRequest getProjectAttachments(String id, int page) {
        return buildGetRequest(apiBaseV1Mobile + "projects/" + id + "/attachments?page=" + page);
    }

    public static OswnRequest payWalletProjectActor(WalletPayForSignUpEntity entity) {
        // The URL is a literal, not derived from apiBaseV1, so it must be edited separately if the
        // base changes.
        return new OswnRequest.Builder()
                .url("msvr://api/v1/wallet-pay-project-actor")
                .method(1)
                .contentType("json_text")
                .param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();
    }

    public static OswnRequest getProjectNotices(String id) {
        String url = apiBaseV1Mobile + "projects/" + id + "/notices";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest getProjectParaSetting(String id, String actId) {
        // actId fills the path segment and id becomes the projectId query value; id "10" and actId
        // "3" give "projects/3/para-setting?projectId=10".
        return buildGetRequest(apiBaseV1Mobile + "projects/" + actId + "/para-setting?projectId=" + id);
    }

    public static OswnRequest getProjectRules(String id) {
        String url = apiBaseV1Mobile + "projects/rules/" + id;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest getIncompleteTodoProjects(String id,String page) {
        // Page arrives as a String and is appended unchanged after the id path segment.
        String url = apiBaseV1Mobile + "projects/todo/incomplete/" + id + "?page=" +page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest getInviteManagerActors(String id, int page) {
        return buildGetRequest(apiBaseV2Mobile + "projects/" + id + "/invite-managers/actors?page=" + page);
    }

    public static OswnRequest getAllProjectMembers(String id, int page) {
        return buildGetRequest(apiBaseV1Mobile + "projects/" + id + "/all-members?page=" + page);
    }

    public static OswnRequest getContentCounts() {
        return buildGetRequest(apiBaseV1 + "persons/content/counts");
    }

    public static OswnRequest getMarketInviteCodeDetail(String code, String id, int page) {
        return buildGetRequest(apiBaseV1Mobile + "market-inv-codes/" + code + "/detail/" + id + "?page=" +page);
    }

    public static OswnRequest getMarketInviteCodes(String id, int itemType, int page) {
        return buildGetRequest(apiBaseV1Mobile + "market-inv-codes/" + id + "?itemType=" + itemType + "&page=" + page);
    }

    public static OswnRequest getProjectView(String id, String projectId) {
        // The page is fixed at 1; only the path id and the proId query value vary.
        return buildGetRequest(apiBaseV1 + "projects/v/" + id + "?page=1&proId=" + projectId);
    }

    public static OswnRequest getProjectNotifyUserCount(String id) {
        return buildGetRequest(apiBaseV1Mobile + "projects/project-notifies/"+ id +"/users/count");
    }

    public static OswnRequest getNotifyAllMembers(String id) {
        return buildGetRequest(apiBaseV1Mobile + "projects/" + id + "/send-notify/all-members");
    }

    /**
     * Shared shape for reads: method code 0 with auth headers, no body and no loading flag.
     */
    private static OswnRequest buildGetRequest(String url) {
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }



    public static OswnRequest getSharePlaybillProject(String id) {
         return buildGetRequest(apiBaseV1Mobile + "share-playbill/projects/" + id);
    }

    public static OswnRequest getProjectIsVideo(String id) {
        String url = apiBaseV1Mobile + "projects/is-video/" + id;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest createProjectSubtitles(GroupChildTitleData request) {
        // The subtitle data is serialized by GsonHelper and sent through buildJsonPostRequest with
        // method code 1.
        return buildJsonPostRequest(apiBaseV1Mobile + "projects/subtitles", GsonHelper.getGson().toJson(request));
    }

    public static OswnRequest getInviteActorManagements(int page, String keywords) {
        String url = apiBaseV1Mobile + "invite-actors/managements/projects?page=" + page;
        OswnRequest.Builder builder = new OswnRequest.Builder();
        // With null or empty keywords, no body or content type is set, and only the paged URL goes
        // out with method code 1. Otherwise JSONObject.quote escapes the text, so keywords a"b
        // give {"keywords":"a\"b"}.
        if (!TextUtils.isEmpty(keywords)) {
            String json = "{\"keywords\":" + JSONObject.quote(keywords) + "}";
            builder.contentType("json_text").param("json", json);
        }
        return builder.url(url).method(1).authHeaders(true).build();
    }


    public static OswnRequest searchInviteActors(String groupId, String listType, String keywords) {
        // groupId and listType are path segments; keyword handling matches
        // getInviteActorManagements, so an empty keyword sends no body.
        String url = apiBaseV1Mobile + "invite-actors/projects/" + groupId + "/actors/" + listType;
        OswnRequest.Builder builder = new OswnRequest.Builder();
        if (!TextUtils.isEmpty(keywords)) {
            String json = "{\"keywords\":" + JSONObject.quote(keywords) + "}";
            builder.contentType("json_text").param("json", json);
        }
        return builder.url(url).method(1).authHeaders(true).build();
    }

    public static OswnRequest previewSubtitleDirectory(String id, String childTitleId, SetDirectoryEntity setDirectoryEntity) {
        // Differs from saveSubtitleDirectory only in the trailing "/preview" segment; both post
        // the same serialized entity.
        return buildJsonPostRequest(apiBaseV1Mobile + "projects/" + id + "/subtitles/" + childTitleId + "/directorys/preview", GsonHelper.getGson().toJson(setDirectoryEntity));
    }

    public static OswnRequest saveSubtitleDirectory(String id, String childTitleId, SetDirectoryEntity setDirectoryEntity) {
        return buildJsonPostRequest(apiBaseV1Mobile + "projects/" + id + "/subtitles/" + childTitleId + "/directorys", GsonHelper.getGson().toJson(setDirectoryEntity));
    }

    public static OswnRequest createMarketInviteCode(CreateInviteCodeBean createInviteCodeBean) {
        return buildJsonPostRequest(apiBaseV1Mobile + "market-inv-codes", GsonHelper.getGson().toJson(createInviteCodeBean));
    }

    public static OswnRequest updateAuthPerson(String id, String personId) {
        // Both ids travel in the path and no body is attached; deleteAuthPerson uses the same URL
        // with method code 3 instead of 2.
        String url = apiBaseV1Mobile + "projects/" + id + "/auth-person/" + personId;
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest searchMyActivities(String actName, int page) {
        // A null or empty actName is replaced by "" before quoting, so the body always carries the
        // key, as {"actName":""}. The page stays in the query string.
        return buildJsonPostRequest(apiBaseV1Mobile + "my-actiInfos/search?page=" + page, "{\"actName\":" + JSONObject.quote(TextUtils.isEmpty(actName) ? "" : actName) + "}");
    }

    public static OswnRequest postReviseComments(GroupAddCommentsBase groupAddComments) {
        String url = apiBaseV1Mobile + "projects/revise/comments";
        OswnRequest.Builder builder = new OswnRequest.Builder();
        // The Gson text is parsed into a JSONObject so it can be passed through jsonBody rather
        // than the "json" param. If that parse throws JSONException, the trace is printed and null
        // is returned, so callers must handle a null request.
        String json = new Gson().toJson(groupAddComments);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            return builder.url(url).method(1).jsonBody(jsonObject).authHeaders(true).build();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    public static OswnRequest updateProjectGrade(GroupGiveMarkSumBean groupGiveMarkSumBean) {
        // The project id in the path is read from the bean, so the bean must be non-null. The
        // whole bean is also sent as the body with method code 2.
        String url = apiBaseV1Mobile + "projects/" + groupGiveMarkSumBean.getProId() + "/is-grade";
        OswnRequest.Builder builder = new OswnRequest.Builder();
        String json = GsonHelper.getGson().toJson(groupGiveMarkSumBean);
        return builder.url(url).contentType("json_text").param("json", json).method(2).authHeaders(true).build();
    }

    public static OswnRequest createProject(CreateStandradGroupBean createStandradGroupBean) {
        // Uses the v5 mobile base, unlike createStandardProject, which posts the same bean type to
        // the v1 "standrad-projects" path.
        return buildJsonPostRequest(apiBaseV5Mobile + "projects", GsonHelper.getGson().toJson(createStandradGroupBean));
    }

    public static OswnRequest submitReviseGrade(GroupRequestGradeBase groupRequestGradeBase) {
        // Every value travels in the path or query: proId "8", reviseId "2" and gradeNum 5 give
        // "revise/grade/8?reviseId=2&gradeNum=5". No body is attached.
        String url = apiBaseV1Mobile + "revise/grade/" + groupRequestGradeBase.getProId() + "?reviseId=" +
                groupRequestGradeBase.getReviseId() + "&gradeNum=" + groupRequestGradeBase.getGradeNum();
        OswnRequest.Builder builder = new OswnRequest.Builder();
        builder.url(url).method(2).authHeaders(true);
        return builder.build();
    }

    public static OswnRequest createStandardProject(CreateStandradGroupBean createStandrardbean) {
        return buildJsonPostRequest(apiBaseV1Mobile + "standrad-projects", GsonHelper.getGson().toJson(createStandrardbean));
    }

    public static OswnRequest updateProjectNotice(String id, String contents, String smallImg) {
        String url = apiBaseV2Mobile + "projects/notices";
        OswnRequest.Builder builder = new OswnRequest.Builder();
        // The three arguments are copied into a GroupNoticeSubResponseBean so that Gson emits them
        // under that bean's field names. It is sent with method code 2 and the loading flag.
        GroupNoticeSubResponseBean ResponseBean = new GroupNoticeSubResponseBean();
        ResponseBean.setId(id);
        ResponseBean.setNotice(contents);
        ResponseBean.setSmallImg(smallImg);
        String json = new Gson().toJson(ResponseBean);
        return builder.url(url).method(2).contentType("json_text").param("json", json).authHeaders(true).showLoading(true).build();
    }

    public static OswnRequest deleteAuthPerson(String id, String personId) {
        String url = apiBaseV1Mobile + "projects/" + id + "/auth-person/" + personId;
        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest updateProjectParaSetting(SetGroupAdminModeBean setGroupAdminModeBean) {
        // The project id in the path comes from the bean, which is also the JSON body.
        return buildJsonPostRequest(apiBaseV1Mobile + "projects/" + setGroupAdminModeBean.getProjectId() + "/para-setting", GsonHelper.getGson().toJson(setGroupAdminModeBean));
    }

    public static OswnRequest deleteReviseComment(String id, String userId, String projectId) {
        // The comment id goes in the path and the user and project ids in the query; method code 3
        // sends no body.
        String url = apiBaseV1Mobile + "projects/revise/comments/" + id + "?userId=" + userId + "&proId=" + projectId;
        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest batchInviteActors(GroupInviteUserSubBean setGroupAdminModeBean) {
        // batchInviteManagers posts the same bean type and differs only in its path.
        return buildJsonPostRequest(apiBaseV1Mobile + "projects/invite-actors/batch", GsonHelper.getGson().toJson(setGroupAdminModeBean));
    }

    public static OswnRequest deleteMarketInviteCode(String code, String id) {
        return buildDeleteRequest(apiBaseV1Mobile + "market-inv-codes/" + code + "/delete/" + id);
    }

    public static OswnRequest batchInviteManagers(GroupInviteUserSubBean setGroupAdminModeBean) {
        return buildJsonPostRequest(apiBaseV1Mobile + "projects/invite-mangers/batch", GsonHelper.getGson().toJson(setGroupAdminModeBean));
    }

    public static OswnRequest deleteProjectSubtitle(String id) {
        return buildDeleteRequest(apiBaseV1Mobile + "projects/subtitles/" + id);
    }

    public static OswnRequest payMarketInviteCode(String code, InviteCodePayBean inviteCodePayBean) {
        return buildJsonPostRequest(apiBaseV1Mobile + "market-inv-codes/pay/" + code, GsonHelper.getGson().toJson(inviteCodePayBean));
    }

    public static OswnRequest deleteProjectAttachment(String id) {
        return buildDeleteRequest(apiBaseV1Mobile + "projects/attachments/" + id);
    }

    public static OswnRequest inviteUsers(InviteUsersBean inviteUsersBean) {
        // The page appears both in the query string and, through the serialized bean, in the body.
        return buildJsonPostRequest(apiBaseV1Mobile + "projects/invite-users/users?page=" + inviteUsersBean.getPage(), GsonHelper.getGson().toJson(inviteUsersBean));
    }

    /**
     * Shared shape for deletions: method code 3 with auth headers and no body.
     */
    private static OswnRequest buildDeleteRequest(String url) {
        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .build();
    }

    /**
     * Mirrors payWalletProjectActor, with the same entity type and method code 1, but targets the
     * coin endpoint through a literal URL.
     */
    public static OswnRequest payOpenyCoinProjectActor(WalletPayForSignUpEntity entity) {
        return new OswnRequest.Builder()
                .url("msvr://api/v1/openy-coin-pay-project-actor")
                .method(1)
                .contentType("json_text")
                .param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();
    }

    public static OswnRequest deleteParagraphs(String id, String paraCode, String subTitleId) {
        // All three identifiers go into the query string as given; no body is attached.
        return buildDeleteRequest(apiBaseV1Mobile + "del-paragraphs?proId=" + id + "&paraCode=" + paraCode + "&subtitleId=" + subTitleId);
    }

    public static OswnRequest payOpenyCoinOrder(WalletPayFriendEntity entity) {
        String url = apiBaseV1 + "openy-coin-pay/pay-order";
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json", new Gson().toJson(entity))
                .authHeaders(true)
                .build();
    }

    public static OswnRequest getSharePlaybillActivity(String id) {
        return buildGetRequest(apiBaseV1Mobile + "share-playbill/activitys/" + id);
    }

    /**
     * Shared JSON shape: the body goes in the "json" param under content type "json_text" with
     * method code 1. buildJsonPutRequest differs only in using code 2.
     */
    private static OswnRequest buildJsonPostRequest(String url, String json) {
        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text")
                .param("json", json)
                .method(1)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest getAuthPersonGranted(String id) {
        String url = apiBaseV1Mobile + "projects/" + id + "/auth-person-granted";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest bindStandardGroupMembers(GroupClassBindRequestBean bindRequestBean) {
        return buildJsonPostRequest(apiBaseV1Mobile + "projects/standard/group-members", GsonHelper.getGson().toJson(bindRequestBean));
    }

    public static OswnRequest getAuthPersonAll(String id) {
        String url = apiBaseV1Mobile + "projects/" + id + "/auth-person-all";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest addParagraphs(GroupStandardAddBean standardAddBean) {
        return buildJsonPostRequest(apiBaseV1Mobile + "add-paragraphs", GsonHelper.getGson().toJson(standardAddBean));
    }

    public static OswnRequest getSharePlaybillArticle(String id) {
        return buildGetRequest(apiBaseV1Mobile + "share-playbill/articles/" + id);
    }

    public static OswnRequest bindMemberStudent(GroupClassBindRequestBean bindRequestBean) {
        // The bind bean is sent with method code 2 through buildJsonPutRequest, unlike
        // bindStandardGroupMembers, which uses code 1.
        return buildJsonPutRequest(apiBaseV1Mobile + "projects/member-student", GsonHelper.getGson().toJson(bindRequestBean));
    }

    public static OswnRequest getSubtitleDirectoryParagraphs(String id, String childTitleId, int page) {
        return buildGetRequest(apiBaseV1Mobile + "projects/" + id + "/subtitles/" + childTitleId + "/directory/paragraphs?page="+page);
    }

    public static OswnRequest updateProjectSubtitles(GroupChildTitleData childTitleData) {
        return buildJsonPutRequest(apiBaseV1Mobile + "projects/subtitles", GsonHelper.getGson().toJson(childTitleData));
    }

    public static OswnRequest getSubtitleDirectorys(String id, String childTitleId) {
        return buildGetRequest(apiBaseV1Mobile + "projects/" + id + "/subtitles/" + childTitleId + "/directorys");
    }

    public static OswnRequest updateSubtitleOrder(ArrayList<GroupChildTitleData> Data) {
        // The project id in the path is read from the first element, so the list must be
        // non-empty, since get(0) throws IndexOutOfBoundsException on an empty list. The whole
        // list is serialized as a JSON array body.
        return buildJsonPutRequest(apiBaseV1Mobile + "projects/" + Data.get(0).getProjectId() + "/subtitles/order", GsonHelper.getGson().toJson(Data));
    }

    public static OswnRequest getSubtitleList(String id) {
        return buildGetRequest(apiBaseV1Mobile + "projects/" + id + "/subtitles/list");
    }

    public static OswnRequest updateMemberVisited(String id) {
        // The body is built by hand with the id quoted; id "12" gives {"id":"12"}.
        return buildJsonPutRequest(apiBaseV1Mobile + "projects/member/visited", "{\"id\":\"" + id + "\"}");
    }

    public static OswnRequest getSubtitleImages() {
        return buildGetRequest(apiBaseV1Mobile + "projects/subtitles/images");
    }

    public static OswnRequest postProjectRules(GroupRuleRequestBean groupRuleRequestBean) {
        // Sent with method code 2, the same code the put helpers use, and a fresh Gson serializes
        // the rules bean.
        String url = apiBaseV1Mobile + "projects/rules";
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text")
                .param("json", new Gson().toJson(groupRuleRequestBean))
                .authHeaders(true)
                .build();
    }

    public static OswnRequest getMemberStudents(String id) {
        return buildGetRequest(apiBaseV1Mobile + "projects/" + id + "/member-students");
    }

    public static OswnRequest updateSubtitleShow(String id, int isShow) {
        // id "4" and isShow 0 give {"id":"4","isShow":0}, sent with method code 2.
        return buildJsonPutRequest(apiBaseV1Mobile + "projects/subtitles/is-show", "{\"id\":\"" + id + "\",\"isShow\":" + isShow + "}");
    }

    public static OswnRequest getProjectMemberStudents(String id) {
        return buildGetRequest(apiBaseV1Mobile + "projects/" + id + "/project-member-students");
    }

    public static OswnRequest openSubtitle(String id) {
        // The body is a constant, so this always sends subtitleOpen 1; there is no argument to
        // send another value.
        return buildJsonPutRequest(apiBaseV1Mobile + "projects/" + id + "/subtitle-open", "{\"subtitleOpen\":1}");
    }

    public static OswnRequest getReviseComments(String id, int page) {
        String url = apiBaseV1Mobile + "projects/revise/" + id + "/comments?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest updateParaInfoOpen(String id, int isParaInfoOpen) {
        // The flag is written as a bare number, so isParaInfoOpen 1 gives {"paraInfoOpen":1}.
        return buildJsonPutRequest(apiBaseV1Mobile + "projects/" + id + "/parainfo-open", "{\"paraInfoOpen\":" + isParaInfoOpen + "}");
    }

    public static OswnRequest getProjectCostRange() {
        String url = apiBaseV1 + "projects/cost-range";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * Shared JSON shape with method code 2; the body handling matches buildJsonPostRequest.
     */
    private static OswnRequest buildJsonPutRequest(String url, String json) {
        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text")
                .param("json", json)
                .method(2)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest getPersonAllActivities(String id, int page) {
        return buildGetRequest(apiBaseV1Mobile + "persons/" + id + "/all-actiInfos?page=" + page);
    }

    /**
     * Method code 2 with auth headers and no body or content type.
     */
    private static OswnRequest buildPutRequest(String url) {
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest getActivitiesDetail(String id) {
         // apiBaseV2Activities already ends in "activities/", so the id forms the rest of the
         // path.
         return buildGetRequest(apiBaseV2Activities + id);
    }

    public static OswnRequest updateParagraphs(GroupStandardAddBean standardAddBean) {
        return buildJsonPutRequest(apiBaseV1Mobile + "update-paragraphs", GsonHelper.getGson().toJson(standardAddBean));
    }

    public static OswnRequest getPersonAllProjects(String id, int page) {
        return buildGetRequest(apiBaseV1Mobile + "persons/" + id + "/all-projects?page=" + page);
    }

    public static OswnRequest replyComment(ReplyCommentInfoEntity actReviseComment) {
        String url = apiBaseV1Mobile + "projects/revise/comments-reply";
        // Serialized by a fresh Gson and sent with method code 1 and the loading flag.
        String json = new Gson().toJson(actReviseComment);
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

}
