package com.amap.api.location;

import android.location.Location;

/** Stand-in for AMap's AMapLocation: an Android Location; Android's location service gives no address. */
public class AMapLocation extends Location {
    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getAddress() {
        return "";
    }
}
