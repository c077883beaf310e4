/*
 * Gathers what is needed to create or edit a group. That is its id, name and secret flag, the
 * first and second class ids and names, an introduction, the invited user ids, an expiry mode,
 * whether it charges, and the charging setup. It implements Parcelable so the whole state can pass
 * between Android components, with costSetting nested inside as its own Parcelable. The flags are
 * ints that take the values 0 and 1, and isSecreted() turns the secret flag into a boolean.
 */
package com.renmevik.oswn_android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renmevik.oswn_android.bean.response.group.PricateGroupPayBean;

import java.util.List;

public class CreateProjectEntity implements Parcelable {

    private String id;

    private String projectName;
    //是否私密怪兽圈：0否 1是
    private int  isSecreted;

    //领域
    private String firstClassId;
    private String firstClassName;
    private String secondClassId;
    private String secondClassName;
    private String projectIntro;
    //邀请的好友id
    private List<String> inviteIds;

    //到期模式：0 未到期 1 到期
    private int  endModel;

    //是否收费：0 否 1 是
    private int  isCost;
    //收费设置
    private PricateGroupPayBean costSetting;

    public CreateProjectEntity() {
    }

    public PricateGroupPayBean getCostSetting() {
        return costSetting;
    }

    public int getEndModel() {
        return endModel;
    }

    public String getFirstClassId() {
        return firstClassId;
    }

    public String getId() {
        return id;
    }

    public List<String> getInviteIds() {
        return inviteIds;
    }

    public int getIsCost() {
        return isCost;
    }

    public int getIsSecreted() {
        return isSecreted;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * Compares with 1 exactly, so any other value, such as 2 or -1, reads as not secret.
     */
    public boolean isSecreted(){
        return isSecreted == 1;
    }

    public void setCostSetting(PricateGroupPayBean costSetting) {
        this.costSetting = costSetting;
    }

    public void setEndModel(int endModel) {
        this.endModel = endModel;
    }

    public void setFirstClassId(String firstClassId) {
        this.firstClassId = firstClassId;
    }

    public void setFirstClassName(String firstClassName) {
        this.firstClassName = firstClassName;
    }

    public void setSecondClassId(String secondClassId) {
        this.secondClassId = secondClassId;
    }

    public void setSecondClassName(String secondClassName) {
        this.secondClassName = secondClassName;
    }

    public void setProjectIntro(String projectIntro) {
        this.projectIntro = projectIntro;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setInviteIds(List<String> inviteIds) {
        this.inviteIds = inviteIds;
    }

    public void setIsCost(int isCost) {
        this.isCost = isCost;
    }

    public void setIsSecreted(int isSecreted) {
        this.isSecreted = isSecreted;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The twelve fields are written in a fixed order that the Parcel constructor reads back one to
     * one, so adding a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.projectName);
        dest.writeInt(this.isSecreted);
        dest.writeString(this.firstClassId);
        dest.writeString(this.firstClassName);
        dest.writeString(this.secondClassId);
        dest.writeString(this.secondClassName);
        dest.writeString(this.projectIntro);
        // writeStringList accepts a null list, and the matching createStringArrayList read returns
        // null for it, so a missing invite list survives the round trip.
        dest.writeStringList(this.inviteIds);
        dest.writeInt(this.endModel);
        dest.writeInt(this.isCost);
        // The flags are passed on to the nested object, and a null costSetting is written as a
        // null marker that reads back as null.
        dest.writeParcelable(this.costSetting, flags);
    }

    protected CreateProjectEntity(Parcel in) {
        this.id = in.readString();
        this.projectName = in.readString();
        this.isSecreted = in.readInt();
        this.firstClassId = in.readString();
        this.firstClassName = in.readString();
        this.secondClassId = in.readString();
        this.secondClassName = in.readString();
        this.projectIntro = in.readString();
        // Builds a new ArrayList from the parcel data, or returns null if a null list was written.
        this.inviteIds = in.createStringArrayList();
        this.endModel = in.readInt();
        this.isCost = in.readInt();
        // Passing the nested type's class loader lets the framework find that class while reading;
        // with an unsuitable loader, reading can fail with a class-not-found error.
        this.costSetting = in.readParcelable(PricateGroupPayBean.class.getClassLoader());
    }

    /**
     * Framework entry point for rebuilding an instance; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<CreateProjectEntity> CREATOR = new Creator<CreateProjectEntity>() {
        @Override
        public CreateProjectEntity createFromParcel(Parcel source) {
            return new CreateProjectEntity(source);
        }

        @Override
        public CreateProjectEntity[] newArray(int size) {
            return new CreateProjectEntity[size];
        }
    };
}
