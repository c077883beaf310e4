/*
 * Connects a ListDropDownAdapter.ViewHolder to its row view: the constructor finds the required
 * child with id text as a TextView and stores it in holder.mText, and unbind clears both that
 * field and the target.
 */
package com.renmevik.oswn_android.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class ListDropDownAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListDropDownAdapter.ViewHolder target;

    @UiThread
    public ListDropDownAdapter$ViewHolder_ViewBinding(ListDropDownAdapter.ViewHolder holder, View view) {
        this.target = holder;
        holder.mText = Utils.findRequiredViewAsType(view, R.id.text, "field 'mText'", TextView.class);
    }

    /**
     * A second call throws IllegalStateException, because the first one set target to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ListDropDownAdapter.ViewHolder mHolder = target;
        if (mHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        mHolder.mText = null;
    }
}
