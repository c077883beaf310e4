package callback;

/**
 * A dialog's or picker's answer: affirmed with a value, or cancelled.
 */
public interface AffirmCallback<T> {

    void onAffirm(T t);

    void onCancel();
}
