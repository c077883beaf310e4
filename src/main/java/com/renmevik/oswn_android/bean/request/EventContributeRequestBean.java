/*
 * Carries a contribution submission for an activity (activity id, custom type values, a nested
 * article, attachment ids, a cascade code and a remark) and can be passed between Android
 * components as a Parcelable. setActId, setArticle, setAttachments, setRemark and setCascadeCode
 * return this, so they can be chained, while the customType and actProName setters return void.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and
 * CREATOR joins them when a Parcel is turned back into an object. The nested EventArticleInfo
 * follows the same pattern with its own field order.
 */
package com.renmevik.oswn_android.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 投稿申请提交
 */
public class EventContributeRequestBean implements Parcelable {

    /**
     * 活动ID
     */
    private String actId;
    /**
     * 活动项目名称
     */
    private String actProName;

    /**
     * customType1 to customType20 each have a getter and a setter, but only customType1 and
     * customType2 are written to and read from a Parcel, so the others come back null in a copy
     * rebuilt through CREATOR.
     */
    private String customType1;


    private String customType2;


    private String customType3;


    private String customType4;


    private String customType5;


    private String customType6;


    private String customType7;


    private String customType8;


    private String customType9;


    private String customType10;


    private String customType11;


    private String customType12;


    private String customType13;


    private String customType14;


    private String customType15;


    private String customType16;


    private String customType17;


    private String customType18;


    private String customType19;


    private String customType20;

    /**
     * Parceled with writeParcelable, so a null article is written as null and read back as null.
     */
    private EventArticleInfo article;

    /**
     * 文档附件ID
     */
    private List<String> attachments;

    /**
     * 级联编码
     */
    private String cascadeCode;

    /**
     * remark is the last value in the outer parcel layout, after cascadeCode.
     */
    private String remark;

    /**
     * No-argument constructor for building a request by hand; every field is a reference type and
     * starts null.
     */
    public EventContributeRequestBean() {
    }

    /**
     * 文章信息
     */
    public static class EventArticleInfo implements Parcelable {
        private String id;
        private String firstClassId;
        private String audioUrl;
        private String content;
        /**
         * The int fields default to 0 when never set, and 0 is then what gets parceled.
         */
        private int audioSize;
        private int videoDuration;
        private int audioDuration;
        /**
         * applyPromotion, videoHeight, videoWidth, articleImg and intro have void setters further
         * down, so they cannot be part of a chained builder call.
         */
        private int applyPromotion;
        private int videoHeight;
        private int videoWidth;
        private String videoUrl;
        private String videoImg;
        private String articleImg;
        private String intro;
        private String title;

        /**
         * No-argument constructor: String fields start null and int fields start 0.
         */
        public EventArticleInfo() {
        }

        /**
         * setArtId and setId both write the same id field; only setArtId returns this for
         * chaining.
         */
        public EventArticleInfo setArtId(String id) {
            this.id = id;
            return this;
        }

        public EventArticleInfo setFirstClassId(String firstClassId) {
            this.firstClassId = firstClassId;
            return this;
        }

        public EventArticleInfo setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
            return this;
        }

        public EventArticleInfo setAudioSize(int audioSize) {
            this.audioSize = audioSize;
            return this;
        }

        public EventArticleInfo setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
            return this;
        }

        public EventArticleInfo setAudioDuration(int audioDuration) {
            this.audioDuration = audioDuration;
            return this;
        }

        public EventArticleInfo setVideoImg(String videoImg) {
            this.videoImg = videoImg;
            return this;
        }

        public EventArticleInfo setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public EventArticleInfo setTitle(String title) {
            this.title = title;
            return this;
        }

        public EventArticleInfo setContent(String content) {
            this.content = content;
            return this;
        }

        public String getId() {
            return id;
        }

        public String getFirstClassId() {
            return firstClassId;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }


        /**
         * Returns 0 because the parcel holds only strings and ints, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all fifteen fields in a fixed order: id, title, content, firstClassId, videoUrl,
         * videoImg, videoDuration, audioUrl, audioSize, audioDuration, applyPromotion,
         * videoHeight, videoWidth, intro, articleImg. A Parcel stores values by position, not by
         * name, so reordering two writeInt calls here without the same change below would silently
         * swap their values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.firstClassId);
            dest.writeString(this.videoUrl);
            dest.writeString(this.videoImg);
            dest.writeInt(this.videoDuration);
            dest.writeString(this.audioUrl);
            dest.writeInt(this.audioSize);
            dest.writeInt(this.audioDuration);
            dest.writeInt(this.applyPromotion);
            dest.writeInt(this.videoHeight);
            dest.writeInt(this.videoWidth);
            dest.writeString(this.intro);
            dest.writeString(this.articleImg);
        }

        /**
         * Reads in exactly the order writeToParcel wrote. For example, the seventh value read is
         * videoDuration as an int because the seventh value written was videoDuration. The
         * constructor is protected, so rebuilding goes through CREATOR.
         */
        protected EventArticleInfo(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.firstClassId = in.readString();
            this.videoUrl = in.readString();
            this.videoImg = in.readString();
            this.videoDuration = in.readInt();
            this.audioUrl = in.readString();
            this.audioSize = in.readInt();
            this.audioDuration = in.readInt();
            this.applyPromotion = in.readInt();
            this.videoHeight = in.readInt();
            this.videoWidth = in.readInt();
            this.intro = in.readString();
            this.articleImg = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild an EventArticleInfo, including when the
         * outer bean calls readParcelable with this class's loader.
         */
        public static final Creator<EventArticleInfo> CREATOR = new Creator<EventArticleInfo>() {
            @Override
            public EventArticleInfo createFromParcel(Parcel source) {
                return new EventArticleInfo(source);
            }

            @Override
            public EventArticleInfo[] newArray(int size) {
                // Returns an array of the requested size filled with nulls.
                return new EventArticleInfo[size];
            }
        };

        public int getApplyPromotion() {
            return applyPromotion;
        }

        public void setApplyPromotion(int applyPromotion) {
            this.applyPromotion = applyPromotion;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

        public String getArticleImg() {
            return articleImg;
        }

        public void setArticleImg(String articleImg) {
            this.articleImg = articleImg;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven values: actId, customType1, customType2, the article, attachments, cascadeCode
     * and remark. actProName and customType3 to customType20 have no place in this layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actId);
        dest.writeString(this.customType1);
        dest.writeString(this.customType2);
        // flags are passed through so the nested article is written with the same flags as the
        // outer bean.
        dest.writeParcelable(this.article, flags);
        // writeStringList records a null list distinctly, and createStringArrayList on the read
        // side returns null for it.
        dest.writeStringList(this.attachments);
        dest.writeString(this.cascadeCode);
        dest.writeString(this.remark);
    }

    /**
     * Reads the same seven values in the same order; changing one side without the other shifts
     * every later value.
     */
    protected EventContributeRequestBean(Parcel in) {
        this.actId = in.readString();
        this.customType1 = in.readString();
        this.customType2 = in.readString();
        // Passes EventArticleInfo's class loader so readParcelable can locate its CREATOR.
        this.article = in.readParcelable(EventArticleInfo.class.getClassLoader());
        // attachments comes back as an ArrayList, whatever List type was set before parceling.
        this.attachments = in.createStringArrayList();
        this.cascadeCode = in.readString();
        this.remark = in.readString();
    }

    /**
     * CREATOR for the outer bean, used when it is read back from a Parcel such as an Intent extra.
     */
    public static final Creator<EventContributeRequestBean> CREATOR = new Creator<EventContributeRequestBean>() {
        @Override
        public EventContributeRequestBean createFromParcel(Parcel source) {
            return new EventContributeRequestBean(source);
        }

        @Override
        public EventContributeRequestBean[] newArray(int size) {
            return new EventContributeRequestBean[size];
        }
    };

    /**
     * The setters from here to setCascadeCode return this, so a request can be built in one
     * expression, e.g. new
     * EventContributeRequestBean().setActId(id).setArticle(info).setRemark(text).
     */
    public EventContributeRequestBean setActId(String actId) {
        this.actId = actId;
        return this;
    }

    public EventContributeRequestBean setArticle(EventArticleInfo article) {
        this.article = article;
        return this;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are
     * visible here.
     */
    public EventContributeRequestBean setAttachments(List<String> attachments) {
        this.attachments = attachments;
        return this;
    }

    public EventContributeRequestBean setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public EventContributeRequestBean setCascadeCode(String cascadeCode) {
        this.cascadeCode = cascadeCode;
        return this;
    }

    public String getActId() {
        return actId;
    }

    public EventArticleInfo getArticle() {
        return article;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getAttachments() {
        return attachments;
    }

    public String getCustomType1() {
        return customType1;
    }

    /**
     * Returns void, unlike the chaining setters above, so it must be called as a separate
     * statement.
     */
    public void setCustomType1(String customType1) {
        this.customType1 = customType1;
    }

    public String getCustomType2() {
        return customType2;
    }

    public void setCustomType2(String customType2) {
        this.customType2 = customType2;
    }

    public String getCustomType3() {
        return customType3;
    }

    public void setCustomType3(String customType3) {
        this.customType3 = customType3;
    }

    public String getCustomType4() {
        return customType4;
    }

    public void setCustomType4(String customType4) {
        this.customType4 = customType4;
    }

    public String getCustomType5() {
        return customType5;
    }

    public void setCustomType5(String customType5) {
        this.customType5 = customType5;
    }

    public String getCustomType6() {
        return customType6;
    }

    public void setCustomType6(String customType6) {
        this.customType6 = customType6;
    }

    public String getCustomType7() {
        return customType7;
    }

    public void setCustomType7(String customType7) {
        this.customType7 = customType7;
    }

    public String getCustomType8() {
        return customType8;
    }

    public void setCustomType8(String customType8) {
        this.customType8 = customType8;
    }

    public String getCustomType9() {
        return customType9;
    }

    public void setCustomType9(String customType9) {
        this.customType9 = customType9;
    }

    public String getCustomType10() {
        return customType10;
    }

    public void setCustomType10(String customType10) {
        this.customType10 = customType10;
    }

    public String getCustomType11() {
        return customType11;
    }

    public void setCustomType11(String customType11) {
        this.customType11 = customType11;
    }

    public String getCustomType12() {
        return customType12;
    }

    public void setCustomType12(String customType12) {
        this.customType12 = customType12;
    }

    public String getCustomType13() {
        return customType13;
    }

    public void setCustomType13(String customType13) {
        this.customType13 = customType13;
    }

    public String getCustomType14() {
        return customType14;
    }

    public void setCustomType14(String customType14) {
        this.customType14 = customType14;
    }

    public String getCustomType15() {
        return customType15;
    }

    public void setCustomType15(String customType15) {
        this.customType15 = customType15;
    }

    public String getCustomType16() {
        return customType16;
    }

    public void setCustomType16(String customType16) {
        this.customType16 = customType16;
    }

    public String getCustomType17() {
        return customType17;
    }

    public void setCustomType17(String customType17) {
        this.customType17 = customType17;
    }

    public String getCustomType18() {
        return customType18;
    }

    public void setCustomType18(String customType18) {
        this.customType18 = customType18;
    }

    public String getCustomType19() {
        return customType19;
    }

    public void setCustomType19(String customType19) {
        this.customType19 = customType19;
    }

    public String getCustomType20() {
        return customType20;
    }

    public void setCustomType20(String customType20) {
        this.customType20 = customType20;
    }

    /**
     * actProName is not in the parcel layout, so its value is lost when the bean crosses a Parcel.
     */
    public String getActProName() {
        return actProName;
    }

    public void setActProName(String actProName) {
        this.actProName = actProName;
    }
}
