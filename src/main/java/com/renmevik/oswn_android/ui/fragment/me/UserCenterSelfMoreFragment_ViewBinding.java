/*
 * Connects UserCenterSelfMoreFragment to its views: the constructor finds the scroll view and
 * three count text views by id and stores them in the fragment's fields, then wires three row
 * containers so taps reach the fragment's single click method. A missing id or a view of the wrong
 * type makes the required lookups throw at bind time. unbind reverses every step once; a second
 * call throws.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class UserCenterSelfMoreFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to mark the bindings as cleared.
     */
    private UserCenterSelfMoreFragment target;
    private View tempSaveClickView;
    private View bookMarkClickView;
    private View favClickView;

    @UiThread
    public UserCenterSelfMoreFragment_ViewBinding(UserCenterSelfMoreFragment target, View source) {
        this.target = target;
        target.mSv = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'mSv'", ScrollView.class);
        target.mTvTempSaveNum = Utils.findRequiredViewAsType(source, R.id.tv_temp_save_num, "field 'mTvTempSaveNum'", TextView.class);
        target.mTvBookMarkNum = Utils.findRequiredViewAsType(source, R.id.tv_book_mark_num, "field 'mTvBookMarkNum'", TextView.class);
        target.mTvFavNum = Utils.findRequiredViewAsType(source, R.id.tv_fav_num, "field 'mTvFavNum'", TextView.class);
        // Each row gets its own DebouncingOnClickListener, which drops clicks that follow another
        // too closely; all three pass the tapped view to the same click method, which must tell
        // the rows apart by that view.
        this.tempSaveClickView = Utils.findRequiredView(source, R.id.rl_temp_save_num, "method 'click'");
        this.tempSaveClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        this.bookMarkClickView = Utils.findRequiredView(source, R.id.rl_book_mark_num, "method 'click'");
        this.bookMarkClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        this.favClickView = Utils.findRequiredView(source, R.id.rl_fav_num, "method 'click'");
        this.favClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCenterSelfMoreFragment target = this.target;
        // Checking and nulling target first makes a repeated unbind fail fast instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSv = null;
        target.mTvTempSaveNum = null;
        target.mTvBookMarkNum = null;
        target.mTvFavNum = null;
        // Listeners are detached so the views no longer hold a reference back to the fragment.
        this.tempSaveClickView.setOnClickListener(null);
        this.tempSaveClickView = null;
        this.bookMarkClickView.setOnClickListener(null);
        this.bookMarkClickView = null;
        this.favClickView.setOnClickListener(null);
        this.favClickView = null;
    }
}
