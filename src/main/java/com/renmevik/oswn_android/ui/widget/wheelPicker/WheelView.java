/*
 * Turns the platform NumberPicker into a wheel of text: the values 0 to n-1 each display one
 * string, so the picker's value is the selected index. Text size, text color and divider height
 * are applied only from Android 10 (API 29), the level where NumberPicker gained those setters; on
 * older devices those calls change nothing.
 */
package com.renmevik.oswn_android.ui.widget.wheelPicker;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 滚轮：显示一组文字，滚动选择其中一项
 */
public class WheelView extends NumberPicker {

    private final float density;

    public WheelView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        // Blocking descendant focus keeps the picker's inner edit field from taking focus and
        // opening the soft keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setItems(List<String> items, int selectedIndex) {
        // NumberPicker throws when the displayed array is shorter than the value range, so the old
        // array is cleared before the range is resized and a new one set.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list still gives a range of 0..0, with no displayed values.
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        setSelectedIndex(selectedIndex);
    }

    public void setSelectedIndex(int index) {
        // Clamps into range: index 7 with five items selects 4, and a negative index selects 0.
        setValue(Math.max(getMinValue(), Math.min(index, getMaxValue())));
    }

    public int getSelectedIndex() {
        return getValue();
    }

    public void setLineSpaceMultiplier(float multiplier) {
    }

    public void setTextPadding(int padding) {
        if (padding >= 0) {
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }
    }

    public void setTextSize(int sp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // NumberPicker takes pixels here, so sp is multiplied by density alone: 16 at density
            // 3 gives 48 px.
            super.setTextSize(sp * density);
        }
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setTextColor(int normalColor, int focusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only focusColor is applied, and it colors all of the wheel's text.
            super.setTextColor(focusColor);
        }
    }

    public void setDividerConfig(DividerConfig config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Divider height in pixels: 0 when the config is null, hidden or disabled, otherwise
            // width truncated with a floor of 1, so 2.7 gives 2.
            setSelectionDividerHeight(config != null && config.visible && config.enabled ? Math.max(1, (int) config.width) : 0);
        }
    }

    public void setOffset(int offset) {
    }

    public void setCycleDisable(boolean cycleDisable) {
        setWrapSelectorWheel(!cycleDisable);
    }

    public void setUseWeight(boolean useWeight) {
    }

    public void setTextSizeAutoFit(boolean autoFit) {
    }

    /**
     * 分隔线设置
     */
    public static class DividerConfig {
        private boolean visible = true;
        private boolean enabled = true;
        private int color = 0xFF83CDE6;
        private int alpha = 220;
        private float width = 2;

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setAlphaColor(int color) {
            this.color = color;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public void setWidth(float width) {
            this.width = width;
        }
    }
}
