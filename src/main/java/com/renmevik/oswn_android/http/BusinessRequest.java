/*
 * Builds and runs HTTP requests on top of MSHttpRequest, adding server address mapping, optional
 * auth headers, a loading dialog and common error handling. Process-wide static state holds the
 * scheme-to-address table, the main server address, a clock offset and channel values, and
 * setServerAddress must run before relative or custom-scheme URLs can resolve. A request is set up
 * through Builder, which changes one instance and returns it from build. On execution
 * onExecuteBefore rewrites the URL and sets the timeout, optional common headers and the parser
 * chosen by responseType; onStart shows the dialog, onFinish closes it, and onFailure handles
 * invalid sessions and error toasts.
 */
package com.renmevik.oswn_android.http;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.StringDef;
import androidx.annotation.StringRes;
import android.text.TextUtils;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.IHttpCallback;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.MSHttpRequest;
import com.fenmeren.net.RequestParams;
import com.fenmeren.net.MSHttpResponseHandler;
import com.fenmeren.net.NetworkUtils;
import com.fenmeren.utils.FileUtils;
import com.fenmeren.widget.AlertDialog;
import com.fenmeren.widget.ProgressDialog;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginManager;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.squareup.okhttp.CacheControl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class BusinessRequest extends MSHttpRequest {

    //服务器地址
    private static String MainServerAddress;

    /**
     * Maps scheme prefixes, with keys including the trailing "://", to base addresses; while it is
     * null, replaceHostByUrlScheme returns URLs unchanged.
     */
    private static JSONObject ServerAddressList;

    /**
     * Milliseconds added to System.currentTimeMillis when a request's timestamp is made; only
     * requests constructed after setTimeDifference see a new value.
     */
    private static long TimeDifference = 0;
    public static void setTimeDifference(long val) {
        TimeDifference = val;
    }

    public static long getTimeDifference() {
        return TimeDifference;
    }

    private static final long TIME_OUT = 30000;

    private static String ChannelValue = "";
    private static String ChannelName = "";

    /**
     * Shared dialog guarded by mDialogLock; closeDialog closes it and clears the reference while
     * holding that lock.
     */
    private static AlertDialog mDialog;
    private static Object mDialogLock = new Object();

    /**
     * Scheme whose entry in the address table becomes MainServerAddress.
     */
    public static final String SCHEME_MSVR = "msvr://";

    public static final String RESPONSE_TYPE_IMAGE = "RESPONSE_TYPE_IMAGE";
    public static final String RESPONSE_TYPE_JSON = "RESPONSE_TYPE_JSON"; //普通的json格式
    public static final String BUSINESS_RESPONSE_TYPE_JSON = "BUSINESS_RESPONSE_TYPE_JSON"; //业务接口的json
    public static final String BUSINESS_RESPONSE_TYPE_JSON_BASE64 = "RESPONSE_TYPE_JSON_BASE64"; //已Base64编码的业务接口json
    public static final String RESPONSE_TYPE_TEXT = "RESPONSE_TYPE_TEXT";
    public static final String RESPONSE_TYPE_FILE = "RESPONSE_TYPE_FILE";

    /**
     * Allowed values for responseType; with source retention it only guides lint checks on callers
     * and does not exist at runtime.
     */
    @StringDef(value = {
            RESPONSE_TYPE_IMAGE,
            RESPONSE_TYPE_JSON,
            BUSINESS_RESPONSE_TYPE_JSON,
            BUSINESS_RESPONSE_TYPE_JSON_BASE64,
            RESPONSE_TYPE_TEXT,
            RESPONSE_TYPE_FILE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResponseType {}

    public static void setChannelValue(String channelValue) {
        ChannelValue = channelValue;
    }

    public static String getChannelValue() {
        return ChannelValue;
    }

    public static void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public static void setServerAddress(@NonNull JSONObject address) {
        MainServerAddress = address.optString(SCHEME_MSVR, "");
        ServerAddressList = address;

        if (!TextUtils.isEmpty(MainServerAddress) && MainServerAddress.endsWith("/")) {
            MainServerAddress = MainServerAddress.substring(0, MainServerAddress.length() - 1);
        }
    }

    /**
     * 获取url服务器根地址
     * @return
     */
    public static String getMainServerAddress() {
        return MainServerAddress;
    }

    public static String replaceHostByUrlScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (ServerAddressList == null) {
            return url;
        }

        int sIndex = url.indexOf("://");
        if (sIndex < 0) {
            return url;
        }

        String scheme = url.substring(0, sIndex).concat("://");
        String address = ServerAddressList.optString(scheme, null);

        if (TextUtils.isEmpty(address)) {
            return url;
        }

        if (!address.endsWith("/")) {
            address = address.concat("/");
        }

        if (scheme.length() < address.length() && url.length() > scheme.length()
                && url.substring(scheme.length(), scheme.length() + 1).equals("/")) {
            url = address.concat(url.substring(scheme.length() + 1));
        } else {
            url = address.concat(url.substring(scheme.length()));
        }

        return url;
    }

    /**
     * 获取绝对url地址
     */
    public static String getAbsoluteAddress(@NonNull String httpScheme, String absolutePath) {

        if (TextUtils.isEmpty(absolutePath)) {
            return replaceHostByUrlScheme(httpScheme);
        } else {
            if (!absolutePath.startsWith("http://") && !absolutePath.startsWith("https://")) {
                String fullPath = httpScheme.concat(absolutePath.startsWith("/") && absolutePath.length() > 1
                        ? absolutePath.substring(1) : absolutePath);

                return replaceHostByUrlScheme(fullPath);
            } else {
                return absolutePath;
            }
        }
    }

    public static String getImageAddress(String path) {
        return getAbsoluteAddress("img://", path);
    }

    /**
     * Fluent setup of one BusinessRequest: every setter changes that same instance and returns the
     * builder, and build hands back the instance itself, so builder calls made after build still
     * change it.
     */
    public static class Builder {

        private BusinessRequest request;

        public Builder() {
            request = new BusinessRequest();
        }

        public String getTimestamp() {
            return request.getTimestamp();
        }

        public Builder context(Context val) {
            request.setContext(val);
            return this;
        }

        /**
         * Without this call the request parses plain business JSON.
         */
        public Builder responseType(@ResponseType String responseType) {
            request.responseType = responseType;
            return this;
        }

        /**
         * 是否添加公共请求头
         */
        public Builder isAddCommonParam(boolean isAdd) {
            request.mIsAddCommonParams = isAdd;
            return this;
        }

        /**
         * 保留
         */
        public Builder tag(Object val) {
            request.setTag(val);
            return this;
        }

        /**
         * 地址
         */
        public Builder url(String val) {
            request.setUrl(val);
            return this;
        }

        /**
         * 请求类型
         */
        public Builder method(int method) {
            request.setMethod(method);
            return this;
        }

        public Builder contentType(String val) {
            request.getRequestParams().setContentType(val);
            return this;
        }

        /**
         * 替换头参数,若存在相同key,将替换
         *
         * @param key
         * @param value
         * @return
         */
        public Builder setHeader(String key, String value) {
            request.setHeader(key, value);
            return this;
        }

        /**
         * 添加头参数
         *
         * @param key
         * @param value
         * @return
         */
        public Builder addHeader(String key, String value) {
            request.addHeader(key, value);
            return this;
        }

        public Builder param(String key, InputStream value, String fileName) {
            request.getRequestParams().putStream(key, value, fileName);
            return this;
        }

        /**
         * 文件参数
         */
        public Builder param(String key, File file) {
            request.getRequestParams().putFile(key, file);
            return this;
        }

        public Builder param(JSONObject json) {
            request.getRequestParams().putJson(json);
            return this;
        }

        public Builder param(String json) {
            request.getRequestParams().putRawBody(json);
            return this;
        }

        public Builder param(String key, Object val) {
            request.getRequestParams().put(key, val);
            return this;
        }

        /**
         * 增加请求字段
         */
        public Builder params(Map<String, Object> pars) {
            request.getRequestParams().putAll(pars);
            return this;
        }

        public Builder params(RequestParams pars) {
            request.getRequestParams().putAll(pars);
            return this;
        }

        /**
         * 请求返回
         */
        public Builder accept(String val) {
            // Goes through setHeader, so it replaces any existing Accept header.
            return setHeader("Accept", val);
        }

        public Builder callback(IHttpCallback callback) {
            request.setCallback(callback);
            return this;
        }

        /**
         * 是否显示错误提示
         */
        public Builder showErrorToast(boolean val) {
            request.mIsShowErrorToast = val;
            return this;
        }

        /**
         * 是否显示加载动画
         */
        public Builder showLoading(boolean val) {
            request.mIsShowLoading = val;
            return this;
        }

        /**
         * 设置加载动画文字
         */
        public Builder setLoadingMsg(String msg) {
            request.mLoadingMsg = msg;
            return this;
        }

        /**
         * 加载动画提示
         */
        public Builder setLoadingMsg(@StringRes int stringId) {
            // Resolves the string resource at once through the application context.
            setLoadingMsg(OSWNApplication.getContext().getString(stringId));
            return this;
        }

        /**
         * 调用普通的错误处理流程
         */
        public Builder setProcessCommonError(boolean isProcessCommonError) {
            request.setProcessCommonError(isProcessCommonError);
            return this;
        }

        /**
         * 显示关闭按钮
         */
        public Builder showCloseButton(boolean isShowCloseButton) {
            request.showCloseButton(isShowCloseButton);
            return this;
        }

        /**
         * 设置请求的缓存设置
         */
        public Builder setCacheControl(CacheControl cache) {
            request.setCacheControl(cache);
            return this;
        }

        // 设置需要保存到的文件路径
        public Builder saveFileTo(String filePath) {
            request.setDownloadFilePath(filePath);
            return this;
        }

        public BusinessRequest build() {
            return request;
        }
    }

    // 响应类型
    private String responseType = BUSINESS_RESPONSE_TYPE_JSON;
    // 是否添加公共参数
    private boolean mIsAddCommonParams = false;
    // 是否显示错误提示
    private boolean mIsShowErrorToast = true;
    // 是否显示加载动画
    private boolean mIsShowLoading = false;
    // 加载动画提示语
    private String mLoadingMsg = null;
    // 调用普通的错误处理流程
    private boolean mProcessCommonError = true;
    // 是否显示关闭按钮
    private boolean mIsShowCloseButton = false;
    // 时间戳
    private String mTimestamp;
    // 下载时，保存文件的路径
    private String mFilePath;

    private ProgressDialog mProgressDlg;

    /**
     * Defaults: a timestamp from the offset-adjusted clock, params whose common-parameter hook
     * adds nothing, method code 1 and a JSON content type; Builder calls can override the method
     * and the content type.
     */
    private BusinessRequest() {
        mTimestamp = String.valueOf(System.currentTimeMillis() + TimeDifference);
        setRequestParams(new BusinessRequestParams());
        setMethod(1);
        getRequestParams().setContentType("application/json");
    }

    @NonNull
    public String getTimestamp() {
        return mTimestamp;
    }

    public BusinessRequest showErrorToast(boolean isShow) {
        mIsShowErrorToast = isShow;
        return this;
    }

    public BusinessRequest showLoading(boolean isShow) {
        mIsShowLoading = isShow;
        return this;
    }

    public BusinessRequest setLoadingMsg(String msg) {
        mLoadingMsg = msg;
        return this;
    }

    public BusinessRequest showCloseButton(boolean isShow) {
        mIsShowCloseButton = isShow;
        return this;
    }

    public BusinessRequest setProcessCommonError(boolean isProcessCommonError) {
        mProcessCommonError = isProcessCommonError;
        return this;
    }

    public String getDownloadFilePath() {
        return mFilePath;
    }

    public BusinessRequest setDownloadFilePath(String downloadFilePath) {
        mFilePath = downloadFilePath;
        return this;
    }

    /**
     * Custom schemes are mapped first, then any URL still lacking "://" is treated as relative and
     * prefixed with MainServerAddress, which must already be set or the concat throws
     * NullPointerException.
     */
    @Override
    protected boolean onExecuteBefore() {
        String url = getUrl();
        // 转换特殊url为http url
        url = replaceHostByUrlScheme(url);

        if (!url.contains("://")) {
            url = MainServerAddress.concat(url);
        }

        setUrl(url);
        setTimeout(TIME_OUT);

        // Common headers are sent only after isAddCommonParam(true); the default is false.
        if (mIsAddCommonParams) {
            // 设置token及其他头部信息
            setHeaders(getCommonHeader());
        }

        /**
         * 解析
         */
        setResponseHandler(genResponseHandler(responseType));

        return true;
    }

    public static void closeDialog() {
        synchronized (mDialogLock) {
            if (mDialog != null) {
                mDialog.close();
                mDialog = null;
            }
        }
    }

    /**
     * Builds a new insertion-ordered map on each call: X-Authorization as "Bearer " plus the token
     * only when the session token is non-empty, then X-Requested-With every time.
     */
    public static Map<String, String> getCommonHeader(){
        Map<String, String> headers = new LinkedHashMap<>();
        String token = SessionManager.getInstance().getToken();

        if (!TextUtils.isEmpty(token)) {
            headers.put("X-Authorization", "Bearer " + token);
        }

        headers.put("X-Requested-With", "XMLHttpRequest");

        return headers;
    }

    /**
     * 生成解析器
     */
    private MSHttpResponseHandler genResponseHandler(@ResponseType String responseType) {
        // Picks the parser from responseType: Base64 business JSON, plain business JSON, generic
        // JSON, raw bytes for images, text, or a file writer. Null or any other value falls
        // through to the Base64 business handler.
        if (TextUtils.equals(BUSINESS_RESPONSE_TYPE_JSON_BASE64, responseType)) {
            return new BusinessResponseHandler(true);
        } else if(TextUtils.equals(BUSINESS_RESPONSE_TYPE_JSON, responseType)) {
            return new BusinessResponseHandler(false);
        } else if (TextUtils.equals(RESPONSE_TYPE_JSON, responseType)) {
            return new JsonResponseHandler();
        } else if (TextUtils.equals(RESPONSE_TYPE_IMAGE, responseType)) {
            return new BytesResponseHandler();
        } else if (TextUtils.equals(RESPONSE_TYPE_TEXT, responseType)) {
            return new TextResponseHandler();
        } else if (TextUtils.equals(RESPONSE_TYPE_FILE, responseType)) {
            // The body is written to the path set by saveFileTo and the File is handed on; with no
            // path set, the body's bytes are handed on.
            return new BytesResponseHandler() {
                @Override
                protected ParseResult parse(byte[] data) {
                    ParseResult result = super.parse(data);
                    if (mFilePath != null) {
                        // When writing fails, data stays the byte array and the result carries an
                        // MSHttpException wrapping an IOException.
                        if (FileUtils.writeBytes(data, mFilePath)) {
                            result.data = new File(mFilePath);
                        } else {
                            result.exception = new MSHttpException(new IOException("cannot write " + mFilePath));
                        }
                    }
                    return result;
                }
            };
        } else {
            return new BusinessResponseHandler(true);
        }
    }

    /**
     * Shows a progress dialog only when loading was requested and a top activity exists, using the
     * default loading string unless a message was set. The user can dismiss it only with the close
     * button option on, and dismissing it cancels this request. The dialog appears before
     * super.onStart runs.
     */
    @MainThread
    @Override
    protected void onStart() {

        Activity activity = ActivityRouter.getInstance().getTopActivity();

        if (mIsShowLoading && activity != null) {
            mProgressDlg = new ProgressDialog();

            if (mLoadingMsg == null) {
                mProgressDlg.setMessage(activity.getString(R.string.loading));
            } else {
                mProgressDlg.setMessage(mLoadingMsg);
            }

            mProgressDlg.setCancelable(mIsShowCloseButton);
            mProgressDlg.setCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel();
                }
            });
            mProgressDlg.show();
        }

        super.onStart();
    }

    @MainThread
    @Override
    protected void onFinish() {
        // Base finish handling runs first, then the dialog is closed; if close throws, the error
        // is printed and the reference is not cleared.
        super.onFinish();

        if (mProgressDlg != null) {
            try {
                mProgressDlg.close();
                mProgressDlg = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With common error handling on, a BusinessRequestException with error code -201 whose result
     * equals the session-error constant goes to LoginManager.handleTokenInvalid and returns early,
     * skipping both the toast and super.onFailure. A -201 with any other result takes the normal
     * path. That path uses the offline message when no network is connected and the exception
     * message otherwise, shows it as a toast only if toasts are enabled and the top activity is a
     * BaseActivity, and then calls super.onFailure.
     */
    @Override
    protected void onFailure(MSHttpException exception, Object tag) {

        if (mProcessCommonError && exception instanceof BusinessRequestException
                && exception.getErrorCode() == -201) {

            String result = ((BusinessRequestException) exception).getResult();

            // token 非法
            if (ConstDefine.NET_RESPONSE_SESSION_ERROR.equals(result)) {
                LoginManager.handleTokenInvalid();
                return;
            }
        }

        String message;

        if (!NetworkUtils.isNetworkConnected()) {
            //网络错误
            message = OSWNApplication.getContext().getString(R.string.business_request_001);
        } else {
            message = exception.getMessage();
        }

        Activity activity = ActivityRouter.getInstance().getTopActivity();

        if (mIsShowErrorToast && activity instanceof BaseActivity) {
            ToastUtils.showToast(message);
        }

        super.onFailure(exception, tag);

    }

}
