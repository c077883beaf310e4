/*
 * Contract for a browser view: history and navigation, loading URLs, HTML, posted data and
 * headers, script injection and evaluation, find-in-page, state save and restore, settings,
 * timers, capture, focus and lifecycle. Hosts attach behavior through setChromeClient,
 * setWebViewClient, setDownloadListener, setFindListener and setPictureListener. Nested classes
 * carry values across the boundary: DownloadResult with a URL, length and validity flag,
 * WebViewTransport holding one view behind synchronized accessors, and HitTestResult describing
 * what lies under a point.
 */
package com.tencent.smtt.export.external.interfaces;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.Point;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;

import java.io.BufferedWriter;
import java.io.File;
import java.util.Map;

import app.webview.ClipboardHelper;

public interface WebView2 {
	/**
	 * Receives two match counts and a boolean flag.
	 */
	interface FindListener {
		void onFindResultReceived(int numberOfMatches, int numberOfMatchesReceived, boolean isLast);
	}

	@Deprecated
	interface PictureListener {
		@Deprecated
		void onNewPicture(WebView2 view, Picture picture, boolean value);

		void onPictureChanged(WebView2 view, Picture picture);
	}

	/**
	 * Fields are public, so the getters and direct field access read the same values.
	 */
	class DownloadResult {
		public boolean isValid;
		public long contentLength;
		public String url;

		public long getContentLength() {
			return this.contentLength;
		}

		public String getUrl() {
			return this.url;
		}

		public boolean isValid() {
			return this.isValid;
		}
	}
	
	class WebViewTransport {
		private WebView2 webView;

		/**
		 * Both accessors synchronize on the transport, so a view set on one thread is visible to a
		 * getter on another.
		 */
		public synchronized void setWebView(WebView2 webView) {
			this.webView = webView;
		}

		public synchronized WebView2 getWebView() {
			return this.webView;
		}
	}
	
	/**
	 * Mutable hit test result holding a type code, an extra string, a point, an arbitrary object
	 * and a flag; type starts at TYPE_UNKNOWN (0), flagged at false, and the rest at null.
	 */
	class HitTestResult {
		private Object object;
		private String extra;
		private Point point;
		private boolean flagged = false;
		private int type = TYPE_UNKNOWN;
		public static final int TYPE_UNKNOWN = 0;
		
		@Deprecated
		public static final int TYPE_ANCHOR = 1;
		
		public static final int TYPE_IMAGE = 2;
		
		public static final int TYPE_EMAIL = 3;
		
		public static final int TYPE_PHONE = 4;
		
		public static final int TYPE_GEO = 5;
		@Deprecated
		public static final int TYPE_EDIT = 6;
		
		public static final int TYPE_SRC_ANCHOR = 7;
		
		public static final int TYPE_IMAGE_ANCHOR = 8;
		
		public static final int TYPE_SRC_IMAGE_ANCHOR = 9;
		
		public static final int TYPE_ANCHOR_GEO = 10;

		public class ImageInfo {
			public long fileSize;
			public Bitmap bitmap;
			public String url;
			public String title;

			/**
			 * Ignores its own bitmap field and delegates to the outer HitTestResult.getBitmap,
			 * which returns null unless a subclass overrides it.
			 */
			public Bitmap getBitmap() {
				return HitTestResult.this.getBitmap();
			}
		}

		public class ImageDetails {
			public long fileSize;
			public Bitmap bitmap;
			public String url;
			public int height;
			public int width;

			public Bitmap getBitmap() {
				return HitTestResult.this.getBitmap();
			}
		}

		public class AnchorInfo {
			public String title;
			public String url;
		}

		public class LinkInfo {
			public String url;
			public boolean flagged;
		}

		/**
		 * Protected hook returning null here; the getBitmap methods of ImageInfo and ImageDetails
		 * both route to it.
		 */
		protected Bitmap getBitmap() {
			return null;
		}

		public Object getObject() {
			return object;
		}

		public String getExtra() {
			return extra;
		}

		/**
		 * Returns a new Point copied from the stored one, so callers cannot change the stored
		 * value; if no point was set, the copy constructor receives null and throws
		 * NullPointerException.
		 */
		public Point getPoint() {
			return new Point(point);
		}

		public int getType() {
			return type;
		}

		public boolean isFlagged() {
			return flagged;
		}

		public void setObject(Object object) {
			this.object = object;
		}

		public void setExtra(String extra) {
			this.extra = extra;
		}

		/**
		 * Stores the reference as given, unlike getPoint which copies, so changing the passed
		 * Point later changes what getPoint returns.
		 */
		public void setPoint(Point point) {
			this.point = point;
		}

		public void setFlagged(boolean flagged) {
			this.flagged = flagged;
		}

		public void setType(int type) {
			this.type = type;
		}
	}

	/**
	 * Three int mode codes, 0 to 2; no method declared here takes them.
	 */
	final static int MODE_NORMAL = 0;
	final static int MODE_NIGHT = 1;
	final static int MODE_AUTO = 2;

	void setPictureListener(PictureListener pictureListener);

	String[] splitMatches(String findAllString, String regex);

	void requestFocusNodeHref(Message hrefMsg);

	int getProgress();

	boolean canGoBackOrForward(int steps);

	void postData(String url, byte[] postData);

	void postWithHeaders(String url, String postData, String mimeType, String charset);

	void requestImageRef(Message msg);

	@Deprecated
	void setFocusablePolicy(boolean focusable);

	WebHistoryList copyBackForwardList();

	void dumpViewTree(BufferedWriter out, int deep);

	void requestHitTestImage(Message msg);

	void evaluateScript(String scriptSource, String url, String scriptContent, String state, String scriptResult);

	void injectJavascript(String script);

	void setRetainPageState(boolean v);
	
	boolean isReady();

	void setFindListener(FindListener findListener);

	void clearMatches();

	View inflateView(String inflaterClassName, int layoutId);

	/**
	 * The script result arrives through the ValueCallback as a string rather than as a return
	 * value.
	 */
	void runScript(String script, boolean immediate, ValueCallback<String> result);

	@Deprecated
	void loadDataLegacy(String mimeType, String data, String encoding);

	@Deprecated
	float getScale();

	@Deprecated
	void invalidateCache();

	boolean canScrollVertically(boolean direction, int scrollDistance);

	@Deprecated
	boolean isDrawing();

	int getScrollFactor();

	void destroyView();

	/**
	 * Restore and save both work through a Bundle and return a history list.
	 */
	WebHistoryList restoreState(Bundle inState);

	WebSettings2 getSettings();

	void setChromeClient(WebChromeClient2 client);

	void addJavascriptInterface(Object listener, String name);

	@Deprecated
	boolean checkPermission(String permission, boolean isCached);

	String getOriginalUrlString();

	void resumeTimers();

	Bitmap captureBitmap();

	/**
	 * Counterpart of restoreState; the same Bundle can later be passed back to restoreState.
	 */
	WebHistoryList saveState(Bundle outState);

	void loadUrl(String url);

	void goBack();

	void setCertificate(SslCertificate certificate);

	String getTitle();

	String getUrl();

	SslCertificate getCertificate();

	boolean canGoBack();

	void stopLoading();

	@Deprecated
	View getContainer();

	boolean isPaused();

	void pauseTimers();

	@Deprecated
	int getCacheSize(String cacheDir);

	@Deprecated
	boolean saveBackupFile(Bundle outstate, File path);

	void goForward();

	boolean canGoForward();

	@Deprecated
	boolean isSaveEnabled();

	void setDownloadListener(DownloadListener downloadListener);

	boolean isDestroyed();

	void reload();

	void setSavePath(String path);

	void loadUrlWithHeaders(String url, Map<String, String> headers);

	ClipboardHelper getClipboardHelper();

	void setScrollPosition(int x, int y);

	void setLayerType(int layerType);

	void setOverScrollMode(int overScrollMode);

	void clearHistory();

	void onPause();

	void onResume();

	@Deprecated
	boolean restoreBackupFile(Bundle inState, File path);

	/**
	 * Replaces the load-event callback; setChromeClient sets the separate page-level callback.
	 */
	void setWebViewClient(WebViewClient2 client);

	Object getJavascriptInterface(String name);

	void clearFormData();

	boolean isLoadingContent();

	Picture capturePicture();

	void loadHtmlContent(String baseUrl, String data, String mimeType);

	void setScrollBarStyle(int scrollBarStyle);

	boolean dispatchKey(boolean isDown, int keyCode);

	void onDetach();

	void onAttach();

	int getZoomLevel();

	void setAllowDragDrop(boolean allow);

	void setUserAgentOverride(String userAgentOverride);

	View getView();

	void setTextIsSelectable(boolean selectable);

	void setFocusVisible(boolean visible);

	void setCaching(boolean caching);

	HitTestResult getHitTestResult();

	int getCurrentProgress();

	void resetLayout();

	boolean isAllowedByPolicy();

	void setDrawCacheEnabled(boolean drawCacheEnabled);

	void clearFocus();
}
