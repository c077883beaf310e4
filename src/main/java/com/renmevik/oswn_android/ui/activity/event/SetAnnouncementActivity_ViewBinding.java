/*
 * Fills SetAnnouncementActivity's mWvNotice and llMultiply fields from the layout and sends taps
 * on the back icon and the right button to its click method; unbind clears both fields and both
 * listeners.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import jp.wasabeef.richeditor.RichEditor;

public class SetAnnouncementActivity_ViewBinding implements Unbinder {
  private SetAnnouncementActivity target;

  private View leftIconView;

  private View rightButtonView;

  @UiThread
  public SetAnnouncementActivity_ViewBinding(SetAnnouncementActivity target) {
    // Without a separate root view, every id is looked up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAnnouncementActivity_ViewBinding(final SetAnnouncementActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, throws at once, and the quoted description names
    // the field.
    target.mWvNotice = Utils.findRequiredViewAsType(source, R.id.article_editor, "field 'mWvNotice'", RichEditor.class);
    target.llMultiply = Utils.findRequiredViewAsType(source, R.id.ll_multiply, "field 'llMultiply'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "method 'click'");
    rightButtonView = view;
    // The debouncing listener drops taps that arrive before an earlier tap has been handled.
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
    SetAnnouncementActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvNotice = null;
    target.llMultiply = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
