/*
 * Connects a GroupFileUpingAdapter.MyViewHolder to its upload row. The constructor finds eight
 * views by id, among them a CompletedView and the RelativeLayout that the adapter listens to for
 * start/stop taps, and stores them in the holder's fields; unbind sets them to null again. The
 * constructor has to run first, and unbind works once.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.CompletedView;

public class GroupFileUpingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GroupFileUpingAdapter.MyViewHolder target;

  @UiThread
  public GroupFileUpingAdapter$MyViewHolder_ViewBinding(GroupFileUpingAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, with the field
    // named in the message, so the layout and the holder must agree.
    target.mFilePic = Utils.findRequiredViewAsType(source, R.id.iv_file_pic, "field 'mFilePic'", ImageView.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mFileName'", TextView.class);
    target.mFileTime = Utils.findRequiredViewAsType(source, R.id.tv_file_time, "field 'mFileTime'", TextView.class);
    target.mIsDownloadTag = Utils.findRequiredViewAsType(source, R.id.iv_is_download, "field 'mIsDownloadTag'", ImageView.class);
    target.mFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mFileSize'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.cov_progress, "field 'mProgress'", CompletedView.class);
    target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'mRlProgress'", RelativeLayout.class);
    target.mImProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress_tag, "field 'mImProgress'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFileUpingAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields are, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilePic = null;
    target.mFileName = null;
    target.mFileTime = null;
    target.mIsDownloadTag = null;
    target.mFileSize = null;
    target.mProgress = null;
    target.mRlProgress = null;
    target.mImProgress = null;
  }
}
