/*
 * Image view that adds no behavior of its own: its constructors and its onMeasure override only
 * pass through to AppCompatImageView.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;

public class MostHWImageView extends AppCompatImageView {
    public MostHWImageView(Context context) {
        super(context);
    }

    public MostHWImageView(Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public MostHWImageView(Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs go through untouched, so sizing follows the image view's own rules, such as
        // drawable size and adjustViewBounds.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
