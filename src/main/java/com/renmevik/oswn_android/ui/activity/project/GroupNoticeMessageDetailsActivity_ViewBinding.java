/*
 * Thirteen views are bound only as activity fields, six are both fields and click sources, and
 * three are click sources only. All nine listeners forward to target.onClick(View), which must
 * tell them apart by the view it receives. unbind() nulls all nineteen fields and nine listeners
 * and throws on a second call.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

/**
 * Binds the views and click handlers of GroupNoticeMessageDetailsActivity and releases them again in unbind().
 */
public class GroupNoticeMessageDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind() is detected.
   */
  private GroupNoticeMessageDetailsActivity target;

  /**
   * One reference per clickable view, kept only so unbind() can detach its listener.
   */
  private View viewBtConfirm;
  private View viewIvIcon;
  private View viewTvGotoGroupInfo;
  private View viewTvManagerStatus;
  private View viewLlUser;
  private View viewIvLeftIcon;
  private View viewIvTitleRightLeft;
  private View viewLlTopGroupInfo;
  private View viewBtApplyCancel;

  @UiThread
  public GroupNoticeMessageDetailsActivity_ViewBinding(GroupNoticeMessageDetailsActivity target) {
    // The decor view is the lookup root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNoticeMessageDetailsActivity_ViewBinding(final GroupNoticeMessageDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'mTitle'", TextView.class);
    // The tv_content id is bound as a WebView; the typed lookup fails if the view with that id is
    // of another type.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", WebView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mCreateTime'", TextView.class);
    target.mTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTimeEnd'", TextView.class);
    target.mUserIc = Utils.findRequiredViewAsType(source, R.id.iv_user_ic, "field 'mUserIc'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mGroupImg = Utils.findRequiredViewAsType(source, R.id.iv_group_img, "field 'mGroupImg'", ImageView.class);
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mGroupName'", TextView.class);
    target.mForm = Utils.findRequiredViewAsType(source, R.id.rv_from, "field 'mForm'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mBottomStatus = Utils.findRequiredViewAsType(source, R.id.ll_bottom_status, "field 'mBottomStatus'", LinearLayout.class);
    // Typed as plain View, so any view with this id is accepted.
    target.mKeyboardSpce = Utils.findRequiredViewAsType(source, R.id.view_bottom_keyboard, "field 'mKeyboardSpce'", View.class);
    // For a view that is both field and click source, it is looked up once and castView checks its
    // type. The description names both uses, so a missing-id error points at each.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mConfirm'", Button.class);
    viewBtConfirm = view;
    // Debouncing ignores further clicks until the main thread moves on, so a double tap on confirm
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only: the activity has no field for iv_icon and sees it only through onClick's
    // argument.
    view = Utils.findRequiredView(source, R.id.iv_icon, "method 'onClick'");
    viewIvIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_group_info, "method 'onClick'");
    viewTvGotoGroupInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager_status, "field 'mManagerStatus' and method 'onClick'");
    target.mManagerStatus = Utils.castView(view, R.id.tv_manager_status, "field 'mManagerStatus'", TextView.class);
    viewTvManagerStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'mLLUser' and method 'onClick'");
    target.mLLUser = Utils.castView(view, R.id.ll_user, "field 'mLLUser'", LinearLayout.class);
    viewLlUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back icon clicks also go to onClick rather than finishing directly, so the activity decides
    // what back does.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_right_left, "field 'mTitleRightLeft' and method 'onClick'");
    target.mTitleRightLeft = Utils.castView(view, R.id.iv_title_right_left, "field 'mTitleRightLeft'", ImageView.class);
    viewIvTitleRightLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_group_info, "field 'mTop' and method 'onClick'");
    target.mTop = Utils.castView(view, R.id.ll_top_group_info, "field 'mTop'", LinearLayout.class);
    viewLlTopGroupInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_apply_cancel, "field 'mApplyCancel' and method 'onClick'");
    target.mApplyCancel = Utils.castView(view, R.id.bt_apply_cancel, "field 'mApplyCancel'", Button.class);
    viewBtApplyCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNoticeMessageDetailsActivity target = this.target;
    // A second call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, including the six shared with listeners; the order differs from
    // binding, which is harmless because each assignment stands alone.
    target.mTitle = null;
    target.mContent = null;
    target.mCreateTime = null;
    target.mTimeEnd = null;
    target.mManagerStatus = null;
    target.mUserIc = null;
    target.mUserName = null;
    target.mTitleRightLeft = null;
    target.mTop = null;
    target.mGroupImg = null;
    target.mGroupName = null;
    target.mForm = null;
    target.mErrorLayout = null;
    target.mLLUser = null;
    target.mNestedScrollView = null;
    target.mBottomStatus = null;
    target.mConfirm = null;
    target.mApplyCancel = null;
    target.mKeyboardSpce = null;

    // Removing listeners releases the anonymous classes that capture target before the view
    // references are dropped.
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
    viewIvIcon.setOnClickListener(null);
    viewIvIcon = null;
    viewTvGotoGroupInfo.setOnClickListener(null);
    viewTvGotoGroupInfo = null;
    viewTvManagerStatus.setOnClickListener(null);
    viewTvManagerStatus = null;
    viewLlUser.setOnClickListener(null);
    viewLlUser = null;
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewIvTitleRightLeft.setOnClickListener(null);
    viewIvTitleRightLeft = null;
    viewLlTopGroupInfo.setOnClickListener(null);
    viewLlTopGroupInfo = null;
    viewBtApplyCancel.setOnClickListener(null);
    viewBtApplyCancel = null;
  }
}
