/*
 * Binds the views of the CreateEventPersonAuthActivity layout into the activity's fields and sends
 * clicks on twelve of them to the activity's single click(View) method. The two-argument
 * constructor looks up every view under a root view and stores it in a field of the target
 * activity. Views that take clicks are also kept in this object's own fields, so that unbind() can
 * find them again. unbind() then nulls every activity field, detaches each listener and drops the
 * held views. It can run only once per binding.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class CreateEventPersonAuthActivity_ViewBinding implements Unbinder {
  private CreateEventPersonAuthActivity target;

  /**
   * Each of these fields holds a clickable view only so that unbind() can remove its listener. The
   * rl_id_card and iv_left_icon views have no activity field, so these fields are the only handle
   * this binding has on them.
   */
  private View ivId1View;

  private View ivId2View;

  private View ivId3View;

  private View tvGetCodeView;

  private View btConfirmView;

  private View ivDelete1View;

  private View ivDelete2View;

  private View ivDelete3View;

  private View rlIdCard1View;

  private View rlIdCard2View;

  private View rlIdCard3View;

  private View ivLeftIconView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set. Otherwise the required lookups find nothing and fail.
   */
  @UiThread
  public CreateEventPersonAuthActivity_ViewBinding(CreateEventPersonAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateEventPersonAuthActivity_ViewBinding(final CreateEventPersonAuthActivity target,
      View source) {
    // The target is stored first. unbind() treats a null target as "already unbound".
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing or the view has another
    // type. The quoted text names the field in that error message.
    target.mEtAuthName = Utils.findRequiredViewAsType(source, R.id.et_auth_name, "field 'mEtAuthName'", EditText.class);
    target.mEtAuthPhone = Utils.findRequiredViewAsType(source, R.id.et_auth_phone, "field 'mEtAuthPhone'", EditText.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    target.mEtAuthIdCard = Utils.findRequiredViewAsType(source, R.id.et_auth_idcard, "field 'mEtAuthIdCard'", EditText.class);
    // A view that needs both a field and a click handler is looked up once as a plain View and
    // then cast. This way the instance stored in the activity is the same one that gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_id_1, "field 'mIvId1' and method 'click'");
    target.mIvId1 = Utils.castView(view, R.id.iv_id_1, "field 'mIvId1'", ImageView.class);
    ivId1View = view;
    // Every listener in this constructor calls the same target.click(v). The activity therefore
    // has to tell the views apart by v's id. DebouncingOnClickListener ignores a click that
    // arrives before the previous one has been settled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_2, "field 'mIvId2' and method 'click'");
    target.mIvId2 = Utils.castView(view, R.id.iv_id_2, "field 'mIvId2'", ImageView.class);
    ivId2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_3, "field 'mIvId3' and method 'click'");
    target.mIvId3 = Utils.castView(view, R.id.iv_id_3, "field 'mIvId3'", ImageView.class);
    ivId3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mRlShow1 = Utils.findRequiredViewAsType(source, R.id.rl_show_1, "field 'mRlShow1'", RelativeLayout.class);
    target.mRlShow2 = Utils.findRequiredViewAsType(source, R.id.rl_show_2, "field 'mRlShow2'", RelativeLayout.class);
    target.mRlShow3 = Utils.findRequiredViewAsType(source, R.id.rl_show_3, "field 'mRlShow3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'click'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'click'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_1, "field 'mIvDelete1' and method 'click'");
    target.mIvDelete1 = Utils.castView(view, R.id.iv_delete_1, "field 'mIvDelete1'", ImageView.class);
    ivDelete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_2, "field 'mIvDelete2' and method 'click'");
    target.mIvDelete2 = Utils.castView(view, R.id.iv_delete_2, "field 'mIvDelete2'", ImageView.class);
    ivDelete2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_3, "field 'mIvDelete3' and method 'click'");
    target.mIvDelete3 = Utils.castView(view, R.id.iv_delete_3, "field 'mIvDelete3'", ImageView.class);
    ivDelete3View = view;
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
    // mLine is bound as a plain View with no cast, from the id view_code.
    target.mLine = Utils.findRequiredView(source, R.id.view_code, "field 'mLine'");
    target.mRlIv1 = Utils.findRequiredViewAsType(source, R.id.rl_iv_1, "field 'mRlIv1'", RelativeLayout.class);
    target.mRlIv2 = Utils.findRequiredViewAsType(source, R.id.rl_iv_2, "field 'mRlIv2'", RelativeLayout.class);
    target.mRlIv3 = Utils.findRequiredViewAsType(source, R.id.rl_iv_3, "field 'mRlIv3'", RelativeLayout.class);
    target.mImageAuth = Utils.findRequiredViewAsType(source, R.id.image_auth, "field 'mImageAuth'", LinearLayout.class);
    // The three id-card containers and the left icon are looked up only to attach the click
    // handler. No activity field receives them.
    view = Utils.findRequiredView(source, R.id.rl_id_card_1, "method 'click'");
    rlIdCard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_id_card_2, "method 'click'");
    rlIdCard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_id_card_3, "method 'click'");
    rlIdCard3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    ivLeftIconView = view;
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
    // Copies the target into a local, so the binding can be marked cleared before the fields are
    // nulled.
    CreateEventPersonAuthActivity target = this.target;
    // A second call to unbind() throws here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity object
    // lives on.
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
    target.mImageAuth = null;

    // Each anonymous listener captures the target activity. Removing it keeps the views from
    // holding the activity reachable after unbinding.
    ivId1View.setOnClickListener(null);
    ivId1View = null;
    ivId2View.setOnClickListener(null);
    ivId2View = null;
    ivId3View.setOnClickListener(null);
    ivId3View = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    ivDelete1View.setOnClickListener(null);
    ivDelete1View = null;
    ivDelete2View.setOnClickListener(null);
    ivDelete2View = null;
    ivDelete3View.setOnClickListener(null);
    ivDelete3View = null;
    rlIdCard1View.setOnClickListener(null);
    rlIdCard1View = null;
    rlIdCard2View.setOnClickListener(null);
    rlIdCard2View = null;
    rlIdCard3View.setOnClickListener(null);
    rlIdCard3View = null;
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
  }
}
