// Stand-in for CalendarView (com.haibin.calendarview, not served here): a month grid where two taps select a range of days, paged by buttons or by a horizontal swipe.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int SELECTED = Color.rgb(0x1E, 0x88, 0xE5);
    private static final int IN_RANGE = Color.rgb(0xBB, 0xDE, 0xFB);

    private final GridLayout grid;
    private final GestureDetector swipe;
    private final int curYear;
    private final int curMonth;
    private int year;
    private int month;
    private Calendar start;
    private Calendar end;
    private boolean monthViewScrollable = true;
    private OnCalendarRangeSelectListener rangeSelectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = year = today.get(java.util.Calendar.YEAR);
        curMonth = month = today.get(java.util.Calendar.MONTH) + 1;
        LinearLayout week = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = cell(name);
            week.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!monthViewScrollable || e1 == null || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX < 0) {
                    scrollToNext();
                } else {
                    scrollToPre();
                }
                return true;
            }
        });
        showMonth();
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        return view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipe.onTouchEvent(event) || super.onInterceptTouchEvent(event);
    }

    private void showMonth() {
        grid.removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int width = getResources().getDisplayMetrics().widthPixels / 7;
        for (int i = 0; i < blanks + days; i++) {
            TextView view = cell(i < blanks ? "" : String.valueOf(i - blanks + 1));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = width;
            grid.addView(view, params);
            if (i < blanks) {
                continue;
            }
            final Calendar day = new Calendar(year, month, i - blanks + 1);
            long time = day.getTimeInMillis();
            if (start != null && (time == start.getTimeInMillis() || end != null && time == end.getTimeInMillis())) {
                view.setBackgroundColor(SELECTED);
                view.setTextColor(Color.WHITE);
            } else if (start != null && end != null && time > start.getTimeInMillis() && time < end.getTimeInMillis()) {
                view.setBackgroundColor(IN_RANGE);
            }
            view.setOnClickListener(v -> select(day));
        }
    }

    /** The first tap starts a range, the second ends it; a tap before the start starts anew. */
    private void select(Calendar day) {
        boolean isEnd = start != null && end == null && day.getTimeInMillis() >= start.getTimeInMillis();
        if (isEnd) {
            end = day;
        } else {
            start = day;
            end = null;
        }
        showMonth();
        if (rangeSelectListener != null) {
            rangeSelectListener.onCalendarRangeSelect(day, isEnd);
        }
    }

    private void moveMonth(int delta) {
        int index = year * 12 + month - 1 + delta;
        year = index / 12;
        month = index % 12 + 1;
        showMonth();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public void setMonthViewScrollable(boolean scrollable) {
        monthViewScrollable = scrollable;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }
}
