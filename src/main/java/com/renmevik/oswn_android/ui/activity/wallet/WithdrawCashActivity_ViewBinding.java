/*
 * Binds the withdrawal screen's views and clicks by hand, in the way ButterKnife does for
 * @BindView and @OnClick. The constructor looks up each view under the source root, writes it into
 * the activity's field, and routes the three clickable views to the activity's click method.
 * unbind reverses this exactly once, clearing the activity fields and detaching the listeners.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class WithdrawCashActivity_ViewBinding implements Unbinder {
    private WithdrawCashActivity target;

    private View viewIvLeftIcon;
    private View viewTvAllIn;
    private View viewBtWithdrawCash;

    @UiThread
    public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target) {
        // Uses the window's decor view as the root to search, so the content layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawCashActivity_ViewBinding(final WithdrawCashActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.mTvAlipayName = Utils.findRequiredViewAsType(source, R.id.tv_alipay_name, "field 'mTvAlipayName'", TextView.class);
        target.mTvAlipayAcount = Utils.findRequiredViewAsType(source, R.id.tv_alipay_acount, "field 'mTvAlipayAcount'", TextView.class);
        target.mEtWithdrawCashCount = Utils.findRequiredViewAsType(source, R.id.et_withdraw_cash_count, "field 'mEtWithdrawCashCount'", EditText.class);
        target.mTvRealCashCount = Utils.findRequiredViewAsType(source, R.id.tv_real_cash_count, "field 'mTvRealCashCount'", TextView.class);
        // Clickable views are also kept in fields here, so unbind can detach their listeners after
        // the activity's fields are cleared.
        view = Utils.findRequiredView(source, R.id.tv_all_in, "field 'mTvAllIn' and method 'click'");
        target.mTvAllIn = Utils.castView(view, R.id.tv_all_in, "field 'mTvAllIn'", TextView.class);
        viewTvAllIn = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // next main-thread pass, so a fast double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTvWithdrawTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash_tip, "field 'mTvWithdrawTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_withdraw_cash, "field 'mBtWithdrawCash' and method 'click'");
        target.mBtWithdrawCash = Utils.castView(view, R.id.bt_withdraw_cash, "field 'mBtWithdrawCash'", Button.class);
        viewBtWithdrawCash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The back icon has no field in the activity; only its view is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        viewIvLeftIcon = view;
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
        WithdrawCashActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call before any field is
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAlipayName = null;
        target.mTvAlipayAcount = null;
        target.mEtWithdrawCashCount = null;
        target.mTvRealCashCount = null;
        target.mTvAllIn = null;
        target.mTvWithdrawTip = null;
        target.mBtWithdrawCash = null;

        viewTvAllIn.setOnClickListener(null);
        viewTvAllIn = null;
        viewBtWithdrawCash.setOnClickListener(null);
        viewBtWithdrawCash = null;
        viewIvLeftIcon.setOnClickListener(null);
        viewIvLeftIcon = null;
    }
}
