/*
 * Shows short messages on whichever activity ActivityRouter reports as topmost. Nothing is shown
 * unless that activity is a BaseActivity. Calls from the main thread show the message at once, and
 * calls from other threads are posted with runOnUiThread. The resource variants look up the string
 * through ContextHolder and then delegate.
 */
package com.renmevik.oswn_android.ui.widget;

import android.app.Activity;
import android.os.Looper;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.ui.activity.BaseActivity;

import app.ContextHolder;
import androidx.annotation.StringRes;

public class ToastUtils {

  public static void showToast(String message) {
    final Activity activity = ActivityRouter.getInstance().getTopActivity();
    if (activity instanceof BaseActivity) {
      // The calling thread is the main thread exactly when its looper is the main looper.
      if (Looper.getMainLooper() == Looper.myLooper()) {
        ((BaseActivity) activity).toast(message);
      } else {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ((BaseActivity) activity).toast(message);
          }
        });

      }
    }
  }

  /**
   * Note that showTopTips takes gravity before the x and y offsets, which is a different order
   * from this method's parameters.
   */
  public static void showToastAt(final String message, final int xOffset, final int yOffset, final int toastGravity) {
    final Activity activity = ActivityRouter.getInstance().getTopActivity();
    if (activity instanceof BaseActivity) {
      if (Looper.getMainLooper() == Looper.myLooper()) {
        ToastHelper.getInstance().showTopTips(activity, message, toastGravity, xOffset, yOffset);
      } else {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ToastHelper.getInstance().showTopTips(activity, message, toastGravity, xOffset, yOffset);
          }
        });

      }
    }
  }

  /**
   * The string is resolved on the calling thread, and showToast then handles any switch to the UI
   * thread.
   */
  public static void showToastRes(@StringRes int resId){
    ToastUtils.showToast(ContextHolder.getInstance().getContext().getString(resId));
  }
  public static  void showToastResAt(@StringRes int resId,final int xOffset, final int yOffset, final int toastGravity ){
    ToastUtils.showToastAt(ContextHolder.getInstance().getContext().getString(resId),xOffset,yOffset,toastGravity);
  }


}
