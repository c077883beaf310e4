/*
 * Binds a ManuscriptTimeActivity to its views. The constructor fills the six ToggleButton fields
 * and six RelativeLayout row fields from the source view. It also routes taps on the left icon to
 * the activity's click method through a debounced listener. The binding keeps the icon view so
 * that unbind can detach that listener after nulling the twelve fields. unbind works once and
 * throws if called again.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ManuscriptTimeActivity_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind; the check in unbind relies on that.
   */
  private ManuscriptTimeActivity target;

  private View leftIconView;

  @UiThread
  public ManuscriptTimeActivity_ViewBinding(ManuscriptTimeActivity target) {
    // Searches the whole window's decor view, so every id below must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManuscriptTimeActivity_ViewBinding(final ManuscriptTimeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class; the quoted field
    // name appears only in that error.
    target.mTbOpt1 = Utils.findRequiredViewAsType(source, R.id.tb_opt_01, "field 'mTbOpt1'", ToggleButton.class);
    target.mTbOpt2 = Utils.findRequiredViewAsType(source, R.id.tb_opt_02, "field 'mTbOpt2'", ToggleButton.class);
    target.mTbOpt3 = Utils.findRequiredViewAsType(source, R.id.tb_opt_03, "field 'mTbOpt3'", ToggleButton.class);
    target.mTbOpt4 = Utils.findRequiredViewAsType(source, R.id.tb_opt_04, "field 'mTbOpt4'", ToggleButton.class);
    target.mTbOpt5 = Utils.findRequiredViewAsType(source, R.id.tb_opt_05, "field 'mTbOpt5'", ToggleButton.class);
    target.mTbOpt6 = Utils.findRequiredViewAsType(source, R.id.tb_opt_06, "field 'mTbOpt6'", ToggleButton.class);
    target.mTbOptLayout1 =
        Utils.findRequiredViewAsType(source, R.id.rl_time_one_layout, "field 'mTbOptLayout1'", RelativeLayout.class);
    target.mTbOptLayout2 =
        Utils.findRequiredViewAsType(source, R.id.rl_time_two_layout, "field 'mTbOptLayout2'", RelativeLayout.class);
    target.mTbOptLayout3 =
        Utils.findRequiredViewAsType(source, R.id.rl_time_three_layout, "field 'mTbOptLayout3'", RelativeLayout.class);
    target.mTbOptLayout4 =
        Utils.findRequiredViewAsType(source, R.id.rl_time_four_layout, "field 'mTbOptLayout4'", RelativeLayout.class);
    target.mTbOptLayout5 =
        Utils.findRequiredViewAsType(source, R.id.rl_time_five_layout, "field 'mTbOptLayout5'", RelativeLayout.class);
    target.mTbOptLayout6 =
        Utils.findRequiredViewAsType(source, R.id.rl_time_six_layout, "field 'mTbOptLayout6'", RelativeLayout.class);
    // The left icon has no field on the activity, only a click handler, so it is found as a plain
    // View and never cast; it is kept in leftIconView for unbind.
    View view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the icon view, whose id is what click's switch matches.
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManuscriptTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbOpt1 = null;
    target.mTbOpt2 = null;
    target.mTbOpt3 = null;
    target.mTbOpt4 = null;
    target.mTbOpt5 = null;
    target.mTbOpt6 = null;
    target.mTbOptLayout1 = null;
    target.mTbOptLayout2 = null;
    target.mTbOptLayout3 = null;
    target.mTbOptLayout4 = null;
    target.mTbOptLayout5 = null;
    target.mTbOptLayout6 = null;

    // Removing the listener drops its reference to the activity through target.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
