/*
 * An IOException for failed HTTP requests that carries an int code and a localized message. The
 * (int, String) constructor keeps the HTTP or server code and the given message, and falls back to
 * resource strings when the message is empty. The IOException constructor maps the cause's type to
 * a negative ERROR_* code and a matching resource string. For an unknown host it checks the
 * network type to choose between two texts. Strings come from the context held by ContextHolder;
 * with no context they resolve to null, and getMessage then falls back to IOException's own
 * message.
 */
package com.fenmeren.net;

import android.text.TextUtils;

import com.fenmeren.R;

import androidx.annotation.StringRes;
import app.ContextHolder;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Description:Http请求的异常
 * <br>
 */
public class MSHttpException extends IOException {

    public static final int ERROR_NONE = 0;
    /**
     * 连接超时
     */
    public static final int ERROR_CONNECT_TIMEOUT = -101;
    /**
     * socket超时
     */
    public static final int ERROR_SOCKET_TIMEOUT = -102;
    /**
     * SSL验证错误
     */
    public static final int ERROR_SSL_UNVERIFIED = -103;
    /**
     * 域名不存在
     */
    public static final int ERROR_UNKNOWN_HOST = -104;
    /**
     * 连接错误
     */
    public static final int ERROR_CONNECT = -105;
    /**
     * 其他错误
     */
    public static final int ERROR_OTHER = -199;

    public static String DEFAULT_ERROR_MESSAGE = "unknown error";
    protected String mErrorMessage;
    protected int mErrorCode;

    /**
     * 返回错误
     *
     * @param httpErrorCode    Http状态码或者后台状态码
     * @param httpErrorMessage 错误消息
     */
    public MSHttpException(int httpErrorCode, String httpErrorMessage) {
        mErrorCode = ERROR_NONE;
        String httpErrorPrefix = resolveString(R.string.errorCode);
        // An empty message is replaced by the http_008 resource. Only when that also resolves
        // empty, for example with no context, is the formatted text built, such as "request failed
        // <prefix>:404".
        if (TextUtils.isEmpty(httpErrorMessage)) {
            httpErrorMessage = resolveString(R.string.http_008);
        }
        if (TextUtils.isEmpty(httpErrorMessage))
            mErrorMessage = String.format("request failed %s:%d", httpErrorPrefix, httpErrorCode);
        else
            mErrorMessage = httpErrorMessage;
        mErrorCode = httpErrorCode;
    }


    /**
     * This returns null instead of failing when no context is held, so building the exception
     * never depends on a context.
     */
    private String resolveString(@StringRes int stringRes) {

        if (ContextHolder.getInstance().getContext() != null)
            return ContextHolder.getInstance().getContext().getString(stringRes);

        return null;
    }

    /**
     * 返回错误消息
     */
    @Override
    public String getMessage() {
        return TextUtils.isEmpty(mErrorMessage) ? super.getMessage() : mErrorMessage;
    }

    public MSHttpException(IOException e) {
        super(e);
        // The branches are tested top to bottom and the first match wins; any other IOException
        // gets ERROR_OTHER with the http_006 text.
        if (e instanceof ConnectTimeoutException) {
            mErrorCode = ERROR_CONNECT_TIMEOUT;
            mErrorMessage = resolveString(R.string.http_001);
        } else if (e instanceof SocketTimeoutException) {
            mErrorCode = ERROR_SOCKET_TIMEOUT;
            mErrorMessage = resolveString(R.string.http_002);
        } else if (e instanceof SSLPeerUnverifiedException) {
            mErrorCode = ERROR_SSL_UNVERIFIED;
            mErrorMessage = resolveString(R.string.http_003);
        } else if (e instanceof UnknownHostException) {
            mErrorCode = ERROR_UNKNOWN_HOST;
            // The code is ERROR_UNKNOWN_HOST in both cases; a negative value from
            // NetworkUtils.getNetworkType picks the http_004 text and any other value picks
            // http_005.
            if (NetworkUtils.getNetworkType() < 0) {
                mErrorMessage = resolveString(R.string.http_004);
            } else {
                mErrorMessage = resolveString(R.string.http_005);
            }
        } else if (e instanceof ConnectException) {
            mErrorCode = ERROR_CONNECT;
            mErrorMessage = resolveString(R.string.http_007);
        } else {
            mErrorCode = ERROR_OTHER;
            mErrorMessage = resolveString(R.string.http_006);
        }
    }

    /**
     * 对应{@link #MSHttpException(int, String)}
     *
     * @return 错误码，系统定义的错误码见ERROR_*常量
     */
    public int getErrorCode() {
        // ERROR_* constants are assigned only by the IOException constructor; the other
        // constructor stores whatever code it is given.
        return mErrorCode;
    }
}
