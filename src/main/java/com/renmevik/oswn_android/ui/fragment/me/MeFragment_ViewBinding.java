/*
 * Binds MeFragment to its layout using ButterKnife. The constructor fills twenty-two fragment
 * fields with views from the given root, mostly text counters and icons. It also attaches a
 * debounced listener to sixteen views, each forwarding the tapped view to the fragment's single
 * onClick. Two of those views, rl_my_file and rl_my_authorization, are bound twice: once as a
 * RelativeLayout field and once as a click target. unbind must be called exactly once; it nulls
 * every fragment field and detaches every listener, and a second call throws.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MeFragment_ViewBinding implements Unbinder {
    private MeFragment target;

    /**
     * Private references to the sixteen click targets, held only so unbind can remove their
     * listeners; most have no matching fragment field.
     */
    private View viewRlMyFile;
    private View viewRlMyAuthorization;
    private View viewRlMyManagementProj;
    private View viewRlMyJoinProj;
    private View viewRlMyArticle;
    private View viewRlMeFavourite;
    private View viewRlMeSetting;
    private View viewRlUserInfo;
    private View viewLlAttentionNum;
    private View viewLlFollowerNum;
    private View viewRlMyActivity;
    private View viewRlMyScoreStore;
    private View viewRlGetScore;
    private View viewRlMyWallet;
    private View viewRlMeGlory;
    private View viewRlMySell;

    /**
     * There is no single-argument overload, so the caller must pass the inflated fragment root as
     * source. Lookups search only below that view.
     */
    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        View view;
        // If any required lookup throws, the constructor aborts partway. Fields and listeners set
        // before that point stay in place, and no binding object exists to unbind them.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'mTvName'", TextView.class);
        // The declared class must match the view's runtime type; CircleImageView comes from the
        // widget library imported above, and a mismatch throws.
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_my_header, "field 'mIvHeader'", CircleImageView.class);
        target.mTvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'mTvAttentionNum'", TextView.class);
        target.mTvFollowerNum = Utils.findRequiredViewAsType(source, R.id.tv_follower_num, "field 'mTvFollowerNum'", TextView.class);
        target.mTvManageProjNum = Utils.findRequiredViewAsType(source, R.id.tv_manage_proj_num, "field 'mTvManageProjNum'", TextView.class);
        target.mTvJoinProjNum = Utils.findRequiredViewAsType(source, R.id.tv_join_proj_num, "field 'mTvJoinProjNum'", TextView.class);
        target.mTvArticleNum = Utils.findRequiredViewAsType(source, R.id.tv_article_num, "field 'mTvArticleNum'", TextView.class);
        target.mTvTempSaveNum = Utils.findRequiredViewAsType(source, R.id.tv_temp_save_num, "field 'mTvTempSaveNum'", TextView.class);
        target.mTvBookMarkNum = Utils.findRequiredViewAsType(source, R.id.tv_book_mark_num, "field 'mTvBookMarkNum'", TextView.class);
        target.mTvFavNum = Utils.findRequiredViewAsType(source, R.id.tv_fav_num, "field 'mTvFavNum'", TextView.class);
        target.mTvJoinActivityNum = Utils.findRequiredViewAsType(source, R.id.tv_join_activity_num, "field 'mTvJoinActivityNum'", TextView.class);
        target.mTvMyActivityNum = Utils.findRequiredViewAsType(source, R.id.tv_my_activity_num, "field 'mTvMyActivityNum'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mTvGetScore = Utils.findRequiredViewAsType(source, R.id.tv_get_score, "field 'mTvGetScore'", TextView.class);
        target.mIvSingingIcon = Utils.findRequiredViewAsType(source, R.id.iv_singing_icon, "field 'mIvSingingIcon'", ImageView.class);
        target.mIvAuthIcon = Utils.findRequiredViewAsType(source, R.id.iv_auth_icon, "field 'mIvAuthIcon'", ImageView.class);
        target.mHonorSum = Utils.findRequiredViewAsType(source, R.id.tv_iv_glory_num, "field 'mHonorSum'", TextView.class);
        // Views bound as both field and listener are fetched once as a plain View. castView then
        // checks and casts the same object for the field, so the listener and the field share one
        // instance.
        view = Utils.findRequiredView(source, R.id.rl_my_file, "field 'mMyFile' and method 'onClick'");
        target.mMyFile = Utils.castView(view, R.id.rl_my_file, "field 'mMyFile'", RelativeLayout.class);
        viewRlMyFile = view;
        // The debouncing listener drops a click that comes before the previous click's main-thread
        // re-enable post has run, so rapid taps on any of these views fire once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same onClick with the tapped view.
                // Routing therefore depends on the fragment reading that view, for example its id.
                target.onClick(v);
            }
        });
        // Field-only lookups are interleaved with click bindings. Their order does not change the
        // result unless a lookup fails, which decides how far binding got.
        target.mFileNum = Utils.findRequiredViewAsType(source, R.id.tv_file_num, "field 'mFileNum'", TextView.class);
        target.mSellNum = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'mSellNum'", TextView.class);
        // Second dual binding, handled the same way as rl_my_file: one findRequiredView, then a
        // checked cast for the fragment field.
        view = Utils.findRequiredView(source, R.id.rl_my_authorization, "field 'mRlMyAuthorization' and method 'onClick'");
        target.mRlMyAuthorization = Utils.castView(view, R.id.rl_my_authorization, "field 'mRlMyAuthorization'", RelativeLayout.class);
        viewRlMyAuthorization = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvAuthorizationNum = Utils.findRequiredViewAsType(source, R.id.tv_authorization_num, "field 'mTvAuthorizationNum'", TextView.class);
        // From here on the click targets are click-only: the fragment gets no field for them, and
        // only this class keeps a reference.
        view = Utils.findRequiredView(source, R.id.rl_my_management_proj, "method 'onClick'");
        viewRlMyManagementProj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_join_proj, "method 'onClick'");
        viewRlMyJoinProj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_article, "method 'onClick'");
        viewRlMyArticle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_favourite, "method 'onClick'");
        viewRlMeFavourite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_setting, "method 'onClick'");
        viewRlMeSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onClick'");
        viewRlUserInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These click targets are looked up as plain View, so their listeners work whatever
        // container type the layout declares.
        view = Utils.findRequiredView(source, R.id.ll_attention_num, "method 'onClick'");
        viewLlAttentionNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_follower_num, "method 'onClick'");
        viewLlFollowerNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_activity, "method 'onClick'");
        viewRlMyActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_score_store, "method 'onClick'");
        viewRlMyScoreStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_get_score, "method 'onClick'");
        viewRlGetScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_wallet, "method 'onClick'");
        viewRlMyWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_glory, "method 'onClick'");
        viewRlMeGlory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last of the sixteen click bindings; each one needs a matching detach in unbind.
        view = Utils.findRequiredView(source, R.id.rl_my_sell, "method 'onClick'");
        viewRlMySell = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeFragment target = this.target;
        // Nulling target first makes unbind one-shot; a repeated call throws rather than acting on
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all twenty-two fragment fields so the fragment stops holding views from a layout
        // it no longer shows.
        target.mTvName = null;
        target.mIvHeader = null;
        target.mTvAttentionNum = null;
        target.mTvFollowerNum = null;
        target.mTvManageProjNum = null;
        target.mTvJoinProjNum = null;
        target.mTvArticleNum = null;
        target.mTvTempSaveNum = null;
        target.mTvBookMarkNum = null;
        target.mTvFavNum = null;
        target.mTvJoinActivityNum = null;
        target.mTvMyActivityNum = null;
        target.mTvScore = null;
        target.mTvGetScore = null;
        target.mIvSingingIcon = null;
        target.mIvAuthIcon = null;
        target.mHonorSum = null;
        // mMyFile is the same object as viewRlMyFile. Only the fragment's reference is dropped
        // here; its listener and private reference are cleared below.
        target.mMyFile = null;
        target.mFileNum = null;
        target.mSellNum = null;
        target.mRlMyAuthorization = null;
        target.mTvAuthorizationNum = null;

        // Listeners capture the fragment, so each must be removed, or a view that lives on would
        // keep the fragment reachable.
        viewRlMyFile.setOnClickListener(null);
        viewRlMyFile = null;
        viewRlMyAuthorization.setOnClickListener(null);
        viewRlMyAuthorization = null;
        viewRlMyManagementProj.setOnClickListener(null);
        viewRlMyManagementProj = null;
        viewRlMyJoinProj.setOnClickListener(null);
        viewRlMyJoinProj = null;
        viewRlMyArticle.setOnClickListener(null);
        viewRlMyArticle = null;
        viewRlMeFavourite.setOnClickListener(null);
        viewRlMeFavourite = null;
        viewRlMeSetting.setOnClickListener(null);
        viewRlMeSetting = null;
        viewRlUserInfo.setOnClickListener(null);
        viewRlUserInfo = null;
        viewLlAttentionNum.setOnClickListener(null);
        viewLlAttentionNum = null;
        viewLlFollowerNum.setOnClickListener(null);
        viewLlFollowerNum = null;
        viewRlMyActivity.setOnClickListener(null);
        viewRlMyActivity = null;
        viewRlMyScoreStore.setOnClickListener(null);
        viewRlMyScoreStore = null;
        viewRlGetScore.setOnClickListener(null);
        viewRlGetScore = null;
        viewRlMyWallet.setOnClickListener(null);
        viewRlMyWallet = null;
        viewRlMeGlory.setOnClickListener(null);
        viewRlMeGlory = null;
        viewRlMySell.setOnClickListener(null);
        viewRlMySell = null;
    }
}
