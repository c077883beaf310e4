/*
 * Turns a response body into a JSONObject inside a ResponseResult, decoding Base64 first when
 * constructed with true. The text is HTML-unescaped before parsing, and the raw text is the
 * fallback. The server's "code" field is stored in the result's contentType field and its
 * "message" in the url field. Any code other than the success constant becomes a
 * BusinessRequestException, so callers see business failures as errors even when the HTTP exchange
 * succeeds.
 */
package com.renmevik.oswn_android.http;

import android.util.Base64;

import androidx.annotation.WorkerThread;

import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.ResponseHandler;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.OSWNApplication;

import org.json.JSONObject;

public class BusinessJsonResponseHandler extends ResponseHandler {
    private static final String TAG = "BusinessJsonResponseHandler";
    private boolean base64;

    public BusinessJsonResponseHandler(boolean base64) {
        this.base64 = base64;
    }

    @Override
    @WorkerThread
    public final ResponseResult parseResponse(byte[] data) {
        ResponseResult ret = new ResponseResult();
        String jsonStr;
        if (base64) {

            try {
                // Decodes with the platform default charset; a decode failure leaves jsonStr null.
                jsonStr = new String(Base64.decode(data, Base64.DEFAULT));
            } catch (Exception e) {
                jsonStr = null;
            }

            // Parsing below then leaves jo null, so this error is replaced by the generic
            // invalid-body error.
            if (jsonStr == null) {
                String msg = "\"%s\" is not a json";
                ret.error = new MSHttpException(BusinessRequestException.ERROR_CODE_INVALID_BODY,
                        String.format(msg, jsonStr));
            }
        } else {
            jsonStr = new String(data);
        }
        JSONObject jo = null;
        try {
            // If the unescaped text does not parse, the raw text is tried; if both fail, jo stays
            // null, which is then reported as an invalid body.
            String convertStr = org.apache.commons.lang3.StringEscapeUtils.unescapeHtml3(jsonStr);
            jo = new JSONObject(convertStr);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                jo = new JSONObject(jsonStr);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        if (jo == null) {
            ret.error = new MSHttpException(BusinessRequestException.ERROR_CODE_INVALID_BODY,
                    "网络出问题啦~");
        } else {
            // The optString defaults make both fields empty strings rather than null when the keys
            // are missing.
            ret.contentType = jo.optString("code", "");
            ret.url = jo.optString("message", "");
            try {
                ret.body = jo;
            } catch (Exception e) {
            }
            // A missing code is an empty string, so it also counts as a failure; the server-error
            // code gets a localized message instead of the server's own text.
            if (ret.contentType == null || !ret.contentType.equals(ConstDefine.NET_RESPONSE_SUCCESS)) {
                if (ret.contentType != null && ret.contentType.equals(ConstDefine.NET_SERVER_ERROR)) {
                    ret.error = new BusinessRequestException(ret.contentType, OSWNApplication.getContext().getString(R.string.state_server_error));
                } else {
                    ret.error = new BusinessRequestException(ret.contentType, ret.url);
                }
            }
        }
        return ret;
    }
}
