// Plain stand-in for the Sina Weibo share SDK 3.x (com.sina.weibo.sdk), not served and not rebuilt:
// the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
