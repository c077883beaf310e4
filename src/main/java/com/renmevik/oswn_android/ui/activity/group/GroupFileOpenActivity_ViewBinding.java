/*
 * Looks up the activity's view fields by id in the given root view, and routes clicks on the open
 * button and the right icon to the activity's onClick, which switches on the view id. unbind
 * reverses this: it clears the fields and listeners, then the base class bindings.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

public class GroupFileOpenActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private GroupFileOpenActivity target;

  private View butOpenView;

  private View rightIcView;

  @UiThread
  public GroupFileOpenActivity_ViewBinding(GroupFileOpenActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupFileOpenActivity_ViewBinding(final GroupFileOpenActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field and method;
    // castView then checks that the view is a Button.
    target.mButOpen = Utils.castView(view = Utils.findRequiredView(source, R.id.but_open_and_download, "field 'mButOpen' and method 'onClick'"), R.id.but_open_and_download, "field 'mButOpen'", Button.class);
    butOpenView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so fast double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // Same lookup and debounced click wiring as the button, for the share icon.
    target.mRightIc = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mRightIc' and method 'onClick'"), R.id.iv_icon, "field 'mRightIc'", ImageView.class);
    rightIcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFileType = Utils.findRequiredViewAsType(source, R.id.iv_file_type, "field 'mFileType'", ImageView.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mFileName'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHint'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupFileOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields are what the download task's null checks detect after the screen is gone.
    target.mButOpen = null;
    target.mTitle = null;
    target.mRightIc = null;
    target.mFileType = null;
    target.mFileName = null;
    target.mHint = null;

    // Listeners are removed so the views no longer point back to the activity.
    butOpenView.setOnClickListener(null);
    butOpenView = null;
    rightIcView.setOnClickListener(null);
    rightIcView = null;

    super.unbind();
  }
}
