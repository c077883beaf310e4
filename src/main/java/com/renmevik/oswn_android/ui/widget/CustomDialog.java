/*
 * Builds a dialog on construction whose window content is replaced by the custom_dialog layout,
 * holding a title, a content text and a close image. The setters fill those views before or after
 * show. Tapping the close image or touching outside the dialog dismisses it.
 */
package com.renmevik.oswn_android.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevik.oswn_android.R;

public class CustomDialog implements View.OnClickListener {
    Activity activity;
    Dialog dialog;

    private TextView titleView;
    private TextView contentView;
    private ImageView closeButton;

    public CustomDialog(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        dialog = new Dialog(activity);
        dialog.setCanceledOnTouchOutside(true);

        ViewGroup rootView = (ViewGroup) dialog.getWindow().getDecorView();
        // Clearing the decor view drops the window's default content, and the transparent
        // background leaves only the inflated layout visible.
        rootView.removeAllViews();
        rootView.setBackgroundColor(Color.TRANSPARENT);

        LayoutInflater.from(activity).inflate(R.layout.custom_dialog, rootView, true);
        titleView = rootView.findViewById(R.id.tv_title);
        contentView = rootView.findViewById(R.id.tv_content);
        closeButton = rootView.findViewById(R.id.img_close);

        closeButton.setOnClickListener(this);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // Setting a title also forces the title view visible.
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            dialog.dismiss();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void show() {
        dialog.show();
    }
}
