/*
 * A request body whose setter names differ from its field names: setBindAccount fills account,
 * setBindName fills name, and setBindType fills type.
 */
package com.renmevik.oswn_android.bean.request;

public class BindPayAccountEntity {
    private String name;
    private String account;
    private int type;

    public void setBindAccount(String bindValue) {
        this.account = bindValue;
    }

    public void setBindName(String bindName) {
        this.name = bindName;
    }

    public void setBindType(int type) {
        this.type = type;
    }
}
