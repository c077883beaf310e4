/*
 * Builds partner and market-sales requests for performance detail, sales settings, group members
 * and partner lists. Every method except the last goes through the inherited get helper, with all
 * values in the query string. The day-performance list instead posts the serialized bean as a JSON
 * body.
 */
package com.renmevik.oswn_android.http;

import com.renmevik.oswn_android.bean.response.me.MyPerformanceDetailsBean;

import json.GsonHelper;

public class PartnerPerformanceApi extends ApiRequests {
    public static OswnRequest getPartnerDailyPerformanceDetail(String itemId, int itemType, String day, int page) {
        // The day string is placed unchanged under the createDate key, next to the item, type and
        // page values.
        return get(mobileV1Url + "partner/daily-performance/detail?itemId=" + itemId + "&itemType=" + itemType + "&createDate=" + day + "&page=" + page);
    }

    public static OswnRequest getMarketSalesSetting(String id, int itemType) {
        return get(mobileV1Url + "persons/item/" + id + "/market-sales/setting?itemType=" + itemType);
    }

    public static OswnRequest getPartnerDetail(String itemId, int itemType) {
        return get(mobileV1Url + "market-sales/partner/detail/?itemId=" + itemId + "&itemType=" + itemType);
    }

    public static OswnRequest getPartnerGroupMemberList(String id, int itemType, int page, int type) {
        // The type argument is sent as sortType; for example id "3", itemType 1, page 2, type 0
        // gives "list?itemId=3&itemType=1&page=2&sortType=0".
        return get(mobileV1Url + "market-sales/partner/group-member/list?itemId=" + id + "&itemType=" + itemType + "&page=" + page + "&sortType=" + type);
    }

    public static OswnRequest getPartnerGroupMemberListByUser(String id, int itemType, int page, int type, String partnerUserId) {
        // Same query as the group-member list with partnerUserId added, under a path that starts
        // with "item/".
        return get(mobileV1Url + "item/market-sales/partner/group-member/list?itemId=" + id + "&itemType=" + itemType + "&page=" + page + "&sortType=" + type + "&partnerUserId=" + partnerUserId);
    }

    public static OswnRequest getPartnerList(String id, int itemType, int page, int type) {
        return get(mobileV1Url + "item/market-sales/partner/list?itemId=" + id + "&itemType=" + itemType + "&page=" + page + "&sortType=" + type);
    }

    public static OswnRequest getPartnerDayPerformanceList(MyPerformanceDetailsBean bean) {
        return postJson(mobileV1Url + "market-sales/partner/day-performance/list", GsonHelper.getGson().toJson(bean));
    }
}
