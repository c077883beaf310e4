/*
 * Callback that receives the adapter position of the tapped row.
 */
package listener;

/**
 * Told which row of a list was tapped.
 */
public interface ItemClickListener {
    void onClick(int position);
}
