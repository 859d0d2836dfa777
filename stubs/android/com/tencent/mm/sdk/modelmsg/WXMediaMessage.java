package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's WXMediaMessage (a message to share). */
public class WXMediaMessage {
    public WXTextObject mediaObject;
    public String description;
}
