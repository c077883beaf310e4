// Stand-in for Umeng share (com.umeng.socialize, not served here): no sign-in service can be reached, so every sign-in reports an error; isInstall asks the device.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    public static final int ACTION_GET_PROFILE = 2;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** Whether the platform's client app is on this device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String clientPackage = platform == null ? null : platform.getClientPackage();
        if (clientPackage == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, new UnsupportedOperationException("no sign-in service for " + platform + " in this build"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
