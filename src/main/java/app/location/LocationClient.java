/*
 * Contract for a location source that is set up through chainable setters and then run with
 * start(). The TYPE_ constants are the mode values, and times are in milliseconds.
 */
package app.location;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LocationClient {

    int TYPE_SINGLE = 0;
    int TYPE_CONTINUOUS = 1;
    int TYPE_PASSIVE = 2;
    int TYPE_LAST_KNOWN = 3;

    long NO_INTERVAL = -1L;
    /**
     * Works out to 15 * 1000 = 15 000 ms.
     */
    long DEFAULT_TIMEOUT = 15 * 1000;

    int ERROR_UNKNOWN = -1000;
    int ERROR_PERMISSION = -1001;

    LocationClient setPriority(int priority);
    LocationClient setListener(LocationListener listener);
    LocationClient setTimeout(long ms);
    LocationClient setInterval(long ms);
    LocationClient setMode(int mode);
    void setCoordinates(Coordinates coordinates);
    void addCallback(LocationCallback callback);
    void start();
    void stop();
    void destroy();

    /**
     * SOURCE retention means the compiler drops this annotation, so reflection cannot read it at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SourceOnly {
    }
}
