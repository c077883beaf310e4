/*
 * Describes one attachment by id, size, URL, name and type, each with a plain getter and setter
 * that do no checks.
 */
package com.renmevik.oswn_android.bean.request;

public class AttachmentObjEntity {
    /**
     * id : str(附件id没有时可以不传 修改时必传,格式化成id |附件名称|附件类型|附件大小|形如 : json.put("objId", "5aD12xXf|12345.zip|zip|58329" +
     * "|RSA加密后的url");
     * <p>
     * attachSize : 0(附件大小 单位 字节)
     * attachUrl : str (阿里云返回的url)
     * attachName : str (例如:SDK.zip)
     * attachType : str (例如:ppt)
     */

    private String id;
    /**
     * A long, so sizes above 2,147,483,647 bytes, about 2 GiB, still fit; it reads 0 until set.
     */
    private long attachSize;
    private String attachUrl;
    private String attachName;
    private String attachType;

    public String getId() {
        return id;
    }

    public long getAttachSize() {
        return attachSize;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public String getAttachName() {
        return attachName;
    }

    public String getAttachType() {
        return attachType;
    }

    /**
     * No format check here; the caller must build the combined string that the field comment
     * describes before passing it in.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setAttachSize(long attachSize) {
        this.attachSize = attachSize;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }
}
