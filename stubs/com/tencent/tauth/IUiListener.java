// Stand-in for the QQ open SDK (com.tencent.tauth, not served here): the answer to a request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
