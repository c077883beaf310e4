// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served here): beauty filter options.
package com.qiniu.pili.droid.shortvideo;

public class PLFaceBeautySetting {

    private final float beautyLevel;
    private final float whiten;
    private final float redden;

    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
        this.beautyLevel = beautyLevel;
        this.whiten = whiten;
        this.redden = redden;
    }
}
