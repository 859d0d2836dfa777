package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Small working replacement of xUtils' BitmapUtils: display downloads the image on a thread and
 * sets it on the main thread, unless the view has been given another address meanwhile.
 */
public class BitmapUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BitmapUtils(Context context) {
    }

    /**
     * There is no memory or disk cache, unlike xUtils, so each call downloads the image again.
     */
    public void display(final ImageView view, final String url) {
        view.setTag(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = new URL(url).openStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    Log.e("BitmapUtils", url + ": " + e);
                }
                final Bitmap image = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (image != null && url.equals(view.getTag())) {
                            view.setImageBitmap(image);
                        }
                    }
                });
            }
        }).start();
    }
}
