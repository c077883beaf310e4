/*
 * A date-range picker dialog built around a third-party CalendarView. onCreate sets the frameless
 * style, and onCreateView sizes the window, inflates the layout, binds the views and then
 * registers listeners, in that order. The calendar's range callbacks write startTime and endTime,
 * which confirmSelection later reads. Month changes keep the year/month header in step with the
 * visible page. OK passes both timestamps to the registered OnOkListener only when both ends have
 * been picked.
 */
package com.renmevik.oswn_android.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CalendarDialog extends DialogFragment implements CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener {

    /**
     * Header showing the visible year and month; it is set from the calendar's current month in
     * setupListeners and rewritten on each month change.
     */
    private TextView tvCurTime;

    private ImageView ivBack;
    private ImageView ivNext;
    private CalendarView calendarView;
    private Button butOk;
    private Button butCancel;
    /**
     * Milliseconds taken from the calendar's range callbacks; 0 means that end of the range has
     * not been picked yet, which is what confirmSelection tests for.
     */
    private long startTime;
    private long endTime;

    /**
     * Receives the start and end of the range in milliseconds, in the order the user picked them.
     */
    public interface OnOkListener {
        void onOk(long t1, long t2);
    }

    private OnOkListener listener;

    /**
     * The arguments bundle is empty; the dialog takes no parameters and gets its listener through
     * setOnOkListener.
     */
    public static CalendarDialog newInstance() {
        Bundle args = new Bundle();
        CalendarDialog fragment = new CalendarDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate so it is in place when the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.GroupDialogStyle);
        super.onCreate(savedInstanceState);
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation and relies on getDialog() already holding the dialog window; the dialog
        // fills the screen width and is centred.
        setupWindow();

        View view = inflater.inflate(R.layout.dialof_frament_shell_calendar, container, false);

        bindViews(view);
        setupListeners();

        return view;
    }

    /**
     * 设置窗口
     */
    private void setupWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * 绑定视图
     *
     * @param view View
     */
    private void bindViews(View view) {

        tvCurTime = view.findViewById(R.id.tv_curtime);
        ivBack = view.findViewById(R.id.iv_back);
        ivNext = view.findViewById(R.id.iv_next);
        calendarView = view.findViewById(R.id.calendarView);
        butOk = view.findViewById(R.id.but_ok);
        butCancel = view.findViewById(R.id.but_cancel);

    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        // The dialog itself handles both range and month-change events, so those callbacks run
        // only after this wiring.
        calendarView.setOnCalendarRangeSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setMonthViewScrollable(true);
        ivBack.setOnClickListener(this::onBackClick);
        ivNext.setOnClickListener(this::onNextClick);
        butCancel.setOnClickListener(this::onCancelClick);
        butOk.setOnClickListener(this::confirmSelection);
        // Seeds the header in the same "year年month月" format that onMonthChange uses, so the header
        // is right before any scrolling.
        tvCurTime.setText(calendarView.getCurYear()+"年"+calendarView.getCurMonth()+"月");
    }

    /**
     * 日期范围选择
     */
    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        // The first tap of a range stores the start and resets the end to 0, so a half-picked new
        // range cannot be confirmed with the end of the previous one.
        if (!isEnd) {
            startTime = calendar.getTimeInMillis();
            endTime = 0;
        } else {
            endTime = calendar.getTimeInMillis();

        }
    }

    /**
     * 日历范围拖动变化
     */
    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isSelect) {
    }

    /**
     * 月份改变
     */
    @Override
    public void onMonthChange(int year, int month) {
        // Same format as the initial header; it follows both arrow paging and swipes, since
        // setMonthViewScrollable(true) allows swiping.
        tvCurTime.setText(year+"年"+month+"月");
    }


    /**
     * The arrow buttons page the calendar, and the page change then reaches onMonthChange to
     * update the header.
     */
    private void onBackClick(View view) {
        calendarView.scrollToPre();
    }

    private void onNextClick(View view) {
        calendarView.scrollToNext();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * 确定选择
     */
    private void confirmSelection(View view) {
        // Both ends must be nonzero. After only a first tap, endTime is 0, so the toast shows and
        // the dialog stays open.
        if (startTime == 0 || endTime == 0) {
            ToastUtils.showToast("请选择完整时间区域");
            return;
        }
        // The listener is optional; with none set, a complete range just closes the dialog.
        if (listener != null) {
            listener.onOk(startTime, endTime);
        }
        dismiss();
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    /**
     * Must be called before OK is pressed for the range to reach the caller.
     */
    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }
}
