/*
 * Wraps a contribution-check response: status code and system time as strings, plus a DatasBean of
 * flags and a remaining count. DatasBean has setters for only three of its fields (ifComplete,
 * inContributeTime and hasContributed), so remainingConNum and needPay can only be read here.
 */
package com.renmevik.oswn_android.bean.response.event;

public class EventCheckSubDocBean {
    private String code;
    private DatasBean datas;
    private String sysTime;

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

    public static class DatasBean {

        /**
         * hasContributed : false
         * remainingConNum : 2
         * ifComplete : true
         * needPay : true
         * inContributeTime
         */

        private boolean hasContributed;
        /**
         * An int count, 2 in the sample, that defaults to 0 when never filled.
         */
        private int remainingConNum;
        private boolean ifComplete;
        private boolean needPay;
        private boolean inContributeTime;

        public int getRemainingConNum() {
            return remainingConNum;
        }

        /**
         * Named without the is prefix, unlike the other boolean getters, so look for
         * inContributeTime rather than isInContributeTime.
         */
        public boolean inContributeTime() {
            return inContributeTime;
        }

        public boolean isHasContributed() {
            return hasContributed;
        }

        public boolean isIfComplete() {
            return ifComplete;
        }

        public boolean isNeedPay() {
            return needPay;
        }

        public void setIfComplete(boolean ifComplete) {
            this.ifComplete = ifComplete;
        }

        public void setInContributeTime(boolean inContributeTime) {
            this.inContributeTime = inContributeTime;
        }

        public void setHasContributed(boolean hasContributed) {
            this.hasContributed = hasContributed;
        }
    }
}
