/*
 * Looks up the views GroupGatherInfoActivity declares and stores them in its fields. Taps on the
 * submit button and the icon go to the activity's onClick through debounced listeners. unbind
 * undoes all of this and may run only once.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

public class GroupGatherInfoActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private GroupGatherInfoActivity target;

  private View infoSubView;

  private View iconView;

  @UiThread
  public GroupGatherInfoActivity_ViewBinding(GroupGatherInfoActivity target) {
    // With no explicit root, views are looked up under the window's decor view, which holds the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupGatherInfoActivity_ViewBinding(final GroupGatherInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mInfoTitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'mInfoTitle'", TextView.class);
    target.mInfoContent = Utils.findRequiredViewAsType(source, R.id.info_content, "field 'mInfoContent'", TextView.class);
    target.mStudentUser = Utils.findRequiredViewAsType(source, R.id.ed_info_student_name, "field 'mStudentUser'", EditText.class);
    target.mRLHeadImg = Utils.findRequiredViewAsType(source, R.id.rv_icon_head, "field 'mRLHeadImg'", RecyclerView.class);
    // The submit button is both a field and a click target, so it is found once as a plain View,
    // then cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.but_info_sub, "field 'mInfoSub' and method 'onClick'");
    target.mInfoSub = Utils.castView(view, R.id.but_info_sub, "field 'mInfoSub'", Button.class);
    infoSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icon has no field; it is kept in iconView only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_icon, "method 'onClick'");
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupGatherInfoActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoTitle = null;
    target.mInfoContent = null;
    target.mStudentUser = null;
    target.mRLHeadImg = null;
    target.mInfoSub = null;

    infoSubView.setOnClickListener(null);
    infoSubView = null;
    iconView.setOnClickListener(null);
    iconView = null;

    // The parent's bindings are released only after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
