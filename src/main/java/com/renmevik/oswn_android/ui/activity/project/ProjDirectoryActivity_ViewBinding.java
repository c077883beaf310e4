/*
 * Binds the activity's five view fields and its two click targets on top of the base recycler
 * binding: the parent constructor binds the base views first, and unbind clears this class's
 * fields and listeners before handing back to the parent. Both clicks go to the same click(View),
 * which tells them apart by id.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

public class ProjDirectoryActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
    private ProjDirectoryActivity target;

    private View rightTitleView;

    private View leftIconView;

    @UiThread
    public ProjDirectoryActivity_ViewBinding(ProjDirectoryActivity target) {
        // Searches from the window's decor view, so the whole hierarchy is the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjDirectoryActivity_ViewBinding(final ProjDirectoryActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // tv_right_title is both the mTvPreview field and a click target; castView throws if the
        // view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvPreview' and method 'click'");
        target.mTvPreview = Utils.castView(view, R.id.tv_right_title, "field 'mTvPreview'", TextView.class);
        rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Each lookup throws if the id is missing or the view has another type.
        target.mTbSetDirectory = Utils.findRequiredViewAsType(source, R.id.tb_set_directory, "field 'mTbSetDirectory'", ToggleButton.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.include_header, "field 'mHeader'", LinearLayout.class);
        target.mTitile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProjDirectoryActivity target = this.target;
        // Clearing twice throws; target is nulled first so the check catches a repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPreview = null;
        target.mTbSetDirectory = null;
        target.mRlContent = null;
        target.mHeader = null;
        target.mTitile = null;

        rightTitleView.setOnClickListener(null);
        rightTitleView = null;

        leftIconView.setOnClickListener(null);
        leftIconView = null;

        // Parent bindings are released last, the reverse of the constructor's order.
        super.unbind();
    }
}
