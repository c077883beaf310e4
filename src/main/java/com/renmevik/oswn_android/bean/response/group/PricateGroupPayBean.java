/*
 * Holds a private group's pay settings: trial days, standard and discount prices, and a renewal
 * discount. Prices are stored in hundredths, so setters multiply by 100 and getters divide. Day
 * counts and discounts convert to and from display labels. isDataFull validates entered values and
 * toasts the first failure, and the bean is passed between components as a Parcelable of its raw
 * fields.
 */
package com.renmevik.oswn_android.bean.response.group;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renmevik.oswn_android.ui.widget.ToastUtils;

public class PricateGroupPayBean implements Parcelable {
    /**
     * 试用期
     */
    private int expireDay = 0;

    /**
     * 标准价
     */
    private int originalPrice = 0;

    /**
     * 折扣价
     */
    private int realPrice = 0;

    /**
     * 续费折扣.0~1
     */
    private String renewDiscount;


    /**
     * Resets all fields; renewDiscount becomes "", which isDataFull treats as unset.
     */
    public void clearData() {
        expireDay = 0;
        originalPrice = 0;
        realPrice = 0;
        renewDiscount = "";
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns false. Ranges use the
     * whole-unit getters: with min 1 and max 500, a standard price of 600 fails the first check.
     */
    public boolean isDataFull(int min, int max) {
        if (getOriginalPrice() < min || getOriginalPrice() > max) {
            ToastUtils.showToast("标准价为" + min + "-" + max + "元");
            return false;
        } else if (getRealPrice() < min || getRealPrice() > max) {
            ToastUtils.showToast("折扣价为" + min + "-" + max + "元");
            return false;
        } else if (TextUtils.isEmpty(renewDiscount)) {
            ToastUtils.showToast("需设置续费折扣");
            return false;
        } else if (realPrice > originalPrice) {
            ToastUtils.showToast("折扣价不能高于标准价");
            return false;
        }
        return true;
    }

    /**
     * 是否收费(不免费)
     */
    public boolean isCost() {
        return expireDay!=0;
    }

    /**
     * 是否免费
     */
    public boolean isFree() {
        return expireDay==0;
    }

    /**
     * 体验期(不免费)
     */
    public String getExpireDay() {
        // Only 90, 180 and 365 get a label; 0 and every other count, such as 30, return the free
        // label.
        String day = "免费";
        if (expireDay == 90) {
            day = "成员加入日期往后计算三个月";
        } else if (expireDay == 180) {
            day = "成员加入日期往后计算六个月";
        } else if (expireDay == 365) {
            day = "成员加入日期往后计算一年";
        }
        return day;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    /**
     * An unrecognised label leaves expireDay at 0; the argument must be non-null because equals is
     * called on it.
     */
    public void setExpireDay(String expireDayStr) {
        this.expireDay = 0;
        if (expireDayStr.equals("成员加入日期往后计算三个月")) {
            expireDay = 90;
        } else if (expireDayStr.equals("成员加入日期往后计算六个月")) {
            expireDay = 180;
        } else if (expireDayStr.equals("成员加入日期往后计算一年")) {
            expireDay = 365;
        }
    }

    /**
     * 标准价
     */
    public int getOriginalPrice() {
        // Integer division drops the hundredths: a stored 1250 reads back as 12.
        if (originalPrice == 0) {
            return 0;
        }
        return originalPrice / 100;
    }


    /**
     * Stores the price times 100, so 12 becomes 1200; inputs above Integer.MAX_VALUE / 100
     * overflow.
     */
    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice * 100;
    }


    /**
     * 折扣价
     */
    public int getRealPrice() {
        if (realPrice == 0) {
            return 0;
        }
        return realPrice / 100;
    }
    public void setRealPrice(int cost) {
        this.realPrice = cost * 100;
    }

    /**
     * The int cast truncates, so 12.5 becomes 1250, while getRealPrice later returns 12.
     */
    public void setRealPrice(double cost) {
        this.realPrice =(int)( cost * 100 );
    }

    /**
     * A null renewDiscount, or a value outside the listed cases, gives "".
     */
    public String getRenewDiscount() {
        String renewStr = "";
        if (renewDiscount == null) {
            return renewStr;
        }
        // Keys must match exactly what setRenewDiscount stores; a value such as "0.50" matches no
        // case.
        switch (renewDiscount) {
            case "0.1":
                renewStr = "一折";
                break;
            case "0.2":
                renewStr = "二折";
                break;
            case "0.3":
                renewStr = "三折";
                break;
            case "0.4":
                renewStr = "四折";
                break;
            case "0.5":
                renewStr = "五折";
                break;
            case "0.6":
                renewStr = "六折";
                break;
            case "0.7":
                renewStr = "七折";
                break;
            case "0.8":
                renewStr = "八折";
                break;
            case "0.9":
                renewStr = "九折";
                break;
            case "0":
                renewStr = "无折扣";
                break;
        }

        return renewStr;
    }

    /**
     * Inverse of getRenewDiscount; an unknown label stores "", and a null argument throws when
     * switched on.
     */
    public void setRenewDiscount(String renewStr) {
        switch (renewStr) {
            case "一折":
                renewDiscount = "0.1";
                break;
            case "二折":
                renewDiscount = "0.2";
                break;
            case "三折":
                renewDiscount = "0.3";
                break;
            case "四折":
                renewDiscount = "0.4";
                break;
            case "五折":
                renewDiscount = "0.5";
                break;
            case "六折":
                renewDiscount = "0.6";
                break;
            case "七折":
                renewDiscount = "0.7";
                break;
            case "八折":
                renewDiscount = "0.8";
                break;
            case "九折":
                renewDiscount = "0.9";
                break;
            case "无折扣":
                renewDiscount = "0";
                break;
            default:
                renewDiscount = "";
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.expireDay);
        dest.writeInt(this.originalPrice);
        dest.writeInt(this.realPrice);
        dest.writeString(this.renewDiscount);
    }

    public PricateGroupPayBean() {
    }

    protected PricateGroupPayBean(Parcel in) {
        this.expireDay = in.readInt();
        this.originalPrice = in.readInt();
        this.realPrice = in.readInt();
        this.renewDiscount = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild the bean from a Parcel.
     */
    public static final Parcelable.Creator<PricateGroupPayBean> CREATOR = new Parcelable.Creator<PricateGroupPayBean>() {
        @Override
        public PricateGroupPayBean createFromParcel(Parcel source) {
            return new PricateGroupPayBean(source);
        }

        @Override
        public PricateGroupPayBean[] newArray(int size) {
            return new PricateGroupPayBean[size];
        }
    };
}
