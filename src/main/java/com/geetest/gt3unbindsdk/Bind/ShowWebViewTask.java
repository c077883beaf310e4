package com.geetest.gt3unbindsdk.Bind;

import android.view.ViewGroup;

import com.geetest.gt3unbindsdk.GT3GtWebView;

/**
 * Posted to the UI thread by gtReady. Makes the web view the dialog content and sizes it.
 */
class ShowWebViewTask implements Runnable {
    final GtWebDialog.JsInterface jsBridge;

    public void run() {
        // If the view was released meanwhile, an empty one is created in its place with no page
        // loaded.
        if (this.jsBridge.outer.webView == null) {
            this.jsBridge.outer.webView = new GT3GtWebView(this.jsBridge.outer.context);
            ViewGroup.LayoutParams linearParams = new ViewGroup.LayoutParams(-2, -2);
            this.jsBridge.outer.webView.setLayoutParams(linearParams);
        }
        this.jsBridge.outer.setContentView(this.jsBridge.outer.webView);
        // Same sizing as adjustSize: portrait height is widthPercent of webWidth, landscape width
        // is webWidth / (widthPercent / 100).
        if (this.jsBridge.outer.context.getResources().getConfiguration().orientation == 1) {
            ViewGroup.LayoutParams layoutParams = this.jsBridge.outer.webView.getLayoutParams();
            layoutParams.width = this.jsBridge.outer.webWidth;
            if (this.jsBridge.outer.widthPercent != 0) {
                layoutParams.height = (int) ((((float) this.jsBridge.outer.widthPercent) / 100.0f) * ((float) this.jsBridge.outer.webWidth));
            } else {
                layoutParams.height = -2;
            }
            this.jsBridge.outer.webView.setLayoutParams(layoutParams);
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.jsBridge.outer.webView.getLayoutParams();
        layoutParams.height = this.jsBridge.outer.webWidth;
        if (this.jsBridge.outer.widthPercent != 0) {
            layoutParams.width = (int) (((float) this.jsBridge.outer.webWidth) / (((float) this.jsBridge.outer.widthPercent) / 100.0f));
        } else {
            layoutParams.width = -2;
        }
        this.jsBridge.outer.webView.setLayoutParams(layoutParams);
    }

    ShowWebViewTask(GtWebDialog.JsInterface jsInterface) {
        this.jsBridge = jsInterface;
    }
}
