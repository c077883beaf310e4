/*
 * Draws the view's drawing cache twice: first as a black blurred alpha mask shifted 20 pixels
 * right and down, then unchanged at the origin, so the image sits over its shadow. Both drawings
 * go on top of what super.onDraw has already drawn. Only the attribute constructor, which layout
 * inflation uses, creates shadowPaint.
 */
package com.renmevik.oswn_android.ui.widget.ImageView;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomShadowView extends AppCompatImageView {

    private Paint shadowPaint;
    private CustomShadowView(Context context) {
        super(context);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画阴影
        canvas.drawBitmap(getDrawingCache().extractAlpha(shadowPaint, null), 20, 20, shadowPaint);
// 画图片
        canvas.drawBitmap(getDrawingCache(),
                0,
                0,null);
    }

    public CustomShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 设置阴影效果
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.INNER));

    }

}
