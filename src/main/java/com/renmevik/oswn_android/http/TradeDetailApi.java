/*
 * Builds the GET request for one wallet bill's detail, with the id added to the mobileV1Url path.
 */
package com.renmevik.oswn_android.http;

/**
 * @Description: 支付明细
 */
public class TradeDetailApi extends ApiRequests {

    /**
     * 钱包支付-获取钱包支付明细
     */
    public static OswnRequest getWalletBillDetail(String openyId) {
        return get(mobileV1Url + "persons/wallets/bills/detail/" + openyId);
    }
}
