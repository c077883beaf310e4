/*
 * Connects ConfigTagActivity's fields to views in its layout, routes taps on seven views to the
 * activity's click method, and reverses both in unbind. A view that is both a field and clickable
 * is found once with findRequiredView, cast to its field type, and also kept in a private view
 * field for unbind. A view that is only a field uses findRequiredViewAsType. Every lookup is
 * required, so each id must exist with the type named here or construction fails.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.EditTextWithScrollView;
import com.renmevik.oswn_android.ui.widget.MyGridLayout;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ConfigTagActivity_ViewBinding implements Unbinder {
    private ConfigTagActivity target;

    /**
     * There is one field per clickable view: the thumbnail, the private and public rows, the
     * delete-thumbnail icon, the confirm button, the spread hint and the close icon. They hold the
     * views apart from the target fields, which unbind sets to null first.
     */
    private View viewArticleThumb;
    private View viewPrivate;
    private View viewPublic;
    private View viewDeleteThumb;
    private View viewConfirm;
    private View viewSpreadHint;
    private View viewConfigClose;

    /**
     * Uses the activity's decor view as the search root, so it must run after the content layout
     * has been set.
     */
    @UiThread
    public ConfigTagActivity_ViewBinding(ConfigTagActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfigTagActivity_ViewBinding(ConfigTagActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method and is used in the error
        // raised if the id is absent.
        view = Utils.findRequiredView(source, R.id.iv_article_thumb, "field 'mArticleThumb' and method 'click'");
        // castView checks the found view against ImageView and fails with a message naming the
        // field if the view is of another type.
        target.mArticleThumb = Utils.castView(view, R.id.iv_article_thumb, "field 'mArticleThumb'", ImageView.class);
        viewArticleThumb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The public and private icons are bound without a listener; only the rl_article_private
        // and rl_article_public rows below get click handling.
        target.mIvPublic = Utils.findRequiredViewAsType(source, R.id.iv_article_public, "field 'mIvPublic'", ImageView.class);
        target.mIvPrivate = Utils.findRequiredViewAsType(source, R.id.iv_article_private, "field 'mIvPrivate'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_article_private, "field 'mRlPrivate' and method 'click'");
        target.mRlPrivate = Utils.castView(view, R.id.rl_article_private, "field 'mRlPrivate'", RelativeLayout.class);
        viewPrivate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_article_public, "field 'mRlPublic' and method 'click'");
        target.mRlPublic = Utils.castView(view, R.id.rl_article_public, "field 'mRlPublic'", RelativeLayout.class);
        viewPublic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.myGridLayout = Utils.findRequiredViewAsType(source, R.id.gv_article_category, "field 'myGridLayout'", MyGridLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_article_thumb, "field 'mIvDelete' and method 'click'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete_article_thumb, "field 'mIvDelete'", ImageView.class);
        viewDeleteThumb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The confirm button is stored both as the typed mBtConfirm and as viewConfirm, and unbind
        // uses the second copy to remove the listener.
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'click'");
        target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mTvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_article_private, "field 'mTvPrivate'", TextView.class);
        target.mTvPublic = Utils.findRequiredViewAsType(source, R.id.tv_article_public, "field 'mTvPublic'", TextView.class);
        target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditTextWithScrollView.class);
        target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
        target.rlImageBg = Utils.findRequiredViewAsType(source, R.id.rl_image_bg, "field 'rlImageBg'", RelativeLayout.class);
        // viewSpread1 and viewSpread2 are kept as plain View, so no type check is made on them.
        target.viewSpread1 = Utils.findRequiredView(source, R.id.view_spread1, "field 'viewSpread1'");
        target.viewSpread2 = Utils.findRequiredView(source, R.id.view_spread2, "field 'viewSpread2'");
        target.rlSpread = Utils.findRequiredViewAsType(source, R.id.rl_spread, "field 'rlSpread'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_spread_hint, "field 'imgSpreadHint' and method 'click'");
        target.imgSpreadHint = Utils.castView(view, R.id.img_spread_hint, "field 'imgSpreadHint'", ImageView.class);
        viewSpreadHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // ToggleButton here is the widget package's class imported above, not
        // android.widget.ToggleButton.
        target.tbSpreadOpen = Utils.findRequiredViewAsType(source, R.id.tb_spread_open, "field 'tbSpreadOpen'", ToggleButton.class);
        target.llClassify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
        target.llNature = Utils.findRequiredViewAsType(source, R.id.ll_nature, "field 'llNature'", LinearLayout.class);
        // The close icon has no field in the activity and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.iv_config_close, "method 'click'");
        viewConfigClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfigTagActivity target = this.target;
        // Calling unbind twice throws, and target is cleared before the fields so a repeated call
        // stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code in the activity that reads these fields sees null.
        target.mArticleThumb = null;
        target.mIvPublic = null;
        target.mIvPrivate = null;
        target.mRlPrivate = null;
        target.mRlPublic = null;
        target.myGridLayout = null;
        target.mIvDelete = null;
        target.mBtConfirm = null;
        target.mTvPrivate = null;
        target.mTvPublic = null;
        target.etIntroduction = null;
        target.tvTextCount = null;
        target.rlImageBg = null;
        target.viewSpread1 = null;
        target.viewSpread2 = null;
        target.rlSpread = null;
        target.imgSpreadHint = null;
        target.tbSpreadOpen = null;
        target.llClassify = null;
        target.llNature = null;

        // Listeners are removed through the private copies, because the target fields were just
        // set to null and the close icon never had a target field.
        viewArticleThumb.setOnClickListener(null);
        viewArticleThumb = null;
        viewPrivate.setOnClickListener(null);
        viewPrivate = null;
        viewPublic.setOnClickListener(null);
        viewPublic = null;
        viewDeleteThumb.setOnClickListener(null);
        viewDeleteThumb = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewSpreadHint.setOnClickListener(null);
        viewSpreadHint = null;
        viewConfigClose.setOnClickListener(null);
        viewConfigClose = null;
    }
}
