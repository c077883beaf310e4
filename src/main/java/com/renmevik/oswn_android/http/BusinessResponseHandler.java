/*
 * Adapts the outcome of BusinessJsonResponseHandler to MSHttpResponseHandler's ParseResult, so one
 * envelope parser serves the request stack.
 */
package com.renmevik.oswn_android.http;

import com.fenmeren.net.MSHttpResponseHandler;
import com.fenmeren.net.ResponseHandler;

/**
 * Reads the business envelope of a BusinessRequest's reply through BusinessJsonResponseHandler:
 * the JSON goes into data, "code" into code, "message" into msg and a failed code into exception.
 */
public class BusinessResponseHandler extends MSHttpResponseHandler {
    /**
     * One parser per handler, built with the base64 flag given to the constructor.
     */
    private final BusinessJsonResponseHandler parser;

    public BusinessResponseHandler(boolean base64) {
        parser = new BusinessJsonResponseHandler(base64);
    }

    @Override
    protected ParseResult parse(byte[] content) {
        // The parser does all the decoding. This method only copies ResponseResult's error, body,
        // contentType and url fields onto the ParseResult.
        ResponseHandler.ResponseResult parsed = parser.parseResponse(content);
        ParseResult result = new ParseResult(parsed.error);
        result.data = parsed.body;
        result.code = parsed.contentType;
        result.msg = parsed.url;
        return result;
    }
}
