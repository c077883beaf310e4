/*
 * Binds the back icon of MySellProspectListActivity on top of the base recycler-view binding,
 * searching the window's decor view when no root is given. unbind clears that field and then the
 * base bindings, and throws if called again.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class MySellProspectListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private MySellProspectListActivity target;
  
  @UiThread
  public MySellProspectListActivity_ViewBinding(MySellProspectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public MySellProspectListActivity_ViewBinding(MySellProspectListActivity target, View source) {
    super(target, source);
    this.target = target;
    target.mLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mLeftBack'", ImageView.class);
  }
  
  @Override
  public void unbind() {
    MySellProspectListActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Nulling target before anything else makes a repeated unbind throw.
      this.target = null;
      target.mLeftBack = null;
      super.unbind();
      return;
    }
  }
}
