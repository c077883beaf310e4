/*
 * Shows the page named by the webUrl extra in a WebView with JavaScript on, zoom controls, a wide
 * viewport and cache-first loading. The left icon closes the screen.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;

public class GeneraldutyWebActivity extends BaseTitleActivity {
  @BindView(R.id.webview)
  WebView webView;

  private String url ;

  @Override
  protected void initData() {
    super.initData();
    url = getIntent().getStringExtra("webUrl");
    setupWebView();
  }

  private void setupWebView() {
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
      }
    });

    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setAppCacheEnabled(false);
    // Cached copies are used when present, even if expired, and the network only otherwise.
    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

    webSettings.setSupportZoom(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    // 显示放大缩小的按钮
    webSettings.setDisplayZoomControls(true);
    webSettings.setDefaultFontSize(12);

    // The page loads only after the client and settings are in place, so they apply from the first
    // request.
    webView.loadUrl(url);
  }

  @OnClick(R.id.iv_left_icon)
  public void onClick(View view) {
    if (view.getId() == R.id.iv_left_icon) {
      finish();
    }
  }

  @Override
  protected int getTitleRes() {
    return 0;
  }

  @Override
  protected int getLeftIconRes() {
    return R.mipmap.fanhui;
  }

  @Override
  protected int getLeftTitleRes() {
    return 0;
  }

  @Override
  protected int getRightTitleRes() {
    return 0;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_generalduty_web;
  }
}
