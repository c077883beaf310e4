/*
 * One method taking the typed text; handling of empty input is left to implementers.
 */
package com.renmevik.oswn_android.inf;

/**
 * A page of search results that searches for the text typed in the search bar.
 */
public interface SearchAction {
    void search(String content);
}
