// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served here): upload options.
package com.qiniu.pili.droid.shortvideo;

import com.qiniu.android.common.Zone;

public class PLUploadSetting {

    private Zone zone;

    /** The storage zone the upload goes to; null lets the storage SDK look up the vendor's host. */
    public PLUploadSetting setZone(Zone zone) {
        this.zone = zone;
        return this;
    }

    Zone getZone() {
        return zone;
    }
}
