/*
 * Indexed list of history items with a current index and a size.
 */
package com.tencent.smtt.export.external.interfaces;

public interface WebHistoryList {
    int getCurrentIndex();

    WebHistoryItem getCurrentItem();

    WebHistoryItem getItemAtIndex(int index);

    int getSize();
}
