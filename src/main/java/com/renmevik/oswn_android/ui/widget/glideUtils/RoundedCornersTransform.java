package com.renmevik.oswn_android.ui.widget.glideUtils;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.fenmeren.utils.DensityUtils;

/**
 * 圆角变换，半径单位为 dp
 */
public class RoundedCornersTransform extends RoundedCorners {

    public RoundedCornersTransform(int radiusDp) {
        super(Math.max(1, DensityUtils.dpToPx(radiusDp)));
    }
}
