/*
 * Contract for a page that is handed the keyword to list matches for.
 */
package interfaces;

/**
 * A page of a search screen that lists what matches the keyword it is given.
 */
public interface SearchableFragment {
    void setKeyword(String keyword);
}
