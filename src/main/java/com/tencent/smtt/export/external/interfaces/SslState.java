package com.tencent.smtt.export.external.interfaces;

import android.net.http.SslCertificate;

public interface SslState {
    int getErrorCode();

    /**
     * Query whether this certificate has the specified error.
     */
    boolean hasError(int errCode);

    /**
     * Flags differ from error codes; check with isErrorFlagged, not hasError.
     */
    boolean isErrorFlagged(int flag);

    /**
     * Get the URL for the main resource that this response is associated with
     */
    String getUrl();

    SslCertificate getCertificate();
}
