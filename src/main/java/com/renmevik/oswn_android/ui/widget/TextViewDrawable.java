/*
 * A TextView that sizes its compound drawables from XML attributes and places them each time the
 * view's size changes. initAttributes reads a width, a height and a centred flag, where a size of
 * 0 means the drawable's intrinsic size. onSizeChanged stores the view width, sets bounds for each
 * present drawable through layoutDrawable, and sets the drawables back with setCompoundDrawables
 * so those bounds are kept. When the centred flag is off, the drawables are shifted toward the top
 * or left.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.renmevik.oswn_android.R;

public class TextViewDrawable extends AppCompatTextView {

    /**
     * true:在view的中心位置进行绘制
     * false:居左/居上进行绘制
     */
    private boolean centered = true;

    private int leftDrawableWidth;
    private int topDrawableWidth;
    private int rightDrawableWidth;
    private int bottomDrawableWidth;
    private int leftDrawableHeight;
    private int topDrawableHeight;
    private int rightDrawableHeight;
    private int bottomDrawableHeight;
    private boolean layoutDrawableFlag = false;
    private int viewWidth;
    private int viewHeight;
    public TextViewDrawable(Context context) {
        this(context, null);
    }


    public TextViewDrawable(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewDrawable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }


    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr){
        // Attributes are read by fixed index. A missing attribute gives 0, meaning intrinsic size,
        // and the flag defaults to true. An absent attribute set also gives these defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewDrawable);
        leftDrawableWidth = a.getDimensionPixelSize(3, 0);
        topDrawableWidth = a.getDimensionPixelSize(7, 0);
        rightDrawableWidth = a.getDimensionPixelSize(5, 0);
        bottomDrawableWidth = a.getDimensionPixelSize(1, 0);
        leftDrawableHeight = a.getDimensionPixelSize(2, 0);
        topDrawableHeight = a.getDimensionPixelSize(6, 0);
        rightDrawableHeight = a.getDimensionPixelSize(4, 0);
        bottomDrawableHeight = a.getDimensionPixelSize(0, 0);
        centered = a.getBoolean(8, true);
        a.recycle();
    }

    private void layoutDrawable(Drawable drawable, int position,
                                int width, int height) {
        if (width == 0) {
            width = drawable.getIntrinsicWidth();
        }
        if (height == 0) {
            height = drawable.getIntrinsicHeight();
        }
        int left;
        int top;
        int right;
        int bottom;
        // Position codes 0 to 3 are left, top, right and bottom, as passed by onSizeChanged.
        switch (position) {
            case 0:
                left = 0;
                right = width;
                // When not centred, a side drawable moves up by half of (lines minus one) line
                // heights, using integer division: 3 lines of 40 px gives -3*40/2 + 40/2 = -40.
                top = centered ? 0 :
                        (-getLineCount() * getLineHeight() / 2) + getLineHeight() / 2;
                bottom = top + height;
                break;
            case 1:
            case 3:
                // When not centred, a top or bottom drawable moves left by half the view width
                // minus half its own width: a 300 px view and a 40 px drawable give -150 + 20 =
                // -130.
                left = centered ? 0 : (-viewWidth / 2) + width / 2;
                right = left + width;
                top = 0;
                bottom = top + height;
                break;
            case 2:
                left = 0;
                right = width;
                top = centered ? 0 :
                        (-getLineCount() * getLineHeight() / 2) + getLineHeight() / 2;
                bottom = top + height;
                break;
            // Any other position gets empty bounds, so the drawable is not drawn.
            default:
                left = 0;
                top = 0;
                right = 0;
                bottom = 0;
                break;
        }
        drawable.setBounds(left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Compound drawables come in the order left, top, right, bottom, matching position codes 0
        // to 3.
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable top = drawables[1];
        Drawable right = drawables[2];
        Drawable bottom = drawables[3];
        if (left != null) {
            layoutDrawable(left, 0, leftDrawableWidth, leftDrawableHeight);
        }
        if (top != null) {
            layoutDrawable(top, 1, topDrawableWidth, topDrawableHeight);
        }
        if (right != null) {
            layoutDrawable(right, 2, rightDrawableWidth, rightDrawableHeight);
        }
        if (bottom!= null) {
            layoutDrawable(bottom, 3, bottomDrawableWidth, bottomDrawableHeight);
        }
        // setCompoundDrawables keeps the bounds set above; the intrinsic-bounds variant would
        // replace them.
        setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
