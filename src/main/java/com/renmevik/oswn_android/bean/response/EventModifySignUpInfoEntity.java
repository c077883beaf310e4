package com.renmevik.oswn_android.bean.response;

import java.util.List;

/**
 * Response for an existing sign-up, whose entry values are listed as key/value pairs keyed by the
 * form field name.
 */
public class EventModifySignUpInfoEntity {

    /**
     *
     * id	string	是		报名id
     * createTime	string	是		报名时间
     * entryInfos	Array[Map[String,String]]	是		报名信息集合
     * 以报名字段名为key
     * 以字段值为value
     *
     */

    private String id;
    private String createTime;
    /**
     * Each entry holds one field name and its submitted value; may be null if the response omits
     * it.
     */
    private List<CommonMapEntity> entryInfos;

    public String getCreateTime() {
        return createTime;
    }

    public List<CommonMapEntity> getEntryInfos() {
        return entryInfos;
    }

    public String getId() {
        return id;
    }

}
