/*
 * Opens a per-user SQLite database through ORMLite that holds a CommonUserInfoEntity table. One
 * helper is kept and replaced whenever the session's user id changes. getInstance names the
 * database file after the current user id. onCreate creates the table. onUpgrade drops and
 * recreates it, then, if the user is logged in and no info is cached, fetches the user's info over
 * HTTP and stores it through UserInfoCache.
 */
package com.renmevik.oswn_android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.CommonUserInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.session.SessionManager;

import json.GsonHelper;

import java.sql.SQLException;

public class UserInfoDbHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Paired with currentUserId. getInstance reads and writes both while holding the class lock.
     */
    private static UserInfoDbHelper instance;
    /**
     * Passed to the open helper. Raising it makes the framework call onUpgrade the next time an
     * older database file is opened.
     */
    public static int DB_VERSION = 3;
    private static String currentUserId;

    private UserInfoDbHelper(Context context, String name) {
        super(context, name, null, DB_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        createTables();
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // ignoreErrors is true, so a missing table does not throw. The table's rows are lost
            // here and rebuilt below.
            TableUtils.dropTable(connectionSource, CommonUserInfoEntity.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Recreates the table so it exists again before the sync below tries to save into it.
        onCreate(sqLiteDatabase, connectionSource);

        // 更新用户信息
        boolean needSync = UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()) == null;
        if (SessionManager.getInstance().isLoggedIn() && needSync) {
            syncUserInfo();
        }

    }

    /**
     * Requests the user through ApiRequests2.getSimpleUsers and parses the body into
     * BaseResponseEntity<CommonUserInfoEntity> with Gson. The datas part goes to
     * UserInfoCache.saveUserInfo. A null result is skipped, and onFinish does nothing.
     */
    private static void syncUserInfo(){
        HttpRequest request = ApiRequests2.getSimpleUsers();
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object result) {
                if(result != null){
                    // The TypeToken keeps the generic argument, so Gson builds a
                    // CommonUserInfoEntity for datas rather than a generic map.
                    BaseResponseEntity<CommonUserInfoEntity> response = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<CommonUserInfoEntity>>() {}.getType());
                    CommonUserInfoEntity userInfo = response.getDatas();
                    UserInfoCache.getInstance().saveUserInfo(userInfo);
                }
            }

            @Override
            public void onFinish(HttpRequest req) {

            }
        });
        request.execute();
    }

    //每个用户使用独立的数据库，用户切换时重新创建
    public static synchronized UserInfoDbHelper getInstance(Context context) {
        // A new helper is built when none exists or when the session user differs from the one the
        // current helper was built for. TextUtils.equals treats two nulls as equal.
        if (instance == null || !TextUtils.equals(currentUserId, SessionManager.getInstance().getUserId())) {
            currentUserId = SessionManager.getInstance().getUserId();
            instance = new UserInfoDbHelper(context, buildDbName());
        }
        return instance;
    }

    private static String buildDbName() {
        // For example, user id "42" gives "oswn_42_version_1.db". The fixed "version_1" in the
        // name is independent of DB_VERSION.
        return String.format("oswn_%s_version_1.db", SessionManager.getInstance().getUserId());
    }

    private void createTables() {
        // Uses the inherited connectionSource. This form fails if the table already exists, and
        // that exception is only printed.
        try {
            TableUtils.createTable(connectionSource, CommonUserInfoEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
