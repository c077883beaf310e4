/*
 * Connects ChangeArticleTypeActivity to its layout by looking up the category grid into
 * myGridLayout and routing taps on the close icon and the confirm button to the activity's click
 * method; unbind undoes both. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any given root. Each lookup is a required one, so the layout must
 * contain all three ids.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.MyGridLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ChangeArticleTypeActivity_ViewBinding implements Unbinder {
    private ChangeArticleTypeActivity target;

    /**
     * These are kept only so unbind can remove the listeners from these views.
     */
    private View viewConfigClose;
    private View viewConfirm;

    @UiThread
    public ChangeArticleTypeActivity_ViewBinding(ChangeArticleTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeArticleTypeActivity_ViewBinding(ChangeArticleTypeActivity target, View source) {
        this.target = target;

        View view;
        target.myGridLayout = Utils.findRequiredViewAsType(source, R.id.gv_article_category, "field 'myGridLayout'", MyGridLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_config_close, "method 'click'");
        viewConfigClose = view;
        // DebouncingOnClickListener ignores taps that come too close together, so a double tap on
        // confirm does not reach click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'click'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeArticleTypeActivity target = this.target;
        // A second unbind throws rather than doing nothing. Because target is cleared first, any
        // later call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myGridLayout = null;

        viewConfigClose.setOnClickListener(null);
        viewConfigClose = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
