package com.renmevik.oswn_android.bean.response;

import com.renmevik.oswn_android.bean.ProjectMembersInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a hot list that can be an article, an activity or an ad, so most fields are
 * optional.
 */
public class HotDocEntity {

    /**
     * id	string	是		分享文章id
     * adverTitle	string	是		分享文章标题（如果是广告：显示为：广告：title或广告：文章所属项目）
     * createTimeStamp	long	是		分享文章时间
     * title	string	是		分享文章标题
     * content	string	是		分享文章摘要
     * creatorId	string	是		用户id
     * creatorAvatar	string	是		用户头像
     * creatorName	string	是		用户名称
     * projectIntro	string	是		文章所属项目别名
     * proId	string	是		文章所属项目id
     * createTime	string	是		创建时间
     * updateTime	string	是		修改时间
     * replyCount	int	是		评论数量
     * readNum	int	是		阅读数量
     * projectName	string	是		文章所属项目名称
     * type	int	是		0:自己创建1.作者2.评审3.版主4.特邀作者
     * firstImage	string	否		第一张图片地址
     * actEntryCount	int	否		活动报名数
     * actName	string	否		活动名称
     * actSponsor	string	否		主办方
     * actPicUrl	string	否		活动详情图地址
     * entryCount	int	否		活动报名个数
     * endTime	long	否		活动结束时间
     * actStartTime	long	否		报名开始时间戳
     * actEndTime	long	否		报名结束时间戳
     * actStatus	int	否		活动状态(1.活动进行中，2.活动未生效)
     * actStatusNew	int	否		报名状态 0:未通过，1:审核中，2:已通过，3待定，4处理中，5已结束 6已签到，7已加入，8放鸽子，9奖品 1待审核 2已审核 4不支持报名 5第三方
     * startTime	long	否		活动开始时间
     * status	int	否		1 待审核 2 已审核 4不支持报名 5第三方
     * actiStage 大阶段
     * actiStageNew	int	否		活动状态:4报名中5投票中10评审中11未生效
     * siteCode	string	否		区块位置
     * involverNum	int	否		参与人数
     * isCost	int	否		是否是付费活动 1-不是 2-是
     * isSecreted	int	否		是否设置保密支持报名 1-不是 2-是
     * managers	Array[TaManageList]	是		团队管理员
     * actSponsorList	Array[string]	是		主办方名称集合
     * isSigned	int	否		用户是否补充了报名信息1-不是 2-是，如果是0代表没有奖励了
     * readNum_yesterday	int	是		文章昨日阅读数量
     * sponsorList	List<String>	是		赞助方logo地址集合
     */

    private String id;
    private String title;
    private String createTime;
    private String creatorAvatar;
    /**
     * Number of people taking part; optional, so 0 when missing.
     */
    private int involverNum;
    private String firstImage;
    private String content;
    private String creatorId;
    private String actName;
    private String creatorName;
    private String actSponsor;
    private int entryCount;
    /**
     * 1 not signed, 2 signed; 0 means no rewards are left.
     */
    private int isSigned;
    /**
     * 1 free, 2 paid.
     */
    private int isCost;
    /**
     * 1 no, 2 yes, for whether sign-up is kept private.
     */
    private int isSecreted;
    private String projectName;
    private String actPicUrl;
    private int status;
    private int type;
    private String proId;
    private ArrayList<String> actSponsorList;
    private String projectIntro;
    private long startTime;
    private long actStartTime;
    private int readNum;
    private List<ProjectMembersInfo> managers;
    private int actiStage;
    private int actEntryCount;
    /**
     * Activity stage: 4 sign-up, 5 voting, 10 review, 11 not active.
     */
    private int actiStageNew;
    private long endTime;
    private long actEndTime;
    private int actStatus;
    private long createTimeStamp;
    private List<String> sponsorList;
    private int readNum_yesterday;
    /**
     * Named advertTitle while the field table lists adverTitle, so a key with that spelling would
     * not fill it.
     */
    private String advertTitle;
    private String advertiser;
    private String appName;
    private String appid;
    private String imgUrl;
    private String linkUrl;
    private String firstClassId;
    private String firstClassName;
    private String secondClassId;
    private String secondClassName;
    private String versionId;

    public String getTitle() {
        return title;
    }

    public String getActName() {
        return actName;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public int getActiStage() {
        return actiStage;
    }

    /**
     * Returns actiStageNew, the activity stage, not a separate sign-up state field.
     */
    public int getActStatusNew() {
        return actiStageNew;
    }

    /**
     * Also returns actiStageNew; the status field is never read by any getter.
     */
    public int getStatus() {
        return actiStageNew;
    }

    public String getActPicUrl() {
        return actPicUrl;
    }

    public long getActEndTime() {
        return actEndTime;
    }

    public int getActEntryCount() {
        return actEntryCount;
    }

    public String getActSponsor() {
        return actSponsor;
    }

    public ArrayList<String> getActSponsorList() {
        return actSponsorList;
    }

    public long getActStartTime() {
        return actStartTime;
    }

    public int getActStatus() {
        return actStatus;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public String getFirstClassId() {
        return firstClassId;
    }

    public String getFirstClassName() {
        return firstClassName;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getInvolverNum() {
        return involverNum;
    }

    public int getIsCost() {
        return isCost;
    }

    public int getIsSecreted() {
        return isSecreted;
    }

    public int getIsSigned() {
        return isSigned;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public List<ProjectMembersInfo> getManagers() {
        return managers;
    }

    public String getProId() {
        return proId;
    }

    public String getProjectIntro() {
        return projectIntro;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getReadNum_yesterday() {
        return readNum_yesterday;
    }

    public String getSecondClassId() {
        return secondClassId;
    }

    public String getSecondClassName() {
        return secondClassName;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public String getVersionId() {
        return versionId;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppid() {
        return appid;
    }

    public List<String> getSponsorList() {
        return sponsorList;
    }

    /**
     * App name and id have setters so they can be filled in locally after parsing.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

}
