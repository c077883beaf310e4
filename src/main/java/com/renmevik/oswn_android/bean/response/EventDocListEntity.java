/*
 * Holds one document or feed item as a mutable bean: ids, author details, media URLs with sizes
 * and durations, audit and privacy codes, classification strings and twenty free-form customType
 * text slots. Every field has a plain setter and a getter that store and return the value
 * unchanged, with no validation or conversion, and the class is not Parcelable. creatorId is
 * exposed under two names, getUserId and getCreatorId, and isCanSendBack is likewise read by both
 * isCanSendBack() and getIsCanSendBack().
 */
package com.renmevik.oswn_android.bean.response;

public class EventDocListEntity {

    private String id;                 //动态Id
    private int type;                 //动态类型,6,9
    private String typeStr;          //类型名称
    private String nickName;            //人员名称
    private String avatar;              //头像
    private int isSecreted;            //私密标示。0，否；1，绑定人员可见；2，仅自己可见
    private int isTop;                  //置顶标识。0，否；1，是。
    private String title;            //动态标题
    private String intro;              //文档简介
    private String firstImage;              //文档首页
    private String videoUrl;               //视频地址
    private String videoImg;                 //视频缩略图
    private int videoDuration;                //视频时长
    private String audioUrl;           //音频地址
    private int audioDuration;         //音频时长
    private long audioSize;             //音频大小
    private int auditStatus;            //审核状态
    private long createTime;            //动态时间
    private String typeTag;          //动态类型标签
    private String remarkTag;          // 标签（综合应用文档：制表符）
    private String remark;             //自定义标签
    private String cascadeName;         //分类名称
    private String cascadeCode;         //分类编码
    private int videoWidth;            //视频宽度
    private int videoHeight;           //视频高度
    private String name;    //文档名称
    private String code;    //文档编码 501#综合应用文档，502#教学设计，503#绘本故事，504#知识讲解，505#神经视频#
    private String codeName;     //编码名称
    private String actProId;      //类型为9的活动关联的项目ID
    private String actProName;    //类型为9的活动关联的项目名称
    private int imgHeight;    //index 1图片的高度
    private int imgWidth;    //index 1图片的宽度

    /**
     * Despite the is prefix, this returns the raw String, such as "Y" or "N", not a boolean, so
     * callers must compare it themselves. getIsCanSendBack returns the same field.
     */
    public String isCanSendBack() {
        return isCanSendBack;
    }

    /**
     * Declared after its accessor; field order in a Java class does not affect access.
     */
    private String isCanSendBack;//是否被管理员退回：Y:退回 N:未退回
    private String itemNo; //编号
    private String articleId;

    /**
     * Each customType field holds its entries joined into one String. The getters and setters here
     * neither split nor join, so "A&B" is stored and returned as is.
     */
    private String customType1;	//单选按钮文本 多个以&分割
    private String customType2;
    private String customType3;
    private String customType4;
    private String customType5;
    private String customType6;
    private String customType7;	//多选按钮文本 多个以&分割
    private String customType8;
    private String customType9;
    private String customType10;
    private String customType11;	//下拉列表的文本 多个以&分割
    private String customType12;
    private String customType13;
    private String customType14;
    private String customType15;	//标签文本 多个以&分割
    private String customType16;
    private String customType17;
    private String customType18;
    private String customType19;
    private String customType20;	//更多读写权限的用户 多人以&分割

    public String getFirstImage() {
        return firstImage;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }

    /**
     * itemId is declared below its accessors and is separate from id; nothing here links the two.
     */
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    private String itemId;              // 动态实体对应的主键


    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    // 发布者即创建者
    public String getUserId() {
        return creatorId;
    }

    public String getNickName() { return nickName; }

    public String getAvatar() {
        return avatar;
    }

    public int getIsSecreted() {
        return isSecreted;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public long getAudioSize() {
        return audioSize;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTypeTag() {
        return typeTag;
    }

    public String getRemark() {
        return remark;
    }

    public String getCascadeName() {
        return cascadeName;
    }

    public String getCascadeCode() {
        return cascadeCode;
    }

    public String getName() {
        return name;
    }

    public String getCreatorId() { return creatorId; }

    public String getIsCanSendBack() { return isCanSendBack; }

    /**
     * These setters assign directly with no checks, so null or out-of-range codes such as an
     * unknown isSecreted value are kept as given.
     */
    public void setId(String id) { this.id = id; }

    public void setType(int type) { this.type = type; }

    public void setTypeStr(String typeStr) { this.typeStr = typeStr; }

    public void setTypeTag(String typeTag) { this.typeTag = typeTag; }

    public void setNickName(String nickName) { this.nickName = nickName; }

    public void setAvatar(String avatar) { this.avatar = avatar; }

    public void setIsSecreted(int isSecreted) { this.isSecreted = isSecreted; }

    public void setIsTop(int isTop) { this.isTop = isTop; }

    /**
     * Accepts any string, and both isCanSendBack() and getIsCanSendBack() then return exactly this
     * value.
     */
    public void setIsCanSendBack(String isCanSendBack) { this.isCanSendBack = isCanSendBack; }

    public void setArticleId(String articleId) { this.articleId = articleId; }

    public void setVideoImg(String videoImg) { this.videoImg = videoImg; }

    public void setVideoWidth(int videoWidth) { this.videoWidth = videoWidth; }

    public void setVideoHeight(int videoHeight) { this.videoHeight = videoHeight; }

    public void setVideoDuration(int videoDuration) { this.videoDuration = videoDuration; }

    public void setAudioDuration(int audioDuration) { this.audioDuration = audioDuration; }

    public void setAudioSize(long audioSize) { this.audioSize = audioSize; }

    public void setCreateTime(long createTime) { this.createTime = createTime; }

    public void setCreatorId(String creatorId) { this.creatorId = creatorId; }

    public void setRemarkTag(String remarkTag) { this.remarkTag = remarkTag; }

    /**
     * Image size is stored apart from videoWidth and videoHeight, so setting one pair leaves the
     * other untouched.
     */
    public void setImgHeight(int imgHeight) { this.imgHeight = imgHeight; }

    public void setImgWidth(int imgWidth) { this.imgWidth = imgWidth; }

    public int getImgHeight() { return imgHeight; }

    public int getImgWidth() { return imgWidth; }

    public String getRemarkTag() { return remarkTag; }

    /**
     * Backs both getUserId and getCreatorId.
     */
    private String creatorId;

    public String getTypeStr() { return typeStr; }


    public String getArticleId() {
        return articleId;
    }

    /**
     * The custom-slot getters return the stored strings directly, or null if a slot was never set.
     */
    public String getCustomType1() {
        return customType1;
    }

    public String getCustomType2() {
        return customType2;
    }

    public String getCustomType3() {
        return customType3;
    }

    public String getCustomType4() {
        return customType4;
    }

    public String getCustomType5() {
        return customType5;
    }

    public String getCustomType6() {
        return customType6;
    }

    public String getCustomType7() {
        return customType7;
    }

    public String getCustomType8() {
        return customType8;
    }

    public String getCustomType9() {
        return customType9;
    }

    public String getCustomType10() {
        return customType10;
    }

    public String getCustomType11() {
        return customType11;
    }

    public String getCustomType12() {
        return customType12;
    }

    public String getCustomType13() {
        return customType13;
    }

    public String getCustomType14() {
        return customType14;
    }

    public String getCustomType15() {
        return customType15;
    }

    public String getCustomType16() {
        return customType16;
    }

    public String getCustomType17() {
        return customType17;
    }

    public String getCustomType18() {
        return customType18;
    }

    public String getCustomType19() {
        return customType19;
    }

    public String getCustomType20() {
        return customType20;
    }

    /**
     * Each setter overwrites one slot only, and slots 1 to 20 are independent of one another.
     */
    public void setCustomType1(String customType1) {
        this.customType1 = customType1;
    }

    public void setCustomType2(String customType2) {
        this.customType2 = customType2;
    }

    public void setCustomType3(String customType3) {
        this.customType3 = customType3;
    }

    public void setCustomType4(String customType4) {
        this.customType4 = customType4;
    }

    public void setCustomType5(String customType5) {
        this.customType5 = customType5;
    }

    public void setCustomType6(String customType6) {
        this.customType6 = customType6;
    }

    public void setCustomType7(String customType7) {
        this.customType7 = customType7;
    }

    public void setCustomType8(String customType8) {
        this.customType8 = customType8;
    }

    public void setCustomType9(String customType9) {
        this.customType9 = customType9;
    }

    public void setCustomType10(String customType10) {
        this.customType10 = customType10;
    }

    public void setCustomType11(String customType11) {
        this.customType11 = customType11;
    }

    public void setCustomType12(String customType12) {
        this.customType12 = customType12;
    }

    public void setCustomType13(String customType13) {
        this.customType13 = customType13;
    }

    public void setCustomType14(String customType14) {
        this.customType14 = customType14;
    }

    public void setCustomType15(String customType15) {
        this.customType15 = customType15;
    }

    public void setCustomType16(String customType16) {
        this.customType16 = customType16;
    }

    public void setCustomType17(String customType17) {
        this.customType17 = customType17;
    }

    public void setCustomType18(String customType18) {
        this.customType18 = customType18;
    }

    public void setCustomType19(String customType19) {
        this.customType19 = customType19;
    }

    public void setCustomType20(String customType20) {
        this.customType20 = customType20;
    }

    public void setIntro(String intro) { this.intro = intro; }

    public void setTitle(String title) { this.title = title; }

    public String getActProId() { return actProId; }

    /**
     * Stores proId into actProId. setActProName does the same for the name, and neither updates
     * the other.
     */
    public void setActProId(String proId){ this.actProId = proId; }

    public void setAuditStatus(int auditStatus) { this.auditStatus = auditStatus; }

    public String getActProName() { return actProName; }

    public void setActProName(String proName){ this.actProName = proName; }


    /**
     * code and codeName are independent fields: setCode does not update codeName, so keep them in
     * step when setting one.
     */
    public String getCode() {
        return code;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    /**
     * Like the other setters, these store the given reference unchanged, including null.
     */
    public void setRemark(String remark) { this.remark = remark; }

    public void setName(String name) { this.name = name; }

    public void setCascadeCode(String cascadeCode) { this.cascadeCode = cascadeCode; }

    public void setCascadeName(String cascadeName) { this.cascadeName = cascadeName; }

    public void setAudioUrl(String audioUrl) { this.audioUrl = audioUrl; }

    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
}
