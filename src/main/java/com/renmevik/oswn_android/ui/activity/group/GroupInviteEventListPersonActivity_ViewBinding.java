/*
 * Finds the search box, tab labels, underlines and divider of GroupInviteEventListPersonActivity
 * and stores them in its fields. Taps on the two tab containers go to the activity's onClick
 * through debounced listeners. unbind clears the fields and both listeners, and it may be called
 * only once.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

public class GroupInviteEventListPersonActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private GroupInviteEventListPersonActivity target;

  private View actorTabView;

  private View judgeTabView;

  @UiThread
  public GroupInviteEventListPersonActivity_ViewBinding(GroupInviteEventListPersonActivity target) {
    // Looks up ids under the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInviteEventListPersonActivity_ViewBinding(final GroupInviteEventListPersonActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearch'", EditText.class);
    target.mRLTitleChange = Utils.findRequiredViewAsType(source, R.id.rl_title_change, "field 'mRLTitleChange'", RelativeLayout.class);
    target.mTVActor = Utils.findRequiredViewAsType(source, R.id.tv_actor, "field 'mTVActor'", TextView.class);
    target.mTVJude = Utils.findRequiredViewAsType(source, R.id.tv_judge, "field 'mTVJude'", TextView.class);
    // The underlines and the divider are declared as plain View fields, so no cast is needed.
    target.mActorLine = Utils.findRequiredView(source, R.id.view_actor, "field 'mActorLine'");
    target.mJudgeLine = Utils.findRequiredView(source, R.id.view_judge, "field 'mJudgeLine'");
    target.tagLine = Utils.findRequiredView(source, R.id.view_two_line, "field 'tagLine'");
    // The actor tab container has no field; it is kept in actorTabView only so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_cayuzhe, "method 'onClick'");
    actorTabView = view;
    // The debounced listener drops a tap that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwei, "method 'onClick'");
    judgeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupInviteEventListPersonActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mRLTitleChange = null;
    target.mTVActor = null;
    target.mTVJude = null;
    target.mActorLine = null;
    target.mJudgeLine = null;
    target.tagLine = null;

    // Listeners are removed so the tab containers no longer call into the activity after
    // unbinding.
    actorTabView.setOnClickListener(null);
    actorTabView = null;
    judgeTabView.setOnClickListener(null);
    judgeTabView = null;

    super.unbind();
  }
}
