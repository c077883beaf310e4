/*
 * Stores and reads CommonUserInfoEntity rows keyed by id through an OrmLite DAO. The DAO is
 * fetched once in the constructor from the helper for whichever user is in session at that moment,
 * so an instance keeps using that database afterwards. insert and update both act as upserts, and
 * SQL errors in every method are printed and swallowed rather than thrown.
 */
package com.renmevik.oswn_android.db.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.orhanobut.logger.Logger;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.CommonUserInfoEntity;
import com.renmevik.oswn_android.db.DBHelper;

import java.sql.SQLException;
import java.util.List;

public class UserInfoDao {

    private Dao<CommonUserInfoEntity, String> dao;

    public UserInfoDao() {
        try {
            // On SQLException the error is only printed and dao keeps its null value.
            this.dao = DBHelper.createDatabase(OSWNApplication.getContext()).getDao(CommonUserInfoEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on this instance, unlike update and getUserInfoById.
     */
    public synchronized void insert(CommonUserInfoEntity userInfo) {
        QueryBuilder<CommonUserInfoEntity, String> queryBuilder = this.dao.queryBuilder();
        try {
            // Looks up rows by the "id" column; when a match exists it hands over to update, which
            // looks the row up again by id before updating.
            queryBuilder.where().eq("id", userInfo.getId());
            PreparedQuery<CommonUserInfoEntity> preparedQuery = queryBuilder.prepare();
            List<CommonUserInfoEntity> userInfoList = this.dao.query(preparedQuery);
            if (userInfoList == null || userInfoList.size() == 0) {
                Logger.d("插入数据库" + userInfo);
                this.dao.create(userInfo);
            } else { // 存在，就更新对象
                update(userInfo);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** 更新用户信息 */
    public void update(CommonUserInfoEntity userInfo) {
        try {
            CommonUserInfoEntity oldUserInfo = this.dao.queryForId(userInfo.getId());
            if (oldUserInfo == null) {
                this.dao.create(userInfo);
            } else {
                this.dao.update(userInfo);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** 通过用户id获取用户信息 */
    public CommonUserInfoEntity getUserInfoById(String userId) {
        // Returns the first row whose id matches, or null when none match or the query fails.
        QueryBuilder<CommonUserInfoEntity, String> queryBuilder = this.dao.queryBuilder();
        try {
            queryBuilder.where().eq("id", userId);
            PreparedQuery<CommonUserInfoEntity> preparedQuery = queryBuilder.prepare();
            List<CommonUserInfoEntity> userInfoList = this.dao.query(preparedQuery);
            if (userInfoList != null && userInfoList.size() > 0) {
                return userInfoList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
