/*
 * Generic response wrapper with a string code, a message, one payload of type T and paging info,
 * read through getters; @Keep stops shrinking from removing or renaming it.
 */
package com.renmevik.oswn_android.bean;

import androidx.annotation.Keep;

@Keep
public class BaseResponseEntity<T> {

    private String code;
    private String message;
    private T datas;
    private PageInfoEntity pageInfo;

    public String getCode() {
        return code;
    }

    public T getDatas() {
        return datas;
    }

    public String getMessage() {
        return message;
    }

    public PageInfoEntity getPageInfo() {
        return pageInfo;
    }

}
