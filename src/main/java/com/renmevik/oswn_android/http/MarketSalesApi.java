/*
 * Builds market-sales requests for an item's customers, details, lower-tier sales and share
 * message, plus the caller's own sales list. It uses the inherited get helper, and postJson for
 * the commission list.
 */
package com.renmevik.oswn_android.http;

import com.renmevik.oswn_android.bean.request.MySellItemTimeBean;

import json.GsonHelper;

public class MarketSalesApi extends ApiRequests {
    public static OswnRequest getMarketSalesCustomers(String id, int page) {
        return get(mobileV1Url + "persons/item/" + id + "/market-sales/customers/list?page=" + page);
    }

    public static OswnRequest getMarketSalesDetails(String id) {
        return get(mobileV1Url + "persons/item/" + id + "/market-sales/details");
    }

    public static OswnRequest getMarketSalesList(int page) {
        return get(mobileV1Url + "persons/market-sales/list?page=" + page);
    }

    public static OswnRequest getLowerSalesList(String id, int page) {
        return get(mobileV1Url + "persons/item/" + id + "/maket-sales/lower-sales/list?page=" + page);
    }

    public static OswnRequest getInviteLowerSalesShareMessage(String itemId) {
        return get(mobileV1Url + "person/item/" + itemId + "/market-sales/invite-lower-sales/share-mess");
    }

    public static OswnRequest getDayCommissionsList(MySellItemTimeBean mySellItemTimeBean) {
        // The bean is serialized with the shared GsonHelper instance and sent as the JSON body;
        // this URL carries no query values.
        return postJson(mobileV1Url + "persons/market-sales/day-commissions/list", GsonHelper.getGson().toJson(mySellItemTimeBean));
    }
}
