/*
 * Four tap events without arguments, one method for each notice field.
 */
package callback;

/**
 * Taps on the group notice form fields inside the editor page: audience, expiry, form and end
 * time.
 */
public interface NoticeActionListener {

    void onObjectClick();

    void onExpireClick();

    void onMessageClick();

    void onEndTimeClick();
}
