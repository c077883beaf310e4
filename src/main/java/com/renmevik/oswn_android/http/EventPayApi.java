/*
 * Builds the request objects for paying an activity's contribution by Alipay, WeChat Pay, coin or
 * wallet, and for reading an activity's contribution count. Each method only builds and returns an
 * OswnRequest and sends nothing. The sign-order and single-order paths are joined to BASE_URL,
 * while the count, coin and wallet paths are joined to the inherited apiV1Url.
 */
package com.renmevik.oswn_android.http;

import com.renmevik.oswn_android.bean.request.GetAlipayOrderEntity;
import com.renmevik.oswn_android.bean.request.event.SubmissionMyPayBean;

import json.GsonHelper;

public class EventPayApi extends ApiRequests {
    public static final String BASE_URL = "msvr://api/v1/mobile/";

    /**
     * 活动支付宝支付-签名生成订单接口
     */
    public static OswnRequest signAlipayOrder(String actId, int contributeCount) {
        return get(BASE_URL + "alipay/sign-order?actId=" + actId + "&feeType=contribute_count&quantity="+contributeCount);
    }

    /**
     * 获取活动支持人数
     */
    public static OswnRequest getContributeCount(String activityId){
        return get(apiV1Url + "activities/" + activityId + "/contribute-count");
    }

    public static OswnRequest  getAlipaySingleOrder(GetAlipayOrderEntity entity){
        // Each entity getter becomes one named parameter, and the request asks for auth headers
        // and a loading indicator.
        return new OswnRequest.Builder()
                .url(BASE_URL + "alipay/singe-order")
                .method(0)
                .param("actEntryId", entity.getActEntryId())
                .param("actProId", entity.getActProId())
                .param("amount", entity.getAmount())
                .param("feeType", entity.getFeeType())
                .param("groupBuyId", entity.getGroupBuyId())
                .param("groupBuyType", entity.getGroupBuyType())
                .param("pcsId", entity.getPcsId())
                .authHeaders(true)
                .showLoading(true)
                .build();
    }

    /**
     * 活动微信支付-签名生成订单接口
     */
    public static OswnRequest signWxpayOrder(String actId, int contributeCount) {
        // Same query as signAlipayOrder, under the wxpay path.
        return get(BASE_URL + "wxpay/sign-order?actId=" + actId + "&feeType=contribute_count&quantity="+contributeCount);
    }

    public static OswnRequest openyCoinPayContribute(SubmissionMyPayBean beans){
        // The bean goes through Gson and is sent as the JSON body.
        return postJson(apiV1Url + "openy-coin-pay-contribute-count", GsonHelper.getGson().toJson(beans));
    }

    /**
     * 钱包
     */
    public static OswnRequest walletPayContribute(SubmissionMyPayBean beans){
        return postJson(apiV1Url + "wallet-pay-contribute-count", GsonHelper.getGson().toJson(beans));
    }
}
