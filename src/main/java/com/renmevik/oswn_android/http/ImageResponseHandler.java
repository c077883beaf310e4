/*
 * Response handler that puts the raw response bytes, undecoded, into the result body.
 */
package com.renmevik.oswn_android.http;

import com.fenmeren.net.ResponseHandler;

public class ImageResponseHandler extends ResponseHandler {

    @Override
    protected ResponseResult parseResponse(byte[] data) {
        ResponseResult result = new ResponseResult();
        result.body = data;
        return result;
    }
}
