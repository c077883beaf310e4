/*
 * Binds a ManuscriptSortActivity to its views. The constructor looks up fourteen required views
 * under a source view and stores them in the activity's fields. It also routes taps on the four
 * RelativeLayout rows to the activity's click method through debounced listeners. The binding
 * keeps its own references to those four rows so that unbind can detach their listeners after
 * nulling every bound field. unbind works once; a second call throws.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ManuscriptSortActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is set to null by the first unbind, which is how
   * a repeated unbind is detected.
   */
  private ManuscriptSortActivity target;

  /**
   * Kept only so unbind can remove the click listeners set below; the activity's typed fields are
   * cleared separately.
   */
  private View zuireLayoutView;
  private View zuiXinLayoutView;
  private View sevenDayLayoutView;
  private View thirtyDayLayoutView;

  @UiThread
  public ManuscriptSortActivity_ViewBinding(ManuscriptSortActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window, and its content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManuscriptSortActivity_ViewBinding(final ManuscriptSortActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class; the quoted string only names the field in that error.
    target.mTitleLL = Utils.findRequiredViewAsType(source, R.id.ll_multiply_1, "field 'mTitleLL'", LinearLayout.class);
    target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon_1, "field 'mLeftIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'mTitle'", TextView.class);
    target.RightTitle =
        Utils.findRequiredViewAsType(source, R.id.tv_right_title_22, "field 'RightTitle'", TextView.class);
    // Clickable rows are found once as a plain View and then cast, so a single lookup serves both
    // the typed field and the listener.
    View zuireView = Utils.findRequiredView(source, R.id.rl_zuire_layout, "field 'mRlZuireLayout' and method " +
        "'click'");
    target.mRlZuireLayout = Utils.castView(zuireView, R.id.rl_zuire_layout, "field 'mRlZuireLayout'", RelativeLayout.class);
    zuireLayoutView = zuireView;
    // The debounced listener drops rapid repeat taps, so a quick double tap reaches click once.
    zuireView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four rows call the same click method with the tapped view, so any choice between
        // them rests on that view.
        target.click(v);
      }
    });
    View zuiXinView = Utils.findRequiredView(source, R.id.rl_zuixin_layout, "field 'mRlZuiXinLayout' and " +
        "method 'click'");
    target.mRlZuiXinLayout = Utils.castView(zuiXinView, R.id.rl_zuixin_layout, "field 'mRlZuiXinLayout'", RelativeLayout.class);
    zuiXinLayoutView = zuiXinView;
    zuiXinView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    View sevenDayView = Utils.findRequiredView(source, R.id.rl_7zuire_layout, "field 'm7RlZuiReLayout' and " +
        "method 'click'");
    target.m7RlZuiReLayout = Utils.castView(sevenDayView, R.id.rl_7zuire_layout, "field 'm7RlZuiReLayout'", RelativeLayout.class);
    sevenDayLayoutView = sevenDayView;
    sevenDayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    View thirtyDayView = Utils.findRequiredView(source, R.id.rl_30zuire_layout, "field 'm30RlZuiReLayout' and " +
        "method 'click'");
    target.m30RlZuiReLayout = Utils.castView(thirtyDayView, R.id.rl_30zuire_layout, "field 'm30RlZuiReLayout'", RelativeLayout.class);
    thirtyDayLayoutView = thirtyDayView;
    thirtyDayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mIvZuire = Utils.findRequiredViewAsType(source, R.id.iv_zuire, "field 'mIvZuire'", ImageView.class);
    target.mIvZuiXin = Utils.findRequiredViewAsType(source, R.id.iv_zuixin, "field 'mIvZuiXin'", ImageView.class);
    target.m7IvZuire = Utils.findRequiredViewAsType(source, R.id.iv_7zuire, "field 'm7IvZuire'", ImageView.class);
    target.m30IvZuire = Utils.findRequiredViewAsType(source, R.id.iv_30zuire, "field 'm30IvZuire'", ImageView.class);
    target.tv_7zuire_name =
        Utils.findRequiredViewAsType(source, R.id.tv_7zuire_name, "field 'tv_7zuire_name'", TextView.class);
    target.tv_30zuire_name =
        Utils.findRequiredViewAsType(source, R.id.tv_30zuire_name, "field 'tv_30zuire_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManuscriptSortActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of touching
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLL = null;
    target.mLeftIcon = null;
    target.mTitle = null;
    target.RightTitle = null;
    target.mRlZuireLayout = null;
    target.mRlZuiXinLayout = null;
    target.m7RlZuiReLayout = null;
    target.m30RlZuiReLayout = null;
    target.mIvZuire = null;
    target.mIvZuiXin = null;
    target.m7IvZuire = null;
    target.m30IvZuire = null;
    target.tv_7zuire_name = null;
    target.tv_30zuire_name = null;

    // Removing the listeners drops the anonymous listeners, which reach the activity through
    // target.
    zuireLayoutView.setOnClickListener(null);
    zuireLayoutView = null;
    zuiXinLayoutView.setOnClickListener(null);
    zuiXinLayoutView = null;
    sevenDayLayoutView.setOnClickListener(null);
    sevenDayLayoutView = null;
    thirtyDayLayoutView.setOnClickListener(null);
    thirtyDayLayoutView = null;
  }
}
