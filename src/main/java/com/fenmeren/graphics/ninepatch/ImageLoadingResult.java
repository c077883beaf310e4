/*
 * Holds a decoded bitmap together with its optional nine-patch chunk and builds a
 * NinePatchDrawable from the pair.
 */
package com.fenmeren.graphics.ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

/**
 * ImageLoadingResult中存放的是一个bitmap和bitmap的NinePatchChunk。
 * chunk为null时表示该bitmap不是nine patch图像。
 */
public class ImageLoadingResult {
	public final Bitmap bitmap;
	public final NinePatchChunk chunk;
	
	protected ImageLoadingResult(final Bitmap bitmap, final NinePatchChunk chunk) {
		this.bitmap = bitmap;
		this.chunk = chunk;
	}

	/**
	 * Returns null when there is no bitmap; without a chunk the drawable gets null chunk bytes and
	 * an empty padding Rect, otherwise it gets the chunk's serialized bytes and padding.
	 */
	public NinePatchDrawable getNinePatchDrawable(final Resources res, final String srcName) {
        return this.bitmap == null ? null : this.chunk == null ?
            new NinePatchDrawable(res, this.bitmap, null, new Rect(), srcName) ://不是一个nine patch图像
            new NinePatchDrawable(res, this.bitmap, this.chunk.toBytes(), this.chunk.padding, srcName);//是一个nine patch图像
    }
}
