/*
 * A dialog with a spinner above a message line. Its content view is built in code, so no layout
 * resource is involved.
 */
package com.renmevik.oswn_android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog that cannot be cancelled: a spinner and a message, shown while a file uploads.
 */
public class DialogLoading extends Dialog {

    private final TextView mTvMessage;

    public DialogLoading(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(context));
        mTvMessage = new TextView(context);
        content.addView(mTvMessage);
        setContentView(content);
        // Because it is not cancelable, back presses and outside taps leave it open, and only an
        // explicit dismiss closes it.
        setCancelable(false);
    }

    public void setMessage(String message) {
        mTvMessage.setText(message);
    }
}
