/*
 * Builds one authenticated method-code-0 request that lists the activities of an activity tag, by
 * page and type.
 */
package com.renmevik.oswn_android.http;

public class HomeActivityTagApi {
    private static String apiBaseV1Mobile = "msvr://api/v1/mobile/";

    public static OswnRequest getHomeActivityTagActivities(String tagId, int page, int type) {
        // For example tagId "9", page 1, type 0 makes the URL end in
        // "activity-tags/9/activities?page=1&type=0".
        String url = apiBaseV1Mobile + "/home-page/activity-tags/"+ tagId + "/activities?page=" + page + "&type=" + type;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }
}
