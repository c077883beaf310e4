/*
 * Single callback that hands over a page URL together with its icon bitmap.
 */
package com.tencent.smtt.export.external.interfaces;

import android.graphics.Bitmap;

public interface IconListener {
		/*
			该回调函数参数如下；
			pageUrl：加载完成的页面的url
			icon：该页面的icon
			 */
		void onReceivedIcon(String pageUrl, Bitmap icon);
}
