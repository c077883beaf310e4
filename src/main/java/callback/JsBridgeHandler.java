package callback;

/**
 * A screen that handles the commands a web page sends through its links
 * (protocol://android?code=...&data=...).
 */
public interface JsBridgeHandler {

    /**
     * @return true when the link was a command and has been handled
     */
    boolean handlerJs(String url);
}
