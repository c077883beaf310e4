/*
 * Static factories for project, paragraph revision, voting and local project endpoints, built on
 * the ApiRequests helpers, so every request is authenticated and shows no loading dialog. Query
 * strings are built by concatenating the arguments as given, without URL encoding. JSON bodies are
 * either passed in ready-made or serialised from a bean with GsonHelper.
 */
package com.renmevik.oswn_android.http;

import android.text.TextUtils;

import com.renmevik.oswn_android.bean.load.LoadAdoptAssistParaHighBean;
import com.renmevik.oswn_android.bean.load.LoadAdoptAssistParaNormBean;
import com.renmevik.oswn_android.bean.load.LoadDeleteJsParaBean;
import com.renmevik.oswn_android.bean.load.UpdateSingleAssistBean;

import json.GsonHelper;

public class ProjectRequests extends ApiRequests {

    public static OswnRequest getAuditReviseView(int isView,String proId,String reviseId) {
        // Uses putJson with an empty JSON string, so every input travels in the query: isView 1,
        // proId "p" and reviseId "r" give "audit-revise-view?pid=p&reviseId=r&isView=1".
        return  putJson(mobileV1Url + "audit-revise-view?pid=" + proId+"&reviseId="+reviseId+"&isView="+isView,"");
    }

    public static OswnRequest deleteParagraphRevise(LoadDeleteJsParaBean bean) {
        // Path segments follow the order versionId, paraId, editId, userId, and the request goes
        // through the GET helper.
        String url = apiV1Url + "paragraph-revises-del/" + bean.getVersionId() + "/" + bean.getParaId() + "/" + bean.getEditId() + "/" + bean.getUserId();
        url = url + "?type=" + bean.getType() + "&proId=" + bean.getProId();
        if (!TextUtils.isEmpty(bean.getSubtitleId())) {
            url = url + "&subtitleId=" + bean.getSubtitleId();
        }
        return get(url);

    }

    public static OswnRequest getAdoptMoreReviseCount(String pid) {
        return get(mobileV1Url + "adopt-more-revise-count/" + pid);
    }

    /**
     * checkVoteAuth and checkAddAuth differ only in the final path word; activityId comes before
     * proId in both.
     */
    public static OswnRequest checkVoteAuth(String activityId, String proId) {
        return get(apiV1Url + "projects/" + activityId + "/check-vote-auth/" + proId);

    }

    public static OswnRequest checkAddAuth(String activityId, String proId) {
        return get(apiV1Url + "projects/" + activityId + "/check-add-auth/" + proId);
    }

    public static OswnRequest getPrizeCertificate(String projectId, String proId) {
        return get(apiV1Url + "activities/" + projectId + "/" + proId + "/prize-certificates/view");
    }

    public static OswnRequest getLocalProjectInfo(String proId) {
        return get(mobileV1Url + "local/projects/" + proId + "/info");
    }

    public static OswnRequest canVisitLocalProject(String proId) {
        return get(mobileV1Url + "local/projects/" + proId + "/can-visit");
    }

    /**
     * 获取项目正文
     *
     * @param proId
     * @param paraCode
     * @param page
     * @param subtitleId
     * @return
     */
    public static OswnRequest getProjectView(String proId, String paraCode, int page, String subtitleId) {

        // The paraCode argument goes out under the query name proId, while the proId argument is
        // the path segment. A page of 0 is left out, and so is an empty subtitleId: ("7", "c", 0,
        // null) gives "projects/v/7?proId=c".
        String url = mobileV1Url + "projects/v/" + proId + "?proId=" + paraCode;
        if (page != 0) {
            url = url + "&page=" + page;
        }
        if (!TextUtils.isEmpty(subtitleId)) {
            url = url + "&subtitleId=" + subtitleId;
        }

        return get(url);
    }

    public static OswnRequest getLocalMedicalTag(String activityId) {
        return get(mobileV1Url + "local/projects/" + activityId + "/medical-tag");
    }

    public static OswnRequest getProjectAdvert(String proId) {
        return get(mobileV1Url + "projects/" + proId + "/advert");
    }

    public static OswnRequest getPartakeList(String activityId) {
        return get(apiV1Url + "activities/partakeLists/" + activityId);
    }

    public static OswnRequest getProjectRelates(String proId) {
        return get(apiV1Url + "project-relates/" + proId);
    }

    public static OswnRequest getUpdateSingleAssist(UpdateSingleAssistBean bean, int isAuit) {
        String url="";
        // Type "0" selects paras-revises; any other type, null included, selects
        // paragraph-revises.
        if ("0".equals(bean.getType())){
            url= apiV1Url + "paras-revises";
        }else {
            url= apiV1Url + "paragraph-revises";
        }
        // The isAuit argument is sent under the query name isAudit.
        url=url+"?proId="+bean.getProId()+"&paraCode="+bean.getParaCode()+"&page="+bean.getPage()+"&identity="+bean.getIdentity()+"&reviseOrder="+bean.getReviseOrder()+"&isAudit="+isAuit;
        return get(url);
    }

    public static OswnRequest getMoreParaRevises(String versionID) {
        return get(apiV1Url + "paras-revises/more/" + versionID);
    }

    /**
     * These JSON-string posts send the caller's already serialised text unchanged.
     */
    public static OswnRequest postActivityVote(String json) {
        return postJson(apiV1Url + "activities/vote", json);
    }

    public static OswnRequest postReviseDecide(String json) {
        return postJson(mobileV1Url + "projects/revise-decide", json);
    }

    public static OswnRequest postUpVote(LoadAdoptAssistParaHighBean bean) {
        // The bean is serialised with GsonHelper.getGson, as is the bean in postAdoptRevise.
        String json = GsonHelper.getGson().toJson(bean);
        return postJson(apiV1Url + "up-vote", json);
    }

    public static OswnRequest postParaInfos(String json) {
        return postJson(mobileV1Url + "local/projects/para-infos", json);
    }

    public static OswnRequest postSubParagraphs(String projectId, String json) {
        return postJson(mobileV1Url + "local/projects/v/" + projectId + "/sub-p/all", json);
    }

    public static OswnRequest postAddedParagraphs(String json) {
        return postJson(mobileV1Url + "local/projects/added-paragraphs/list", json);
    }

    public static OswnRequest postReviseVote(String json) {
        return postJson(apiV1Url + "revise-vote", json);
    }

    /**
     * Despite the post prefix, this request is sent with putJson, method code 2.
     */
    public static OswnRequest postAdoptRevise(LoadAdoptAssistParaNormBean bean) {
        String json = GsonHelper.getGson().toJson(bean);
        return putJson(mobileV1Url + "adopt-revise", json);
    }

    /**
     * 当前用户能否对某段的协作内容表决
     */
    public static OswnRequest checkAssistVote(String projectId, String paraId) {
        return get(mobileV1Url + "projects/" + projectId + "/paragraphs/" + paraId + "/assist-vote-check");
    }

    /**
     * 对协作内容表决
     */
    public static OswnRequest postAssistVote(String json) {
        return postJson(mobileV1Url + "projects/assist-votes", json);
    }

    /**
     * 正文中各作者的信息，key 为页面给出的查询键
     */
    public static OswnRequest getAllMainUserInfo(String key) {
        return get(mobileV1Url + "projects/main-users?key=" + key);
    }
}
