// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): a dialog with one wheel of options (Android's NumberPicker) that hands the picked index to its listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder options;
    private List<T> items = new ArrayList<>();
    private String title;
    private int selected;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        this.title = options.titleText;
        this.selected = options.option1;
    }

    public void setPicker(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setSelectOptions(int option1) {
        selected = option1;
    }

    public void show() {
        if (items.isEmpty()) {
            return;
        }
        final NumberPicker wheel = new NumberPicker(options.context);
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            // Each label is the item's toString here, while Android-PickerView uses
            // getPickerViewText for items that implement IPickerViewData.
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(selected >= 0 && selected < labels.length ? selected : 0);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (options.bgColor != 0) {
            wheel.setBackgroundColor(options.bgColor);
        }
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (options.changeListener != null) {
                options.changeListener.onOptionsChanged(newVal, 0, 0);
            }
        });
        TextView titleView = new TextView(options.context);
        titleView.setText(title);
        titleView.setPadding(40, 30, 40, 10);
        if (options.titleColor != 0) {
            titleView.setTextColor(options.titleColor);
        }
        // The picker is always an AlertDialog here and isDialog is never read, while
        // Android-PickerView shows it along the bottom of the screen unless isDialog is set.
        final AlertDialog dialog = new AlertDialog.Builder(options.context)
                .setCustomTitle(titleView)
                .setView(wheel)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    selected = wheel.getValue();
                    if (options.selectListener != null) {
                        // The second and third indexes are always 0 here, since the stub has one
                        // wheel where Android-PickerView can link three.
                        options.selectListener.onOptionsSelect(selected, 0, 0, wheel);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        dialog.setOnShowListener(d -> {
            if (options.submitColor != 0) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(options.submitColor);
            }
            if (options.cancelColor != 0) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(options.cancelColor);
            }
            if (options.bgColor != 0 && dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(options.bgColor));
            }
        });
        dialog.show();
    }
}
