/*
 * Callback that is handed the text typed into a search field.
 */
package listener;

/**
 * A list page that searches its items for the text the user typed.
 */
public interface SearchListener {

    void onSearch(String content);
}
