package com.amap.api.location;

/** Stand-in for AMap's AMapLocationClientOption: only the interval matters to the stand-in client. */
public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    long interval = 2000;

    /**
     * Ignored, unlike AMap, which chooses GPS or network positioning by the mode.
     */
    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setHttpTimeOut(long timeout) {
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
