/*
 * Holds the full detail of one wallet order and turns two of its codes into display labels:
 * getPayName maps the payCode string and getTradeTypeName maps the tradeType number. Each falls
 * back to an empty string for values it does not list. Amounts stay as strings here, and there are
 * setters for every field except payType and realAmount.
 */
package com.renmevik.oswn_android.bean.response;

public class WalletMostDetailsBean {

    private String amount;
    private int amountType;
    private long createTime;
    private String description;
    private String orderId;
    private int orderStatus;
    private String payCode;
    private String payId;
    private String payType;
    private String realAmount;
    private String receiveId;
    private String tradeNo;
    private int tradeType;
    private int type;
    private String userId;

    public String getAmount() {
        return amount;
    }

    public int getAmountType() {
        return amountType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getPayId() {
        return payId;
    }

    public String getPayName() {
        // Matching is exact and case-sensitive, so "IAP" matches but "iap" does not and yields "".
        // A null payCode makes the String switch throw NullPointerException before any case is
        // tried.
        switch (payCode) {
            case ("wechat"):
                return "微信支付";

            case ("alipay"):
                return "支付宝支付";

            case ("wallet"):
                return "余额支付";

            case ("IAP"):
                // The IAP code is shown as its own text, with no translated label.
                return "IAP";
            case ("openyCoin"):
                return "开问币支付";


        }
        // Reached for any payCode without a case, so callers get an empty label rather than null.
        return "";
    }


    public String getPayType() {
        return payType;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public int getTradeType() {
        return tradeType;
    }

    public String getTradeTypeName() {
//        1充值
//        6奖励
//        2打赏
//        3推广
//        4提现
//        5转账
//        7悬赏
//        8开问币支付
//        9开问币充值
        String name = "";
        // Several codes share one label: 2, 3 and 7 all give the payment label, and 4 and 5 both
        // give the withdrawal label. For example, tradeType 5 falls through case 4 to the same
        // name, while 0 or 10 match no case and leave name as "".
        switch (tradeType) {
            case 1:
                name = "充值余额";
                break;
            case 2:
            case 3:
            case 7:
                name = "付款金额";
                break;
            case 4:
            case 5:
                name = "提现金额";
                break;

            case 6:
                name = "奖金收入";
                break;
            case 8:
                name = "支付开问币";
                break;
            case 9:
                name = "充值开问币";
                break;

        }
        return name;
    }


    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }


    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountType(int amountType) {
        this.amountType = amountType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
