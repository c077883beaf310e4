/*
 * Holds a user's profile: id, avatar, nickname, intro, interests and microblog, plus several text
 * fields that are each paired with an int status. It implements Parcelable so it can travel in
 * Android Parcels. writeToParcel writes every field in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. equals compares field contents
 * rather than identity, over a fixed subset of the fields.
 */
package com.renmevik.oswn_android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：个人基础信息
 */

public class UserBaseInfoEntity implements Parcelable{

    /**
     * Strings start empty rather than null, so a newly built instance can have its strings
     * compared with equals straight away. Setters and the Parcel constructor store whatever they
     * receive, null included.
     */
    private String id = "";
    private String avatar = "";
    private String nickname = "";
    private String intro = "";
    private String interests = "";
    private String microblog = "";
    private String weChatId = "";
    /**
     * Each int status sits beside the value it belongs to and defaults to zero. This class
     * attaches no meaning to particular numbers.
     */
    private int weChatIdStatus;
    private String gender = "";
    private int genderStatus;
    private String birthday = "";
    private int birthdayStatus;
    private String nationality = "";
    private int nationalityStatus;
    private String apartment = "";
    private int apartmentStatus;
    /**
     * email has a getter but no setter. It changes only through the Parcel constructor, while
     * emailStatus has its own setter.
     */
    private String email = "";
    private int emailStatus;
    private String schoolTag = "";
    private int schoolTagStatus;
    private String major = "";
    private int majorStatus;
    private String vocational = "";
    private int vocationalStatus;

    /**
     * Leaves every string empty and every status at zero.
     */
    public UserBaseInfoEntity() {
    }

    /**
     * Returns true at once for the same reference and false for null. Otherwise the result depends
     * on a chain of comparisons: the nickname, interests, microblog, intro, weChatId, gender,
     * birthday, nationality, apartment, schoolTag, major and vocational strings, plus every
     * status. The id, avatar and email strings take no part, so two entities that differ only in
     * avatar are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        UserBaseInfoEntity entity = (UserBaseInfoEntity) obj;
        // The first mismatch short-circuits the chain and returns false. For example, matching
        // nicknames with genderStatus 1 against 2 gives false. String.equals is case-sensitive, so
        // "Tom" and "tom" differ.
        if (!nickname.equals(entity.nickname)
                || !interests.equals(entity.interests)
                || !microblog.equals(entity.microblog)
                || !intro.equals(entity.intro)
                || !weChatId.equals(entity.weChatId)
                || weChatIdStatus != entity.weChatIdStatus
                || !gender.equals(entity.gender)
                || genderStatus != entity.genderStatus
                || !birthday.equals(entity.birthday)
                || birthdayStatus != entity.birthdayStatus
                || !nationality.equals(entity.nationality)
                || nationalityStatus != entity.nationalityStatus
                || !apartment.equals(entity.apartment)
                || apartmentStatus != entity.apartmentStatus
                || !schoolTag.equals(entity.schoolTag)
                || schoolTagStatus != entity.schoolTagStatus
                || !major.equals(entity.major)
                || majorStatus != entity.majorStatus
                || !vocational.equals(entity.vocational)
                || vocationalStatus != entity.vocationalStatus
                || emailStatus != entity.emailStatus) {
            return false;
        }
        return true;
    }

    /**
     * Zero means the parcelled data holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 24 fields, including id, avatar and email, which equals ignores. Parcel data
     * carries no field names, so the Parcel constructor must read the same types in exactly this
     * order. Swapping two writes would shift every value that follows.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeString(this.intro);
        dest.writeString(this.interests);
        dest.writeString(this.microblog);
        dest.writeString(this.weChatId);
        dest.writeInt(this.weChatIdStatus);
        dest.writeString(this.gender);
        dest.writeInt(this.genderStatus);
        dest.writeString(this.birthday);
        dest.writeInt(this.birthdayStatus);
        dest.writeString(this.nationality);
        dest.writeInt(this.nationalityStatus);
        dest.writeString(this.apartment);
        dest.writeInt(this.apartmentStatus);
        dest.writeString(this.email);
        dest.writeInt(this.emailStatus);
        dest.writeString(this.schoolTag);
        dest.writeInt(this.schoolTagStatus);
        dest.writeString(this.major);
        dest.writeInt(this.majorStatus);
        dest.writeString(this.vocational);
        dest.writeInt(this.vocationalStatus);
    }

    /**
     * Reads the fields back in the order and types writeToParcel used. Being protected, it is
     * reached from other packages only through CREATOR.
     */
    protected UserBaseInfoEntity(Parcel in) {
        this.id = in.readString();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.intro = in.readString();
        this.interests = in.readString();
        this.microblog = in.readString();
        this.weChatId = in.readString();
        this.weChatIdStatus = in.readInt();
        this.gender = in.readString();
        this.genderStatus = in.readInt();
        this.birthday = in.readString();
        this.birthdayStatus = in.readInt();
        this.nationality = in.readString();
        this.nationalityStatus = in.readInt();
        this.apartment = in.readString();
        this.apartmentStatus = in.readInt();
        this.email = in.readString();
        this.emailStatus = in.readInt();
        this.schoolTag = in.readString();
        this.schoolTagStatus = in.readInt();
        this.major = in.readString();
        this.majorStatus = in.readInt();
        this.vocational = in.readString();
        this.vocationalStatus = in.readInt();
    }

    /**
     * Parcelable requires this public static field. The Android framework uses it to rebuild
     * instances from a Parcel and to allocate arrays of them.
     */
    public static final Parcelable.Creator<UserBaseInfoEntity> CREATOR = new Parcelable.Creator<UserBaseInfoEntity>() {
        @Override
        public UserBaseInfoEntity createFromParcel(Parcel source) {
            return new UserBaseInfoEntity(source);
        }

        @Override
        public UserBaseInfoEntity[] newArray(int size) {
            return new UserBaseInfoEntity[size];
        }
    };

    public String getApartment() {
        return apartment;
    }

    public int getApartmentStatus() {
        return apartmentStatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getBirthdayStatus() {
        return birthdayStatus;
    }

    public String getEmail() {
        return email;
    }

    public int getEmailStatus() {
        return emailStatus;
    }

    public String getGender() {
        return gender;
    }

    public int getGenderStatus() {
        return genderStatus;
    }

    public String getId() {
        return id;
    }

    public String getInterests() {
        return interests;
    }

    public String getIntro() {
        return intro;
    }

    public String getMajor() {
        return major;
    }

    public int getMajorStatus() {
        return majorStatus;
    }

    public String getMicroblog() {
        return microblog;
    }

    public String getNationality() {
        return nationality;
    }

    public int getNationalityStatus() {
        return nationalityStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSchoolTag() {
        return schoolTag;
    }

    public int getSchoolTagStatus() {
        return schoolTagStatus;
    }

    public String getVocational() {
        return vocational;
    }

    public int getVocationalStatus() {
        return vocationalStatus;
    }

    public String getWeChatId() {
        return weChatId;
    }

    public int getWeChatIdStatus() {
        return weChatIdStatus;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public void setApartmentStatus(int apartmentStatus) {
        this.apartmentStatus = apartmentStatus;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBirthdayStatus(int birthdayStatus) {
        this.birthdayStatus = birthdayStatus;
    }

    public void setEmailStatus(int emailStatus) {
        this.emailStatus = emailStatus;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderStatus(int genderStatus) {
        this.genderStatus = genderStatus;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setMajorStatus(int majorStatus) {
        this.majorStatus = majorStatus;
    }

    public void setMicroblog(String microblog) {
        this.microblog = microblog;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNationalityStatus(int nationalityStatus) {
        this.nationalityStatus = nationalityStatus;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSchoolTag(String schoolTag) {
        this.schoolTag = schoolTag;
    }

    public void setSchoolTagStatus(int schoolTagStatus) {
        this.schoolTagStatus = schoolTagStatus;
    }

    public void setVocational(String vocational) {
        this.vocational = vocational;
    }

    public void setVocationalStatus(int vocationalStatus) {
        this.vocationalStatus = vocationalStatus;
    }

    public void setWeChatId(String weChatId) {
        this.weChatId = weChatId;
    }

    public void setWeChatIdStatus(int weChatIdStatus) {
        this.weChatIdStatus = weChatIdStatus;
    }

}
