/*
 * Connects the picture, name, participant count and read count views of a recommended-event row to
 * the recommend holder's fields by id, and nulls them on unbind.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class HomeEventBigListAdapter$RecommendHolder_ViewBinding implements Unbinder {
  private HomeEventBigListAdapter.RecommendHolder target;

  @UiThread
  public HomeEventBigListAdapter$RecommendHolder_ViewBinding(HomeEventBigListAdapter.RecommendHolder target,
      View source) {
    this.target = target;

    target.mIvEventPic = Utils.findRequiredViewAsType(source, R.id.iv_event_pic, "field 'mIvEventPic'", ImageView.class);
    target.mTvEventName = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'mTvEventName'", TextView.class);
    // These two ids also appear in the activity row. Each holder looks them up only within its own
    // root view, so they do not clash.
    target.mTvActorNum = Utils.findRequiredViewAsType(source, R.id.tv_actor_num, "field 'mTvActorNum'", TextView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the holder into a local and clearing the field makes a second unbind fail with the
    // exception.
    HomeEventBigListAdapter.RecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvEventPic = null;
    target.mTvEventName = null;
    target.mTvActorNum = null;
    target.mTvReadNum = null;
  }
}
