/*
 * Abstract read-only description of an HTTP request: method, host, path, content length and type,
 * an int code, headers as an ordered entry list, query parameters as a multi-valued map, path
 * segments and a secure flag.
 */
package com.tencent.smtt.export.external.interfaces;

import java.util.List;
import java.util.Map;

public abstract class HttpRequest {
    public HttpRequest() {
    }

    abstract public String getMethod();

    abstract public String getHost();

    abstract public String getPath();

    abstract public long getContentLength();

    abstract public String getContentType();

    abstract public int getCode();

    abstract public List<Map.Entry<String, String>> getHeaderList();

    abstract public Map<String, List<String>> getQueryParams();

    abstract public List<String> getPathSegments();

    abstract public boolean isSecure();

    /**
     * Builder view with the opposite shapes to the request: query pairs as an entry list, headers
     * as a multi-valued map.
     */
    public abstract static class HttpRequestBuilder {
        public HttpRequestBuilder() {
        }

        public abstract List<Map.Entry<String, String>> getQueryList();

        public abstract Map<String, List<String>> getHeaderMap();
    }
}
