package com.sina.weibo.sdk.api;

/** Stand-in for the Weibo SDK's WeiboMultiMessage (a message to share). */
public class WeiboMultiMessage {
    public TextObject textObject;
}
