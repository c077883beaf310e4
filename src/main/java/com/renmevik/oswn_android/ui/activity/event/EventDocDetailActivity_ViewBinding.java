/*
 * Connects EventDocDetailActivity's views to its layout and detaches them on unbind. The
 * constructor resolves each id under the root view and stores type-checked views on the activity.
 * Seven clickable views get a debouncing listener that forwards to the activity's click(View), and
 * each of those seven is kept in a private field. unbind clears the eight activity fields and the
 * seven listeners, and it throws if called twice.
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

public class EventDocDetailActivity_ViewBinding implements Unbinder {
    private EventDocDetailActivity target;
    /**
     * iv_finish and iv_more_info are bound for clicks only and live solely in viewFinish and
     * viewMoreInfo.
     */
    private View viewFinish;
    private View viewMoreInfo;
    private View viewLast;
    /**
     * viewNext holds tv_next, while viewNextIcon holds iv_next. Both forward to the same click
     * method, so the activity tells them apart from the view it is given.
     */
    private View viewNext;
    private View viewNextIcon;
    private View viewScore;
    private View viewRefresh;


    @UiThread
    public EventDocDetailActivity_ViewBinding(EventDocDetailActivity target) {
        // The decor view is the search root, so the content layout must be set first or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventDocDetailActivity_ViewBinding(final EventDocDetailActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        // findRequiredView throws IllegalStateException with the description if iv_refresh is
        // absent; castView throws if it is not an ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'click'");
        target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
        this.viewRefresh = view;
        // Clicks on any debounced view are ignored until the shared gate re-enables, so a second
        // tap that arrives before then never reaches click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'click'");
        target.mIvNext = Utils.castView(view2, R.id.iv_next, "field 'mIvNext'", ImageView.class);
        this.viewNextIcon = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        // mRlTitle is bound to ll_bar and must be a LinearLayout, or the cast check throws.
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'mRlTitle'", LinearLayout.class);

        View view3 = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'click'");
        target.tvLast = Utils.castView(view3, R.id.tv_last, "field 'tvLast'", TextView.class);
        this.viewLast = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'click'");
        target.tvNext = Utils.castView(view4, R.id.tv_next, "field 'tvNext'", TextView.class);
        this.viewNext = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'click'");
        target.tvScore = Utils.castView(view5, R.id.tv_score, "field 'tvScore'", TextView.class);
        this.viewScore = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        // rlBottom, like mTvTitle and mRlTitle, is looked up without a listener and so has no
        // private field.
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);

        View view6 = Utils.findRequiredView(source, R.id.iv_finish, "method 'click'");
        this.viewFinish = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        View view7 = Utils.findRequiredView(source, R.id.iv_more_info, "method 'click'");
        this.viewMoreInfo = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EventDocDetailActivity eventDocDetailActivity = this.target;
        // target doubles as the already-cleared flag: it is null after the first unbind, so a
        // second call throws.
        if (eventDocDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        eventDocDetailActivity.mTvTitle = null;
        eventDocDetailActivity.mIvRefresh = null;
        eventDocDetailActivity.mIvNext = null;
        eventDocDetailActivity.mRlTitle = null;
        eventDocDetailActivity.tvLast = null;
        eventDocDetailActivity.tvNext = null;
        eventDocDetailActivity.tvScore = null;
        eventDocDetailActivity.rlBottom = null;
        // Each listener holds the activity, so detaching all seven breaks the path from the views
        // back to it.
        this.viewRefresh.setOnClickListener(null);
        this.viewRefresh = null;
        this.viewNextIcon.setOnClickListener(null);
        this.viewNextIcon = null;
        this.viewLast.setOnClickListener(null);
        this.viewLast = null;
        this.viewNext.setOnClickListener(null);
        this.viewNext = null;
        this.viewScore.setOnClickListener(null);
        this.viewScore = null;
        this.viewFinish.setOnClickListener(null);
        this.viewFinish = null;
        this.viewMoreInfo.setOnClickListener(null);
        this.viewMoreInfo = null;
    }
}
