/*
 * Drives sign-in, sign-out and registration through static methods that issue ApiRequests2 calls
 * and act in their callbacks. A successful password or fast login does four things in this order:
 * it stores the token, posts a LoginEvent on EventBus, starts separate user-info and real-name
 * requests, and registers the push client id. The user-info and real-name requests each write
 * their own part of SessionManager and the other stores as they finish, in no fixed order. Logout
 * clears the stored user id, the session and the JSON cache, then posts a logout event. The
 * navigate and restart helpers start a screen through ActivityRouter and finish the activities it
 * lists.
 */
package com.renmevik.oswn_android.ui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.JsonUtils;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.thread.AppExecutors;
import com.fenmeren.widget.ButtonDialogFragment;
import com.fenmeren.widget.DialogFactory;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.CommonUserInfoEntity;
import com.renmevik.oswn_android.bean.UserInfoEntity;
import com.renmevik.oswn_android.bean.request.FastLoginEntity;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionCache;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.fenmeren.utils.PreferenceStore;
import com.renmevik.oswn_android.utils.StartupHelper;

import androidx.annotation.UiThread;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import json.GsonHelper;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginHelper {

    private static boolean loggedIn;

    /**
     * Stops confirmLogout from stacking a second dialog. It is read and written only on the main
     * thread, because confirmLogout reposts itself there before touching it.
     */
    private static Boolean loginDialogShowing = false;

    /**
     * EventBus message whose what field carries one of the TYPE constants: the login methods post
     * TYPE_LOGIN_SUCCESS, logout posts TYPE_LOGOUT and registration posts TYPE_REGISTER.
     */
    public static class LoginEvent extends Message2 {

        @Retention(RetentionPolicy.SOURCE)
        public @interface LoginEventType {
        }

        public static final int TYPE_LOGIN_SUCCESS = 1;
        public static final int TYPE_LOGIN = 1;
        public static final int TYPE_LOGOUT = 2;
        public static final int TYPE_REGISTER = 3;

        public LoginEvent(int what) {
            super(what);
        }
    }

    /**
     * Both arguments go into the request entity as given, null included, and a loading indicator
     * is shown while the request runs.
     */
    public static void fastLogin(@Nullable String phone, @Nullable String captcha) {
        FastLoginEntity entity = new FastLoginEntity();
        entity.setCaptcha(captcha);
        entity.setMobile(phone);
        ApiRequests2.fastLogin(entity).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                // The result is cast straight to JSONObject. The token is stored before the
                // success event is posted and before the follow-up requests start.
                saveToken((JSONObject) result);
                EventBus.getDefault().post(new LoginEvent(LoginEvent.TYPE_LOGIN_SUCCESS));
                //获取用户信息
                fetchUserInfo();
                //获取实名认证状态
                fetchResultFlag();
                // The push client id is looked up and registered only when it is non-empty, so a
                // device with no id yet skips registration.
                if (!TextUtils.isEmpty(PushManager.getInstance().getClientid(OSWNApplication.getContext()))) {
                    ApiRequests2.registerClient(PushManager.getInstance().getClientid(OSWNApplication.getContext())).execute();
                }
            }
        }).execute();
    }

    /**
     * 获取用户是否实名认证了
     */
    public static void fetchResultFlag() {
        HttpRequest request = ApiRequests2.checkRealnameAuth();
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                // optBoolean yields false when "result" is missing or not a boolean, and the user
                // is then recorded as not verified.
                boolean resultFlag = ((JSONObject) result).optJSONObject("datas").optBoolean("result");
                SessionManager.getInstance().setRealNameAuthed(resultFlag);
            }
        });
        request.execute();
    }


    /**
     * 获取用户信息
     */
    public static void fetchUserInfo() {
        HttpRequest request = ApiRequests2.getSimpleUsers();
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object result) {
                if (result != null) {
                    // Runs only for a non-null result. Gson parses its text form using the generic
                    // type from getUserInfoType.
                    BaseResponseEntity<CommonUserInfoEntity> response = GsonHelper.getGson().fromJson(result.toString(), getUserInfoType());
                    CommonUserInfoEntity commonUserInfo = response.getDatas();

                    //存储用户ID
                    StartupHelper.saveUserId(commonUserInfo.getId());
                    // The same id is written to both StartupHelper and SessionManager, and logout
                    // clears each of them separately.
                    SessionManager.getInstance().setUserId(commonUserInfo.getId());
                    //存储用户信息
                    UserInfoCache.getInstance().saveUserInfo(commonUserInfo);
                    //存储用户昵称
                    SessionManager.getInstance().setNickname(commonUserInfo.getNickname());
                    // The account type is stored as text, so 2 becomes "2", and anything reading
                    // this preference must parse it back.
                    PreferenceStore.getInstance(OSWNApplication.getContext()).putString("accountType", String.valueOf(commonUserInfo.getAccountType()));
                }
            }

            @Override
            public void onFinish(HttpRequest request) {

            }
        });
        request.execute();
    }

    private static Type getUserInfoType() {
        // The anonymous TypeToken subclass keeps the full type
        // BaseResponseEntity<CommonUserInfoEntity>, which a plain class literal would lose to
        // erasure.
        return new TypeToken<BaseResponseEntity<CommonUserInfoEntity>>() {}.getType();
    }

    @UiThread
    public static void confirmLogout() {
        // Off the main thread, the call is reposted through AppExecutors and this invocation
        // returns. The flag and the dialog are therefore touched only on the main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppExecutors.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    confirmLogout();
                }
            });
            return;
        }
        if (loginDialogShowing) {
            return;
        }

        // Set before showing, so a second call while the dialog is up returns at the check above.
        // The button listener clears it again.
        loginDialogShowing = true;
        final boolean result = DialogFactory.ok(R.string.warning, R.string.login_012)
                .setShowCloseOption(false).setButtonListener(new ButtonDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onButtonClicked(ButtonDialogFragment dialog, int i1) {
                        LoginHelper.logoutToLogin();
                        loginDialogShowing = false;
                    }
                }).showDefault();

        // When showDefault reports false, no dialog appeared, so the flag is reset and the session
        // is left untouched.
        if (!result) {
            loginDialogShowing = false;
            return;
        }
        // The session is cleared as soon as the dialog is up, not when the user taps. The button
        // then runs logoutToLogin, which calls logout again and opens the login screen.
        logout();
    }

    public static void logout() {
        // Clears the persisted user id, the session's login data and the cached JSON before
        // posting TYPE_LOGOUT, so subscribers already see a cleared session.
        StartupHelper.clearUserId();
        SessionManager.getInstance().clearLoginInfo();
        SessionCache.clearJsonCache(OSWNApplication.getContext());

        EventBus.getDefault().post(new LoginEvent(LoginEvent.TYPE_LOGOUT));
    }

    public static void logoutToLogin() {
        logout();
        // Passes true as the isNeedToHome extra of the login screen.
        navigateToLoginAndFinish(true);
    }

    public static void saveToken(JSONObject token) {
        // If parsing gives null, nothing is stored and the previous token stays. Otherwise the
        // token is read from the datas object.
        UserInfoEntity userInfoEntity = JsonUtils.fromJson(token.toString(), UserInfoEntity.class);
        if (userInfoEntity != null) {
            SessionManager.getInstance().setToken(userInfoEntity.getDatas().getToken());
        }
    }

    public static void finishAllActivities() {
        // Fetches the activity list, starts Main, then finishes every listed activity.
        List<Activity> activityList = ActivityRouter.getInstance().getActivities();
        ActivityRouter.getInstance().startActivity(".ui.activity.Main");
        for (Activity a : activityList) {
            a.finish();
        }
    }

    public static void restartToMain() {
        // Unlike finishAllActivities, this finishes the listed activities first and starts Main
        // afterwards.
        List<Activity> activityList = ActivityRouter.getInstance().getActivities();
        for (Activity a : activityList) {
            a.finish();
        }
        ActivityRouter.getInstance().startActivity(".ui.activity.Main");
    }

    public static void navigateToLoginAndFinish(boolean isNeedToMain) {
        Intent intent = new Intent();
        intent.putExtra("isNeedToHome", isNeedToMain);
        // The list is taken before the login screen is started, and every activity in it is
        // finished after the start call.
        List<Activity> activityList = ActivityRouter.getInstance().getActivities();
        ActivityRouter.getInstance().startActivity(".ui.activity.login.Login", intent);
        for (Activity a : activityList) {
            a.finish();
        }
    }

    public static void navigateToLogin(boolean isNeedToMain) {
        Intent intent = new Intent();
        intent.putExtra("isNeedToHome", isNeedToMain);
        ActivityRouter.getInstance().startActivity(".ui.activity.login.Login", intent);
    }

    /**
     * The positive action opens login with isNeedToHome set to false and does not finish any
     * current activity.
     */
    public static void showLoginRequiredDialog(final Context context) {
        DialogUtils.buildAlertDialog(
                context,
                context.getString(R.string.common_tip),
                context.getString(R.string.login_023),
                context.getString(R.string.login_024),
                context.getString(R.string.common_un_login),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        LoginHelper.navigateToLogin(false);
                    }
                }).show();
    }

    /**
     * Takes the same success path as fastLogin. The loading indicator, with its message, appears
     * only when showLoading is true.
     */
    public static void loginWithPassword(@Nullable String phone, @Nullable String password, boolean showLoading) {
        ApiRequests2.loginWithPassword(phone, password)
                .setShowLoading(showLoading).setLoadingMessage("登录中...")
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object result) {
                        //保存用户Token
                        saveToken((JSONObject) result);
                        EventBus.getDefault().post(new LoginEvent(LoginEvent.TYPE_LOGIN_SUCCESS));
                        //获取用户信息
                        fetchUserInfo();
                        //获取实名认证状态
                        fetchResultFlag();
                        if (!TextUtils.isEmpty(PushManager.getInstance().getClientid(OSWNApplication.getContext()))) {
                            ApiRequests2.registerClient(PushManager.getInstance().getClientid(OSWNApplication.getContext())).execute();
                        }

                    }

                    @Override
                    public void onFailure(HttpRequest req, MSHttpException ex, @NonNull Object result) {
                        // Falls through to the default HttpCallback failure handling and adds
                        // nothing of its own.
                        super.onFailure(req, ex, result);
                    }
                }).execute();
    }

    public static void registerAccount(@Nullable String phone, @Nullable String captcha,
                                       @Nullable String password, @Nullable String nick) {
        // On success only TYPE_REGISTER is posted and no token is saved here. On failure the
        // exception message is shown as a toast.
        ApiRequests2.register(phone, captcha, password, nick)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object result) {
                        EventBus.getDefault().post(new LoginEvent(LoginEvent.TYPE_REGISTER));
                    }

                    @Override
                    public void onFailure(HttpRequest req, MSHttpException ex, @NonNull Object result) {
                        ToastUtils.showToast(ex.getMessage());
                    }
                }).execute();
    }

    public static void navigateToRegister() {
        ActivityRouter.getInstance().startActivity(".ui.activity.login.Register");
    }
}
