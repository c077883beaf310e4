/*
 * Each bridge call arrives as one url string; returning false leaves it unhandled.
 */
package callback;

/**
 * Receives the calls that a page in the app's WebView makes into the app. Returns true when the
 * call was handled.
 */
public interface JsBridgeHandler {

    boolean handlerJs(String url);
}
