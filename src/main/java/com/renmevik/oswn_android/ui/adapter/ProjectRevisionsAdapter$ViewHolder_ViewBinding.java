/*
 * Assigns the five views of a revision row (name, time, type, expandable content, avatar) to the
 * holder by ID, and clears them on unbind. mContent is looked up as the project's
 * ExpandableTextView, so the ev_text view in the layout must be that class. A second unbind throws
 * because the target is nulled first.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ExpandableTextView;

public class ProjectRevisionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectRevisionsAdapter.ViewHolder target;

  @UiThread
  public ProjectRevisionsAdapter$ViewHolder_ViewBinding(ProjectRevisionsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_revisions_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_revisions_time, "field 'mTime'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_revisions_type, "field 'mType'", TextView.class);
    // Fails with an error naming 'mContent' if ev_text is missing or is not an ExpandableTextView.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.ev_text, "field 'mContent'", ExpandableTextView.class);
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.civ_revisions_icon, "field 'mCivIcon'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectRevisionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a repeated unbind is rejected at the check above.
    this.target = null;

    target.mName = null;
    target.mTime = null;
    target.mType = null;
    target.mContent = null;
    target.mCivIcon = null;
  }
}
