/*
 * Connects CreateProjectPayActivity to its layout. The constructor looks up each required view by
 * id and assigns it to the activity's field. For the six clickable ids, it also attaches a
 * debouncing listener that forwards to the activity's onClick. References to those clickable views
 * are kept so unbind can detach their listeners and null the activity's fields; unbind may run
 * only once.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CreateProjectPayActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses it as the guard against a second call.
     */
    private CreateProjectPayActivity target;

    /**
     * The views that carry click listeners, kept so unbind can remove them.
     */
    private View viewRlPay;
    private View viewPayRebate;
    private View viewProtocolSelect;
    private View viewProtocol;
    private View viewRightTitle;
    private View viewLeftIcon;

    @UiThread
    public CreateProjectPayActivity_ViewBinding(CreateProjectPayActivity target) {
        // Binds against the activity's decor view, so the content layout must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateProjectPayActivity_ViewBinding(final CreateProjectPayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is absent, so every one of
        // these views must exist in the layout.
        view = Utils.findRequiredView(source, R.id.rl_proj_create_pay, "field 'mRlPay' and method 'onClick'");
        target.mRlPay = Utils.castView(view, R.id.rl_proj_create_pay, "field 'mRlPay'", RelativeLayout.class);
        viewRlPay = view;
        // The debouncing listener drops a click that arrives while a previous one is still
        // pending, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_create_pay_protocol_select, "field 'mProtocolSelect' and method 'onClick'");
        target.mProtocolSelect = Utils.castView(view, R.id.iv_create_pay_protocol_select, "field 'mProtocolSelect'", ImageView.class);
        viewProtocolSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create_pay_protocol, "field 'mTvProtocol' and method 'onClick'");
        target.mTvProtocol = Utils.castView(view, R.id.tv_create_pay_protocol, "field 'mTvProtocol'", TextView.class);
        viewProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views have no click handling; they are only looked up and cast to their field
        // types.
        target.mTvProjPayValidity = Utils.findRequiredViewAsType(source, R.id.tv_proj_create_property_pay, "field 'mTvProjPayValidity'", TextView.class);
        target.mLLPayToll = Utils.findRequiredViewAsType(source, R.id.ll_pay_toll, "field 'mLLPayToll'", LinearLayout.class);
        target.mETOriginal = Utils.findRequiredViewAsType(source, R.id.tv_proj_create_property_pay_original, "field 'mETOriginal'", EditText.class);
        target.mETNowPay = Utils.findRequiredViewAsType(source, R.id.tv_proj_create_property_pay_now, "field 'mETNowPay'", EditText.class);
        target.mTVRebate = Utils.findRequiredViewAsType(source, R.id.tv_proj_create_property_pay_rebate, "field 'mTVRebate'", TextView.class);
        target.payRight = Utils.findRequiredViewAsType(source, R.id.iv_right_pay, "field 'payRight'", ImageView.class);
        target.mPayRebate = Utils.findRequiredViewAsType(source, R.id.iv_right_pay_rebate, "field 'mPayRebate'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_proj_create_pay_rebate, "field 'mRLPayRebate' and method 'onClick'");
        target.mRLPayRebate = Utils.castView(view, R.id.rl_proj_create_pay_rebate, "field 'mRLPayRebate'", RelativeLayout.class);
        viewPayRebate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mRightTitle' and method 'onClick'");
        target.mRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mRightTitle'", TextView.class);
        viewRightTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back icon has no field in the activity; it is looked up only to route its click to
        // onClick.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
        viewLeftIcon = view;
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
        CreateProjectPayActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlPay = null;
        target.mProtocolSelect = null;
        target.mTvProtocol = null;
        target.mTvProjPayValidity = null;
        target.mLLPayToll = null;
        target.mETOriginal = null;
        target.mETNowPay = null;
        target.mTVRebate = null;
        target.payRight = null;
        target.mPayRebate = null;
        target.mRLPayRebate = null;
        target.mRightTitle = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // listeners.
        viewRlPay.setOnClickListener(null);
        viewRlPay = null;
        viewProtocolSelect.setOnClickListener(null);
        viewProtocolSelect = null;
        viewProtocol.setOnClickListener(null);
        viewProtocol = null;
        viewPayRebate.setOnClickListener(null);
        viewPayRebate = null;
        viewRightTitle.setOnClickListener(null);
        viewRightTitle = null;
        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;
    }
}
