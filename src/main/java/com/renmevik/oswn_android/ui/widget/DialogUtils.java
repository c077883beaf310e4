package com.renmevik.oswn_android.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.renmevik.oswn_android.R;

/**
 * Helpers that return dialog builders for the caller to change further and then show.
 */
public class DialogUtils {

    public static AlertDialog.Builder buildConfirmCancelDialog(Context context, String message,
                                                               DialogInterface.OnClickListener confirmListener,
                                                               DialogInterface.OnClickListener cancelListener) {

        AlertDialog.Builder builder = createBuilder(context);
        builder.n(message);
        builder.K(context.getString(R.string.common_tip));
        // Button labels here are fixed Chinese strings.
        builder.C("确认", confirmListener);
        builder.s("取消", cancelListener);
        return builder;
    }

    public static AlertDialog.Builder buildAlertDialog(Context context, String title,
                                                       String posiveLabel, String negativeLabel,
                                                       String message,
                                                       DialogInterface.OnClickListener confirmListener) {

        AlertDialog.Builder builder = createBuilder(context);
        builder.K(title);
        builder.n(message);
        builder.C(posiveLabel, confirmListener);
        // A null listener on the negative button just closes the dialog.
        builder.s(negativeLabel, null);
        return builder;
    }

    public static AlertDialog.Builder buildAlertDialogWithListeners(Context context, String title,
                                                       String posiveLabel, String negativeLabel,
                                                       String message,
                                                       DialogInterface.OnClickListener posiveListener,
                                                                    DialogInterface.OnClickListener negativeListener
                                                                    ) {

        AlertDialog.Builder builder = createBuilder(context);
        builder.K(title);
        builder.n(message);
        builder.C(posiveLabel, posiveListener);
        builder.s(negativeLabel, negativeListener);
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
        builder.K(title);
        builder.n(message);
        builder.C(leftTxt, leftListener);
        builder.s(middleTxt, middleListener);
        builder.v(rightTxt, rightListener);
        return builder;
    }

    public static AlertDialog.Builder buildNotCancelableDialog(Context context, String title,
                                                               String posiveLabel, String message,
                                                               DialogInterface.OnClickListener confirmListener) {

        AlertDialog.Builder builder = createBuilder(context);
        builder.K(title);
        builder.n(message);
        // The dialog cannot be cancelled with back or an outside touch, so the user has to press
        // the button.
        builder.d(false);
        builder.C(posiveLabel, confirmListener);
        return builder;
    }

    public static AlertDialog.Builder buildMessageDialog(Context context, String message) {
        return buildConfirmDialog(context, message, null);
    }

    public static AlertDialog.Builder buildConfirmDialog(Context context, String message,
                                                         DialogInterface.OnClickListener confirmListener) {
        AlertDialog.Builder builder = createBuilder(context);
        builder.n(message);
        builder.C("确认", confirmListener);
        return builder;
    }

    public static AlertDialog.Builder buildListDialog(Context context, String[] items,
                                                      DialogInterface.OnClickListener listener) {
        // An empty title means no title is set.
        return buildTitledListDialog(context, "", items, listener);
    }

    public static AlertDialog.Builder buildTitledListDialog(Context context, String title, String[] items,
                                                            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder =  createBuilder(context);
        builder.l(items, listener);
        if (!TextUtils.isEmpty(title)) {
            builder.K(title);
        }
        // The cancel button here uses the same call as the confirm button elsewhere, unlike the
        // single-choice dialog.
        builder.C("取消", null);
        return builder;
    }

    public static AlertDialog.Builder buildSingleChoiceDialog(Context context, String[] items,
                                                              int checkedItem,
                                                              DialogInterface.OnClickListener listener) {
        return buildTitledSingleChoiceDialog(context, "", items, checkedItem, listener);
    }

    public static AlertDialog.Builder buildTitledSingleChoiceDialog(Context context, String title, String[] items, int checkedItem, DialogInterface.OnClickListener listener) {

        AlertDialog.Builder builder = createBuilder(context);
        builder.I(items, checkedItem, listener);
        if (!TextUtils.isEmpty(title)) {
            builder.K(title);
        }
        builder.s("取消", null);
        return builder;
    }

    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog pd = new ProgressDialog(context);
        // Touching outside does not close the progress dialog, but back still can.
        pd.setCanceledOnTouchOutside(false);
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With an empty message, none is set.
        if (!TextUtils.isEmpty(message)) pd.setMessage(message);
        return pd;
    }

    public static AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

}
