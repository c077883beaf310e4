/*
 * Fills TestWebvewActivity's two view fields with views looked up by id under a root view, and
 * nulls them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Unbind works once; a second call finds target already null and throws.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class TestWebvewActivity_ViewBinding implements Unbinder {
    private TestWebvewActivity target;

    @UiThread
    public TestWebvewActivity_ViewBinding(TestWebvewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestWebvewActivity_ViewBinding(TestWebvewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and
        // the quoted field name appears in that error.
        target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
        target.msfl = Utils.findRequiredViewAsType(source, R.id.sfl_layout, "field 'msfl'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestWebvewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields is what makes any later unbind call fail the check
        // above.
        this.target = null;

        target.mWvContent = null;
        target.msfl = null;
    }
}
