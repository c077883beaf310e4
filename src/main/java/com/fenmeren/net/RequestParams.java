/*
 * Collects request parameters in three insertion-ordered maps, one for plain values, one for input
 * streams and one for files, and turns them into an OkHttp body or a URL query string.
 * toRequestBody builds a multipart form whenever a stream or file is present. Otherwise
 * contentType picks JSON, Base64 of the JSON text, the raw text stored under JSON_KEY, or a
 * URL-encoded form. A key written again overwrites its earlier entry within a map, and remove and
 * containsKey look in all three maps.
 */
package com.fenmeren.net;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.fenmeren.utils.FileUtils;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.internal.Util;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams implements Cloneable {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentTypeDef {
    }

    public static final String CHARSET_UTF8 = "utf-8";

    public static final String MIME_OCTET_STREAM = "application/octet-stream";
    public static final String MIME_JSON = "application/json";
    public static final String MIME_FORM_URLENCODED = "application/x-www-form-urlencoded";
    public static final String MIME_FORM_DATA = "form-data";

    public static final String MIME_HTML = "text/html";
    /**
     * Not a MIME type: it tells toRequestBody to send the value stored under JSON_KEY as it is.
     */
    public static final String JSON_TEXT_TYPE = "json_text";

    /**
     * Read only by toRequestBody when no stream or file part exists; any value other than
     * MIME_JSON, MIME_HTML and JSON_TEXT_TYPE selects the URL-encoded form.
     */
    private String contentType = MIME_JSON;

    /**
     * Accepts any Object, but the form, multipart and query builders keep only Number, Boolean and
     * String values, while the JSON builders take them all.
     */
    private LinkedHashMap<String, Object> stringParams;
    private LinkedHashMap<String, StreamPart> streamParams;
    private LinkedHashMap<String, FilePart> fileParams;
    public static final String JSON_KEY = "json";

    public RequestParams() {
        stringParams = new LinkedHashMap<>();
        streamParams = new LinkedHashMap<>();
        fileParams = new LinkedHashMap<>();
    }

    //==============key value==================

    public void putRawBody(String value) {
        put("", value);
    }

    public void putFile(String key, File file) {
        putFile(key, file, null);
    }

    public void putFile(String key, File file, String contentType) {
        // A null or missing file or an empty key is dropped without any signal to the caller.
        if (file == null || !file.exists() || TextUtils.isEmpty(key)) {
            return;
        }
        fileParams.put(key, new FilePart(file, contentType));
    }

    public void putStream(String key, InputStream stream) {
        putStream(key, stream, null);
    }

    public void putStream(String key, InputStream stream, String fileName) {
        putStream(key, stream, fileName, null);
    }

    public void putStream(String key, InputStream stream, String fileName, String contentType) {
        // Dropped for an empty key or a null stream; the stream stays open until the body is
        // written.
        if (TextUtils.isEmpty(key) || stream == null) {
            return;
        }
        streamParams.put(key, new StreamPart(stream, fileName, contentType));
    }

    public void put(String key, Object value) {
        stringParams.put(key, value);
    }

    public void putAll(Map<String, Object> params) {
        if (params != null) {
            stringParams.putAll(params);
        }
    }

    public void putJson(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.length() == 0) {
            return;
        }
        Iterator<String> it = jsonObject.keys();
        while (it.hasNext()) {
            String key = it.next();
            Object value = jsonObject.opt(key);
            // JSONObject.NULL values are objects, so they pass this check and are stored.
            if (value == null) {
                continue;
            }
            put(key, value);
        }
    }

    /**
     * Removes the key from all three maps, so a key stored as both a value and a file goes in one
     * call.
     */
    public void remove(String key) {
        stringParams.remove(key);
        streamParams.remove(key);
        fileParams.remove(key);
    }

    //==============request body==============
    private RequestBody buildFormBody() {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Map.Entry<String, Object> entry : stringParams.entrySet()) {
            Object value = entry.getValue();
            // Other types, such as a nested JSONObject or a list, are left out of the form.
            if (value instanceof Number
                    || value instanceof Boolean
                    || value instanceof String) {
                builder.add(entry.getKey(), value.toString());
            }
        }
        return builder.build();
    }

    private RequestBody buildJsonBody() {
        MediaType mediaType = MediaType.parse(String.format("%s; charset=%s", MIME_JSON, CHARSET_UTF8));
        // Every stored value goes in, including nested objects that the form builder skips; for
        // example {a=1, b=true} becomes {"a":1,"b":true}.
        return RequestBody.create(mediaType, toJsonObject().toString());
    }

    private RequestBody buildBase64Body() {
        MediaType mediaType = MediaType.parse(String.format("%s; charset=%s", MIME_HTML,
                CHARSET_UTF8));
        JSONObject jsonObject = toJsonObject();
        RequestBody body = null;
        try {
            // Base64 without padding or line breaks, labelled text/html; for example the JSON text
            // {} becomes e30. If the UTF-8 encoding throws, the bytes are taken in the platform
            // charset instead.
            body = RequestBody.create(mediaType, Base64.encode(jsonObject.toString().getBytes("UTF-8"),
                    Base64.NO_PADDING | Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            body = RequestBody.create(mediaType, Base64.encode(jsonObject.toString().getBytes(),
                    Base64.NO_PADDING | Base64.NO_WRAP));
        }
        return body;
    }
    
    private RequestBody buildJsonTextBody() {
        MediaType mediaType = MediaType.parse(String.format("%s; charset=%s", MIME_JSON, CHARSET_UTF8));
        // Requires a value under JSON_KEY: with none, get returns null and toString throws
        // NullPointerException. All other entries are ignored.
        String content = stringParams.get(JSON_KEY).toString();
        return RequestBody.create(mediaType, content);
    }

    private RequestBody streamBody(@Nullable final String contentType, @Nullable final InputStream is) {
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                // The type comes from the StreamPart, which defaults it to
                // application/octet-stream.
                return MediaType.parse(contentType);
            }

            @Override
            public long contentLength() throws IOException {
                // The full stream length is not known in advance, so -1 (unknown) is reported.
                return -1;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    // Reads the stream to its end and closes it through the source, so this body
                    // can be written only once.
                    source = Okio.source(is);
                    sink.writeAll(source);
                } finally {
                    Util.closeQuietly(source);
                }
            }
        };
        return body;
    }

    private RequestBody buildMultipartBody() {
        MultipartBuilder builder = new MultipartBuilder();
        // Parts go in a fixed order: plain values, then streams, then files, each group in
        // insertion order.
        builder.type(MultipartBuilder.FORM);

        for (Map.Entry<String, Object> entry : stringParams.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Number
                    || value instanceof Boolean
                    || value instanceof String) {
                builder.addFormDataPart(entry.getKey(), value.toString());
            }
        }

        for (Map.Entry<String, StreamPart> entry : streamParams.entrySet()) {

            // A null fileName appears as the text null in this header; only stream parts declare
            // binary transfer encoding.
            Headers headers = Headers.of("Content-Disposition",
                    String.format("form-data;name=\"%s\";filename=\"%s\"", entry.getKey(), entry.getValue().fileName),
                    "Content-Transfer-Encoding", "binary");

            builder.addPart(headers, streamBody(entry.getValue().contentType, entry.getValue().stream));
        }

        for (Map.Entry<String, FilePart> entry : fileParams.entrySet()) {

            Headers headers = Headers.of("Content-Disposition",
                    String.format("form-data;name=\"%s\";filename=\"%s\"", entry.getKey(), entry.getValue().file.getName()));
            // The file is read when the body is written, using the type that FilePart chose.
            builder.addPart(headers, RequestBody.create(MediaType.parse(entry.getValue().contentType), entry.getValue().file));
        }
        return builder.build();
    }

    public void clear() {
        stringParams.clear();
        fileParams.clear();
        streamParams.clear();
    }

    public boolean containsKey(String key) {
        boolean result = stringParams.containsKey(key);
        if (result) return true;
        result = streamParams.containsKey(key);
        if (result) return true;
        return fileParams.containsKey(key);
    }

    public boolean isEmpty() {
        return stringParams.isEmpty()
                && fileParams.isEmpty()
                && streamParams.isEmpty();
    }

    public boolean hasFiles() {
        return !streamParams.isEmpty()
                || !fileParams.isEmpty();
    }

    public RequestBody toRequestBody() {
        RequestBody body = null;
        // Any stream or file forces multipart, whatever contentType says.
        if (streamParams.isEmpty() && fileParams.isEmpty()) {
            if (TextUtils.equals(contentType, MIME_JSON)) {
                body = buildJsonBody();
            } else if (TextUtils.equals(contentType, MIME_HTML)) {
                body = buildBase64Body();
            } else if (TextUtils.equals(contentType, JSON_TEXT_TYPE)) {
                body = buildJsonTextBody();
            }else {
                body = buildFormBody();
            }
        } else {
            body = buildMultipartBody();
        }
        return body;
    }

    public JSONObject toJsonObject() {
        return new JSONObject(stringParams);
    }

    public JSONArray toJsonArray() {
        JSONArray array = null;
        try {
            // Keeps the values in insertion order and drops the keys; returns null if the
            // JSONArray constructor throws.
            array = new JSONArray(stringParams.values().toArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * Example: {a=1, b="x y"} gives "?a=1&b=x%20y". Keys and values are URL-encoded. With only
     * unsupported values the result is just "?", or "" when the map is empty, since the last
     * character removed is the '?'.
     */
    public String toQueryString() {
        StringBuilder sb = new StringBuilder();
        if (!stringParams.isEmpty()) {
            sb.append("?");
            for (Map.Entry<String, Object> entry : stringParams.entrySet()) {
                Object val = entry.getValue();
                if (val instanceof Number
                        || val instanceof Boolean
                        || val instanceof String) {
                    sb.append(Uri.encode(entry.getKey()));
                    sb.append("=");
                    sb.append(Uri.encode(val.toString()));
                    sb.append("&");
                }
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Hook run by MSHttpRequest before the request is built, for parameters that every request
     * of a subclass carries.
     */
    public void appendCommonParams() {
    }

    public void putAll(RequestParams params) {
        if (params == null) {
            return;
        }
        // Entries from the other object overwrite same-key entries here one map at a time, so a
        // key kept here as a plain value stays even if the other object holds it as a file.
        stringParams.putAll(params.stringParams);
        streamParams.putAll(params.streamParams);
        fileParams.putAll(params.fileParams);
    }

    //==============other===================
    public static class FilePart {
        public final File file;
        public final String contentType;

        public FilePart(File file, String contentType) {
            this.file = file;
            // Without a given type, it is inferred from the file extension, ignoring case:
            // "Photo.PNG" gives image/png and "notes.txt" gives application/octet-stream.
            if (TextUtils.isEmpty(contentType)) {
                String suffix = FileUtils.getFileExtension(file.getName());
                if (suffix.equalsIgnoreCase("jpg") || suffix.equalsIgnoreCase("jpge")) {
                    contentType = "image/jpeg";
                } else if (suffix.equalsIgnoreCase("png")) {
                    contentType = "image/png";
                } else if (suffix.equalsIgnoreCase("gif")) {
                    contentType = "image/gif";
                } else {
                    contentType = MIME_OCTET_STREAM;
                }
            }
            this.contentType = contentType;
        }
    }

    public static class StreamPart {
        public final InputStream stream;
        public final String contentType;
        public final String fileName;

        public StreamPart(InputStream stream, String fileName, String contentType) {
            this.stream = stream;
            this.fileName = fileName;
            // A null or empty type falls back to application/octet-stream.
            this.contentType = TextUtils.isEmpty(contentType) ? MIME_OCTET_STREAM : contentType;
        }
    }

    /**
     * Takes effect on the next toRequestBody call; the field comment lists the values it acts on.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void noOp(){}
}
