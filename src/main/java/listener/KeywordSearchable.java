/*
 * Contract for a result page that is handed a new keyword to search with.
 */
package listener;

/**
 * A search result page that searches again when the keyword changes.
 */
public interface KeywordSearchable {

    void setKeyword(String keyword);
}
