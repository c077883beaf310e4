package com.renmevik.oswn_android.bean.response;

/**
 * A fixed field of an event's sign-up form as the server defines it (name, phone ...): the form
 * definition id, the field key, its label and its input type.
 */
public class EventFixGroupOptionEntity {

    private String id;        //表单定义id
    private String itemId;    //字段标识，如 name、phone
    private String itemName;  //字段名称
    private String itemType;  //字段类型

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemType() {
        return itemType;
    }
}
