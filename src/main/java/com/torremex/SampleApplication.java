/*
 * Tinker application shell that enables all features and names, by string, the real application
 * class and loader.
 */
package com.torremex;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class SampleApplication extends TinkerApplication {
    public SampleApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.torremex.activity.other.MyApplication","com.tencent.tinker.loader.TinkerLoader",false);
    }
}
