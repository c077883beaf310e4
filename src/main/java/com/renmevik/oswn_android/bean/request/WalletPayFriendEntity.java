/*
 * Holds an order ID and a password, each with a plain getter and setter and no checks.
 */
package com.renmevik.oswn_android.bean.request;

public class WalletPayFriendEntity {
    private String orderId;
    private String passwd;

    public String getOrderId() {
        return orderId;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
