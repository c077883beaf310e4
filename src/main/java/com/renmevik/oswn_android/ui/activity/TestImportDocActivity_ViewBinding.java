/*
 * Binds TestImportDocActivity's document list to its layout, and sends taps on the load button to
 * the activity's no-argument click(). unbind clears the list field and the listener, and may be
 * called only once.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class TestImportDocActivity_ViewBinding implements Unbinder {
  private TestImportDocActivity target;

  private View viewBtnLoad;

  @UiThread
  public TestImportDocActivity_ViewBinding(TestImportDocActivity target) {
    // The decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestImportDocActivity_ViewBinding(final TestImportDocActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if lv_doc_list is missing or is not a ListView.
    target.folderLv = Utils.findRequiredViewAsType(source, R.id.lv_doc_list, "field 'folderLv'", ListView.class);
    // A plain View is enough here, because only a listener is set on it.
    view = Utils.findRequiredView(source, R.id.btn_load, "method 'click'");
    viewBtnLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestImportDocActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.folderLv = null;

    // Removing the listener ends its reference to the activity.
    viewBtnLoad.setOnClickListener(null);
    viewBtnLoad = null;
  }
}
