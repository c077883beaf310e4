/*
 * Binds the add-section screen used while editing a project. The parent recycler-view binding runs
 * first; then this class stores seven widgets in the activity and attaches listeners to ten views,
 * each of which calls the activity's click method. The save and submit views are kept as fields as
 * well as being clickable, so the activity can change them directly. unbind clears this class's
 * fields and listeners before calling the parent's unbind, which reverses the order of setup.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

public class EditProjForAddSectionActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  /**
   * Typed reference to the activity, kept apart from the parent binding; unbind sets it to null
   * and uses that null to reject a second call.
   */
  private EditProjForAddSectionActivity target;

  /**
   * The ten View fields exist only so unbind can detach the listeners set on them.
   */
  private View viewCheckAllSection;

  private View viewSectionPage;

  private View viewReset;

  private View viewChangeEditType;

  private View viewSave;

  private View viewSubmit;

  private View viewFinish;

  private View viewAddSection;

  private View viewDelSection;

  private View viewMergeSection;

  @UiThread
  public EditProjForAddSectionActivity_ViewBinding(EditProjForAddSectionActivity target) {
    // The decor view is the lookup root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProjForAddSectionActivity_ViewBinding(final EditProjForAddSectionActivity target,
      View source) {
    // The parent binding runs first so its views are in place; unbind calls super last to mirror
    // this.
    super(target, source);

    this.target = target;

    View view;
    // The checkbox gets a plain OnClickListener. CompoundButton toggles before it dispatches the
    // click, so click reads the new checked state.
    view = Utils.findRequiredView(source, R.id.cb_check_all_section, "field 'mCbAllSection' and method 'click'");
    target.mCbAllSection = Utils.castView(view, R.id.cb_check_all_section, "field 'mCbAllSection'", CheckBox.class);
    viewCheckAllSection = view;
    // Debounced: taps that arrive before the main thread re-enables clicks are dropped, so a
    // double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_section_page, "field 'mTvPage' and method 'click'");
    target.mTvPage = Utils.castView(view, R.id.tv_section_page, "field 'mTvPage'", TextView.class);
    viewSectionPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_proj_m_reset, "field 'mTvReset' and method 'click'");
    target.mTvReset = Utils.castView(view, R.id.tv_create_proj_m_reset, "field 'mTvReset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The title bar is stored without a listener, so unbind nulls it and has nothing to detach.
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    // tv_change_edit_type is both a field and a click source, so it is found once, cast, and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_change_edit_type, "field 'mTvChangeEditType' and method 'click'");
    target.mTvChangeEditType = Utils.castView(view, R.id.tv_change_edit_type, "field 'mTvChangeEditType'", TextView.class);
    viewChangeEditType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Save and submit are bound as typed fields as well as click sources, so the activity can
    // update these text views directly.
    view = Utils.findRequiredView(source, R.id.tv_create_proj_m_save, "field 'mTvSave' and method 'click'");
    target.mTvSave = Utils.castView(view, R.id.tv_create_proj_m_save, "field 'mTvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_proj_m_submit, "field 'mTvSubmit' and method 'click'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_create_proj_m_submit, "field 'mTvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // From here on the views only forward taps to click and set no activity field.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'click'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_proj_add_section, "method 'click'");
    viewAddSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_proj_del_section, "method 'click'");
    viewDelSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_proj_merge_section, "method 'click'");
    viewMergeSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditProjForAddSectionActivity target = this.target;
    // Guard against unbinding twice; the first call has already cleared everything below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the seven stored views.
    target.mCbAllSection = null;
    target.mTvPage = null;
    target.mTvReset = null;
    target.mRlTitle = null;
    target.mTvChangeEditType = null;
    target.mTvSave = null;
    target.mTvSubmit = null;

    // Detaching each listener drops the anonymous object that captures the activity, so the views
    // stop holding it.
    viewCheckAllSection.setOnClickListener(null);
    viewCheckAllSection = null;
    viewSectionPage.setOnClickListener(null);
    viewSectionPage = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewChangeEditType.setOnClickListener(null);
    viewChangeEditType = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewAddSection.setOnClickListener(null);
    viewAddSection = null;
    viewDelSection.setOnClickListener(null);
    viewDelSection = null;
    viewMergeSection.setOnClickListener(null);
    viewMergeSection = null;

    // The parent's unbind runs last, after this class has released its own references.
    super.unbind();
  }
}
