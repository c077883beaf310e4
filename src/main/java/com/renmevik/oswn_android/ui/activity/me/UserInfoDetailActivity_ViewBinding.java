/*
 * Butter Knife binding for UserInfoDetailActivity. The constructor finds each required view under
 * the source view, casts it and stores it in the activity's fields. It attaches debouncing click
 * listeners on the avatar, the right-hand title and the back icon, all of which call the
 * activity's click(View). Those three views are kept so unbind() can detach their listeners after
 * nulling the fields. A second call to unbind() throws.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class UserInfoDetailActivity_ViewBinding implements Unbinder {
  private UserInfoDetailActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View viewUserAvatar;

  private View viewRightTitle;

  private View viewLeftIcon;

  @UiThread
  public UserInfoDetailActivity_ViewBinding(UserInfoDetailActivity target) {
    // Binds against the window's decor view, so the lookup searches the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoDetailActivity_ViewBinding(final UserInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in the error message.
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar' and method 'click'");
    target.mIvUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'", CircleImageView.class);
    viewUserAvatar = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself on the
    // main thread. A quick double tap therefore reaches click() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mLlUserInfoExtra = Utils.findRequiredViewAsType(source, R.id.ll_user_info_extra, "field 'mLlUserInfoExtra'", LinearLayout.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_edit_user_info, "field 'mTvIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvTitle' and method 'click'");
    target.mTvTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvTitle'", TextView.class);
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mIvAuthIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvAuthIcon'", ImageView.class);
    // The back icon is bound only to the click method and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoDetailActivity target = this.target;
    // A second unbind() fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserAvatar = null;
    target.mTvUserName = null;
    target.mLlUserInfoExtra = null;
    target.mTvIntro = null;
    target.mTvTitle = null;
    target.mIvAuthIcon = null;

    // Clearing the listeners removes the views' references to the anonymous listeners, which hold
    // the activity.
    viewUserAvatar.setOnClickListener(null);
    viewUserAvatar = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
