/*
 * Carries a direct video submission to an activity: actId, a nested Article, a cascade code, a
 * remark and two custom type values, and can cross Android component boundaries as a Parcelable.
 * The outer writeToParcel and the Parcel constructor handle all six fields in one shared order,
 * and Article does the same for its fifteen fields. setCascadeCode and setRemark return this for
 * chaining; the other outer setters return void.
 */
package com.renmevik.oswn_android.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 活动视频直接投稿
 */

public class EventSubmitVideoDocEntity implements Parcelable {
    private String actId;
    /**
     * Parceled with writeParcelable, so a null article is written as null and read back as null.
     */
    private Article article;
    private String cascadeCode;
    private String remark;
    private String customType1;
    private String customType2;

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public EventSubmitVideoDocEntity setCascadeCode(String cascadeCode) {
        this.cascadeCode = cascadeCode;
        return this;
    }

    public EventSubmitVideoDocEntity setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public Article getArticle() {
        return article;
    }

    public void setCustomType1(String customType1) {
        this.customType1 = customType1;
    }

    public void setCustomType2(String customType2) {
        this.customType2 = customType2;
    }

    /**
     * Has the same fields as EventContributeRequestBean.EventArticleInfo but its own parcel order.
     * For example, content is the second value here but the third there, so the parcels of the two
     * types cannot be swapped.
     */
    public static class Article implements Parcelable {

        private String id;
        private String firstClassId;
        private String audioUrl;
        private int audioSize;
        private int audioDuration;
        private String content;
        private int videoDuration;
        private int applyPromotion;
        private int videoHeight;
        private int videoWidth;
        private String videoUrl;
        private String videoImg;
        private String articleImg;
        private String intro;
        private String title;

        public void setArticleImg(String articleImg) {
            this.articleImg = articleImg;
        }

        /**
         * setArtId and setId both write id; only setArtId returns this.
         */
        public Article setArtId(String artId) {
            this.id = artId;
            return this;
        }

        public void setFirstClassId(String firstClassId) {
            this.firstClassId = firstClassId;
        }

        public Article setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
            return this;
        }

        public Article setAudioSize(int audioSize) {
            this.audioSize = audioSize;
            return this;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Article setAudioDuration(int audioDuration) {
            this.audioDuration = audioDuration;
            return this;
        }

        public Article setVideoImg(String videoImg) {
            this.videoImg = videoImg;
            return this;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setApplyPromotion(int applyPromotion) {
            this.applyPromotion = applyPromotion;
        }

        public String getArticleImg() {
            return articleImg;
        }

        public int getApplyPromotion() {
            return applyPromotion;
        }

        /**
         * Returns 0 because only strings and ints are written, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in this order: id, content, firstClassId, title, videoUrl, videoDuration,
         * videoWidth, videoHeight, videoImg, audioUrl, audioDuration, audioSize, applyPromotion,
         * intro, articleImg. The Parcel constructor must read in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.content);
            dest.writeString(this.firstClassId);
            dest.writeString(this.title);
            dest.writeString(this.videoUrl);
            dest.writeInt(this.videoDuration);
            // Width is written before height, and the constructor reads them width first too.
            // Swapping only one side would exchange the two values, so a 1920 by 1080 video would
            // come back as 1080 wide and 1920 high.
            dest.writeInt(this.videoWidth);
            dest.writeInt(this.videoHeight);
            dest.writeString(this.videoImg);
            dest.writeString(this.audioUrl);
            dest.writeInt(this.audioDuration);
            dest.writeInt(this.audioSize);
            dest.writeInt(this.applyPromotion);
            dest.writeString(this.intro);
            dest.writeString(this.articleImg);
        }

        /**
         * No-argument constructor: String fields start null and int fields start 0 until the
         * setters are called.
         */
        public Article() {
        }

        /**
         * Mirrors writeToParcel value for value. The constructor is protected, so rebuilding goes
         * through CREATOR.
         */
        protected Article(Parcel in) {
            this.id = in.readString();
            this.content = in.readString();
            this.firstClassId = in.readString();
            this.title = in.readString();
            this.videoUrl = in.readString();
            this.videoDuration = in.readInt();
            this.videoWidth = in.readInt();
            this.videoHeight = in.readInt();
            this.videoImg = in.readString();
            this.audioUrl = in.readString();
            this.audioDuration = in.readInt();
            this.audioSize = in.readInt();
            this.applyPromotion = in.readInt();
            this.intro = in.readString();
            this.articleImg = in.readString();
        }

        /**
         * Found by readParcelable through Article's class loader when the outer entity is rebuilt.
         */
        public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
            @Override
            public Article createFromParcel(Parcel source) {
                return new Article(source);
            }

            @Override
            public Article[] newArray(int size) {
                return new Article[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all six outer fields. The article goes through writeParcelable with the same flags,
     * so its own writeToParcel runs nested inside this one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actId);
        dest.writeParcelable(this.article, flags);
        dest.writeString(this.cascadeCode);
        dest.writeString(this.remark);
        dest.writeString(this.customType1);
        dest.writeString(this.customType2);
    }

    /**
     * Empty constructor; every field starts null until the setters are called.
     */
    public EventSubmitVideoDocEntity() {
    }

    /**
     * Reads the six values in the order writeToParcel wrote them; a change to either side must be
     * made to both.
     */
    protected EventSubmitVideoDocEntity(Parcel in) {
        this.actId = in.readString();
        // Passes Article's class loader so readParcelable can locate Article.CREATOR.
        this.article = in.readParcelable(Article.class.getClassLoader());
        this.cascadeCode = in.readString();
        this.remark = in.readString();
        this.customType1 = in.readString();
        this.customType2 = in.readString();
    }

    /**
     * CREATOR for the outer entity, used when it is read back from a Parcel.
     */
    public static final Parcelable.Creator<EventSubmitVideoDocEntity> CREATOR = new Parcelable.Creator<EventSubmitVideoDocEntity>() {
        @Override
        public EventSubmitVideoDocEntity createFromParcel(Parcel source) {
            return new EventSubmitVideoDocEntity(source);
        }

        @Override
        public EventSubmitVideoDocEntity[] newArray(int size) {
            return new EventSubmitVideoDocEntity[size];
        }
    };

}
