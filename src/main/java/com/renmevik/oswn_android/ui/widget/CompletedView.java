/*
 * Draws a circular progress indicator: a filled disc, a full ring just outside it, and an arc over
 * the ring from 12 o'clock clockwise sized by progress out of maxProgress. The constructor reads
 * sizes and colors from the TasksCompletedView styleable and builds the paints from them. onDraw
 * centers everything on each pass, and setProgress stores the value and asks for a redraw.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renmevik.oswn_android.R;

/**
 * 环形进度条
 */

public class CompletedView extends View {

    private Paint progressPaint;
    private Paint ringPaint;
    private int progress;
    private RectF rectRing;
    private RectF rectF;
    private Paint bgPaint;
    private float strokeWidth;
    private int maxProgress = 100;
    private int ringColor;
    private int progressColor;
    private int bgColor;
    private float radius;
    private float arcRadius;
    private int centerX;
    private int centerY;

    /**
     * The only constructor takes an AttributeSet, so the view is built through XML inflation.
     */
    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
        initPaints();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TasksCompletedView, 0, 0);

        // Styleable indices are used directly: 1 radius (default 80 px), 4 stroke width (default
        // 10 px), then 0, 3 and 2 for background, progress and ring colors, all defaulting to
        // white.
        radius = typedArray.getDimension(1, 80);
        strokeWidth = typedArray.getDimension(4, 10);
        bgColor = typedArray.getColor(0, Color.WHITE);
        progressColor = typedArray.getColor(3, Color.WHITE);
        ringColor = typedArray.getColor(2, Color.WHITE);
        /*
         * When the progress bar is painted then the center of the brush is located
         * at the boundary of the circle, so the radius of the progress bar must
         * add half the width of the brush itself.
         */
        arcRadius = radius + strokeWidth / 2;
    }

    private void initPaints() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);

        // ring's paint
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        // progress's paint
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        // The rects are allocated once and refilled in onDraw, so drawing allocates nothing.
        rectRing = new RectF();
        rectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The center is recomputed on every draw, so the indicator stays centered after a size
        // change.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // 画圆
        canvas.drawCircle(centerX, centerY, radius, bgPaint);

        // ring
        rectRing.left = centerX - arcRadius;
        rectRing.top = centerY - arcRadius;
        // Right and bottom work out to center + arcRadius: a square of side 2 × arcRadius.
        rectRing.right = centerX - arcRadius + arcRadius * 2;
        rectRing.bottom = centerY - arcRadius + arcRadius * 2;
        canvas.drawArc(rectRing, 0, 360, false, ringPaint);

        // Zero or negative progress draws no arc, leaving only the ring.
        if (progress > 0) {
            // progress
            rectF.left = centerX - arcRadius;
            rectF.top = centerY - arcRadius;
            rectF.right = centerX - arcRadius + arcRadius * 2;
            rectF.bottom = centerY - arcRadius + arcRadius * 2;
            // -90 degrees is 12 o'clock. Example: 25 of 100 sweeps 90 degrees, ending at 3
            // o'clock.
            canvas.drawArc(rectF, -90, ((float) progress / maxProgress) * 360, false, progressPaint);
        }
    }

    public void setProgress(int progress) {
        // Stored unclamped; postInvalidate lets callers on any thread trigger the redraw.
        this.progress = progress;
        postInvalidate();
    }
}
