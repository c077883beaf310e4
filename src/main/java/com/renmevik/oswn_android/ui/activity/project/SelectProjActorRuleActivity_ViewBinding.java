/*
 * Connects SelectProjActorRuleActivity's layout to its fields and click handler. Five image views
 * with ids iv_right1 to iv_right5 are stored on the activity as mIvRule1 to mIvRule5. Seven views
 * get a debouncing listener that forwards to the activity's one click(View) method: the left icon,
 * five rule rows and the right title. The view references kept here exist only so unbind() can
 * remove those listeners. unbind() clears both the activity's fields and the listeners, and a
 * second call throws.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SelectProjActorRuleActivity_ViewBinding implements Unbinder {
  private SelectProjActorRuleActivity target;

  private View viewLeftIcon;

  private View viewRule5;

  private View viewRule1;

  private View viewRule2;

  private View viewRule3;

  private View viewRule4;

  private View viewRightTitle;

  @UiThread
  public SelectProjActorRuleActivity_ViewBinding(SelectProjActorRuleActivity target) {
    // Delegates with the decor view as root; the layout must already be set or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProjActorRuleActivity_ViewBinding(final SelectProjActorRuleActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the hierarchy or the view is not an ImageView;
    // the quoted text names the field in that error message.
    target.mIvRule1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'mIvRule1'", ImageView.class);
    target.mIvRule2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'mIvRule2'", ImageView.class);
    target.mIvRule3 = Utils.findRequiredViewAsType(source, R.id.iv_right3, "field 'mIvRule3'", ImageView.class);
    target.mIvRule4 = Utils.findRequiredViewAsType(source, R.id.iv_right4, "field 'mIvRule4'", ImageView.class);
    target.mIvRule5 = Utils.findRequiredViewAsType(source, R.id.iv_right5, "field 'mIvRule5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    // A debouncing listener drops a click that arrives before the previous click's re-enable has
    // been posted back to the main thread, so a fast double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rule1, "method 'click'");
    viewRule1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rule2, "method 'click'");
    viewRule2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rule3, "method 'click'");
    viewRule3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rule4, "method 'click'");
    viewRule4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rule5, "method 'click'");
    // The rl_rule5 row is wired after rows 1 to 4 even though its field is declared first; the
    // field only has to hold the view for unbind, so the order has no effect.
    viewRule5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SelectProjActorRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above instead of dereferencing
    // views that were already nulled.
    this.target = null;

    target.mIvRule1 = null;
    target.mIvRule2 = null;
    target.mIvRule3 = null;
    target.mIvRule4 = null;
    target.mIvRule5 = null;

    // Removing each listener drops the anonymous listener that captures the activity, so the views
    // stop holding a reference to it.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRule1.setOnClickListener(null);
    viewRule1 = null;
    viewRule2.setOnClickListener(null);
    viewRule2 = null;
    viewRule3.setOnClickListener(null);
    viewRule3 = null;
    viewRule4.setOnClickListener(null);
    viewRule4 = null;
    viewRule5.setOnClickListener(null);
    viewRule5 = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
