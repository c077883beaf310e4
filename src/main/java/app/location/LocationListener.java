/*
 * Receives each location wrapped in a LocationRequest, or an error code and message.
 */
package app.location;

public interface LocationListener {

    void onLocation(LocationRequest locationRequest);

    void onError(int code, String message);
}
