package com.renmevik.oswn_android.http;

public class ApiRequests {
    /**
     * These roots are not final, so classes in this package and subclasses can reassign them for
     * every later request.
     */
    protected static String mobileV1Url = "msvr://api/v1/mobile/";
    protected static String mobileV2Url = "msvr://api/v2/mobile/";
    protected static String apiV1Url = "msvr://api/v1/";

    protected static OswnRequest delete(String url) {
        return new OswnRequest.Builder()
                .url(url)
                .method(3)
                .authHeaders(true)
                .build();
    }

    protected static OswnRequest get(String url) {
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    protected static OswnRequest postJson(String url, String json) {
        // The JSON text goes in as the param named "json" under content type "json_text"; putJson
        // does the same with method code 2.
        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text")
                .param("json", json)
                .method(1)
                .authHeaders(true)
                .build();
    }

    protected static OswnRequest putJson(String url, String json) {
        return new OswnRequest.Builder()
                .url(url)
                .contentType("json_text")
                .param("json", json)
                .method(2)
                .authHeaders(true)
                .build();
    }
}
