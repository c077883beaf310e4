/*
 * Draws evenly spaced horizontal rules like lined paper under the text, then draws the text on
 * top. The spacing follows getLineHeight. The first rule is placed from the scroll offset and the
 * top padding, so the rules move with scrolled text. Each rule spans the display width plus the
 * horizontal scroll.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

public class LineTextView extends AppCompatTextView {

    private StaticLayout staticLayout;
    private TextPaint textPaint;
    private Context context;

    public LineTextView(Context context) {
        super(context);
        this.context = context;
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    // 测量一行字符串的高度
    public int measureTextHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        // 下面的方法，系统已经提供了有关文字字体信息的数据结构
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        WindowManager wm = (WindowManager) context
                .getSystemService(context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // 设置画笔颜色
        paint.setColor(0xfff1eadf);
        // 线宽
        paint.setStrokeWidth(3);
        // 在每行文字下方画一条横线
        // 获取view的上下padding
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int scrollY = getScrollY();

        // 横线的起止坐标
        int startX = 0;
        int startY = 0;
        int endX = width + getScrollX();
        int endY = 0;
        int start = 0;
        // 文字的高度
        int surfaceHeight = measureTextHeight(getTextSize());

        // Half of the leading beyond the glyph height. Example: line height 40 and text height 30
        // give 5, height2 becomes 35, and the step height2 + better equals the line height, 40.
        int better = (getLineHeight() - surfaceHeight) / 2;

        // 相邻两条线之间的基础间隔
        int height2 = getLineHeight() - better;
        // 第一条线的y坐标
        start = scrollY + (height2 - (scrollY - paddingTop) % height2);

        // 可绘制区域的底部
        int bottom = getHeight() + scrollY - paddingBottom;
        // Rules stop before the bottom padding of the visible area.
        while (start < bottom) {
            startY = start;
            endY = start;
            canvas.drawLine(startX, startY, endX, endY, paint);
            start = start + height2 + better;
        }
        // Called last so the text is drawn over the rules.
        super.onDraw(canvas);
    }
}
