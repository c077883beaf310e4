/*
 * Connects QuoteProjectListFragment's two group buttons to the inflated view after the parent
 * binding has run. Each button is found by id as a required view, cast to Button and stored on the
 * fragment. It also gets a debouncing click listener that forwards to onClick. unbind undoes this
 * and then lets the parent clear its own bindings.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class QuoteProjectListFragment_ViewBinding extends ProjectListFragment_ViewBinding {
  private QuoteProjectListFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view256a;

  private View view2569;

  @UiThread
  public QuoteProjectListFragment_ViewBinding(final QuoteProjectListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.but_home_admin, "field 'mAdminGroup' and method 'onClick'");
    target.mAdminGroup = Utils.castView(view, R.id.but_home_admin, "field 'mAdminGroup'", Button.class);
    view256a = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // dispatched, so a fast double tap does not toggle the group twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_home_actor, "field 'mActorGroup' and method 'onClick'");
    target.mActorGroup = Utils.castView(view, R.id.but_home_actor, "field 'mActorGroup'", Button.class);
    view2569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuoteProjectListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mAdminGroup = null;
    target.mActorGroup = null;

    // Removing the listeners stops them from keeping target reachable after unbind.
    view256a.setOnClickListener(null);
    view256a = null;
    view2569.setOnClickListener(null);
    view2569 = null;

    // The parent unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
