/*
 * Wraps a result made of a code string, a system time string and one DatasBean holding project
 * settings for a team-visibility page. Only DatasBean implements Parcelable, so it can be passed
 * on its own between Android components, while the outer wrapper cannot. writeToParcel and the
 * Parcel constructor must handle fields in the same order and with the same types, because a
 * Parcel is read back strictly in sequence.
 */
package com.renmevik.oswn_android.bean.load;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 团队可见去设置页面的bean
 */
public class LoadGroupCanVisitBean {
    private String code;
    private String sysTime;
    private DatasBean datas;

    public String getCode() {
        return code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * Static nested so that CREATOR can build instances without an outer object.
     */
    public static class DatasBean implements Parcelable {

        private int result;
        private int readNum;
        private int isCost;
        private int projectType;
        private int hasNotice;
        private int isMember;
        private int isSetStudent;
        private boolean isSetSwitch;
        private String appid;
        private String appName;
        private boolean isAnswerBook;

        public DatasBean() {

        }

        /**
         * Returns 0 because the parcel holds only ints, bytes and strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven ints first, then isSetSwitch as a byte, the two strings and
         * isAnswerBook as a byte, in exactly the order the Parcel constructor reads them; a new
         * field must go at the same position in both places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.result);
            dest.writeInt(this.readNum);
            dest.writeInt(this.isCost);
            dest.writeInt(this.projectType);
            dest.writeInt(this.hasNotice);
            dest.writeInt(this.isMember);
            dest.writeInt(this.isSetStudent);
            // Booleans go out as one byte, 1 for true and 0 for false, and come back as true for
            // any nonzero byte.
            dest.writeByte(this.isSetSwitch ? (byte) 1 : (byte) 0);
            // writeString accepts null, so a null appid or appName comes back as null after the
            // round trip.
            dest.writeString(this.appid);
            dest.writeString(this.appName);
            dest.writeByte(this.isAnswerBook ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads the fields back in write order: result, readNum, isCost, projectType, hasNotice,
         * isMember, isSetStudent, then the byte and strings. If one read were skipped or
         * reordered, every later field would take its neighbour's value.
         */
        protected DatasBean(Parcel in) {
            this.result = in.readInt();
            this.readNum = in.readInt();
            this.isCost = in.readInt();
            this.projectType = in.readInt();
            this.hasNotice = in.readInt();
            this.isMember = in.readInt();
            this.isSetStudent = in.readInt();
            this.isSetSwitch = in.readByte() != 0;
            this.appid = in.readString();
            this.appName = in.readString();
            this.isAnswerBook = in.readByte() != 0;
        }

        /**
         * CREATOR is the static field Android looks up to rebuild a DatasBean from a Parcel;
         * newArray only allocates an array of nulls of the requested size.
         */
        public static final Parcelable.Creator<DatasBean> CREATOR = new Parcelable.Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel source) {
                return new DatasBean(source);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };

        public int getResult() {
            return result;
        }

        public int getReadNum() {
            return readNum;
        }

        public int getIsCost() {
            return isCost;
        }

        public int getProjectType() {
            return projectType;
        }

        public int getHasNotice() {
            return hasNotice;
        }

        public int getIsMember() {
            return isMember;
        }

        public int getIsSetStudent() {
            return isSetStudent;
        }

        public boolean isSetSwitch() {
            return isSetSwitch;
        }

        public String getAppid() {
            return appid;
        }

        public String getAppName() {
            return appName;
        }

        public boolean isAnswerBook() {
            return isAnswerBook;
        }

        /**
         * This setter drops the is prefix and returns void, unlike setIsSetStudent and
         * setSetSwitch, which return this for chaining.
         */
        public void setAnswerBook(boolean answerBook) {
            isAnswerBook = answerBook;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public void setReadNum(int readNum) {
            this.readNum = readNum;
        }

        public void setIsCost(int isCost) {
            this.isCost = isCost;
        }

        public void setProjectType(int projectType) {
            this.projectType = projectType;
        }

        public void setHasNotice(int hasNotice) {
            this.hasNotice = hasNotice;
        }

        public void setIsMember(int isMember) {
            this.isMember = isMember;
        }

        public DatasBean setIsSetStudent(int isSetStudent) {
            this.isSetStudent = isSetStudent;
            return this;
        }

        public DatasBean setSetSwitch(boolean setSwitch) {
            isSetSwitch = setSwitch;
            return this;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }
    }
}
