/*
 * One boolean question, answered synchronously when the input bar closes.
 */
package callback;

/**
 * Asked when the editor's input bar closes; the answer decides the close hint the bar shows.
 */
public interface OnCloseListener {

    boolean onClose();
}
