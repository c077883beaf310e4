/*
 * Binds the views of a group-list row holder to the holder's fields, and later clears them. The
 * constructor finds each view in the inflated row by id and casts it to the field's type, so it
 * fails at construction if a view is missing. unbind nulls the same fields and may be called only
 * once for each binding.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.SpannableTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HomeOpenWhyAdapter$GroupListHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in; unbind sets this to null, which marks the binding as cleared.
   */
  private HomeOpenWhyAdapter.GroupListHolder target;

  @UiThread
  public HomeOpenWhyAdapter$GroupListHolder_ViewBinding(HomeOpenWhyAdapter.GroupListHolder target,
      View source) {
    this.target = target;

    // Each description string is used only in the error raised when the id is absent from source
    // or the view has the wrong type.
    target.tvHotProjName = Utils.findRequiredViewAsType(source, R.id.tv_hot_proj_name, "field 'tvHotProjName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvHotName = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'tvHotName'", SpannableTextView.class);
    target.tvActorNum = Utils.findRequiredViewAsType(source, R.id.tv_actor_num, "field 'tvActorNum'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.ivHotProjImg = Utils.findRequiredViewAsType(source, R.id.iv_hot_proj_img, "field 'ivHotProjImg'", ImageView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.mPay = Utils.findRequiredViewAsType(source, R.id.group_pay_stats, "field 'mPay'", ImageView.class);
    target.llSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.ll_small_program_source, "field 'llSmallProgramSource'", LinearLayout.class);
    target.tvSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.tv_small_program_source, "field 'tvSmallProgramSource'", TextView.class);
  }

  /**
   * Called when the holder no longer needs its views, so the holder does not keep them reachable
   * through these fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeOpenWhyAdapter.GroupListHolder target = this.target;
    // A second call throws instead of doing nothing, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here match, one for one, the fields assigned in the constructor; adding a
    // binding means updating both lists.
    target.tvHotProjName = null;
    target.tvIntro = null;
    target.ivUserIcon = null;
    target.tvHotName = null;
    target.tvActorNum = null;
    target.tvReadNum = null;
    target.ivHotProjImg = null;
    target.llBg = null;
    target.mPay = null;
    target.llSmallProgramSource = null;
    target.tvSmallProgramSource = null;
  }
}
