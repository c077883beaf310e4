// Stand-in for Umeng share (com.umeng.socialize, not served here): no sign-in service can be reached, so a sign-in asks the platform's app on the device, whose answer's extras are the profile, and reports an error where there is none; isInstall asks the device.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    public static final int ACTION_GET_PROFILE = 2;
    /** What the platform's app is asked; it answers the profile (uid, name, accessToken...) as its result's extras. */
    public static final String ACTION_SIGN_IN = "com.umeng.socialize.SIGN_IN";
    private static final int REQUEST_SIGN_IN = 10086;

    // the sign-in the platform's app is answering (the screens forward its result to a new instance)
    private static SHARE_MEDIA signingIn;
    private static UMAuthListener signInListener;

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
        if (isInstall(activity, platform)) {
            try {
                activity.startActivityForResult(new Intent(ACTION_SIGN_IN).setPackage(platform.getClientPackage()), REQUEST_SIGN_IN);
                signingIn = platform;
                signInListener = listener;
                return;
            } catch (ActivityNotFoundException e) {
                // the platform's app answers no sign-in
            }
        }
        listener.onError(platform, ACTION_GET_PROFILE, new UnsupportedOperationException("no sign-in service for " + platform + " in this build"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMAuthListener listener = signInListener;
        if (requestCode != REQUEST_SIGN_IN || listener == null) {
            return;
        }
        signInListener = null;
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            listener.onCancel(signingIn, ACTION_GET_PROFILE);
            return;
        }
        Map<String, String> profile = new HashMap<>();
        for (String key : data.getExtras().keySet()) {
            profile.put(key, data.getStringExtra(key));
        }
        listener.onComplete(signingIn, ACTION_GET_PROFILE, profile);
    }
}
