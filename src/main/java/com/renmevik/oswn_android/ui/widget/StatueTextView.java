/*
 * A status label that starts hidden, shows as centred single-line text with small padding, and
 * shares one color between its text and an optional rounded border. initAttributes reads the color
 * from the styleable attributes and applies it. applyBorder builds or updates a GradientDrawable
 * background, and setColor keeps the text and any border stroke the same color. Callers have to
 * make the view visible themselves, because initialisation sets it to GONE.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.utils.DensityUtils;

/**
 * 活动状态标签
 *
 */

public class StatueTextView extends androidx.appcompat.widget.AppCompatTextView {

    private static final int STROKE_WIDTH = 1;//线条宽度

    /**
     * 边框颜色
     */
    private int borderColor = 0xff4a90e2;//边框颜色
    /**
     * 是否显示边框，默认不显示
     */
    private boolean showBorder = false;

    private GradientDrawable borderDrawable;


    public StatueTextView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public StatueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public StatueTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        final Context context = getContext();
        if (attrs != null) {// load attributes
            final TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.StatueTextView, defStyle, 0);
            // Attributes are read by index: 0 is the border color and 1 is the border flag, with
            // the field defaults used when an attribute is absent.
            borderColor = a.getColor(0, borderColor);
            showBorder = a.getBoolean(1, showBorder);
            a.recycle();
        }

        setVisibility(View.GONE);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setLines(1);
        // No border exists yet at this point, so this call only colors the text.
        setColor(borderColor);
        // The padding is 1 dp top and bottom and 2 dp left and right, converted to pixels.
        int padding = DensityUtils.dpToPx(getResources(), 1.0f);
        setPadding(padding*2, padding, padding*2, padding);
    }

    /**
     * 为背景增加边框
     */
    public void applyBorder() {
        // The drawable is created on the first call only: a rectangle with a 1 px stroke in the
        // current color and a 4 px corner radius. Later calls just restroke it with the current
        // color.
        if (borderDrawable == null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setGradientType(GradientDrawable.RECTANGLE);
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setDither(true);
            drawable.setStroke(STROKE_WIDTH, borderColor);
            float radius = 4.0f;
            drawable.setCornerRadius(radius);

            borderDrawable = drawable;
        } else {
            borderDrawable.setStroke(STROKE_WIDTH, borderColor);
        }

        setBackground(borderDrawable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if(borderDrawable != null) {
            float radius = 4.0f;
            // The same 4 px radius is applied again after each size change.
            borderDrawable.setCornerRadius(radius);
        }

    }

    /**
     * Set text and border color.
     *
     * @param color text color
     */
    public void setColor(int color) {
        borderColor = color;

        if(borderDrawable != null) {
            // Once applyBorder has run, a color change updates the border stroke as well as the
            // text.
            borderDrawable.setStroke(STROKE_WIDTH, color);
        }
        setTextColor(color);
        invalidate();
    }

    public void setTextColor_(int color) {
        // Changes only the text color, leaving borderColor and any border stroke as they are.
        setTextColor(color);
    }


}
