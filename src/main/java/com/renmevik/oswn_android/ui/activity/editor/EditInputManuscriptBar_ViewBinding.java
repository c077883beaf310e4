/*
 * Connects an EditInputManuscriptBar to the child views of its layout. The constructor looks up
 * each view by resource id, stores it in the bar's field and attaches a debouncing click listener
 * that forwards to the bar's single onClick(View) handler. Each view that gets a listener is also
 * kept in a private field of this binder, so unbind() can later detach the listener and drop the
 * reference. The binding is created on the UI thread and can be unbound only once; a second
 * unbind() throws.
 */
package com.renmevik.oswn_android.ui.activity.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.CusHScrollViewWithStatus;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Binder for one bar instance; the target reference is the only state that marks it as live, and
 * unbind() sets it to null.
 */
public class EditInputManuscriptBar_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which checks it to refuse a second call.
   */
  private EditInputManuscriptBar target;

  /**
   * Each view field below holds a view that was given a click listener, kept only so unbind() can
   * call setOnClickListener(null) on it; views bound without a listener have no field here.
   */
  private View viewKeyboard;

  private View viewImage;

  private View viewFont;

  private View viewUndo;

  private View viewNext;

  private View viewBold;

  private View viewUnderline;

  private View viewItalic;

  private View viewBullets;

  private View viewIndent;

  private View viewSetting;

  private View viewLeft;

  private View viewCenter;

  private View viewRight;

  private View viewBigFont;

  private View viewMiddleFont;

  private View viewSmallFont;

  private View viewHsvNav;

  private View viewVideo;

  private View viewVoice;

  private View viewLink;

  private View viewQuote;

  private View viewSpreadHint;

  /**
   * Uses the bar itself as the root of the lookup, so every id below must be found in the bar's
   * own view hierarchy.
   */
  @UiThread
  public EditInputManuscriptBar_ViewBinding(EditInputManuscriptBar target) {
    this(target, target);
  }

  /**
   * Binds against an explicit source view, so the root searched for ids can differ from the object
   * whose fields are filled.
   */
  @UiThread
  public EditInputManuscriptBar_ViewBinding(final EditInputManuscriptBar target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, assigned to the bar's field, saved in this
    // binder and then given a listener.
    View view;
    // findRequiredView throws an IllegalStateException, naming the field and method from the
    // description string, if the id is absent, so a layout missing any of these ids fails here
    // rather than with a later null pointer.
    view = Utils.findRequiredView(source, R.id.iv_edit_input_keyboard, "field 'mBtKeyboard' and method 'onClick'");
    // castView checks the found view against ImageView and throws if the layout declares a
    // different type for this id.
    target.mBtKeyboard = Utils.castView(view, R.id.iv_edit_input_keyboard, "field 'mBtKeyboard'", ImageView.class);
    viewKeyboard = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // delivered, so a rapid double tap reaches the bar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick, which must tell the buttons apart by
        // v.getId(); adding a button means handling its id there.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_input_image, "field 'mBtImage' and method 'onClick'");
    target.mBtImage = Utils.castView(view, R.id.iv_edit_input_image, "field 'mBtImage'", ImageView.class);
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_input_font, "field 'mBtFont' and method 'onClick'");
    target.mBtFont = Utils.castView(view, R.id.iv_edit_input_font, "field 'mBtFont'", ImageView.class);
    viewFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_input_undo, "field 'mBtUndo' and method 'onClick'");
    target.mBtUndo = Utils.castView(view, R.id.iv_edit_input_undo, "field 'mBtUndo'", ImageView.class);
    viewUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_input_next, "field 'mBtNext' and method 'onClick'");
    target.mBtNext = Utils.castView(view, R.id.iv_edit_input_next, "field 'mBtNext'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The font-type scroller and font list are bound as fields only, with no click listener, so
    // findRequiredViewAsType does the lookup and the type check in one call.
    target.mHsFontType = Utils.findRequiredViewAsType(source, R.id.hsv_font_type, "field 'mHsFontType'", CusHScrollViewWithStatus.class);
    target.mLlFontList = Utils.findRequiredViewAsType(source, R.id.ll_font_list, "field 'mLlFontList'", LinearLayout.class);
    // The formatting buttons, from bold through small font, follow the same find, cast, store and
    // listen steps as the toolbar buttons above.
    view = Utils.findRequiredView(source, R.id.action_bold_, "field 'mIvActionBold' and method 'onClick'");
    target.mIvActionBold = Utils.castView(view, R.id.action_bold_, "field 'mIvActionBold'", ImageView.class);
    viewBold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_underline, "field 'mIvActionUnderline' and method 'onClick'");
    target.mIvActionUnderline = Utils.castView(view, R.id.action_underline, "field 'mIvActionUnderline'", ImageView.class);
    viewUnderline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_italic, "field 'mIvActionItalic' and method 'onClick'");
    target.mIvActionItalic = Utils.castView(view, R.id.action_italic, "field 'mIvActionItalic'", ImageView.class);
    viewItalic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bullets, "field 'mIvActionBullets' and method 'onClick'");
    target.mIvActionBullets = Utils.castView(view, R.id.action_bullets, "field 'mIvActionBullets'", ImageView.class);
    viewBullets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_indent, "field 'mIvActionIndent' and method 'onClick'");
    target.mIvActionIndent = Utils.castView(view, R.id.action_indent, "field 'mIvActionIndent'", ImageView.class);
    viewIndent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Outdent is bound without a click listener, so this binder does not route taps on it to
    // target.onClick, unlike indent just above.
    target.mIvActionOutDent = Utils.findRequiredViewAsType(source, R.id.action_outdent, "field 'mIvActionOutDent'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.action_setting, "field 'mIvActionSetting' and method 'onClick'");
    target.mIvActionSetting = Utils.castView(view, R.id.action_setting, "field 'mIvActionSetting'", ImageView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.action_left, "field 'mIvLeft'", ImageView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_center, "field 'mIvCenter' and method 'onClick'");
    target.mIvCenter = Utils.castView(view, R.id.action_center, "field 'mIvCenter'", ImageView.class);
    viewCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_right, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = Utils.castView(view, R.id.action_right, "field 'mIvRight'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_big_font, "field 'mIvBigFont' and method 'onClick'");
    target.mIvBigFont = Utils.castView(view, R.id.action_big_font, "field 'mIvBigFont'", ImageView.class);
    viewBigFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_middle_font, "field 'mIvMiddleFont' and method 'onClick'");
    target.mIvMiddleFont = Utils.castView(view, R.id.action_middle_font, "field 'mIvMiddleFont'", ImageView.class);
    viewMiddleFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_small_font, "field 'mIvSmallFont' and method 'onClick'");
    target.mIvSmallFont = Utils.castView(view, R.id.action_small_font, "field 'mIvSmallFont'", ImageView.class);
    viewSmallFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hsv_nav, "field 'mIvHavNav' and method 'onClick'");
    target.mIvHavNav = Utils.castView(view, R.id.iv_hsv_nav, "field 'mIvHavNav'", ImageView.class);
    viewHsvNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_input_video, "field 'mIvVideo' and method 'onClick'");
    target.mIvVideo = Utils.castView(view, R.id.iv_edit_input_video, "field 'mIvVideo'", ImageView.class);
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_input_voice, "field 'mIvVoice' and method 'onClick'");
    target.mIvVoice = Utils.castView(view, R.id.iv_edit_input_voice, "field 'mIvVoice'", ImageView.class);
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The spread container and its toggle are fields only; tbSpreadOpen is cast to the app's own
    // ToggleButton widget class, not the platform one.
    target.rlSpread = Utils.findRequiredViewAsType(source, R.id.rl_spread, "field 'rlSpread'", RelativeLayout.class);
    target.tbSpreadOpen = Utils.findRequiredViewAsType(source, R.id.tb_spread_open, "field 'tbSpreadOpen'", ToggleButton.class);
    // Link, quote and the spread hint get a click listener but no field on the bar, so the bar
    // reaches them only through the View passed to onClick; the view is still stored here for
    // unbind().
    view = Utils.findRequiredView(source, R.id.iv_edit_input_link, "method 'onClick'");
    viewLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_input_quote, "method 'onClick'");
    viewQuote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_spread_hint, "method 'onClick'");
    viewSpreadHint = view;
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
    EditInputManuscriptBar target = this.target;
    // A second call, or any call after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the binder stops holding the bar, while the fields below are
    // still reset through the local copy.
    this.target = null;

    // After this, any code in the bar that touches these views sees null.
    target.mBtKeyboard = null;
    target.mBtImage = null;
    target.mBtFont = null;
    target.mBtUndo = null;
    target.mBtNext = null;
    target.mHsFontType = null;
    target.mLlFontList = null;
    target.mIvActionBold = null;
    target.mIvActionUnderline = null;
    target.mIvActionItalic = null;
    target.mIvActionBullets = null;
    target.mIvActionIndent = null;
    target.mIvActionOutDent = null;
    target.mIvActionSetting = null;
    target.mIvLeft = null;
    target.mIvCenter = null;
    target.mIvRight = null;
    target.mIvBigFont = null;
    target.mIvMiddleFont = null;
    target.mIvSmallFont = null;
    target.mIvHavNav = null;
    target.mIvVideo = null;
    target.mIvVoice = null;
    target.rlSpread = null;
    target.tbSpreadOpen = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures the target and would otherwise keep the bar reachable from the view.
    viewKeyboard.setOnClickListener(null);
    viewKeyboard = null;
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewFont.setOnClickListener(null);
    viewFont = null;
    viewUndo.setOnClickListener(null);
    viewUndo = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBold.setOnClickListener(null);
    viewBold = null;
    viewUnderline.setOnClickListener(null);
    viewUnderline = null;
    viewItalic.setOnClickListener(null);
    viewItalic = null;
    viewBullets.setOnClickListener(null);
    viewBullets = null;
    viewIndent.setOnClickListener(null);
    viewIndent = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewCenter.setOnClickListener(null);
    viewCenter = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewBigFont.setOnClickListener(null);
    viewBigFont = null;
    viewMiddleFont.setOnClickListener(null);
    viewMiddleFont = null;
    viewSmallFont.setOnClickListener(null);
    viewSmallFont = null;
    viewHsvNav.setOnClickListener(null);
    viewHsvNav = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewLink.setOnClickListener(null);
    viewLink = null;
    viewQuote.setOnClickListener(null);
    viewQuote = null;
    viewSpreadHint.setOnClickListener(null);
    viewSpreadHint = null;
  }
}
