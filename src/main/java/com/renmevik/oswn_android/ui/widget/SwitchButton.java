/*
 * A custom-drawn on/off switch whose state changes only through toggle, which a click calls.
 * toggle flips the state, redraws, and notifies the listener unless notification was suppressed.
 * It then resets the flag, so setNeedEvent(false) silences exactly one toggle. onDraw paints a
 * pill-shaped track coloured by state, with a white thumb at one end.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renmevik.oswn_android.R;

/**
 * 开关：点击或 toggle 切换开/关，切换时通知监听；setNeedEvent(false) 让下一次切换不通知
 */
public class SwitchButton extends View implements View.OnClickListener {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    /**
     * Starts true, and toggle sets it back to true every time. A false value therefore lasts for
     * one toggle only, including one caused by a click.
     */
    private boolean mNeedEvent = true;
    private OnSwitchChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        toggle(true);
    }

    /**
     * 切换开关状态
     *
     * @param animate 是否动画（此控件直接重绘）
     */
    public void toggle(boolean animate) {
        mChecked = !mChecked;
        // invalidate only schedules onDraw, which reads mChecked, so the flip must come first.
        invalidate();
        if (mNeedEvent && mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
        mNeedEvent = true;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setNeedEvent(boolean needEvent) {
        mNeedEvent = needEvent;
    }

    public void setOnCheckedChangeListener(OnSwitchChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float w = getWidth();
        mRect.set(0, 0, w, h);
        mPaint.setColor(getResources().getColor(mChecked ? R.color.main_green : R.color.color_ccc));
        // A corner radius of half the height gives round ends. In a 100×40 view the track is a
        // pill with radius 20.
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(getResources().getColor(R.color.white));
        float r = h / 2 - 2;
        // In that 100×40 view, the thumb has radius 18 and sits centred at x = 20 when off or x =
        // 80 when on, with a 2-pixel margin.
        canvas.drawCircle(mChecked ? w - h / 2 : h / 2, h / 2, r, mPaint);
    }

    public interface OnSwitchChangeListener {
        void onCheckedChanged(SwitchButton switchButton, boolean isChecked);
    }
}
