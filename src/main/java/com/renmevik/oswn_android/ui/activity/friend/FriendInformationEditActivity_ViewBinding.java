/*
 * Looks up the edit screen's list, title bar and buttons inside the activity's view tree and
 * stores them in the activity's fields. It sends clicks from the submit button, the left icon and
 * the right title text to the activity's single onClick method. The constructor must run after the
 * activity's layout is in place, and unbind may be called only once. unbind clears the fields and
 * the listeners it installed.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class FriendInformationEditActivity_ViewBinding implements Unbinder {
  private FriendInformationEditActivity target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after the target
   * reference is dropped.
   */
  private View btSubmitSignupInfoView;

  private View ivLeftIconView;

  private View tvTitleRightView;

  @UiThread
  public FriendInformationEditActivity_ViewBinding(FriendInformationEditActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendInformationEditActivity_ViewBinding(final FriendInformationEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The view is looked up once and used both for the typed field and for the click listener, so
    // both refer to the same widget.
    view = Utils.findRequiredView(source, R.id.bt_submit_signup_info, "field 'btSubmitSignupInfo' and method 'onClick'");
    target.btSubmitSignupInfo = Utils.castView(view, R.id.bt_submit_signup_info, "field 'btSubmitSignupInfo'", Button.class);
    btSubmitSignupInfoView = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // dispatching, so a double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendInformationEditActivity target = this.target;
    // The target reference doubles as the "still bound" flag, so a second unbind throws instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btSubmitSignupInfo = null;
    target.rlTitle = null;
    target.ivLeftIcon = null;
    target.tvTitleRight = null;

    // The anonymous listeners capture the activity, so clearing them stops these views from
    // keeping the activity reachable after unbind.
    btSubmitSignupInfoView.setOnClickListener(null);
    btSubmitSignupInfoView = null;
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
