/*
 * Connects the five views of a bookmark row to MyBookmarkAdapter.ViewHolder: the circular icon and
 * the title, name, date and page texts. It clears them again on unbind. The constructor finds each
 * view by resource id in the inflated row. unbind can run only once, since a second call finds
 * target null and throws.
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

public class MyBookmarkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBookmarkAdapter.ViewHolder target;

  @UiThread
  public MyBookmarkAdapter$ViewHolder_ViewBinding(MyBookmarkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if its id is missing from item_book_mark or the
    // view has another type.
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.civ_book_mark_icon, "field 'mCivIcon'", CircleImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_mark_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_book_mark_name, "field 'mTvName'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_book_mark_date, "field 'mTvData'", TextView.class);
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBookmarkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivIcon = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvData = null;
    target.mTvPage = null;
  }
}
