/*
 * Wraps one android.location.Location together with the fields sent alongside it: credentials,
 * session and app identifiers, channel, SDK version, free-form extra text and a mode. The Location
 * is fixed at construction. Every other field is set through chainable setters that return this,
 * and only setMode filters its input.
 */
package app.location;

import android.location.Location;

public class LocationRequest {

    /**
     * These mirror the client constants, so MODE_SINGLE is 0 and MODE_CONTINUOUS is 1, and the
     * passive and last-known types have no mode here.
     */
    public static final int MODE_SINGLE = LocationClient.TYPE_SINGLE;
    public static final int MODE_CONTINUOUS = LocationClient.TYPE_CONTINUOUS;

    private Location location;
    private String token, secret, apiKey, sessionId, appName, channel, userId;
    private String sdkVersion;
    private String extra;
    /**
     * Starts at 0, which equals MODE_SINGLE, so a request whose mode is never set counts as
     * single.
     */
    private int mode;

    /**
     * The Location is stored as given, with no null check.
     */
    public LocationRequest(Location location) {
        this.location = location;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getChannel() {
        return channel;
    }

    public Location getLocation() {
        return location;
    }

    public String getExtra() {
        return extra;
    }

    public int getMode() {
        return mode;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    public String getUserId() {
        return userId;
    }

    public LocationRequest setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public LocationRequest setApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public LocationRequest setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public LocationRequest setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public LocationRequest setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LocationRequest setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public LocationRequest setMode(int mode) {
        // Any other value is ignored without an error and the previous mode stays. For example,
        // setMode(2) after setMode(1) leaves mode at 1.
        if (mode == MODE_SINGLE || mode == MODE_CONTINUOUS)
            this.mode = mode;
        return this;
    }

    public LocationRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public LocationRequest setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public LocationRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
