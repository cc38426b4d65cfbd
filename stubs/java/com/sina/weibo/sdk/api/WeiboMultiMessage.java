// Plain stand-in for the Sina Weibo share SDK 3.x (com.sina.weibo.sdk), not served and not rebuilt:
// the parts of one share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
