/*
 * Binds the editor input bar's child views by resource id to fields on an EditInputBar, and routes
 * their clicks to its single onClick method. The constructor looks up each view in the source
 * hierarchy and casts it to the field's declared type. For every clickable view it also attaches a
 * debouncing listener and keeps the view in a private field. unbind() later walks the same set in
 * the same grouping: it nulls the target's fields, then detaches each stored listener. The
 * constructor must run before unbind, and unbind may run only once per instance.
 */
package com.renmevik.oswn_android.ui.activity.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.CusHScrollViewWithStatus;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Implements the Butterknife Unbinder contract, so the owner holds this object and calls unbind()
 * when its views are torn down. Any view added to the layout binding needs matching edits in three
 * places: a field here, a lookup in the constructor, and a cleanup line in unbind().
 */
public class EditInputBar_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() uses it as the marker that bindings are
     * still live.
     */
    private EditInputBar target;

    /**
     * Each of these holds a view that received a click listener, so unbind() can reach it again
     * and clear that listener. Views bound without a listener have no entry here.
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
    private View viewClosed;
    /**
     * The quote row is the one clickable view with no field on the target. This reference is the
     * only handle this class keeps to it.
     */
    private View viewQuote;

    /**
     * Passing the target as its own source only compiles because EditInputBar is a View. The
     * lookups then search the bar's own child hierarchy.
     */
    @UiThread
    public EditInputBar_ViewBinding(EditInputBar target) {
        this(target, target);
    }

    /**
     * Lookups run in a fixed order and stop at the first failure. A layout without one of these
     * ids therefore fails construction with an exception instead of leaving a field null.
     */
    @UiThread
    public EditInputBar_ViewBinding(final EditInputBar target, View source) {
        // Stored first so that unbind() can find the target, even though the listeners below
        // capture the final parameter directly.
        this.target = target;

        // Reused for each binding. Each value is copied into its dedicated field before the next
        // lookup overwrites it.
        View view;
        // Utils.findRequiredView throws when the id is absent. The description string only names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_edit_input_keyboard, "field 'mBtKeyboard' and method 'onClick'");
        // castView checks that the found view is an ImageView and throws a descriptive error
        // otherwise, instead of a bare ClassCastException at the assignment.
        target.mBtKeyboard = Utils.castView(view, R.id.iv_edit_input_keyboard, "field 'mBtKeyboard'", ImageView.class);
        viewKeyboard = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled. This stops double taps from running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to the same target.onClick, so that method has to
                // tell the views apart, for example by v.getId(). The listener holds the
                // constructor's target, not this.target, so it keeps working until unbind()
                // removes it.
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
        // These fields get a lookup through Utils.findRequiredViewAsType and have no click listener, so unbind() only
        // nulls them on target and has no listener to remove.
        target.mHsFontType = Utils.findRequiredViewAsType(source, R.id.hsv_font_type, "field 'mHsFontType'", CusHScrollViewWithStatus.class);
        target.mLlFontList = Utils.findRequiredViewAsType(source, R.id.ll_font_list, "field 'mLlFontList'", LinearLayout.class);
        // The formatting actions from here on follow the same pattern: look up the view, cast it,
        // remember it for cleanup, and attach a listener forwarding to onClick.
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
        // The settings container is only looked up and typed, so tapping the container itself does
        // not reach onClick through this class.
        target.mLlSetting = Utils.findRequiredViewAsType(source, R.id.ll_keyboard_setting, "field 'mLlSetting'", LinearLayout.class);
        // These rows are LinearLayouts rather than ImageViews, yet they are wired the same way:
        // the cast checks the layout type and the click goes to onClick.
        view = Utils.findRequiredView(source, R.id.ll_link, "field 'mllLink' and method 'onClick'");
        target.mllLink = Utils.castView(view, R.id.ll_link, "field 'mllLink'", LinearLayout.class);
        viewLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_closed_sub, "field 'mllClosed' and method 'onClick'");
        target.mllClosed = Utils.castView(view, R.id.ll_closed_sub, "field 'mllClosed'", LinearLayout.class);
        viewClosed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The plain findRequiredView result is assigned without a cast, because the field accepts
        // any View.
        target.mSettingLine = Utils.findRequiredView(source, R.id.view_line_setting, "field 'mSettingLine'");
        // Typed as TextView, so a layout that puts a different view type under this id fails here
        // during binding.
        target.mIvColse = Utils.findRequiredViewAsType(source, R.id.tv_close_tag, "field 'mIvColse'", TextView.class);
        // Only a method binding exists for this id. The found view gets a listener but is never
        // assigned to the target, so the target cannot reach it through a field.
        view = Utils.findRequiredView(source, R.id.ll_quote, "method 'onClick'");
        viewQuote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EditInputBar target = this.target;
        // A second call finds the target already null and throws, so the owner must call unbind()
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the loop of nulling below, so the guard already sees the cleared state
        // even while cleanup is still in progress.
        this.target = null;

        // Nulls every field the constructor set, including the fields bound without listeners, so
        // that the target no longer holds the detached views.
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
        target.mLlSetting = null;
        target.mllLink = null;
        target.mllClosed = null;
        target.mSettingLine = null;
        target.mIvColse = null;

        // Setting a null listener drops the anonymous listener and, with it, its reference to the
        // target. Nulling the stored field then releases the view from this binder.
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
        viewClosed.setOnClickListener(null);
        viewClosed = null;
        // The quote row has no target field, so this is the only place where its listener is
        // removed.
        viewQuote.setOnClickListener(null);
        viewQuote = null;
    }
}
