/*
 * Binds the activity's views by resource id into its fields and routes clicks on the back icon,
 * the right title and the upload badge to setOnClick. Each click goes through a debouncing
 * listener. unbind clears the fields and listeners, and may run only once.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

public class GroupFileActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private GroupFileActivity target;

  private View viewLeftIconFile;

  private View viewUpStatus;

  private View viewRightTitleFile;

  @UiThread
  public GroupFileActivity_ViewBinding(GroupFileActivity target) {
    // Binds against the window's decor view, so every id must be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupFileActivity_ViewBinding(final GroupFileActivity target, View source) {
    super(target, source);

    this.target = target;

    // The required lookups throw when the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_multiply_file, "field 'mLinearLayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_file, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right_title_file, "field 'mRightTitleFile' and method 'setOnClick'");
    target.mRightTitleFile = Utils.castView(view, R.id.tv_right_title_file, "field 'mRightTitleFile'", TextView.class);
    viewRightTitleFile = view;
    // Debounced, so rapid repeat taps do not call setOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_up_status, "field 'mUpStatus' and method 'setOnClick'");
    target.mUpStatus = Utils.castView(view, R.id.rl_up_status, "field 'mUpStatus'", RelativeLayout.class);
    viewUpStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.mUpSum = Utils.findRequiredViewAsType(source, R.id.tv_up_file_num, "field 'mUpSum'", TextView.class);
    // The back icon has no field; only its listener is kept so that unbind can remove it.
    view = Utils.findRequiredView(source, R.id.iv_left_icon_file, "method 'setOnClick'");
    viewLeftIconFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupFileActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mTitle = null;
    target.mRightTitleFile = null;
    target.mUpStatus = null;
    target.mUpSum = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    viewRightTitleFile.setOnClickListener(null);
    viewRightTitleFile = null;
    viewUpStatus.setOnClickListener(null);
    viewUpStatus = null;
    viewLeftIconFile.setOnClickListener(null);
    viewLeftIconFile = null;

    super.unbind();
  }
}
