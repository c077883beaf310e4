/*
 * Holds HTTP client settings copied once from a mutable Builder: dispatcher, interceptor chain,
 * TLS socket factory, hostname verifier, retry flag and the two timeouts. The constructor stores
 * the interceptors as an immutable list and rejects null entries.
 */
package com.zx.core;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class HttpClientConfig {

    public final Dispatcher dispatcher;
    public final List<Interceptor> interceptors;
    public final SSLSocketFactory sslSocketFactory;
    public final HostnameVerifier hostnameVerifier;
    public final boolean retryOnConnectionFailure;
    public final int connectTimeout;
    public final int readTimeout;

    public HttpClientConfig(Builder builder) {
        this.dispatcher = builder.dispatcher;
        this.interceptors = Util.immutableList(builder.interceptors);
        this.sslSocketFactory = builder.sslSocketFactory;
        this.hostnameVerifier = builder.hostnameVerifier;
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;

        // A null interceptor fails here with IllegalStateException, at construction rather than
        // when the chain later runs.
        if (interceptors.contains(null)) {
            throw new IllegalStateException("Null interceptor: " + interceptors);
        }
    }

    public static final class Builder {
        public final List<Interceptor> interceptors = new ArrayList<>();
        public Dispatcher dispatcher;
        public SSLSocketFactory sslSocketFactory;
        public HostnameVerifier hostnameVerifier;
        public boolean retryOnConnectionFailure;
        public int connectTimeout;
        public int readTimeout;

        /**
         * Defaults are a new Dispatcher, retry enabled, 7000 for both timeouts and the default
         * hostname verifier; sslSocketFactory stays null unless set.
         */
        public Builder() {
            dispatcher = new Dispatcher();
            retryOnConnectionFailure = true;
            connectTimeout = 7000;
            readTimeout = 7000;

            hostnameVerifier = DefaultHostnameVerifier.INSTANCE;
        }
    }
}
