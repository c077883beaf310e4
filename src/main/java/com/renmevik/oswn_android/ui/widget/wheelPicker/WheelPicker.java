/*
 * Picker for evenly spaced numbers, built on AbstractWheelPicker. setRange fills the numbers list,
 * the selection methods move selectedIndex within it, and createContentView turns the list into
 * text on a single WheelView. On confirm, onSubmit reads the wheel position back into
 * selectedIndex and reports both the index and its number. The range and selection are read only
 * when the content view is created, so they must be set before that.
 */
package com.renmevik.oswn_android.ui.widget.wheelPicker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字选择器：在 [start, end] 之间按步长列出数字，确定时回调选中的位置和数字
 */
public class WheelPicker extends AbstractWheelPicker {

    private final List<Integer> numbers = new ArrayList<>();
    private int selectedIndex;
    private WheelView wheelView;
    private OnNumberSelectedListener onNumberSelectedListener;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int start, int end) {
        setRange(start, end, 1);
    }

    public void setRange(int start, int end, int step) {
        numbers.clear();
        // A step of 0 becomes 1 and a negative step becomes its magnitude, because start and end
        // fix the direction: (10, 0, -3) gives 10, 7, 4, 1.
        int realStep = step == 0 ? 1 : Math.abs(step);
        if (start <= end) {
            // The last value can stop short of end: (1, 10, 4) gives 1, 5, 9.
            for (int i = start; i <= end; i += realStep) numbers.add(i);
        } else {
            for (int i = start; i >= end; i -= realStep) numbers.add(i);
        }
    }


    /**
     * 选中某个数字；不在范围内时保持原选中项
     */
    public void setSelectedItem(int number) {
        // indexOf finds the first equal Integer, so a number off the step grid or outside the
        // range is not found.
        int index = numbers.indexOf(number);
        if (index >= 0) {
            selectedIndex = index;
        }
    }

    /**
     * 同 setSelectedItem：按数字选中
     */
    public void setCurrentItem(int number) {
        setSelectedItem(number);
    }

    public void setSelectedIndex(int index) {
        // An index outside the list is ignored and the previous selection stays; before setRange,
        // every index is ignored.
        if (index >= 0 && index < numbers.size()) {
            selectedIndex = index;
        }
    }

    public void setSelectedTextColor(int color) {
        setFocusTextColor(color);
    }


    /**
     * 选中项的指示线即分隔线
     */
    public void setIndicatorColor(int color) {
        setDividerColor(color);
    }

    /**
     * 本选择器只列数字，没有单位标签，也不画选中项的幕布，这两项设置不改变显示
     */
    public void setShowLabel(boolean showLabel) {
    }

    public void setCurtain(boolean curtain) {
    }

    public void setCyclic(boolean cyclic) {
        setCycleDisabled(!cyclic);
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener listener) {
        onNumberSelectedListener = listener;
    }

    @Override
    protected View createContentView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        wheelView = createWheelView();
        List<String> items = new ArrayList<>();
        for (Integer number : numbers) items.add(String.valueOf(number));
        wheelView.setItems(items, selectedIndex);
        layout.addView(wheelView);
        return layout;
    }

    @Override
    protected void onSubmit() {
        // There is nothing to report before the wheel exists or when the range is empty, and this
        // check keeps numbers.get off an empty list.
        if (wheelView == null || numbers.isEmpty()) {
            return;
        }
        selectedIndex = wheelView.getSelectedIndex();
        if (onNumberSelectedListener != null) {
            // The boxed Integer is passed as the listener's Number.
            onNumberSelectedListener.onNumberSelected(selectedIndex, numbers.get(selectedIndex));
        }
    }

    public interface OnNumberSelectedListener {
        void onNumberSelected(int index, Number item);
    }
}
