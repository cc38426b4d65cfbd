// Plain stand-in for the Tencent QQ open SDK (com.tencent.tauth), not served: the error a share
// reports to its IUiListener.
package com.tencent.tauth;

public class UiError {
}
