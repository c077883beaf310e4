/*
 * A Serializable row with a name, a value, a description and a selection flag, all plain mutable
 * properties with no checks. select starts false, so a new row stays unselected until
 * setSelect(true) is called.
 */
package com.renmevik.oswn_android.bean;

public class DownloadRecordDetailBean implements java.io.Serializable {
    private String name;
    private String value;
    private String desc;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
