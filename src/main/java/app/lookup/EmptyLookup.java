/*
 * Answers any label with a new, empty, mutable HashMap.
 */
package app.lookup;

import java.util.HashMap;
import java.util.Map;

/**
 * 空查询结果
 */
public class EmptyLookup implements Lookup {

    @Override
    public Map<String, String> resolve(String tag) {
        return new HashMap<String, String>();
    }
}
