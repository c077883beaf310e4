/*
 * Connects UserCenterMoreFragment to its views: the constructor finds the scroll view and two
 * count text views by id and stores them in the fragment's fields, then wires two row containers
 * so taps reach the fragment's click method. A missing id or a view of the wrong type makes the
 * required lookups throw at bind time. unbind undoes this once, clearing fields and listeners; a
 * second call throws.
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

public class UserCenterMoreFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to mark the bindings as cleared.
     */
    private UserCenterMoreFragment target;
    private View projNumClickView;
    private View articleNumClickView;

    @UiThread
    public UserCenterMoreFragment_ViewBinding(UserCenterMoreFragment target, View source) {
        this.target = target;
        target.mSv = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'mSv'", ScrollView.class);
        target.mTvProjNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_proj_num, "field 'mTvProjNum'", TextView.class);
        target.mTvArticleNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_article_num, "field 'mTvArticleNum'",
                TextView.class);
        // DebouncingOnClickListener drops clicks that follow another too closely, so a fast double
        // tap reaches click once; both rows call the same method with the tapped view.
        this.projNumClickView = Utils.findRequiredView(source, R.id.rl_attention_proj_num, "method 'click'");
        this.projNumClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        this.articleNumClickView = Utils.findRequiredView(source, R.id.rl_attention_article_num, "method 'click'");
        this.articleNumClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCenterMoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSv = null;
        target.mTvProjNum = null;
        target.mTvArticleNum = null;
        // Listeners are detached so the views no longer hold a reference back to the fragment.
        this.projNumClickView.setOnClickListener(null);
        this.projNumClickView = null;
        this.articleNumClickView.setOnClickListener(null);
        this.articleNumClickView = null;
    }
}
