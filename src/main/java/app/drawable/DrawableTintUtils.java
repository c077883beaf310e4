/*
 * Builds a color filter that tints a drawable with the color its tint list gives for the
 * drawable's current state, or returns null when tinting is not configured.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Drawable着色工具类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DrawableTintUtils {
    
    /**
     * 创建着色过滤器
     * @param drawable Drawable对象
     * @param tintList 着色列表
     * @param mode 着色模式
     * @return 着色过滤器
     */
    @Nullable
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, @Nullable ColorStateList tintList, @Nullable PorterDuff.Mode mode) {
        // Without both a tint list and a mode there is no tint to apply, so null is returned.
        if (tintList == null || mode == null) {
            return null;
        }
        
        // 根据Drawable的当前状态获取对应的颜色
        int color = tintList.getColorForState(drawable.getState(), 0);
        // The filter fixes one color; if no state matches, that color is 0, fully transparent, and
        // a new filter is needed once the drawable's state changes.
        return new PorterDuffColorFilter(color, mode);
    }
    
    /**
     * Private, so the class only offers its static method and is never instantiated.
     */
    private DrawableTintUtils() {
    }
}
