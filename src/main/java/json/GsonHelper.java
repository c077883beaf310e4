/*
 * Holds a single Gson with default settings, created once when the class loads and returned
 * unchanged to every caller.
 */
package json;

import com.google.gson.Gson;

/**
 * The one shared Gson instance that the app uses to read and write its JSON replies and requests.
 * Gson is thread-safe, so a single instance serves every caller.
 */
public final class GsonHelper {

    private static final Gson GSON = new Gson();

    private GsonHelper() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
