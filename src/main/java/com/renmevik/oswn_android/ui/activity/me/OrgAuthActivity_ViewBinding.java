/*
 * Connects the views of OrgAuthActivity's layout to its fields and routes clicks on twelve of them
 * to its single click(View) method, then undoes that in unbind. The constructor looks up each view
 * by resource id under a root view, assigns typed references onto the activity's package-visible
 * fields, and keeps its own reference to every clickable view so the listener can be removed
 * later. Both steps share the target field: the constructor sets it, and unbind reads and clears
 * it, so unbind works once per binding. All listeners call the same method, so the activity tells
 * the tapped view apart by its id.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class OrgAuthActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    private OrgAuthActivity target;

    /**
     * Each of these twelve holds a view that got a click listener, kept only so unbind can remove
     * it; the last four belong to views that have no matching field on the activity.
     */
    private View viewIvId1;
    private View viewIvId2;
    private View viewIvId3;
    private View viewBtConfirm;
    private View viewTvGetCode;
    private View viewIvDelete1;
    private View viewIvDelete2;
    private View viewIvDelete3;
    private View viewRlIdCard1;
    private View viewRlIdCard2;
    private View viewRlIdCard3;
    private View viewIvLeftIcon;

    @UiThread
    public OrgAuthActivity_ViewBinding(OrgAuthActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content layout must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrgAuthActivity_ViewBinding(final OrgAuthActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the quoted field if the id is
        // missing from the layout or the view has another class, so layout ids and activity field
        // types must agree.
        target.mEtAuthName = Utils.findRequiredViewAsType(source, R.id.et_auth_name, "field 'mEtAuthName'", EditText.class);
        target.mEtAuthPhone = Utils.findRequiredViewAsType(source, R.id.et_auth_phone, "field 'mEtAuthPhone'", EditText.class);
        target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
        target.mEtAuthIdCard = Utils.findRequiredViewAsType(source, R.id.et_auth_idcard, "field 'mEtAuthIdCard'", EditText.class);
        View view;
        // For a view that is both a field and a click source, the raw View is fetched once, cast
        // for the field, and that same instance is stored here and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_id_1, "field 'mIvId1' and method 'click'");
        target.mIvId1 = Utils.castView(view, R.id.iv_id_1, "field 'mIvId1'", ImageView.class);
        viewIvId1 = view;
        // The debouncing listener drops a repeat click that comes before the previous one has been
        // let through, then forwards the tapped view to click(View), which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_2, "field 'mIvId2' and method 'click'");
        target.mIvId2 = Utils.castView(view, R.id.iv_id_2, "field 'mIvId2'", ImageView.class);
        viewIvId2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_3, "field 'mIvId3' and method 'click'");
        target.mIvId3 = Utils.castView(view, R.id.iv_id_3, "field 'mIvId3'", ImageView.class);
        viewIvId3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mEtOrgCode = Utils.findRequiredViewAsType(source, R.id.et_auth_org_code, "field 'mEtOrgCode'", EditText.class);
        target.mGvData = Utils.findRequiredViewAsType(source, R.id.gv_data, "field 'mGvData'", GridView.class);
        target.mRlShow1 = Utils.findRequiredViewAsType(source, R.id.rl_show_1, "field 'mRlShow1'", RelativeLayout.class);
        target.mRlShow2 = Utils.findRequiredViewAsType(source, R.id.rl_show_2, "field 'mRlShow2'", RelativeLayout.class);
        target.mRlShow3 = Utils.findRequiredViewAsType(source, R.id.rl_show_3, "field 'mRlShow3'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'click'");
        target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
        viewBtConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'click'");
        target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        viewTvGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mLlButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'mLlButton'", LinearLayout.class);
        target.mLlGetCode = Utils.findRequiredViewAsType(source, R.id.ll_get_code, "field 'mLlGetCode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_1, "field 'mIvDelete1' and method 'click'");
        target.mIvDelete1 = Utils.castView(view, R.id.iv_delete_1, "field 'mIvDelete1'", ImageView.class);
        viewIvDelete1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_2, "field 'mIvDelete2' and method 'click'");
        target.mIvDelete2 = Utils.castView(view, R.id.iv_delete_2, "field 'mIvDelete2'", ImageView.class);
        viewIvDelete2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_3, "field 'mIvDelete3' and method 'click'");
        target.mIvDelete3 = Utils.castView(view, R.id.iv_delete_3, "field 'mIvDelete3'", ImageView.class);
        viewIvDelete3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollView.class);
        target.mLlSmsCode = Utils.findRequiredViewAsType(source, R.id.ll_sms_code, "field 'mLlSmsCode'", LinearLayout.class);
        // mLine is held as a plain View, so no cast is made.
        target.mLine = Utils.findRequiredView(source, R.id.view_code, "field 'mLine'");
        target.mRlIv1 = Utils.findRequiredViewAsType(source, R.id.rl_iv_1, "field 'mRlIv1'", RelativeLayout.class);
        target.mRlIv2 = Utils.findRequiredViewAsType(source, R.id.rl_iv_2, "field 'mRlIv2'", RelativeLayout.class);
        target.mRlIv3 = Utils.findRequiredViewAsType(source, R.id.rl_iv_3, "field 'mRlIv3'", RelativeLayout.class);
        // These three rows and the left icon have no activity field; they are looked up only so a
        // click listener can be attached.
        view = Utils.findRequiredView(source, R.id.rl_id_card_1, "method 'click'");
        viewRlIdCard1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_id_card_2, "method 'click'");
        viewRlIdCard2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_id_card_3, "method 'click'");
        viewRlIdCard3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        viewIvLeftIcon = view;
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
        // Copying target to a local and nulling the field before any clearing makes a second call
        // throw instead of running twice.
        OrgAuthActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping the activity's view references keeps them from being used after unbinding; the
        // order follows the constructor but nothing depends on it.
        target.mEtAuthName = null;
        target.mEtAuthPhone = null;
        target.mEtAuthCode = null;
        target.mEtAuthIdCard = null;
        target.mIvId1 = null;
        target.mIvId2 = null;
        target.mIvId3 = null;
        target.mEtOrgCode = null;
        target.mGvData = null;
        target.mRlShow1 = null;
        target.mRlShow2 = null;
        target.mRlShow3 = null;
        target.mBtConfirm = null;
        target.mTvGetCode = null;
        target.mLlButton = null;
        target.mLlGetCode = null;
        target.mIvDelete1 = null;
        target.mIvDelete2 = null;
        target.mIvDelete3 = null;
        target.mSvContent = null;
        target.mLlSmsCode = null;
        target.mLine = null;
        target.mRlIv1 = null;
        target.mRlIv2 = null;
        target.mRlIv3 = null;

        // Each listener is detached before its reference is dropped, so a later tap on a
        // still-attached view no longer reaches the activity.
        viewIvId1.setOnClickListener(null);
        viewIvId1 = null;
        viewIvId2.setOnClickListener(null);
        viewIvId2 = null;
        viewIvId3.setOnClickListener(null);
        viewIvId3 = null;
        viewBtConfirm.setOnClickListener(null);
        viewBtConfirm = null;
        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;
        viewIvDelete1.setOnClickListener(null);
        viewIvDelete1 = null;
        viewIvDelete2.setOnClickListener(null);
        viewIvDelete2 = null;
        viewIvDelete3.setOnClickListener(null);
        viewIvDelete3 = null;
        viewRlIdCard1.setOnClickListener(null);
        viewRlIdCard1 = null;
        viewRlIdCard2.setOnClickListener(null);
        viewRlIdCard2 = null;
        viewRlIdCard3.setOnClickListener(null);
        viewRlIdCard3 = null;
        viewIvLeftIcon.setOnClickListener(null);
        viewIvLeftIcon = null;
    }
}
