/*
 * Connects eight views of a ManagerSetActivity to that activity's click(View) method. The
 * constructor finds each view by id, keeps it in a field and gives it a debouncing listener that
 * forwards the tapped view. unbind() later removes every listener and drops every reference. The
 * views must already be in the hierarchy when the binding is built, because findRequiredView
 * throws when an id is absent. unbind may run only once.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ManagerSetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ManagerSetActivity target;

  private View viewLeftIcon;

  private View viewBasicInformation;

  private View viewAnnouncement;

  private View viewApplyManuscript;

  private View viewJudgeApplyFor;

  private View viewManuscriptVote;

  private View viewScoreSet;

  private View viewDownloadEventRecord;

  @UiThread
  public ManagerSetActivity_ViewBinding(ManagerSetActivity target) {
    // The window's decor view contains the whole content layout, so every id below can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerSetActivity_ViewBinding(final ManagerSetActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when no view has this id.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so click can branch on its id; all eight views share that
        // one handler.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_basic_information, "method 'click'");
    viewBasicInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_announcement, "method 'click'");
    viewAnnouncement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_manuscript, "method 'click'");
    viewApplyManuscript = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_judge_apply_for, "method 'click'");
    viewJudgeApplyFor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manuscript_vote, "method 'click'");
    viewManuscriptVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_score_set, "method 'click'");
    viewScoreSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_download_event_record, "method 'click'");
    viewDownloadEventRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerSetActivity target = this.target;
    // A second unbind call fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the anonymous class's hold on target, so the activity is no
    // longer reachable through its views after unbind.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewBasicInformation.setOnClickListener(null);
    viewBasicInformation = null;
    viewAnnouncement.setOnClickListener(null);
    viewAnnouncement = null;
    viewApplyManuscript.setOnClickListener(null);
    viewApplyManuscript = null;
    viewJudgeApplyFor.setOnClickListener(null);
    viewJudgeApplyFor = null;
    viewManuscriptVote.setOnClickListener(null);
    viewManuscriptVote = null;
    viewScoreSet.setOnClickListener(null);
    viewScoreSet = null;
    viewDownloadEventRecord.setOnClickListener(null);
    viewDownloadEventRecord = null;
  }
}
