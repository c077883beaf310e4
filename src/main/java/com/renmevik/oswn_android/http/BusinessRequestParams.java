/*
 * Request parameters whose common-parameter hook appends nothing.
 */
package com.renmevik.oswn_android.http;

import com.fenmeren.net.RequestParams;

public class BusinessRequestParams extends RequestParams {

    @Override
    public void appendCommonParams() {

    }
}
