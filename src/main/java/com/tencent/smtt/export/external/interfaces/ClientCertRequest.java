package com.tencent.smtt.export.external.interfaces;

import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * 客户端证书
 */
public abstract class ClientCertRequest {
    /**
     * 取消
     */
    public abstract void cancel();

    /**
     * 获取主机名称
     */
    public abstract String getHost();

    /**
     * 获取port
     */
    public abstract int getPort();

    /**
     * 获取证书的key类型
     */
    public abstract String[] getKeyTypes();

    /**
     * 获取签发者信息
     */
    public abstract Principal[] getPrincipals();

    /**
     * 忽略
     */
    public abstract void ignore();

    /**
     * 允许通过
     */
    public abstract void proceed(PrivateKey privateKey, X509Certificate[] certificateChain);
}
