/*
 * Butter Knife binding for SetApplyBottomExplainActivity: the constructor fills the activity's
 * four view fields from the root view and attaches debounced listeners to the back icon and the
 * right title. Both listeners call the activity's click method, which tells them apart by id.
 * unbind clears those fields and detaches both listeners, and it throws if called a second time.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SetApplyBottomExplainActivity_ViewBinding implements Unbinder {
  private SetApplyBottomExplainActivity target;

  private View viewIvLeftIcon;

  private View viewTvRightTitle;

  @UiThread
  public SetApplyBottomExplainActivity_ViewBinding(SetApplyBottomExplainActivity target) {
    // Uses the decor view as the root, so binding must happen after the content layout is set;
    // each required lookup throws if its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetApplyBottomExplainActivity_ViewBinding(final SetApplyBottomExplainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts to the given class, so for example tb_explain_sw must be
    // the app's ToggleButton in the layout, or binding fails.
    target.titleExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain_title, "field 'titleExplain'", TextView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.tv_bottom_explain, "field 'etExplain'", EditText.class);
    target.swExplain = Utils.findRequiredViewAsType(source, R.id.tb_explain_sw, "field 'swExplain'", ToggleButton.class);
    target.explainBg = Utils.findRequiredViewAsType(source, R.id.ll_expalin_bg, "field 'explainBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    viewTvRightTitle = view;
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
    SetApplyBottomExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the exception above.
    this.target = null;

    target.titleExplain = null;
    target.etExplain = null;
    target.swExplain = null;
    target.explainBg = null;

    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
  }
}
