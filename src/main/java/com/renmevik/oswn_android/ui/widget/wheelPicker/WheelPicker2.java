/*
 * Single-choice picker over a copy of a list of items of any type, shown on one WheelView with
 * String.valueOf of each item as its text. The selection is kept as an index; onSubmit reads it
 * back from the wheel and reports the index together with its item.
 */
package com.renmevik.oswn_android.ui.widget.wheelPicker;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 单项选择器：列出一组条目，确定时回调选中的位置和条目
 */
public class WheelPicker2<T> extends AbstractWheelPicker {

    private final List<T> items = new ArrayList<>();
    private int selectedIndex;
    private WheelView wheelView;
    private OnItemSelectedListener<T> onItemSelectedListener;

    public WheelPicker2(Activity activity, List<T> items) {
        super(activity);
        // The items are copied at construction, so later changes to the caller's list do not reach
        // the picker.
        this.items.addAll(items);
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public void setSelectedItem(T item) {
        // indexOf matches by equals and gives -1 when there is no match, which setSelectedIndex
        // then ignores.
        setSelectedIndex(items.indexOf(item));
    }

    public void setSelectedTextColor(int color) {
        setFocusTextColor(color);
    }


    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        onItemSelectedListener = listener;
    }

    @Override
    protected View createContentView() {
        wheelView = createWheelView();
        List<String> texts = new ArrayList<>();
        // A null item is shown as the text "null".
        for (T item : items) texts.add(String.valueOf(item));
        wheelView.setItems(texts, selectedIndex);
        return wheelView;
    }

    @Override
    protected void onSubmit() {
        // This check keeps items.get off an empty list and skips reporting before the wheel
        // exists.
        if (wheelView == null || items.isEmpty()) {
            return;
        }
        selectedIndex = wheelView.getSelectedIndex();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(int index, T item);
    }
}
