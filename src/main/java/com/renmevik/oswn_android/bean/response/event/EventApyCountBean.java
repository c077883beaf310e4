/*
 * Wraps an event sign-up count response: a system time and a status code, both kept as strings,
 * plus a DatasBean with the quota figures. The outer setters return nothing, while the DatasBean
 * setters return the same object so they can be chained.
 */
package com.renmevik.oswn_android.bean.response.event;

public class EventApyCountBean {
    /**
     * sysTime : 1579152504766
     * code : S2000000
     * datas : {"totalNum":500000,"usedNum":4,"remainingNum":499996,"conNum":25123,"enterAmount":1,"isEnterCost":"0","remainingBuyCount":0}
     */

    private String sysTime;
    private String code;
    /**
     * Defaults to null until setDatas is called or the field is otherwise filled.
     */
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
     * Holds the counts themselves. In the sample, remainingNum 499996 equals totalNum 500000 minus
     * usedNum 4, but this class stores each number as given and computes none of them.
     */
    public static class DatasBean {

        /**
         * totalNum : 500000         总人数
         * usedNum : 4               已用人数（新增实际本地实际增量）
         * remainingNum : 499996     剩余报名人数
         * conNum : 25123            总贡献人数
         * enterAmount : 1           单次增量
         * isEnterCost : 0           是否报名   1 退群付费   0 无费用报名
         * remainingBuyCount : 0     剩余购买人数
         */

        private int totalNum;
        private int usedNum;
        private int remainingNum;
        private int conNum;
        private long enterAmount;
        /**
         * A string flag, "1" or "0" per the sample note, so compare it as text, for example
         * "1".equals(getIsEnterCost()), rather than as a number or boolean.
         */
        private String isEnterCost;
        private int remainingBuyCount;

        public int getConNum() {
            return conNum;
        }

        public long getEnterAmount() {
            return enterAmount;
        }

        public String getIsEnterCost() {
            return isEnterCost;
        }

        public int getRemainingBuyCount() {
            return remainingBuyCount;
        }

        public int getRemainingNum() {
            return remainingNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getUsedNum() {
            return usedNum;
        }

        /**
         * Each setter returns this DatasBean, so a caller can write setTotalNum(n).setUsedNum(m).
         */
        public DatasBean setConNum(int conNum) {
            this.conNum = conNum;
            return this;
        }

        public DatasBean setEnterAmount(long enterAmount) {
            this.enterAmount = enterAmount;
            return this;
        }

        public DatasBean setIsEnterCost(String isEnterCost) {
            this.isEnterCost = isEnterCost;
            return this;
        }

        public DatasBean setRemainingBuyCount(int remainingBuyCount) {
            this.remainingBuyCount = remainingBuyCount;
            return this;
        }

        public DatasBean setRemainingNum(int remainingNum) {
            this.remainingNum = remainingNum;
            return this;
        }

        public DatasBean setTotalNum(int totalNum) {
            this.totalNum = totalNum;
            return this;
        }

        public DatasBean setUsedNum(int usedNum) {
            this.usedNum = usedNum;
            return this;
        }
    }
}
