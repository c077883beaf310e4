/*
 * Finds the account screen's views by id and stores them in the activity's fields, then connects
 * the password row and the back icon to its click(View) method. Both listeners pass on the tapped
 * view, so the method can tell the two apart by id. unbind clears the stored views and detaches
 * both listeners, and it can run only once.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class OrgAccountOperationActivity_ViewBinding implements Unbinder {
    private OrgAccountOperationActivity target;

    private View modifyPwdView;
    private View leftIconView;

    @UiThread
    public OrgAccountOperationActivity_ViewBinding(OrgAccountOperationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrgAccountOperationActivity_ViewBinding(final OrgAccountOperationActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType fails when the id is missing from the view tree or the view
        // is not of the stated class.
        target.mTvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'mTvAccountPhone'", TextView.class);
        target.mTvAccountEmail = Utils.findRequiredViewAsType(source, R.id.tv_account_email, "field 'mTvAccountEmail'", TextView.class);
        target.mTvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_email_title, "field 'mTvEmailTitle'", TextView.class);
        target.mTvPwdTitle = Utils.findRequiredViewAsType(source, R.id.tv_pwd_title, "field 'mTvPwdTitle'", TextView.class);
        target.mLlEmail = Utils.findRequiredViewAsType(source, R.id.ll_account_email, "field 'mLlEmail'", LinearLayout.class);
        // The row is looked up once as a plain View, then cast for the field and given the
        // listener, so the field and the click target are the same view.
        view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "field 'mRlPwd' and method 'click'");
        target.mRlPwd = Utils.castView(view, R.id.rl_modify_pwd, "field 'mRlPwd'", RelativeLayout.class);
        modifyPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view so click can switch on its id.
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy keeps the activity reachable after the field is cleared, so its view
        // fields can still be reset below.
        OrgAccountOperationActivity target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvAccountPhone = null;
        target.mTvAccountEmail = null;
        target.mTvEmailTitle = null;
        target.mTvPwdTitle = null;
        target.mLlEmail = null;
        target.mRlPwd = null;

        modifyPwdView.setOnClickListener(null);
        modifyPwdView = null;
        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
