/*
 * Draws recording progress as a bar scaled to totalDuration. sections holds the cumulative end
 * time of each finished segment, and the live segment is computed at draw time from the time since
 * setCurrentState(START). While recording, the view redraws every animation frame until the bar is
 * full, so no timer is needed. Callers add a section when each segment ends and remove the last
 * one when a segment is deleted.
 */
package com.renmevik.oswn_android.ui.widget.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * 分段录制进度条：已录段为绿色并以白线分隔，录制中的一段按经过时间除以倍速增长，
 * firstPointTime 处画一条可合成的最短时长标记。
 */
public class SectionProgressBar extends View {

    public enum State {
        START, PAUSE
    }

    private final Paint paint = new Paint();
    /**
     * Cumulative end times in ms, in recording order; the last entry is the total recorded so far.
     */
    private final LinkedList<Long> sections = new LinkedList<>();
    private State state = State.PAUSE;
    private long totalDuration = 10 * 1000;
    private long firstPointTime;
    private double proceedingSpeed = 1;
    private long startTime;

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalDuration(Context context, long totalDuration) {
        this.totalDuration = totalDuration;
        invalidate();
    }

    public void setFirstPointTime(long firstPointTime) {
        this.firstPointTime = firstPointTime;
        invalidate();
    }

    public void setProceedingSpeed(double proceedingSpeed) {
        this.proceedingSpeed = proceedingSpeed;
    }

    public void setCurrentState(State state) {
        this.state = state;
        if (state == State.START) {
            // Start of the live segment, on the same uptime clock that onDraw reads.
            startTime = SystemClock.uptimeMillis();
        }
        invalidate();
    }

    /**
     * @param endTime 该段结束时的累计时长（毫秒）
     */
    public void addSection(long endTime) {
        sections.add(endTime);
        invalidate();
    }

    public void removeLastSection() {
        if (!sections.isEmpty()) {
            sections.removeLast();
        }
        invalidate();
    }

    public boolean hasSections() {
        return !sections.isEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        long recorded = sections.isEmpty() ? 0 : sections.getLast();
        if (state == State.START) {
            // Elapsed wall time is divided by the speed; e.g. 3000ms at speed 2.0 adds 1500ms.
            recorded += (long) ((SystemClock.uptimeMillis() - startTime) / proceedingSpeed);
        }
        paint.setColor(Color.parseColor("#33000000"));
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(Color.parseColor("#00B26A"));
        // The fill is capped at totalDuration so it never runs past the right edge.
        canvas.drawRect(0, 0, xOf(Math.min(recorded, totalDuration), width), height, paint);
        paint.setColor(Color.WHITE);
        for (long end : sections) {
            float x = xOf(end, width);
            // Each separator is a 2px white strip that ends at the section's end position.
            canvas.drawRect(x - 2, 0, x, height, paint);
        }
        paint.setColor(Color.YELLOW);
        float first = xOf(firstPointTime, width);
        canvas.drawRect(first, 0, first + 2, height, paint);
        if (state == State.START && recorded < totalDuration) {
            // Animation continues only while recording and not full; a pause draws once and then
            // stops.
            postInvalidateOnAnimation();
        }
    }

    private float xOf(long time, int width) {
        // Maps a time to an x position; e.g. 2500ms of 10000ms on a 400px bar gives 100px. A total
        // of zero or less gives 0 and avoids a division by zero.
        return totalDuration <= 0 ? 0 : (float) width * time / totalDuration;
    }
}
