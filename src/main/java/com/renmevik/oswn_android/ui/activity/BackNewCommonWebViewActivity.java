/*
 * Overrides only onKeyDown, using the mWvContent field from NewCommonWebViewActivity.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.KeyEvent;

/**
 * The web page screen (NewCommonWebViewActivity, its bridge and its links kept in the page) whose
 * back key goes back in the page's history first, for pages of several steps such as an event's
 * answer sheet (AppRouter.openBackWebView).
 */
public class BackNewCommonWebViewActivity extends NewCommonWebViewActivity {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the page has history; otherwise it falls through to
        // the parent's handling.
        if (mWvContent != null && keyCode == KeyEvent.KEYCODE_BACK && mWvContent.canGoBack()) {
            mWvContent.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
