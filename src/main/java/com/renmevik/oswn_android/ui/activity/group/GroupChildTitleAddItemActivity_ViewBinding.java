/*
 * Binds the add-sub-title screen's views onto the activity's fields and sends taps on the picture
 * and on the right title to the activity's single onClick method. The constructor first lets the
 * base binding fill the shared title-bar fields, then looks up each view in the source tree,
 * failing if one is missing. unbind undoes this in reverse: it clears the fields, detaches both
 * listeners, then lets the base class clean up. Both constructors and unbind are meant for the UI
 * thread, and unbind may run only once per binding.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

public class GroupChildTitleAddItemActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private GroupChildTitleAddItemActivity target;

  private View picView;

  private View rightTitleView;

  @UiThread
  public GroupChildTitleAddItemActivity_ViewBinding(GroupChildTitleAddItemActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChildTitleAddItemActivity_ViewBinding(final GroupChildTitleAddItemActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.ed_title_name, "field 'mEditText'", EditText.class);
    target.mname = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mname'", TextView.class);
    View view;
    // The view is fetched untyped first because it serves both a field and a click handler; the
    // description string only appears in the error thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mImageView' and method 'onClick'");
    target.mImageView = Utils.castView(view, R.id.iv_pic, "field 'mImageView'", ImageView.class);
    // Kept so unbind can remove the listener later.
    picView = view;
    // The debouncing listener drops repeated taps that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onClick'");
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupChildTitleAddItemActivity target = this.target;
    // A second unbind call fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
    target.mEditText = null;
    target.mname = null;
    target.mImageView = null;
    target.mTitle = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it alive.
    picView.setOnClickListener(null);
    picView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;

    super.unbind();
  }
}
