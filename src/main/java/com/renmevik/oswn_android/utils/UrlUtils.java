/*
 * Pulls ids out of site links with regular expressions and routes a link to the matching AppRouter
 * screen, falling back to the in-app web view for the site's own host and to an external opener
 * for anything else. Also builds the share and promoter pages and turns search highlights and HTML
 * into display text.
 */
package com.renmevik.oswn_android.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.http.OswnRequest;

import org.jsoup.Jsoup;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Links to the site's pages (articles, projects, events, users) and the screens that open them;
 * search hits; the text of rich-text HTML.
 */
public class UrlUtils {
    /**
     * An id is letters and digits followed by a slash, query, fragment or the end, so
     * "/projects/abc12?x=1" gives "abc12" but "/projects/abc-1" matches nothing.
     */
    private static final String ID = "([0-9A-Za-z]+)(?:[/?#]|$)";
    /**
     * Both the singular and plural forms and the myArticle path prefix are accepted.
     */
    private static final Pattern EDIT_ARTICLE = Pattern.compile("/(?:myA|a)rticles?/update/" + ID);
    /**
     * Because the detail segment is optional, "/articles/update/x" also matches here with "update"
     * as the id.
     */
    private static final Pattern ARTICLE = Pattern.compile("/(?:myA|a)rticles?/(?:detail/)?" + ID);
    private static final Pattern GROUP = Pattern.compile("/projects?/(?:detail/)?" + ID);
    private static final Pattern EVENT = Pattern.compile("/activities/(?:detail/)?" + ID);
    private static final Pattern USER = Pattern.compile("/users?/(?:detail/)?" + ID);
    /**
     * Search results mark the matched words with em tags.
     */
    private static final String HIGHLIGHT_START = "<font color='#F54A45'>";
    private static final String HIGHLIGHT_END = "</font>";

    private static String find(Pattern pattern, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Matcher m = pattern.matcher(url);
        // Only the first match is checked; a captured "update" gives "" so that edit links are
        // never read as article ids.
        return m.find() && !"update".equals(m.group(1)) ? m.group(1) : "";
    }

    public static String parseArticleId(String url) {
        // Edit links are ruled out first, so a link is never both an edit and a view of an
        // article.
        if (!TextUtils.isEmpty(parseEditArticleId(url))) {
            return "";
        }
        return find(ARTICLE, url);
    }

    public static String parseEditArticleId(String url) {
        return find(EDIT_ARTICLE, url);
    }

    public static String parseGroupId(String url) {
        return find(GROUP, url);
    }

    public static String parseEventId(String url) {
        return find(EVENT, url);
    }

    public static String parseUserId(String url) {
        return find(USER, url);
    }

    /**
     * The url when it is a page of the app's own site, else "".
     */
    public static String parseWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        String siteHost = Uri.parse(OswnRequest.resolveUrl("msvr://")).getHost();
        return host != null && host.equals(siteHost) ? url : "";
    }

    /**
     * Opens the screen a link names: an article, a project, an event, a user or a page.
     */
    public static void dispatchUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        // getQueryParameter throws on opaque URIs such as mailto links, so those get no seller id.
        String salesUserId = uri.isHierarchical() ? uri.getQueryParameter("salesUserId") : null;
        // The checks run from the most specific pattern down, and the first one that gives an id
        // picks the screen.
        if (!TextUtils.isEmpty(parseEditArticleId(url))) {
            AppRouter.openEditArticle(parseEditArticleId(url));
        } else if (!TextUtils.isEmpty(parseArticleId(url))) {
            AppRouter.openArticle(parseArticleId(url));
        } else if (!TextUtils.isEmpty(parseGroupId(url))) {
            // A seller id in the link opens the project with that seller; without one, the plain
            // screen opens.
            if (TextUtils.isEmpty(salesUserId)) {
                AppRouter.openGroup(parseGroupId(url));
            } else {
                AppRouter.openGroupWithSalesUser(parseGroupId(url), salesUserId);
            }
        } else if (!TextUtils.isEmpty(parseEventId(url))) {
            if (TextUtils.isEmpty(salesUserId)) {
                AppRouter.openEvent(parseEventId(url));
            } else {
                AppRouter.openEventDetail(parseEventId(url), salesUserId);
            }
        } else if (!TextUtils.isEmpty(parseUserId(url))) {
            AppRouter.openUserCenter(parseUserId(url));
        } else if (!TextUtils.isEmpty(parseWebUrl(url))) {
            AppRouter.openWebView(url);
        } else {
            AppRouter.openExternalUrl(url);
        }
    }

    /**
     * Page where a user applies to sell an item (itemType 1 a project, 2 an event).
     */
    public static String buildInvitePromoterUrl(String itemId, int itemType, String salesUserId) {
        // A null seller id becomes an empty parameter, and none of the values are URL-encoded.
        return OswnRequest.buildUrl("msvr://", "/m/sales/apply?itemId=" + itemId + "&itemType=" + itemType
                + "&salesUserId=" + (salesUserId == null ? "" : salesUserId));
    }

    /**
     * Page of an item (itemType 1 a project, 2 an event) carrying the seller's id.
     */
    public static String buildShareUrl(String itemId, int itemType, String salesUserId) {
        // Any itemType other than 2 builds a project path.
        String path = itemType == 2 ? "/m/activities/" : "/m/projects/";
        return OswnRequest.buildUrl("msvr://", path + itemId + "?salesUserId=" + salesUserId);
    }

    public static String highlightRedText(String text) {
        if (text == null) {
            return "";
        }
        // A null input gives "", and every em pair in the text is swapped for the red font tag.
        return text.replace("<em>", HIGHLIGHT_START).replace("</em>", HIGHLIGHT_END);
    }

    /**
     * The text of an HTML fragment, its tags and entities removed and whitespace trimmed.
     */
    public static String getTextContent(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // Jsoup decodes entities and collapses whitespace while it extracts the text.
        return Jsoup.parse(html).text().trim();
    }

    /**
     * URL-decodes a file title that the pages encode twice; a title with a bare % keeps what was
     * decoded before it.
     */
    public static String decodeTwice(String text) throws UnsupportedEncodingException {
        try {
            // The first decode is kept in text, so a failure in the second decode returns the
            // once-decoded value.
            text = URLDecoder.decode(text, "utf-8");
            return URLDecoder.decode(text, "utf-8");
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
