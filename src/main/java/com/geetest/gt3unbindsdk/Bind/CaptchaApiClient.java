/*
 * Runs the client side of a captcha session over HTTP, and every step reads and writes one shared
 * GtConfig. fetchApi1 or handleChallengeResponse stores success, challenge and gt. fetchGetType
 * stores the result-type map and creates the secondary cookie store. fetchRegister makes a fresh
 * AES key, sends it RSA-wrapped and stores api_server and other settings. submitVerify then
 * encrypts the answer with that same key and posts it to api_server. The GET helpers rebuild a
 * CookieManager on each call, and the POST and header-GET helpers replay those cookies, so a
 * filling GET has to run before any sender that reads its store.
 */
package com.geetest.gt3unbindsdk.Bind;

import android.text.TextUtils;

import com.geetest.gt3unbindsdk.AesEncryptor;
import com.geetest.gt3unbindsdk.ByteEncoder;
import com.geetest.gt3unbindsdk.RandomUtil;
import com.geetest.gt3unbindsdk.RsaUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaApiClient {

    /**
     * Set to "api1", "gettype" or "get" by the matching fetch method just before it makes its
     * request.
     */
    private String apiType;
    private ErrorListener errorListener;
    /**
     * Latest connections opened by the helpers, held in fields so each catch block can disconnect
     * the connection the failed call opened.
     */
    private HttpsURLConnection httpsConnection, httpsPostConnection;
    private HttpURLConnection httpConnection, httpPostConnection;
    /**
     * The primary store is rebuilt by httpGet and replayed by httpPostForm. The secondary store is
     * rebuilt by httpGetSecondary and replayed by httpPostJson, httpGetWithHeaders and
     * getCookieHeader. Each store is null until its filling GET runs, and each holds cookies only
     * from that GET's latest response.
     */
    private CookieManager primaryCookieManager, secondaryCookieManager;
    /**
     * Prefix that fetchApi1 joins with its endpoint argument to form the full URL.
     */
    private final String apiBaseUrl;
    /**
     * Fixed target of httpPostForm; httpPostJson takes its URL as an argument instead.
     */
    private final String postUrl;
    /**
     * Status of the most recent GET. It is only written when the body was read without throwing.
     */
    private int lastResponseCode;
    /**
     * Replaced by the data object from fetchGetType. Until then it is empty, so every result in
     * submitVerify maps to an empty result type.
     */
    private JSONObject resultMap = new JSONObject();
    /**
     * Scratch list that fetchRegister fills from static_servers and clears again once the joined
     * text is stored.
     */
    private List<String> staticServers = new ArrayList<>();
    private String lang;
    private final GtConfig config = new GtConfig();
    /**
     * 5000 ms. GETs use it as both connect and read timeout; POSTs use it only as connect timeout.
     */
    private int timeoutMillis = 5 * 1000;
    /**
     * Boxed flag that stays null until the first request. Each helper sets it to true on entry and
     * to false before returning a value.
     */
    public Boolean busy;
    /**
     * Sixteen random characters created by each fetchRegister call. The same key encrypts that
     * call's payload and every later submitVerify, so a new fetchRegister makes the old key
     * obsolete.
     */
    String aesKey;

    /**
     * Sends the user's answer: the three inputs are flattened, packed with rp into a JSON object,
     * AES-encrypted with aesKey and sent as field w. On success the reply's result, result type
     * and validate are stored in config. Returns the parsed reply, or null when the body is empty
     * or the request or parsing fails.
     */
    public JSONObject submitVerify(String key, String secondKey, String slideCoord) {
        // Drops square brackets, so "[12, 34]" becomes "12, 34" here and "12,34" after the space
        // removal at the put below.
        if (secondKey != null) {
            secondKey = secondKey.replace("[", "").replace("]", "");
        }

        // Drops brackets and braces in any nesting, so "{[5, 6]}" becomes "5, 6" and is stored as
        // "5,6".
        if (slideCoord != null) {
            slideCoord = slideCoord.replace("]", "").replace("[", "").replace("{", "").replace("}", "");
        }

        JSONObject jsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();

        try {
            if (key != null) {
                dataObject.put("mi", key.replaceAll(" ", ""));
            }

            if (secondKey != null) {
                dataObject.put("m", secondKey.replaceAll(" ", ""));
            }

            if (slideCoord != null) {
                dataObject.put("light", slideCoord.replaceAll(" ", ""));
            }

            // put returns the same object, so rawData is the full data object with rp included. rp
            // joins gt, challenge and the current milliseconds, which makes it differ on every
            // call.
            String rawData = dataObject.put("rp", config.getGt() + config.getChallenge() + System.currentTimeMillis()).toString();
            jsonObject.put("gt", config.getGt());
            jsonObject.put("challenge", config.getChallenge());
            jsonObject.put("client_type", "android");

            // A failed encryption is only printed, and the request still goes out without a w
            // field.
            try {
                jsonObject.put("w", String.valueOf(ByteEncoder.encode(AesEncryptor.encrypt(rawData, aesKey))));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // api_server comes from fetchRegister, so this URL is only complete after that call has
        // succeeded. lang is appended without encoding.
        String targetUrl = "https://" + config.getApiServer() + "/ajax.php?gt=" + config.getGt() + "&challenge=" + config.getChallenge() + "&client_type=android&lang=" + lang;

        try {
            // A null body from httpPostJson makes response.length() throw, which the catch below
            // turns into a null return.
            String response = httpPostJson(targetUrl, jsonObject, "utf-8");

            if (response.length() > 0) {
                // Removes every parenthesis, so a reply wrapped as "({...})" parses as the bare
                // object.
                String formattedResponse = response.replace("(", "").replace(")", "");
                jsonObject = new JSONObject(formattedResponse);

                // With a listener set, a user_error reply is reported and returned as is, and
                // config keeps its previous result. Letters are stripped from the code, so "E21"
                // reaches the listener as "21".
                if (jsonObject.has("user_error") && errorListener != null) {
                    errorListener.onUserError(URLDecoder.decode(jsonObject.getString("user_error"), "utf-8"),
                            jsonObject.getString("error_code").replaceAll("[a-zA-Z]", ""));
                    return jsonObject;
                }

                // A reply without data or result throws here, and the method then returns null.
                JSONObject dataObj = jsonObject.getJSONObject("data");
                config.setResult(dataObj.getString("result"));

                // The returned result string is looked up as a key in the gettype map; when it is
                // absent, the result type is stored as an empty string.
                if (resultMap.has(dataObj.getString("result"))) {
                    config.setResultType(resultMap.getString(dataObj.getString("result")));
                } else {
                    config.setResultType("");
                }

                // validate appears only in some replies, so the earlier value stays in config when
                // it is missing.
                if (dataObj.has("validate")) {
                    config.setValidate(dataObj.getString("validate"));
                }

                return jsonObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Fetches the first challenge with httpGet, which also rebuilds the primary cookie store. The
     * three fields are read from a data object when there is one, and from the top level
     * otherwise. Returns the parsed reply, or null when it is empty or unreadable.
     */
    public JSONObject fetchApi1(String endpoint) {
        try {
            apiType = "api1";
            String response = httpGet(apiBaseUrl, endpoint);

            // A null from httpGet throws here and ends in the catch, so that case also yields
            // null.
            if (response.length() > 0) {
                JSONObject jsonObject = new JSONObject(response);

                if (jsonObject.has("data")) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    config.setSuccess(dataObject.getInt("success"));
                    config.setChallenge(dataObject.getString("challenge"));
                    config.setGt(dataObject.getString("gt"));
                } else {
                    // A reply without data must carry success, challenge and gt at the top level.
                    // Fields set before a missing one stay updated in config.
                    config.setSuccess(jsonObject.getInt("success"));
                    config.setChallenge(jsonObject.getString("challenge"));
                    config.setGt(jsonObject.getString("gt"));
                }
                return jsonObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Applies the same parsing as fetchApi1 to a reply the caller already holds, without making a
     * request. A null or empty object, or one missing a field, returns null, and any fields read
     * before the missing one stay in config.
     */
    public JSONObject handleChallengeResponse(JSONObject responseJson) {
        try {
            if (responseJson.length() > 0) {
                if (responseJson.has("data")) {
                    JSONObject dataObj = responseJson.getJSONObject("data");
                    config.setSuccess(dataObj.getInt("success"));
                    config.setChallenge(dataObj.getString("challenge"));
                    config.setGt(dataObj.getString("gt"));
                } else {
                    config.setSuccess(responseJson.getInt("success"));
                    config.setChallenge(responseJson.getString("challenge"));
                    config.setGt(responseJson.getString("gt"));
                }
                return responseJson;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Starts the encrypted session: a new 16-character key is generated, RSA-encrypted with the
     * bundled public key, and appended after the AES-encrypted language payload. The reply fills
     * api_server, theme, logo and the static server list in config.
     */
    public JSONObject fetchRegister() {
        this.aesKey = RandomUtil.randomString(16);
        // Both parts default to empty, so if encryption throws, the request still goes out with an
        // empty w.
        String rsMessage = "";
        String encodedParams = "";

        try {
            rsMessage = RsaUtil.encrypt(aesKey, (RSAPublicKey) RsaUtil.loadPublicKey(RsaUtil.PUBLIC_KEY));

            JSONObject dataObject = new JSONObject();
            dataObject.put("lang", lang);

            encodedParams = String.valueOf(ByteEncoder.encode(AesEncryptor.encrypt(dataObject.toString(), aesKey)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // This reads the secondary cookie store, which only httpGetSecondary creates, so
            // fetchGetType has to run first.
            apiType = "get";
            String finalParams = encodedParams;
            // The AES payload is followed directly by the RSA-encrypted AES key
            String requestUrl = "https://api.geetest.com/get.php?gt=" + config.getGt() + "&challenge=" + config.getChallenge() +
                    "&client_type=android&w=" + finalParams + rsMessage;

            // With null headers, the only extra header is Cookie from the secondary store.
            String response = httpGetWithHeaders(requestUrl, null);

            if (response.length() > 0) {
                // Parentheses are stripped as in submitVerify before the reply is parsed.
                String result = response.replace("(", "").replace(")", "");
                JSONObject jsonObject = new JSONObject(result);

                // A user_error reply is reported and returned without marking the session loaded.
                if (jsonObject.has("user_error") && errorListener != null) {
                    errorListener.onUserError(URLDecoder.decode(jsonObject.getString("user_error"), "utf-8"),
                            jsonObject.getString("error_code").replaceAll("[a-zA-Z]", ""));
                    return jsonObject;
                }

                // Loaded is set before the data fields are read, so it stays true even if a
                // missing field then sends control to the catch.
                config.setLoaded(true);
                JSONObject dataObj = jsonObject.getJSONObject("data");
                config.setApiServer(dataObj.getString("api_server"));
                config.setTheme(dataObj.getString("theme"));
                config.setLogo(dataObj.getBoolean("logo"));

                // The list is stored through List.toString, so ["a","b"] is saved as "[a, b]". It
                // is cleared afterwards so the next call starts empty.
                JSONArray staticServersArray = dataObj.getJSONArray("static_servers");
                for (int i = 0; i < staticServersArray.length(); i++) {
                    staticServers.add(staticServersArray.getString(i));
                }
                config.setStaticServers(staticServers.toString());
                staticServers.clear();

                return jsonObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Fetches the result-type table for gt. Its call to httpGetSecondary rebuilds the secondary
     * cookie store that fetchRegister and submitVerify replay later. On success the data object
     * replaces resultMap.
     */
    public JSONObject fetchGetType() {
        try {
            apiType = "gettype";
            // The whole URL is passed as baseUrl, and the endpoint is empty.
            String response = httpGetSecondary("https://api.geetest.com/gettype.php?gt=" + config.getGt() + "&client_type=android&lang=" + lang, "");

            if (response.length() > 0) {
                String result = response.replace("(", "").replace(")", "");
                JSONObject jsonObject = new JSONObject(result);

                // A user_error reply is reported and returned, and resultMap keeps its old
                // contents.
                if (jsonObject.has("user_error") && errorListener != null) {
                    errorListener.onUserError(URLDecoder.decode(jsonObject.getString("user_error"), "utf-8"),
                            jsonObject.getString("error_code").replaceAll("[a-zA-Z]", ""));
                    return jsonObject;
                }

                resultMap = jsonObject.getJSONObject("data");
                return jsonObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts paramMap as a form body to postUrl and sends the primary cookies along. Returns the
     * body on 200, an empty string on other statuses, and null on -1 or any caught exception.
     */
    public String httpPostForm(Map<String, String> paramMap, String encoding) {
        String responseBody = "";
        String requestBody;
        busy = true;

        // toUrl gives null for a malformed postUrl. This line is outside the try, so the call
        // throws to the caller instead of returning null.
        URL url = toUrl(postUrl);

        if ("https".equals(url.getProtocol().toLowerCase())) {
            // Keys and values are inserted as given, without percent-escaping.
            requestBody = buildQuery(paramMap, encoding).toString();
            // Bytes use the platform default charset, and Content-Length counts those bytes, not
            // characters.
            byte[] dataBytes = requestBody.getBytes();

            try {
                // The TLS context checks servers through SystemTrustManager. Setting it as the
                // default socket factory must come before openConnection so the new connection
                // picks it up, and it also stays the default for every later HttpsURLConnection in
                // the process.
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{new SystemTrustManager()}, null);

                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

                HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                httpsPostConnection = httpsConn;

                // primaryCookieManager is only assigned by httpGet, so that call has to come
                // first.
                if (primaryCookieManager.getCookieStore().getCookies().size() > 0) {
                    httpsConn.setRequestProperty("Cookie", TextUtils.join(";", primaryCookieManager.getCookieStore().getCookies()));
                }

                httpsConn.setConnectTimeout(timeoutMillis);
                httpsConn.setDoInput(true);
                httpsConn.setDoOutput(true);
                httpsConn.setRequestMethod("POST");
                httpsConn.setUseCaches(false);

                httpsConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                httpsConn.setRequestProperty("Content-Length", String.valueOf(dataBytes.length));

                OutputStream outputStream = httpsConn.getOutputStream();
                outputStream.write(dataBytes);

                // This call sends the request and reads the status. HttpURLConnection reports -1
                // when the reply is not valid HTTP.
                int responseCode = httpsConn.getResponseCode();

                // Statuses other than 200 and -1 fall through and return the empty string set at
                // the top.
                if (responseCode == 200) {
                    responseBody = readStream(httpsConn.getInputStream());
                } else if (responseCode == -1) {
                    httpsPostConnection.disconnect();
                    busy = false;
                    return null;
                }

                httpsPostConnection.disconnect();
                busy = false;

            } catch (SocketTimeoutException e) {
                httpsPostConnection.disconnect();
                busy = false;
                return null;
            } catch (ConnectTimeoutException e) {
                httpsPostConnection.disconnect();
                busy = false;
                return null;
            } catch (Exception e) {
                httpsPostConnection.disconnect();
                busy = false;
                return null;
            } catch (Throwable e) {
                httpsPostConnection.disconnect();
                busy = false;
                throw e;
            }

        } else {
            // Same flow as the HTTPS branch, without any TLS setup.
            requestBody = buildQuery(paramMap, encoding).toString();
            byte[] dataBytes = requestBody.getBytes();

            try {
                HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
                httpPostConnection = httpConn;

                httpConn.setConnectTimeout(timeoutMillis);
                httpConn.setDoInput(true);
                httpConn.setDoOutput(true);
                httpConn.setRequestMethod("POST");
                httpConn.setUseCaches(false);

                if (primaryCookieManager.getCookieStore().getCookies().size() > 0) {
                    httpConn.setRequestProperty("Cookie", TextUtils.join(";", primaryCookieManager.getCookieStore().getCookies()));
                }

                httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                httpConn.setRequestProperty("Content-Length", String.valueOf(dataBytes.length));
                httpConn.getOutputStream().write(dataBytes);

                int responseCode = httpConn.getResponseCode();

                if (responseCode == 200) {
                    responseBody = readStream(httpConn.getInputStream());
                } else if (responseCode == -1) {
                    httpPostConnection.disconnect();
                    busy = false;
                    return null;
                }

                httpPostConnection.disconnect();
                busy = false;

            } catch (SocketTimeoutException e) {
                httpPostConnection.disconnect();
                busy = false;
                return null;
            } catch (ConnectTimeoutException e) {
                httpPostConnection.disconnect();
                busy = false;
                return null;
            } catch (Exception e) {
                httpPostConnection.disconnect();
                busy = false;
                return null;
            } catch (Throwable e) {
                httpPostConnection.disconnect();
                busy = false;
                throw e;
            }
        }

        return responseBody;
    }

    /**
     * Works like httpPostForm, with three differences: the body is the JSON text of jsonData, the
     * URL is passed in, and cookies come from the secondary store that httpGetSecondary fills.
     * Returns the body on 200, an empty string on other statuses, and null on -1 or an exception.
     */
    public String httpPostJson(String targetUrl, JSONObject jsonData, String encoding) {
        String responseBody = "";
        String requestBody;
        busy = true;

        URL url = toUrl(targetUrl);

        if ("https".equals(url.getProtocol().toLowerCase())) {
            requestBody = jsonData.toString();
            byte[] dataBytes = requestBody.getBytes();

            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{new SystemTrustManager()}, null);

                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

                HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                httpsPostConnection = httpsConn;

                // secondaryCookieManager has to exist already, which means fetchGetType must have
                // run.
                if (secondaryCookieManager.getCookieStore().getCookies().size() > 0) {
                    httpsConn.setRequestProperty("Cookie", TextUtils.join(";", secondaryCookieManager.getCookieStore().getCookies()));
                }

                httpsConn.setConnectTimeout(timeoutMillis);
                httpsConn.setDoInput(true);
                httpsConn.setDoOutput(true);
                httpsConn.setRequestMethod("POST");
                httpsConn.setUseCaches(false);

                // The header stays form-urlencoded as in httpPostForm even though the body is JSON
                // text, and Content-Length is the byte count of that text.
                httpsConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                httpsConn.setRequestProperty("Content-Length", String.valueOf(dataBytes.length));

                OutputStream outputStream = httpsConn.getOutputStream();
                outputStream.write(dataBytes);

                int responseCode = httpsConn.getResponseCode();

                // Only 200 yields a body; -1 yields null, and any other status yields an empty
                // string.
                if (responseCode == 200) {
                    responseBody = readStream(httpsConn.getInputStream());
                } else if (responseCode == -1) {
                    httpsPostConnection.disconnect();
                    busy = false;
                    return null;
                }

                httpsPostConnection.disconnect();
                busy = false;

            } catch (SocketTimeoutException e) {
                httpsPostConnection.disconnect();
                busy = false;
                return null;
            } catch (ConnectTimeoutException e) {
                httpsPostConnection.disconnect();
                busy = false;
                return null;
            } catch (Exception e) {
                httpsPostConnection.disconnect();
                busy = false;
                return null;
            } catch (Throwable e) {
                httpsPostConnection.disconnect();
                busy = false;
                throw e;
            }

        } else {
            // Plain HTTP path; it needs the same secondary cookie store as the HTTPS path.
            requestBody = jsonData.toString();
            byte[] dataBytes = requestBody.getBytes();

            try {
                HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
                httpPostConnection = httpConn;

                httpConn.setConnectTimeout(timeoutMillis);
                httpConn.setDoInput(true);
                httpConn.setDoOutput(true);
                httpConn.setRequestMethod("POST");
                httpConn.setUseCaches(false);

                if (secondaryCookieManager.getCookieStore().getCookies().size() > 0) {
                    httpConn.setRequestProperty("Cookie", TextUtils.join(";", secondaryCookieManager.getCookieStore().getCookies()));
                }

                httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                httpConn.setRequestProperty("Content-Length", String.valueOf(dataBytes.length));
                httpConn.getOutputStream().write(dataBytes);

                int responseCode = httpConn.getResponseCode();

                if (responseCode == 200) {
                    responseBody = readStream(httpConn.getInputStream());
                } else if (responseCode == -1) {
                    httpPostConnection.disconnect();
                    busy = false;
                    return null;
                }

                httpPostConnection.disconnect();
                busy = false;

            } catch (SocketTimeoutException e) {
                httpPostConnection.disconnect();
                busy = false;
                return null;
            } catch (ConnectTimeoutException e) {
                httpPostConnection.disconnect();
                busy = false;
                return null;
            } catch (Exception e) {
                httpPostConnection.disconnect();
                busy = false;
                return null;
            } catch (Throwable e) {
                httpPostConnection.disconnect();
                busy = false;
                throw e;
            }
        }

        return responseBody;
    }


    /**
     * GETs baseUrl plus endpoint and rebuilds the primary cookie store from Set-Cookie headers.
     * Returns the body on 200, null on 408, -1 or a caught failure, and an empty string for any
     * other status.
     */
    private String httpGet(String baseUrl, String endpoint) throws IOException {
        busy = true;

        URL url = new URL(baseUrl + endpoint);

        if ("https".equals(url.getProtocol().toLowerCase())) {
            StringBuffer responseBuffer = new StringBuffer();

            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Installs the platform-backed trust manager as the process default before opening
                // the connection, as the POST helpers do.
                sslContext.init(null, new TrustManager[]{new SystemTrustManager()}, null);

                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

                HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                httpsConnection = httpsConn;

                httpsConn.setDoInput(true);
                httpsConn.setDoOutput(false);
                httpsConn.setRequestMethod("GET");
                httpsConn.setConnectTimeout(timeoutMillis);
                httpsConn.setReadTimeout(timeoutMillis);
                // Connects explicitly, so the header map below holds the live response headers.
                httpsConn.connect();

                // A fresh manager per call drops cookies from earlier responses.
                primaryCookieManager = new CookieManager();
                Map<String, List<String>> headerFields = httpsConn.getHeaderFields();

                if (headerFields.get("Set-Cookie") != null) {
                    List<String> cookies = headerFields.get("Set-Cookie");

                    if (cookies != null) {
                        for (String cookie : cookies) {
                            // HttpCookie.parse returns a list, and only its first entry is kept
                            // for each Set-Cookie header. The cookie is stored without a URI.
                            primaryCookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
                        }
                    }
                }

                InputStream inputStream;
                byte[] buffer = new byte[1024];
                int bytesRead;
                // The body is read before the status. For a status of 400 or above getInputStream
                // throws, so those replies end in the catch and return null.
                inputStream = httpsConn.getInputStream();

                // Each chunk of up to 1024 bytes is decoded as UTF-8 and appended.
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    responseBuffer.append(new String(buffer, 0, bytesRead, "UTF-8"));
                }
                inputStream.close();

                lastResponseCode = httpsConn.getResponseCode();

                // lastResponseCode keeps the status for later inspection; only 200 returns the
                // body.
                if (lastResponseCode == 200) {
                    String response = responseBuffer.toString();
                    httpsConnection.disconnect();
                    busy = false;
                    return response;
                } else if (lastResponseCode == 408 || lastResponseCode == -1) {
                    httpsConnection.disconnect();
                    busy = false;
                    return null;
                }

                httpsConnection.disconnect();
                busy = false;

            } catch (final SocketTimeoutException e) {
                httpsConnection.disconnect();
                busy = false;
                return null;
            } catch (final ConnectTimeoutException e) {
                httpsConnection.disconnect();
                busy = false;
                return null;
            } catch (final Exception e) {
                httpsConnection.disconnect();
                busy = false;
                return null;
            } catch (final Throwable e) {
                httpsConnection.disconnect();
                busy = false;
                throw e;
            }

        } else {
            // In this HTTP branch, opening the connection and reading the headers happen outside
            // the try. A connection failure therefore throws IOException to the caller instead of
            // returning null, and fetchApi1 catches it.
            StringBuffer responseBuffer = new StringBuffer();

            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConnection = httpConn;

            httpConn.setDoInput(true);
            httpConn.setDoOutput(false);
            httpConn.setRequestMethod("GET");
            httpConn.setConnectTimeout(timeoutMillis);
            httpConn.setReadTimeout(timeoutMillis);

            // getHeaderFields connects implicitly here, since this branch never calls connect.
            primaryCookieManager = new CookieManager();
            Map<String, List<String>> headerFields = httpConn.getHeaderFields();

            if (headerFields.get("Set-Cookie") != null) {
                List<String> cookies = headerFields.get("Set-Cookie");

                if (cookies != null) {
                    for (String cookie : cookies) {
                        primaryCookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
                    }
                }
            }

            try {
                InputStream inputStream;
                byte[] buffer = new byte[1024];
                int bytesRead;
                inputStream = httpConn.getInputStream();

                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    responseBuffer.append(new String(buffer, 0, bytesRead, "UTF-8"));
                }
                inputStream.close();

                // From here on the outcome matches the HTTPS branch: the body on 200, null on 408
                // or -1, and an empty string otherwise.
                lastResponseCode = httpConn.getResponseCode();

                if (lastResponseCode == 200) {
                    String response = responseBuffer.toString();
                    httpConn.disconnect();
                    busy = false;
                    return response;
                } else if (lastResponseCode == 408 || lastResponseCode == -1) {
                    httpConn.disconnect();
                    busy = false;
                    return null;
                }

                httpConn.disconnect();
                busy = false;

            } catch (final SocketTimeoutException e) {
                httpConnection.disconnect();
                busy = false;
                return null;
            } catch (final ConnectTimeoutException e) {
                httpConnection.disconnect();
                busy = false;
                return null;
            } catch (final Exception e) {
                httpConnection.disconnect();
                busy = false;
                return null;
            } catch (final Throwable e) {
                httpConnection.disconnect();
                busy = false;
                throw e;
            }
        }

        // Reached only when the status is neither 200, 408 nor -1 and nothing threw.
        return "";
    }


    /**
     * Same flow as httpGet, but it rebuilds secondaryCookieManager. That store is the one
     * httpPostJson, httpGetWithHeaders and getCookieHeader replay.
     */
    private String httpGetSecondary(String baseUrl, String endpoint) throws IOException {
        busy = true;

        URL url = new URL(baseUrl + endpoint);

        if ("https".equals(url.getProtocol().toLowerCase())) {
            StringBuffer responseBuffer = new StringBuffer();

            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{new SystemTrustManager()}, null);

                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

                HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                httpsConnection = httpsConn;

                httpsConn.setDoInput(true);
                httpsConn.setDoOutput(false);
                httpsConn.setRequestMethod("GET");
                httpsConn.setConnectTimeout(timeoutMillis);
                httpsConn.setReadTimeout(timeoutMillis);

                // getHeaderFields implicitly connects, because this helper never calls connect
                // explicitly.
                secondaryCookieManager = new CookieManager();
                Map<String, List<String>> headerFields = httpsConn.getHeaderFields();

                if (headerFields.get("Set-Cookie") != null) {
                    List<String> cookies = headerFields.get("Set-Cookie");

                    if (cookies != null) {
                        for (String cookie : cookies) {
                            // Only the first cookie that HttpCookie.parse returns for each header
                            // is stored, with no URI.
                            secondaryCookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
                        }
                    }
                }

                InputStream inputStream;
                byte[] buffer = new byte[1024];
                int bytesRead;
                // Statuses of 400 and above make getInputStream throw, so they return null through
                // the catch.
                inputStream = httpsConn.getInputStream();

                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    responseBuffer.append(new String(buffer, 0, bytesRead, "UTF-8"));
                }
                inputStream.close();

                lastResponseCode = httpsConn.getResponseCode();

                if (lastResponseCode == 200) {
                    String response = responseBuffer.toString();
                    httpsConnection.disconnect();
                    busy = false;
                    return response;
                } else if (lastResponseCode == 408 || lastResponseCode == -1) {
                    httpsConnection.disconnect();
                    busy = false;
                    return null;
                }

                httpsConnection.disconnect();
                busy = false;

            } catch (final SocketTimeoutException e) {
                httpsConnection.disconnect();
                busy = false;
                return null;
            } catch (final ConnectTimeoutException e) {
                httpsConnection.disconnect();
                busy = false;
                return null;
            } catch (final Exception e) {
                httpsConnection.disconnect();
                busy = false;
                return null;
            } catch (final Throwable e) {
                httpsConnection.disconnect();
                busy = false;
                throw e;
            }

        } else {
            StringBuffer responseBuffer = new StringBuffer();

            // As in httpGet, a failure to open or connect here is thrown to the caller as
            // IOException.
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConnection = httpConn;

            httpConn.setDoInput(true);
            httpConn.setDoOutput(false);
            httpConn.setRequestMethod("GET");
            httpConn.setConnectTimeout(timeoutMillis);
            httpConn.setReadTimeout(timeoutMillis);

            secondaryCookieManager = new CookieManager();
            Map<String, List<String>> headerFields = httpConn.getHeaderFields();

            if (headerFields.get("Set-Cookie") != null) {
                List<String> cookies = headerFields.get("Set-Cookie");

                if (cookies != null) {
                    for (String cookie : cookies) {
                        secondaryCookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
                    }
                }
            }

            try {
                InputStream inputStream;
                byte[] buffer = new byte[1024];
                int bytesRead;
                inputStream = httpConn.getInputStream();

                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    responseBuffer.append(new String(buffer, 0, bytesRead, "UTF-8"));
                }
                inputStream.close();

                // The outcome matches the HTTPS branch: the body on 200, null on 408 or -1, and an
                // empty string otherwise.
                lastResponseCode = httpConn.getResponseCode();

                if (lastResponseCode == 200) {
                    String response = responseBuffer.toString();
                    httpConn.disconnect();
                    busy = false;
                    return response;
                } else if (lastResponseCode == 408 || lastResponseCode == -1) {
                    httpConn.disconnect();
                    busy = false;
                    return null;
                }

                httpConn.disconnect();
                busy = false;

            } catch (final SocketTimeoutException e) {
                httpConnection.disconnect();
                busy = false;
                return null;
            } catch (final ConnectTimeoutException e) {
                httpConnection.disconnect();
                busy = false;
                return null;
            } catch (final Exception e) {
                httpConnection.disconnect();
                busy = false;
                return null;
            } catch (final Throwable e) {
                httpConnection.disconnect();
                busy = false;
                throw e;
            }
        }

        return "";
    }


    /**
     * GETs targetUrl with optional extra headers plus the secondary cookies. Unlike the other two
     * GET helpers, it records no cookies from the response. Results follow the same rule: the body
     * on 200, null on 408, -1 or failure, and an empty string otherwise.
     */
    private String httpGetWithHeaders(String targetUrl, Map<String, String> headers) throws IOException {
        busy = true;

        URL url = new URL(targetUrl);

        if ("https".equals(url.getProtocol().toLowerCase())) {
            StringBuffer responseBuffer = new StringBuffer();

            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{new SystemTrustManager()}, null);

                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

                HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                httpsConnection = httpsConn;

                httpsConn.setDoInput(true);
                httpsConn.setDoOutput(false);
                httpsConn.setRequestMethod("GET");

                // Caller headers are applied first, so a Cookie entry in headers is replaced below
                // whenever the secondary store has cookies.
                if (headers != null && !headers.isEmpty()) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        httpsConn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }

                // This needs secondaryCookieManager, which only httpGetSecondary creates.
                if (secondaryCookieManager.getCookieStore().getCookies().size() > 0) {
                    httpsConn.setRequestProperty("Cookie", TextUtils.join(";", secondaryCookieManager.getCookieStore().getCookies()));
                }

                // Timeouts are set before getInputStream, which is the call that opens the
                // connection.
                httpsConn.setConnectTimeout(timeoutMillis);
                httpsConn.setReadTimeout(timeoutMillis);

                InputStream inputStream;
                byte[] buffer = new byte[1024];
                int bytesRead;
                inputStream = httpsConn.getInputStream();

                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    responseBuffer.append(new String(buffer, 0, bytesRead, "UTF-8"));
                }
                inputStream.close();

                // The status is read after the body, so statuses of 400 and above never get here;
                // they end in the catch instead.
                lastResponseCode = httpsConn.getResponseCode();

                if (lastResponseCode == 200) {
                    String result = responseBuffer.toString();
                    httpsConnection.disconnect();
                    busy = false;
                    return result;
                } else if (lastResponseCode == 408 || lastResponseCode == -1) {
                    httpsConnection.disconnect();
                    busy = false;
                    return null;
                }

                httpsConnection.disconnect();
                busy = false;

            } catch (final SocketTimeoutException e) {
                httpsConnection.disconnect();
                busy = false;
                return null;
            } catch (final ConnectTimeoutException e) {
                httpsConnection.disconnect();
                busy = false;
                return null;
            } catch (final Exception e) {
                httpsConnection.disconnect();
                busy = false;
                return null;
            } catch (final Throwable e) {
                httpsConnection.disconnect();
                busy = false;
                throw e;
            }

        } else {
            // In this HTTP branch, the connection setup sits outside the try, so opening errors
            // are thrown to the caller.
            StringBuffer responseBuffer = new StringBuffer();

            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConnection = httpConn;

            httpConn.setDoInput(true);
            httpConn.setDoOutput(false);
            httpConn.setRequestMethod("GET");

            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    httpConn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            if (secondaryCookieManager.getCookieStore().getCookies().size() > 0) {
                httpConn.setRequestProperty("Cookie", TextUtils.join(";", secondaryCookieManager.getCookieStore().getCookies()));
            }

            httpConn.setConnectTimeout(timeoutMillis);
            httpConn.setReadTimeout(timeoutMillis);

            try {
                InputStream inputStream;
                byte[] buffer = new byte[1024];
                int bytesRead;
                inputStream = httpConn.getInputStream();

                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    responseBuffer.append(new String(buffer, 0, bytesRead, "UTF-8"));
                }
                inputStream.close();

                // Same status handling as the HTTPS branch.
                lastResponseCode = httpConn.getResponseCode();

                if (lastResponseCode == 200) {
                    String result = responseBuffer.toString();
                    httpConn.disconnect();
                    busy = false;
                    return result;
                } else if (lastResponseCode == 408 || lastResponseCode == -1) {
                    httpConn.disconnect();
                    busy = false;
                    return null;
                }

                httpConn.disconnect();
                busy = false;

            } catch (final SocketTimeoutException e) {
                httpConnection.disconnect();
                busy = false;
                return null;
            } catch (final ConnectTimeoutException e) {
                httpConnection.disconnect();
                busy = false;
                return null;
            } catch (final Exception e) {
                httpConnection.disconnect();
                busy = false;
                return null;
            } catch (final Throwable e) {
                httpConnection.disconnect();
                busy = false;
                throw e;
            }
        }

        return "";
    }

    public String getApiServer() {
        return config.getApiServer();
    }

    public String getGt() {
        return config.getGt();
    }

    public String getChallenge() {
        return config.getChallenge();
    }

    public boolean isSuccess() {
        return config.isSuccess();
    }

    /**
     * Only clears the loaded flag that fetchRegister sets; the success value stays as it was.
     */
    public void resetSuccess() {
        config.setLoaded(false);
    }

    public String getSessionToken() {
        return config.getSessionToken();
    }

    public String getCaptchaId() {
        return config.getCaptchaId();
    }

    public String getCaptchaKey() {
        return config.getCaptchaKey();
    }

    public String getValidateKey() {
        return config.getValidateKey();
    }

    public String getResultValue() {
        return config.getResultValue();
    }

    /**
     * Returns the manager held in config, not the primaryCookieManager field that httpGet fills;
     * this class never copies one into the other.
     */
    public CookieManager getPrimaryCookies() {
        return config.getPrimaryCookies();
    }

    /**
     * Like getPrimaryCookies, this reads config and not the secondaryCookieManager field.
     */
    public CookieManager getSecondaryCookies() {
        return config.getSecondaryCookies();
    }

    /**
     * True only when config's step equals 1.
     */
    public boolean isSingleStep() {
        return config.getStep() == 1;
    }

    public boolean isSliderMode() {
        return config.isSliderMode();
    }

    @SuppressWarnings("unused")
    public void onStatusChanged(int status) {
    }

    /**
     * Reads the stream to its end into memory, then decodes all the bytes at once with the
     * platform default charset. If an IOException occurs midway, the bytes read so far are still
     * returned. The stream is left open; the callers disconnect the connection afterwards.
     */
    private String readStream(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int bytesRead;

        try {
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new String(outputStream.toByteArray());
    }

    /**
     * Joins entries as key=value with "&" between them and drops the trailing "&". For example,
     * a=1 and b=2 give "a=1&b=2", in the map's iteration order. An empty map makes
     * deleteCharAt(-1) throw, which is caught, and an empty buffer is returned.
     */
    private StringBuffer buildQuery(Map<String, String> paramMap, String encoding) {
        StringBuffer queryBuffer = new StringBuffer();

        try {
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                queryBuffer.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            queryBuffer.deleteCharAt(queryBuffer.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return queryBuffer;
    }

    // Delegates certificate checks to the platform's default trust store
    public class SystemTrustManager implements X509TrustManager {
        /**
         * Builds a new factory on every check, initialised with a null KeyStore so it uses the
         * system trust store, and returns the first X509TrustManager it offers. Setup failures
         * become a CertificateException, so the TLS handshake is refused.
         */
        private X509TrustManager defaultTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No default X509TrustManager");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            defaultTrustManager().checkClientTrusted(x509Certificates, s);
        }

        /**
         * Server chains are accepted only if the platform default trust manager accepts them;
         * otherwise its CertificateException aborts the connection.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            defaultTrustManager().checkServerTrusted(x509Certificates, s);
        }

        /**
         * This method cannot throw a checked exception, so a lookup failure is reported as an
         * empty issuer list.
         */
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return defaultTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    }

    /**
     * Turns any failure to parse the string into a null result instead of an exception.
     */
    private URL toUrl(String urlString) {
        try {
            return new URL(urlString);
        } catch (Exception e) {
            return null;
        }
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Only stores the base URL, post URL and language; both cookie stores stay null until their
     * GET helpers run.
     */
    public CaptchaApiClient(String endpointBase, String postEndpoint, String languageCode) {
        this.apiBaseUrl = endpointBase;
        this.postUrl = postEndpoint;
        this.lang = languageCode;
    }

    /**
     * HttpCookie.toString gives name=value pairs, so two cookies join as "a=1;b=2". It needs
     * fetchGetType to have created the secondary store.
     */
    public String getCookieHeader() {
        return TextUtils.join(";", secondaryCookieManager.getCookieStore().getCookies());
    }

    /**
     * Hands out the live config instance, so changes made through it affect every later request
     * and getter.
     */
    @SuppressWarnings("unused")
    public GtConfig getParams() {
        return config;
    }

    /**
     * Called with the URL-decoded user_error text and the error code with its letters removed.
     * When a listener is set, the fetch methods return the raw reply right after calling it.
     */
    public interface ErrorListener {
        void onUserError(String errorMessage, String errorCode);
    }
}
