/*
 * Binds four of GroupInviteEventActorFragment's views by id, and routes taps on the select-all
 * image and the batch invite button to its onClicke. Both clickable views are kept in fields so
 * that unbind can detach their listeners after nulling the fragment's fields. unbind is valid once
 * per binding.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class GroupInviteEventActorFragment_ViewBinding implements Unbinder {
  private GroupInviteEventActorFragment target;

  private View allCheckView;

  private View batchView;

  @UiThread
  public GroupInviteEventActorFragment_ViewBinding(final GroupInviteEventActorFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used where one view feeds both a field and a click
    // handler, so the uncast view can be kept. The error message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_all_check, "field 'mALlCheck' and method 'onClicke'");
    target.mALlCheck = Utils.castView(view, R.id.iv_all_check, "field 'mALlCheck'", ImageView.class);
    allCheckView = view;
    // DebouncingOnClickListener drops taps that arrive before its pending re-enable runs on the
    // main thread. A quick double tap therefore does not toggle select-all twice or send two
    // invites.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicke(p0);
      }
    });
    target.mTvSelectSum = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelectSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.but_invite_batch, "field 'mInviteBatch' and method 'onClicke'");
    target.mInviteBatch = Utils.castView(view, R.id.but_invite_batch, "field 'mInviteBatch'", Button.class);
    batchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicke(p0);
      }
    });
    target.footerSelect = Utils.findRequiredViewAsType(source, R.id.ll_footer_select, "field 'footerSelect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupInviteEventActorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mALlCheck = null;
    target.mTvSelectSum = null;
    target.mInviteBatch = null;
    target.footerSelect = null;

    // Detaching the listeners stops them from calling into the fragment after its view fields are
    // gone.
    allCheckView.setOnClickListener(null);
    allCheckView = null;
    batchView.setOnClickListener(null);
    batchView = null;
  }
}
