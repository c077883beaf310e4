/*
 * Binds the nature-choice screen's views into its activity with ButterKnife. The constructor looks
 * up several views in the given root, stores them in the activity's fields and sends every click
 * to the activity's single onClick: three clickable rows, three choice icons, and the back icon.
 * The clickable views are also kept in this object's own fields so unbind can detach their
 * listeners. The constructor must run once the layout is in place, because each lookup is required
 * and throws when an id is absent. Unbind may be called only once.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventNatureActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private EventNatureActivity target;

  private View publicItemView;

  private View privateItemView;

  private View halfItemView;

  private View leftIconView;

  @UiThread
  public EventNatureActivity_ViewBinding(EventNatureActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventNatureActivity_ViewBinding(final EventNatureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_item_public, "field 'mPublicItem' and method 'onClick'");
    target.mPublicItem = Utils.castView(view, R.id.rl_item_public, "field 'mPublicItem'", RelativeLayout.class);
    publicItemView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_private, "field 'mPrivateItem' and method 'onClick'");
    target.mPrivateItem = Utils.castView(view, R.id.rl_item_private, "field 'mPrivateItem'", RelativeLayout.class);
    privateItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_half, "field 'mHalfItem' and method 'onClick'");
    target.mHalfItem = Utils.castView(view, R.id.rl_item_half, "field 'mHalfItem'", RelativeLayout.class);
    halfItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three choice icons are only stored as fields; no click listener is attached to them
    // here.
    target.mIvPublic = Utils.findRequiredViewAsType(source, R.id.iv_choice, "field 'mIvPublic'", ImageView.class);
    target.mIvPrivate = Utils.findRequiredViewAsType(source, R.id.iv_choice_private, "field 'mIvPrivate'", ImageView.class);
    target.mIvHalf = Utils.findRequiredViewAsType(source, R.id.iv_choice_half, "field 'mIvHalf'", ImageView.class);
    // The back icon is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
    leftIconView = view;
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
    EventNatureActivity target = this.target;
    // A null target means unbind already ran, so a repeated unbind fails fast instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublicItem = null;
    target.mPrivateItem = null;
    target.mHalfItem = null;
    target.mIvPublic = null;
    target.mIvPrivate = null;
    target.mIvHalf = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that capture the activity.
    publicItemView.setOnClickListener(null);
    publicItemView = null;
    privateItemView.setOnClickListener(null);
    privateItemView = null;
    halfItemView.setOnClickListener(null);
    halfItemView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
