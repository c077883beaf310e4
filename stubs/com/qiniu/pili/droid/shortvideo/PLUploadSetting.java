// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served here): upload options.
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {
}
