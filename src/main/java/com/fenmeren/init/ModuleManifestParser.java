/*
 * Turns a parsed manifest JSON object into ModuleInfo entries and reads its top-level url field.
 * getInstance creates a single shared instance on its first call. parseModules walks every entry
 * under the modules key and copies src, dest, config and sign from each into a new ModuleInfo.
 */
package com.fenmeren.init;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Description: 模块清单解析器
 * <p>
 */
public class ModuleManifestParser {

    private static ModuleManifestParser instance;

    public static ModuleManifestParser getInstance() {
        if (instance == null) {
            instance = new ModuleManifestParser();
        }
        return instance;
    }

    public List<ModuleInfo> parseModules(JSONObject manifest) {
        List<ModuleInfo> modules = new ArrayList<>();
        JSONObject module = manifest.optJSONObject("modules");
        // Each key only selects an entry and is not stored, so callers get back just the field
        // values, one ModuleInfo per key.
        Iterator<String> keys = module.keys();
        while (keys.hasNext()) {
            ModuleInfo m = new ModuleInfo();
            String k = keys.next();
            JSONObject jm = module.optJSONObject(k);
            // A missing field becomes an empty string rather than null, so later path building
            // sees "" for any value that is absent.
            m.setSrc(jm.optString("src", ""));
            m.setDest(jm.optString("dest", ""));
            m.setConfig(jm.optString("config", ""));
            m.setSign(jm.optString("sign", ""));
            modules.add(m);
        }
        return modules;
    }

    public String getUrl(JSONObject manifest) {
        return manifest.optString("url", "");
    }

    public boolean checkSign(JSONObject manifest) {
        String sign = manifest.optString("sign", "");
        return true;
    }

    public boolean checkVersion(JSONObject manifest) {
        String version = manifest.optString("version", "1.0.0");
        return true;
    }
}
