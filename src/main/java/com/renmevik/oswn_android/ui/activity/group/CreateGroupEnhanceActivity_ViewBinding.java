/*
 * Binds CreateGroupEnhanceActivity's fields and click handlers to its layout and releases them in
 * unbind. The constructor looks up each id, throwing if one is absent or of the wrong type, and
 * stores it in the matching activity field. The three radio buttons, three rows, right title and
 * close icon each get a listener that forwards to the activity's single onClick. One binder field
 * per clickable view lets unbind detach exactly those listeners, and the super calls cover the
 * inherited title layout.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

public class CreateGroupEnhanceActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind, which refuses a second call when this is null.
   */
  private CreateGroupEnhanceActivity target;

  /**
   * These references exist so unbind can detach each listener. closeIconView has no matching
   * activity field.
   */
  private View radioButton1View;
  private View radioButton2View;
  private View radioButton3View;
  private View relativeLayout1View;
  private View relativeLayout2View;
  private View relativeLayout3View;
  private View titleRightView;
  private View closeIconView;

  @UiThread
  public CreateGroupEnhanceActivity_ViewBinding(CreateGroupEnhanceActivity activity) {
    // Uses the decor view as the lookup root, so it must run after the content layout is set.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    // The local keeps the activity reachable after target is cleared.
    CreateGroupEnhanceActivity spareText = target;
    if (spareText == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // After unbind, activity code that touches these views gets a NullPointerException rather than
    // acting on detached views.
    spareText.mRadioButton1 = null;
    spareText.mRadioButton2 = null;
    spareText.mRadioButton3 = null;
    spareText.mRelativeLayout1 = null;
    spareText.mRelativeLayout2 = null;
    spareText.mRelativeLayout3 = null;
    spareText.mLinearLayout = null;
    spareText.mSub = null;
    spareText.mViewPager = null;
    spareText.mPoints = null;
    spareText.mGuideRedPoint = null;

    // Removing each listener breaks the chain from the view through the listener to the activity.
    radioButton1View.setOnClickListener(null);
    radioButton1View = null;
    radioButton2View.setOnClickListener(null);
    radioButton2View = null;
    radioButton3View.setOnClickListener(null);
    radioButton3View = null;
    relativeLayout1View.setOnClickListener(null);
    relativeLayout1View = null;
    relativeLayout2View.setOnClickListener(null);
    relativeLayout2View = null;
    relativeLayout3View.setOnClickListener(null);
    relativeLayout3View = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    closeIconView.setOnClickListener(null);
    closeIconView = null;

    super.unbind();
  }

  @UiThread
  public CreateGroupEnhanceActivity_ViewBinding(final CreateGroupEnhanceActivity activity, View view) {
    super(activity, view);

    target = activity;

    // The description names both the field and the method, so an error for a missing rb_1 says
    // what needed it. castView then checks that the view really is a RadioButton.
    View radioButton1View = Utils.findRequiredView(view, R.id.rb_1, "field 'mRadioButton1' and method 'onClick'");
    activity.mRadioButton1 = Utils.castView(radioButton1View, R.id.rb_1, "field 'mRadioButton1'", RadioButton.class);
    this.radioButton1View = radioButton1View;
    // All eight clickable views forward to the same onClick, which branches on the view id. The
    // debouncing wrapper drops rapid repeat taps.
    radioButton1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    View radioButton2View = Utils.findRequiredView(view, R.id.rb_2, "field 'mRadioButton2' and method 'onClick'");
    activity.mRadioButton2 = Utils.castView(radioButton2View, R.id.rb_2, "field 'mRadioButton2'", RadioButton.class);
    this.radioButton2View = radioButton2View;
    radioButton2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    View radioButton3View = Utils.findRequiredView(view, R.id.rb_3, "field 'mRadioButton3' and method 'onClick'");
    activity.mRadioButton3 = Utils.castView(radioButton3View, R.id.rb_3, "field 'mRadioButton3'", RadioButton.class);
    this.radioButton3View = radioButton3View;
    radioButton3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    // Rows are bound for clicks as well as radio buttons, so a tap anywhere on a row reaches the
    // same toggle case in onClick.
    View relativeLayout1View = Utils.findRequiredView(view, R.id.rl_item_1, "field 'mRelativeLayout1' and method 'onClick'");
    activity.mRelativeLayout1 = Utils.castView(relativeLayout1View, R.id.rl_item_1, "field 'mRelativeLayout1'", RelativeLayout.class);
    this.relativeLayout1View = relativeLayout1View;
    relativeLayout1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    View relativeLayout2View = Utils.findRequiredView(view, R.id.rl_item_2, "field 'mRelativeLayout2' and method 'onClick'");
    activity.mRelativeLayout2 = Utils.castView(relativeLayout2View, R.id.rl_item_2, "field 'mRelativeLayout2'", RelativeLayout.class);
    this.relativeLayout2View = relativeLayout2View;
    relativeLayout2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    View relativeLayout3View = Utils.findRequiredView(view, R.id.rl_item_3, "field 'mRelativeLayout3' and method 'onClick'");
    activity.mRelativeLayout3 = Utils.castView(relativeLayout3View, R.id.rl_item_3, "field 'mRelativeLayout3'", RelativeLayout.class);
    this.relativeLayout3View = relativeLayout3View;
    relativeLayout3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    // Field only, with no listener; the activity pads it below the status bar.
    activity.mLinearLayout = Utils.findRequiredViewAsType(view, R.id.ll_multiply_create, "field 'mLinearLayout'", LinearLayout.class);
    View titleRightView = Utils.findRequiredView(view, R.id.tv_right_title_create, "field 'mSub' and method 'onClick'");
    activity.mSub = Utils.castView(titleRightView, R.id.tv_right_title_create, "field 'mSub'", TextView.class);
    this.titleRightView = titleRightView;
    titleRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.vp_img, "field 'mViewPager'", ViewPager.class);
    activity.mPoints = Utils.findRequiredViewAsType(view, R.id.ll_create_points, "field 'mPoints'", LinearLayout.class);
    // Kept as a plain View without a cast, since the activity only changes its visibility and
    // layout params.
    activity.mGuideRedPoint = Utils.findRequiredView(view, R.id.guide_redPoint, "field 'mGuideRedPoint'");
    View view2;
    // Bound only for its click, so it is not stored on the activity.
    view2 = Utils.findRequiredView(view, R.id.iv_left_icon_create, "method 'onClick'");
    this.closeIconView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
  }
}
