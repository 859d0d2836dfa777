/*
 * Downloads an image over HTTP and decodes it into a Bitmap in one blocking call.
 */
package com.torremex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络图片，阻塞调用，须在子线程中使用；失败时返回 null
 */
public class HttpUrlBitmapService {

    public static Bitmap getHttpBitmap(String url) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 10 seconds, so an unreachable host can take about 10 s to connect
            // and a stalled read up to 10 s more.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
        } catch (Exception e) {
            // Any exception is printed and yields null; decodeStream also returns null for data it
            // cannot decode.
            e.printStackTrace();
        }
        return bitmap;
    }

    /** 地图图片，同 getHttpBitmap */
    public static Bitmap getHttpBitmaps(String url) {
        return getHttpBitmap(url);
    }
}
