/*
 * Turns a raw body into an org.json JSONObject or JSONArray in ParseResult.data. When neither
 * parses, it sets an MSHttpException instead.
 */
package com.renmevik.oswn_android.http;

import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.MSHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a plain JSON body, an object or an array, for a BusinessRequest.
 */
public class JsonResponseHandler extends MSHttpResponseHandler {

    @Override
    protected ParseResult parse(byte[] content) {
        ParseResult result = new ParseResult();
        // new String(content) decodes with the platform default charset, which is UTF-8 on
        // Android.
        String text = new String(content);
        try {
            result.data = new JSONObject(text);
            return result;
        } catch (JSONException e) {
            // not a json object, try a json array
        }
        // Reached only when the object parse failed. A body such as [1,2] ends up here and becomes
        // a JSONArray. A body such as "abc" fails both parses and gets ERROR_CODE_INVALID_BODY
        // with the text in the message.
        try {
            result.data = new JSONArray(text);
        } catch (JSONException e) {
            result.exception = new MSHttpException(BusinessRequestException.ERROR_CODE_INVALID_BODY,
                    String.format("\"%s\" is not a json", text));
        }
        return result;
    }
}
