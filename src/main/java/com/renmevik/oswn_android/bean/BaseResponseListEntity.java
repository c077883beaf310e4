/*
 * Generic response wrapper like BaseResponseEntity, but its payload is a List of T and it also
 * carries an ExtendMap. Code, message, list and paging info have both getters and setters, while
 * the extension map has only a getter.
 */
package com.renmevik.oswn_android.bean;

import com.renmevik.oswn_android.bean.response.ExtendMap;

import java.util.List;

public class BaseResponseListEntity<T> {

    /**
     * 返回的扩展 map
     */
    private ExtendMap extendMap;
    private String code;
    private String message;
    /**
     * Starts as null rather than as an empty list until it is set.
     */
    private List<T> datas;
    private PageInfoEntity pageInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<T> getDatas() {
        return datas;
    }

    public ExtendMap getExtendMap() {
        return extendMap;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PageInfoEntity getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoEntity pageInfo) {
        this.pageInfo = pageInfo;
    }
}
