/*
 * Two events keyed by list position; only an added item also carries its url.
 */
package callback;

/**
 * Told when the picture list of an authentication form gains or loses a picture.
 */
public interface AdapterItemListener {
    void onItemAdded(int position, String url);

    void onItemRemoved(int position);
}
