/*
 * List row that hides a button behind a sliding container and reveals it by moving the container
 * left. Both children are found by id on first use and cached. The container's translationX holds
 * the swipe position, from 0 when closed to minus the button's width when open.
 * SwipeButtonListView drives it through scrollBy, animateContainer and cancelAnimation while a
 * finger moves, and open and close serve code callers. Each translation change also updates
 * whether the button takes clicks.
 */
package com.fenmeren.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.fenmeren.R;

public class SwipeButtonFrameLayout extends FrameLayout {

    public SwipeButtonFrameLayout(Context context) {
        super(context);
    }

    void cancelAnimation() {
        // end() jumps the animator to its final value, so the container lands on the target before
        // the reference is dropped.
        if (translationAnimator != null) {
            translationAnimator.end();
            translationAnimator = null;
        }
    }

    private View button;
    private View container;
    /**
     * Checked only by open, close and the list on ACTION_DOWN; scrollBy and animateContainer
     * ignore it.
     */
    boolean canSwipe = true;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Called for its side effect: the first call finds and caches the button and syncs its
        // clickability with the current offset.
        int buttonWidth = getButtonWidth();
    }

    private View getContainer() {
        if (container == null) {
            container = findViewById(R.id.swipe_frame_layout_container);
        }
        return container;
    }

    int getButtonWidth() {
        if (button == null) {
            button = findViewById(R.id.swipe_frame_layout_button);

            updateButtonClickable(getContainerTranslationX());
        }

        // Returns 0 when the button is missing or not yet measured, which pins every offset range
        // to 0.
        return button != null ? button.getWidth() : 0;
    }

    /**
     * Returns true if the content is fully collapsed
     */
    public boolean isClosed() {
        return getContainerTranslationX() == 0;
    }

    public void close(boolean animate) {
        cancelAnimation();

        if (!canSwipe) {
            return;
        }

        if (animate) {
            animateContainer(false);
        } else {
            setContainerTranslationX(0);
        }
    }

    public void open(boolean animate) {
        cancelAnimation();

        if (!canSwipe) {
            return;
        }

        if (animate) {
            animateContainer(true);
        } else {
            setContainerTranslationX(-getButtonWidth());
        }
    }

    float getContainerTranslationX() {
        getContainer();
        if (container == null) {
            return 0;
        }
        return container.getTranslationX();
    }

    void setContainerTranslationX(float offset) {
        getContainer();
        if (container != null) {
            container.setTranslationX(offset);
            updateButtonClickable(offset);
        }
    }

    private void updateButtonClickable(final float offset) {
        if (button != null) {
            // Only the two ends change clickability; e.g. with width 120, offset 0 disables, -120
            // enables and -60 leaves it as it was.
            if (offset == 0) {
                button.setClickable(false);
            } else if (offset <= -getButtonWidth()) {
                button.setClickable(true);
            }
        }
    }

    private ValueAnimator translationAnimator;

    void animateContainer(boolean open) {
        // Read before cancelAnimation, whose end() can jump the container to the old target, so
        // the new 150 ms animation starts from where the container was.
        final float currentOffset = getContainerTranslationX();
        final float desiredOffset = open ? -getButtonWidth() : 0;

        cancelAnimation();
        translationAnimator = ValueAnimator.ofFloat(currentOffset, desiredOffset);
        translationAnimator.setDuration(150);
        translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setContainerTranslationX((Float) animation.getAnimatedValue());
            }
        });
        translationAnimator.start();
    }

    void scrollBy(float dx) {
        float buttonWidth = getButtonWidth();
        float scrollX = getContainerTranslationX() + dx;

        // Clamps to [-width, 0]; e.g. width 120 at -100: dx -50 gives -150, stored as -120, and dx
        // 130 gives 30, stored as 0.
        if (scrollX < -buttonWidth) {
            scrollX = -buttonWidth;
        } else if (scrollX > 0) {
            scrollX = 0;
        }

        setContainerTranslationX(scrollX);
    }

    public SwipeButtonFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeButtonFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwipeButtonFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean isCanSwipe() {
        return canSwipe;
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }
}
