/*
 * Holds one class binding record (content, title, student name, relation and member type codes)
 * and moves it between Android components as a Parcelable. There are no setters, so in this file
 * values arrive only through the Parcel constructor; the no-arg constructor leaves the strings
 * null and the ints 0.
 */
package com.renmevik.oswn_android.bean.response.group;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupClassBindInfoReponseBean implements Parcelable {

    private String content;
    private int relationType;
    private String studentName;
    private String title;
    private int memberType;

    public String getContent() {
        return content;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getRelationType() {
        return relationType;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Five fields are written in this order: content, relationType, studentName, title, memberType.
     * The Parcel constructor reads the same five fields in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeInt(this.relationType);
        dest.writeString(this.studentName);
        dest.writeString(this.title);
        dest.writeInt(this.memberType);
    }

    public GroupClassBindInfoReponseBean() {
    }

    /**
     * Reads must stay in step with writeToParcel; swapping, say, relationType and studentName here
     * would read an int where a string was written.
     */
    protected GroupClassBindInfoReponseBean(Parcel in) {
        this.content = in.readString();
        this.relationType = in.readInt();
        this.studentName = in.readString();
        this.title = in.readString();
        this.memberType = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild the bean from a Parcel and to make typed arrays of it.
     */
    public static final Creator<GroupClassBindInfoReponseBean> CREATOR = new Creator<GroupClassBindInfoReponseBean>() {
        @Override
        public GroupClassBindInfoReponseBean createFromParcel(Parcel source) {
            return new GroupClassBindInfoReponseBean(source);
        }

        @Override
        public GroupClassBindInfoReponseBean[] newArray(int size) {
            return new GroupClassBindInfoReponseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
