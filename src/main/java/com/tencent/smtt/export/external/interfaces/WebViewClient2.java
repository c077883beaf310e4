/*
 * Callback contract for load and resource events of a WebView2: page start, progress, commit and
 * finish, errors, authentication and certificate requests, key events, scale, scroll, favicons and
 * render process loss. Three intercept methods let the implementer return a WebResourceResponse2,
 * keyed by URL, by request, or by request plus Bundle, and onResourceLoaded receives a request
 * together with its response.
 */
package com.tencent.smtt.export.external.interfaces;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

public interface WebViewClient2 {
	/**
	 * Sixteen codes counting down from -1 to -16 with no gaps; ERROR_UNKNOWN is -1.
	 */
	int ERROR_UNKNOWN = -1;
	int ERROR_HOST_LOOKUP = -2;
	int ERROR_CONNECT = -3;
	int ERROR_TIMEOUT = -4;
	int ERROR_REDIRECT_LOOP = -5;
	int ERROR_UNSUPPORTED_SCHEME = -6;
	int ERROR_FAILED_SSL_HANDSHAKE = -7;
	int ERROR_BAD_URL = -8;
	int ERROR_FILE = -9;
	int ERROR_FILE_NOT_FOUND = -10;
	int ERROR_TOO_MANY_REQUESTS = -11;
	int ERROR_UNSAFE_RESOURCE = -12;
	int ERROR_IO = -13;

	int ERROR_AUTHENTICATION = -14;
	int ERROR_PROXY_AUTHENTICATION = -15;
	int ERROR_UNKNOWN_SCHEME = -16;

	/**
	 * Deprecated twin of onFormResubmission with the same parameter list.
	 */
	@Deprecated
	void onFormResubmit(WebView2 webview, Message m1, Message m2);

	/*
		该回调函数参数如下；
		view：当前WebView
		event：发生的事件
		*/
	void onUnhandledKeyEvent(WebView2 webview, KeyEvent event);

	void onLoadResource(WebView2 webview, String url, boolean flag);

	void onReceivedError(WebView2 webview, int what, int extra, String msg);

	/**
	 * Receives a ConfirmCallback, through which the request is answered with two strings,
	 * cancelled, or checked for pending state.
	 */
	void onReceivedLoginRequest(WebView2 view, ConfirmCallback handler, String realm, String account);

	void onReceivedHttpAuthRequest(WebView2 view, String host, String realm, String account);

	boolean shouldOverrideUrlLoading(WebView2 view, WebResourceRequest request);

	void onPageStarted(WebView2 webview, String url, Bitmap bmp);

	WebResourceResponse2 shouldInterceptRequest(WebView2 view, String url);

	void onProgressChanged(WebView2 webview, String url, int progress);

	void onReceivedSslError(WebView2 view, WebResourceRequest handler, SslError error);

	void onScaleChanged(WebView2 webview, float v1, float v2);

	/**
	 * ClientCertRequest lets the implementer proceed with a private key and certificate chain,
	 * ignore the request, or cancel it.
	 */
	void onReceivedClientCertRequest(WebView2 view, ClientCertRequest request);

	void onScrollChanged(WebView2 webview, int x, int y);

	void onReceivedFavicon(WebView2 webview, int width, int height, String url, Bitmap bmp);

	WebResourceResponse2 shouldInterceptRequestWithBundle(WebView2 view, WebResourceRequest request, Bundle bundle);

	/*
		该回调函数参数如下；
		view：当前WebView
		event：发生的事件
	 */
	boolean shouldOverrideKeyEvent(WebView2 webview, KeyEvent event);

	WebResourceResponse2 shouldInterceptLoad(WebView2 view, WebResourceRequest handler);

	/*
		该回调函数参数如下；
		view：当前WebView
		errorCode：错误码
		description：错误描述
		failingUrl：发生错误的url
		 */
	void onMainFrameError(WebView2 view, int errorCode, String description, String failingUrl);

	/*
	页面完成回调
	 */
	void onPageFinished(WebView2 webview, String url);

	void onPageCommitVisible(WebView2 webview, String url);

	/**
	 * The handler is a CancellableTask that can be run or cancelled; SslState supplies the error
	 * code, URL and certificate.
	 */
	void onReceivedHttpError(WebView2 view, CancellableTask handler, SslState response);

	void onDetectedBlankPage(WebView2 webview, String message);

	/**
	 * Returns a boolean, unlike the page lifecycle callbacks here, which all return nothing.
	 */
	boolean onRenderProcessGone(WebView2 webview, String url);

	void onFormResubmission(WebView2 webview, Message m1, Message m2);

	void onResourceLoaded(WebView2 webview, WebResourceRequest request, WebResourceResponse2 response);
}
