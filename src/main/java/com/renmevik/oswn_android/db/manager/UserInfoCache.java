/*
 * Process-wide cache over UserInfoDao that reads and saves user info by id. It is registered on
 * EventBus so login events can discard the singleton, and the next getInstance then builds a fresh
 * one bound to the new session.
 */
package com.renmevik.oswn_android.db.manager;

import com.renmevik.oswn_android.bean.CommonUserInfoEntity;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

import com.renmevik.oswn_android.db.dao.UserInfoDao;

public class UserInfoCache {
    private static UserInfoCache instance;
    private String userId;
    private UserInfoDao store;

    private UserInfoCache() {
        super();
        store = new UserInfoDao();
        userId = SessionManager.getInstance().getUserId();
        EventBus.getDefault().register(this);
    }

    /**
     * Lazily creates the instance under the class lock, which loginHandle also takes when clearing
     * it.
     */
    public static UserInfoCache getInstance() {
        synchronized (UserInfoCache.class) {
            if (instance == null) {
                instance = new UserInfoCache();
            }
            return instance;
        }

    }

    /**
     * Priority 99 delivers the event here, on the main thread, ahead of lower-priority
     * subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 99)
    public void loginHandle(LoginHelper.LoginEvent event) {
        // When what is 1, the instance is dropped but this object stays registered. When what is
        // 2, it also unregisters. Any other value changes nothing.
        int what = event.what;
        if (what == 1) {
            synchronized (UserInfoCache.class) {
                instance = null;
            }
        } else if (what == 2) {
            EventBus.getDefault().unregister(this);
            synchronized (UserInfoCache.class) {
                instance = null;
            }
        }
    }


    public CommonUserInfoEntity getUserInfo(String userId) {
        return store.getUserInfoById(userId);
    }

    public void saveUserInfo(CommonUserInfoEntity userInfo) {
        store.insert(userInfo);
    }
}
