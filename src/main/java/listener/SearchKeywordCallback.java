/*
 * Callback that is handed the keyword the user submitted.
 */
package listener;

/**
 * A search page that searches again for the keyword the user submitted.
 */
public interface SearchKeywordCallback {

    void onKeywordChanged(String keyword);
}
