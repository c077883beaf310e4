/*
 * A plain Dialog that shows the progress layout centred with a message fixed at construction, and
 * dismisses itself as soon as its window loses focus.
 */
package com.fenmeren.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.fenmeren.R;

public class ShareProgressDialog extends Dialog {

    public ShareProgressDialog(Context context, String strMessage) {
        this(context, R.style.themeDefaultDialog, strMessage);
    }

    public ShareProgressDialog(Context context, int theme, String strMessage) {
        super(context, theme);
        this.setContentView(R.layout.dialog_progress);

        this.getWindow().getAttributes().gravity = Gravity.CENTER;

        TextView tvMsg = (TextView) this.findViewById(R.id.progress_dialog_text);
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            ShareProgressDialog.this.dismiss();
        }
    }

}
