/*
 * Holds one child title entry of a project (ids, image URL, title, visibility flag, sort index and
 * a directory flag) and moves it between Android components as a Parcelable. The title field is
 * reachable under two names: getName and getTitle read it, setName and setTitle write it.
 * hasProjectDir has no setter, so in this file only the Parcel constructor assigns it.
 */
package com.renmevik.oswn_android.bean.response.group;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupChildTitleData implements Parcelable {

    private String projectId;
    private String id;
    private String imgUrl;
    private String title;
    private int isShow;
    private int orderIndex;
    private int hasProjectDir;

    public GroupChildTitleData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven fields, four strings then three ints; the Parcel constructor reads them back in
        // this same order.
        dest.writeString(this.projectId);
        dest.writeString(this.id);
        dest.writeString(this.imgUrl);
        dest.writeString(this.title);
        dest.writeInt(this.isShow);
        dest.writeInt(this.orderIndex);
        dest.writeInt(this.hasProjectDir);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected GroupChildTitleData(Parcel in) {
        this.projectId = in.readString();
        this.id = in.readString();
        this.imgUrl = in.readString();
        this.title = in.readString();
        this.isShow = in.readInt();
        this.orderIndex = in.readInt();
        this.hasProjectDir = in.readInt();
    }

    public int getHasProjectDir() {
        return hasProjectDir;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsShow() {
        return isShow;
    }

    /**
     * Alias of getTitle; setName("A") followed by getTitle() returns "A".
     */
    public String getName() {
        return title;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getTitle() {
        return title;
    }

    public GroupChildTitleData setId(String id) {
        this.id = id;
        return this;
    }

    public GroupChildTitleData setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public GroupChildTitleData setIsShow(int isShow) {
        this.isShow = isShow;
        return this;
    }

    /**
     * Writes the same title field as setTitle, so whichever of the two runs last wins.
     */
    public GroupChildTitleData setName(String name) {
        this.title = name;
        return this;
    }

    public GroupChildTitleData setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
        return this;
    }

    public GroupChildTitleData setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }

    public GroupChildTitleData setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Declared after the setters, but Android finds it by the public static CREATOR name, so its
     * position in the class does not matter.
     */
    public static final Parcelable.Creator<GroupChildTitleData> CREATOR = new Parcelable.Creator<GroupChildTitleData>() {
        @Override
        public GroupChildTitleData createFromParcel(Parcel source) {
            return new GroupChildTitleData(source);
        }

        @Override
        public GroupChildTitleData[] newArray(int size) {
            return new GroupChildTitleData[size];
        }
    };
}
