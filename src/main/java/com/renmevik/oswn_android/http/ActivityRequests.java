package com.renmevik.oswn_android.http;

import com.google.gson.Gson;
import com.renmevik.oswn_android.bean.request.EventContributeRequestBean;
import com.renmevik.oswn_android.bean.request.event.AnswerPayBean;

public class ActivityRequests extends ApiRequests {
    /**
     * These hold the same values as the inherited mobileV1Url and mobileV2Url but are private and
     * final, so reassigning the inherited fields does not affect these factories.
     */
    private static final String MOBILE_V1_URL = "msvr://api/v1/mobile/";
    private static final String MOBILE_V2_URL = "msvr://api/v2/mobile/";

    public static OswnRequest getExamStatus(String id) {
        return get(MOBILE_V1_URL + "activities/" + id + "/exam-status");
    }

    public static OswnRequest getActivityCascade(String id) {
        String url = MOBILE_V1_URL + "activities/cascade/" + id;
        // Method code 0 is the code the inherited get helper uses; building the request here
        // instead of calling get adds the loading dialog.
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    public static OswnRequest getProjectDetail(String id) {
        String url = ApiRequests.apiV1Url + "article/" + id + "/activity/project/detail";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    public static OswnRequest getEntryCascade(String id) {
        String url = MOBILE_V1_URL + "activities/entry/cascade/" + id;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    public static OswnRequest payAnswerByOpenCoin(AnswerPayBean answerPayBean) {
        // A new Gson serialises the bean on each call, and the payment requests show no loading
        // dialog.
        return postJson(MOBILE_V1_URL + "openycoin-pay-answerfee", new Gson().toJson(answerPayBean));
    }

    public static OswnRequest payAnswerByWallet(AnswerPayBean answerPayBean) {
        return postJson(MOBILE_V1_URL + "wallet-pay-answerfee", new Gson().toJson(answerPayBean));
    }

    public static OswnRequest createArticleAndContribute(EventContributeRequestBean requestBean) {
        String url = MOBILE_V1_URL + "activities/create-aritlce-and-contribute";
        String json = new Gson().toJson(requestBean);
        // Method code 1 and the json param match the inherited postJson helper; the Builder is
        // used here only to turn on the loading dialog.
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * Differs from createArticleAndContribute only in using the v2 mobile root.
     */
    @Deprecated
    public static OswnRequest createArticleAndContributeV2(EventContributeRequestBean requestBean) {
        String url = MOBILE_V2_URL + "activities/create-aritlce-and-contribute";
        String json = new Gson().toJson(requestBean);
        return new OswnRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    public static OswnRequest submitArticleProject(EventContributeRequestBean requestBean) {
        // Uses the general api v1 root rather than the mobile one, with method code 2, the code
        // the inherited putJson helper uses.
        String url = ApiRequests.apiV1Url + "article/activity/project";
        String json = new Gson().toJson(requestBean);
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text")
                .param("json", json)
                .authHeaders(true)
                .showLoading(true)
                .build();
    }
}
