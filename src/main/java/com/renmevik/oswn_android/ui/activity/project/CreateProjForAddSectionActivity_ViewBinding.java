/*
 * Binds the add-section screen used while creating a project. The parent recycler-view binding
 * runs first; then this class stores five widgets in the activity and attaches listeners to eleven
 * views, each of which calls the activity's click method. unbind clears this class's fields and
 * listeners and then calls the parent's unbind, so teardown runs in the reverse order of setup.
 * Every lookup is required, so the layout must contain every id used here before the constructor
 * runs.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

public class CreateProjForAddSectionActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  /**
   * This class keeps its own typed reference to the activity, separate from the parent binding;
   * unbind sets it to null and uses that null to reject a second call.
   */
  private CreateProjForAddSectionActivity target;

  /**
   * The eleven View fields exist only so unbind can detach the listeners; none of them is exposed
   * to the activity.
   */
  private View viewCheckAllSection;

  private View viewSectionPage;

  private View viewReset;

  private View viewGuide;

  private View viewFinish;

  private View viewSave;

  private View viewSubmit;

  private View viewCheckAll;

  private View viewAddSection;

  private View viewDelSection;

  private View viewMergeSection;

  @UiThread
  public CreateProjForAddSectionActivity_ViewBinding(CreateProjForAddSectionActivity target) {
    // Uses the decor view as the lookup root, which requires the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateProjForAddSectionActivity_ViewBinding(final CreateProjForAddSectionActivity target,
      View source) {
    // The parent binding goes first, so its views are bound before this class adds its own; unbind
    // mirrors this by calling super last.
    super(target, source);

    this.target = target;

    View view;
    // The select-all checkbox gets an OnClickListener, not a checked-change listener.
    // CompoundButton toggles its state before it dispatches the click, so click sees the new
    // checked state.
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
    // mRlTitle is only stored and gets no listener, so unbind nulls it but has nothing to detach.
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_guide, "field 'mIvGuide' and method 'click'");
    target.mIvGuide = Utils.castView(view, R.id.iv_guide, "field 'mIvGuide'", ImageView.class);
    viewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // From here on the views only forward taps and fill no activity field, so their ids appear
    // only in the "method 'click'" description used in the error message.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'click'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_proj_m_save, "method 'click'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_proj_m_submit, "method 'click'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Taps on ll_check_all and on cb_check_all_section both reach click; the method can tell them
    // apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_check_all, "method 'click'");
    viewCheckAll = view;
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
    CreateProjForAddSectionActivity target = this.target;
    // Guards against a repeated unbind; the first call has already nulled the fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the view tree.
    target.mCbAllSection = null;
    target.mTvPage = null;
    target.mTvReset = null;
    target.mRlTitle = null;
    target.mIvGuide = null;

    // Detaching each listener drops the anonymous object that captures the activity, so the views
    // stop holding it.
    viewCheckAllSection.setOnClickListener(null);
    viewCheckAllSection = null;
    viewSectionPage.setOnClickListener(null);
    viewSectionPage = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewGuide.setOnClickListener(null);
    viewGuide = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
    viewAddSection.setOnClickListener(null);
    viewAddSection = null;
    viewDelSection.setOnClickListener(null);
    viewDelSection = null;
    viewMergeSection.setOnClickListener(null);
    viewMergeSection = null;

    // The parent's unbind runs last, after this class has released everything it set up.
    super.unbind();
  }
}
