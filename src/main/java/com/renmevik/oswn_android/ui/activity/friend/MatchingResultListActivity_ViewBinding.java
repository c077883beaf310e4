/*
 * Connects MatchingResultListActivity to its layout. The constructor finds each required view by
 * id under a root view, stores it in the activity's public field, and, for the five clickable ids,
 * attaches a debouncing listener that forwards to the activity's onClick. unbind reverses this by
 * nulling the activity fields and detaching the listeners, and it may run only once for each
 * binding object.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.CustomMZBannerView;

public class MatchingResultListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the bindings have already been cleared.
   */
  private MatchingResultListActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners later.
   */
  private View viewIvLeftIcon;

  private View viewImgRight;

  private View viewTvTitleMatch;

  private View viewBtStartMatching;

  private View viewBtnBack;

  /**
   * Uses the window's decor view as the root, so the whole activity view hierarchy is searched.
   */
  @UiThread
  public MatchingResultListActivity_ViewBinding(MatchingResultListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchingResultListActivity_ViewBinding(final MatchingResultListActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type; the quoted
    // description names the field in that error.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    this.viewIvLeftIcon = view;
    // The listener's doClick forwards to the activity's onClick, which chooses the action by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    this.viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_normal, "field 'bannerView'", CustomMZBannerView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvSinglePosition = Utils.findRequiredViewAsType(source, R.id.tv_single_position, "field 'tvSinglePosition'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_match, "field 'tvTitleMatch' and method 'onClick'");
    target.tvTitleMatch = Utils.castView(view, R.id.tv_title_match, "field 'tvTitleMatch'", TextView.class);
    this.viewTvTitleMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_start_matching, "field 'btStartMatching' and method 'onClick'");
    target.btStartMatching = Utils.castView(view, R.id.bt_start_matching, "field 'btStartMatching'", Button.class);
    this.viewBtStartMatching = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_back has no field in the activity, so it is bound only to the click method and kept here
    // just for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    this.viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchingResultListActivity target = this.target;
    // A second call throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.ivLeftIcon = null;
    target.imgRight = null;
    target.bannerView = null;
    target.tvPosition = null;
    target.tvSinglePosition = null;
    target.rlNoData = null;
    target.rlList = null;
    target.tvTitleMatch = null;
    target.tvContent = null;
    target.rlBanner = null;
    target.btStartMatching = null;

    // Detaching the listeners drops each view's callback, which holds a reference to the activity.
    this.viewIvLeftIcon.setOnClickListener(null);
    this.viewIvLeftIcon = null;
    this.viewImgRight.setOnClickListener(null);
    this.viewImgRight = null;
    this.viewTvTitleMatch.setOnClickListener(null);
    this.viewTvTitleMatch = null;
    this.viewBtStartMatching.setOnClickListener(null);
    this.viewBtStartMatching = null;
    this.viewBtnBack.setOnClickListener(null);
    this.viewBtnBack = null;
  }
}
