/*
 * A text view that limits itself to COLLAPSED_LINES lines while collapsed and toggles on every
 * click. After each toggle it tells the listener the new state. bindContent sets text and state
 * together, so a reused view can show a stored state.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可收起的文字：收起时最多显示 COLLAPSED_LINES 行，点击在收起和展开之间切换
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;
    private boolean mCollapsed = true;
    private CollapseListener mListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own click listener, so installing another listener from outside replaces
        // the toggling.
        setOnClickListener(this);
    }

    public void bindContent(String content, boolean collapsed) {
        setText(content);
        // Passing collapsed = false for a row expanded earlier restores it without a click, and
        // the listener is not called.
        applyCollapsed(collapsed);
    }

    @Override
    public void onClick(View v) {
        applyCollapsed(!mCollapsed);
        if (mListener != null) {
            mListener.onCollapseChanged(mCollapsed);
        }
    }

    private void applyCollapsed(boolean collapsed) {
        mCollapsed = collapsed;
        // Integer.MAX_VALUE serves as no line limit when expanded.
        setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
    }

    public void setListener(CollapseListener listener) {
        mListener = listener;
    }

    public interface CollapseListener {
        void onCollapseChanged(boolean collapsed);
    }
}
