/*
 * View binder for PlayAudioActivity in the form ButterKnife generates. The constructor looks up
 * each required view under a root, stores it in the activity's fields, and wires the close, play
 * and play-layout views to the activity's onClick through debouncing listeners. unbind reverses
 * this by clearing the fields and listeners and may be called only once.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PlayAudioActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  private PlayAudioActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View closeView;
  private View playView;
  private View rlPlayView;

  @UiThread
  public PlayAudioActivity_ViewBinding(PlayAudioActivity activity) {
    // Uses the window's decor view as the root for every lookup.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PlayAudioActivity_ViewBinding(final PlayAudioActivity activity,
      View source) {
    this.target = activity;

    View view;
    // findRequiredView fails if the id is missing, and the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.im_close, "field 'mClose' and method 'onClick'");
    activity.mClose = Utils.castView(view, R.id.im_close, "field 'mClose'", ImageView.class);
    this.closeView = view;
    // The debouncing listener drops repeated taps that arrive too close together before forwarding
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_play, "field 'mPlay' and method 'onClick'");
    activity.mPlay = Utils.castView(view, R.id.im_play, "field 'mPlay'", ImageView.class);
    this.playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.mDocName = Utils.findRequiredViewAsType(source,R.id.tv_doc_name, "field 'mDocName'", TextView.class);
    activity.mStartTime = Utils.findRequiredViewAsType(source,R.id.tv_start_time, "field 'mStartTime'", TextView.class);
    activity.mAudioProgress = Utils.findRequiredViewAsType(source,R.id.sk_audio_music, "field 'mAudioProgress'", SeekBar.class);
    activity.mEndTime = Utils.findRequiredViewAsType(source,R.id.tv_end_time, "field 'mEndTime'", TextView.class);
    // The play layout is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_play, "method 'onClick'");
    this.rlPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayAudioActivity activity = this.target;
    // A second unbind throws instead of acting on a cleared target.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    activity.mClose = null;
    activity.mPlay = null;
    activity.mDocName = null;
    activity.mStartTime = null;
    activity.mAudioProgress = null;
    activity.mEndTime = null;

    // Listeners are detached so the views no longer hold the activity.
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    this.playView.setOnClickListener(null);
    this.playView = null;
    this.rlPlayView.setOnClickListener(null);
    this.rlPlayView = null;
  }
}
