/*
 * A ButterKnife binding for VideoEditActivity, built from the activity and the root view that
 * holds its layout. It looks up seven views by resource ID and stores them in the activity's
 * fields. It also attaches debounced click listeners to six views, and each listener forwards the
 * clicked view to target.btClick. The binding keeps its own reference to every clickable view, so
 * unbind can detach the listeners after it has nulled the activity's fields. Build it once after
 * the layout is in place, and call unbind at most once.
 */
package com.renmevik.oswn_android.ui.activity.record;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.record.FrameListView;
import com.renmevik.oswn_android.ui.widget.record.ImageSelectorPanel;

public class VideoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs. Null afterwards marks the binding as cleared, so a second unbind throws
   * IllegalStateException.
   */
  private VideoEditActivity target;

  /**
   * This field and the five View fields below it hold the clickable views so that unbind can
   * remove their listeners. Of these six views, only the pause button is also stored in an
   * activity field.
   */
  private View viewPausePlayback;

  private View viewBackButton;

  private View viewSpeedText;

  private View viewVideoImg;

  private View viewSaveButton;

  private View viewVideoFilter;

  @UiThread
  public VideoEditActivity_ViewBinding(VideoEditActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoEditActivity_ViewBinding(final VideoEditActivity target, View source) {
    this.target = target;

    View view;
    // pause_playback is both a field and a click source, so it is looked up once without a type,
    // then cast, and that same view receives the listener. findRequiredView throws when the ID is
    // absent, and castView throws when the view is not an ImageButton. The quoted text only names
    // the binding in that error message.
    view = Utils.findRequiredView(source, R.id.pause_playback, "field 'mPausePalybackButton' and method 'btClick'");
    target.mPausePalybackButton = Utils.castView(view, R.id.pause_playback, "field 'mPausePalybackButton'", ImageButton.class);
    viewPausePlayback = view;
    // The debouncing listener drops clicks that arrive before clicks are re-enabled on the main
    // thread, so a quick double tap reaches btClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btClick(v);
      }
    });
    // These six views are fields only and get no listener. findRequiredViewAsType does the lookup
    // and the type check in one call.
    target.mSpeedPanel = Utils.findRequiredViewAsType(source, R.id.speed_panel, "field 'mSpeedPanel'", LinearLayout.class);
    target.mSpeedTextView = Utils.findRequiredViewAsType(source, R.id.normal_speed_text, "field 'mSpeedTextView'", TextView.class);
    target.mFrameListView = Utils.findRequiredViewAsType(source, R.id.frame_list_view, "field 'mFrameListView'", FrameListView.class);
    target.mFiltersList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mFiltersList'", RecyclerView.class);
    target.mImageSelectorPanel = Utils.findRequiredViewAsType(source, R.id.image_selector_panel, "field 'mImageSelectorPanel'", ImageSelectorPanel.class);
    target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreviewView'", GLSurfaceView.class);
    // The remaining five views are click-only, with no activity field. All of them call the same
    // btClick, which has to tell them apart by the view's ID.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'btClick'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "method 'btClick'");
    viewSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_filter, "method 'btClick'");
    viewVideoFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_img, "method 'btClick'");
    viewVideoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_text, "method 'btClick'");
    viewSpeedText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the activity's fields can
    // still be nulled through it.
    VideoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPausePalybackButton = null;
    target.mSpeedPanel = null;
    target.mSpeedTextView = null;
    target.mFrameListView = null;
    target.mFiltersList = null;
    target.mImageSelectorPanel = null;
    target.mPreviewView = null;

    // Removing each listener drops the activity reference that the anonymous listener holds.
    viewPausePlayback.setOnClickListener(null);
    viewPausePlayback = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
    viewVideoFilter.setOnClickListener(null);
    viewVideoFilter = null;
    viewVideoImg.setOnClickListener(null);
    viewVideoImg = null;
    viewSpeedText.setOnClickListener(null);
    viewSpeedText = null;
  }
}
