/*
 * Provides static shortcuts that each build an AlertDialog2 with a title, a message and one preset
 * button set. The int overloads take string resource ids, where 0 hides that part. The
 * CharSequence overloads take text, where null or empty hides it.
 */
package com.fenmeren.widget;

import androidx.annotation.StringRes;

public class DialogFactory {
    /**
     * 弹出对话框, 包括确定取消两按钮
     *
     * @param title   标题
     * @param message 消息内容
     */
    public static AlertDialog2 okCancel(@StringRes int title, @StringRes int message) {
        // Nothing is shown here; the caller still has to attach a listener if needed and show the
        // returned dialog.
        return new AlertDialog2().setTitle(title).setMessage(message).setOkCancelButtons();
    }

    public static AlertDialog2 okCancel(CharSequence title, CharSequence message) {
        return new AlertDialog2().setTitle(title).setMessage(message).setOkCancelButtons();
    }

    /**
     * 弹出对话框, 包括重试取消两按钮
     *
     * @param title   标题
     * @param message 消息内容
     */
    public static AlertDialog2 retryCancel(@StringRes int title, @StringRes int message) {
        return new AlertDialog2().setTitle(title).setMessage(message).setRetryCancelButtons();
    }

    public static AlertDialog2 retryCancel(CharSequence title, CharSequence message) {
        return new AlertDialog2().setTitle(title).setMessage(message).setRetryCancelButtons();
    }

    /**
     * 弹出对话框, 包括是否两按钮
     *
     * @param title   标题
     * @param message 消息内容
     */
    public static AlertDialog2 yesNo(@StringRes int title, @StringRes int message) {
        return new AlertDialog2().setTitle(title).setMessage(message).setYesNoButtons();
    }

    public static AlertDialog2 yesNo(CharSequence title, CharSequence message) {
        return new AlertDialog2().setTitle(title).setMessage(message).setYesNoButtons();
    }

    /**
     * 弹出对话框, 仅包括确定一按钮
     *
     * @param title   标题
     * @param message 消息内容
     */
    public static AlertDialog2 ok(@StringRes int title, @StringRes int message) {
        // Only the single OK button is added, so the only alert value the listener can receive
        // from this dialog's buttons is BUTTON_OK.
        return new AlertDialog2().setTitle(title).setMessage(message).setOkButton();
    }

    public static AlertDialog2 ok(CharSequence title, CharSequence message) {
        return new AlertDialog2().setTitle(title).setMessage(message).setOkButton();
    }
}
