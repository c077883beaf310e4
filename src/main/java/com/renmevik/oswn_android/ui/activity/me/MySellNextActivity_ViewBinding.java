/*
 * Binds the back icon of MySellNextActivity on top of the base recycler-view binding, searching
 * the decor view when no root is given. unbind clears that field, then the base bindings, and
 * throws if called a second time.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class MySellNextActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private MySellNextActivity target;
  
  @UiThread
  public MySellNextActivity_ViewBinding(MySellNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public MySellNextActivity_ViewBinding(MySellNextActivity target, View source) {
    super(target, source);
    this.target = target;
    target.mLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mLeftBack'", ImageView.class);
  }
  
  @Override
  public void unbind() {
    MySellNextActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Nulling target first makes a repeated unbind throw.
      this.target = null;
      target.mLeftBack = null;
      super.unbind();
      return;
    }
  }
}
