/*
 * Wraps a list with one CheckLocalProjectBaseInfoItemEntity per project in proList; the setter
 * stores the given list as it is, null included.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.List;

/**
 * 检查项目的基础信息是否更新
 */
public class CheckLocalProjectBaseInfoEntity {
    private List<CheckLocalProjectBaseInfoItemEntity> proList;

    public void setProList(List<CheckLocalProjectBaseInfoItemEntity> proList) {
        this.proList = proList;
    }
}
