/*
 * Connects SetJudgeApplyForActivity to its layout. The constructor looks up each required view by
 * id in the source view and stores typed references in the activity's fields. It also attaches
 * debounced click listeners that all forward to the activity's click method, which tells the views
 * apart by id. The five clickable views are kept here so unbind can detach their listeners. unbind
 * works only once: it clears the activity's view fields and listeners and drops the target, so a
 * second call throws.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.DrawableTextView;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

public class SetJudgeApplyForActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings have been cleared.
   */
  private SetJudgeApplyForActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners; they are assigned in
   * the constructor and set to null in unbind.
   */
  private View startTimeView;
  private View finishTimeView;
  private View applyMessageView;
  private View leftIconView;
  private View confirmView;

  @UiThread
  public SetJudgeApplyForActivity_ViewBinding(SetJudgeApplyForActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetJudgeApplyForActivity_ViewBinding(final SetJudgeApplyForActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given type; the
    // quoted text names the field for that error.
    target.mTbApplyOpen = Utils.findRequiredViewAsType(source, R.id.tb_apply_open, "field 'mTbApplyOpen'", ToggleButton.class);
    View view;
    // This row is both stored in a field and made clickable, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.rl_apply_start_time, "field 'mRlApplyStartTime' and method 'click'");
    target.mRlApplyStartTime = Utils.castView(view, R.id.rl_apply_start_time, "field 'mRlApplyStartTime'", RelativeLayout.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDtvApplyStartTime = Utils.findRequiredViewAsType(source, R.id.drawable_apply_start_time, "field 'mDtvApplyStartTime'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_apply_finish_time, "field 'mRlApplyFinishTime' and method 'click'");
    target.mRlApplyFinishTime = Utils.castView(view, R.id.rl_apply_finish_time, "field 'mRlApplyFinishTime'", RelativeLayout.class);
    finishTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDtvApplyFinishTime = Utils.findRequiredViewAsType(source, R.id.drawable_apply_finish_time, "field 'mDtvApplyFinishTime'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_apply_message, "field 'mLayApplyMessage' and method 'click'");
    target.mLayApplyMessage = Utils.castView(view, R.id.lay_apply_message, "field 'mLayApplyMessage'", RelativeLayout.class);
    applyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDtvSignGroupInfo = Utils.findRequiredViewAsType(source, R.id.dtv_sign_group_info, "field 'mDtvSignGroupInfo'", DrawableTextView.class);
    target.mLlSetInfo = Utils.findRequiredViewAsType(source, R.id.ll_set_info, "field 'mLlSetInfo'", LinearLayout.class);
    // The back icon and the confirm button are only clicked, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'click'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetJudgeApplyForActivity target = this.target;
    // Refuses a second unbind, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbApplyOpen = null;
    target.mRlApplyStartTime = null;
    target.mDtvApplyStartTime = null;
    target.mRlApplyFinishTime = null;
    target.mDtvApplyFinishTime = null;
    target.mLayApplyMessage = null;
    target.mDtvSignGroupInfo = null;
    target.mLlSetInfo = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    finishTimeView.setOnClickListener(null);
    finishTimeView = null;
    applyMessageView.setOnClickListener(null);
    applyMessageView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
