/*
 * Binds StartMatchingActivity's views from a root view and routes clicks on the start button, back
 * icon, right title and apply button to the activity's onClick, each through a debouncing
 * listener. The single-argument constructor uses the activity's decor view as the root. unbind
 * clears every bound field, removes the four click listeners and marks the binding cleared.
 * Calling it a second time throws.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class StartMatchingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null marks the bindings as cleared.
     */
    private StartMatchingActivity target;

    /**
     * Clickable views are kept so unbind can detach their listeners.
     */
    private View startMatchingView;
    private View leftIconView;
    private View rightTitleView;
    private View applyFriendView;

    @UiThread
    public StartMatchingActivity_ViewBinding(StartMatchingActivity activity) {
        // The decor view is the root, so any id in the activity's layout can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public StartMatchingActivity_ViewBinding(StartMatchingActivity target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type causes an exception. The quoted text names
        // the field in that message.
        target.tvInitiativeNum = Utils.findRequiredViewAsType(source, R.id.tv_initiative_num, "field 'tvInitiativeNum'", TextView.class);
        target.tvMatchingNum = Utils.findRequiredViewAsType(source, R.id.tv_matching_num, "field 'tvMatchingNum'", TextView.class);
        target.tvMatchedDegree = Utils.findRequiredViewAsType(source, R.id.tv_matched_degree, "field 'tvMatchedDegree'", TextView.class);
        target.tvParticipationNum = Utils.findRequiredViewAsType(source, R.id.tv_participation_num, "field 'tvParticipationNum'", TextView.class);
        View view;
        // The start button is both a field and a click target, so it is looked up once and then
        // cast to TextView.
        view = Utils.findRequiredView(source, R.id.bt_start_matching, "field 'btStartMatching' and method 'onClick'");
        target.btStartMatching = Utils.castView(view, R.id.bt_start_matching, "field 'btStartMatching'", TextView.class);
        startMatchingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener calls the constructor's target parameter, so it holds the activity
                // directly.
                target.onClick(v);
            }
        });
        target.tvParticipationNumZiDong = Utils.findRequiredViewAsType(source, R.id.tv_participation_num_zidong, "field 'tvParticipationNumZiDong'", TextView.class);
        target.tvMatchNum = Utils.findRequiredViewAsType(source, R.id.tv_match_num, "field 'tvMatchNum'", TextView.class);
        target.tvMatchDegree = Utils.findRequiredViewAsType(source, R.id.tv_match_degree, "field 'tvMatchDegree'", TextView.class);

        target.llBottom1 = Utils.findRequiredViewAsType(source,R.id.ll_bottom1, "field 'llBottom1'", LinearLayout.class);
        target.llBottom2 = Utils.findRequiredViewAsType(source,R.id.ll_bottom2, "field 'llBottom2'", LinearLayout.class);

        target.tvPeople1 = Utils.findRequiredViewAsType(source,R.id.tv_people1, "field 'tvPeople1'", TextView.class);
        target.tvPeople2 = Utils.findRequiredViewAsType(source,R.id.tv_people2, "field 'tvPeople2'", TextView.class);

        // The back icon has no field, but its view is stored so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onClick'");
        rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_friend_apply, "method 'onClick'");
        applyFriendView = view;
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
        // Reading into a local first lets the field be nulled before the cleanup below.
        StartMatchingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvInitiativeNum = null;
        target.tvMatchingNum = null;
        target.tvMatchedDegree = null;
        target.tvParticipationNum = null;
        target.btStartMatching = null;
        target.tvParticipationNumZiDong = null;
        target.tvMatchNum = null;
        target.tvMatchDegree = null;
        target.llBottom1 = null;
        target.llBottom2 = null;

        target.tvPeople1 = null;
        target.tvPeople2 = null;

        // Removing the listeners drops their references to the activity, which each captured when
        // it was created.
        startMatchingView.setOnClickListener(null);
        startMatchingView = null;
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;

        applyFriendView.setOnClickListener(null);
        applyFriendView = null;
    }
}
