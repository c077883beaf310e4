/*
 * A ButterKnife binding for VideoRecordActivity. It fills twelve activity fields from the layout
 * found under a root view and wires eleven views to debounced click listeners that all call
 * target.click with the clicked view. Five views serve as both a field and a click source: the
 * flash container, delete, concat, camera switch and normal speed text. These are looked up once
 * and then cast. The other six clickable views are kept only in this binding's own View fields,
 * and unbind uses those fields to detach every listener after nulling the activity's fields.
 */
package com.renmevik.oswn_android.ui.activity.record;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.record.FocusIndicator;
import com.renmevik.oswn_android.ui.widget.record.SectionProgressBar;

public class VideoRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind. The null check in unbind relies on
   * this.
   */
  private VideoRecordActivity target;

  /**
   * Each of these eleven View fields holds one clicked view. unbind needs them because the
   * activity keeps no field for six of them.
   */
  private View viewClose;

  private View viewFlash;

  private View viewDelete;

  private View viewConcat;

  private View viewSwitchCamera;

  private View viewNormalSpeed;

  private View viewSetSpeed;

  private View viewSuperSlowSpeed;

  private View viewSlowSpeed;

  private View viewFastSpeed;

  private View viewSuperFastSpeed;

  @UiThread
  public VideoRecordActivity_ViewBinding(VideoRecordActivity target) {
    // Uses the whole window's decor view as the search root, so it must run after the activity's
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRecordActivity_ViewBinding(final VideoRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is absent or the view is not a LinearLayout. The
    // quoted string only appears in that error.
    target.mLlSpeedPanel = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'mLlSpeedPanel'", LinearLayout.class);
    // ll_flash is found once untyped so that the same view can be cast into mLlFlash and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.ll_flash, "field 'mLlFlash' and method 'click'");
    target.mLlFlash = Utils.castView(view, R.id.ll_flash, "field 'mLlFlash'", LinearLayout.class);
    viewFlash = view;
    // Debounced, so repeat taps that come before clicks are re-enabled on the main thread are
    // dropped instead of reaching click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", GLSurfaceView.class);
    // iv_record is bound as a field only, and no listener is attached to it here.
    target.mRecordBtn = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mRecordBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mDeleteBtn' and method 'click'");
    target.mDeleteBtn = Utils.castView(view, R.id.iv_delete, "field 'mDeleteBtn'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_concat, "field 'mConcatBtn' and method 'click'");
    target.mConcatBtn = Utils.castView(view, R.id.iv_concat, "field 'mConcatBtn'", ImageView.class);
    viewConcat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mSectionProgressBar = Utils.findRequiredViewAsType(source, R.id.record_progressbar, "field 'mSectionProgressBar'", SectionProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_switch_camera, "field 'mSwitchCameraBtn' and method 'click'");
    target.mSwitchCameraBtn = Utils.castView(view, R.id.tv_switch_camera, "field 'mSwitchCameraBtn'", TextView.class);
    viewSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mFocusIndicator = Utils.findRequiredViewAsType(source, R.id.focus_indicator, "field 'mFocusIndicator'", FocusIndicator.class);
    // normal_speed_text is the one speed view also kept as a field. The four other speed texts and
    // tv_set_speed are click-only.
    view = Utils.findRequiredView(source, R.id.normal_speed_text, "field 'mSpeedTextView' and method 'click'");
    target.mSpeedTextView = Utils.castView(view, R.id.normal_speed_text, "field 'mSpeedTextView'", TextView.class);
    viewNormalSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // iv_flash is a separate view from the clickable ll_flash container and gets no listener of
    // its own.
    target.mIvFlash = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'mIvFlash'", ImageView.class);
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrentTime'", TextView.class);
    // From here on, every view only forwards to click, so click must branch on the view's ID.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_speed, "method 'click'");
    viewSetSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_slow_speed_text, "method 'click'");
    viewSuperSlowSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.slow_speed_text, "method 'click'");
    viewSlowSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fast_speed_text, "method 'click'");
    viewFastSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_fast_speed_text, "method 'click'");
    viewSuperFastSpeed = view;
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
    // Copied to a local so that the activity's fields can still be cleared after this.target is
    // nulled.
    VideoRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlSpeedPanel = null;
    target.mLlFlash = null;
    target.preview = null;
    target.mRecordBtn = null;
    target.mDeleteBtn = null;
    target.mConcatBtn = null;
    target.mSectionProgressBar = null;
    target.mSwitchCameraBtn = null;
    target.mFocusIndicator = null;
    target.mSpeedTextView = null;
    target.mIvFlash = null;
    target.mTvCurrentTime = null;

    // Clearing each listener releases the activity reference that the anonymous listener captured.
    // Nulling the View field then releases the view.
    viewFlash.setOnClickListener(null);
    viewFlash = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewConcat.setOnClickListener(null);
    viewConcat = null;
    viewSwitchCamera.setOnClickListener(null);
    viewSwitchCamera = null;
    viewNormalSpeed.setOnClickListener(null);
    viewNormalSpeed = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSetSpeed.setOnClickListener(null);
    viewSetSpeed = null;
    viewSuperSlowSpeed.setOnClickListener(null);
    viewSuperSlowSpeed = null;
    viewSlowSpeed.setOnClickListener(null);
    viewSlowSpeed = null;
    viewFastSpeed.setOnClickListener(null);
    viewFastSpeed = null;
    viewSuperFastSpeed.setOnClickListener(null);
    viewSuperFastSpeed = null;
  }
}
