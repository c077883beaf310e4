/*
 * Response handler that returns the raw body bytes as the parse result's data, with nothing else
 * set.
 */
package com.renmevik.oswn_android.http;

import com.fenmeren.net.MSHttpResponseHandler;

public class BytesResponseHandler extends MSHttpResponseHandler {
    @Override
    protected ParseResult parse(byte[] data) {
        ParseResult result = new ParseResult();
        result.data = data;
        return result;
    }
}
