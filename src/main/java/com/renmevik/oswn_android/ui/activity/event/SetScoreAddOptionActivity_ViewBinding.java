/*
 * The constructor finds the two EditTexts, the score TextView and the right title, and stores them
 * on the activity's fields. It routes clicks on the right title, the back icon and the score row
 * to the activity's click method. Each clickable view is also kept here, so that unbind can remove
 * its listener afterwards. unbind then nulls the activity's fields. This class implements Unbinder
 * directly, so there is no parent binding to call.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Looks up the views and click targets of SetScoreAddOptionActivity and clears them again on unbind.
 */
public class SetScoreAddOptionActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind and serves as the marker that the bindings were already cleared.
     */
    private SetScoreAddOptionActivity target;

    private View leftIconView;
    private View scoreView;
    private View rightTitleView;

    @UiThread
    public SetScoreAddOptionActivity_ViewBinding(SetScoreAddOptionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetScoreAddOptionActivity_ViewBinding(final SetScoreAddOptionActivity target, View source) {
        this.target = target;

        View view;
        target.etProjectTitle = Utils.findRequiredViewAsType(source, R.id.et_project_title, "field 'etProjectTitle'", EditText.class);
        target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        // The right title is both a field and a click target. It is found once as a plain View,
        // cast for the field, and then reused for the listener. The description names both uses,
        // so the error for a missing view covers both.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
        target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The whole score row is the click target, not only the score TextView inside it.
        view = Utils.findRequiredView(source, R.id.rl_score, "method 'click'");
        scoreView = view;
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
        SetScoreAddOptionActivity target = this.target;
        // A second call to unbind throws instead of dereferencing the nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etProjectTitle = null;
        target.etExplain = null;
        target.tvScore = null;
        target.mTvRightTitle = null;

        // Setting the listeners to null drops the anonymous listeners, each of which holds a
        // reference to the activity.
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        scoreView.setOnClickListener(null);
        scoreView = null;
    }
}
