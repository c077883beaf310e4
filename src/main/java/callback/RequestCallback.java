package callback;

/**
 * Result of a request made for a screen (an SMS code request, for example): onSuccess gets the
 * reply, onFailure the error reply with its message.
 */
public interface RequestCallback {

    void onSuccess(Object data);

    void onFailure(Object data, String message);
}
