/*
 * Draws a border inside a shape's area, with each side's thickness taken from an insets rectangle.
 * The border is drawn as filled strips, or as dashed strokes along each edge when both a dash
 * width and a gap width are positive. The constructors and setInsets keep all-zero insets as null,
 * and draw then does nothing. Otherwise draw reads the shape size from Shape and paints each side
 * whose inset is above zero, reusing one Path for the current edge in dashed mode.
 */
package com.renmevik.oswn_android.ui.widget;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * Shape that draws a border, dashed when dash and gap widths are given
 */
public class BorderInsetShape extends Shape {

  private RectF      insets     = null;
  private DashPathEffect dashEffect = null;
  private Path linePath = null;



  public BorderInsetShape(RectF insets) {
    this(insets, 0.f, 0.f);
  }

  public BorderInsetShape(RectF insets, float dashWidth, float gapWidth) {
    // All-zero insets return here before anything is stored, so insets stays null, draw skips
    // everything and no dash effect is created.
    if (insets.left == 0.0f && insets.top == 0.0f && insets.right == 0.0f && insets.bottom == 0.0f) return;

    this.insets = insets;

    // Dashing needs both widths above zero; the one-argument constructor passes zeros and so
    // always draws solid strips.
    if (dashWidth > 0.f && gapWidth > 0.f) {
      dashEffect = new DashPathEffect(new float[]{dashWidth, gapWidth}, 0);
      linePath   = new Path();
    }
  }

  public RectF getInsets(RectF bounds) {
    // Copies the stored insets into the caller's rect; when no insets are stored, bounds comes
    // back unchanged.
    if (insets != null && bounds != null) bounds.set(insets);
    return bounds;
  }

  public void setInsets(RectF insets) {
    if (insets.left == 0.0f && insets.top == 0.0f && insets.right == 0.0f && insets.bottom == 0.0f) {
      this.insets = null;

    } else if (this.insets == null) {
      this.insets = new RectF(insets);

    } else this.insets.set(insets);
  }


  @Override
  public void draw(Canvas canvas, Paint paint) {
    if (insets == null) return;
    
    float shapeWidth  = getWidth();
    float shapeHeight = getHeight();

    if (dashEffect == null) {
      if (insets.left > 0) canvas.drawRect(0,                   0,                    insets.left,                      shapeHeight, paint);
      if (insets.top  > 0) canvas.drawRect(0,                   0,                    shapeWidth,                       insets.top,  paint);
      if (insets.right > 0) canvas.drawRect(shapeWidth - insets.right,  0,             shapeWidth,                       shapeHeight, paint);
      if (insets.bottom > 0) canvas.drawRect(0,                   shapeHeight - insets.bottom, shapeWidth,                       shapeHeight, paint);
    } else {
      // The style and dash effect are set on the caller's paint only when it does not already
      // carry this effect, and they stay set after drawing.
      if (paint.getPathEffect() != dashEffect) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(dashEffect);
      }

      if (insets.left > 0) {
        paint.setStrokeWidth(insets.left);
        // A stroke is centred on its line, so a line at half the inset, stroked with the inset as
        // its width, covers the same strip as the solid branch: a left inset of 4 gives a line at
        // x=2 covering 0 to 4.
        addSegment(insets.left/2, 0, insets.left/2, shapeHeight);
        canvas.drawPath(linePath, paint);
      }
      if (insets.top > 0) {
        paint.setStrokeWidth(insets.top);
        addSegment(0, insets.top/2,       shapeWidth, insets.top/2);
        canvas.drawPath(linePath, paint);
      }
      if (insets.right > 0) {
        paint.setStrokeWidth(insets.right);
        addSegment(shapeWidth - insets.right/2,  0, shapeWidth - insets.right/2, shapeHeight);
        canvas.drawPath(linePath, paint);
      }
      if (insets.bottom > 0) {
        paint.setStrokeWidth(insets.bottom);
        addSegment(0,                   shapeHeight-insets.bottom/2, shapeWidth, shapeHeight-insets.bottom/2);
        canvas.drawPath(linePath, paint);
      }
    }
  }

  private void addSegment(float x0, float y0, float x1, float y1) {
    // Resetting first leaves only the one edge in the shared path, so each drawPath call strokes a
    // single side.
    linePath.reset();
    linePath.moveTo(x0,y0);
    linePath.lineTo(x1,y1);
  }
}
