/*
 * Connects SetManuscriptVoteActivity to its layout. The constructor finds each required view by id
 * in the source view and stores typed references in the activity's fields. It gives five views
 * debounced listeners that forward to the activity's click method: the vote-type row, both time
 * rows, the back icon and the confirm button. unbind runs only once, clearing those fields,
 * detaching the five listeners and releasing the target; a second call throws.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.DrawableTextView;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

public class SetManuscriptVoteActivity_ViewBinding implements Unbinder {
  private SetManuscriptVoteActivity target;

  /**
   * Whatever their names say, these hold the vote-type row, the start-time row and the finish-time
   * row in that order, plus the back icon and the confirm button, only so unbind can detach their
   * listeners.
   */
  private View startTimeView;
  private View finishTimeView;
  private View applyMessageView;
  private View leftIconView;
  private View confirmView;

  @UiThread
  public SetManuscriptVoteActivity_ViewBinding(SetManuscriptVoteActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetManuscriptVoteActivity_ViewBinding(final SetManuscriptVoteActivity target, View source
      ) {
    this.target = target;

    // The toggle and the block it shows or hides are bound only as fields and get no click
    // listener here.
    target.mTbVoteOpen = Utils.findRequiredViewAsType(source, R.id.tb_vote_open, "field 'mTbVoteOpen'", ToggleButton.class);
    target.mLayVoteOpen = Utils.findRequiredViewAsType(source, R.id.lay_vote_open, "field 'mLayVoteOpen'", LinearLayout.class);
    View view;
    // Each row used both as a field and for clicks is found once and then cast to RelativeLayout,
    // which fails if the layout declares a different type.
    view = Utils.findRequiredView(source, R.id.rl_vote_set, "field 'mRlVoteSet' and method 'click'");
    target.mRlVoteSet = Utils.castView(view, R.id.rl_vote_set, "field 'mRlVoteSet'", RelativeLayout.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDrawableVoteSet = Utils.findRequiredViewAsType(source, R.id.drawable_vote_set, "field 'mDrawableVoteSet'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_vote_start_time, "field 'mRlStartTime' and method 'click'");
    target.mRlStartTime = Utils.castView(view, R.id.rl_vote_start_time, "field 'mRlStartTime'", RelativeLayout.class);
    finishTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDrawableVoteStartTime = Utils.findRequiredViewAsType(source, R.id.drawable_vote_start_time, "field 'mDrawableVoteStartTime'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_vote_finish_time, "field 'mRlVoteFinishTime' and method 'click'");
    target.mRlVoteFinishTime = Utils.castView(view, R.id.rl_vote_finish_time, "field 'mRlVoteFinishTime'", RelativeLayout.class);
    applyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDrawableVoteFinishTime = Utils.findRequiredViewAsType(source, R.id.drawable_vote_finish_time, "field 'mDrawableVoteFinishTime'", DrawableTextView.class);
    // The back icon and the confirm button have no field in the activity; they are referenced only
    // here, for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'click'");
    confirmView = view;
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
    SetManuscriptVoteActivity target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbVoteOpen = null;
    target.mLayVoteOpen = null;
    target.mRlVoteSet = null;
    target.mDrawableVoteSet = null;
    target.mRlStartTime = null;
    target.mDrawableVoteStartTime = null;
    target.mRlVoteFinishTime = null;
    target.mDrawableVoteFinishTime = null;

    // Detaching the listeners first stops the rows from calling back into the activity after
    // unbinding.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    finishTimeView.setOnClickListener(null);
    finishTimeView = null;
    applyMessageView.setOnClickListener(null);
    applyMessageView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
