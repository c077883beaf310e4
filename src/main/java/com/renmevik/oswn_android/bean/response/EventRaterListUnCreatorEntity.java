package com.renmevik.oswn_android.bean.response;

/**
 * One rater row in an event's rater list; only the follow flag can be changed after parsing.
 */
public class EventRaterListUnCreatorEntity {

    /**
     * id	string	是	手动加入评委关系id	1
     * actId	string	是	活动id	1
     * userId	string	是	关注id	1
     * name	string	是	名称	1
     * nickname	string	是	昵称	1
     * identityType	int	是	身份类别	1
     * intro	string	是	用户简介	1
     * avatar	string	是	头像地址	1
     * createTime	long	是	关注时间	1
     * ifAttentioned	int	是	是否关注	1
     */

    private String id;
    private String actId;
    private String userId;
    private String name;
    private String nickname;
    private String intro;
    private String avatar;
    private int identityType;
    /**
     * Follow state as an int flag; setIfAttentioned lets the list update it locally after a follow
     * or unfollow.
     */
    private int ifAttentioned;
    /**
     * Kept as a long timestamp here, unlike other entities that keep createTime as a string.
     */
    private long createTime;

    public String getActId() {
        return actId;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getIdentityType() {
        return identityType;
    }

    public int getIfAttentioned() {
        return ifAttentioned;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setIfAttentioned(int ifAttentioned) {
        this.ifAttentioned = ifAttentioned;
    }
}
