package com.sina.weibo.sdk.api.share;

import android.content.Context;

/** Stand-in for the Weibo SDK's WeiboShareSDK: there is no Weibo app to hand requests over to. */
public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return false;
            }

            @Override
            public boolean sendRequest(SendMultiMessageToWeiboRequest request) {
                return false;
            }
        };
    }
}
