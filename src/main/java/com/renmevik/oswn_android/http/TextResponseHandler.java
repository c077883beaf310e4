/*
 * Decodes the whole body as a String with the platform default charset and never sets an
 * exception, so every body succeeds.
 */
package com.renmevik.oswn_android.http;

import com.fenmeren.net.MSHttpResponseHandler;

/**
 * Hands a BusinessRequest's body on as text.
 */
public class TextResponseHandler extends MSHttpResponseHandler {

    @Override
    protected ParseResult parse(byte[] content) {
        ParseResult result = new ParseResult();
        result.data = new String(content);
        return result;
    }
}
