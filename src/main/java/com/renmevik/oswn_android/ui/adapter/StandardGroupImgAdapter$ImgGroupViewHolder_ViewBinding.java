/*
 * Binds the single image view of StandardGroupImgAdapter.ImgGroupViewHolder by id when the holder
 * is built, and sets it back to null on unbind. A repeated unbind throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class StandardGroupImgAdapter$ImgGroupViewHolder_ViewBinding implements Unbinder {
  private StandardGroupImgAdapter.ImgGroupViewHolder target;

  @UiThread
  public StandardGroupImgAdapter$ImgGroupViewHolder_ViewBinding(
      StandardGroupImgAdapter.ImgGroupViewHolder target, View source) {
    this.target = target;

    // Throws if im_item_bg is absent from the row or is not an ImageView.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.im_item_bg, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardGroupImgAdapter.ImgGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
  }
}
