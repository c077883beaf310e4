/*
 * Connects five clickable views in the PrivacyThatActivity layout to that activity's click(View)
 * method and disconnects them again on unbind(). The constructor finds each view under a root, by
 * default the window's decor view, stores it in a field of this class and attaches a debouncing
 * listener that forwards to target.click. unbind() uses the stored views to remove those listeners
 * and may be called only once.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Implementation of {@link Unbinder} from Butterknife
 *
 */

public class PrivacyThatActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); a null value here marks the bindings as cleared.
     */
    private PrivacyThatActivity target;

    /**
     * The activity has no fields for these views, so these references are the only way unbind()
     * can reach them.
     */
    private View viewIvLeftIcon;
    private View viewRlPrivacyPolicy;
    private View viewRlPermissionList;
    private View viewRlGatherInformation;
    private View viewRlThirdPartyGatherInformation;

    @UiThread
    public PrivacyThatActivity_ViewBinding(PrivacyThatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyThatActivity_ViewBinding(final PrivacyThatActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, so all five of these rows must exist in the
        // bound view tree.
        View view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        viewIvLeftIcon = view;
        // Each listener captures target and passes along the clicked view, letting the activity's
        // switch choose the action by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'click'");
        viewRlPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_permission_list, "method 'click'");
        viewRlPermissionList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_gather_information, "method 'click'");
        viewRlGatherInformation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_third_party_gather_information, "method 'click'");
        viewRlThirdPartyGatherInformation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the target into a local and then clearing the field makes a second unbind()
        // throw instead of touching the views twice.
        PrivacyThatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewIvLeftIcon.setOnClickListener(null);
        viewIvLeftIcon = null;
        viewRlPrivacyPolicy.setOnClickListener(null);
        viewRlPrivacyPolicy = null;
        viewRlPermissionList.setOnClickListener(null);
        viewRlPermissionList = null;
        viewRlGatherInformation.setOnClickListener(null);
        viewRlGatherInformation = null;
        viewRlThirdPartyGatherInformation.setOnClickListener(null);
        viewRlThirdPartyGatherInformation = null;
    }
}
