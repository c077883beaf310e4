/*
 * ButterKnife binding for IncomeActivity. After the base binding sets up the shared views, it
 * finds the right title view and wires the back icon to click; unbind undoes both before handing
 * off to the base unbind.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class IncomeActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
    private IncomeActivity target;

    private View clickView;

    @UiThread
    public IncomeActivity_ViewBinding(IncomeActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }



    @Override
    public void unbind() {
        IncomeActivity target = this.target;
        // A second unbind fails here instead of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRightTitle = null;
        clickView.setOnClickListener(null);
        clickView = null;
        super.unbind();
    }

    @UiThread
    public IncomeActivity_ViewBinding(IncomeActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws, naming the quoted field, if the layout lacks this view or it is not a TextView.
        target.mRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mRightTitle'", TextView.class);
        clickView = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }
}
