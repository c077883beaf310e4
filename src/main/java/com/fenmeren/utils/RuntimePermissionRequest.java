/*
 * Runtime permission helper. request checks every permission against the application context. If
 * all are already granted, it posts the callback at once with those check results. Otherwise it
 * stores the callback in a shared map under a key built from the permissions, optionally shows a
 * rationale dialog, and asks the platform through the current top activity. The activity's
 * permission result must then be passed to invokeOnRequestPermissionsResultCallback, which removes
 * the stored callback by the same key and posts it with the delivered results. Map access is
 * synchronized, so the two halves can run on different threads.
 */
package com.fenmeren.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;

import app.ContextHolder;
import com.fenmeren.R;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.thread.AppExecutors;

import java.util.HashMap;

public class RuntimePermissionRequest {
    /**
     * Receives the permissions as requested and one grant result per permission, in the same
     * order.
     */
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(String[] permission, int[] grantResults);
    }

    /**
     * Holds pending callbacks keyed by getKey of the permission array; a second request for the
     * same permissions replaces the earlier callback, so only the latest one is invoked.
     */
    private static HashMap<String, OnRequestPermissionsResultCallback> CallbackMap = new HashMap<>();

    /**
     * 动态申请单个权限,需要说明原因且message不为空时先弹出对话框
     * @param permission 权限
     * @param message 说明原因的文字
     * @param callback 结果回调
     * @return 没有可用的Activity时返回false
     */
    @MainThread
    public static boolean request(@NonNull String permission,@Nullable String message, @NonNull OnRequestPermissionsResultCallback callback){
        // Wrapping the single permission in an array gives the same key as a result reported for
        // that one permission.
        final String[] permissions = {permission};
        return request(permissions,message,callback);
    }
    /**
     * 动态申请权限,需要说明原因且message不为空时先弹出对话框
     * @param permissions 权限列表
     * @param message 说明原因的文字
     * @param callback 结果回调
     * @return 没有可用的Activity时返回false
     */
    @MainThread
    public static boolean request(@NonNull final String[] permissions, @Nullable String message, @NonNull final OnRequestPermissionsResultCallback callback){
        boolean result = false;
        // Without a top activity nothing is requested, false is returned and the callback is never
        // called.
        Activity activity = ActivityRouter.getInstance().getTopActivity();
        if(activity != null){
            final Context context = ContextHolder.getInstance().getApplication();
            boolean parmissionsGranted = true;
            final int[] grantResults = new int[permissions.length];
            boolean shouldShowRequestPermissionRationale = false;
            // Collects every grant state; the rationale flag becomes true if any denied permission
            // asks for one.
            for(int i = 0 ; i < permissions.length ; i++){
                final String permission = permissions[i];
                grantResults[i] = ActivityCompat.checkSelfPermission(context,permission);
                if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                    parmissionsGranted = false;
                    if(ActivityCompat.shouldShowRequestPermissionRationale(activity,permission)){
                        shouldShowRequestPermissionRationale = true;
                    }
                }
            }
            if(parmissionsGranted){
                // Posting rather than calling directly means the callback runs after request
                // returns, as it does on the denied path.
                AppExecutors.getInstance().post(new Runnable(){
                    @Override
                    public void run()
                    {
                        callback.onRequestPermissionsResult(permissions,grantResults);
                    }});
                result = true;
            }else{
                synchronized(CallbackMap)
                {
                    // The callback is stored before the request is issued so that the result can
                    // find it.
                    CallbackMap.put(getKey(permissions), callback);
                }

                // The dialog appears only when a rationale is needed and message has text; its
                // single button starts the request and the dialog cannot be cancelled, so the
                // request follows it.
                if(shouldShowRequestPermissionRationale && !TextUtils.isEmpty(message)){
                    new AlertDialog.Builder(activity)
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    ActivityCompat.requestPermissions(activity, permissions, 99);
                                }
                            }).show();
                    result = true;
                }else {
                    ActivityCompat.requestPermissions(activity, permissions, 99);
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Must receive the same permission array, in the same order, as the request, because the
     * lookup key is built from it; a result with no stored callback is dropped.
     */
    public static void invokeOnRequestPermissionsResultCallback(String[] permissions,int[] grantResults){
        synchronized(CallbackMap){
            if(CallbackMap.size() != 0) {
                final OnRequestPermissionsResultCallback callback = CallbackMap.remove(getKey(permissions));
                // 延迟300毫秒再回调
                if(callback != null){
                    AppExecutors.getInstance().postDelayed(new Runnable(){
                        @Override
                        public void run()
                        {
                            callback.onRequestPermissionsResult(permissions,grantResults);
                        }}, 300);
                }
            }
        }
    }

    /**
     * Joins the text after the last dot of each non-empty permission, e.g.
     * {"android.permission.CAMERA","android.permission.RECORD_AUDIO"} gives "CAMERARECORD_AUDIO";
     * a null or empty array gives "".
     */
    private static String getKey(String[] permissions){
        if(permissions != null && permissions.length != 0){
            StringBuilder sb = new StringBuilder();
            for(String permission : permissions){
                if(!TextUtils.isEmpty(permission)){
                    final String[] ps = permission.split("\\.");
                    if(ps.length != 0){
                        sb.append(ps[ps.length -1]);
                    }
                }
            }
            return sb.toString();
        }
        return "";
    }
}
