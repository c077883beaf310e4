/*
 * Builds an authenticated method-code-0 request for a person's prize images, one page at a time.
 */
package com.renmevik.oswn_android.http;

public class PrizeApi {
    private static String apiBaseV1Mobile = "msvr://api/v1/mobile/";
    /**
     * 获取获奖图片
     */
    public static OswnRequest getPrizeImages(String id, int page) {
        // For example id "4", page 1 gives "persons/4/prize-imgs?page=1".
        String url = apiBaseV1Mobile + "persons/" + id + "/prize-imgs?page=" + page;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }
}
