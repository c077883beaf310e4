/*
 * Finds the list, empty layout, two size labels and submit button of MyLoadSelectFileActivity
 * after inflation and assigns them to its fields. unbind clears all five and throws
 * IllegalStateException on a repeated call. The submit button's click listener is set by the
 * activity itself, not here.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

import androidx.annotation.UiThread;

public class MyLoadSelectFileActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private MyLoadSelectFileActivity target;

  @UiThread
  public MyLoadSelectFileActivity_ViewBinding(MyLoadSelectFileActivity target) {
    // The one-argument form binds against the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLoadSelectFileActivity_ViewBinding(MyLoadSelectFileActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.el_empty, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mAlreadySize = Utils.findRequiredViewAsType(source, R.id.tv_already_size, "field 'mAlreadySize'", TextView.class);
    target.mAllSize = Utils.findRequiredViewAsType(source, R.id.tv_all_size, "field 'mAllSize'", TextView.class);
    target.mSub = Utils.findRequiredViewAsType(source, R.id.but_ok_sub, "field 'mSub'", Button.class);
  }

  @Override
  public void unbind() {
    MyLoadSelectFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails the check above.
    this.target = null;

    // Drops the activity's references to its views.
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mAlreadySize = null;
    target.mAllSize = null;
    target.mSub = null;

    super.unbind();
  }
}
