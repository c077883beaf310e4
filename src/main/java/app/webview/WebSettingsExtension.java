/*
 * Declares extra browser settings, mostly boolean switches, plus a cache mode, text zoom, extra
 * headers, allowed schemes and a user agent override. ClipboardHelper.getSettingsExtension hands
 * out an instance. Only a few options can be read back, and some getters, such as
 * isJavaScriptEnabled, have no matching setter here.
 */
package app.webview;

import java.util.List;
import java.util.Map;

/**
 * WebView设置扩展接口
 */
public interface WebSettingsExtension {
    void setAllowFileAccess(boolean allow);

    void setAllowContentAccess(boolean allow);

    void setBuiltInZoomControls(boolean builtInZoomControls);

    void setDisplayZoomControls(boolean display);

    void setDomStorageEnabled(boolean domStorageEnabled);

    void setDatabaseEnabled(boolean databaseEnabled);

    void setGeolocationEnabled(boolean geolocationEnabled);

    /**
     * One of the few options with both a getter and a setter, below.
     */
    boolean isLoadsImagesAutomatically();

    void setLoadsImagesAutomatically(boolean loadsImagesAutomatically);

    void setJavaScriptCanOpenWindows(boolean openWindows);

    void setUseWideViewPort(boolean use);

    /**
     * Headers pass as a plain Map, while WebViewCallback uses HashMap for its header methods.
     */
    void setExtraHeaders(Map<String, String> extraHeaders);

    void setSupportMultipleWindows(boolean support);
    
    void setSupportZoom(boolean support);

    void setMediaPlaybackRequiresUserGesture(boolean require);

    void setUseWebViewBackgroundTransparent(boolean useWebViewBackgroundTransparent);

    void setNeedInitialFocus(boolean focus);

    /**
     * Takes a raw int, and this interface defines no constants for its values.
     */
    void setCacheMode(int cacheMode);

    void setSavePassword(boolean save);

    /**
     * The only setter that returns a result, a boolean that callers can check.
     */
    boolean setAllowedSchemes(List<String> schemes);

    void setSaveFormData(boolean save);

    void setAllowUniversalAccess(boolean allow);

    void setAllowFileAccessFromFileUrls(boolean allow);

    void setLoadWithOverviewMode(boolean overview);

    void setTextZoomEnabled(boolean enabled);

    /**
     * No setter for this option exists in the interface, so it is read-only here.
     */
    boolean isJavaScriptEnabled();

    void setPluginsEnabled(boolean enabled);

    void setMixedContentAllowed(boolean allowed);

    void setCookiesEnabled(boolean enabled);

    boolean isThirdPartyCookiesEnabled();

    boolean isDomStorageAllowed();

    void setTextZoom(int textZoom);

    void setTextAutosizing(boolean textAutosizing);

    /**
     * The flag and the string arrive together in one call.
     */
    void setUserAgentOverride(boolean override, String userAgent);

    void setHardwareAccelerated(boolean hardwareAccelerated);

    void setPrivateBrowsing(boolean privateBrowsing);

    boolean isSafeBrowsingEnabled();

    void setAppCacheEnabled(boolean enabled);

    void setOffscreenPreRaster(boolean enabled);

    void setSafeBrowsing(boolean enabled);

    void setAutoFill(boolean enabled);

    void setNightMode(boolean enabled);

    void setForceDark(boolean enabled);
}
