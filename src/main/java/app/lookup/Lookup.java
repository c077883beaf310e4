/*
 * Maps a label to a set of string key-value pairs.
 */
package app.lookup;

import java.util.Map;

public interface Lookup {

    Map<String, String> resolve(String label);
}
