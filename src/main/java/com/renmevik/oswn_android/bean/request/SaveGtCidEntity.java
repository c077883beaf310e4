package com.renmevik.oswn_android.bean.request;

/**
 * Request body registering the push client id for this device.
 */
public class SaveGtCidEntity {
    /**
     clientId	(string, optional) - 客户端ID,
     sysType	系统类型 0: IOS  1: ANDROID (integer, optional)
     */
    private String clientId;

    /**
     * Per the field notes, 0 means IOS and 1 means ANDROID.
     */
    private int sysType;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setSysType(int sysType) {
        this.sysType = sysType;
    }
}
