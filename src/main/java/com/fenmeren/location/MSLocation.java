/*
 * Wraps an android.location.Location with optional address parts and a point type. Setters return
 * this so a result can be built in one chained expression.
 */
package com.fenmeren.location;

import android.location.Location;

public class MSLocation {
    /**
     * The only two values setPointType accepts.
     */
    public static final int POINT_TYPE_GPS = 0;
    public static final int POINT_TYPE_PROVIDER = 1;
    private Location mLocation;
    /**
     * Starts as 0, which equals POINT_TYPE_GPS, until setPointType receives a valid value.
     */
    private int mPointType;
    private String mCity;
    private String mCityCode;
    private String mCountry;
    private String mDistrict;
    private String mProvince;
    private String mRoad;
    private String mStreet;
    private String mAddress;
    private String mPoiName;

    /**
     * Only the Location is set; address fields stay null until their setters run.
     */
    public MSLocation(Location location) {
        this.mLocation = location;
    }

    /**
     * Returns the same instance passed to the constructor, so changes made to it show through this
     * wrapper.
     */
    public Location getLocation() {
        return mLocation;
    }

    public String getCity() {
        return this.mCity;
    }

    public MSLocation setCity(String City) {
        this.mCity = City;
        return this;
    }

    public String getCityCode() {
        return this.mCityCode;
    }

    public MSLocation setCityCode(String CityCode) {
        this.mCityCode = CityCode;
        return this;
    }

    public String getCountry() {
        return this.mCountry;
    }

    public MSLocation setCountry(String Country) {
        this.mCountry = Country;
        return this;
    }

    public String getDistrict() {
        return this.mDistrict;
    }

    public MSLocation setDistrict(String District) {
        this.mDistrict = District;
        return this;
    }

    public String getProvince() {
        return this.mProvince;
    }

    public MSLocation setProvince(String Province) {
        this.mProvince = Province;
        return this;
    }

    public String getRoad() {
        return this.mRoad;
    }

    public MSLocation setRoad(String Road) {
        this.mRoad = Road;
        return this;
    }

    public String getStreet() {
        return this.mStreet;
    }

    public MSLocation setStreet(String Street) {
        this.mStreet = Street;
        return this;
    }

    public String getAddress() {
        return this.mAddress;
    }

    public MSLocation setAddress(String Address) {
        this.mAddress = Address;
        return this;
    }

    public String getPoiName() {
        return mPoiName;
    }

    public MSLocation setPoiName(String poiName) {
        mPoiName = poiName;
        return this;
    }

    /**
     * Example: setPointType(1) stores POINT_TYPE_PROVIDER, while setPointType(5) keeps the
     * previous value and still returns this, so the chain continues without an error.
     */
    public MSLocation setPointType(int type) {
        if (type == POINT_TYPE_GPS || type == POINT_TYPE_PROVIDER) {
            this.mPointType = type;
        }
        return this;
    }

    public int getPointType() {
        return this.mPointType;
    }
}
