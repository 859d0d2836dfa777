/*
 * Shows a full-screen guide image as a separate window over an Activity, at most once, and removes
 * it when the image is tapped. initGuide is the entry point: it stores the Activity and its
 * WindowManager, builds an ImageView that stretches the drawable, and sends message 1 with a
 * one-second delay. The main-looper handler reacts to that message by adding the view with
 * full-screen window params. Because the handler reads the context, windowManager and imgView
 * fields that initGuide sets, the view can only be added after initGuide has run.
 */
package com.torremex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.torremex.R;

public class GuideUtil {

    private Context context;
    private WindowManager windowManager;
    private ImageView imgView;

    /**
     * Becomes false on the first initGuide call and is never set back, so later calls return
     * immediately for the life of the singleton, even when a different Activity is passed.
     */
    private boolean isFirst = true;
    private static GuideUtil instance;

    private GuideUtil() {

    }

    /**
     * Creation happens inside a lock on the class, so concurrent first calls still produce a
     * single instance.
     */
    public static GuideUtil getInstance() {
        synchronized (GuideUtil.class) {
            if (instance == null) {
                instance = new GuideUtil();
            }
        }
        return instance;
    }

    public void initGuide(Activity context, int imgDrawable) {
        if (!isFirst) {
            return;
        }
        isFirst = false;
        // The Activity is kept in fields because the delayed handler reads them later to size the
        // window and add the view.
        this.context = context;
        windowManager = context.getWindowManager();

        imgView = new ImageView(context);
        RadioGroup.LayoutParams imgViewParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
        imgView.setLayoutParams(imgViewParams);
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        imgView.setImageResource(imgDrawable);
        // Message 1 is what adds the view, so the image appears about 1000 ms after initGuide
        // returns.
        handler.sendEmptyMessageDelayed(1, 1000);

        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image removes its window; this is the only place where the view is
                // removed.
                windowManager.removeView(imgView);
            }
        });
        //第一种写法
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        //带透明通道的像素格式
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        //设置高度和宽度
        params.width = ScreenUtils.getScreenWidth(context);
        params.height = ScreenUtils.getScreenHeight(context);

        params.windowAnimations = R.style.view_anim;
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled; any other message code falls through the switch and is
            // ignored.
            switch (msg.what) {
                case 1:
                    //第二种写法
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                            // Drawn as its own TYPE_APPLICATION window, anchored top-left and sized to
                            // the full screen, not inside the Activity layout.
                            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                            //带透明通道的像素格式
                            params.format = PixelFormat.RGBA_8888;
                            params.gravity = Gravity.LEFT | Gravity.TOP;
                            //全屏显示
                            params.width = ScreenUtils.getScreenWidth(context);
                            params.height = ScreenUtils.getScreenHeight(context);
                            params.windowAnimations = R.style.view_anim;

                            windowManager.addView(imgView, params);
                        }
                    });
                    break;

            }
        }
    };



}
