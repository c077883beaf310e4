/*
 * Looks up the reply EditText and the list container in the activity's view tree, sends clicks on
 * the publish button and the back icon to the activity's single click(View) handler, and undoes
 * all of it in unbind. The base binding runs first in the constructor, so the recycler-view fields
 * are bound before these ones. unbind clears this level's fields and listeners before it calls
 * super.unbind, which clears the base bindings last.
 */
package com.renmevik.oswn_android.ui.activity.comments;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

/**
 * Binds the reply input, the list container and the publish and back clicks on top of the base
 * recycler-view bindings.
 */
public class SecondCommentsActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
    private SecondCommentsActivity target;

    /**
     * Kept only so unbind can detach the listener from the publish button; the back icon's field
     * below serves the same purpose.
     */
    private View viewPublish;

    private View viewLeftIcon;

    @UiThread
    public SecondCommentsActivity_ViewBinding(SecondCommentsActivity activity) {
        // With no explicit root view, every lookup searches the whole window, starting from the
        // decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SecondCommentsActivity_ViewBinding(final SecondCommentsActivity activity, View source) {
        super(activity, source);
        this.target = activity;
        activity.mEtCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'mEtCommentContent'", EditText.class);
        activity.mFlContainer = Utils.findRequiredViewAsType(source, R.id.layout_list_container, "field 'mFlContainer'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.bt_public_comments, "method 'click'");
        this.viewPublish = view;
        // Both listeners call the same click method, so the activity tells the two views apart by
        // v's id. The debouncing listener drops a click that follows another one too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        this.viewLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        SecondCommentsActivity activity = this.target;
        // A second call to unbind fails here instead of dereferencing fields that are already
        // null.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        activity.mEtCommentContent = null;
        activity.mFlContainer = null;
        this.viewPublish.setOnClickListener(null);
        this.viewPublish = null;
        this.viewLeftIcon.setOnClickListener(null);
        this.viewLeftIcon = null;
        super.unbind();
    }
}
