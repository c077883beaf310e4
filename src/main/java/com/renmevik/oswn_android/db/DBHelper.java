/*
 * Opens the app's SQLite database through OrmLite, with one database file per signed-in user.
 * createDatabase keeps a single shared helper and replaces it when the session's user id differs
 * from the id it was built for; the file name is built from that id. A new database gets only the
 * user info table, and an upgrade from version 1 adds one column to that table.
 */
package com.renmevik.oswn_android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.renmevik.oswn_android.bean.CommonUserInfoEntity;
import com.renmevik.oswn_android.session.SessionManager;

import java.sql.SQLException;

/**
 * sqlite 帮助类
 */
public class DBHelper extends OrmLiteSqliteOpenHelper{

    private static DBHelper instance;
    /**
     * User id the current instance was built for; TextUtils.equals treats two nulls as equal, so a
     * null id in both places keeps the existing helper.
     */
    private static String mCurrUserId = null;
    public static int DATABASE_VERSION = 3;

    private static String getDataBaseName() {
        return String.format("oswn_%s_version_1.db", SessionManager.getInstance().getUserId());
    }

    private DBHelper(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
    }

    public static synchronized DBHelper createDatabase(Context context) {
        /**
         * 当加载的用户信息空或者与当前的用户user_id不一致，重新获取db，以确保正确的数据。
         */
        if (instance == null || !TextUtils.equals(mCurrUserId, SessionManager.getInstance().getUserId())) {
            mCurrUserId = SessionManager.getInstance().getUserId();
            instance = new DBHelper(context, getDataBaseName());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        createTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Only oldVersion 1 is migrated, with no fall-through, so an upgrade from 2 to 3 changes
        // nothing; a failed ALTER is only printed.
        switch (oldVersion) {
            case 1:
                try {
                    Dao<CommonUserInfoEntity, String> userInfoDao = getDao(CommonUserInfoEntity.class);
                    userInfoDao.executeRaw("ALTER TABLE userInfo ADD COLUMN accountType INTEGER DEFAULT 0");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void createTable() {
        try {
            TableUtils.createTable(connectionSource, CommonUserInfoEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
