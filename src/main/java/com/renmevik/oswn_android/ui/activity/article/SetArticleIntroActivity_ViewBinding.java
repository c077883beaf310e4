/*
 * Connects the article-intro activity's views to its fields and sends clicks from five views
 * (thumbnail, delete-thumbnail, confirm, spread hint and config close) to the activity's single
 * click(View) method. The constructor looks up each id in the given root view, and for the
 * clickable ones it keeps the view and attaches a debouncing listener. unbind reverses this: it
 * nulls the activity's fields, detaches every listener and drops the kept views. It may run once
 * only, because the target reference doubles as the "still bound" flag.
 */
package com.renmevik.oswn_android.ui.activity.article;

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
import com.renmevik.oswn_android.ui.widget.EditTextWithScrollView;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

public class SetArticleIntroActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; a null value marks the bindings as already
   * cleared.
   */
  private SetArticleIntroActivity target;

  /**
   * Clickable views are held here only so unbind can detach their listeners.
   */
  private View articleThumbView;

  /**
   * iv_config_close has no field on the activity, so this is the binding's only handle on it for
   * removing its listener.
   */
  private View configCloseView;

  private View confirmView;

  private View deleteThumbView;

  private View spreadHintView;

  @UiThread
  public SetArticleIntroActivity_ViewBinding(SetArticleIntroActivity target) {
    // With no explicit root, ids are looked up under the window's decor view, so every bound id
    // must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetArticleIntroActivity_ViewBinding(final SetArticleIntroActivity target, View source) {
    this.target = target;

    View view;
    target.rlTopTitle = Utils.findRequiredViewAsType(source, R.id.rl_top_title, "field 'rlTopTitle'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_article_thumb, "field 'mArticleThumb' and method 'click'");
    target.mArticleThumb = Utils.castView(view, R.id.iv_article_thumb, "field 'mArticleThumb'", ImageView.class);
    articleThumbView = view;
    // Each listener forwards the clicked view itself, so click(View) must tell the five sources
    // apart by id; the debouncing base ignores a further click that arrives before its re-enable
    // runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_article_thumb, "field 'mIvDelete' and method 'click'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete_article_thumb, "field 'mIvDelete'", ImageView.class);
    deleteThumbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'click'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditTextWithScrollView.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
    target.rlImageBg = Utils.findRequiredViewAsType(source, R.id.rl_image_bg, "field 'rlImageBg'", RelativeLayout.class);
    target.viewSpread1 = Utils.findRequiredView(source, R.id.view_spread1, "field 'viewSpread1'");
    target.viewSpread2 = Utils.findRequiredView(source, R.id.view_spread2, "field 'viewSpread2'");
    target.rlSpread = Utils.findRequiredViewAsType(source, R.id.rl_spread, "field 'rlSpread'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_spread_hint, "field 'imgSpreadHint' and method 'click'");
    target.imgSpreadHint = Utils.castView(view, R.id.img_spread_hint, "field 'imgSpreadHint'", ImageView.class);
    spreadHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tbSpreadOpen = Utils.findRequiredViewAsType(source, R.id.tb_spread_open, "field 'tbSpreadOpen'", ToggleButton.class);
    // Bound for its click only, so the view is never cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_config_close, "method 'click'");
    configCloseView = view;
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
    SetArticleIntroActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so the binding stops referring to the activity even though
    // the local copy is still used below.
    this.target = null;

    target.rlTopTitle = null;
    target.mArticleThumb = null;
    target.mIvDelete = null;
    target.mBtConfirm = null;
    target.etIntroduction = null;
    target.tvTextCount = null;
    target.rlImageBg = null;
    target.viewSpread1 = null;
    target.viewSpread2 = null;
    target.rlSpread = null;
    target.imgSpreadHint = null;
    target.tbSpreadOpen = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // it after unbind.
    articleThumbView.setOnClickListener(null);
    articleThumbView = null;
    deleteThumbView.setOnClickListener(null);
    deleteThumbView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    spreadHintView.setOnClickListener(null);
    spreadHintView = null;
    configCloseView.setOnClickListener(null);
    configCloseView = null;
  }
}
