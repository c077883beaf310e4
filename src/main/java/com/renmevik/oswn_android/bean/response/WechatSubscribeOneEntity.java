/*
 * Holds an app id and the list of template ids for a one-time subscription. getTemplateIdList
 * returns the stored list itself, so changes a caller makes to it also change this object.
 */
package com.renmevik.oswn_android.bean.response;

import java.util.List;

/**
 * 微信一次性订阅模板模板
 */
public class WechatSubscribeOneEntity {

    /**
     * appid : YOUR_WECHAT_APP_ID
     * templateIdList : ["TEMPLATE_ID_1","TEMPLATE_ID_2"]
     */

    private String appid;
    private List<String> templateIdList;

    public String getAppid() {
        return appid;
    }

    public List<String> getTemplateIdList() {
        return templateIdList;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setTemplateIdList(List<String> templateIdList) {
        this.templateIdList = templateIdList;
    }

}
