/*
 * Finds every view of the matching result detail screen, covering both template layouts and the
 * title bar, and stores them in the activity's fields. It routes clicks from the two partner rows,
 * the left icon and the right title to the activity's onClick. Because every lookup is required,
 * the layout must contain both templates' views even though only one is shown at a time. unbind
 * reverses the bindings and may be called only once.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ImageView.RoundImageView;

public class MatchingResultDetailActivity_ViewBinding implements Unbinder {
    private MatchingResultDetailActivity target;

    /**
     * These four views are held here so unbind can remove the listeners that capture the activity.
     */
    private View rlDataJumpView;

    private View rlDataJump2View;

    private View ivLeftIconView;

    private View tvRightTitleView;

    @UiThread
    public MatchingResultDetailActivity_ViewBinding(MatchingResultDetailActivity target) {
        // Uses the decor view as the search root, so the activity's content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MatchingResultDetailActivity_ViewBinding(final MatchingResultDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field when the id is missing or
        // the view has another type, rather than leaving the field null.
        target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        target.llTemplate1 = Utils.findRequiredViewAsType(source, R.id.ll_template1, "field 'llTemplate1'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.imgRightIcon = Utils.findRequiredViewAsType(source, R.id.img_right_icon, "field 'imgRightIcon'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvDataName = Utils.findRequiredViewAsType(source, R.id.tv_data_name, "field 'tvDataName'", TextView.class);
        target.imgDataHeader = Utils.findRequiredViewAsType(source, R.id.img_data_header, "field 'imgDataHeader'", RoundImageView.class);
        // This view becomes both a field and a click source, so it is found once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.rl_data_jump, "field 'rlDataJump' and method 'onClick'");
        target.rlDataJump = Utils.castView(view, R.id.rl_data_jump, "field 'rlDataJump'", RelativeLayout.class);
        rlDataJumpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Template 2's views are bound unconditionally as well, which is why both templates must
        // exist in the layout.
        target.llTemplate2 = Utils.findRequiredViewAsType(source, R.id.ll_template2, "field 'llTemplate2'", LinearLayout.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_text2, "field 'tvTitle2'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
        target.tvDataName2 = Utils.findRequiredViewAsType(source, R.id.tv_data_name2, "field 'tvDataName2'", TextView.class);
        target.imgDataHeader2 = Utils.findRequiredViewAsType(source, R.id.img_data_header2, "field 'imgDataHeader2'", RoundImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_data_jump2, "field 'rlDataJump2' and method 'onClick'");
        target.rlDataJump2 = Utils.castView(view, R.id.rl_data_jump2, "field 'rlDataJump2'", RelativeLayout.class);
        rlDataJump2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a listener is attached to this view; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
        ivLeftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The right title view is also bound only for clicks, and its clicks reach onClick the
        // same way as the other three views.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onClick'");
        tvRightTitleView = view;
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
        MatchingResultDetailActivity target = this.target;
        // A cleared target means unbind already ran, so a repeat call throws instead of working on
        // released references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity no longer points at views that belong to a
        // torn-down window.
        target.llAll = null;
        target.llTemplate1 = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.imgRightIcon = null;
        target.recyclerView = null;
        target.tvDataName = null;
        target.imgDataHeader = null;
        target.rlDataJump = null;
        target.llTemplate2 = null;
        target.tvTitle2 = null;
        target.tvContent2 = null;
        target.recyclerView2 = null;
        target.tvDataName2 = null;
        target.imgDataHeader2 = null;
        target.rlDataJump2 = null;

        // The anonymous listeners each hold the activity, so they are removed before the view
        // references are dropped.
        rlDataJumpView.setOnClickListener(null);
        rlDataJumpView = null;
        rlDataJump2View.setOnClickListener(null);
        rlDataJump2View = null;
        ivLeftIconView.setOnClickListener(null);
        ivLeftIconView = null;
        tvRightTitleView.setOnClickListener(null);
        tvRightTitleView = null;
    }
}
