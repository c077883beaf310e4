/*
 * Mutable address record in which every field is a String that starts as null and changes only
 * through its setter. Each setter returns this, so several parts can be filled in one chained
 * expression such as new AddressInfo().setCity(a).setDistrict(b).
 */
package app.location;

public class AddressInfo {

    /**
     * No field is validated or normalised, so a getter returns exactly what the last setter
     * stored, or null if that setter was never called.
     */
    private String address, country, province;
    private String city, district, street, streetNumber;
    /**
     * cityCode and adCode are kept apart from the name fields, and nothing here keeps codes and
     * names consistent with each other.
     */
    private String poi, formattedAddress, cityCode, adCode;

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getPoi() {
        return poi;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Setters change this instance and return it, not a copy, so a chain held in two variables
     * affects both.
     */
    public AddressInfo setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
        return this;
    }

    public AddressInfo setAdCode(String adCode) {
        this.adCode = adCode;
        return this;
    }

    public AddressInfo setCountry(String country) {
        this.country = country;
        return this;
    }

    public AddressInfo setProvince(String province) {
        this.province = province;
        return this;
    }

    public AddressInfo setCity(String city) {
        this.city = city;
        return this;
    }

    public AddressInfo setDistrict(String district) {
        this.district = district;
        return this;
    }

    public AddressInfo setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public AddressInfo setStreet(String street) {
        this.street = street;
        return this;
    }

    public AddressInfo setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
        return this;
    }

    public AddressInfo setPoi(String poi) {
        this.poi = poi;
        return this;
    }

    public AddressInfo setAddress(String address) {
        this.address = address;
        return this;
    }
}
