package com.sina.weibo.sdk.api;

/** Stand-in for the Weibo SDK's TextObject (a text to share). */
public class TextObject {
    public String text;
}
