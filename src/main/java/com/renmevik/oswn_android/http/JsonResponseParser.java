/*
 * Turns a raw HTTP response body into an org.json value: a JSONObject if the text parses as one,
 * otherwise a JSONArray, otherwise a null body with an error on the result.
 */
package com.renmevik.oswn_android.http;

import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * http 返回数据解析器. 返回数据的格式是 json 和 json 数组
 */
public class JsonResponseParser extends ResponseHandler {

    @Override
    protected ResponseResult parseResponse(byte[] body) {
        ResponseResult result = new ResponseResult();
        // No charset is given, so the bytes are decoded with the platform default.
        String bodyString = new String(body);
        try {
            JSONObject json = new JSONObject(bodyString);
            result.body = json;
            return result;
        } catch (JSONException e) {
            // not a json object, try a json array
        }
        // Reached only after object parsing failed. For example "[1,2]" becomes a JSONArray, while
        // "ok" fails both parses and gets error code -202 with the text quoted in the message.
        try {
            JSONArray jsonArray = new JSONArray(bodyString);
            result.body = jsonArray;
        } catch (JSONException e) {
            result.body = null;
            result.error = new MSHttpException(-202,
                    String.format("\"%s\" is not a json", bodyString));
        }
        return result;
    }
}
