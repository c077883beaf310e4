/*
 * Callback that receives the list position of a changed document row.
 */
package listener;

/**
 * Told when a row of a document list changed, for example after a manuscript was withdrawn.
 */
public interface DocChangeListener {
    void onClick(int position);
}
