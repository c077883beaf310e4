/*
 * Connects GroupAdminModeSettingActivity's fields to views in its layout and sends taps on six
 * rows to the activity's single onClick. The constructor runs the base binding first. It then
 * binds three groups (add, edit, other); each group has a person row and a time row as clickable
 * RelativeLayouts, a ToggleButton and two hint TextViews. The clickable rows are also kept in this
 * object's own fields so unbind can detach their listeners. unbind may run only once: it clears
 * the activity's references and the listeners, then hands off to the base unbind.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import androidx.annotation.UiThread;

public class GroupAdminModeSettingActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private GroupAdminModeSettingActivity target;

  /**
   * Row views kept only so unbind can remove the click listeners set on them; the activity's
   * fields hold the same views cast to RelativeLayout.
   */
  private View viewAddTime;

  private View viewOtherTime;

  private View viewAddPerson;

  private View viewEditTime;

  private View viewEditPerson;

  private View viewOtherPerson;

  /**
   * Binds against the window's decor view, so every id is looked up in the whole activity window.
   */
  @UiThread
  public GroupAdminModeSettingActivity_ViewBinding(GroupAdminModeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAdminModeSettingActivity_ViewBinding(final GroupAdminModeSettingActivity target,
                                                   View source) {
    // The base binding runs first, so its bindings are in place before this subclass adds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception, naming the field and method from the description
    // string, if the id is absent, so a layout missing any of these rows fails at bind time
    // instead of later with a null field.
    view = Utils.findRequiredView(source, R.id.rl_mode_setting_add_person, "field 'mRlAddPerson' and method 'onClick'");
    target.mRlAddPerson = Utils.castView(view, R.id.rl_mode_setting_add_person, "field 'mRlAddPerson'", RelativeLayout.class);
    viewAddPerson = view;
    // All six rows forward to the same onClick, which must tell them apart by view id; the
    // debouncing listener drops a repeat tap that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mode_setting_add_time, "field 'mRlAddTime' and method 'onClick'");
    target.mRlAddTime = Utils.castView(view, R.id.rl_mode_setting_add_time, "field 'mRlAddTime'", RelativeLayout.class);
    viewAddTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType both looks up and casts; a view of the wrong class raises an
    // exception naming mAddSW.
    target.mAddSW = Utils.findRequiredViewAsType(source, R.id.tbut_mode_setting_add_sw, "field 'mAddSW'", ToggleButton.class);
    target.mAddPersonHint = Utils.findRequiredViewAsType(source, R.id.tv_mode_setting_add_person_hint, "field 'mAddPersonHint'", TextView.class);
    target.mAddTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_mode_setting_add_time_hint, "field 'mAddTimeHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mode_setting_edit_person, "field 'mRlEditPerson' and method 'onClick'");
    target.mRlEditPerson = Utils.castView(view, R.id.rl_mode_setting_edit_person, "field 'mRlEditPerson'", RelativeLayout.class);
    viewEditPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mode_setting_edit_time, "field 'mRLEditTime' and method 'onClick'");
    target.mRLEditTime = Utils.castView(view, R.id.rl_mode_setting_edit_time, "field 'mRLEditTime'", RelativeLayout.class);
    viewEditTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditSW = Utils.findRequiredViewAsType(source, R.id.tbut_mode_setting_edit, "field 'mEditSW'", ToggleButton.class);
    target.mEditPersonHint = Utils.findRequiredViewAsType(source, R.id.tv_mode_setting_edit_hint, "field 'mEditPersonHint'", TextView.class);
    target.mEditTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_mode_setting_edit_time_hint, "field 'mEditTimeHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mode_setting_other_person, "field 'mRLOtherPerson' and method 'onClick'");
    target.mRLOtherPerson = Utils.castView(view, R.id.rl_mode_setting_other_person, "field 'mRLOtherPerson'", RelativeLayout.class);
    viewOtherPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mode_setting_other_time, "field 'mRlOtherTime' and method 'onClick'");
    target.mRlOtherTime = Utils.castView(view, R.id.rl_mode_setting_other_time, "field 'mRlOtherTime'", RelativeLayout.class);
    viewOtherTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOtherSW = Utils.findRequiredViewAsType(source, R.id.but_mode_setting_other, "field 'mOtherSW'", ToggleButton.class);
    target.mOtherPersonHint = Utils.findRequiredViewAsType(source, R.id.tv_mode_setting_other_person_hint, "field 'mOtherPersonHint'", TextView.class);
    target.mOtherTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_mode_setting_other_time_hint, "field 'mOtherTimeHint'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupAdminModeSettingActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's references to its views; code that reads them after
    // unbind sees null.
    target.mRlAddPerson = null;
    target.mRlAddTime = null;
    target.mAddSW = null;
    target.mAddPersonHint = null;
    target.mAddTimeHint = null;
    target.mRlEditPerson = null;
    target.mRLEditTime = null;
    target.mEditSW = null;
    target.mEditPersonHint = null;
    target.mEditTimeHint = null;
    target.mRLOtherPerson = null;
    target.mRlOtherTime = null;
    target.mOtherSW = null;
    target.mOtherPersonHint = null;
    target.mOtherTimeHint = null;

    // Each anonymous listener captures target, so removing it stops the view tree from referencing
    // the activity.
    viewAddPerson.setOnClickListener(null);
    viewAddPerson = null;
    viewAddTime.setOnClickListener(null);
    viewAddTime = null;
    viewEditPerson.setOnClickListener(null);
    viewEditPerson = null;
    viewEditTime.setOnClickListener(null);
    viewEditTime = null;
    viewOtherPerson.setOnClickListener(null);
    viewOtherPerson = null;
    viewOtherTime.setOnClickListener(null);
    viewOtherTime = null;

    // The base unbind runs last, the reverse of the constructor, where the base binding ran first.
    super.unbind();
  }
}
