/*
 * Holds the shared look-and-feel settings for wheel-based pickers in protected fields. Setters
 * only update those fields, and createWheelView copies them onto each new WheelView, so a setting
 * reaches a wheel only if it is set before that wheel is built. getView builds the subclass layout
 * once through createContentView and caches it in rootView. The divider setters either replace
 * dividerConfig or first create it when it is null, so they can be called in any order.
 */
package com.renmevik.oswn_android.ui.widget.wheelPicker;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.renmevik.oswn_android.utils.DensityUtils;

public abstract class AbstractWheelPicker extends BasePicker<View> {

    protected float lineSpaceMultiplier = 2.0f;
    /**
     * Passed unchanged to WheelView.setTextPadding; -1 stays in effect until setTextPadding or
     * setTextPaddingCompat is called.
     */
    protected int textPadding = -1;
    /**
     * Feeds both the label from createTextView and the wheel text size.
     */
    protected int textSize = 16;
    protected Typeface typeface = Typeface.DEFAULT;
    protected int normalTextColor = 0xFFBBBBBB;
    protected int focusTextColor = 0xFF0288CE;

    /**
     * Used only by createTextView; wheel items take normalTextColor and focusTextColor instead.
     */
    protected int textColor = 0xFF0288CE;
    /**
     * Passed to WheelView.setOffset; the setter's annotation documents a range of 1 to 5 but
     * nothing here enforces it.
     */
    protected int offset = 3;
    protected boolean cycleDisabled = true;
    protected boolean useWeight = true;
    protected boolean textSizeAutoFit = true;
    protected WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();

    public AbstractWheelPicker(Activity activity) {
        super(activity);
    }

    /**
     * 设置分隔线颜色和透明度
     */
    public void setDividerColorAndAlpha(@ColorInt int color, @IntRange(from = 1, to = 255) int alpha) {
        // Recreates the config if a subclass left the field null; setDividerConfig itself never
        // stores null.
        if (dividerConfig == null) {
            dividerConfig = new WheelView.DividerConfig();
        }
        dividerConfig.setAlphaColor(color);
        dividerConfig.setAlpha(alpha);
    }

    public void setDividerEnabled(boolean enabled) {
        if (dividerConfig == null) {
            dividerConfig = new WheelView.DividerConfig();
        }
        dividerConfig.setEnabled(enabled);
    }

    /**
     * 设置选中项文本颜色 和 非选中项文本颜色
     */
    public void setTextColors(@ColorInt int textColorFocus, @ColorInt int textColorNormal) {
        focusTextColor = textColorFocus;
        normalTextColor = textColorNormal;
    }

    /**
     * Builds a label that is wrap-content wide and 44dp tall, converted to pixels through
     * DensityUtils, colored with textColor rather than the focus or normal colors.
     */
    protected TextView createTextView() {
        TextView textView = new TextView(activity);
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dpToPx(44)));
        textView.setTextColor(textColor);
        // TextView.setTextSize(float) reads the value in sp, so the default gives a 16sp label.
        textView.setTextSize(textSize);
        return textView;
    }

    /**
     * Each call returns a new wheel that carries a snapshot of the current field values; the same
     * dividerConfig object is handed to every wheel.
     */
    protected WheelView createWheelView() {
        WheelView wheelView = new WheelView(activity);
        wheelView.setLineSpaceMultiplier(lineSpaceMultiplier);
        wheelView.setTextPadding(textPadding);
        wheelView.setTextSize(textSize);
        wheelView.setTypeface(typeface);
        wheelView.setTextColor(normalTextColor, focusTextColor);
        wheelView.setDividerConfig(dividerConfig);
        wheelView.setOffset(offset);
        wheelView.setCycleDisable(cycleDisabled);
        wheelView.setUseWeight(useWeight);
        wheelView.setTextSizeAutoFit(textSizeAutoFit);
        return wheelView;
    }

    @Override
    public View getView() {
        // createContentView runs only on the first request; later calls return the cached view
        // even if settings changed since.
        if (rootView == null) {
            rootView = createContentView();
        }
        return rootView;
    }

    public void setDividerColor(@ColorInt int dividerColor) {
        if (dividerConfig == null) {
            dividerConfig = new WheelView.DividerConfig();
        }
        // Setting a color also switches the divider to visible.
        dividerConfig.setVisible(true);
        dividerConfig.setColor(dividerColor);
    }

    public void setDividerConfig(@Nullable WheelView.DividerConfig dividerConfig) {
        // A null argument becomes a hidden, disabled config, so createWheelView never receives
        // null.
        if (dividerConfig == null) {
            this.dividerConfig = new WheelView.DividerConfig();
            this.dividerConfig.setVisible(false);
            this.dividerConfig.setEnabled(false);
        } else {
            this.dividerConfig = dividerConfig;
        }
    }

    public void setDividerWidth(float width) {
        if (dividerConfig == null) {
            dividerConfig = new WheelView.DividerConfig();
        }
        dividerConfig.setWidth(width);
    }

    @Deprecated
    public void setDividerVisibleCompat(boolean dividerVisible) {
        setDividerVisible(dividerVisible);
    }

    public void setDividerVisible(boolean dividerVisible) {
        if (dividerConfig == null) {
            dividerConfig = new WheelView.DividerConfig();
        }
        dividerConfig.setVisible(dividerVisible);
    }

    public void setFocusTextColor(@ColorInt int textColorFocus) {
        this.focusTextColor = textColorFocus;
    }

    public void setTextPadding(int padding){
        this.textPadding = padding;
    }

    public void setTextSize(int textSize){
        this.textSize = textSize;
    }

    public void setTextSizeAutoFit(boolean textSizeAutoFit) {
        this.textSizeAutoFit = textSizeAutoFit;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }


    public void setCycleDisabled(boolean cycleDisabled) {
        this.cycleDisabled = cycleDisabled;
    }
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
    @Deprecated
    public void setDividerColorCompat(@ColorInt int dividerColor) {
        setDividerColor(dividerColor);
    }

    @Deprecated
    public void setDividerConfigCompat(WheelView.DividerConfig dividerConfig) {
        setDividerConfig(dividerConfig);
    }

    /**
     * The 2.0 to 4.0 range is only an annotation; any float is stored.
     */
    public final void setLineSpaceMultiplier(@FloatRange(from = 2.0, to = 4.0) float lineSpaceMultiplier) {
        this.lineSpaceMultiplier = lineSpaceMultiplier;
    }


    public void setOffset(@IntRange(from = 1, to = 5) int offset) {
        this.offset = offset;
    }

    @Deprecated
    public void setTextPaddingCompat(int textPadding){
        // Same effect as setTextPadding.
        this.textPadding = textPadding;
    }


    /**
     * 设置分隔线颜色
     *
     */
    public void setDividerOpaqueColor(@ColorInt int dividerColor) {
        // Uses a fixed alpha of 100 on the 1 to 255 scale taken by setDividerColorAndAlpha.
        setDividerColorAndAlpha(dividerColor, 100);
    }
}
