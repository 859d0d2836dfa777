package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's SendAuth (login request). */
public class SendAuth {
    public static class Req {
        public String scope;
        public String state;
    }
}
