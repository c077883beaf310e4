/*
 * Both methods are empty, so a subclass that overrides only onSuccess silently drops failures. The
 * abstract modifier only forbids direct instances.
 */
package callback;

/**
 * The answer to a request that a manager sends for a screen. The manager reports success with the
 * reply and failure with the server's message and the reply's code; a screen overrides what it
 * handles.
 */
public abstract class RequestCallback {

    public void onSuccess(Object result) {
    }

    public void onFailure(Object message, String code) {
    }
}
