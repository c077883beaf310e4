/*
 * Builds market-center daily statistics requests from the inherited mobileV1Url base and get
 * helper.
 */
package com.renmevik.oswn_android.http;

public class MarketCenterApi extends ApiRequests {
    public static OswnRequest getMarketCenterDaily(String id, int itemType, Long sDate, Long eDate) {
        String url = mobileV1Url + "market-center/" + id + "/daily?itemType=" + itemType;
        // The range is appended only when both bounds are non-zero, so 0 means no range. Both
        // Longs are unboxed here, so callers must pass non-null values.
        if (sDate != 0 && eDate != 0) {
            url = url + "&sDate=" + sDate + "&eDate=" + eDate;
        }

        return get(url);
    }

    public static OswnRequest getMarketCenterDailyDetail(String id, int itemType, long date) {
        String url = mobileV1Url + "market-center/" + id + "/daily-detail?itemType=" + itemType + "&day=" + date;
        return get(url);
    }
}
