/*
 * Binds the views of a CreateEventOrgAuthActivity layout to the activity's fields and sends clicks
 * on selected views to the activity's click method, using ButterKnife's Utils helpers. The
 * constructor looks up each view by resource id under a root view, casts it where a typed field
 * needs it, and assigns it to the target. Every clickable view gets a debouncing listener that
 * forwards to target.click, and it is also kept in a private field here so unbind can later detach
 * it. unbind clears the target's fields and those listeners, and it may run only once per binding.
 */
package com.renmevik.oswn_android.ui.activity.event;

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

public class CreateEventOrgAuthActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind sets it to null and uses that to reject a second
   * call.
   */
  private CreateEventOrgAuthActivity target;

  /**
   * References to each view that got a click listener, kept only so unbind can remove the listener
   * again; the rl_id_card and iv_left_icon views are held nowhere else.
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
  public CreateEventOrgAuthActivity_ViewBinding(CreateEventOrgAuthActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateEventOrgAuthActivity_ViewBinding(final CreateEventOrgAuthActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field assignment and a listener.
    View view;
    // findRequiredViewAsType finds the view by id and casts it in one step; the quoted description
    // only feeds the error message if the id is absent or the type does not match.
    target.mEtAuthName = Utils.findRequiredViewAsType(source, R.id.et_auth_name, "field 'mEtAuthName'", EditText.class);
    target.mEtAuthPhone = Utils.findRequiredViewAsType(source, R.id.et_auth_phone, "field 'mEtAuthPhone'", EditText.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    target.mEtAuthIdCard = Utils.findRequiredViewAsType(source, R.id.et_auth_idcard, "field 'mEtAuthIdCard'", EditText.class);
    // Lookup and cast are split here because the untyped view is needed again to attach the
    // listener; the description names both the field and the click method that depend on this id.
    view = Utils.findRequiredView(source, R.id.iv_id_1, "field 'mIvId1' and method 'click'");
    target.mIvId1 = Utils.castView(view, R.id.iv_id_1, "field 'mIvId1'", ImageView.class);
    // Stored before the listener is attached so unbind can reach the exact view that carries it.
    viewIvId1 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view funnels into the same click(View), so that method must tell the source
        // apart by p0, for example by its id.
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
    // These views have no listener, so a plain typed lookup is enough.
    target.mEtOrgCode = Utils.findRequiredViewAsType(source, R.id.et_auth_org_code, "field 'mEtOrgCode'", EditText.class);
    target.mGvData = Utils.findRequiredViewAsType(source, R.id.gv_data, "field 'mGvData'", GridView.class);
    target.mRlShow1 = Utils.findRequiredViewAsType(source, R.id.rl_show_1, "field 'mRlShow1'", RelativeLayout.class);
    target.mRlShow2 = Utils.findRequiredViewAsType(source, R.id.rl_show_2, "field 'mRlShow2'", RelativeLayout.class);
    target.mRlShow3 = Utils.findRequiredViewAsType(source, R.id.rl_show_3, "field 'mRlShow3'", RelativeLayout.class);
    // The confirm button and the get-code text follow the same find, cast, store and listen
    // pattern as the image views above.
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
    // Layout containers bound only as fields, for the activity to show, hide or scroll; nothing
    // here reacts to them.
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollView.class);
    target.mLlSmsCode = Utils.findRequiredViewAsType(source, R.id.ll_sms_code, "field 'mLlSmsCode'", LinearLayout.class);
    // mLine is bound as a plain View, so no cast or type check is applied.
    target.mLine = Utils.findRequiredView(source, R.id.view_code, "field 'mLine'");
    target.mRlIv1 = Utils.findRequiredViewAsType(source, R.id.rl_iv_1, "field 'mRlIv1'", RelativeLayout.class);
    target.mRlIv2 = Utils.findRequiredViewAsType(source, R.id.rl_iv_2, "field 'mRlIv2'", RelativeLayout.class);
    target.mRlIv3 = Utils.findRequiredViewAsType(source, R.id.rl_iv_3, "field 'mRlIv3'", RelativeLayout.class);
    target.mImageAuth = Utils.findRequiredViewAsType(source, R.id.image_auth, "field 'mImageAuth'", LinearLayout.class);
    // The id-card containers only trigger click and are never assigned to a target field, so the
    // activity can reach them only through the View passed to click.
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
    // Same click-only binding as the id-card containers; it is the last view bound, and unbind
    // releases it last.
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
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    CreateEventOrgAuthActivity target = this.target;
    // A repeated unbind ends here, before any listener is touched a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work below, so the guard above works even if a later step throws.
    this.target = null;

    // After this the activity's bound fields are null, so activity code running after unbind must
    // not use them.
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
    target.mImageAuth = null;

    // Each listener holds the activity through the captured target, so removing it stops the views
    // from keeping the activity reachable and stops late clicks from reaching click.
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
    // Every view that got a listener in the constructor is released here.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
  }
}
