/*
 * Builds authenticated requests for contribution details and for project type updates; the updates
 * use method code 2 and a "json" param under content type "json_text".
 */
package com.renmevik.oswn_android.http;

import com.google.gson.Gson;
import com.renmevik.oswn_android.bean.request.EventAmendClassifyRequestBean;

import org.json.JSONObject;

public class ContributeRequests extends ApiRequests {
    private static String MOBILE_V1_URL = "msvr://api/v1/mobile/";

    public static OswnRequest getContributeDetail(String entryId, String activityId) {
        // activityId is appended as the actId query value without encoding.
        return get(apiV1Url + "actiEntrys/contribute-detail/" + entryId + "?actId=" + activityId);
    }

    public static OswnRequest postProjectTypes(EventAmendClassifyRequestBean requestBean) {
        String url = MOBILE_V1_URL + "/acti-project/types";
        return new OswnRequest.Builder().url(url)
                .method(2)
                .contentType("json_text")
                .param("json", new Gson().toJson(requestBean))
                .authHeaders(true)
                .build();
    }

    /**
     * Passes the JSONObject itself as the param value, instead of a Gson string, to the same path
     * as postProjectTypes.
     */
    public static OswnRequest postProjectTypesJson(JSONObject value) {
        String url = MOBILE_V1_URL + "/acti-project/types";
        return new OswnRequest.Builder().url(url).
                method(2)
                .contentType("json_text")
                .param("json", value)
                .authHeaders(true)
                .build();
    }
}
