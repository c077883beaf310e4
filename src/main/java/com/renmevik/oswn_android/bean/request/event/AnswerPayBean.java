/*
 * Holds an act ID and a password for a request, set through setters that each return this so calls
 * can be chained.
 */
package com.renmevik.oswn_android.bean.request.event;

public class AnswerPayBean {

    private String actId;
    private String passwd;

    public AnswerPayBean setActId(String actId) {
        this.actId = actId;
        return this;
    }

    public AnswerPayBean setPasswd(String passwd) {
        this.passwd = passwd;
        return this;
    }
}
