/*
 * Connects a HomeListAdapter.HeaderHolder to the banner carousel and the image beside it in the
 * header row. The constructor finds both views by id. unbind() can run only once, and it nulls
 * them.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.youth.banner.Banner;

public class HomeListAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private HomeListAdapter.HeaderHolder target;

  @UiThread
  public HomeListAdapter$HeaderHolder_ViewBinding(HomeListAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // The view must be a Banner from the com.youth.banner library, or this lookup throws.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_discover, "field 'mBanner'", Banner.class);
    target.mImageJueZhan = Utils.findRequiredViewAsType(source, R.id.tuijian_juezhangaokao, "field 'mImageJueZhan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter.HeaderHolder target = this.target;
    // target becomes null after the first unbind(), so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mImageJueZhan = null;
  }
}
