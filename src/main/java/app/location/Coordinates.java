/*
 * Mutable position record with chainable setters. Every field defaults to 0 until set, so an unset
 * instance looks the same as one at 0,0 with accuracy 0.
 */
package app.location;

public class Coordinates {

    private double latitude;
    private double longitude;
    /**
     * Accuracy is an int, so callers must round or cut any fractional value.
     */
    private int accuracy;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public Coordinates setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public Coordinates setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public Coordinates setAccuracy(int accuracy) {
        this.accuracy = accuracy;
        return this;
    }
}
