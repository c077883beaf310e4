/*
 * Connects ProjFunctionListActivity to its layout. Each bound field receives the view with the
 * matching id, and six views forward taps to the activity's click(View) with the tapped view as
 * argument. Four of those six are also stored in activity fields (show mode, give-mark sum, enter
 * show type and second show mode); the back icon and the vote row only get listeners. unbind
 * reverses all of this, nulling the fields and detaching the six listeners so the activity's views
 * are not held afterwards.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * ProjFunctionListActivity 的 ViewBinding
 * <p>
 */

public class ProjFunctionListActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null afterwards marks the binding as spent.
     */
    private ProjFunctionListActivity activity;
    /**
     * The six view fields keep the clickable views only so that unbind can detach their listeners;
     * nothing else here reads them.
     */
    private View showModeView;
    private View giveMarkSumView;
    private View enterShowTypeView;
    private View secondShowModeView;
    private View backIconView;
    private View voteView;

    @UiThread
    public ProjFunctionListActivity_ViewBinding(ProjFunctionListActivity activity) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set, otherwise the first required lookup throws.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ProjFunctionListActivity_ViewBinding(ProjFunctionListActivity activity, View view) {
        this.activity = activity;
        View view1;

        // Each required lookup throws IllegalStateException naming the field if the id is absent
        // from the tree or the view has a different type. A layout edit that renames or retypes
        // any of these ids therefore fails at bind time rather than later.
        activity.mTvComment = Utils.findRequiredViewAsType(view, R.id.tv_proj_func_comment, "field 'mTvComment'", TextView.class);

        activity.mTvEditSection = Utils.findRequiredViewAsType(view, R.id.tv_proj_func_edit_section, "field 'mTvEditSection'", TextView.class);

        activity.mTvAddSection = Utils.findRequiredViewAsType(view, R.id.tv_proj_func_add_section, "field 'mTvAddSection'", TextView.class);

        // mTvAutoShowAdd takes the view with id tv_show_mode, and mLLAutoShowAdd below takes
        // rl_show_mode.
        activity.mTvAutoShowAdd = Utils.findRequiredViewAsType(view, R.id.tv_show_mode, "field 'mTvAutoShowAdd'", TextView.class);

        activity.mTvGroupVoice = Utils.findRequiredViewAsType(view, R.id.tv_proj_func_group_voice, "field 'mTvGroupVoice'", TextView.class);

        activity.mTvGroupVideo = Utils.findRequiredViewAsType(view, R.id.tv_proj_func_group_video, "field 'mTvGroupVideo'", TextView.class);
        activity.mVideoAudioHint = Utils.findRequiredViewAsType(view, R.id.tv_video_audio_hint, "field 'mVideoAudioHint'", TextView.class);

        activity.mLlComment = Utils.findRequiredViewAsType(view, R.id.rl_proj_func_comment, "field 'mLlComment'", LinearLayout.class);

        activity.mLlAddSection = Utils.findRequiredViewAsType(view, R.id.rl_proj_func_add_section, "field 'mLlAddSection'", LinearLayout.class);

        activity.mLlEditSection = Utils.findRequiredViewAsType(view, R.id.rl_proj_func_edit_section, "field 'mLlEditSection'", LinearLayout.class);

        // For a view that is both a field and a click target, findRequiredView fetches it once and
        // castView narrows it to LinearLayout. The same instance is stored in the field, kept for
        // unbind and given the listener.
        view1 = Utils.findRequiredView(view, R.id.rl_show_mode, "field 'mLLAutoShowAdd' and method 'click'");
        activity.mLLAutoShowAdd = Utils.castView(view1, R.id.rl_show_mode, "field 'mLLAutoShowAdd'", LinearLayout.class);
        showModeView = view1;
        // Every listener forwards the tapped view as p0 to the single click(View) in the activity.
        // The debouncing base class drops taps that follow another too closely, so a double tap on
        // this row reaches click once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.click(p0);
            }
        });

        // Toggle buttons are bound only as fields; no listener is attached to them here.
        activity.mTbComment = Utils.findRequiredViewAsType(view, R.id.tb_comment, "field 'mTbComment'", ToggleButton.class);

        activity.mTbAdd = Utils.findRequiredViewAsType(view, R.id.tb_add, "field 'mTbAdd'", ToggleButton.class);

        activity.mTbEdit = Utils.findRequiredViewAsType(view, R.id.tb_edit, "field 'mTbEdit'", ToggleButton.class);

        activity.mGiveMark = Utils.findRequiredViewAsType(view, R.id.tb_give_mark, "field 'mGiveMark'", ToggleButton.class);

        activity.mActorVideo = Utils.findRequiredViewAsType(view, R.id.tb_group_video, "field 'mActorVideo'", ToggleButton.class);

        activity.mActorAudio = Utils.findRequiredViewAsType(view, R.id.tb_group_voice, "field 'mActorAudio'", ToggleButton.class);

        activity.mIvShowMode = Utils.findRequiredViewAsType(view, R.id.iv_show_mode, "field 'mIvShowMode'", ImageView.class);

        activity.mTbAutoDate = Utils.findRequiredViewAsType(view, R.id.tb_auto_date, "field 'mTbAutoDate'", ToggleButton.class);

        activity.mTvAutoDate = Utils.findRequiredViewAsType(view, R.id.tv_auto_date, "field 'mTvAutoDate'", TextView.class);

        activity.mIvEnterShowType = Utils.findRequiredViewAsType(view, R.id.iv_proj_enter_show_type, "field 'mIvEnterShowType'", ImageView.class);

        activity.mTvEnterShowType = Utils.findRequiredViewAsType(view, R.id.tv_proj_enter_show_type, "field 'mTvEnterShowType'", TextView.class);

        activity.mLlAutoDate = Utils.findRequiredViewAsType(view, R.id.ll_auto_date, "field 'mLlAutoDate'", LinearLayout.class);

        activity.mLlShowMode = Utils.findRequiredViewAsType(view, R.id.ll_show_mode, "field 'mLlShowMode'", LinearLayout.class);

        activity.mTvSecondDocShowMode = Utils.findRequiredViewAsType(view, R.id.tv_second_doc_show_mode, "field 'mTvSecondDocShowMode'", TextView.class);

        activity.mIvSecondShowMode = Utils.findRequiredViewAsType(view, R.id.iv_second_doc_show_mode, "field 'mIvSecondShowMode'", ImageView.class);

        activity.mGiveMarkSum = Utils.findRequiredViewAsType(view, R.id.tv_proj_give_mark_sum, "field 'mGiveMarkSum'", TextView.class);

        // Same pattern as rl_show_mode: the give-mark sum row is stored as mRLGiveMarkSum and also
        // reports taps to click.
        view1 = Utils.findRequiredView(view, R.id.rl_proj_give_mark_sum, "field 'mRLGiveMarkSum' and method 'click'");
        activity.mRLGiveMarkSum = Utils.castView(view1, R.id.rl_proj_give_mark_sum, "field 'mRLGiveMarkSum'", LinearLayout.class);
        giveMarkSumView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.click(p0);
            }
        });

        activity.mLLGiveMark = Utils.findRequiredViewAsType(view, R.id.rl_proj_give_mark, "field 'mLLGiveMark'", LinearLayout.class);

        // Stored without castView, so any view type with this id is accepted.
        view1 = Utils.findRequiredView(view, R.id.iv_proj_give_mark, "field 'mJT'");
        activity.mJT = view1;

        activity.mGiveMarkName = Utils.findRequiredViewAsType(view, R.id.tv_give_mark_name, "field 'mGiveMarkName'", TextView.class);

        activity.mFenShu = Utils.findRequiredViewAsType(view, R.id.tv_proj_give_mark, "field 'mFenShu'", TextView.class);

        view1 = Utils.findRequiredView(view, R.id.rl_proj_enter_show_type, "field 'mEnterShowType' and method 'click'");
        activity.mEnterShowType = Utils.castView(view1, R.id.rl_proj_enter_show_type, "field 'mEnterShowType'", LinearLayout.class);
        enterShowTypeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.click(p0);
            }
        });

        view1 = Utils.findRequiredView(view, R.id.rl_second_doc_show_mode, "field 'mSecondShowMode' and method 'click'");
        activity.mSecondShowMode = Utils.castView(view1, R.id.rl_second_doc_show_mode, "field 'mSecondShowMode'", LinearLayout.class);
        secondShowModeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.click(p0);
            }
        });

        // mContentMainInfo and mContentMainInfoSet pair a status label with its ToggleButton;
        // their ids differ only by the tv_ and tbut_ prefix.
        activity.mContentMainInfo = Utils.findRequiredViewAsType(view, R.id.tv_content_main_info_status, "field 'mContentMainInfo'", TextView.class);

        activity.mContentMainInfoSet = Utils.findRequiredViewAsType(view, R.id.tbut_content_main_info_status, "field 'mContentMainInfoSet'", ToggleButton.class);

        activity.mZan = Utils.findRequiredViewAsType(view, R.id.tv_vote, "field 'mZan'", TextView.class);

        // The back icon and the vote row are looked up only for their listeners; neither is stored
        // in the activity.
        view1 = Utils.findRequiredView(view, R.id.iv_left_icon, "method 'click'");
        backIconView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.click(p0);
            }
        });

        view1 = Utils.findRequiredView(view, R.id.rl_p_management_vote, "method 'click'");
        voteView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Held in a local so the fields can still be reached after this.activity is set to null,
        // which is what makes a second unbind throw.
        ProjFunctionListActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        // Every field set in the constructor is nulled here. A newly bound field needs a matching
        // line, or the activity keeps a reference to that view after unbind.
        activity.mTvComment = null;
        activity.mTvEditSection = null;
        activity.mTvAddSection = null;
        activity.mTvAutoShowAdd = null;
        activity.mTvGroupVoice = null;
        activity.mTvGroupVideo = null;
        activity.mVideoAudioHint = null;
        activity.mLlComment = null;
        activity.mLlAddSection = null;
        activity.mLlEditSection = null;
        activity.mLLAutoShowAdd = null;
        activity.mTbComment = null;
        activity.mTbAdd = null;
        activity.mTbEdit = null;
        activity.mGiveMark = null;
        activity.mActorVideo = null;
        activity.mActorAudio = null;
        activity.mIvShowMode = null;
        activity.mTbAutoDate = null;
        activity.mTvAutoDate = null;
        activity.mIvEnterShowType = null;
        activity.mTvEnterShowType = null;
        activity.mLlAutoDate = null;
        activity.mLlShowMode = null;
        activity.mTvSecondDocShowMode = null;
        activity.mIvSecondShowMode = null;
        activity.mGiveMarkSum = null;
        activity.mRLGiveMarkSum = null;
        activity.mLLGiveMark = null;
        activity.mJT = null;
        activity.mGiveMarkName = null;
        activity.mFenShu = null;
        activity.mEnterShowType = null;
        activity.mSecondShowMode = null;
        activity.mContentMainInfo = null;
        activity.mContentMainInfoSet = null;
        activity.mZan = null;

        // Listeners are removed before the references are dropped because each anonymous listener
        // holds the activity. Each of the six clickable views gets both steps.
        showModeView.setOnClickListener(null);
        showModeView = null;
        giveMarkSumView.setOnClickListener(null);
        giveMarkSumView = null;
        enterShowTypeView.setOnClickListener(null);
        enterShowTypeView = null;
        secondShowModeView.setOnClickListener(null);
        secondShowModeView = null;
        backIconView.setOnClickListener(null);
        backIconView = null;
        voteView.setOnClickListener(null);
        voteView = null;
    }
}
