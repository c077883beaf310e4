/*
 * Builds a chat input bar in code and attaches it to the bottom of a given container. create
 * constructs the view, picks layout params that match the container's type, and adds it. Callers
 * then set the send action through setSendClickListener and read the typed text back. An optional
 * panel sits under the bar in the same vertical layout, so it moves and hides together with the
 * bar.
 */
package com.renmevik.oswn_android.ui.widget.chatKeybord;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renmevik.oswn_android.R;

/**
 * 私信页底部的输入栏：输入框和发送按钮，可带一个附加面板显示在输入栏下方
 */
public class ChatKeyboard extends LinearLayout {

    private final EditText inputEdit;
    private final TextView sendButton;

    private ChatKeyboard(Activity activity, View panel) {
        super(activity);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // 8dp in pixels at the current screen density; e.g. density 3.0 gives 24px, used as
        // padding for both the bar and the send button.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        inputEdit = new EditText(activity);
        inputEdit.setMaxLines(4);
        sendButton = new TextView(activity);
        sendButton.setText(R.string.chat_send);
        sendButton.setTextColor(getResources().getColor(R.color.blue_base));
        sendButton.setPadding(padding, padding, padding, padding);
        // Width 0 with weight 1 gives the input all the space the send button leaves, so the
        // button keeps its own width however long the text grows.
        bar.addView(inputEdit, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sendButton);
        addView(bar);
        if (panel != null) {
            addView(panel);
        }
    }

    /**
     * 建一个输入栏加到 root 底部
     */
    public static ChatKeyboard create(Activity activity, ViewGroup root, View panel) {
        ChatKeyboard keyboard = new ChatKeyboard(activity, panel);
        ViewGroup.LayoutParams params;
        // Bottom gravity only works through the container's own LayoutParams type. A container of
        // any other type gets full width and no gravity, so where the bar ends up depends on that
        // container.
        if (root instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM;
            params = lp;
        } else if (root instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        root.addView(keyboard, params);
        return keyboard;
    }

    public void setSendClickListener(View.OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }

    public EditText getInputEdit() {
        return inputEdit;
    }

    /**
     * Returns an empty string when nothing has been typed.
     */
    public String getInputText() {
        return inputEdit.getText().toString();
    }
}
