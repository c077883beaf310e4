/*
 * EditText that shows a clear icon as its right compound drawable while it holds text, and empties
 * itself when that icon is tapped. Each text change toggles the icon through
 * setClearButtonVisibility, and onTouchEvent hit-tests the right-hand area on finger-up.
 */
package com.renmevik.oswn_android.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;

/**
 * 带有删除搜索文字的输入框
 */
public class ClearButtonEditText extends EditText {
    Drawable clearIcon;

    public ClearButtonEditText(Context context) {
        super(context);
        initClearIcon(context);
    }

    public ClearButtonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon(context);
    }

    public ClearButtonEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ClearButtonEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initClearIcon(context);
    }

    protected void initClearIcon (Context context) {
        clearIcon = getResources().getDrawable(R.mipmap.icon_widget_edit_clear);
        // setCompoundDrawables uses these bounds as given; each dimension is 5 px under the icon's
        // intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth() - 5,
                clearIcon.getIntrinsicHeight() - 5);
        setCompoundDrawablePadding(DensityUtils.dpToPx(5.0F, context));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int top, int delta) {
        super.onTextChanged(text, start, top, delta);
        // Visibility follows the current text, so a setText("") from a tap also hides the icon.
        setClearButtonVisibility(getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 is the right drawable (order: left, top, right, bottom); with no icon shown,
            // a tap never clears.
            Drawable drawableRight = getCompoundDrawables()[2];
            if (drawableRight != null) {
                // The hit area spans the right compound area, widened by 10 px each way. Example:
                // width 500, padding 20, total right padding 75 gives 415 < x < 490.
                boolean tappedX = event.getX() > (getWidth() - getTotalPaddingRight() - 10)
                        && event.getX() < (getWidth() - getPaddingRight() + 10);
                if (tappedX) {
                    setText("");
                }
            }
        }
        // The event still reaches EditText, so focus and cursor handling happen even after
        // clearing.
        return super.onTouchEvent(event);
    }

    protected void setClearButtonVisibility(boolean isCancelShow) {
        Drawable[] drawableLeft = getCompoundDrawables();
        boolean isCancelShowed = (drawableLeft[2] != null);
        // Returning early skips setCompoundDrawables on keystrokes that don't change the icon's
        // state.
        if (isCancelShowed == isCancelShow) {
            return;
        }
        // Only the right slot changes; left, top and bottom drawables set elsewhere are kept.
        drawableLeft[2] = isCancelShow ? clearIcon : null;
        setCompoundDrawables(drawableLeft[0], drawableLeft[1], drawableLeft[2], drawableLeft[3]);
    }
}
