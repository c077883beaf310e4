/*
 * A generic callback for a single choice; only onAffirm is abstract, so it can be written as a
 * lambda.
 */
package callback;

/**
 * Answer of a dialog or picker: onAffirm gets the chosen value, onCancel runs when the user backs
 * out. Most callers only act on the choice, so onCancel does nothing unless it is overridden.
 */
public interface AffirmCallback<T> {

    void onAffirm(T value);

    default void onCancel() {
    }
}
