/*
 * Reverse-geocoding query holding latitude, longitude and an int type, with setters that return
 * this for chaining. Fields default to 0.0 and 0, so an unset query carries coordinates 0,0 and
 * type 0.
 */
package com.fenmeren.location;

public class ReGeocodeQuery {
    private double latitude;
    private double longitude;
    private int type;

    public double getLatitude() {
        return this.latitude;
    }

    public ReGeocodeQuery setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public ReGeocodeQuery setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public int getType() {
        return this.type;
    }

    public ReGeocodeQuery setType(int type) {
        this.type = type;
        return this;
    }
}
