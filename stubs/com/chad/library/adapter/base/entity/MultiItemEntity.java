// Stand-in for BRVAH 2.x (com.chad.library.adapter.base, not served here): an item that picks its row layout.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
