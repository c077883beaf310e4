/*
 * Builds to-do audit requests. An article audit decision is sent as JSON with method code 2, and a
 * to-do's status is fetched with code 0. Both requests set auth headers and the loading flag.
 */
package com.renmevik.oswn_android.http;

import com.renmevik.oswn_android.bean.OperateProjScheduleEntity;

import com.google.gson.Gson;

public class TodoAuditApi {
    private static String apiBaseV1Mobile = "msvr://api/v1/mobile/";
    private static String apiBaseV1 = "msvr://api/v1/";
    /**
     * 文章待办任务审批操作
     */
    public static OswnRequest postArticleTodoAudit(OperateProjScheduleEntity audit) {
        String url = apiBaseV1Mobile + "/article/todoaudits";
        // The audit entity is serialized by a fresh default Gson and passed as the "json" param.
        return new OswnRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text")
                .param("json", new Gson().toJson(audit))
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    public static OswnRequest getTodoStatus(String id) {
        String url = apiBaseV1Mobile + "/todo/status/" + id;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .showLoading(true)
                .authHeaders(true)
                .build();
    }

}
