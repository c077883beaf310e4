/*
 * Holds the region tree as raw JSON text in a single string. The sample shows an array of nodes
 * shaped like ThreeData, but this class does not parse it, so the text has to be converted before
 * it can be used as ThreeData objects.
 */
package com.renmevik.oswn_android.bean.response.event;

public class ThreeDataBaseBean {

    /**
     * cascadeJson : [{"name":"北京市","code":110000,"children":[{"code":110101,"name":"东城区"},{"code":"110102","name":"西城区"},{"code":"110105","name":"朝阳区"},{"code":"110106","name":"丰台区"},{"code":"110107","name":"石景山区"},{"code":"110108","name":"海淀区"},{"code":"110109","name":"门头沟区"},{"code":"110111","name":"房山区"},{"code":"110112","name":"通州区"},{"code":"110113","name":"顺义区"},{"code":"110114","name":"昌平区"},{"code":"110115","name":"大兴区"},{"code":"110116","name":"怀柔区"},{"code":"110117","name":"平谷区"},{"code":"110118","name":"密云区"},{"code":"110119","name":"延庆区"}]}]
     */

    private String cascadeJson;

    public String getCascadeJson() {
        return cascadeJson;
    }

    public ThreeDataBaseBean setCascadeJson(String cascadeJson) {
        this.cascadeJson = cascadeJson;
        return this;
    }

}
