/*
 * Holds the outcome of one quiz round for one user and carries it between Android components as a
 * Parcelable, either on its own or nested inside AnswerButBean. writeToParcel and the protected
 * Parcel constructor move the fields in the same fixed order, starting with buttonShow and ending
 * with the isUpdate byte. Apart from setUpdate, which returns this for chaining, the class only
 * exposes getters.
 */
package com.renmevik.oswn_android.bean.response.event;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamResult implements Parcelable {


    /**
     * actName : 测试答题活动
     * examResult : 1
     * examResultDesc : 通过
     * examTime : 1580187732000
     * passMsg : null
     * roundName : 第一轮
     * userEntryName : 张三
     * buttonShow : 1
     * hasPrizeImg:0
     */

    private String actName;         //----活动名称
    private int examResult;         //----评核结果(-10 等待开奖信息， -1 没有合格直接结果，-2审核不通过，0 审核通过,-3结束)
    private String examResultDesc;    //---描述  （领取自定义奖品 ）
    private long examTime;            //---提交时间
    private String passMsg;
    private String roundName;         //----轮次名称
    private String userEntryName;     //----用户姓名

    /**
     * Read as 1 or 0 per its note. The class only stores and returns the int, so any other value
     * passes through unchanged.
     */
    private int buttonShow;           //是否需要显示领取奖品 1需要；0不需要（即奖品为商家或者领取完毕）

    private int hasPrizeImg;          //是否有券码 1 有券码 0 没有券码 或者不需要展示

    /**
     * A flag set through setUpdate and absent from the sample result. It defaults to false and is
     * written last in the Parcel.
     */
    private boolean isUpdate = false;


    public ExamResult() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(buttonShow);
        dest.writeString(roundName);
        dest.writeString(userEntryName);
        dest.writeInt(examResult);
        dest.writeString(actName);
        dest.writeLong(examTime);
        dest.writeString(examResultDesc);
        dest.writeInt(hasPrizeImg);
        dest.writeString(passMsg);
        dest.writeByte(isUpdate ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in the same order as writeToParcel: buttonShow, roundName, userEntryName,
     * examResult, actName, examTime, examResultDesc, hasPrizeImg, passMsg, isUpdate. A new field
     * added on only one side misaligns every later value.
     */
    protected ExamResult(Parcel in) {
        buttonShow = in.readInt();
        roundName = in.readString();
        userEntryName = in.readString();
        examResult = in.readInt();
        actName = in.readString();
        examTime = in.readLong();
        examResultDesc = in.readString();
        hasPrizeImg=in.readInt();
        passMsg = in.readString();
        isUpdate = in.readByte() != 0;
    }

    public static final Creator<ExamResult> CREATOR = new Creator<ExamResult>() {
        @Override
        public ExamResult createFromParcel(Parcel in) {
            return new ExamResult(in);
        }

        @Override
        public ExamResult[] newArray(int size) {
            return new ExamResult[size];
        }
    };

    public String getActName() {
        return actName;
    }

    public int getButtonShow() {
        return buttonShow;
    }

    public int getExamResult() {
        return examResult;
    }

    public String getExamResultDesc() {
        return examResultDesc;
    }


    public long getExamTime() {
        return examTime;
    }

    public int getHasPrizeImg() {
        return hasPrizeImg;
    }

    public String getPassMsg() {
        return passMsg;
    }

    public String getRoundName() {
        return roundName;
    }

    public String getUserEntryName() {
        return userEntryName;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public ExamResult setUpdate(boolean update) {
        isUpdate = update;
        return this;
    }
}
