/*
 * Opens a tapped link in the app instead of a browser. The URL is tested with UrlUtils in priority
 * order: article, group, event, user, then web page, and the first parser that returns a non-empty
 * id decides the screen. Group and event links may carry a sales user id, or for groups a
 * group-buy id, which is passed on as well. A URL that none of the parsers accept goes to
 * openExternalUrl.
 */
package com.renmevik.oswn_android.ui.widget.autoLinkTextView;

import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.utils.UrlUtils;

public class AutolinkSpan extends URLSpan {

    private String url;

    public AutolinkSpan(String url) {
        super(url);
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        if (!TextUtils.isEmpty(UrlUtils.parseArticleId(url))) {
            AppRouter.openArticle(UrlUtils.parseArticleId(url));
        } else if (!TextUtils.isEmpty(UrlUtils.parseGroupId(url))) {
            // Everything after "?salesUserId=" becomes the sales user id, including any later
            // query text. A URL ending in "?salesUserId=" splits into a single part, because split
            // drops trailing empty strings, so it falls back to the plain group screen.
            if (url.contains("?salesUserId")) {
                String[] res = url.split("\\?salesUserId=");
                if (res.length > 1) {
                    AppRouter.openGroupWithSalesUser(UrlUtils.parseGroupId(url), res[1]);
                } else {
                    AppRouter.openGroup(UrlUtils.parseGroupId(url));
                }
            } else if (url.contains("?groupBuyId=")) {
                String[] res = url.split("\\?groupBuyId=");
                // The text after the group-buy marker is passed along with the constant 1.
                AppRouter.openGroupBuyWithSales(UrlUtils.parseGroupId(url), res[1],1);

            } else {
                AppRouter.openGroup(UrlUtils.parseGroupId(url));
            }

        } else if (!TextUtils.isEmpty(UrlUtils.parseEventId(url))) {
            if (url.contains("?salesUserId")) {
                // Splits the same way as for groups, and falls back to the plain event screen when
                // no value follows the marker.
                String[] res = url.split("\\?salesUserId=");
                if (res.length > 1) {
                    AppRouter.openEventDetail(UrlUtils.parseEventId(url), res[1]);
                } else {
                    AppRouter.openEvent(UrlUtils.parseEventId(url));
                }
            } else {
                AppRouter.openEvent(UrlUtils.parseEventId(url));
            }

        } else if (!TextUtils.isEmpty(UrlUtils.parseUserId(url))) {
            AppRouter.openUserCenter(UrlUtils.parseUserId(url));

        } else if (!TextUtils.isEmpty(UrlUtils.parseWebUrl(url))) {
            AppRouter.openWebView(UrlUtils.parseWebUrl(url));

        } else {

            AppRouter.openExternalUrl(url);

        }

    }


}
