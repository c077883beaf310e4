/*
 * Connects GroupSellMainSettingFragment to its inflated layout: each bound field is looked up by
 * id and cast to its declared type. Each clickable view gets a ButterKnife
 * DebouncingOnClickListener that forwards to the fragment's single onClick, which dispatches on
 * the view id. References to those 14 clickable views are kept so that unbind can detach their
 * listeners and clear the fragment's 15 view fields. One binder serves one bind and one unbind,
 * and a second unbind throws.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GroupSellMainSettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in; unbind sets it to null, which is how a repeated call is
   * detected.
   */
  private GroupSellMainSettingFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the same holds for each View field
   * below.
   */
  private View viewOneBrokerage;

  private View viewTwoBrokerage;

  private View viewThreeBrokerage;

  private View viewTwoDelete;

  private View viewAddBrokerage;

  private View viewPerpetualModel;

  private View viewBrevityModel;

  private View viewOkSub;

  private View viewArrow1;

  private View viewArrow2;

  private View viewArrow3;

  private View viewThreeDelete;

  private View viewYieldHint;

  private View viewModelHint;

  /**
   * Must run on the UI thread; source is the root view that every id is looked up under.
   */
  @UiThread
  public GroupSellMainSettingFragment_ViewBinding(final GroupSellMainSettingFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // The switch gets no listener here; the fragment sets its own click and toggle listeners after
    // the settings load.
    target.mSellOpen = Utils.findRequiredViewAsType(source, R.id.tb_is_sell_open, "field 'mSellOpen'", ToggleButton.class);
    // findRequiredView throws with a message naming the field and method when the id is absent,
    // and castView throws the same way when the type is wrong.
    view = Utils.findRequiredView(source, R.id.tv_one_brokerage, "field 'mOneBeolerage' and method 'onClick'");
    target.mOneBeolerage = Utils.castView(view, R.id.tv_one_brokerage, "field 'mOneBeolerage'", TextView.class);
    viewOneBrokerage = view;
    // The debouncing listener drops extra clicks until the main thread has moved on, then passes
    // the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_brokerage, "field 'mTwoBeolerage' and method 'onClick'");
    target.mTwoBeolerage = Utils.castView(view, R.id.tv_two_brokerage, "field 'mTwoBeolerage'", TextView.class);
    viewTwoBrokerage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_brokerage, "field 'mThreeBeokerage' and method 'onClick'");
    target.mThreeBeokerage = Utils.castView(view, R.id.tv_three_brokerage, "field 'mThreeBeokerage'", TextView.class);
    viewThreeBrokerage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows and the overlay are looked up only, with no listener, because the fragment drives
    // them through visibility and layout params.
    target.mTwoParent = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'mTwoParent'", LinearLayout.class);
    target.mThreeParent = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'mThreeParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_two_delete, "field 'mTwoDelete' and method 'onClick'");
    target.mTwoDelete = Utils.castView(view, R.id.iv_two_delete, "field 'mTwoDelete'", ImageView.class);
    viewTwoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_add_brokerage, "field 'mAdd' and method 'onClick'");
    target.mAdd = Utils.castView(view, R.id.but_add_brokerage, "field 'mAdd'", Button.class);
    viewAddBrokerage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_perpetual_model, "field 'mPerpetualModel' and method 'onClick'");
    target.mPerpetualModel = Utils.castView(view, R.id.rl_perpetual_model, "field 'mPerpetualModel'", RelativeLayout.class);
    viewPerpetualModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_brevity_model, "field 'mBrevityModel' and method 'onClick'");
    target.mBrevityModel = Utils.castView(view, R.id.rl_brevity_model, "field 'mBrevityModel'", RelativeLayout.class);
    viewBrevityModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_ok_sub, "field 'mOkSub' and method 'onClick'");
    target.mOkSub = Utils.castView(view, R.id.but_ok_sub, "field 'mOkSub'", Button.class);
    viewOkSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mBg is typed as a plain View, so no cast is needed.
    target.mBg = Utils.findRequiredView(source, R.id.view_sell_bg, "field 'mBg'");
    target.mSellConten = Utils.findRequiredViewAsType(source, R.id.ll_content_sell, "field 'mSellConten'", LinearLayout.class);
    target.mModelBg1 = Utils.findRequiredViewAsType(source, R.id.im_model_bg_1, "field 'mModelBg1'", ImageView.class);
    target.mModelBg2 = Utils.findRequiredViewAsType(source, R.id.im_model_bg_2, "field 'mModelBg2'", ImageView.class);
    // The arrows, the third-level delete and the two hint icons have no field and are bound only
    // to forward clicks.
    view = Utils.findRequiredView(source, R.id.iv_arrow_1, "method 'onClick'");
    viewArrow1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_2, "method 'onClick'");
    viewArrow2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_3, "method 'onClick'");
    viewArrow3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three_delete, "method 'onClick'");
    viewThreeDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both hint icons route to onClick, which shows a message dialog for each.
    view = Utils.findRequiredView(source, R.id.im_shell_yield_hint, "method 'onClick'");
    viewYieldHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_shell_model_hint, "method 'onClick'");
    viewModelHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy allows the field to be cleared first, so the null check catches a repeated
    // unbind.
    GroupSellMainSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the old views.
    target.mSellOpen = null;
    target.mOneBeolerage = null;
    target.mTwoBeolerage = null;
    target.mThreeBeokerage = null;
    target.mTwoParent = null;
    target.mThreeParent = null;
    target.mTwoDelete = null;
    target.mAdd = null;
    target.mPerpetualModel = null;
    target.mBrevityModel = null;
    target.mOkSub = null;
    target.mBg = null;
    target.mSellConten = null;
    target.mModelBg1 = null;
    target.mModelBg2 = null;

    // Listeners are removed before the references are dropped, so the old views no longer call
    // back into the fragment.
    viewOneBrokerage.setOnClickListener(null);
    viewOneBrokerage = null;
    viewTwoBrokerage.setOnClickListener(null);
    viewTwoBrokerage = null;
    viewThreeBrokerage.setOnClickListener(null);
    viewThreeBrokerage = null;
    viewTwoDelete.setOnClickListener(null);
    viewTwoDelete = null;
    viewAddBrokerage.setOnClickListener(null);
    viewAddBrokerage = null;
    viewPerpetualModel.setOnClickListener(null);
    viewPerpetualModel = null;
    viewBrevityModel.setOnClickListener(null);
    viewBrevityModel = null;
    viewOkSub.setOnClickListener(null);
    viewOkSub = null;
    viewArrow1.setOnClickListener(null);
    viewArrow1 = null;
    viewArrow2.setOnClickListener(null);
    viewArrow2 = null;
    viewArrow3.setOnClickListener(null);
    viewArrow3 = null;
    viewThreeDelete.setOnClickListener(null);
    viewThreeDelete = null;
    viewYieldHint.setOnClickListener(null);
    viewYieldHint = null;
    viewModelHint.setOnClickListener(null);
    viewModelHint = null;
  }
}
