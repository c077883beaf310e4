package listener;

/**
 * A search results page that shows the results for the keyword it is given.
 */
public interface KeywordSearchable {

    void setKeyword(String keyword);
}
