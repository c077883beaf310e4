/*
 * Mutable reverse-geocoding result holding the administrative and street-level parts of an address
 * as separate strings. Each setter stores its value and returns this, so a result can be built in
 * one chained expression. Every field starts null and getters return it unchanged, so callers must
 * handle null for any part whose setter was never called.
 */
package com.fenmeren.location;

public class ReGeocodeAddress {
    private String mCity;
    private String mCityCode;
    private String mCountry;
    private String mDistrict;
    private String mProvince;
    private String mRoad;
    private String mStreet;
    private String mAddress;
    /**
     * MSLocation has no fields for adCode, township or neighborhood; these three exist only here.
     */
    private String mAdCode;
    private String mTownship;
    private String mNeighborhood;

    public String getCity() {
        return this.mCity;
    }

    /**
     * Setters do not check or trim input, so null or empty strings are stored exactly as given.
     */
    public ReGeocodeAddress setCity(String City) {
        this.mCity = City;
        return this;
    }

    public String getCityCode() {
        return this.mCityCode;
    }

    public ReGeocodeAddress setCityCode(String CityCode) {
        this.mCityCode = CityCode;
        return this;
    }

    public String getCountry() {
        return this.mCountry;
    }

    public ReGeocodeAddress setCountry(String Country) {
        this.mCountry = Country;
        return this;
    }

    public String getDistrict() {
        return this.mDistrict;
    }

    public ReGeocodeAddress setDistrict(String District) {
        this.mDistrict = District;
        return this;
    }

    public String getProvince() {
        return this.mProvince;
    }

    public ReGeocodeAddress setProvince(String Province) {
        this.mProvince = Province;
        return this;
    }

    public String getRoad() {
        return this.mRoad;
    }

    public ReGeocodeAddress setRoad(String Road) {
        this.mRoad = Road;
        return this;
    }

    public String getStreet() {
        return this.mStreet;
    }

    public ReGeocodeAddress setStreet(String Street) {
        this.mStreet = Street;
        return this;
    }

    public String getAddress() {
        return this.mAddress;
    }

    public ReGeocodeAddress setAddress(String Address) {
        this.mAddress = Address;
        return this;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public ReGeocodeAddress setAdCode(String adCode) {
        mAdCode = adCode;
        return this;
    }

    public String getTownship() {
        return this.mTownship;
    }

    public ReGeocodeAddress setTownship(String township) {
        this.mTownship = township;
        return this;
    }

    public String getNeighborhood() {
        return this.mNeighborhood;
    }

    public ReGeocodeAddress setNeighborhood(String Neighborhood) {
        this.mNeighborhood = Neighborhood;
        return this;
    }
}
