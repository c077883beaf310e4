package json;

import com.google.gson.Gson;

/**
 * The app's one Gson, for turning beans into JSON and back.
 */
public final class GsonHelper {

    private static final Gson GSON = new Gson();

    private GsonHelper() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
