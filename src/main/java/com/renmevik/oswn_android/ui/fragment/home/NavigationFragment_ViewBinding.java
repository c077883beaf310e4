/*
 * Binds NavigationFragment to its layout. The four tab buttons and the background LinearLayout go
 * into the fragment's fields, and the four tabs plus rl_create get click listeners that forward to
 * its onClick. Each listener is a DebouncingOnClickListener, which drops a click that follows
 * another too closely. The views that carry listeners are kept in fields so unbind can remove the
 * listeners and clear the fragment's fields; unbind works only once.
 */
package com.renmevik.oswn_android.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.NavigationButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment target;

  /**
   * Held only so unbind can detach the listeners; the create button has no field on the fragment.
   */
  private View navProjView;

  private View navDiscoverView;

  private View navMsgView;

  private View navMeView;

  private View createButtonView;

  @UiThread
  public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error. castView fails in the same way if the view is not
    // a NavigationButton.
    view = Utils.findRequiredView(source, R.id.nav_item_proj, "field 'mNavProj' and method 'onClick'");
    target.mNavProj = Utils.castView(view, R.id.nav_item_proj, "field 'mNavProj'", NavigationButton.class);
    navProjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_discover, "field 'mNavDiscover' and method 'onClick'");
    target.mNavDiscover = Utils.castView(view, R.id.nav_item_discover, "field 'mNavDiscover'", NavigationButton.class);
    navDiscoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_msg, "field 'mNavMsg' and method 'onClick'");
    target.mNavMsg = Utils.castView(view, R.id.nav_item_msg, "field 'mNavMsg'", NavigationButton.class);
    navMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_me_new, "field 'mNavMe' and method 'onClick'");
    target.mNavMe = Utils.castView(view, R.id.nav_item_me_new, "field 'mNavMe'", NavigationButton.class);
    navMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_navigation_bg, "field 'mLinearLayout'", LinearLayout.class);
    // rl_create is looked up only for its click, so no fragment field is set.
    view = Utils.findRequiredView(source, R.id.rl_create, "method 'onClick'");
    createButtonView = view;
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
    NavigationFragment target = this.target;
    // target also serves as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavProj = null;
    target.mNavDiscover = null;
    target.mNavMsg = null;
    target.mNavMe = null;
    target.mLinearLayout = null;

    // Clearing each listener drops the view's reference to the anonymous listener, and with it the
    // listener's reference to the fragment.
    navProjView.setOnClickListener(null);
    navProjView = null;
    navDiscoverView.setOnClickListener(null);
    navDiscoverView = null;
    navMsgView.setOnClickListener(null);
    navMsgView = null;
    navMeView.setOnClickListener(null);
    navMeView = null;
    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
