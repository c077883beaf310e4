/*
 * Wires the views of a PersonalAuthActivity layout into that activity's fields and routes clicks
 * on twelve of them to its single click(View) method. The constructor looks up every view under a
 * root view, which is the window's decor view by default. It assigns typed references to the
 * activity's fields and attaches a debouncing listener to each clickable view that forwards to
 * target.click. Those twelve clickable views are also kept in this object's own fields so that
 * unbind() can detach their listeners later. unbind() clears both the activity's fields and the
 * listeners, and it may run only once.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * One instance serves one activity and holds a reference to it until unbind() sets that reference
 * to null.
 */
public class PersonalAuthActivity_ViewBinding implements Unbinder {
    /**
     * The constructor sets this and unbind() clears it; a null value is how unbind() detects that
     * the bindings were already cleared.
     */
    private PersonalAuthActivity target;

    /**
     * Clickable views are held here as well as on the activity because four of them (the three
     * ID-card rows and the left icon) are never stored on the activity, and unbind() needs every
     * one of them to remove its listener.
     */
    private View viewIvId1;
    private View viewIvId2;
    private View viewIvId3;
    private View viewTvGetCode;

    private View viewBtConfirm;
    private View viewIvDelete1;
    private View viewIvDelete2;
    private View viewIvDelete3;
    private View viewRlIdCard1;
    private View viewRlIdCard2;
    private View viewRlIdCard3;
    private View viewIvLeftIcon;


    /**
     * Binds against the activity's whole window, so every id looked up below must already exist in
     * the activity's content; a missing id makes the required-view lookups throw.
     */
    @UiThread
    public PersonalAuthActivity_ViewBinding(PersonalAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view so the bindings can be resolved against a tree other than the decor
     * view; target is final because the anonymous listeners below capture it.
     */
    @UiThread
    public PersonalAuthActivity_ViewBinding(final PersonalAuthActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted string only names the field in that error message.
        target.mEtAuthName = Utils.findRequiredViewAsType(source, R.id.et_auth_name, "field 'mEtAuthName'", EditText.class);
        target.mEtAuthPhone = Utils.findRequiredViewAsType(source, R.id.et_auth_phone, "field 'mEtAuthPhone'", EditText.class);
        target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
        target.mEtAuthIdCard = Utils.findRequiredViewAsType(source, R.id.et_auth_idcard, "field 'mEtAuthIdCard'", EditText.class);

        // Views that are both fields and click targets are fetched once as a plain View and then
        // cast; the description names both the field and the method, so the error for a missing
        // view reports both uses.
        View view = Utils.findRequiredView(source, R.id.iv_id_1, "field 'mIvId1' and method 'click'");
        target.mIvId1 = Utils.castView(view, R.id.iv_id_1, "field 'mIvId1'", ImageView.class);
        viewIvId1 = view;
        // The debouncing listener drops a repeat click that arrives before the first has been
        // handled and passes accepted clicks to target.click with the clicked view, so one method
        // on the activity serves every bound view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_id_2, "field 'mIvId2' and method 'click'");
        target.mIvId2 = Utils.castView(view, R.id.iv_id_2, "field 'mIvId2'", ImageView.class);
        viewIvId2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_id_3, "field 'mIvId3' and method 'click'");
        target.mIvId3 = Utils.castView(view, R.id.iv_id_3, "field 'mIvId3'", ImageView.class);
        viewIvId3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        // These containers are display-only: they get no listener and so have no matching view
        // field in this class.
        target.mRlShow1 = Utils.findRequiredViewAsType(source, R.id.rl_show_1, "field 'mRlShow1'", RelativeLayout.class);
        target.mRlShow2 = Utils.findRequiredViewAsType(source, R.id.rl_show_2, "field 'mRlShow2'", RelativeLayout.class);
        target.mRlShow3 = Utils.findRequiredViewAsType(source, R.id.rl_show_3, "field 'mRlShow3'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'click'");
        target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        viewTvGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'click'");
        target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
        viewBtConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_delete_1, "field 'mIvDelete1' and method 'click'");
        target.mIvDelete1 = Utils.castView(view, R.id.iv_delete_1, "field 'mIvDelete1'", ImageView.class);
        viewIvDelete1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_delete_2, "field 'mIvDelete2' and method 'click'");
        target.mIvDelete2 = Utils.castView(view, R.id.iv_delete_2, "field 'mIvDelete2'", ImageView.class);
        viewIvDelete2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_delete_3, "field 'mIvDelete3' and method 'click'");
        target.mIvDelete3 = Utils.castView(view, R.id.iv_delete_3, "field 'mIvDelete3'", ImageView.class);
        viewIvDelete3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        target.mLlButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'mLlButton'", LinearLayout.class);
        target.mLlGetCode = Utils.findRequiredViewAsType(source, R.id.ll_get_code, "field 'mLlGetCode'", LinearLayout.class);
        target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollView.class);
        target.mLlSmsCode = Utils.findRequiredViewAsType(source, R.id.ll_sms_code, "field 'mLlSmsCode'", LinearLayout.class);
        // Bound as a plain View with no cast, so a view of any type under this id is accepted.
        target.mLine = Utils.findRequiredView(source, R.id.view_code, "field 'mLine'");
        target.mRlIv1 = Utils.findRequiredViewAsType(source, R.id.rl_iv_1, "field 'mRlIv1'", RelativeLayout.class);
        target.mRlIv2 = Utils.findRequiredViewAsType(source, R.id.rl_iv_2, "field 'mRlIv2'", RelativeLayout.class);
        target.mRlIv3 = Utils.findRequiredViewAsType(source, R.id.rl_iv_3, "field 'mRlIv3'", RelativeLayout.class);

        // These rows are click targets only, and the activity gets no field for them.
        view = Utils.findRequiredView(source, R.id.rl_id_card_1, "method 'click'");
        viewRlIdCard1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_id_card_2, "method 'click'");
        viewRlIdCard2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_id_card_3, "method 'click'");
        viewRlIdCard3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        viewIvLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

    }

    /**
     * Undoes the constructor in three steps. It first nulls the target reference so that a
     * repeated call fails fast. It then clears every activity field. Finally it removes each
     * stored view's listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        PersonalAuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears each field the constructor assigned, so the activity keeps no view references
        // after unbinding.
        target.mEtAuthName = null;
        target.mEtAuthPhone = null;
        target.mEtAuthCode = null;
        target.mEtAuthIdCard = null;
        target.mIvId1 = null;
        target.mIvId2 = null;
        target.mIvId3 = null;
        target.mRlShow1 = null;
        target.mRlShow2 = null;
        target.mRlShow3 = null;
        target.mTvGetCode = null;
        target.mBtConfirm = null;
        target.mIvDelete1 = null;
        target.mIvDelete2 = null;
        target.mIvDelete3 = null;
        target.mLlButton = null;
        target.mLlGetCode = null;
        target.mSvContent = null;
        target.mLlSmsCode = null;
        target.mLine = null;
        target.mRlIv1 = null;
        target.mRlIv2 = null;
        target.mRlIv3 = null;


        // Each anonymous listener captures target, so leaving the listeners in place would keep
        // the activity reachable from these views.
        viewIvId1.setOnClickListener(null);
        viewIvId1 = null;
        viewIvId2.setOnClickListener(null);
        viewIvId2 = null;
        viewIvId3.setOnClickListener(null);
        viewIvId3 = null;
        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;
        viewBtConfirm.setOnClickListener(null);
        viewBtConfirm = null;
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
