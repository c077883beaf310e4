/*
 * Write-only holder for a page index, a document ID, the latest version ID and a paraCode.
 * currPage is an int that is 0 unless set, matching the 0 in the class comment.
 */
package com.renmevik.oswn_android.bean.request;

public class TempSaveReviseEntity {
    /**
     currPage	0
     id	文档id
     maxVerId	文档最新版本ID
     paraCode	文档自定义编号
     */

    private int currPage;
    private String id;
    private String maxVerId;
    private String paraCode;

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxVerId(String maxVerId) {
        this.maxVerId = maxVerId;
    }

    public void setParaCode(String paraCode) {
        this.paraCode = paraCode;
    }
}
