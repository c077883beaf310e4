/*
 * Connects GroupSellFirstOpenActivity's annotated fields to views in its layout and sends clicks
 * on six views to its onClick. The constructor looks up each view by id. The four views that are
 * both fields and click targets are found once, cast, kept in view fields and given a debouncing
 * listener. The open-sell row and the hint icon only get a listener. unbind undoes all of this and
 * may run only once.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

public class GroupSellFirstOpenActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private GroupSellFirstOpenActivity target;

    /**
     * Each clicked view is kept so unbind can detach its listener, including the two views that
     * have no field in the activity.
     */
    private View viewAllDetails;
    private View viewInviteCode;
    private View viewSellPintuan;
    private View viewSellHehuoren;
    private View viewOpenSell;
    private View viewShellHint;

    @UiThread
    public GroupSellFirstOpenActivity_ViewBinding(GroupSellFirstOpenActivity target) {
        // With no explicit root, the window's decor view is the tree searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupSellFirstOpenActivity_ViewBinding(GroupSellFirstOpenActivity target, View source) {
        // The base binding runs first and sets up whatever BaseTitleFinishActivity declares.
        super(target, source);

        this.target = target;

        // The quoted description goes into the IllegalStateException thrown when the id is missing
        // from the layout or the view has another type.
        target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTotalAmount'", TextView.class);
        target.mNetIncome = Utils.findRequiredViewAsType(source, R.id.tv_net_income, "field 'mNetIncome'", TextView.class);
        target.mDayAmount = Utils.findRequiredViewAsType(source, R.id.tv_day_amount, "field 'mDayAmount'", TextView.class);
        target.mPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'mPayCount'", TextView.class);
        target.mDayPayCount = Utils.findRequiredViewAsType(source, R.id.tv_day_pay_count, "field 'mDayPayCount'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_open_status, "field 'mStatus'", TextView.class);
        View view;
        // The view is looked up once, castView checks its type for the field, and the same
        // instance then gets the click listener.
        view = Utils.findRequiredView(source, R.id.tv_all_detailsandimage, "field 'mAllDetails' and method 'onClick'");
        target.mAllDetails = Utils.castView(view, R.id.tv_all_detailsandimage, "field 'mAllDetails'", TextView.class);
        viewAllDetails = view;
        // DebouncingOnClickListener ignores clicks that come before its posted re-enable runs, so
        // a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_invite_code, "field 'mInviteCode' and method 'onClick'");
        target.mInviteCode = Utils.castView(view, R.id.rl_invite_code, "field 'mInviteCode'", RelativeLayout.class);
        viewInviteCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sell_pintuan, "field 'mPintuanLayout' and method 'onClick'");
        target.mPintuanLayout = Utils.castView(view, R.id.rl_sell_pintuan, "field 'mPintuanLayout'", RelativeLayout.class);
        viewSellPintuan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sell_hehuoren, "field 'mHeHuoRenLayout' and method 'onClick'");
        target.mHeHuoRenLayout = Utils.castView(view, R.id.rl_sell_hehuoren, "field 'mHeHuoRenLayout'", RelativeLayout.class);
        viewSellHehuoren = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The open-sell row has no field in the activity, so only its listener is set.
        view = Utils.findRequiredView(source, R.id.rl_open_sell, "method 'onClick'");
        viewOpenSell = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The hint icon is handled the same way: a listener with no field.
        view = Utils.findRequiredView(source, R.id.im_shell_hint, "method 'onClick'");
        viewShellHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GroupSellFirstOpenActivity target = this.target;
        // A second unbind throws here, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity no longer points at views after unbind.
        target.mTotalAmount = null;
        target.mNetIncome = null;
        target.mDayAmount = null;
        target.mPayCount = null;
        target.mDayPayCount = null;
        target.mStatus = null;
        target.mAllDetails = null;
        target.mInviteCode = null;
        target.mPintuanLayout = null;
        target.mHeHuoRenLayout = null;
        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the activity.
        viewAllDetails.setOnClickListener(null);
        viewAllDetails = null;
        viewInviteCode.setOnClickListener(null);
        viewInviteCode = null;
        viewSellPintuan.setOnClickListener(null);
        viewSellPintuan = null;
        viewSellHehuoren.setOnClickListener(null);
        viewSellHehuoren = null;
        viewOpenSell.setOnClickListener(null);
        viewOpenSell = null;
        viewShellHint.setOnClickListener(null);
        viewShellHint = null;

        // The base class is cleaned up last, in the reverse order of binding.
        super.unbind();
    }
}
