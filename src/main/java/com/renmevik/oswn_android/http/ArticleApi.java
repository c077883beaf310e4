/*
 * Builds authenticated request descriptions for article endpoints. Each method joins a base
 * string, path segments and any query values into a URL, then hands it to OswnRequest.Builder with
 * method code 0 and auth headers on. The built request is returned without being sent.
 */
package com.renmevik.oswn_android.http;

public class ArticleApi {
    private static String apiBaseV1Mobile = "msvr://api/v1/mobile/";
    private static String apiBaseV2Mobile = "msvr://api/v2/mobile/";

    /**
     * 查看是否文章贡献值信息
     */
    public static OswnRequest getArticleContributed(String id) {
        String url = apiBaseV1Mobile + "articles/" + id + "/is-contributed";
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    /**
     * 获取编辑文章信息
     */
    public static OswnRequest getArticleEdit(String articleId) {
        String url = apiBaseV2Mobile + "articles/edit/" + articleId;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }

    public static OswnRequest getArticleTagArticles(String id, int page, int type) {
        // Page and type go straight into the query string; for example id "5", page 2, type 1
        // gives "home-page/article-tags/5/articles?page=2&type=1" after the base.
        String url = apiBaseV1Mobile + "home-page/article-tags/" + id + "/articles?page=" + page + "&type=" + type;
        return new OswnRequest.Builder()
                .url(url)
                .method(0)
                .authHeaders(true)
                .build();
    }
}
