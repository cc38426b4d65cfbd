// Plain stand-in for the Sina Weibo share SDK 3.x (com.sina.weibo.sdk), not served and not rebuilt:
// a web page to share.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
