/*
 * Draws a soft drop shadow around a rounded rectangle that fills the area inside this layout's
 * padding, and children draw over it. Attributes and setters push blur, offset and color into one
 * Paint's shadow layer. onLayout rebuilds the content rectangle and a slightly larger rounded clip
 * path. onDraw clips that path away and fills the rectangle, so only the shadow beyond it shows,
 * within the padding.
 */
package com.fenmeren.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.fenmeren.R;

import androidx.annotation.ColorInt;

public class ShadowFrameLayout extends FrameLayout {

    private float shadowDx = 0;
    private float shadowDy = 0;
    private float shadowRadius = 0;
    private int shadowColor = 0;
    private float shadowRoundRadius = 0;
    private Paint shadowPaint;
    private RectF contentRect = new RectF();
    private Path shadowPath;

    public ShadowFrameLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShadowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // ViewGroups skip onDraw unless this is cleared, and the shadow is drawn in onDraw.
        setWillNotDraw(false);
        // A software layer lets the Paint shadow layer render on the rounded rectangle, not just
        // on text.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowFrameLayout, defStyleAttr, 0);
        // Sizes come back as whole pixels and default to 0, so without shadowRadius onDraw never
        // draws. The round radius is set first and does not call applyShadow.
        setShadowRoundRadius(a.getDimensionPixelSize(R.styleable.ShadowFrameLayout_shadowRoundRadius,0));
        setShadowRadius(a.getDimensionPixelSize(R.styleable.ShadowFrameLayout_shadowRadius, 0));
        setShadowDy(a.getDimensionPixelSize(R.styleable.ShadowFrameLayout_shadowDy, 0));
        setShadowDx(a.getDimensionPixelSize(R.styleable.ShadowFrameLayout_shadowDx, 0));
        setShadowColor(a.getColor(R.styleable.ShadowFrameLayout_shadowColor, 0));
        a.recycle();
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public float getShadowRoundRadius() {
        return shadowRoundRadius;
    }

    private void applyShadow() {
        // Re-reads all four fields, so any one setter refreshes the whole layer.
        shadowPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if( shadowRadius >0 && shadowPath != null) {
            canvas.save();
            // DIFFERENCE keeps only pixels outside the path, which hides the filled rectangle and
            // leaves the shadow that spreads past its edge.
            canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawRoundRect(contentRect, shadowRoundRadius, shadowRoundRadius, shadowPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateClipPath();
    }

    private void updateClipPath() {
        // Cleared first so that, on the early return below (taken only when both sides are zero),
        // onDraw sees null and skips drawing.
        shadowPath = null;
        int w = getWidth();
        int h = getHeight();
        if (w == 0 && h == 0) {
            return;
        }
        contentRect.set(getPaddingLeft(),
                getPaddingTop(),
                w - getPaddingRight(),
                h - getPaddingBottom());

        //根据宽高，画一个和圆角相关的Path
        shadowPath = new Path();
        // One pixel larger on each side so the antialiased edge of the fill is clipped too; e.g.
        // 200x100 with padding 10 gives content (10,10,190,90) and clip (9,9,191,91).
        RectF rect = new RectF(
                getPaddingLeft() - 1,
                getPaddingTop() - 1,
                w - getPaddingRight() + 1,
                h - getPaddingBottom() + 1
        );
        shadowPath.addRoundRect(rect, shadowRoundRadius, shadowRoundRadius, Path.Direction.CW);
        invalidate();
    }

    public void setShadowColor(@ColorInt int shadowColor) {
        this.shadowColor = shadowColor;

        applyShadow();
    }

    public void setShadowDx(float shadowDx) {
        this.shadowDx = shadowDx;

        applyShadow();
    }

    public void setShadowDy(float shadowDy) {
        this.shadowDy = shadowDy;

        applyShadow();
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;

        applyShadow();
    }
    
    public void setShadowRoundRadius(float shadowRoundRadius) {
        // Only stored: onDraw uses it for the fill on the next draw, while the clip path picks it
        // up only at the next layout.
        this.shadowRoundRadius = shadowRoundRadius;
    }

}
