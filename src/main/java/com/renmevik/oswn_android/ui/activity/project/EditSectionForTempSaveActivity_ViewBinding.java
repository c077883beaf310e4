/*
 * Binds the section-editing screen's widgets to fields of an EditSectionForTempSaveActivity and
 * sends clicks on nine views to its single click(View) handler. The superclass binds the shared
 * recycler-view parts of the screen first. The constructor then looks up each view in the source
 * hierarchy and stores four of them in the activity's fields. It also keeps all nine clickable
 * views here so unbind can detach their listeners. Binding runs on the UI thread once the layout
 * is inflated, and unbind can run only once per binding.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class EditSectionForTempSaveActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private EditSectionForTempSaveActivity target;

  /**
   * Each view field below is kept only so unbind can remove its click listener; together they
   * cover every view given a listener in the constructor.
   */
  private View viewCheckAllSection;

  private View viewSectionPage;

  private View viewReset;

  private View viewFinish;

  private View viewSave;

  private View viewSubmit;

  private View viewAddSection;

  private View viewDelSection;

  private View viewMergeSection;

  @UiThread
  public EditSectionForTempSaveActivity_ViewBinding(
      EditSectionForTempSaveActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSectionForTempSaveActivity_ViewBinding(
      final EditSectionForTempSaveActivity target, View source) {
    // Runs the base binding first so the inherited recycler-view fields are set before this class
    // adds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // absent from the hierarchy, so a layout missing any of these views fails at bind time rather
    // than on first use.
    view = Utils.findRequiredView(source, R.id.cb_check_all_section, "field 'mCbAllSection' and method 'click'");
    // castView throws if the found view is not a CheckBox; the same view object is then both the
    // field value and the click source.
    target.mCbAllSection = Utils.castView(view, R.id.cb_check_all_section, "field 'mCbAllSection'", CheckBox.class);
    viewCheckAllSection = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending, so a fast double tap reaches click once; click(v) must tell the views apart by v's
    // id.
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
    // The title layout is only stored; it gets no listener and so has no listener entry in unbind.
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);

    // Views bound with "method 'click'" only get a listener; the activity holds no field for them.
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
    // Reads and clears target before any other work so a repeated call hits the exception instead
    // of touching fields that are already null.
    EditSectionForTempSaveActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops the activity's references to the bound views so they can be released together with the
    // layout.
    target.mCbAllSection = null;
    target.mTvPage = null;
    target.mTvReset = null;
    target.mRlTitle = null;

    // Listeners are removed before the view fields are cleared, since these fields are the only
    // handle this class has on those views.
    viewCheckAllSection.setOnClickListener(null);
    viewCheckAllSection = null;
    viewSectionPage.setOnClickListener(null);
    viewSectionPage = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewAddSection.setOnClickListener(null);
    viewAddSection = null;
    viewDelSection.setOnClickListener(null);
    viewDelSection = null;
    viewMergeSection.setOnClickListener(null);
    viewMergeSection = null;

    // The base class clears its own bindings last, after this class's fields are gone.
    super.unbind();
  }
}
