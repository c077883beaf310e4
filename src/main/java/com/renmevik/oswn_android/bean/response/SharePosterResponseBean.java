package com.renmevik.oswn_android.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SharePosterResponseBean implements Parcelable {
    private String pathUrl;
    private String shareProPicUrl;
    private String shareUserAvator;
    private String shareUserNickname;
    private String shareProjectName;
    private String firstMgrName;
    private int type;
    private String id;

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public String getShareProPicUrl() {
        return shareProPicUrl;
    }

    public void setShareProPicUrl(String shareProPicUrl) {
        this.shareProPicUrl = shareProPicUrl;
    }

    public String getShareUserAvator() {
        return shareUserAvator;
    }

    public void setShareUserAvator(String shareUserAvator) {
        this.shareUserAvator = shareUserAvator;
    }

    public String getShareUserNickname() {
        return shareUserNickname;
    }

    public void setShareUserNickname(String shareUserNickname) {
        this.shareUserNickname = shareUserNickname;
    }

    public String getShareProjectName() {
        return shareProjectName;
    }

    public void setShareProjectName(String shareProjectName) {
        this.shareProjectName = shareProjectName;
    }

    public String getFirstMgrName() {
        return firstMgrName;
    }

    public void setFirstMgrName(String firstMgrName) {
        this.firstMgrName = firstMgrName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SharePosterResponseBean() {
    }

    protected SharePosterResponseBean(Parcel in) {
        pathUrl = in.readString();
        shareProPicUrl = in.readString();
        shareUserAvator = in.readString();
        shareUserNickname = in.readString();
        shareProjectName = in.readString();
        firstMgrName = in.readString();
        type = in.readInt();
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pathUrl);
        dest.writeString(shareProPicUrl);
        dest.writeString(shareUserAvator);
        dest.writeString(shareUserNickname);
        dest.writeString(shareProjectName);
        dest.writeString(firstMgrName);
        dest.writeInt(type);
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SharePosterResponseBean> CREATOR = new Creator<SharePosterResponseBean>() {
        @Override
        public SharePosterResponseBean createFromParcel(Parcel in) {
            return new SharePosterResponseBean(in);
        }

        @Override
        public SharePosterResponseBean[] newArray(int size) {
            return new SharePosterResponseBean[size];
        }
    };
}
