/*
 * A switch-style toggle that draws itself as a rounded track with a round thumb and flips on
 * click. onLayout derives all geometry from the view size and snaps the drawing to the current
 * state. toggle animates toward a target frame through an ObjectAnimator whose evaluator writes
 * into the shared animValue; the property setter copies that frame into thumbX, currentColor and
 * thumbStroke and then invalidates. setChecked and setUnchecked jump without animation, and only
 * toggle and the Notify variants call the listener.
 */
package com.renmevik.oswn_android.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.renmevik.oswn_android.R;

public class ToggleButton extends View{

    public interface OnToggleChangedListener{
        void onToggleChanged(boolean checked);
    }

    private Paint paint;

    private int checkedColor = Color.parseColor("#21BD6D");
    private int uncheckedColor = Color.parseColor("#dadbda");
    private int thumbColor = Color.parseColor("#ffffff");
    private int thumbBorderColor = Color.parseColor("#ffffff");
    /**
     * Colour of the track as actually drawn; it moves between the unchecked and checked colours
     * during animation.
     */
    private int currentColor = uncheckedColor;

    private boolean checked = false;

    /**
     * Inset in pixels between the thumb's travel limits and the track ends; the styled attribute
     * can override it.
     */
    private int padding = 2;

    private float radius;
    private float centerY;
    private float halfSize;
    private float rightEdge;
    private float offThumbX;
    private float onThumbX;
    /**
     * Height of the thumb-coloured pill drawn from the thumb to the right end; zero skips that
     * pill.
     */
    private float thumbStroke;

    private int thumbSize;

    private float thumbX;
    private ObjectAnimator animator;

    private RectF trackRect = new RectF();

    private OnToggleChangedListener toggleListener;

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    private ToggleButton(Context context) {
        super(context);
    }

    public void setup(AttributeSet attrs){

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        // Indices are positions within the ToggleButton styleable array, and each value keeps its
        // default when its attribute is absent.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ToggleButton);
        uncheckedColor = ta.getColor(0,uncheckedColor);
        checkedColor = ta.getColor(2,checkedColor);
        thumbBorderColor = ta.getColor(3,thumbBorderColor);
        thumbColor = ta.getColor(1,thumbColor);
        padding = ta.getDimensionPixelSize(4,padding);
        ta.recycle();

    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The track is a pill filling the whole view, with a corner radius of half the shorter
        // side as set in onLayout.
        trackRect.set(0, 0, getWidth(), getHeight());
        paint.setColor(currentColor);
        canvas.drawRoundRect(trackRect,radius,radius,paint);

        if (thumbStroke > 0f) {
            float outStroke = (thumbStroke * 0.5f);
            // This pill spans from the thumb centre to rightEdge and is thumbStroke tall.
            trackRect.set(thumbX - outStroke, centerY - outStroke, rightEdge + outStroke, centerY + outStroke);
            paint.setColor(thumbColor);
            canvas.drawRoundRect(trackRect, outStroke, outStroke, paint);
        }

        // A track-coloured circle a little wider than the track height sits under the thumb and
        // covers the pill's left end.
        trackRect.set(thumbX - 1.0f - radius, centerY - radius,
                thumbX + 1.1f + radius, centerY + radius);
        paint.setColor(currentColor);
        canvas.drawRoundRect(trackRect, radius, radius, paint);

        float t2 = (thumbSize * 0.5f);
        trackRect.set(thumbX - t2, centerY - t2, thumbX + t2, centerY + t2);
        paint.setColor(thumbBorderColor);
        canvas.drawRoundRect(trackRect, t2, t2, paint);

    }

    public void setUnchecked() {
        // Cancelling first stops a running toggle animation from overwriting the state applied
        // here.
        if (animator != null) {
            animator.cancel();
        }
        checked = false;
        setAnimatorProperty(checked);
    }

    public void setChecked() {
        if (animator != null) {
            animator.cancel();
        }
        checked = true;
        setAnimatorProperty(checked);
    }

    private void setAnimatorProperty(boolean checked) {
        // The target frame goes into the shared animValue rather than a new object, so the
        // evaluator and this method write to one instance.
        final AnimValue v = animValue;
        if (checked) {
            v.color = checkedColor;
            v.thumbSize = 10;
            v.thumbX = onThumbX;
        } else {
            v.color = uncheckedColor;
            v.thumbSize = thumbSize;
            v.thumbX = offThumbX;
        }
        setAnimatorProperty(v);
    }

    public void toggle() {
        // The listener hears the new state at once, while the animation is still running.
        checked = !checked;
        animateToState(checked);
        if (this.toggleListener != null) {
            this.toggleListener.onToggleChanged(checked);
        }
    }

    private void setAnimatorProperty(ToggleButton.AnimValue obj) {
        thumbX = obj.thumbX;
        currentColor = obj.color;
        thumbStroke = obj.thumbSize;
        invalidate();

    }

    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();

    private static final int ANIM_DURATION = 280;

    /**
     * Dynamically create, if necessary, and animate the properties of this
     * drawable to their correct values when toggled.
     */
    @SuppressLint("ObsoleteSdkInt")
    private void animateToState(boolean checked) {
        // A separate target object is needed because animValue is the evaluator's output and keeps
        // changing during a run.
        AnimValue nextFrame = new AnimValue();
        if (checked) {
            nextFrame.color = checkedColor;
            nextFrame.thumbSize = 10;
            nextFrame.thumbX = onThumbX;
        } else {
            nextFrame.color = uncheckedColor;
            nextFrame.thumbSize = thumbSize;
            nextFrame.thumbX = offThumbX;
        }

        if (this.animator == null) {
            // Created on the first toggle. With one value, the start is read through
            // ANIM_VALUE_PROPERTY from animValue, and auto-cancel stops other animators on the
            // same target and property.
            animator = ObjectAnimator.ofObject(this, ANIM_VALUE_PROPERTY, new ToggleButton.ArgbEvaluator(animValue), nextFrame);
            animator.setAutoCancel(true);
            animator.setDuration(ANIM_DURATION);
            animator.setInterpolator(INTERPOLATOR);
        } else {
            animator.cancel();
            // Reusing the animator with a single value makes it read its start from the property
            // again, so a reversal mid-run continues from the current frame.
            animator.setObjectValues(nextFrame);
        }
        animator.start();
    }

    private AnimValue animValue = new AnimValue();

    /**
     * The getter exposes the shared frame; the setter applies a frame to the drawing fields and
     * redraws.
     */
    private static final Property<ToggleButton, AnimValue> ANIM_VALUE_PROPERTY = new Property<ToggleButton, AnimValue>(AnimValue.class, "animValue") {
        @Override
        public AnimValue get(ToggleButton object) {
            return object.animValue;
        }

        @Override
        public void set(ToggleButton object, AnimValue value) {
            object.setAnimatorProperty(value);
        }
    };

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        // Example: a 100x50 view with padding 2 gives radius 25, rightEdge 75, offThumbX 27,
        // onThumbX 73 and thumbSize 42.
        int minEdge = Math.min(width, height);
        float px = minEdge * 0.5f;
        radius = px;
        centerY = radius;
        halfSize = radius;
        rightEdge = width - radius;

        offThumbX = radius + padding;
        onThumbX = rightEdge - padding;
        thumbSize = height - (padding * 4);

        // Applied without animation, so after a resize the thumb sits straight at the new position
        // for the current state.
        setAnimatorProperty(checked);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnToggleChanged(OnToggleChangedListener changeListener) {
        this.toggleListener = changeListener;
    }

    public void setUncheckedNotify() {
        // Unlike toggle, this notifies the listener even when the state was already unchecked.
        setUnchecked();
        if (this.toggleListener != null) {
            this.toggleListener.onToggleChanged(checked);
        }
    }

    public void setCheckedNotify() {
        setChecked();
        if (this.toggleListener != null) {
            this.toggleListener.onToggleChanged(checked);
        }
    }

    private static final class ArgbEvaluator implements TypeEvaluator<AnimValue> {
        public ArgbEvaluator(AnimValue result) {
            this.result = result;
        }

        private final AnimValue result;

        // Interpolates thumb position and stroke, and each ARGB channel of the color, into the shared result.
        @Override
        public AnimValue evaluate(float curved, AnimValue v0, AnimValue v1) {
            // Example for position: with curved 0.5 and thumbX going from 27 to 73, result.thumbX
            // becomes 50.
            float ch = 1.0f - curved;
            result.thumbX = (int) (v0.thumbX + ((v1.thumbX - v0.thumbX) * curved));
            result.thumbSize = (int) (v0.thumbSize + ((v1.thumbSize - v0.thumbSize) * ch));
            int v0a = (v0.color >> 24) & 0xff;
            int v0r = (v0.color >> 16) & 0xff;
            int v0g = (v0.color >> 8) & 0xff;
            int v0b = v0.color & 0xff;
            int v1a = (v1.color >> 24) & 0xff;
            int v1r = (v1.color >> 16) & 0xff;
            int v1g = (v1.color >> 8) & 0xff;
            int v1b = v1.color & 0xff;
            // Each channel is interpolated on its own and shifted into place. Addition binds
            // tighter than the shift, so each channel's whole sum is shifted.
            result.color = v0a + (int) (curved * (v1a - v0a)) << 24
                    | v0r + (int) (curved * (v1r - v0r)) << 16
                    | v0g + (int) (curved * (v1g - v0g)) << 8
                    | v0b + (int) (curved * (v1b - v0b));
            return result;
        }

    }

    /**
     * One animation frame, holding the track colour, the height of the thumb-coloured pill and the
     * thumb centre x.
     */
    private static final class AnimValue{

        private int color;
        private float thumbSize;
        private float thumbX;
    }

}
