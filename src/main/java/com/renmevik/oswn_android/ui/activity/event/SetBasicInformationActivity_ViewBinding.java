/*
 * Wires SetBasicInformationActivity to its views. The constructor looks up each required view by
 * id and stores it in the matching activity field. It also attaches a debouncing click listener to
 * the six clickable views, and each listener forwards to the activity's click method. unbind
 * reverses this by nulling the fields and detaching the listeners, and it can run only once.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.DrawableTextView;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SetBasicInformationActivity_ViewBinding implements Unbinder {
  private SetBasicInformationActivity target;
  /**
   * Clickable views are kept here so unbind can detach their listeners, even though most of them
   * are not activity fields.
   */
  private View addSponsorView;
  private View leftIconView;
  private View rightTitleView;
  private View mySellView;
  private View mySell2View;
  private View linkmanWayView;

  @UiThread
  public SetBasicInformationActivity_ViewBinding(SetBasicInformationActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetBasicInformationActivity_ViewBinding(final SetBasicInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTbOpt1 = Utils.findRequiredViewAsType(source, R.id.tb_opt_01, "field 'mTbOpt1'", ToggleButton.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'mName'", TextView.class);
    target.mEtEventName = Utils.findRequiredViewAsType(source, R.id.et_event_name, "field 'mEtEventName'", EditText.class);
    target.mEtSponsor = Utils.findRequiredViewAsType(source, R.id.et_sponsor, "field 'mEtSponsor'", EditText.class);
    target.mElinkmanEmail = Utils.findRequiredViewAsType(source, R.id.ed_linkman_email, "field 'mElinkmanEmail'", EditText.class);
    // This view is both a field and a click target, so it is found once and then cast, and the
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.image_add_sponsor, "field 'mImageAddSponsor' and method 'click'");
    target.mImageAddSponsor = Utils.castView(view, R.id.image_add_sponsor, "field 'mImageAddSponsor'", ImageView.class);
    addSponsorView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not fire the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mEdLinkman = Utils.findRequiredViewAsType(source, R.id.ed_linkman, "field 'mEdLinkman'", EditText.class);
    target.mEdLinkmanPhone = Utils.findRequiredViewAsType(source, R.id.ed_linkman_phone, "field 'mEdLinkmanPhone'", EditText.class);
    target.mLayAddSponsor = Utils.findRequiredViewAsType(source, R.id.lay_add_sponsor, "field 'mLayAddSponsor'", LinearLayout.class);
    target.mDrawableLinkmanWay = Utils.findRequiredViewAsType(source, R.id.drawable_linkman_way, "field 'mDrawableLinkmanWay'", DrawableTextView.class);
    target.mEdLinkmanWay = Utils.findRequiredViewAsType(source, R.id.ed_linkman_way, "field 'mEdLinkmanWay'", EditText.class);
    // The remaining views are only click targets; they are not stored on the activity, only in
    // this binding.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_sell, "method 'click'");
    mySellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_sell2, "method 'click'");
    mySell2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_linkman_way, "method 'click'");
    linkmanWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetBasicInformationActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbOpt1 = null;
    target.mName = null;
    target.mEtEventName = null;
    target.mEtSponsor = null;
    target.mElinkmanEmail = null;
    target.mImageAddSponsor = null;
    target.mEdLinkman = null;
    target.mEdLinkmanPhone = null;
    target.mLayAddSponsor = null;
    target.mDrawableLinkmanWay = null;
    target.mEdLinkmanWay = null;

    // Detaching the listeners stops the views from calling into the released activity.
    addSponsorView.setOnClickListener(null);
    addSponsorView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    mySellView.setOnClickListener(null);
    mySellView = null;
    mySell2View.setOnClickListener(null);
    mySell2View = null;
    linkmanWayView.setOnClickListener(null);
    linkmanWayView = null;
  }
}
