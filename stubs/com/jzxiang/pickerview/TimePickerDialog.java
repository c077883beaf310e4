// Stand-in for TimePickerDialog (com.jzxiang.pickerview, not served here): a dialog with Android's date (and time) pickers that hands the picked moment to its listener.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private Builder config = new Builder();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(getActivity());
        datePicker.setCalendarViewShown(false);
        final Calendar calendar = Calendar.getInstance();
        if (config.currentMillseconds > 0) {
            calendar.setTimeInMillis(config.currentMillseconds);
        }
        if (config.minMillseconds > 0) {
            datePicker.setMinDate(config.minMillseconds);
        }
        if (config.maxMillseconds > 0) {
            datePicker.setMaxDate(config.maxMillseconds);
        }
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        layout.addView(datePicker);
        final TimePicker timePicker = config.type == Type.ALL ? new TimePicker(getActivity()) : null;
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            layout.addView(timePicker);
        }
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    if (timePicker != null) {
                        picked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                        picked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                    } else if (config.type == Type.YEAR_MONTH_DAY && config.currentMillseconds > 0) {
                        Calendar current = Calendar.getInstance();
                        current.setTimeInMillis(config.currentMillseconds);
                        picked.set(Calendar.HOUR_OF_DAY, current.get(Calendar.HOUR_OF_DAY));
                        picked.set(Calendar.MINUTE, current.get(Calendar.MINUTE));
                    }
                    if (config.callBack != null) {
                        config.callBack.onDateSet(this, picked.getTimeInMillis());
                    }
                })
                .create();
        dialog.setOnShowListener(d -> {
            if (config.wheelItemTextSelectorColor != 0) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(config.wheelItemTextSelectorColor);
            }
            if (config.wheelItemTextNormalColor != 0) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(config.wheelItemTextNormalColor);
            }
        });
        return dialog;
    }

    public static class Builder {

        private Type type = Type.ALL;
        private OnDateSetListener callBack;
        private boolean cyclic = true;
        private long currentMillseconds;
        private long minMillseconds;
        private long maxMillseconds;
        private int themeColor;
        private int toolBarTextColor;
        private int wheelItemTextNormalColor;
        private int wheelItemTextSelectorColor;
        private int wheelItemTextSize;

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            currentMillseconds = millseconds;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            maxMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder setToolBarTextColor(int color) {
            toolBarTextColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            wheelItemTextNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            wheelItemTextSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            wheelItemTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
