/*
 * Attaches GroupTagListActivity to its layout. The tag label, sort label and title bar are stored
 * in the activity's fields. The sort label, back icon and search icon all send clicks to the
 * activity's click method, and each of these clickable views is kept here so that unbind can
 * remove its listener.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

public class GroupTagListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private GroupTagListActivity target;

  private View viewIvSearchIcon;

  private View viewTvSort;

  private View viewIvBack;

  @UiThread
  public GroupTagListActivity_ViewBinding(GroupTagListActivity target) {
    // The one-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupTagListActivity_ViewBinding(final GroupTagListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvLeftTitle'", TextView.class);
    // tv_sort is looked up once and used twice: it is cast to TextView for mTvRightTitle and also
    // given the click listener, so the sort label works as both display and button.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvRightTitle' and method 'click'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_sort, "field 'mTvRightTitle'", TextView.class);
    viewTvSort = view;
    // Each of the three listeners debounces, so a tap that comes too soon after another is dropped
    // before reaching click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_icon, "method 'click'");
    viewIvSearchIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupTagListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeftTitle = null;
    target.mTvRightTitle = null;
    target.mLlTitleBar = null;

    // Each listener is removed before its view reference is dropped, and the parent binding then
    // releases the views it bound.
    viewTvSort.setOnClickListener(null);
    viewTvSort = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearchIcon.setOnClickListener(null);
    viewIvSearchIcon = null;

    super.unbind();
  }
}
