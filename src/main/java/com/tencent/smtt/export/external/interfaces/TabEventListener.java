/*
 * Notified when a history item is closed, inserted at an index, or selected.
 */
package com.tencent.smtt.export.external.interfaces;

public interface TabEventListener {
    void onTabClosed(WebHistoryItem item);

    void onTabInserted(WebHistoryItem item, int index);

    void onTabSelected(WebHistoryItem item);
}
