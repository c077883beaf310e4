// Stand-in for the QQ open SDK (com.tencent.connect, not served here): a sign-in session around a token.
package com.tencent.connect.auth;

public class QQAuth {

    private final QQToken token;

    public QQAuth(QQToken token) {
        this.token = token;
    }

    public QQToken getQQToken() {
        return token;
    }
}
