/*
 * Finds the recycler, empty layout and title text view of MyLoadFileActivity by id after inflation
 * and assigns them to its fields. unbind nulls them and throws IllegalStateException if called
 * twice. No click listeners are set here; row clicks go through the adapter.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

import androidx.annotation.UiThread;

public class MyLoadFileActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private MyLoadFileActivity target;

  @UiThread
  public MyLoadFileActivity_ViewBinding(MyLoadFileActivity target) {
    // The one-argument form binds against the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLoadFileActivity_ViewBinding(MyLoadFileActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.el_empty, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MyLoadFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mTextView = null;

    super.unbind();
  }
}
