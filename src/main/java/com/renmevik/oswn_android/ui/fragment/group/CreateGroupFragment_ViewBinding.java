/*
 * Binds the views of CreateGroupFragment's layout into its fields and sends clicks from six views
 * to the fragment's single onClick(View) method. The constructor first looks up ten typed views by
 * id. For each clickable view it then stores the view in a field and attaches a debouncing
 * listener. unbind() reverses this: it clears the fragment's fields, removes each listener and
 * drops the stored views. The constructor runs on the UI thread against the inflated root, and
 * unbind() may be called only once.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CreateGroupFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set in the constructor and cleared by unbind(), so null here
   * means the bindings are already gone.
   */
  private CreateGroupFragment target;

  /**
   * Each clickable view is kept in a field only so unbind() can later remove the listener set on
   * it.
   */
  private View viewGradeHint;

  private View viewCreateImg;

  private View viewCost;

  private View viewCreateGroup;

  private View viewNoticeStart;

  private View viewEnhance;

  /**
   * Looking up an id that is absent from source, or that names a view of the wrong class, throws
   * at once, naming the field from the description string.
   */
  @UiThread
  public CreateGroupFragment_ViewBinding(final CreateGroupFragment target, View source) {
    this.target = target;

    View view;
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tvTitleNum'", TextView.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
    target.imCreateImg = Utils.findRequiredViewAsType(source, R.id.iv_create_img, "field 'imCreateImg'", ImageView.class);
    target.tbGradeOffOn = Utils.findRequiredViewAsType(source, R.id.tb_grade_off_on, "field 'tbGradeOffOn'", ToggleButton.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'mWebView'", WebView.class);
    target.mContenHint = Utils.findRequiredViewAsType(source, R.id.tv_content_hint, "field 'mContenHint'", TextView.class);
    target.mTvCostHint=Utils.findRequiredViewAsType(source,R.id.tv_proj_create_pay,"field 'mTvCostHint'",TextView.class);
    target.mCreateEnhance=Utils.findRequiredViewAsType(source,R.id.tv_proj_create_enhance,"field 'mCreateEnhance'",TextView.class);

    // All six click targets share target.onClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.but_create_group, "method 'onClick'");
    viewCreateGroup = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the main thread
    // runs the re-enable it posts, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_create_img, "method 'onClick'");
    viewCreateImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_grade_hint, "method 'onClick'");
    viewGradeHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_notice_start, "method 'onClick'");
    viewNoticeStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cost, "method 'onClick'");
    viewCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view=Utils.findRequiredView(source,R.id.rl_enhance,"method 'onClick'");
    viewEnhance=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * this.target is cleared before anything else, so a second call fails with IllegalStateException
   * instead of touching the views twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTitle = null;
    target.tvTitleNum = null;
    target.tvContentNum = null;
    target.imCreateImg = null;
    target.tbGradeOffOn = null;
    target.mNestedScrollView = null;
    target.mWebView = null;
    target.mContenHint = null;
    target.mTvCostHint=null;
    target.mCreateEnhance=null;

    // Removing the listeners drops the anonymous classes that still refer to the fragment, so the
    // views no longer keep it reachable.
    viewCreateGroup.setOnClickListener(null);
    viewCreateGroup = null;
    viewCreateImg.setOnClickListener(null);
    viewCreateImg = null;
    viewGradeHint.setOnClickListener(null);
    viewGradeHint = null;
    viewNoticeStart.setOnClickListener(null);
    viewNoticeStart = null;
    viewCost.setOnClickListener(null);
    viewCost = null;
    viewEnhance.setOnClickListener(null);
    viewEnhance=null;
  }
}
