/*
 * Holds a user's profile plus many counters and flags, and is mapped to the userInfo table by
 * ORMLite. Only accountType, id, avatar and nickname carry @DatabaseField, so only those four are
 * stored as columns; the counters, flags and dataList live in memory only. Most fields have
 * getters only, and authCount and followed are the ones that can also be changed after loading.
 */
package com.renmevik.oswn_android.bean;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "userInfo")
@Keep
public class CommonUserInfoEntity {

    /**
     * 是否第一次登录（0 首次登录，1 非首次登录）
     */
    private int isSigned;
    /**
     * 账号类型： 0 普通账号  1 认证账号
     */
    @DatabaseField
    private int accountType;
    /**
     * 作者id
     */
    @DatabaseField(id = true)
    private String id;

    /**
     * Not persisted; holds the name and value pairs of the inner type and stays null unless filled
     * in.
     */
    private List<Values> dataList;

    @DatabaseField
    private String avatar;

    @DatabaseField
    private String nickname;
    /**
     * 视频内容数量
     */
    private int activityCount;
    /**
     * 文章数量
     */
    private int articleCount;
    /**
     * 关注用户数量
     */
    private int attentionUserCount;

    /**
     * 作者被关注的数量
     */
    private int followerCount;
    /**
     * 收藏的作品数量
     */
    private int favoriteCount;

    /**
     * 实力圈数量
     */
    private String manageProjectGroupCount;
    /**
     * 我管理的实力圈
     */
    private int manageProjectCount;

    /**
     * 我参与的实力圈
     */
    private int involvementProjectCount;

    /**
     * 参加的大赛
     */
    private int involvementActivityCount;

    /**
     * 获奖图片数量
     */
    private int prizeImgCount;

    /**
     * 有偿投稿草稿箱
     */
    private int temporaryCount;
    /**
     * 书架收藏的书签数量
     */
    private int bookmarkCount;

    /**
     * 总共卖出去的精选作品数量
     */
    private int marketSalesCount;

    /**
     * 是否已经认证
     */
    private boolean hasCertification;

    /**
     * 我的认证内容数量
     */
    private int authCount;

    /**
     * 临时发放的学术分
     */
    private int tmpShopScore;
    /**
     * 可以使用的学术分
     */
    private int shopScore;

    /**
     * 是否已经关注
     */
    private boolean followed;

    public int getAccountType() {
        return accountType;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getAttentionUserCount() {
        return attentionUserCount;
    }

    public int getAuthCount() {
        return authCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBookmarkCount() {
        return bookmarkCount;
    }

    public List<Values> getDataList() {
        return dataList;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public String getId() {
        return id;
    }

    public int getInvolvementActivityCount() {
        return involvementActivityCount;
    }

    public int getInvolvementProjectCount() {
        return involvementProjectCount;
    }

    /**
     * Also returns 0 when the value was never set, which reads the same as a first login.
     */
    public int getIsSigned() {
        return isSigned;
    }

    public int getManageProjectCount() {
        return manageProjectCount;
    }

    /**
     * Kept as a String, unlike the other counts, so it must be parsed before it can be used as a
     * number.
     */
    public String getManageProjectGroupCount() {
        return manageProjectGroupCount;
    }

    public int getMarketSalesCount() {
        return marketSalesCount;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPrizeImgCount() {
        return prizeImgCount;
    }

    public int getShopScore() {
        return shopScore;
    }

    public int getTemporaryCount() {
        return temporaryCount;
    }

    public int getTmpShopScore() {
        return tmpShopScore;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isHasCertification() {
        return hasCertification;
    }

    /**
     * authCount is not a database column, so this update lives only in this instance and is not
     * saved with the entity.
     */
    public void setAuthCount(int authCount) {
        this.authCount = authCount;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * Non-static inner class, so creating one in Java code needs an enclosing
     * CommonUserInfoEntity. It holds a single name and value pair with getters only.
     */
    public class Values {
        /**
         * name : 实名认证
         * value : 实名认证
         */

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }


}
