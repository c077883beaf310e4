/*
 * Thin wrappers over org.json and Gson that parse JSON into a single value, an object, a list or a
 * map, and serialize maps. Most of them turn failures into null.
 */
package com.fenmeren.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static String getJsonString(String json,String key) {
        if ( TextUtils.isEmpty(json)) {
            return null;
        }
        // A substring check comes before parsing. A key that appears nowhere in the text returns
        // "" without parsing. A key that appears only inside a value, as in {"a":"key"} for key
        // "key", passes this check, then getString throws, giving null.
        if (json.contains(key)) {
            String value = null;
            try {
                JSONObject obj = new JSONObject(json);
                value = obj.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return value;
        }
        return "";
    }

    public static <T> T fromJson(String json, Class<T> clz) {
        Gson gson = new Gson();
        T res;
        try {
            res = gson.fromJson(json, clz);
        } catch (Exception e) {
            res = null;
        }
        return res;
    }

    /**
     * Unlike the other parsers, exceptions from Gson propagate to the caller here.
     */
    public static List<?> fromJsonList(String json, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    public static HashMap<String, Object> fromJsonMap(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic map type. Gson's default mapping
        // turns JSON numbers into Double values.
        Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
        HashMap<String, Object> res;
        try {
            res = gson.fromJson(json, type);
        } catch (Exception e) {
            res = null;
        }
        return res;
    }

    public static String toJson(Map<?, ?> map) {
        Gson gson = new Gson();
        String res;
        try {
            res = gson.toJson(map);
        } catch (Exception e) {
            res = null;
        }
        return res;
    }
}
