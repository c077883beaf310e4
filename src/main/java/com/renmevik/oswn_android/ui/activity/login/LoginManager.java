/*
 * Static helpers that move between the login, register and home screens and run the session
 * lifecycle: register, login, loading user info and phone-binding state, reacting to an invalid
 * token, and logout. A successful login stores the token, posts EVENT_LOGGED, and then starts two
 * follow-up requests. Session state is spread over SessionManager, StartupHelper, UserInfoManager
 * and CacheManager. Outcomes are broadcast as LoginEvent through the default EventBus.
 * handleTokenInvalid moves itself to the main looper and uses mIsShowDialog so that only one
 * expiry dialog is open at a time.
 */
package com.renmevik.oswn_android.ui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.EventBusEvent;
import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.MSHttpRequest;
import com.fenmeren.thread.AppExecutors;
import com.fenmeren.utils.JsonUtils;
import com.fenmeren.widget.AlertDialogFactory;
import com.fenmeren.widget.BaseDialog;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.CommonUserInfoEntity;
import com.renmevik.oswn_android.bean.UserInfoEntity;
import com.renmevik.oswn_android.db.manager.UserInfoManager;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.session.CacheManager;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.Toast;
import com.renmevik.oswn_android.utils.StartupHelper;
import json.GsonHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginManager {

  private static boolean mLoginIsShowed = false;


  public static void showLoginActivity(boolean isNeedToHome) {
    Intent intent = new Intent();
    intent.putExtra("isNeedToHome",isNeedToHome);
    // The activity list is read before Login is started, and each activity in it is then finished,
    // so the user cannot navigate back to those screens.
    List<Activity> activities = ActivityRouter.getInstance().getActivities();
    ActivityRouter.getInstance().startActivity(".ui.activity.login.Login",intent);

    for (Activity activity : activities) {
      activity.finish();
    }
  }

  public static void showHomeActivity() {
    // Same pattern as showLoginActivity, but it opens Main and passes no extras.
    List<Activity> activities = ActivityRouter.getInstance().getActivities();
    ActivityRouter.getInstance().startActivity(".ui.activity.Main");

    for (Activity activity : activities) {
      activity.finish();
    }
  }


  /**
   * Unlike showLoginActivity, this leaves the existing activities open and the session untouched.
   */
  public static void showLoginActivityWithUnLogout(boolean isNeedToHome) {
    Intent intent = new Intent();
    intent.putExtra("isNeedToHome",isNeedToHome);
    ActivityRouter.getInstance().startActivity(".ui.activity.login.Login",intent);
  }

  public static void showRegister() {
    ActivityRouter.getInstance().startActivity(".ui.activity.login.Register");
  }

  /**
   * 用户注册
   *
   * @param username  用户名
   * @param password  密码
   * @param smsCode   短信验证码
   * @param nickname  用户昵称
   */
  public static void userRegister(@NonNull String username, @NonNull String password, @NonNull String smsCode, @NonNull String nickname) {
    final BusinessRequest request = BusinessRequestFactory.register(username, password, smsCode, nickname);
    request.setCallback(new HttpCallbackEmptyImplements() {
      @Override
      public void onSuccess(MSHttpRequest request, Object data) {
        EventBus.getDefault().post(new LoginEvent(LoginEvent.EVENT_REGISTER_SUCCESS));
      }

      @Override
      public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object data) {
        Toast.show(e.getMessage());
      }
    }).execute();
  }
  /**
   * 用户登录
   *
   * @param userName 用户名
   * @param password 密码
   */
  public static void userLogin(@NonNull String userName, @NonNull String password,boolean needLoading) {
    final BusinessRequest request = BusinessRequestFactory.login(userName, password);
    // needLoading decides whether the loading indicator with the message below is shown while the
    // request runs.
    request.showLoading(needLoading);
    request.setLoadingMsg("登录中...");
    request.setCallback(new HttpCallbackEmptyImplements() {
      @Override
      public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object data) {
        // Failure just falls through to the inherited handling; no event is posted and the session
        // is not changed.
        super.onFailure(request, e, data);
      }

      @Override
      public void onSuccess(MSHttpRequest request, Object data) {
        JSONObject json = (JSONObject) data;
        // The token is stored first, so EVENT_LOGGED subscribers and the two follow-up requests
        // below run after the session already holds it.
        LoginManager.setUserSessionData(json);

        // 发送一个登录事件
        EventBus.getDefault().post(new LoginEvent(LoginEvent.EVENT_LOGGED));
        // 获取用户基本信息
        getSimpleUserInfo();
        //保存用户名
        SessionManager.getInstance().setUsername(userName);
        getBindPhoneInfo();
      }
    }).execute();
  }

  /**
   * 判断是否绑定了手机号
   */
  public static void getBindPhoneInfo(){
    BusinessRequest businessRequest = BusinessRequestFactory.isRealnameAuth();
    businessRequest.setCallback(new HttpCallbackEmptyImplements(){
      @Override
      public void onSuccess(MSHttpRequest request, Object data) {
        JSONObject jsonObject = (JSONObject) data;
        // Reads datas.result from the response. optBoolean yields false when "result" is absent,
        // and that value is stored as the bind-phone flag.
        boolean result = jsonObject.optJSONObject("datas").optBoolean("result");
        SessionManager.getInstance().setBindPhone(result);
      }
    });
    businessRequest.execute();
  }

  /**
   * 获取用户基本信息
   */
  public static void getSimpleUserInfo() {
    BusinessRequest request = BusinessRequestFactory.getSimpleUserInfo();
    request.setCallback(new HttpCallbackEmptyImplements() {
      @Override
      public void onSuccess(MSHttpRequest request, Object data) {
        if (data != null) {
          // Parses the body with the generic type from getType(). The user id then goes to both
          // StartupHelper and SessionManager, and the full entity is inserted into
          // UserInfoManager.
          BaseResponseEntity<CommonUserInfoEntity> responseEntity = GsonHelper.getGson().fromJson(data.toString(), getType());
          CommonUserInfoEntity commonUserInfoEntity = responseEntity.getDatas();
          StartupHelper.saveUserId(commonUserInfoEntity.getId());
          SessionManager.getInstance().setUserId(commonUserInfoEntity.getId());
          UserInfoManager.getInstance().insert(commonUserInfoEntity);
        }
      }

      // Replaces the inherited onFinish with an empty body, so nothing runs when this request
      // finishes.
      @Override
      public void onFinish(MSHttpRequest request) {

      }
    });
    request.execute();
  }

  /**
   * The anonymous TypeToken subclass keeps the generic argument
   * BaseResponseEntity<CommonUserInfoEntity>, which lets Gson build the nested type.
   */
  private static Type getType() {
    return new TypeToken<BaseResponseEntity<CommonUserInfoEntity>>() {
    }.getType();
  }

  /**
   * 显示尚未登录的提示
   *
   * @param context
   */
  public static void tipLogin(Context context) {
    // The listener opens login through showLoginActivityWithUnLogout(false), which keeps the
    // current session and back stack.
    DialogUtils.buildAlertDialog(context, context.getString(R.string.common_tip), context.getString(R.string.login_023),
        context.getString(R.string.login_024), context.getString(R.string.common_un_login), (dialog, i) -> {
          showLoginActivityWithUnLogout(false);
        }).show();
  }

  public static void setUserSessionData(JSONObject json) {


    // If parsing returns null, the previous token is left as it is.
    UserInfoEntity userInfoEntity = JsonUtils.fromJson(json.toString(), UserInfoEntity.class);
    if (userInfoEntity != null) {
      // 用户信息保存到session
      SessionManager.getInstance().setToken(userInfoEntity.getDatas().getToken());
    }
  }

  /**
   * True while the token-expiry dialog is on screen; it is read and written only after the looper
   * check in handleTokenInvalid.
   */
  private static Boolean mIsShowDialog = false;

  @MainThread
  public static void handleTokenInvalid() {
    // Off the main looper, the method re-posts itself through AppExecutors and returns. The dialog
    // code below runs only in a call where the looper check passes.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      AppExecutors.getInstance().post(new Runnable() {
        @Override
        public void run() {
          handleTokenInvalid();
        }
      });
      return;
    }

    // Calls that arrive while the dialog is open return here, so a burst of token failures
    // produces one dialog.
    if (mIsShowDialog) return;
    mIsShowDialog = true;

    // The dialog cannot be cancelled, so the button is the only way out. Its click logs out, shows
    // login with isNeedToHome true, and then clears the flag.
    boolean result = AlertDialogFactory.dialogWithOk(R.string.warning, R.string.login_012).canCancel(false).setOnButtonClickListener(
        new BaseDialog.OnButtonClickListener() {
          @Override
          public void onButtonClick(BaseDialog dialog, int index) {
            logoutAndShowLoginActivity();
            mIsShowDialog = false;
          }
        }
    ).show();
    // If show() fails, the flag is reset so a later call can try again. If it succeeds, logout
    // runs right away, and the button click later runs logout a second time through
    // logoutAndShowLoginActivity.
    if (!result) {
      mIsShowDialog = false;
    } else {
      logout();
    }
  }

  /**
   * Clears the session first, then opens Login and finishes every activity that was open.
   */
  public static void logoutAndShowLoginActivity() {
    logout();
    LoginManager.showLoginActivity(true);
  }

  /**
   * 退出登录
   */
  public static void logout() {
    // 更新为没登陆的状态
    StartupHelper.clearUserId();
    // Clears the user id, the session and the caches before posting EVENT_LOGOUT, so subscribers
    // see the logged-out state.
    SessionManager.getInstance().clearLoginInfo();
    CacheManager.removeAllCache(OSWNApplication.getContext());
    // 发送登出事件
    EventBus.getDefault().post(new LoginEvent(LoginEvent.EVENT_LOGOUT));
  }

  /**
   * Carries the "what" code of a login-related event. ACTION_REGISTER and EVENT_LOGGED share the
   * value 1, so the value alone does not tell them apart.
   */
  public static class LoginEvent extends EventBusEvent {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Events {

    }

    /** 注册操作 */
    public static final int ACTION_REGISTER = 1;

    /** 登录事件 */
    public static final int EVENT_LOGGED = 1;
    /** 登出事件 */
    public static final int EVENT_LOGOUT = 2;
    /** 注册成功 */
    public static final int EVENT_REGISTER_SUCCESS = 3;

    public LoginEvent(int what) {
      super(what);
    }
  }
}
