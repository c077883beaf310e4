/*
 * Holds one entry of an event list, which by its type code may be a link, an advert or an event,
 * together with its timing, status, counts and sponsor data. Only appName and appid have setters;
 * every other field is read through a getter.
 */
package com.renmevik.oswn_android.bean.response;

import java.util.List;

/**
 *  发现-活动列表Bean
 */
public class EventEntity {

//    "id": "", //活动ID
//    "creatorId": "",//创建者ID
//    "actName": "", //活动名称
//    "type": "" ,         //类型（1：活动链接，2：广告链接，3;活动）
//    "firstImage": "",    //封面
//    "imgUrl": "",          //banner图
//    "advertiser":"",			//广告商
//    "advertTitle":"",		//广告标题
//    "appName":"",			//appName
//    "appid":"",				//appid
//    "linkUrl": "" ,   //Banner 链接
//    "actStartTime": "", //活动开始时间
//    "actEndTime": "" ,   //活动结束时间
//    "actStatusNew": "" ,     //状态：1：征集作品中   2：报名中  3：作品评选中，评委需返回评分   4：专家评分结束，待评委投票   5：投票结束，公布结果  6：颁发证书，活动结束
    private String id;
    private String creatorId;
    private String actName;
    private int type;
    private String firstImage;
    private String imgUrl; //活动banner图
    private long actStartTime;
    private long actEndTime;
    private long releaseTime;//发布时间
    private int actStatus;
    private String advertiser;
    private String advertTitle;
    private String appName;
    private String appid;
    private String linkUrl;
    private int actStatusNew;//活动展示页面的状态
    private int readNum; // 预览数
    private int actEntryCount; // 参赛数
    private String actSponsor; // 主办方名称


    public String getImgUrl() {
        return imgUrl;
    }

    public String getActSponsor() {
        return actSponsor;
    }

    private List<String> actSponsorList;

    /**
     * Returns the stored list itself, so changes made through it alter this entity; it is null if
     * never set.
     */
    public List<String> getActSponsorList() {
        return actSponsorList;
    }




    public String getId() {
        return id;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getActName() {
        return actName;
    }

    public int getType() {
        return type;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public long getActStartTime() {
        return actStartTime;
    }

    public long getActEndTime() {
        return actEndTime;
    }

    /**
     * Reads actStatusNew, while getActStatus reads the separate actStatus field, so the two
     * getters can return different codes for the same entry.
     */
    public int getStatus() {
        return actStatusNew;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppid() {
        return appid;
    }

    public int getActStatus() {
        return actStatus;
    }

    public long getReleaseTime() { return releaseTime; }

    public int getReadNum() {
        return readNum;
    }

    public int getActEntryCount() {
        return actEntryCount;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

}
