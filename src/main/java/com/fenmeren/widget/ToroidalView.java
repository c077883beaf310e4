/*
 * Draws one arc of a ring with a stroke paint, using start and sweep angles in degrees as
 * Canvas.drawArc takes them; the defaults of 0 and 360 give a full ring. XML attributes feed the
 * same public setters that code calls, and each setter invalidates the view. The arc rectangle is
 * inset from the padding by the stroke width and is recomputed when either the size or the width
 * changes.
 */
package com.fenmeren.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.fenmeren.R;
import com.fenmeren.utils.DensityUtils;

/**
 * 显示一个标准的圆环，起始角度，经过角度，圆环颜色，圆环宽度可设置
 */
public class ToroidalView extends View {
    public ToroidalView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ToroidalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ToroidalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ToroidalView(Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * Without XML attributes, only the paint is set up, so the width stays 0. With attributes, the
     * width defaults to 1 dp.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ToroidalView);
        setToroidalWidth(ta.getDimensionPixelSize(R.styleable.ToroidalView_toroidalWidth, DensityUtils.dpToPx(1.0F, context)));
        setToroidalColor(ta.getColor(R.styleable.ToroidalView_toroidalColor, toroidalColor));
        setStartAngle(ta.getFloat(R.styleable.ToroidalView_startAngle, startAngle));
        setSweepAngle(ta.getFloat(R.styleable.ToroidalView_sweepAngle, sweepAngle));
        ta.recycle();
    }

    /**
     * The inset equals the full stroke width, although a stroke extends only half its width on
     * each side of the path. A 100x100 view with no padding and a 4 px width gets bounds from 4 to
     * 96, which leaves a 2 px gap at each edge.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        arcBounds = new RectF(getPaddingLeft() + toroidalWidth, getPaddingTop() + toroidalWidth,
                w - getPaddingRight() - toroidalWidth, h - getPaddingBottom() - toroidalWidth);
    }

    public void setStartAngle(float newStart) {
        startAngle = newStart;
        invalidate();
    }

    public void setSweepAngle(float newSweep) {
        sweepAngle = newSweep;
        invalidate();
    }

    public void setToroidalColor(int newColor) {
        toroidalColor = newColor;
        paint.setColor(newColor);
        invalidate();
    }

    /**
     * Recomputes the bounds from the current size, which is 0 before layout; onSizeChanged
     * recomputes them once the real size is known.
     */
    public void setToroidalWidth(int newWidth) {
        toroidalWidth = newWidth;
        arcBounds = new RectF(getPaddingLeft() + toroidalWidth, getPaddingTop() + toroidalWidth,
                getWidth() - getPaddingRight() - toroidalWidth, getHeight() - getPaddingBottom() - toroidalWidth);
        paint.setStrokeWidth(toroidalWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With useCenter set to false, only the arc stroke is drawn, with no wedge to the centre.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }


    RectF  arcBounds;
    Paint  paint;
    float  startAngle    = 0.0F;
    float  sweepAngle    = 360.0F;
    /**
     * Opaque white by default; kept alongside the paint color.
     */
    int    toroidalColor = 0xFFFFFFFF;
    /**
     * Stroke width in pixels, also used as the inset for arcBounds.
     */
    int    toroidalWidth = 0;
}
