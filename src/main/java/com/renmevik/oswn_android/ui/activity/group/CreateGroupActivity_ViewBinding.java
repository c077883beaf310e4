/*
 * Connects a CreateGroupActivity to its layout. The two-argument constructor looks up each
 * required view by id, stores the typed ones in the activity's fields and attaches click
 * forwarders, and unbind later undoes this. The start time, end time and submit views all forward
 * to the activity's OnClick, so OnClick must tell them apart by view id. The left icon forwards to
 * click instead. The binder keeps its own references to the four clickable views so unbind can
 * detach their listeners, and the super calls handle the inherited title views.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

public class CreateGroupActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which treats null here as a second call.
   */
  private CreateGroupActivity target;

  private View startTimeView;
  private View endTimeView;
  private View leftIconView;
  private View submitView;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity activity) {
    // Looks views up under the window's decor view, so the content layout must already be set or
    // the required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    // The local keeps access to the activity after target is cleared, so its view fields can still
    // be nulled. A second unbind throws instead of doing nothing.
    CreateGroupActivity spareText = target;
    if (spareText == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    spareText.mStartTime = null;
    spareText.mEndTime = null;
    spareText.grggwrwreeeeeeeee = null;
    spareText.mRgCreateGroup = null;
    spareText.mRgCreateGroupOne = null;
    spareText.mRgCreateGroupTwo = null;
    spareText.mCodeNumber = null;
    spareText.mCodePerice = null;

    // Removing each listener drops the view's hold on the anonymous listener, which captures the
    // activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(final CreateGroupActivity activity, View view) {
    super(activity, view);

    target = activity;

    // findRequiredView throws with this description if the id is absent, and castView throws if
    // the view is not a TextView. A layout without tv_code_start_time therefore fails at bind time
    // rather than later with a null field.
    View startTimeView = Utils.findRequiredView(view, R.id.tv_code_start_time, "field 'mStartTime' and method 'OnClick'");
    activity.mStartTime = Utils.castView(startTimeView, R.id.tv_code_start_time, "field 'mStartTime'", TextView.class);
    this.startTimeView = startTimeView;
    // The debouncing wrapper drops taps that arrive while an earlier click is still pending. It
    // then passes the view itself to OnClick, which can switch on its id.
    startTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.OnClick(view);
      }
    });
    View endTimeView = Utils.findRequiredView(view, R.id.tv_code_end_time, "field 'mEndTime' and method 'OnClick'");
    activity.mEndTime = Utils.castView(endTimeView, R.id.tv_code_end_time, "field 'mEndTime'", TextView.class);
    this.endTimeView = endTimeView;
    endTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.OnClick(view);
      }
    });
    // These views are stored only and get no click handling, but each lookup still throws if its
    // id is missing or has the wrong type.
    activity.grggwrwreeeeeeeee = Utils.findRequiredViewAsType(view, R.id.grggwrwreeeeeeeee, "field 'grggwrwreeeeeeeee'", TextView.class);
    activity.mRgCreateGroup = Utils.findRequiredViewAsType(view, R.id.rg_create_group, "field 'mRgCreateGroup'", RadioGroup.class);
    activity.mRgCreateGroupOne = Utils.findRequiredViewAsType(view, R.id.rb_create_group_one, "field 'mRgCreateGroupOne'", RadioButton.class);
    activity.mRgCreateGroupTwo = Utils.findRequiredViewAsType(view, R.id.rb_create_group_two, "field 'mRgCreateGroupTwo'", RadioButton.class);
    activity.mCodeNumber = Utils.findRequiredViewAsType(view, R.id.ed_code_number, "field 'mCodeNumber'", EditText.class);
    activity.mCodePerice = Utils.findRequiredViewAsType(view, R.id.ed_code_price, "field 'mCodePerice'", EditText.class);
    View view2;
    // view2 is reused for views that are bound only for clicks. They get no activity field, only a
    // binder field so unbind can reach them.
    view2 = Utils.findRequiredView(view, R.id.iv_left_icon, "method 'click'");
    this.leftIconView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.click(view);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.but_sub_create, "method 'OnClick'");
    this.submitView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.OnClick(view);
      }
    });
  }
}
