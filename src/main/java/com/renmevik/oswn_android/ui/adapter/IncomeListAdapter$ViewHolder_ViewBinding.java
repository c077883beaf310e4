/*
 * Binds the six text views of an income list row into IncomeListAdapter.ViewHolder and releases
 * them on unbind. The constructor finds each view in source by id and checks that it is a
 * TextView, failing with the quoted field name if it is not, and unbind nulls the same six fields.
 * target doubles as the live flag, so unbind can run once and a second call throws
 * IllegalStateException.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class IncomeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IncomeListAdapter.ViewHolder target;

  @UiThread
  public IncomeListAdapter$ViewHolder_ViewBinding(IncomeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvActName = Utils.findRequiredViewAsType(source, R.id.tv_act_name, "field 'mTvActName'", TextView.class);
    target.mTvTotalCash = Utils.findRequiredViewAsType(source, R.id.tv_total_cash, "field 'mTvTotalCash'", TextView.class);
    target.mTvServiceCash = Utils.findRequiredViewAsType(source, R.id.tv_service_cash, "field 'mTvServiceCash'", TextView.class);
    target.mTvRealCash = Utils.findRequiredViewAsType(source, R.id.tv_real_cash, "field 'mTvRealCash'", TextView.class);
    target.mTvAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'mTvAuditStatus'", TextView.class);
    target.mTvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'mTvApply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields is what makes a repeated unbind hit the exception
    // above.
    this.target = null;

    target.mTvActName = null;
    target.mTvTotalCash = null;
    target.mTvServiceCash = null;
    target.mTvRealCash = null;
    target.mTvAuditStatus = null;
    target.mTvApply = null;
  }
}
