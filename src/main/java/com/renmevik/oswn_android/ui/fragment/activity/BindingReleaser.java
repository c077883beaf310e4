/*
 * Declares one callback, release, that takes nothing and returns nothing.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

public interface BindingReleaser {
    void release();
}
