/*
 * Shows draggable items, each rendered as an HTML page in a WebView: a cover image derived from
 * the item's video URL, followed by the item's content. The page is wrapped with the bundled
 * sort.css stylesheet. Every bound WebView is added to webViews, which getWebViews hands out to
 * callers.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.SortViewListEntity;
import com.renmevik.oswn_android.ui.widget.MyWebView;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class GenerateNewVersionDragAdapter extends BaseItemDraggableAdapter<SortViewListEntity, BaseViewHolder> {

    /**
     * Grows on every bind and is never cleared here, so a WebView whose holder is rebound appears
     * in the list again.
     */
    private List<MyWebView> webViews = new ArrayList<>();

    public GenerateNewVersionDragAdapter(List<SortViewListEntity> data) {
        super(R.layout.item_generate_new_version, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortViewListEntity item) {
        final MyWebView wvContent = helper.getView(R.id.wv_content);
        WebSettings settings = wvContent.getSettings();
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels every link navigation, so the rendered page stays in
                // place.
                return true;
            }

        });
        String videoUrl = item.getVideoUrl();
        String prefix = videoUrl;
        if (videoUrl != null) {
            // For a URL carrying kw_img, the cover is the text after the first "kw_img=",
            // normalized. Otherwise the query is cut off and a frame-grab query is added, e.g.
            // "v.mp4?t=1" becomes "v.mp4?vframe/jpg/offset/0". A null URL skips both branches and
            // leaves prefix null.
            if (videoUrl.contains("kw_img")) {
                prefix = videoUrl.split("kw_img=")[1];
                prefix = MediaUrlUtils.normalizeImageUrl(prefix);
            } else {
                int queryIndex = videoUrl.indexOf("?");
                prefix = (queryIndex >= 0 ? videoUrl.substring(0, queryIndex) : videoUrl) + "?vframe/jpg/offset/0";
            }
        }

        String videoTag = "<img src='" + prefix + "'/>";
        String htmlContent = videoTag + item.getContent();
        htmlContent = String.format("<!DOCTYPE html><html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/sort.css\"></head><body>%s</body></html>", MediaUrlUtils.fixMediaUrls(htmlContent));

        wvContent.loadDataWithBaseURL("",
                htmlContent,
                "text/html",
                "UTF-8", "");

        webViews.add(wvContent);
    }

    public List<MyWebView> getWebViews() {
        return webViews;
    }
}
