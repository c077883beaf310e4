/*
 * ButterKnife binding for MyWalletActivity. The constructor looks up the five text views the
 * activity writes and the seven clickable views. Each clickable view gets a debouncing listener
 * that forwards to the activity's click method, which switches on the view id. unbind reverses
 * this by nulling the activity's view fields, removing every listener and dropping the held views,
 * so those listeners no longer hold the activity. Unlike the income binding, it has no base
 * binding to call.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View leftIconView;
    private View withdrawGetView;
    private View payUpView;
    private View yieldView;
    private View bindAlipayView;
    private View tradePasswordView;
    private View payDetailListView;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        // Uses the decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        // The target is stored first so that unbind can check it and clear it.
        this.target = target;
        // Each required lookup throws, naming the field, if the view is missing or of another
        // type.
        target.mBiAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mBiAmount'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_remain_amount, "field 'mTvBalance'", TextView.class);
        target.mTvWithdrawCashTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash_tip, "field 'mTvWithdrawCashTip'", TextView.class);
        target.mTvAlipayNumber = Utils.findRequiredViewAsType(source, R.id.tv_alipay_number, "field 'mTvAlipayNumber'", TextView.class);
        target.mTvTradePassword = Utils.findRequiredViewAsType(source, R.id.tv_trade_password, "field 'mTvTradePassword'", TextView.class);
        leftIconView = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap does not open a page twice.
        leftIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        withdrawGetView = Utils.findRequiredView(source, R.id.tv_withdraw_get, "method 'click'");
        withdrawGetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // All seven listeners call the same click method; the view passed in decides the action.
        payUpView = Utils.findRequiredView(source,R.id.tv_pay_up,"method 'click'");
        payUpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        yieldView = Utils.findRequiredView(source,R.id.ll_yield,"method 'click'");
        yieldView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        bindAlipayView = Utils.findRequiredView(source,R.id.ll_bind_alipay,"method 'click'");
        bindAlipayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        tradePasswordView = Utils.findRequiredView(source,R.id.ll_trade_password,"method 'click'");
        tradePasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        payDetailListView = Utils.findRequiredView(source,R.id.ll_pay_detail_list,"method 'click'");
        payDetailListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MyWalletActivity target = this.target;
        // Unbinding twice throws here instead of failing later on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBiAmount = null;
        target.mTvBalance = null;
        target.mTvWithdrawCashTip = null;
        target.mTvAlipayNumber = null;
        target.mTvTradePassword = null;
        // Each listener is cleared before its view is dropped, so the view no longer reaches the
        // activity through it.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        withdrawGetView.setOnClickListener(null);
        withdrawGetView = null;
        payUpView.setOnClickListener(null);
        payUpView = null;
        yieldView.setOnClickListener(null);
        yieldView = null;
        bindAlipayView.setOnClickListener(null);
        bindAlipayView = null;
        tradePasswordView.setOnClickListener(null);
        tradePasswordView = null;
        payDetailListView.setOnClickListener(null);
        payDetailListView = null;

    }
}
