/*
 * Read-only holder of a payment order's app id, nonce, order id, partner id, prepay id, signature
 * and timestamp. The getters use camel-case names over lower-case fields, and it is the field
 * names that match the keys in the sample above.
 */
package com.renmevik.oswn_android.bean.response;

/**
 * 微信支付订单
 */
public class WxPayOrderInfoEntity {


    /**
     * appid : YOUR_WECHAT_APP_ID
     * noncestr : NONCE_STR
     * orderId : ORDER_ID
     * partnerid : YOUR_PARTNER_ID
     * prepayid : PREPAY_ID
     * sign : SIGN
     * timestamp : 1580366440
     */

    private String appid;
    private String noncestr;
    private String orderId;
    private String partnerid;
    private String prepayid;
    private String sign;
    /**
     * Kept as a string, so the value is handed on as text with no number conversion.
     */
    private String timestamp;

    public String getAppId() {
        return appid;
    }

    public String getNonceStr() {
        return noncestr;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPartnerId() {
        return partnerid;
    }

    public String getPrepayId() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timestamp;
    }


}
