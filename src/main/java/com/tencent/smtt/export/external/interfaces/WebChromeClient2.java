/*
 * Callback contract a WebView2 uses to pass page-level events to its host: console output,
 * progress, custom and fullscreen views, file choosing, quota, permissions, dialogs, windows,
 * titles, icons and location. Many methods take a callback object (PermissionCallback,
 * PromptCallback, QuotaCallback, ValueCallback, CustomViewCallback, AutoLoginListener) that the
 * implementer answers through instead of a return value. The nested FileChooserParams and
 * CustomViewCallback types travel with the file chooser and custom view calls.
 */
package com.tencent.smtt.export.external.interfaces;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;

public interface WebChromeClient2 {
	/**
	 * Describes one file chooser request; subclasses supply the capture flag, filename hint,
	 * accepted types, mode, title and an intent.
	 */
	abstract class FileChooserParams {
		/**
		 * Four mode codes, numbered 0 to 3.
		 */
		public static final int MODE_OPEN = 0;
		public static final int MODE_OPEN_MULTIPLE = 1;
		public static final int MODE_SAVE = 2;
		public static final int MODE_FOLDER = 3;

		/**
		 * Returns null here whatever the result code and intent, so callers must handle a null
		 * array.
		 */
		public static Uri[] parseResult(int resultCode, Intent intent) {
			return null;
		}

		public abstract boolean isCaptureEnabled();

		public abstract String getFilenameHint();

		public abstract String[] getAcceptTypes();

		public abstract int getMode();

		public abstract CharSequence getTitle();

		public abstract Intent createIntent();
	}

	/**
	 * Passed to both showCustomView and showFullscreenView; its single method is how the
	 * implementer reports the view hidden.
	 */
	interface CustomViewCallback {
		public void onCustomViewHidden();
	}

	/*
		该回调函数参数如下；
		message       网页中发出的通知消息内容
		lineNumber    消息在网页中发出的行号
		sourceID      发出消息的来源
	 */
	@Deprecated
	void onConsoleLegacy(String message, int lineNumber, String sourceID);

	Bitmap getDefaultVideoPoster();

	void onProgress(WebView2 view, int newProgress);

	void showCustomView(View value1, CustomViewCallback value2);

	/**
	 * Receives usage figures plus a QuotaCallback, through which the new quota is handed back as a
	 * long.
	 */
	void  onQuotaExceeded(String url, String databaseIdentifier, long quota, long estimatedSize, long totalUsedQuota, QuotaCallback quotaUpdater);

	/**
	 * Chosen files are delivered through filePathCallback as a Uri array; fileChooserParams
	 * describes the request.
	 */
	boolean openFileChooser(WebView2 view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);

	void openFileChooserLegacy(ValueCallback<Uri[]> filePathCallback, String acceptType, String capture, boolean isOpenFileChooser);

	/*
		该回调函数参数如下；
		consoleMessage：消息内容的具体封装，包括消息本身，消息级别，消息来源与消息发送行号。
	 */
	boolean onConsoleMessage(ConsoleMessage consoleMessage);

	boolean requestMediaPermission(WebView2 view, String mediaType, String descriptor, PermissionCallback permissionCallback);

	/**
	 * Same QuotaCallback handoff as onQuotaExceeded, given the current and the requested quota.
	 */
	void requestQuotaIncrease(long currentQuota, long newQuota, QuotaCallback quotaUpdater);

	boolean onJsDialog(WebView2 view, String url, String content, PermissionCallback permissionCallback);

	/**
	 * PromptCallback extends PermissionCallback, so the implementer can cancel, grant, or set a
	 * string result.
	 */
	boolean promptDialog(WebView2 view, String url, String text, String promptTemplate, PromptCallback promptCallback);

	boolean onWindowRequested(WebView2 view, boolean directAddressInput, boolean fromNewTabEntry, Message newWindow);

	void closeWindow(WebView2 view);

	void onTitleReceived(WebView2 view, String oldTitle, boolean suggestedNewTitle);

	boolean requestGeoPermission(WebView2 view, String origin, String extra, PermissionCallback permissionCallback);

	void showFullscreenView(View view, int orientation, CustomViewCallback callback);

	void hideCustomView();

	void getDocumentIds(ValueCallback<String[]> callback);

	void onIconReceived(WebView2 view, Bitmap bitmap);

	boolean isFullscreenEnabled();

	void onCloseWindow(WebView2 webview);

	/**
	 * Answers for the given origin go through the AutoLoginListener, which takes a string and two
	 * flags.
	 */
	void onOriginQuota(final String origin, final AutoLoginListener callback);

	void hideLoadingPage();

	/**
	 * Takes two separate callbacks, one expecting a Location and one expecting a Bundle.
	 */
	void requestLocation(ValueCallback<Location> value1, ValueCallback<Bundle> value2);

	void onPlaybackResume();

	void onPageInfo(WebView2 view, String ext);
}
