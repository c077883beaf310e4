/*
 * Finds the title, page-number and divider views of one directory row by id and stores them in the
 * ViewHolder; unbind clears all three and throws if called a second time.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class DirectoryPreviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DirectoryPreviewAdapter.ViewHolder target;

  @UiThread
  public DirectoryPreviewAdapter$ViewHolder_ViewBinding(DirectoryPreviewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvDirTitle = Utils.findRequiredViewAsType(source, R.id.tv_dir_title, "field 'mTvDirTitle'", TextView.class);
    target.mTvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'mTvPageNum'", TextView.class);
    // The divider is fetched as a plain View with no type check, because its visibility is the
    // only thing changed on it.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectoryPreviewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDirTitle = null;
    target.mTvPageNum = null;
    target.mLine = null;
  }
}
