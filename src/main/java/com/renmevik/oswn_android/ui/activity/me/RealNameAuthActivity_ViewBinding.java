/*
 * Binds the form of a RealNameAuthActivity: four text inputs for name, id, phone and code, several
 * row layouts and text views, a divider view, and three clickable views. Taps on the clickable
 * views all go to the activity's onclick(View) with the tapped view. Every lookup is required, so
 * the layout must contain each listed id, or construction ends in an exception naming the field.
 * unbind nulls every activity field set here, then detaches and drops the three listeners. It may
 * run only once.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
  private RealNameAuthActivity target;

  /**
   * These three view fields exist only so that unbind can detach the listeners set on them.
   */
  private View viewTvGetCode;

  private View viewTvRightTitle;

  private View viewIvLeftIcon;

  @UiThread
  public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
    this.target = target;

    View view;
    target.mEtAuthName = Utils.findRequiredViewAsType(source, R.id.et_real_name_auth_name, "field 'mEtAuthName'", EditText.class);
    target.mEtAuthId = Utils.findRequiredViewAsType(source, R.id.et_real_name_auth_id, "field 'mEtAuthId'", EditText.class);
    target.mEtAuthPhone = Utils.findRequiredViewAsType(source, R.id.et_real_name_auth_phone, "field 'mEtAuthPhone'", EditText.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_real_name_auth_code, "field 'mEtAuthCode'", EditText.class);
    // The get-code text is both a field and a click source, so it is found once as a plain view
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onclick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The view with id tv_right_title is stored in the activity's mTvTitle field and also forwards
    // taps to onclick(View).
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvTitle' and method 'onclick'");
    target.mTvTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvTitle'", TextView.class);
    viewTvRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mRlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'mRlCode'", RelativeLayout.class);
    // Bound without a cast, so a view of any type is accepted for this id.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mRlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'mRlName'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRlId = Utils.findRequiredViewAsType(source, R.id.rl_id, "field 'mRlId'", RelativeLayout.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    // The back icon sets no activity field, only a listener.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onclick'");
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so that a second unbind fails at the null check.
    this.target = null;

    target.mEtAuthName = null;
    target.mEtAuthId = null;
    target.mEtAuthPhone = null;
    target.mEtAuthCode = null;
    target.mTvGetCode = null;
    target.mTvTitle = null;
    target.mRlCode = null;
    target.mLine = null;
    target.mRlPhone = null;
    target.mTvPhone = null;
    target.mRlName = null;
    target.mTvName = null;
    target.mRlId = null;
    target.mTvId = null;

    // Each anonymous handler holds the activity through the captured target, so removing the
    // handlers frees the views from that reference.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
  }
}
