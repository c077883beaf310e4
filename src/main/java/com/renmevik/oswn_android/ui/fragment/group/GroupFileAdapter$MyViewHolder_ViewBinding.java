/*
 * Connects a GroupFileAdapter.MyViewHolder to its row layout: the constructor finds six views by
 * id and stores them in the holder's fields, and unbind sets those fields back to null. The
 * constructor has to run first, and unbind works only once per binding.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class GroupFileAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GroupFileAdapter.MyViewHolder target;

  @UiThread
  public GroupFileAdapter$MyViewHolder_ViewBinding(GroupFileAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from source or the view has another
    // type. The quoted field name goes into that error message.
    target.mFilePic = Utils.findRequiredViewAsType(source, R.id.iv_file_pic, "field 'mFilePic'", ImageView.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mFileName'", TextView.class);
    target.mFileTime = Utils.findRequiredViewAsType(source, R.id.tv_file_time, "field 'mFileTime'", TextView.class);
    target.mIsDownloadTag = Utils.findRequiredViewAsType(source, R.id.iv_is_download, "field 'mIsDownloadTag'", ImageView.class);
    target.mFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mFileSize'", TextView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFileAdapter.MyViewHolder target = this.target;
    // Clearing target before the fields means a second unbind fails here rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilePic = null;
    target.mFileName = null;
    target.mFileTime = null;
    target.mIsDownloadTag = null;
    target.mFileSize = null;
    target.mCheck = null;
  }
}
