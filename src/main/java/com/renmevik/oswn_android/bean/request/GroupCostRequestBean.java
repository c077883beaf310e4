/*
 * Holds the pricing form for a group and converts between its UI labels and stored codes.
 * setExpireDay(String) and setRenewDiscount map label text to a day count and a decimal string,
 * and getExpireDay and getRenewDiscount map them back. Prices are kept as the entered value times
 * 100 and divided by 100 on read. isDataFull validates the form, showing a toast for the first
 * problem found. Parcelable support writes the stored values unscaled, so a parceled copy reads
 * back the same prices.
 */
package com.renmevik.oswn_android.bean.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renmevik.oswn_android.ui.widget.ToastUtils;

public class GroupCostRequestBean implements Parcelable {
    /**
     * Used by Android to rebuild instances from a Parcel through the protected Parcel constructor,
     * and to allocate typed arrays.
     */
    public static final Parcelable.Creator<GroupCostRequestBean> CREATOR = new Parcelable.Creator<GroupCostRequestBean>() {
        @Override
        public GroupCostRequestBean createFromParcel(Parcel parcel) {
            return new GroupCostRequestBean(parcel);
        }

        @Override
        public GroupCostRequestBean[] newArray(int i) {
            return new GroupCostRequestBean[i];
        }
    };
    private String id;
    /**
     * Day count: 90, 180 or 365 from the label setter, 0 otherwise; setExpireDay(int) can store
     * any value.
     */
    private int expireDay;
    /**
     * Holds the entered price times 100; realPrice below follows the same scale.
     */
    private int originalPrice;
    private String projectId;
    private int realPrice;
    /**
     * Either one of "0", "0.1" … "0.9" or "", as written by setRenewDiscount; the Parcel
     * constructor may also leave it null.
     */
    private String renewDiscount;

    /**
     * Resets the pricing fields to their unset values so isDataFull fails again, while id and
     * projectId are left untouched.
     */
    public void clearData() {
        this.expireDay = 0;
        this.originalPrice = 0;
        this.realPrice = 0;
        this.renewDiscount = "";
    }

    /**
     * Any day count other than 90, 180 or 365 maps to the free label. For example, 30 gives the
     * free label even though isFree returns false for 30.
     */
    public String getExpireDay() {
        int i = this.expireDay;
        if (i == 90) {
            return "成员加入日期往后计算三个月";
        }
        if (i == 180) {
            return "成员加入日期往后计算六个月";
        }
        return i == 365 ? "成员加入日期往后计算一年" : "免费";
    }

    public String getId() {
        return this.id;
    }

    /**
     * Integer division drops the remainder, so a stored 550 that came from a Parcel reads as 5.
     */
    public int getOriginalPrice() {
        if (this.originalPrice != 0) {
            return this.originalPrice / 100;
        }
        return 0;
    }

    public int getRealPrice() {
        if (this.realPrice != 0) {
            return this.realPrice / 100;
        }
        return 0;
    }

    /**
     * Null and any code outside the ten known ones both map to "", so an unknown value shows as a
     * blank label.
     */
    public String getRenewDiscount() {
        if (this.renewDiscount == null) {
            return "";
        }
        switch (this.renewDiscount) {
            case "0":
                return "无折扣";
            case "0.1":
                return "一折";
            case "0.2":
                return "二折";
            case "0.3":
                return "三折";
            case "0.4":
                return "四折";
            case "0.5":
                return "五折";
            case "0.6":
                return "六折";
            case "0.7":
                return "七折";
            case "0.8":
                return "八折";
            case "0.9":
                return "九折";
            default:
                return "";
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so at most one toast is shown.
     * Example: original 10 and real 12 are stored as 1000 and 1200, which passes the first three
     * checks and then fails the price comparison. The no-discount code "0" is non-empty, so it
     * passes the discount check.
     */
    public boolean isDataFull() {
        if (this.originalPrice == 0) {
            ToastUtils.showToast("需设置标准价");
            return false;
        } else if (this.realPrice == 0) {
            ToastUtils.showToast("需设置折扣价");
            return false;
        } else if (TextUtils.isEmpty(this.renewDiscount)) {
            ToastUtils.showToast("需设置折扣");
            return false;
        } else if (this.realPrice <= this.originalPrice) {
            return true;
        } else {
            ToastUtils.showToast("原价格不得小于实际价格");
            return false;
        }
    }

    /**
     * True only for exactly 0, which is the value the label setter stores for any unrecognized
     * text.
     */
    public boolean isFree() {
        return this.expireDay == 0;
    }

    /**
     * Compares label text exactly, so str must be non-null because equals is called on it; any
     * other text, including "", makes the group free.
     */
    public void setExpireDay(String str) {
        if (str.equals("成员加入日期往后计算三个月")) {
            this.expireDay = 90;
        } else if (str.equals("成员加入日期往后计算六个月")) {
            this.expireDay = 180;
        } else if (str.equals("成员加入日期往后计算一年")) {
            this.expireDay = 365;
        } else {
            this.expireDay = 0;
        }
    }

    /**
     * Stores the value times a hundred, so an input of 5 stores 500.
     */
    public void setOriginalPrice(int i) {
        this.originalPrice = i * 100;
    }

    /**
     * Inputs above 21474836 overflow int when multiplied by 100 and wrap around to a negative or
     * smaller value.
     */
    public void setRealPrice(int i) {
        this.realPrice = i * 100;
    }

    public GroupCostRequestBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Inverse of getRenewDiscount: a known label stores its code, and anything else stores "",
     * which isDataFull then rejects. Switching on a null String throws NullPointerException.
     */
    public void setRenewDiscount(String str) {
        switch (str) {
            case "一折":
                this.renewDiscount = "0.1";
                return;
            case "九折":
                this.renewDiscount = "0.9";
                return;
            case "无折扣":
                this.renewDiscount = "0";
                return;
            case "七折":
                this.renewDiscount = "0.7";
                return;
            case "三折":
                this.renewDiscount = "0.3";
                return;
            case "二折":
                this.renewDiscount = "0.2";
                return;
            case "五折":
                this.renewDiscount = "0.5";
                return;
            case "八折":
                this.renewDiscount = "0.8";
                return;
            case "六折":
                this.renewDiscount = "0.6";
                return;
            case "四折":
                this.renewDiscount = "0.4";
                return;
            default:
                this.renewDiscount = "";
                return;
        }
    }

    /**
     * Stores the raw day count with no label lookup, so values other than 90, 180, 365 and 0 are
     * kept as given.
     */
    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.projectId);
        parcel.writeInt(this.expireDay);
        parcel.writeInt(this.originalPrice);
        parcel.writeInt(this.realPrice);
        parcel.writeString(this.renewDiscount);
    }

    /**
     * Reads in the same order writeToParcel wrote, and assigns the already-scaled prices directly
     * with no further multiplication.
     */
    protected GroupCostRequestBean(Parcel parcel) {
        this.id = parcel.readString();
        this.projectId = parcel.readString();
        this.expireDay = parcel.readInt();
        this.originalPrice = parcel.readInt();
        this.realPrice = parcel.readInt();
        this.renewDiscount = parcel.readString();
    }
}
