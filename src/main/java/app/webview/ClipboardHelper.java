/*
 * Declares the operations a wrapped browser view exposes: loading and posting pages, scrolling,
 * drawing, history, focus, scripting, timers and state saving. It links to the other interfaces
 * here: settings come back as a WebSettingsExtension, events go to a WebViewEventHandler installed
 * with setEventHandler, and a WebViewCallback installed with setCallback receives this view back
 * as an argument. The four groups of int constants each run 0 to 2 and share those values. No
 * method takes them by type, so a bare int does not say which group it belongs to.
 */
package app.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.interfaces.NavigationFilter;
import com.tencent.smtt.export.external.interfaces.TabEventListener;
import com.tencent.smtt.export.external.interfaces.WebHistoryItem;
import com.tencent.smtt.export.external.interfaces.WebSettings2;
import com.tencent.smtt.export.external.interfaces.WebView2;
import com.tencent.smtt.export.external.interfaces.WebViewClient2;
import com.tencent.smtt.export.external.interfaces.WebViewHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * WebView扩展包装接口
 */
public interface ClipboardHelper {
    /**
     * View state values 0 to 2; the same numbers appear in the MODE_, TYPE_ and LEVEL_ groups, so
     * compare only within one group.
     */
    int VIEW_NORMAL = 0;
    int VIEW_SELECTED = 1;
    int VIEW_DISABLED = 2;
    
    /**
     * Mode values reuse 0 to 2, the same numbers as the view states above.
     */
    int MODE_NORMAL = 0;
    int MODE_SELECT = 1;
    int MODE_SCROLL = 2;
    
    /**
     * TYPE_NONE is 0, so an unset int field reads as "no type".
     */
    int TYPE_NONE = 0;
    int TYPE_TEXT = 1;
    int TYPE_IMAGE = 2;
    
    int LEVEL_LOW = 0;
    int LEVEL_MID = 1;
    int LEVEL_HIGH = 2;

    void drawVisible(Canvas canvas, boolean b, boolean b1);

    void loadUrl(String url);

    void setTextSelectable(boolean b);

    void dismissPopup();

    void setInitialFocus(boolean b);

    void getHitRect(int i, boolean[] converted);

    boolean canZoomIn(int i);

    void destroyPopup();

    void updatePosition(int x, int y, boolean flag);

    String getUrl();

    void setContentDescription(String s);

    void postDataAsync(String url, String method, String data, String contentType, String extra);

    /**
     * Returns nothing, so the script result only arrives later through the callback.
     */
    void evaluateJavascript(String script, boolean flag1, int flag2, ValueCallback<String> callback);

    void setCertificateInfo(String url, boolean clear);

    void computeScroll();

    void stopAllLoading();

    void resumeTimers();

    void reload();

    Drawable transformDrawable(Drawable drawable, int index, Bitmap.Config config);

    void setSize(int width, int height);

    String getOriginalUrl();

    boolean canGoForward();

    void setLayoutEnabled(boolean b);

    int getVisibleHeight();

    void setVerticalScrollbar(boolean b);

    String getTitle();

    void clearMatches();

    void setStatusText(CharSequence statusText);

    void goBack();

    void clearFormData();

    void onResume();

    int getContentHeight();

    /**
     * Returns the whole list as WebView2.DownloadResult entries, whereas getNavigationHistory
     * returns one WebHistoryItem by index.
     */
    ArrayList<WebView2.DownloadResult> getWebViewHistory();

    int getProgress();

    WebSettings2 getSettings();

    void loadFromData(String data, String mimeType, String encoding, Map<String, String> extras);

    int getPageHeight();

    void drawBitmapRegion(Bitmap bitmap, Bitmap inputBitmap, int width, int height);

    void setWillNotDraw(boolean willNotDraw);

    boolean isDestroyed();

    /**
     * Generic entry point keyed by a method-name string with a Bundle of arguments. The compiler
     * checks neither, and callers must cast the Object result.
     */
    Object callExtraMethod(String methodName, Bundle args);

    boolean drawOverlay(Canvas canvas, boolean width);

    void setScrollbarDrawables(int opacityId, int borderId, int contentDescriptionId, int verticalThumbId, int leftId, int topId, Drawable left, Drawable top, Drawable right);

    void setBackgroundFilled(boolean b);

    void setProgress(int progress);

    void scrollTo(int x, int y);

    boolean isOverScrolled();

    Point getContentOffset();

    Drawable getResourceDrawable(int id, boolean tintable);

    void setEmbeddedBackground(Drawable background);

    void setFocusableInTouchMode(boolean flag);

    void requestFocusByUrl(String url, Message msg);

    void requestFocusNodes(Message msg);

    void setPageStyle(String style);

    void setMinHeight(int viewType);

    void setVisibleRect(int left, int top);

    void requestFocusOnPage();

    /**
     * Has exactly the same signature as postForm and postRequest, so swapping one call for another
     * compiles without complaint.
     */
    void postUrl(String url, String method, String data, Message msg);

    void postForm(String url, String method, String data, Message msg);

    void postRequest(String url, String method, String data, Message msg);

    boolean canScrollHorizontally();

    /**
     * Takes five booleans and two floats in a row; passing them in the wrong order still compiles.
     */
    void captureAnimatedImage(Bitmap bitmap, boolean isThumbnail, boolean isMultipart, boolean hasChunkedEncoding, boolean fromStart, float x, float y, Runnable callback);

    void pauseTimers();

    void setFrontBackground(Drawable drawable);

    void setHorizontalScrollbar(int viewType);

    void clearSslPreferences();

    String getUserAgent();

    void setTitleText(CharSequence style);

    /**
     * Returns the extended settings declared in WebSettingsExtension, separate from the
     * WebSettings2 that getSettings returns.
     */
    WebSettingsExtension getSettingsExtension();

    int getScrollRange();

    void setSystemUiVisibility(int orientation);

    boolean isFocused();

    void clearHistory();

    void reset();

    /**
     * Also delivers its result through a callback, here as a Bundle.
     */
    void evaluateBundle(Bundle savedInstanceState, ValueCallback<Bundle> callback);

    boolean onResult();

    int getScale();

    void setDrawable(Drawable background);

    boolean hasFocusable();

    void loadUrlWithExtras(String url, String userAgent, String extra, String data, String password, Map<String, String> headers);

    void drawCanvas(Canvas canvas, boolean flag1, boolean flag2, boolean flag3, boolean flag4);

    boolean isSecure();

    /**
     * Reads back the handler that setEventHandler installs.
     */
    WebViewEventHandler getEventHandler();

    void setEnabledWithMode(boolean enabled, int mode);

    /**
     * Overloaded by stopFind(int, int) below; the overload chosen depends on the arguments given.
     */
    void stopFind();

    void setTimeout(String name, int first, int second);

    void setScrollbarColor(int viewType);

    boolean isPrivateBrowsing();

    boolean isCreated();

    void setEnabledInput(boolean b);

    void setBackground(Drawable background);

    int getContentWidth();

    void pushMessage(String name, Message msg);

    void computeRelativeScroll();

    boolean isInitialized();

    void setFormSubmitted(String contextUrl, int timestamp, String result, String action);

    void setClientExt(WebViewClient2 interceptor);

    void clearCache();

    void setMaxScale(int viewType);

    void setWebClient(TabEventListener client);

    void addView(View view, ViewGroup.LayoutParams layoutParams);

    void onBackground();

    void findAllAsync(String url);

    void fetchPage(Message msg);

    void invalidate();

    void attachContext(Context context);

    void clearCacheView();

    void scrollRelative(int left, int top);

    void stopFind(int contentWidth, int selectionDivisor);

    void setLoadsOnStart(boolean loadsOnStart);

    boolean isPaused();

    WebHistoryItem getNavigationHistory(int index);

    void hideKeyboard();

    void saveCookies();

    Bitmap getFavicon(int sizeIndex);

    int getContentScrollY();

    int getContentScrollX();

    /**
     * Produces a Bundle of the same type that restoreState accepts.
     */
    Bundle saveState();

    void restoreState(Bundle savedInstanceState);

    /**
     * Returns the callback installed through setCallback.
     */
    WebViewCallback getCallback();

    void sendMessage(Message msg);

    void setCallback(WebViewCallback callback);

    void setDrawingOrder(int i);

    void setEventHandler(WebViewEventHandler handler);

    void setAllowedHosts(String secret, List<String> patterns, boolean restoreFlags);

    void setLayerType(int layerType);

    void postStatus(String url, int index, int width, Map<String, String> headers);

    void setMinScale(int viewType);

    void setOverScrollMode(int newIndex);

    void setScrollbarStyle(int style);

    /**
     * Unlike the platform WebView method of the same name, both arguments here are strings.
     */
    void addJavascriptInterface(String name, String value);

    void setRenderProcessTerminateListener(NavigationFilter listener);

    WebViewHandler getWebViewHandler();

    boolean hasPageStarted();

    boolean onInitEnd();

    boolean onReceivedError();

    boolean isDrawingCacheEnabled();

    boolean createCache(Bitmap.Config config, String name, boolean flag, int width, int height);

    void setMaxHeight(int viewType);

    void setZoomEnabled(boolean enabled);

    void setScrollEnabled(boolean enabled);

    /**
     * Pairs with isActive, which reports the flag this call sets.
     */
    void active();

    boolean isActive();

    void setRenderMode(int mode);
}
