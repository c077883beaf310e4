/*
 * Handles runtime permission requests with callbacks. request checks each permission against the
 * application context and answers through AppExecutors when all are granted. Otherwise it stores
 * the callback under a key built from the permission names and asks the system with request code
 * 99, after an optional rationale dialog. The activity that receives the system result must pass
 * the same permission array to handleResult, which rebuilds the key, removes the stored callback
 * and runs it 300 ms later. pendingCallbacks is shared static state, guarded by synchronizing on
 * itself.
 */
package com.fenmeren.utils;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenmeren.R;
import com.fenmeren.app.ActivityRouter;
import app.ContextHolder;
import com.fenmeren.thread.AppExecutors;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.util.HashMap;

public class PermissionUtils {

    public interface PermissionCallback {
        void onPermissionResult(String[] permissions, int[] grantResults);
    }

    private static HashMap<String, PermissionCallback> pendingCallbacks = new HashMap<>();

    /**
     * Concatenates, in order, the last dot-separated segment of each non-empty name. Example:
     * android.permission.CAMERA and android.permission.RECORD_AUDIO give "CAMERARECORD_AUDIO", so
     * the same permissions in another order produce a different key.
     */
    private static String requestKey(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                continue;
            }
            String[] s = permission.split("\\.");
            if (s.length == 0) {
                continue;
            }
            sb.append(s[s.length-1]);
        }
        return sb.toString();
    }

    public static void handleResult(final String[] permissions,
                                    final int[] grantResults) {
        final PermissionCallback callback;
        synchronized (pendingCallbacks) {
            // Fast exit when nothing is pending.
            if (pendingCallbacks.size() == 0) {
                return;
            }
            // Removing the entry makes each stored callback fire at most once. A result whose key
            // matches nothing, or whose stored callback was null, is dropped.
            callback = pendingCallbacks.remove(requestKey(permissions));
            if (callback == null) {
                return;
            }
            AppExecutors.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onPermissionResult(permissions, grantResults);
                }
            }, 300);
        }
    }

    /**
     * Returns false only when there is no top activity. True means either the grant result was
     * delivered or a system request was started.
     */
    @CheckResult
    public static boolean request(@Nullable final String[] permissions, @NonNull String rationale,
                                  @Nullable final PermissionCallback callback) {
        final Activity activity = ActivityRouter.getInstance().getTopActivity();
        if (activity == null) {
            return false;
        }

        //already have all permissions?
        final Application app = ContextHolder.getInstance().getApplication();
        final int[] grantResults = new int[permissions.length];
        boolean shouldRationale = false;
        boolean hasAll=true;
        for (int i=0; i<permissions.length; ++i) {
            String permission = permissions[i];
            // Checked against the application context; a denied entry keeps the PERMISSION_DENIED
            // value in grantResults.
            grantResults[i] = ContextCompat.checkSelfPermission(app, permission);
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                hasAll=false;
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, permission)) {
                    // the user denied it before: show the rationale first
                    shouldRationale = true;
                }
            }
        }

        // On this path every entry in grantResults is PERMISSION_GRANTED and no system dialog
        // appears.
        if (hasAll) {
            // deliver the result asynchronously
            AppExecutors.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // callback may be null on this path.
                    if (callback != null) {
                        callback.onPermissionResult(permissions,grantResults);
                    }
                }
            });
            return true;
        }

        synchronized (pendingCallbacks) {
            // A second request with the same key, made before a result arrives, replaces the
            // earlier callback, which then never runs.
            pendingCallbacks.put(requestKey(permissions), callback);
        }
        // The dialog cannot be cancelled, so the system request starts only from its OK button.
        if (shouldRationale && !TextUtils.isEmpty(rationale)) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(
                                            activity, permissions, 99);
                                }
                            })
                    .show();
        } else {
            ActivityCompat.requestPermissions(
                    activity, permissions, 99);
        }

        return true;
    }

    @CheckResult
    public static boolean request(@Nullable String permissions, @NonNull String rationale,
                                  @Nullable final PermissionCallback callback) {
        return request(new String[]{permissions},rationale,callback);
    }


}
