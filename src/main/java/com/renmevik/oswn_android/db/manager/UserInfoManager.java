/*
 * Process-wide access point for user info storage that can also open a user's profile screen. The
 * single instance owns a UserInfoDao bound to the database of the user who was in session when it
 * was made, and it subscribes to login events on EventBus. Those events clear the static instance,
 * so the next getInstance builds a fresh manager and, with it, a DAO on the new user's database.
 */
package com.renmevik.oswn_android.db.manager;

import android.content.Intent;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.bean.CommonUserInfoEntity;
import com.renmevik.oswn_android.db.dao.UserInfoDao;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoManager {

    private static UserInfoManager mUserInfoManager;
    private UserInfoDao mUserInfoDao;
    /**
     * Session user id captured once at construction.
     */
    private String mDataOwnerId; // 属主（用户id）

    public static UserInfoManager getInstance() {
        synchronized (UserInfoManager.class) {
            if (mUserInfoManager == null) {
                mUserInfoManager = new UserInfoManager();
            }
        }
        return mUserInfoManager;
    }

    private UserInfoManager() {
        mUserInfoDao = new UserInfoDao();
        mDataOwnerId = SessionManager.getInstance().getUserId();
        EventBus.getDefault().register(this);
    }

    public void insert(CommonUserInfoEntity userInfoEntity) {
        mUserInfoDao.insert(userInfoEntity);
    }

    public CommonUserInfoEntity getUserInfoByid(String id) {
        return mUserInfoDao.getUserInfoById(id);
    }

    // 进入用户详细信息界面(公共的)
    public void gotoUserCenter(String userId) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_user_id", userId);
        // The action is a relative activity name resolved by ActivityRouter, and the extra key
        // must match what that screen reads.
        ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", intent);
    }

    @Subscribe(priority = 99, threadMode = ThreadMode.MAIN)
    public void loginHandle(LoginManager.LoginEvent event) {
        // what 1 only drops the static reference and leaves this instance registered with
        // EventBus; what 2 also unregisters it. Priority 99 on the main thread sets its order
        // among other subscribers of this event.
        if (event.what == 1) {
            synchronized (UserInfoManager.class) {
                mUserInfoManager = null;
            }
        } else if (event.what == 2) {
            EventBus.getDefault().unregister(this);
            synchronized (UserInfoManager.class) {
                mUserInfoManager = null;
            }
        }
    }
}
