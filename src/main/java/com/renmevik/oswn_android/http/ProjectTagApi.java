/*
 * Builds authenticated method-code-0 requests for home-page project tags: the tag list itself and,
 * per tag, its projects by page and type.
 */
package com.renmevik.oswn_android.http;

public class ProjectTagApi {
    private static String apiBaseV1 = "msvr://api/v1";

    /**
     * Computed once at class initialization from apiBaseV1, which must stay declared above it.
     * Because that base has no trailing slash, every appended part starts with "/".
     */
    private static String homePageProjectTagsUrl = apiBaseV1 + "/home-page/project-tags";

    public static OswnRequest getProjectTagProjects(int page, String tagId, int type) {
        String url = homePageProjectTagsUrl + "/" + tagId + "/projects?page=" + page + "&type=" + type;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest getProjectTags() {
        return new OswnRequest.Builder()
                .url(homePageProjectTagsUrl)
                .method(0)
                .authHeaders(true)
                .build();
    }

}
