/*
 * Describes one user's state in a quiz event, which decides what a button shows, and carries it
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel move the
 * fields in one fixed order that differs from their declaration order and ends with the nested
 * ExamResult. Most setters return this so calls can be chained. surveyStartTime, surveyEndTime,
 * userRoundNum and preRoundName have no setter here.
 */
package com.renmevik.oswn_android.bean.response.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 答题活动     按钮的不同显示
 */
public class AnswerButBean implements Parcelable {

    /**
     * "h5Url": "http:\/\/app.example\/#\/eventAnswerResult?userId=USER_ID&eventId=EVENT_ID&userRoundName=性格测试"
     * "actName": "竖屏测试",
     * "eventId": "1358963525065863168",
     * "examResult": -2,
     * "examTime": 1580287159000,
     * "passMsg": null,
     * "prize": null,
     * "preRoundName": null,
     * "userCanExam": 0,
     * "userEntryName": "张三",
     * "userRoundFee": -1,
     * "userRoundId": "1358964487446425600",
     * "userRoundName": "性格测试"
     */

    private String actName;     //---活动名称

    private String eventId;

    /**
     * The same number can mean different things here and in ExamResult: -2 here means not yet
     * started, while ExamResult's note gives -2 as review not passed.
     */
    private int examResult;     //---答题结果(-1 不合格 -2 尚未开始 -3 结束(还没有更新分数) 0 审核中, 1 合格, 2不合格)


    private long examTime;      //----考试提交时间

    private String passMsg;       //----合格通知

    private String preRoundName;


    private String prize;         //----奖品名称

    private int userCanExam;        //---是否能进行答题（0 否 1是）

    private String userEntryName;       //----用户姓名


    private int userRoundFee;        //---费用  0  无费用  其余有费用（不能进行下次答题））

    private long surveyStartTime;
    private long surveyEndTime;


    private int userRoundNum; // 调查分数

    private String userRoundName;// 当前轮次名


    /**
     * Nested result object. It may be null, since writeParcelable and readParcelable carry a null
     * value through the Parcel.
     */
    private ExamResult viewExamResult;

    /**
     * Starts false and is not part of the sample response. It is set through setUpdate and travels
     * in the Parcel as the first byte.
     */
    private boolean isUpdate = false;


    public AnswerButBean() {
    }


    /**
     * Reads in exactly the order writeToParcel writes: the isUpdate byte, eventId, fee, canExam,
     * the two survey times, userRoundNum, userRoundName, actName, userEntryName, examTime,
     * examResult, preRoundName, passMsg, prize, then viewExamResult. Moving one read shifts every
     * later value, for example an int read where a long was written.
     */
    protected AnswerButBean(Parcel in) {
        isUpdate = in.readByte() != 0;
        eventId = in.readString();
        userRoundFee = in.readInt();
        userCanExam = in.readInt();
        surveyStartTime = in.readLong();
        surveyEndTime = in.readLong();
        userRoundNum = in.readInt();
        userRoundName = in.readString();
        actName = in.readString();
        userEntryName = in.readString();
        examTime = in.readLong();
        examResult = in.readInt();
        preRoundName = in.readString();
        passMsg = in.readString();
        prize = in.readString();
        // Uses ExamResult's class loader so the nested object can be re-created through its own
        // CREATOR.
        viewExamResult = in.readParcelable(ExamResult.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true, and the constructor reads any nonzero byte back as true.
        dest.writeByte(isUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(eventId);
        dest.writeInt(userRoundFee);
        dest.writeInt(userCanExam);
        dest.writeLong(surveyStartTime);
        dest.writeLong(surveyEndTime);
        dest.writeInt(userRoundNum);
        dest.writeString(userRoundName);
        dest.writeString(actName);
        dest.writeString(userEntryName);
        dest.writeLong(examTime);
        dest.writeInt(examResult);
        dest.writeString(preRoundName);
        dest.writeString(passMsg);
        dest.writeString(prize);
        // Passes the same flags on to the nested object so it is written under the same conditions
        // as this one.
        dest.writeParcelable(viewExamResult, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnswerButBean> CREATOR = new Creator<AnswerButBean>() {
        @Override
        public AnswerButBean createFromParcel(Parcel in) {
            return new AnswerButBean(in);
        }

        @Override
        public AnswerButBean[] newArray(int size) {
            return new AnswerButBean[size];
        }
    };

    public String getActName() {
        return actName;
    }

    public String getEventId() {
        return eventId;
    }

    public int getExamResult() {
        return examResult;
    }

    public long getExamTime() {
        return examTime;
    }

    public String getPassMsg() {
        return passMsg;
    }

    public String getPreRoundName() {
        return preRoundName;
    }

    public String getPrize() {
        return prize;
    }

    public long getSurveyEndTime() {
        return surveyEndTime;
    }

    public long getSurveyStartTime() {
        return surveyStartTime;
    }

    public int getUserCanExam() {
        return userCanExam;
    }

    public String getUserEntryName() {
        return userEntryName;
    }

    public int getUserRoundFee() {
        return userRoundFee;
    }

    public String getUserRoundName() {
        return userRoundName;
    }

    public int getUserRoundNum() {
        return userRoundNum;
    }

    public ExamResult getViewExamResult() {
        return viewExamResult;
    }


    public boolean isUpdate() {
        return isUpdate;
    }

    /**
     * Setters return this so several fields can be set in one chained expression.
     */
    public AnswerButBean setActName(String actName) {
        this.actName = actName;
        return this;
    }

    public AnswerButBean setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public AnswerButBean setExamResult(int examResult) {
        this.examResult = examResult;
        return this;
    }

    public AnswerButBean setExamTime(long examTime) {
        this.examTime = examTime;
        return this;
    }

    public AnswerButBean setPassMsg(String passMsg) {
        this.passMsg = passMsg;
        return this;
    }

    public AnswerButBean setPrize(String prize) {
        this.prize = prize;
        return this;
    }

    public AnswerButBean setUpdate(boolean update) {
        isUpdate = update;
        return this;
    }

    public AnswerButBean setUserCanExam(int userCanExam) {
        this.userCanExam = userCanExam;
        return this;
    }

    public AnswerButBean setUserEntryName(String userEntryName) {
        this.userEntryName = userEntryName;
        return this;
    }

    public AnswerButBean setUserRoundFee(int userRoundFee) {
        this.userRoundFee = userRoundFee;
        return this;
    }

    public AnswerButBean setUserRoundName(String userRoundName) {
        this.userRoundName = userRoundName;
        return this;
    }

    public AnswerButBean setViewExamResult(ExamResult viewExamResult) {

        this.viewExamResult = viewExamResult;

        return this;
    }
}
