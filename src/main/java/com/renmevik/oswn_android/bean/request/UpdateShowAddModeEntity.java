/*
 * Write-only holder for one int display mode, which is 0 until set.
 */
package com.renmevik.oswn_android.bean.request;

public class UpdateShowAddModeEntity {
    private int addDisplayMode;

    public void setAddDisplayMode(int addDisplayMode) {
        this.addDisplayMode = addDisplayMode;
    }
}
