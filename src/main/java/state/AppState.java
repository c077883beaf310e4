/*
 * Plain static fields shared across screens: each screen overwrites them, so a reader sees
 * whatever the last writer set.
 */
package state;

import java.util.List;

/**
 * What the screen the user is on last handed over for the WeChat subscribe message flow: the
 * template ids the server returned, and the project it is about with its source type.
 */
public final class AppState {

    public static List<String> templateIds;

    public static String currentProjectId;

    public static int sourceType;

    private AppState() {
    }
}
