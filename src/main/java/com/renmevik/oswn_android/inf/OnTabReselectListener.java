/*
 * A single callback with no arguments; what it does is left entirely to implementers.
 */
package com.renmevik.oswn_android.inf;

/**
 * A tab's page, told when its tab is tapped again while shown.
 */
public interface OnTabReselectListener {
    void onTabReselect();
}
