/*
 * Declares the events a browser view wrapper reports to its handler: layout, focus, touch,
 * visibility, page loading, downloads, dialogs, permissions, media, errors and lifecycle.
 * ClipboardHelper.setEventHandler installs an implementation and getEventHandler returns it.
 * Methods returning boolean, such as the touch methods, shouldHandleUrl and onConfirm, hand a
 * result back to the caller, while void methods only notify. Twelve ACTION_ codes run from 0 to
 * 11, and one more constant aliases an existing code.
 */
package app.webview;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.interfaces.PermissionCallback;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse2;

/**
 * WebView事件处理接口
 */
public interface WebViewEventHandler {
    /**
     * Codes count up by one from SHOW at 0 to FORWARD at 11, so a new code at 12 keeps them
     * distinct.
     */
    int ACTION_SHOW = 0;
    int ACTION_HIDE = 1;
    int ACTION_PAUSE = 2;
    int ACTION_RESUME = 3;
    int ACTION_SCROLL = 4;
    int ACTION_ZOOM = 5;
    int ACTION_LOAD = 6;
    int ACTION_RELOAD = 7;
    int ACTION_STOP = 8;
    int ACTION_CLEAR = 9;
    int ACTION_BACK = 10;
    int ACTION_FORWARD = 11;
    /**
     * Equals ACTION_HIDE (1), so a value of 1 cannot tell the default apart from hide.
     */
    int ACTION_DEFAULT = 1;

    void onReady();

    void onLayoutChanged(int oldLeft, int oldTop);

    void onFocusChanged(int x, int y, boolean hasFocus, boolean focusable, View view);

    void onTouchModeChanged(boolean isInTouchMode, boolean touchable);

    void onVisibilityChanged(int oldLeft, int oldTop, int width, int height, View parent);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onViewAttached(View view);

    void onDownloadRequested(String url, boolean flag, long contentLength, String contentDisposition, int statusCode);

    void onHideCustomView();

    void onShowCustomView();

    void onAlertDismissed(int result, String message);

    void onAlertShown(int result, String message);

    void onConsoleMessage(int lineNumber, int level, String message);

    void onReceivedTitle(String title);

    boolean onConfirm(String message, String url);

    void onProgressChanged(int progress);

    void onShowDialog();

    /**
     * Answers through a ValueCallback<Boolean> and also returns a boolean, while
     * handlePermissionRequest answers through a PermissionCallback.
     */
    boolean onPermissionRequest(String origin, String[] resources, ValueCallback<Boolean> callback, boolean flag);

    void onNavigationStart();

    boolean isDownloadAllowed();

    void onDownloadComplete(int downloadId, String url, String message, int statusCode);

    void onDownloadStarted(String url, String contentDisposition, boolean hasFileToHandle, String mimeType);

    void onCreateWindowRequested(WebResourceRequest request, WebResourceResponse2 response, int errorCode);

    /**
     * The count is passed separately from the arrays, and the interface does not tie it to their
     * lengths.
     */
    void onPermissionsDenied(String[] permissions, int[] grantResults, int[] permissionIds, int count);

    void onRequestPermissionsResult(String[] permissions, int[] grantResults, int[] permissionIds, int[] extraResults);

    void onRenderProcessGone();

    void onScrollChanged(int l, int t, int oldl, int oldt);

    boolean handlePermissionRequest(String origin, PermissionCallback callback);

    void onReceivedError(int errorCode, String description);

    void onResumeTimers();

    void onPauseTimers();

    /**
     * Like shouldHandleUrl, receives the ClipboardHelper the page belongs to.
     */
    void onPageStarted(ClipboardHelper wv, String url);

    boolean shouldHandleUrl(ClipboardHelper wv, String url);

    void onPageFinished();

    void onMediaEvent(String url, String contentType, String contentLength, int eventType);

    void onSaveState(Bundle outState);

    void onMessageReceived(String type, String data);

    void onMeasured(int width, int height, int expectedWidth);

    void onAfterLayout();

    /**
     * The scale arrives as a String, not a number, so any numeric use needs parsing.
     */
    void onStatusChanged(int contentWidth, int contentHeight, String scale, boolean pageReady);

    void onRefresh();

    void onDestroy();

    /**
     * Touch data arrives as separate ints instead of the MotionEvent used by onTouchDown,
     * onTouchMove and onTouchUp, so the ten arguments must be passed in their declared order.
     */
    boolean dispatchTouch(int event, int x, int y, int action, int flags, int metaState, int historySize, int pointerCount, boolean isPrimary, View source);

    boolean onTouchMove(MotionEvent event, View view);

    boolean onTouchUp(MotionEvent event, View view);

    boolean onTouchDown(MotionEvent event, View view);

    /**
     * Generic extension points keyed by an action string; arguments and results are untyped
     * Objects that callers must cast.
     */
    Object invokeMiscMethod(String action, Bundle params, Object config, Object callback, Object flags, Object parent);

    Object invokeExtension(String action, Bundle params);

    /**
     * Takes a raw int; no orientation constants are defined in this interface.
     */
    void setOrientation(int orientation);

    void setFullscreen(boolean fullscreen);
}
