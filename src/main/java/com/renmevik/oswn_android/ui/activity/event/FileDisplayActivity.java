/*
 * A caller starts the screen with a url, a title and a file type in the intent. initData derives
 * the title and then loads the url into the web view. When the page starts a download instead of
 * rendering, the listener hands the file to another app with an ACTION_VIEW intent, typed with the
 * reported MIME type when there is one.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;

/**
 * 文件浏览：shows an uploaded sign-up attachment (doc, xls, pdf, ppt) from its url in a web view,
 * with the given title or else the file's name as the screen title.
 */
public class FileDisplayActivity extends BaseTitleFinishActivity {

    private static final String EXTRA_URL = "file_url";
    private static final String EXTRA_TITLE = "file_title";
    private static final String EXTRA_TYPE = "file_type";

    /**
     * The extras written here are read back in initData under the same keys.
     */
    public static void actionStart(Context context, String url, String title, String fileType) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE, fileType);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_file_display;
    }

    @Override
    protected void initData() {
        super.initData();
        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
            // If no title is given, the text after the last slash of the url becomes the title, so
            // a url ending in /files/report.pdf gives report.pdf. A url with no slash has
            // lastIndexOf -1, which gives index 0, so the whole url is used.
            title = url.substring(url.lastIndexOf('/') + 1);
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        WebView webView = findViewById(R.id.wv_file);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String fileUrl, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                // Without a MIME type only the uri is set, and the system picks a matching app
                // from the uri alone.
                if (TextUtils.isEmpty(mimetype)) {
                    viewIntent.setData(Uri.parse(fileUrl));
                } else {
                    viewIntent.setDataAndType(Uri.parse(fileUrl), mimetype);
                }
                try {
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException e) {
                    // no app on the device can open this file
                }
            }
        });
        // With no url, nothing is loaded: the web view stays blank and the title keeps whatever
        // value it had, which may be empty.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
