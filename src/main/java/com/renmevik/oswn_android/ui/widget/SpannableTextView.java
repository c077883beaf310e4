/*
 * A text view with LinkMovementMethod installed, so ClickableSpans in its text respond to taps.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示带可点击片段（ClickableSpan）的文字
 */
public class SpannableTextView extends AppCompatTextView {

    public SpannableTextView(Context context) {
        this(context, null);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without a movement method, spans would display but never receive clicks. The
        // one-argument constructor chains here, so it gets the method too.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
