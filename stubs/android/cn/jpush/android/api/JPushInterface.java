package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/** Stand-in for the JPush push service (no push server here): setting an alias answers success. */
public class JPushInterface {
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        // Answers 0 at once; JPush answers asynchronously.
        callback.gotResult(0, alias, tags);
    }
}
