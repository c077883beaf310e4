/*
 * Wraps HttpRequest with this app's URL resolution, auth headers, response handler choice, loading
 * dialog and error toasts. Requests come only from the Builder, whose setters fill one private
 * instance. At send time, canRetry resolves scheme prefixes through the static mappings from
 * setUrlMappings, adds auth headers when asked, and installs a handler chosen by responseType.
 * onStart shows a loading dialog that cancels the request when cancelled, onCancel2 removes it,
 * and onError handles logout and toasts before passing most errors on. The URL mappings, user
 * agent and server time offset are shared by all requests.
 */
package com.renmevik.oswn_android.http;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.NetworkUtils;
import com.fenmeren.net.RequestListener;
import com.fenmeren.net.RequestParams;
import com.fenmeren.net.ResponseHandler;
import com.fenmeren.widget.AlertDialog2;
import com.fenmeren.widget.ButtonDialogFragment;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppConstants;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.widget.ProgressDialogFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class OswnRequest extends HttpRequest {
    /**
     * Key in the URL mappings whose value becomes baseUrl.
     */
    public static final String MSVR_PREFIX = "msvr://";
    private static String baseUrl;
    private static JSONObject urlMappings;
    private static final long TIMEOUT_MS = 60 * 1000L;
    /**
     * Selects the handler in createResponseHandler; if left unset, the request parses a plain,
     * non-Base64 business JSON reply.
     */
    private String responseType = BUSINESS_JSON_TYPE;
    private static String userAgent = "";
    /**
     * Milliseconds added to the local clock when forming requestId; zero until it is set.
     */
    private static long serverTimeOffset;
    private static String extraHeader = "";
    /**
     * Free-form tag; FileResponseHandler reads it as the path of the file the body is written to.
     */
    private String tag2;
    // 请求标志
    private String requestId;

    private boolean sendAuthHeaders = false;
    private boolean showErrorToast = true;
    private boolean showLoading = false;
    private ProgressDialogFragment loadingDialog;
    private String loadingMessage = null;
    /**
     * When false, onError skips the logout and invalid-token checks but still shows the error
     * toast.
     */
    private boolean handleBusinessError = true;

    /**
     * Passed to the loading dialog's setCancelable in onStart.
     */
    private boolean cancelable = false;

    private static Object dialogLock = new Object();
    private static AlertDialog2 sharedDialog;

    /**
     * Reads and clears sharedDialog under dialogLock, so two callers cannot both dismiss the same
     * dialog.
     */
    public static void dismissSharedDialog() {
        synchronized (dialogLock) {
            ButtonDialogFragment d = sharedDialog;
            if (d != null) {
                d.dismissSafely();
                sharedDialog = null;
            }
        }
    }

    public OswnRequest setTag(String tag) {
        tag2 = tag;
        return this;
    }

    public OswnRequest setLoadingMessage(String message) {
        loadingMessage = message;
        return this;
    }

    public OswnRequest setHandleBusinessError(boolean handleBusinessError) {
        this.handleBusinessError = handleBusinessError;
        return this;
    }

    public OswnRequest setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public OswnRequest setShowErrorToast(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
        return this;
    }

    public OswnRequest setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    /**
     * Sets defaults that Builder calls may override: fresh params, method code 1 and content type
     * application/json.
     */
    private OswnRequest() {
        setParams(new RequestParams());
        setMethod(1);
        getParams().setContentType("application/json");
        // Current time in milliseconds adjusted by the server offset: a local time of 1000 with an
        // offset of 50 gives "1050". Requests created in the same millisecond get the same id.
        requestId = String.valueOf(System.currentTimeMillis() + serverTimeOffset);
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static String getImageUrl(String url) {
        return buildUrl("img://", url);
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static long getServerTimeOffset() {
        return serverTimeOffset;
    }

    public static void setExtraHeader(String extraHeader) {
        OswnRequest.extraHeader = extraHeader;
    }

    public static void setUserAgent(String userAgent) {
        OswnRequest.userAgent = userAgent;
    }

    public static void setServerTimeOffset(long serverTimeOffset) {
        OswnRequest.serverTimeOffset = serverTimeOffset;
    }

    /**
     * 自定义参数
     */
    public String getTag2() {
        return tag2;
    }

    /**
     * 请求标志
     */
    @NonNull
    public String getRequestId() {
        return requestId;
    }

    @Override
    protected void onError(MSHttpException e, Object extraInfo) {

        // Only string-code BusinessRequestExceptions carry code -201; the int constructor passes
        // its own code, so those exceptions skip these checks.
        if (handleBusinessError && e instanceof BusinessRequestException) {
            if (e.getErrorCode() == BusinessRequestException.ERROR_CODE_BUSINESS) {
                String result = ((BusinessRequestException) e).getResult();
                // A session error starts logout and returns early, with no toast and no call to
                // super.onError.
                if (ConstDefine.NET_RESPONSE_SESSION_ERROR.equals(result)) {
                    LoginHelper.confirmLogout();
                    return;
                } else if (AppConstants.CODE_INVALID_TOKEN.equals(result)) {
                    // This branch does not return, so the general error toast below may follow
                    // this one.
                    ToastUtils.showToast("无效的令牌");
                }
            }
        }

        // When NetworkUtils reports no connection, a fixed resource message replaces the
        // exception's own.
        String message = !NetworkUtils.isNetworkConnected() ?
                OSWNApplication.getContext().getString(R.string.business_request_001) : e.getMessage();
        Activity activity = ActivityRouter.getInstance().getTopActivity();
        // The toast appears only while a BaseActivity is on top.
        if (showErrorToast && activity instanceof BaseActivity) {
            ToastUtils.showToast(message);
        }

        super.onError(e, extraInfo);

    }

    @Override
    @MainThread
    protected void onCancel2() {
        super.onCancel2();
        // Clearing the reference after dismissal keeps a later cancel from dismissing the dialog
        // again.
        if (loadingDialog != null) {
            try {
                loadingDialog.dismissSafely();
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    @MainThread
    protected void onStart() {
        Activity activity = ActivityRouter.getInstance().getTopActivity();
        // With no top activity, no dialog is shown even when showLoading is set.
        if (showLoading && activity != null) {
            loadingDialog = new ProgressDialogFragment();
            if (loadingMessage == null) {
                loadingDialog.setMessage(activity.getString(R.string.loading));
            } else {
                loadingDialog.setMessage(loadingMessage);
            }
            loadingDialog.setCancelable(cancelable);
            // Cancelling the dialog cancels the request itself.
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel();
                }
            });
            loadingDialog.showDefault();
        }
        super.onStart();
    }

    public static String resolveUrl(String originUrl) {
        if (TextUtils.isEmpty(originUrl)) return "";
        if (urlMappings == null) return originUrl;
        int index = originUrl.indexOf("://");
        if (index < 0) return originUrl;

        String prefix = originUrl.substring(0, index) + "://";
        String baseUrl = urlMappings.optString(prefix, null);
        if (TextUtils.isEmpty(baseUrl)) return originUrl;
        if (!baseUrl.endsWith("/")) baseUrl += "/";
        if (prefix.length() < baseUrl.length() && originUrl.length() > prefix.length() &&
                originUrl.substring(prefix.length(), prefix.length() + 1).equals("/")) {
            return  baseUrl + originUrl.substring(prefix.length() + 1);
        }
        return baseUrl + originUrl.substring(prefix.length());
    }

    /**
     * 发送前解析url，并设置超时、认证头和响应处理器
     */
    @Override
    protected boolean canRetry() {
        //替换baseUrl
        String url = resolveUrl(getUrl());
        // A URL with no scheme even after mapping is taken as a path under baseUrl; because
        // baseUrl has no trailing slash, the joined URL has a slash there only if the path starts
        // with one.
        if (!url.contains("://")) {
           url = baseUrl.concat(url);
        }

        setUrl(url);
        // The 60-second timeout is passed to setTimeouts as a single value.
        setTimeouts(TIMEOUT_MS);
        if (sendAuthHeaders) {
            addHeaders(getAuthHeaders());
        }
        // Returns true in every case; each call resolves the URL again, adds the auth headers
        // again and installs a new handler.
        setHandler(createResponseHandler(responseType));
        return true;
    }

    /**
     * Maps each response type constant to its handler; the two business JSON types differ only in
     * whether the body is Base64-decoded first.
     */
    private ResponseHandler createResponseHandler(@ResponseType String responseType) {
        if (TextUtils.equals(BASE64_JSON_TYPE, responseType)) {
            return new BusinessJsonResponseHandler(true);
        } else if (TextUtils.equals(BUSINESS_JSON_TYPE, responseType)) {
            return new BusinessJsonResponseHandler(false);
        } else if (TextUtils.equals(JSON_TYPE, responseType)) {
            return new JsonResponseParser();
        } else if (TextUtils.equals(IMAGE_TYPE, responseType)) {
            return new ImageResponseHandler();
        } else if (TextUtils.equals(TEXT_TYPE, responseType)) {
            return new StringResponseParser();
        } else if (TextUtils.equals(FILE_TYPE, responseType)) {
            return new FileResponseHandler();
        } else {
            // An unknown or null type falls back to the Base64 business JSON handler, not the
            // plain one used by default.
            return new BusinessJsonResponseHandler(true);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResponseType {
    }

    public static final String BASE64_JSON_TYPE = "RESPONSE_TYPE_JSON_BASE64";
    public static final String BUSINESS_JSON_TYPE = "BUSINESS_RESPONSE_TYPE_JSON";
    public static final String JSON_TYPE = "RESPONSE_TYPE_JSON";
    public static final String TEXT_TYPE = "RESPONSE_TYPE_TEXT";
    public static final String IMAGE_TYPE = "RESPONSE_TYPE_IMAGE";
    public static final String FILE_TYPE = "RESPONSE_TYPE_FILE";


    public static void setUrlMappings(@NonNull JSONObject json) {
        baseUrl = json.optString(MSVR_PREFIX, "");
        urlMappings = json;
        if (!TextUtils.isEmpty(baseUrl) && baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
    }

    public static String buildUrl(@NonNull String root, String path) {
        if (TextUtils.isEmpty(path)) return resolveUrl(root);
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        if (path.startsWith("/") && path.length() > 1) {
            path = path.substring(1);
        }
        String url = root + path;
        return resolveUrl(url);
    }

    /**
     * LinkedHashMap keeps the header order; the Bearer token header is added only when the session
     * token is non-empty, and X-Requested-With is always added.
     */
    public static Map<String, String> getAuthHeaders() {
        Map<String, String> headers = new LinkedHashMap<>();
        String authToken = SessionManager.getInstance().getToken();
        if (!TextUtils.isEmpty(authToken)) {
            headers.put("X-Authorization", "Bearer " + authToken);
        }
        headers.put("X-Requested-With", "XMLHttpRequest");

        return headers;
    }

    /**
     * Each Builder creates one request, and build returns that same instance, so Builder calls
     * made after build still change it.
     */
    public static class Builder {
        private OswnRequest request;

        public Builder() {
            request = new OswnRequest();
        }

        public Builder method(int method) {
            request.setMethod(method);
            return this;
        }

        /**
         * Stores String.valueOf(object) as the raw body, so a null object becomes the text "null".
         */
        public Builder body(Object object) {
            request.getParams().putRawBody(String.valueOf(object));
            return this;
        }

        /**
         * 设置Body
         *
         * @param rawBody
         * @return
         */
        public Builder rawBody(String rawBody) {
            request.getParams().putRawBody(rawBody);
            return this;
        }

        /**
         * 添加文件流
         *
         * @param name
         * @param file
         * @return
         */
        public Builder file(String name, File file) {
            request.getParams().putFile(name, file);
            return this;
        }

        public Builder stream(String name, InputStream inputStream, String fileName) {
            request.getParams().putStream(name, inputStream, fileName);
            return this;
        }

        public Builder authHeaders(boolean sendAuthToken) {
            request.sendAuthHeaders = sendAuthToken;
            return this;
        }

        public Builder header(String key, String value) {
            request.addHeader(key, value);
            return this;
        }

        /**
         * Same as header: both go through addHeader.
         */
        public Builder setHeader(String key, String value) {
            request.addHeader(key, value);
            return this;
        }

        /**
         * 添加参数
         *
         * @param key   参数名
         * @param value 参数值
         * @return
         */
        public Builder param(String key, Object value) {
            // The request factories pass JSON bodies this way, as the value of the "json" key,
            // together with contentType "json_text".
            request.getParams().put(key, value);
            return this;
        }

        public Builder jsonBody(JSONObject jsonObject) {
            request.getParams().putJson(jsonObject);
            return this;
        }

        public Builder setAccept(String jsonResponseType) {
            return setHeader("Accept", jsonResponseType);
        }

        /**
         * 添加参数
         *
         * @param params
         * @return
         */
        public Builder listener(RequestParams params) {
            // Merges every entry of the given RequestParams into the request's params.
            request.getParams().putAll(params);
            return this;
        }

        public Builder params(Map<String, Object> params) {
            request.getParams().putAll(params);
            return this;
        }

        public Builder responseType(String responseType) {
            request.responseType = responseType;
            return this;
        }

        /**
         * 自定义参数
         *
         * @param tag
         * @return
         */
        public Builder tag(String tag) {
            request.setTag(tag);
            return this;
        }

        /**
         * url
         *
         * @param url
         * @return
         */
        public Builder url(String url) {
            request.setUrl(url);
            return this;
        }

        /**
         * Sets the request's cache directive (HttpRequest.setClient takes a CacheControl).
         */
        public Builder interceptor(com.squareup.okhttp.CacheControl client) {
            request.setClient(client);
            return this;
        }

        public Builder callback(RequestListener callback) {
            request.setListener(callback);
            return this;
        }

        public Builder contentType(String contentType) {
            request.getParams().setContentType(contentType);
            return this;
        }

        public Builder context(Context context) {
            request.setContext(context);
            return this;
        }

        /**
         * Returns the id already fixed when the Builder created its request.
         */
        public String getRequestId() {
            return request.getRequestId();
        }

        public Builder message(String message) {
            request.loadingMessage = message;
            return this;
        }

        public Builder messageRes(@StringRes int stringRes) {
            // Resolves the string through the application context when this method is called, not
            // when the dialog appears.
            message(OSWNApplication.getContext().getString(stringRes));
            return this;
        }

        public Builder businessError(boolean b) {
            request.setHandleBusinessError(b);
            return this;
        }

        public Builder cancelable(boolean b) {
            request.setCancelable(b);
            return this;
        }

        public Builder showErrorToast(boolean b) {
            request.showErrorToast = b;
            return this;
        }

        public Builder showLoading(boolean b) {
            request.showLoading = b;
            return this;
        }

        public OswnRequest build() {
            return request;
        }
    }
}
