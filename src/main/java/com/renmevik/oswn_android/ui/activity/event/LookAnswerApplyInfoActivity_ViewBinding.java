/*
 * Connects the answer screen's RecyclerView field and its onCLick method to views found under a
 * source view. The close icon and the answer button each get a debounced listener that calls
 * onCLick, and both are kept here so unbind can remove those listeners. Unbind also clears the
 * activity's list field and throws if called a second time.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LookAnswerApplyInfoActivity_ViewBinding implements Unbinder {
    private LookAnswerApplyInfoActivity target;

    @UiThread
    public LookAnswerApplyInfoActivity_ViewBinding(LookAnswerApplyInfoActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LookAnswerApplyInfoActivity_ViewBinding(final LookAnswerApplyInfoActivity target, View source) {
        this.target = target;

        View view;
        // Throws if rv_content is absent or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCLick'");
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.but_answer_ok, "method 'onCLick'");
        this.answerOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LookAnswerApplyInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;

        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.answerOkView.setOnClickListener(null);
        this.answerOkView = null;
    }

    private View closeView;
    private View answerOkView;
}
