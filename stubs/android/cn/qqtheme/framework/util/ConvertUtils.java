package cn.qqtheme.framework.util;

import android.content.Context;

/** Part of the small AndroidPicker replacement: dp to pixels. */
public class ConvertUtils {
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
