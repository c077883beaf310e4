/*
 * Delivers the success flag, address and coordinates together in one call.
 */
package app.location;

public interface LocationCallback {

    void onResult(boolean success, AddressInfo addr, Coordinates c);
}
