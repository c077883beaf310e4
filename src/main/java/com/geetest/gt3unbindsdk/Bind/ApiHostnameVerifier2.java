package com.geetest.gt3unbindsdk.Bind;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class ApiHostnameVerifier2 implements HostnameVerifier {
    final CaptchaApiClient listener;

    ApiHostnameVerifier2(CaptchaApiClient listener) {
        this.listener = listener;
    }

    /**
     * Delegates to HttpsURLConnection's default verifier, so results match plain HTTPS
     * connections.
     */
    public boolean verify(String s, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
