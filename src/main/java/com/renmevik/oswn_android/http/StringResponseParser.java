/*
 * Turns raw response bytes into a ResponseResult whose body is those bytes decoded with the
 * default charset.
 */
package com.renmevik.oswn_android.http;

import com.fenmeren.net.ResponseHandler;

public class StringResponseParser extends ResponseHandler {

    @Override
    protected ResponseResult parseResponse(byte[] rawData) {
        ResponseResult result = new ResponseResult();
        result.body = new String(rawData);
        return result;
    }
}
