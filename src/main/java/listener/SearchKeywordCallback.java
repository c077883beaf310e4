package listener;

/**
 * A page that searches again when the search box's keyword changes.
 */
public interface SearchKeywordCallback {

    void onKeywordChanged(String keyword);
}
