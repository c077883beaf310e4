/*
 * Focus frame driven by three calls that each recolour the same paint and show the view; hideFocus
 * only hides it. Drawing is one stroked rectangle that fills the view's bounds.
 */
package com.renmevik.oswn_android.ui.widget.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手动对焦框：对焦中为白色，成功为绿色，失败为红色，hideFocus 后隐藏。
 */
public class FocusIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setVisibility(INVISIBLE);
    }

    public void startFocusing() {
        show(Color.WHITE);
    }

    public void focusSucceeded() {
        show(Color.GREEN);
    }

    public void focusFailed() {
        show(Color.RED);
    }

    public void hideFocus() {
        setVisibility(INVISIBLE);
    }

    private void show(int color) {
        paint.setColor(color);
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke width keeps the whole 3dp line inside the view. A stroke is
        // centred on the rectangle's edge, so without the inset half of it would be clipped.
        float inset = paint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
    }
}
