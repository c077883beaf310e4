/*
 * Binds OrgBindPhoneActivity's phone, code, get-code and name views to its fields and sends clicks
 * on the get-code text, the left icon and the done button to its click(View) method. The three
 * clickable views are also kept here so unbind can detach their listeners, and the target field
 * limits unbind to one call.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class OrgBindPhoneActivity_ViewBinding implements Unbinder {
    private OrgBindPhoneActivity target;

    private View viewTvGetCode;
    private View viewIvLeftIcon;
    private View viewBtDone;

    @UiThread
    public OrgBindPhoneActivity_ViewBinding(OrgBindPhoneActivity target) {
        // Looks views up under the decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrgBindPhoneActivity_ViewBinding(final OrgBindPhoneActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class fails with an exception naming the quoted field.
        target.mEtphone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtphone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'click'");
        target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        viewTvGetCode = view;
        // The listener drops rapid repeat taps and passes the tapped view on, so click can switch
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        // The left icon and the done button are click sources only and get no activity field.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        viewIvLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_done, "method 'click'");
        viewBtDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrgBindPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing anything makes a second unbind throw.
        this.target = null;

        target.mEtphone = null;
        target.mEtCode = null;
        target.mTvGetCode = null;
        target.mEtName = null;

        // Listeners are removed so later taps no longer reach the released activity.
        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;
        viewIvLeftIcon.setOnClickListener(null);
        viewIvLeftIcon = null;
        viewBtDone.setOnClickListener(null);
        viewBtDone = null;
    }
}
