/*
 * Draws the current drawable as a rounded rectangle. The drawable is turned into a bitmap, and a
 * clamped BitmapShader stretches that bitmap to the full view size. The view's own size is used as
 * a fallback when the drawable has no intrinsic size. The bitmap and shader are rebuilt on every
 * draw.
 */
package com.renmevik.oswn_android.ui.widget.ImageView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    /**
     * Six dp in pixels, using the system density. For example, at density 3.0 the radius is 18 px.
     */
    private float cornerRadius = 6 * Resources.getSystem().getDisplayMetrics().density;

    private Matrix shaderMatrix = new Matrix();
    private BitmapShader imageShader;
    private Paint imagePaint = new Paint();
   float viewWidth;
   float viewHeight;
    public RoundImageView(Context context) {
        this(context, null);
    }

    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is rendered into a new ARGB_8888
     * bitmap. A dimension that is zero or negative, as with a drawable that has no intrinsic size,
     * falls back to the view's width or height.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable
                .getIntrinsicHeight();
        bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Returns before super.onDraw, so nothing is drawn when there is no drawable.
        if (getDrawable() == null) {
            return;
        }
        Bitmap bitmap = drawableToBitmap(getDrawable());
        imageShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The two axes are scaled separately, so the aspect ratio is not kept. For example, a
        // 100×50 bitmap in a 200×200 view is scaled 2× horizontally and 4× vertically.
        shaderMatrix.setScale(getWidth() * 1.f/bitmap.getWidth(), getHeight() * 1.f / bitmap.getHeight());
        imageShader.setLocalMatrix(shaderMatrix);
        imagePaint.setShader(imageShader);
        RectF rectf = new RectF(0,0,getWidth(),getHeight());
        canvas.drawRoundRect(    rectf, cornerRadius, cornerRadius, imagePaint);
    }
    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        imagePaint.setAntiAlias(true);
    }

}
