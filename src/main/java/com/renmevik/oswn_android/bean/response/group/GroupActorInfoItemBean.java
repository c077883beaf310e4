/*
 * Groups the members listed under one student name, with a selection flag, and moves them between
 * Android components as a Parcelable. Each MembersBean holds one member's operation and entry
 * codes, and getStatusFrom turns them, plus a type passed by the caller, into a label and text
 * color. The outer getType reports 0 for a row without a student name and 1 for a row with one.
 */
package com.renmevik.oswn_android.bean.response.group;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renmevik.oswn_android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupActorInfoItemBean implements Parcelable {

    private String studentName;
    private List<MembersBean> members;

    private boolean isSelect;

    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }

    public GroupActorInfoItemBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.studentName);
        // writeList stores each MembersBean through Java serialization, since MembersBean is
        // Serializable and not Parcelable; the field order here must match the Parcel constructor.
        dest.writeList(this.members);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected GroupActorInfoItemBean(Parcel in) {
        this.studentName = in.readString();
        // readList appends into the list it is given, so a fresh ArrayList is made first; the
        // class loader lets the serialized MembersBean objects be resolved.
        this.members = new ArrayList<MembersBean>();
        in.readList(this.members, MembersBean.class.getClassLoader());
        // The flag was written as byte 1 or 0, so any nonzero byte reads back as true.
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<GroupActorInfoItemBean> CREATOR = new Creator<GroupActorInfoItemBean>() {
        @Override
        public GroupActorInfoItemBean createFromParcel(Parcel source) {
            return new GroupActorInfoItemBean(source);
        }

        @Override
        public GroupActorInfoItemBean[] newArray(int size) {
            return new GroupActorInfoItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    public String getStudentName() {
        return studentName;
    }

    public int getType() {
        // TextUtils.isEmpty counts both null and "" as empty, so either gives 0.
        return TextUtils.isEmpty(studentName) ? 0 : 1;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public GroupActorInfoItemBean setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public static class MembersBean implements Serializable {


        private String avatar;
        private int identityType;
        // 是否报名 0未操作，1已报名，其他为已选择不报名
        private int isEntry;
        // 是否操作，1已操作
        private int isOper;
        private String nickname;
        private long operTime;
        private String userId;

        /**
         * Builds a new IsLookFrom on each call. selectType 1 picks a read or unread label from
         * isOper, selectType 3 picks a submitted or not-submitted label from isOper, and
         * selectType 2 picks by isEntry with the same result for either isOper. Any other
         * selectType returns the item without setting a label or color. Every label set here uses
         * text_color_999.
         */
        public GroupNoticeUserItemBean.IsLookFrom getStatusFrom(boolean isLook, int selectType) {

            GroupNoticeUserItemBean.IsLookFrom item = new GroupNoticeUserItemBean.IsLookFrom();
            if (isOper == 1) {
                if (selectType == 1) {
                    item.setValue("已阅读");
                    item.setTextColor(R.color.text_color_999);
                } else if (selectType == 2) {
                    if (isEntry == 0) {
                        item.setValue("未操作");
                        item.setTextColor(R.color.text_color_999);
                    } else if (isEntry == 1) {
                        item.setValue("已报名");
                        item.setTextColor(R.color.text_color_999);
                    } else {
                        item.setValue("已选择不报名");
                        item.setTextColor(R.color.text_color_999);
                    }
                } else if (selectType == 3) {
                    item.setValue("已提交");
                    item.setTextColor(R.color.text_color_999);
                    // Only this branch passes isLook on; when isOper is not 1, or selectType is
                    // not 3, the argument is ignored.
                    item.setLook(isLook);
                }
            } else {
                if (selectType == 1) {
                    item.setValue("未阅读");
                    item.setTextColor(R.color.text_color_999);
                } else if (selectType == 2) {
                    if (isEntry == 0) {
                        item.setValue("未操作");
                        item.setTextColor(R.color.text_color_999);
                    } else if (isEntry == 1) {
                        item.setValue("已报名");
                        item.setTextColor(R.color.text_color_999);
                    } else {
                        item.setValue("已选择不报名");
                        item.setTextColor(R.color.text_color_999);
                    }
                } else if (selectType == 3) {
                    item.setValue("未提交");
                    item.setTextColor(R.color.text_color_999);
                }
            }
            return item;

        }

        public String getAvatar() {
            return avatar;
        }

        public int getIdentityType() {
            return identityType;
        }

        public int getIsEntry() {
            return isEntry;
        }

        public int getIsOper() {
            return isOper;
        }

        public String getNickname() {
            return nickname;
        }

        public long getOperTime() {
            return operTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public MembersBean setIdentityType(int identityType) {
            this.identityType = identityType;
            return this;
        }

        public MembersBean setIsEntry(int isEntry) {
            this.isEntry = isEntry;
            return this;
        }

        public MembersBean setIsOper(int isOper) {
            this.isOper = isOper;
            return this;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public MembersBean setOperTime(long operTime) {
            this.operTime = operTime;
            return this;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
