/*
 * Pairs a LoadBaseInfoBean with a LocalProjExtraInfoForWebEntity in one object, with @Keep keeping
 * the class intact through code shrinking.
 */
package com.renmevik.oswn_android.bean.load;

import androidx.annotation.Keep;

import com.renmevik.oswn_android.bean.response.LocalProjExtraInfoForWebEntity;

/**
 * 加载参数和rpc对象
 */
@Keep
public class LoadParamAndBaseInfoBean {

    private LoadBaseInfoBean baseInfo;
    private LocalProjExtraInfoForWebEntity param;

    /**
     * Both setters return this, so the pair can be built in one expression, e.g. new
     * LoadParamAndBaseInfoBean().setBaseInfo(info).setParam(param).
     */
    public LoadParamAndBaseInfoBean setBaseInfo(LoadBaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
        return this;
    }

    public LoadParamAndBaseInfoBean setParam(LocalProjExtraInfoForWebEntity param) {
        this.param = param;
        return this;
    }
}
