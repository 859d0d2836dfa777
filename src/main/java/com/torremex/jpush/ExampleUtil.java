/*
 * Validates push alias and tag strings against one precompiled pattern.
 */
package com.torremex.jpush;

import java.util.regex.Pattern;

/**
 * 极光推送别名/标签的格式检查：只允许汉字、字母、数字和 _!@#$&*+=.|
 */
public class ExampleUtil {
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        // The whole string must match, so an empty string fails.
        return TAG_ALIAS.matcher(s).matches();
    }
}
