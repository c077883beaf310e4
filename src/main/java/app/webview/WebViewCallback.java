/*
 * Declares what a host gives a browser view wrapper: context and view, lifecycle signals, loading
 * and header control, file choosing, downloads, script prompts and generic method calls. Several
 * methods take the ClipboardHelper they concern, so the callback is told which view each event is
 * about. ClipboardHelper.setCallback installs an implementation and getCallback returns it.
 */
package app.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.interfaces.PermissionCallback;
import com.tencent.smtt.export.external.interfaces.QuotaListener;
import com.tencent.smtt.export.external.interfaces.WebView2;

import java.util.HashMap;

/**
 * WebView回调接口
 */
public interface WebViewCallback {
    /**
     * States are negative, -1 to -3, so they never clash with the 0 to 2 constants in
     * ClipboardHelper.
     */
    int STATE_IDLE = -1;
    int STATE_FAILED = -2;
    int STATE_LOADING = -3;

    /**
     * Same as onRequestReady below, with an extra Bundle of extras.
     */
    void onRequestReadyWithExtras(ClipboardHelper wv, WebView2.HitTestResult result, Bundle extras);

    /**
     * Returns a boolean, so the caller can learn whether the task was accepted.
     */
    boolean postTask(Runnable task);

    void onRequestReady(ClipboardHelper wv, WebView2.HitTestResult result);
    
    boolean onCreateWindow(String url, String method, String data, boolean flag, Message msg);
    
    void openFileChooser(ValueCallback<Uri[]> callback, String title, String message);

    /**
     * Paired with onPageDetached, and both receive the affected view.
     */
    void onWebViewAttached(ClipboardHelper wv);

    void evaluateScript(String script);

    boolean onDownloadStart(String url, long size, QuotaListener listener);

    /**
     * 获取WebView视图
     * @return WebView视图对象
     */
    View getView();

    void onPageDetached(ClipboardHelper wv);

    boolean onJsPrompt(ClipboardHelper wv, String url, String message, PermissionCallback callback);

    Object getWebViewState();

    void reloadPage();

    void onPause();

    void setScrollbarMode(int mode);

    void onResume();

    /**
     * Takes five strings in a row, which the compiler cannot tell apart if reordered.
     */
    boolean onShowFileChooserExt(ValueCallback<String> callback, String folder, String host, String filename, String data, String host2, boolean flag);

    void setUserAgentString(String uaString);

    void loadWithHeaders(ClipboardHelper wv, HashMap<String, String> headers);

    void stopLoading();

    void setTimeoutMillis(long timeoutMillis);

    Context getContext();

    void onHide();

    void onShow();

    void setExtraHeaders(HashMap<String, String> headers);

    void attachView(View view, ViewGroup.LayoutParams params);

    /**
     * Name-keyed generic call with Bundle arguments; callers must cast the Object result.
     */
    Object invokeMethod(String methodName, Bundle args);

    void onDestroy();

    void loadUrlWithExtras(ClipboardHelper wv, HashMap<String, String> extras);
}
