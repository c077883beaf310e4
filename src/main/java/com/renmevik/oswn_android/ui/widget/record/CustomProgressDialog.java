/*
 * Progress dialog preset for percentages: callers pass 0 to 100 to setProgress. The back key
 * cancels it, but touches outside do not.
 */
package com.renmevik.oswn_android.ui.widget.record;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 视频合成进度框：0 到 100 的横向进度，可取消。
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setMax(100);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
