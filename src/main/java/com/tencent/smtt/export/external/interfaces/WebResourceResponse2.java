/*
 * Mutable holder for one resource response: MIME type, encoding, body stream, header map, status
 * code and reason phrase. The three-argument constructor fills the body fields; the six-argument
 * one chains to it and then sets status and headers; the no-argument one leaves every field at its
 * default. Getters return the stored references as they are, so the stream and header map stay
 * shared with whoever passed them in.
 */
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponse2 {

    // 存放响应的HTTP HEAD
    private Map<String, String> responseHeaders;
    // 响应的实体数据
    private InputStream data;
    // 响应数据的编码
    private String encoding;
    // 响应数据的MimeType
    private String mimeType;

    /**
     * Stay null and 0 unless setStatusAndReasonPhrase or the six-argument constructor runs.
     */
    private String reasonPhrase;
    private int statusCode;

    /**
     * Sets both values together with no checks, so any int and a null phrase are stored as given.
     */
    public void setStatusAndReasonPhrase(int statusCode,
                                         String reasonPhrase) {
        this.statusCode=statusCode;
        this.reasonPhrase=reasonPhrase;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * 构造方法，传入响应的数据与编码
     * 
     * @param encoding
     *            编码
     * @param data
     *            输入流
     * @param mimeType
     *            数据的mimeType
     */
    public WebResourceResponse2(String mimeType, String encoding,
            InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        // Goes through the setter rather than the field, so a subclass override of setData also
        // runs during construction.
        setData(data);
    }

    public WebResourceResponse2(String mimeType, String encoding, int statusCode,
            String reasonPhrase, Map<String, String> responseHeaders,
            InputStream data) {
        // Chaining first sets the body fields; status and headers touch different fields, so the
        // order of the later steps does not matter.
        this(mimeType, encoding, data);
        setStatusAndReasonPhrase(statusCode, reasonPhrase);
        setResponseHeaders(responseHeaders);
    }

    /**
     * Every field starts null or 0, so getStatusCode returns 0 until a status is set.
     */
    public WebResourceResponse2() {}

    /**
     * 获取返回数据
     * 
     * @return 输入流
     */
    public InputStream getData() {
        return data;
    }

    /**
     * 获取返回数据的编码
     * 
     * @return 编码
     */
    public String getEncoding() {
        return encoding;
    }

    /**
     * 获取返回数据的MimeType
     * 
     * @return MimeType
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * 获取返回数据的HTTP HEAD
     * 
     * @return HTTP HEAD
     */
    public Map<String, String> getResponseHeaders() {
        // Returns the map passed in, not a copy; a change made through either reference is seen
        // through both.
        return responseHeaders;
    }

    /**
     * 设置返回的数据
     * 
     * @param data
     *            返回的数据
     */
    public void setData(InputStream data) {
        this.data = data;
    }

    /**
     * 设置返回数据的编码
     * 
     * @param encoding
     *            编码
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * 设置返回数据的MimeType
     * 
     * @param mimeType
     *            mimeType
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * 设置返回数据的HTTP HEAD
     * 
     * @param responseHeaders
     *            HTTP HEAD
     */
    public void setResponseHeaders(Map<String, String> responseHeaders) {
        // Stores the reference as given; null is accepted and getResponseHeaders then returns
        // null.
        this.responseHeaders = responseHeaders;
    }

}
