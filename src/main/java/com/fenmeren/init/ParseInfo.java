/*
 * Lazily created shared instance that reads fields from the unpack manifest JSON. compareVersion
 * and compareSign read their fields with defaults and return true in both cases. getInfo walks the
 * keys of the "modules" object and builds one InfoBean per entry, in iterator order.
 */
package com.fenmeren.init;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ParseInfo {
    private static ParseInfo instance;

    public static ParseInfo getInstance() {
        if (instance == null) {
            instance = new ParseInfo();
        }
        return instance;
    }

    /**
     * 比较版本
     */
    public boolean compareVersion(JSONObject json) {
        String version = json.optString("version", "1.0.0");

        return true;
    }

    /**
     * 比较验签
     */
    public boolean compareSign(JSONObject json) {
        String sign = json.optString("sign", "");

        return true;
    }

    /**
     * 获取嵌套url
     */
    public String getUrl(JSONObject json) {
        return json.optString("url", "");
    }

    /**
     * 获取info
     */
    public List<InfoBean> getInfo(JSONObject json) {
        List<InfoBean> list = new ArrayList<>();
        // If the manifest has no "modules" object, optJSONObject returns null and the keys() call
        // below throws a NullPointerException.
        JSONObject modules = json.optJSONObject("modules");
        Iterator<String> it = modules.keys();
        while (it.hasNext()) {
            InfoBean bean = new InfoBean();
            JSONObject module = modules.optJSONObject(it.next());
            // Missing fields become empty strings rather than null.
            bean.setSrc(module.optString("src", ""));
            bean.setDest(module.optString("dest", ""));
            bean.setConfig(module.optString("config", ""));
            bean.setSign(module.optString("sign", ""));
            list.add(bean);
        }
        return list;
    }
}
