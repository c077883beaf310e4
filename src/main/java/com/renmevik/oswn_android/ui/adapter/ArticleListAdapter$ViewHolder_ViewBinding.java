/*
 * Connects each view field of ArticleListAdapter.ViewHolder to a view in the inflated item layout,
 * then releases them later. The constructor looks up every field's id under source through
 * ButterKnife's Utils and casts the view to the field's declared type. A missing view or a wrong
 * type throws, and the quoted field name appears in that error. unbind nulls the same fields and
 * clears the stored target, so it can succeed only once per binding.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.StatueTextView;

/**
 * Unbinder returned by ButterKnife.bind for one holder; it keeps the holder so that unbind can
 * clear its fields.
 */
public class ArticleListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private ArticleListAdapter.ViewHolder target;

    /**
     * Reads the view tree, so it must run on the UI thread; source is the item root view passed to
     * ButterKnife.bind.
     */
    @UiThread
    public ArticleListAdapter$ViewHolder_ViewBinding(ArticleListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup searches below source by id. iv_user_icon must be a CircleImageView and the
        // three status badges must be StatueTextView, or the typed lookup fails.
        target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mCivIcon'", CircleImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'mTvUserName'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_hot_proj_date, "field 'mTvDate'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_hot_proj_name, "field 'mTvName'", TextView.class);
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_hot_proj_img, "field 'mIvImage'", ImageView.class);
        target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
        target.mAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'mAuditStatus'", StatueTextView.class);
        target.mTvActorNum = Utils.findRequiredViewAsType(source, R.id.tv_actor_num, "field 'mTvActorNum'", TextView.class);
        target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
        target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
        target.mStvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_project_private_status, "field 'mStvPrivate'", StatueTextView.class);
        target.mStvFreeze = Utils.findRequiredViewAsType(source, R.id.tv_project_freeze_status, "field 'mStvFreeze'", StatueTextView.class);
        target.mIvHasEdit = Utils.findRequiredViewAsType(source, R.id.iv_has_edit, "field 'mIvHasEdit'", ImageView.class);
        target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
        target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
        target.mIvSingingIcon = Utils.findRequiredViewAsType(source, R.id.iv_singing_icon, "field 'mIvSingingIcon'", ImageView.class);
        target.llSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.ll_small_program_source, "field 'llSmallProgramSource'", LinearLayout.class);
        target.tvSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.tv_small_program_source, "field 'tvSmallProgramSource'", TextView.class);
    }

    /**
     * Clears every reference so the holder no longer holds on to the row's views; the target field
     * is read and nulled first so that a second call reaches the guard.
     */
    @Override
    @CallSuper
    public void unbind() {
        ArticleListAdapter.ViewHolder target = this.target;
        // A second unbind on the same binding throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same set of fields the constructor filled; a field added there needs a
        // matching line here.
        target.mCivIcon = null;
        target.mTvUserName = null;
        target.mTvDate = null;
        target.mTvName = null;
        target.mIvImage = null;
        target.mTvIntro = null;
        target.mAuditStatus = null;
        target.mTvActorNum = null;
        target.mTvReadNum = null;
        target.mIvMore = null;
        target.mStvPrivate = null;
        target.mStvFreeze = null;
        target.mIvHasEdit = null;
        target.mLlBg = null;
        target.mLlHeader = null;
        target.mIvSingingIcon = null;
        target.llSmallProgramSource = null;
        target.tvSmallProgramSource = null;
    }
}
