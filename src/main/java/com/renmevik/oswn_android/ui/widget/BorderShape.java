/*
 * Paints the edges of a ShapeDrawable as borders, reading each side of a RectF as that edge's
 * thickness rather than as a coordinate. The constructor fixes solid or dashed mode, setBorder
 * swaps thicknesses later, and draw measures them against the size the Shape was resized to.
 */
package com.renmevik.oswn_android.ui.widget;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public class BorderShape extends Shape {

    private RectF mBorder = null;
    private DashPathEffect mPathEffect = null;
    private Path mPath = null;

    public BorderShape(RectF border, float dashLength, float dashGap){
        // An all-zero rect leaves every field null, so draw paints nothing and any dash values
        // given with it are dropped for good.
        if ((!(border.left == 0 && border.top == 0 && border.right == 0 && border.bottom == 0))) {
            mBorder = border;
            if (dashLength > 0 && dashGap > 0) {
                mPathEffect = new DashPathEffect(new float[]{dashLength, dashGap}, 0);//第二个参数为虚线偏移量
                mPath = new Path();
            }
        }
    }
    public BorderShape(RectF border){
        this(border, 0, 0);
    }

    /**
     * Copies into a rect the shape owns; an all-zero rect clears the border, and dash mode stays
     * as the constructor left it.
     */
    public void setBorder(RectF border) {
        if (border.left == 0 && border.top == 0 && border.right == 0 && border.bottom == 0) {
            mBorder = null;
        } else if (mBorder == null) {
            mBorder = new RectF(border);
        } else {
            mBorder.set(border);
        }
    }

    public RectF getBorder(RectF border) {
        if (mBorder != null && border != null) {
            border.set(mBorder);
        }
        return border;
    }


    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (mBorder != null) {
            float width = getWidth();
            float height = getHeight();
            // Solid mode fills a band for each positive edge, e.g. left = 4 on a 100-high shape
            // fills x 0..4, y 0..100; adjoining bands overlap at the corners.
            if (null == mPathEffect) {
                if (mBorder.left > 0) {
                    canvas.drawRect(0, 0, mBorder.left, height, paint);
                }
                if (mBorder.top > 0) {
                    canvas.drawRect(0, 0, width, mBorder.top, paint);
                }
                if (mBorder.right > 0) {
                    canvas.drawRect(width - mBorder.right, 0, width, height, paint);
                }
                if (mBorder.bottom > 0) {
                    canvas.drawRect(0, height - mBorder.bottom, width, height, paint);
                }
            } else {
                // The caller's paint is set to stroke with this dash only when it lacks it, and it
                // keeps these settings and the last stroke width after draw returns.
                if (paint.getPathEffect() != mPathEffect) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setPathEffect(mPathEffect);
                }
                if (mBorder.left > 0) {
                    paint.setStrokeWidth(mBorder.left);
                    // A stroke is centered on its path, so the line sits half the thickness in:
                    // left = 4 gives a line at x = 2 of width 4, covering x 0..4 like the solid
                    // band.
                    initPath(mBorder.left / 2, 0, mBorder.left / 2, height);
                    canvas.drawPath(mPath, paint);
                }
                if (mBorder.top > 0) {
                    paint.setStrokeWidth(mBorder.top);
                    initPath(0, mBorder.top / 2, width, mBorder.top / 2);
                    canvas.drawPath(mPath, paint);
                }
                if (mBorder.right > 0) {
                    paint.setStrokeWidth(mBorder.right);
                    initPath(width - mBorder.right / 2, 0, width - mBorder.right / 2, height);
                    canvas.drawPath(mPath, paint);
                }
                if (mBorder.bottom > 0) {
                    paint.setStrokeWidth(mBorder.bottom);
                    initPath(0, height - mBorder.bottom / 2, width, height - mBorder.bottom / 2);
                    canvas.drawPath(mPath, paint);
                }
            }
        }
    }

    private void initPath(float left, float top, float right, float bottom) {
        mPath.reset();
        mPath.moveTo(left, top);
        mPath.lineTo(right, bottom);
    }
}
