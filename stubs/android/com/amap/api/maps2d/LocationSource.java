package com.amap.api.maps2d;

/** Stand-in for AMap 2D map's LocationSource (the map asks its location source to start and stop). */
public interface LocationSource {
    interface OnLocationChangedListener {
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
