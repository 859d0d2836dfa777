/*
 * Formats an AMap location fix as three labelled lines: longitude, latitude and address.
 */
package com.torremex.dbService.entityDbService;

import com.amap.api.location.AMapLocation;

/**
 * 定位工具
 */
public class Utils {

    /** 定位结果的文字描述：经纬度和地址 */
    public static String getLocationStr(AMapLocation location) {
        return "经度: " + location.getLongitude() + "\n纬度: " + location.getLatitude()
                + "\n地址: " + location.getAddress();
    }
}
