package com.fenmeren.location;

/**
 * Called with the query that produced the result, so callers can match replies to requests.
 */
public interface GeocodeSearchListener {
    /**
     * @param isSuccess 结果是否成功
     * @param address   根据坐标查询返回的地址
     * @param query     查询条件
     * @desc 逆地理编码查询结果
     */
    void onRegeocodeSearched(boolean isSuccess, ReGeocodeAddress address, ReGeocodeQuery query);
}
