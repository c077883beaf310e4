/*
 * Fills the thirteen view fields of a MyTodoListAdapter.ViewHolder from an inflated row and clears
 * them again later. The constructor looks up each field by its id inside the source view and
 * requires a view of the stated type. unbind nulls the same fields and the stored target, so it
 * can run only once for each binding.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

public class MyTodoListAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holds the holder whose fields were filled. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private MyTodoListAdapter.ViewHolder target;

    @UiThread
    public MyTodoListAdapter$ViewHolder_ViewBinding(MyTodoListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup searches only within source. The quoted field name only labels the error
        // raised when the id is missing or the view has a different type.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_apply_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvTime'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_apply_content, "field 'mTvContent'", TextView.class);
        target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
        target.mTvDisagree = Utils.findRequiredViewAsType(source, R.id.tv_disagree, "field 'mTvDisagree'", TextView.class);
        // mLineView and mLine are plain View fields, so the only check is that the id exists.
        target.mLineView = Utils.findRequiredView(source, R.id.view_line, "field 'mLineView'");
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        target.mLine = Utils.findRequiredView(source, R.id.view_need_gone, "field 'mLine'");
        target.mDisposePoll = Utils.findRequiredViewAsType(source, R.id.tv_dispose_poll, "field 'mDisposePoll'", TextView.class);
        target.mDisposeState = Utils.findRequiredViewAsType(source, R.id.tv_dispose_state, "field 'mDisposeState'", TextView.class);
        target.mDisposeTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_dispose_time_end, "field 'mDisposeTimeEnd'", TextView.class);
        target.mApplyPic = Utils.findRequiredViewAsType(source, R.id.iv_apply_pic, "field 'mApplyPic'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so this.target can be nulled first while the holder's fields are still
        // reachable for clearing.
        MyTodoListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIvAvatar = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvContent = null;
        target.mTvAgree = null;
        target.mTvDisagree = null;
        target.mLineView = null;
        target.mTvResult = null;
        target.mLine = null;
        target.mDisposePoll = null;
        target.mDisposeState = null;
        target.mDisposeTimeEnd = null;
        target.mApplyPic = null;
    }
}
