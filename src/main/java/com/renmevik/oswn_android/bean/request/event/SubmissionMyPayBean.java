/*
 * Adds a ticket quantity to the act ID and password request, set through a chained setter.
 */
package com.renmevik.oswn_android.bean.request.event;

public class SubmissionMyPayBean extends AnswerPayBean {
    //购票数量
    private int quantity;

    /**
     * Call this first in a chain: the inherited setActId and setPasswd return AnswerPayBean, so
     * setQuantity cannot follow them without a cast.
     */
    public SubmissionMyPayBean setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }
}
