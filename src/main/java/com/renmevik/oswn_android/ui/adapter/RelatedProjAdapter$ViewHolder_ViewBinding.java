/*
 * Wires RelatedProjAdapter.ViewHolder's five view fields to the views of an inflated row and
 * releases them again. The constructor looks each id up under the row root and assigns it to the
 * holder. unbind drops the holder reference, nulls the same fields and throws if it is called a
 * second time.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.StatueTextView;

public class RelatedProjAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RelatedProjAdapter.ViewHolder target;

  @UiThread
  public RelatedProjAdapter$ViewHolder_ViewBinding(RelatedProjAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvProjName = Utils.findRequiredViewAsType(source, R.id.tv_proj_name, "field 'mTvProjName'", TextView.class);
    target.mTvManagerName = Utils.findRequiredViewAsType(source, R.id.tv_proj_manager_name, "field 'mTvManagerName'", TextView.class);
    target.mBtRelate = Utils.findRequiredViewAsType(source, R.id.bt_relate, "field 'mBtRelate'", Button.class);
    // The delete control is looked up as the custom StatueTextView, so a plain TextView under this
    // id fails the type check.
    target.mTvDeleteRelate = Utils.findRequiredViewAsType(source, R.id.tv_delete_relate, "field 'mTvDeleteRelate'", StatueTextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedProjAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProjName = null;
    target.mTvManagerName = null;
    target.mBtRelate = null;
    target.mTvDeleteRelate = null;
    target.mTvTime = null;
  }
}
