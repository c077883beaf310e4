package com.fenmeren.location;

public interface IMSLocationManager {
    /**
     * 默认的超时时间
     */
    long DEFAULT_TIMEOUT = 15 * 1000;
    /**
     * 默认的定位时间间隔
     */
    long DEFAULT_LOCATION_INTERVAL = -1;
    /**
     * 默认的定位模式
     */
    int LOCATION_MODE_DEFAULT = 0;
    /**
     * GPS定位
     */
    int LOCATION_MODE_GPS = 1;
    /**
     * 网络定位
     */
    int LOCATION_MODE_NETWORK = 2;
    /**
     * GPS、网络同时开启
     */
    int LOCATION_MODE_HEIGHT_ACCURACY = 3;
    /**
     * Error codes given to MSLocationListener.onLocationFailed: timeout and missing location
     * permission.
     */
    int ERROR_CODE_LOCATION_TIMEOUT = -1000;
    int ERROR_CODE_FAILURE_LOCATION_PERMISSION = -1001;

    /**
     * 设置定位模式，返回{@code IMSLocationManager}
     *
     * @param mode 设置定位模式，通过{@code IMSLocationManager.LOCATION_MODE_XXX}指定
     * @return {@code IMSLocationManager}
     */
    IMSLocationManager setLocationMode(int mode);

    /**
     * 设置定位超时时间，返回{@code IMSLocationManager}
     *
     * @param interval 超时时间，单位为毫秒
     * @return {@code IMSLocationManager}
     */
    IMSLocationManager setTimeout(long interval);

    /**
     * 设置坐标类型
     *
     * @param index 设置坐标类型，通过{@code MSLocation.POINT_TYPE_XXX}指定
     * @return {@code IMSLocationManager}
     */
    IMSLocationManager setPointType(int index);

    /**
     * 设置定位时间间隔，返回{@code IMSLocationManager}
     * 定位间隔，即两次定位之间的间隔时间，默认值为{@link #DEFAULT_LOCATION_INTERVAL}
     *
     * @param interval 定位间隔，单位为毫秒
     * @return {@code IMSLocationManager}
     */
    IMSLocationManager setLocationInterval(long interval);

    /**
     * 设置定位结果回调
     *
     * @param listener {@code MSLocationListener}
     * @return {@code IMSLocationManager}
     */
    IMSLocationManager setListener(MSLocationListener listener);

    /**
     * 开启定位
     */
    void requestLocation();

    /**
     * 停止定位
     */
    void stopLocation();

    /**
     * 释放资源
     */
    void destroy();

    /**
     * 设置根据坐标获取地址回调，需要在{@link #queryAddressFromLocation(ReGeocodeQuery)}方法
     * 前就设置好
     *
     * @param listener {@code GeocodeSearchListener}
     */
    void setOnGeocodeSearchListener(GeocodeSearchListener listener);

    /**
     * 根据坐标获取地址，结果通过{@link GeocodeSearchListener}回调
     *
     * @param query 查询条件
     */
    void queryAddressFromLocation(ReGeocodeQuery query);
}
