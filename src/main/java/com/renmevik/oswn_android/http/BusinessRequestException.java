/*
 * Exception for failed business responses: the string-code constructor sets the error code to
 * ERROR_CODE_BUSINESS and keeps the server's code for getResult.
 */
package com.renmevik.oswn_android.http;

import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.StringUtils;

public class BusinessRequestException extends MSHttpException {

    public static final int ERROR_CODE_BUSINESS = -201;
    public static final int ERROR_CODE_INVALID_BODY = -202;
    private String mResult;

    public BusinessRequestException(String code, String msg) {
        super(StringUtils.str2Int(code), msg);
        // Overwrites the parsed numeric code, so OswnRequest.onError can recognise business
        // failures by -201.
        this.mErrorCode = -201;
        this.mResult = code;
    }

    public BusinessRequestException(int errorCode, String error) {
        super(errorCode, error);
        this.mResult = "1";
    }

    public String getResult() {
        return mResult;
    }
}
