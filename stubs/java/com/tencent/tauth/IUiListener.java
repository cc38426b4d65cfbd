// Plain stand-in for the Tencent QQ open SDK (com.tencent.tauth), not served: the outcome callback
// of a share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
