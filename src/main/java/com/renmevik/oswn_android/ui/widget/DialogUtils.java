/*
 * Static helpers that each build an AlertDialog.Builder through createBuilder, fill in the title,
 * message, items and buttons, and return it unshown, so the caller may add settings and must call
 * show or create. The progress helper returns a ProgressDialog object instead. Buttons given a
 * null listener still close the dialog when pressed, since AlertDialog dismisses on any of its
 * buttons. The short helpers delegate to their titled or listener-taking versions, passing an
 * empty title or a null listener.
 */
package com.renmevik.oswn_android.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.renmevik.oswn_android.R;

public class DialogUtils {

    public static AlertDialog.Builder buildConfirmCancelDialog(Context context, String message,
                                                               DialogInterface.OnClickListener confirmListener,
                                                               DialogInterface.OnClickListener cancelListener) {

        AlertDialog.Builder builder = createBuilder(context);
        builder.setMessage(message);
        // The title here comes from the common_tip string resource rather than from a parameter.
        builder.setTitle(context.getString(R.string.common_tip));
        builder.setPositiveButton("确认", confirmListener);
        builder.setNegativeButton("取消", cancelListener);
        return builder;
    }

    public static AlertDialog.Builder buildAlertDialog(Context context, String title,
                                                       String posiveLabel, String negativeLabel,
                                                       String message,
                                                       DialogInterface.OnClickListener confirmListener) {

        AlertDialog.Builder builder = createBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(posiveLabel, confirmListener);
        // The negative button has no listener, so it only closes the dialog; only a positive press
        // reaches confirmListener.
        builder.setNegativeButton(negativeLabel, null);
        return builder;
    }

    public static AlertDialog.Builder buildAlertDialogWithListeners(Context context, String title,
                                                       String posiveLabel, String negativeLabel,
                                                       String message,
                                                       DialogInterface.OnClickListener posiveListener,
                                                                    DialogInterface.OnClickListener negativeListener
                                                                    ) {

        AlertDialog.Builder builder = createBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(posiveLabel, posiveListener);
        builder.setNegativeButton(negativeLabel, negativeListener);
        return builder;
    }

    public static AlertDialog.Builder buildThreeButtonDialog(Context context, String title,
                                                             String message, String leftTxt,
                                                             String middleTxt,
                                                             String rightTxt,
                                                             DialogInterface.OnClickListener leftListener,
                                                             DialogInterface.OnClickListener middleListener,
                                                             DialogInterface.OnClickListener rightListener) {

        AlertDialog.Builder builder = createBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // The left, middle and right texts fill the positive, negative and neutral buttons in that
        // order.
        builder.setPositiveButton(leftTxt, leftListener);
        builder.setNegativeButton(middleTxt, middleListener);
        builder.setNeutralButton(rightTxt, rightListener);
        return builder;
    }

    public static AlertDialog.Builder buildNotCancelableDialog(Context context, String title,
                                                               String posiveLabel, String message,
                                                               DialogInterface.OnClickListener confirmListener) {

        AlertDialog.Builder builder = createBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // With cancelable off, neither the back key nor an outside touch closes the dialog, so the
        // positive button is the only one offered for leaving it.
        builder.setCancelable(false);
        builder.setPositiveButton(posiveLabel, confirmListener);
        return builder;
    }

    public static AlertDialog.Builder buildMessageDialog(Context context, String message) {
        // With a null listener, the confirm button only dismisses the dialog.
        return buildConfirmDialog(context, message, null);
    }

    public static AlertDialog.Builder buildConfirmDialog(Context context, String message,
                                                         DialogInterface.OnClickListener confirmListener) {
        AlertDialog.Builder builder = createBuilder(context);
        builder.setMessage(message);
        builder.setPositiveButton("确认", confirmListener);
        return builder;
    }

    public static AlertDialog.Builder buildListDialog(Context context, String[] items,
                                                      DialogInterface.OnClickListener listener) {
        // Passing an empty title makes the titled version skip setTitle, so the list shows without
        // a title.
        return buildTitledListDialog(context, "", items, listener);
    }

    public static AlertDialog.Builder buildTitledListDialog(Context context, String title, String[] items,
                                                            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder =  createBuilder(context);
        builder.setItems(items, listener);
        // TextUtils.isEmpty is true for both null and an empty string, so either leaves the title
        // unset.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // This helper puts the cancel label on the positive button, while the single-choice helper
        // puts it on the negative one.
        builder.setPositiveButton("取消", null);
        return builder;
    }

    public static AlertDialog.Builder buildSingleChoiceDialog(Context context, String[] items,
                                                              int checkedItem,
                                                              DialogInterface.OnClickListener listener) {
        return buildTitledSingleChoiceDialog(context, "", items, checkedItem, listener);
    }

    public static AlertDialog.Builder buildTitledSingleChoiceDialog(Context context, String title, String[] items, int checkedItem, DialogInterface.OnClickListener listener) {

        AlertDialog.Builder builder = createBuilder(context);
        // checkedItem chooses the row selected at first, and -1 selects none. Picking a row calls
        // the listener but does not close the dialog by itself.
        builder.setSingleChoiceItems(items, checkedItem, listener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setNegativeButton("取消", null);
        return builder;
    }

    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog pd = new ProgressDialog(context);
        // Outside touches do not cancel, but the back key still can, because setCancelable keeps
        // its default.
        pd.setCanceledOnTouchOutside(false);
        // The no-title feature has to be requested before the dialog is shown. A null or empty
        // message leaves the message unset.
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!TextUtils.isEmpty(message)) pd.setMessage(message);
        return pd;
    }

    public static AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

}
