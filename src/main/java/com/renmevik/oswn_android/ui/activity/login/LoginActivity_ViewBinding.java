/*
 * The constructor assigns fifteen views to the activity's fields. It also gives fifteen views,
 * several of them the same ones, debouncing listeners that all call the activity's onClick, which
 * must tell them apart by id. Views are found under source, the window's decor view by default,
 * and a missing id or wrong type makes the constructor throw. unbind clears the activity reference
 * first, then nulls every field, then detaches every listener; a second call throws.
 */
package com.renmevik.oswn_android.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null here makes a further unbind throw.
   */
  private LoginActivity target;

  private View viewIvClose;

  private View viewTvLoginType;

  /**
   * view2131296725 and view2131296926 are named after literal numeric ids and exist only so unbind
   * can detach their listeners.
   */
  private View view2131296725;

  private View view2131296926;

  private View viewTvUserProtocol;

  private View viewTvPrivacyProtocol;

  private View viewBtLogin;

  private View viewTvLoginForgetPwd;

  private View viewIvLoginQq;

  private View viewIvLoginWx;

  private View viewIvLoginWb;

  private View viewTvUnLogin;

  private View viewTvRegister;

  private View viewTvGetCode;

  private View viewTvSelectUrl;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Requires the content view to be set already, since the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'mEtLoginName'", EditText.class);
    target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtLoginPwd'", EditText.class);
    // The three social icons are fields here and click targets again below; each lookup returns
    // the same view.
    target.mIvLoginWx = Utils.findRequiredViewAsType(source, R.id.iv_login_wx, "field 'mIvLoginWx'", ImageView.class);
    target.mIvLoginQQ = Utils.findRequiredViewAsType(source, R.id.iv_login_qq, "field 'mIvLoginQQ'", ImageView.class);
    target.mIvLoginWb = Utils.findRequiredViewAsType(source, R.id.iv_login_wb, "field 'mIvLoginWb'", ImageView.class);
    // tv_login_type, tv_get_code, tv_login_forget_pwd and tv_select_url are also both fields and
    // click targets; mTvForgetPwd is the field for tv_login_forget_pwd.
    target.mTvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'mTvLoginType'", TextView.class);
    target.mLlFastLogin = Utils.findRequiredViewAsType(source, R.id.ll_fast_login, "field 'mLlFastLogin'", LinearLayout.class);
    target.mEtFastLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_fast_login_phone, "field 'mEtFastLoginPhone'", EditText.class);
    target.mEtFastLoginCode = Utils.findRequiredViewAsType(source, R.id.et_fast_login_code, "field 'mEtFastLoginCode'", EditText.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    target.mLlNormalLogin = Utils.findRequiredViewAsType(source, R.id.ll_normal_login, "field 'mLlNormalLogin'", LinearLayout.class);
    target.mTvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_login_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    target.mLlBody = Utils.findRequiredViewAsType(source, R.id.ll_login_body, "field 'mLlBody'", LinearLayout.class);
    target.mSelectUrl = Utils.findRequiredViewAsType(source, R.id.tv_select_url, "field 'mSelectUrl'", TextView.class);
    // imgAgree is a field only; this class sets no listener on it, so onClick never receives it
    // from here.
    target.imgAgree = Utils.findRequiredViewAsType(source, R.id.img_agree, "field 'imgAgree'", ImageView.class);
    // iv_close takes clicks only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_type, "method 'onClick'");
    viewTvLoginType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up by a literal integer rather than an R.id constant; if no view under source carries
    // this id, the constructor throws and the views after it stay unbound.
    view = Utils.findRequiredView(source, 2131296725, "method 'onClick'");
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A second literal id, handled the same way.
    view = Utils.findRequiredView(source, 2131296926, "method 'onClick'");
    view2131296926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both protocol links and the login button are click-only views with no activity field.
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onClick'");
    viewTvUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onClick'");
    viewTvPrivacyProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'onClick'");
    viewTvLoginForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The social icons bound as fields above get their listeners here, in the order qq, wx, wb.
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onClick'");
    viewIvLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "method 'onClick'");
    viewIvLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wb, "method 'onClick'");
    viewIvLoginWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_un_login and tv_register take clicks only.
    view = Utils.findRequiredView(source, R.id.tv_un_login, "method 'onClick'");
    viewTvUnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same view instance as mTvGetCode assigned above.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "method 'onClick'");
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same view instance as mSelectUrl above; it is the last lookup, so a failure here comes after
    // every field has been set.
    view = Utils.findRequiredView(source, R.id.tv_select_url, "method 'onClick'");
    viewTvSelectUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held in a local so the fields can still be nulled after this.target is cleared.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled; a field added there must be added here too.
    target.mEtLoginName = null;
    target.mEtLoginPwd = null;
    target.mIvLoginWx = null;
    target.mIvLoginQQ = null;
    target.mIvLoginWb = null;
    target.mTvLoginType = null;
    target.mLlFastLogin = null;
    target.mEtFastLoginPhone = null;
    target.mEtFastLoginCode = null;
    target.mTvGetCode = null;
    target.mLlNormalLogin = null;
    target.mTvForgetPwd = null;
    target.mLlBody = null;
    target.mSelectUrl = null;
    target.imgAgree = null;

    // The listeners captured the constructor's target parameter rather than this.target, so they
    // could still reach the activity until detached here.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    viewTvLoginType.setOnClickListener(null);
    viewTvLoginType = null;

    // The two literal-id views are detached like the rest.
    view2131296725.setOnClickListener(null);
    view2131296725 = null;

    view2131296926.setOnClickListener(null);
    view2131296926 = null;

    viewTvUserProtocol.setOnClickListener(null);
    viewTvUserProtocol = null;

    viewTvPrivacyProtocol.setOnClickListener(null);
    viewTvPrivacyProtocol = null;

    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;

    viewTvLoginForgetPwd.setOnClickListener(null);
    viewTvLoginForgetPwd = null;

    viewIvLoginQq.setOnClickListener(null);
    viewIvLoginQq = null;

    viewIvLoginWx.setOnClickListener(null);
    viewIvLoginWx = null;

    viewIvLoginWb.setOnClickListener(null);
    viewIvLoginWb = null;

    viewTvUnLogin.setOnClickListener(null);
    viewTvUnLogin = null;

    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;

    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;

    // After this the binding holds no views and no activity; the activity's fields stay null until
    // a new binding is made.
    viewTvSelectUrl.setOnClickListener(null);
    viewTvSelectUrl = null;
  }
}
