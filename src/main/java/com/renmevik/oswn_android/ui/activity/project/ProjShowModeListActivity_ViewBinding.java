/*
 * Connects ProjShowModeListActivity to its views. It fills the four annotated view fields and
 * routes clicks on five views to the activity's single click(View) handler. Each clickable view is
 * kept in its own field so unbind can remove its listener. unbind also nulls the activity's view
 * fields and the stored activity, and a second call throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

/**
 * Description:操作Activity内控件注解（view->method）
 */
public class ProjShowModeListActivity_ViewBinding implements Unbinder {
    private ProjShowModeListActivity target;

    /**
     * view1 to view5 hold rl_right_click, rl_bottom_click, rl_bottom_auto, tv_right_title and
     * iv_left_icon, in the order they are bound.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    @UiThread
    public ProjShowModeListActivity_ViewBinding(ProjShowModeListActivity target) {
        // The decor view is the root, so every id is looked up across the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjShowModeListActivity_ViewBinding(final ProjShowModeListActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent or the view is not of the requested class.
        // The quoted string names the field in that error.
        target.mIvRightClick = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'mIvRightClick'", ImageView.class);
        target.mIvBottomAuto = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'mIvBottomAuto'", ImageView.class);
        target.mIvBottomClick = Utils.findRequiredViewAsType(source, R.id.iv_right3, "field 'mIvBottomClick'", ImageView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.proj_text_3, "field 'mTextView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.rl_right_click, "method 'click'");
        view1 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled. It passes the tapped view on, so click can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The same local is reused for each view; the field assignment is what keeps each view for
        // unbind.
        view = Utils.findRequiredView(source, R.id.rl_bottom_click, "method 'click'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bottom_auto, "method 'click'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        view5 = view;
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
        // The local copy lets the activity's view fields be cleared after this.target has been set
        // to null.
        ProjShowModeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvRightClick = null;
        target.mIvBottomAuto = null;
        target.mIvBottomClick = null;
        target.mTextView = null;

        // Removing the listeners drops the anonymous classes, which reach the activity through the
        // captured target.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }
}
